/*
 * Opens the traffic information screen with no extras and checks that its top logo has a drawable.
 */
package com.seldafen.SmartBrand.donquijote;

import static org.junit.Assert.assertNotNull;

import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TrafficInfomationTest {

	@Test
	public void startedItShowsTheTrafficPageWithTheLogo() {
		TrafficInfomation traffic = Robolectric.buildActivity(TrafficInfomation.class).setup().get();
		// A null drawable here means the logo image was never set on the view.
		assertNotNull(((ImageView) traffic.findViewById(R.id.iv_top_logo)).getDrawable());
	}
}
