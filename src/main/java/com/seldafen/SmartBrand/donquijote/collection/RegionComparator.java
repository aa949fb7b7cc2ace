/*
 * Orders objects by the string from getCity, using case-sensitive String.compareTo on UTF-16 code
 * units.
 */
package com.seldafen.SmartBrand.donquijote.collection;

import android.content.Context;

import com.seldafen.SmartBrand.donquijote.travelspots.item.TravelItem;

import java.util.Comparator;

public class RegionComparator implements Comparator<Object> {
	
	Context mContext;
	
	public RegionComparator(Context context) {
		mContext = context;
	}

	
	@Override
	public int compare(Object lhs, Object rhs) {
		// Both arguments must be TravelItem, or the cast throws; a null city on either side throws
		// in compareTo.
		String strLhs = ((TravelItem)lhs).getCity();
		String strRhs = ((TravelItem)rhs).getCity();
		
		return strLhs.compareTo(strRhs);
	}

}
