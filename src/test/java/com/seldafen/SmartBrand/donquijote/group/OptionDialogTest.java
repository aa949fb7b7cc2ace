/*
 * Checks the ryokan option filter screen, OptionDialog: its option icons come from the first-run
 * files, checked options turn into a list URL returned as the "option_url" extra, and cancelling
 * returns RESULT_CANCELED. Each test calls FirstRun.run itself and the @After method puts the
 * singleton back.
 */
package com.seldafen.SmartBrand.donquijote.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.seldafen.SmartBrand.donquijote.R;
import com.seldafen.SmartBrand.donquijote.util.SmartSingleton;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The ryokan option filter: options from ryokan_en.txt, icons from the first-run zip, the list URL as its result. */
@RunWith(RobolectricTestRunner.class)
public class OptionDialogTest {

	@After
	public void undo() {
		// Runs even when an assertion fails, so the icon folder and language set by FirstRun.run
		// never reach the next test.
		FirstRun.undo();
	}

	@Test
	public void checkedOptionsReturnTheListUrlWithTheirCategories() throws Exception {
		FirstRun.run();
		OptionDialog dialog = Robolectric.buildActivity(OptionDialog.class).setup().get();
		// A decoded bitmap on the first option icon shows the icons were read from the downloaded
		// files.
		assertNotNull(((BitmapDrawable) ((ImageView) dialog.findViewById(R.id.optiondialog_main_imageview1)).getDrawable()).getBitmap());

		// Open-air bath, restaurant and bath in room: the stand-in's numbers 9701, 9706 and 9702.
		((CheckBox) dialog.findViewById(R.id.optiondialog_main_cb_menu2)).setChecked(true);
		((CheckBox) dialog.findViewById(R.id.optiondialog_main_cb_menu4)).setChecked(true);
		((CheckBox) dialog.findViewById(R.id.optiondialog_main_cb_menu6)).setChecked(true);
		dialog.findViewById(R.id.optiondialog_btn_filter_done).performClick();

		assertTrue(dialog.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(dialog).getResultCode());
		String essence = RuntimeEnvironment.getApplication().getSharedPreferences("essence", 0).getString("url", null);
		// The URL is datalist_v2Url, the stored essence query, &lang=en and a category list whose
		// entries are comma-joined in the order of the checkboxes, each of the form 9624:option:0.
		assertEquals(SmartSingleton.getInstance().datalist_v2Url + essence + "&lang=en&category=9624:9701:0,9624:9706:0,9624:9702:0",
				shadowOf(dialog).getResultIntent().getStringExtra("option_url"));
	}

	@Test
	public void noOptionReturnsNoUrlAndCancelReturnsNothing() throws Exception {
		FirstRun.run();
		OptionDialog dialog = Robolectric.buildActivity(OptionDialog.class).setup().get();
		// Done with nothing checked still finishes with RESULT_OK, but the result carries no
		// option_url.
		dialog.findViewById(R.id.optiondialog_btn_filter_done).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(dialog).getResultCode());
		assertNull(shadowOf(dialog).getResultIntent().getStringExtra("option_url"));

		OptionDialog cancelled = Robolectric.buildActivity(OptionDialog.class).setup().get();
		cancelled.findViewById(R.id.optiondialog_btn_filter_cancel).performClick();
		assertTrue(cancelled.isFinishing());
		// Cancel finishes with RESULT_CANCELED, so the caller gets no URL.
		assertEquals(Activity.RESULT_CANCELED, shadowOf(cancelled).getResultCode());
	}
}
