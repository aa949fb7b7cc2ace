/*
 * Shows a taxi page with a static map image, an address and a phone number, all read from the
 * "appinfo" preference map. onCreate loads that map first. prepare then fills the views from it,
 * and for the map image it either decodes a cached PNG or downloads the image in the background
 * and writes it to the cache. init then attaches one shared click listener. Tapping the map or the
 * address opens the map screen in one-item mode, and tapping the phone number opens the dialer
 * with that number.
 */
package com.seldafen.SmartBrand.donquijote;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.seldafen.SmartBrand.donquijote.adapter.item.AppInfoItem;
import com.seldafen.SmartBrand.donquijote.db.SmartDBAdapter;
import com.seldafen.SmartBrand.donquijote.map.util.MapIntent;
import com.seldafen.SmartBrand.donquijote.map.util.MapMode;
import com.seldafen.SmartBrand.donquijote.map.util.MapPreference;
import com.seldafen.SmartBrand.donquijote.util.SmartSingleton;
import com.seldafen.SmartBrand.donquijote.util.StreamUtil;
import com.seldafen.SmartBrand.donquijote.util.helper.SmartHelper;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;

public class ShowTaxiPage extends MenuActivity{

	private final static String TAG = "ShowTaxiPage";
	private ImageButton taxiMap;
	private TextView addressTextView;
	private TextView phoneTextView;
	private SmartDBAdapter smartDBAdapter;
	private File file; 
	private HashMap<String,String> map;
	private MapPreference pref;
	/**
	 * One listener serves all three views and branches on the clicked view's id; a view whose id
	 * matches no case does nothing.
	 */
	View.OnClickListener onClickListener = new View.OnClickListener(){

		@Override
		public void onClick(View v) {
			switch(v.getId()){
			case R.id.taxi_map:
			case R.id.showTaxiAddressTextView:
				MapIntent mapIntent = new MapIntent();
				mapIntent.setMode(MapMode.oneItem);
				mapIntent.setGoToHotel(true);			
				mapIntent.setShowMarker(true);
				mapIntent.setShowInfoWindow(true);
				startActivity(mapIntent.MapIntent(ShowTaxiPage.this));						
				break;
			case R.id.showTaxiPhoneTextView:
				Intent intent = new Intent();
				intent.setAction("android.intent.action.DIAL");
				// The number comes from the text view as displayed, which prepare filled from the
				// phone entry of the preference map.
				intent.setData(Uri.parse("tel:" + phoneTextView.getText()));
				startActivity(intent);		
				break;
			}
		}
		
	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.show_taxi);
		pref = new MapPreference();
		// Must run before prepare, which reads the coordinates, address and phone number from this
		// map.
		map = MapPreference.getPreference(this, "appinfo");
		prepare();
		// init must follow prepare, because the three views it attaches listeners to are looked up
		// there.
		init();
	}
	
	private void prepare(){
		((ImageView) findViewById(R.id.iv_bottom_logo)).setVisibility(View.GONE);
		
		taxiMap = (ImageButton) findViewById(R.id.taxi_map);
		Environment.getExternalStorageDirectory();
		File dir = new File(SmartSingleton.getInstance().getDeviceIconsFolderPath());
		dir.mkdir();
		// The cache file is named after the URL number, so each URL number keeps one cached map
		// image in the device icons folder.
		file = new File(dir, SmartSingleton.getInstance().getUrlNo()+".png");
		
		// Use the cached map image if present, otherwise download and cache it
		if (file.exists()) {
			// A cached image is decoded on the UI thread, and no download starts in this branch.
			taxiMap.setImageBitmap(BitmapFactory.decodeFile(file.toString()));
		} else {
			
			String url;
			int width;
			int height;
			String size;
			
			width = getWindowManager().getDefaultDisplay().getWidth();
			height = getWindowManager().getDefaultDisplay().getHeight();
			
			// The image is 100 pixels narrower and 520 pixels shorter than the display; for a
			// 720x1280 display the size parameter becomes "620x760".
			width = width-100;
			height = height-520;
			
			size = width + "x" + height;
			
			// The map is centred on the stored lat/lng at zoom 17, with a blue marker labelled D
			// placed at the same point.
			url = "http://maps.googleapis.com/maps/api/staticmap?center="
					+ map.get(AppInfoItem.lat) + "," + map.get(AppInfoItem.lng)
					+ "&zoom=17&size="+size+"&markers=color:blue%7Clabel:D%7C"
					+ map.get(AppInfoItem.lat) + ","
					+ map.get(AppInfoItem.lng) + "&sensor=false";
			// The download runs off the UI thread, which may not use the network.
			new AsyncTask<Void, Void, Bitmap>() {
				@Override
				protected Bitmap doInBackground(Void... params) {
					try {
						Bitmap bitmap = SmartHelper.loadBitmap(url);
						// The downloaded bitmap is written to the cache file as a PNG before it is
						// returned, so the next visit takes the file.exists() branch instead of
						// downloading.
						FileOutputStream fileOutputStream = new FileOutputStream(file);
						bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
						fileOutputStream.flush();
						fileOutputStream.close();
						return bitmap;
					} catch (StreamUtil.StreamProcessException e) {
						e.printStackTrace();
					} catch (FileNotFoundException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					}
					// Each caught exception leads here after its stack trace is printed, and
					// onPostExecute then passes null to setImageBitmap.
					return null;
				}

				@Override
				protected void onPostExecute(Bitmap bitmap) {
					// onPostExecute runs on the UI thread, so the image view can be updated here.
					taxiMap.setImageBitmap(bitmap);
				}
			}.execute();
			
		}
		
		addressTextView = (TextView) findViewById(R.id.showTaxiAddressTextView);
		addressTextView.setText(map.get(AppInfoItem.native_address));
		phoneTextView = (TextView) findViewById(R.id.showTaxiPhoneTextView);
		phoneTextView.setText(map.get(AppInfoItem.phone));
	}
	
	private void init(){
		taxiMap.setOnClickListener(onClickListener);
		addressTextView.setOnClickListener(onClickListener);
		phoneTextView.setOnClickListener(onClickListener);
	}
}
