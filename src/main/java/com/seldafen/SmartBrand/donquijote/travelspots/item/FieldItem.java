/*
 * Holds one displayable entry of a detail group as strings: a number, a title, a value and its
 * language variant, an icon, a thumbnail, three URL values and a layout string. The constructor
 * sets all ten values together, and setters can replace them one by one; nothing is validated.
 */
package com.seldafen.SmartBrand.donquijote.travelspots.item;

public class FieldItem {
	private String field_no;
	private String field_title;
	private String field_value;
	private String field_value_lang;
	private String field_icon;
	private String field_thumbnail_url;
	/**
	 * The three URL values are kept side by side, and none of them is checked for being a
	 * well-formed URL.
	 */
	private String website_url;
	private String webview_url;
	private String cms_url;
	private String layout;

	/**
	 * Every parameter is a String taken by position, so the argument order at call sites must
	 * match this list exactly. Null is stored as given.
	 */
	public FieldItem(String field_no, String field_title, String field_value,
			String field_value_lang, String field_icon,
			String field_thumbnail_url, String website_url,
			String webview_url, String cms_url,String layout) {
		super();
		this.field_no = field_no;
		this.field_title = field_title;
		this.field_value = field_value;
		this.field_value_lang = field_value_lang;
		this.field_icon = field_icon;
		this.field_thumbnail_url = field_thumbnail_url;
		this.website_url = website_url;
		this.webview_url = webview_url;
		this.cms_url = cms_url;
		this.layout = layout;
	
	}

	public String getField_no() {
		return field_no;
	}

	public void setField_no(String field_no) {
		this.field_no = field_no;
	}

	public String getField_title() {
		return field_title;
	}

	public void setField_title(String field_title) {
		this.field_title = field_title;
	}

	public String getField_value() {
		return field_value;
	}

	public void setField_value(String field_value) {
		this.field_value = field_value;
	}

	public String getField_value_lang() {
		return field_value_lang;
	}

	public void setField_value_lang(String field_value_lang) {
		this.field_value_lang = field_value_lang;
	}

	public String getField_icon() {
		return field_icon;
	}

	public void setField_icon(String field_icon) {
		this.field_icon = field_icon;
	}

	public String getField_thumbnail_url() {
		return field_thumbnail_url;
	}

	public void setField_thumbnail_url(String field_thumbnail_url) {
		this.field_thumbnail_url = field_thumbnail_url;
	}

	public String getWebsite_url() {
		return website_url;
	}

	public void setWebsite_url(String website_url) {
		this.website_url = website_url;
	}

	public String getWebview_url() {
		return webview_url;
	}

	public void setWebview_url(String webview_url) {
		this.webview_url = webview_url;
	}

	public String getCms_url() {
		return cms_url;
	}

	public void setCms_url(String cms_url) {
		this.cms_url = cms_url;
	}


	public String getLayout() {
		return layout;
	}

	public void setLayout(String layout) {
		this.layout = layout;
	}

	/**
	 * Lists nine of the ten values; layout does not appear in the text, so logs written from this
	 * method cannot show it. Root_groupItem's toString reaches this method through its field list.
	 */
	@Override
	public String toString() {
		return "FieldItem[" + "field_no" + field_no + ",field_title="
				+ field_title + ",field_value=" + field_value
				+ ",field_value_lang=" + field_value_lang + ",field_icon="
				+ field_icon + ",field_thumbnail_url=" + field_thumbnail_url
				+ ",website_url=" + website_url + ",webview_url=" + webview_url
				+ ",cms_url=" + cms_url + "]";
	}

}
