/*
 * Tests the passport card screens reached from the main menu's fifth entry. These are
 * PassportCard's rows; PassportCardList's partner shops for a city, with its sort, filter, map and
 * offline paths; and PassportcardLocal's two-level region tree, which leads to CustomSeachList.
 * Each test starts from the state @Before sets, a stored "essence" URL and a last known GPS
 * position in Naha. The singleton's language is cleared afterwards. The helpers chain together:
 * card() opens the menu, picks English and opens the card. choose() checks a row's radio button
 * and then tap() taps the row, returning the started intent. shops() builds the list screen from
 * that intent and waits for its title.
 */
package com.seldafen.SmartBrand.donquijote;

import static com.seldafen.SmartBrand.donquijote.IntroTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.seldafen.SmartBrand.donquijote.map.GoogleMap;
import com.seldafen.SmartBrand.donquijote.map.util.MapPreference;
import com.seldafen.SmartBrand.donquijote.search.CustomSeachList;
import com.seldafen.SmartBrand.donquijote.search.adapter.item.BenefitItem;
import com.seldafen.SmartBrand.donquijote.travelspots.TravelSpotsFilter;
import com.seldafen.SmartBrand.donquijote.travelspots.item.TravelItem;
import com.seldafen.SmartBrand.donquijote.util.SmartSingleton;

import java.util.HashMap;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import webservice.WebServiceStub;

/** Menu item 5: the passport card's rows, a city's partner shops, and the region tree down to a region's shop list. */
@RunWith(RobolectricTestRunner.class)
public class PassportCardTest {

	/**
	 * The Robolectric application, used for preferences and system services.
	 */
	private final Application app = RuntimeEnvironment.getApplication();

	@BeforeClass
	public static void server() {
		WebServiceStub.start();
	}

	@Before
	public void startedAndAtNaha() {
		// What the splash stores before the menu opens, and a position at a partner shop in Naha.
		HashMap<String, String> essence = new HashMap<String, String>();
		essence.put("url", "os=android&resolution=480x800&version=1&url_no=158");
		MapPreference.setPreference(app, "essence", essence);
		Location here = new Location(LocationManager.GPS_PROVIDER);
		here.setLatitude(26.2125);
		here.setLongitude(127.6795);
		// Stored on the shadow LocationManager as the GPS last known location, so any screen that
		// asks gets Naha without a fix.
		shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
	}

	@After
	public void forgetLanguage() {
		// SmartSingleton outlives each test, so a language chosen in one test's card() would
		// otherwise carry into the next.
		SmartSingleton.getInstance().setLanguage(null);
	}

	@Test
	public void menuListsPartnerCitiesAndOnlyTheCheckedRowOpensItsScreen() throws Exception {
		PassportCard card = card();
		ListView rows = (ListView) card.findViewById(R.id.passportcardnew_listView);
		// Six rows: local search, the three options at rows 1 to 3 checked below, and two city
		// rows with their partner shop counts in parentheses.
		assertEquals(6, rows.getCount());
		assertEquals("Local search", rowText(rows, 0));
		assertEquals("Okinawa islands (2)", rowText(rows, 4));
		assertEquals("Hokkaido (0)", rowText(rows, 5));

		// Row 0 opens PassportcardLocal on a plain tap, with no radio button checked.
		assertEquals(PassportcardLocal.class.getName(), tap(card, 0).getComponent().getClassName());
		rows.performItemClick(null, 1, 1);
		// Tapping row 1 before checking its radio button starts nothing. The earlier tap's intent
		// was already consumed, so this null is not left over from it.
		assertNull(shadowOf(card).getNextStartedActivity());
		Intent all = choose(card, 1);
		assertEquals(BeachPlaceList.class.getName(), all.getComponent().getClassName());
		// Row 1 uses the key "CITY_CODE", while the city row below uses "city_code"; the two keys
		// differ only in case.
		assertEquals("3864:2412", all.getStringExtra("CITY_CODE"));
		// Row 2 asks the next screen to go to the current location through the GoToMYLOC flag.
		assertTrue(choose(card, 2).getBooleanExtra("GoToMYLOC", false));
		assertEquals(GoogleMap.class.getName(), choose(card, 3).getComponent().getClassName());
		Intent city = choose(card, 4);
		assertEquals("3864:2480", city.getStringExtra("city_code"));
		assertEquals("26.3344", city.getStringExtra("lat"));
		// City row 4 passes its code, its latitude and its zoom as strings.
		assertEquals("8", city.getStringExtra("zoom"));
	}

