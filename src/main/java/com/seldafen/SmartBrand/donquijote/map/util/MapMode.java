package com.seldafen.SmartBrand.donquijote.map.util;

/**
 * The ordinal of each constant is the int sent as the Mode extra, so new constants belong at the
 * end.
 */
public enum MapMode {
	oneItem,  // 단일 마커로 화면 구성
	manyItem, // 여러개 마커로 화면 구성
	Route, // 경로검색으로 화면 구성
	HotelGroup,
	favItem,
	travelMap

}
