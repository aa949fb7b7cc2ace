/*
 * Drives the keyword search screen under Robolectric, with the server from WebServiceStub and the
 * app language forced to English so that labels and built URLs come out in English. Each test gets
 * its screen from search(), which sets the activity up and calls Spots.settle() before returning
 * it. Tests then act on views and call Spots.settle() again after paging or searching, before they
 * assert. Screen-wide labels are read through the Activity overload of text(). Rows are inflated
 * from the adapter and read through the View overload, and started activities are taken back from
 * the activity's shadow in start order.
 */
package com.seldafen.SmartBrand.donquijote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.seldafen.SmartBrand.donquijote.map.GoogleMap;
import com.seldafen.SmartBrand.donquijote.map.util.MapIntentKey;
import com.seldafen.SmartBrand.donquijote.travelspots.Spots;
import com.seldafen.SmartBrand.donquijote.util.SmartSingleton;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The older keyword search: grouped results, their detail page or map, paging, no keyword and no hits. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

	/**
	 * Used both to build the launch intents and to reach the LocationManager whose last known fix
	 * the distance test sets.
	 */
	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void prepare() {
		// Runs before every test, and the language is set before any screen is built, because the
		// expected strings, such as "lang=en" in the detail URL, depend on it.
		webservice.WebServiceStub.start();
		SmartSingleton.getInstance().setLanguage("en");
	}

	@After
	public void forgetLanguage() {
		// The singleton outlives each test, so the language is cleared to keep it from leaking
		// into the next one.
		SmartSingleton.getInstance().setLanguage(null);
	}

	@Test
	public void keywordResultsOpenAreaMapAndHotelDetailPage() throws Exception {
		Search search = search(new Intent(app, Search.class).putExtra("keyword", "shinjuku"));
		ListView list = (ListView) search.findViewById(R.id.lv_search_list);
		// For "shinjuku" the list holds four rows: the area row at position 0 and the hotel at
		// position 3.
		assertEquals(4, list.getCount());
		// getView with a null convertView inflates and binds a fresh row, so the check does not
		// depend on which rows the ListView has laid out.
		View area = list.getAdapter().getView(0, null, list);
		assertEquals("location", text(area, R.id.tv_searchitem_index));
		assertEquals("Tokyo Shinjuku area map", text(area, R.id.tv_searhitem_title));
		assertEquals("Hotel Sora Shinjuku", text(list.getAdapter().getView(3, null, list), R.id.tv_searhitem_title));

		shadowOf(list).performItemClick(0);
		Intent map = shadowOf(search).getNextStartedActivity();
		assertEquals(GoogleMap.class.getName(), map.getComponent().getClassName());
		// The default is false, so the check fails both when the flag is missing and when it is
		// false.
		assertTrue(map.getBooleanExtra(MapIntentKey.GoToSpecificCoord.toString(), false));

		shadowOf(list).performItemClick(3);
		// The hotel row asks for confirmation first; the positive button is what leads on to the
		// page.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Runs the work the button click posted, so the started activity exists before it is read.
		ShadowLooper.idleMainLooper();
		Intent page = shadowOf(search).getNextStartedActivity();
		assertEquals(SmartWebview.class.getName(), page.getComponent().getClassName());
		assertEquals("http://www.spotguide.example/hybrid/travelspot/ts_view.php?d_no=600001&g_name=poi&g_no=87110&d_name=hotel&page=1&lang=en&favorite=false&url_no=158",
				page.getStringExtra("url"));
	}

	@Test
	public void loadMoreAppendsPagesUntilTheLast() throws Exception {
		Search search = search(new Intent(app, Search.class).putExtra("keyword", "japan"));
		ListView list = (ListView) search.findViewById(R.id.lv_search_list);
		assertEquals("Load More (1/3)", text(search, R.id.tv_search_more));
		View more = (View) list.findViewById(R.id.tv_search_more).getParent();
		more.performClick();
		Spots.settle();
		// The adapter count includes the footer row, hence the minus one; after the second page,
		// 20 items are shown and the label reads 2/3. Joining both into one string lets a single
		// assert report both values.
		assertEquals("20 Load More (2/3)", list.getAdapter().getCount() - 1 + " " + text(search, R.id.tv_search_more));
		more.performClick();
		Spots.settle();
		assertEquals(22, list.getAdapter().getCount());
		// After the third page, 22 items remain and the footer is gone, so here the count has no
		// footer row to subtract.
		assertEquals(0, list.getFooterViewsCount());
	}

	@Test
	public void emptyKeywordAsksForOneAndNoHitsShowTheHelp() throws Exception {
		Search search = search(new Intent(app, Search.class));
		search.findViewById(R.id.iv_search).performClick();
		// With no keyword extra and an empty box, tapping the search icon only shows a toast.
		assertEquals(search.getString(R.string.s82), ShadowToast.getTextOfLatestToast());
		((TextView) search.findViewById(R.id.et_search)).setText("zzzz");
		search.findViewById(R.id.iv_search).performClick();
		Spots.settle();
		assertEquals(View.VISIBLE, search.findViewById(R.id.tv_search_info).getVisibility());
		// A keyword with no hits hides the list and shows the help text in its place.
		assertEquals(View.GONE, search.findViewById(R.id.lv_search_list).getVisibility());
	}

	@Test
	public void nearMyLocationRowsShowTheirDistance() throws Exception {
		Location here = new Location(LocationManager.GPS_PROVIDER);
		here.setLatitude(35.6900);
		here.setLongitude(139.7000);
		// The fix is set before the activity is built, and the expected 3.20 km in row 1 depends
		// on this point.
		shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
		Search search = search(new Intent(app, Search.class));
		((TextView) search.findViewById(R.id.et_search)).setText("shibuya");
		search.findViewById(R.id.btn_search_searchby).performClick();
		// "Search By": the third choice searches around the current location.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Spots.settle();
		ListView list = (ListView) search.findViewById(R.id.lv_search_list);
		assertEquals("Tokyo Shibuya / Variety discount\r\nDistance : 3.20 km", text(list.getAdapter().getView(1, null, list), R.id.tv_searchitem_comment));
	}

	/**
	 * setup() runs the activity through create, start, resume and visible, and Spots.settle()
	 * follows, so the rows the screen asks for on start are in place when the caller reads the
	 * list.
	 */
	private static Search search(Intent intent) throws InterruptedException {
		Search search = Robolectric.buildActivity(Search.class, intent).setup().get();
		Spots.settle();
		return search;
	}

	private static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/**
	 * Searching within one inflated row keeps ids that repeat in every row bound to that row.
	 */
	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}
}
