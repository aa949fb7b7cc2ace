package com.seldafen.SmartBrand.donquijote.group;

import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;

import com.seldafen.SmartBrand.donquijote.Intro;
import com.seldafen.SmartBrand.donquijote.util.SmartSingleton;

import java.io.File;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import webservice.WebServiceStub;

/** Test support: the splash's first-run download (category files, icons, "essence" and "appinfo") from the stand-in server, in English. */
final class FirstRun {

	static String icons;

	static void run() throws InterruptedException {
		WebServiceStub.start();
		Application app = RuntimeEnvironment.getApplication();
		// The app keeps its unzipped icons in /data/data/<package>/, which on this host is the app's data directory.
		icons = SmartSingleton.deviceZipFolderPath;
		SmartSingleton.deviceZipFolderPath = app.getDataDir() + "/";
		SmartSingleton.getInstance().setLanguage(SmartSingleton.langEnglish);
		Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Robolectric.buildActivity(Intro.class, launcher).setup();
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		waitFor(() -> app.getFileStreamPath("ryokan_en.txt").exists() && app.getSharedPreferences("appinfo", 0).contains("lat")
				&& new File(SmartSingleton.deviceZipFolderPath, "20120504154006.png").isFile());
	}

	/** Puts back what run changed in the singleton, which outlives the test. */
	static void undo() {
		SmartSingleton.deviceZipFolderPath = icons;
		SmartSingleton.getInstance().setLanguage(null);
	}

	static void waitFor(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
			Thread.sleep(50);
			ShadowLooper.idleMainLooper();
		}
		assertTrue(done.getAsBoolean());
	}
}
