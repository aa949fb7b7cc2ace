/*
 * Robolectric tests for Route, the departure and destination form, and RouteMap, the map point
 * picker. storeSearchPoint writes SearchGroupNm as a map info window or SearchNew would. Route
 * opened with CALLER 102 or 202 copies that point into the departure or the destination. Searches
 * and voice input go out as activity results and come back through receiveResult, after which
 * Route rereads SearchGroupNm. RouteMap returns to Route by starting it with CALLER 401 or 402 and
 * finishing itself. My location comes from the shadow LocationManager, either as a last known GPS
 * fix or as a simulated update.
 */
package com.seldafen.SmartBrand.donquijote.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.speech.RecognizerIntent;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.maps.MapView;
import com.seldafen.SmartBrand.donquijote.R;
import com.seldafen.SmartBrand.donquijote.map.util.MapPreference;
import com.seldafen.SmartBrand.donquijote.search.SearchNew;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Route and RouteMap: the points from a map's info window, a search, the voice, my location or a map pick; swap; mode. */
@RunWith(RobolectricTestRunner.class)
public class RouteTest {

	/**
	 * Application context for preferences, the LocationManager shadow and string lookups.
	 */
	final Application app = RuntimeEnvironment.getApplication();

	/** What a map's info window (GoogleMap.setRoutePref) and SearchNew store before Route runs. */
	static void storeSearchPoint(String lat, String lng, String name) {
		// Writes five keys under SearchGroupNm: Xpoint is the latitude and Ypoint the longitude,
		// with ownm and owno fixed.
		for (String[] kv : new String[][] { { "Xpoint", lat }, { "Ypoint", lng }, { "name", name }, { "ownm", "place" }, { "owno", "7" } })
			MapPreference.setPreference(RuntimeEnvironment.getApplication(), "SearchGroupNm", kv[0], kv[1]);
	}

	/** Route as the info window's Departure (102) or Destination (202) button opens it. */
	static Route open(int caller) {
		// CALLER 202 fills the destination and leaves the departure empty. 102 fills the
		// departure.
		return Robolectric.buildActivity(Route.class, new Intent(RuntimeEnvironment.getApplication(), Route.class).putExtra("CALLER", caller)).setup().get();
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** Lets background work (AsyncTask, threads) finish and its results reach the main looper. */
	static void waitFor(BooleanSupplier done) throws InterruptedException {
		// Sleeps up to 200 × 50 ms, about 10 seconds, so background threads can run, and idles the
		// main looper each round so their posted results are delivered. It returns silently on
		// timeout.
		for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
			Thread.sleep(50);
			ShadowLooper.idleMainLooper();
		}
	}

	static Location fix(double lat, double lng) {
		Location here = new Location(LocationManager.GPS_PROVIDER);
		here.setLatitude(lat);
		here.setLongitude(lng);
		return here;
	}

