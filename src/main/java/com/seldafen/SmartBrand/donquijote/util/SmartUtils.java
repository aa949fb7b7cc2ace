/*
 * Static helpers for parsing HTTP header dates, decoding bitmaps and drawables from assets or a
 * URL, closing cursors and converting between dp and pixels. Each stream loader opens a stream,
 * decodes it and closes it in a finally block, whether decoding returns or throws.
 */
package com.seldafen.SmartBrand.donquijote.util;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;

import java.io.IOException;
import java.io.InputStream;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class SmartUtils {
	
	private static final String HTTP_HEADER_DATE_FORMAT = "EEE, dd MMM yyyy HH:mm:ss zzz";

	/**
	 * A new SimpleDateFormat is made per call because that class is not thread-safe; Locale.US
	 * lets English day and month names parse under any device locale. The result is epoch
	 * milliseconds.
	 */
	public static long parseHeaderDate(String timestamp) throws ParseException {

		DateFormat headerDefaultFormat = new SimpleDateFormat(HTTP_HEADER_DATE_FORMAT, Locale.US);
		return headerDefaultFormat.parse(timestamp).getTime();
	}

	public static Bitmap loadBitmapFromAssets(Context context, String fileName) throws IOException {
		InputStream is = null;
		AssetManager mngr = context.getResources().getAssets();
		try {
			is = mngr.open(fileName);
			return BitmapFactory.decodeStream(is);
		} finally {
			StreamUtil.close(is);
		}
	}

	public static Bitmap loadBitmap(String urlString) throws StreamUtil.StreamProcessException {
		InputStream is = null;
		try {
			is = StreamUtil.openStream(urlString);
			return BitmapFactory.decodeStream(is);
		} finally {
			StreamUtil.close(is);
		}
	}

	public static Drawable getDrawable(String urlString) throws StreamUtil.StreamProcessException {
		InputStream is = null;
		try {
			is = StreamUtil.openStream(urlString);
			return Drawable.createFromStream(is, "src");
		} finally {
			StreamUtil.close(is);
		}
	}

	public static void alertNetworkProblem(final Activity activity, final boolean finishActivity) {
		DialogInterface.OnClickListener finishClickListener = new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				if (finishActivity) {
					activity.finish();	
				}
			}
		};

		
	}

	public static void close(Cursor cursor) {
		if (cursor != null) {
			cursor.close();
		}
	}

	/**
	 * Multiplies by display density and truncates; at density 1.5, 10dp gives 15px.
	 */
	public static int dpToPixel(Context context, int dip) {
		int px = (int) (dip * context.getResources().getDisplayMetrics().density);
		return px;
	}

	/**
	 * Scales by 160 over densityDpi and truncates; at 320 dpi, 48px gives 24dp.
	 */
	public static int dpFromPixel(Context context, int pixel) {
		float dp = (float) (pixel * (160.0 / (float) context.getResources().getDisplayMetrics().densityDpi));
		return (int) dp;
	}

}
