package com.seldafen.SmartBrand.donquijote.db;

import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The local database adapter opens smart.sqlite through SmartDBHelper. Nothing ships its tables, so lookups find nothing. */
@RunWith(RobolectricTestRunner.class)
public class SmartDBAdapterTest {

	@Test
	public void opensSmartSqliteInTheAppsDatabaseFolder() {
		Application app = RuntimeEnvironment.getApplication();
		SmartDBAdapter adapter = new SmartDBAdapter(app).open();
		assertTrue(adapter.getAirports().isEmpty());
		assertTrue(app.getDatabasePath("smart.sqlite").isFile());
		adapter.close();
	}
}
