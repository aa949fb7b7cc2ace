/*
 * Lets the user pick a route start or end point by centering a map on either the stored home
 * coordinate or the device's location fix, then saves that point to preferences and reopens Route.
 * onCreate loads the "appinfo" preference map, and setLayoutComponent wires the controls and reads
 * the MYLOC and POS extras. Confirming needs a zoom level above 14. In location mode the center is
 * saved with a fixed label; otherwise a worker thread reverse-geocodes it and saves the address or
 * shortened coordinates. Either path sends message 0 to handler, which starts Route and finishes
 * this screen.
 */
package com.seldafen.SmartBrand.donquijote.map;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.seldafen.SmartBrand.donquijote.R;
import com.seldafen.SmartBrand.donquijote.map.util.CustomMapview;
import com.seldafen.SmartBrand.donquijote.map.util.CustomOverlayItem;
import com.seldafen.SmartBrand.donquijote.map.util.MapPreference;
import com.seldafen.SmartBrand.donquijote.map.util.RouteKey;
import com.seldafen.SmartBrand.donquijote.map.util.RoutePreferenceKey;
import com.seldafen.SmartBrand.donquijote.util.AppInfo;
import com.seldafen.SmartBrand.donquijote.util.SmartSingleton;
import com.seldafen.SmartBrand.donquijote.util.ToastUtil;
import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapController;
import com.google.android.maps.MapView;
import com.google.android.maps.MyLocationOverlay;
import com.google.android.maps.Overlay;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class RouteMap extends MenuMapActivity implements View.OnClickListener {

    private MapView			mapView 		= null;
    private CustomMapview 	mCustomMapView	= null;

    private List<Overlay> overlay;
    private PointMeThere.MarkItemizedOverlay items;
    
    private MapController 	mapController 	= null;
    private MyLocationOverlay mMyLocation;
    
    private MapPreference pref = null;
	/**
	 * Read once in onCreate; every home-point conversion parses its lat and lng entries, so a
	 * missing entry makes parseDouble throw.
	 */
	private HashMap<String, String> appInfo = null;
    
    /**
     * Null until MyLocationOverlay has a fix; rewritten by goToMyLocation and by each myPos poll.
     */
    private GeoPoint myLocGp;
	private boolean isMyloc = false;															// <- MyLocation Look
	private boolean isStart = false;															// <- Start or End Look
	
	/**
	 * Only created when goToMyLocation finds no fix; myPos dismisses it once one arrives.
	 */
	private ProgressDialog 	mPd;
    /**
     * Runs the myPos polling chain, separate from handler, which only receives the confirm
     * message.
     */
    private Handler 	mHandler;
	@Override
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		setContentView(R.layout.routemap_activity);
		
		pref = new MapPreference();
		// Must be loaded before setLayoutComponent, which parses the home coordinates from it.
		appInfo = pref.getPreference(RouteMap.this, "appinfo");
		
        setLayoutComponent();
	}
	private Bundle extras = null;
    private void setLayoutComponent() {
    	
    	mCustomMapView = (CustomMapview )findViewById(R.id.custom_mapview);
    	// MapView mapView
		mapView = (MapView)findViewById(R.id.mv_mapview);
        
    	// Degrees become integer microdegrees, e.g. 37.5665 * 1E6 = 37566500.
    	GeoPoint gp = new GeoPoint( 
           			(int)(Double.parseDouble(appInfo.get(AppInfo.lat))*1E6), 
            		(int)(Double.parseDouble(appInfo.get(AppInfo.lng))*1E6)); 
        
        CustomOverlayItem overlayitem = new CustomOverlayItem(gp, SmartSingleton.getInstance().getOwnername(),
        													SmartSingleton.getInstance().getOwnerNo());
        
        GoogleMap TravelSaveStatic = new GoogleMap();
		
    	// Control MapView 
    	overlay = mapView.getOverlays();
    	mapView.setFocusable(true);
		mapView.setClickable(true);
        mapController = mapView.getController();
        mMyLocation = new MyLocationOverlay(this, mapView);
        mHandler = new Handler();
        // Created on the UI thread, so message 0 sent from the geocoder thread is handled on the
        // UI thread, where starting an activity is allowed.
        handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch(msg.what){
				case 0 :    	
					Intent intent= new Intent(RouteMap.this, Route.class);
					// POS true marks the start point (FROM); false or absent marks the end point
					// (TO), so Route knows which slot was just filled.
					if(isStart){
						intent.putExtra("CALLER", RouteKey.REQUEST_FOR_POINT_MAP_FROM.getNo());
					}else {
						intent.putExtra("CALLER", RouteKey.REQUEST_FOR_POINT_MAP_TO.getNo());
					}
					startActivity(intent);
					// Closes the map so it does not stay on the back stack under the reopened
					// Route.
					finish();
					break;
				}
			}
		};
        
		RadioGroup rbGrop = (RadioGroup)findViewById(R.id.rg_routelmap_homeormyloc);
        
		RadioButton rb_home = (RadioButton)findViewById(R.id.rb_routemap_home);
		rb_home.setOnClickListener(this);
		
		RadioButton rb_myloc = (RadioButton)findViewById(R.id.rb_routemap_myloc);
		rb_myloc.setOnClickListener(this);
		
		CheckBox btn_satellite = (CheckBox)findViewById(R.id.btn_routemap_satellite);
		btn_satellite.setOnClickListener(this);
        
        Button zoombutton_in = (Button)findViewById(R.id.distance_result_zoom_minus);
        zoombutton_in.setOnClickListener(this);

        Button zoombutton_out = (Button)findViewById(R.id.distance_result_zoom_plus);
        zoombutton_out.setOnClickListener(this);

        Button rotatebutton_right = (Button)findViewById(R.id.distance_result_rotate_minus);
        rotatebutton_right.setOnClickListener(this);

        Button rotatebutton_left = (Button)findViewById(R.id.distance_result_rotate_plus);
        rotatebutton_left.setOnClickListener(this);
        
        TextView iv_confirm = (TextView)findViewById(R.id.iv_routemap_confirm);
        iv_confirm.setOnClickListener(this);

        
		// Without extras both flags stay false and the screen opens in home mode.
		extras = getIntent().getExtras();
		if (extras != null) {
			isMyloc = getIntent().getExtras().getBoolean("MYLOC");
			isStart = getIntent().getExtras().getBoolean("POS");
		}

		if(isMyloc){
	   		// Move to My Position
	   		goToMyLocation();
	   		rb_myloc.setChecked(true);
		}else {
			// Move to Home
			mapController.setZoom(15);
			gp = new GeoPoint( 
           			(int)(Double.parseDouble(appInfo.get(AppInfo.lat))*1E6), 
            		(int)(Double.parseDouble(appInfo.get(AppInfo.lng))*1E6)); 
			mapController.animateTo(gp);
			rb_home.setChecked(true);
		}

	}
    
    @Override
    protected void onResume() {
    	super.onResume();
    	// Location updates run only while the screen is visible; onPause turns them off again.
    	mMyLocation.enableMyLocation();
    }
    
    @Override
    protected void onPause() {
    	super.onPause();
    	mMyLocation.disableMyLocation();
    }
    
    @Override
    protected void onDestroy() {
    	super.onDestroy();
    	// Stops a chain still waiting for a fix, so it does not keep re-posting itself after the
    	// screen is gone.
    	mHandler.removeCallbacks(myPos);
    }
    
    private Handler handler;
    /**
     * The dialog appears only while no fix exists yet; its button falls back to the home point.
     * myPos is posted either way and keeps polling until a fix arrives or the screen is destroyed.
     */
    private void goToMyLocation() {
		myLocGp = mMyLocation.getMyLocation();
		if (myLocGp == null) {
			mPd = new ProgressDialog(RouteMap.this);
			mPd.setMessage(getString(R.string.s2424));
			mPd.setButton(getString(R.string.s319), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					GeoPoint gp = new GeoPoint( 
				   			(int)(Double.parseDouble(appInfo.get(AppInfo.lat))*1E6), 
				    		(int)(Double.parseDouble(appInfo.get(AppInfo.lng))*1E6)); 
					mapController.animateTo(gp);
					dialog.dismiss();
				}
			});
			mPd.show();
		}
		// One polling chain at a time, however often my location is chosen.
		mHandler.removeCallbacks(myPos);
		mHandler.post(myPos);
	}
    
    @Override
    protected boolean isRouteDisplayed() {
    	return false;
    }
    
    @Override
	public void onClick(View v) {
		switch (v.getId()) {

		// MapView Zoom In, Zoom Out
		case R.id.distance_result_zoom_plus:
			mapController.zoomIn();
			break;
		case R.id.distance_result_zoom_minus:
			mapController.zoomOut();
			break;
		case R.id.distance_result_rotate_plus:
			// Each press turns the heading by 10 degrees; rotate-plus subtracts, so a heading of
			// 30 becomes 20, and rotate-minus makes it 40.
			mCustomMapView.rotateMap(mCustomMapView.getmHeading() - 10);
			break;
		case R.id.distance_result_rotate_minus:
			mCustomMapView.rotateMap(mCustomMapView.getmHeading() + 10);
			break;
			
		case R.id.rb_routemap_home : {
			mapController.setZoom(15);
			GeoPoint gp = new GeoPoint( 
           			(int)(Double.parseDouble(appInfo.get(AppInfo.lat))*1E6), 
            		(int)(Double.parseDouble(appInfo.get(AppInfo.lng))*1E6));
			mapController.animateTo(gp);
			break;
		}
			
		case R.id.rb_routemap_myloc :
			
    		goToMyLocation();
			break;

		case R.id.btn_routemap_satellite :
			// Each press flips between satellite and map view, whatever the checkbox state is.
			if( mapView.isSatellite() ) {
					mapView.setSatellite(false);
				} else {
					mapView.setSatellite(true);
			}
			break;
			
		case R.id.iv_routemap_confirm:
			// Zoom 15 or closer is required, so a coarse view cannot set a point; otherwise only a
			// toast is shown.
			if(mapView.getZoomLevel() > 14){
				final GeoPoint gp = mapView.getMapCenter();
				// My-location picks store the center with a fixed label and no lookup, then reopen
				// Route as a looked-up point does.
				if(isMyloc){
					// The label is the same string the myPos toast shows, and the address fields
					// stay empty.
					setRoutePref(RoutePreferenceKey.SearchGroupNm.toString(), 
								 gp, getString(R.string.s2086), "", "");
					handler.sendEmptyMessage(0);
				}else {
					// Microdegrees back to degrees for the Geocoder, e.g. 37566500 * 0.000001 is
					// about 37.5665.
					final double latitude = gp.getLatitudeE6()*0.000001; 
					final double longitude = gp.getLongitudeE6()*0.000001;
					// The Geocoder lookup can block on the network, so it runs off the UI thread;
					// gp and the coordinates are final so the thread can capture them.
					Thread thread = new Thread() {
						@Override
						public void run() {
							final Geocoder gc = new Geocoder(RouteMap.this, Locale.getDefault());
							try {
								// the geocoder may find no address for the point
								List<Address> addresses = gc.getFromLocation(latitude, longitude, 1);
								if (addresses != null && !addresses.isEmpty()) {
									Address addr = addresses.get(0);
									// The first address line plus the locality, e.g. a street line
									// followed by a space and the city name.
									result = addr.getAddressLine(0) + " " + addr.getLocality();
								} else {
									result = null;
								}
							} catch (IOException e) {
								e.printStackTrace();
								result = null;
							} finally {	
								// Runs whether the lookup succeeded, found nothing or threw, so
								// Route is always reopened; the preferences are written here on
								// the worker thread before the message is sent.
								Message msg = Message.obtain();
								msg.setTarget(handler);
								if (result != null) {
									setRoutePref(RoutePreferenceKey.SearchGroupNm.toString(), 
												 gp, result, "", "");
								}else {
									// fall back to the coordinates, cut to at most 9 characters each
									String latText = String.valueOf(latitude);
									String lngText = String.valueOf(longitude);
									setRoutePref(RoutePreferenceKey.SearchGroupNm.toString(), 
											 	 gp, latText.substring(0, Math.min(9, latText.length()))+","
											 	+lngText.substring(0, Math.min(9, lngText.length())), "", "");
								}
								msg.what = 0;
								msg.sendToTarget();
							}
						}

					};
					thread.start();
				}
			}else {
				ToastUtil.showToast(this, getString(R.string.s2535));
			}
			break;
 		}
	}
    
	private String result;
	
	/**
	 * Writes x, y, name, ownm and owno under the group named by position; x is latitude and y
	 * longitude, both in decimal degrees from microdegrees / 1E6.
	 */
	private void setRoutePref(String position, GeoPoint gp, String name, String ownm, String owno){
		MapPreference pref = new MapPreference();
		pref.setPreference(RouteMap.this, position, RoutePreferenceKey.Xpoint.toString(), 
				Double.toString(gp.getLatitudeE6()/1E6));
		pref.setPreference(RouteMap.this, position, RoutePreferenceKey.Ypoint.toString(), 
				Double.toString(gp.getLongitudeE6()/1E6));
		pref.setPreference(RouteMap.this, position, RoutePreferenceKey.name.toString(), 
				name);
		pref.setPreference(RouteMap.this, position, RoutePreferenceKey.ownm.toString(), 
				ownm);
		pref.setPreference(RouteMap.this, position, RoutePreferenceKey.owno.toString(), 
				owno);
	}
	
    Runnable myPos = new Runnable() {
		@Override
		public void run() {
    		 // Asks the overlay for its latest fix on each run; the first non-null fix ends the
    		 // chain.
    		 myLocGp = mMyLocation.getMyLocation();
    	   	 if (myLocGp != null) {
    	   		 // The dialog may be missing when a fix already existed, or already closed by its
    	   		 // fallback button.
    	   		 if (mPd != null && mPd.isShowing()) {
    	   			 mPd.dismiss();
    	   		 }
    	   		 mapController.setZoom(15);
    	   		 mapController.animateTo(myLocGp);
    	   		 ToastUtil.showToast(RouteMap.this, getString(R.string.s2086));
    	   	 }else {
    	   		 // No fix yet, so it re-posts itself every 500 ms until a fix arrives, another
    	   		 // goToMyLocation restarts it, or onDestroy removes it.
    	   		 mHandler.postDelayed(myPos, 500);
    	   	 }
		}
    };
}
