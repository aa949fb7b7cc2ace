/*
 * Callback that RunAsyncTask calls with each non-null response string.
 */
package com.seldafen.SmartBrand.donquijote.util;

public interface SetResult {
	void onResultListner(String result);
}
