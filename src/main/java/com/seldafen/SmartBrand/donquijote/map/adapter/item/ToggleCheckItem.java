/*
 * Keeps one on/off flag that starts false and changes only through setToggleCheck.
 */
package com.seldafen.SmartBrand.donquijote.map.adapter.item;

public class ToggleCheckItem {
	private boolean isToggleCheck = false;
	
	public boolean isToggleCheck() {
		return isToggleCheck;
	}
	
	public void setToggleCheck(boolean isToggleCheck) {
		this.isToggleCheck = isToggleCheck;
	}
	
}
