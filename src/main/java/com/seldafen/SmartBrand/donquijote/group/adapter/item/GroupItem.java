/*
 * Carries one list entry together with a total count and page number: a data name and number,
 * display names and image, city numbers at four levels, category numbers at four levels, map
 * coordinates with zoom and icons, and lodging details such as check-in, check-out, fee, room
 * count and capacity. It implements Itemable, so instances can be passed wherever that type is
 * expected. All 33 values are Strings that are set in one constructor call and can be replaced
 * through per-field setters. toString joins every value into one line of text.
 */
package com.seldafen.SmartBrand.donquijote.group.adapter.item;

import com.seldafen.SmartBrand.donquijote.common.Itemable;

/**
 * GroupItem 객체 
 *
 */
public class GroupItem implements Itemable  {
	/**
	 * total and page are stored on each item rather than in a list wrapper, and this class keeps
	 * no link between items, so nothing here makes items of one page share the same values.
	 */
	private String total; //- 총개수
	private String page;//- 페이지
	private String data_name;//- 데이터 항목명
	private String data_no;//- 데이터 번호
	private String name;//- 명칭
	/**
	 * A second name slot next to name; unlike BrandItem, which has one field per language, this
	 * class holds only these two names.
	 */
	private String name_lang;//- 명칭2
	private String img;//- 이미지
	private String phone;//- 전화번호
	private String city; //- 도시(거리)
	private String city_lg_no;//- 대분류 도시 번호
	private String city_md_no;//- 중분류 도시 번호
	private String city_sm_no;//- 소분류 도시 번호
	private String city_de_no;//- 디테일 도시 번호
	/**
	 * Held separately from the three category numbers below; no code here keeps category
	 * consistent with category_lg_no, category_md_no or category_sm_no.
	 */
	private String category;//- 카테고리 번호 (명칭 = 맛집 쇼핑 면세점 스포츠, 치료, 회복, 스파...)
	private String category_lg_no;//- 대분류 카테고리 번호
	private String category_md_no;//- 중분류 카테고리 번호
	private String category_sm_no;//- 소분류 카테고리 번호
	/**
	 * Plain text, not a number, and never computed from lat and lng here, so any unit or rounding
	 * is whatever the caller supplied.
	 */
	private String distance ;//- 위치 정보
	private String url_market;//- 마켓 URL(홈페이지)
	/**
	 * Has no source comment; like url_market it is stored and returned unchanged.
	 */
	private String url_appstore;
	private String lat;//- 위도
	/**
	 * Called lng here and in HotelListItem but lon in BrandItem, so mapping between these classes
	 * must pair the getters by hand.
	 */
	private String lng;//- 경도
	private String zoom;//- 줌
	private String map_icon;//- 맨핀 이미지
	private String spot_icon;//- 스팟 이미지 
	/**
	 * A String rather than a boolean like BrandItem's enableResv, so any text or null passes
	 * through, and callers decide which values mean a reservation is possible.
	 */
	private String reservation_yn;//- 예약 가능 여부
	private String ryokan_type;//- 료칸타입
	private String checkin;//- 체크인
	private String checkout;//- 체크아웃
	private String fee;//- 요금
	private String room_total;//- 객실 개수
	private String max_capacity;//- 최대 파할 인원수
	/**
	 * One String even though its comment speaks of icon options; this class never splits it into
	 * separate entries.
	 */
	private String icons;//- 아이콘 이미지 옵션 
	
	
	
