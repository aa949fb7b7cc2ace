package com.seldafen.SmartBrand.donquijote.util.helper;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Version of the installed app. getAppVersion gives the versionCode and getAppVersionCode the
 * versionName; 0 and "" when the package cannot be read.
 */
public class AppInfoHelper {

	public static int getAppVersion(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return 0;
		}
	}

	public static String getAppVersionCode(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return "";
		}
	}
}
