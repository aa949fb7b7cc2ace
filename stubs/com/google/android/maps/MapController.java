package com.google.android.maps;

import android.util.DisplayMetrics;

/**
 * Small stand-in for the Google Maps v1 add-on (maps.jar), not the real library.
 * Moves and zooms its MapView. There is no animation: animateTo centres at once. Zoom levels
 * run from 1 to 21.
 */
public class MapController {

	private final MapView mMapView;

	MapController(MapView mapView) {
		mMapView = mapView;
	}

	public void animateTo(GeoPoint point) {
		setCenter(point);
	}

	public void setCenter(GeoPoint point) {
		mMapView.setCenterAndZoom(point, mMapView.getZoomLevel());
	}

	public int setZoom(int zoomLevel) {
		int zoom = Math.max(1, Math.min(21, zoomLevel));
		mMapView.setCenterAndZoom(mMapView.getMapCenter(), zoom);
		return zoom;
	}

	public boolean zoomIn() {
		int zoom = mMapView.getZoomLevel();
		return setZoom(zoom + 1) != zoom;
	}

	public boolean zoomOut() {
		int zoom = mMapView.getZoomLevel();
		return setZoom(zoom - 1) != zoom;
	}

	/**
	 * Sets the largest zoom at which the spans fit the view around the current centre. Before
	 * the view is laid out (size 0) the screen size stands in for the view size.
	 */
	public void zoomToSpan(int latSpanE6, int lonSpanE6) {
		int width = mMapView.getWidth();
		int height = mMapView.getHeight();
		if (width == 0 || height == 0) {
			DisplayMetrics dm = mMapView.getResources().getDisplayMetrics();
			width = dm.widthPixels;
			height = dm.heightPixels;
		}
		double lat = mMapView.getMapCenter().getLatitudeE6() / 1E6;
		// Pixel sizes of the spans at zoom 0; each zoom level doubles them.
		double dx = MapView.worldX(lonSpanE6 / 1E6) - MapView.worldX(0);
		double dy = MapView.worldY(lat - latSpanE6 / 2E6) - MapView.worldY(lat + latSpanE6 / 2E6);
		int zoom = 21;
		while (zoom > 1 && (dx * Math.pow(2, zoom) > width || dy * Math.pow(2, zoom) > height)) {
			zoom--;
		}
		setZoom(zoom);
	}
}
