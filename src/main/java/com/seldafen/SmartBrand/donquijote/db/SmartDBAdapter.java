/*
 * Reads the app's bundled SQLite tables (airports, cities, stations, brands, travel spots, filter
 * codes, travel-map toggles) and turns each row into an item object for the app's lists and maps.
 * Callers must call open() first, which only builds the helper. Most list methods then fetch a
 * readable database into the shared smartDB field, run one query and read the cursor by column
 * index. Many queries filter by the current language from SmartSingleton. getCityName,
 * getSecondCategoryItem and getCategoryItem use smartDB without fetching it, so an earlier query
 * method must already have set it. Brand rows also get a distance from the device's last known
 * location.
 */
package com.seldafen.SmartBrand.donquijote.db;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.location.LocationManager;

import com.seldafen.SmartBrand.donquijote.R;
import com.seldafen.SmartBrand.donquijote.common.Itemable;
import com.seldafen.SmartBrand.donquijote.group.adapter.item.AirportItem;
import com.seldafen.SmartBrand.donquijote.group.adapter.item.BrandItem;
import com.seldafen.SmartBrand.donquijote.group.adapter.item.CheifCityItem;
import com.seldafen.SmartBrand.donquijote.group.adapter.item.CityItem;
import com.seldafen.SmartBrand.donquijote.group.adapter.item.StationItem;
import com.seldafen.SmartBrand.donquijote.map.adapter.item.CategoryItem;
import com.seldafen.SmartBrand.donquijote.travelspots.item.TravelSpotItem;
import com.seldafen.SmartBrand.donquijote.util.CurrentDistanceUtil;
import com.seldafen.SmartBrand.donquijote.util.SmartSingleton;
import com.google.android.maps.GeoPoint;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Vector;

public class SmartDBAdapter {
	
	private static final String TAG = SmartDBAdapter.class.getSimpleName();
	
	private final Context mContext;
	/**
	 * Shared handle, reassigned by each top-level query method; helper methods that query without
	 * fetching it rely on the most recent assignment.
	 */
	private SQLiteDatabase smartDB;
	/**
	 * Null until open() runs; every query method and close() dereference it.
	 */
	private SmartDBHelper smartDBHelper;
	
	// 현재 언어 이름을 가져오는 객체
	private SmartSingleton smartSingleton;
	
	/**
	 * Only stores the context and the language singleton; no database work happens until open()
	 * and a query method are called.
	 */
	public SmartDBAdapter(Context context) {
		this.mContext = context;
		smartSingleton = SmartSingleton.getInstance(); 
	}

	/**
	 * DB생성 및 오픈
	 * @return SmartDBAdapter
	 * @throws SQLException on error opening database
	 */
	public SmartDBAdapter open() throws SQLException {
		// Creates the helper without opening a connection; each query method later asks it for a
		// readable database.
		smartDBHelper = new SmartDBHelper(mContext);
		return this;
	}
	
