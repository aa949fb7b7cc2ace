package com.seldafen.SmartBrand.donquijote.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.seldafen.SmartBrand.donquijote.R;
import com.seldafen.SmartBrand.donquijote.map.util.MapPreference;
import com.seldafen.SmartBrand.donquijote.util.SmartSingleton;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import webservice.WebServiceStub;

/** Opens the search screens as the main menu and the route screen do, against the stand-in server. */
final class Searches {

	/** What the start screen and the menu's language dialog have stored by the time the search box is used. */
	static void prepare() {
		WebServiceStub.start();
		Context app = RuntimeEnvironment.getApplication();
		MapPreference.setPreference(app, "essence", "url", "os=android&resolution=480x800&version=1&url_no=158");
		MapPreference.setPreference(app, "appinfo", "lat", "35.6900");
		MapPreference.setPreference(app, "appinfo", "lng", "139.7000");
		SmartSingleton.getInstance().setLanguage("en");
	}

	/** The singleton and the modes outlive the test. */
	static void forget() {
		SmartSingleton.getInstance().setLanguage(null);
		SearchNew.mode = SearchNew.NORAML_SEARCH;
		SearchDetailList.mode = SearchDetailList.NORAML_SEARCH;
	}

	static void waitFor(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
			Thread.sleep(50);
			ShadowLooper.idleMainLooper();
		}
	}

	/** The menu's search box (and Route's, with route) open the search with the keyword. */
	static SearchNew search(String keyword, boolean route) throws InterruptedException {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchNew.class).putExtra("keyword", keyword);
		if (route)
			intent.putExtra("route", true);
		SearchNew screen = Robolectric.buildActivity(SearchNew.class, intent).setup().get();
		ListView list = list(screen);
		View info = screen.findViewById(R.id.tv_search_info);
		if (!keyword.isEmpty())
			waitFor(() -> list.getAdapter().getCount() > 0 || info.getVisibility() == View.VISIBLE);
		return screen;
	}

	static SearchDetailList detailList(Intent intent) throws InterruptedException {
		SearchDetailList screen = Robolectric.buildActivity(SearchDetailList.class, intent).setup().get();
		ListView list = list(screen);
		waitFor(() -> list.getAdapter().getCount() > list.getFooterViewsCount());
		return screen;
	}

	static ListView list(Activity screen) {
		return screen.findViewById(screen instanceof SearchNew ? R.id.lv_search_list : R.id.listView);
	}

	/** A result row as the list draws it. */
	static View row(Activity screen, int position) {
		ListView list = list(screen);
		return list.getAdapter().getView(position, null, list);
	}
}
