/*
 * Robolectric tests for the second data path, run against WebServiceStub, which is started once
 * for the class. A main-looper handler records the what code of each message the code under test
 * sends, and each test compares that whole list. The tests cover a full download, unzip and parse,
 * with InitThread also run alone on the zip. Other cases cancel and then stay, so the download
 * restarts and the caller is told once; parse JSON that has no POI categories; and go offline, so
 * nothing is fetched and 0 is reported twice.
 */
package com.seldafen.SmartBrand.donquijote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.seldafen.SmartBrand.donquijote.util.SmartSingleton;

import java.io.File;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/** The second data path: FileDownLoadAsyncTask downloads zip and JSON, UnZipAsyncTask unpacks, InitThread parses and unzips. */
@RunWith(RobolectricTestRunner.class)
public class FileDownLoadAsyncTaskTest {

	/**
	 * The what code of every message, in arrival order; since tests compare the full list, an
	 * extra or a missing message fails.
	 */
	private final List<Integer> messages = new ArrayList<Integer>();
	/**
	 * Bound to the main looper, so messages are delivered only when the test idles it, as waitFor
	 * does.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			messages.add(msg.what);
		}
	};

	@BeforeClass
	public static void startServer() {
		webservice.WebServiceStub.start();
	}

	/**
	 * Polls up to 200 times at 50 ms, about 10 s, idling the main looper each round, until count
	 * messages have arrived and file exists; it does not assert, so callers check afterwards.
	 */
	private void waitFor(int count, File file) throws InterruptedException {
		for (int i = 0; i < 200 && (messages.size() < count || !file.exists()); i++) {
			Thread.sleep(50);
			ShadowLooper.idleMainLooper();
		}
	}

	/**
	 * The URLs come from appInfo under the keys zip_url and json_url; two separate ProgressDialogs
	 * are passed in.
	 */
	private void download(Activity act, HashMap<String, String> appInfo, String path) {
		new FileDownLoadAsyncTask(act, new ProgressDialog(act), new ProgressDialog(act), appInfo.get("zip_url"),
				appInfo.get("json_url"), path, handler).execute();
	}

	@Test
	public void downloadUnzipAndParseLandTheFiles() throws Exception {
		Activity act = Robolectric.buildActivity(Activity.class).setup().get();
		String path = act.getFilesDir() + "/download/";
		download(act, StandInAppInfo.save(act), path);
		// Waits for message 1 and for travelspot_cn2.txt before any file is checked.
		waitFor(1, act.getFileStreamPath("travelspot_cn2.txt"));
		assertEquals(Arrays.asList(1), messages);
		ZipFile zip = new ZipFile(path + "resource.zip");
		assertTrue(zip.size() > 0);
		// Every zip entry must exist as a regular file under path, so the whole archive was
		// unpacked.
		for (ZipEntry entry : Collections.list(zip.entries()))
			assertTrue(entry.getName(), new File(path, entry.getName()).isFile());
		// poi_en.txt holds a Java-serialized List that must not be empty.
		ObjectInputStream poi = new ObjectInputStream(act.openFileInput("poi_en.txt"));
		assertFalse(((List<?>) poi.readObject()).isEmpty());

		// InitThread run on its own unpacks the zip it is given into the icons folder.
		String icons = SmartSingleton.deviceZipFolderPath;
		// Redirects the unpack target into the files dir; the finally block restores the static
		// value for later tests.
		SmartSingleton.deviceZipFolderPath = act.getFilesDir() + "/icons/";
		try {
			messages.clear();
			new InitThread(act, handler, null, path + "resource.zip").start();
			// Waits for three messages and for the first zip entry to appear in the icons folder.
			waitFor(3, new File(SmartSingleton.deviceZipFolderPath, zip.entries().nextElement().getName()));
			assertEquals(Arrays.asList(10, 20, 30), messages);
		} finally {
			SmartSingleton.deviceZipFolderPath = icons;
		}
	}

	@Test
	public void cancelThenStayingRestartsTheDownloadAndTheCallerHearsOnce() throws Exception {
		Activity act = Robolectric.buildActivity(Activity.class).setup().get();
		String path = act.getFilesDir() + "/download/";
		HashMap<String, String> appInfo = StandInAppInfo.save(act);
		// Holds the tasks' serial queue, so the download is still under way when the user cancels.
		final CountDownLatch hold = new CountDownLatch(1);
		// AsyncTask.execute runs tasks one at a time on a shared serial executor, so this blocked
		// task keeps the download queued until hold is released.
		new AsyncTask<Void, Void, Void>() {
			@Override
			protected Void doInBackground(Void... params) {
				try {
					hold.await();
				} catch (InterruptedException e) {
				}
				return null;
			}
		}.execute();
		ProgressDialog progress = new ProgressDialog(act);
		try {
			new FileDownLoadAsyncTask(act, progress, new ProgressDialog(act), appInfo.get("zip_url"),
					appInfo.get("json_url"), path, handler).execute();
			// Pressing the positive button on the progress dialog cancels the download.
			progress.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
			ShadowLooper.idleMainLooper();
			// "Download was cancelled. Quit the app?": Cancel, so the app stays and downloads again.
			ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
			ShadowLooper.idleMainLooper();
			// Choosing to stay must show the progress dialog again.
			assertTrue(progress.isShowing());
		} finally {
			// Released in finally so that a failed assertion does not leave the serial queue
			// blocked for other tests.
			hold.countDown();
		}
		waitFor(1, new File(path + "resource.zip"));
		// Time for a second download, which would tell the caller again.
		for (int i = 0; i < 40; i++) {
			Thread.sleep(50);
			ShadowLooper.idleMainLooper();
		}
		// Exactly one 1: the run that was cancelled and then restarted told the caller once.
		assertEquals(Arrays.asList(1), messages);
		assertTrue(new ZipFile(path + "resource.zip").size() > 0);
	}

	@Test
	public void initDataWithoutPoiCategoryIsNoCrash() throws Exception {
		Activity act = Robolectric.buildActivity(Activity.class).setup().get();
		// Only nation_code under kr is given: one nation is written to nation_kr.txt, no
		// poi_kr.txt is made, and nothing throws.
		new InitThread(act).onJsonParsing("{\"nation_code\":{\"kr\":[{\"no\":\"1\",\"name\":\"Japan\"}]}}");
		ObjectInputStream nation = new ObjectInputStream(act.openFileInput("nation_kr.txt"));
		assertEquals(1, ((List<?>) nation.readObject()).size());
		assertFalse(act.getFileStreamPath("poi_kr.txt").exists());
	}

	@Test
	public void offlineNothingIsFetchedAndTheCallerHearsZero() throws Exception {
		Activity act = Robolectric.buildActivity(Activity.class).setup().get();
		HashMap<String, String> appInfo = StandInAppInfo.save(act);
		ConnectivityManager cm = (ConnectivityManager) act.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null NetworkInfo for both mobile and wifi makes the device look offline.
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
		String path = act.getFilesDir() + "/download/";
		download(act, appInfo, path);
		new InitThread(act, handler, null, path + "resource.zip").start();
		// The files dir already exists, so this waits only for the two messages.
		waitFor(2, act.getFilesDir());
		// The download and InitThread each report 0, and no zip reaches path.
		assertEquals(Arrays.asList(0, 0), messages);
		assertFalse(new File(path + "resource.zip").exists());
	}
}
