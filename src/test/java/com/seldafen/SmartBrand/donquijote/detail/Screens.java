package com.seldafen.SmartBrand.donquijote.detail;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.widget.TextView;

import com.seldafen.SmartBrand.donquijote.R;
import com.seldafen.SmartBrand.donquijote.util.SmartSingleton;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import webservice.WebServiceStub;

/** Opens the detail screens as the app does and waits for the stand-in server's answers. */
final class Screens {

	/**
	 * Starts the stand-in server. The screens are opened from lists and maps, which have set the
	 * location by then.
	 */
	static void prepare() {
		WebServiceStub.start();
		Location here = new Location("gps");
		here.setLatitude(35.6900);
		here.setLongitude(139.7000);
		SmartSingleton.getInstance().setCurrentLocation(here);
	}

	/** Starts the screen and waits until its name is filled. */
	static <T extends Activity> T open(Class<T> type, Intent intent) throws InterruptedException {
		T screen = Robolectric.buildActivity(type, intent).setup().get();
		TextView name = screen.findViewById(R.id.tv_name);
		for (int i = 0; i < 200 && name.getText().length() == 0; i++) {
			Thread.sleep(50);
			ShadowLooper.idleMainLooper();
		}
		return screen;
	}

	/** Taps the first link of a text and returns the Intent it started. */
	static Intent tapLink(Activity screen, TextView text) {
		((Spanned) text.getText()).getSpans(0, text.length(), URLSpan.class)[0].onClick(text);
		return shadowOf(screen).getNextStartedActivity();
	}
}
