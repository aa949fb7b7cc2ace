/*
 * Shows the user's saved favorites as a list filled from the server. getData reads the stored
 * favorites, builds a data-list URL with language, favorites, current location, sort order and an
 * optional distance, and sends the request only once the location lookup reports back. The JSON
 * reply arrives in onResultListner, which turns each entry into a TravelItem and rebuilds the
 * adapter. The sort dialog and the filter screen change isNameSort, nDistance, isKmCheck and
 * isFilterCheck, then call getData again. Those fields are read inside the location callback, so
 * their values at callback time decide the request. initView must run before getData, because the
 * callbacks use the views it looks up.
 */
package com.seldafen.SmartBrand.donquijote.map;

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
import com.seldafen.SmartBrand.donquijote.adapter.FavoriteAdapter;
import com.seldafen.SmartBrand.donquijote.common.Itemable;
import com.seldafen.SmartBrand.donquijote.map.util.FavItem;
import com.seldafen.SmartBrand.donquijote.map.util.FavoriteUtil;
import com.seldafen.SmartBrand.donquijote.map.util.MapPreference;
import com.seldafen.SmartBrand.donquijote.search.adapter.item.BenefitItem;
import com.seldafen.SmartBrand.donquijote.search.adapter.item.PromotionItem;
import com.seldafen.SmartBrand.donquijote.travelspots.TravelSpotsFilter;
import com.seldafen.SmartBrand.donquijote.travelspots.item.TravelItem;
import com.seldafen.SmartBrand.donquijote.util.CurrentDistanceUtil;
import com.seldafen.SmartBrand.donquijote.util.RunAsyncTask;
import com.seldafen.SmartBrand.donquijote.util.SetCurrentGeoPoint;
import com.seldafen.SmartBrand.donquijote.util.SetResult;
import com.seldafen.SmartBrand.donquijote.util.SmartSingleton;
import com.seldafen.SmartBrand.donquijote.util.helper.NetworkHelper;
import com.seldafen.SmartBrand.donquijote.util.sharedPreferences.CSharedPreferencesHelper;
import com.seldafen.SmartBrand.donquijote.widget.CWidgetUtil;
import com.google.android.maps.GeoPoint;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Favorite extends MenuActivity implements View.OnClickListener, AdapterView.OnItemClickListener, SetResult {

	private final String ClassName = Favorite.class.getSimpleName();
	private ProgressDialog mPd;

	private ListView mListView;
	private FavoriteAdapter adapter;
	private LinearLayout layoutFooter;

	private TextView mTvTitle, mTv_Nodata;
	private LinearLayout mBtn_Sort,mBtn_Filter, mLinear_Favorite;
	private List<Itemable> mItems;
	private ArrayList<BenefitItem> mBenefitArr;
	private ArrayList<PromotionItem> mPromotionArr;
	private TextView tvLoadmore;


	private HashMap<String, String> map;
	private HashMap<String, String> map_AppInfo;
	private MapPreference pref;
	SmartSingleton smartSingleton;

	private String strParam;
	private String strPage;

	/**
	 * Favorites read from local storage by FavoriteUtil. Each map holds at least the data name and
	 * data number keys used to build the param value.
	 */
	private ArrayList<HashMap<String, String>> favList = null;
	private ArrayList<HashMap<String, String>> list = null;

	/**
	 * Request code for the filter screen, matched in onActivityResult.
	 */
	protected static final int Filter = 0;

	protected static final int Sort = 1;

	private final int SORT_DIALOG = 101;

	private String strFilter = "";
	/**
	 * checkId records the sort-dialog choice: 0 is by name and 1 is by distance. The default of 1
	 * matches isNameSort starting false. nDistance is an index into getKm's table, and -1 means no
	 * distance was returned by the filter.
	 */
	private int nDistance, checkId = 1, currentPage = 1, totalPage = 0,
			total = 0;
	/**
	 * Shows an alert with no cancel option. Pressing its button closes this activity as well as
	 * the dialog, so the user leaves the screen when the network check failed.
	 */
	public void setDialog(String nMsg){
		
		DialogInterface.OnClickListener positiveButtonListener = new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				finish();
				dialog.cancel();
				
			}
		};

		String message =nMsg;
		
		int nIcon = android.R.drawable.ic_dialog_alert;

		CWidgetUtil.showDialogMessage(this, nIcon, null, message, false,
				getString(R.string.s2861), positiveButtonListener, null,
				null);
	}
	
	/**
	 * While isKmCheck is true, requests carry an empty distance value whatever nDistance holds. It
	 * turns false only after a filter result. isFilterCheck tells onResultListner to clear the old
	 * items first.
	 */
	private boolean isFilterCheck = false, isNameSort = false,
			isKmCheck = true,resultNetworkStatus=false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.favorite_main);
		smartSingleton = SmartSingleton.getInstance();
		initView();
		getData();
	}

	/**
	 * Click handler for the list item buttons.
	 */
	public void onClickHandler(View v) {

		int nAction = 0;

		switch (v.getId()) {
		case R.id.btn_groupitem_resv:
			nAction = (Integer) v.getTag();

		default:
			break;
		}
	}

	/**
	 * 화면에 보여질 View를 초기화 한다.
	 */
	private void initView() {
		
		// The network state is read only here, so every later reload through getData reuses this
		// first result.
		resultNetworkStatus= NetworkHelper.isNetworkState(this);	
		// Initialize
		smartSingleton.setFilterList(null);
		// Clears any stored distance position so the filter starts from no stored choice.
		CSharedPreferencesHelper.removeValue(this, "KM", "POSITION");
		ImageView iv = (ImageView) findViewById(R.id.iv_bottom_logo);
		iv.setVisibility(View.GONE);

		mTvTitle = (TextView) findViewById(R.id.tv_favorite_title);
		mTv_Nodata = (TextView) findViewById(R.id.tv_favorite_nodata);
		mBtn_Sort = (LinearLayout) findViewById(R.id.bt_sort_btn);
		mBtn_Filter= (LinearLayout) findViewById(R.id.bt_filter_btn);
		Button btnMap = (Button) findViewById(R.id.btn_favorite_map);
		mListView = (ListView) findViewById(R.id.lv_favorite_main);
		// mItems is still null at this point. onResultListner replaces this adapter once data
		// arrives.
		adapter = new FavoriteAdapter(Favorite.this, mItems,
				R.layout.grouplist_item);
		mListView.setAdapter(adapter);
		mListView.setOnItemClickListener(this);
		mBtn_Sort.setOnClickListener(this);
		mBtn_Filter.setOnClickListener(this);
	
	}

	private void getData() {
		pref = new MapPreference();
		map = new HashMap<String, String>();
		// The "url" entry of this preference supplies the path segment used in both the list URL
		// and the detail URL in onItemClick.
		map = MapPreference.getPreference(this, "essence");
		map_AppInfo = pref.getPreference(this, "appinfo");

		final String params_lang = "&lang=" +smartSingleton.getLanguage(this);
		FavoriteUtil fUtil = new FavoriteUtil();
		favList = fUtil.getFavList(this);
		
		
		// The title first shows the local favorite count. onResultListner later overwrites it with
		// the number of items the server returned.
		mTvTitle.setText(getString(R.string.s1292)+" (" + favList.size() + ")");

		// The URL is final so the location callbacks can append to it. Location, sort and distance
		// are added only after the position is known.
		final StringBuffer url = new StringBuffer();
		url.append(smartSingleton.datalist_v2Url +map.get("url")+ params_lang);
		String param = "";
		// Joins favorites as name:no pairs, e.g. (a,1),(b,2) gives ",a:1,b:2", trimmed to
		// "a:1,b:2". With no favorites, strParam is empty.
		for (int i = 0; i < favList.size(); i++) {
			param = param + "," + favList.get(i).get(FavItem.DATA_NAME.toString()) + ":"
					+ favList.get(i).get(FavItem.DATA_NO.toString());
		}
		if (param.length() > 0) {
			strParam = param.substring(1);
		} else {
			strParam = "";
		}

		url.append("&target=favorite&param=" + strParam);

		// The two branches differ only in the sort value they send: "name" or "distance".
		if (isNameSort){
			CurrentDistanceUtil cdu = new CurrentDistanceUtil();

			CurrentDistanceUtil.GetCurrentAync ga = cdu.new GetCurrentAync(this);
			ga.setAction(new SetCurrentGeoPoint() {

				@Override
				public void setActionGeoPoint(GeoPoint geoPoint) {
					// GeoPoint stores microdegrees, so dividing by 1E6 gives degrees, for example
					// 37500000 becomes 37.5.
					url.append("&lat=" + (double) geoPoint.getLatitudeE6()
							/ 1E6 + "&lng="
							+ (double) geoPoint.getLongitudeE6() / 1E6
							+ "&sort=name");

					// Distance rules: isKmCheck true or nDistance 0 sends an empty "&distance=".
					// nDistance -1 adds no distance parameter. Any other index sends getKm's
					// value, for example index 3 gives "&distance=3".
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

					// The request runs only if the network was up when initView ran. Otherwise the
					// alert closes the screen.
					if(resultNetworkStatus){
					RunAsyncTask ras = new RunAsyncTask(url.toString(),
							Favorite.this, mPd, false, null);
					ras.setOnResultListener(Favorite.this);
					ras.execute();
					}else{
						setDialog(getString(R.string.s2218));
					}
				}
			});
			// Starts the location lookup. No request is sent until setActionGeoPoint is called.
			ga.execute();
		} else {
			CurrentDistanceUtil cdu = new CurrentDistanceUtil();

			CurrentDistanceUtil.GetCurrentAync ga = cdu.new GetCurrentAync(this);
			ga.setAction(new SetCurrentGeoPoint() {

				@Override
				public void setActionGeoPoint(GeoPoint geoPoint) {
					url.append("&lat=" + (double) geoPoint.getLatitudeE6()
							/ 1E6 + "&lng="
							+ (double) geoPoint.getLongitudeE6() / 1E6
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
					if(resultNetworkStatus){						
					RunAsyncTask ras = new RunAsyncTask(url.toString(),
							Favorite.this, mPd, false, null);
					ras.setOnResultListener(Favorite.this);
					ras.execute();
					}else{
						setDialog(getString(R.string.s2218));
					}
				
				}
			});
			ga.execute();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_sort_btn:
			// Called directly, so each press builds and shows a new sort dialog.
			onCreateDialog(SORT_DIALOG);
			break;

		case R.id.bt_filter_btn:
			Intent intent = new Intent(this, TravelSpotsFilter.class);
			intent.putExtra("name", "favorite");
			// Passes the current distance index and flag so the filter screen can start from the
			// present choice.
			intent.putExtra("dist", nDistance);
			intent.putExtra("isCheck", isKmCheck);
			startActivityForResult(intent, Filter);
			break;

		default:
			break;
		}
	}


	@Override
	public void onItemClick(AdapterView<?> aParent, View v, int position,
			long arg3) {

		final String params_lang = "&lang=" +smartSingleton.getLanguage(this);

		final Intent intent = new Intent(this, SmartWebview.class);
		// Every entry that onResultListner puts in mItems is a TravelItem, so the cast holds for
		// rows of this adapter. position indexes the same list the adapter shows.
		final String url = smartSingleton.datalistDetailUrl + map.get("url") + params_lang
				+ "&data_name="
				+ ((TravelItem) mItems.get(position)).getData_name()
				+ "&data_no=" + ((TravelItem) mItems.get(position)).getData_no();
		intent.putExtra("url", url);
		intent.putExtra("type", "Favorite");
		intent.putExtra("CALLER", SmartSingleton.INDEX_CALLER_SALESTORE);
		startActivity(intent);

	}

	@Override
	public void onResultListner(String result) {
		list = new ArrayList<HashMap<String, String>>();
		try {

			// Empties the current list before a sorted or filtered reload. The list is then
			// replaced by a new Vector below.
			if (isFilterCheck) {
				if (mItems != null) {
					mItems.clear();
				}
			}
			JSONObject obj = new JSONObject(result);
			
			JSONObject jsonobj = obj.optJSONObject("meta");
			// A reply without "meta" is treated as empty, so total and the other counts fall back
			// to 0.
			if (jsonobj == null) {
				jsonobj = new JSONObject();
			}
			total = jsonobj.optInt("total");
			int totalpage = jsonobj.optInt("total_page");

			strPage = jsonobj.optString("page");
			int perpage = jsonobj.optInt("per_page");

			mItems = new Vector<Itemable>();

			ArrayList<PromotionItem> promotionArr = new ArrayList<PromotionItem>();
			JSONArray jsonarr = obj.optJSONArray("list");
			// This local strPage, read from the top level of the reply rather than from "meta", is
			// the value passed to each TravelItem.
			String strPage = obj.optString("page");
			if (jsonarr != null && jsonarr.length() > 0) {
				for (int i = 0; i < jsonarr.length(); i++) {
					JSONObject objItem = jsonarr.optJSONObject(i);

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
					String reservation_people_default = objItem.optString("reservation_people_default", "");
					objItem.optString("reservation_people_default");
					String reservation_yn= objItem.optString("reservation_yn","");
					String ryokan_type = objItem.optString("ryokan_type", "");
					String checkin = objItem.optString("checkin");
					String checkout = objItem.optString("checkout", "");
					String fee = objItem.optString("fee", "");
					String room_total = objItem.optString("room_total", "");
					String max_capacity = objItem.optString("max_capacity", "");
					String icons = objItem.optString("icons", "");

					// 프로모션 항목 처리 (Promotion Parameter List추가)
					JSONArray jsonPromotion = objItem.optJSONArray("promotion");
					// A new promotion list per entry, so each TravelItem keeps its own promotions.
					mPromotionArr = new ArrayList<PromotionItem>();
					mBenefitArr = new ArrayList<BenefitItem>();

					if (jsonPromotion != null && jsonPromotion.length() > 0) {
						for (int t = 0; t < jsonPromotion.length(); t++) {
							JSONObject jsonArr = jsonPromotion.getJSONObject(t);
							// A new benefit list per promotion, so each PromotionItem owns only
							// its own benefits.
							mBenefitArr = new ArrayList<BenefitItem>();
							String promotionIcon = jsonArr.optString("icon");
							JSONArray jsonbenefit = jsonArr.optJSONArray("benefit");

							for (int k = 0; jsonbenefit != null && k < jsonbenefit.length(); k++) {
								JSONObject benefit = jsonbenefit.getJSONObject(k);
								// getString throws when "value" or "type" is missing. The
								// JSONException then ends parsing for the whole reply, and items
								// added before it stay in mItems.
								String value = benefit.getString("value");
								String type = benefit.getString("type");
								BenefitItem benefitItem = new BenefitItem(value, type);
								mBenefitArr.add(benefitItem);
							}
							String promotioncategory = jsonArr.optString("category");
							PromotionItem promotionItem = new PromotionItem(promotionIcon, mBenefitArr, promotioncategory);
							mPromotionArr.add(promotionItem);

						}
					}

					// Every item carries the overall total as text, plus the page value read
					// above.
					Itemable item = new TravelItem(String.valueOf(total), strPage, data_name,
							data_no,
							name,
							name_lang,
							img,
							phone,
							city,
							city_lg_no,
							city_md_no,
							city_sm_no,
							city_de_no,
							category,
							category_lg_no,
							category_md_no,
							category_sm_no,
							distance,
							url_market,
							url_appstore,
							lat,
							lng,
							zoom,
							map_icon,
							spot_icon,
							reservation_code,
							reservation_yn,
							ryokan_type,
							checkin, checkout,
							fee, 
							room_total, max_capacity, icons,
							reservation_people_default,
							"",
							mPromotionArr);
							mItems.add(item);
				}
			}
		} catch (JSONException e) {

			e.printStackTrace();
		}

		// Counts the items actually built. A null list, which is possible if parsing failed before
		// mItems was set, counts as 0.
		mTvTitle.setText(getText(R.string.s1292)+" (" + (mItems == null ? 0 : mItems.size()) + ")");

		// With no items, the empty-state text replaces the list.
		if (mItems == null || mItems.size() == 0) {
			mTv_Nodata.setVisibility(View.VISIBLE);
			mListView.setVisibility(View.GONE);
		} else {
			mTv_Nodata.setVisibility(View.GONE);
			mListView.setVisibility(View.VISIBLE);
		}

		// Both branches build a new adapter over the current mItems. The adapter from initView
		// therefore never holds the final data.
		if (isFilterCheck) {
			adapter = new FavoriteAdapter(Favorite.this, mItems,
					R.layout.grouplist_item);
			mListView.setAdapter(adapter);

			mListView.setOnItemClickListener(this);

		} else {

			adapter = new FavoriteAdapter(Favorite.this, mItems,
					R.layout.grouplist_item);
			mListView.setAdapter(adapter);
			adapter.notifyDataSetChanged();
		}

	}

	/**
	 * Turns off the clear-first mode, hides the footer and reloads with the current sort and
	 * distance settings.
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
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Acts only on a filter result that has data and RESULT_OK. Any other result leaves the
		// list as it is.
		if (data != null)
			switch (requestCode) {
			case Filter:

				if (resultCode == RESULT_OK) {
					mItems = new ArrayList<Itemable>();
					currentPage = 1;
					strFilter = data.getStringExtra("FILTER");

					// If DIST is missing, the value -1 makes the next request omit the distance
					// parameter.
					nDistance = data.getIntExtra("DIST", -1);

					isFilterCheck = true;
					// From now on nDistance decides the distance value sent, instead of the empty
					// default.
					isKmCheck = false;
					getData();

				}
				break;

			default:
				break;
			}
	}

	/**
	 * Maps a filter index to a distance string in kilometres. For example, 1 gives "0.5" and 9
	 * gives "100". Index 0 and any index outside 0 to 9 give "0".
	 */
	private String getKm(int position) {
		String strDist = "0";
		switch (position) {
		case 0:
			strDist = "0";
			break;
		case 1:
			strDist = "0.5";
			break;
		case 2:
			strDist = "1";
			break;
		case 3:
			strDist = "3";
			break;

		case 4:
			strDist = "5";
			break;

		case 5:
			strDist = "10";
			break;

		case 6:
			strDist = "20";
			break;

		case 7:
			strDist = "30";
			break;

		case 8:
			strDist = "50";
			break;

		case 9:
			strDist = "100";
			break;

		}

		return strDist;
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		final Dialog sortDialog;
		switch (id) {
		case SORT_DIALOG:

			if (mListView.getFooterViewsCount() == 0) {

			}

			// Sorting starts again from the first page.
			currentPage = 1;
			sortDialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar);
			sortDialog.setContentView(R.layout.customsort_dialog);

			final RadioGroup rgSort = (RadioGroup) sortDialog.findViewById(R.id.rg_sort);
			final RadioButton rbName = (RadioButton) sortDialog.findViewById(R.id.rb_sort_byname);
			final RadioButton rbDist = (RadioButton) sortDialog.findViewById(R.id.rb_sort_bydist);
			// Preselects the radio button that matches the last confirmed choice, so reopening the
			// dialog shows the current order.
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
					// Each choice sets isFilterCheck so onResultListner clears the old items
					// before the reply with the new order arrives. If no button is checked,
					// nothing happens and the dialog stays open.
					switch (rgSort.getCheckedRadioButtonId()) {
					case R.id.rb_sort_byname:
						checkId = 0;

						isNameSort = true;
						isFilterCheck = true;
						getData();
						sortDialog.dismiss();
						break;
					case R.id.rb_sort_bydist:
						checkId = 1;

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
			sortDialog.show();
			break;

		default:
			break;
		}
		return super.onCreateDialog(id);

	}

}
