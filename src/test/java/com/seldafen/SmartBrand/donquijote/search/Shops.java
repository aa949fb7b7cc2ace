package com.seldafen.SmartBrand.donquijote.search;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.seldafen.SmartBrand.donquijote.map.util.MapPreference;
import com.seldafen.SmartBrand.donquijote.travelspots.item.TravelItem;
import com.seldafen.SmartBrand.donquijote.util.SmartSingleton;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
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

	/** Main menu item 3. */
	static ActivityController<LocalSearchByName> openSearch(int caller) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), LocalSearchByName.class);
		intent.putExtra("CALLER", caller);
		return Robolectric.buildActivity(LocalSearchByName.class, intent).setup();
	}

	/** Starts a list screen and waits for its rows. */
	static <T extends Activity> T openList(Class<T> type, Intent intent) throws InterruptedException {
		return reload(() -> Robolectric.buildActivity(type, intent).setup().get());
	}

	/** Runs a step that reloads the list and waits for the new rows (each answer is a new SmartSingleton list). */
	static <T> T reload(java.util.function.Supplier<T> step) throws InterruptedException {
		SmartSingleton.getInstance().setTravelList(null);
		T result = step.get();
		waitFor(() -> SmartSingleton.getInstance().getTravelList() != null);
		return result;
	}

	/** The names of the rows shown. */
	static List<String> names(ListView list) {
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < list.getCount() - list.getFooterViewsCount(); i++)
			names.add(((TravelItem) list.getAdapter().getItem(i)).getName());
		return names;
	}
}
