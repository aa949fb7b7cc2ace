/*
 * Drives the shop-search dialog under Robolectric. Each radio choice followed by Done either
 * starts another activity, which is read back from the shadow's started-activity queue, or flips
 * the dialog to another page. One activity instance serves all four choices, so each
 * getNextStartedActivity call takes the intent started by the click just before it.
 */
package com.seldafen.SmartBrand.donquijote.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ViewFlipper;

import com.seldafen.SmartBrand.donquijote.R;
import com.seldafen.SmartBrand.donquijote.map.GoogleMap;
import com.seldafen.SmartBrand.donquijote.util.SmartSingleton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The oldest shop-search dialog: its choices open the shop list, the map, or the map at my location. */
@RunWith(RobolectricTestRunner.class)
public class DonguijotesShopSearchTest {

	@Test
	public void choicesOpenListMapAndMyLocation() {
		// The CALLER extra is set so the test can check that the list choice passes the same value
		// on to CustomSeachList.
		Intent open = new Intent(RuntimeEnvironment.getApplication(), DonguijotesShopSearch.class).putExtra("CALLER", SmartSingleton.INDEX_CALLER_LOCALSEARCHBYNAME);
		DonguijotesShopSearch screen = Robolectric.buildActivity(DonguijotesShopSearch.class, open).setup().get();
		screen.findViewById(R.id.custom_dialog_radio1).performClick();
		screen.findViewById(R.id.custom_dialog_done_btn).performClick();
		Intent list = shadowOf(screen).getNextStartedActivity();
		assertEquals(CustomSeachList.class.getName(), list.getComponent().getClassName());
		assertEquals(SmartSingleton.INDEX_CALLER_LOCALSEARCHBYNAME, list.getIntExtra("CALLER", 0));

		screen.findViewById(R.id.custom_dialog_radio2).performClick();
		screen.findViewById(R.id.custom_dialog_done_btn).performClick();
		// Radio2 opens the map without any extra being checked. Radio3 below opens the map as well
		// and is told apart only by GoToMYLOC, which reads false when absent.
		assertEquals(GoogleMap.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
		screen.findViewById(R.id.custom_dialog_radio3).performClick();
		screen.findViewById(R.id.custom_dialog_done_btn).performClick();
		assertTrue(shadowOf(screen).getNextStartedActivity().getBooleanExtra("GoToMYLOC", false));

		// Radio4 starts nothing. It moves the vf_dialog flipper to child 2 instead.
		screen.findViewById(R.id.custom_dialog_radio4).performClick();
		screen.findViewById(R.id.custom_dialog_done_btn).performClick();
		assertEquals(2, ((ViewFlipper) screen.findViewById(R.id.vf_dialog)).getDisplayedChild());
	}
}
