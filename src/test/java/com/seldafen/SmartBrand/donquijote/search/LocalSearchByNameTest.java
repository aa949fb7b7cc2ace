/*
 * Checks the current shop-search dialog, opened the way a user reaches it: the launcher's language
 * dialog is answered, main menu item 3 is tapped, and the intent that item starts builds the
 * screen under test. The first page's radio choices either flip to a two-level list of regions or
 * cities, or start the all-shops list or the map. Helpers tap rows and read back the next started
 * intent, which is null when a tap only drills down a level.
 */
package com.seldafen.SmartBrand.donquijote.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.ViewFlipper;

import com.seldafen.SmartBrand.donquijote.BeachPlaceList;
import com.seldafen.SmartBrand.donquijote.R;
import com.seldafen.SmartBrand.donquijote.SmartBrandLuncher;
import com.seldafen.SmartBrand.donquijote.map.GoogleMap;
import com.seldafen.SmartBrand.donquijote.search.adapter.item.AreaCityItem;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/** The shop search dialog. */
@RunWith(RobolectricTestRunner.class)
public class LocalSearchByNameTest {

	private ActivityController<LocalSearchByName> controller;
	private LocalSearchByName screen;

	/** From main menu item 3, once a language is picked. */
	@Before
	public void open() {
		Shops.prepare();
		SmartBrandLuncher menu = Robolectric.buildActivity(SmartBrandLuncher.class,
				new Intent(RuntimeEnvironment.getApplication(), SmartBrandLuncher.class)).setup().get();
		AlertDialog language = ShadowAlertDialog.getLatestAlertDialog();
		((RadioButton) language.findViewById(R.id.rb_sa_en)).setChecked(true);
		language.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
		// Idling the main looper lets the language choice be handled before the menu item is
		// tapped.
		ShadowLooper.idleMainLooper();
		menu.findViewById(R.id.mainmenu3).performClick();
		// The menu's started intent is used unchanged, so the dialog gets whatever extras the menu
		// put on it.
		controller = Robolectric.buildActivity(LocalSearchByName.class, shadowOf(menu).getNextStartedActivity()).setup();
		screen = controller.get();
	}

	/** Its drill-down mode is static; onDestroy resets it. */
	@After
	public void close() {
		controller.destroy();
	}

	private List<String> rows(int level) {
		List<String> names = new ArrayList<String>();
		ListView list = screen.findViewById(level);
		// Starts at 1 to skip row 0, the all row, so the comparisons see only area names.
		for (int i = 1; i < list.getCount(); i++)
			names.add(((AreaCityItem) list.getItemAtPosition(i)).getName());
		return names;
	}

	/** Taps a row of a level list; returns the shop list it opened, if any. */
	private Intent tap(int level, int position) {
		((ListView) screen.findViewById(level)).performItemClick(null, position, position);
		// getNextStartedActivity removes the intent it returns and gives null when nothing was
		// started. A tap that only drills down therefore yields null.
		return shadowOf(screen).getNextStartedActivity();
	}

	/** Picks a choice of the first page and Done; returns the screen it opened, if any. */
	private Intent choose(int radio) {
		screen.findViewById(radio).performClick();
		screen.findViewById(R.id.custom_dialog_done_btn).performClick();
		return shadowOf(screen).getNextStartedActivity();
	}

