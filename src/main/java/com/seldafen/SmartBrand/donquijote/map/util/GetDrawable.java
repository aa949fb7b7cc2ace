/*
 * Loads the icon file named by no from the device icons folder and scales it into a square with
 * sides of DisplayUtil.DPFromPixel(act, 70).
 */
package com.seldafen.SmartBrand.donquijote.map.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.seldafen.SmartBrand.donquijote.util.SmartSingleton;

public class GetDrawable {

	public Bitmap CategoryIcon(Activity act, String no) {
		Bitmap dst = null;
		String path = SmartSingleton.getInstance().getDeviceIconsFolderPath();
		try {
			BitmapFactory bmpFac = new BitmapFactory();
			// A missing or unreadable file makes this null. The scaling call then throws
			// NullPointerException, which is caught, and the method returns null.
			Bitmap b = BitmapFactory.decodeFile(path + "icons/" + no);
			dst = Bitmap.createScaledBitmap(b, DisplayUtil.DPFromPixel(act, 70),
					DisplayUtil.DPFromPixel(act, 70), true);
			// createScaledBitmap may return its input unchanged, so the source is recycled only
			// when a separate scaled copy exists.
			if (dst != b) {
				b.recycle();
			}
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
		return dst;
	}
}
