/*
 * Runs a keyword search screen that sends the typed, voice or intent-supplied keyword to the
 * search service through RunAsyncTask. It flattens the JSON reply into one SearchParentItem row
 * per result shown by SearchNewAdapter. The single listener SearchNewResult reads isAddPage when a
 * reply arrives. When it is true it rebuilds the whole list from a grouped reply. When it is false
 * it treats the reply as one extra page for one target, inserts those rows at an index kept in
 * shared preferences and puts them back in order with listSwap. Row taps open a web detail page, a
 * map, a detail list or, in route mode, save a route point and return RESULT_OK. The mode, sort
 * and per-target page counters are shared fields that setSearch and onClickHandler both read.
 */
package com.seldafen.SmartBrand.donquijote.search;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.seldafen.SmartBrand.donquijote.MenuActivity;
import com.seldafen.SmartBrand.donquijote.R;
import com.seldafen.SmartBrand.donquijote.Search;
import com.seldafen.SmartBrand.donquijote.SmartWebview;
import com.seldafen.SmartBrand.donquijote.adapter.item.AppInfoItem;
import com.seldafen.SmartBrand.donquijote.map.util.MapIntent;
import com.seldafen.SmartBrand.donquijote.map.util.MapMode;
import com.seldafen.SmartBrand.donquijote.map.util.MapPreference;
import com.seldafen.SmartBrand.donquijote.map.util.RoutePreferenceKey;
import com.seldafen.SmartBrand.donquijote.search.adapter.SearchNewAdapter;
import com.seldafen.SmartBrand.donquijote.search.adapter.item.SearchChildItem;
import com.seldafen.SmartBrand.donquijote.search.adapter.item.SearchParentItem;
import com.seldafen.SmartBrand.donquijote.util.CurrentDistanceUtil;
import com.seldafen.SmartBrand.donquijote.util.RunAsyncTask;
import com.seldafen.SmartBrand.donquijote.util.SetCurrentGeoPoint;
import com.seldafen.SmartBrand.donquijote.util.SetResult;
import com.seldafen.SmartBrand.donquijote.util.SmartSingleton;
import com.seldafen.SmartBrand.donquijote.util.helper.LocationHelper;
import com.seldafen.SmartBrand.donquijote.util.helper.NetworkHelper;
import com.seldafen.SmartBrand.donquijote.util.helper.NullCheckHelper;
import com.seldafen.SmartBrand.donquijote.util.helper.VoiceSearchHelper;
import com.seldafen.SmartBrand.donquijote.util.sharedPreferences.CSharedPreferencesHelper;
import com.seldafen.SmartBrand.donquijote.widget.CWidgetUtil;
import com.google.android.maps.GeoPoint;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as its own click, list item click and list scroll listener, so onClick, onItemClick and
 * onScroll below receive the events of the views that initView and initControl register.
 */
