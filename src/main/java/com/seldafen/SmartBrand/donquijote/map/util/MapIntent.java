package com.seldafen.SmartBrand.donquijote.map.util;

import android.app.Activity;
import android.content.Intent;

import com.seldafen.SmartBrand.donquijote.map.PromotionSpotTravelMap;
import com.seldafen.SmartBrand.donquijote.map.GoogleMap;
import com.google.android.maps.GeoPoint;

import java.util.HashMap;

/**
 * Collects map options and turns them into an Intent for PromotionSpotTravelMap or TravelMap.
 * Fields not set keep the defaults below, and dates, rooms and people stay null.
 */
public class MapIntent{
	private int nCaller;  // 호출한 activity
	private int type;  // 종합/프로모션스팟 여부
	private int mode;  //지도 모드
	private int zoom;  //지도 확대 정도
	private GeoPoint mGeoPoint;  // 지오포인트
	private String ownerNm;  // 상호명
	private String ownerNo;  // 매장번호
	private String checkInDate; // 선택된 체크인 날짜
	private String checkOutDate; // 선택된 체크아웃 날짜
	private String rooms; // 선택된 객실수
	private String people; // 선택된 투숙 인원	
	private boolean gotoHotel; // 호텔로 이동 
	private boolean gotoMyLoc; // 현재위치로 이동
	private boolean gotoSpecificCoords; // 지도상 특정 좌표로 이동
	private boolean mainCall;
	private boolean marker;  //마커 보여줄지 여부
	private boolean infowin;  //말풍선 보여줄지 여부
	private boolean isDriving;  //자동차 모드 여부 true : 자동차 false : 도보
	private boolean showAni; // Flying camera animation 보여줄지 여부
	private boolean setResv; // false :  호텔 단일 정보, true : 호텔 리스트 정보
	private boolean searchNearHotel; // 가까운 호텔 검색여부
	private boolean isFavList; // 즐겨찾기 정보 요청 여부
	private boolean isTravelList; // travel 정보 요청 여부
	private boolean isHotelList; // group 정보 요청 여부
	private boolean isTravelMap;

	private boolean isHotelMap;
	private boolean isPromotionSpot; // 프로모션 스팟
	private String spotIocn;
	
	private GeoPoint startGp; //경로검색용 지오포인트
	private GeoPoint endGp;  //경로검색용 지오포인트


	private HashMap<String,String> appInfo;   // sharedPreference manager 경유


	/**
	 * The type and mode fields are left at 0. Type 0 opens TravelMap, and mode 0 is the ordinal of
	 * MapMode.oneItem.
	 */
	public MapIntent (){
		zoom = 15;
		ownerNm = "";
		ownerNo = "";
		gotoHotel = false;
		gotoMyLoc = false;
		gotoSpecificCoords = false;
		marker = false;
		infowin = false;
		isDriving = false;
		showAni = false;
		setResv = false;
		searchNearHotel = false;
		isFavList = false;
		isTravelList = false;
		isHotelList = false;
		isTravelMap = false;
		isHotelMap = false;
		isPromotionSpot = false;
	}


