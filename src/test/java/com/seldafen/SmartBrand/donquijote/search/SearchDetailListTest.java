/*
 * Exercises SearchDetailList, the screen that lists one result group of a keyword search page by
 * page, reached from SearchNew rows built by the Searches helpers. A group header's button starts
 * it, and the test replays the started intent to build it. The tests then drive footer paging, the
 * sort dialog, and row clicks: a click either opens a detail page or, in route mode, hands the
 * picked place back through preferences and activity results. Searches.prepare and forget run
 * around each test because the language and both screens' search modes are static.
 */
package com.seldafen.SmartBrand.donquijote.search;

import static com.seldafen.SmartBrand.donquijote.search.Searches.detailList;
import static com.seldafen.SmartBrand.donquijote.search.Searches.list;
import static com.seldafen.SmartBrand.donquijote.search.Searches.row;
import static com.seldafen.SmartBrand.donquijote.search.Searches.search;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.seldafen.SmartBrand.donquijote.R;
import com.seldafen.SmartBrand.donquijote.SmartWebview;
import com.seldafen.SmartBrand.donquijote.group.adapter.item.GroupItem;
import com.seldafen.SmartBrand.donquijote.map.util.MapPreference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SearchDetailListTest {

	@Before
	public void prepare() {
		Searches.prepare();
	}

	@After
	public void forget() {
		Searches.forget();
	}

	/** The "all" button of a result group's header. */
	private static SearchDetailList openGroup(String keyword, int headerRow) throws InterruptedException {
		SearchNew results = search(keyword, false);
		row(results, headerRow).findViewById(R.id.search_item_more_enter_btn).performClick();
		// The header's all button starts the detail list. detailList replays that intent and waits
		// until the list has rows beyond its footer.
		return detailList(shadowOf(results).getNextStartedActivity());
	}

	private static String name(SearchDetailList screen, int position) {
		return ((GroupItem) list(screen).getAdapter().getItem(position)).getName();
	}

	private static String title(SearchDetailList screen) {
		return ((TextView) screen.findViewById(R.id.tv_group_title)).getText().toString();
	}

	@Test
	public void groupListPagesToItsTotalAndARowOpensItsDetailPage() throws Exception {
		// Row 5 of the Japan results is the header of the Shops & spots group. Its list opens
		// showing 5 of 17.
		SearchDetailList screen = openGroup("Japan", 5);
		ListView list = list(screen);
		assertEquals("Shops & spots(5/17)", title(screen));
		// Footer clicks load one page at a time: 5 shown becomes 10, 15, then 17, and the title
		// tracks the count.
		for (int shown : new int[] { 10, 15, 17 }) {
			// The first page by its words "More (n/m)", the others by the footer around them.
			View footer = list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
			(shown == 10 ? footer.findViewById(R.id.tv_search_more) : footer).performClick();
			Searches.waitFor(() -> title(screen).equals("Shops & spots(" + shown + "/17)"));
			assertEquals("Shops & spots(" + shown + "/17)", title(screen));
		}
		// At 17 of 17 the footer is removed, so the adapter count is the rows alone.
		assertEquals(0, list.getFooterViewsCount());
		assertEquals(17, list.getAdapter().getCount());

		// Position 16 is the last of the 17 rows. Its detail URL ends with the language and that
		// row's data name and number.
		list.performItemClick(null, 16, 0);
		Intent detail = shadowOf(screen).getNextStartedActivity();
		assertEquals(SmartWebview.class.getName(), detail.getComponent().getClassName());
		GroupItem last = (GroupItem) list.getAdapter().getItem(16);
		assertTrue(detail.getStringExtra("url").endsWith("&lang=en&data_name=" + last.getData_name() + "&data_no=" + last.getData_no()));
	}

	@Test
	public void moreShowsTheNextPageInTheList() throws Exception {
		SearchDetailList screen = openGroup("Japan", 5);
		ListView list = list(screen);
		list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list).findViewById(R.id.tv_search_more).performClick();
		Searches.waitFor(() -> title(screen).equals("Shops & spots(10/17)"));

		// After one page the footer is still attached, and the list counts it.
		assertEquals(10 + list.getFooterViewsCount(), list.getCount());
	}

	@Test
	public void groupOfAKeywordTypedWithASpaceListsItsPlaces() throws Exception {
		// With an empty keyword, search does not wait. The keyword is typed and the search icon
		// pressed instead.
		SearchNew results = search("", false);
		((EditText) results.findViewById(R.id.et_search)).setText("Hoshimaru Namba");
		results.findViewById(R.id.iv_search).performClick();
		Searches.waitFor(() -> list(results).getAdapter().getCount() > 0);
		// The spaced keyword yields one group of one place, opened from the header's button on row
		// 0.
		row(results, 0).findViewById(R.id.search_item_more_enter_btn).performClick();
		SearchDetailList screen = detailList(shadowOf(results).getNextStartedActivity());

		assertEquals("Shops & spots(1/1)", title(screen));
		assertEquals("Hoshimaru Namba", name(screen, 0));
	}

	@Test
	public void sortByCurrentLocationPutsTheNearestFirst() throws Exception {
		// A GPS fix near Namba is set as the last known location before the list opens, so the
		// location sort has a fix to read.
		Location namba = new Location(LocationManager.GPS_PROVIDER);
		namba.setLatitude(34.6667);
		namba.setLongitude(135.5010);
		LocationManager gps = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
		shadowOf(gps).setLastKnownLocation(LocationManager.GPS_PROVIDER, namba);
		SearchDetailList screen = openGroup("Hoshimaru", 1);

		// The sort button opens a dialog, and its second radio sorts by current location.
		screen.findViewById(R.id.btn_search_searchby).performClick();
		Dialog sort = ShadowDialog.getLatestDialog();
		((RadioButton) sort.findViewById(R.id.search_by_filter_radio2)).setChecked(true);
		sort.findViewById(R.id.bnt_filter_done).performClick();
		// Polls until the re-sorted list has more than one row and Namba, nearest the fix, leads.
		Searches.waitFor(() -> list(screen).getAdapter().getCount() > 1 && name(screen, 0).equals("Hoshimaru Namba"));

		assertEquals("Hoshimaru Namba", name(screen, 0));
	}

	@Test
	public void routeModeGroupRowListsItsPlacesAndReturnsThePickedOne() throws Exception {
		// In route mode a result row starts the detail list for a result instead of opening a
		// page.
		SearchNew results = search("Hoshimaru", true);
		list(results).performItemClick(null, 0, 0);
		// The recorded intent is replayed twice: to build the places screen, and later to deliver
		// its result back.
		ShadowActivity.IntentForResult opened = shadowOf(results).getNextStartedActivityForResult();
		SearchDetailList places = detailList(opened.intent);

		// Picking a place finishes the list with RESULT_OK and stores the place's name under the
		// SearchGroupNm preference.
		list(places).performItemClick(null, 0, 0);
		assertTrue(places.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(places).getResultCode());
		assertEquals(name(places, 0), MapPreference.getPreference(places, "SearchGroupNm").get("name"));

		// Delivering RESULT_OK to the results screen makes it finish with RESULT_OK too, passing
		// the pick on to its own caller.
		shadowOf(results).receiveResult(opened.intent, Activity.RESULT_OK, null);
		assertTrue(results.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(results).getResultCode());
	}
}
