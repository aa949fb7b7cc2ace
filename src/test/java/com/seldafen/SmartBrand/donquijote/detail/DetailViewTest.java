/*
 * Opens the detail view for place 500001, with data_name and data_no as extras, after
 * Screens.prepare(), then checks its name, phone and photo count.
 */
package com.seldafen.SmartBrand.donquijote.detail;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.seldafen.SmartBrand.donquijote.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DetailViewTest {

	@Test
	public void showsThePlaceWithItsPhotoAndFields() throws Exception {
		// Called before the intent is built, so the screen opens in whatever state Screens.prepare
		// sets up.
		Screens.prepare();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailView.class);
		intent.putExtra("data_name", "poi");
		intent.putExtra("data_no", "500001");
		DetailView screen = Screens.open(DetailView.class, intent);

		assertEquals("Hoshimaru Shinjuku East", ((TextView) screen.findViewById(R.id.tv_name)).getText().toString());
		assertEquals("03-5000-0001", ((TextView) screen.findViewById(R.id.tv_phone)).getText().toString());
		// This place has a single photo, so the flipper holds exactly one child.
		assertEquals(1, ((ViewFlipper) screen.findViewById(R.id.viewFlipper)).getChildCount());
	}
}
