/*
 * Bitmap and preference helpers: decodes a bitmap from an app asset or from a URL opened through
 * StreamUtil, closing the stream in either case, and stores a GPS flag in preferences.
 */
package com.seldafen.SmartBrand.donquijote.util.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.seldafen.SmartBrand.donquijote.util.StreamUtil;

import java.io.IOException;
import java.io.InputStream;

public class SmartHelper {

	private static final int BUFFER_SIZE = 2048;
	
	public static Bitmap loadBitmapFromAssets(Context context, String fileName) throws IOException {
		InputStream is = null;
		AssetManager assets = context.getResources().getAssets();

		try {
			is = assets.open(fileName);
			// The finally block still runs after this return, so the asset stream is closed once
			// decoding ends; a failure to open propagates as IOException.
			return BitmapFactory.decodeStream(is);
		} finally {
			StreamUtil.close(is);
		}
	}

	public static void setCheckGPSYN(Context context, boolean isYn) {
		SharedPreferences pref = context.getSharedPreferences("GPS", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		editor.putBoolean("GPS", isYn);
		// commit writes the flag synchronously and blocks until it is stored.
		editor.commit();
	}
	
	/**
	 * 
	 * @param urlString URL 주소.
	 * @return 비트맵 객체
	 * @throws StreamUtil.StreamProcessException
	 */
	public static Bitmap loadBitmap(String urlString) throws StreamUtil.StreamProcessException {
		InputStream is = null;
		
		try {
			is = StreamUtil.openStream(urlString);
			return BitmapFactory.decodeStream(is);
		} finally {
			StreamUtil.close(is);
		}
	}
}
