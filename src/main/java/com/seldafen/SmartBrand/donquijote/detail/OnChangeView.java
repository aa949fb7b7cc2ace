/*
 * Callback that tells an implementer to change its view, selected by an integer type.
 */
package com.seldafen.SmartBrand.donquijote.detail;

public interface OnChangeView {
	public void changeView(int type);
}
