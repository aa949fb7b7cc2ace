package com.google.android.maps;

import android.graphics.Point;

/**
 * Small stand-in for the Google Maps v1 add-on (maps.jar), not the real library.
 * Converts between GeoPoints and pixels of a MapView for its current centre and zoom
 * (Web Mercator, 256-pixel tiles); MapView.getProjection() gives the implementation.
 */
public interface Projection {

	/** Fills out (a new Point when out is null) with the pixel of in and returns it. */
	Point toPixels(GeoPoint in, Point out);

	GeoPoint fromPixels(int x, int y);
}
