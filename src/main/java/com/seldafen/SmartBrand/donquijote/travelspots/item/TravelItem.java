/*
 * Holds one location record as a mutable bean whose values, including coordinates, fee and counts,
 * are all Strings, plus a list of PromotionItem objects. Callers either pass all 37 values to the
 * full constructor or start from the empty one and fill fields through the setters. Getters return
 * the stored references unchanged. Nothing here validates, parses or defaults a value, so a field
 * that was never set reads as null. toString gives a one-line dump for logging.
 */
package com.seldafen.SmartBrand.donquijote.travelspots.item;

import com.seldafen.SmartBrand.donquijote.common.Itemable;
import com.seldafen.SmartBrand.donquijote.search.adapter.item.PromotionItem;

import java.util.ArrayList;

/**
 * Implements Itemable so a TravelItem can be handed to code that takes that interface; apart from
 * that it only stores values.
 */
public class TravelItem implements Itemable {

	/**
	 * page and total are stored on every item, not on a list wrapper, so each record carries the
	 * paging position it came with; as Strings they must be parsed before any arithmetic.
	 */
	private String page; // 페이지
	private String total;	// 총수량

	private String data_name;//데이터명
	private	String data_no; // 데이터 번호
	private String name; //명소명
	private String name_lang;//명소 언어
	private String img; //이미지
	private String phone; //전화번호
	
	/**
	 * The descriptive city text and its four code fields are stored side by side, and nothing
	 * keeps them consistent with one another.
	 */
	private String city; // 시 설명
	private String city_lg_no; // 시대분류
	private String city_md_no; // 시중분류
	private String city_sm_no; // 시소분류
	private String city_de_no; // 시 번호
	
	/**
	 * Same pattern as city: category text plus three code fields, stored independently and never
	 * cross-checked.
	 */
	private String category; //카테고리 
	private String category_lg_no; //카테고리 대분류
	private String category_md_no; //카테고리 중분류
	private String category_sm_no; //카테고리 소분류
	/**
	 * distance is text, so sorting or comparing must parse it first; compared as Strings, "900"
	 * orders after "1000".
	 */
	private String distance; //거리
	
	private String url_market;//단말기정보(전용단말url)
	private String url_appstore;//단말기정보(전용단말url)
	
	/**
	 * lat and lng are kept as text, so map code must parse them, for example "35.6" to 35.6,
	 * before building a point.
	 */
	private String lat; //위도
	private String lng; //경도
	private String zoom;//줌
	
	private String map_icon;//맵아이콘
	private String spot_icon;//명소아이콘
	private String reservation_system_code;//예약시스템 코드
   
	/**
	 * reservation_yn stays as raw text; no method turns it into a boolean, so each reader does its
	 * own comparison.
	 */
	private String reservation_yn; //예약여부
	private String ryokan_type; //업종
	private String checkin; //체크인
	private String checkout;//체크아웃
	
	/**
	 * fee, room_total and max_capacity are stored unparsed, so an empty or non-numeric value only
	 * fails when a reader converts it.
	 */
	private String fee;     //요금
	private String room_total;//전체방수
	private String max_capacity;//최대 수용인원
	private String icons; //점정보 아이콘
	
	private String reservation_people_count; //예약 가능 인원
	private String homepage;

	
	/**
	 * The list reference is stored as given, so later changes the caller makes to its own list
	 * also change this item's promotions; it may be null.
	 */
	private ArrayList<PromotionItem> promotionArr; //각 점의 프로모션 정보

	
	
	/**
	 * Parameters follow the field declaration order exactly. Because 36 of the 37 are Strings,
	 * swapping two arguments still compiles and silently puts a value in the wrong field, so check
	 * positions when adding a field.
	 */
	public TravelItem(String page, String total, String data_name,
			String data_no, String name, String name_lang, String img,
			String phone, String city, 
			String city_lg_no, String city_md_no, String city_sm_no,
			String city_de_no, String category, String category_lg_no,
			String category_md_no, String category_sm_no, String distance,
			String url_market, String url_appstore, String lat, String lng,
			String zoom, String map_icon, String spot_icon,
			String reservation_system_code, String reservation_yn,
			String ryokan_type, String checkin, String checkout, String fee,
			String room_total, String max_capacity, String icons,
			String reservation_people_count, String homepage,
			ArrayList<PromotionItem> promotionArr) {
		super();
		this.page = page;
		this.total = total;
		this.data_name = data_name;
		this.data_no = data_no;
		this.name = name;
		this.name_lang = name_lang;
		this.img = img;
		this.phone = phone;
		
		this.city = city;
		this.city_lg_no = city_lg_no;
		this.city_md_no = city_md_no;
		this.city_sm_no = city_sm_no;
		this.city_de_no = city_de_no;
		
		this.category = category;
		this.category_lg_no = category_lg_no;
		this.category_md_no = category_md_no;
		this.category_sm_no = category_sm_no;
		this.distance = distance;
		
		this.url_market = url_market;
		this.url_appstore = url_appstore;
		this.lat = lat;
		this.lng = lng;
		this.zoom = zoom;
		this.map_icon = map_icon;
		this.spot_icon = spot_icon;
		this.reservation_system_code = reservation_system_code;
		
		this.reservation_yn = reservation_yn;
		this.ryokan_type = ryokan_type;
		this.checkin = checkin;
		this.checkout = checkout;
		this.fee = fee;
		this.room_total = room_total;
		this.max_capacity = max_capacity;
		
		this.icons = icons;
		this.reservation_people_count = reservation_people_count;
		this.homepage = homepage;
		this.promotionArr = promotionArr;
	}



