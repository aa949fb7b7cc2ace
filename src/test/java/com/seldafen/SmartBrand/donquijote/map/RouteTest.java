package com.seldafen.SmartBrand.donquijote.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.speech.RecognizerIntent;
import android.widget.EditText;

import com.seldafen.SmartBrand.donquijote.R;
import com.seldafen.SmartBrand.donquijote.map.util.MapPreference;
import com.seldafen.SmartBrand.donquijote.search.SearchNew;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Route: its points from a map's info window, a search, the voice, my location; swap; mode; search. */
@RunWith(RobolectricTestRunner.class)
public class RouteTest {

	final Application app = RuntimeEnvironment.getApplication();

	/** What a map's info window (GoogleMap.setRoutePref), SearchNew and RouteMap store before Route runs. */
	static void storeSearchPoint(String lat, String lng, String name) {
		Application app = RuntimeEnvironment.getApplication();
		MapPreference.setPreference(app, "SearchGroupNm", "Xpoint", lat);
		MapPreference.setPreference(app, "SearchGroupNm", "Ypoint", lng);
		MapPreference.setPreference(app, "SearchGroupNm", "name", name);
		MapPreference.setPreference(app, "SearchGroupNm", "ownm", "place");
		MapPreference.setPreference(app, "SearchGroupNm", "owno", "7");
	}

	/** Route as the info window's Departure (102) or Destination (202) button opens it. */
	static Route open(int caller) {
		return Robolectric.buildActivity(Route.class, new Intent(RuntimeEnvironment.getApplication(), Route.class).putExtra("CALLER", caller)).setup().get();
	}

	static String text(Activity a, int id) {
		return ((EditText) a.findViewById(id)).getText().toString();
	}

	@Test
	public void destinationFromMapDepartureFromMyLocationWalking() throws Exception {
		storeSearchPoint("35.66", "139.7", "Harbor Shop");
		Route route = open(202);
		assertEquals("Harbor Shop", text(route, R.id.et_route_destination));
		assertEquals("", text(route, R.id.et_route_departure));

		Location here = new Location(LocationManager.GPS_PROVIDER);
		here.setLatitude(35.5);
		here.setLongitude(139.75);
		shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
		route.findViewById(R.id.tv_route_current_departure).performClick();
		for (int i = 0; i < 200 && text(route, R.id.et_route_departure).isEmpty(); i++) {
			Thread.sleep(50);
			ShadowLooper.idleMainLooper();
		}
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
		route.findViewById(R.id.ib_route_departure).performClick();
		ShadowActivity.IntentForResult search = shadowOf(route).getNextStartedActivityForResult();
		assertEquals(SearchNew.class.getName(), search.intent.getComponent().getClassName());
		assertEquals("station", search.intent.getStringExtra("keyword"));
		assertTrue(search.intent.getBooleanExtra("route", false));

		// SearchNew in route mode stores the picked row as the search point and returns RESULT_OK.
		storeSearchPoint("35.69", "139.77", "Station Square");
		shadowOf(route).receiveResult(search.intent, Activity.RESULT_OK, null);
		assertEquals("Station Square", text(route, R.id.et_route_departure));
		assertEquals("Harbor Shop", text(route, R.id.et_route_destination));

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
		ShadowActivity.IntentForResult voice = shadowOf(route).getNextStartedActivityForResult();
		assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, voice.intent.getAction());

		Intent spoken = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<String>(Arrays.asList("harbor", "arbor")));
		shadowOf(route).receiveResult(voice.intent, Activity.RESULT_OK, spoken);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		ShadowActivity.IntentForResult search = shadowOf(route).getNextStartedActivityForResult();
		assertEquals(SearchNew.class.getName(), search.intent.getComponent().getClassName());
		assertEquals("harbor", search.intent.getStringExtra("keyword"));

		storeSearchPoint("35.69", "139.77", "Arbor Park");
		shadowOf(route).receiveResult(search.intent, Activity.RESULT_OK, null);
		assertEquals("Harbor Shop", text(route, R.id.et_route_departure));
		assertEquals("Arbor Park", text(route, R.id.et_route_destination));
	}

	@Test
	public void missingPointOrKeywordOnlyShowsAToast() {
		storeSearchPoint("35.66", "139.7", "Harbor Shop");
		Route route = open(102);
		route.findViewById(R.id.btn_route_search).performClick();
		assertEquals(app.getString(R.string.s2496), ShadowToast.getTextOfLatestToast());
		route.findViewById(R.id.ib_route_destination).performClick();
		assertEquals(app.getString(R.string.s82), ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(route).getNextStartedActivity());
	}
}
