/*
 * Shows a short toast centred on screen, with a vertical offset that DisplayUtil.DPFromPixel
 * computes from 250.
 */
package com.seldafen.SmartBrand.donquijote.util;

import android.app.Activity;
import android.view.Gravity;
import android.widget.Toast;

import com.seldafen.SmartBrand.donquijote.map.util.DisplayUtil;

public class ToastUtil {

	/*
	 * 
	 * Toast 메시지 띄우기 
	 * 
	 */
	
	public static void showToast (Activity act, String msg) {
		Toast toast = Toast.makeText(act, msg, Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, 0, DisplayUtil.DPFromPixel(act, 250));
		toast.show();
	}
}
