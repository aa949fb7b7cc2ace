/*
 * Test helpers for the travel-spot tests. firstRun prepares a finished first run: the server, a
 * GPS fix and an icon folder under the app's data directory, then Intro's download, waited for
 * until its result files exist. settle and waitFor poll the main looper and the AsyncTask pool,
 * because the screens load data on background tasks whose results arrive through posted
 * main-thread work.
 */
package com.seldafen.SmartBrand.donquijote.travelspots;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;

import com.seldafen.SmartBrand.donquijote.Intro;
import com.seldafen.SmartBrand.donquijote.R;
import com.seldafen.SmartBrand.donquijote.util.SmartSingleton;

import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import webservice.WebServiceStub;

/** Test support: the app's first run (splash download of category files and icons) with a GPS fix, then a language. */
public final class Spots {

	/** Runs the splash's first-run download into the app's data folder; returns the folder it replaced. */
	public static String firstRun(String language) throws InterruptedException {
		WebServiceStub.start();
		Application app = RuntimeEnvironment.getApplication();
		String icons = SmartSingleton.deviceZipFolderPath;
		// The previous static path is returned so the caller can put it back; until then every
		// test shares this folder.
		SmartSingleton.deviceZipFolderPath = app.getDataDir() + "/";
		Location here = new Location(LocationManager.GPS_PROVIDER);
		here.setLatitude(35.6900);
		here.setLongitude(139.7000);
		// The fix is in place before Intro is built, so any read of the last known GPS position
		// during the run gets it.
		shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
		Intro intro = Robolectric.buildActivity(Intro.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		View splash = intro.findViewById(R.id.iv_sflash);
		// Done only when both hold: the splash has a click listener and the downloaded category
		// file travelspot_cn2.txt exists.
		waitFor(() -> shadowOf(splash).getOnClickListener() != null && app.getFileStreamPath("travelspot_cn2.txt").exists());
		SmartSingleton.getInstance().setLang(app, language);
		return icons;
	}

	/** Runs the main looper until it and the background tasks stay idle. */
	public static void settle() throws InterruptedException {
		ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
		// Needs five quiet checks in a row, and any busy check resets the count to zero; after 400
		// rounds, about 20 seconds, it returns without failing.
		for (int i = 0, quiet = 0; i < 400 && quiet < 5; i++) {
			ShadowLooper.idleMainLooper();
			quiet = pool.getActiveCount() == 0 && shadowOf(Looper.getMainLooper()).isIdle() ? quiet + 1 : 0;
			Thread.sleep(50);
		}
	}

	/**
	 * Checks before each sleep, so a condition already true costs no wait; after 200 polls, about
	 * 10 seconds, the final assertTrue fails the test.
	 */
	public static void waitFor(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
			Thread.sleep(50);
			ShadowLooper.idleMainLooper();
		}
		assertTrue(done.getAsBoolean());
	}
}
