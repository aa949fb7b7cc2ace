package com.google.zxing.client.android;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Small stand-in for the zxing barcode scanner's CaptureActivity, not the real scanner.
 * The camera scanner does not run here, so this screen only says so.
 */
public class CaptureActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView text = new TextView(this);
		text.setText("The barcode scanner is not available here.");
		setContentView(text);
	}
}
