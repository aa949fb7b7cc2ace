/*
 * Runs the older shop-search dialog under Robolectric against data set up by Spots.firstRun, and
 * checks the screens its choices start. Results arrive after Done returns, so the tests poll with
 * Spots.waitFor or Spots.settle before reading lists or started intents. openCityTree goes from
 * the first page to the region page and switches it to cities. restore then destroys the activity
 * and puts back the SmartSingleton state the test changed.
 */
package com.seldafen.SmartBrand.donquijote.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.seldafen.SmartBrand.donquijote.R;
import com.seldafen.SmartBrand.donquijote.map.GoogleMap;
import com.seldafen.SmartBrand.donquijote.map.util.MapIntentKey;
import com.seldafen.SmartBrand.donquijote.travelspots.Spots;
import com.seldafen.SmartBrand.donquijote.util.SmartSingleton;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The older shop-search dialog: the map of all shops, and the region drill-down to a shop list. */
@RunWith(RobolectricTestRunner.class)
public class LocalSearchByNameOldTest {

	/**
	 * Holds the value Spots.firstRun returned. restore writes it back to
	 * SmartSingleton.deviceZipFolderPath.
	 */
	private String icons;
	/**
	 * Kept so restore can destroy the activity the test built.
	 */
	private ActivityController<LocalSearchByNameOld> controller;

	@After
	public void restore() {
		controller.destroy();
		SmartSingleton.deviceZipFolderPath = icons;
		// The language lives in the singleton and outlives the test, so it is cleared here.
		SmartSingleton.getInstance().setLanguage(null);
	}

	@Test
	public void eachChoiceSearchesAndOpensItsResults() throws Exception {
		icons = Spots.firstRun("en");
		Intent open = new Intent(RuntimeEnvironment.getApplication(), LocalSearchByNameOld.class).putExtra("CALLER", SmartSingleton.INDEX_CALLER_LOCALSEARCHBYNAME);
		controller = Robolectric.buildActivity(LocalSearchByNameOld.class, open).setup();
		LocalSearchByNameOld screen = controller.get();

		screen.findViewById(R.id.custom_dialog_radio2).performClick();
		screen.findViewById(R.id.custom_dialog_done_btn).performClick();
		// The map may not be started yet when Done returns. peekNextStartedActivity looks without
		// removing the intent, so the getNextStartedActivity below still finds it.
		Spots.waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
		Intent map = shadowOf(screen).getNextStartedActivity();
		assertEquals(GoogleMap.class.getName(), map.getComponent().getClassName());
		assertTrue(map.getBooleanExtra(MapIntentKey.TraveMapShow.toString(), false));
		// Choosing the map also fills the singleton's travel list. The data firstRun loads gives 9
		// entries.
		assertEquals(9, SmartSingleton.getInstance().getTravelList().size());

		screen.findViewById(R.id.custom_dialog_radio4).performClick();
		screen.findViewById(R.id.custom_dialog_done_btn).performClick();
		ListView one = (ListView) screen.findViewById(R.id.lv_levelone);
		Spots.waitFor(() -> one.getAdapter().getCount() > 0);
		// Position 0 of these level lists is the all row, so position 1 is the first real region.
		// The second-level tap then starts CustomSeachList directly with that region's
		// colon-joined code.
		one.performItemClick(null, 1, 1);
		ListView two = (ListView) screen.findViewById(R.id.lv_leveltwo);
		two.performItemClick(null, 1, 1);
		Intent shops = shadowOf(screen).getNextStartedActivity();
		assertEquals(CustomSeachList.class.getName(), shops.getComponent().getClassName());
		assertEquals("41463:41464:41470:41471", shops.getStringExtra("REGION_CODE"));
	}

	private LocalSearchByNameOld openCityTree() throws Exception {
		icons = Spots.firstRun("en");
		Intent open = new Intent(RuntimeEnvironment.getApplication(), LocalSearchByNameOld.class).putExtra("CALLER", SmartSingleton.INDEX_CALLER_LOCALSEARCHBYNAME);
		controller = Robolectric.buildActivity(LocalSearchByNameOld.class, open).setup();
		LocalSearchByNameOld screen = controller.get();
		screen.findViewById(R.id.custom_dialog_radio4).performClick();
		screen.findViewById(R.id.custom_dialog_done_btn).performClick();
		screen.findViewById(R.id.localsearch_main_city_rb).performClick();
		// Switching to cities reloads level one. settle lets that finish before the caller taps a
		// row.
		Spots.settle();
		return screen;
	}

	@Test
	public void cityTreeAllRowListsTheWholeMainland() throws Exception {
		LocalSearchByNameOld screen = openCityTree();
		((ListView) screen.findViewById(R.id.lv_levelone)).performItemClick(null, 0, 0);
		Intent all = shadowOf(screen).getNextStartedActivity();
		// Row 0 is the all row. It sends the mainland's city code instead of the code of one city.
		assertEquals("3864:2412", all.getStringExtra("CITY_CODE"));
		CustomSeachList shops = Shops.open(CustomSeachList.class, all);
		// The list opened from that intent puts the shown and total shop counts in its title, here
		// 8 of 8.
		assertEquals("All stores (8/8)", ((TextView) shops.findViewById(R.id.tv_travelspot_title)).getText().toString());
	}

	@Test
	public void cityAllRowStillListsTheWholeMainlandAfterBackFromACity() throws Exception {
		LocalSearchByNameOld screen = openCityTree();
		((ListView) screen.findViewById(R.id.lv_levelone)).performItemClick(null, 1, 1); // Tokyo, which has wards
		// Back returns from Tokyo's wards to level one. The all row must then still give the
		// mainland code, not Tokyo's.
		screen.findViewById(R.id.custom_dialog_back_btn).performClick();
		((ListView) screen.findViewById(R.id.lv_levelone)).performItemClick(null, 0, 0);
		assertEquals("3864:2412", shadowOf(screen).getNextStartedActivity().getStringExtra("CITY_CODE"));
	}
}