	@Test
	public void cityListShowsPartnerShopsWithBenefitsAndOpensHomepageAndMap() throws Exception {
		PassportCardList shops = shops(4);
		// The title shows shown/total counts, here 2 of 2 for the Okinawa islands row.
		assertEquals("Stores (2/2)", ((TextView) shops.findViewById(R.id.tv_travelspot_title)).getText().toString());
		ListView rows = (ListView) shops.findViewById(R.id.passportcard_listview);
		TravelItem first = (TravelItem) rows.getAdapter().getItem(0);
		assertEquals("Ryu Sea Spa Naha", first.getName());
		BenefitItem benefit = first.getPromotionArr().get(0).getmBenefitArr().get(0);
		// The benefit text is the value followed by the type, with no separator.
		assertEquals("15% off", benefit.getValue() + benefit.getType());
		String homepage = "http://www.mapservice.example/api/mobile/data_view.php?data_name=poi&data_no=510005";
		// The row shows the shop's homepage URL, and a tap on the row opens that same URL.
		assertEquals(homepage, ((TextView) rows.getAdapter().getView(0, null, rows).findViewById(R.id.item_url_tv)).getText().toString());

		rows.performItemClick(null, 0, 0);
		Intent browser = shadowOf(shops).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals(homepage, browser.getDataString());
		shops.findViewById(R.id.btn_travelspot_map).performClick();
		Intent map = shadowOf(shops).getNextStartedActivity();
		assertEquals(GoogleMap.class.getName(), map.getComponent().getClassName());
		assertEquals("3864:2480", map.getStringExtra("city_code"));
		// The map intent carries the city's code and its coordinates as strings.
		assertEquals("127.8056", map.getStringExtra("lng"));
	}

