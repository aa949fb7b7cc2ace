package com.seldafen.SmartBrand.donquijote.util.helper;

import java.text.ParseException;
import java.text.SimpleDateFormat;

public class DateTimeHelper {

	/**
	 * True when yyyyMMdd is a real calendar date, e.g. "19950315"; "19950231" is false.
	 */
	public static boolean isDateValidate(String yyyyMMdd) {
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
		format.setLenient(false);
		try {
			format.parse(yyyyMMdd);
			return true;
		} catch (ParseException e) {
			return false;
		}
	}
}
