/*
 * Holds one lodging entry as plain String fields: a sequence number, names, image, phone, city,
 * distance, two URLs, map coordinates with zoom and pin icon, a reservation flag, and lodging
 * type, check-in, check-out, fee, room count, capacity and an option-icon string. It shares most
 * of these fields with GroupItem. It has no paging values, data name or number, city or category
 * numbers, or spot icon, and it has no and ryokan_option_icons where GroupItem has icons. Values
 * are set once by the constructor, can be replaced through setters, and are shown together by
 * toString.
 */
package com.seldafen.SmartBrand.donquijote.group.adapter.item;

public class HotelListItem {

	/**
	 * A sequence number kept as a String; nothing here parses it, orders by it or checks it for
	 * duplicates.
	 */
	private String no;//- 순번
	private String name;//- 명칭
	private String name_lang;//- 명칭2
	private String img;//- 이미지
	private String phone;//- 전화번호
	private String city; //- 도시(거리)
	/**
	 * Free text supplied by the caller; it is not derived from lat and lng.
	 */
	private String distance ;//- 위치 정보
	private String url_market;//- 마켓 URL(홈페이지)
	private String url_appstore;
	private String lat;//- 위도
	private String lng;//- 경도
	private String zoom;//- 줌
	private String map_icon;//- 맨핀 이미지 
	/**
	 * A String, so any text or null is kept; the class attaches no yes or no meaning to it.
	 */
	private String reservation_yn;//- 예약 가능 여부
	private String ryokan_type;//- 료칸타입
	private String checkin;//- 체크인
	private String checkout;//- 체크아웃
	private String fee;//- 요금
	private String room_total;//- 객실 개수
	private String max_capacity;//- 최대 파할 인원수
	/**
	 * Has the same source comment as GroupItem's icons field but a different name, so code copying
	 * between the two classes must map icons to ryokan_option_icons explicitly.
	 */
	private String ryokan_option_icons;//- 아이콘 이미지 옵션 
	
	/**
	 * Takes 21 positional String parameters in the field declaration order. A swapped pair such as
	 * lat and lng, or checkin and checkout, compiles without complaint, so callers must match this
	 * order. Values, including null or empty strings, are stored with no checks.
	 */
	public HotelListItem(String no, String name, String name_lang,
			String img, String phone, String city, String distance,
			String url_market, String url_appstore, String lat, String lng,
			String zoom, String map_icon, String reservation_yn,
			String ryokan_type, String checkin, String checkout, String fee,
			String room_total, String max_capacity,
			String ryokan_option_icons) {
		super();
		this.no = no;
		this.name = name;
		this.name_lang = name_lang;
		this.img = img;
		this.phone = phone;
		this.city = city;
		this.distance = distance;
		this.url_market = url_market;
		this.url_appstore = url_appstore;
		this.lat = lat;
		this.lng = lng;
		this.zoom = zoom;
		this.map_icon = map_icon;
		this.reservation_yn = reservation_yn;
		this.ryokan_type = ryokan_type;
		this.checkin = checkin;
		this.checkout = checkout;
		this.fee = fee;
		this.room_total = room_total;
		this.max_capacity = max_capacity;
		this.ryokan_option_icons = ryokan_option_icons;
	}

	/**
	 * All accessors below read or replace the field directly; there is no copying, trimming or
	 * validation.
	 */
	public String getNo() {
		return no;
	}

	public void setNo(String no) {
		this.no = no;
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

	public String getRyokan_option_icons() {
		return ryokan_option_icons;
	}

	public void setRyokan_option_icons(String ryokan_option_icons) {
		this.ryokan_option_icons = ryokan_option_icons;
	}

	/**
	 * Joins all 21 fields in declaration order inside square brackets, and null fields print as
	 * the text null. Example: with no "3", name "Inn" and the rest null, the output begins
	 * HotelListItem +[no=3, name=Inn , name_lang =null. GroupItem's toString starts with the same
	 * leading text, so the first key after the bracket, no here and total there, tells the two
	 * apart.
	 */
	@Override
	public String toString() {
		return "HotelListItem +"+
			   "[no="+no+""+
			   ", name="+name+
			   " , name_lang ="+name_lang+
			   " , img"+img+""+
			   ",phone ="+phone+""+
			   ",city"+city+""+
			   ", distance="+distance+ " , url_market ="+url_market+
			  " , url_appstore"+url_appstore+""+
			  ",lat ="+lat+""+
			  ", lng="+lng+""+
			  " , zoom ="+zoom+""+
			  " , map_icon"+map_icon+""+
			  " , reservation_yn"+reservation_yn+""+
			  ",ryokan_type ="+ryokan_type+""+
			  ", checkin="+checkin+""+
			  " , checkout ="+checkout+""+
			  " , fee"+fee+""+
			  " , room_total"+room_total+""+
			  ", max_capacity="+max_capacity+""+
			  " , ryokan_option_icons ="+ ryokan_option_icons+"]";
	}
	
	
	
	}
