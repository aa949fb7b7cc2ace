/*
 * Robolectric tests of the travel-spot screens after a first run done by Spots.firstRun before
 * each test. Most tests tap a cell of the TravelSpots grid, build the TravelSpotsItemList it
 * starts and let Spots.settle finish its background loads, then check titles, rows, started
 * Intents, toasts and dialogs. Filter tests build TravelSpotsFilter from the Intent the list asked
 * a result for, press its buttons and feed the result back with receiveResult. @After puts back
 * the static icon folder and language that firstRun and the tests change, as both outlive a single
 * test.
 */
package com.seldafen.SmartBrand.donquijote.travelspots;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.android.maps.ItemizedOverlay;
import com.google.android.maps.MapView;
import com.seldafen.SmartBrand.donquijote.ChukokuLanuncher;
import com.seldafen.SmartBrand.donquijote.R;
import com.seldafen.SmartBrand.donquijote.SmartWebview;
import com.seldafen.SmartBrand.donquijote.common.Itemable;
import com.seldafen.SmartBrand.donquijote.map.GoogleMap;
import com.seldafen.SmartBrand.donquijote.util.SmartSingleton;

import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * After the first run: the grid of travel-spot categories (TravelSpots) and the spots of a category or of the regional
 * menu's target (TravelSpotsItemList) with detail page, sort, filter and map.
 */
@RunWith(RobolectricTestRunner.class)
public class TravelSpotsTest {

	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * The icon folder in use before firstRun, kept for restore.
	 */
	private String icons;

	@Before
	public void firstRun() throws Exception {
		icons = Spots.firstRun("en");
	}

	@After
	public void restore() {
		SmartSingleton.deviceZipFolderPath = icons;
		// The language lives in the singleton, so it is cleared for the next test.
		SmartSingleton.getInstance().setLanguage(null);
	}

	@Test
	public void gridCellListsItsSpotsAndRowOpensDetailPage() throws Exception {
		TravelSpots spots = Robolectric.buildActivity(TravelSpots.class, new Intent(app, TravelSpots.class)).setup().get();
		GridView grid = (GridView) spots.findViewById(R.id.gv_TravelspotsActivity);
		// Fourteen category cells; cell 3 is Travel Spot and carries a top drawable from the
		// downloaded icons.
		assertEquals(14, grid.getAdapter().getCount());
		TextView cell = (TextView) grid.getAdapter().getView(3, null, grid);
		assertEquals("Travel Spot", cell.getText().toString());
		assertNotNull(cell.getCompoundDrawables()[1]);

		TravelSpotsItemList list = open(3);
		assertEquals("Travel Spot (3/3)", text(list, R.id.tv_travelspot_title));
		ListView rows = (ListView) list.findViewById(R.id.lv_TravelspotsItemActivity);
		assertEquals("Asakusa Lantern Gate", ((TextView) rows.getAdapter().getView(0, null, rows).findViewById(R.id.grouplist_item_name_tv)).getText());
		shadowOf(rows).performItemClick(0);
		Intent page = shadowOf(list).getNextStartedActivity();
		assertEquals(SmartWebview.class.getName(), page.getComponent().getClassName());
		// The detail url is detailUrl, then the essence query Intro stored, then language, data
		// name, data_no and the spot's coordinates.
		assertEquals(SmartSingleton.getInstance().detailUrl + app.getSharedPreferences("essence", 0).getString("url", null)
				+ "&lang=en&data_name=poi&data_no=800001&lat=35.7111&lng=139.7963", page.getStringExtra("url"));
	}

	@Test
	public void loadMoreAddsTheNextPageOfSpots() throws Exception {
		// The server reads this property as its page size, so only two of the three spots load at
		// first.
		System.setProperty("webservice.perPage", "2");
		try {
			TravelSpotsItemList list = open(3);
			assertEquals("Travel Spot (2/3)", text(list, R.id.tv_travelspot_title));
			ListView rows = (ListView) list.findViewById(R.id.lv_TravelspotsItemActivity);
			// With two spots loaded, position 2 is the view after them; clicking it fetches the
			// next page.
			rows.getAdapter().getView(2, null, rows).performClick();
			Spots.settle();
			assertEquals("Travel Spot (3/3)", text(list, R.id.tv_travelspot_title));
			assertEquals("Naha Seaside Park", ((TextView) rows.getAdapter().getView(2, null, rows).findViewById(R.id.grouplist_item_name_tv)).getText());
		} finally {
			// Cleared even on failure, so later tests get the default page size.
			System.clearProperty("webservice.perPage");
		}
	}