	/**
	 * Intent Creator
	 * @param act - execute Activity
	 * @return Intent
	 */
	public Intent MapIntent(Activity act)
	{
		// The preference map is read again on every call, so the Intent carries the zoom stored at
		// that moment.
		appInfo = MapPreference.getPreference(act, "appinfo");  // zoom level은 sharedPreference에서 관리현재 값

		Intent intent;

		// Only type 1 opens PromotionSpotTravelMap. Every other value, including the default 0,
		// opens TravelMap.
		if(type==1) {
			intent = new Intent(act, PromotionSpotTravelMap.class);
		}
		else {
			intent = new Intent(act, GoogleMap.class);
		}

		// The mode is sent as an enum ordinal, so the receiver has to decode it against the same
		// MapMode order.
		intent.putExtra(MapIntentKey.Mode.toString(), mode);

		// Coordinates travel as integer microdegrees, so 37.5 degrees is sent as 37500000. When no
		// point is set, both keys are left out rather than sent as 0.
		if(mGeoPoint != null){
			intent.putExtra(MapIntentKey.GeoPointLat.toString(), mGeoPoint.getLatitudeE6());
			intent.putExtra(MapIntentKey.GeoPointLon.toString(), mGeoPoint.getLongitudeE6());
		}
		intent.putExtra(MapIntentKey.GoToHotel.toString(), gotoHotel);
		intent.putExtra(MapIntentKey.GoToMYLOC.toString(), gotoMyLoc);
		intent.putExtra(MapIntentKey.GoToSpecificCoord.toString(), gotoSpecificCoords);
		// This sends the String stored under "AppInfoItem.zoom", which is null if that key is
		// missing from the preference map.
		intent.putExtra(MapIntentKey.Zoom.toString(), appInfo.get("AppInfoItem.zoom"));
		intent.putExtra(MapIntentKey.Marker.toString(), marker);
		intent.putExtra(MapIntentKey.Infowin.toString(), infowin);
		intent.putExtra(MapIntentKey.Animation.toString(), showAni);
		intent.putExtra(MapIntentKey.CheckInDate.toString(), checkInDate); 
		intent.putExtra(MapIntentKey.CheckOutDate.toString(), checkOutDate); 
		intent.putExtra(MapIntentKey.Rooms.toString(), rooms);
		intent.putExtra(MapIntentKey.People.toString(), people);
		intent.putExtra(MapIntentKey.SetList.toString(), setResv);
		intent.putExtra(MapIntentKey.SearchNearHotel.toString(), searchNearHotel); 
		intent.putExtra(MapIntentKey.OwnerNm.toString(), ownerNm);
		intent.putExtra(MapIntentKey.OwnerNo.toString(), ownerNo);
		intent.putExtra(MapIntentKey.Main_Call.toString(), mainCall);
		intent.putExtra(MapIntentKey.FavList.toString(), isFavList);
		intent.putExtra(MapIntentKey.TravelList.toString(), isTravelList);
		intent.putExtra(MapIntentKey.HotelGroupList.toString(), isHotelList);
		intent.putExtra(MapIntentKey.TraveMapShow.toString(), isTravelMap);
		intent.putExtra(MapIntentKey.HotelMapShow.toString(), isHotelMap);
		intent.putExtra(MapIntentKey.PromotionSpot.toString(), isPromotionSpot());
		// This key is a plain literal, not a MapIntentKey constant, so the receiver must read
		// exactly "CALLER".
		intent.putExtra("CALLER",nCaller);
		
		// The route start and end are each sent only when set, so a receiver can tell a missing
		// point from coordinate 0.
		if(startGp != null){
			intent.putExtra(MapIntentKey.StartPointlat.toString(), startGp.getLatitudeE6());
			intent.putExtra(MapIntentKey.StartPointlon.toString(), startGp.getLongitudeE6());
		}
		
		if(endGp != null){
			intent.putExtra(MapIntentKey.EndPointlat.toString(), endGp.getLatitudeE6());
			intent.putExtra(MapIntentKey.EndPointlon.toString(), endGp.getLongitudeE6());
		}
		return intent;
	}	


	/**
	 * 지도 모드 등록
	 * @param mode - MapMode
	 */
	public void setMode(MapMode mode)
	{
		// This stores the ordinal, so reordering MapMode changes the number sent. A null mode
		// throws NullPointerException at the switch.
		switch(mode){
		case oneItem:
			this.mode = MapMode.oneItem.ordinal();
			break;
		case manyItem:
			this.mode = MapMode.manyItem.ordinal();
			break;			
		case favItem:
			this.mode = MapMode.favItem.ordinal();
			break;
		case Route:
			this.mode = MapMode.Route.ordinal();
			break;		
		case HotelGroup:
			this.mode = MapMode.HotelGroup.ordinal();
			break;
		case travelMap:
			this.mode = MapMode.travelMap.ordinal();
			break;
		default:
			this.mode = MapMode.oneItem.ordinal();
			break;
		}
	}
	public void setMainCall(boolean bCall) {
		mainCall = bCall;
	}

	/**
	 * 지도에 표시할 좌표 등록
	 * @param gp - GeoPoint
	 */
	public void setGeoPoint(GeoPoint gp)
	{
		mGeoPoint = gp;
	}


	/**
	 * Hotel 위치로 이동 설정
	 * @param go - boolean
	 */
	public void setGoToHotel(boolean go)
	{
		gotoHotel = go;
	}

	/**
	 * MY Location 위치로 이동 설정
	 * @param go - boolean
	 */
	public void setGoToMyLoc(boolean go)
	{
		gotoMyLoc = go;
	}

	/**
	 * 지도상 특정 좌표로 이동설정 
	 * @param go - boolean
	 */
	public void setGoToSpecificCoords(boolean go){
		gotoSpecificCoords = go;
	}

	/**
	 * 지도레벨(확대정도) 등록
	 * @param zoom - int
	 */
	public void setZoom(int zoom)
	{
		this.zoom = zoom;
	}

	/**
	 * 경로검색용 출발지 지오포인트 등록
	 * @param gp - GeoPoint(출발지)
	 */
	public void setStartGeoPoint(GeoPoint gp)
	{
		startGp = gp;
	}

