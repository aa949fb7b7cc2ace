package com.seldafen.SmartBrand.donquijote;

import android.app.Activity;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.seldafen.SmartBrand.donquijote.util.helper.SmartHelper;

import java.io.IOException;

/*******************************************************************************
 * MenuActivitySuper 부모 액티비티 클래스 
 *******************************************************************************/
public class MenuActivitySuper extends Activity {

	private static final String TAG = "MenuActivity";
	private ImageView topLogo = null;	// top logo image 컨트롤 변수
	private ImageView bottomLogo = null;// bottom logo image 컨트롤 변수

	/**
	 * 윈도우 실행시트 초기화 함수 
	 * @return void 
	 */
	@Override
	public void setContentView(int layoutResID) {
		// Views are looked up after inflation; the layout must contain both logo views or
		// setImageBitmap gets a null view.
		super.setContentView(layoutResID);

		// 이미지 뷰 컨트롤 맵핑 
		topLogo = (ImageView) findViewById(R.id.iv_top_logo);
		bottomLogo = (ImageView) findViewById(R.id.iv_bottom_logo);

		try {
			Bitmap bitmap = SmartHelper.loadBitmapFromAssets(this, "images/top_logo.png");
			topLogo.setImageBitmap(bitmap);

			Bitmap bitmap2 = SmartHelper.loadBitmapFromAssets(this, "images/bottom_logo.png");
			bottomLogo.setImageBitmap(bitmap2);
		} catch (IOException e) {
			// If either asset fails the activity closes; a bottom-logo failure leaves the top logo
			// already set.
			finish();
		}

	}

	/**
	 * 하단로고 이미지 뷰 리턴 함수 
	 * @return ImageView 
	 */
	public ImageView getBottomLogo() {
		return this.bottomLogo;
	}

	/**
	 * 상단로고 이미지 뷰 리턴 함수 
	 * @return ImageView 
	 */
	public ImageView getTopLogo() {
		return this.topLogo;
	}

}
