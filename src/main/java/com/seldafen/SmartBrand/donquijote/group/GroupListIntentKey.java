package com.seldafen.SmartBrand.donquijote.group;

/**
 * Keys for group list intents; each value's comment gives its meaning.
 */
public enum GroupListIntentKey {
	FROMMAP, //맵에서 넘어온 경우
	SETLIST,
	SETRESERVATION, //예약정보이동
	REGIONMODE, // 지역모드
	SETCODE,
	CITY, // 도시코드
	CHIEFCITY,
	AIRPORT, // 공항코드
	STATION, // 역코드
	SETREGION, // 지역
	SETLAT, // GPS 기준 가까운 곳(위도)
	SETLON, // GPS 기준 가까운 곳(경도)
	SETDIST // 설정된 거리
}
