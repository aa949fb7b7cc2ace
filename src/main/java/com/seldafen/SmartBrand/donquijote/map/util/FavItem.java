/*
 * Column names of the favitem table, which FavoriteUtil also uses as keys in its row maps.
 */
package com.seldafen.SmartBrand.donquijote.map.util;

public enum FavItem {
	DATA_NO, DATA_NAME, X, Y, DIST, TITLE, TITLE2, PHONE, CITY, CALGNM, CALGNO, THUMB, POI_ICON
}
