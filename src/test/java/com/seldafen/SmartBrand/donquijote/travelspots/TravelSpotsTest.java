package com.seldafen.SmartBrand.donquijote.travelspots;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import com.seldafen.SmartBrand.donquijote.R;
import com.seldafen.SmartBrand.donquijote.util.SmartSingleton;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The grid of travel-spot categories from the first run's category file of the chosen language. */
@RunWith(RobolectricTestRunner.class)
public class TravelSpotsTest {

	private final Application app = RuntimeEnvironment.getApplication();
	private String icons;

	@After
	public void restore() {
		SmartSingleton.deviceZipFolderPath = icons;
		SmartSingleton.getInstance().setLanguage(null);
	}

	@Test
	public void gridShowsCategoriesWithIconsAndCellOpensItsSpots() throws Exception {
		icons = Spots.firstRun("en");
		TravelSpots spots = Robolectric.buildActivity(TravelSpots.class, new Intent(app, TravelSpots.class)).setup().get();
		GridView grid = (GridView) spots.findViewById(R.id.gv_TravelspotsActivity);
		assertEquals(14, grid.getAdapter().getCount());
		TextView cell = (TextView) grid.getAdapter().getView(3, null, grid);
		assertEquals("Travel Spot", cell.getText().toString());
		assertNotNull(cell.getCompoundDrawables()[1]);

		shadowOf(grid).performItemClick(3);
		Intent open = shadowOf(spots).getNextStartedActivity();
		assertEquals(TravelSpotsItemList.class.getName(), open.getComponent().getClassName());
		assertEquals("Travel Spot", open.getStringExtra("name"));
		assertEquals("40508", open.getStringExtra("no"));
		assertEquals("4789:0:0", open.getStringExtra("category_lg_no") + ":" + open.getStringExtra("category_md_no") + ":" + open.getStringExtra("category_sm_no"));
		assertEquals("a20110628202352.png", open.getStringExtra("Icon_Img"));
	}

}
