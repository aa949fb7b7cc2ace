package com.seldafen.SmartBrand.donquijote.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;

import com.google.android.maps.MapView;
import com.seldafen.SmartBrand.donquijote.R;
import com.seldafen.SmartBrand.donquijote.map.util.MapPreference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** RouteMap: a point picked on the map (home position or my location) goes back to Route. */
@RunWith(RobolectricTestRunner.class)
public class RouteMapTest {

	final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void homeAndMyLocation() {
		// The home position, as Intro stores the service's app info.
		MapPreference.setPreference(app, "appinfo", "lat", "35.25");
		MapPreference.setPreference(app, "appinfo", "lng", "139.5");
		Location here = new Location(LocationManager.GPS_PROVIDER);
		here.setLatitude(35.5);
		here.setLongitude(139.75);
		here.setTime(1);
		ShadowLocationManager lm = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
		lm.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		lm.setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
	}

	@Test
	public void myLocationPickedOnTheMapBecomesTheDestination() throws Exception {
		RouteTest.storeSearchPoint("35.66", "139.7", "Harbor Shop");
		Route route = RouteTest.open(102);
		route.findViewById(R.id.tv_route_routemap_destination).performClick();
		assertTrue(route.isFinishing());
		RouteMap map = Robolectric.buildActivity(RouteMap.class, shadowOf(route).getNextStartedActivity()).setup().get();
		MapView mapView = (MapView) map.findViewById(R.id.mv_mapview);
		assertEquals(35250000, mapView.getMapCenter().getLatitudeE6());

		map.findViewById(R.id.rb_routemap_myloc).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals(35500000, mapView.getMapCenter().getLatitudeE6());
		map.findViewById(R.id.iv_routemap_confirm).performClick();
		Intent back = null;
		for (int i = 0; i < 200 && back == null; i++) {
			Thread.sleep(50);
			ShadowLooper.idleMainLooper();
			back = shadowOf(map).getNextStartedActivity();
		}
		assertEquals(402, back.getIntExtra("CALLER", 0));
		assertTrue(map.isFinishing());

		Route again = Robolectric.buildActivity(Route.class, back).setup().get();
		assertEquals("Harbor Shop", RouteTest.text(again, R.id.et_route_departure));
		// No address for the point, so its coordinates name it.
		assertEquals("35.5,139.75", RouteTest.text(again, R.id.et_route_destination));
	}

	@Test
	public void pointIsTakenOnlyCloseUp() {
		Intent pick = new Intent(app, RouteMap.class).putExtra("MYLOC", false).putExtra("POS", true);
		RouteMap map = Robolectric.buildActivity(RouteMap.class, pick).setup().get();
		map.findViewById(R.id.distance_result_zoom_minus).performClick();
		map.findViewById(R.id.iv_routemap_confirm).performClick();
		assertEquals(app.getString(R.string.s2535), ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(map).getNextStartedActivity());
		assertFalse(map.isFinishing());
	}
}