	void myLocation(double lat, double lng) {
		// Sets only the last known GPS fix, which is what the current-location buttons read in
		// these tests.
		shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix(lat, lng));
	}

	@Test
	public void destinationFromMapDepartureFromMyLocationWalking() throws Exception {
		storeSearchPoint("35.66", "139.7", "Harbor Shop");
		Route route = open(202);
		assertEquals("Harbor Shop", text(route, R.id.et_route_destination));
		assertEquals("", text(route, R.id.et_route_departure));
		myLocation(35.5, 139.75);
		// The current-location tap sets the departure text to s2086 once the fix is resolved in
		// the background. It also stores the fix's latitude, 35.5, under StartGroupNm.
		route.findViewById(R.id.tv_route_current_departure).performClick();
		waitFor(() -> !text(route, R.id.et_route_departure).isEmpty());
		assertEquals(app.getString(R.string.s2086), text(route, R.id.et_route_departure));
		assertEquals("35.5", MapPreference.getPreference(app, "StartGroupNm").get("Xpoint"));
		route.findViewById(R.id.ll_route_walking).performClick();
		route.findViewById(R.id.btn_route_search).performClick();
		Intent next = shadowOf(route).getNextStartedActivity();
		assertEquals(RouteInfo.class.getName(), next.getComponent().getClassName());
		assertEquals("walking", next.getStringExtra("mode"));
	}

	@Test
	public void departureFromSearchResultThenSwap() {
		storeSearchPoint("35.66", "139.7", "Harbor Shop");
		Route route = open(202);
		((EditText) route.findViewById(R.id.et_route_departure)).setText("station");
		// The search button sends the typed keyword to SearchNew for a result, with route=true.
		route.findViewById(R.id.ib_route_departure).performClick();
		IntentForResult search = shadowOf(route).getNextStartedActivityForResult();
		assertEquals(SearchNew.class.getName(), search.intent.getComponent().getClassName());
		assertEquals("station", search.intent.getStringExtra("keyword"));
		assertTrue(search.intent.getBooleanExtra("route", false));
		// SearchNew in route mode stores the picked row as the search point and returns RESULT_OK.
		storeSearchPoint("35.69", "139.77", "Station Square");
		// On RESULT_OK Route rereads SearchGroupNm into the departure and leaves the destination
		// as it was.
		shadowOf(route).receiveResult(search.intent, Activity.RESULT_OK, null);
		assertEquals("Station Square", text(route, R.id.et_route_departure));
		assertEquals("Harbor Shop", text(route, R.id.et_route_destination));
		// Swapping exchanges both the field texts and the stored points: EndGroupNm now holds
		// Station Square's 35.69.
		route.findViewById(R.id.btn_route_switch).performClick();
		assertEquals("Harbor Shop", text(route, R.id.et_route_departure));
		assertEquals("Station Square", text(route, R.id.et_route_destination));
		assertEquals("35.69", MapPreference.getPreference(app, "EndGroupNm").get("Xpoint"));
	}

	@Test
	public void spokenWordIsSearchedForTheDestination() {
		storeSearchPoint("35.66", "139.7", "Harbor Shop");
		Route route = open(102);
		route.findViewById(R.id.ib_route_voice_destination).performClick();
		IntentForResult voice = shadowOf(route).getNextStartedActivityForResult();
		assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, voice.intent.getAction());
		// Two recognised phrases lead Route to offer a choice dialog. Item 0, "harbor", becomes
		// the keyword of a SearchNew request for the destination.
		shadowOf(route).receiveResult(voice.intent, Activity.RESULT_OK,
				new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<String>(Arrays.asList("harbor", "arbor"))));
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		IntentForResult search = shadowOf(route).getNextStartedActivityForResult();
		assertEquals("harbor", search.intent.getStringExtra("keyword"));
		storeSearchPoint("35.69", "139.77", "Arbor Park");
		shadowOf(route).receiveResult(search.intent, Activity.RESULT_OK, null);
		// The departure still holds the point from opening with 102. Only the destination takes
		// the searched point.
		assertEquals("Harbor Shop", text(route, R.id.et_route_departure));
		assertEquals("Arbor Park", text(route, R.id.et_route_destination));
	}

	@Test
	public void missingPointOrKeywordOnlyShowsAToast() {
		storeSearchPoint("35.66", "139.7", "Harbor Shop");
		Route route = open(102);
		// With only the departure set, searching shows the s2496 toast. An empty destination
		// keyword shows s82. Neither starts an activity.
		route.findViewById(R.id.btn_route_search).performClick();
		assertEquals(app.getString(R.string.s2496), ShadowToast.getTextOfLatestToast());
		route.findViewById(R.id.ib_route_destination).performClick();
		assertEquals(app.getString(R.string.s82), ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(route).getNextStartedActivity());
	}

	@Test
	public void myLocationPickedCloseUpOnTheMapBecomesTheDestination() throws Exception {
		// The home position, as Intro stores the service's app info.
		MapPreference.setPreference(app, "appinfo", "lat", "35.25");
		MapPreference.setPreference(app, "appinfo", "lng", "139.5");
		myLocation(35.5, 139.75);
		storeSearchPoint("35.66", "139.7", "Harbor Shop");
		Route route = open(102);
		// The map-pick link finishes Route and starts RouteMap in its place.
		route.findViewById(R.id.tv_route_routemap_destination).performClick();
		assertTrue(route.isFinishing());
		RouteMap pick = Robolectric.buildActivity(RouteMap.class, shadowOf(route).getNextStartedActivity()).setup().get();
		MapView map = (MapView) pick.findViewById(R.id.mv_mapview);
		// The map starts on the home position, 35.25 × 1E6, not on my location.
		assertEquals(35250000, map.getMapCenter().getLatitudeE6());
		// After one zoom-out step, confirming shows the s2535 toast and starts nothing.
		pick.findViewById(R.id.distance_result_zoom_minus).performClick();
		pick.findViewById(R.id.iv_routemap_confirm).performClick();
		assertEquals(app.getString(R.string.s2535), ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(pick).getNextStartedActivity());
		pick.findViewById(R.id.rb_routemap_myloc).performClick();
		ShadowLooper.idleMainLooper();
		// My location centres the map on the last known fix, 35.5 × 1E6 = 35500000.
		assertEquals(35500000, map.getMapCenter().getLatitudeE6());
		pick.findViewById(R.id.iv_routemap_confirm).performClick();
		// The confirm works in the background, so the test waits for the intent back to Route.
		waitFor(() -> shadowOf(pick).peekNextStartedActivity() != null);
		Intent back = shadowOf(pick).getNextStartedActivity();
		// 402 returns the picked point as the destination. The departure opened with 102 is shown
		// again when Route is rebuilt from this intent.
		assertEquals(402, back.getIntExtra("CALLER", 0));
		assertTrue(pick.isFinishing());
		Route again = Robolectric.buildActivity(Route.class, back).setup().get();
		assertEquals("Harbor Shop", text(again, R.id.et_route_departure));
		// No address is found for the point, so its coordinates name it.
		assertEquals("35.5,139.75", text(again, R.id.et_route_destination));
	}

	@Test
	public void mapOpenedOnMyLocationConfirmsItAsTheDepartureInRoute() throws Exception {
		MapPreference.setPreference(app, "appinfo", "lat", "35.25");
		MapPreference.setPreference(app, "appinfo", "lng", "139.5");
		myLocation(35.5, 139.75);
		// MYLOC and POS open the picker on my location for the departure. Confirming returns
		// CALLER 401, and Route shows the s2086 label.
		RouteMap pick = Robolectric.buildActivity(RouteMap.class, new Intent(app, RouteMap.class).putExtra("MYLOC", true).putExtra("POS", true)).setup().get();
		ShadowLooper.idleMainLooper();
		assertEquals(35500000, ((MapView) pick.findViewById(R.id.mv_mapview)).getMapCenter().getLatitudeE6());
		pick.findViewById(R.id.iv_routemap_confirm).performClick();
		ShadowLooper.idleMainLooper();
		Intent back = shadowOf(pick).getNextStartedActivity();
		assertEquals(401, back.getIntExtra("CALLER", 0));
		assertTrue(pick.isFinishing());
		assertEquals(app.getString(R.string.s2086), text(Robolectric.buildActivity(Route.class, back).setup().get(), R.id.et_route_departure));
	}

	@Test
	public void myLocationWaitingForAFixStopsWhenClosedAndChosenTwiceCentresOnce() throws Exception {
		MapPreference.setPreference(app, "appinfo", "lat", "35.25");
		MapPreference.setPreference(app, "appinfo", "lng", "139.5");
		ActivityController<RouteMap> closed = Robolectric.buildActivity(RouteMap.class, new Intent(app, RouteMap.class)).setup();
		closed.get().findViewById(R.id.rb_routemap_myloc).performClick();
		ShadowLooper.idleMainLooper();
		// Destroying the screen while it waits for a fix must remove the myPos callback from its
		// private mHandler, read here by reflection.
		closed.pause().stop().destroy();
		assertFalse(((Handler) ReflectionHelpers.getField(closed.get(), "mHandler")).hasCallbacks(closed.get().myPos));

		RouteMap pick = Robolectric.buildActivity(RouteMap.class, new Intent(app, RouteMap.class)).setup().get();
		pick.findViewById(R.id.rb_routemap_myloc).performClick();
		// My location is chosen twice before any fix. The single simulated fix then leads to one
		// toast in total.
		pick.findViewById(R.id.rb_routemap_myloc).performClick();
		ShadowLooper.idleMainLooper();
		shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix(35.5, 139.75));
		ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
		assertEquals(1, ShadowToast.shownToastCount());
	}
}
