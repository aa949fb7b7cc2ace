package com.seldafen.SmartBrand.donquijote.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.ViewFlipper;

import com.seldafen.SmartBrand.donquijote.BeachPlaceList;
import com.seldafen.SmartBrand.donquijote.R;
import com.seldafen.SmartBrand.donquijote.map.GoogleMap;
import com.seldafen.SmartBrand.donquijote.search.adapter.item.AreaCityItem;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LocalSearchByNameTest {

	private ActivityController<LocalSearchByName> controller;
	private LocalSearchByName screen;

	@Before
	public void open() {
		Shops.prepare();
		controller = Shops.openSearch(10);
		screen = controller.get();
	}

	/** Its drill-down mode is static; onDestroy resets it. */
	@After
	public void close() {
		controller.destroy();
	}

	private ListView level(int id) {
		return (ListView) screen.findViewById(id);
	}

	private List<String> rows(int id) {
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < level(id).getAdapter().getCount(); i++)
			names.add(((AreaCityItem) level(id).getAdapter().getItem(i)).getName());
		return names;
	}

	/** Taps a row of a level list and returns the shop list it opened, if any. */
	private Intent tap(int id, int position) {
		level(id).performItemClick(null, position, position);
		return shadowOf(screen).getNextStartedActivity();
	}

	/** "Search by region or city", Done: the region tree of code 41463. */
	private void openRegions() throws InterruptedException {
		screen.findViewById(R.id.custom_dialog_done_btn).performClick();
		Shops.waitFor(() -> level(R.id.lv_levelone).getAdapter().getCount() > 0);
	}

	@Test
	public void regionTreeIsWalkedLevelByLevelToTheShopList() throws Exception {
		openRegions();
		String all = rows(R.id.lv_levelone).get(0);
		assertEquals(List.of(all, "Kanto", "Kansai", "Okinawa"), rows(R.id.lv_levelone));

		assertEquals(null, tap(R.id.lv_levelone, 1));
		assertEquals(1, ((ViewFlipper) screen.findViewById(R.id.localsearch_viewFlipper)).getDisplayedChild());
		assertEquals(List.of(all, "Tokyo", "Chiba"), rows(R.id.lv_leveltwo));
		Intent list = tap(R.id.lv_leveltwo, 1);
		assertEquals(CustomSeachList.class.getName(), list.getComponent().getClassName());
		assertEquals("41463:41464:41470:41471", list.getStringExtra("REGION_CODE"));
		assertEquals(1, list.getIntExtra("LIST_TYPE", 0));
		assertEquals(10, list.getIntExtra("CALLER", 0));

		screen.findViewById(R.id.custom_dialog_back_btn).performClick();
		assertEquals("41463:41464:41490", tap(R.id.lv_levelone, 3).getStringExtra("REGION_CODE"));
		Intent whole = tap(R.id.lv_levelone, 0);
		assertEquals("41463:41464", whole.getStringExtra("REGION_CODE"));
		assertEquals(1, whole.getIntExtra("TOTALTYPE", 0));
	}

	@Test
	public void cityTreeGivesTheCityPathAndItsAllRowTheWholeMainland() throws Exception {
		openRegions();
		Object regions = level(R.id.lv_levelone).getAdapter();
		screen.findViewById(R.id.localsearch_main_city_rb).performClick();
		Shops.waitFor(() -> level(R.id.lv_levelone).getAdapter() != regions);
		assertEquals(List.of("Tokyo", "Chiba", "Osaka", "Kyoto"), rows(R.id.lv_levelone).subList(1, 5));

		tap(R.id.lv_levelone, 1);
		assertEquals(List.of("Shinjuku", "Shibuya", "Taito"), rows(R.id.lv_leveltwo).subList(1, 4));
		Intent list = tap(R.id.lv_leveltwo, 2);
		assertEquals("3864:2412:2413:2415", list.getStringExtra("CITY_CODE"));
		assertEquals(2, list.getIntExtra("LIST_TYPE", 0));

		screen.findViewById(R.id.custom_dialog_back_btn).performClick();
		Intent whole = tap(R.id.lv_levelone, 0);
		assertEquals("3864:2412", whole.getStringExtra("CITY_CODE"));
		assertEquals(1, whole.getIntExtra("TOTALTYPE", 0));
	}

	@Test
	public void allShopsAndTheMapChoicesOpenTheirScreens() {
		screen.findViewById(R.id.custom_dialog_radio2).performClick();
		screen.findViewById(R.id.custom_dialog_done_btn).performClick();
		Intent all = shadowOf(screen).getNextStartedActivity();
		assertEquals(BeachPlaceList.class.getName(), all.getComponent().getClassName());
		assertEquals(0, all.getIntExtra("LIST_TYPE", -1));

		screen.findViewById(R.id.custom_dialog_radio3).performClick();
		screen.findViewById(R.id.custom_dialog_done_btn).performClick();
		Intent near = shadowOf(screen).getNextStartedActivity();
		assertEquals(GoogleMap.class.getName(), near.getComponent().getClassName());
		assertTrue(near.getBooleanExtra("GoToMYLOC", false));

		screen.findViewById(R.id.custom_dialog_radio4).performClick();
		screen.findViewById(R.id.custom_dialog_done_btn).performClick();
		Intent map = shadowOf(screen).getNextStartedActivity();
		assertEquals(GoogleMap.class.getName(), map.getComponent().getClassName());
		assertEquals(10, map.getIntExtra("CALLER", 0));
	}
}
