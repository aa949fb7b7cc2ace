/*
 * Tests PromotionSpotList as a banner opens it, for campaign 7 and for the unknown campaign 99. It
 * checks the spot order and row texts, the category filter and the sorts offered in popups, and
 * taps that open SmartWebview2. It also checks how that page routes its links. @Before places the
 * device in Tokyo, sets English and stores the essence query string, which reappears in the spot
 * page's URL. open() builds the list and calls waitFor until rows or the blank view appear. rows()
 * returns the spot numbers in the order shown, which most assertions compare.
 */
package com.seldafen.SmartBrand.donquijote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ListView;
import android.widget.TextView;

import com.seldafen.SmartBrand.donquijote.adapter.item.PromotionSpotItem;
import com.seldafen.SmartBrand.donquijote.map.PromotionSpotTravelMap;
import com.seldafen.SmartBrand.donquijote.map.util.FavoriteUtil;
import com.seldafen.SmartBrand.donquijote.map.util.MapIntentKey;
import com.seldafen.SmartBrand.donquijote.map.util.MapPreference;
import com.seldafen.SmartBrand.donquijote.util.HttpUtil;
import com.seldafen.SmartBrand.donquijote.util.SmartSingleton;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import webservice.WebServiceStub;

/** A banner's campaign (title_no 7 of the stand-in server): its spots, the category filter and the sorts, and a spot's page. */
@RunWith(RobolectricTestRunner.class)
public class PromotionSpotListTest {

	final Application app = RuntimeEnvironment.getApplication();

	@BeforeClass
	public static void server() {
		WebServiceStub.start();
	}

	@Before
	public void deviceAsTheSplashLeavesIt() {
		Location here = new Location(LocationManager.GPS_PROVIDER);
		here.setLatitude(35.69);
		here.setLongitude(139.70);
		// Set on the singleton rather than the LocationManager; the distances shown are measured
		// from this point.
		SmartSingleton.getInstance().setCurrentLocation(here);
		SmartSingleton.getInstance().setLanguage("en");
		MapPreference.setPreference(app, "essence", "url", "os=android&resolution=320x470&version=12&url_no=158");
	}

	/** The list as CustomBanner opens it for a banner's promotion_title_no, once the server's answer is shown. */
	public static PromotionSpotList open(String titleNo) throws InterruptedException {
		// The "no" extra carries the campaign number. FLAG_ACTIVITY_NEW_TASK is the flag needed
		// when starting from the application context.
		Intent banner = new Intent(RuntimeEnvironment.getApplication(), PromotionSpotList.class).putExtra("no", titleNo).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		PromotionSpotList list = Robolectric.buildActivity(PromotionSpotList.class, banner).setup().get();
		// Either outcome ends the wait: rows for a known campaign, or the blank view for one with
		// no spots.
		waitFor(() -> !rows(list).isEmpty() || list.findViewById(R.id.blank_linear).getVisibility() == View.VISIBLE);
		return list;
	}

