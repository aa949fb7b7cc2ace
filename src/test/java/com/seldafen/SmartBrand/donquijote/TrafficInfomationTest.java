package com.seldafen.SmartBrand.donquijote;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TrafficInfomationTest {

	@Test
	public void anyContentViewShowsTheTrafficPageWithTheLogo() {
		TrafficInfomation traffic = Robolectric.buildActivity(TrafficInfomation.class).setup().get();
		traffic.setContentView(R.layout.sns_activity);
		assertNull(traffic.findViewById(R.id.btn_sns_facebook));
		assertNotNull(((ImageView) traffic.findViewById(R.id.iv_top_logo)).getDrawable());
	}
}
