/*
 * A thin static wrapper over private SharedPreferences files. Each method opens the file given by
 * name, reads or edits it, and writes changes with a synchronous commit before returning. The map
 * form of setPreference adds or overwrites keys but keeps entries that are not in the map, while
 * clearPreferenceAll empties the whole file.
 */
package com.seldafen.SmartBrand.donquijote.map.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps String values in the SharedPreferences file called name. CSharedPreferencesHelper
 * .removeValue(context, name) clears the same files.
 */
public class MapPreference {

	public MapPreference() {
	}

	/**
	 * Returns a new HashMap with every entry of the file, empty (never null) when there are none.
	 */
	public static HashMap<String, String> getPreference(Context context, String name) {
		HashMap<String, String> map = new HashMap<String, String>();
		SharedPreferences pref = context.getSharedPreferences(name, Context.MODE_PRIVATE);
		for (Map.Entry<String, ?> entry : pref.getAll().entrySet()) {
			// String.valueOf turns a value that is not a String, such as an int 5 written
			// elsewhere, into its text "5".
			map.put(entry.getKey(), String.valueOf(entry.getValue()));
		}
		return map;
	}

	public static String getPreference(Context context, String name, String key, String defValue) {
		SharedPreferences pref = context.getSharedPreferences(name, Context.MODE_PRIVATE);
		// getString throws ClassCastException if the key holds a value that is not a String.
		return pref.getString(key, defValue);
	}

	public static void setPreference(Context context, String name, Map<String, String> values) {
		SharedPreferences.Editor editor = context.getSharedPreferences(name, Context.MODE_PRIVATE).edit();
		for (Map.Entry<String, String> entry : values.entrySet()) {
			editor.putString(entry.getKey(), entry.getValue());
		}
		// commit writes on the calling thread and returns only when done, so a later read in the
		// same flow sees the new values.
		editor.commit();
	}

	public static void setPreference(Context context, String name, String key, String value) {
		SharedPreferences.Editor editor = context.getSharedPreferences(name, Context.MODE_PRIVATE).edit();
		editor.putString(key, value);
		editor.commit();
	}

	public static void clearPreference(Context context, String name, String key) {
		SharedPreferences.Editor editor = context.getSharedPreferences(name, Context.MODE_PRIVATE).edit();
		editor.remove(key);
		editor.commit();
	}

	public static void clearPreferenceAll(Context context, String name) {
		SharedPreferences.Editor editor = context.getSharedPreferences(name, Context.MODE_PRIVATE).edit();
		editor.clear();
		editor.commit();
	}
}
