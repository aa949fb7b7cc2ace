/*
 * Exercises LoadingActivity.makeList end to end. The activity fetches the region-code URL and
 * hands the response text to RegionParser. The parsed items reach the ListView through the given
 * ItemAdapter, and a later list tap is forwarded to the registered OnItemListner. The test treats
 * the ProgressBar turning GONE as the end of loading, then checks the row count and the item a tap
 * passes on.
 */
package com.seldafen.SmartBrand.donquijote;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.seldafen.SmartBrand.donquijote.adapter.ItemAdapter;
import com.seldafen.SmartBrand.donquijote.common.Itemable;
import com.seldafen.SmartBrand.donquijote.common.LoadingActivity;
import com.seldafen.SmartBrand.donquijote.common.Parserable;
import com.seldafen.SmartBrand.donquijote.search.adapter.item.AreaCityItem;
import com.seldafen.SmartBrand.donquijote.util.SmartSingleton;

import java.util.ArrayList;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** LoadingActivity.makeList: JsonDatabase reads the URL through RemoteDataReader, the parser's items fill the list. */
@RunWith(RobolectricTestRunner.class)
public class LoadingActivityTest {

	@BeforeClass
	public static void startServer() {
		webservice.WebServiceStub.start();
	}

	/** A parser as the code expects one: items from the builder's JSON array, then completion. */
	static class RegionParser implements Parserable {
		/**
		 * Set through setBuilder with the response text before parserAction runs. parserAction
		 * would throw a NullPointerException if it were still null.
		 */
		private StringBuilder builder;
		/**
		 * Receives per-item progress and the final completion call.
		 */
		private OnParseItemListner listner;

		/**
		 * Each element of the JSON array becomes an AreaCityItem, reported with the row count, its
		 * index and the item itself. Any parse error is rethrown unchecked, and then
		 * onParseItemComplete is never called.
		 */
		public void parserAction() {
			Vector<Itemable> items = new Vector<Itemable>();
			try {
				JSONArray rows = new JSONArray(builder.toString());
				for (int i = 0; i < rows.length(); i++) {
					JSONObject o = rows.getJSONObject(i);
					items.add(new AreaCityItem(o.getString("level"), o.getString("parent_no"), o.getString("no"), o.getString("name"), o.getString("total"), false));
					// items.get(i) is the item just added, because exactly one item is added per
					// index.
					listner.onParseItem(rows.length(), i, items.get(i));
				}
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
			// Completion is reported once, with success true and the whole vector.
			listner.onParseItemComplete(true, items);
		}

		public OnParseItemListner getOnParseListner() { return listner; }
		public void setOnParseListner(OnParseItemListner listner) { this.listner = listner; }
		public StringBuilder getBuilder() { return builder; }
		public void setBuilder(StringBuilder builder) { this.builder = builder; }
	}

	@Test
	public void makeListFillsTheListFromTheServerAndPassesTapsOn() throws Exception {
		LoadingActivity act = Robolectric.buildActivity(LoadingActivity.class).setup().get();
		ListView list = new ListView(act);
		ProgressBar bar = new ProgressBar(act);
		// getView returns a bare TextView, so no row layout is needed; only the adapter's items
		// are checked.
		ItemAdapter adapter = new ItemAdapter(act, new ArrayList<Itemable>(), 0) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				return new TextView(getmContext());
			}
		};
		// A one-element array lets the anonymous listener store the tapped item, since captured
		// locals must be effectively final.
		final Itemable[] tapped = new Itemable[1];
		act.setOnItemListner(new LoadingActivity.OnItemListner() {
			public void onItemClick(Itemable itemable) {
				tapped[0] = itemable;
			}
		});
		act.makeList(list, adapter, new RegionParser(), bar, SmartSingleton.getInstance().strRegionCodeUrl + "code_no=41463&lang=en");
		// Polls at most 200 times at 50 ms each, about 10 seconds. Each round runs queued
		// main-looper work, so the loading callbacks reach the UI thread.
		for (int i = 0; i < 200 && bar.getVisibility() != View.GONE; i++) {
			Thread.sleep(50);
			ShadowLooper.idleMainLooper();
		}
		// Region code 41463 in English yields 8 rows.
		assertEquals(8, list.getAdapter().getCount());
		// Position 1 with id 1 selects the second row, whose item is Kanto.
		list.performItemClick(null, 1, 1);
		assertEquals("Kanto", ((AreaCityItem) tapped[0]).getName());
	}
}
