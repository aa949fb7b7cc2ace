/*
 * Robolectric tests that drive the promotion spot map screen, with every server request answered
 * by the stub web service. Each test reaches the map the way a user would, by chaining intents.
 * The first route is the campaign list's filter and map button. The second is a tapped list row,
 * the spot page, and a geo: URL handed to that page's WebViewClient. Each screen's next started
 * intent builds the next activity. Marker contents are read through markers() and info-window
 * fields through text(). Taps go through touch(), which sends a down/up pair to the MapView. The
 * Home button centres on the home coordinates that the @Before method stores in the appinfo
 * preferences.
 */
package com.seldafen.SmartBrand.donquijote.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapView;
import com.google.android.maps.Overlay;
import com.seldafen.SmartBrand.donquijote.PromotionSpotList;
import com.seldafen.SmartBrand.donquijote.PromotionSpotListTest;
import com.seldafen.SmartBrand.donquijote.R;
import com.seldafen.SmartBrand.donquijote.SmartWebview2;
import com.seldafen.SmartBrand.donquijote.map.util.MapPreference;
import com.seldafen.SmartBrand.donquijote.search.SearchNew;
import com.seldafen.SmartBrand.donquijote.util.SmartSingleton;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import webservice.WebServiceStub;

/** The promotion map from the list's map button or a spot page's geo: link, with the stand-in server's markers and info window. */
@RunWith(RobolectricTestRunner.class)
public class PromotionSpotTravelMapTest {

	/**
	 * Application context shared by the preference writes, the LocationManager shadow and the
	 * string lookups in the assertions.
	 */
	final Application app = RuntimeEnvironment.getApplication();

	@BeforeClass
	public static void server() {
		// Starts the stub web service once for the class, before any activity is built.
		WebServiceStub.start();
	}

	@Before
	public void deviceAsTheSplashLeavesIt() {
		// Reuses the list test's setup so the preferences and singleton values the splash would
		// leave are in place before each test.
		new PromotionSpotListTest().deviceAsTheSplashLeavesIt();
		// Home position: 35.6938 becomes the 35693800 E6 latitude that the Home assertion expects
		// for the map centre.
		MapPreference.setPreference(app, "appinfo", "lat", "35.6938");
		MapPreference.setPreference(app, "appinfo", "lng", "139.7034");
	}

	static PromotionSpotTravelMap open(Intent intent) {
		// setup() runs the activity through create, start and resume before the looper is idled.
		PromotionSpotTravelMap map = Robolectric.buildActivity(PromotionSpotTravelMap.class, intent).setup().get();
		// Advances the main looper by 2 seconds of virtual time, so posted and delayed work has
		// run before a test inspects the map.
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
		return map;
	}

	/** data_no of each spot marker on the map, bottom first. */
	static List<String> markers(MapView map) {
		List<String> numbers = new ArrayList<String>();
		for (Overlay o : map.getOverlays()) {
			if (o instanceof PromotionSpotTravelMap.MarkItemizedOverlay)
				numbers.add(((PromotionSpotTravelMap.MarkItemizedOverlay) o).createItem(0).getSnippet());
		}
		return numbers;
	}

