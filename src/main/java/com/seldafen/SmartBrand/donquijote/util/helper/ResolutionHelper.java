/*
 * Reads the default display's size from the window service, either as a "widthxheight" string or
 * as the height alone.
 */
package com.seldafen.SmartBrand.donquijote.util.helper;

import android.content.Context;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

public class ResolutionHelper {
	/*
    * 단말기 Resolution 가져오는 메소드
    *
    * @param   Context
    * @return  String, width x height
    * 
    */
	public static String getResolution(Context context) {
		Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		int width = display.getWidth();
		int height = display.getHeight();
		
		// For example, a 720 by 1280 display gives "720x1280".
		String resolution = width+"x"+height;
		
		return  resolution;
	}
	
	/*
	 * 단말기 화면 높이 가져오는 메소드
	 */
	public static int getHeight(Context context) {
		Log.d("asdf", "Context = " + context);
		Log.d("asdf", "Context.WINDOW_SERVICE = " + Context.WINDOW_SERVICE);
		// The height is measured in the current orientation, so it changes when the device
		// rotates.
		Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		int height = display.getHeight();
				
		return height;
	}
}
