package com.seldafen.SmartBrand.donquijote.util.helper;

import android.content.Context;
import android.provider.Settings;

public class DeviceInfoHelper {

	/**
	 * The ANDROID_ID of the device; newer Android versions no longer give apps the telephony
	 * device id.
	 */
	public String getDeviceId(Context context) {
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	/**
	 * Screen width in pixels.
	 */
	public static int getWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}
}
