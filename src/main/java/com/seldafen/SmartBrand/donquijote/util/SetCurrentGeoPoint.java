/*
 * Callback that hands a GeoPoint to the implementer to act on.
 */
package com.seldafen.SmartBrand.donquijote.util;

import com.google.android.maps.GeoPoint;

public interface SetCurrentGeoPoint {

	void setActionGeoPoint(GeoPoint getCurrentGeoPoint);
	
}
