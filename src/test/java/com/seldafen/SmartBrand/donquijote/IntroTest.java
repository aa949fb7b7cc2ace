/*
 * Robolectric tests for the Intro launcher activity, run against WebServiceStub. They cover the
 * first-run download, parse and unzip of category files and icons, the skip when the stored
 * db_version is current, update notices chosen by versionCode, and network errors. They also cover
 * server reply codes, all location providers off, and zip unpacking. Helpers launch through the
 * manifest's launch intent, poll with waitFor while idling the main looper, and read serialized
 * category lists. Before each test deviceZipFolderPath is set to the app data dir, so unpacked
 * icons land there.
 */
package com.seldafen.SmartBrand.donquijote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Process;
import android.view.View;

import com.seldafen.SmartBrand.donquijote.result.ResultPoiCategoryROW;
import com.seldafen.SmartBrand.donquijote.util.SmartSingleton;

import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.nio.file.Files;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowProcess;

import webservice.WebServiceStub;

/** The launcher: version check, first-run download of the category files and icons, the splash tap, and its error dialogs. */
@RunWith(RobolectricTestRunner.class)
public class IntroTest {

	/**
	 * One Application for the whole class, used for prefs, package info and system services.
	 */
	private final Application app = RuntimeEnvironment.getApplication();

	@BeforeClass
	public static void server() {
		WebServiceStub.start();
	}

	@Before
	public void dataDir() {
		// /data/data/<package>/ on a device is the app's data directory here.
		SmartSingleton.deviceZipFolderPath = app.getDataDir() + "/";
	}

