/*
 * Exercises the main map screen, GoogleMap, reached from the menu, from a shop list, from a detail
 * page's geo: link and from the taxi page. The shared helpers repeat the app's first-run download
 * and English choice (menu), open the map and wait for its marker request (open, loaded), fake
 * location fixes, drags and taps, and read the map centre and markers as strings. settle is the
 * common wait: it runs the main looper forward while background requests finish and fails the test
 * if its condition never holds. reset puts back the language and the icon folder path that menu
 * changes in the shared singleton.
 */
package com.seldafen.SmartBrand.donquijote.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapView;
import com.google.android.maps.Overlay;
import com.seldafen.SmartBrand.donquijote.Intro;
import com.seldafen.SmartBrand.donquijote.Language;
import com.seldafen.SmartBrand.donquijote.R;
import com.seldafen.SmartBrand.donquijote.ShowTaxiPage;
import com.seldafen.SmartBrand.donquijote.SmartBrandLuncher;
import com.seldafen.SmartBrand.donquijote.SmartWebview;
import com.seldafen.SmartBrand.donquijote.map.util.CustomOverlayItem;
import com.seldafen.SmartBrand.donquijote.map.util.MapPreference;
import com.seldafen.SmartBrand.donquijote.search.CustomSeachList;
import com.seldafen.SmartBrand.donquijote.util.HttpUtil;
import com.seldafen.SmartBrand.donquijote.util.SmartSingleton;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import webservice.WebServiceStub;