	@Test
	public void regionTreeIsWalkedLevelByLevelToTheShopList() throws Exception {
		choose(R.id.custom_dialog_radio1);
		// The region list fills after Done returns, so the test polls until level one has rows.
		Shops.waitFor(() -> ((ListView) screen.findViewById(R.id.lv_levelone)).getCount() > 0);
		assertEquals(List.of("Kanto", "Kansai", "Okinawa"), rows(R.id.lv_levelone));

		// Kanto has child areas. Tapping it starts nothing and flips the view to page 1, level
		// two.
		assertEquals(null, tap(R.id.lv_levelone, 1));
		assertEquals(1, ((ViewFlipper) screen.findViewById(R.id.localsearch_viewFlipper)).getDisplayedChild());
		assertEquals(List.of("Tokyo", "Chiba"), rows(R.id.lv_leveltwo));
		Intent list = tap(R.id.lv_leveltwo, 1);
		assertEquals(CustomSeachList.class.getName(), list.getComponent().getClassName());
		assertEquals("41463:41464:41470:41471", list.getStringExtra("REGION_CODE"));
		// LIST_TYPE is 1 for region lists. The city tree below sends 2.
		assertEquals(1, list.getIntExtra("LIST_TYPE", 0));

		screen.findViewById(R.id.custom_dialog_back_btn).performClick();
		// After Back, row 3, Okinawa, starts its shop list straight from level one instead of
		// drilling down.
		assertEquals("41463:41464:41490", tap(R.id.lv_levelone, 3).getStringExtra("REGION_CODE"));
		Intent all = tap(R.id.lv_levelone, 0);
		// The all row sends "41463:41464", the leading part shared by the region codes above, and
		// marks itself with TOTALTYPE 1.
		assertEquals("41463:41464", all.getStringExtra("REGION_CODE"));
		assertEquals(1, all.getIntExtra("TOTALTYPE", 0));
	}

	@Test
	public void cityTreeGivesTheCityPathAndItsAllRowTheWholeMainland() throws Exception {
		choose(R.id.custom_dialog_radio1);
		Shops.waitFor(() -> ((ListView) screen.findViewById(R.id.lv_levelone)).getCount() > 0);
		screen.findViewById(R.id.localsearch_main_city_rb).performClick();
		// Switching to cities reloads level one. Waiting for Tokyo keeps the test from reading the
		// old region rows.
		Shops.waitFor(() -> rows(R.id.lv_levelone).contains("Tokyo"));
		assertEquals(List.of("Tokyo", "Chiba", "Osaka", "Kyoto"), rows(R.id.lv_levelone));

		tap(R.id.lv_levelone, 1);
		assertEquals(List.of("Shinjuku", "Shibuya", "Taito"), rows(R.id.lv_leveltwo));
		// Level-two position 2 is Shibuya, because rows skips position 0. It gives the four-part
		// city code and LIST_TYPE 2.
		Intent list = tap(R.id.lv_leveltwo, 2);
		assertEquals("3864:2412:2413:2415", list.getStringExtra("CITY_CODE"));
		assertEquals(2, list.getIntExtra("LIST_TYPE", 0));

		screen.findViewById(R.id.custom_dialog_back_btn).performClick();
		// After Back, the all row gives the mainland code, not Tokyo's.
		Intent all = tap(R.id.lv_levelone, 0);
		assertEquals("3864:2412", all.getStringExtra("CITY_CODE"));
		assertEquals(1, all.getIntExtra("TOTALTYPE", 0));
	}

	@Test
	public void allShopsAndTheMapChoicesOpenTheirScreens() {
		Intent all = choose(R.id.custom_dialog_radio2);
		assertEquals(BeachPlaceList.class.getName(), all.getComponent().getClassName());
		// The default of -1 would fail if the extra were absent. The all-shops list is opened with
		// LIST_TYPE 0.
		assertEquals(0, all.getIntExtra("LIST_TYPE", -1));
		Intent near = choose(R.id.custom_dialog_radio3);
		assertEquals(GoogleMap.class.getName(), near.getComponent().getClassName());
		assertTrue(near.getBooleanExtra("GoToMYLOC", false));
		Intent map = choose(R.id.custom_dialog_radio4);
		assertEquals(GoogleMap.class.getName(), map.getComponent().getClassName());
		// The plain map choice is told apart from radio3 by CALLER 10 instead of the GoToMYLOC
		// flag.
		assertEquals(10, map.getIntExtra("CALLER", 0));
	}
}
