/*
 * Groups public static String fields that any code can reassign, and every reader sees the change.
 * One of them, reservation_system_code, has no initial value. Each of the others starts out
 * holding its own field name, so lat is "lat".
 */
package com.seldafen.SmartBrand.donquijote.adapter.item;

public class AppInfoItem {
	
	/**
	 * Stays null until some code assigns it.
	 */
	public static String reservation_system_code;
	
	public static String no = "no";
	public static String url = "url";
	public static String name = "name";
	public static String owner_name = "owner_name";
	public static String owner_no = "owner_no";
	public static String db_version = "db_version";
	public static String android_version = "android_version";
	public static String iphone_version = "iphone_version";
	public static String reservation_lang= "reservation_lang";
	public static String lat= "lat";	
	public static String lng= "lng";
	public static String zoom= "zoom";
	public static String phone= "phone";
	public static String address= "address";	
	public static String native_address= "native_address";	
	public static String web_url= "web_url";	
	public static String facebook_url= "facebook_url";
	public static String twitter_url= "twitter_url";
	public static String url_market= "url_market";
	public static String url_appstore= "url_appstore";
	public static String show_relation_menu= "show_relation_menu";
}
