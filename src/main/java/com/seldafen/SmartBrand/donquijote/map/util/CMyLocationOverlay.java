package com.seldafen.SmartBrand.donquijote.map.util;

import android.content.Context;

import com.google.android.maps.MapView;
import com.google.android.maps.MyLocationOverlay;

/**
 * The app's own MyLocationOverlay; it adds nothing to it.
 */
public class CMyLocationOverlay extends MyLocationOverlay {

	public CMyLocationOverlay(Context context, MapView mapView) {
		super(context, mapView);
	}
}
