/*
 * Copies selected login fields from a JSON object into the "LoginInfo" preference name through
 * MapPreference; delete clears every entry under that same name.
 */
package com.seldafen.SmartBrand.donquijote.util.helper;

import android.content.Context;

import com.seldafen.SmartBrand.donquijote.map.util.MapPreference;

import java.util.HashMap;

import org.json.JSONObject;

public class LoginInfoSaveHelper {
	

	public static void save(Context context, JSONObject jo) {
		
		HashMap<String, String> loginInfo = new HashMap<String, String>();
		// optString gives an empty string for a missing key, so all seven keys are always written.
		loginInfo.put("no", jo.optString("no"));
		loginInfo.put("id", jo.optString("id"));
		loginInfo.put("name", jo.optString("name"));
		loginInfo.put("first_name_en", jo.optString("first_name_en"));
		loginInfo.put("last_name_en", jo.optString("last_name_en"));
		loginInfo.put("mobile", jo.optString("mobile"));
		loginInfo.put("email", jo.optString("email"));
		
		MapPreference mapPref = new MapPreference();
		mapPref.setPreference(context, "LoginInfo", loginInfo);
	}
	
	public static void delete(Context context) {
		MapPreference mapPref = new MapPreference();
		mapPref.clearPreferenceAll(context, "LoginInfo");
	}
}
