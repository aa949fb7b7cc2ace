/*
 * Read-only configuration record built once through its constructor: a url_no key, coordinates as
 * doubles, a phone number and address, three web links, and hide_relation_menu held as a string,
 * not a boolean. No setters exist, and nothing is checked or converted, so callers get back
 * exactly what was passed in.
 */
package com.seldafen.SmartBrand.donquijote.db;

public class ConfigItem {
	private String url_no;
	private double lat;
	private double lon;
	private String phone;
	private String address;
	private String web_url;
	private String facebook_url;
	private String twitter_url;
	private String hide_relation_menu;
	
	/**
	 * Arguments are stored in this order, with lat before lon; since both are doubles, swapping
	 * them still compiles.
	 */
	public ConfigItem(String url_no,
					double lat,
					double lon,
					String phone,
					String address,
					String web_url,
					String facebook_url,
					String twitter_url,
					String hide_relation_menu) {
		
		this.url_no = url_no;
		this.lat = lat;
		this.lon = lon;
		this.phone = phone;
		this.address = address;
		this.web_url = web_url;
		this.facebook_url = facebook_url;
		this.twitter_url = twitter_url;
		this.hide_relation_menu = hide_relation_menu;
	}
	
	public String getUrl_no() {
		return url_no;
	}
	public double getLat() {
		return lat;
	}
	public double getLon() {
		return lon;
	}
	public String getPhone() {
		return phone;
	}
	public String getAddress() {
		return address;
	}
	
	public String getWeb_url() {
		return web_url;
	}
	public String getFacebook_url() {
		return facebook_url;
	}
	public String getTwitter_url() {
		return twitter_url;
	}
	public String getHide_relation_menu() {
		return hide_relation_menu;
	}
	
	
}
