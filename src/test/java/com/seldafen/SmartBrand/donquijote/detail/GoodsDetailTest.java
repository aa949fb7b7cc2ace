/*
 * Tests the goods detail screen for goods 1001, which has photos, selling shops, other goods and
 * blogs, and for goods 1002, which has no blogs or other goods. Both tests open the screen through
 * open(), which passes only the goods number and is also used by GoodsDetailMoreTest. After the
 * screen is filled, taps on an other goods item and on the map button are followed to the
 * activities they start.
 */
package com.seldafen.SmartBrand.donquijote.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.seldafen.SmartBrand.donquijote.R;
import com.seldafen.SmartBrand.donquijote.map.GoogleMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GoodsDetailTest {

	@Before
	public void prepare() {
		// Runs before each test so that every open starts from the same prepared state.
		Screens.prepare();
	}

	/** As another goods row opens it: the goods number only. */
	static GoodsDetail open(String no) throws InterruptedException {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsDetail.class);
		intent.putExtra("no", no);
		// Screens.open builds the activity and returns it ready to be read.
		return Screens.open(GoodsDetail.class, intent);
	}

	@Test
	public void showsTheGoodsWithPhotosShopsOthersAndBlogs() throws Exception {
		GoodsDetail screen = open("1001");

		assertEquals("Matcha almond crunch", ((TextView) screen.findViewById(R.id.tv_name)).getText().toString());
		assertEquals("Food > Sweets > Matcha", ((TextView) screen.findViewById(R.id.tv_category)).getText().toString());
		ViewFlipper photos = screen.findViewById(R.id.viewflipper);
		// Two photos; btn_right moves the flipper from child 0 to child 1.
		assertEquals(2, photos.getChildCount());
		screen.findViewById(R.id.btn_right).performClick();
		assertEquals(1, photos.getDisplayedChild());
		LinearLayout shops = screen.findViewById(R.id.linear_distancepoi);
		// Four nearby shops are listed as separate child views.
		assertEquals(4, shops.getChildCount());
		String distance = ((TextView) shops.getChildAt(0).findViewById(R.id.tv_centerpoi_distance)).getText().toString();
		// The figure is not fixed, so only the shape is checked: "Distance : " followed by a
		// number and "km" or "m", e.g. "Distance : 1.25 km".
		assertTrue(distance, distance.matches("Distance : [0-9.]+ k?m"));
		assertTrue(((LinearLayout) screen.findViewById(R.id.linear_blog)).getChildCount() > 0);

		LinearLayout others = screen.findViewById(R.id.linear_others);
		others.getChildAt(0).performClick();
		Intent other = shadowOf(screen).getNextStartedActivity();
		assertEquals(GoodsDetail.class.getName(), other.getComponent().getClassName());
		// Goods 1003 is the first of 1001's other goods, and its number is passed on as "no".
		assertEquals("1003", other.getStringExtra("no"));

		screen.findViewById(R.id.btn_sellstore_map).performClick();
		Intent map = shadowOf(screen).getNextStartedActivity();
		assertEquals(GoogleMap.class.getName(), map.getComponent().getClassName());
		// The selling shop map opens in list mode.
		assertTrue(map.getBooleanExtra("isDefaultList", false));
	}

	@Test
	public void goodsWithoutBlogsOrOthersHidesThem() throws Exception {
		GoodsDetail screen = open("1002");

		// With no other goods, the whole section is hidden, not just left empty.
		assertEquals(View.GONE, screen.findViewById(R.id.linear_othersmain).getVisibility());
		assertEquals(0, ((LinearLayout) screen.findViewById(R.id.linear_blog)).getChildCount());
		// With no blogs, no blog rows are added and the more button is gone too.
		assertEquals(View.GONE, screen.findViewById(R.id.btn_blogmore).getVisibility());
	}
}