	@Test
	public void regionalMenuItemListsItsTargetsSpots() throws Exception {
		ChukokuLanuncher menu = Robolectric.buildActivity(ChukokuLanuncher.class, new Intent(app, ChukokuLanuncher.class)).setup().get();
		// The menu opens with an alert dialog, closed here with its neutral button before the
		// spots button is used.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
		ShadowLooper.idleMainLooper();
		menu.findViewById(R.id.btn_travelspots).performClick();
		TravelSpotsItemList list = list(shadowOf(menu).getNextStartedActivity());
		assertEquals(list.getString(R.string.s4322) + " (2/2)", text(list, R.id.tv_travelspot_title));
	}

	@Test
	public void sortByNameListsTheSpotsInNameOrder() throws Exception {
		// In Korean the name order differs from the distance order from Tokyo (Asakusa, Gion, Naha).
		SmartSingleton.getInstance().setLang(app, "kr");
		TravelSpotsItemList list = open(3);
		list.findViewById(R.id.bt_sort_btn).performClick();
		Dialog sort = ShadowDialog.getLatestDialog();
		((RadioButton) sort.findViewById(R.id.rb_sort_byname)).setChecked(true);
		// The radio button is checked directly instead of clicked, then confirmed.
		sort.findViewById(R.id.btn_sort_confirm).performClick();
		Spots.settle();
		ListView rows = (ListView) list.findViewById(R.id.lv_TravelspotsItemActivity);
		assertEquals("기온 돌길", ((TextView) rows.getAdapter().getView(0, null, rows).findViewById(R.id.grouplist_item_name_tv)).getText());
	}

	@Test
	public void filterNarrowsToTheCheckedKindWithinThirtyKm() throws Exception {
		TravelSpotsItemList list = open(3);
		list.findViewById(R.id.bt_filter_btn).performClick();
		Intent open = shadowOf(list).getNextStartedActivityForResult().intent;
		TravelSpotsFilter filter = Robolectric.buildActivity(TravelSpotsFilter.class, open).setup().get();
		ListView kinds = (ListView) filter.findViewById(R.id.lv_filter);
		View temples = kinds.getAdapter().getView(0, null, kinds).findViewById(R.id.cb_box);
		// Row 0 of the kind list is Temples & shrines; only one of the three spots is that kind,
		// hence 1/1.
		assertEquals("Temples & shrines", ((TextView) temples).getText());
		temples.performClick();
		filter.findViewById(R.id.bt_filter_done).performClick();
		// The Intent handed back is the one the list asked with, so its result handling sees its
		// own request.
		shadowOf(list).receiveResult(open, Activity.RESULT_OK, shadowOf(filter).getResultIntent());
		Spots.settle();
		assertEquals("Travel Spot (1/1)", text(list, R.id.tv_travelspot_title));
	}

	@Test
	public void tappedDistanceRowIsReturnedAndKeptWhenTheDistanceScreenIsConfirmedLater() throws Exception {
		TravelSpotsItemList list = open(3);
		TravelSpotsFilter filter = filter(list);
		filter.findViewById(R.id.travelspotsfilter_distance_select).performClick();
		((ListView) filter.findViewById(R.id.travelspotsfilter_listviews)).performItemClick(null, 6, 6); // 20km
		filter.findViewById(R.id.bt_filter_done).performClick();
		assertEquals(6, shadowOf(filter).getResultIntent().getIntExtra("DIST", -1));
		shadowOf(list).receiveResult(filter.getIntent(), Activity.RESULT_OK, shadowOf(filter).getResultIntent());
		Spots.settle();

		TravelSpotsFilter again = filter(list);
		again.findViewById(R.id.travelspotsfilter_distance_select).performClick();
		// Opening and confirming the distance screen with no new tap must keep row 6.
		again.findViewById(R.id.bt_filter_done_km).performClick();
		again.findViewById(R.id.bt_filter_done).performClick();
		assertEquals(6, shadowOf(again).getResultIntent().getIntExtra("DIST", -1));
	}

