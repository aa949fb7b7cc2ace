package com.seldafen.SmartBrand.donquijote.util.helper;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

/**
 * Last known position, read once when made: GPS first, then network. Without any fix the same
 * default point as CurrentDistanceUtil is used.
 */
public class LocationHelper {
	private double douLat;
	private double douLng;

	public LocationHelper(Context context) {
		LocationManager cLocMan = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		Location cLoc = cLocMan.getLastKnownLocation(LocationManager.GPS_PROVIDER);
		if (cLoc == null) {
			cLoc = cLocMan.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
		}
		if (cLoc != null) {
			douLat = cLoc.getLatitude();
			douLng = cLoc.getLongitude();
		} else {
			// 위치를 얻지 못하면 기본 좌표를 사용
			douLat = 35.802345;
			douLng = 139.984215;
		}
	}

	public double getDouLat() {
		return douLat;
	}

	public double getDouLng() {
		return douLng;
	}
}
