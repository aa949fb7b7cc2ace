/*
 * Checks that SNS opens the Facebook and Twitter links from the saved app info with ACTION_VIEW.
 * It also checks that emptying one stored link leaves only that button starting nothing.
 * StandInAppInfo.save writes the app info before each screen is built, and the second test then
 * overwrites one key in the same "appinfo" preferences.
 */
package com.seldafen.SmartBrand.donquijote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import com.seldafen.SmartBrand.donquijote.map.util.MapPreference;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The service's Facebook and Twitter pages, from the app info, opened in the browser. */
@RunWith(RobolectricTestRunner.class)
public class SNSTest {

	@BeforeClass
	public static void startServer() {
		webservice.WebServiceStub.start();
	}

	/**
	 * Null when the tap started no activity.
	 */
	private static Intent click(SNS sns, int id) {
		sns.findViewById(id).performClick();
		return shadowOf(sns).getNextStartedActivity();
	}

	@Test
	public void buttonsOpenTheStoredPagesDecoded() throws Exception {
		StandInAppInfo.save(RuntimeEnvironment.getApplication());
		SNS sns = Robolectric.buildActivity(SNS.class).setup().get();
		Intent facebook = click(sns, R.id.btn_sns_facebook);
		assertEquals(Intent.ACTION_VIEW, facebook.getAction());
		// The browser receives the link in decoded form.
		assertEquals("http://www.mapservice.example/api/mobile/app_note.php?menu_no=41358", facebook.getDataString());
		assertEquals("http://www.mapservice.example/api/mobile/app_note.php?menu_no=41554", click(sns, R.id.btn_sns_twitter).getDataString());
	}

	@Test
	public void anEmptyLinkLeavesOnlyItsOwnButtonInert() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		StandInAppInfo.save(app);
		// Emptied after saving and before SNS is built, so the screen finds the empty value at
		// creation.
		MapPreference.setPreference(app, "appinfo", "twitter_url", "");
		SNS sns = Robolectric.buildActivity(SNS.class).setup().get();
		// No intent at all is started for the empty link.
		assertNull(click(sns, R.id.btn_sns_twitter));
		assertEquals("http://www.mapservice.example/api/mobile/app_note.php?menu_no=41358", click(sns, R.id.btn_sns_facebook).getDataString());
	}
}
