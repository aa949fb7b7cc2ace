/*
 * An activity that lists nearby spots fetched from a server, sorted by distance or name and
 * optionally limited by a distance filter. onCreate runs init, which reads the intent extras, and
 * then getData. getData builds a request URL, waits for the current GeoPoint, appends location and
 * filter parameters, and starts a RunAsyncTask whose result goes to travelspotlistUrl. That
 * listener parses the JSON list into TravelItem rows, updates the title and the empty state, and
 * rebuilds the adapter. The sort dialog, the filter activity result and the load-more listener
 * each change shared flags (isNameSort, isKmCheck, nDistance, isFilterCheck) and then call getData
 * again.
 */
package com.seldafen.SmartBrand.donquijote.search;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.seldafen.SmartBrand.donquijote.MenuActivity;
import com.seldafen.SmartBrand.donquijote.R;
import com.seldafen.SmartBrand.donquijote.SmartWebview;
import com.seldafen.SmartBrand.donquijote.common.Itemable;
import com.seldafen.SmartBrand.donquijote.group.adapter.HotelGroupListAdapter;
import com.seldafen.SmartBrand.donquijote.map.util.FavoriteUtil;
import com.seldafen.SmartBrand.donquijote.map.util.MapIntent;
import com.seldafen.SmartBrand.donquijote.map.util.MapMode;
import com.seldafen.SmartBrand.donquijote.map.util.MapPreference;
import com.seldafen.SmartBrand.donquijote.search.adapter.item.BenefitItem;
import com.seldafen.SmartBrand.donquijote.search.adapter.item.PromotionItem;
import com.seldafen.SmartBrand.donquijote.travelspots.TravelSpotsFilter;
import com.seldafen.SmartBrand.donquijote.travelspots.item.TotalListItem;
import com.seldafen.SmartBrand.donquijote.travelspots.item.TravelItem;
import com.seldafen.SmartBrand.donquijote.util.CurrentDistanceUtil;
import com.seldafen.SmartBrand.donquijote.util.RunAsyncTask;
import com.seldafen.SmartBrand.donquijote.util.SetCurrentGeoPoint;
import com.seldafen.SmartBrand.donquijote.util.SetResult;
import com.seldafen.SmartBrand.donquijote.util.SmartSingleton;
import com.seldafen.SmartBrand.donquijote.util.helper.LocationHelper;
import com.seldafen.SmartBrand.donquijote.util.helper.NetworkHelper;
import com.seldafen.SmartBrand.donquijote.util.sharedPreferences.CSharedPreferencesHelper;
import com.seldafen.SmartBrand.donquijote.widget.CToast;
import com.seldafen.SmartBrand.donquijote.widget.CWidgetUtil;
import com.google.android.maps.GeoPoint;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class CustomSeachList extends MenuActivity implements View.OnClickListener,
		AdapterView.OnItemClickListener {

	protected ProgressDialog mPd;

	private final String ClassName = CustomSeachList.class.getSimpleName();

	/**
	 * Dialog id that onClick passes to onCreateDialog for the sort-choice dialog.
	 */
	private final int SORT_DIALOG = 101;

	/**
	 * Request code for the filter activity; onActivityResult only acts on results with this code.
	 */
	protected static final int Filter = 0;

	protected static final int Sort = 1;

	private static final int RES_ID_ROW_LAYOUT = R.layout.grouplist_item;

	private ListView mListView;

	/**
	 * Area scope taken from the LIST_TYPE extra: 0 adds no area parameter, 1 adds region_code and
	 * any other value adds city_code.
	 */
	private int mnListType;

	private String mStrImg;

	private int nType;

	private ArrayList<TotalListItem> mTotalItems;

	private int nCaller;

	private String mStrTarget;

	private String mStrTargetNo;

	private String mStrCityCode;

	private String mStrRegionCode;

	private SmartSingleton smartSingleton = SmartSingleton.getInstance();

	private HotelGroupListAdapter adapter;

	private LinearLayout mBtn_ShowMap;

	private LinearLayout mBtn_Sort;

	private LinearLayout mBtn_Filter;

	/**
	 * Key-value pairs loaded from the "essence" preference; its "url" entry is the path appended
	 * to both the list and the detail base URLs.
	 */
	private HashMap<String, String> map;

	private TextView tvTitle;

	private TextView tvNodata;

	/**
	 * Index of the distance filter, not kilometres; getKm turns an index into the km string that
	 * is sent, and 0 sends an empty distance.
	 */
	private int nDistance;

	private LinearLayout layoutFooter;

	private TextView tvLoadmore;

	private String strPage;

	private String spotType;

	private String strFilter = "";

	private String title = "";

	private int checkId = 0;

	/**
	 * Reset to 1 when a filter result arrives and when the sort dialog opens.
	 */
	private int currentPage = 1;

	private int total = 0;

	/**
	 * Backing list of the list view's adapter; its size is the first number shown in the title.
	 */
	private ArrayList<Itemable> mItems;

	/**
	 * True means the next parsed response replaces mItems, and false means it is appended, as the
	 * load-more listener does.
	 */
	private boolean isFilterCheck = true;

	/**
	 * Chooses "&sort=name" over "&sort=distance" in getData; set by the sort dialog.
	 */
	private boolean isNameSort = false;

	private StringBuffer URL;

	private LinearLayout layoutIndex;

	/**
	 * While true, getData sends an empty distance whatever nDistance holds; a filter result with a
	 * real DIST sets it false.
	 */
	private boolean isKmCheck = true;

	private ArrayList<PromotionItem> mPromotionArr;

	private ArrayList<BenefitItem> mBenefitArr;

	/**
	 * Chooses whether a tap indexes mItems or selectList; the shown code only ever sets it true.
	 */
	private boolean isListClickCheck = true;

	private boolean isCategory = true;

	private TextView mTv_SubTitle;

	/**
	 * Items from the most recent response only; the map button needs it to be non-empty.
	 */
	private ArrayList<Itemable> mArrItemable;

	private HashMap<String, String> map_AppInfo;

	private double mDouLat;

	private double mDouLng;

	private String mStrCategory_sm_no;

	private String mStrCategory_lg_no;

	private String mStrCategory_md_no;

	private String mStrNo;

	private String mStrName;

	private boolean resultNetworkStatus = false;

	/**
	 * Collects every item parsed by either result listener and is never cleared here, so it can
	 * grow beyond mItems.
	 */
	private ArrayList<Itemable> selectList;

	private MapPreference pref;

	// 더보기 클릭 시 다음 데이터 불러오기
	private View.OnClickListener addViewClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			isFilterCheck = false;
			layoutFooter.setVisibility(View.GONE);
			getData();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.travelsportsitem_main);
		init();
		getData();
	}

	private void init() {

		// The network state is read once here; every later getData call uses this value, not a
		// fresh check.
		resultNetworkStatus = NetworkHelper.isNetworkState(this);

		((ImageView) findViewById(R.id.iv_bottom_logo))
				.setVisibility(View.GONE);
		mItems = new ArrayList<Itemable>();
		
		// Starts empty and keeps every item parsed afterwards, in the order received.
		selectList = new ArrayList<Itemable>();
		// 초기 필터 리스트 NULL 처리
		smartSingleton.setFilterList(null);
		// 초기 필터 상태값 삭제
		CSharedPreferencesHelper.removeValue(this, "KM", "POSITION");
		mListView = (ListView) findViewById(R.id.lv_TravelspotsItemActivity);
		mBtn_ShowMap = (LinearLayout) findViewById(R.id.btn_travelspot_map);
		mBtn_Sort = (LinearLayout) findViewById(R.id.bt_sort_btn);
		mBtn_Filter = (LinearLayout) findViewById(R.id.bt_filter_btn);

		tvTitle = (TextView) findViewById(R.id.tv_travelspot_title);
		tvNodata = (TextView) findViewById(R.id.tv_travelspot_nodata);
		mTv_SubTitle = (TextView) findViewById(R.id.tv_travelspot_subtitle);

		mBtn_ShowMap.setOnClickListener(this);
		mBtn_Sort.setOnClickListener(this);
		mBtn_Filter.setOnClickListener(this);

		mStrImg = "20110727134715.png";

		// The adapter wraps mItems directly, so adding to or clearing that list changes what the
		// rows show once the adapter is notified.
		adapter = new HotelGroupListAdapter(this, mItems,
				RES_ID_ROW_LAYOUT, 0, false);
		mListView.setAdapter(adapter);

		mListView.setOnItemClickListener(this);

		// The launching intent must carry extras; type defaults to 1, and LIST_TYPE and TOTALTYPE
		// default to 0.
		Bundle extras = getIntent().getExtras();
		nType = extras.getInt("type", 1);
		nCaller = extras.getInt("CALLER");
		mStrTarget = extras.getString("TARGET");
		mStrTargetNo = extras.getString("TARGET_NO");
		mStrCityCode = extras.getString("CITY_CODE");
		mStrRegionCode = extras.getString("REGION_CODE");
		mnListType = extras.getInt("LIST_TYPE", 0);
		mnTotalType = extras.getInt("TOTALTYPE", 0);

	}

	private int mnTotalType;

	@Override
	protected void onResume() {
		super.onResume();

	}

	/**
	 * Builds the list request in two stages: the base, language and target are added now, and
	 * location, sort, distance and area are added in the GeoPoint callback. So the request is sent
	 * only after a position is known.
	 */
	private void getData() {

		pref = new MapPreference();
		// 키값 불러오기
		map = new HashMap<String, String>();
		map = pref.getPreference(this, "essence");
		map_AppInfo = pref.getPreference(this, "appinfo");

		// 언어 붙이기
		String params_lang = "&lang=" + smartSingleton.getLanguage(this);

		final StringBuffer url = new StringBuffer();
		// url 붙이기
		url.append(smartSingleton.datalist_v2Url + map.get("url")
				+ params_lang);

		// The target depends on the caller; for example, a SALESTORE caller adds
		// "&target=promotion_spot&target_no=45", and any caller not named here adds "relation"
		// with an empty target_no.
		if( nCaller == SmartSingleton.INDEX_CALLER_LOCALSEARCHBYNAME){
			url.append("&target=poi_brand&target_no=32");
		}else if( nCaller == SmartSingleton.INDEX_CALLER_SALESTORE){
			url.append("&target=promotion_spot&target_no=45");
		}else{
			url.append("&target=relation&target_no=");
		}
		
		// The two branches are identical except for the sort value they append.
		if (isNameSort) {
			CurrentDistanceUtil cdu = new CurrentDistanceUtil();
			// GetCurrentAync is an inner class of CurrentDistanceUtil, so it needs an instance;
			// the action set below runs once it delivers a GeoPoint.
			CurrentDistanceUtil.GetCurrentAync ga = cdu.new GetCurrentAync(this);
			ga.setAction(new SetCurrentGeoPoint() {

				@Override
				public void setActionGeoPoint(GeoPoint geoPoint) {

					// GeoPoint holds microdegrees, so dividing by 1E6 gives degrees; for example,
					// 37566535 becomes 37.566535.
					url.append("&lat=" + geoPoint.getLatitudeE6() / 1E6
							+ "&lng=" + geoPoint.getLongitudeE6() / 1E6
							+ "&sort=name");

					// An empty distance is sent when isKmCheck is set or nDistance is 0; nDistance
					// -1 adds no distance parameter; otherwise an index such as 4 becomes
					// "&distance=5".
					if (isKmCheck) {
						url.append("&distance=");
					} else {
						if (nDistance != -1) {
							if (nDistance == 0) {
								url.append("&distance=");											
							} else {
								url.append("&distance=" + getKm(nDistance));
							}

						}
					}

					if (mnListType != 0) {
						if (mnListType == 1) {
							url.append("&region_code=" + mStrRegionCode);
						} else {
							url.append("&city_code=" + mStrCityCode);
						}
					}
					// Offline, no request is made; the dialog closes the activity when its button
					// is pressed.
					if (resultNetworkStatus) {
						RunAsyncTask ras = new RunAsyncTask(
								url.toString(), CustomSeachList.this, mPd,
								false, null);
						ras.setOnResultListener(travelspotlistUrl);
						ras.execute();
					} else {
						setDialog(getString(R.string.s2218));
					}							
				}
			});
			ga.execute();
		} else {
			CurrentDistanceUtil cdu = new CurrentDistanceUtil();
			CurrentDistanceUtil.GetCurrentAync ga = cdu.new GetCurrentAync(this);
			ga.setAction(new SetCurrentGeoPoint() {

				@Override
				public void setActionGeoPoint(GeoPoint geoPoint) {
					url.append("&lat=" + geoPoint.getLatitudeE6() / 1E6
							+ "&lng=" + geoPoint.getLongitudeE6() / 1E6
							+ "&sort=distance");

					if (isKmCheck) {
						url.append("&distance=");
					} else {
						if (nDistance != -1) {
							if (nDistance == 0) {
								url.append("&distance=");											
							} else {
								url.append("&distance=" + getKm(nDistance));
							}

						}
					}

					if (mnListType != 0) {
						if (mnListType == 1) {
							url.append("&region_code=" + mStrRegionCode);
						} else {
							url.append("&city_code=" + mStrCityCode);
						}
					}
					if (resultNetworkStatus) {
						RunAsyncTask ras = new RunAsyncTask(
								url.toString(), CustomSeachList.this, mPd,
								false, null);
						ras.setOnResultListener(travelspotlistUrl);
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
	 * Builds a fixed poi_brand request from the coordinates that LocationHelper already holds,
	 * without waiting for a new fix, and routes the result to totalResult. That listener fills the
	 * lists but does not touch the adapter or the title.
	 */
	public void loadData(final int nCaller) {

		// 키값 불러오기
		map = MapPreference.getPreference(this, "essence");
		LocationHelper location = new LocationHelper(this);
		mDouLat = location.getDouLat();
		mDouLng = location.getDouLng();
		// 언어 붙이기
		String params_lang = "&lang=" + smartSingleton.getLanguage(this);

		final StringBuffer url = new StringBuffer();
		// url 붙이기
		url.append(smartSingleton.datalist_v2Url + map.get("url")
				+ params_lang);
	
		url.append("&target=poi_brand&target_no=32");
		url.append("&lat=" + mDouLat + "&lng=" + mDouLng + "&sort=distance");
		RunAsyncTask task = new RunAsyncTask(url.toString(), this, mPd, false,
				null);
		task.execute();

		task.setOnResultListener(totalResult);

	}

	/**
	 * Alert with a single button; pressing it finishes this activity and then cancels the dialog.
	 */
	public void setDialog(String nMsg) {

		DialogInterface.OnClickListener positiveButtonListener = new DialogInterface.OnClickListener() {
			public void onClick(final DialogInterface dialog, final int which) {
				CustomSeachList.this.finish();
				dialog.cancel();
			}
		};

		CWidgetUtil.showDialogMessage(this,
				android.R.drawable.ic_dialog_alert, null, nMsg, false,
				getString(R.string.s2861), positiveButtonListener, null, null);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_sort_btn:

			// Each press builds and shows a new sort dialog directly, as onCreateDialog itself
			// calls show.
			onCreateDialog(SORT_DIALOG);

			break;
		case R.id.bt_filter_btn:

			// The current filter state is passed in so the filter screen can preselect it; the
			// choice comes back through onActivityResult under request code Filter.
			Intent intent = new Intent(this, TravelSpotsFilter.class);
			intent.putExtra("dist", nDistance);
			intent.putExtra("isCheck", isKmCheck);

			startActivityForResult(intent, Filter);
			overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

			break;

		case R.id.btn_travelspot_map:

			// The map opens only if the last response produced items; otherwise a toast is shown.
			if (mArrItemable != null && mArrItemable.size() != 0) {
				if( nCaller == SmartSingleton.INDEX_CALLER_LOCALSEARCHBYNAME){
					MapIntent mapIntent = new MapIntent();
					mapIntent.setMode(MapMode.manyItem);
					// For a LOCALSEARCHBYNAME caller, TOTALTYPE 1 opens the travel map mode, and
					// any other value opens the travel list mode.
					if( mnTotalType == 1){
						mapIntent.setTravelMap(true);
						mapIntent.setnCaller(nCaller);	
					}else{
						mapIntent.setTravelList(true);
						mapIntent.setnCaller(nCaller);	
						mapIntent.setnCaller(SmartSingleton.INDEX_CALLER_ETC);
					}
					startActivity(mapIntent.MapIntent(this));
					overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
				}else if( nCaller == SmartSingleton.INDEX_CALLER_SALESTORE){
					MapIntent mapIntent = new MapIntent();
					mapIntent.setMode(MapMode.manyItem);
					mapIntent.setTravelList(true);
					mapIntent.setnCaller(nCaller);
					startActivity(mapIntent.MapIntent(this));
					overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
				}else{
					MapIntent mapIntent = new MapIntent();
					mapIntent.setMode(MapMode.manyItem);
					mapIntent.setTravelList(true);
					mapIntent.setnCaller(nCaller);
					startActivity(mapIntent.MapIntent(this));
					overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
				}
			} else {
				CToast.show(this, getString(R.string.s390));
			}

			break;

		default:
			break;
		}
	}

	/**
	 * Finishes directly, so no result is set for the caller.
	 */
	@Override
	public void onBackPressed() {
		finish();
	}

	/**
	 * The reserve button's tag must be an Integer, or the cast throws.
	 */
	public void onClickHandler(View v) {
		int index;
		switch (v.getId()) {
		case R.id.btn_groupitem_resv:
			index = (Integer) v.getTag();
			break;
		}
	}

	/**
	 * 리스트 아이템 선택
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Opens the detail page in the web view: the detail base URL, the essence path, the
		// language, and the tapped item's data_name, data_no, lat and lng. Rows must be
		// TravelItem, or the cast throws. Any exception, including one from a position outside the
		// list, is only printed, so the tap then does nothing. pref is set by getData, which
		// onCreate runs first.
		Intent intent = new Intent(this, SmartWebview.class);

		try {
			map = new HashMap<String, String>();
			map = pref.getPreference(this, "essence");
			// 언어 붙이기
			String params_lang = "&lang=" + smartSingleton.getLanguage(this);

			URL = new StringBuffer();
			URL.append(smartSingleton.detailUrl);
			if (isListClickCheck) {
				URL.append(map.get("url")
						+ params_lang
						+ "&data_name="
						+ ((TravelItem) mItems.get(position)).getData_name()
						+ "&data_no="
						+ ((TravelItem) mItems.get(position)).getData_no()
						+ "&lat="
						+ ((TravelItem) mItems.get(position)).getLat()
						+ "&lng="
						+ ((TravelItem) mItems.get(position)).getLng());
				
			} else {
				URL.append(map.get("url")
						+ params_lang
						+ "&data_name="
						+ ((TravelItem) selectList.get(position)).getData_name()
						+ "&data_no="
						+ ((TravelItem) selectList.get(position)).getData_no()
						+ "&lat="
						+ ((TravelItem) selectList.get(position)).getLat()
						+ "&lng="
						+ ((TravelItem) selectList.get(position)).getLng());


				
			}
			
			intent.putExtra("url", URL.toString());
			intent.putExtra("weather", "2");
			// The caller code is passed on so the detail screen receives the same caller value as
			// this list.
			intent.putExtra("CALLER", nCaller);
			startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/** 인텐트 결과값으로 돌아왔을때 작동함 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		// A null intent returns at once, so a filter screen closed without result data leaves the
		// list unchanged.
		super.onActivityResult(requestCode, resultCode, intent);
		if (intent == null)
			return;
		switch (requestCode) {
		case Filter:

			if (resultCode == RESULT_OK) {

				// Points mItems at a new list; the adapter still holds the old one until
				// travelspotlistUrl builds a new adapter over this list.
				mItems = new ArrayList<Itemable>();

				currentPage = 1;

				// 카테코리 필터값
				strFilter = intent.getStringExtra("FILTER");

				// 거리 필터값
				nDistance = intent.getIntExtra("DIST", -1);
				isFilterCheck = true;

				// A missing DIST (-1) turns into index 7 with isKmCheck true, so an empty distance
				// is sent. A DIST of 3 sets isKmCheck false, and getData then sends "&distance=3".
				if (nDistance != -1) {
					isKmCheck = false;
				} else if (nDistance == -1) {
					nDistance = 7;
					isKmCheck = true;
				}

				// isFilterCheck was set true above, so this reload replaces the rows rather than
				// appending them.
				getData();
			}
			break;
		default:
			break;

		}
	}

	/**
	 * Maps a filter index to a km string, for example 1 to "0.5" and 9 to "100"; -1 and any
	 * unlisted index give "0". Index 0 never reaches here, because getData sends an empty distance
	 * for it.
	 */
	private String getKm(final int position) {

		String s;
		switch (position) {
		case -1:
			s = "0";
			break;
		case 1:
			s = "0.5";
			break;
		case 2:
			s = "1";
			break;
		case 3:
			s = "3";
			break;
		case 4:
			s = "5";
			break;
		case 5:
			s = "10";
			break;
		case 6:
			s = "20";
			break;
		case 7:
			s = "30";
			break;
		case 8:
			s = "50";
			break;
		case 9:
			s = "100";
			break;
		default:
			s = "0";
			break;
		}

		return s;
	}

	@Override
	protected Dialog onCreateDialog(final int id) {
		switch (id) {
		case SORT_DIALOG:

			currentPage = 1;

			final Dialog sortDialog = new Dialog(this,
					android.R.style.Theme_Translucent_NoTitleBar);
			sortDialog.setContentView(R.layout.customsort_dialog);

			// Looked up in the activity's own layout, not in the dialog.
			layoutIndex = (LinearLayout) this
					.findViewById(R.id.ll_grouplist_index);

			final RadioGroup rgSort = (RadioGroup) sortDialog
					.findViewById(R.id.rg_sort);
			final RadioButton rbDist = (RadioButton) sortDialog
					.findViewById(R.id.rb_sort_bydist);
			final RadioButton rbName = (RadioButton) sortDialog
					.findViewById(R.id.rb_sort_byname);

			switch (checkId) {
			case 0:
				rbDist.setChecked(true);
				break;
			case 1:
				rbName.setChecked(true);
				break;

			default:
				break;
			}

			final Button doneBtn = (Button) sortDialog
					.findViewById(R.id.btn_sort_confirm);
			doneBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(final View v) {
					// Confirming sets the sort flags, shows the matching subtitle and reloads with
					// isFilterCheck true, so the rows are replaced; if no radio button is checked,
					// the dialog stays open.
					switch (rgSort.getCheckedRadioButtonId()) {
					case R.id.rb_sort_bydist:

						checkId = 0;
						isNameSort = false;
						isFilterCheck = true;
						isListClickCheck = true;
						mTv_SubTitle.setVisibility(View.VISIBLE);
						mTv_SubTitle.setText(getText(R.string.s2503));
						getData();
						sortDialog.dismiss();
						break;
					case R.id.rb_sort_byname:

						checkId = 1;
						isNameSort = true;
						isFilterCheck = true;
						isListClickCheck = true;
						mTv_SubTitle.setVisibility(View.VISIBLE);
						mTv_SubTitle.setText(getText(R.string.s965));
						getData();
						sortDialog.dismiss();
						break;

					default:
						break;

					}

				}
			});

			final Button cancelBtn = (Button) sortDialog
					.findViewById(R.id.btn_sort_cancel);
			cancelBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(final View v) {
					// Cancel leaves every sort flag unchanged; only currentPage was reset when the
					// dialog opened.
					sortDialog.dismiss();
				}
			});

			sortDialog.show();

			break;
		}
		return super.onCreateDialog(id);
	}

	// 근처 검색 결과
	SetResult totalResult = new SetResult() {

		@Override
		public void onResultListner(String result) {
			try {

				// Rows are cleared only on a fresh query; mArrItemable is always rebuilt from this
				// response alone.
				if (isFilterCheck && mItems != null) {
					mItems.clear();
				}
				
				mArrItemable = new ArrayList<Itemable>();

				JSONObject json = new JSONObject(result);
				JSONObject jsonmeta = json.optJSONObject("meta");
				// If "meta" is missing, jsonmeta is null and this line throws, which sends control
				// to the catch and shows the no-data state.
				total = jsonmeta.optInt("total");
				int total_page = jsonmeta.optInt("total_page");
				strPage = jsonmeta.optString("page");
				int per_page = jsonmeta.optInt("per_page");

				FavoriteUtil fUtil = new FavoriteUtil();

				/** 해당 배열의 모든 데이터를 가져옴 */
				JSONArray arrItems = json.optJSONArray("list");
				if (null != arrItems) {

					if (arrItems.length() > 0) {
						for (int index = 0; index < arrItems.length(); index++) {
							// A list entry that is not a JSON object gives null here, and the
							// optString call then throws into the catch.
							JSONObject objItem = arrItems.optJSONObject(index);

							String data_name = objItem.optString("data_name",
									"");
							String data_no = objItem.optString("data_no", "");
							String name = objItem.optString("name", "");
							String name_lang = objItem
									.optString("name_lang", "");
							String img = objItem.optString("img", "");
							String phone = objItem.optString("phone", "");
							String city = objItem.optString("city", "");
							String city_lg_no = objItem.optString(
									"city_lg_no", "");
							String city_md_no = objItem.optString(
									"city_md_no", "");
							String city_sm_no = objItem.optString(
									"city_sm_no", "");
							String city_de_no = objItem.optString(
									"city_de_no", "");
							String category = objItem
									.optString("category", "");
							String category_lg_no = objItem.optString(
									"category_lg_no", "");
							String category_md_no = objItem.optString(
									"category_md_no", "");
							String category_sm_no = objItem.optString(
									"category_sm_no", "");
							String distance = objItem.optString("distance", "");
							String url_market = objItem.optString(
									"url_market", "");
							String url_appstore = objItem.optString(
									"url_appstore", "");
							String lat = objItem.optString("lat", "");
							String lng = objItem.optString("lng", "");
							String zoom = objItem.optString("zoom", "");
							String map_icon = objItem
									.optString("map_icon", "");
							String spot_icon = objItem.optString("spot_icon",
									"");
							String reservation_code = objItem
									.optString("reservation_system_code");
							String reservation_people_default = objItem
									.optString("reservation_people_default", "");
							String reservation_yn = objItem
									.optString("reservation_yn", "");
							String ryokan_type = objItem.optString(
									"ryokan_type", "");
							String checkin = objItem.optString("checkin");
							String checkout = objItem.optString("checkout", "");
							String fee = objItem.optString("fee", "");
							String room_total = objItem.optString(
									"room_total", "");
							String max_capacity = objItem.optString(
									"max_capacity", "");
							String icons = objItem.optString("icons", "");

							JSONArray jsonPromotion = objItem
									.optJSONArray("promotion");
							String promotioncategory;
							String type;
							// New promotion and benefit lists for each item, so no two items share
							// these lists.
							mPromotionArr = new ArrayList<PromotionItem>();
							mBenefitArr = new ArrayList<BenefitItem>();
							// A list item or promotion without its array adds none. getString on
							// a benefit's value or type throws if the key is missing. Any throw drops into the catch below, which hides
							// the list and shows the no-data text.
							if (jsonPromotion != null && jsonPromotion.length() > 0) {
								for (int j = 0; j < jsonPromotion.length(); j++) {
									// A new benefit list for each promotion, so each PromotionItem
									// keeps only its own benefits.
									mBenefitArr = new ArrayList<BenefitItem>();
									JSONObject jsonArr = jsonPromotion
											.getJSONObject(j);
									String promotionIcon = jsonArr
											.optString("icon");
									JSONArray jsonbenefit = jsonArr
											.optJSONArray("benefit");
									for (int k = 0; jsonbenefit != null && k < jsonbenefit.length(); k++) {
										JSONObject benefit = jsonbenefit
												.getJSONObject(k);
										String value = benefit
												.getString("value");
										type = benefit.getString("type");
										BenefitItem beneritem = new BenefitItem(
												value, type);
										mBenefitArr.add(beneritem);
									}

									promotioncategory = jsonArr
											.optString("category");
									PromotionItem ti = new PromotionItem(
											promotionIcon, mBenefitArr,
											promotioncategory);
									mPromotionArr.add(ti);
								}
							}

							// The overall total and the page string from the meta block are stored
							// on every item.
							TravelItem item = new TravelItem(
									String.valueOf(total), strPage, data_name,
									data_no, name, name_lang, img, phone, city,
									city_lg_no, city_md_no, city_sm_no,
									city_de_no, category, category_lg_no,
									category_md_no, category_sm_no, distance,
									url_market, url_appstore, lat, lng, zoom,
									map_icon, spot_icon, reservation_code,
									reservation_yn, ryokan_type, checkin,
									checkout, fee, room_total, max_capacity,
									icons, reservation_people_default, "",
									mPromotionArr);

							mItems.add(item);
							
							mArrItemable.add(item);
							selectList.add(item);
							
						}

					}

				}
				smartSingleton.setDonQuijoteList(mArrItemable);
			} catch (Exception e) {
				e.printStackTrace();
				tvNodata.setVisibility(View.VISIBLE);
				mListView.setVisibility(View.GONE);
			}
		}
	};

	/**
	 * Main list result: replaces or appends the rows according to isFilterCheck, updates the title
	 * and the empty state, passes the items to the singleton, and rebuilds the adapter.
	 */
	SetResult travelspotlistUrl = new SetResult() {

		@Override
		public void onResultListner(String result) {
			try {

				if (isFilterCheck && mItems != null) {
					mItems.clear();
				}
				mArrItemable = new ArrayList<Itemable>();

				JSONObject json = new JSONObject(result);

				JSONObject jsonmeta = json.optJSONObject("meta");
				total = jsonmeta.optInt("total");
				int total_page = jsonmeta.optInt("total_page");
				strPage = jsonmeta.optString("page");
				int per_page = jsonmeta.optInt("per_page");

				FavoriteUtil fUtil = new FavoriteUtil();

				JSONArray arrItems = json.optJSONArray("list");

				if (null != arrItems) {

					if (arrItems.length() > 0) {
						for (int index = 0; index < arrItems.length(); index++) {
							JSONObject objItem = arrItems.optJSONObject(index);

							String data_name = objItem.optString("data_name",
									"");
							String data_no = objItem.optString("data_no", "");
							String name = objItem.optString("name", "");
							String name_lang = objItem
									.optString("name_lang", "");
							String img = objItem.optString("img", "");
							String phone = objItem.optString("phone", "");
							String city = objItem.optString("city", "");
							String city_lg_no = objItem.optString(
									"city_lg_no", "");
							String city_md_no = objItem.optString(
									"city_md_no", "");
							String city_sm_no = objItem.optString(
									"city_sm_no", "");
							String city_de_no = objItem.optString(
									"city_de_no", "");
							String category = objItem
									.optString("category", "");
							String category_lg_no = objItem.optString(
									"category_lg_no", "");
							String category_md_no = objItem.optString(
									"category_md_no", "");
							String category_sm_no = objItem.optString(
									"category_sm_no", "");
							String distance = objItem.optString("distance", "");
							String url_market = objItem.optString(
									"url_market", "");
							String url_appstore = objItem.optString(
									"url_appstore", "");
							String lat = objItem.optString("lat", "");
							String lng = objItem.optString("lng", "");
							String zoom = objItem.optString("zoom", "");
							String map_icon = objItem
									.optString("map_icon", "");
							String spot_icon = objItem.optString("spot_icon",
									"");
							String reservation_code = objItem
									.optString("reservation_system_code");
							String reservation_people_default = objItem
									.optString("reservation_people_default", "");
							String reservation_yn = objItem
									.optString("reservation_yn", "");
							String ryokan_type = objItem.optString(
									"ryokan_type", "");
							String checkin = objItem.optString("checkin");
							String checkout = objItem.optString("checkout", "");
							String fee = objItem.optString("fee", "");
							String room_total = objItem.optString(
									"room_total", "");
							String max_capacity = objItem.optString(
									"max_capacity", "");
							String icons = objItem.optString("icons", "");
							
							JSONArray jsonPromotion = objItem
									.optJSONArray("promotion");
							String promotioncategory;
							String type;
							mPromotionArr = new ArrayList<PromotionItem>();
							mBenefitArr = new ArrayList<BenefitItem>();
							if (jsonPromotion != null && jsonPromotion.length() > 0) {
								for (int j = 0; j < jsonPromotion.length(); j++) {
									mBenefitArr = new ArrayList<BenefitItem>();
									JSONObject jsonArr = jsonPromotion
											.getJSONObject(j);
									String promotionIcon = jsonArr
											.optString("icon");
									JSONArray jsonbenefit = jsonArr
											.optJSONArray("benefit");
									for (int k = 0; jsonbenefit != null && k < jsonbenefit.length(); k++) {
										JSONObject benefit = jsonbenefit
												.getJSONObject(k);
										String value = benefit
												.getString("value");
										type = benefit.getString("type");
										BenefitItem beneritem = new BenefitItem(
												value, type);
										mBenefitArr.add(beneritem);
									}

									promotioncategory = jsonArr
											.optString("category");
									PromotionItem ti = new PromotionItem(
											promotionIcon, mBenefitArr,
											promotioncategory);
									mPromotionArr.add(ti);
								}
							}

							final TravelItem item = new TravelItem
									(String.valueOf(total), strPage, data_name, data_no,
									name, name_lang, img, phone, city, city_lg_no,
									city_md_no, city_sm_no, city_de_no, category,
									category_lg_no, category_md_no, category_sm_no,
									distance, url_market, url_appstore, lat, lng,
									zoom, map_icon, spot_icon, reservation_code,
									reservation_yn, ryokan_type, checkin, checkout,
									fee, room_total, max_capacity,
									icons,
									reservation_people_default,
									"",
									mPromotionArr);

							mItems.add(item);
							
							mArrItemable.add(item);
							selectList.add(item);	
					
						}

					}

				}
				
				// The title is a label chosen by caller plus "(shown/total)"; for example, 20 rows
				// loaded out of 57 gives "(20/57)".
				if( nCaller == SmartSingleton.INDEX_CALLER_LOCALSEARCHBYNAME){
					tvTitle.setText(getText(R.string.s3014) + " ("+ mItems.size() + "/" + total + ")");
				}else if(nCaller ==SmartSingleton.INDEX_CALLER_SALESTORE ){
					tvTitle.setText(getText(R.string.s3017) + " ("+ mItems.size() + "/" + total + ")");
				}else{
					tvTitle.setText(getText(R.string.s3018) + " ("+ mItems.size() + "/" + total + ")");
				}
				

				// An empty result hides the list and shows the no-data text.
				if (mItems != null && (mItems.size() != 0)) {
					tvNodata.setVisibility(View.GONE);
					mListView.setVisibility(View.VISIBLE);
				} else {
					tvNodata.setVisibility(View.VISIBLE);
					mListView.setVisibility(View.GONE);
				}
				
				// Only this response's items are passed on, not the whole list shown on screen.
				smartSingleton.setTravelList(mArrItemable);
				
				// Both branches build a new adapter over mItems. This is needed after
				// onActivityResult, because it replaced mItems with a new list that the old
				// adapter does not hold.
				if (isFilterCheck) {

					adapter = new HotelGroupListAdapter(CustomSeachList.this,
							mItems, RES_ID_ROW_LAYOUT, 0, false);
					mListView.setAdapter(adapter);
					adapter.notifyDataSetChanged();

				} else {

					adapter = new HotelGroupListAdapter(CustomSeachList.this,
							mItems, RES_ID_ROW_LAYOUT, 0, false);
					mListView.setAdapter(adapter);
					adapter.notifyDataSetChanged();

				}
				
			} catch (Exception e) {
				e.printStackTrace();
				tvNodata.setVisibility(View.VISIBLE);
				mListView.setVisibility(View.GONE);
			}
		}
	};

}
