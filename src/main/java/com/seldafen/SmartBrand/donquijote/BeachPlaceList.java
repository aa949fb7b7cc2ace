/*
 * Shows a list of places fetched from a server, with actions to sort it, filter it and show it on
 * a map. onCreate runs init, which reads the Intent extras, and then getData. getData builds a
 * query from the stored "essence" preference and the caller, waits for the current location, adds
 * coordinates, sort and distance, and runs RunAsyncTask. The travelspotlistUrl callback parses the
 * JSON into TravelItem objects kept in mItems, mArrItemable and selectList, then rebuilds the
 * adapter. The sort dialog, the filter result and the load-more footer change shared flags and
 * call getData again. Sorting by city reorders items locally and shows an index list; tapping an
 * item opens a detail web view for the row in whichever list is shown.
 */
package com.seldafen.SmartBrand.donquijote;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.seldafen.SmartBrand.donquijote.adapter.BeachPlaceAdapter;
import com.seldafen.SmartBrand.donquijote.collection.RegionComparator;
import com.seldafen.SmartBrand.donquijote.common.Itemable;
import com.seldafen.SmartBrand.donquijote.group.adapter.IndexAdapter;
import com.seldafen.SmartBrand.donquijote.group.adapter.item.CityItem;
import com.seldafen.SmartBrand.donquijote.map.GoogleMap;
import com.seldafen.SmartBrand.donquijote.map.util.MapPreference;
import com.seldafen.SmartBrand.donquijote.search.adapter.item.BenefitItem;
import com.seldafen.SmartBrand.donquijote.search.adapter.item.PromotionItem;
import com.seldafen.SmartBrand.donquijote.travelspots.TravelSpotsFilter;
import com.seldafen.SmartBrand.donquijote.travelspots.item.TravelItem;
import com.seldafen.SmartBrand.donquijote.util.ConvertHiratoGana;
import com.seldafen.SmartBrand.donquijote.util.CurrentDistanceUtil;
import com.seldafen.SmartBrand.donquijote.util.RunAsyncTask;
import com.seldafen.SmartBrand.donquijote.util.SetCurrentGeoPoint;
import com.seldafen.SmartBrand.donquijote.util.SetResult;
import com.seldafen.SmartBrand.donquijote.util.SmartSingleton;
import com.seldafen.SmartBrand.donquijote.util.helper.NetworkHelper;
import com.seldafen.SmartBrand.donquijote.util.sharedPreferences.CSharedPreferencesHelper;
import com.seldafen.SmartBrand.donquijote.widget.CToast;
import com.seldafen.SmartBrand.donquijote.widget.CWidgetUtil;
import com.google.android.maps.GeoPoint;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * 地點列表
 *
 */
public class BeachPlaceList extends MenuActivity implements View.OnClickListener, AdapterView.OnItemClickListener
{
	/**
	 * Row layout passed to every BeachPlaceAdapter built here, so all list modes share one row
	 * design.
	 */
	private static final int RES_ID_ROW_LAYOUT = R.layout.grouplist_item;
	private final String ClassName = BeachPlaceList.class.getSimpleName();
	/**
	 * Filter and CATEGORY are request codes for startActivityForResult and are matched again in
	 * onActivityResult; Sort is not used as a request code in this class.
	 */
	protected static final int Filter = 0;
	protected static final int Sort = 1;
	protected static final int CATEGORY = 2;
	/**
	 * Compared with nType from the "type" extra; when they match, the filter button opens the
	 * promotion category filter instead of the general filter.
	 */
	public static final int PROMOTION = 4;

	/**
	 * nType, strTarget, strTargetNo and category come from lower-case extras. Of these, only nType
	 * and category affect a request: category is added to the sale-store query once isCategory is
	 * false.
	 */
	private int nType;
	private String strTarget;
	private String strTargetNo;

	/**
	 * nCaller selects the target parameters, the title text, the adapter mode and the sort
	 * options; it is also forwarded to the map and detail screens.
	 */
	private int nCaller;
	private String mStrTarget;
	private String mStrTargetNo;
	private String mStrCityCode;
	private String mStrRegionCode;
	/**
	 * A non-zero LIST_TYPE adds the city_code parameter taken from the CITY_CODE extra.
	 */
	private int mnListType;

	private String category;

	private ProgressDialog mPd;
	private ListView mListView;
	private LinearLayout mBtn_ShowMap;
	private LinearLayout mBtn_Sort;
	private LinearLayout mBtn_Filter;
	private LinearLayout layoutFooter;
	private LinearLayout layoutIndex;
	private TextView tvTitle;
	private TextView tvNodata;//無資料時顯示
	private TextView tvLoadmore;
	/**
	 * mItems holds every row loaded so far; it grows across pages when isFilterCheck is false and
	 * backs the distance and name sorts.
	 */
	private ArrayList<Itemable> mItems;
	/**
	 * selectList is cleared on every server result and refilled with that response's items, so
	 * city sorting only covers the latest response.
	 */
	private ArrayList<Itemable> selectList;//選取之排序或分類List
	/**
	 * mArrItemable holds only the latest response and is published through
	 * SmartSingleton.setTravelList; the map button needs it to be non-empty.
	 */
	private ArrayList<Itemable> mArrItemable;
	/**
	 * jpSelectList is built only by the Japanese city sort and is the list onItemClick reads in
	 * that mode.
	 */
	private ArrayList<Itemable> jpSelectList;
	private HashMap<String, String> map_AppInfo;
	private HashMap<String, String> map;
	private BeachPlaceAdapter adapter;

