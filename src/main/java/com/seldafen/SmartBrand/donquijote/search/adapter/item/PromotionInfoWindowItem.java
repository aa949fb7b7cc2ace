/*
 * Mutable holder of three promotion strings: an icon, a benefit text and a category. The
 * constructor sets them and the setters can change them; nothing here checks, trims or parses
 * them, and any of them may be null.
 */
package com.seldafen.SmartBrand.donquijote.search.adapter.item;

import com.seldafen.SmartBrand.donquijote.common.Itemable;

public class PromotionInfoWindowItem implements Itemable {

	private String promotion_icon;
	private String promotion_benefit;
	private String promotion_category;

	public PromotionInfoWindowItem(String promotion_icon, String promotion_benefit,
			String promotion_category) {

		this.promotion_icon = promotion_icon;
		this.promotion_benefit = promotion_benefit;
		this.promotion_category = promotion_category;
	}

	public String getPromotion_icon() {
		return promotion_icon;
	}

	public void setPromotion_icon(String promotion_icon) {
		this.promotion_icon = promotion_icon;
	}

	public String getPromotion_benefit() {
		return promotion_benefit;
	}

	public void setPromotion_benefit(String promotion_benefit) {
		this.promotion_benefit = promotion_benefit;
	}

	public String getPromotion_category() {
		return promotion_category;
	}

	public void setPromotion_category(String promotion_category) {
		this.promotion_category = promotion_category;
	}

	@Override
	public String toString() {

		// The printed label is PromotionItem, the same prefix PromotionItem.toString uses, so in
		// log output the two types differ only by the second field name: promotion_benefit here
		// versus mBenefitArr there.
		return "PromotionItem[promotion_icon="
				+ promotion_icon + ",promotion_benefit="
				+ promotion_benefit + ",promotion_category=" + promotion_category
				+ "]";
	}
}
