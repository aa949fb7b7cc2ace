package com.seldafen.SmartBrand.donquijote.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.seldafen.SmartBrand.donquijote.util.SmartSingleton;

/**
 * Opens the prebuilt database SmartSingleton.getSmartDB() ("smart.sqlite") from the app's
 * database folder. Like SqliteHelper, the version is fixed at 1 and onCreate and onUpgrade do
 * nothing, so the tables are the ones the file already holds.
 */
public class SmartDBHelper extends SQLiteOpenHelper {

	public SmartDBHelper(Context context) {
		super(context, SmartSingleton.getInstance().getSmartDB(), null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) { }

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) { }
}
