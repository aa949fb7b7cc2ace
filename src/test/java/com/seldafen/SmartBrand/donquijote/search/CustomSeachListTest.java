package com.seldafen.SmartBrand.donquijote.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.seldafen.SmartBrand.donquijote.R;
import com.seldafen.SmartBrand.donquijote.map.GoogleMap;
import com.seldafen.SmartBrand.donquijote.map.util.MapMode;
import com.seldafen.SmartBrand.donquijote.travelspots.TravelSpotsFilter;
import com.seldafen.SmartBrand.donquijote.util.SmartSingleton;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CustomSeachListTest {

	private CustomSeachList screen;
	private ListView list;

	/** As the search dialog opens it for the All row of the region tree (from the default position near Funabashi). */
	@Before
	public void open() throws InterruptedException {
		Shops.prepare();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CustomSeachList.class);
		intent.putExtra("CALLER", 10);
		intent.putExtra("LIST_TYPE", 1);
		intent.putExtra("REGION_CODE", "41463:41464");
		intent.putExtra("TOTALTYPE", 1);
		screen = Shops.openList(CustomSeachList.class, intent);
		list = screen.findViewById(R.id.lv_TravelspotsItemActivity);
	}

	private String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	/** Sets a radius in the filter screen the list opens, as a user does, and reloads the list with its answer. */
	private void filterByRadius(int row) throws InterruptedException {
		screen.findViewById(R.id.bt_filter_btn).performClick();
		IntentForResult asked = shadowOf(screen).getNextStartedActivityForResult();
		shadowOf(screen).getNextStartedActivity();
		TravelSpotsFilter filter = Robolectric.buildActivity(TravelSpotsFilter.class, asked.intent).setup().get();
		filter.findViewById(R.id.travelspotsfilter_distance_select).performClick();
		ListView radii = filter.findViewById(R.id.travelspotsfilter_listviews);
		radii.getAdapter().getView(row, null, radii).findViewById(R.id.cb_box_km).performClick();
		filter.findViewById(R.id.bt_filter_done_km).performClick();
		filter.findViewById(R.id.bt_filter_done).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(filter).getResultCode());
		Shops.reload(() -> { shadowOf(screen).receiveResult(asked.intent, Activity.RESULT_OK, shadowOf(filter).getResultIntent()); return null; });
	}

	@Test
	public void rowsShowTheShopsAndTheListSortsFiltersAndGoesToTheMap() throws Exception {
		assertEquals("All stores (9/9)", text(screen.getWindow().getDecorView(), R.id.tv_travelspot_title));
		assertEquals("Hoshimaru Funabashi", Shops.names(list).get(0));
		View row = list.getAdapter().getView(1, null, list);
		assertEquals("Hoshimaru Asakusa", text(row, R.id.grouplist_item_name_tv));
		assertEquals("Tokyo>Taito", text(row, R.id.grouplist_item_city_tv));
		assertEquals("19.7 km", text(row, R.id.grouplist_item_dist_tv));
		LinearLayout promotions = row.findViewById(R.id.promotion_linearchlid);
		assertEquals(View.VISIBLE, row.findViewById(R.id.promotion_linear).getVisibility());
		assertEquals("Tax free", text(promotions.getChildAt(0), R.id.grouplist_item_promotionbenefit_valuetv));

		screen.findViewById(R.id.bt_sort_btn).performClick();
		Dialog sort = ShadowDialog.getLatestDialog();
		sort.findViewById(R.id.rb_sort_byname).performClick();
		Shops.reload(() -> sort.findViewById(R.id.btn_sort_confirm).performClick());
		assertEquals("By name", text(screen.getWindow().getDecorView(), R.id.tv_travelspot_subtitle));
		assertEquals(List.of("Hoshimaru Asakusa", "Hoshimaru Funabashi", "Hoshimaru Kyoto Gion"), Shops.names(list).subList(0, 3));

		filterByRadius(6); // 20km
		assertEquals(List.of("Hoshimaru Asakusa", "Hoshimaru Funabashi"), Shops.names(list));
		assertEquals("All stores (2/2)", text(screen.getWindow().getDecorView(), R.id.tv_travelspot_title));

		screen.findViewById(R.id.btn_travelspot_map).performClick();
		Intent map = shadowOf(screen).getNextStartedActivity();
		assertEquals(GoogleMap.class.getName(), map.getComponent().getClassName());
		assertEquals(MapMode.manyItem.ordinal(), map.getIntExtra("Mode", -1));
		assertTrue(map.getBooleanExtra("TraveMapShow", false));
		assertEquals(10, map.getIntExtra("CALLER", 0));
		assertEquals(2, SmartSingleton.getInstance().getTravelList().size());
	}

	@Test
	public void radiusWithoutShopsShowsNoDataAndTheMapRefusesAndAllRadiiBringThemBack() throws Exception {
		filterByRadius(1); // 500m
		assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_travelspot_nodata).getVisibility());
		assertEquals(View.GONE, list.getVisibility());
		screen.findViewById(R.id.btn_travelspot_map).performClick();
		assertEquals(null, shadowOf(screen).getNextStartedActivity());
		assertEquals("No items to show on the map.", ShadowToast.getTextOfLatestToast());

		filterByRadius(0); // All
		assertEquals(9, list.getAdapter().getCount());
		assertEquals(View.VISIBLE, list.getVisibility());
	}
}