public class SearchNew extends MenuActivity implements View.OnClickListener, AdapterView.OnItemClickListener,
		AbsListView.OnScrollListener {

	/**
	 * fields
	 */
	private final String ClassName = Search.class.getSimpleName();

	/**
	 * Counts the rows inserted by the current "more" reply, and listSwap uses it as the length of
	 * the block to reverse. It is reset to 0 at the start of each such reply.
	 */
	int settingPage = 0;

	/**
	 * SmartSingleton
	 */
	SmartSingleton smartSingleton = SmartSingleton.getInstance();

	/**
	 * variable
	 */
	private String mStrTarget = "";
	/**
	 * Holds the last submitted keyword; each "more" request strips its whitespace again before
	 * encoding it.
	 */
	private String mStrKeyword = "";
	/**
	 * Page used by full searches and by the hotel "more" button. The next three fields hold the
	 * golf, poi and relation_hotel pages. Each starts at 1, resetPages sets all four back to 1,
	 * and a "more" tap increments only its own counter.
	 */
	private int mnCurrentPage = 1;
	private int mnCurrentPagegolf = 1;
	private int mnCurrentPagepoi = 1;
	private int mnCurrentPagedrelation_hotel = 1;
	/**
	 * Remembers the filter dialog choice (0 for normal, 1 for current location) so that the radio
	 * button can be checked again when the dialog is rebuilt.
	 */
	private int checkId = 0;
	/**
	 * The single-choice dialog in onCreateDialog assigns the chosen item index straight to mode,
	 * so the values 0, 1 and 2 must match the order of its three items.
	 */
	public static final int NORAML_SEARCH = 0;// 일반 검색
	public static final int CENTER_SEARCH = 1;// 지도 중심 검색
	public static final int CURRENT_LOCATION_SEARCH = 2;// 현재 위치 기반 검색
	/**
	 * Static, so the chosen mode is shared by every instance of this activity and keeps its value
	 * after the activity finishes.
	 */
	public static int mode = NORAML_SEARCH;
	private double mDouLat;
	private double mDouLng;
	/**
	 * Insertion index read from preferences for the current "more" target. After the reply is
	 * parsed, the list also scrolls to this position.
	 */
	private int mnSearchIndex;
	private int mnTotalPoistion;
	/**
	 * True means the next reply replaces the whole list; false means it is a single-target page to
	 * insert. Every path that starts a request sets it.
	 */
	private boolean isAddPage = true;
	/**
	 * Stores the data_name of the last group in the latest full reply, and each adapter built here
	 * receives it.
	 */
	String mLastDataName;

	/**
	 * Sort parameter for "more" requests. The filter dialog sets it to "name" or "distance".
	 */
	String setSort = "name";

	/**
	 * Map variable
	 */
	private HashMap<String, String> appInfo;
	/**
	 * Loaded in setSearch from the "essence" preference; its "url" entry is appended to every
	 * search and detail URL. onClickHandler and onItemClick read it and appInfo, so both rely on
	 * setSearch having run at least once.
	 */
	private HashMap<String, String> map;

	/**
	 * object
	 */
	private RadioButton rbNormal;
	/**
	 * Filter dialog radio buttons, found again each time that dialog is built.
	 */
	private RadioButton rbLocation;
	private RadioButton rbCurrent;
	private ListView mListView;
	/**
	 * Flat list behind the adapter, holding one entry per child result, each paired with its
	 * group's header fields.
	 */
	private ArrayList<SearchParentItem> mArrParentItem;
	private ArrayList<SearchChildItem> mArrCity;
	private ArrayList<SearchChildItem> mArrHotel;
	private ArrayList<SearchChildItem> mArrGolf;
	private ArrayList<SearchChildItem> mArrPoi;
	/**
	 * Each list records the positions in mArrParentItem of rows with one data_name, and is passed
	 * to the adapter. They stay null until the first reply is parsed, so the adapter built in
	 * initControl gets null here.
	 */
	private ArrayList<Integer> arrRelation_hotel;
	private ArrayList<Integer> arrHotel;
	private ArrayList<Integer> arrGolf;
	private ArrayList<Integer> arrPoi;
	private SearchNewAdapter mSearchAdapter;
	private EditText mEt_Search;
	private ImageButton mImgBtn_VoiceSearch;
	private ImageView mIv_Search;
	private TextView mBtn_SearchBy;
	private SearchParentItem searchParentItem;
	private ProgressDialog pd;
	private Dialog sortDialog;
	private TextView tvInfo;

	private SearchChildItem childItem;

	/**
	 * RequestCode
	 */
	private static final int REQUEST_CALL_VOICE = 10;
	/**
	 * Request code for detail lists opened in route mode; onActivityResult finishes with RESULT_OK
	 * when that list reports success.
	 */
	private final static int REQUEST_SEARCHDETAIL = 20;

	/**
	 * resource
	 */
	private static final int RES_ID_LAYOUT_ROW = R.layout.searchnew_item;

	/**
	 * Sampled once in initView, so setSearch does not see connectivity changes made after the
	 * screen opened.
	 */
	private boolean resultNetworkStatus = false;

	/**
	 * Removes the saved hotel, golf and poi insertion positions first, so that a "more" reply
	 * cannot insert at an index left from an earlier list.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search_activity);
		
		CSharedPreferencesHelper.removeValue(this, "ADAPTER", "HOTELPOSITION");
		CSharedPreferencesHelper.removeValue(this, "ADAPTER", "GOLFPOSITION");
		CSharedPreferencesHelper.removeValue(this, "ADAPTER", "POIPOSITION");

		// initView must come before initControl, because initControl configures mEt_Search, which
		// initView looks up.
		initView();

		initControl();

	}

	/**
	 * Looks up the search box, the search icon, the voice button and the search-by button, and
	 * routes the three clickable ones to onClick.
	 */
	private void initView() {

		resultNetworkStatus = NetworkHelper.isNetworkState(this);

		mEt_Search = (EditText) findViewById(R.id.et_search);
		mIv_Search = (ImageView) findViewById(R.id.iv_search);
		mImgBtn_VoiceSearch = (ImageButton) findViewById(R.id.btn_search_voice);
		mBtn_SearchBy = (TextView) findViewById(R.id.btn_search_searchby);

		mIv_Search.setOnClickListener(this);
		mImgBtn_VoiceSearch.setOnClickListener(this);
		mBtn_SearchBy.setOnClickListener(this);

	}

	/**
	 * 컨트롤 셋팅 메소드
	 */
	public void initControl() {

		// Builds empty item lists and a fresh adapter, wires the list listeners, shows the help
		// text in place of the list, and runs an immediate search when the launching intent
		// carries a "keyword" extra.
		if (mListView != null) {
			mListView = null;
		}
		if (mSearchAdapter != null) {
			mSearchAdapter = null;
		}

		mArrParentItem = new ArrayList<SearchParentItem>();
		mArrCity = new ArrayList<SearchChildItem>();
		mArrHotel = new ArrayList<SearchChildItem>();
		mArrGolf = new ArrayList<SearchChildItem>();
		mArrPoi = new ArrayList<SearchChildItem>();

		mSearchAdapter = new SearchNewAdapter(SearchNew.this, RES_ID_LAYOUT_ROW, mArrParentItem, arrHotel,
				arrGolf, arrPoi, arrRelation_hotel, mLastDataName);

		mListView = (ListView) findViewById(R.id.lv_search_list);
		mListView.setAdapter(mSearchAdapter);
		mListView.setOnItemClickListener(this);
		mListView.setOnScrollListener(this);
		
		tvInfo = (TextView) findViewById(R.id.tv_search_info);
		tvInfo.setVisibility(View.VISIBLE);
		mListView.setVisibility(View.GONE);
		// The help text joins three string resources, the first and last marked with "*",
		// separated by blank lines.
		tvInfo.setText("*" + getString(R.string.s839) +( "\r\n\r\n") + getString(R.string.s2542) + ("\r\n\r\n") + "*" + getString(R.string.s840));

		mEt_Search.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
		mEt_Search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// The key event can be null for editor actions from a soft keyboard, so it is
				// checked before its key code is read.
				if ((actionId == EditorInfo.IME_ACTION_DONE) || (actionId == EditorInfo.IME_ACTION_SEARCH)
						|| (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
					tvInfo.setVisibility(View.GONE);
					mListView.setVisibility(View.VISIBLE);
					String keyword = mEt_Search.getText().toString();
					mStrKeyword = keyword;
					resetPages();
					setSearch(keyword);
					// Runs after setSearch has started the request; the listener reads the flag
					// only when the reply arrives.
					isAddPage = true;

					InputMethodManager imm = (InputMethodManager)v.getContext().getSystemService(
							Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
				}
				// Returning false lets the default editor action handling continue after the
				// search starts.
				return false;
			}
		});

		// A "keyword" extra starts the search at once. The edit text keeps the original spacing,
		// while mStrKeyword and the request use the keyword with all whitespace removed.
		Bundle extras = getIntent().getExtras();
		if (extras != null && extras.getString("keyword") != null) {
			tvInfo.setVisibility(View.GONE);
			mListView.setVisibility(View.VISIBLE);
			String keyword = extras.getString("keyword");
			mEt_Search.setText(keyword);
			keyword = keyword.replaceAll("\\p{Space}", "");
			mStrKeyword = keyword;
			setSearch(keyword);
		}

	}

	/** A new search starts every target's paging again from page 1. */
	private void resetPages() {
		mnCurrentPage = 1;
		mnCurrentPagegolf = 1;
		mnCurrentPagepoi = 1;
		mnCurrentPagedrelation_hotel = 1;
	}

	/**
	 * Builds the URL from the base search URL, the essence "url", the language, the keyword and
	 * the target, then adds coordinates, sort and page according to mode. It sends the request
	 * only when the keyword passes the null check and the network was available at startup.
	 */
	public void setSearch(String keyword) {

		// Removes every whitespace character, not just the ends; for example "grand hotel" becomes
		// "grandhotel".
		keyword = keyword.replaceAll("\\p{Space}", "");

		// A new progress dialog is made on every call and passed to RunAsyncTask along with the
		// request.
		pd = new ProgressDialog(this);
		pd.setMessage(getText(R.string.s1305) + "...");
		LocationHelper location = new LocationHelper(this);
		mDouLat = location.getDouLat();
		mDouLng = location.getDouLng();
		appInfo = MapPreference.getPreference(this, "appinfo");
		map = MapPreference.getPreference(this, "essence");

		// 언어셋팅
		String params_lang = "&lang=" + smartSingleton.getLanguage(this);
		// Declared final because the current-location callback appends coordinates to it after the
		// location lookup finishes.
		final StringBuffer sb = new StringBuffer();
		sb.append(smartSingleton.strSearchUrl);
		sb.append(map.get("url") + params_lang);
		// mStrTarget stays empty here, so full searches send "target=" with no value.
		sb.append("&keyword=" + Uri.encode(keyword.trim()) + "&target=" + mStrTarget);

		// When NullCheckHelper.nullCheck flags the keyword, no request is made and the progress
		// dialog is dismissed.
		if (NullCheckHelper.nullCheck(keyword)) {
			pd.dismiss();
		}

		else if (mode == NORAML_SEARCH) {

			// Normal search takes the coordinates saved in the "appinfo" preference and sorts
			// results by name.
			sb.append("&lat=" + appInfo.get(AppInfoItem.lat) + "&lng=" + appInfo.get(AppInfoItem.lng));
			sb.append("&sort=name&page=" + mnCurrentPage);

			Log.d("asdf", "errorURL = " + sb);

			if (resultNetworkStatus) {
				RunAsyncTask ras = new RunAsyncTask(sb.toString(), SearchNew.this, pd, false, null);
				ras.setOnResultListener(SearchNewResult);
				ras.execute();
			} else {
				// Without a network the alert from setDialog is shown, and its button closes this
				// screen.
				setDialog(getString(R.string.s2218));
			}

		} else if (mode == CENTER_SEARCH) {
			// Center search uses the same saved coordinates but asks for distance order.
			sb.append("&lat=" + appInfo.get(AppInfoItem.lat) + "&lng=" + appInfo.get(AppInfoItem.lng));
			sb.append("&sort=distance&page=" + mnCurrentPage);
			if (resultNetworkStatus) {
				RunAsyncTask ras = new RunAsyncTask(sb.toString(), SearchNew.this, pd, false, null);
				ras.setOnResultListener(SearchNewResult);
				ras.execute();
			} else {
				setDialog(getString(R.string.s2218));
			}

		} else {
			// Any other mode, including CURRENT_LOCATION_SEARCH, waits for GetCurrentAync to
			// deliver a GeoPoint before the request is sent.
			CurrentDistanceUtil cdu = new CurrentDistanceUtil();
			CurrentDistanceUtil.GetCurrentAync ga = cdu.new GetCurrentAync(this);

			ga.setAction(new SetCurrentGeoPoint() {

				@Override
				public void setActionGeoPoint(GeoPoint geoPoint) {

					// GeoPoint holds microdegrees, so dividing by 1E6 gives degrees; for example
					// 37566500 becomes 37.5665.
					sb.append("&lat=" + (double) geoPoint.getLatitudeE6() / 1E6 + "&lng="
							+ (double) geoPoint.getLongitudeE6() / 1E6);
					sb.append("&sort=distance&page=" + mnCurrentPage);

					if (resultNetworkStatus) {
						RunAsyncTask ras = new RunAsyncTask(sb.toString(), SearchNew.this, pd, false, null);
						ras.setOnResultListener(SearchNewResult);
						ras.execute();
					} else {
						setDialog(getString(R.string.s2218));
					}

				}
			});

			ga.execute();

		}

	}

	/**
	 * Shows an alert whose positive button finishes this activity and then cancels the dialog.
	 */
	public void setDialog(String nMsg) {

		DialogInterface.OnClickListener positiveButtonListener = new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				finish();
				dialog.cancel();
			}
		};

		String message = nMsg;
		int nIcon = android.R.drawable.ic_dialog_alert;

		CWidgetUtil.showDialogMessage(this, nIcon, null, message, false, getString(R.string.s2861),
				positiveButtonListener, null, null);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		// Calls onCreateDialog directly instead of showDialog, so a new filter dialog is built on
		// every tap.
		case R.id.btn_search_searchby:

			onCreateDialog(REQUEST_CALL_VOICE);

			break;

		// Sets isAddPage before starting the search; the reply replaces the whole list.
		case R.id.iv_search:
			mStrKeyword = mEt_Search.getText().toString();
			resetPages();// 페이지 초기화
			isAddPage = true;
			tvInfo.setVisibility(View.GONE);
			mListView.setVisibility(View.VISIBLE);
			setSearch(mStrKeyword);

			break;

		// The voice recognizer's reply comes back through onActivityResult under
		// REQUEST_CALL_VOICE.
		case R.id.btn_search_voice:

			VoiceSearchHelper voice = new VoiceSearchHelper();
			voice.VoiceSearch(SearchNew.this, REQUEST_CALL_VOICE);

			break;

		}
	}

	/**
	 * 검색결과 성공시 호출되는 리스너
	 */
	SetResult SearchNewResult = new SetResult() {

		// Every search and "more" request reports here. A parse failure of either kind hides the
		// list and shows the R.string.s872 text.
		@Override
		public void onResultListner(String result) {

			try {

				// A full reply is an object whose "list" holds groups, and each group has its own
				// "list" of child results.
				if (isAddPage) {

					if(mArrParentItem!=null){
						mArrParentItem.clear();
					}

					JSONObject obj = new JSONObject(result);
					obj.optJSONObject("meta");
					JSONArray jsonArr = obj.optJSONArray("list");
					// With an empty "list", optJSONObject returns null, the next call throws, and
					// the catch below shows the no-results text.
					JSONObject objItem2 = jsonArr.optJSONObject(jsonArr.length() - 1);
					mLastDataName = objItem2.optString("data_name");

					// Each child becomes its own row carrying its group's header fields; a hotel
					// group with three children adds three rows.
					for (int i = 0; i < jsonArr.length(); i++) {
						JSONObject objItem = jsonArr.optJSONObject(i);

						String data_name = objItem.optString("data_name");
						String name = objItem.optString("name");
						String total = objItem.optString("total");
						String total_page = objItem.optString("total_page");
						String per_page = objItem.optString("per_page");
						String page = objItem.optString("page");

						// getJSONArray throws when a group has no "list", which aborts the whole
						// parse into the catch block.
						JSONArray list = objItem.getJSONArray("list");

						for (int k = 0; k < list.length(); k++) {
							JSONObject childlist = list.optJSONObject(k);
							String child_data_name = childlist.optString("data_name");
							String data_no = childlist.optString("data_no");
							String child_name = childlist.optString("name");
							String lat = childlist.optString("lat");
							String lng = childlist.optString("lng");
							String zoom = childlist.optString("zoom");
							String thumb = childlist.optString("img");
							String spot_icon = childlist.optString("spot_icon");
							String phone = childlist.optString("phone");

							String city = childlist.optString("city");
							String city_sm_no = childlist.optString("city_sm_no");
							String city_de_no = childlist.optString("city_de_no");
							String category = childlist.optString("category");
							String category_lg_no = childlist.optString("category_lg_no");
							String category_md_no = childlist.optString("category_md_no");
							String category_sm_no = childlist.optString("category_sm_no");
							String distance = childlist.optString("distance");
							String child_total = childlist.optString("child_total");

							childItem = new SearchChildItem(child_data_name, data_no, child_name, lat, lng, zoom,
									thumb, spot_icon, phone, city, city_sm_no, city_de_no, category,
									category_lg_no, category_md_no, category_sm_no, distance, child_total);

							searchParentItem = new SearchParentItem(data_name, name, total, total_page, per_page,
									page, childItem);

							// The flags set next decide how the adapter draws the row and which
							// branch onItemClick takes. The clickable check comes last and turns
							// the picture back on for hotel, golf, poi, relation_hotel and
							// same_poi_group rows.
							mArrParentItem.add(searchParentItem);

							// 1.카테고리 2.호텔그룹 3.호텔브랜드 4.골프그룹, 5.POI그룹 일경우 그림이 없는걸로 처리
							if (data_name.equals("category") || data_name.equals("hotel_group")
									|| data_name.equals("hotel_brand") || data_name.equals("golf_group")
									|| data_name.equals("poi_group")) {

								searchParentItem.setPicture(false);
							}

							if (data_name.equals("city")) {
								searchParentItem.setMap(true);
							}

							if (total.equals("")) {
								searchParentItem.setTitle(false);
							}

							if (data_name.equals("hotel") || data_name.equals("golf") || data_name.equals("poi")
									|| data_name.equals("relation_hotel") || data_name.equals("same_poi_group")) {
								searchParentItem.setClick(true);
								searchParentItem.setPicture(true);
							}

							// The four index lists are rebuilt by scanning the whole list after
							// every added row, so after the loop they hold the final positions of
							// each data_name.
							arrRelation_hotel = new ArrayList<Integer>();
							arrHotel = new ArrayList<Integer>();
							arrGolf = new ArrayList<Integer>();
							arrPoi = new ArrayList<Integer>();

							for (int j = 0; j < mArrParentItem.size(); j++) {
								if (mArrParentItem.get(j).getData_name().equals("relation_hotel")) {
									arrRelation_hotel.add(j);
								}
								if (mArrParentItem.get(j).getData_name().equals("hotel")) {
									arrHotel.add(j);
								}
								if (mArrParentItem.get(j).getData_name().equals("golf")) {
									arrGolf.add(j);
								}
								if (mArrParentItem.get(j).getData_name().equals("poi")) {
									arrPoi.add(j);
								}
							}

						}

						// This check sits inside the group loop, so a new adapter is set once per
						// group, and the pass for the last group leaves the final state.
						if (mArrParentItem.size() != 0) {
							tvInfo.setVisibility(View.GONE);
							mListView.setVisibility(View.VISIBLE);
							mSearchAdapter = new SearchNewAdapter(SearchNew.this, RES_ID_LAYOUT_ROW,
									mArrParentItem, arrHotel, arrGolf, arrPoi, arrRelation_hotel, mLastDataName);
							mListView.setAdapter(mSearchAdapter);
							mSearchAdapter.notifyDataSetChanged();
						} else {
							mListView.setVisibility(View.GONE);
							tvInfo.setVisibility(View.VISIBLE);
							tvInfo.setText(getString(R.string.s872));
						}

					}

				} else {
					// A "more" reply is one group object rather than a list of groups. settingPage
					// counts how many of its rows get inserted.
					settingPage = 0;
					JSONObject obj = new JSONObject(result);
					String data_name = obj.optString("data_name");
					String name = obj.optString("name");
					String total = obj.optString("total");
					String total_page = obj.optString("total_page");
					String per_page = obj.optString("per_page");
					String page = obj.optString("page");
					JSONArray list = obj.getJSONArray("list");

					for (int k = 0; k < list.length(); k++) {
						JSONObject childlist = list.optJSONObject(k);
						String child_data_name = childlist.optString("data_name");
						String data_no = childlist.optString("data_no");
						String child_name = childlist.optString("name");
						String lat = childlist.optString("lat");
						String lng = childlist.optString("lng");
						String zoom = childlist.optString("zoom");
						String thumb = childlist.optString("img");
						String spot_icon = childlist.optString("spot_icon");
						String phone = childlist.optString("phone");
						String city = childlist.optString("city");
						String city_sm_no = childlist.optString("city_sm_no");
						String city_de_no = childlist.optString("city_de_no");
						String category = childlist.optString("category");
						String category_lg_no = childlist.optString("category_lg_no");
						String category_md_no = childlist.optString("category_md_no");
						String category_sm_no = childlist.optString("category_sm_no");
						String distance = childlist.optString("distance");
						String child_total = childlist.optString("child_total");



						SearchChildItem childItem = new SearchChildItem(child_data_name, data_no, child_name, lat, lng,
								zoom, thumb, spot_icon, phone, city, city_sm_no, city_de_no, category,
								category_lg_no, category_md_no, category_sm_no, distance, child_total);



						if (data_name.equals("hotel")) {
							searchParentItem = new SearchParentItem(data_name, name, total, total_page, per_page,
									page, childItem);

							// An index of 0 (the default, and the value after onCreate removes the
							// key) means no position is known, so the row is not inserted.
							mnSearchIndex = CSharedPreferencesHelper.getValue(SearchNew.this, "ADAPTER",
									"HOTELPOSITION", 0);

							Log.d("asdf", "mnSearchIndex = " + mnSearchIndex);

							if (mnSearchIndex != 0) {
								settingPage += 1;
								// Every row of the page is inserted at the same index, so later
								// rows push earlier ones down. Rows a, b and c inserted at 5 end
								// up as c, b, a at 5, 6 and 7 until listSwap reverses them.
								mArrParentItem.add(mnSearchIndex, searchParentItem);
							}

						} else if (data_name.equals("relation_hotel")) {
							searchParentItem = new SearchParentItem(data_name, name, total, total_page, per_page,
									page, childItem);

							mnSearchIndex = CSharedPreferencesHelper.getValue(SearchNew.this, "ADAPTER",
									"RELATIONHOTELPOSITION", 0);

							if (mnSearchIndex != 0) {
								settingPage += 1;
								mArrParentItem.add(mnSearchIndex, searchParentItem);
							}

						} else if (data_name.equals("golf")) {
							searchParentItem = new SearchParentItem(data_name, name, total, total_page, per_page,
									page, childItem);

							mnSearchIndex = CSharedPreferencesHelper.getValue(SearchNew.this, "ADAPTER",
									"GOLFPOSITION", 0);

							if (mnSearchIndex != 0) {
								settingPage += 1;
								mArrParentItem.add(mnSearchIndex, searchParentItem);
							}

						} else if (data_name.equals("poi")) {
							searchParentItem = new SearchParentItem(data_name, name, total, total_page, per_page,
									page, childItem);

							mnSearchIndex = CSharedPreferencesHelper.getValue(SearchNew.this, "ADAPTER",
									"POIPOSITION", 0);

							if (mnSearchIndex != 0) {
								settingPage += 1;
								mArrParentItem.add(mnSearchIndex, searchParentItem);
							}

						}

						// 1.카테고리 2.호텔그룹 3.호텔브랜드 4.골프그룹, 5.POI그룹 일경우 그림이 없는걸로 처리
						if (data_name.equals("category") || data_name.equals("hotel_group")
								|| data_name.equals("hotel_brand") || data_name.equals("golf_group")
								|| data_name.equals("poi_group") ) {
							
							
							searchParentItem.setPicture(false);
						}

						if (data_name.equals("city")) {
							searchParentItem.setMap(true);
						}

						if (total.equals("")) {
							searchParentItem.setTitle(false);
						}

						if (data_name.equals("hotel") || data_name.equals("golf") || data_name.equals("poi")
								|| data_name.equals("relation_hotel") || data_name.equals("same_poi_group")) {
							searchParentItem.setClick(true);
							searchParentItem.setPicture(true);
						}

						// Rebuilt after each insertion, because inserting shifts the positions of
						// every later row.
						arrRelation_hotel = new ArrayList<Integer>();
						arrHotel = new ArrayList<Integer>();
						arrGolf = new ArrayList<Integer>();
						arrPoi = new ArrayList<Integer>();

						for (int j = 0; j < mArrParentItem.size(); j++) {
							if (mArrParentItem.get(j).getData_name().equals("hotel")) {
								arrHotel.add(j);
							}
							if (mArrParentItem.get(j).getData_name().equals("relation_hotel")) {
								arrRelation_hotel.add(j);
							}
							if (mArrParentItem.get(j).getData_name().equals("golf")) {
								arrGolf.add(j);
							}
							if (mArrParentItem.get(j).getData_name().equals("poi")) {
								arrPoi.add(j);
							}
						}
					}

					// Uses the index from the last inserted row; every branch reads one preference
					// per reply, so that index is the same for all rows of the page.
					listSwap(mArrParentItem, mnSearchIndex);

					mSearchAdapter = new SearchNewAdapter(SearchNew.this, RES_ID_LAYOUT_ROW, mArrParentItem, arrHotel,
							arrGolf, arrPoi, arrRelation_hotel, mLastDataName);
					mListView.setAdapter(mSearchAdapter);
					mSearchAdapter.notifyDataSetChanged();
					// Scrolls to where the new page's rows begin.
					mListView.setSelection(mnSearchIndex);

				}

			} catch (Exception e) {
				// Any failure hides the list and shows the no-results text, including failures
				// while a "more" page is being added.
				e.printStackTrace();
				mListView.setVisibility(View.GONE);
				tvInfo.setVisibility(View.VISIBLE);
				tvInfo.setText(getString(R.string.s872));
			}

		}
	};

	/**
	 * Reverses the block arr[dis .. dis+settingPage-1] by swapping its outer pairs inward. With
	 * settingPage 3 and dis 5, i=0 swaps 5 and 7, and at i=1 both indices are 6, so the loop stops
	 * and c, b, a becomes a, b, c. With settingPage 0 or 1 nothing moves. dis+settingPage must not
	 * exceed the list size, or Collections.swap throws.
	 */
	public void listSwap(ArrayList<SearchParentItem> arr, int dis) {
		for (int i = 0; i < settingPage; i++) { // 넘어온 수 만큼 index 찾아 바꾸기
			int startArray = dis + i;
			int changeArray = (settingPage + dis) - (i + 1);
			if (startArray == changeArray || startArray > changeArray) {
				break;
			} else {
				Collections.swap(arr, startArray, changeArray);

			}

		}

	}

	/**
	 * Receives taps from the per-group buttons, whose view tag holds an Integer that picks the
	 * target: 0 hotel, 1 golf, 2 poi, 3 relation_hotel.
	 */
	public void onClickHandler(View v) {
		switch (v.getId()) {

		case R.id.search_item_more_enter_btn: {
			int value = (Integer) v.getTag();

			Intent intent = new Intent(this, SearchDetailList.class);
			// Every matching row rewrites the same extras, so the name of the last matching row is
			// sent. If no row matches, the detail list starts without extras.
			for (int j = 0; j < mArrParentItem.size(); j++) {
				if (mArrParentItem.get(j).getData_name().equals("hotel") && value == 0) {
					String name = mArrParentItem.get(j).getName();
					intent.putExtra("type", "hotel");
					intent.putExtra("keyword", mStrKeyword);
					intent.putExtra("name", name);
				}
				if (mArrParentItem.get(j).getData_name().equals("golf") && value == 1) {
					String name = mArrParentItem.get(j).getName();
					intent.putExtra("type", "golf");
					intent.putExtra("keyword", mStrKeyword);
					intent.putExtra("name", name);
				}
				if (mArrParentItem.get(j).getData_name().equals("poi") && value == 2) {
					String name = mArrParentItem.get(j).getName();
					intent.putExtra("type", "poi");
					intent.putExtra("keyword", mStrKeyword);
					intent.putExtra("name", name);
				}
				if (mArrParentItem.get(j).getData_name().equals("relation_hotel") && value == 3) {
					String name = mArrParentItem.get(j).getName();
					Log.d("asdf", "dataName = " + mArrParentItem.get(j).getData_name());
					Log.d("asdf", "dataName = " + name);
					Log.d("asdf", "dataName = " + mStrKeyword);
					intent.putExtra("type", "relation_hotel");
					intent.putExtra("keyword", mStrKeyword);
					intent.putExtra("name", name);
				}
			}
			startActivity(intent);
			overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

			break;
		}

		case R.id.search_item_more_btn: {

			// Loads the next page for one target. It sets isAddPage to false so that
			// SearchNewResult inserts the reply instead of replacing the list.
			int position = (Integer) v.getTag();

			if (position == 0) {
				CSharedPreferencesHelper.getValue(this, "POSITION", "TOTLA", 0);

				isAddPage = false;

				// Incremented before the URL is built, so the first "more" tap asks for page 2; it
				// is incremented even when the keyword check then skips the request.
				mnCurrentPage += 1;

				// 언어셋팅
				String params_lang = "&lang=" + smartSingleton.getLanguage(this);
				final StringBuffer sb = new StringBuffer();
				sb.append(smartSingleton.strSearchUrl);
				sb.append(map.get("url") + params_lang);

				sb.append("&keyword=" + Uri.encode(mStrKeyword.replaceAll("\\p{Space}", "")) + "&target=" + "hotel");

				// Only normal mode uses the saved appinfo coordinates; both other modes take
				// SmartSingleton's latitude and longitude.
				if (mode == NORAML_SEARCH) {
					sb.append("&lat=" + appInfo.get(AppInfoItem.lat) + "&lng="
							+ appInfo.get(AppInfoItem.lng));
				} else {
					sb.append("&lat=" + smartSingleton.getLat(this) + "&lng=" + smartSingleton.getLng(this));
				}

				sb.append("&sort=" + setSort + "&page=" + mnCurrentPage);

				if (!NullCheckHelper.nullCheck(mStrKeyword)) {
					Log.d("asdf", "여기타면 됨 = " + sb);
					// This constructor takes no progress dialog, so loading a page shows no
					// progress dialog.
					RunAsyncTask ras = new RunAsyncTask(sb.toString(), SearchNew.this, false, null);
					ras.setOnResultListener(SearchNewResult);
					ras.execute();

				}

			} else if (position == 1) {

				CSharedPreferencesHelper.getValue(this, "POSITION", "TOTLA", 0);

				isAddPage = false;

				mnCurrentPagegolf += 1;

				// 언어셋팅
				String params_lang = "&lang=" + smartSingleton.getLanguage(this);
				final StringBuffer sb = new StringBuffer();
				sb.append(smartSingleton.strSearchUrl);
				sb.append(map.get("url") + params_lang);

				sb.append("&keyword=" + Uri.encode(mStrKeyword.replaceAll("\\p{Space}", "")) + "&target=" + "golf");

				if (mode == NORAML_SEARCH) {
					sb.append("&lat=" + appInfo.get(AppInfoItem.lat) + "&lng="
							+ appInfo.get(AppInfoItem.lng));
				} else {
					sb.append("&lat=" + smartSingleton.getLat(this) + "&lng=" + smartSingleton.getLng(this));
				}

				sb.append("&sort=" + setSort + "&page=" + mnCurrentPagegolf);

				if (!NullCheckHelper.nullCheck(mStrKeyword)) {
					RunAsyncTask ras = new RunAsyncTask(sb.toString(), SearchNew.this, false, null);
					ras.setOnResultListener(SearchNewResult);
					ras.execute();

				}

			}

			else if (position != 3) {
				CSharedPreferencesHelper.getValue(this, "POSITION", "TOTLA", 0);

				isAddPage = false;

				mnCurrentPagepoi += 1;

				// 언어셋팅
				String params_lang = "&lang=" + smartSingleton.getLanguage(this);
				final StringBuffer sb = new StringBuffer();
				sb.append(smartSingleton.strSearchUrl);
				sb.append(map.get("url") + params_lang);

				sb.append("&keyword=" + Uri.encode(mStrKeyword.replaceAll("\\p{Space}", "")) + "&target=" + "poi");

				if (mode == NORAML_SEARCH) {
					sb.append("&lat=" + appInfo.get(AppInfoItem.lat) + "&lng="
							+ appInfo.get(AppInfoItem.lng));
				} else {
					sb.append("&lat=" + smartSingleton.getLat(this) + "&lng=" + smartSingleton.getLng(this));
				}

				sb.append("&sort=" + setSort + "&page=" + mnCurrentPagepoi);

				if (!NullCheckHelper.nullCheck(mStrKeyword)) {
					RunAsyncTask ras = new RunAsyncTask(sb.toString(), SearchNew.this, false, null);
					ras.setOnResultListener(SearchNewResult);
					ras.execute();

				}
			} else if (position == 3) {
				isAddPage = false;

				mnCurrentPagedrelation_hotel += 1;

				// 언어셋팅
				String params_lang = "&lang=" + smartSingleton.getLanguage(this);
				final StringBuffer sb = new StringBuffer();
				sb.append(smartSingleton.strSearchUrl);
				sb.append(map.get("url") + params_lang);

				sb.append("&keyword=" + Uri.encode(mStrKeyword.replaceAll("\\p{Space}", "")) + "&target=" + "relation_hotel");

				if (mode == NORAML_SEARCH) {
					sb.append("&lat=" + appInfo.get(AppInfoItem.lat) + "&lng="
							+ appInfo.get(AppInfoItem.lng));
				} else {
					sb.append("&lat=" + smartSingleton.getLat(this) + "&lng=" + smartSingleton.getLng(this));
				}

				sb.append("&sort=" + setSort + "&page=" + mnCurrentPagedrelation_hotel);

				if (!NullCheckHelper.nullCheck(mStrKeyword)) {
					RunAsyncTask ras = new RunAsyncTask(sb.toString(), SearchNew.this, false, null);
					ras.setOnResultListener(SearchNewResult);
					ras.execute();

				}
			}

			break;

		}
		}

	}

	/**
	 * The tapped position is used directly as an index into mArrParentItem.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		searchParentItem = mArrParentItem.get(position);

		// In route mode (the "route" extra), a tap picks a route point instead of opening details.
		if (this.getIntent().getBooleanExtra("route", false)) {

			// A row whose latitude and longitude both fail the check has no coordinates of its
			// own. It opens a detail list in route mode, and a RESULT_OK reply from that list
			// finishes this screen through onActivityResult.
			if (NullCheckHelper.nullCheck(searchParentItem.getSearchchildItem().getLat())
					&& NullCheckHelper.nullCheck(searchParentItem.getSearchchildItem().getLng())) {

				Intent intent = new Intent(this, SearchDetailList.class);
				intent.putExtra("type", searchParentItem.getSearchchildItem().getData_name());
				intent.putExtra("name", searchParentItem.getName());

				HashMap<String, String> map = new HashMap<String, String>();
				map.put("data_no", searchParentItem.getSearchchildItem().getData_no());
				map.put("category_lg_no", searchParentItem.getSearchchildItem().getCategory_lg_no());
				map.put("category_md_no", searchParentItem.getSearchchildItem().getCategory_md_no());
				map.put("category_sm_no", searchParentItem.getSearchchildItem().getCategory_sm_no());
				map.put("total", searchParentItem.getSearchchildItem().getChild_total());

				intent.putExtra("data", map);
				intent.putExtra("route_detail", true);
				startActivityForResult(intent, REQUEST_SEARCHDETAIL);
				overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
			} else {
				// Converts the decimal strings to microdegrees; for example "37.5665" becomes
				// 37566500. parseDouble throws if either string is not a number.
				GeoPoint gp = new GeoPoint((int) (Double.parseDouble(searchParentItem.getSearchchildItem().getLat()) * 1E6),
						(int) (Double.parseDouble(searchParentItem.getSearchchildItem().getLng()) * 1E6));
				setRoutePref(RoutePreferenceKey.SearchGroupNm.toString(), gp, searchParentItem.getSearchchildItem()
						.getName(), searchParentItem.getSearchchildItem().getData_name(), searchParentItem
						.getSearchchildItem().getData_no());

				// Saves the point through setRoutePref, then returns RESULT_OK to the caller.
				setResult(RESULT_OK);
				finish();
			}

			
		} else {

			// Clickable rows with a picture open the web detail page, built from the detail URL,
			// the essence "url", the language and the child's data_name and data_no.
			if (searchParentItem.isClick()) {

				if (searchParentItem.isPicture()) {

					Intent intent = new Intent(this, SmartWebview.class);

					String params_lang = "&lang=" + smartSingleton.getLanguage(this);
					String url = smartSingleton.detailUrl + map.get("url") + params_lang + "&data_name="
							+ searchParentItem.getSearchchildItem().getData_name() + "&data_no="
							+ searchParentItem.getSearchchildItem().getData_no();

					intent.putExtra("url", url);
					startActivity(intent);
					overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

				} else {

					// Clickable rows without a picture open the full list for the group, passing
					// the keyword exactly as typed, spaces included.
					Intent intent = new Intent(this, SearchDetailList.class);
					intent.putExtra("type", searchParentItem.getData_name());
					intent.putExtra("keyword", mEt_Search.getText().toString());
					intent.putExtra("total", searchParentItem.getTotal());
					intent.putExtra("name", searchParentItem.getName());
					startActivity(intent);
					overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

				}

			} else {
				// Rows flagged as map (city rows) open the map centred on that single item, with
				// marker and info window shown.
				if (searchParentItem.isMap()) {

					MapIntent mi = new MapIntent();
					mi.setMode(MapMode.oneItem);
					mi.setGoToSpecificCoords(true);
					mi.setShowMarker(true);
					mi.setShowInfoWindow(true);

					GeoPoint gp = new GeoPoint((int) (Double.parseDouble(searchParentItem.getSearchchildItem().getLat()) * 1E6),
							(int) (Double.parseDouble(searchParentItem.getSearchchildItem().getLng()) * 1E6));
					mi.setGeoPoint(gp);
					mi.setOwnerNm(searchParentItem.getSearchchildItem().getData_name());
					mi.setOwnerNo(searchParentItem.getSearchchildItem().getData_no());
					mi.setnCaller(SmartSingleton.INDEX_CALLER_SALESTORE);

					startActivity(mi.MapIntent(this));
					overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

				} else {
					// Other non-clickable rows open a detail list filtered by the child's data_no
					// and category numbers.
					Intent intent = new Intent(this, SearchDetailList.class);
					intent.putExtra("type", searchParentItem.getSearchchildItem().getData_name());
					intent.putExtra("name", searchParentItem.getName());

					HashMap<String, String> map = new HashMap<String, String>();
					map.put("data_no", searchParentItem.getSearchchildItem().getData_no());
					map.put("category_lg_no", searchParentItem.getSearchchildItem().getCategory_lg_no());
					map.put("category_md_no", searchParentItem.getSearchchildItem().getCategory_md_no());
					map.put("category_sm_no", searchParentItem.getSearchchildItem().getCategory_sm_no());
					map.put("total", searchParentItem.getSearchchildItem().getChild_total());

					intent.putExtra("data", map);

					startActivity(intent);
					overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
				}

			}

		}
	}

	/**
	 * Builds and shows the dialog for the id itself and then returns the superclass result. Case 0
	 * offers all three modes; REQUEST_CALL_VOICE builds the filter dialog that onClick opens.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {

		switch (id) {
		case 0:
			String[] searchby = { getString(R.string.s2964), getString(R.string.s2965), getString(R.string.s2503) };
			new AlertDialog.Builder(SearchNew.this).setIcon(android.R.drawable.ic_dialog_alert)
					.setTitle(getText(R.string.s259))
					.setSingleChoiceItems(searchby, mode, new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int whichButton) {
							// mode changes as soon as an item is picked, even if the dialog is
							// then closed with the positive button, which only dismisses it.
							mode = whichButton;
						}
					}).setPositiveButton(R.string.s319, new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int whichButton) {
							dialog.dismiss();
						}
					}).setNegativeButton(R.string.s1275, new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int whichButton) {
							String keyword = mEt_Search.getText().toString();
							// The negative button runs the search with the newly chosen mode.
							setSearch(keyword);

							isAddPage = true;

							dialog.dismiss();
						}

					}).create().show();
			break;

		case REQUEST_CALL_VOICE:

			sortDialog = new Dialog(SearchNew.this, android.R.style.Theme_Translucent_NoTitleBar);

			sortDialog.setContentView(R.layout.search_by_filter);

			final RadioGroup rgSort = (RadioGroup) sortDialog.findViewById(R.id.search_by_filter_radioGroup1);

			rbNormal = (RadioButton) sortDialog.findViewById(R.id.search_by_filter_radio);
			rbLocation = (RadioButton) sortDialog.findViewById(R.id.search_by_filter_radio1);
			rbCurrent = (RadioButton) sortDialog.findViewById(R.id.search_by_filter_radio2);

			// The middle option is hidden, so the filter dialog offers only normal search and
			// current-location search.
			rbLocation.setVisibility(View.GONE);

			switch (checkId) {
			case 0:
				rbNormal.setChecked(true);
				break;
			case 1:
				rbCurrent.setChecked(true);
				break;
			}

			Button doneBtn = (Button) sortDialog.findViewById(R.id.bnt_filter_done);
			doneBtn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					// Both choices restart paging from page 1 before searching again.
					resetPages();// 페이지 초기화

					// If neither radio button is checked, no case matches and the dialog stays
					// open.
					switch (rgSort.getCheckedRadioButtonId()) {
					case R.id.search_by_filter_radio:
						checkId = 0;
						mode = NORAML_SEARCH;
						String keyword = mEt_Search.getText().toString();
						setSort = "name";
						setSearch(keyword);
						isAddPage = true;
						sortDialog.dismiss();
						break;
					case R.id.search_by_filter_radio2:

						checkId = 1;
						mode = CURRENT_LOCATION_SEARCH;
						String keyword2 = mEt_Search.getText().toString();

						// Current-location mode makes later "more" requests ask for distance order
						// too.
						setSort = "distance";

						setSearch(keyword2);
						isAddPage = true;
						sortDialog.dismiss();
						break;

					}
				}
			});

			Button cancelBtn = (Button) sortDialog.findViewById(R.id.bnt_filter_cancel);
			cancelBtn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					sortDialog.dismiss();
				}
			});

			sortDialog.show();

			break;

		}
		return super.onCreateDialog(id);
	}

	/**
	 * Handles results only when resultCode is RESULT_OK, and calls super only in that case.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		if (resultCode == RESULT_OK) {

			if (resultCode == RESULT_OK) {
				switch (requestCode) {
				case REQUEST_CALL_VOICE:

					if (data != null) {
						ArrayList<String> matches = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);

						// The recognizer's candidate phrases are offered in a list, and the chosen
						// one starts a new full search.
						final String[] values = matches.toArray(new String[0]);

						new AlertDialog.Builder(SearchNew.this).setTitle(getString(R.string.s601))
								.setItems(values, new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog, int which) {
										// Only the ends are trimmed here; setSearch removes the
										// inner spaces before sending.
										mStrKeyword = values[which].toString().trim();
										mEt_Search.setText(mStrKeyword);
										
										tvInfo.setVisibility(View.GONE);
										mListView.setVisibility(View.VISIBLE);
										resetPages();
										isAddPage = true;
										setSearch(mStrKeyword);
										
									}
								}).setNegativeButton(getString(R.string.s319), null).show();

					}

					break;

				// A detail list opened in route mode returned a pick, so this screen passes
				// RESULT_OK on to its caller and closes.
				case REQUEST_SEARCHDETAIL:
					setResult(RESULT_OK);
					finish();
					break;

				}
			}
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	/**
	 * RoutePreference 셋팅 메쏘드
	 */
	private void setRoutePref(String GroupNm, GeoPoint gp, String name, String ownm, String owno) {
		// Writes the route point under the given group name: latitude as Xpoint and longitude as
		// Ypoint, both as decimal-degree strings, then name, ownm and owno.
		MapPreference.setPreference(this, GroupNm, RoutePreferenceKey.Xpoint.toString(),
				Double.toString((double) gp.getLatitudeE6() / 1E6));
		MapPreference.setPreference(this, GroupNm, RoutePreferenceKey.Ypoint.toString(),
				Double.toString((double) gp.getLongitudeE6() / 1E6));
		MapPreference.setPreference(this, GroupNm, RoutePreferenceKey.name.toString(), name);
		MapPreference.setPreference(this, GroupNm, RoutePreferenceKey.ownm.toString(), ownm);
		MapPreference.setPreference(this, GroupNm, RoutePreferenceKey.owno.toString(), owno);

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Position just past the last visible row; for example, first visible 4 with 6 visible
		// gives 10. It is written to the "POSITION" preference on every scroll callback.
		mnTotalPoistion = firstVisibleItem + visibleItemCount;
		CSharedPreferencesHelper.setValue(this, "POSITION", "TOTLA", mnTotalPoistion);

	}

}
