package com.google.android.maps;

import android.app.Activity;

/**
 * Small stand-in for the Google Maps v1 add-on (maps.jar), not the real library.
 * The Activity base class of screens that hold a MapView; it adds only isRouteDisplayed().
 */
public abstract class MapActivity extends Activity {

	protected abstract boolean isRouteDisplayed();
}
