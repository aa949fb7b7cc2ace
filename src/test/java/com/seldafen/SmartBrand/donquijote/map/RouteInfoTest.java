/*
 * Robolectric tests for the route result screens, with the directions response coming from the
 * stub web service. planRoute builds the input the way a user would: it stores a departure and a
 * destination through Route, picks a travel mode, and runs Route's search. The intent Route starts
 * is fed to RouteInfo, and from there to DetailRoutesActivity or PointMeThere. loaded() waits
 * until the route's step rows exist, because the route arrives asynchronously. The last test
 * removes the destination preference to reach the error path.
 */
package com.seldafen.SmartBrand.donquijote.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapView;
import com.google.android.maps.Overlay;
import com.seldafen.SmartBrand.donquijote.R;
import com.seldafen.SmartBrand.donquijote.map.util.MapPreference;
import com.seldafen.SmartBrand.donquijote.map.util.RouteOverlay;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/** RouteInfo, DetailRoutesActivity and PointMeThere: the route from the directions endpoint. */
@RunWith(RobolectricTestRunner.class)
public class RouteInfoTest {

	@BeforeClass
	public static void server() {
		// Started once for the class, before any activity sends a directions request.
		webservice.WebServiceStub.start();
	}

	/** Departure from one shop's info window, destination from another's, then Route's search in the given mode. */
	static Intent planRoute(int modeRow) {
		// Each call overwrites SearchGroupNm. Route must therefore be opened as departure (102)
		// before the second point is stored, or both fields would get the Shibuya point.
		RouteTest.storeSearchPoint("35.6925", "139.7036", "Shinjuku East");
		RouteTest.open(102);
		RouteTest.storeSearchPoint("35.6612", "139.6993", "Shibuya");
		Route route = RouteTest.open(202);
		// modeRow is the id of the view clicked to choose the mode, such as rb_route_driving or
		// ll_route_walking.
		route.findViewById(modeRow).performClick();
		route.findViewById(R.id.btn_route_search).performClick();
		return shadowOf(route).getNextStartedActivity();
	}

	static <T extends Activity> T loaded(Class<T> screen, Intent intent) throws InterruptedException {
		T activity = Robolectric.buildActivity(screen, intent).setup().get();
		LinearLayout steps = (LinearLayout) activity.findViewById(R.id.ll_routeinfo_route);
		// Waits for at least one step row. RouteTest.waitFor gives up after about 10 seconds
		// without failing, so an assertion that follows reports any timeout.
		RouteTest.waitFor(() -> steps.getChildCount() > 0);
		return activity;
	}

	static void assertPoint(double lat, double lng, GeoPoint p) {
		// E6 integers are turned back into degrees. The 1E-5° tolerance, about 1 m, absorbs the
		// rounding of the E6 conversion.
		assertEquals(lat, p.getLatitudeE6() / 1E6, 1E-5);
		assertEquals(lng, p.getLongitudeE6() / 1E6, 1E-5);
	}

	@Test
	public void drivingSummaryThenSteps() throws Exception {
		RouteInfo info = loaded(RouteInfo.class, planRoute(R.id.rb_route_driving));
		assertEquals("Shinjuku East", RouteTest.text(info, R.id.tv_routeinfo_from));
		assertEquals("Shibuya", RouteTest.text(info, R.id.tv_routeinfo_to));
		assertEquals(info.getString(R.string.s1045), RouteTest.text(info, R.id.tv_routeinfo_transfortation));
		// The distance, minutes and taxi fee shown are the ones in the stub's driving response.
		assertEquals("3.9", RouteTest.text(info, R.id.tv_routeinfo_dist));
		assertEquals("7", RouteTest.text(info, R.id.tv_routeinfo_min));
		assertEquals("￥ 967", RouteTest.text(info, R.id.tv_routeinfo_taxi_fee));
		// The start label comes from the directions response, not from the stored departure name
		// shown in tv_routeinfo_from.
		assertEquals("호시마루 신주쿠 동쪽출구점", RouteTest.text(info, R.id.tv_routeinfo_start));
		LinearLayout steps = (LinearLayout) info.findViewById(R.id.ll_routeinfo_route);
		assertEquals(2, steps.getChildCount());
		// Heading south, then west: a right turn.
		ImageView turn = (ImageView) steps.getChildAt(1).findViewById(R.id.iv_routeinfoitem_turn);
		assertEquals(R.drawable.turn_right, shadowOf(turn.getDrawable()).getCreatedFromResId());
		info.findViewById(R.id.btn_routeinfo_detailroute).performClick();
		Intent detail = shadowOf(info).getNextStartedActivity();
		assertEquals("driving", detail.getStringExtra("mode"));
		DetailRoutesActivity list = loaded(DetailRoutesActivity.class, detail);
		assertEquals(2, ((LinearLayout) list.findViewById(R.id.ll_routeinfo_route)).getChildCount());
		assertEquals("호시마루 시부야점", RouteTest.text(list, R.id.tv_routeinfo_arrrival));
	}

