package com.google.android.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;

/**
 * Small stand-in for the Google Maps v1 add-on (maps.jar), not the real library.
 * While enabled it takes fixes from the GPS and network providers of LocationManager (starting
 * with their last known location), gives the latest as getMyLocation() and draws a dot there.
 * The compass is only a flag; no compass is drawn.
 */
public class MyLocationOverlay extends Overlay implements LocationListener {

	private final LocationManager mLocationManager;
	private Location mLocation;
	private boolean mCompassEnabled = false;

	public MyLocationOverlay(Context context, MapView mapView) {
		mLocationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
	}

	/** Returns false when neither provider is enabled. */
	public boolean enableMyLocation() {
		boolean enabled = false;
		for (String provider : new String[] { LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER }) {
			if (mLocationManager.isProviderEnabled(provider)) {
				mLocationManager.requestLocationUpdates(provider, 0, 0, this);
				Location last = mLocationManager.getLastKnownLocation(provider);
				if (last != null && (mLocation == null || last.getTime() > mLocation.getTime())) {
					mLocation = last;
				}
				enabled = true;
			}
		}
		return enabled;
	}

	public void disableMyLocation() {
		mLocationManager.removeUpdates(this);
	}

	public boolean enableCompass() {
		mCompassEnabled = true;
		return true;
	}

	public void disableCompass() {
		mCompassEnabled = false;
	}

	/** The latest fix, or null while there is none. */
	public GeoPoint getMyLocation() {
		if (mLocation == null) {
			return null;
		}
		return new GeoPoint((int) (mLocation.getLatitude() * 1E6), (int) (mLocation.getLongitude() * 1E6));
	}

	@Override
	public void onLocationChanged(Location location) {
		mLocation = location;
	}

	@Override
	public void draw(Canvas canvas, MapView mapView, boolean shadow) {
		GeoPoint myLocation = getMyLocation();
		if (shadow || myLocation == null) {
			return;
		}
		Point p = mapView.getProjection().toPixels(myLocation, null);
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setColor(Color.BLUE);
		canvas.drawCircle(p.x, p.y, 8, paint);
	}
}