	/**
	 * 경로검색용 도착지 지오포인트 등록
	 * @param gp - GeoPoint(도착지)
	 */
	public void setEndGeoPoint(GeoPoint gp)
	{
		endGp = gp;
	}

	/**
	 * 마커 표시 유무 등록
	 * @param isShow
	 */
	public void setShowMarker(boolean isShow)
	{
		marker = isShow;
	}
	/**
	 * 말풍선 표시 유무 등록
	 * @param isShow
	 */
	public void setShowInfoWindow(boolean isShow)
	{
		infowin = isShow;
	}
	/**
	 * 이동모드 설정(디폴트는 도보)
	 * @param isDriving - boolean 
	 */
	public void setRouteMode(boolean isDriving)
	{
		this.isDriving = isDriving;
	}

	/**
	 * 인원 설정 
	 * @param people
	 */
	public void setPeople(String people)
	{
		this.people = people;
	}

	/**
	 * 상호명 설정
	 * @param ownernm
	 */
	public void setOwnerNm(String ownernm){
		this.ownerNm = ownernm;
	}

	/**
	 * 매장번호 설정
	 * @param owerno
	 */
	public void setOwnerNo(String owerno){
		this.ownerNo = owerno;
	}

	/**
	 * 마커 icon type 설정
	 * @param spotIocn
	 */
	public void setSpotIocn(String spotIocn){
		this.spotIocn = spotIocn;
	}
	/**
	 * 객실수 설정
	 * @param rooms
	 */
	public void setRooms(String rooms)
	{
		this.rooms = rooms;
	}
	/**
	 * 즐겨찾기 정보 요청 설정
	 */
	public void setFavList(boolean isFavList)
	{
		this.isFavList = isFavList;
	}

	/**
	 * travel 정보 요청 설정
	 */
	public void setTravelList(boolean isTravelList)
	{
		this.isTravelList = isTravelList;
	}

	public void setTravelMap(boolean isTravelMap){this.isTravelMap = isTravelMap;}

	/**
	 * group 정보 요청 설정
	 */
	public void setHotelList(boolean isHotelList)
	{
		this.isHotelList = isHotelList;
	}

	public void setHotelMap(boolean isHotelMap){this.isHotelMap = isHotelMap;}

	/**
	 * 체크인 날짜 등록
	 * @param checkInDate
	 */
	public void setCheckInDate(String checkInDate)
	{
		// Keeps characters 0-3, 5-6 and 8-9 and puts '-' between them, whatever separators the
		// input used. For example, "YYYY/MM/DD" becomes "YYYY-MM-DD". Null or input of 9
		// characters or fewer stores null.
		String temp = null;
		if(checkInDate !=null && checkInDate.length() > 9) {
			temp = checkInDate.substring(0, 4);
			temp += "-";
			temp += checkInDate.substring(5, 7);
			temp += "-";
			temp += checkInDate.substring(8, 10);
		}
		this.checkInDate = temp;
	}

	/**
	 * 체크아웃 날짜 등록
	 * @param checkOutDate
	 */
	public void setCheckOutDate(String checkOutDate)
	{
		// Same reformatting as setCheckInDate: characters 4 and 7 are replaced by '-'. Null or
		// short input stores null.
		String temp = null;
		if(checkOutDate !=null && checkOutDate.length()>9) {
			temp = checkOutDate.substring(0, 4);
			temp += "-";
			temp += checkOutDate.substring(5, 7);
			temp += "-";
			temp += checkOutDate.substring(8, 10);
		}
		this.checkOutDate = temp;
	}

	/**
	 * Fly 애니메이션 설정
	 * @param showAni
	 */
	public void showAnimaiton(boolean showAni)
	{
		this.showAni = showAni;
	}	

	/**
	 * 호텔 list 설정
	 * @param setResv
	 */
	public void setToyoList(boolean setResv)
	{
		this.setResv = setResv;
	}

	/**
	 * 주변 호텔 검색 설정
	 * @param searchNearHotel 
	 */
	public void searchNearHotel(boolean searchNearHotel)
	{
		this.searchNearHotel = searchNearHotel;
	}

	public int getnCaller() {
		return nCaller;
	}

	public void setnCaller(int nCaller) {
		this.nCaller = nCaller;
	}


	public int getType() {
		return type;
	}

	/**
	 * 0 : prototype , 1: promotion spot
	 * @param type
	 */
	public void setType(int type) {
		this.type = type;
	}
	public boolean isPromotionSpot() {
		return isPromotionSpot;
	}


	public void setPromotionSpot(boolean isPromotionSpot) {
		this.isPromotionSpot = isPromotionSpot;
	}

}
