package com.seldafen.SmartBrand.donquijote.search.adapter.item;

/**
 * One promotion benefit, as read from the JSON benefit value and type.
 */
public class BenefitItem {

	private String value;
	private String type;

	public BenefitItem(String value, String type) {
		this.value = value;
		this.type = type;
	}

	public String getValue() {
		return value;
	}

	public String getType() {
		return type;
	}

}
