/*
 * Static wrappers that open the private SharedPreferences file called name on every call, then
 * read one key, write one key, remove one key or clear the whole file. Every write goes through an
 * Editor and ends in commit, so it is finished when the method returns.
 */
package com.seldafen.SmartBrand.donquijote.util.sharedPreferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;

/**
 * Keeps int values in the SharedPreferences file called name.
 */
public class CSharedPreferencesHelper {

	public static int getValue(Context context, String name, String key, int defValue) {
		SharedPreferences pref = context.getSharedPreferences(name, Context.MODE_PRIVATE);
		// Returns defValue when the key is absent; a key holding a String, such as one the list
		// overload wrote, is not an int for getInt.
		return pref.getInt(key, defValue);
	}

	public static void setValue(Context context, String name, String key, int value) {
		SharedPreferences.Editor editor = context.getSharedPreferences(name, Context.MODE_PRIVATE).edit();
		editor.putInt(key, value);
		// commit writes synchronously, and its boolean result is ignored.
		editor.commit();
	}

	/**
	 * The list is stored as one comma-joined String.
	 */
	public static void setValue(Context context, String name, String key, ArrayList<String> value) {
		SharedPreferences.Editor editor = context.getSharedPreferences(name, Context.MODE_PRIVATE).edit();
		// Example: the list ["a", "b"] is stored as the single String "a,b".
		editor.putString(key, TextUtils.join(",", value));
		editor.commit();
	}

	public static void removeValue(Context context, String name, String key) {
		SharedPreferences.Editor editor = context.getSharedPreferences(name, Context.MODE_PRIVATE).edit();
		editor.remove(key);
		editor.commit();
	}

	/**
	 * Clears the whole file.
	 */
	public static void removeValue(Context context, String name) {
		SharedPreferences.Editor editor = context.getSharedPreferences(name, Context.MODE_PRIVATE).edit();
		// clear drops every key in this one file; other files are untouched.
		editor.clear();
		editor.commit();
	}
}