	@Test
	public void promotionCategoriesTickedEarlierAreReturnedWhenTheFilterIsConfirmedAgain() throws Exception {
		TravelSpotsItemList list = list(new Intent(app, TravelSpotsItemList.class).putExtra("type", TravelSpotsItemList.PROMOTION)
				.putExtra("target", "promotion_spot").putExtra("target_no", SmartSingleton.getInstance().targetNo));
		TravelSpotsFilter filter = filter(list);
		ListView kinds = (ListView) filter.findViewById(R.id.lv_filter);
		// Row 3 of the category list is Tax free; its number 41373 ends the returned category
		// value.
		kinds.getAdapter().getView(3, null, kinds).findViewById(R.id.cb_cate).performClick(); // Tax free
		filter.findViewById(R.id.bt_filter_done).performClick();
		String taxFree = shadowOf(filter).getResultIntent().getStringExtra("category");
		assertTrue(taxFree.endsWith(":41373:0"));
		shadowOf(list).receiveResult(filter.getIntent(), Activity.RESULT_OK, shadowOf(filter).getResultIntent());
		Spots.settle();

		TravelSpotsFilter again = filter(list);
		again.findViewById(R.id.bt_filter_done).performClick();
		assertEquals(taxFree, shadowOf(again).getResultIntent().getStringExtra("category"));
	}

	@Test
	public void mapShowsTheListedSpots() throws Exception {
		TravelSpotsItemList list = open(3);
		list.findViewById(R.id.btn_travelspot_map).performClick();
		GoogleMap map = Robolectric.buildActivity(GoogleMap.class, shadowOf(list).getNextStartedActivity()).setup().get();
		MapView view = (MapView) map.findViewById(R.id.mv_mapview);
		// Advances the clock one second so that delayed posts run before the overlays are counted.
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		Spots.waitFor(() -> view.getOverlays().size() == 3 && view.getOverlays().get(0) instanceof ItemizedOverlay);
	}

	@Test
	public void mapSaysNoDataForAnEmptyListAndRefusesOverTwoHundred() throws Exception {
		// Cell 0 lists no spots, so the no-data text shows and the map button only toasts.
		TravelSpotsItemList list = open(0);
		assertEquals(View.VISIBLE, list.findViewById(R.id.tv_travelspot_nodata).getVisibility());
		list.findViewById(R.id.btn_travelspot_map).performClick();
		assertEquals(list.getString(R.string.s390), ShadowToast.getTextOfLatestToast());

		// 201 entries, one past the two hundred named in the test, make the map button show a
		// dialog and start nothing.
		SmartSingleton.getInstance().setTravelList(new ArrayList<Itemable>(Collections.nCopies(201, (Itemable) null)));
		list.findViewById(R.id.btn_travelspot_map).performClick();
		assertEquals(list.getString(R.string.s2552), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertNull(shadowOf(list).getNextStartedActivity());
	}

	@Test
	public void offlineShowsNetworkDialogAndCloses() throws Exception {
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null NetworkInfo for both types leaves the device offline; open still settles, and the
		// offline dialog is then on screen.
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
		TravelSpotsItemList list = open(3);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(list.getString(R.string.s2218), shadowOf(dialog).getMessage().toString());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertTrue(list.isFinishing());
	}

	/** Taps a cell of the travel-spot grid and opens the list it starts. */
	private TravelSpotsItemList open(int cell) throws Exception {
		// A fresh grid screen each time, so every open call starts from the same state.
		TravelSpots spots = Robolectric.buildActivity(TravelSpots.class, new Intent(app, TravelSpots.class)).setup().get();
		shadowOf((GridView) spots.findViewById(R.id.gv_TravelspotsActivity)).performItemClick(cell);
		return list(shadowOf(spots).getNextStartedActivity());
	}

	/** Taps the list's filter button and opens the filter screen it asks for. */
	private static TravelSpotsFilter filter(TravelSpotsItemList list) {
		list.findViewById(R.id.bt_filter_btn).performClick();
		// The filter screen is built from the Intent the list started for a result.
		return Robolectric.buildActivity(TravelSpotsFilter.class, shadowOf(list).getNextStartedActivityForResult().intent).setup().get();
	}

	private static TravelSpotsItemList list(Intent intent) throws Exception {
		TravelSpotsItemList list = Robolectric.buildActivity(TravelSpotsItemList.class, intent).setup().get();
		// Settles before returning, so callers see the loaded rows.
		Spots.settle();
		return list;
	}

	private static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}
}
