package com.seldafen.SmartBrand.donquijote;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.seldafen.SmartBrand.donquijote.util.helper.TypeHelper;

import org.junit.Test;

/** The resident number check: the birth date, with its century, must be a real calendar date. */
public class TypeHelperTest {

	@Test
	public void birthDateMustExistInItsCentury() {
		assertTrue(TypeHelper.isValidRegistFullNumber("9503151234567"));
		assertFalse(TypeHelper.isValidRegistFullNumber("9502311234567"));
		// 2000 was a leap year, 2001 was not.
		assertTrue(TypeHelper.isValidRegistFullNumber("0002293234567"));
		assertFalse(TypeHelper.isValidRegistFullNumber("0102293234567"));
	}
}
