/*
 * Exercises the main menu activity the way the splash starts it, with WebServiceStub started once
 * for the whole class. Most tests go through menu(), which builds the activity, checks a language
 * radio button, confirms it with the neutral button and waits until the banner has children, so
 * the menu is fully built before any view is touched. After each tap, the test reads the next
 * started activity, the latest dialog or the latest toast from Robolectric's shadows, so each
 * assertion depends on the order of taps. tap() sends raw touch events to the banner, and
 * assertSearch() checks the SearchNew intent and its keyword.
 */
package com.seldafen.SmartBrand.donquijote;

import static com.seldafen.SmartBrand.donquijote.IntroTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.location.LocationManager;
import android.os.SystemClock;
import android.provider.Settings;
import android.speech.RecognizerIntent;
import android.view.MotionEvent;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.ViewFlipper;

import com.google.zxing.client.android.CaptureActivity;
import com.seldafen.SmartBrand.donquijote.search.SearchNew;
import com.seldafen.SmartBrand.donquijote.util.SmartSingleton;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import webservice.WebServiceStub;

/** The main menu as the splash opens it: language dialog, GPS prompt, menu items, search box and mic, banner. */
@RunWith(RobolectricTestRunner.class)
public class SmartBrandLuncherTest {

	/**
	 * Used to build the launch intent and to reach the LocationManager and the shared preferences.
	 */
	private final Application app = RuntimeEnvironment.getApplication();

	/**
	 * Unlike SearchTest, the server is started once for the class rather than before each test.
	 */
	@BeforeClass
	public static void server() {
		WebServiceStub.start();
	}

	@After
	public void forgetLanguage() {
		// The singleton outlives the test; later tests read the language from the (cleared) preference again.
		SmartSingleton.getInstance().setLanguage(null);
	}

