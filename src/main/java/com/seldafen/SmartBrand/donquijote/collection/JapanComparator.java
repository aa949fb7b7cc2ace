/*
 * Orders objects by the string from getCity_sm_no, using String.compareTo, so the order is
 * case-sensitive and follows UTF-16 code units.
 */
package com.seldafen.SmartBrand.donquijote.collection;

import android.content.Context;

import com.seldafen.SmartBrand.donquijote.travelspots.item.TravelItem;

import java.util.Comparator;

public class JapanComparator implements Comparator<Object> {
	
	Context mContext;
	
	public JapanComparator(Context context) {
		mContext = context;
	}

	
	@Override
	public int compare(Object lhs, Object rhs) {
		// Any argument that is not a TravelItem throws ClassCastException here, and a null
		// city_sm_no on either side throws NullPointerException in compareTo.
		String strLhs = ((TravelItem)lhs).getCity_sm_no();
		String strRhs = ((TravelItem)rhs).getCity_sm_no();
		
		return strLhs.compareTo(strRhs);
	}

}
