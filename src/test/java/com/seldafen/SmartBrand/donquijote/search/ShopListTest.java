/*
 * Robolectric tests of the shop list screens CustomSeachList and BeachPlaceList, run against the
 * WebServiceStub server that Shops.prepare starts before each test. Screens are opened through
 * Shops.open, which empties SmartSingleton's travel list and polls until the screen stores its
 * loaded rows there; sort and filter steps reuse that wait through Shops.reload and Shops.filter.
 * The tests then read rows through the list adapter, press buttons, and check the Intents, toasts
 * and dialogs that follow and the travel list left in SmartSingleton.
 */
package com.seldafen.SmartBrand.donquijote.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.seldafen.SmartBrand.donquijote.BeachPlaceList;
import com.seldafen.SmartBrand.donquijote.R;
import com.seldafen.SmartBrand.donquijote.map.GoogleMap;
import com.seldafen.SmartBrand.donquijote.map.util.MapMode;
import com.seldafen.SmartBrand.donquijote.result.ResultPoiCategoryROW;
import com.seldafen.SmartBrand.donquijote.travelspots.item.TravelItem;
import com.seldafen.SmartBrand.donquijote.util.SmartSingleton;

import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/** The shop lists: CustomSeachList (regions, cities) and BeachPlaceList (all shops, sale stores). */
@RunWith(RobolectricTestRunner.class)
public class ShopListTest {

	/**
	 * Runs before every test, so each one starts with the server up, the essence url preference
	 * stored and English text, which the expected strings below depend on.
	 */
	@Before
	public void prepare() {
		Shops.prepare();
	}

	private static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	/** Sorts by name in the list's sort dialog. */
	private static void sortByName(Activity screen) throws InterruptedException {
		// The sort button shows a dialog, and ShadowDialog.getLatestDialog returns it because it
		// is the last one shown.
		screen.findViewById(R.id.bt_sort_btn).performClick();
		Dialog sort = ShadowDialog.getLatestDialog();
		sort.findViewById(R.id.rb_sort_byname).performClick();
		// Only the confirm click starts a reload, so only it is wrapped: Shops.reload clears the
		// travel list first and polls until the sorted rows are stored, and the lambda hands
		// performClick's boolean back through it.
		Shops.reload(() -> sort.findViewById(R.id.btn_sort_confirm).performClick());
	}

	/**
	 * Funabashi comes first and Asakusa, 19.7 km away, second; sorting by name moves Asakusa
	 * first, and a 20 km radius leaves only these two, which are also the two the map is given.
	 */
	@Test
	public void regionListShowsTheShopsSortsFiltersByRadiusAndGoesToTheMap() throws Exception {
		CustomSeachList screen = Shops.open(CustomSeachList.class, Shops.allRegions());
		View page = screen.getWindow().getDecorView();
		ListView list = screen.findViewById(R.id.lv_TravelspotsItemActivity);
		// The counts read loaded over total: nine of nine here, two of two after the filter.
		assertEquals("All stores (9/9)", text(page, R.id.tv_travelspot_title));
		assertEquals("Hoshimaru Funabashi", Shops.names(list).get(0));
		// Builds row 1 through the adapter with no recycled view, so the check does not depend on
		// which rows the ListView has laid out.
		View row = list.getAdapter().getView(1, null, list);
		assertEquals("Hoshimaru Asakusa", text(row, R.id.grouplist_item_name_tv));
		assertEquals("Tokyo>Taito", text(row, R.id.grouplist_item_city_tv));
		assertEquals("19.7 km", text(row, R.id.grouplist_item_dist_tv));
		LinearLayout promotion = row.findViewById(R.id.promotion_linearchlid);
		assertEquals("Tax free", text(promotion.getChildAt(0), R.id.grouplist_item_promotionbenefit_valuetv));

		sortByName(screen);
		assertEquals("By name", text(page, R.id.tv_travelspot_subtitle));
		assertEquals(List.of("Hoshimaru Asakusa", "Hoshimaru Funabashi", "Hoshimaru Kyoto Gion"), Shops.names(list).subList(0, 3));

		// Shops.filter ticks radius row 6, confirms the radius screen and the filter, hands the
		// result back and waits for the reload.
		Shops.filter(screen, 6, R.id.cb_box_km); // 20km
		assertEquals(List.of("Hoshimaru Asakusa", "Hoshimaru Funabashi"), Shops.names(list));
		assertEquals("All stores (2/2)", text(page, R.id.tv_travelspot_title));

		screen.findViewById(R.id.btn_travelspot_map).performClick();
		Intent map = shadowOf(screen).getNextStartedActivity();
		assertEquals(GoogleMap.class.getName(), map.getComponent().getClassName());
		assertEquals(MapMode.manyItem.ordinal(), map.getIntExtra("Mode", -1));
		assertTrue(map.getBooleanExtra("TraveMapShow", false));
		// The map's shops are read from SmartSingleton, which now holds the two filtered shops,
		// not the nine first loaded.
		assertEquals(2, SmartSingleton.getInstance().getTravelList().size());
	}

