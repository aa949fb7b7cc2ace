/*
 * Treats null, the empty string and the literal text "null" as empty, returning true for any of
 * them.
 */
package com.seldafen.SmartBrand.donquijote.util.helper;

public class NullCheckHelper {
	
	/*
	 * String null 체크
	 * 
	 */
	public static boolean nullCheck(String value) {
		boolean isCheck = false;
		
		if (value == null || value.equals("null") || value.equals(null) || value.equals("")) {
			isCheck = true;
		}
		return isCheck;
	}
}
