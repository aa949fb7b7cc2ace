/*
 * Drives the hotel group menu and the two lists it opens, HotelGroupList and
 * HotelGroupReservationList, in Robolectric against the answers of the WebServiceStub server. It
 * checks their rows, the detail and map Intents, paging with a load-more footer, sorting and the
 * category filter. Each list load is detected through SmartSingleton's group list: the helpers
 * clear it, trigger a request and wait until an answer stores rows there again, so that singleton
 * is state shared between the screens and the test. FirstRun supplies the downloaded category
 * files and the English language before each test and puts them back after it.
 */
package com.seldafen.SmartBrand.donquijote.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.seldafen.SmartBrand.donquijote.R;
import com.seldafen.SmartBrand.donquijote.SmartWebview;
import com.seldafen.SmartBrand.donquijote.map.GoogleMap;
import com.seldafen.SmartBrand.donquijote.map.util.MapIntentKey;
import com.seldafen.SmartBrand.donquijote.travelspots.TravelSpotsFilter;
import com.seldafen.SmartBrand.donquijote.travelspots.Spots;
import com.seldafen.SmartBrand.donquijote.travelspots.item.TravelItem;
import com.seldafen.SmartBrand.donquijote.util.SmartSingleton;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

/** The hotel group menu and the two lists it opens, on the stand-in server's groups 372 (three hotels) and 370 (two). */
@RunWith(RobolectricTestRunner.class)
public class HotelGroupListTest {

	/**
	 * Runs before every test, so each one starts from a fresh first-run download; the "en" it asks
	 * for is what the detail URLs below carry as &lang=en.
	 */
	@Before
	public void firstRun() throws InterruptedException {
		FirstRun.run();
	}

	@After
	public void undo() {
		FirstRun.undo();
		// Two tests shrink the server's page size through this property; clearing it here stops
		// that size from leaking into the next test.
		System.clearProperty("webservice.perPage");
	}

	/** Taps a button of the hotel group menu and waits for the list it opens. */
	private static <T extends Activity> T open(int button, Class<T> type) throws InterruptedException {
		// A new menu each call; tapping its button only records the Intent on the shadow, so the
		// list is built by hand from that Intent.
		HotelGroupMemu menu = Robolectric.buildActivity(HotelGroupMemu.class).setup().get();
		menu.findViewById(button).performClick();
		Intent intent = shadowOf(menu).getNextStartedActivity();
		// Fails early if the button leads to a different screen than the caller expects.
		assertEquals(type.getName(), intent.getComponent().getClassName());
		// The list is built inside reload so the group list is cleared before its request goes
		// out; clearing it afterwards could wipe an answer that had already arrived and leave the
		// wait with nothing to see.
		return reload(() -> Robolectric.buildActivity(type, intent).setup().get());
	}

	/** Runs a step that reloads the list and waits for the answer (each answer stores the rows for the map). */
	private static <T> T reload(Supplier<T> step) throws InterruptedException {
		// Cleared first so that only an answer to the step below can end the wait, not rows left
		// by an earlier load.
		SmartSingleton.getInstance().setGroupList(null);
		T result = step.get();
		Spots.waitFor(() -> SmartSingleton.getInstance().getGroupList() != null);
		return result;
	}

	private static ListView list(Activity screen) {
		return screen.findViewById(R.id.lv_TravelspotsItemActivity);
	}

