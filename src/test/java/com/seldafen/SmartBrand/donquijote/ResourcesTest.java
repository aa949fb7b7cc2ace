package com.seldafen.SmartBrand.donquijote;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The aapt package and its public ids are joined with the project's own R. */
@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
	@Test
	public void stringOfResIsReadThroughR() {
		assertEquals("OK", RuntimeEnvironment.getApplication().getString(R.string.s2861));
	}
}
