/*
 * Holds one location record as plain mutable fields: a sequence number, coordinates, city numbers
 * at several levels plus three further detail numbers, names in five languages, a reservation
 * code, a phone number, a thumbnail, and four extra values (dist, city, cityJy, enableResv). Every
 * value arrives through the single constructor and can be replaced later through its own setter.
 * Nothing is derived, validated or parsed, so numbers and coordinates stay as the text the caller
 * passed in.
 */
package com.seldafen.SmartBrand.donquijote.group.adapter.item;

public class BrandItem {

	/**
	 * Stored as a String like every other identifier and coordinate in this class, so no numeric
	 * range or format is enforced here.
	 */
	private String no;//- 순번
	private String lat;//- 위도
	/**
	 * Named lon here, while GroupItem and HotelListItem call their longitude field lng, so code
	 * that copies between these classes must pair getLon with getLng.
	 */
	private String lon;//- 경도
	
	
	private String city_lg_no;//- 대분류 도시 번호
	private String city_md_no;//- 중분류 도시 번호
	private String city_sm_no;//- 소분류 도시 번호
	private String city_de_no;//- 디테일 도시 번호
	private String city_de_no_lg;//- 디테일 도시 번호

	private String city_de_no_md;//- 디테일 도시 번호
	private String ciry_de_no_sm;//- 디테일 도시 번호

	private String name_kr;//- 명칭(국어)
	private String name_en;//- 명칭(영어)
	private String name_jp;//- 명칭(일본어)
	private String name_cn;//- 명칭(중국어간체)
	private String name_cn2;//- 명칭(중국어번체)
	private String reservation_code;//- 예약소스
	private String phone;//- 전화번호
	private String thumb;//- 썸네일 이미지
	
	
	/**
	 * These four fields have no source comments; this class only stores and returns them and never
	 * reads them in any other logic.
	 */
	private String dist;
	private String city;
	private String cityJy;
	/**
	 * The only primitive field in the class, so unlike the String reservation_yn fields of the
	 * sibling item classes it can never be null.
	 */
	private boolean enableResv;
	
	
	
	/**
	 * Takes 22 arguments (21 Strings, then one boolean) and assigns each to the field of the same
	 * name without any checks, so null or empty values are stored as given. Because the Strings
	 * are positional, swapping two of them, such as lat and lon, still compiles and stores the
	 * wrong values, so callers must keep the exact parameter order.
	 */
	public BrandItem(String no, String lat, String lon, String city_lg_no,
			String city_md_no, String city_sm_no, String city_de_no,
			String city_de_no_lg, String city_de_no_md, String ciry_de_no_sm,
			String name_kr, String name_en, String name_jp, String name_cn,
			String name_cn2, String reservation_code, String phone,
			String thumb, String dist, String city, String cityJy, boolean enableResv) {
		super();
		this.no = no;
		this.lat = lat;
		this.lon = lon;
		this.city_lg_no = city_lg_no;
		this.city_md_no = city_md_no;
		this.city_sm_no = city_sm_no;
		this.city_de_no = city_de_no;
		this.city_de_no_lg = city_de_no_lg;
		this.city_de_no_md = city_de_no_md;
		this.ciry_de_no_sm = ciry_de_no_sm;
		this.name_kr = name_kr;
		this.name_en = name_en;
		this.name_jp = name_jp;
		this.name_cn = name_cn;
		this.name_cn2 = name_cn2;
		this.reservation_code = reservation_code;
		this.phone = phone;
		this.thumb = thumb;
		this.dist = dist;
		this.city = city;
		this.cityJy = cityJy;
		this.enableResv = enableResv;
		
	}
	
	
	public String getCityJy() {
		return cityJy;
	}


	public void setCityJy(String cityJy) {
		this.cityJy = cityJy;
	}


	/**
	 * The is prefix follows the JavaBeans rule for boolean getters, so bean-based tools expose
	 * this as the property enableResv.
	 */
	public boolean isEnableResv() {
		return enableResv;
	}
	public void setEnableResv(boolean enableResv) {
		this.enableResv = enableResv;
	}
	public String getCity() {
		return city;
	}
	public void setCity(String city) {
		this.city = city;
	}
	public String getDist() {
		return dist;
	}
	public void setDist(String dist) {
		this.dist = dist;
	}
	public String getNo() {
		return no;
	}
	public void setNo(String no) {
		this.no = no;
	}
	public String getLat() {
		return lat;
	}
	public void setLat(String lat) {
		this.lat = lat;
	}
	public String getLon() {
		return lon;
	}
	public void setLon(String lon) {
		this.lon = lon;
	}
	/**
	 * The accessors keep the underscore field names, so bean property names such as city_lg_no
	 * match the field names exactly.
	 */
	public String getCity_lg_no() {
		return city_lg_no;
	}
	public void setCity_lg_no(String city_lg_no) {
		this.city_lg_no = city_lg_no;
	}
	public String getCity_md_no() {
		return city_md_no;
	}
	public void setCity_md_no(String city_md_no) {
		this.city_md_no = city_md_no;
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
	public String getCity_de_no_lg() {
		return city_de_no_lg;
	}
	public void setCity_de_no_lg(String city_de_no_lg) {
		this.city_de_no_lg = city_de_no_lg;
	}
	public String getCity_de_no_md() {
		return city_de_no_md;
	}
	public void setCity_de_no_md(String city_de_no_md) {
		this.city_de_no_md = city_de_no_md;
	}
	public String getCiry_de_no_sm() {
		return ciry_de_no_sm;
	}
	public void setCiry_de_no_sm(String ciry_de_no_sm) {
		this.ciry_de_no_sm = ciry_de_no_sm;
	}
	public String getName_kr() {
		return name_kr;
	}
	public void setName_kr(String name_kr) {
		this.name_kr = name_kr;
	}
	public String getName_en() {
		return name_en;
	}
	public void setName_en(String name_en) {
		this.name_en = name_en;
	}
	public String getName_jp() {
		return name_jp;
	}
	public void setName_jp(String name_jp) {
		this.name_jp = name_jp;
	}
	public String getName_cn() {
		return name_cn;
	}
	public void setName_cn(String name_cn) {
		this.name_cn = name_cn;
	}
	public String getName_cn2() {
		return name_cn2;
	}
	public void setName_cn2(String name_cn2) {
		this.name_cn2 = name_cn2;
	}
	public String getReservation_code() {
		return reservation_code;
	}
	public void setReservation_code(String reservation_code) {
		this.reservation_code = reservation_code;
	}
	public String getPhone() {
		return phone;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public String getThumb() {
		return thumb;
	}
	public void setThumb(String thumb) {
		this.thumb = thumb;
	}
	
	
}
