/*
 * Holds the detail record for one entry as plain strings, plus a nested list of RootItem objects
 * that hold Root_groupItem groups and, in turn, their FieldItem entries. The constructor fills the
 * eighteen scalar values passed to it. The photo, promotion, benefit, category, layout and
 * nested-list values start as null and get values only through their setters, so a caller must run
 * those setters before reading them. No value is parsed or checked here, and toString walks the
 * whole nested tree through each child's own toString.
 */
package com.seldafen.SmartBrand.donquijote.travelspots.item;

import java.util.ArrayList;

public class DetailViewItem {
	private String code;
	private String message;
	private String name;
	private String name_lang;
	private String note_sm;
	private String url_market;
	private String url_appstore;
	/**
	 * distance, lat, lng and zoom are held as text, so code doing map math must parse them itself
	 * and cope with null or non-numeric values.
	 */
	private String distance;
	private String lat;
	private String lng;
	private String zoom;
	private String spot_icon;
	private String map_icon;
	private String brand_no;
	private String group_no;
	private String reservation_system_code;
	private String reservation_yn;
	private String reservation_people_count;
	
	/**
	 * This field and the seven after it are not constructor parameters, so each stays null until
	 * its setter runs.
	 */
	private String photo_thumbnail_url;
	private String photo_photo_url;
	private String promotion_icon_url;
	private String benefit_value;
	private String benefit_type;
	private String category;
	/**
	 * Top of the nested tree: each RootItem carries Root_groupItem groups, and each group carries
	 * FieldItem entries.
	 */
	private ArrayList<RootItem> mArrRootItem;
	private String layout;
	

	/**
	 * Arguments are assigned in declaration order. All eighteen are String, so swapping two
	 * arguments at a call site still compiles and silently stores values under the wrong names.
	 */
	public DetailViewItem(String code, String message, String name,
			String name_lang, String note_sm, String url_market,
			String url_appstore, String distance, String lat, String lng,
			String zoom, String spot_icon, String map_icon, String brand_no,
			String group_no, String reservation_system_code,
			String reservation_yn,String reservation_people_count) {

		super();
		this.code = code;
		this.message = message;
		this.name = name;
		this.name_lang = name_lang;
		this.note_sm = note_sm;
		this.url_market = url_market;
		this.url_appstore = url_appstore;
		this.distance = distance;
		this.lat = lat;
		this.lng = lng;
		this.zoom = zoom;
		this.spot_icon = spot_icon;
		this.map_icon = map_icon;
		this.brand_no = brand_no;
		this.group_no = group_no;
		this.reservation_system_code = reservation_system_code;
		this.reservation_yn = reservation_yn;
		this.reservation_people_count = reservation_people_count;
	}


	public String getCode() {
		return code;
	}


	public void setCode(String code) {
		this.code = code;
	}


	public String getMessage() {
		return message;
	}


	public void setMessage(String message) {
		this.message = message;
	}


	public String getName() {
		return name;
	}


	public void setName(String name) {
		this.name = name;
	}


	public String getName_lang() {
		return name_lang;
	}


	public void setName_lang(String name_lang) {
		this.name_lang = name_lang;
	}


	public String getNote_sm() {
		return note_sm;
	}


	public void setNote_sm(String note_sm) {
		this.note_sm = note_sm;
	}


	public String getUrl_market() {
		return url_market;
	}


	public void setUrl_market(String url_market) {
		this.url_market = url_market;
	}


	public String getUrl_appstore() {
		return url_appstore;
	}


	public void setUrl_appstore(String url_appstore) {
		this.url_appstore = url_appstore;
	}


	public String getDistance() {
		return distance;
	}


	public void setDistance(String distance) {
		this.distance = distance;
	}


	public String getLat() {
		return lat;
	}


	public void setLat(String lat) {
		this.lat = lat;
	}


	public String getLng() {
		return lng;
	}


	public void setLng(String lng) {
		this.lng = lng;
	}


	public String getZoom() {
		return zoom;
	}


	public void setZoom(String zoom) {
		this.zoom = zoom;
	}


	public String getSpot_icon() {
		return spot_icon;
	}


