package com.seldafen.SmartBrand.donquijote;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.seldafen.SmartBrand.donquijote.util.SmartSingleton;

import java.io.FileOutputStream;
import java.util.concurrent.ThreadPoolExecutor;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import webservice.WebServiceStub;

/**
 * The start command (README, "Start the app"): Robolectric stands in for the device. Starts the stand-in server,
 * launches the activity the manifest names as launcher, answers the first-run download dialog, taps the splash,
 * picks English in the language dialog and prints the text of each screen and saves it as target/screen-*.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class StartApp {

	@BeforeClass
	public static void server() {
		WebServiceStub.start();
	}

	@Test
	public void start() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// The app keeps its unzipped icons in /data/data/<package>/, which on this host is the app's data directory.
		SmartSingleton.deviceZipFolderPath = app.getDataDir() + "/";

		Activity intro = launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
		AlertDialog download = ShadowAlertDialog.getLatestAlertDialog();
		show("intro-download", download.getWindow().getDecorView());
		download.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		settle();
		show("intro", intro.getWindow().getDecorView());

		intro.findViewById(R.id.iv_sflash).performClick();
		Activity menu = launch(shadowOf(intro).getNextStartedActivity());
		AlertDialog language = ShadowAlertDialog.getLatestAlertDialog();
		show("language", language.getWindow().getDecorView());
		((RadioButton) language.findViewById(R.id.rb_sa_en)).setChecked(true);
		language.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
		settle();
		show("main", menu.getWindow().getDecorView());
	}

	private static Activity launch(Intent intent) throws Exception {
		@SuppressWarnings("unchecked")
		Class<Activity> screen = (Class<Activity>) Class.forName(intent.getComponent().getClassName());
		Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
		settle();
		return activity;
	}

	/** Runs the main looper until it and the background tasks stay idle. */
	private static void settle() throws InterruptedException {
		ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
		for (int i = 0, quiet = 0; i < 400 && quiet < 5; i++) {
			ShadowLooper.idleMainLooper();
			quiet = pool.getActiveCount() == 0 && shadowOf(Looper.getMainLooper()).isIdle() ? quiet + 1 : 0;
			Thread.sleep(50);
		}
	}

	private static void show(String name, View screen) throws Exception {
		System.out.println("== " + name);
		printText(screen);
		Bitmap bitmap = Bitmap.createBitmap(Math.max(1, screen.getWidth()), Math.max(1, screen.getHeight()), Bitmap.Config.ARGB_8888);
		screen.draw(new android.graphics.Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream("target/screen-" + name + ".png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	private static void printText(View view) {
		if (!view.isShown())
			return;
		if (view instanceof EditText)
			System.out.println("[" + ((EditText) view).getHint() + "]");
		else if (view instanceof TextView && ((TextView) view).getText().length() > 0)
			System.out.println(((TextView) view).getText());
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				printText(((ViewGroup) view).getChildAt(i));
	}
}
