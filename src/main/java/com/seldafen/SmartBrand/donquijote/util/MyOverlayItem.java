/*
 * Map marker that adds a distance label, a dock number, an optional Item for details, and two
 * flags to OverlayItem: favorites allowed by default and hotel off by default.
 */
package com.seldafen.SmartBrand.donquijote.util;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.OverlayItem;

public class MyOverlayItem extends OverlayItem{

	public String km;
	public int DockNo;
	
	public Item itemForInfo		= null;
	
	public boolean IsPossibleAddToFavorites	= true;
	public boolean IsHotel					= false;
	
	public MyOverlayItem(GeoPoint point, String title, String snippet, String _km) {
		super(point, title, snippet);
		this.km		= _km;
	}
}
