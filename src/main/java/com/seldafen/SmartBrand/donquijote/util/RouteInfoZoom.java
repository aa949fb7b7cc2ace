package com.seldafen.SmartBrand.donquijote.util;

import android.os.Handler;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapController;
import com.seldafen.SmartBrand.donquijote.map.adapter.item.TravelMapMarkerItem;

import java.util.ArrayList;

/**
 * Fits the map to a set of points, as GoogleMap.getRouteInfoZoom and
 * PromotionSpotTravelMap.getRouteInfoZoom do for their own map.
 */
public class RouteInfoZoom {

	/**
	 * Zooms to the box around the points and centres it; one zoom-out a second later (posted on
	 * handler) leaves a margin so markers on the edge are not cut off. An empty list leaves the
	 * map as it is. markers and flag are not read.
	 */
	public static void getRouteInfoZoom(ArrayList<GeoPoint> glist, ArrayList<TravelMapMarkerItem> markers,
			boolean flag, final MapController mapController, Handler handler) {
		if (glist.isEmpty()) {
			return;
		}
		int minLatitude = Integer.MAX_VALUE;
		int maxLatitude = Integer.MIN_VALUE;
		int minLongitude = Integer.MAX_VALUE;
		int maxLongitude = Integer.MIN_VALUE;
		for (GeoPoint item : glist) {
			int lat = item.getLatitudeE6();
			int lon = item.getLongitudeE6();
			maxLatitude = Math.max(lat, maxLatitude);
			minLatitude = Math.min(lat, minLatitude);
			maxLongitude = Math.max(lon, maxLongitude);
			minLongitude = Math.min(lon, minLongitude);
		}
		mapController.zoomToSpan(Math.abs(maxLatitude - minLatitude), Math.abs(maxLongitude - minLongitude));
		mapController.animateTo(new GeoPoint((maxLatitude + minLatitude) / 2, (maxLongitude + minLongitude) / 2));
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				mapController.zoomOut();
			}
		}, 1000);
	}
}
