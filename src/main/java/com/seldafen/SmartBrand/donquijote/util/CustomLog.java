/*
 * Passes debug and info messages to android.util.Log only when BuildConfig.DEBUG is true, so
 * release builds drop them.
 */
package com.seldafen.SmartBrand.donquijote.util;

import android.util.Log;

import com.seldafen.SmartBrand.donquijote.BuildConfig;

/**
 * android.util.Log that writes only in debug builds.
 */
public class CustomLog {

	public void d(String tag, String msg) {
		if (BuildConfig.DEBUG) Log.d(tag, msg);
	}

	public void i(String tag, String msg) {
		if (BuildConfig.DEBUG) Log.i(tag, msg);
	}
}
