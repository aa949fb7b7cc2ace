package com.seldafen.SmartBrand.donquijote.search;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.seldafen.SmartBrand.donquijote.R;
import com.seldafen.SmartBrand.donquijote.map.util.MapPreference;
import com.seldafen.SmartBrand.donquijote.travelspots.TravelSpotsFilter;
import com.seldafen.SmartBrand.donquijote.travelspots.item.TravelItem;
import com.seldafen.SmartBrand.donquijote.util.SmartSingleton;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowLooper;

import webservice.WebServiceStub;

/** Opens the shop search screens as the app does and waits for the stand-in server's answers. */
final class Shops {

	/** Starts the server; the essence Intro stores and the language the menu sets. */
	static void prepare() {
		WebServiceStub.start();
		MapPreference.setPreference(RuntimeEnvironment.getApplication(), "essence", "url",
				"os=android&resolution=480x800&version=1&url_no=158");
		SmartSingleton.getInstance().setLanguage("en");
	}

	static void waitFor(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
			Thread.sleep(50);
			ShadowLooper.idleMainLooper();
		}
	}

	/** Runs a step that (re)loads a list and waits for the answer, which each list hands to SmartSingleton. */
	static <T> T reload(Supplier<T> step) throws InterruptedException {
		SmartSingleton.getInstance().setTravelList(null);
		T result = step.get();
		waitFor(() -> SmartSingleton.getInstance().getTravelList() != null);
		return result;
	}

	/** Starts a list screen (no position known: the app's default near Funabashi) and waits for its rows. */
	static <T extends Activity> T open(Class<T> type, Intent intent) throws InterruptedException {
		intent.setClass(RuntimeEnvironment.getApplication(), type);
		return reload(() -> Robolectric.buildActivity(type, intent).setup().get());
	}

	/** The search dialog's Intent for the All row of the region tree. */
	static Intent allRegions() {
		return new Intent().putExtra("CALLER", 10).putExtra("LIST_TYPE", 1).putExtra("REGION_CODE", "41463:41464").putExtra("TOTALTYPE", 1);
	}

	/**
	 * Opens the list's filter screen, ticks row of a list there (the radius list when box is cb_box_km, else the
	 * category list), confirms, and reloads the list with the answer, which it returns.
	 */
	static Intent filter(Activity list, int row, int box) throws InterruptedException {
		list.findViewById(R.id.bt_filter_btn).performClick();
		IntentForResult asked = shadowOf(list).getNextStartedActivityForResult();
		shadowOf(list).getNextStartedActivity();
		TravelSpotsFilter filter = Robolectric.buildActivity(TravelSpotsFilter.class, asked.intent).setup().get();
		if (box == R.id.cb_box_km)
			filter.findViewById(R.id.travelspotsfilter_distance_select).performClick();
		ListView rows = filter.findViewById(box == R.id.cb_box_km ? R.id.travelspotsfilter_listviews : R.id.lv_filter);
		rows.getAdapter().getView(row, null, rows).findViewById(box).performClick();
		if (box == R.id.cb_box_km)
			filter.findViewById(R.id.bt_filter_done_km).performClick();
		filter.findViewById(R.id.bt_filter_done).performClick();
		Intent answer = shadowOf(filter).getResultIntent();
		reload(() -> { shadowOf(list).receiveResult(asked.intent, shadowOf(filter).getResultCode(), answer); return null; });
		return answer;
	}

	static List<String> names(ListView list) {
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < list.getCount() - list.getFooterViewsCount(); i++)
			names.add(((TravelItem) list.getAdapter().getItem(i)).getName());
		return names;
	}
}
