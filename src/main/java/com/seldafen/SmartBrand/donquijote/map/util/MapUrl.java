package com.seldafen.SmartBrand.donquijote.map.util;

/**
 * Constants hold either a host or a path, and getV returns the string unchanged. A request URL is
 * a host value followed by a path value.
 */
public enum MapUrl {
	DEV_HOST("http://dev.mapservice.example"),
	WWW_HOST("http://www.mapservice.example"),
	SEARCH_POI ("/mobile/spot_get_list.php"),
	GOOGLE_ROUTE_HOST("http://maps.google.com"),
	SEARCH_ROUTE("/maps/api/directions/json"), //경로 검색 api
	SEARCH_MARKER("/api/mobile/map/json.php"), // 실제 경도위도 들어감, 마커 검색 API 
	SEARCH_INFOWIN("/api/mobile/data_view.php"), // 실제 POI 번호 들어감 ,말풍선 검색 API 
	SEARCH_KEYWORD("/acts29/get_search_list_new2.php"), // 맞춤검색 API
	GET_GROUP_LIST ("/mobile/hotel_list_by_group.php"), // 그룹정보 요청
	GET_RELATION_LIST ("/api/mobile/relation_list.php"),
	SEARCH_RESERVATION ("/api/mobile/all_inventory.php"); // 호텔별 예약이 가능한 목록 조회 	
	
	
	
	String v;
	/**
	 * URL
	 * @param v - String 
	 */
	MapUrl(String v) { this.v = v; }
	public String getV() { return v; }
}