	/**
	 * DB Close
	 */
	public void close(){
		try{
			// If open() was never called the helper is null, and the resulting exception is caught
			// and printed here instead of propagating.
			smartDBHelper.close();
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	
	/**
	 * 공항 리스트
	 * @return ArrayList<AirportItem>
	 */
	public ArrayList<AirportItem> getAirports() {
		// Columns 2 and 8 are not read for airports; the item gets five name variants but no
		// abbreviation.
		ArrayList<AirportItem> airports = new ArrayList<AirportItem>();
		smartDB = smartDBHelper.getReadableDatabase();
		Cursor cursor = null;
		try {
			cursor = smartDB.rawQuery("SELECT * FROM airport order by sort asc", null);
			while(cursor.moveToNext()){
				String no = cursor.getString(0); // 고유번호
				String parent_no = cursor.getString(1); // 상위고유번호
				String lat = cursor.getString(3); // 위도 
				String lon = cursor.getString(4); // 경도
				String name_kr = cursor.getString(5); // 한국이름
				String name_en = cursor.getString(6); // 영문이름
				String name_jp = cursor.getString(7); // 일본이름
				String name_cn = cursor.getString(9); // 중국어
				String name_cn2 = cursor.getString(10); // 중국어(번체)
				
				// Only rows whose parent number is the string "40" are kept; every other airport
				// row is read and then dropped.
				if (parent_no.equals("40")) {
					AirportItem item = new AirportItem(
							no, parent_no,
							lat, lon,
							name_kr, name_en, name_jp, name_cn, name_cn2);
					airports.add(item);
				}
			}
		} catch (Exception e) {
			
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		// Any exception while reading ends the loop early; the airports added before it are still
		// returned, and an empty list means no match or an early failure.
		return airports;
	}
	
	public ArrayList<CheifCityItem> getCheifcities() {
		ArrayList<CheifCityItem> cheifcities = new ArrayList<CheifCityItem>();
		smartDB = smartDBHelper.getReadableDatabase();
		Cursor cursor = null;
		try {
			cursor = smartDB.rawQuery("SELECT * FROM chife_city order by sort asc", null);
			while(cursor.moveToNext()){
				String no = cursor.getString(0); // 고유번호
				String parent_no = cursor.getString(1); // 상위고유번호
				String lat = cursor.getString(3); // 위도 
				String lon = cursor.getString(4); // 경도
				String name_kr = cursor.getString(5); // 한국이름
				String name_en = cursor.getString(6); // 영문이름
				String name_jp = cursor.getString(7); // 일본이름
				String name_jy = cursor.getString(8); // 약어
				String name_cn = cursor.getString(9); // 중국어
				String name_cn2 = cursor.getString(10); // 중국어(번체)
				String cnt = cursor.getString(11); // 갯수
				
				// Unlike airports and cities, every row is kept, and the count column (11) is
				// passed through as a string.
				CheifCityItem item = new CheifCityItem(
						no, parent_no,
						lat, lon,
						name_kr, name_en, name_jp, name_jy, name_cn, name_cn2, cnt);
				cheifcities.add(item);
			}
		} catch (Exception e) {
			
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return cheifcities;
	}
	
	/**
	 * 도시 리스트
	 * @return ArrayList<CityItem>
	 */
	public ArrayList<CityItem> getCities() {
		ArrayList<CityItem> cities = new ArrayList<CityItem>();
		smartDB = smartDBHelper.getReadableDatabase();
		Cursor cursor = null;
		try {
			cursor = smartDB.rawQuery("SELECT * FROM city order by sort asc", null);
			while(cursor.moveToNext()){
				String no = cursor.getString(0); // 고유번호
				String parent_no = cursor.getString(1); // 상위고유번호
				String lat = cursor.getString(3); // 위도 
				String lon = cursor.getString(4); // 경도
				String name_kr = cursor.getString(5); // 한국이름
				String name_en = cursor.getString(6); // 영문이름
				String name_jp = cursor.getString(7); // 일본이름
				String name_jy = cursor.getString(8); // 약어(도시만)
				String name_cn = cursor.getString(9); // 중국어
				String name_cn2 = cursor.getString(10); // 중국어(번체)
				// Column 2 is read last but decides inclusion below.
				String golf_spec = cursor.getString(2);

				// Rows whose column 2 equals "0" are left out of the city list.
				if(!golf_spec.equals("0")){
					CityItem item = new CityItem(
							no, parent_no,
							lat, lon,
							name_kr, name_en, name_jp, name_cn, name_cn2, name_jy);
					cities.add(item);
				}
			
			}
		} catch (Exception e)
		{
			
		}
		finally
		{
			if (cursor != null)
			{
				cursor.close();
			}
		}

		// 일본어, 중국어(간체/번체) 이외의 언어에서는 리스트 정렬
		if(!smartSingleton.getLanguage(mContext).equals(SmartSingleton.getInstance().getLangJapan())&&
				!smartSingleton.getLanguage(mContext).equals(SmartSingleton.getInstance().getLangCn())&&
				!smartSingleton.getLanguage(mContext).equals(SmartSingleton.getInstance().getLangTw()))
		{
			// For Japanese and both Chinese variants the database's sort column order is kept; all
			// other languages are re-sorted by the localized name.
			Collections.sort(cities, new StringOrderComparator());
		}
		
		return cities;
	}
	
	// 다국어 정렬
	class StringOrderComparator implements Comparator<Object> {
	    /**
	     * Picks the name column that matches the current language for both cities, then compares
	     * those two strings.
	     */
	    public int compare(Object o1, Object o2) {
	    	String en1 = null;
	    	String en2 = null;
	    	if(SmartSingleton.getInstance().getLanguage((mContext)).equals(SmartSingleton.getInstance().getLangEnglish()))
	    	{
	    		en1 = ((CityItem) o1).getName_en();
	    		en2 = ((CityItem) o2).getName_en();
	    	}
	    	else if(SmartSingleton.getInstance().getLanguage((mContext)).equals(SmartSingleton.getInstance().getLangJapan()))
	    	{
	    		en1 = ((CityItem) o1).getName_jy();
	    		en2 = ((CityItem) o2).getName_jy();
	    	}
	    	else if(SmartSingleton.getInstance().getLanguage((mContext)).equals(SmartSingleton.getInstance().getLangCn()))
	    	{
	    		en1 = ((CityItem) o1).getName_cn();
	    		en2 = ((CityItem) o2).getName_cn();
	    	}
	    	else if(SmartSingleton.getInstance().getLanguage((mContext)).equals(SmartSingleton.getInstance().getLangTw()))
	    	{
	    		en1 = ((CityItem) o1).getName_cn2();
	    		en2 = ((CityItem) o2).getName_cn2();
	    	}
	    	else if(SmartSingleton.getInstance().getLanguage((mContext)).equals(SmartSingleton.getInstance().getLangKorea()))
	    	{
	    		en1 = ((CityItem) o1).getName_kr();
	    		en2 = ((CityItem) o2).getName_kr();
	    	}
	        // String.compareTo orders by UTF-16 code values, so case matters: "Zurich" sorts
	        // before "amsterdam" because 'Z' is 90 and 'a' is 97.
	        return en1.compareTo(en2);
	    }
	}
	

	/**
	 * 지하철 리스트
	 * @return ArrayList<StationItem>
	 */
	public ArrayList<StationItem> getStations() {
		ArrayList<StationItem> stations = new ArrayList<StationItem>();
		smartDB = smartDBHelper.getReadableDatabase();
		Cursor cursor = null;
		try {
			cursor = smartDB.rawQuery("SELECT * FROM station order by sort asc", null);
			while(cursor.moveToNext()){
				String no = cursor.getString(0); // 고유번호
				String parent_no = cursor.getString(1); // 상위고유번호
				String lat = cursor.getString(3); // 위도 
				String lon = cursor.getString(4); // 경도
				String name_kr = cursor.getString(5); // 한국이름
				String name_en = cursor.getString(6); // 영문이름
				String name_jp = cursor.getString(7); // 일본이름
				// Column 8 is read and discarded; stations get no abbreviation.
				cursor.getString(8); // 약어(도시만)
				String name_cn = cursor.getString(9); // 중국어
				String name_cn2 = cursor.getString(10); // 중국어(번체)
				
				StationItem item = new StationItem(
						no, parent_no,
						lat, lon,
						name_kr, name_en, name_jp, name_cn, name_cn2);
				stations.add(item);
			}
		} catch (Exception e) {
			
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return stations;
	}
	
	/**
	 * 브랜드 리스트
	 * @return ArrayList<BrandItem>
	 */
	public ArrayList<BrandItem> getBrands() {
		ArrayList<BrandItem> brands = new ArrayList<BrandItem>();
		// One distance helper is reused for every brand row.
		CurrentDistanceUtil cdu = new CurrentDistanceUtil();
		smartDB = smartDBHelper.getReadableDatabase();
		
		// 현재 위치 GeoPoint
		GeoPoint cGp = getCurrentLocation();
		// With no last known fix, distances are measured from latitude 0, longitude 0.
		if (cGp == null) {
			cGp = new GeoPoint(0, 0);
		}
		Cursor cursor = null;
		try {
			cursor = smartDB.rawQuery("SELECT * FROM brand ", null);
			while(cursor.moveToNext()){
				String no = cursor.getString(0); // 브랜드번호
				String lat = cursor.getString(1); // 위도 
				String lon = cursor.getString(2); // 경도
				String city_lg_no = cursor.getString(3); // 지역(대)
				String city_md_no = cursor.getString(4); // 지역(중)
				String city_sm_no = cursor.getString(5); // 지역(소)
				String city_de_no = cursor.getString(6); // 지역(세)
				String city_de_no_lg = cursor.getString(7); // 지역(세)대
				String city_de_no_md = cursor.getString(8); // 지역(세)중
				String ciry_de_no_sm = cursor.getString(9); // 지역(세)소
				String name_kr = cursor.getString(10); // 한국이름
				String name_en = cursor.getString(11); // 영문이름
				String name_jp = cursor.getString(12); // 일본이름
				String name_cn = cursor.getString(14); // 중국어
				String name_cn2 = cursor.getString(15); // 중국어(번체)
				String reservation_code = cursor.getString(16); // 예약코드
				String phone = cursor.getString(17); // 전화번호
				String thumb = cursor.getString(18); // 아이콘이름
				
				// 도착지 GeoPoint
				GeoPoint endGp = new GeoPoint(
						(int)(Double.parseDouble(lat) * 1E6),
						(int)(Double.parseDouble(lon) * 1E6));
				
				// 현재위치와 브랜드사이의 거리
				String dist = cdu.returnDistance(cGp, endGp);
				
				// 도시이름 
				String city = getCityName(city_sm_no)[0];
				// Each call runs its own city query on the small-region number, so every brand row
				// costs two extra lookups; index 0 is the localized name, index 1 the
				// abbreviation.
				String cityJy = getCityName(city_sm_no)[1];

				// The endpoint uses the row's lat/lon scaled to microdegrees and truncated by the
				// int cast, e.g. "35.5" becomes 35500000; a non-numeric lat or lon throws, which
				// ends the loop through the catch and returns the brands built so far.
				BrandItem item = new BrandItem(
						no,
						lat, lon,
						city_lg_no, city_md_no, city_sm_no,
						city_de_no, city_de_no_lg, city_de_no_md, ciry_de_no_sm,
						name_kr, name_en, name_jp, name_cn, name_cn2,
						reservation_code,
						phone, thumb, dist, 
						city, cityJy, true);
				brands.add(item);
			}
		} catch (Exception e) {
			
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return brands;
	}
	
	// 현재 위치 정보 반환
	private GeoPoint getCurrentLocation() {
		
		// 매니저정하고 사용할 프로바이더 결정
		LocationManager cLocMan = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
		// The GPS provider's last fix is tried first; the network provider is the fallback.
		Location cLoc = cLocMan.getLastKnownLocation(LocationManager.GPS_PROVIDER);
		if (cLoc == null)
		{
			cLoc = cLocMan.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
		}
		GeoPoint gp = null;
		// Returns null when neither provider has a stored fix; otherwise degrees are scaled by 1e6
		// into GeoPoint's integer microdegrees.
		if (cLoc != null)
		{
			// 위 경도 데이터로 GeoPoint 위치 정의(마이크로도 단위 1,000,000배정밀도)
			gp = new GeoPoint(
					(int)(cLoc.getLatitude() * 1e6),
					(int)(cLoc.getLongitude() * 1e6));
		}
		
		return gp;
	}

	/**
	 * 실시간 여행정보의 여행지 데이터를 DB에서 가져오는 메소드입니다.
	 * 언어 정보를 설정 받아와서 실행됩니다. 
	 * @return ArrayList<TravelSpotItem>
	 * @throws SQLException on error opening database
	 */
	public ArrayList<TravelSpotItem> getTravelSpots() throws SQLException {
		ArrayList<TravelSpotItem> travelSpots = new ArrayList<TravelSpotItem>();
		smartDB = smartDBHelper.getReadableDatabase();
		// 언어 정보를 받아온다.
		String query = "SELECT * FROM travelspot WHERE lang = ? order by sort asc"; 
		
		// The language code is bound as a parameter, so only spots for the current language come
		// back, in the table's sort order; no try block is used, so query errors propagate to the
		// caller.
		Cursor cursor = smartDB.rawQuery(query, new String[] { String.valueOf(smartSingleton.getLanguage(mContext)) });
		while (cursor.moveToNext()) {
			String lang = cursor.getString(0);
			String name = cursor.getString(1);
			String poi_no = cursor.getString(2);
			String category_id_no = cursor.getString(3);
			String category_md_no = cursor.getString(4);
			String category_sm_no = cursor.getString(5);
			String icon_file = cursor.getString(6);
			String level = cursor.getString(7);
			// Column 8 is skipped; sort is column 9 and the spot number column 10.
			String sort = cursor.getString(9);
			String spot_no = cursor.getString(10);

			Bitmap bitmap = null;
			// An empty icon name skips decoding and leaves the bitmap null.
			if (!icon_file.equals("")){

				
				try {
					// The path is the device icons folder plus "icons/" plus the file name;
					// decodeFile returns null when the file is missing or not an image, so the
					// item's bitmap can be null either way.
					bitmap = BitmapFactory.decodeFile(smartSingleton.getDeviceIconsFolderPath()+"icons/"+icon_file);
				} catch (Exception e) {
				}
			}
			
			TravelSpotItem travelSpot = new TravelSpotItem(
					lang, name,
					poi_no, category_id_no, category_md_no, category_sm_no,
					spot_no,
					level, sort, bitmap);
			
			travelSpots.add(travelSpot);
			
		}
		cursor.close();
		return travelSpots;
	}

	/**
	 * 실시간 여행정보의 필터 메뉴를 DB에서 가져오는 메소드입니다. <br>
	 * 부모 No에 따라서 필터 메뉴를 가져옵니다.<br>
	 * 언어 정보를 설정 정보라 받아와서 실행됩니다. 
	 * @return Vector<Itemable>
	 * @throws SQLException on error opening database
	 */
	public Vector<Itemable> getTravelSpotFilter(String parentNo) throws SQLException {
		Vector<Itemable> travelSpotFilters = new Vector<Itemable>();
		smartDB = smartDBHelper.getReadableDatabase();
		// 언어 정보를 받아온다.
		Cursor cursor = smartDB.rawQuery("SELECT * FROM code WHERE parent_no = ? and lang = ? order by sort asc", new String[] { String.valueOf(parentNo), String.valueOf(smartSingleton.getLanguage(mContext)) });
		// Rows come from the code table for the given parent number and current language, ordered
		// by sort.
		while (cursor.moveToNext()) {
			String no = cursor.getString(0);
			// Columns 1 and 2 are read and discarded; only number, name, level and sort reach the
			// filter.
			cursor.getString(1);
			cursor.getString(2); 
			String name = cursor.getString(3);
			String level = cursor.getString(4);
			String sort = cursor.getString(5);
			
			// Every filter starts unselected.
			TravelSpotFilter travelSpotFilter = new TravelSpotFilter(no, name, level, sort, false);
			travelSpotFilters.add(travelSpotFilter);
			
		}
		cursor.close();
		return travelSpotFilters;
	}
	
	/**
	 * 실시간 여행정보 여행지 필터 중 골프 필터 항목을 불러옵니다.
	 * @return Vector
	 */
	public Vector<Itemable> getTravelSpotGolfFilter() {
		Vector<Itemable> travelSpotFilters = new Vector<Itemable>();
	
		// The array is chosen by language; Korean and any unmatched language fall back to the
		// default resource array.
		String[] golfFilter;
		
		// 언어별 골프 필터 리소스 선택
		if(SmartSingleton.getInstance().getLanguage(mContext).equals(SmartSingleton.getInstance().getLangEnglish())){
			golfFilter = mContext.getResources().getStringArray(R.array.golf_filter_array_en);
		}
		else{
			if(SmartSingleton.getInstance().getLanguage(mContext).equals(SmartSingleton.getInstance().getLangJapan())){
				golfFilter = mContext.getResources().getStringArray(R.array.golf_filter_array_jp);
			}
			else if(SmartSingleton.getInstance().getLanguage(mContext).equals(SmartSingleton.getInstance().getLangCn())) 	{
				golfFilter = mContext.getResources().getStringArray(R.array.golf_filter_array_ch);
			}
			else if(SmartSingleton.getInstance().getLanguage(mContext).equals(SmartSingleton.getInstance().getLangTw())) 	{
				golfFilter = mContext.getResources().getStringArray(R.array.golf_filter_array_ch2);
			}
			else 
			{
				golfFilter = mContext.getResources().getStringArray(R.array.golf_filter_array);
			}
		}
				
		int cnt = golfFilter.length;
		for(int i=0;i<cnt;i++) {
			// split takes a regular expression, so the pipe is escaped; an unescaped "|" would
			// split between every character.
			String[] ret = golfFilter[i].split("\\|");
			// 1: 명칭, 2: 고유번호
			String no = ret[2];
			// Field 0 of each entry is not used; for an entry "x|Name|12" the filter gets number
			// "12" and name "Name".
			String name = ret[1];
			String level = "";
			// Sort is the entry's position in the resource array, starting at "0"; level is always
			// empty.
			String sort = ""+i;
			
			TravelSpotFilter travelSpotFilter = new TravelSpotFilter(no, name, level, sort, false);
			travelSpotFilters.add(travelSpotFilter);
		}
		
		return travelSpotFilters;
	}

	/**
	 * 실시간 여행정보의 여행지 메뉴 정보를 DB에서 가져오는 메소드입니다. <br>
	 * 언어 정보를 설정 정보를 받아와서 실행됩니다. 
	 * @return Vector<Itemable>
	 * @throws SQLException on error opening database
	 */
	public Vector<Itemable> getTravelMapToggel() throws SQLException {
		Vector<Itemable> travelToggle = new Vector<Itemable>();
		smartDB = smartDBHelper.getReadableDatabase();
		// 언어 정보를 받아온다.
		Cursor cursor = smartDB.rawQuery("SELECT * FROM travelmap WHERE lang = ? order by map_sort asc", new String[] { String.valueOf(smartSingleton.getLanguage(mContext)) });
		// Rows come from the travelmap table for the current language, ordered by map_sort;
		// columns 0 and 10 are not read.
		while (cursor.moveToNext()) {
			String name = cursor.getString(1);
			String lgno = cursor.getString(3);
			String mdno = cursor.getString(4); 
			String smno = cursor.getString(5);
			String poino = cursor.getString(2);
			String sort = cursor.getString(9);
			String level = cursor.getString(8);
			String onIcon = cursor.getString(6);
			/*7은 오프아이콘 */
			String offIcon = cursor.getString(7);
			String spotNo = cursor.getString(11);
			
			// Each toggle gets its own empty buffer and starts unselected.
			StringBuffer sb = new StringBuffer();
			boolean isSelected = false;
			
			TravelMapToggle toggle = new TravelMapToggle(name, lgno, mdno, smno, poino, sort, level, onIcon, offIcon, spotNo, sb, isSelected);
			travelToggle.add(toggle);
		}
		cursor.close();
		return travelToggle;
	}
	

	/**
	 * 여행지도의 목록 아이템 생성 메소드입니다. <br>
	 * 부모 No에 해당하는 필터를 가져옵니다.
	 * @return ArrayList<ArrayList<CategoryItem>>
	 * @throws SQLException
	 */
	public ArrayList<ArrayList<CategoryItem>> getCategoryListItem(String parent_no) throws SQLException {
		ArrayList<ArrayList<CategoryItem>> categoryListItem = new ArrayList<ArrayList<CategoryItem>>();
		ArrayList<CategoryItem> categoryItem = new ArrayList<CategoryItem>();
		smartDB = smartDBHelper.getReadableDatabase();
		// 언어 정보를 받아온다.
		Cursor cursor = smartDB.rawQuery("SELECT * FROM code WHERE lang = ? and parent_no= ? order by sort asc", new String[] { String.valueOf(smartSingleton.getLanguage(mContext)), String.valueOf(parent_no) });
		
		// 첫 번째 그룹은 빈 카테고리 목록
		categoryListItem.add(categoryItem);
		
		// Index 0 of the outer list is the empty placeholder added above, so the sublist for the
		// i-th code row sits at index i + 1; the outer size is always the row count plus one.
		while (cursor.moveToNext()) {
			String code = cursor.getString(0);
			// Each code row triggers a nested query for its children while this cursor is still
			// open.
			categoryListItem.add(getSecondCategoryItem(code));
		}
		cursor.close();
		
		return categoryListItem;
	}
	
	/**
	 * Uses smartDB as already set by the caller (getCategoryListItem fetches it), so calling this
	 * first, before any query method, fails.
	 */
	public ArrayList<CategoryItem> getSecondCategoryItem(String parent_no) throws SQLException{
		ArrayList<CategoryItem> categoryItem = new ArrayList<CategoryItem>();
		
		//***********카테고리 아이템 추가하기***********
		Cursor cursor = smartDB.rawQuery("SELECT * FROM code WHERE lang = ? and parent_no= ? order by sort asc", new String[] { String.valueOf(smartSingleton.getLanguage(mContext)), String.valueOf(parent_no) });
		
		// 하위 항목이 2개 이상일 때만 추가
		if (cursor.getCount() > 1){
			// A child list is built only when there are at least two children: a header item
			// carrying the parent's number and a resource label, then one item per child, e.g.
			// three children give four items; zero or one child gives an empty list.
			CategoryItem item = new CategoryItem(Integer.parseInt(parent_no), mContext.getString(R.string.s1328), false, false);
			categoryItem.add(item);
			
			while (cursor.moveToNext()) {
				String code = cursor.getString(0);
				String name = cursor.getString(3);
				
				CategoryItem item2 = new CategoryItem(Integer.parseInt(code),name, false, false);
				categoryItem.add(item2);
			}			
		}
		cursor.close();
		
		return categoryItem;
	}


	

	/**
	 * Unlike getSecondCategoryItem, the header item is added even when the parent has no children,
	 * so the list has at least one entry; smartDB must already be set by an earlier query method.
	 */
	public ArrayList<CategoryItem> getCategoryItem(String parent_no) throws SQLException {
		ArrayList<CategoryItem> categoryItem = new ArrayList<CategoryItem>();
		
		// 언어 정보를 받아온다.
		Cursor cursor = smartDB.rawQuery("SELECT * FROM code WHERE lang = ? and parent_no= ? order by sort asc", new String[] { String.valueOf(smartSingleton.getLanguage(mContext)), String.valueOf(parent_no) });
		
		// Integer.parseInt throws NumberFormatException for a non-numeric parent number, and that
		// exception propagates to the caller.
		CategoryItem item = new CategoryItem(Integer.parseInt(parent_no), mContext.getString(R.string.s1328), false, false);
		categoryItem.add(item);
		
		
		while (cursor.moveToNext()) {
			String code = cursor.getString(0);
			String name = cursor.getString(3);
			CategoryItem item2 = new CategoryItem(Integer.parseInt(code),name, false, false);
			categoryItem.add(item2);
		}
		cursor.close();

		return categoryItem;
	}
	
	// 현재 언어의 도시 이름과 약어 반환
	public String[] getCityName( String no ){
		String[] city= new String[2];
		// The column name is concatenated into the SQL, so it is limited to these five fixed
		// values; "en" is used when no language matches.
		String cityNm = "en";
		if(smartSingleton.getLanguage(mContext).equals(SmartSingleton.getInstance().getLangEnglish()))
		{
			cityNm = "en";
		}
		else if(smartSingleton.getLanguage(mContext).equals(SmartSingleton.getInstance().getLangJapan()))
		{
			cityNm = "jp";
		}
		else if(smartSingleton.getLanguage(mContext).equals(SmartSingleton.getInstance().getLangKorea()))
		{
			cityNm = "kr";
		}
		else if(smartSingleton.getLanguage(mContext).equals(SmartSingleton.getInstance().getLangCn()))
		{
			cityNm = "cn";
		}
		else if(smartSingleton.getLanguage(mContext).equals(SmartSingleton.getInstance().getLangTw()))
		{
			cityNm = "cn2";
		}
		
		
		Cursor cursor = null;
		try {
			cursor = smartDB.rawQuery("SELECT "+cityNm+", jy FROM city WHERE no= ?", new String[] { String.valueOf(no) });
			// If several rows match, the last one wins; with no match both array slots stay null.
			while(cursor.moveToNext()){
				String ret = cursor.getString(0); // 도시이름
				city[0] = ret;	
				ret = cursor.getString(1); // 약어
				city[1] = ret;					
			}
		} catch (Exception e) {
			
		} finally {
			// Query errors are swallowed, so callers get an array of two nulls rather than an
			// exception.
			if (cursor != null) {
				cursor.close();
			}
		}
		
		return city;
	}
	

}
