package com.seldafen.SmartBrand.donquijote.map.util;

/**
 * The hundreds digit groups keys by purpose. In the 100, 200 and 400 groups, a last digit of 1
 * marks the departure point and 2 the arrival point.
 */
public enum RouteKey {
	REQUEST_FOR_EDIT_FROM(101), //  editbox에서 표시하라는 키 : 출발지
	REQUEST_FOR_MAP_FROM(102), // 지도 버튼 클릭하여 표시하라는 키 : 출발지
	
	REQUEST_FOR_EDIT_TO(201), //  editbox에서 표시하라는 키 : 도착지
	REQUEST_FOR_MAP_TO(202), // 지도 버튼 클릭하여 표시하라는 키 : 도착지	
	
	REQUEST_FOR_CHANGE_MOD(301), //  출발지, 도착지 변경시 사용하는 키	
	
	REQUEST_FOR_POINT_MAP_FROM(401),
	REQUEST_FOR_POINT_MAP_TO(402),
	
	REQUEST_FOR_SEARCH_FROM(501), // 출발지 검색 시 사용하는 키
	REQUEST_FOR_SEARCH_TO(601); // 도착지 검색 시 사용하는 키	
	
	
	int no;
	
	RouteKey(int i ){this.no =i;}
	
	public int getNo() {
		return no;
	}

	
	
}