	/**
	 * A 500 m radius holds no shop, so the no-data text replaces the list and the map button only
	 * shows a toast; choosing All brings back all nine.
	 */
	@Test
	public void radiusWithoutShopsShowsNoDataAndNoMapUntilAllRadiiBringThemBack() throws Exception {
		CustomSeachList screen = Shops.open(CustomSeachList.class, Shops.allRegions());
		ListView list = screen.findViewById(R.id.lv_TravelspotsItemActivity);
		// The wait in Shops.filter gives up after 200 polls of 50 ms without failing, so the
		// visibility checks decide the result even if no list is stored.
		Shops.filter(screen, 1, R.id.cb_box_km); // 500m
		assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_travelspot_nodata).getVisibility());
		assertEquals(View.GONE, list.getVisibility());
		screen.findViewById(R.id.btn_travelspot_map).performClick();
		assertEquals(null, shadowOf(screen).getNextStartedActivity());
		assertEquals("No items to show on the map.", ShadowToast.getTextOfLatestToast());

		Shops.filter(screen, 0, R.id.cb_box_km); // All
		assertEquals(9, list.getCount());
	}

	@Test
	public void allShopsAreListedAndSortedByName() throws Exception {
		BeachPlaceList screen = Shops.open(BeachPlaceList.class, new Intent().putExtra("CALLER", 10).putExtra("LIST_TYPE", 0));
		ListView list = screen.findViewById(R.id.lv_TravelspotsItemActivity);
		assertEquals(9, list.getCount());
		sortByName(screen);
		assertEquals("Hoshimaru Asakusa", Shops.names(list).get(0));
	}

	@Test
	public void rowTappedAfterACitySortAndAFilterOpensThatRowsShop() throws Exception {
		SmartSingleton.getInstance().setLanguage("jp");
		BeachPlaceList screen = Shops.open(BeachPlaceList.class, new Intent().putExtra("CALLER", 10).putExtra("LIST_TYPE", 0));
		screen.findViewById(R.id.bt_sort_btn).performClick();
		Dialog sort = ShadowDialog.getLatestDialog();
		sort.findViewById(R.id.rb_sort_bycity).performClick();
		// This confirm is not wrapped in Shops.reload; the screen is taken as ready once its index
		// bar shows.
		sort.findViewById(R.id.btn_sort_confirm).performClick();
		Shops.waitFor(() -> screen.findViewById(R.id.ll_grouplist_index).getVisibility() == View.VISIBLE);
		Shops.filter(screen, 6, R.id.cb_box_km); // 20km
		ListView list = screen.findViewById(R.id.lv_TravelspotsItemActivity);
		// Position 0 is tapped after sort and filter, so the page url must carry the data_no of
		// the item the adapter now holds there.
		shadowOf(list).performItemClick(0);
		String url = shadowOf(screen).getNextStartedActivity().getStringExtra("url");
		// The url is the failure message, and the '&' on both sides keeps data_no 5 from matching
		// 50.
		assertTrue(url, url.contains("&data_no=" + ((TravelItem) list.getAdapter().getItem(0)).getData_no() + "&"));
		SmartSingleton.getInstance().setLanguage("en");
	}

	@Test
	public void offlineListSaysSoAndClosesOnOk() throws Exception {
		ConnectivityManager network = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
		for (int type : new int[] { ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI })
			shadowOf(network).setNetworkInfo(type, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, type, 0, true, NetworkInfo.State.DISCONNECTED));
		// Built directly instead of through Shops.open, whose wait for a stored list has nothing
		// to wait for offline; setClass gives the bare Intent its component.
		CustomSeachList screen = Robolectric.buildActivity(CustomSeachList.class, Shops.allRegions()
				.setClass(RuntimeEnvironment.getApplication(), CustomSeachList.class)).setup().get();
		Shops.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog offline = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Network is not available.", shadowOf(offline).getMessage().toString());
		offline.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertTrue(screen.isFinishing());
	}

	/** The sale-store list (search dialog caller 20) is the one whose filter offers categories: the promotion contents. */
	@Test
	public void categoryChosenInTheFilterReloadsTheListWithIt() throws Exception {
		// Two promotion categories as number and name; row 1 of the filter's category list is the
		// second, Tax free.
		ArrayList<ResultPoiCategoryROW> contents = new ArrayList<ResultPoiCategoryROW>();
		for (String[] c : new String[][] { { "41294", "Discount" }, { "41373", "Tax free" } }) {
			contents.add(new ResultPoiCategoryROW());
			contents.get(contents.size() - 1).setNo(c[0]);
			contents.get(contents.size() - 1).setName(c[1]);
		}
		// The category file the first-run download leaves.
		try (ObjectOutputStream out = new ObjectOutputStream(RuntimeEnvironment.getApplication().openFileOutput("promotion_en.txt", Context.MODE_PRIVATE))) {
			// The whole list is one serialized object, so ResultPoiCategoryROW must be
			// Serializable or writeObject throws NotSerializableException.
			out.writeObject(contents);
		}
		BeachPlaceList screen = Shops.open(BeachPlaceList.class, new Intent().putExtra("type", 4).putExtra("CALLER", 20).putExtra("target", "promotion_spot"));
		ListView list = screen.findViewById(R.id.lv_TravelspotsItemActivity);
		assertEquals(13, list.getCount());

		// Ticking category row 1 puts its number 41373 into the category extra; Shops.filter
		// returns that Intent after the reload.
		assertEquals("41293:41373:0", Shops.filter(screen, 1, R.id.cb_cate).getStringExtra("category"));
		// The tax-free shops within the filter's default 30km.
		assertEquals(List.of("Hoshimaru Asakusa", "Hoshimaru Shinjuku East"), Shops.names(list));
	}
}