	public void setSpot_icon(String spot_icon) {
		this.spot_icon = spot_icon;
	}


	public String getMap_icon() {
		return map_icon;
	}


	public void setMap_icon(String map_icon) {
		this.map_icon = map_icon;
	}


	public String getBrand_no() {
		return brand_no;
	}


	public void setBrand_no(String brand_no) {
		this.brand_no = brand_no;
	}


	public String getGroup_no() {
		return group_no;
	}


	public void setGroup_no(String group_no) {
		this.group_no = group_no;
	}


	public String getReservation_system_code() {
		return reservation_system_code;
	}


	public void setReservation_system_code(String reservation_system_code) {
		this.reservation_system_code = reservation_system_code;
	}


	/**
	 * Returned exactly as stored; this class draws no decision from the value.
	 */
	public String getReservation_yn() {
		return reservation_yn;
	}


	public void setReservation_yn(String reservation_yn) {
		this.reservation_yn = reservation_yn;
	}


	public String getReservation_people_count() {
		return reservation_people_count;
	}


	public void setReservation_people_count(String reservation_people_count) {
		this.reservation_people_count = reservation_people_count;
	}





	public String getPhoto_thumbnail_url() {
		return photo_thumbnail_url;
	}


	public void setPhoto_thumbnail_url(String photo_thumbnail_url) {
		this.photo_thumbnail_url = photo_thumbnail_url;
	}


	public String getPhoto_photo_url() {
		return photo_photo_url;
	}


	public void setPhoto_photo_url(String photo_photo_url) {
		this.photo_photo_url = photo_photo_url;
	}


	public String getPromotion_icon_url() {
		return promotion_icon_url;
	}


	public void setPromotion_icon_url(String promotion_icon_url) {
		this.promotion_icon_url = promotion_icon_url;
	}


	public String getBenefit_value() {
		return benefit_value;
	}


	public void setBenefit_value(String benefit_value) {
		this.benefit_value = benefit_value;
	}


	public String getBenefit_type() {
		return benefit_type;
	}


	public void setBenefit_type(String benefit_type) {
		this.benefit_type = benefit_type;
	}


	public String getCategory() {
		return category;
	}


	public void setCategory(String category) {
		this.category = category;
	}


	/**
	 * Returns the stored list itself, not a copy, so adding or removing entries through the result
	 * changes this item. It is null until setmArrRootItem is called.
	 */
	public ArrayList<RootItem> getmArrRootItem() {
		return mArrRootItem;
	}


	/**
	 * Stores the caller's list by reference, so later changes the caller makes to that list show
	 * up here.
	 */
	public void setmArrRootItem(ArrayList<RootItem> mArrRootItem) {
		this.mArrRootItem = mArrRootItem;
	}


	public String getLayout() {
		return layout;
	}

	public void setLayout(String layout) {
		this.layout = layout;
	}


	/**
	 * Concatenates every field and prints null ones as null. The nested list is rendered by
	 * ArrayList.toString, which calls RootItem.toString on each element and so descends to
	 * FieldItem. The text starts with the FieldItem[ label that the other item classes also use,
	 * so a log search by that label matches all of them.
	 */
	@Override
	public String toString() {
		return "FieldItem[" + "code" + code + ",message=" + message
				 + ",name=" + name + ",name_lang="+name_lang+",note_sm="+note_sm+",url_market="+url_market
				 +",url_appstore="+url_appstore+",distance="+distance+",lat="+lat+",lng="+lng+",zoom="+zoom
				 +",spot_icon="+spot_icon+",map_icon="+map_icon+",brand_no="+brand_no+",group_no="+group_no
				 +",reservation_system_code="+reservation_system_code+",reservation_yn="+reservation_yn
				 +",reservation_people_count="+reservation_people_count
				+",photo_thumbnail_url="+photo_thumbnail_url+",photo_photo_url="+photo_photo_url
				+",promotion_icon_url="+promotion_icon_url+",benefit_value="+benefit_value+",benefit_type="+benefit_type
				+",category="+category
				+",mArrRootItem="+mArrRootItem+",layout="+layout+"]";
	}


	
	

}