	@Test
	public void firstRunDownloadsCategoryFilesAndIconsThenSplashTapOpensMenu() throws Exception {
		Intro intro = launch();
		// A dialog appears before any download, and its positive button starts the work.
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		assertTrue(app.getSharedPreferences("essence", 0).getString("url", "").endsWith("&url_no=158"));
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		View splash = intro.findViewById(R.id.iv_sflash);
		// Waits until the splash has its click listener and poi_jp.txt exists, which shows the
		// data work has finished.
		waitFor(() -> shadowOf(splash).getOnClickListener() != null && intro.getFileStreamPath("poi_jp.txt").exists());

		// db_version 3 is stored after the download; upToDateSplash writes the same value to skip
		// it.
		assertEquals("3", app.getSharedPreferences("appinfo", 0).getString("db_version", null));
		assertEquals("Restaurants", categories(intro, "poi_en.txt").get(0).getName());
		assertEquals("レストラン", categories(intro, "poi_jp.txt").get(0).getName());
		assertTrue(new File(SmartSingleton.deviceZipFolderPath, "20110727134715.png").isFile());
		// The icon from the zip is unpacked into deviceZipFolderPath, and resource.zip itself is
		// gone from there.
		assertFalse(new File(SmartSingleton.deviceZipFolderPath, "resource.zip").exists());
		splash.performClick();
		assertEquals(SmartBrandLuncher.class.getName(), shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void upToDateDataSkipsTheDownload() throws Exception {
		// With db_version already 3, no dialog is shown, and a lat pref is still stored.
		upToDateSplash();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertTrue(app.getSharedPreferences("appinfo", 0).contains("lat"));
	}

	@Test
	public void olderVersionShowsTheUpdateNoticeWhoseLinkOpens() throws Exception {
		// Below the stand-in's recommended version (1) the notice asks; below its minimum (0) the splash closes too.
		for (int version : new int[] { 0, -1 }) {
			shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = version;
			// Clears the previous round's dialog so that waitFor sees only the new one.
			ShadowAlertDialog.reset();
			Intro intro = launch();
			waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
			AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
			assertEquals(version == 0 ? "A new version of the app is available. Update now?" : "This version of the app is no longer supported. Please update it.",
					shadowOf(notice).getMessage().toString());
			notice.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
			ShadowLooper.idleMainLooper();
			Intent link = shadowOf(intro).getNextStartedActivity();
			// Both notices open the market details page for this package; only the unsupported
			// version, -1, also finishes the activity.
			assertEquals(Intent.ACTION_VIEW + " market://details?id=" + app.getPackageName(), link.getAction() + " " + link.getDataString());
			assertEquals(version < 0, intro.isFinishing());
		}
	}

	@Test
	public void unreachableServerShowsNetworkErrorAndQuits() throws Exception {
		SmartSingleton singleton = SmartSingleton.getInstance();
		String introUrl = singleton.introUrl;
		// Points introUrl at a server that cannot be reached; the finally block restores it
		// because the singleton outlives the test.
		singleton.introUrl = "http://www.mapservice.example:81/api/mobile/app_info.php?";
		try {
			Intro intro = launch();
			waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			// A request failure shows the same s2551 message as offline; here its positive button
			// kills the process.
			assertEquals(intro.getString(R.string.s2551), shadowOf(dialog).getMessage().toString());
			dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
			ShadowLooper.idleMainLooper();
			assertTrue(ShadowProcess.wasKilled(Process.myPid()));
		} finally {
			singleton.introUrl = introUrl;
		}
	}

	@Test
	public void offlineShowsNetworkDialogAndFinishes() {
		offline();
		Intro intro = launch();
		// No waiting is needed: the offline dialog already exists when launch returns.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(intro.getString(R.string.s2551), shadowOf(dialog).getMessage().toString());
		// In the offline case the neutral button closes the dialog and finishes the activity.
		dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
		ShadowLooper.idleMainLooper();
		assertTrue(intro.isFinishing());
	}

	@Test
	public void replyWithTheMarkerCodeOffersNewDataAndOneWithoutADbVersionOpensTheSplash() throws Exception {
		View splash = upToDateSplash();
		Intro intro = (Intro) splash.getContext();
		// error_code ":" together with a db_version offers new data, showing error_message as the
		// dialog text.
		intro.onResultListner("{\"error_code\":\":\",\"db_version\":\"4\",\"error_message\":\"New data\"}");
		assertEquals("New data", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		// Cleared so the next check shows whether this reply sets the listener again.
		splash.setOnClickListener(null);
		// error_code "db_version" with no other fields leads straight to the splash listener.
		intro.onResultListner("{\"error_code\":\"db_version\"}");
		assertNotNull(shadowOf(splash).getOnClickListener());
	}

	@Test
	public void allLocationProvidersOffStillOpensTheSplash() throws Exception {
		LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
		// Every provider is disabled; upToDateSplash still asserts that the listener appears.
		for (String provider : lm.getAllProviders())
			shadowOf(lm).setProviderEnabled(provider, false);
		upToDateSplash();
	}

	@Test
	public void dataZipWithFolderEntriesIsUnpackedAndABrokenOneAlertsWithTheSplashClosed() throws Exception {
		View splash = upToDateSplash();
		Intro intro = (Intro) splash.getContext();
		File file = new File(app.getCacheDir(), "resource.zip");
		// A folder entry comes before a 3-byte file inside it, so the folder must be created and
		// the file written with all 3 bytes.
		try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(file))) {
			zip.putNextEntry(new ZipEntry("icons/"));
			zip.putNextEntry(new ZipEntry("icons/a.png"));
			zip.write(new byte[] { 1, 2, 3 });
		}
		// Cleared so that waitFor sees the listener set by this UnZip run.
		splash.setOnClickListener(null);
		intro.new UnZip().execute(file.getPath());
		waitFor(() -> shadowOf(splash).getOnClickListener() != null);
		assertEquals(3, new File(SmartSingleton.deviceZipFolderPath, "icons/a.png").length());

		// Overwrites the zip with three bytes that do not form an archive; UnZip must then show
		// s2551 and leave the splash without a listener.
		Files.write(file.toPath(), new byte[] { 1, 2, 3 });
		splash.setOnClickListener(null);
		intro.new UnZip().execute(file.getPath());
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		assertEquals(intro.getString(R.string.s2551), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertNull(shadowOf(splash).getOnClickListener());
	}

	/** Launches with the stand-in's data version already stored and returns the splash once it opens the menu. */
	private View upToDateSplash() throws Exception {
		// Stores db_version 3 before launch, the same value the first-run test sees stored, so no
		// download is offered.
		app.getSharedPreferences("appinfo", 0).edit().putString("db_version", "3").commit();
		View splash = launch().findViewById(R.id.iv_sflash);
		waitFor(() -> shadowOf(splash).getOnClickListener() != null);
		return splash;
	}

	/** Starts the activity the manifest names as launcher. */
	private Intro launch() {
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// Fails early if the manifest names no launcher activity for the package.
		assertNotNull(intent);
		return Robolectric.buildActivity(Intro.class, intent).setup().get();
	}

	/**
	 * Reads a Java-serialized List of ResultPoiCategoryROW; the cast cannot be checked, hence the
	 * suppression.
	 */
	@SuppressWarnings("unchecked")
	private static List<ResultPoiCategoryROW> categories(Context context, String file) throws Exception {
		try (ObjectInputStream in = new ObjectInputStream(context.openFileInput(file))) {
			return (List<ResultPoiCategoryROW>) in.readObject();
		}
	}

	static void offline() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// Mobile and wifi both report DISCONNECTED, so Intro sees no network.
		NetworkInfo down = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.DISCONNECTED);
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, down);
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, down);
	}

	/**
	 * Polls up to 200 times at 50 ms, about 10 s, idling the main looper each round, then asserts
	 * the condition, so a timeout fails the test.
	 */
	static void waitFor(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
			Thread.sleep(50);
			ShadowLooper.idleMainLooper();
		}
		assertTrue(done.getAsBoolean());
	}
}
