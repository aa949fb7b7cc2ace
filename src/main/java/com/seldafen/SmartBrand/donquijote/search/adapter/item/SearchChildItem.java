/*
 * Flat, mutable record of one search result entry: names, an identifier, map position and zoom,
 * images, phone, a two-part city code, a three-level category code, a distance and a child total.
 * Every value is kept as a String exactly as passed in, so callers that need numbers, such as the
 * coordinates or the distance, must parse them themselves. Two accessor pairs do not follow the
 * field names: getName and setName work on child_name, and getThumb and setThumb work on img.
 */
package com.seldafen.SmartBrand.donquijote.search.adapter.item;

import com.seldafen.SmartBrand.donquijote.common.Itemable;

public class SearchChildItem implements Itemable{

	private String data_name;
	private String data_no;
	private String child_name;
	private String lat;
	private String lng;
	private String zoom;
	private String img;
	private String spot_icon;
	private String phone;
	private String city;
	private String city_sm_no;
	private String city_de_no;
	private String category;
	private String category_lg_no;
	private String category_md_no;
	private String category_sm_no;
	private String distance;
	/**
	 * Like the other fields this is text; a count such as 12 arrives as the string 12 and needs
	 * Integer.parseInt before any arithmetic.
	 */
	private String child_total;
	
	
	/**
	 * All eighteen parameters are Strings, so the compiler cannot catch arguments passed in the
	 * wrong order; callers must follow this exact sequence, for example lat before lng, or the two
	 * coordinates end up swapped silently.
	 */
	public SearchChildItem(String data_name, String data_no, String child_name,
			String lat, String lng, String zoom, String img, String spot_icon,
			String phone, String city, String city_sm_no, String city_de_no,
			String category, String category_lg_no, String category_md_no,
			String category_sm_no, String distance, String child_total) {
		
		this.data_name = data_name;
		this.data_no = data_no;
		this.child_name = child_name;
		this.lat = lat;
		this.lng = lng;
		this.zoom = zoom;
		this.img = img;
		this.spot_icon = spot_icon;
		this.phone = phone;
		this.city = city;
		this.city_sm_no = city_sm_no;
		this.city_de_no = city_de_no;
		this.category = category;
		this.category_lg_no = category_lg_no;
		this.category_md_no = category_md_no;
		this.category_sm_no = category_sm_no;
		this.distance = distance;
		this.child_total = child_total;
	}

	public String getData_name() {
		return data_name;
	}

	public void setData_name(String data_name) {
		this.data_name = data_name;
	}

	public String getData_no() {
		return data_no;
	}

	public void setData_no(String data_no) {
		this.data_no = data_no;
	}

	/**
	 * Returns child_name, not data_name; code that wants data_name must call getData_name.
	 */
	public String getName() {
		return child_name;
	}

	public void setName(String name) {
		this.child_name = name;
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

	/**
	 * The accessor name thumb and the field name img refer to the same value.
	 */
	public String getThumb() {
		return img;
	}

	public void setThumb(String thumb) {
		this.img = thumb;
	}

	public String getSpot_icon() {
		return spot_icon;
	}

	public void setSpot_icon(String spot_icon) {
		this.spot_icon = spot_icon;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getCity_sm_no() {
		return city_sm_no;
	}

	public void setCity_sm_no(String city_sm_no) {
		this.city_sm_no = city_sm_no;
	}

	public String getCity_de_no() {
		return city_de_no;
	}

	public void setCity_de_no(String city_de_no) {
		this.city_de_no = city_de_no;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public String getCategory_lg_no() {
		return category_lg_no;
	}

	public void setCategory_lg_no(String category_lg_no) {
		this.category_lg_no = category_lg_no;
	}

	public String getCategory_md_no() {
		return category_md_no;
	}

	public void setCategory_md_no(String category_md_no) {
		this.category_md_no = category_md_no;
	}

	public String getCategory_sm_no() {
		return category_sm_no;
	}

	public void setCategory_sm_no(String category_sm_no) {
		this.category_sm_no = category_sm_no;
	}

	public String getDistance() {
		return distance;
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}

	public String getChild_total() {
		return child_total;
	}

	public void setChild_total(String child_total) {
		this.child_total = child_total;
	}

	@Override
	public String toString() {

		// Fields are labelled by their field names, so the value from getName appears as
		// child_name and the value from getThumb appears as img; null fields print as null.
		return "SearchChildItem[ data_name=" + data_name
				+ ",data_no=" + data_no + ",child_name=" + child_name
				+ ",lat=" + lat + ",lng=" + lng
				+ ",zoom=" + zoom + ",img=" + img + ",spot_icon="
				+ spot_icon + ",phone=" + phone
				+ ",city=" + city + ",city_sm_no="
				+ city_sm_no + ",city_de_no=" + city_de_no + ",category=" + category
				+ ",category_lg_no=" + category_lg_no
				+ ",category_md_no=" + category_md_no + ",category_sm_no=" + category_sm_no
				+ ",distance=" + distance + ",child_total=" + child_total + "]";				
	}
}
