/*
 * Shows a paged hotel list fetched from a server, with sorting, filtering, detail pages and a map
 * view. init resets state and wires the views and the load-more footer. getData then builds the
 * request URL from preferences plus the paging, sort, category and distance fields and runs it in
 * RunAsyncTask. The travelspotlistUrl handler parses the JSON into TravelItem rows, replacing or
 * appending to mItems according to isFilterCheck, publishes them to SmartSingleton and decides
 * whether the footer stays. The sort dialog, the filter result and the footer click each set those
 * fields and call getData again.
 */
package com.seldafen.SmartBrand.donquijote.group;

import android.app.Activity;
import android.app.AlertDialog;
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
import com.seldafen.SmartBrand.donquijote.adapter.item.AppInfoItem;
import com.seldafen.SmartBrand.donquijote.common.Itemable;
import com.seldafen.SmartBrand.donquijote.group.adapter.HotelGroupListAdapter;
import com.seldafen.SmartBrand.donquijote.map.util.FavoriteUtil;
import com.seldafen.SmartBrand.donquijote.map.util.MapIntent;
import com.seldafen.SmartBrand.donquijote.map.util.MapMode;
import com.seldafen.SmartBrand.donquijote.map.util.MapPreference;
import com.seldafen.SmartBrand.donquijote.travelspots.TravelSpotsFilter;
import com.seldafen.SmartBrand.donquijote.travelspots.item.TravelItem;
import com.seldafen.SmartBrand.donquijote.util.RunAsyncTask;
import com.seldafen.SmartBrand.donquijote.util.SetResult;
import com.seldafen.SmartBrand.donquijote.util.SmartSingleton;
import com.seldafen.SmartBrand.donquijote.util.helper.NetworkHelper;
import com.seldafen.SmartBrand.donquijote.util.helper.NullCheckHelper;
import com.seldafen.SmartBrand.donquijote.util.sharedPreferences.CSharedPreferencesHelper;
import com.seldafen.SmartBrand.donquijote.widget.CToast;
import com.seldafen.SmartBrand.donquijote.widget.CWidgetUtil;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class HotelGroupList extends MenuActivity implements AdapterView.OnItemClickListener, View.OnClickListener {
	private final String ClassName = HotelGroupList.class.getSimpleName();
	private static final int RES_ID_ROW_LAYOUT = R.layout.grouplist_item;

	private ListView mListView;
	private LinearLayout mBtn_ShowMap, mBtn_Sort, mBtn_Filter;

	/**
	 * Holds the same items as mItems. On a filter result mItems is swapped for a new list while
	 * this one is cleared and refilled, and this is the list the handler stores in SmartSingleton
	 * and the map button checks by size.
	 */
	private ArrayList<Itemable> mArrItemable;
	private HotelGroupListAdapter adapter;
	protected ProgressDialog mPd;

	private ArrayList<Itemable> mItems;

	/**
	 * Request code for the filter activity, matched in onActivityResult.
	 */
	protected static final int Filter = 0;
	protected static final int Sort = 1;
	private final int SORT_DIALOG = 101;

	private MapPreference pref;

	private String strPage, strFilter, title;
	private TextView tvTitle, tvLoadmore, tvNodata;

	private String mStrNo;
	private String mStrImg;
	private String mStrName;
	private double mDouLat;
	private double mDouLng;
	private int checkId;

	private String mStrCategory_lg_no;
	private String mStrCategory_md_no;
	private String mStrCategory_sm_no;

	/**
	 * One-based page sent as &page=. Sort and filter reset it to 1, and the handler advances it
	 * only when more items remain.
	 */
	private int currentPage;
	/**
	 * Taken from meta "total" and compared with the number of loaded items, not with a page count;
	 * e.g. a total of 45 with 20 loaded means more remain to fetch.
	 */
	private int totalPage;
	/**
	 * When true, the next response clears both lists before adding, so the fetched page replaces
	 * what was shown. Sort and filter set it; the load-more click clears it so the next page is
	 * appended.
	 */
	private boolean isFilterCheck;
	private boolean isNameSort;
	/**
	 * True sends an empty distance parameter; false sends the km that getKm maps from nDistance.
	 */
	private boolean isKmCheck;
	/**
	 * True until a filter result arrives; while it is set, the request uses the fixed category
	 * 9624:0:0 instead of strFilter.
	 */
	private boolean isCategory;
	/**
	 * Distance index from the filter screen, fed to getKm and sent back to the filter as "dist";
	 * as a field it starts at 0.
	 */
	private int nDistance;

	private boolean resultNetworkStatus;

	private HashMap<String, String> map;
	private HashMap<String, String> map_AppInfo; // app.AppInfo(기기) 정보를 저장하는 HashMap

	private StringBuffer URL; // 상세 화면 URL을 담는 변수

	private LinearLayout layoutFooter;
	private SmartSingleton smartSingleton;
	private String spotType;
	/**
	 * Load-more footer: hides itself, keeps isFilterCheck false so the next response appends, and
	 * requests currentPage, which the handler has already advanced.
	 */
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
		// Checked only here, and every later getData call relies on this value, so connectivity
		// changes after start are not seen.
		resultNetworkStatus = NetworkHelper.isNetworkState(this);
		mPd = new ProgressDialog(this);
		ImageView tmp = (ImageView) findViewById(R.id.iv_bottom_logo);
		tmp.setVisibility(View.GONE);		
		mItems = new ArrayList<Itemable>();
		mArrItemable = new ArrayList<Itemable>();
		smartSingleton = SmartSingleton.getInstance();
		// Clears any filter selection left in the shared singleton by an earlier screen.
		smartSingleton.setFilterList(null);
		// Distance sort is the starting choice (checkId 1, isNameSort false), matching the sort
		// dialog's preselection.
		checkId = 1;
		currentPage = 1;
		totalPage = 0;
		strFilter = "";
		title = "";
		isFilterCheck = false;
		isNameSort = false;
		isKmCheck = true;
		isCategory = true;

		CSharedPreferencesHelper.removeValue(this, "KM", "POSITION");

		mListView = (ListView) findViewById(R.id.lv_TravelspotsItemActivity);
		mBtn_ShowMap = (LinearLayout) findViewById(R.id.btn_travelspot_map);
		mBtn_Sort = (LinearLayout) findViewById(R.id.bt_sort_btn);
		mBtn_Filter = (LinearLayout) findViewById(R.id.bt_filter_btn);
		tvTitle = (TextView) findViewById(R.id.tv_travelspot_title);
		tvNodata = (TextView) findViewById(R.id.tv_travelspot_nodata);

		mBtn_ShowMap.setOnClickListener(this);
		mBtn_Sort.setOnClickListener(this);
		mBtn_Filter.setOnClickListener(this);

		// 더보기 버튼 추가
		layoutFooter = (LinearLayout) getLayoutInflater().inflate(R.layout.loadmore, null);
		layoutFooter.setOnClickListener(addViewClickListener);
		tvLoadmore = (TextView) layoutFooter.findViewById(R.id.tv_search_more);
		// The footer is added now but hidden; the response handler shows it or removes it once the
		// total is known.
		mListView.addFooterView(layoutFooter);
		layoutFooter.setVisibility(View.GONE);

		mStrImg = "20110727134715.png";
		adapter = new HotelGroupListAdapter(this, mItems, RES_ID_ROW_LAYOUT, 0, false);
		mListView.setAdapter(adapter);
		mListView.setOnItemClickListener(this);
		
		
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	// 데이터 받아오는 메소드
	private void getData() {
		// Rebuilds the URL on every call, so sort, filter and load-more only need to set fields
		// before calling it. With the defaults the URL ends like
		// &category=9624:0:0&page=1&lat=..&lng=..&sort=distance&distance=.
		pref = new MapPreference();
		map = new HashMap<String, String>();
		map = MapPreference.getPreference(this, "essence");
		map_AppInfo = MapPreference.getPreference(this, "appinfo");
		String params_lang = "&lang=" + smartSingleton.getLanguage(this);

		StringBuffer url = new StringBuffer();

		url.append(smartSingleton.datalist_v2Url + map.get("url") + params_lang);

		if (this.isCategory) {
			url.append("&target=hotel_group&target_no=372&category=9624:0:0");
			
		} else {
			url.append("&target=hotel_group&target_no=372&category=" + this.strFilter);
			
		}

		url.append("&page=" + this.currentPage);

		if (isNameSort)
			url.append("&lat=" + map_AppInfo.get(AppInfoItem.lat) + "&lng="
					+ map_AppInfo.get(AppInfoItem.lng) + "&sort=name");
		else
			url.append("&lat=" + map_AppInfo.get(AppInfoItem.lat) + "&lng="
					+ map_AppInfo.get(AppInfoItem.lng) + "&sort=distance");

		// isKmCheck or index 0 give an empty distance value, and other indexes go through getKm.
		// Index -1 with isKmCheck false adds no distance parameter at all.
		if (isKmCheck)
			url.append("&distance=");
		else if (nDistance != -1) {
			if (nDistance == 0) {
				url.append("&distance=");
			} else
				url.append("&distance=" + getKm(nDistance));
		}
		
		// Offline, no request is sent; the dialog's button finishes the activity.
		if (resultNetworkStatus) {
			RunAsyncTask ras = new RunAsyncTask(url.toString(), this, mPd, false, null);
			ras.setOnResultListener(travelspotlistUrl);
			ras.execute();
		} else {
			setDialog(getString(R.string.s2218));
		}
	}

	/**
	 * Shows an alert whose single button closes this activity; used when no network was detected.
	 */
	public void setDialog(String nMsg) {

		DialogInterface.OnClickListener positiveButtonListener = new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// 확인
				HotelGroupList.this.finish();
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
		case R.id.bt_sort_btn:
			// Called directly rather than through showDialog; onCreateDialog builds and shows the
			// dialog itself.
			onCreateDialog(SORT_DIALOG);
			break;
		case R.id.bt_filter_btn:
			// The filter screen gets fixed hotel category values plus the current distance index
			// and isKmCheck, and its FILTER and DIST answer is handled under request code Filter.
			Intent intent = new Intent(HotelGroupList.this, TravelSpotsFilter.class);
			intent.putExtra("no", "40421");
			intent.putExtra("name", "호텔");
			intent.putExtra("category_lg_no", "9624");
			intent.putExtra("category_md_no", "0");
			intent.putExtra("dist", nDistance);
			intent.putExtra("isCheck", isKmCheck);
			startActivityForResult(intent, Filter);
			break;
		case R.id.btn_travelspot_map:
			// The map opens only for 1 to 200 items. More than 200 shows a message, an empty list
			// shows a toast, and a null list does nothing.
			if (smartSingleton.getGroupList() != null) {
				if (smartSingleton.getGroupList().size() > 200) {
					AlertDialog.Builder builder = new AlertDialog.Builder(this);
					builder.setMessage(getString(R.string.s2552))
							.setPositiveButton(getString(R.string.s998), new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									dialog.dismiss();
								}
							});
					builder.show();
				} else if (smartSingleton.getGroupList().isEmpty()) {
					CToast.show(this, getString(R.string.s390));
				} else {
					MapIntent mapIntent = new MapIntent();
					mapIntent.setMode(MapMode.manyItem);
					mapIntent.setHotelList(true);
					startActivity(mapIntent.MapIntent(this));
					overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
				}
			}
			break;

		default:
			break;
		}
	}

	@Override
	public void onBackPressed() {
		finish();
	}

	public void onClickHandler(final View view) {
		switch (view.getId()) {
		case R.id.btn_groupitem_resv:
			((Integer) view.getTag()).intValue();
			break;
		default:
			break;
		}
	}

	// 리스트 클릭시 ..
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Builds the detail URL from the TravelItem at position and opens it in SmartWebview. Any
		// exception while building it is printed, and then no screen opens.
		Intent intent = new Intent(HotelGroupList.this, SmartWebview.class);

		try {
			// getData reloads map on every call, so overwriting it here does not change later list
			// requests.
			map = new HashMap<String, String>(); // 이미 AppInfo 호출 후 정보를 담고있는
													// HashMap을 다시
													// 새롭게 담기위해 초기화
			map = MapPreference.getPreference(this, "essence");
			String params_lang = "&lang=" + smartSingleton.getLanguage(this);
			URL = new StringBuffer();
			URL.append(smartSingleton.detailUrl);
			URL.append(map.get("url") + params_lang + "&data_name="
					+ ((TravelItem) mItems.get(position)).getData_name() + "&data_no="
					+ ((TravelItem) mItems.get(position)).getData_no() + "&lat="
					+ ((TravelItem) mItems.get(position)).getLat() + "&lng="
					+ ((TravelItem) mItems.get(position)).getLng());
			intent.putExtra("url", URL.toString());
			intent.putExtra("weather", "2");
			startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	SetResult travelspotlistUrl = new SetResult() {
		@Override
		public void onResultListner(String result) {
			try {

				// Set by sort or filter, so the new response replaces the old rows rather than
				// being appended.
				if (isFilterCheck) {
					if (mItems != null) {
						mItems.clear();
					}
					if (mArrItemable != null) {
						mArrItemable.clear();
					}
				}

				JSONObject json = new JSONObject(result);
				JSONObject jsonmeta = json.optJSONObject("meta");
				// The total comes from the same response as the rows, so the title, footer text
				// and paging check all use one consistent count.
				strPage = jsonmeta.optString("page");
				totalPage = jsonmeta.optInt("total");
				new FavoriteUtil();
				JSONArray arrItems = json.optJSONArray("list");

				// A missing or empty list adds nothing. When isFilterCheck is set this leaves the
				// screen empty and shows the no-data text.
				if (arrItems != null && arrItems.length() > 0) {
					for (int i = 0; i < arrItems.length(); i++) {
						JSONObject objItem = arrItems.optJSONObject(i);

						String data_name = objItem.optString("data_name", "");
						String data_no = objItem.optString("data_no", "");
						String name = objItem.optString("name", "");
						String name_lang = objItem.optString("name_lang", "");
						String img = objItem.optString("img", "");
						String phone = objItem.optString("phone", "");
						String city = objItem.optString("city", "");
						String city_lg_no = objItem.optString("city_lg_no", "");
						String city_md_no = objItem.optString("city_md_no", "");
						String city_sm_no = objItem.optString("city_sm_no", "");
						String city_de_no = objItem.optString("city_de_no", "");
						String category = objItem.optString("category", "");
						String category_lg_no = objItem.optString("category_lg_no", "");
						String category_md_no = objItem.optString("category_md_no", "");
						String category_sm_no = objItem.optString("category_sm_no", "");
						String distance = objItem.optString("distance", "");
						String url_market = objItem.optString("url_market", "");
						String url_appstore = objItem.optString("url_appstore", "");
						String lat = objItem.optString("lat", "");
						String lng = objItem.optString("lng", "");
						String zoom = objItem.optString("zoom", "");
						String map_icon = objItem.optString("map_icon", "");
						String spot_icon = objItem.optString("spot_icon", "");
						String reservation_code = objItem.optString("reservation_system_code");
						String reservation_yn = objItem.optString("reservation_yn", "");
						String ryokan_type = objItem.optString("ryokan_type", "");
						String checkin = objItem.optString("checkin");
						String checkout = objItem.optString("checkout", "");
						String fee = objItem.optString("fee", "");
						String room_total = objItem.optString("room_total", "");
						String max_capacity = objItem.optString("max_capacity", "");
						String icons = objItem.optString("icons", "");
						String reservation_people_default = objItem.optString("reservation_people_default", "");

						// The first argument is the literal string "totalPage", not the number.
						Itemable item = new TravelItem("totalPage", strPage, data_name, data_no, name, name_lang, img,
								phone, city, city_lg_no, city_md_no, city_sm_no, city_de_no, category, category_lg_no,
								category_md_no, category_sm_no, distance, url_market, url_appstore, lat, lng, zoom,
								map_icon, spot_icon, reservation_code, reservation_yn, ryokan_type, checkin, checkout,
								fee, room_total, max_capacity, icons, reservation_people_default, "",
								new ArrayList<>());
						mItems.add(item);
						mArrItemable.add(item);

					}
				}

				tvLoadmore.setText(getText(R.string.s2766) + " (" + mItems.size() + "/" + totalPage + ")");
				tvTitle.setText("호텔  (" + mItems.size() + "/" + totalPage + ")");

				if (mItems == null || mItems.size() == 0) {
					tvNodata.setVisibility(View.VISIBLE);
					mListView.setVisibility(View.GONE);
				} else {
					tvNodata.setVisibility(View.GONE);
					mListView.setVisibility(View.VISIBLE);
				}
				// Runs after each successful parse, so the singleton holds the rows currently
				// listed.
				smartSingleton.setGroupList(mArrItemable);

				// Both branches create a new adapter over mItems. This matters after a filter
				// result, because mItems then refers to a new list that the old adapter does not
				// see.
				if (isFilterCheck) {
					adapter = new HotelGroupListAdapter(HotelGroupList.this, mItems, RES_ID_ROW_LAYOUT, 0, false);
					mListView.setAdapter(adapter);
					adapter.notifyDataSetChanged();
				} else {
					adapter = new HotelGroupListAdapter(HotelGroupList.this, mItems, RES_ID_ROW_LAYOUT, 0, false);
					mListView.setAdapter(adapter);
					adapter.notifyDataSetChanged();
				}

				if (NullCheckHelper.nullCheck(String.valueOf(totalPage))) {
					mListView.removeFooterView(layoutFooter);

				} else {
					// Example: with a total of 45 and 20 items loaded, currentPage goes from 1 to
					// 2 and the footer shows "(20/45)". Once 45 are loaded the footer is removed.
					int ncurrentPage = mItems.size();
					if (totalPage > ncurrentPage) {
						currentPage++;
						layoutFooter.setVisibility(View.VISIBLE);

					} else {
						mListView.removeFooterView(layoutFooter);
					}
				}

			} catch (Exception e) {
				// A parse failure, such as a result that is not JSON or lacks "meta", hides the
				// list and shows the no-data text.
				e.printStackTrace();
				tvNodata.setVisibility(View.VISIBLE);
				mListView.setVisibility(View.GONE);
			}
		}
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);

		// A filter screen that returns no intent leaves the list as it was.
		if (intent == null)
			return;
		switch (requestCode) {

		case Filter:

			if (resultCode == Activity.RESULT_OK) {
				// The footer may have been removed after the last page, so it is added back hidden
				// because the new result may have more pages.
				if (mListView.getFooterViewsCount() == 0) {
					layoutFooter = (LinearLayout) getLayoutInflater().inflate(R.layout.loadmore, null);
					layoutFooter.setOnClickListener(addViewClickListener);
					tvLoadmore = (TextView) layoutFooter.findViewById(R.id.tv_search_more);
					tvNodata.setVisibility(View.GONE);
					mListView.addFooterView(layoutFooter);
					layoutFooter.setVisibility(View.GONE);
				}
				// A new list rather than clear(); the adapter built in the handler picks it up,
				// while mArrItemable is cleared there.
				mItems = new ArrayList<Itemable>();
				currentPage = 1;
				strFilter = intent.getStringExtra("FILTER");
				nDistance = intent.getIntExtra("DIST", -1);
				isFilterCheck = true;
				isCategory = false;

				// DIST -1 means no distance was chosen. The index becomes 7 and isKmCheck true, so
				// the request sends an empty distance while the filter screen later receives 7.
				if (nDistance != -1) {
					isKmCheck = false;
				} else if (nDistance == -1) {
					nDistance = 7;
					isKmCheck = true;
				}
				getData();
			}
			break;
		}
	}

	/**
	 * Maps a distance index to a kilometre string for the URL: 1 to 9 give 0.5, 1, 3, 5, 10, 20,
	 * 30, 50 and 100, e.g. getKm(7) returns "30". Any other index, including 0 and -1, returns
	 * "0".
	 */
	private String getKm(int position) {
		String km = "0";
		switch (position) {
		case 1:
			km = "0.5";
			break;
		case 2:
			km = "1";
			break;
		case 3:
			km = "3";
			break;
		case 4:
			km = "5";
			break;
		case 5:
			km = "10";
			break;
		case 6:
			km = "20";
			break;
		case 7:
			km = "30";
			break;
		case 8:
			km = "50";
			break;
		case 9:
			km = "100";
			break;
		case -1:
			km = "0";
			break;
		}
		return km;
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		switch (id) {
		case SORT_DIALOG: // 정렬 다이얼로그
			// Restores the footer in the same way as after a filter, since a re-sort restarts from
			// page 1.
			if (mListView.getFooterViewsCount() == 0) {
				layoutFooter = (LinearLayout) getLayoutInflater().inflate(R.layout.loadmore, null);
				layoutFooter.setOnClickListener(addViewClickListener);
				tvLoadmore = (TextView) layoutFooter.findViewById(R.id.tv_search_more);
				tvNodata.setVisibility(View.GONE);
				mListView.addFooterView(layoutFooter);
				layoutFooter.setVisibility(View.GONE);
			}
			final Dialog sortDialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar);
			sortDialog.setContentView(R.layout.sort_dialog);

			final RadioGroup rgSort = (RadioGroup) sortDialog.findViewById(R.id.rg_sort);
			RadioButton rbName = (RadioButton) sortDialog.findViewById(R.id.rb_sort_byname);
			RadioButton rbDist = (RadioButton) sortDialog.findViewById(R.id.rb_sort_bydist);

			// Preselects the radio button for the current choice: 0 is name, 1 is distance.
			switch (checkId) {
			case 0:
				rbName.setChecked(true);
				break;
			case 1:
				rbDist.setChecked(true);
				break;
			}

			Button doneBtn = (Button) sortDialog.findViewById(R.id.btn_sort_confirm);
			doneBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Either choice sets isFilterCheck so the response replaces the loaded items.
					// If no button is checked, nothing happens and the dialog stays open.
					// Sorting restarts paging from page 1.
					switch (rgSort.getCheckedRadioButtonId()) {
					case R.id.rb_sort_byname:
						checkId = 0;
						currentPage = 1;
						isNameSort = true;
						isFilterCheck = true;
						getData();
						sortDialog.dismiss();
						break;
					case R.id.rb_sort_bydist:
						checkId = 1;
						currentPage = 1;
						isNameSort = false;
						isFilterCheck = true;
						getData();
						sortDialog.dismiss();
						break;
					}
				}
			});

			Button cancelBtn = (Button) sortDialog.findViewById(R.id.btn_sort_cancel);
			cancelBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					sortDialog.dismiss();
				}
			});
			sortDialog.show(); // 창을 띄워줍니다.

			break;
		}
		return super.onCreateDialog(id);
	}
}
