/*
 * Checks the favourites screen, Favorite. Shops are saved by passing "fav:poi,<number>" links to a
 * SmartWebview's WebViewClient, as a tap on a detail page would. The test then opens Favorite and
 * checks its title count, row order, sort by name, radius filter, the detail Intent and the back
 * key on that detail page, plus the empty state and a row's promotion benefits. Before each test
 * the WebServiceStub server is started and the essence preference and English language are set;
 * the language is cleared after the test.
 */
package com.seldafen.SmartBrand.donquijote.map;

import static com.seldafen.SmartBrand.donquijote.map.GoogleMapTest.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.seldafen.SmartBrand.donquijote.R;
import com.seldafen.SmartBrand.donquijote.SmartWebview;
import com.seldafen.SmartBrand.donquijote.map.util.MapPreference;
import com.seldafen.SmartBrand.donquijote.travelspots.TravelSpotsFilter;
import com.seldafen.SmartBrand.donquijote.travelspots.item.TravelItem;
import com.seldafen.SmartBrand.donquijote.util.SmartSingleton;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

import webservice.WebServiceStub;

/** The favourites list: the shops saved from their pages (SmartCity.db), their rows, sort, radius filter and detail page. */
@RunWith(RobolectricTestRunner.class)
public class FavoriteTest {

	/**
	 * The Robolectric application, used as the Context for Intents and preferences.
	 */
	final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void prepare() {
		// The listed rows are filled from the server's answers, so it must be running before any
		// screen opens.
		WebServiceStub.start();
		// What the splash stores and the menu's language dialog sets.
		MapPreference.setPreference(app, "essence", "url", "os=android&resolution=480x800&version=1&url_no=158");
		SmartSingleton.getInstance().setLanguage("en");
	}

	@After
	public void forgetLanguage() {
		// The language lives in a singleton that outlives the test, so it is reset here.
		SmartSingleton.getInstance().setLanguage(null);
	}

	@Test
	public void savedShopsAreListedSortedFilteredAndOpenTheirPageWhoseBackReturnsHere() throws Exception {
		// The page exists only to reach its WebViewClient; about:blank keeps it from loading
		// anything.
		SmartWebview page = Robolectric.buildActivity(SmartWebview.class, new Intent(app, SmartWebview.class).putExtra("url", "about:blank")).setup().get();
		WebView web = page.findViewById(R.id.wv_SmartWebviewActivity);
		for (String shop : new String[] { "500006", "500003", "500005" })
			shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "fav:poi," + shop);

		Favorite favorite = open();
		ListView list = favorite.findViewById(R.id.lv_favorite_main);
		// The title carries the number of saved shops.
		assertEquals("Favorites (3)", ((TextView) favorite.findViewById(R.id.tv_favorite_title)).getText().toString());
		assertEquals(Arrays.asList("Hoshimaru Funabashi", "Hoshimaru Asakusa", "Hoshimaru Namba"), names(list));

		favorite.findViewById(R.id.bt_sort_btn).performClick();
		Dialog sort = ShadowDialog.getLatestDialog();
		sort.findViewById(R.id.rb_sort_byname).performClick();
		sort.findViewById(R.id.btn_sort_confirm).performClick();
		// The sort is applied asynchronously, so the test waits until the first row changes before
		// comparing the whole list.
		settle(() -> names(list).get(0).equals("Hoshimaru Asakusa"));
		assertEquals(Arrays.asList("Hoshimaru Asakusa", "Hoshimaru Funabashi", "Hoshimaru Namba"), names(list));

