package com.seldafen.SmartBrand.donquijote.common.sort;

import com.seldafen.SmartBrand.donquijote.adapter.item.PromotionSpotItem;
import com.seldafen.SmartBrand.donquijote.detail.adapter.item.DetailPoiItem;

import java.util.Comparator;

public class SortDistance implements Comparator<Object> {

	@Override
	public int compare(Object lhs, Object rhs) {
		// Any object that is not a DetailPoiItem is cast to PromotionSpotItem, so the two kinds
		// can share one list, but any other type throws ClassCastException.
		int s1 = lhs instanceof DetailPoiItem ? ((DetailPoiItem)lhs).getnDistance() : ((PromotionSpotItem)lhs).getDistance();
		int s2 = rhs instanceof DetailPoiItem ? ((DetailPoiItem)rhs).getnDistance() : ((PromotionSpotItem)rhs).getDistance();
		// An explicit comparison gives ascending distance without subtracting; for example, 5
		// against 3 returns 1.
		if (s1 > s2)
			return 1;
		else if (s1 == s2)
			return 0;
		else
			return -1;
	}

}
