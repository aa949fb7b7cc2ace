/*
 * Robolectric tests for the ChukokuLanuncher menu activity. Launching it shows a language dialog.
 * The first test picks Japanese, then presses the travel map, QR code, search icon, keyboard Done
 * and voice buttons, and checks each intent they start. Voice results come back through
 * receiveResult and a list dialog whose first item becomes the keyword without its trailing space.
 * The second test dismisses the dialog with back and still gets a working menu. Language and icon
 * folder are static SmartSingleton state, so an @After hook puts them back between tests.
 */
package com.seldafen.SmartBrand.donquijote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.speech.RecognizerIntent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RadioButton;

import com.google.zxing.client.android.CaptureActivity;
import com.seldafen.SmartBrand.donquijote.map.GoogleMapTest;
import com.seldafen.SmartBrand.donquijote.search.SearchNew;
import com.seldafen.SmartBrand.donquijote.travelspots.Spots;
import com.seldafen.SmartBrand.donquijote.util.SmartSingleton;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/** The regional main menu (url number 812): the language dialog builds it; its items, search box and mic open their screens. */
@RunWith(RobolectricTestRunner.class)
public class ChukokuLanuncherTest {

	/**
	 * Read once when the test instance is built, so forgetLanguage can restore the value the class
	 * started with, because static state outlives each test.
	 */
	private final String icons = SmartSingleton.deviceZipFolderPath;

	@After
	public void forgetLanguage() {
		// Leaves no chosen language behind for the next test.
		SmartSingleton.getInstance().setLanguage(null);
		SmartSingleton.deviceZipFolderPath = icons;
	}

	@Test
	@Config(qualifiers = "w360dp-h640dp-xhdpi")
	public void languageChoiceBuildsMenuWhoseItemsOpenTheirScreens() throws Exception {
		Spots.firstRun("en");
		ChukokuLanuncher menu = Robolectric.buildActivity(ChukokuLanuncher.class, new Intent(RuntimeEnvironment.getApplication(), ChukokuLanuncher.class)).setup().get();
		AlertDialog language = ShadowAlertDialog.getLatestAlertDialog();
		((RadioButton) language.findViewById(R.id.rb_sa_jp)).setChecked(true);
		// The neutral button confirms the choice; idling the main looper runs any posted work
		// before the language is read.
		language.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals("jp", SmartSingleton.getInstance().getLanguage(menu));

		menu.findViewById(R.id.btn_travelmap).performClick();
		// The GoogleMapTest helpers open the started map intent and list its marker ids;
		// poi:500001 must be one of them.
		assertTrue(GoogleMapTest.markers(GoogleMapTest.open(shadowOf(menu).getNextStartedActivity())).contains("poi:500001"));
		menu.findViewById(R.id.btn_qrcode).performClick();
		assertEquals(CaptureActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());

		EditText box = (EditText) menu.findViewById(R.id.et_search);
		box.setText("lantern");
		menu.findViewById(R.id.iv_search).performClick();
		assertSearch(menu, "lantern");
		// Keyboard Done must start the same search as the icon; each assertSearch takes one
		// started intent off the queue.
		box.onEditorAction(EditorInfo.IME_ACTION_DONE);
		assertSearch(menu, "lantern");
		menu.findViewById(R.id.btn_search_voice).performClick();
		Intent speech = shadowOf(menu).getNextStartedActivityForResult().intent;
		// Two recognised phrases; the chooser dialog lists them, and item 0, "gate " with its
		// trailing space, must arrive as the keyword "gate".
		Intent heard = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<String>(Arrays.asList("gate ", "gold")));
		shadowOf(menu).receiveResult(speech, Activity.RESULT_OK, heard);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		assertSearch(menu, "gate");
	}

	@Test
	public void languageDialogClosedWithBackStillBuildsMenu() {
		ChukokuLanuncher menu = Robolectric.buildActivity(ChukokuLanuncher.class, new Intent(RuntimeEnvironment.getApplication(), ChukokuLanuncher.class)).setup().get();
		// Back cancels the dialog without picking any language, yet the menu buttons must still
		// respond.
		ShadowAlertDialog.getLatestAlertDialog().onBackPressed();
		ShadowLooper.idleMainLooper();
		menu.findViewById(R.id.btn_qrcode).performClick();
		assertEquals(CaptureActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
	}

	/**
	 * Pops the next started intent, so each call checks exactly one search launch and its keyword
	 * extra.
	 */
	private static void assertSearch(Activity menu, String keyword) {
		Intent search = shadowOf(menu).getNextStartedActivity();
		assertEquals(SearchNew.class.getName(), search.getComponent().getClassName());
		assertEquals(keyword, search.getStringExtra("keyword"));
	}
}