		favorite.findViewById(R.id.bt_filter_btn).performClick();
		IntentForResult asked = shadowOf(favorite).getNextStartedActivityForResult();
		TravelSpotsFilter filter = Robolectric.buildActivity(TravelSpotsFilter.class, asked.intent).setup().get();
		filter.findViewById(R.id.travelspotsfilter_distance_select).performClick();
		ListView radii = filter.findViewById(R.id.travelspotsfilter_listviews);
		radii.getAdapter().getView(6, null, radii).findViewById(R.id.cb_box_km).performClick(); // 20 km
		filter.findViewById(R.id.bt_filter_done_km).performClick();
		filter.findViewById(R.id.bt_filter_done).performClick();
		// The filter's own result code and Intent are handed back to Favorite as onActivityResult
		// would deliver them.
		shadowOf(favorite).receiveResult(asked.intent, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
		// The 20 km radius drops one of the three shops; the name order from the sort is kept.
		settle(() -> list.getCount() == 2);
		assertEquals(Arrays.asList("Hoshimaru Asakusa", "Hoshimaru Funabashi"), names(list));

		list.performItemClick(null, 1, 1);
		Intent shop = shadowOf(favorite).getNextStartedActivity();
		// The "type" extra marks Favorite as the caller of the detail page.
		assertEquals("Favorite", shop.getStringExtra("type"));
		assertTrue(shop.getStringExtra("url").endsWith("&lang=en&data_name=poi&data_no=500005"));
		SmartWebview detail = Robolectric.buildActivity(SmartWebview.class, shop).setup().get();
		detail.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// Back on a detail page opened from favourites starts Favorite again, and the test checks
		// that Intent.
		assertEquals(Favorite.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void noFavouritesShowsTheNoDataText() throws Exception {
		Favorite favorite = open();
		// Robolectric gives each test a fresh application, so shops saved in other tests do not
		// appear here.
		assertEquals("Favorites (0)", ((TextView) favorite.findViewById(R.id.tv_favorite_title)).getText().toString());
		assertEquals(View.VISIBLE, favorite.findViewById(R.id.tv_favorite_nodata).getVisibility());
		// With no rows the list is hidden and the no-data text shown in its place.
		assertEquals(View.GONE, favorite.findViewById(R.id.lv_favorite_main).getVisibility());
	}

	@Test
	public void aSavedShopsRowShowsEveryBenefitOfItsPromotion() throws Exception {
		SmartWebview page = Robolectric.buildActivity(SmartWebview.class, new Intent(app, SmartWebview.class).putExtra("url", "about:blank")).setup().get();
		WebView web = page.findViewById(R.id.wv_SmartWebviewActivity);
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "fav:poi,500006");

		ListView list = open().findViewById(R.id.lv_favorite_main);
		View row = list.getAdapter().getView(0, null, list);
		List<String> benefits = new ArrayList<String>();
		collect(row, R.id.grouplist_item_promotionbenefit_valuetv, R.id.grouplist_item_promotionbenefit_typetv, benefits);
		// Value and type texts come in layout order, one pair per benefit; a benefit with no value
		// shows an empty value text.
		assertEquals(Arrays.asList("5", "% off", "", "Free gift"), benefits);
	}

	/**
	 * Walks the view tree depth first, so texts are gathered in the order the layout holds them.
	 */
	private static void collect(View view, int valueId, int typeId, List<String> texts) {
		if (view.getId() == valueId || view.getId() == typeId)
			texts.add(((TextView) view).getText().toString());
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				collect(((ViewGroup) view).getChildAt(i), valueId, typeId, texts);
	}

	/** Favorite as it is started: it reads no extras. */
	private Favorite open() throws Exception {
		Favorite favorite = Robolectric.buildActivity(Favorite.class, new Intent(app, Favorite.class)).setup().get();
		// Favorite loads asynchronously and ends in one of two states, the no-data text or at
		// least one row, so the wait accepts either.
		settle(() -> favorite.findViewById(R.id.tv_favorite_nodata).getVisibility() == View.VISIBLE
				|| ((ListView) favorite.findViewById(R.id.lv_favorite_main)).getCount() > 0);
		return favorite;
	}

	private static List<String> names(ListView list) {
		List<String> names = new ArrayList<String>();
		// Favorite has no load-more footer, so every position is a TravelItem.
		for (int i = 0; i < list.getCount(); i++)
			names.add(((TravelItem) list.getAdapter().getItem(i)).getName());
		return names;
	}
}
