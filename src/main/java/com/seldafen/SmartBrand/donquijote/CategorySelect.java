/*
 * Builds a filtered list of promotion spots: a spot is kept when the number of its first result
 * category equals the number of a filter category that is not checked.
 */
package com.seldafen.SmartBrand.donquijote;

import com.seldafen.SmartBrand.donquijote.adapter.item.FilterCategoryItem;
import com.seldafen.SmartBrand.donquijote.adapter.item.PromotionSpotCategoryItem;
import com.seldafen.SmartBrand.donquijote.adapter.item.PromotionSpotItem;

import java.util.ArrayList;

public class CategorySelect {
	
	public static ArrayList<PromotionSpotItem> getCategoryItem(ArrayList<FilterCategoryItem> arr, ArrayList<PromotionSpotItem> promotionSpotItem) {
		ArrayList<PromotionSpotItem> promotionItem = new ArrayList<PromotionSpotItem>();
		for(int i =0; i<arr.size(); i++){
			for(int j=0; j<promotionSpotItem.size(); j++){
				// Numbers are compared as strings, so filter number 12 matches a spot whose first
				// category No is "12". Results follow filter order first, then spot order.
				if(!arr.get(i).isCategoryCheck() && String.valueOf(arr.get(i).getCategoryNo()).equals(promotionSpotItem.get(j).getResultCategory().get(0).getNo())){
					promotionItem.add(promotionSpotItem.get(j));
				}
			}
		}
		return promotionItem;
	}
}
