/*
 * Drives the Language activity under Robolectric and checks where its controls lead. A Korean
 * language button stores the Korean language preference and opens SmartBrandLuncher. The bottom
 * logo opens TraveloMap, whose Japanese tab swaps its texts. The taxi and how-to-get-there buttons
 * open ShowTaxiPage, which shows an address, a cached map image and a dialler link. Each test
 * builds a fresh Language through open() and reads what a tap started through click(), so an
 * assertion sees only the intent the last tap produced.
 */
package com.seldafen.SmartBrand.donquijote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.seldafen.SmartBrand.donquijote.map.GoogleMap;
import com.seldafen.SmartBrand.donquijote.map.util.MapPreference;
import com.seldafen.SmartBrand.donquijote.util.SmartSingleton;

import java.io.File;
import java.util.HashMap;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** The cover-flow language picker and the two pages it links to: company info and the taxi address page. */
@RunWith(RobolectricTestRunner.class)
public class LanguageTest {

	@BeforeClass
	public static void startServer() {
		// Runs once, before any test in the class.
		webservice.WebServiceStub.start();
	}

	/**
	 * setup() drives create, start and resume, so the views exist and accept clicks.
	 */
	private static Language open() {
		return Robolectric.buildActivity(Language.class).setup().get();
	}

	/**
	 * getNextStartedActivity removes the intent it returns from the shadow's queue and gives null
	 * when the tap started nothing. Each call therefore consumes exactly one started intent.
	 */
	private static Intent click(Language language, int id) {
		language.findViewById(id).performClick();
		return shadowOf(language).getNextStartedActivity();
	}

	@Test
	public void coverFlowShowsTheEventImagesAndALanguageButtonOpensTheMenuInThatLanguage() throws Exception {
		Language language = open();
		CoverFlow coverFlow = (CoverFlow) language.findViewById(R.id.cf_language_coverflow);
		// The cover flow has one slide per entry in the assets' events folder, so adding or
		// removing an asset changes the expected count.
		assertEquals(language.getAssets().list("events").length, coverFlow.getAdapter().getCount());
		ImageView slide = (ImageView) coverFlow.getAdapter().getView(0, null, coverFlow);
		// Slide 0 must carry a decoded bitmap, not just an empty ImageView.
		assertNotNull(((BitmapDrawable) slide.getDrawable()).getBitmap());

		Intent menu = click(language, R.id.bt_Language_Select_kr);
		assertEquals(SmartBrandLuncher.class.getName(), menu.getComponent().getClassName());
		SmartSingleton singleton = SmartSingleton.getInstance();
		// The choice is persisted under "smart_language" in the preferences file the singleton
		// names. The empty default makes a missing value fail the comparison.
		assertEquals(singleton.getLangKorea(), MapPreference.getPreference(language, singleton.getPreferencesFileName(), "smart_language", ""));
	}

	@Test
	public void bottomLogoOpensCompanyInfoWhoseTabsSwitchTheTexts() {
		Intent info = click(open(), R.id.iv_bottom_logo);
		// The logo's intent is replayed into a new TraveloMap, so the page gets the extras the tap
		// produced.
		TraveloMap map = Robolectric.buildActivity(TraveloMap.class, info).setup().get();
		TextView name = (TextView) map.findViewById(R.id.tv_travelo_map_name);
		assertEquals("Sample Travel Inc.", name.getText().toString());
		map.findViewById(R.id.iv_tap_ja).performClick();
		assertEquals("(株)サンプルトラベル（Sample Travel）", name.getText().toString());
		assertEquals("＊ウェブサイト" + SmartSingleton.getInstance().getWebSiteInfo() + " でも同一な情報が見れます。",
				((TextView) map.findViewById(R.id.tv_travelo_map)).getText().toString());
	}

	@Test
	public void howToGetThereOpensTheTaxiPageWithAddressStaticMapAndDialler() throws Exception {
		// The returned map holds the values just saved, which later supply the expected address
		// and phone number.
		HashMap<String, String> appInfo = StandInAppInfo.save(RuntimeEnvironment.getApplication());
		// The map image's cache folder is the device's data folder; here it is the sandbox's.
		File cache = new File(RuntimeEnvironment.getApplication().getFilesDir(), "images");
		// The singleton outlives this test, so its icons folder path is kept for restoring.
		String icons = SmartSingleton.getInstance().getDeviceIconsFolderPath();
		Language language = open();
		assertEquals(ShowTaxiPage.class.getName(), click(language, R.id.bt_Language_taxi).getComponent().getClassName());
		Intent taxi = click(language, R.id.ll_Language_howToGetThere);
		// Redirected only while the page is created, so the page writes its map image into the
		// sandbox folder checked below.
		ReflectionHelpers.setField(SmartSingleton.getInstance(), "deviceIconsFolderPath", cache.getPath() + "/");
		ShowTaxiPage page = Robolectric.buildActivity(ShowTaxiPage.class, taxi).setup().get();
		// Restored straight after setup, so the redirect does not leak into later tests that share
		// the singleton.
		ReflectionHelpers.setField(SmartSingleton.getInstance(), "deviceIconsFolderPath", icons);

		assertEquals(appInfo.get("native_address"), ((TextView) page.findViewById(R.id.showTaxiAddressTextView)).getText().toString());
		ImageButton map = page.findViewById(R.id.taxi_map);
		// The map image arrives asynchronously, so the test polls with IntroTest.waitFor until the
		// button holds a drawable.
		IntroTest.waitFor(() -> map.getDrawable() != null);
		// The image is cached as the singleton's url number plus ".png" in the redirected folder.
		assertTrue(new File(cache, SmartSingleton.getInstance().getUrlNo() + ".png").isFile());
		page.findViewById(R.id.showTaxiPhoneTextView).performClick();
		Intent dial = shadowOf(page).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		// ACTION_DIAL only opens the dialler with a tel: URI built from the saved phone value; it
		// places no call.
		assertEquals("tel:" + appInfo.get("phone"), dial.getDataString());
		page.findViewById(R.id.taxi_map).performClick();
		assertEquals(GoogleMap.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
	}
}