/** The main map: from the menu, a shop list and a detail page's geo: link; viewport markers, dock, info window. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class GoogleMapTest {

	final Application app = RuntimeEnvironment.getApplication();
	/**
	 * Taken when the test object is made, before menu() points the singleton at the app's data
	 * folder, so reset can put the earlier path back.
	 */
	final String icons = SmartSingleton.deviceZipFolderPath;

	@BeforeClass
	public static void server() {
		// Once for the whole class; every test needs the server's answers.
		WebServiceStub.start();
	}

	@After
	public void reset() {
		SmartSingleton.getInstance().setLanguage(null);
		SmartSingleton.deviceZipFolderPath = icons;
	}

	@Test
	public void menuMapLoadsViewportMarkersAndFollowsPanZoomAndMyLocation() throws Exception {
		GoogleMap map = fromMenu();
		MapView view = map.findViewById(R.id.mv_mapview);
		// at() gives the centre in microdegrees with the zoom level.
		assertEquals("38582526,136362305 z6", at(view));
		List<String> japan = markers(map);
		// The marker list is the failure message, so a mismatch shows what was loaded.
		assertTrue(japan.toString(), japan.containsAll(Arrays.asList("poi:500001", "poi:500006", "hotel:600001")) && !japan.contains("poi:500009"));

		// Dragging 300 px to the left from (360, 600) pans the map, and the new viewport is
		// loaded.
		touch(view, 360, 600, -300, 0);
		loaded(map);
		assertTrue(markers(map).contains("poi:500001") && !markers(map).contains("poi:500006"));
		map.findViewById(R.id.btn_travelmap_zoomout).performClick();
		loaded(map);
		// One zoom-out step takes the level from 6 to 5.
		assertEquals(5, view.getZoomLevel());
		assertTrue(markers(map).contains("poi:500006"));

		locate(26.2125, 127.6795);
		map.findViewById(R.id.rb_travelmap_myloc).performClick();
		// The my-location button centres on the last fix and zooms to 15; that zoom is the sign
		// the move is done.
		settle(() -> view.getZoomLevel() == 15);
		loaded(map);
		// The centre is the fix from locate, times one million.
		assertEquals("26212500,127679500 z15", at(view));
		assertEquals(Arrays.asList("poi:500009", "poi:510005", "poi:800003"), markers(map));
		// The marker's point is projected to screen pixels so the tap lands on it.
		Point park = view.getProjection().toPixels(new GeoPoint(26220500, 127671000), null);
		touch(view, park.x, park.y, 0, 0);
		TextView name = map.findViewById(R.id.tv_travelmap_infowin_name);
		settle(() -> name.isShown() && name.getText().length() > 0);
		assertEquals("Naha Seaside Park", name.getText().toString());
		// This marker's phone line shows the app's s449 string, not a number.
		assertEquals(map.getString(R.string.s449), text(map, R.id.tv_travelmap_infowin_phone));

		map.findViewById(R.id.btn_travelmap_satellite).performClick();
		assertTrue(view.isSatellite());
	}

	@Test
	public void dockCategoriesFilterMarkersUntilTappedAgain() throws Exception {
		GoogleMap map = fromMenu();
		List<String> all = markers(map);
		ViewGroup dock = map.findViewById(R.id.ll_travelmap_docklayout);
		// The second dock item is the shopping category; its icon comes from the first-run files.
		ImageView shopping = dock.getChildAt(1).findViewById(R.id.iv_travelmap_dock);
		assertNotNull(((BitmapDrawable) shopping.getDrawable()).getBitmap());
		assertEquals("Shopping", ((TextView) dock.getChildAt(1).findViewById(R.id.tv_travelmap_dock)).getText().toString());

		// A first-level row: kimono & crafts.
		ExpandableListView rows = categories(map, shopping, "Shopping");
		// Checking one row and pressing done limits the markers to that category.
		rows.getChildAt(2).findViewById(R.id.iv_travelmap_check).performClick();
		map.findViewById(R.id.btn_categorylist_done).performClick();
		loaded(map);
		assertEquals(Arrays.asList("poi:510003"), markers(map));
		// Tapping the same dock icon again drops the filter, bringing back every earlier marker.
		shopping.performClick();
		loaded(map);
		assertEquals(all, markers(map));

		// A second-level row: duty-free corners of the discount stores.
		rows = categories(map, shopping, "Shopping");
		// Expanding group 1 adds its children as rows; idling lets the list lay them out before
		// child 4 is read.
		rows.expandGroup(1);
		ShadowLooper.idleMainLooper();
		rows.getChildAt(4).findViewById(R.id.iv_travelmap_check).performClick();
		map.findViewById(R.id.btn_categorylist_done).performClick();
		loaded(map);
		assertEquals(Arrays.asList("poi:500003", "poi:500006"), markers(map));

		// Cancel drops the panel and leaves the other categories as they were.
		rows = categories(map, (ImageView) dock.getChildAt(0).findViewById(R.id.iv_travelmap_dock), "Restaurants");
		rows.getChildAt(0).findViewById(R.id.iv_travelmap_check).performClick();
		map.findViewById(R.id.btn_categorylist_cancel).performClick();
		loaded(map);
		// Cancel removes the panel from the map's main layout and leaves the shopping filter in
		// force.
		assertEquals(0, ((ViewGroup) map.findViewById(R.id.rl_travelmap_main)).getChildCount());
		assertEquals(Arrays.asList("poi:500003", "poi:500006"), markers(map));
	}

	@Test
	public void cityListMapShowsTheListedShopsAndAllRegionsListTheViewport() throws Exception {
		// The list needs the first-run files and the English language that menu() sets up.
		menu();
		GoogleMap map = open(mapOfList(new Intent().putExtra("CALLER", 10).putExtra("LIST_TYPE", 2).putExtra("CITY_CODE", "2412:2413")));
		assertEquals(3, SmartSingleton.getInstance().getTravelList().size());
		// Compared as sets: the markers' order is not part of the check.
		assertEquals(new HashSet<String>(Arrays.asList("poi:500001", "poi:500002", "poi:500003")), new HashSet<String>(markers(map)));

		map = open(mapOfList(new Intent().putExtra("CALLER", 10).putExtra("LIST_TYPE", 1).putExtra("REGION_CODE", "41463:41464").putExtra("TOTALTYPE", 1)));
		// For the all-regions list the map shows what lies in its viewport, so only some markers
		// are required.
		assertTrue(markers(map).containsAll(Arrays.asList("poi:500001", "poi:500006", "hotel:600001")));
	}

	/** Opens a shop list as the search dialog does, waits for its rows and taps its map button. */
	static Intent mapOfList(Intent intent) throws Exception {
		// Cleared first so that the wait below ends only on this list's own rows.
		SmartSingleton.getInstance().setTravelList(null);
		// setClass changes the caller's Intent and returns it, so the extras given by the caller
		// are kept.
		CustomSeachList list = Robolectric.buildActivity(CustomSeachList.class, intent.setClass(RuntimeEnvironment.getApplication(), CustomSeachList.class)).setup().get();
		settle(() -> SmartSingleton.getInstance().getTravelList() != null);
		list.findViewById(R.id.btn_travelspot_map).performClick();
		// The map Intent is returned without being started; the caller builds the map from it.
		return shadowOf(list).getNextStartedActivity();
	}

	@Test
	public void geoLinkOpensPlaceWithInfoWindowCallDetailRouteCompassAndStreetView() throws Exception {
		menu();
		// The detail page URL is built from detailUrl, the stored essence query and the shop's
		// parameters.
		String page = SmartSingleton.getInstance().detailUrl + app.getSharedPreferences("essence", 0).getString("url", "") + "&lang=en&data_name=poi&data_no=500001";
		SmartWebview web = Robolectric.buildActivity(SmartWebview.class, new Intent(app, SmartWebview.class).putExtra("url", page)).setup().get();
		// The page HTML is fetched again to find its geo: link; the pattern runs up to the closing
		// quote of the attribute.
		Matcher geo = Pattern.compile("geo:[^\"]+").matcher(new HttpUtil(null).getData(app, page, false, null));
		assertTrue(geo.find());
		WebView webView = web.findViewById(R.id.wv_SmartWebviewActivity);
		// Passing the link to the WebViewClient acts as a tap on it and makes SmartWebview start
		// the map.
		shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, geo.group());
		GoogleMap map = Robolectric.buildActivity(GoogleMap.class, shadowOf(web).getNextStartedActivity()).setup().get();
		TextView name = map.findViewById(R.id.tv_travelmap_infowin_name);
		settle(() -> name.getText().length() > 0);
		MapView view = map.findViewById(R.id.mv_mapview);
		assertEquals("35692500,139703600 z15", at(view));
		assertEquals("Hoshimaru Shinjuku East", name.getText().toString());
		// The distance line depends on the current location, so only its shape is checked.
		assertTrue(text(map, R.id.tv_travelmap_infowin_info).matches("Tokyo>Shinjuku\n[0-9.]+ km"));

		map.findViewById(R.id.btn_travelmap_infowin_phone_btn).performClick();
		Intent dial = shadowOf(map).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:03-5000-0001", dial.getDataString());
		map.findViewById(R.id.ll_travelmap_infowin_main).performClick();
		assertTrue(shadowOf(map).getNextStartedActivity().getStringExtra("url").contains("&data_name=poi&data_no=500001"));
		map.findViewById(R.id.btn_travelmap_infowin_departure).performClick();
		assertEquals(102, shadowOf(map).getNextStartedActivity().getIntExtra("CALLER", 0));
		// 35.6925 is the shop's latitude, the same value as the centre 35692500 in microdegrees.
		assertEquals("35.6925", app.getSharedPreferences("SearchGroupNm", 0).getString("Xpoint", null));

		map.findViewById(R.id.handle).performClick();
		// The handle flips the panel to its second child; the flip runs on the looper, hence the
		// wait.
		settle(() -> ((ViewFlipper) map.findViewById(R.id.travelmap_viewFlipper)).getDisplayedChild() == 1);
		locate(26.2125, 127.6795);
		// After the fix from locate, the panel shows the distance from there to the shop, in km
		// with a thousands separator.
		assertEquals("1,554Km", text(map, R.id.tv_distance_big));
		map.findViewById(R.id.content).performClick();
		settle(() -> ((ViewFlipper) map.findViewById(R.id.travelmap_viewFlipper)).getDisplayedChild() == 0);

		// The street view button first shows the s2587 toast; the tap on the map that follows
		// starts the street view Intent.
		map.findViewById(R.id.btn_travelmap_streetview).performClick();
		assertEquals(map.getString(R.string.s2587), ShadowToast.getTextOfLatestToast());
		touch(view, 360, 600, 0, 0);
		Intent street = shadowOf(map).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, street.getAction());
		// The cbll value starts with the coordinates of the map centre checked above.
		assertTrue(street.getDataString(), street.getDataString().startsWith("google.streetview:cbll=35.6925,139.7036&"));
	}

	@Test
	public void taxiPageMapCentresOnTheShopWithItsMarker() throws Exception {
		menu();
		// The taxi page is reached as the app does it, through the Language screen's taxi button.
		Language language = Robolectric.buildActivity(Language.class).setup().get();
		language.findViewById(R.id.bt_Language_taxi).performClick();
		ShowTaxiPage taxi = Robolectric.buildActivity(ShowTaxiPage.class, shadowOf(language).getNextStartedActivity()).setup().get();
		taxi.findViewById(R.id.taxi_map).performClick();
		GoogleMap map = Robolectric.buildActivity(GoogleMap.class, shadowOf(taxi).getNextStartedActivity()).setup().get();
		HashMap<String, String> shop = MapPreference.getPreference(app, "appinfo");
		MapView view = map.findViewById(R.id.mv_mapview);
		// The int casts truncate, matching how the map stores its centre in microdegrees.
		assertEquals((int) (Double.parseDouble(shop.get("lat")) * 1E6) + "," + (int) (Double.parseDouble(shop.get("lng")) * 1E6) + " z15", at(view));
		// The first MarkItemizedOverlay holds the shop's marker, placed at the centre.
		GeoPoint marker = ((GoogleMap.MarkItemizedOverlay) view.getOverlays().stream().filter(o -> o instanceof GoogleMap.MarkItemizedOverlay).findFirst().get()).createItem(0).getPoint();
		assertEquals(at(view), marker.getLatitudeE6() + "," + marker.getLongitudeE6() + " z15");
	}

	/** Taps a dock icon and returns the rows of the category panel it opens. */
	static ExpandableListView categories(GoogleMap map, ImageView icon, String title) {
		icon.performClick();
		// Idling lets the panel inflate before its title is read.
		ShadowLooper.idleMainLooper();
		assertEquals(title, text(map, R.id.tv_categorylist_title));
		return map.findViewById(R.id.exlist_categorylist_main);
	}

	/** The map as the menu's item 6 opens it. */
	static GoogleMap fromMenu() throws Exception {
		SmartBrandLuncher menu = menu();
		// The menu only records the Intent; open builds the map from it and waits for its markers.
		menu.findViewById(R.id.mainmenu6).performClick();
		return open(shadowOf(menu).getNextStartedActivity());
	}

	/** The first-run download (category files and icons) as the splash does it, then the menu in English. */
	static SmartBrandLuncher menu() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// The first-run files and icons go into the app's data folder; reset puts the earlier path
		// back after the test.
		SmartSingleton.deviceZipFolderPath = app.getDataDir() + "/";
		// The package's launch Intent opens the splash as a launcher tap would.
		Intro intro = Robolectric.buildActivity(Intro.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
		settle(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		View splash = intro.findViewById(R.id.iv_sflash);
		// The splash is ready once it listens for taps and the English map category file has been
		// written.
		settle(() -> shadowOf(splash).getOnClickListener() != null && intro.getFileStreamPath("travelmap_en.txt").exists());
		splash.performClick();
		// Tapping the splash starts the menu, which shows the language dialog at once.
		SmartBrandLuncher menu = Robolectric.buildActivity(SmartBrandLuncher.class, shadowOf(intro).getNextStartedActivity()).setup().get();
		AlertDialog language = ShadowAlertDialog.getLatestAlertDialog();
		((RadioButton) language.findViewById(R.id.rb_sa_en)).setChecked(true);
		// The neutral button confirms the English choice.
		language.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
		ShadowLooper.idleMainLooper();
		return menu;
	}

	public static GoogleMap open(Intent intent) throws Exception {
		GoogleMap map = Robolectric.buildActivity(GoogleMap.class, intent).setup().get();
		loaded(map);
		return map;
	}

	/** Waits for the marker request the map sends a second after a change. */
	static void loaded(GoogleMap map) throws Exception {
		// Moving the looper clock one second lets the delayed marker request go out; the progress
		// bar going away marks its answer.
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		settle(() -> map.findViewById(R.id.travelmap_progressbarlinear).getVisibility() == View.GONE);
	}

	/** A position fix from every provider. */
	static void locate(double lat, double lng) {
		LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
		// A fix from every provider reaches the map whichever provider it listens to.
		for (String provider : locations.getAllProviders()) {
			Location fix = new Location(provider);
			fix.setLatitude(lat);
			fix.setLongitude(lng);
			shadowOf(locations).simulateLocation(fix);
		}
		// Idling delivers the location callbacks on the main thread.
		ShadowLooper.idleMainLooper();
	}

	static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	static String at(MapView view) {
		// Centre latitude and longitude in microdegrees, then "z" and the zoom level.
		return view.getMapCenter().getLatitudeE6() + "," + view.getMapCenter().getLongitudeE6() + " z" + view.getZoomLevel();
	}

	/** "data_name:data_no" of every marker on the map. */
	public static List<String> markers(GoogleMap map) {
		List<String> names = new ArrayList<String>();
		for (Overlay overlay : ((MapView) map.findViewById(R.id.mv_mapview)).getOverlays()) {
			// Only the marker overlays count; other overlays on the map are skipped.
			if (overlay instanceof GoogleMap.MarkItemizedOverlay) {
				// Only item 0 of each overlay is read, so each marker overlay is taken to hold one
				// marker: title is data_name, snippet is data_no.
				CustomOverlayItem item = ((GoogleMap.MarkItemizedOverlay) overlay).createItem(0);
				names.add(item.getTitle() + ":" + item.getSnippet());
			}
		}
		return names;
	}

	/** A finger down at x, y that moves by dx, dy and lifts: a tap when both are 0. */
	static void touch(MapView view, int x, int y, int dx, int dy) {
		long now = SystemClock.uptimeMillis();
		// All three events share one timestamp; the move and the lift use the shifted point, so a
		// zero shift is a tap in place.
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, x + dx, y + dy, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
	}

	/** Runs the main looper, its clock going forward, while background requests finish. */
	static void settle(BooleanSupplier done) throws InterruptedException {
		// Up to 200 rounds of a 50 ms sleep for background threads plus 100 ms of looper time:
		// about 10 s of real time and 20 s of looper time.
		for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
			Thread.sleep(50);
			ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
		}
		// Fails the test if the condition still does not hold once the rounds run out.
		assertTrue(done.getAsBoolean());
	}
}
