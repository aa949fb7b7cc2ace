package com.seldafen.SmartBrand.donquijote.search;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;

import com.seldafen.SmartBrand.donquijote.BeachPlaceList;
import com.seldafen.SmartBrand.donquijote.R;
import com.seldafen.SmartBrand.donquijote.map.GoogleMap;
import com.seldafen.SmartBrand.donquijote.result.ResultPoiCategoryROW;
import com.seldafen.SmartBrand.donquijote.travelspots.TravelSpotsFilter;

import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

@RunWith(RobolectricTestRunner.class)
public class BeachPlaceListTest {

	@Before
	public void prepare() {
		Shops.prepare();
	}

	private static BeachPlaceList open(Intent intent) throws InterruptedException {
		intent.setClass(RuntimeEnvironment.getApplication(), BeachPlaceList.class);
		return Shops.openList(BeachPlaceList.class, intent);
	}

	@Test
	public void allShopsAreListedNearestFirstAndGoToTheMap() throws Exception {
		BeachPlaceList screen = open(new Intent().putExtra("CALLER", 10).putExtra("LIST_TYPE", 0));
		ListView list = screen.findViewById(R.id.lv_TravelspotsItemActivity);
		assertEquals(9, list.getCount());
		assertEquals("Hoshimaru Funabashi", Shops.names(list).get(0));

		screen.findViewById(R.id.btn_travelspot_map).performClick();
		Intent map = shadowOf(screen).getNextStartedActivity();
		assertEquals(GoogleMap.class.getName(), map.getComponent().getClassName());
		assertEquals(10, map.getIntExtra("CALLER", 0));
	}

	/** The sale-store list (dialog caller 20) is the list whose filter offers categories: the promotion contents. */
	@Test
	public void categoryChosenInTheFilterReloadsTheListWithIt() throws Exception {
		ArrayList<ResultPoiCategoryROW> contents = new ArrayList<ResultPoiCategoryROW>();
		for (String[] c : new String[][] { { "41294", "Discount" }, { "41373", "Tax free" } }) {
			ResultPoiCategoryROW row = new ResultPoiCategoryROW();
			row.setNo(c[0]);
			row.setName(c[1]);
			contents.add(row);
		}
		// The category file the first-run download leaves.
		try (ObjectOutputStream out = new ObjectOutputStream(
				RuntimeEnvironment.getApplication().openFileOutput("promotion_en.txt", Context.MODE_PRIVATE))) {
			out.writeObject(contents);
		}
		BeachPlaceList screen = open(new Intent().putExtra("type", 4).putExtra("CALLER", 20).putExtra("target", "promotion_spot"));
		ListView list = screen.findViewById(R.id.lv_TravelspotsItemActivity);
		assertEquals(13, list.getCount());

		screen.findViewById(R.id.bt_filter_btn).performClick();
		IntentForResult asked = shadowOf(screen).getNextStartedActivityForResult();
		TravelSpotsFilter filter = Robolectric.buildActivity(TravelSpotsFilter.class, asked.intent).setup().get();
		ListView categories = filter.findViewById(R.id.lv_filter);
		categories.getAdapter().getView(1, null, categories).findViewById(R.id.cb_cate).performClick();
		filter.findViewById(R.id.bt_filter_done).performClick();
		Intent answer = shadowOf(filter).getResultIntent();
		assertEquals("41293:41373:0", answer.getStringExtra("category"));

		Shops.reload(() -> { shadowOf(screen).receiveResult(asked.intent, Activity.RESULT_OK, answer); return null; });
		// Tax-free shops within the filter's default 30km.
		assertEquals(List.of("Hoshimaru Asakusa", "Hoshimaru Shinjuku East"), Shops.names(list));
	}
}
