/*
 * Holds static state shared across the app: an overlay item list, a single item, intent extra key
 * names, and a search-by setting read lazily from preferences.
 */
package com.seldafen.SmartBrand.donquijote.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;

public class StaticSet {
	
	public static ArrayList<MyOverlayItem> POI_Item_List;
	
	public static final String CALLER_KEY = "caller";
	public static final String KEYWORD_KEY = "keyword";
	
	//Preference
	private static int SEARCH_BY = -1;
	public static final String PREF_SEARCH_BY = "com.seldafen.SmartOnsen.PREF_SEARCH_BY";

	public static Item oneItem; 
	
	public static final int getSearchBy(Context context) {
		// -1 means not loaded yet; after the first read the value stays cached for the process.
		if(SEARCH_BY == -1) {
			SharedPreferences pref = context.getSharedPreferences("menulist", Context.MODE_PRIVATE);
			SEARCH_BY = pref.getInt(PREF_SEARCH_BY, 0);
		}
		
		return SEARCH_BY;
	}
}
