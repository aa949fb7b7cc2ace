/*
 * Tests the place detail screen that the map's info window and the spot list open with data_name
 * "poi" and a data_no. Three places are covered: 500001 with a photo and two blogs, 510001 with
 * neither but with a homepage, and 599999, which the server does not know. open() builds each
 * screen through Screens.open. Screens.tapLink follows a link text view to the browser intent it
 * starts, and the map button is followed to GoogleMap and its one marker.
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
import com.seldafen.SmartBrand.donquijote.detail.adapter.item.OneMarkerItem;
import com.seldafen.SmartBrand.donquijote.map.GoogleMap;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class PoiDetailViewTest {

	@Before
	public void prepare() {
		// Runs before each test so every open starts from the same prepared state.
		Screens.prepare();
	}

	/** As the map's info window and the spot list open it. */
	private static PoiDetailView open(String dataNo) throws InterruptedException {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PoiDetailView.class);
		intent.putExtra("data_name", "poi");
		intent.putExtra("data_no", dataNo);
		return Screens.open(PoiDetailView.class, intent);
	}

	@Test
	public void showsThePlaceWithPhotoAndBlogsAndOpensBlogAndMap() throws Exception {
		PoiDetailView screen = open("500001");

		assertEquals("Hoshimaru Shinjuku East", ((TextView) screen.findViewById(R.id.tv_name)).getText().toString());
		assertEquals(1, ((ViewFlipper) screen.findViewById(R.id.viewFlipper)).getChildCount());
		LinearLayout blogs = screen.findViewById(R.id.linear_blog);
		// Two blog rows, each carrying a link view tv_customurl.
		assertEquals(2, blogs.getChildCount());

		// Screens.tapLink returns the browser intent started by tapping the first blog's link
		// text.
		Intent browser = Screens.tapLink(screen, (TextView) blogs.getChildAt(0).findViewById(R.id.tv_customurl));
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals("http://www.tourguide.example/api/mobile/data_view.php?data_name=poi&data_no=500001", browser.getDataString());

		screen.findViewById(R.id.btn_poidetailmap).performClick();
		Intent map = shadowOf(screen).getNextStartedActivity();
		assertEquals(GoogleMap.class.getName(), map.getComponent().getClassName());
		assertTrue(map.getBooleanExtra("isOneMarker", false));
		// The single marker is passed as a parcelable list under "onemarker", and its first item
		// carries the place number and coordinates.
		ArrayList<OneMarkerItem> markers = map.getParcelableArrayListExtra("onemarker");
		assertEquals("500001", markers.get(0).getNo());
		// The latitude arrives as a string and is compared as a number within 0.01 of 35.69.
		assertEquals(35.69, Double.parseDouble(markers.get(0).getLat()), 0.01);
	}

	@Test
	public void placeWithoutPhotoOrBlogsShowsItsHomepageLink() throws Exception {
		PoiDetailView screen = open("510001");

		// No photo means an empty flipper, and no blogs means the blog section is hidden.
		assertEquals(0, ((ViewFlipper) screen.findViewById(R.id.viewFlipper)).getChildCount());
		assertEquals(View.GONE, screen.findViewById(R.id.linear_blog).getVisibility());
		assertEquals(View.VISIBLE, screen.findViewById(R.id.linear_homepage).getVisibility());
		Intent browser = Screens.tapLink(screen, (TextView) screen.findViewById(R.id.tv_homepage));
		// The homepage link points at the place's own data_view page on the map service host.
		assertEquals("http://www.mapservice.example/api/mobile/data_view.php?data_name=poi&data_no=510001", browser.getDataString());
	}

	@Test
	public void placeTheServerDoesNotKnowLeavesTheScreenEmpty() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PoiDetailView.class);
		intent.putExtra("data_name", "poi");
		intent.putExtra("data_no", "599999");
		// This screen is built directly, not through Screens.open, and the loop below waits for
		// it.
		PoiDetailView screen = Robolectric.buildActivity(PoiDetailView.class, intent).setup().get();
		// Each of the two requests (detail, then blogs) shows a progress dialog until it is answered.
		for (int i = 0; i < 200 && (ShadowDialog.getShownDialogs().size() < 2 || ShadowDialog.getLatestDialog().isShowing()); i++) {
			// At most 200 rounds of 50 ms, about 10 seconds, before the asserts run.
			Thread.sleep(50);
			ShadowLooper.idleMainLooper();
		}
		// Exactly two dialogs were shown, one for each request.
		assertEquals(2, ShadowDialog.getShownDialogs().size());
		// An unknown place leaves the name empty rather than showing an error text.
		assertEquals("", ((TextView) screen.findViewById(R.id.tv_name)).getText().toString());
	}
}
