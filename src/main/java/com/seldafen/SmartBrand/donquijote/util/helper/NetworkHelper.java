package com.seldafen.SmartBrand.donquijote.util.helper;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkHelper {
	
	/*
	 * 네트워크(3G/Wifi) 상태 판별 Helper
	 * 
	 */
	
	private static final String ClassName = "[" + NetworkHelper.class.getSimpleName() + "]";
	
	/*
	 * 현재  네트워크 상태(3G/Wifi) 반환
	 * 
	 */
	public static boolean isNetworkState(Context context) {
		// True if either mobile or wifi reports connected. Other network types are not counted.
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo mobileInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		NetworkInfo wifiInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		// devices without a mobile or wifi radio report no info for that type
		boolean is3g = mobileInfo != null && mobileInfo.isConnected();
		boolean isWifi = wifiInfo != null && wifiInfo.isConnected();
	
		return is3g || isWifi;
	}
	
	/*
	 * 현재 네트워크 상태(Wifi) 반환
	 * 
	 */
	public static boolean isWifiState(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Same wifi check as in isNetworkState, without the mobile network.
		NetworkInfo wifiInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		boolean isWifi = wifiInfo != null && wifiInfo.isConnected();
		return isWifi;
	}
	
	/*
	 * 접속 네트워크 반환
	 * 
	 */
	public static String getNetwork(Context context) {
		// With no active network there is no name, and null is returned.
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = manager.getActiveNetworkInfo();
		
		
		return networkInfo == null ? null : networkInfo.getTypeName();
	}
}
