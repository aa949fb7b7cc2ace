/*
 * Enum whose constant names become Intent extra keys: MapIntent passes each constant's toString()
 * to putExtra, so renaming a constant changes the key string it writes.
 */
package com.seldafen.SmartBrand.donquijote.map.util;

public enum MapIntentKey {
	Mode,
	GeoPointLat,
	GeoPointLon,
	GoToMYLOC,
	GoToHotel,
	GoToSpecificCoord,
	Marker,
	Infowin,
	Zoom,
	StartPointlat,
	StartPointlon,
	EndPointlat,
	EndPointlon,
	RouteMode,
	OwnerNm,
	OwnerNo,
	FavList,
	TravelList,
	HotelGroupList,
	Animation,
	CheckInDate,
	CheckOutDate,
	Rooms, 
	People,
	SetReservation,
	SearchNearHotel,
	SetList,
	Main_Call,
	TraveMapShow,
	HotelMapShow,
	PromotionSpot
}
