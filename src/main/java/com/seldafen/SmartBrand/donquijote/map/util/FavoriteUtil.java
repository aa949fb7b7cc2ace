/*
 * Keeps favourites in the favitem table of SmartCity.db, with each entry keyed by its pair of data
 * number and data name. setFav toggles a pair: checkFavItem decides whether the pair is stored,
 * then the private insert or delete runs and a toast reports which one happened. Each method opens
 * its own SqliteHelper and closes it, together with its cursor, in finally.
 */
package com.seldafen.SmartBrand.donquijote.map.util;

import android.app.Activity;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;

import com.seldafen.SmartBrand.donquijote.R;
import com.seldafen.SmartBrand.donquijote.widget.CToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

public class FavoriteUtil {

	public static final String ClassName = FavoriteUtil.class.getSimpleName();
	public FavoriteUtil(){
	}
	
	public void setFav(Activity act, String data_name, String data_no) {
		// A failed lookup also returns false and leads here. setFavListPref's own duplicate check
		// then stops a second row from being written.
		if (!checkFavItem(act, data_name, data_no)) {
			CToast.show(act,act.getString(R.string.s2513));
			setFavListPref(act, data_name, data_no);
		} else {
			//관심장소 해제완료
			CToast.show(act,act.getString(R.string.s2514));
			deleteFavItem(act, data_name, data_no);
		}
	}
	
	public ArrayList<HashMap<String, String>> getFavList(Activity act) {
		ArrayList<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
		SqliteHelper sqlite = null;
		Cursor c = null;
		try {
			sqlite = new SqliteHelper(act, "SmartCity.db");
			sqlite.getWritableDatabase();
			c = sqlite.select("favitem", null, null, null, null, null, null);
			// Columns are read by position, 1 to 4, in the order DATA_NO, DATA_NAME, X, Y used
			// when the table is created, and position 0 is skipped. An empty table gives an empty
			// list. An exception part-way through returns the rows already collected.
			if (c.getCount() > 0) {
				c.moveToFirst();
				while (c.isAfterLast() == false) {
					HashMap<String, String> favMap = new HashMap<String, String>();
					favMap.put(FavItem.DATA_NO.toString(), c.getString(1));
					favMap.put(FavItem.DATA_NAME.toString(), c.getString(2));
					favMap.put(FavItem.X.toString(), c.getString(3));
					favMap.put(FavItem.Y.toString(), c.getString(4));
					list.add(favMap);
					c.moveToNext();
				}

			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			sqlite.close();
			if (c != null) {
				c.close();
			}
		}
		return list;
	}
	
	public boolean checkFavItem(Activity act, String data_name, String data_no) {
		boolean flag = false;
		SqliteHelper sqlite = null;
		Cursor c = null;
		// sqlEscapeString quotes each value. A null argument becomes the quoted text null through
		// String.valueOf and is compared as that text.
		String where = FavItem.DATA_NO.toString() + " = " + DatabaseUtils.sqlEscapeString(String.valueOf(data_no)) + " and "
				+ FavItem.DATA_NAME.toString() + " = " + DatabaseUtils.sqlEscapeString(String.valueOf(data_name)) + ";";

		try {
			sqlite = new SqliteHelper(act, "SmartCity.db");
			sqlite.getWritableDatabase();
			c = sqlite.select("favitem", null, where, null, null, null, null);
			// Any match counts as stored, including duplicate rows. An exception skips this step
			// and leaves flag false.
			if (c.getCount() > 0)
				flag = true;
			else
				flag = false;
		} catch (Exception e) {
		} finally {
			sqlite.close();
			if (c != null) {
				c.close();
			}
		}
		return flag;
	}

	private void setFavListPref(Activity act, String data_name, String data_no) {
		SqliteHelper sqlite = null;
		Cursor c = null;

		try {
			sqlite = new SqliteHelper(act, "SmartCity.db");
			sqlite.getWritableDatabase();

			// A LinkedHashMap keeps the columns in insertion order, which matches the positions
			// getFavList reads.
			LinkedHashMap<String, String> ColumnNm = new LinkedHashMap<String, String>();
			// 테이블 열항목
			ColumnNm.put(FavItem.DATA_NO.toString(), "TEXT");
			ColumnNm.put(FavItem.DATA_NAME.toString(), "TEXT");
			ColumnNm.put(FavItem.X.toString(), "TEXT");
			ColumnNm.put(FavItem.Y.toString(), "TEXT");

			// 테이블 생성
			sqlite.CreateTable(SqliteHelper.mSQLiteDatabase, "favitem", ColumnNm);

			String where = FavItem.DATA_NO.toString() + " = " + DatabaseUtils.sqlEscapeString(String.valueOf(data_no))
					+ " and " + FavItem.DATA_NAME.toString() + " = "
					+ DatabaseUtils.sqlEscapeString(String.valueOf(data_name)) + ";";

			// 즐겨찾기 리스트에서 검색 dataNo와 dataName이 같은 데이터가 목록에 있는지 검사.. 없으면 리스트에
			// 추가.. 있으면 그냥 리턴
			c = sqlite.select("favitem", null, where, null, null, null, null);
			// Checking first means the same pair is never inserted twice. Only the two key columns
			// are filled here, so X and Y get no value.
			if (c.getCount() == 0) {
				ContentValues values = new ContentValues();
				// insert into 명령 문
				values.put(FavItem.DATA_NO.toString(), data_no);
				values.put(FavItem.DATA_NAME.toString(), data_name);
				sqlite.insert("favitem", values);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			sqlite.close();
			if (c != null) {
				c.close();
			}
		}
	}

	private void deleteFavItem(Activity act, String data_name, String data_no) {
		SqliteHelper sqlite = null;
		Cursor c = null;

		String where = FavItem.DATA_NO.toString() + " = " + DatabaseUtils.sqlEscapeString(String.valueOf(data_no))
				+ " and " + FavItem.DATA_NAME.toString() + " = "
				+ DatabaseUtils.sqlEscapeString(String.valueOf(data_name)) + ";";

		try {
			sqlite = new SqliteHelper(act, "SmartCity.db");
			sqlite.getWritableDatabase();

			c = sqlite.select("favitem", null, where, null, null, null, null);
			// The delete runs only when the pair matches, and it then removes every row with that
			// pair.
			if (c.getCount() > 0) {
				sqlite.getWritableDatabase().delete("favitem", where, null);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			sqlite.close();
			if (c != null) {
				c.close();
			}
		}

	}

}
