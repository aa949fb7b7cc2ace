package com.seldafen.SmartBrand.donquijote.util.helper;

import com.seldafen.SmartBrand.donquijote.util.CurrentDistanceUtil;
import com.google.android.maps.GeoPoint;

public class DistanceHelper {
	
	/*
	 * 거리 구하기
	 * 
	 */
	
	//거리 단위 변환(parameter는 거리)
	//1000(meter) 이상은 Kilo meter로 변환
	public static String getDistanceChange(int result) {
		String strResult;
		
		//미터 단위일 때
		if (result < 1000) {
			strResult = String.format("%,d", result) + " m";
		} else {
			// Truncates, not rounds: 1999 gives "1 km" and 12500 gives "12 km".
			int result1 = (int) (result * 0.001);
			
			//킬로 단위일 때
			strResult = String.format("%,d",result1) + " km";
		}
		
		return strResult;
	}
	
	/**
	 * Coordinates are decimal-degree strings scaled to microdegrees for GeoPoint, so 37.5 becomes
	 * 37500000. A non-numeric string throws NumberFormatException, and returnDistance's result
	 * must parse as an int.
	 */
	public static String makeDistance(String currentLat, String currentLng, String lat, String lng) {
		CurrentDistanceUtil currentDistance = new CurrentDistanceUtil();

		//시작점 위치(현재 위치)
		GeoPoint startGeoPoint = new GeoPoint(
									(int)(Double.parseDouble(currentLat) * 1E6), 
									(int)(Double.parseDouble(currentLng) * 1E6));
		
		//도착점 위치(클릭한 마커 위치)
		GeoPoint endGeoPoint  = new GeoPoint(
									(int)(Double.parseDouble(lat) * 1E6), 
									(int)(Double.parseDouble(lng) * 1E6));
		
		//거리구하기
		String result = currentDistance.returnDistance(startGeoPoint, endGeoPoint);
		
		String resultDist = getDistanceChange(Integer.valueOf(result));
		
		return resultDist;
	}
	
}
