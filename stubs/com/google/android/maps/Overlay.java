package com.google.android.maps;

import android.graphics.Canvas;
import android.view.MotionEvent;

/**
 * Small stand-in for the Google Maps v1 add-on (maps.jar), not the real library.
 * Something drawn over a MapView; MapView draws each overlay of getOverlays() and offers it
 * touch events. The base class draws nothing and consumes no touch.
 */
public abstract class Overlay {

	public Overlay() {
	}

	public void draw(Canvas canvas, MapView mapView, boolean shadow) {
	}

	public boolean onTouchEvent(MotionEvent e, MapView mapView) {
		return false;
	}
}
