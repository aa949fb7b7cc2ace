package com.seldafen.SmartBrand.donquijote.map.util;

import android.content.Context;

import com.seldafen.SmartBrand.donquijote.util.SmartUtils;

/**
 * Screen size conversion for the map screens; the same as SmartUtils.dpFromPixel.
 */
public class DisplayUtil {

	/**
	 * Pixels to dp with 160 dpi as the baseline, truncated: 30 at 240 dpi gives 20.
	 */
	public static int DPFromPixel(Context context, int pixel) {
		return SmartUtils.dpFromPixel(context, pixel);
	}
}
