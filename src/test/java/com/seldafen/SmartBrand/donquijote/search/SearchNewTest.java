/*
 * Exercises SearchNew, the keyword search screen opened from the main menu's search box or, in
 * route mode, from the route screen. Searches.search builds it with the keyword extra and waits
 * until rows or the info text appear. The tests then page a group with its more button, search
 * again from the box, the search icon and voice input, and check the no-results and offline cases.
 * In route mode a picked row is stored in the SearchGroupNm preference and the screen finishes
 * with RESULT_OK. Searches.prepare and forget reset the static language and search mode around
 * each test.
 */
package com.seldafen.SmartBrand.donquijote.search;

import static com.seldafen.SmartBrand.donquijote.search.Searches.list;
import static com.seldafen.SmartBrand.donquijote.search.Searches.row;
import static com.seldafen.SmartBrand.donquijote.search.Searches.search;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.speech.RecognizerIntent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.seldafen.SmartBrand.donquijote.R;
import com.seldafen.SmartBrand.donquijote.SmartWebview;
import com.seldafen.SmartBrand.donquijote.map.util.MapPreference;
import com.seldafen.SmartBrand.donquijote.search.adapter.item.SearchParentItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SearchNewTest {

	@Before
	public void prepare() {
		Searches.prepare();
	}

	@After
	public void forget() {
		Searches.forget();
	}

	private static SearchParentItem item(SearchNew screen, int position) {
		return (SearchParentItem) list(screen).getAdapter().getItem(position);
	}

	private static String title(SearchNew screen, int position) {
		// Draws the row through the adapter to read its title.
		return ((TextView) row(screen, position).findViewById(R.id.tv_searhitem_title)).getText().toString();
	}

	@Test
	public void keywordSearchListsResultGroupsAndARowOpensItsDetailPage() throws Exception {
		SearchNew screen = search("Hoshimaru", false);

		// Row 1 carries both the group label with its total of 9 and the first place's title.
		View first = row(screen, 1);
		assertEquals("Shops & spots(9)", ((TextView) first.findViewById(R.id.tv_searchitem_index)).getText().toString());
		assertEquals("Hoshimaru Asakusa", title(screen, 1));

		// The detail URL is built from the essence url preference set by Searches.prepare, then
		// the language, then the row's data name and number.
		list(screen).performItemClick(first, 1, 0);
		Intent detail = shadowOf(screen).getNextStartedActivity();
		assertEquals(SmartWebview.class.getName(), detail.getComponent().getClassName());
		assertEquals("http://www.mapservice.example/api/mobile/data_view.php?os=android&resolution=480x800&version=1&url_no=158"
				+ "&lang=en&data_name=poi&data_no=500003", detail.getStringExtra("url"));
	}

	@Test
	public void moreRowAddsTheGroupsNextPageAfterItsRowsAndHidesAtTheLastPage() throws Exception {
		SearchNew screen = search("Hoshimaru", false);
		ListView list = list(screen);
		View last = row(screen, 5);
		// Row 5 ends the group's first page, so its more button is visible.
		assertEquals(View.VISIBLE, last.findViewById(R.id.search_item_more_btn).getVisibility());

		last.findViewById(R.id.search_item_more_btn).performClick();
		// More inserts the group's next page after its rows. Reaching 10 adapter rows means the
		// page has arrived.
		Searches.waitFor(() -> list.getAdapter().getCount() == 10);

		// The loop starts from the empty string and checks that rows 1 to 9 are poi items in
		// strictly rising title order, so the new page joined the group in sequence.
		String previous = "";
		for (int i = 1; i < 10; i++) {
			assertEquals("poi", item(screen, i).getData_name());
			assertTrue(previous + " before " + title(screen, i), previous.compareTo(title(screen, i)) < 0);
			previous = title(screen, i);
		}
		// Once the group is fully shown, the more button on its last row, row 9, is gone.
		assertEquals(View.GONE, row(screen, 9).findViewById(R.id.search_item_more_btn).getVisibility());
	}

	@Test
	public void keyboardSearchAfterMoreIsPagedFromItsFirstPageWithItsKeyword() throws Exception {
		SearchNew screen = search("Hoshimaru", false);
		ListView list = list(screen);
		row(screen, 5).findViewById(R.id.search_item_more_btn).performClick();
		Searches.waitFor(() -> list.getAdapter().getCount() == 10);

		EditText box = screen.findViewById(R.id.et_search);
		box.setText("Japan");
		// IME search from the box starts a new search. The poll waits until row 0 shows a Japan
		// result.
		box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		Searches.waitFor(() -> title(screen, 0).equals("Hotel Sora Namba"));
		// Paging Japan's group then gives 15 rows, with Hoshimaru Funabashi at 10. This shows the
		// paging restarted from Japan's first page and keyword, not Hoshimaru's.
		row(screen, 9).findViewById(R.id.search_item_more_btn).performClick();
		Searches.waitFor(() -> list.getAdapter().getCount() == 15);

		assertEquals(15, list.getAdapter().getCount());
		assertEquals("Hoshimaru Funabashi", title(screen, 10));
	}

	@Test
	public void searchIconAfterASearchWithoutResultsShowsTheNewResults() throws Exception {
		// A search with no matches hides the list. A later search must show the list again and
		// hide the info text.
		SearchNew screen = search("Zyxw", false);
		((EditText) screen.findViewById(R.id.et_search)).setText("Hoshimaru");
		screen.findViewById(R.id.iv_search).performClick();
		Searches.waitFor(() -> list(screen).getAdapter().getCount() > 0);

		assertEquals(View.VISIBLE, list(screen).getVisibility());
		assertEquals(View.GONE, screen.findViewById(R.id.tv_search_info).getVisibility());
	}

	@Test
	public void voiceResultPickedFromTheListIsSearched() throws Exception {
		SearchNew screen = search("", false);
		screen.findViewById(R.id.btn_search_voice).performClick();
		// The voice button starts speech recognition for a result. That intent is answered with
		// two heard phrases.
		Intent voice = shadowOf(screen).getNextStartedActivityForResult().intent;
		assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, voice.getAction());

		Intent heard = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS,
				new ArrayList<String>(Arrays.asList("Golf", "Gulf")));
		shadowOf(screen).receiveResult(voice, Activity.RESULT_OK, heard);
		// Several phrases bring up a choice dialog. Item 0, Golf, is put in the box and searched.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		Searches.waitFor(() -> list(screen).getAdapter().getCount() > 0);

		assertEquals("Golf", ((EditText) screen.findViewById(R.id.et_search)).getText().toString());
		assertEquals("Golf courses", item(screen, list(screen).getAdapter().getCount() - 1).getName());
	}

	@Test
	public void routeModeRowWithAPlaceReturnsIt() throws Exception {
		SearchNew screen = search("Hoshimaru", true);
		// In route mode a place row returns instead of opening a page. Row 1 is stored and the
		// screen finishes.
		list(screen).performItemClick(null, 1, 0);

		assertTrue(screen.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
		Map<String, String> chosen = MapPreference.getPreference(screen, "SearchGroupNm");
		// The stored entry holds the name, the coordinates as Xpoint and Ypoint, and the data name
		// and number as ownm and owno.
		assertEquals("Hoshimaru Asakusa 35.7118,139.7967 poi 500003", chosen.get("name") + " " + chosen.get("Xpoint") + ","
				+ chosen.get("Ypoint") + " " + chosen.get("ownm") + " " + chosen.get("owno"));
	}

	@Test
	public void keywordWithASpaceFindsTheShop() throws Exception {
		// A keyword containing a space still finds the shop, in row 0.
		assertEquals("Hoshimaru Shibuya", title(search("Hoshimaru Shibuya", false), 0));
	}

	@Test
	public void keywordWithoutMatchesShowsNoResults() throws Exception {
		SearchNew screen = search("Zyxw", false);
		// With no matches, tv_search_info shows this text and the list is hidden.
		assertEquals("No results.", ((TextView) screen.findViewById(R.id.tv_search_info)).getText().toString());
		assertEquals(View.GONE, list(screen).getVisibility());
	}

	@Test
	public void offlineSearchAlertsAndClosesTheScreen() throws Exception {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// Clearing both mobile and Wi-Fi network info leaves the screen with no connection when it
		// starts.
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
		SearchNew screen = Robolectric.buildActivity(SearchNew.class,
				new Intent(RuntimeEnvironment.getApplication(), SearchNew.class).putExtra("keyword", "Hoshimaru")).setup().get();

		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Network is not available.", shadowOf(alert).getMessage().toString());
		alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// The screen finishes only after the looper runs what the OK button queued.
		ShadowLooper.idleMainLooper();
		assertTrue(screen.isFinishing());
	}
}
