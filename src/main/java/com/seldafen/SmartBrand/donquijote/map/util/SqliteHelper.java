package com.seldafen.SmartBrand.donquijote.map.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.LinkedHashMap;
import java.util.Set;

/**
 * 기본 Sqlite를 제어하는 Helper 클래스이다.
 *
 */
public class SqliteHelper extends SQLiteOpenHelper {
	public final static String DataBaseNm = "SmartCity.db"; // 디비 이름
	public static SQLiteDatabase mSQLiteDatabase;
	public final static String FavItem = "favitem";  // 즐겨찾기	

	private Context mContext;
	private Cursor mCursor;

	public SqliteHelper(Context context, String dataBaseNm) {
		// The version is fixed at 1 and onCreate and onUpgrade do nothing, so tables exist only
		// once CreateTable has been called.
		super(context, dataBaseNm, null, 1);
		mContext = context;
		mSQLiteDatabase = getWritableDatabase();
	}

	public synchronized SQLiteDatabase getWritableDatabase() {
		return super.getWritableDatabase();
	}

	/**
	 * CreateTable(). 테이블을 생성한다
	 *
	 * @param TableNm - table name
	 * @param ColumnNm - LinkedHashMap<String, String>
	 *            컬럼이름(key), 컬럼속성(String) 값에 저장 (ex: map.put("pwd","TEXT")
	 *            아직 column 수정이 가능한 메소드를 만들지 못함..
	 */
	public void CreateTable(SQLiteDatabase db, String TableNm, LinkedHashMap<String, String> ColumnNm) {
		// 입력받은 HashMap을 해체한다..
		Set<String> s = ColumnNm.keySet();
		// Columns follow the insertion order of the LinkedHashMap. For example, {name:TEXT,
		// pwd:TEXT} on table t gives "CREATE TABLE IF NOT EXISTS t(idx INTEGER PRIMARY KEY
		// AUTOINCREMENT,name TEXT,pwd TEXT)".
		Object[] obj = s.toArray();

		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < ColumnNm.size(); i++) {
			String key = obj[i].toString();
			if (i != ColumnNm.size() - 1)
				sb.append(key + " " + ColumnNm.get(key) + ",");
			else
				sb.append(key + " " + ColumnNm.get(key));
		}
		// CREATE TABLE 테이블명(idx인덱스,이름 컬럼속성,이름2 컬럼속성);
		db.execSQL("CREATE TABLE IF NOT EXISTS " + TableNm + "("
				+ "idx INTEGER PRIMARY KEY AUTOINCREMENT," + sb.toString()
				+ ")");
	}

	@Override
	public void onCreate(SQLiteDatabase db) { }



	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) { }

	/**
	 * Insert. SQLiteDatabase insert 보다 간편함.
	 * 
	 * @param tableName - 테이블 명
	 * @param values - ContentValues
	 * @return long formatted ( insert된 row id )
	 */
	public long insert(String tableName, ContentValues values) {
		// Any exception is swallowed and 0 is returned, so 0 means the insert failed.
		long returnValue = 0;
		try {
			mSQLiteDatabase.beginTransaction();
			returnValue = SqliteHelper.mSQLiteDatabase.insertOrThrow(tableName, null, values);
			mSQLiteDatabase.setTransactionSuccessful();
		}
		catch (Exception e) { }
		finally {
			mSQLiteDatabase.endTransaction();
		}		
		return returnValue;
	}
	
	/**
	 * 업데이트 . SQLiteDatabase update 보다 간편함.
	 * 
	 * @param tableName - 테이블 명
	 * @param values - ContentValues
	 * @param whereClause - 업데이트를 적용할 행을 지정하여야한다.
	 * @param whereArgs - whereClause에 ? 문자인 경우에 적용할 문자
	 * @return long formatted ( update count )
	 */
	public long update(String tableName, ContentValues values, String whereClause, String[] whereArgs) {
		// Exceptions are swallowed and -1 is returned, so a failure can be told apart from a
		// where clause that matched no rows.
		long returnValue = 0;
		try {
			mSQLiteDatabase.beginTransaction();
			returnValue = SqliteHelper.mSQLiteDatabase.update(tableName, values, whereClause, whereArgs);
			mSQLiteDatabase.setTransactionSuccessful();
		}
		catch (Exception e) { returnValue = -1; }
		finally {
			mSQLiteDatabase.endTransaction();
		}		
		return returnValue;
	}	
	/**
	 * 검색 쿼리
	 * 
	 * @param table String
	 * @param columns 가져올 column 문자열 배열
	 * @param selection where 절의 컬럼이름과 문자를 ? 로 대치한문자
	 * @param selectionArgs 바인드 변수로, ? 에 순서대로 적용될 변수 문자열 배열
	 * @param groupBy 그룹핑할 컬럼명
	 * @param having 그룹핑의 조건
	 * @param orderBy 정렬할 컬럼
	 * @return Cursor Sqlite Cursor
	 */
	public Cursor select(String table, String[] columns, String selection, String[] selectionArgs, String groupBy, String having, String orderBy) {
		// Only the most recent cursor is remembered, so close() closes only that one. Earlier
		// cursors must be closed by their callers.
		mCursor = mSQLiteDatabase.query(table,
										columns,
										selection,
										selectionArgs,
										groupBy,
										having,
										orderBy);
		return mCursor;
	}

	/**
	 * 연결된 db와 커서만 닫아준다
	 */
	public void close() {
		if(mCursor != null && !mCursor.isClosed()) mCursor.close();
		if(mSQLiteDatabase != null && mSQLiteDatabase.isOpen()) mSQLiteDatabase.close();
	}
}
