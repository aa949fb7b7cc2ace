package com.seldafen.SmartBrand.donquijote.detail.adapter.item;

/**
 * Holds one branch's detail record. Every value is kept as the String it was given, including
 * coordinates, zoom, counts and the '0'/1 flags. Nothing here parses, checks or defaults them, so
 * null stays null.
 */
public class DetailItem
{
	/**
	 * 국가 코드
	 * **/
	private String data_name;
	
	/**
	 * 데이터 고유번호
	 * **/
	private String data_no;
	
	/**
	 * 지점명
	 * **/
	private String name;
	
	/**
	 * 지점명(현지어)
	 * **/
	private String name_lang;
	
	/**
	 * 분류
	 * **/
	private String category;
	
	/**
	 * 행정구역명
	 * **/
	private String city_name;
	
	/**
	 * 전화번호
	 * **/
	private String phone;
	
	/**
	 * 매장소개
	 * **/
	private String note_sm;
	
	/**
	 * 마켓 다운로드 링크
	 * **/
	private String url_market;
	
	/**
	 * 앱스토어 다운로드 링크
	 * **/
	private String url_appstore;
	
	/**
	 * 거리(Km)
	 * **/
	private String distance;
	
	/**
	 * 지도정보(위도)
	 * **/
	private String lat;
	
	/**
	 * 지도정보(경도)
	 * **/
	private String lng;
	
	/**
	 * 지도정보(줌)
	 * **/
	private String zoom;
	
	/**
	 * 스팟정보(아이콘)
	 * **/
	private String spot_icon;
	
	/**
	 * 맵정보(아이콘)
	 * **/
	private String map_icon;
	
	/**
	 * 즐겨찾기에 추가된 사용자 여부('0':추가안됨, 1:추가됨)
	 * **/
	private String favorite_chk;
	
	/**
	 * 즐겨찾기에 추가된 사용자 수
	 * **/
	private String favorite_count;
	
	/**
	 * ILike에 추가된 사용자 수
	 * **/
	private String ilike_count;
	
	/**
	 * ILike에 추가된 사용자 여부('0':추가안됨, 1:추가됨)
	 * **/
	private String ilike_chk;
	
	/**
	 * 등록된 리뷰들의 평점
	 * **/
	private String review_rate;
	
	/**
	 * 등록된 리뷰 수
	 * **/
	private String review_count;
	
	
	/**
	 * 지점상세 객체
	 * @param data_name				: 국가코드
	 * @param data_no				: 데이터 고유번호
	 * @param name					: 지점명
	 * @param name_lang				: 지점명(현지어)
	 * @param category				: 분류
	 * @param city_name				: 행정구역명
	 * @param phone					: 전화번호
	 * @param note_sm				: 매장소개
	 * @param url_market			: 마켓 다운로드 링크
	 * @param url_appstore			: 앱스토어 다운로드 링크
	 * @param distance				: 거리(Km)
	 * @param lat					: 지도정보(위도)
	 * @param lng					: 지도정보(경도)
	 * @param zoom					: 지도정보(줌)
	 * @param spot_icon				: 스팟정보(아이콘)
	 * @param map_icon				: 맵정보(아이콘)
	 * @param favorite_chk			: 즐겨찾기에 추가된 사용자 여부('0':추가안됨, 1:추가됨)
	 * @param favorite_count		: 즐겨찾기에 추가된 사용자 수
	 * @param ilike_count			: ILike에 추가된 사용자 수
	 * @param ilike_chk				: ILike에 추가된 사용자 여부('0':추가안됨, 1:추가됨)
	 * @param review_rate			: 등록된 리뷰들의 평점
	 * @param review_count			: 등록된 리뷰 수
	 */
	public DetailItem(String data_name, String data_no, String name, String name_lang, String category, String city_name, String phone,
			String note_sm, String url_market, String url_appstore, String distance, String lat, String lng, String zoom, String spot_icon,
			String map_icon, String favorite_chk, String favorite_count, String ilike_count, String ilike_chk, String review_rate, String review_count)
	{
		// All 22 parameters are Strings, so two arguments passed in swapped order still compile.
		// Callers must follow the declared order exactly: lat comes before lng and favorite_chk
		// before favorite_count, but ilike_count comes before ilike_chk.
		this.data_name		= data_name;
		this.data_no		= data_no;
		this.name			= name;
		this.name_lang		= name_lang;
		this.category		= category;
		this.city_name		= city_name;
		this.phone			= phone;
		this.note_sm		= note_sm;
		this.url_market		= url_market;
		this.url_appstore	= url_appstore;
		this.distance		= distance;
		this.lat			= lat;
		this.lng			= lng;
		this.zoom			= zoom;
		this.spot_icon		= spot_icon;
		this.map_icon		= map_icon;
		this.favorite_chk	= favorite_chk;
		this.favorite_count	= favorite_count;
		this.ilike_count	= ilike_count;
		this.ilike_chk		= ilike_chk;
		this.review_rate	= review_rate;
		this.review_count	= review_count;
	}
	
