/*
 * Mutable holder for a promotion that pairs an icon string and a category string with a list of
 * BenefitItem entries, where PromotionInfoWindowItem holds a single benefit text.
 */
package com.seldafen.SmartBrand.donquijote.search.adapter.item;

import com.seldafen.SmartBrand.donquijote.common.Itemable;

import java.util.ArrayList;

public class PromotionItem implements Itemable {

	private String promotion_icon;
	private ArrayList<BenefitItem> mBenefitArr;
	private String promotion_category;

	public PromotionItem(String promotion_icon, ArrayList<BenefitItem> mBenefitArr,
			String promotion_category) {

		this.promotion_icon = promotion_icon;
		// Stores the caller's list reference itself, so later changes the caller makes to that
		// list show through getmBenefitArr and toString.
		this.mBenefitArr = mBenefitArr;
		this.promotion_category = promotion_category;
	}

	public String getPromotion_icon() {
		return promotion_icon;
	}

	public void setPromotion_icon(String promotion_icon) {
		this.promotion_icon = promotion_icon;
	}

	public ArrayList<BenefitItem> getmBenefitArr() {
		return mBenefitArr;
	}

	public void setmBenefitArr(ArrayList<BenefitItem> mBenefitArr) {
		this.mBenefitArr = mBenefitArr;
	}

	public String getPromotion_category() {
		return promotion_category;
	}

	public void setPromotion_category(String promotion_category) {
		this.promotion_category = promotion_category;
	}

	@Override
	public String toString() {

		// The list is rendered through ArrayList.toString, which prints each BenefitItem through
		// its own toString; a null list prints as null.
		return "PromotionItem[promotion_icon=" + promotion_icon + ",mBenefitArr="
				+ mBenefitArr + ",promotion_category=" + promotion_category + "]";
	}
}
