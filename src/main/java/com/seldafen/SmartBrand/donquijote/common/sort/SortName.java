/*
 * Orders PromotionSpotItem objects by name with case-sensitive String.compareTo; another type or a
 * null name throws.
 */
package com.seldafen.SmartBrand.donquijote.common.sort;

import com.seldafen.SmartBrand.donquijote.adapter.item.PromotionSpotItem;

import java.util.Comparator;

public class SortName implements Comparator<Object> {

	@Override
	public int compare(Object lhs, Object rhs) {
		String s1 = ((PromotionSpotItem)lhs).getName(), s2 = ((PromotionSpotItem)rhs).getName();
		return s1.compareTo(s2);
	}

}
