package com.seldafen.SmartBrand.donquijote.adapter.item;

/**
 * One benefit of a promotion spot (category, benefit text, condition).
 */
public class PromotionBenefitItem {

	private String category;
	private String benefit;
	private String condition;

	public PromotionBenefitItem(String category, String benefit, String condition) {
		this.category = category;
		this.benefit = benefit;
		this.condition = condition;
	}

	public String getBenefit() {
		return benefit;
	}

	public String getCondition() {
		return condition;
	}

}