	/**
	 * Takes 33 positional String parameters in the same order as the field declarations, starting
	 * total, page, data_name, data_no. Any two can be swapped and the call still compiles; for
	 * example, passing lng before lat silently moves the marker data, so callers must follow this
	 * order exactly.
	 */
	public GroupItem(String total, String page, String data_name, String data_no, String name,
			String name_lang, String img, String phone, String city,
			String city_lg_no, String city_md_no, String city_sm_no,
			String city_de_no, String category, String category_lg_no,
			String category_md_no, String category_sm_no, String distance,
			String url_market, String url_appstore, String lat, String lng,
			String zoom, String map_icon,String spot_icon, String reservation_yn,
			String ryokan_type, String checkin, String checkout, String fee,String room_total, String max_capacity, String icons) {
		
		// Calls Object's constructor explicitly, which the compiler would also do implicitly. The
		// assignments that follow copy each reference with no validation, so nulls are kept.
		super();
		this.total = total;//- 총개수
		this.page = page;//- 페이지	
		this.data_name = data_name;//- 데이터 항목명	
		this.data_no = data_no;//- 데이터 번호
		this.name = name;//- 명칭
		this.name_lang = name_lang;//- 명칭2
		this.img = img;//- 이미지
		this.phone = phone;//- 전화번호
		this.city = city; //- 도시(거리)
		this.city_lg_no = city_lg_no;//- 대분류 도시 번호
		this.city_md_no = city_md_no;//- 중분류 도시 번호
		this.city_sm_no = city_sm_no;//- 소분류 도시 번호
		this.city_de_no = city_de_no;//- 디테일 도시 번호
		this.category = category;//- 카테고리 번호 (명칭 = 맛집 쇼핑 면세점 스포츠, 치료, 회복, 스파...)
		this.category_lg_no = category_lg_no;//- 대분류 카테고리 번호
		this.category_md_no = category_md_no;//- 중분류 카테고리 번호
		this.category_sm_no = category_sm_no;//- 소분류 카테고리 번호
		this.distance = distance;//- 위치 정보
		this.url_market = url_market;//- 마켓 URL(홈페이지)
		this.url_appstore = url_appstore;
		this.lat = lat;//- 위도
		this.lng = lng;//- 경도
		this.zoom = zoom;//- 줌
		this.map_icon = map_icon;//- 맨핀 이미지
		this.spot_icon = spot_icon; //- 스팟 이미지 
		this.reservation_yn = reservation_yn;//- 예약 가능 여부
		this.ryokan_type = ryokan_type;//- 료칸타입
		this.checkin = checkin;//- 체크인
		this.checkout = checkout;//- 체크아웃
		this.fee = fee;//- 요금
		this.room_total = room_total;//- 객실 개수
		this.max_capacity = max_capacity;//- 최대 파할 인원수
		this.icons = icons;//- 아이콘 이미지 옵션 
	}

	/**
	 * Every getter and setter is direct field access with no copy or check, so a setter can
	 * replace any value, null included, at any time after construction.
	 */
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
	 * Concatenates every field in declaration order inside square brackets after a fixed leading
	 * text. Null fields print as the text null, because string concatenation converts a null
	 * reference that way. For example, with total "5", page "1" and every other field null, the
	 * output begins HotelListItem +[total=5,page=1,data_name=null.
	 */
	@Override
	public String toString() {
		return "HotelListItem +"+
			   "[total="+total+""+
			   ",page="+page+""+
			   ",data_name="+data_name+""+
			   ",data_no="+data_no+""+
			   ", name="+name+
			   " , name_lang ="+name_lang+
			   " , img"+img+""+
			   ",phone ="+phone+""+
			   ",city"+city+""+
			   ",city_lg_no"+city_lg_no+""+
			   ",city_md_no"+city_md_no+""+
			   ",city_sm_no"+city_sm_no+""+
			   ",city_de_no"+city_de_no+""+
			   ",category"+category+""+
			 ",category_lg_no"+category_lg_no+""+
		 	",category_md_no"+category_md_no+""+
		  ",category_sm_no"+category_sm_no+""+
			", distance="+distance+ " , url_market ="+url_market+
			  " , url_appstore"+url_appstore+""+
			  ",lat ="+lat+""+
			  ", lng="+lng+""+
			  " , zoom ="+zoom+""+
			  " , map_icon"+map_icon+""+
			  " , spot_icon"+spot_icon+""+
			  ", reservation_yn"+reservation_yn+""+
			  ",ryokan_type ="+ryokan_type+""+
			  ", checkin="+checkin+""+
			  " , checkout ="+checkout+""+
			  " , fee"+fee+""+
			  " , room_total"+room_total+""+
			  ", max_capacity="+max_capacity+""+
			  " , icons ="+ icons+"]";
	}

	
}