	@Test
	public void languageChoiceBuildsMenuAndGpsPromptOpensLocationSettings() throws Exception {
		// Turning GPS off before the menu is built makes the menu raise its GPS prompt after the
		// language choice.
		shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		SmartBrandLuncher menu = menu(R.id.rb_sa_kr);
		assertEquals("kr", SmartSingleton.getInstance().getLanguage(menu));
		// The chosen language is held by the singleton only; the "smart_language" key stays out of
		// the preferences file.
		assertFalse(app.getSharedPreferences(SmartSingleton.preferencesFileName, 0).contains("smart_language"));

		// The language dialog has already been answered, so the latest dialog now is the GPS
		// prompt.
		AlertDialog gps = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(menu.getString(R.string.s2539), shadowOf(gps).getMessage().toString());
		gps.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// The positive button's work is posted; idling the looper lets the settings activity start
		// before it is read.
		ShadowLooper.idleMainLooper();
		assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(menu).getNextStartedActivity().getAction());
	}

	@Test
	public void languageDialogClosedWithBackStillBuildsMenu() {
		SmartBrandLuncher menu = Robolectric.buildActivity(SmartBrandLuncher.class, new Intent(app, SmartBrandLuncher.class)).setup().get();
		// Backing out of the language dialog, instead of confirming it, must still leave working
		// menu items, shown by the scanner item.
		ShadowAlertDialog.getLatestAlertDialog().onBackPressed();
		ShadowLooper.idleMainLooper();
		menu.findViewById(R.id.mainmenu7).performClick();
		assertEquals(CaptureActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void menuItemsOpenInfoPagesMessageAndScanner() throws Exception {
		SmartBrandLuncher menu = menu(R.id.rb_sa_en);
		menu.findViewById(R.id.mainmenu1).performClick();
		Intent page = shadowOf(menu).getNextStartedActivity();
		assertEquals(SmartWebview.class.getName(), page.getComponent().getClassName());
		String url = page.getStringExtra("url");
		// The resolution parameter depends on the screen, so only the fixed prefix and the
		// language, url_no and menu_no suffix are checked.
		assertTrue(url, url.startsWith("http://www.mapservice.example/api/mobile/app_note.php?resolution=")
				&& url.endsWith("&lang=en&url_no=158&menu_no=41358"));
		SmartWebview webview = Robolectric.buildActivity(SmartWebview.class, page).setup().get();
		// The web view screen must load exactly the URL the menu passed to it.
		assertEquals(url, shadowOf((WebView) webview.findViewById(R.id.wv_SmartWebviewActivity)).getLastLoadedUrl());

		menu.findViewById(R.id.mainmenu2).performClick();
		assertTrue(shadowOf(menu).getNextStartedActivity().getStringExtra("url").endsWith("&menu_no=41554"));
		menu.findViewById(R.id.mainmenu4).performClick();
		// Menu item 4 starts no screen; it only shows this toast.
		assertEquals(menu.getString(R.string.s725), ShadowToast.getTextOfLatestToast());
		menu.findViewById(R.id.mainmenu7).performClick();
		assertEquals(CaptureActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void infoPageOfflineShowsNetworkDialog() {
		IntroTest.offline();
		// The page URL is built from strAppNote as the menu builds it, but with the device offline
		// the screen shows the network dialog instead.
		Intent page = new Intent(app, SmartWebview.class).putExtra("url", SmartSingleton.getInstance().strAppNote + "menu_no=41358");
		SmartWebview webview = Robolectric.buildActivity(SmartWebview.class, page).setup().get();
		assertEquals(webview.getString(R.string.s2218), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	@Test
	public void searchBoxAndMicOpenSearchWithKeyword() throws Exception {
		SmartBrandLuncher menu = menu(R.id.rb_sa_jp);
		EditText box = (EditText) menu.findViewById(R.id.et_search);
		// The spaces around the word check that the keyword is trimmed before it is passed on.
		box.setText(" ramen ");
		menu.findViewById(R.id.iv_search).performClick();
		assertSearch(menu, "ramen");
		// The keyboard's Done action must start the same search as the icon; assertSearch consumes
		// one started activity per call, so the two starts are checked in turn.
		box.onEditorAction(EditorInfo.IME_ACTION_DONE);
		assertSearch(menu, "ramen");

		menu.findViewById(R.id.btn_search_voice).performClick();
		Intent speech = shadowOf(menu).getNextStartedActivityForResult().intent;
		assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, speech.getAction());
		// Two candidates come back from the recognizer; the menu lists them in a dialog, and
		// choosing item 0 sends "sushi" without its trailing space.
		Intent heard = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<String>(Arrays.asList("sushi ", "shoes")));
		shadowOf(menu).receiveResult(speech, Activity.RESULT_OK, heard);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		assertSearch(menu, "sushi");
	}

	@Test
	public void cancelledVoiceSearchShowsNoList() throws Exception {
		SmartBrandLuncher menu = menu(R.id.rb_sa_en);
		menu.findViewById(R.id.btn_search_voice).performClick();
		Intent speech = shadowOf(menu).getNextStartedActivityForResult().intent;
		AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
		shadowOf(menu).receiveResult(speech, Activity.RESULT_CANCELED, new Intent());
		// A cancelled result opens no choice dialog, so the latest dialog is still the one shown
		// before.
		assertSame(shown, ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void bannerShowsItemsAndTapOpensEachTarget() throws Exception {
		SmartBrandLuncher menu = menu(R.id.rb_sa_en);
		ViewFlipper banner = (ViewFlipper) menu.findViewById(R.id.viewFlipper_banner);
		assertEquals(3, banner.getChildCount());
		// The banner has its three children before their images arrive; the wait holds until the
		// first child shows a loaded bitmap.
		waitFor(() -> ((ImageView) banner.getChildAt(0)).getDrawable() instanceof BitmapDrawable);
		// Stopping the automatic flipping keeps the displayed item from changing between the
		// scripted touches.
		banner.stopFlipping();

		tap(banner, 100, 100);
		Intent promotion = shadowOf(menu).getNextStartedActivity();
		assertEquals(PromotionSpotList.class.getName(), promotion.getComponent().getClassName());
		// The first banner item opens the promotion list for "7".
		assertEquals("7", promotion.getStringExtra("no"));
		// A swipe moves to the next item, and the following tap opens that one, "12" for the
		// second item.
		tap(banner, 200, 100);
		tap(banner, 100, 100);
		assertEquals("12", shadowOf(menu).getNextStartedActivity().getStringExtra("no"));
		tap(banner, 200, 100);
		tap(banner, 100, 100);
		// The third item leads to an external page through ACTION_VIEW rather than to an app
		// screen.
		Intent browser = shadowOf(menu).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals("http://www.mapservice.example/api/mobile/app_note.php?menu_no=41554", browser.getDataString());
	}

	/** Opens the menu with the Intent the splash builds, picks a language and waits for the banner. */
	private SmartBrandLuncher menu(int language) throws Exception {
		SmartBrandLuncher menu = Robolectric.buildActivity(SmartBrandLuncher.class, new Intent(app, SmartBrandLuncher.class)).setup().get();
		// Right after setup the latest dialog is the language dialog, since the menu shows it on
		// start.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((RadioButton) dialog.findViewById(language)).setChecked(true);
		dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
		// Idling the looper runs the work the confirm button posted, and then the banner wait
		// blocks until the banner is filled from the server.
		ShadowLooper.idleMainLooper();
		waitFor(() -> ((ViewFlipper) menu.findViewById(R.id.viewFlipper_banner)).getChildCount() > 0);
		return menu;
	}

	private static void assertSearch(Activity menu, String keyword) {
		// Taking the next started activity removes it from the queue, so repeated calls check
		// successive starts.
		Intent search = shadowOf(menu).getNextStartedActivity();
		assertEquals(SearchNew.class.getName(), search.getComponent().getClassName());
		assertEquals(keyword, search.getStringExtra("keyword"));
	}

	/** A finger down at x and up at 100: a tap when x is 100, else a swipe to the next banner. */
	private static void tap(ViewFlipper banner, float x, float y) {
		// Both events carry the same time and the same y, so only the x distance (0 for a tap, 100
		// pixels leftward for x = 200) tells a tap from a swipe.
		long now = SystemClock.uptimeMillis();
		banner.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		banner.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 100, y, 0));
	}
}