	public String getData_name()
	{
		return data_name;
	}

	public void setData_name(String data_name)
	{
		this.data_name = data_name;
	}
	
	public String getData_no()
	{
		return data_no;
	}

	public void setData_no(String data_no)
	{
		this.data_no = data_no;
	}
	
	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public String getName_lang()
	{
		return name_lang;
	}

	public void setName_lang(String name_lang)
	{
		this.name_lang = name_lang;
	}

	public String getCategory()
	{
		return category;
	}

	public void setCategory(String category)
	{
		this.category = category;
	}

	public String getCity_name()
	{
		return city_name;
	}

	public void setCity_name(String city_name)
	{
		this.city_name = city_name;
	}

	public String getPhone()
	{
		return phone;
	}

	public void setPhone(String phone)
	{
		this.phone = phone;
	}

	public String getNote_sm()
	{
		return note_sm;
	}

	public void setNote_sm(String note_sm)
	{
		this.note_sm = note_sm;
	}
	
	public String getUrl_market()
	{
		return url_market;
	}

	public void setUrl_market(String url_market)
	{
		this.url_market = url_market;
	}

	public String getUrl_appstore()
	{
		return url_appstore;
	}

	public void setUrl_appstore(String url_appstore)
	{
		this.url_appstore = url_appstore;
	}

	public String getDistance()
	{
		return distance;
	}

	public void setDistance(String distance)
	{
		this.distance = distance;
	}

	/**
	 * Returned as text. A caller that needs a number must parse it and handle null or non-numeric
	 * values itself.
	 */
	public String getLat()
	{
		return lat;
	}

	public void setLat(String lat)
	{
		this.lat = lat;
	}

	public String getLng()
	{
		return lng;
	}

	public void setLng(String lng)
	{
		this.lng = lng;
	}

	public String getZoom()
	{
		return zoom;
	}

	public void setZoom(String zoom)
	{
		this.zoom = zoom;
	}

	public String getSpot_icon()
	{
		return spot_icon;
	}

	public void setSpot_icon(String spot_icon)
	{
		this.spot_icon = spot_icon;
	}

	public String getMap_icon()
	{
		return map_icon;
	}

	public void setMap_icon(String map_icon)
	{
		this.map_icon = map_icon;
	}

	/**
	 * The flag is never converted to a boolean here, so "0" and "1" come back unchanged and must
	 * be compared as Strings.
	 */
	public String getFavorite_chk()
	{
		return favorite_chk;
	}

	public void setFavorite_chk(String favorite_chk)
	{
		this.favorite_chk = favorite_chk;
	}

	public String getFavorite_count()
	{
		return favorite_count;
	}

	public void setFavorite_count(String favorite_count)
	{
		this.favorite_count = favorite_count;
	}

	public String getIlike_count()
	{
		return ilike_count;
	}

	public void setIlike_count(String ilike_count)
	{
		this.ilike_count = ilike_count;
	}

	public String getIlike_chk()
	{
		return ilike_chk;
	}

	public void setIlike_chk(String ilike_chk)
	{
		this.ilike_chk = ilike_chk;
	}

	/**
	 * Rating comes back as the String it was given, with no rounding or range check.
	 */
	public String getReview_rate()
	{
		return review_rate;
	}

	public void setReview_rate(String review_rate)
	{
		this.review_rate = review_rate;
	}

	public String getReview_count()
	{
		return review_count;
	}

	public void setReview_count(String review_count)
	{
		this.review_count = review_count;
	}
}