	@Test
	public void sortByNameAndFilterRadiusReloadTheCityList() throws Exception {
		PassportCardList shops = shops(4);
		ListView rows = (ListView) shops.findViewById(R.id.passportcard_listview);
		shops.findViewById(R.id.bt_sort_btn).performClick();
		// The latest dialog is the sort dialog the button just opened.
		Dialog sort = ShadowDialog.getLatestDialog();
		((RadioButton) sort.findViewById(R.id.rb_sort_byname)).setChecked(true);
		sort.findViewById(R.id.btn_sort_confirm).performClick();
		// The reload is asynchronous, so the test polls until the shop that sorts first by name
		// leads the list.
		waitFor(() -> ((TravelItem) rows.getAdapter().getItem(0)).getName().equals("Hoshimaru Naha Kokusai Street"));

		shops.findViewById(R.id.bt_filter_btn).performClick();
		// The filter screen is started for a result. Its intent is taken from the result queue and
		// replayed into a directly built TravelSpotsFilter.
		Intent asked = shadowOf(shops).getNextStartedActivityForResult().intent;
		TravelSpotsFilter filter = Robolectric.buildActivity(TravelSpotsFilter.class, asked).setup().get();
		filter.findViewById(R.id.travelspotsfilter_distance_select).performClick();
		ListView radii = (ListView) filter.findViewById(R.id.travelspotsfilter_listviews);
		// The radius at index 1 is checked on the row view the adapter builds. Then the radius
		// done button and the screen's done button are tapped, in that order.
		radii.getAdapter().getView(1, null, radii).findViewById(R.id.cb_box_km).performClick();
		filter.findViewById(R.id.bt_filter_done_km).performClick();
		filter.findViewById(R.id.bt_filter_done).performClick();
		// Separately built activities do not pass results to each other, so the filter's result
		// code and intent are handed back by hand.
		shadowOf(shops).receiveResult(asked, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
		TextView title = (TextView) shops.findViewById(R.id.tv_travelspot_title);
		// The chosen radius leaves one of the two shops, so the reload ends at 1/1.
		waitFor(() -> title.getText().toString().equals("Stores (1/1)"));
	}

	@Test
	public void cityWithoutPartnerShopsShowsEmptyListAndNoMap() throws Exception {
		PassportCardList shops = shops(5);
		// The Hokkaido row has no partner shops.
		assertEquals("Stores (0/0)", ((TextView) shops.findViewById(R.id.tv_travelspot_title)).getText().toString());
		// No list screen has filled the shared list yet, as on a fresh start.
		SmartSingleton.getInstance().setTravelList(null);
		shops.findViewById(R.id.btn_travelspot_map).performClick();
		// With no list to map, the map button starts nothing and shows toast s390 instead.
		assertNull(shadowOf(shops).getNextStartedActivity());
		assertEquals(shops.getString(R.string.s390), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void cityListOfflineShowsNetworkDialogThatCloses() throws Exception {
		Intent city = choose(card(), 4);
		// The network goes off after the card's rows have loaded and before the list screen is
		// built, so only the list's own fetch fails.
		IntroTest.offline();
		PassportCardList shops = Robolectric.buildActivity(PassportCardList.class, city).setup().get();
		// The network dialog appears asynchronously, hence the wait.
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(shops.getString(R.string.s2218), shadowOf(dialog).getMessage().toString());
		// The positive button closes the dialog. Idling the looper runs the queued work before
		// isFinishing is checked.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertTrue(shops.isFinishing());
	}

	@Test
	public void cityListOfflineMapButtonShowsNoShopsInsteadOfCrashing() throws Exception {
		Intent city = choose(card(), 4);
		IntroTest.offline();
		PassportCardList shops = Robolectric.buildActivity(PassportCardList.class, city).setup().get();
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		// The shared list is cleared so the map button meets no shops, as after a failed fetch.
		SmartSingleton.getInstance().setTravelList(null);
		shops.findViewById(R.id.btn_travelspot_map).performClick();
		assertNull(shadowOf(shops).getNextStartedActivity());
		assertEquals(shops.getString(R.string.s390), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void regionRowOpensRegionTreeWhoseRowsOpenTheirShopLists() throws Exception {
		// The card's row 0 intent is replayed into the region screen.
		PassportcardLocal regions = Robolectric.buildActivity(PassportcardLocal.class, tap(card(), 0)).setup().get();
		ListView one = (ListView) regions.findViewById(R.id.lv_levelone);
		// Five level-one rows are expected, with "All" first.
		waitFor(() -> one.getCount() == 5);
		assertEquals("All", areaText(one, 0));
		assertEquals("Tokyo", areaText(one, 1));
		// region() taps a row and returns the region path it passes. The "All" row carries the
		// parent path itself, while row 2 appends its own code.
		assertEquals("41575:41576", region(regions, one, 0));
		assertEquals("41575:41576:41580", region(regions, one, 2));

		// Unlike rows 0 and 2, which start a shop list at once, Tokyo at row 1 flips the view to
		// the second level.
		one.performItemClick(null, 1, 1);
		ViewFlipper levels = (ViewFlipper) regions.findViewById(R.id.localsearch_viewFlipper);
		assertEquals(1, levels.getDisplayedChild());
		ListView two = (ListView) regions.findViewById(R.id.lv_leveltwo);
		assertEquals("Asakusa & Ueno", areaText(two, 2));
		// Level two's row 0 carries Tokyo's own path. Row 2 appends 41579, as the leaf's
		// REGION_CODE shows.
		assertEquals("41575:41576:41577", region(regions, two, 0));
		two.performItemClick(null, 2, 2);
		Intent leaf = shadowOf(regions).getNextStartedActivity();
		assertEquals("41575:41576:41577:41579", leaf.getStringExtra("REGION_CODE"));
		CustomSeachList leafShops = Robolectric.buildActivity(CustomSeachList.class, leaf).setup().get();
		ListView found = (ListView) leafShops.findViewById(R.id.lv_TravelspotsItemActivity);
		// The adapter can still be null before the answer arrives, so it is checked before the
		// count.
		waitFor(() -> found.getAdapter() != null && found.getCount() == 2);
		assertEquals("Hoshimaru Asakusa", ((TravelItem) found.getAdapter().getItem(0)).getName());
		// The first back steps from level two to level one. A second back on level one finishes
		// the screen.
		regions.findViewById(R.id.btn_back).performClick();
		assertEquals(0, levels.getDisplayedChild());
		regions.findViewById(R.id.btn_back).performClick();
		assertTrue(regions.isFinishing());
	}

	/** Opens the passport card from the main menu (English) and waits for its rows. */
	private PassportCard card() throws Exception {
		SmartBrandLuncher menu = Robolectric.buildActivity(SmartBrandLuncher.class, new Intent(app, SmartBrandLuncher.class)).setup().get();
		// The menu shows a language dialog on creation. English is checked and confirmed with the
		// neutral button.
		AlertDialog language = ShadowAlertDialog.getLatestAlertDialog();
		((RadioButton) language.findViewById(R.id.rb_sa_en)).setChecked(true);
		language.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
		menu.findViewById(R.id.mainmenu5).performClick();
		// The fifth menu entry's intent is replayed into a new PassportCard.
		PassportCard card = Robolectric.buildActivity(PassportCard.class, shadowOf(menu).getNextStartedActivity()).setup().get();
		ListView rows = (ListView) card.findViewById(R.id.passportcardnew_listView);
		// The rows come from the server, so the adapter stays null until they arrive.
		waitFor(() -> rows.getAdapter() != null);
		return card;
	}

	/** Opens the card's city row and waits for its shop list. */
	private PassportCardList shops(int row) throws Exception {
		PassportCardList shops = Robolectric.buildActivity(PassportCardList.class, choose(card(), row)).setup().get();
		TextView title = (TextView) shops.findViewById(R.id.tv_travelspot_title);
		// An empty title means the list has not loaded yet.
		waitFor(() -> title.length() > 0);
		return shops;
	}

	private static String rowText(ListView rows, int position) {
		// Builds a fresh row view from the adapter, so its text can be read whether or not the row
		// is laid out.
		return ((TextView) rows.getAdapter().getView(position, null, rows).findViewById(R.id.passportcardnew_tv)).getText().toString();
	}

	private static String areaText(ListView rows, int position) {
		return ((TextView) rows.getAdapter().getView(position, null, rows).findViewById(R.id.localsearch_item_tv)).getText().toString();
	}

	/** Taps a region row and returns the region path of the shop list it opens. */
	private static String region(PassportcardLocal regions, ListView rows, int position) {
		rows.performItemClick(null, position, position);
		Intent list = shadowOf(regions).getNextStartedActivity();
		assertEquals(CustomSeachList.class.getName(), list.getComponent().getClassName());
		// Every region row opens CustomSeachList with the caller index INDEX_CALLER_BEACHPALCE; 0
		// would mean the extra is absent.
		assertEquals(SmartSingleton.INDEX_CALLER_BEACHPALCE, list.getIntExtra("CALLER", 0));
		return list.getStringExtra("REGION_CODE");
	}

	/** Checks the row's radio button, then taps the row. */
	private static Intent choose(PassportCard card, int position) {
		ListView rows = (ListView) card.findViewById(R.id.passportcardnew_listView);
		// The click lands on a row view built just for this call. The tap that follows decides
		// whether a screen starts.
		rows.getAdapter().getView(position, null, rows).findViewById(R.id.passportcard_radiobtn).performClick();
		return tap(card, position);
	}

	private static Intent tap(PassportCard card, int position) {
		((ListView) card.findViewById(R.id.passportcardnew_listView)).performItemClick(null, position, position);
		// Null when the tap started no activity.
		return shadowOf(card).getNextStartedActivity();
	}
}
