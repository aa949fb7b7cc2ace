/*
 * Holds one spot's detail record as twenty-two strings, set all at once by the constructor and
 * then read or replaced field by field through getters and setters. Every value stays a String,
 * including coordinates, zoom, distance, counts and the rating, so a caller that needs arithmetic
 * or map positioning must parse it and handle null or unparsable text itself. The class does no
 * validation or conversion. Unlike the other item classes here, it does not implement Parcelable.
 */
package com.seldafen.SmartBrand.donquijote.detail.item;

public class DetailItem 
{
	/**
	 * Fields have no defaults; each holds exactly what the constructor or a setter last received,
	 * including null.
	 */
	private String data_name;
	private String data_no;
	private String name;			// 스팟이름(한국어)
	private String name_lang;		// 스팟이름(해외언어)
	private String category;		// 카테고리(한국어)
	private String city_name;		// 지역명(예:롯본기,대전)
	private String phone;			// 전화번호
	private String note_sm;			// 공지내용
	private String url_market;		// market
	private String url_appstore; 	// appstore
	private String distance;		// 거리
	/**
	 * Latitude and longitude are kept as text, so a value such as "35.68" must go through
	 * Double.parseDouble before use. That call throws on null or malformed input.
	 */
	private String lat;				// 위도
	private String lng;				// 경도
	private String zoom;			// Zoom
	private String spot_icon;		// App 즐겨찾기일때
	private String map_icon;		// Spot 색상
	/**
	 * Both flags are plain strings, so a check against the expected letter must use equals, not
	 * ==.
	 */
	private String favorite_chk;	// 좋아요(Y:Active, N:UnActive)
	private String favorite_count;	// 좋아요(숫자)
	private String ilike_count;		// 내가추천(숫자)
	private String ilike_chk;		// 내가추천(Y:Active, N:UnActive)
	private String review_rate;		// 리뷰, 평점
	private String review_count;	// 리뷰(숫자)
	
	/**
	 * Arguments are assigned in the same order as the field declarations. All twenty-two share the
	 * String type, so swapping two of them still compiles and silently stores values in the wrong
	 * fields.
	 */
	public DetailItem(String data_name, String data_no, String name,
			String name_lang, String category, String city_name, String phone,
			String note_sm, String url_market, String url_appstore,
			String distance, String lat, String lng, String zoom,
			String spot_icon, String map_icon, String favorite_chk,
			String favorite_count, String ilike_count, String ilike_chk,
			String review_rate, String review_count) {
		// Explicit call to Object's constructor; it has no effect beyond the implicit one.
		super();
		this.data_name = data_name;
		this.data_no = data_no;
		this.name = name;
		this.name_lang = name_lang;
		this.category = category;
		this.city_name = city_name;
		this.phone = phone;
		this.note_sm = note_sm;
		this.url_market = url_market;
		this.url_appstore = url_appstore;
		this.distance = distance;
		this.lat = lat;
		this.lng = lng;
		this.zoom = zoom;
		this.spot_icon = spot_icon;
		this.map_icon = map_icon;
		this.favorite_chk = favorite_chk;
		this.favorite_count = favorite_count;
		this.ilike_count = ilike_count;
		this.ilike_chk = ilike_chk;
		this.review_rate = review_rate;
		this.review_count = review_count;
	}

	/**
	 * Getters return the stored reference unchanged, so a null set earlier is what later readers
	 * see.
	 */
	public String getData_name() {
		return data_name;
	}

	/**
	 * Setters overwrite with no checks and exist for every field, so the object is mutable and
	 * every holder of the same reference sees the change.
	 */
	public void setData_name(String data_name) {
		this.data_name = data_name;
	}

	public String getData_no() {
		return data_no;
	}

	public void setData_no(String data_no) {
		this.data_no = data_no;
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

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public String getCity_name() {
		return city_name;
	}

	public void setCity_name(String city_name) {
		this.city_name = city_name;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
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

	public String getFavorite_chk() {
		return favorite_chk;
	}

	public void setFavorite_chk(String favorite_chk) {
		this.favorite_chk = favorite_chk;
	}

	public String getFavorite_count() {
		return favorite_count;
	}

	public void setFavorite_count(String favorite_count) {
		this.favorite_count = favorite_count;
	}

	public String getIlike_count() {
		return ilike_count;
	}

	public void setIlike_count(String ilike_count) {
		this.ilike_count = ilike_count;
	}

	public String getIlike_chk() {
		return ilike_chk;
	}

	public void setIlike_chk(String ilike_chk) {
		this.ilike_chk = ilike_chk;
	}

	public String getReview_rate() {
		return review_rate;
	}

	public void setReview_rate(String review_rate) {
		this.review_rate = review_rate;
	}

	public String getReview_count() {
		return review_count;
	}

	public void setReview_count(String review_count) {
		this.review_count = review_count;
	}
}
