/*
 * Collects one search result as text. The no-argument constructor leaves every field null, and
 * each field is filled by its own setter, so any key the parser skips stays null rather than
 * empty. All values, coordinates and zoom included, are kept as strings, so callers parse them
 * before use.
 */
package com.seldafen.SmartBrand.donquijote.adapter.item;

/**
 * One result of the keyword search, filled through setters from the search JSON.
 */
public class SearchItem {

	/**
	 * The three category levels are separate fields; nothing here joins them or checks that they
	 * belong together.
	 */
	private String category_lg_name;
	private String category_md_name;
	private String category_sm_name;
	private String hd;
	private String no;
	private String city;
	private String title;
	private String title2;
	/**
	 * lat, lng and zoom are not checked when set; a value that does not parse as a number only
	 * fails where a caller converts it.
	 */
	private String lat;
	private String lng;
	private String zoom;
	private String img;
	private String phone;
	private String fax;
	private String hpage;
	private String poi_icon;
	/**
	 * Stored exactly as given; no conversion or formatting happens here.
	 */
	private String google_distance;
	private String region_lg_name;
	private String region_md_name;
	private String region_sm_name;
	private String code_no;
	private String cate_no;
	/**
	 * Any string is accepted and no default is defined here, so a type that was never set reads
	 * back as null.
	 */
	private String type;

	/**
	 * Each setter just assigns, with no trimming or copying, so the last call for a field wins.
	 */
	public void setCategory_lg_name(String category_lg_name) {
		this.category_lg_name = category_lg_name;
	}

	public String getCategory_md_name() {
		return category_md_name;
	}

	public void setCategory_md_name(String category_md_name) {
		this.category_md_name = category_md_name;
	}

	public String getCategory_sm_name() {
		return category_sm_name;
	}

	public void setCategory_sm_name(String category_sm_name) {
		this.category_sm_name = category_sm_name;
	}

	public String getHd() {
		return hd;
	}

	public void setHd(String hd) {
		this.hd = hd;
	}

	public String getNo() {
		return no;
	}

	public void setNo(String no) {
		this.no = no;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTitle2() {
		return title2;
	}

	public void setTitle2(String title2) {
		this.title2 = title2;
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

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setFax(String fax) {
		this.fax = fax;
	}

	public void setHpage(String hpage) {
		this.hpage = hpage;
	}

	public void setPoi_icon(String poi_icon) {
		this.poi_icon = poi_icon;
	}

	public String getGoogle_distance() {
		return google_distance;
	}

	public void setGoogle_distance(String google_distance) {
		this.google_distance = google_distance;
	}

	public void setRegion_lg_name(String region_lg_name) {
		this.region_lg_name = region_lg_name;
	}

	public void setRegion_md_name(String region_md_name) {
		this.region_md_name = region_md_name;
	}

	public void setRegion_sm_name(String region_sm_name) {
		this.region_sm_name = region_sm_name;
	}

	public void setCode_no(String code_no) {
		this.code_no = code_no;
	}

	public void setCate_no(String cate_no) {
		this.cate_no = cate_no;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

}