	/**
	 * Leaves every field null, promotionArr included, so callers must set what they need or handle
	 * null before reading.
	 */
	public TravelItem() {
		super();
	}



	public String getPage() {
		return page;
	}



	public void setPage(String page) {
		this.page = page;
	}



	public String getTotal() {
		return total;
	}



	public void setTotal(String total) {
		this.total = total;
	}



	public String getReservation_people_count() {
		return reservation_people_count;
	}



	public void setReservation_people_count(String reservation_people_count) {
		this.reservation_people_count = reservation_people_count;
	}



	public String getReservation_system_code() {
		return reservation_system_code;
	}



	public void setReservation_system_code(String reservation_system_code) {
		this.reservation_system_code = reservation_system_code;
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



	public String getImg() {
		return img;
	}



	public void setImg(String img) {
		this.img = img;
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



	public String getMap_icon() {
		return map_icon;
	}



	public void setMap_icon(String map_icon) {
		this.map_icon = map_icon;
	}



	public String getSpot_icon() {
		return spot_icon;
	}



	public void setSpot_icon(String spot_icon) {
		this.spot_icon = spot_icon;
	}

	


	public String getReservation_yn() {
		return reservation_yn;
	}



	public void setReservation_yn(String reservation_yn) {
		this.reservation_yn = reservation_yn;
	}



	public String getRyokan_type() {
		return ryokan_type;
	}



	public void setRyokan_type(String ryokan_type) {
		this.ryokan_type = ryokan_type;
	}



	public String getCheckin() {
		return checkin;
	}



	public void setCheckin(String checkin) {
		this.checkin = checkin;
	}



	public String getCheckout() {
		return checkout;
	}



	public void setCheckout(String checkout) {
		this.checkout = checkout;
	}



	public String getFee() {
		return fee;
	}



	public void setFee(String fee) {
		this.fee = fee;
	}



	public String getRoom_total() {
		return room_total;
	}



	public void setRoom_total(String room_total) {
		this.room_total = room_total;
	}



	public String getMax_capacity() {
		return max_capacity;
	}



	public void setMax_capacity(String max_capacity) {
		this.max_capacity = max_capacity;
	}



	public String getIcons() {
		return icons;
	}



	public void setIcons(String icons) {
		this.icons = icons;
	}



	/**
	 * Returns the same list object this item holds, so changes made through it are visible in the
	 * item.
	 */
	public ArrayList<PromotionItem> getPromotionArr() {
		return promotionArr;
	}



	public void setPromotionArr(ArrayList<PromotionItem> promotionArr) {
		this.promotionArr = promotionArr;
	}



	public String getHomepage() {
		return homepage;
	}



	public void setHomepage(String homepage) {
		this.homepage = homepage;
	}



	/**
	 * Builds one "TravelItem+[ ... ]" line of name=value pairs. Null fields print as "null" and
	 * promotionArr prints through its list toString. reservation_people_count and homepage do not
	 * appear.
	 */
	@Override
	public String toString() {
		return "TravelItem+[ page=" + page + ",total=" + total + ",data_name="
				+ data_name + ",data_no=" + data_no + ",name=" + name
				+ ",name_lang=" + name_lang + ",img=" + img + ",phone="
				+ phone + ",city=" + city + ",city_lg_no=" + city_lg_no
				+ ",city_md_no=" + city_md_no + ",city_sm_no=" + city_sm_no
				+ ",city_de_no=" + city_de_no + ",category=" + category
				+ ",category_lg_no=" + category_lg_no + ",category_md_no="
				+ category_md_no + ",category_sm_no=" + category_sm_no
				+ ",distance=" + distance + ",url_market=" + url_market
				+ ",url_appstore=" + url_appstore + ",lat=" + lat + ",lng="
				+ lng + ",zoom=" + zoom + ",map_icon=" + map_icon
				+ ",spot_icon=" + spot_icon + ",reservation_system_code="
				+ reservation_system_code + ",reservation_yn ="
				+ reservation_yn + ",ryokan_type=" + ryokan_type
				+ ",checkin=" + checkin + ",checkout=" + checkout + ",fee="
				+ fee + ",room_total=" + room_total + ",max_capacity ="
				+ max_capacity + ",icons=" + icons + ",promotionArr="
				+ promotionArr + "]";
	}

}