	private static List<String> names(Activity screen) {
		List<String> names = new ArrayList<String>();
		// The ListView's count includes the load-more footer while it is shown, so the loop stops
		// before it and reads only hotel rows from the adapter.
		for (int i = 0; i < list(screen).getCount() - list(screen).getFooterViewsCount(); i++)
			names.add(((TravelItem) list(screen).getAdapter().getItem(i)).getName());
		return names;
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void hotelListShowsTheGroupsHotelsNearestFirstAndOpensDetailAndMap() throws Exception {
		Activity screen = open(R.id.hotelgroupmenu_main_hotel_btn, HotelGroupList.class);
		assertEquals(List.of("Hotel Sora Shinjuku", "Hotel Sora Narita", "Hotel Sora Namba"), names(screen));
		// The title ends with "(shown/total)"; all three hotels fit on the default page, hence
		// 3/3.
		assertEquals("호텔  (3/3)", text(screen.getWindow().getDecorView(), R.id.tv_travelspot_title));
		View row = list(screen).getAdapter().getView(0, null, list(screen));
		assertEquals("03-5200-0001", text(row, R.id.grouplist_item_phone_tv));
		assertTrue(text(row, R.id.grouplist_item_city_tv).contains("Shinjuku"));
		// Only the unit is checked, since the number depends on the current location.
		assertTrue(text(row, R.id.grouplist_item_dist_tv).endsWith(" m"));
		// The fee cell joins the minimum and maximum with "~", each with the yen sign and
		// thousands separators.
		assertEquals("￥9,000~￥18,000", text(row, R.id.grouplist_item_fee_tv));

		list(screen).performItemClick(row, 0, 0);
		Intent detail = shadowOf(screen).getNextStartedActivity();
		assertEquals(SmartWebview.class.getName(), detail.getComponent().getClassName());
		// The "essence" query string stored during the first run sits between the base detail URL
		// and the row's own parameters.
		String essence = RuntimeEnvironment.getApplication().getSharedPreferences("essence", 0).getString("url", null);
		// A prefix check: parameters after the start of the latitude are left unchecked.
		assertTrue(detail.getStringExtra("url").startsWith(SmartSingleton.getInstance().detailUrl + essence
				+ "&lang=en&data_name=hotel&data_no=600001&lat=35.6905"));

		screen.findViewById(R.id.btn_travelspot_map).performClick();
		Intent map = shadowOf(screen).getNextStartedActivity();
		assertEquals(GoogleMap.class.getName(), map.getComponent().getClassName());
		// This extra tells the map which list started it.
		assertTrue(map.getBooleanExtra(MapIntentKey.HotelGroupList.toString(), false));
		// The map reads its rows from the group list the hotel list stored, so it holds the same
		// three hotels.
		assertEquals(3, SmartSingleton.getInstance().getGroupList().size());
	}

	@Test
	public void reservationListShowsTheOtherGroupAndOpensDetail() throws Exception {
		Activity screen = open(R.id.hotelgroupmenu_main_hotelreservation_btn, HotelGroupReservationList.class);
		assertEquals(List.of("Ryokan Kawasemi Kyoto", "Umi Resort Onna"), names(screen));
		// A null row view is enough here, so the click handler goes only by the position.
		list(screen).performItemClick(null, 0, 0);
		assertTrue(shadowOf(screen).getNextStartedActivity().getStringExtra("url").contains("&data_name=hotel&data_no=600005&"));
	}

	@Test
	public void loadMoreAddsTheNextPageUntilTheTotalAndSortStartsAgainFromTheFirstPage() throws Exception {
		System.setProperty("webservice.perPage", "2");
		Activity screen = open(R.id.hotelgroupmenu_main_hotel_btn, HotelGroupList.class);
		// With a page size of 2 the first answer holds two of the three hotels.
		assertEquals(2, names(screen).size());
		// Position 2 comes right after the two rows, so this is the load-more footer.
		View more = list(screen).getAdapter().getView(2, null, list(screen));
		assertEquals(View.VISIBLE, more.getVisibility());
		assertTrue(text(more, R.id.tv_search_more).endsWith(" (2/3)"));

		// Tapping the footer asks for the next page; its rows are added after the ones already
		// shown.
		reload(() -> more.performClick());
		assertEquals(List.of("Hotel Sora Shinjuku", "Hotel Sora Narita", "Hotel Sora Namba"), names(screen));
		// With all three shown the footer is removed.
		assertEquals(0, list(screen).getFooterViewsCount());

		screen.findViewById(R.id.bt_sort_btn).performClick();
		Dialog sort = ShadowDialog.getLatestDialog();
		((RadioButton) sort.findViewById(R.id.rb_sort_byname)).setChecked(true);
		// Confirming a sort reloads from the first page, so only two rows come back, ordered by
		// name, and the footer returns.
		reload(() -> sort.findViewById(R.id.btn_sort_confirm).performClick());
		assertEquals(List.of("Hotel Sora Namba", "Hotel Sora Narita"), names(screen));
		assertEquals(1, list(screen).getFooterViewsCount());
	}

	@Test
	public void sortCancelledThenLoadMoreAddsTheNextPageNotTheFirstAgain() throws Exception {
		System.setProperty("webservice.perPage", "1");
		Activity screen = open(R.id.hotelgroupmenu_main_hotelreservation_btn, HotelGroupReservationList.class);
		assertEquals(List.of("Ryokan Kawasemi Kyoto"), names(screen));
		screen.findViewById(R.id.bt_sort_btn).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_sort_cancel).performClick();
		// With a page size of 1, position 1 is the footer.
		View more = list(screen).getAdapter().getView(1, null, list(screen));
		reload(() -> more.performClick());
		// The second page follows the first: the cancelled sort has not reset paging to page one.
		assertEquals(List.of("Ryokan Kawasemi Kyoto", "Umi Resort Onna"), names(screen));
	}

	@Test
	public void categoryCheckedInTheFilterScreenReloadsTheListWithIt() throws Exception {
		Activity screen = open(R.id.hotelgroupmenu_main_hotelreservation_btn, HotelGroupReservationList.class);
		screen.findViewById(R.id.bt_filter_btn).performClick();
		// The filter is started for a result, so the test builds it from the recorded Intent and
		// hands its answer back itself.
		IntentForResult asked = shadowOf(screen).getNextStartedActivityForResult();
		assertEquals(TravelSpotsFilter.class.getName(), asked.intent.getComponent().getClassName());

		TravelSpotsFilter filter = Robolectric.buildActivity(TravelSpotsFilter.class, asked.intent).setup().get();
		// Any distance (the distance list's first row; both hotels are far away), then the ryokan category
		// (the third of hotel_en.txt: business hotel, resort hotel, ryokan).
		filter.findViewById(R.id.travelspotsfilter_distance_select).performClick();
		ListView distances = filter.findViewById(R.id.travelspotsfilter_listviews);
		distances.getAdapter().getView(0, null, distances).findViewById(R.id.cb_box_km).performClick();
		filter.findViewById(R.id.bt_filter_done_km).performClick();
		ListView categories = filter.findViewById(R.id.lv_filter);
		((CheckBox) categories.getAdapter().getView(2, null, categories).findViewById(R.id.cb_box)).performClick();
		filter.findViewById(R.id.bt_filter_done).performClick();
		Intent answer = shadowOf(filter).getResultIntent();
		// The chosen category comes back as one colon-joined string, and DIST 0 for the first row
		// of the distance list.
		assertEquals("9624:9627:0", answer.getStringExtra("FILTER"));
		assertEquals(0, answer.getIntExtra("DIST", -1));

		// receiveResult delivers the answer as onActivityResult would; the block returns null only
		// because reload takes a Supplier.
		reload(() -> { shadowOf(screen).receiveResult(asked.intent, Activity.RESULT_OK, answer); return null; });
		assertEquals(List.of("Ryokan Kawasemi Kyoto"), names(screen));
	}
}