	static void touch(MapView map, Point p) {
		// Both events share one down time. The up event follows 50 ms later at the same pixel, so
		// the map sees a tap rather than a drag.
		long t = SystemClock.uptimeMillis();
		map.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, p.x, p.y, 0));
		map.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, p.x, p.y, 0));
	}

	/**
	 * Throws if the id is not in the layout, so the waits below check findViewById for null before
	 * calling this.
	 */
	static String text(PromotionSpotTravelMap map, int id) {
		return ((TextView) map.findViewById(id)).getText().toString();
	}

	/** The map as a spot page's geo: link opens it, after the spot was tapped in the campaign list. */
	static PromotionSpotTravelMap openFromSpotPage() throws Exception {
		PromotionSpotList list = PromotionSpotListTest.open("7");
		shadowOf((android.widget.ListView) list.findViewById(R.id.listView)).performItemClick(1);
		SmartWebview2 page = Robolectric.buildActivity(SmartWebview2.class, shadowOf(list).getNextStartedActivity()).setup().get();
		WebView web = (WebView) page.findViewById(R.id.wv_SmartWebviewActivity);
		// The geo URL carries lat, lng, data_name and data_no. The later detail-request and marker
		// assertions see the same values: 35.6925, 139.7036, poi and 500001.
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "geo:35.6925,139.7036,poi,500001");
		// The intent the spot page starts for the geo URL is what opens the map.
		return open(shadowOf(page).getNextStartedActivity());
	}

	private static PromotionSpotTravelMap openShoppingMap() throws Exception {
		PromotionSpotList list = PromotionSpotListTest.open("7");
		// Opens the category filter popup, picks the Shopping button, confirms, and only then asks
		// for the map, so the map starts with Shopping checked.
		list.findViewById(R.id.btn_filter).performClick();
		PromotionSpotListTest.tapInPopup(R.id.button1); // Shopping
		PromotionSpotListTest.tapInPopup(R.id.custom_btn_ok);
		list.findViewById(R.id.btn_map).performClick();
		PromotionSpotTravelMap screen = open(shadowOf(list).getNextStartedActivity());
		return screen;
	}

	@Test
	public void checkedCategoriesDockTogglesAndTheHomeAreasMarkers() throws Exception {
		PromotionSpotTravelMap screen = openShoppingMap();
		MapView map = (MapView) screen.findViewById(R.id.mv_mapview);
		// With Shopping checked, the campaign's four shopping spots are the markers.
		assertEquals(Arrays.asList("500001", "500003", "500006", "500009"), markers(map));
		LinearLayout dock = (LinearLayout) screen.findViewById(R.id.ll_travelmap_docklayout);
		// Dock child 0 is Restaurants and child 1 is Shopping, as the clicks below rely on.
		assertEquals(14, dock.getChildCount());
		dock.getChildAt(1).findViewById(R.id.iv_travelmap_dock).performClick(); // Shopping off
		assertEquals(Arrays.asList(), markers(map));
		dock.getChildAt(0).findViewById(R.id.iv_travelmap_dock).performClick(); // Restaurants on
		assertEquals(Arrays.asList("510001"), markers(map));
		// Home asks map/json.php for the places of the dock's categories in view; they lie under the campaign's spots.
		screen.findViewById(R.id.rb_travelmap_home).performClick();
		// The centre is the stored home latitude: 35.6938 × 1E6 = 35693800.
		assertEquals(35693800, map.getMapCenter().getLatitudeE6());
		// The Home results arrive asynchronously, so the test waits until more than one marker is
		// present.
		PromotionSpotListTest.waitFor(() -> markers(map).size() > 1);
		assertEquals(Arrays.asList("510001", "510001"), markers(map));
	}

	@Test
	public void dockCategoryTurnedOffLeavesTheOtherSelectedCategorysSpotsAfterHome() throws Exception {
		PromotionSpotTravelMap screen = openShoppingMap();
		MapView map = (MapView) screen.findViewById(R.id.mv_mapview);
		LinearLayout dock = (LinearLayout) screen.findViewById(R.id.ll_travelmap_docklayout);
		// Same end state as the previous test, reached in the other order: Restaurants is switched
		// on before Shopping is switched off.
		dock.getChildAt(0).findViewById(R.id.iv_travelmap_dock).performClick(); // Restaurants on
		dock.getChildAt(1).findViewById(R.id.iv_travelmap_dock).performClick(); // Shopping off
		assertEquals(Arrays.asList("510001"), markers(map));
		screen.findViewById(R.id.rb_travelmap_home).performClick();
		PromotionSpotListTest.waitFor(() -> markers(map).size() > 1);
		assertEquals(Arrays.asList("510001", "510001"), markers(map));
	}

	@Test
	public void spotTappedWithLocationSwitchedOffStillShowsItsInfoWindow() throws Exception {
		PromotionSpotTravelMap screen = openFromSpotPage();
		LocationManager location = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
		// All three providers are switched off after the map is already open, so the tap must
		// produce the info window without any location.
		shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		shadowOf(location).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
		shadowOf(location).setProviderEnabled(LocationManager.PASSIVE_PROVIDER, false);
		MapView map = (MapView) screen.findViewById(R.id.mv_mapview);
		// The spot's E6 coordinates, 35.6925 and 139.7036 × 1E6, are projected to screen pixels.
		// The tap lands 2 pixels above that point.
		Point spot = map.getProjection().toPixels(new GeoPoint(35692500, 139703600), null);
		touch(map, new Point(spot.x, spot.y - 2));
		PromotionSpotListTest.waitFor(() -> screen.findViewById(R.id.tv_travelmap_infowin_name) != null && !text(screen, R.id.tv_travelmap_infowin_name).isEmpty());
		assertEquals("Hoshimaru Shinjuku East", text(screen, R.id.tv_travelmap_infowin_name));
	}

	@Test
	public void spotsInfoWindowCallsOpensItsPageRoutesAndCompass() throws Exception {
		PromotionSpotTravelMap screen = openFromSpotPage();
		MapView map = (MapView) screen.findViewById(R.id.mv_mapview);
		assertEquals(Arrays.asList("500001", "500001"), markers(map)); // the tapped spot's and the link's
		Point spot = map.getProjection().toPixels(new GeoPoint(35692500, 139703600), null);
		touch(map, new Point(spot.x, spot.y - 2));
		PromotionSpotListTest.waitFor(() -> screen.findViewById(R.id.tv_travelmap_infowin_name) != null && !text(screen, R.id.tv_travelmap_infowin_name).isEmpty());
		// The detail request starts with the parameters the splash stored.
		assertEquals(SmartSingleton.getInstance().detailUrl + "os=android&resolution=320x470&version=12&url_no=158&url_no=158&lang=en"
				+ "&data_name=poi&data_no=500001&lat=35.6925&lng=139.7036&format=json", screen.URL.toString());
		assertEquals("Hoshimaru Shinjuku East", text(screen, R.id.tv_travelmap_infowin_name));
		assertEquals("Shopping", text(screen, R.id.tv_travelmap_infowin_title));
		assertEquals("Tax free + 5% off", text(screen, R.id.travelmap_infowindow_promotionbenefit_tv));
		screen.findViewById(R.id.tv_travelmap_infowin_phone).performClick();
		// The phone field starts a tel: intent with the spot's number.
		assertEquals("tel:03-5000-0001", shadowOf(screen).getNextStartedActivity().getDataString());
		screen.findViewById(R.id.ll_travelmap_infowin_main).performClick();
		// The page URL is the detail URL with the url_no, lang, data and coordinate parameters,
		// but without the os, resolution and version prefix and without format=json.
		assertEquals(SmartSingleton.getInstance().detailUrl + "&url_no=158&lang=en&data_name=poi&data_no=500001&lat=35.6925&lng=139.7036",
				shadowOf(screen).getNextStartedActivity().getStringExtra("url"));
		screen.findViewById(R.id.btn_travelmap_infowin_destination).performClick();
		// Destination opens Route with CALLER 202 and Departure with 102, the same codes
		// RouteTest.open uses for the two fields.
		assertEquals(202, shadowOf(screen).getNextStartedActivity().getIntExtra("CALLER", 0));
		screen.findViewById(R.id.btn_travelmap_infowin_departure).performClick();
		Intent route = shadowOf(screen).getNextStartedActivity();
		assertEquals(Route.class.getName(), route.getComponent().getClassName());
		assertEquals(102, route.getIntExtra("CALLER", 0));
		// Departure also stores the spot's name and latitude under SearchGroupNm, which Route
		// reads when it starts.
		assertEquals("Hoshimaru Shinjuku East", MapPreference.getPreference(app, "SearchGroupNm").get("name"));
		assertEquals("35.6925", MapPreference.getPreference(app, "SearchGroupNm").get("Xpoint"));
		// The compass page, and the distance to the spot from the next fix.
		screen.findViewById(R.id.handle).performClick();
		// The handle flips the ViewFlipper from the map, child 0, to the compass page, child 1.
		PromotionSpotListTest.waitFor(() -> ((ViewFlipper) screen.findViewById(R.id.travelmap_viewFlipper)).getDisplayedChild() == 1);
		assertEquals(1, ((ViewFlipper) screen.findViewById(R.id.travelmap_viewFlipper)).getDisplayedChild());
		Location here = new Location(LocationManager.GPS_PROVIDER);
		here.setLatitude(35.6925);
		here.setLongitude(139.7086);
		// The fix is 0.005° east of the spot at the same latitude. At 35.69° that is about 0.005 ×
		// 111320 m × cos(35.69°) ≈ 452 m.
		shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
		ShadowLooper.idleMainLooper();
		assertEquals("452 m", text(screen, R.id.tv_distance_big));
	}

	@Test
	public void geoLinkOfASpotPageOpenedFromTheCampaignMapCentresOnThatSpotWithItsMarker() throws Exception {
		PromotionSpotList list = PromotionSpotListTest.open("7");
		// No category filter is applied here, so the campaign map shows all of the campaign's
		// spots.
		list.findViewById(R.id.btn_map).performClick();
		PromotionSpotTravelMap campaign = open(shadowOf(list).getNextStartedActivity());
		MapView all = (MapView) campaign.findViewById(R.id.mv_mapview);
		Point spot = all.getProjection().toPixels(new GeoPoint(35692500, 139703600), null);
		touch(all, new Point(spot.x, spot.y - 2));
		PromotionSpotListTest.waitFor(() -> campaign.findViewById(R.id.tv_travelmap_infowin_name) != null && !text(campaign, R.id.tv_travelmap_infowin_name).isEmpty());
		campaign.findViewById(R.id.ll_travelmap_infowin_main).performClick();
		SmartWebview2 page = Robolectric.buildActivity(SmartWebview2.class, shadowOf(campaign).getNextStartedActivity()).setup().get();
		WebView web = (WebView) page.findViewById(R.id.wv_SmartWebviewActivity);
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "geo:35.6925,139.7036,poi,500001");
		MapView map = (MapView) open(shadowOf(page).getNextStartedActivity()).findViewById(R.id.mv_mapview);
		// The new map centres on the geo link's point, 35.6925 and 139.7036 in E6 form.
		assertEquals(35692500, map.getMapCenter().getLatitudeE6());
		assertEquals(139703600, map.getMapCenter().getLongitudeE6());
		// Seven markers in overlay order, the last being the geo link's spot 500001.
		assertEquals(Arrays.asList("600001", "500001", "510001", "500003", "500006", "500009", "500001"), markers(map));
	}

	@Test
	public void searchBoxSatelliteAndStreetViewFromCloseUp() throws Exception {
		PromotionSpotTravelMap screen = openFromSpotPage();
		MapView map = (MapView) screen.findViewById(R.id.mv_mapview);
		EditText search = (EditText) screen.findViewById(R.id.et_travelmap_searchEdt);
		search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		// An empty keyword only shows the s82 toast and starts nothing.
		assertEquals(app.getString(R.string.s82), ShadowToast.getTextOfLatestToast());
		search.setText("Hoshimaru");
		search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		Intent found = shadowOf(screen).getNextStartedActivity();
		assertEquals(SearchNew.class.getName(), found.getComponent().getClassName());
		// A non-empty keyword starts SearchNew with the typed text as its keyword extra.
		assertEquals("Hoshimaru", found.getStringExtra("keyword"));
		screen.findViewById(R.id.btn_travelmap_satellite).performClick();
		assertTrue(map.isSatellite());
		screen.findViewById(R.id.btn_travelmap_streetview).performClick();
		// Street view mode first shows the s2587 toast. The next tap on the map, at its centre,
		// then starts a google.streetview intent whose cbll latitude begins with 35.69.
		assertEquals(app.getString(R.string.s2587), ShadowToast.getTextOfLatestToast());
		touch(map, new Point(map.getWidth() / 2, map.getHeight() / 2));
		Intent street = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, street.getAction());
		assertTrue(street.getDataString(), street.getDataString().startsWith("google.streetview:cbll=35.69"));
		// Zooms out one step at a time until the zoom level is below 14. A tap at that distance
		// gets the s2588 toast instead of a street view intent.
		while (map.getZoomLevel() >= 14)
			screen.findViewById(R.id.btn_travelmap_zoomout).performClick();
		touch(map, new Point(20, 20));
		assertEquals(app.getString(R.string.s2588), ShadowToast.getTextOfLatestToast());
	}
}
