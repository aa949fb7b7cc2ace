package com.seldafen.SmartBrand.donquijote.detail.adapter.item;

/**
 * One homepage entry of a detail (title, value, website_url).
 */
public class HomepageItem
{
	private String title;
	private String value;
	private String website_url;

	public HomepageItem(String title, String value, String website_url)
	{
		this.title			= title;
		this.value			= value;
		this.website_url	= website_url;
	}

	public String getValue()
	{
		return value;
	}
}