	private final int SORT_DIALOG = 101;
	/**
	 * url is rebuilt on each getData call and then extended inside the location callback; URL is
	 * the detail-page address built in onItemClick.
	 */
	private StringBuffer url;
	private StringBuffer URL;
	private SmartSingleton smartSingleton;
	private MapPreference pref;

	private double mDouLat;// 現在座標
	private double mDouLng;// 現在座標
	private String strFilter = "";
	private String title = "";
	private String strCityCode;
	private String strPage;
	private String spotType;
	private String mStrImg;
	private String mStrName;
	private String mStrNo;
	private String mStrCategory_lg_no;
	private String mStrCategory_md_no;
	private String mStrCategory_sm_no;

	/**
	 * Index of the sort radio button checked when the dialog opens: 0 distance, 1 name, 2 city.
	 */
	private int checkId = 0;
	private int currentPage = 1;
	private int total = 0;
	/**
	 * Filter choice passed to getKm; -1 from the filter result is replaced by 7. While isKmCheck
	 * is false, a value of 0 sends an empty distance.
	 */
	private int nDistance;//半徑
	/**
	 * isFilterCheck true means the next result replaces mItems and the adapter is attached to the
	 * list again; false means results are appended to mItems.
	 */
	private boolean isFilterCheck = true;
	private boolean isNameSort = false;
	/**
	 * isKmCheck true sends an empty distance parameter whatever nDistance holds.
	 */
	private boolean isKmCheck = true;
	/**
	 * isListClickCheck true makes item taps read mItems; the city sort sets it false so taps read
	 * the reordered list instead.
	 */
	private boolean isListClickCheck = true;
	/**
	 * Until a category filter result arrives, isCategory stays true and the sale-store query
	 * carries no category parameter.
	 */
	private boolean isCategory = true;
	/**
	 * Read once in init; getData does not re-check it and, when it is false, shows the exit dialog
	 * instead of calling the server.
	 */
	private boolean resultNetworkStatus = false;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// init must run before getData because getData reads nCaller, mnListType, mStrCityCode and
		// smartSingleton, which init sets.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.travelsportsitem_main);