	/** Lets the server's answers and the screens' delayed messages arrive, the clock going on as the test waits. */
	public static void waitFor(BooleanSupplier done) throws InterruptedException {
		// Runs up to 200 rounds of 50 ms. Each sleep gives background threads time, and idling for
		// 50 ms advances the clock so delayed messages due in that span run. On timeout it returns
		// silently and leaves the failure to the next assertion.
		for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
			Thread.sleep(50);
			ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
		}
	}

	/**
	 * Reads each adapter item's data_no in position order, which reflects the current filter and
	 * sort.
	 */
	static List<String> rows(PromotionSpotList list) {
		ListView lv = (ListView) list.findViewById(R.id.listView);
		List<String> numbers = new ArrayList<String>();
		for (int i = 0; i < lv.getAdapter().getCount(); i++)
			numbers.add(((PromotionSpotItem) lv.getAdapter().getItem(i)).getData_no());
		return numbers;
	}

	static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/** Taps a button of the popup that the filter or sort button just opened. */
	public static void tapInPopup(int id) {
		// Works on the popup shown last, so the filter or sort button must be clicked just before.
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id).performClick();
	}

	@Test
	public void bannerOpensTheCampaignsSpotsNearestFirstWithTheirBenefits() throws Exception {
		PromotionSpotList list = open("7");
		// Ordered nearest first from the point set in @Before.
		assertEquals(Arrays.asList("600001", "500001", "510001", "500003", "500006", "500009"), rows(list));
		assertEquals(app.getString(R.string.s4188) + " (6)", ((TextView) list.findViewById(R.id.tv_listtitle)).getText().toString());
		ListView lv = (ListView) list.findViewById(R.id.listView);
		View row = lv.getAdapter().getView(1, null, lv);
		assertEquals("Hoshimaru Shinjuku East", text(row, R.id.tv_name));
		assertEquals("Shopping > Discount store", text(row, R.id.tv_category));
		assertEquals("Tokyo Shinjuku", text(row, R.id.tv_city));
		// The distance label is followed by " : " and metres, here 428 m.
		assertEquals(app.getString(R.string.s2444) + " : 428 m", text(row, R.id.tv_distance));
		// The spot's two benefits are joined with no separator.
		assertEquals("Tax free (purchases of ¥5,000 or more)5% off (with a partner card)", text(row, R.id.tv_benefit));
	}

	@Test
	public void filteredSpotsStayFilteredWhenSortedAndTapsOpenTheShownSpot() throws Exception {
		shadowOf(app).checkActivities(true); // as a device, a screen the manifest doesn't name can't start
		PromotionSpotList list = open("7");
		list.findViewById(R.id.btn_filter).performClick();
		tapInPopup(R.id.button1); // Shopping
		tapInPopup(R.id.custom_btn_ok);
		// The Shopping filter keeps the four 50xxxx spots.
		assertEquals(Arrays.asList("500001", "500003", "500006", "500009"), rows(list));
		list.findViewById(R.id.btn_sort).performClick();
		tapInPopup(R.id.btn_sortname);
		// Sorting by name reorders only the filtered four.
		assertEquals(Arrays.asList("500003", "500009", "500006", "500001"), rows(list));
		// Item 0 of the sorted, filtered list is 500003, so the tap opens the spot shown there.
		shadowOf((ListView) list.findViewById(R.id.listView)).performItemClick(0);
		Intent detail = shadowOf(list).getNextStartedActivity();
		assertEquals(SmartWebview2.class.getName(), detail.getComponent().getClassName());
		assertEquals("500003", detail.getStringExtra("data_no"));
		// After the tap, the singleton holds only the tapped spot.
		assertEquals("500003", SmartSingleton.getInstance().getPromotionSpot().get(0).getData_no());
		list.findViewById(R.id.btn_sort).performClick();
		tapInPopup(R.id.btn_sortdistance);
		// The distance sort restores nearest first on the same filtered set.
		assertEquals(Arrays.asList("500001", "500003", "500006", "500009"), rows(list));
		list.findViewById(R.id.btn_map).performClick();
		Intent map = shadowOf(list).getNextStartedActivity();
		assertEquals(PromotionSpotTravelMap.class.getName(), map.getComponent().getClassName());
		assertEquals(Arrays.asList("4799"), map.getStringArrayListExtra("checked"));
		// The map button puts all six spots back in the singleton, not just the filtered four.
		assertEquals(6, SmartSingleton.getInstance().getPromotionSpot().size());
	}

	@Test
	public void aFilterMatchingNothingShowsAllAndAnUnknownCampaignShowsTheBlankView() throws Exception {
		PromotionSpotList list = open("7");
		list.findViewById(R.id.btn_filter).performClick();
		tapInPopup(R.id.button3); // Bar
		tapInPopup(R.id.custom_btn_ok);
		// Bar matches no spot, and the list falls back to all six rather than going empty.
		assertEquals(6, rows(list).size());
		PromotionSpotList none = open("99");
		assertEquals(View.VISIBLE, none.findViewById(R.id.blank_linear).getVisibility());
		assertEquals(View.GONE, none.findViewById(R.id.listView).getVisibility());
	}

	@Test
	public void categoriesTappedAndClosedWithoutOkAreNotPartOfTheNextFilter() throws Exception {
		PromotionSpotList list = open("7");
		list.findViewById(R.id.btn_filter).performClick();
		tapInPopup(R.id.button1); // Shopping
		// Closing without OK discards the Shopping tap, so the next filter holds Restaurant alone
		// and only 510001 remains.
		tapInPopup(R.id.btn_close);
		list.findViewById(R.id.btn_filter).performClick();
		tapInPopup(R.id.button2); // Restaurant
		tapInPopup(R.id.custom_btn_ok);
		assertEquals(Arrays.asList("510001"), rows(list));
	}

	@Test
	public void spotsPageIsLoadedAndItsLinksCallMapAndKeepTheFavourite() throws Exception {
		PromotionSpotList list = open("7");
		// Row 1 is spot 500001.
		shadowOf((ListView) list.findViewById(R.id.listView)).performItemClick(1);
		SmartWebview2 page = Robolectric.buildActivity(SmartWebview2.class, shadowOf(list).getNextStartedActivity()).setup().get();
		WebView web = (WebView) page.findViewById(R.id.wv_SmartWebviewActivity);
		String url = shadowOf(web).getLastLoadedUrl();
		// The URL is the essence query string followed by lang=en and the spot's data_name and
		// data_no.
		assertEquals("http://www.sample-maps.example/api/mobile/data_view.php?os=android&resolution=320x470&version=12&url_no=158&lang=en"
				+ "&data_name=poi&data_no=500001", url);
		// Robolectric's WebView shows no page, so the links of the served page go to the page's client as a tap would.
		List<String> links = new ArrayList<String>();
		// Fetches the served page itself through HttpUtil and collects each href value in document
		// order.
		Matcher href = Pattern.compile("href=\"([^\"]+)\"").matcher(new HttpUtil(null).getData(page, url, false, null));
		while (href.find())
			links.add(href.group(1));
		assertEquals(Arrays.asList("tel:03-5000-0001", "sms:03-5000-0001", "mailto:shop500001@mapservice.example",
				"geo:35.6925,139.7036,poi,500001", "fav:poi,500001"), links);
		WebViewClient client = shadowOf(web).getWebViewClient();
		// The client must handle the first three links: tel: through ACTION_DIAL, and sms: and
		// mailto: through ACTION_SENDTO, each keeping the link as its data.
		String[] actions = { Intent.ACTION_DIAL, Intent.ACTION_SENDTO, Intent.ACTION_SENDTO };
		for (int i = 0; i < 3; i++) {
			assertTrue(client.shouldOverrideUrlLoading(web, links.get(i)));
			Intent sent = shadowOf(page).getNextStartedActivity();
			assertEquals(actions[i], sent.getAction());
			assertEquals(links.get(i), sent.getDataString());
		}
		assertTrue(client.shouldOverrideUrlLoading(web, links.get(3)));
		Intent map = shadowOf(page).getNextStartedActivity();
		assertEquals(PromotionSpotTravelMap.class.getName(), map.getComponent().getClassName());
		// The geo link's latitude 35.6925 arrives as the integer 35692500, degrees times 10^6.
		assertEquals(35692500, map.getIntExtra(MapIntentKey.GeoPointLat.toString(), 0));
		assertEquals("500001", map.getStringExtra(MapIntentKey.OwnerNo.toString()));
		assertTrue(client.shouldOverrideUrlLoading(web, links.get(4)));
		// The fav: link stores the spot as a favourite, checked for type poi and number 500001.
		assertTrue(new FavoriteUtil().checkFavItem(page, "poi", "500001"));
	}
}
