/*
 * Shows a route on the map. onCreate reads the start and end points from two preference files,
 * places the markers, adds a RouteOverlay bound to the shared routePoints list, zooms to the two
 * end points and requests directions. When the reply arrives, onResultListner refills routePoints
 * in place, so the overlay added earlier draws the new path without being added again. It then
 * cancels any zoom still pending on mHandler before fitting the map to the route.
 */
package com.seldafen.SmartBrand.donquijote.map;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.ItemizedOverlay;
import com.google.android.maps.MapView;
import com.seldafen.SmartBrand.donquijote.R;
import com.seldafen.SmartBrand.donquijote.map.util.CustomOverlayItem;
import com.seldafen.SmartBrand.donquijote.map.util.MapPreference;
import com.seldafen.SmartBrand.donquijote.map.util.RouteOverlay;
import com.seldafen.SmartBrand.donquijote.map.util.RoutePreferenceKey;
import com.seldafen.SmartBrand.donquijote.util.RouteInfoZoom;
import com.seldafen.SmartBrand.donquijote.util.RunAsyncTask;
import com.seldafen.SmartBrand.donquijote.util.SetResult;
import com.seldafen.SmartBrand.donquijote.util.SmartSingleton;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Route map: the start and end points stored by Route, and the route between them from the
 * directions service for the "mode" extra (true: driving, false: walking), zoomed to fit.
 */
public class PointMeThere extends MenuMapActivity implements SetResult {

	private MapView mapView;
	/**
	 * This list object is handed to RouteOverlay in onCreate, so it must be cleared and refilled,
	 * never reassigned.
	 */
	private ArrayList<GeoPoint> routePoints = new ArrayList<GeoPoint>();
	/**
	 * One Handler serves both RouteInfoZoom calls, so removeCallbacksAndMessages(null) on it drops
	 * whatever the first call queued.
	 */
	private Handler mHandler = new Handler();

	@Override
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		setContentView(R.layout.point_me_there);
		mapView = (MapView) findViewById(R.id.mv_mapview);

		// Route must have stored both files first. toGeoPoint needs their Xpoint and Ypoint
		// values, and an empty map gives a null to parse.
		HashMap<String, String> start = MapPreference.getPreference(this, RoutePreferenceKey.StartGroupNm.toString());
		HashMap<String, String> end = MapPreference.getPreference(this, RoutePreferenceKey.EndGroupNm.toString());
		GeoPoint from = toGeoPoint(start);
		GeoPoint to = toGeoPoint(end);

		MarkItemizedOverlay startMark = new MarkItemizedOverlay(getResources().getDrawable(R.drawable.direction_start_ico));
		startMark.add(new CustomOverlayItem(from, start.get(RoutePreferenceKey.name.toString()), ""));
		MarkItemizedOverlay endMark = new MarkItemizedOverlay(getResources().getDrawable(R.drawable.direction_goal_ico));
		endMark.add(new CustomOverlayItem(to, end.get(RoutePreferenceKey.name.toString()), ""));
		// Overlays draw in list order, so the route line added first sits under both markers.
		mapView.getOverlays().add(new RouteOverlay(routePoints));
		mapView.getOverlays().add(startMark);
		mapView.getOverlays().add(endMark);

		ArrayList<GeoPoint> ends = new ArrayList<GeoPoint>();
		ends.add(from);
		ends.add(to);
		// The first fit uses only the two end points, so the map shows both before the directions
		// reply arrives.
		RouteInfoZoom.getRouteInfoZoom(ends, null, false, mapView.getController(), mHandler);

		boolean driving = getIntent().getBooleanExtra("mode", false);
		// Xpoint goes first in origin and destination as the latitude, matching toGeoPoint. A
		// start of Xpoint 35.68 and Ypoint 139.76 gives "origin=35.68,139.76".
		String url = SmartSingleton.getInstance().strGoogleRoute
				+ "origin=" + start.get(RoutePreferenceKey.Xpoint.toString()) + "," + start.get(RoutePreferenceKey.Ypoint.toString())
				+ "&destination=" + end.get(RoutePreferenceKey.Xpoint.toString()) + "," + end.get(RoutePreferenceKey.Ypoint.toString())
				+ "&sensor=true&mode=" + (driving ? "driving" : "walking");
		RunAsyncTask ras = new RunAsyncTask(url, this, false, null);
		ras.setOnResultListener(this);
		ras.execute();
	}

	private GeoPoint toGeoPoint(HashMap<String, String> pos) {
		// Degrees times 1E6, truncated to int: 35.681236 becomes 35681236 microdegrees.
		return new GeoPoint((int) (Double.parseDouble(pos.get(RoutePreferenceKey.Xpoint.toString())) * 1E6),
				(int) (Double.parseDouble(pos.get(RoutePreferenceKey.Ypoint.toString())) * 1E6));
	}

	/**
	 * The route is the start of every step of the first route's first leg, then the end of the last.
	 */
	@Override
	public void onResultListner(String result) {
		if (result == null) {
			return;
		}
		try {
			JSONObject jOtop = new JSONObject(result);
			// Any status other than OK leaves the end-point zoom from onCreate in place and draws
			// no route.
			if (!jOtop.optString("status").equals("OK")) {
				return;
			}
			JSONArray steps = jOtop.getJSONArray("routes").getJSONObject(0).getJSONArray("legs")
					.getJSONObject(0).getJSONArray("steps");
			ArrayList<GeoPoint> points = new ArrayList<GeoPoint>();
			// A leg with n steps gives n + 1 points, for example 3 steps give 4 points. Zero steps
			// give an empty route.
			for (int i = 0; i < steps.length(); i++) {
				points.add(toGeoPoint(steps.getJSONObject(i).getJSONObject("start_location")));
			}
			if (steps.length() > 0) {
				points.add(toGeoPoint(steps.getJSONObject(steps.length() - 1).getJSONObject("end_location")));
			}
			// Points are collected into a separate list first, so a parse error midway leaves the
			// old route whole instead of half-replaced.
			routePoints.clear();
			routePoints.addAll(points);
			// The zoom-out still pending from onCreate would come on top of this fit.
			mHandler.removeCallbacksAndMessages(null);
			RouteInfoZoom.getRouteInfoZoom(routePoints, null, false, mapView.getController(), mHandler);
			mapView.postInvalidate();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private GeoPoint toGeoPoint(JSONObject location) {
		// optDouble gives NaN for a missing lat or lng, and casting NaN to int gives 0.
		return new GeoPoint((int) (location.optDouble("lat") * 1E6), (int) (location.optDouble("lng") * 1E6));
	}

	@Override
	protected boolean isRouteDisplayed() {
		// Returning true tells the Maps library that this screen shows route information.
		return true;
	}

	/** The start or end marker of the route. */
	public static class MarkItemizedOverlay extends ItemizedOverlay<CustomOverlayItem> {
		private ArrayList<CustomOverlayItem> mOverlayItems = new ArrayList<CustomOverlayItem>();

		public MarkItemizedOverlay(Drawable defaultMarker) {
			// boundCenterBottom puts the bottom centre of the marker image on the point, so the
			// tip of the pin marks the location.
			super(boundCenterBottom(defaultMarker));
		}

		public void add(CustomOverlayItem item) {
			mOverlayItems.add(item);
			// populate must run after each change so that ItemizedOverlay rereads size and
			// createItem.
			populate();
		}

		@Override
		protected CustomOverlayItem createItem(int i) {
			return mOverlayItems.get(i);
		}

		@Override
		public int size() {
			return mOverlayItems.size();
		}
	}
}
