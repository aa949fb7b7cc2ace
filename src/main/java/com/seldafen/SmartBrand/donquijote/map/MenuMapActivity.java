/*
 * Base map activity that, each time a layout is set, finds the top logo view and fills it with an
 * image loaded from the app's assets. If an asset can't be read, the activity finishes. Subclasses
 * reach the logo through getTopLogo, and no route display is reported.
 */
package com.seldafen.SmartBrand.donquijote.map;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.seldafen.SmartBrand.donquijote.R;
import com.seldafen.SmartBrand.donquijote.util.helper.SmartHelper;
import com.google.android.maps.MapActivity;

import java.io.IOException;

///////////////////////////////////////////////////////////////////////////////
/////////////////////////부모 Activity ////////////////////////////////////////
public class MenuMapActivity extends MapActivity {
	
	private static final String TAG = "MenuMapActivity";
	private ImageView topLogo;
	

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		
		topLogo = (ImageView)findViewById(R.id.iv_top_logo);
		
		try {
			Bitmap bitmap = SmartHelper.loadBitmapFromAssets(this, "images/top_logo.png");
			topLogo.setImageBitmap(bitmap);

			
			Bitmap bottom=SmartHelper.loadBitmapFromAssets(this, "images/bottom_logo.png");		
			
		} catch (IOException e) {			
			// Any IOException from either asset load closes the activity.
			finish();
		}
		
	}

	public ImageView getTopLogo() {
		return topLogo;
	}

	protected boolean isRouteDisplayed() {		
		return false;
	}

}
