/*
 * Callback that tells an implementer to change a button, selected by an integer type.
 */
package com.seldafen.SmartBrand.donquijote.detail;

public interface OnChangeButton {
	public void changeButton(int type);
}
