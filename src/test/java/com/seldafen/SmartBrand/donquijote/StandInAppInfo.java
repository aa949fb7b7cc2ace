/*
 * Fetches the English intro answer through HttpUtil, flattens its top-level JSON fields into a
 * string map and stores that map as the app_info preference. It returns the same map, so the
 * caller can compare screens against the stored values.
 */
package com.seldafen.SmartBrand.donquijote;

import android.content.Context;

import com.seldafen.SmartBrand.donquijote.map.util.MapPreference;
import com.seldafen.SmartBrand.donquijote.util.AppInfo;
import com.seldafen.SmartBrand.donquijote.util.HttpUtil;
import com.seldafen.SmartBrand.donquijote.util.SmartSingleton;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

/** Test support: the "appinfo" preference as the splash stores it, from the stand-in server's app_info answer. */
final class StandInAppInfo {

	static HashMap<String, String> save(Context context) throws Exception {
		JSONObject jo = new JSONObject(new HttpUtil(null).getData(context, SmartSingleton.getInstance().introUrl + "lang=en", false, null));
		HashMap<String, String> appInfo = new HashMap<String, String>();
		for (Iterator<String> keys = jo.keys(); keys.hasNext();) {
			String key = keys.next();
			// optString gives each value in its string form, so nested objects or arrays are
			// stored as their JSON text.
			appInfo.put(key, jo.optString(key));
		}
		MapPreference.setPreference(context, AppInfo.app_info, appInfo);
		return appInfo;
	}
}
