/*
 * Checks the ryokan fee dialog: tapping a fee range finishes at once with RESULT_OK and a list URL
 * carrying that range's minimum and maximum fee, and the close text finishes with RESULT_CANCELED.
 * The first-run download supplies the essence query, and the @After method puts the singleton
 * back.
 */
package com.seldafen.SmartBrand.donquijote.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.seldafen.SmartBrand.donquijote.R;
import com.seldafen.SmartBrand.donquijote.util.SmartSingleton;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RyokanFeeDialogTest {

	@After
	public void undo() {
		FirstRun.undo();
	}

	@Test
	public void feeRangeReturnsTheListUrlWithItsBoundsAndCloseReturnsNothing() throws Exception {
		FirstRun.run();
		RyokanFeeDialog dialog = Robolectric.buildActivity(RyokanFeeDialog.class).setup().get();
		// The radio button needs no confirm button: one tap sets the result.
		dialog.findViewById(R.id.rb_hl_03).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(dialog).getResultCode());
		String essence = RuntimeEnvironment.getApplication().getSharedPreferences("essence", 0).getString("url", null);
		// The third range maps to fee_min 15000 and fee_max 20000, appended after the essence
		// query and the language.
		assertEquals(SmartSingleton.getInstance().datalist_v2Url + essence + "&lang=en&fee_min=15000&fee_max=20000",
				shadowOf(dialog).getResultIntent().getStringExtra("fee_url"));

		RyokanFeeDialog closed = Robolectric.buildActivity(RyokanFeeDialog.class).setup().get();
		closed.findViewById(R.id.tv_hl_close).performClick();
		assertTrue(closed.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(closed).getResultCode());
	}
}
