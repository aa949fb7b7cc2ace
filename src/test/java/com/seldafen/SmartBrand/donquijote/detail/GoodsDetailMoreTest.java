/*
 * Tests the "more" lists that goods 1001 opens from its detail screen. openMore() opens that goods
 * through GoodsDetailTest.open, taps one of its more buttons, checks that the started intent
 * targets GoodsDetailMore and opens it with Screens.open, storing the screen and its list in
 * fields. tapRow() binds a row through the adapter, clicks it and returns whatever activity that
 * started, so the tests follow each list's rows to their targets.
 */
package com.seldafen.SmartBrand.donquijote.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.seldafen.SmartBrand.donquijote.R;
import com.seldafen.SmartBrand.donquijote.detail.adapter.item.DetailPoiItem;
import com.seldafen.SmartBrand.donquijote.map.GoogleMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GoodsDetailMoreTest {

	/**
	 * Both fields are set by openMore, which each test calls before using them.
	 */
	private GoodsDetailMore screen;
	private ListView list;

	@Before
	public void prepare() {
		Screens.prepare();
	}

	/** Opens goods 1001, taps one of its "more" buttons and opens the list it starts. */
	private void openMore(int button) throws InterruptedException {
		GoodsDetail goods = GoodsDetailTest.open("1001");
		// The button must be visible before it is clicked, so a hidden button fails here rather
		// than at the started intent.
		assertEquals(View.VISIBLE, goods.findViewById(button).getVisibility());
		goods.findViewById(button).performClick();
		Intent more = shadowOf(goods).getNextStartedActivity();
		assertEquals(GoodsDetailMore.class.getName(), more.getComponent().getClassName());
		screen = Screens.open(GoodsDetailMore.class, more);
		list = screen.findViewById(R.id.more_listview);
	}

	/** Binds the row as the list shows it, taps it and returns the Intent it started. */
	private Intent tapRow(int position) {
		// The freshly bound row view is passed with its position as both position and id, which is
		// what the list's click listener receives.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
		// The result is null when the tap starts nothing, as for the leading rows of type 0.
		return shadowOf(screen).getNextStartedActivity();
	}

	@Test
	public void shopRowOpensThePlaceAndTheMapButtonTheMap() throws Exception {
		openMore(R.id.btn_listmore);
		assertEquals("Matcha almond crunch", ((TextView) screen.findViewById(R.id.tv_name)).getText().toString());

		int shop = 0;
		// Rows of type 0 are skipped and must start nothing; the first row of another type is
		// taken as the shop row. The loop assumes such a row exists, or getItem runs past the end.
		while (((DetailPoiItem) list.getAdapter().getItem(shop)).getType() == 0) {
			assertNull(tapRow(shop++));
		}
		Intent place = tapRow(shop);
		assertEquals(PoiDetailView.class.getName(), place.getComponent().getClassName());
		// The place screen receives the data_no of the tapped row's item.
		assertEquals(((DetailPoiItem) list.getAdapter().getItem(shop)).getData_no(), place.getStringExtra("data_no"));

		screen.findViewById(R.id.btn_sellstore_map).performClick();
		Intent map = shadowOf(screen).getNextStartedActivity();
		assertEquals(GoogleMap.class.getName(), map.getComponent().getClassName());
		// The map is opened in its list mode, not for a single marker.
		assertTrue(map.getBooleanExtra("isDefaultList", false));
	}

	@Test
	public void blogRowOpensThePostInTheBrowser() throws Exception {
		openMore(R.id.btn_blogmore);

		Intent browser = tapRow(0);
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		// Blog rows open their post outside the app with ACTION_VIEW.
		assertEquals("http://www.tourguide.example/api/mobile/data_view.php?data_name=poi&data_no=500008", browser.getDataString());
	}

	@Test
	public void otherGoodsRowOpensThatGoods() throws Exception {
		openMore(R.id.btn_othersmore);

		Intent goods = tapRow(0);
		assertEquals(GoodsDetail.class.getName(), goods.getComponent().getClassName());
		// The first row of the other goods list is goods 1003, the same one the detail screen's
		// first other item opens.
		assertEquals("1003", goods.getStringExtra("no"));
	}

	@Test
	public void otherGoodsListIsHeadedByTheGoodsItCameFrom() throws Exception {
		openMore(R.id.btn_othersmore);
		// The header shows the goods the list came from, not the first goods in the list.
		assertEquals("Matcha almond crunch", ((TextView) screen.findViewById(R.id.tv_name)).getText().toString());
	}
}