		init();
		getData();
	}
	/**
	 * 初始化開啟 
	 */
	private void init()
	{
		resultNetworkStatus = NetworkHelper.isNetworkState(this);

		ImageView logo = (ImageView) findViewById(R.id.iv_bottom_logo);
		logo.setVisibility(View.GONE);
		mItems = new ArrayList<Itemable>();
		selectList = new ArrayList<Itemable>();
		smartSingleton = SmartSingleton.getInstance();
		// Clears any filter list left in the shared singleton by an earlier screen, so this list
		// starts unfiltered.
		smartSingleton.setFilterList(null);

		// Removes the stored "KM" / "POSITION" preference so an earlier distance choice is not
		// reused.
		CSharedPreferencesHelper.removeValue(BeachPlaceList.this, "KM", "POSITION");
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
		// This first adapter is built before the extras are read, so it gets nCaller as 0. Later
		// results replace it with an adapter built with the real caller.
		adapter = new BeachPlaceAdapter(BeachPlaceList.this, mItems, RES_ID_ROW_LAYOUT, 0, false, nCaller);

		mListView.setAdapter(adapter);
		mListView.setOnItemClickListener(this);

		// getExtras() is dereferenced directly, so this activity must be started with an Intent
		// that carries extras.
		Bundle extras = getIntent().getExtras();
		nType = extras.getInt("type", 1);
		strTarget = extras.getString("target");
		strTargetNo = extras.getString("target_no");
		category = extras.getString("category");

		nCaller = extras.getInt("CALLER");
		mStrTarget = extras.getString("TARGET");
		mStrTargetNo = extras.getString("TARGET_NO");
		mStrCityCode = extras.getString("CITY_CODE");
		mStrRegionCode = extras.getString("REGION_CODE");
		// LIST_TYPE falls back to 0 when absent, which leaves city_code out of the query.
		mnListType = extras.getInt("LIST_TYPE", 0);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
	}
	
	/**
	 * 讀取網路端資料(包含網址主要資料)
	 */
	private void getData()
	{

		// A new ProgressDialog and fresh preference maps are made on every call; the same mPd is
		// handed to RunAsyncTask, which receives it for the request.
		mPd = new ProgressDialog(BeachPlaceList.this);
		pref = new MapPreference();
		map = new HashMap<String, String>();
		map = pref.getPreference(BeachPlaceList.this, "essence");
		map_AppInfo = pref.getPreference(BeachPlaceList.this, "appinfo");

		String params_lang = "&lang=" + smartSingleton.getLanguage(BeachPlaceList.this);
		// The base is the singleton's datalist_v2Url followed by the "url" value stored under the
		// "essence" preference and the language parameter; the other parameters are appended
		// below.
		url= new StringBuffer(smartSingleton.datalist_v2Url + map.get("url") + params_lang);
		// Each caller maps to fixed target parameters: search-by-name uses poi_brand, sale store
		// uses promotion_spot, and all other callers use relation.
		if (nCaller == SmartSingleton.INDEX_CALLER_LOCALSEARCHBYNAME)
		{
			url.append("&target=poi_brand&target_no=32");
		}
		else if (nCaller == SmartSingleton.INDEX_CALLER_SALESTORE)
		{
			// Only after a category filter result (isCategory false) does the sale-store query add
			// the chosen category.
			if (isCategory)
			{
				url.append("&target=promotion_spot&target_no=45");
			}
			else
			{
				url.append("&target=promotion_spot&target_no=45&category=" + category);
			}
		}
		else
		{
			url.append("&target=relation&target_no=&");
		}

		// Both branches differ only in the sort value, name or distance. The request is sent from
		// inside the location callback, so it always carries the coordinates just obtained.
		if (isNameSort)
		{
			CurrentDistanceUtil cdu = new CurrentDistanceUtil();
			CurrentDistanceUtil.GetCurrentAync ga = cdu.new GetCurrentAync(BeachPlaceList.this);
			ga.setAction(new SetCurrentGeoPoint()
			{
				public void setActionGeoPoint(GeoPoint geoPoint)
				{
					// GeoPoint stores microdegrees as integers; for example 35681236 / 1E6 gives
					// 35.681236 degrees.
					mDouLat = geoPoint.getLatitudeE6() / 1E6;
					mDouLng = geoPoint.getLongitudeE6() / 1E6;
					url.append("&lat=" + mDouLat + "&lng=" + mDouLng + "&sort=name");

					// Distance parameter choice: empty when isKmCheck is true or nDistance is 0;
					// omitted entirely when nDistance is -1; otherwise getKm's value, e.g.
					// nDistance 3 gives "&distance=3".
					if (isKmCheck)
						url.append("&distance=");
					else
					{
						if (nDistance != -1)
						{
							if (nDistance == 0)
								url.append("&distance=");
							else
								url.append("&distance=" + getKm(nDistance));
						}
					}

					if (mnListType != 0)
					{
						url.append("&city_code=" + mStrCityCode);
					}
					// Results go to travelspotlistUrl. Without network the dialog from setDialog
					// closes the activity when its button is pressed.
					if (resultNetworkStatus)
					{
						RunAsyncTask ras = new RunAsyncTask(url.toString(), BeachPlaceList.this, mPd, false, null);
						ras.setOnResultListener(travelspotlistUrl);
						ras.execute();
					}
					else
					{
						setDialog(BeachPlaceList.this.getString(R.string.s2218));
					}
				}
			});
			// Starts the location lookup; the query is sent later from setActionGeoPoint, not when
			// execute returns.
			ga.execute();
		}
		else
		{
			CurrentDistanceUtil cdu = new CurrentDistanceUtil();
			CurrentDistanceUtil.GetCurrentAync ga = cdu.new GetCurrentAync(BeachPlaceList.this);
			ga.setAction(new SetCurrentGeoPoint()
			{
				public void setActionGeoPoint(GeoPoint geoPoint)
				{
					mDouLat = geoPoint.getLatitudeE6() / 1E6;
					mDouLng = geoPoint.getLongitudeE6() / 1E6;
					// Same steps as the name branch above, but the server is asked to sort by
					// distance.
					url.append("&lat=" + mDouLat + "&lng=" + mDouLng + "&sort=distance");

					if (isKmCheck)
						url.append("&distance=");
					else
					{
						if (nDistance != -1)
						{
							if (nDistance == 0)
								url.append("&distance=");
							else
								url.append("&distance=" + getKm(nDistance));
						}
					}

					if (mnListType != 0)
					{
						url.append("&city_code=" + mStrCityCode);
					}
					if (resultNetworkStatus)
					{
						RunAsyncTask ras = new RunAsyncTask(url.toString(), BeachPlaceList.this, mPd, false, null);
						ras.setOnResultListener(travelspotlistUrl);
						ras.execute();
					}
					else
					{
						setDialog(BeachPlaceList.this.getString(R.string.s2218));
					}
				}
			});
			ga.execute();
		}

	}

	// 點擊載入更多
	private View.OnClickListener addViewClickListener = new View.OnClickListener()
	{
		public void onClick(View v)
		{
			// Setting isFilterCheck makes the next result clear mItems and reattach the adapter,
			// so the footer reloads from scratch. currentPage is not added to the query here.
			isFilterCheck = true;
			layoutFooter.setVisibility(View.GONE);
			getData();
		}
	};

	/**
	 * Handles every list response: it parses meta and list, fills the three item lists, updates
	 * the title and the empty-state views, publishes the items and rebuilds the adapter.
	 */
	SetResult travelspotlistUrl = new SetResult()
	{
		public void onResultListner(String result)
		{
			try
			{
				// selectList is always reset, while mItems is only reset when isFilterCheck is
				// set; this is why selectList never holds more than one response.
				if (selectList.size() > 0)
					selectList.clear();
				if (isFilterCheck)
				{
					if (mItems != null)
						mItems.clear();
				}
				// mArrItemable is replaced, not cleared, so any list already handed to
				// SmartSingleton keeps its old contents.
				mArrItemable = new ArrayList<Itemable>();
				JSONObject json = new JSONObject(result);
				JSONObject jsonmeta = json.optJSONObject("meta");
				// If "meta" is missing, optJSONObject returns null and the next call throws. The
				// catch below then shows the no-data view.
				total = jsonmeta.optInt("total");
				int totalPage = jsonmeta.optInt("total_page");
				int perPage = jsonmeta.optInt("per_page");
				strPage = jsonmeta.optString("page");

				// A missing or empty "list" adds no items; the title then shows the count already
				// held in mItems.
				JSONArray arrItems = json.optJSONArray("list");
				if (arrItems != null && arrItems.length() > 0)
				{
					for (int i = 0; i < arrItems.length(); i++)
					{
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
						String reservation_people_default = objItem.optString("reservation_people_default", "");
						String reservation_yn = objItem.optString("reservation_yn", "");
						String ryokan_type = objItem.optString("ryokan_type", "");
						String checkin = objItem.optString("checkin");
						String checkout = objItem.optString("checkout", "");
						String fee = objItem.optString("fee", "");
						String room_total = objItem.optString("room_total", "");
						String max_capacity = objItem.optString("max_capacity", "");
						String icons = objItem.optString("icons", "");
						
						JSONArray jsonPromotion = objItem.optJSONArray("promotion");
						// Each place gets its own promotion list. mBenefitArr is replaced for
						// every promotion so that each PromotionItem keeps its own benefits.
						mPromotionArr = new ArrayList<PromotionItem>();
						mBenefitArr = new ArrayList<BenefitItem>();
						if(jsonPromotion != null && jsonPromotion.length() >0){
						for(int j = 0; j < jsonPromotion.length(); j++){
							JSONObject jsonArr = jsonPromotion.getJSONObject(j);
							String promotionIcon = jsonArr.optString("icon");
							mBenefitArr = new ArrayList<BenefitItem>();
							
							JSONArray jsonbenefit = jsonArr.optJSONArray("benefit");
								// The null check in the loop condition skips promotions that have
								// no benefit array.
								for(int k = 0 ; jsonbenefit != null && k < jsonbenefit.length(); k++){ 
									JSONObject benefit = jsonbenefit.getJSONObject(k);
									// getString throws when value or type is absent, and the outer
									// catch then drops the whole response to the no-data view,
									// unlike the optString reads used for the place fields.
									String value = benefit.getString("value");
									String type = benefit.getString("type");
									BenefitItem benefitItem = new BenefitItem(value , type);
									mBenefitArr.add(benefitItem);
									
								}
								
								String promotioncategory = jsonArr.optString("category");
								PromotionItem promotionItem = new PromotionItem(promotionIcon, mBenefitArr, promotioncategory);
								mPromotionArr.add(promotionItem);
								
							}
						}

						// The response's total and page are stored in every item. The same item
						// instance goes into mItems, mArrItemable and selectList.
						Itemable item = new TravelItem(String.valueOf(total), strPage, data_name, data_no, name, name_lang, img, phone, city, city_lg_no,
								city_md_no, city_sm_no, city_de_no, category, category_lg_no, category_md_no, category_sm_no, distance, url_market,
								url_appstore, lat, lng, zoom, map_icon, spot_icon, reservation_code, reservation_yn, ryokan_type, checkin, checkout,
								fee, room_total, max_capacity, icons,reservation_people_default, "", mPromotionArr);
						mItems.add(item);
						mArrItemable.add(item);
						selectList.add(item);
					}
				}
				// Title shows loaded/total, e.g. 20 items shown of 57 gives " (20/57)" after the
				// caller-specific text.
				if (nCaller == SmartSingleton.INDEX_CALLER_LOCALSEARCHBYNAME)
					tvTitle.setText(getText(R.string.s3014) + " (" + mItems.size() + "/" + total + ")");
				else if (nCaller == SmartSingleton.INDEX_CALLER_SALESTORE)
					tvTitle.setText(getText(R.string.s3017) + " (" + mItems.size() + "/" + total + ")");
				else
					tvTitle.setText(getText(R.string.s3018) + " (" + mItems.size() + "/" + total + ")");

				// mItems decides the empty state, so an empty later page still shows earlier rows
				// when appending.
				if (mItems == null || mItems.size() == 0)
				{
					tvNodata.setVisibility(View.VISIBLE);
					mListView.setVisibility(View.GONE);
				}
				else
				{
					tvNodata.setVisibility(View.GONE);
					mListView.setVisibility(View.VISIBLE);
				}
				// The map screen is opened only after this list is filled; the button checks
				// mArrItemable before starting it.
				smartSingleton.setTravelList(mArrItemable);
				// The adapter's fourth argument is 1 for the beach caller and 0 for all others.
				// Only this branch calls setAdapter; in the else branch the new adapter is created
				// but never attached to mListView.
				if (isFilterCheck)
				{
					if (nCaller == SmartSingleton.INDEX_CALLER_BEACHPALCE)
					{
						adapter = new BeachPlaceAdapter(BeachPlaceList.this, mItems, RES_ID_ROW_LAYOUT, 1, false, nCaller);
						mListView.setAdapter(adapter);
						adapter.notifyDataSetChanged();
					}
					else
					{
						adapter = new BeachPlaceAdapter(BeachPlaceList.this, mItems, RES_ID_ROW_LAYOUT, 0, false, nCaller);
						mListView.setAdapter(adapter);
						adapter.notifyDataSetChanged();
					}
				}
				else
				{
					if (nCaller == SmartSingleton.INDEX_CALLER_BEACHPALCE)
					{
						adapter = new BeachPlaceAdapter(BeachPlaceList.this, mItems, RES_ID_ROW_LAYOUT, 1, false, nCaller);
						adapter.notifyDataSetChanged();
					}
					else
					{
						adapter = new BeachPlaceAdapter(BeachPlaceList.this, mItems, RES_ID_ROW_LAYOUT, 0, false, nCaller);
						adapter.notifyDataSetChanged();
					}
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
				tvNodata.setVisibility(View.VISIBLE);
				mListView.setVisibility(View.GONE);
			}

		}
	};

	/**
	 * Shows a non-cancelable alert whose only button finishes this activity, so the user can only
	 * leave the screen.
	 */
	public void setDialog(String nMsg)
	{
		DialogInterface.OnClickListener positiveButtonListener = new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface dialog, int which)
			{

				BeachPlaceList.this.finish();
				dialog.cancel();
			}
		};

		String message = nMsg;
		int nIcon = android.R.drawable.ic_dialog_alert;
		CWidgetUtil.showDialogMessage(BeachPlaceList.this, nIcon, null, message, false, getString(R.string.s2861), positiveButtonListener,
				null, null);
		return;

	}

	public void onClick(View v)
	{

		switch (v.getId())
		{
			case R.id.btn_travelspot_map:

				// All three caller branches start GoogleMap with the same CALLER extra. With no
				// items from the latest response, a toast is shown instead.
				if (mArrItemable != null && mArrItemable.size() != 0)
				{
					if (nCaller == SmartSingleton.INDEX_CALLER_LOCALSEARCHBYNAME)
					{
						Intent nintent = new Intent(BeachPlaceList.this, GoogleMap.class);
						nintent.putExtra("CALLER", nCaller);
						BeachPlaceList.this.startActivity(nintent);
						overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
					}
					else if (nCaller == SmartSingleton.INDEX_CALLER_SALESTORE)
					{
						Intent nintent = new Intent(BeachPlaceList.this, GoogleMap.class);
						nintent.putExtra("CALLER", nCaller);
						BeachPlaceList.this.startActivity(nintent);
						overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
					}
					else
					{
						Intent nintent = new Intent(BeachPlaceList.this, GoogleMap.class);
						nintent.putExtra("CALLER", nCaller);
						BeachPlaceList.this.startActivity(nintent);
						overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
					}
				}

				else
				{
					CToast.show(BeachPlaceList.this, getString(R.string.s390));
				}
				break;

			case R.id.bt_sort_btn:
				// onCreateDialog is called directly, not through showDialog; it builds and shows
				// its own Dialog each time.
				onCreateDialog(SORT_DIALOG);
				break;

			case R.id.bt_filter_btn:
				Intent intent = new Intent(BeachPlaceList.this, TravelSpotsFilter.class);
				
				// The promotion path sends the constant PROMOTION as category_lg_no and expects a
				// CATEGORY result. The other path sends the stored name and category fields and
				// expects a Filter result.
				if(nType == PROMOTION){
					intent.putExtra("category_lg_no", String.valueOf(PROMOTION));
					intent.putExtra("dist", nDistance);
					intent.putExtra("isCheck", isKmCheck);
					intent.putExtra("isCategory", isCategory);
					startActivityForResult(intent, CATEGORY);
					overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
				}else{
				
					intent.putExtra("no", mStrNo);
					intent.putExtra("name", mStrName);
					intent.putExtra("category_lg_no", mStrCategory_lg_no);
					intent.putExtra("category_md_no", mStrCategory_md_no);
					intent.putExtra("dist", nDistance);
					intent.putExtra("isCheck", isKmCheck);
					intent.putExtra("isCategory", isCategory);
					
					startActivityForResult(intent, Filter);
					overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
				}
				break;

			default:
				break;
		}

	}

	@Override
	public void onBackPressed()
	{
		// 用Back手动关闭程式
		finish();
	}

	/**
	 * Only the row button with id btn_groupitem_resv is handled; it reads the row position from
	 * the view tag and shows a short toast.
	 */
	public void onClickHandler(View v)
	{
		switch (v.getId())
		{
			case R.id.btn_groupitem_resv: // 訂房
				int position = (Integer) v.getTag();

				Toast.makeText(BeachPlaceList.this, getText(R.string.s725), Toast.LENGTH_SHORT).show();
				break;
		}
	}

	private TextView mTv_SubTitle;
	
	private ArrayList<BenefitItem> mBenefitArr;
	private ArrayList<PromotionItem> mPromotionArr;

	/**
	 * Builds the detail-page address from the tapped row's data_name, data_no, lat and lng and
	 * opens SmartWebview. Any exception, such as a position outside the chosen list, is printed
	 * and no screen opens.
	 */
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{

		Intent intent = new Intent(this, SmartWebview.class);
		try
		{
			map = new HashMap<String, String>();
			map = pref.getPreference(this, "essence");

			String params_lang = "&lang=" + smartSingleton.getLanguage(BeachPlaceList.this);

			URL = new StringBuffer();
			URL.append(smartSingleton.detailUrl);
			// The list read here must be the one attached to mListView, so row positions match.
			// Distance and name sorts use mItems, the Japanese city sort uses jpSelectList and
			// other city sorts use selectList.
			if (isListClickCheck)
			{
				URL.append(map.get("url") + params_lang + "&data_name=" + ((TravelItem) mItems.get(position)).getData_name() + "&data_no="
						+ ((TravelItem) mItems.get(position)).getData_no() + "&lat=" + ((TravelItem) mItems.get(position)).getLat() + "&lng="
						+ ((TravelItem) mItems.get(position)).getLng());
			}
			else
			{
				if (smartSingleton.getLangJapan().equals(smartSingleton.getLanguage(BeachPlaceList.this)))
				{
					URL.append(map.get("url") + params_lang + "&data_name=" + ((TravelItem) jpSelectList.get(position)).getData_name() + "&data_no="
							+ ((TravelItem) jpSelectList.get(position)).getData_no() + "&lat=" + ((TravelItem) jpSelectList.get(position)).getLat() + "&lng="
							+ ((TravelItem) jpSelectList.get(position)).getLng());
				}
				else
				{
					URL.append(map.get("url") + params_lang + "&data_name=" + ((TravelItem) selectList.get(position)).getData_name() + "&data_no="
							+ ((TravelItem) selectList.get(position)).getData_no() + "&lat=" + ((TravelItem) selectList.get(position)).getLat() + "&lng="
							+ ((TravelItem) selectList.get(position)).getLng());
				}

			}
			intent.putExtra("url", URL.toString());
			intent.putExtra("weather", "2");
			intent.putExtra("CALLER", nCaller);
			startActivity(intent);
			overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Nothing happens when the returned Intent is null, even if the result code is RESULT_OK.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent)
	{
		super.onActivityResult(requestCode, resultCode, intent);
		if (intent != null)
		{
			switch (requestCode)
			{
				case Filter:
					if (resultCode == Activity.RESULT_OK)//分類
					{
						// mItems is replaced before reloading. The adapter still holds the old
						// list until travelspotlistUrl builds a new adapter on mItems.
						mItems = new ArrayList<Itemable>();
						currentPage = 1;
						strFilter = intent.getStringExtra("FILTER");
						nDistance = intent.getIntExtra("DIST", -1);
						isFilterCheck = true;
						isListClickCheck = true;
						// A DIST of -1 (no choice) becomes 7 with isKmCheck true. The query then
						// sends an empty distance, while 7 is passed back as "dist" the next time
						// the filter opens.
						if (nDistance != -1)
						{
							isKmCheck = false;
						}
						else if (nDistance == -1)
						{
							nDistance = 7;
							isKmCheck = true;
						}

						getData();
					}
					break;
				case CATEGORY://企業促銷分類
					
					if (resultCode == Activity.RESULT_OK)//分類
					{
						// The load-more footer is added once, on the first category result, and
						// starts hidden; addViewClickListener reloads when it is tapped.
						if (mListView.getFooterViewsCount() == 0)
						{
							layoutFooter = (LinearLayout) getLayoutInflater().inflate(R.layout.loadmore, null);
							layoutFooter.setOnClickListener(addViewClickListener);
							tvLoadmore = (TextView) layoutFooter.findViewById(R.id.tv_search_more);
							tvNodata.setVisibility(View.GONE);
							mListView.addFooterView(layoutFooter);
							layoutFooter.setVisibility(View.GONE);
						}
						
						currentPage = 1;
						strTarget = "promotion_spot";
						// Setting isCategory false makes getData add this category to the
						// sale-store query from now on.
						strTargetNo = smartSingleton.targetNo;
						category = intent.getStringExtra("category");
						
						nDistance = intent.getIntExtra("DIST", -1);

						if (nDistance != -1)
						{
							isKmCheck = false;
						}
						else if (nDistance == -1)
						{
							nDistance = 7;
							isKmCheck = true;
						}
						isFilterCheck = true;
						isListClickCheck = true;
						isCategory = false;
						getData();
					}
					break;
			}
		}
	}

	/**
	 * Maps a filter position to the distance value sent to the server, e.g. 1 gives "0.5" and 9
	 * gives "100". -1, 0 and values above 9 give "0".
	 */
	private String getKm(int position)
	{
		String str = "0";
		switch (position)
		{
			case -1:
				str = "0";
				break;
			case 1:
				str = "0.5";
				break;
			case 2:
				str = "1";
				break;
			case 3:
				str = "3";
				break;
			case 4:
				str = "5";
				break;
			case 5:
				str = "10";
				break;
			case 6:
				str = "20";
				break;
			case 7:
				str = "30";
				break;
			case 8:
				str = "50";
				break;
			case 9:
				str = "100";
				break;

		}
		return str;
	}

	/**
	 * Builds a new sort dialog on each call and shows it right away. The sort itself runs when the
	 * confirm button is pressed.
	 */
	@Override
	protected Dialog onCreateDialog(int id)
	{

		switch (id)
		{
			case SORT_DIALOG:
				currentPage = 1;
				final Dialog sortDialog = new Dialog(BeachPlaceList.this, android.R.style.Theme_Translucent_NoTitleBar);
				sortDialog.setContentView(R.layout.sort_dialog);
				// The index column belongs to the activity layout, not the dialog; it is shown
				// only for city sorting and hidden again when distance or name sort is chosen.
				layoutIndex = (LinearLayout) findViewById(R.id.ll_grouplist_index);
				final RadioGroup rgSort = (RadioGroup) sortDialog.findViewById(R.id.rg_sort);
				RadioButton rbDist = (RadioButton) sortDialog.findViewById(R.id.rb_sort_bydist);
				RadioButton rbName = (RadioButton) sortDialog.findViewById(R.id.rb_sort_byname);
				RadioButton rbCity = (RadioButton) sortDialog.findViewById(R.id.rb_sort_bycity);
				// The city sort option is only visible for the search-by-name caller.
				if (nCaller == SmartSingleton.INDEX_CALLER_LOCALSEARCHBYNAME)
					rbCity.setVisibility(View.VISIBLE);
				else if (nCaller == SmartSingleton.INDEX_CALLER_SALESTORE)
					rbCity.setVisibility(View.GONE);
				else
					rbCity.setVisibility(View.GONE);
				// Restores the last confirmed choice. checkId only changes on confirm, so
				// cancelling keeps the previous sort.
				switch (checkId)
				{
					case 0:
						rbDist.setChecked(true);
						break;
					case 1:
						rbName.setChecked(true);
						break;
					case 2:
						rbCity.setChecked(true);
						break;
				}

				Button doneBtn = (Button) sortDialog.findViewById(R.id.btn_sort_confirm);
				doneBtn.setOnClickListener(new View.OnClickListener()
				{
					public void onClick(View v)
					{
						switch (rgSort.getCheckedRadioButtonId())
						{
							case R.id.rb_sort_bydist:
								// Distance and name sorts reload from the server with
								// isFilterCheck set, which clears mItems and reattaches the
								// adapter to the new results.
								if (layoutIndex.getVisibility() == View.VISIBLE)
									layoutIndex.setVisibility(View.GONE);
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
								if (layoutIndex.getVisibility() == View.VISIBLE)
									layoutIndex.setVisibility(View.GONE);
								checkId = 1;
								isNameSort = true;
								isFilterCheck = true;
								isListClickCheck = true;
								mTv_SubTitle.setVisibility(View.VISIBLE);
								mTv_SubTitle.setText(getText(R.string.s965));
								getData();
								sortDialog.dismiss();
								break;
							case R.id.rb_sort_bycity:
								mTv_SubTitle.setVisibility(View.GONE);
								// City sort reorders the latest response locally. For Japanese it
								// fetches a city code table first; for other languages it sorts
								// selectList with RegionComparator.
								if (smartSingleton.getLangJapan().equals(smartSingleton.getLanguage(BeachPlaceList.this)))
								{
									checkId = 2;
									isListClickCheck = false;

									RunAsyncTask task = new RunAsyncTask(
											"http://www.citydata.example/api/mobile/app_city_code.php?lang=jp&url_no=158&target=poi_brand&target_no=32",
											BeachPlaceList.this, mPd, false, null);
									task.setOnResultListener(new SetResult()
									{
										public void onResultListner(String result)
										{
											ArrayList<CityItem> cityItem = new ArrayList<CityItem>();
											ArrayList<String> regionList = new ArrayList<String>();
											ArrayList<String> regionList2 = new ArrayList<String>();
											try
											{
												JSONArray jo = new JSONArray(result);
												// The loop starts at index 2, so the first two
												// entries of the city code array never become
												// CityItems.
												for (int i = 2; i < jo.length(); i++)
												{
													CityItem item = new CityItem(jo.optJSONObject(i).optString("no"), jo.optJSONObject(i)
															.optString("parent_no"), null, null, null, null, null, null, null, jo
															.optJSONObject(i).optString("name"));
													cityItem.add(item);

												}
												// Items are grouped in city table order by matching
												// each city's no to an item's city_sm_no. Items
												// whose city_sm_no matches no table entry are left
												// out of jpSelectList.
												int cnt = cityItem.size();
												jpSelectList = new ArrayList<Itemable>();
												for (int i = 0; i < cnt; i++)
												{
													boolean isFirst = true;
													for (int j = 0; j < selectList.size(); j++)
													{
														if (cityItem.get(i).getNo().equals(((TravelItem) selectList.get(j)).getCity_sm_no()))
														{
															jpSelectList.add(selectList.get(j));

															// Only a city's first matching item adds index
															// entries, so regionList and regionList2 stay
															// parallel, one pair per city that has items.
															if (isFirst)
															{
																String hiragana = cityItem.get(i).getName_jy().substring(0, 1);
																String katakana = cityItem.get(i).getName_jy().substring(1, 2);
																regionList.add(hiragana);
																regionList2.add(katakana);
																isFirst = false;
															}
														}
													}
												}

												Log.d("asdf", "kata = " + regionList2.size());
												// Rotating by size-1 moves the first element to the
												// end, e.g. [a,b,c,d] becomes [b,c,d,a].
												// jpSelectList is rotated three times, while each
												// region list is rotated once.
												if (nCaller == SmartSingleton.INDEX_CALLER_LOCALSEARCHBYNAME)
												{
													Collections.rotate(jpSelectList, (jpSelectList.size() - 1));
													Collections.rotate(jpSelectList, (jpSelectList.size() - 1));
													Collections.rotate(jpSelectList, (jpSelectList.size() - 1));
													Collections.rotate(regionList, (regionList.size() - 1));
													Collections.rotate(regionList2, (regionList2.size() - 1));
												}
												adapter = new BeachPlaceAdapter(BeachPlaceList.this, jpSelectList, RES_ID_ROW_LAYOUT, 0,
														true, nCaller);
												mListView.setAdapter(adapter);

												if (layoutIndex.getVisibility() == View.GONE)
													layoutIndex.setVisibility(View.VISIBLE);
												ListView indexListView = (ListView) findViewById(R.id.lv_grouplist_index);
												indexListView.setAdapter(new IndexAdapter(BeachPlaceList.this, R.layout.index_item,
														regionList));
												indexListView.setOnItemClickListener(new AdapterView.OnItemClickListener()
												{
													public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3)
													{
														// count is how many earlier index entries have the
														// same first character. When it is 0 the jump goes
														// to the first city starting with that character;
														// otherwise the second character must also match
														// regionList2. With no match pos stays 0.
														int pos = 0;
														int count = 0;
														if (smartSingleton.getLangJapan().equals(
																smartSingleton.getLanguage(BeachPlaceList.this)))
														{
															Log.d("asdf", "jpSelectList.size = " + jpSelectList.size());
															for (int j = 0; j < position; j++)
															{
																if (regionList.get(position).equals(regionList.get(j)))
																	count++;
															}

															// getCity().substring(1, 2) throws for a city
															// shorter than two characters; this listener has no
															// catch around it.
															for (int i = 0; i < jpSelectList.size(); i++)
															{
																String jpSelectListSub = ((TravelItem) jpSelectList.get(i)).getCity().substring(1, 2);
																if (((TravelItem) jpSelectList.get(i)).getCity().startsWith(regionList.get(position)))
																{
																	if (count == 0)
																	{
																		pos = i;
																		break;
																	}
																	else if (jpSelectListSub.equals(regionList2.get(position)))
																	{
																		pos = i;
																		break;
																	}
																}
															}

														}
														mListView.setSelection(pos);
													}
												});
											}
											catch (JSONException e)
											{
												e.printStackTrace();
											}
										}
									});
									task.execute();
								}
								else
								{
									checkId = 2;
									isListClickCheck = false;
									// selectList is sorted in place and used as the adapter's
									// list, so onItemClick's selectList positions match the rows
									// shown.
									Collections.sort(selectList, new RegionComparator(BeachPlaceList.this));
									adapter = new BeachPlaceAdapter(BeachPlaceList.this, selectList, RES_ID_ROW_LAYOUT, 0, true, nCaller);
									mListView.setAdapter(adapter);

									ArrayList<String> regionList = new ArrayList<String>();
									new ConvertHiratoGana();
									int cnt = selectList.size();
									Log.d("asdf", "mListView = " + cnt);
									// Adds a first character only when it differs from the last
									// one added, e.g. cities "Aa","Ab","Ba" give ["A","B"]. The
									// list is only free of repeats if the comparator puts equal
									// first characters next to each other.
									for (int i = 0; i < cnt; i++)
									{
										String city = ((TravelItem) selectList.get(i)).getCity();
										String first = city.length() > 0 ? city.substring(0, 1) : "";
										if (i == 0)
											regionList.add(first);
										else
										{
											if (!regionList.get(regionList.size() - 1).equals(first))
												regionList.add(first);
										}
									}

									if (layoutIndex.getVisibility() == View.GONE)
										layoutIndex.setVisibility(View.VISIBLE);
									ListView indexListView = (ListView) findViewById(R.id.lv_grouplist_index);
									indexListView.setAdapter(new IndexAdapter(BeachPlaceList.this, R.layout.index_item, regionList));

									indexListView.setOnItemClickListener(new AdapterView.OnItemClickListener()
									{
										public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3)
										{
											int pos = 0;
											if (smartSingleton.getLangJapan().equals(
													smartSingleton.getLanguage(BeachPlaceList.this)))
											{
												// This branch is in the non-Japanese path, where the
												// language check is false, so the city prefix search
												// below decides the jump; when no city matches, pos
												// stays 0 and the list goes to the top.
												for (int i = 0; i < selectList.size(); i++)
												{
													if (((TravelItem) selectList.get(i)).getName().startsWith(regionList.get(position)))
													{
														pos = i;
														break;

													}
												}
											}
											else
											{
												for (int i = 0; i < selectList.size(); i++)
												{
													if (((TravelItem) selectList.get(i)).getCity().startsWith(regionList.get(position)))
													{
														pos = i;
														break;

													}
												}
											}
											mListView.setSelection(pos);
										}
									});
								}

								sortDialog.dismiss();
								break;
						}
					}
				});

				// Cancel only closes the dialog, leaving checkId, the flags and the list
				// unchanged.
				Button cancelBtn = (Button) sortDialog.findViewById(R.id.btn_sort_cancel);
				cancelBtn.setOnClickListener(new View.OnClickListener()
				{
					public void onClick(View v)
					{
						sortDialog.dismiss();
					}
				});

				sortDialog.show();
				break;

		}

		// The dialog was already shown above; the super value is returned, so nothing here uses it
		// as this dialog.
		return super.onCreateDialog(id);
	}

}
