package com.seldafen.SmartBrand.donquijote;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.speech.RecognizerIntent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RadioButton;

import com.google.zxing.client.android.CaptureActivity;
import com.seldafen.SmartBrand.donquijote.map.GoogleMap;
import com.seldafen.SmartBrand.donquijote.search.SearchNew;
import com.seldafen.SmartBrand.donquijote.travelspots.TravelSpotsItemList;
import com.seldafen.SmartBrand.donquijote.util.SmartSingleton;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/** The regional main menu (url number 812): language dialog, then its items, search box and mic. */
@RunWith(RobolectricTestRunner.class)
public class ChukokuLanuncherTest {

	private final Application app = RuntimeEnvironment.getApplication();

	@After
	public void forgetLanguage() {
		SmartSingleton.getInstance().setLanguage(null);
	}

	@Test
	public void languageChoiceBuildsMenuWhoseItemsOpenMapSpotsAndScanner() {
		ChukokuLanuncher menu = menu(R.id.rb_sa_jp);
		assertEquals("jp", SmartSingleton.getInstance().getLanguage(menu));
		menu.findViewById(R.id.btn_travelmap).performClick();
		assertEquals(GoogleMap.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
		menu.findViewById(R.id.btn_travelspots).performClick();
		Intent spots = shadowOf(menu).getNextStartedActivity();
		assertEquals(TravelSpotsItemList.class.getName(), spots.getComponent().getClassName());
		assertEquals("0 poi_group 841 " + menu.getString(R.string.s4322), spots.getIntExtra("type", 1) + " "
				+ spots.getStringExtra("target") + " " + spots.getStringExtra("target_no") + " " + spots.getStringExtra("name"));
		menu.findViewById(R.id.btn_qrcode).performClick();
		assertEquals(CaptureActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void searchBoxAndMicOpenSearchWithKeyword() {
		ChukokuLanuncher menu = menu(R.id.rb_sa_en);
		EditText box = (EditText) menu.findViewById(R.id.et_search);
		box.setText("lantern");
		menu.findViewById(R.id.iv_search).performClick();
		assertSearch(menu, "lantern");
		box.onEditorAction(EditorInfo.IME_ACTION_DONE);
		assertSearch(menu, "lantern");

		menu.findViewById(R.id.btn_search_voice).performClick();
		Intent speech = shadowOf(menu).getNextStartedActivityForResult().intent;
		assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, speech.getAction());
		Intent heard = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<String>(Arrays.asList("gate ", "gold")));
		shadowOf(menu).receiveResult(speech, Activity.RESULT_OK, heard);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		assertSearch(menu, "gate");
	}

	/** Opens the menu as the splash does for url number 812 and confirms a language. */
	private ChukokuLanuncher menu(int language) {
		ChukokuLanuncher menu = Robolectric.buildActivity(ChukokuLanuncher.class, new Intent(app, ChukokuLanuncher.class)).setup().get();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((RadioButton) dialog.findViewById(language)).setChecked(true);
		dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
		ShadowLooper.idleMainLooper();
		return menu;
	}

	private static void assertSearch(Activity menu, String keyword) {
		Intent search = shadowOf(menu).getNextStartedActivity();
		assertEquals(SearchNew.class.getName(), search.getComponent().getClassName());
		assertEquals(keyword, search.getStringExtra("keyword"));
	}
}