	@Test
	@SuppressWarnings("unchecked")
	public void routeMapDrawsTheStepsBetweenTheMarkersAndFitsThem() throws Exception {
		RouteInfo info = loaded(RouteInfo.class, planRoute(R.id.rb_route_driving));
		info.findViewById(R.id.btn_routeinfo_routemap).performClick();
		Intent go = shadowOf(info).getNextStartedActivity();
		// The mode extra is a boolean here: true for driving, and false for walking in
		// walkingIsAskedForAndShown.
		assertTrue(go.getBooleanExtra("mode", false));
		PointMeThere screen = Robolectric.buildActivity(PointMeThere.class, go).setup().get();
		MapView map = (MapView) screen.findViewById(R.id.mv_mapview);
		List<Overlay> overlays = map.getOverlays();
		// The polyline list is private, so it is read from overlay 0, the RouteOverlay, by
		// reflection.
		Field polyline = RouteOverlay.class.getDeclaredField("polyline");
		polyline.setAccessible(true);
		List<GeoPoint> line = (List<GeoPoint>) polyline.get(overlays.get(0));
		RouteTest.waitFor(() -> !line.isEmpty());
		// Three points: departure, corner, destination. The corner combines the destination's
		// latitude with the departure's longitude, which is the south-then-west shape behind the
		// right-turn icon.
		assertEquals(3, line.size());
		assertPoint(35.6612, 139.7036, line.get(1));
		// Overlay 1 holds the departure marker and overlay 2 the destination marker.
		assertPoint(35.6925, 139.7036, ((PointMeThere.MarkItemizedOverlay) overlays.get(1)).createItem(0).getPoint());
		assertPoint(35.6612, 139.6993, ((PointMeThere.MarkItemizedOverlay) overlays.get(2)).createItem(0).getPoint());
		// After a second of virtual time the map is fitted to both points. Its centre becomes the
		// midpoint, about 35.67685 and 139.70145, at zoom 12.
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertPoint((35.6925 + 35.6612) / 2, (139.7036 + 139.6993) / 2, map.getMapCenter());
		assertEquals(12, map.getZoomLevel());
	}

	@Test
	public void walkingIsAskedForAndShown() throws Exception {
		RouteInfo info = loaded(RouteInfo.class, planRoute(R.id.ll_route_walking));
		assertEquals(info.getString(R.string.s1044), RouteTest.text(info, R.id.tv_routeinfo_transfortation));
		assertEquals("48", RouteTest.text(info, R.id.tv_routeinfo_min));
		info.findViewById(R.id.btn_routeinfo_routemap).performClick();
		assertFalse(shadowOf(info).getNextStartedActivity().getBooleanExtra("mode", true));
	}

	@Test
	public void missingPointEndsInTheNoRouteDialog() {
		RouteTest.storeSearchPoint("35.6925", "139.7036", "Shinjuku East");
		RouteTest.open(102);
		// With EndGroupNm cleared there is no destination. RouteInfo shows the s867 dialog, and
		// its positive button finishes the screen.
		MapPreference.clearPreferenceAll(RuntimeEnvironment.getApplication(), "EndGroupNm");
		RouteInfo info = Robolectric.buildActivity(RouteInfo.class,
				new Intent(RuntimeEnvironment.getApplication(), RouteInfo.class).putExtra("mode", "driving")).setup().get();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(info.getString(R.string.s867), shadowOf(dialog).getMessage());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertTrue(info.isFinishing());
	}
}
