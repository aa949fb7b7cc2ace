package com.seldafen.SmartBrand.donquijote.adapter.item;

/**
 * One poi_category entry of a promotion spot (number and name).
 */
public class PromotionSpotCategoryItem {

	private String no;
	private String name;

	public PromotionSpotCategoryItem(String no, String name) {
		this.no = no;
		this.name = name;
	}

	public String getNo() {
		return no;
	}

	public String getName() {
		return name;
	}

}
