/*
 * A map overlay marker that passes its point, title and snippet straight to OverlayItem.
 */
package com.seldafen.SmartBrand.donquijote.map.util;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.OverlayItem;

public class CustomOverlayItem extends OverlayItem {

    public CustomOverlayItem(GeoPoint point, String title, String snippet) {
        super(point, title, snippet);
    }
}
