package com.seldafen.SmartBrand.donquijote.group;

import com.seldafen.SmartBrand.donquijote.travelspots.Spots;
import com.seldafen.SmartBrand.donquijote.util.SmartSingleton;

/** Test support: the splash's first-run download (category files, icons, "essence" and "appinfo") from the stand-in server, in English. */
final class FirstRun {

	static String icons;

	static void run() throws InterruptedException {
		icons = Spots.firstRun("en");
	}

	/** Puts back what run changed in the singleton, which outlives the test. */
	static void undo() {
		SmartSingleton.deviceZipFolderPath = icons;
		SmartSingleton.getInstance().setLanguage(null);
	}
}
