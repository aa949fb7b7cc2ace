/*
 * Shows a paged list of hotel-group entries fetched from a server, with sorting, filtering, a map
 * view and a detail web view. getData builds the request URL from stored preferences and the
 * activity's sort, filter, distance and page fields, then runs it asynchronously. The
 * travelspotlistUrl callback parses the JSON, either appends to or replaces the items, rebuilds
 * the adapter, publishes the list to SmartSingleton and decides whether the load-more footer
 * stays. The footer asks for the next page without clearing, while a sort or filter sets
 * isFilterCheck and resets currentPage to 1 so the results replace the list. The map button reads
 * the list back from SmartSingleton rather than from this activity's fields.
 */
package com.seldafen.SmartBrand.donquijote.group;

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
import com.seldafen.SmartBrand.donquijote.common.Itemable;
import com.seldafen.SmartBrand.donquijote.group.adapter.HotelGroupListAdapter;
import com.seldafen.SmartBrand.donquijote.map.util.FavoriteUtil;
import com.seldafen.SmartBrand.donquijote.map.util.MapIntent;
import com.seldafen.SmartBrand.donquijote.map.util.MapMode;
import com.seldafen.SmartBrand.donquijote.map.util.MapPreference;
import com.seldafen.SmartBrand.donquijote.travelspots.TravelSpotsFilter;
import com.seldafen.SmartBrand.donquijote.travelspots.item.TravelItem;
import com.seldafen.SmartBrand.donquijote.util.CustomLog;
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
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 호텔 단체 목록
 */
public class HotelGroupReservationList extends MenuActivity implements AdapterView.OnItemClickListener, View.OnClickListener {
	private final static int RES_ID_ROW_LAYOUT			   	= R.layout.grouplist_item;
	
	private final String ClassName = HotelGroupReservationList.class.getSimpleName();
	private CustomLog log = new CustomLog();
	
	/**
	 * Id handed to onCreateDialog; the case label there is the literal 101, so both must change
	 * together.
	 */
	private final int SORT_DIALOG = 101;
	protected ProgressDialog mPd;
	private SmartSingleton smartSingleton = SmartSingleton.getInstance();
	
	/**
	 * strFilter holds the category string returned by the filter screen and is only sent once
	 * isCategory is false.
	 */
	private String 		mStrCategory_lg_no,mStrCategory_md_no, mStrCategory_sm_no, mStrName,mStrNo, mStrImg, strFilter = "", title = "";
	private StringBuffer 	URL;
	private double 		mDouLat, mDouLng;
	/**
	 * checkId records the checked sort radio button (0 name, 1 distance). currentPage is the next
	 * page to request, advanced only by the callback. totalPage holds meta "total", which the
	 * callback compares with the loaded item count. nDistance is a filter position index turned
	 * into kilometres by getKm.
	 */
	private int 		checkId = 1, nDistance, currentPage = 1,totalPage = 0;
	/**
	 * isFilterCheck true makes the next callback clear both lists before adding, so results
	 * replace instead of append. isKmCheck true sends an empty distance value. isCategory stays
	 * true until the first filter result arrives.
	 */
	private boolean 	isFilterCheck = false, isNameSort = false, isKmCheck = true, isCategory = true, resultNetworkStatus = false;
	
	private TextView 	tvLoadmore,tvTitle, tvNodata; 
	protected static final int Sort = 1;
	protected static final int Filter = 10;
	
	private LinearLayout 										layoutFooter;
	private HashMap<String, String>					map_AppInfo, map;
	
	private ListView 											mListView;
	/**
	 * mItems backs the adapter; mArrItemable receives the same items and is handed to
	 * SmartSingleton for the map screen.
	 */
	private List<Itemable> 										mItems;
	private ArrayList<Itemable>									mArrItemable;
	private HotelGroupListAdapter 								adapter;

	private LinearLayout 												mBtn_ShowMap, mBtn_Sort, mBtn_Filter;
		
	private String strPage, spotType;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.travelsportsitem_main);
		// init must run first because getData's callback writes to the views and lists created
		// there.
		init();
		getData();
	}
	
	private void init() {
		// Network state is read once here; getData only checks this cached flag.
		resultNetworkStatus = NetworkHelper.isNetworkState(this);
		mPd = new ProgressDialog(this);
		
		ImageView iv = (ImageView) findViewById(R.id.iv_bottom_logo);
		iv.setVisibility(View.GONE);
	
		mItems = new ArrayList<Itemable>();
		mArrItemable = new ArrayList<Itemable>();
		// Resets the shared filter list and the stored KM/POSITION preference values each time the
		// screen is created.
		smartSingleton.setFilterList(null);
		CSharedPreferencesHelper.removeValue(this, "KM", "POSITION");
		mListView = (ListView)findViewById(R.id.lv_TravelspotsItemActivity);
		
		mBtn_ShowMap = (LinearLayout) findViewById(R.id.btn_travelspot_map);
		mBtn_Sort = (LinearLayout) findViewById(R.id.bt_sort_btn);
		mBtn_Filter = (LinearLayout) findViewById(R.id.bt_filter_btn);
		tvTitle = (TextView) findViewById(R.id.tv_travelspot_title);
		tvNodata = (TextView) findViewById(R.id.tv_travelspot_nodata);

		// The footer is kept in a field because the callback removes it from the list when no
		// pages remain, and sort or filter re-adds it.
		layoutFooter = (LinearLayout) this.getLayoutInflater().inflate(R.layout.loadmore, null);
		layoutFooter.setOnClickListener(addViewClickListener);

		tvLoadmore = (TextView) layoutFooter.findViewById(R.id.tv_search_more);

		mBtn_ShowMap.setOnClickListener(this);
		mBtn_Sort.setOnClickListener(this);
		mBtn_Filter.setOnClickListener(this);
		
		// The footer is added before setAdapter, which older ListView versions require, and stays
		// hidden until a response shows more pages exist.
		mListView.addFooterView(layoutFooter);
		layoutFooter.setVisibility(View.GONE);
		
		mStrImg = "20110727134715.png";
		// Initial adapter over the empty mItems; each callback replaces it with a new one over the
		// same list.
		adapter = new HotelGroupListAdapter(this, mItems, R.layout.grouplist_item, 1, false);
		mListView.setAdapter(adapter);
		mListView.setOnItemClickListener(this);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	/**
	 * URL order: list base URL, the "url" preference, lang, target and category, page, lat/lng
	 * with sort, then distance. For example, after a filter with position 4 and name sort, it ends
	 * with "&page=1&lat=..&lng=..&sort=name&distance=5".
	 */
	private void getData() {
		map = new HashMap<String, String>();
		map = MapPreference.getPreference(this, "essence");
		map_AppInfo = new HashMap<String, String>();
		map_AppInfo = MapPreference.getPreference(this, "appinfo");
		String currentLocationLat = map_AppInfo.get("lat");
		
		String params_lang = "&lang=" + smartSingleton.getLanguage(HotelGroupReservationList.this);
		StringBuffer url = new StringBuffer();
		url.append(smartSingleton.datalist_v2Url + map.get("url")+ params_lang);
		// The fixed category applies until a filter result sets isCategory to false; after that
		// the filter screen's string is sent.
		if (isCategory) {
			url.append("&target=hotel_group&target_no=370&category=9624:0:0");
		} else {
			url.append("&target=hotel_group&target_no=370&category=" + strFilter);
		}

		// Pages start at 1; the callback increments currentPage after each response that leaves
		// items to load.
		url.append("&page=" + currentPage);
		
		// 사용자 현재 위치의 lat/lng 와 정렬 기준 추가
		if(isNameSort){
			url.append("&lat=" + map_AppInfo.get("lat") + "&lng=" + map_AppInfo.get("lng") + "&sort=name");
		}else{
			url.append("&lat=" + map_AppInfo.get("lat") + "&lng=" + map_AppInfo.get("lng") + "&sort=distance");
		}	
		
		// An empty distance value is sent when no distance is chosen or position is 0; if
		// isKmCheck is false and nDistance is -1, no distance parameter is added at all.
		if(isKmCheck){
			url.append("&distance=");
		}else{
			if(nDistance != -1){

						if(nDistance == 0){
							url.append("&distance=");
						}else{
							url.append("&distance=" + getKm(nDistance));
						}	
			}
		}
	
		// Without network no request is made; the alert's button closes the activity.
		if(resultNetworkStatus){
			RunAsyncTask ras = new RunAsyncTask(url.toString(), this, mPd, false, null);
			ras.setOnResultListener(travelspotlistUrl);
			ras.execute();
		}else{
			setDialog(getString(R.string.s2218));
		}
	}
	
	/**
	 * Shows an alert with the given message whose positive button finishes this activity.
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
		CWidgetUtil.showDialogMessage(this, nIcon, null, message, 
				false, getString(R.string.s2861), positiveButtonListener, null, null);
	}
	
	/**
	 * Load-more click: isFilterCheck false makes the callback append the next page to the current
	 * items; the footer is hidden until the callback decides whether more remain.
	 */
	private View.OnClickListener addViewClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {// 더보기 클릭
			isFilterCheck = false;
			layoutFooter.setVisibility(View.GONE);
			getData();
		}
	};
	
	/**
	 * Sort opens the dialog by calling onCreateDialog directly. Filter launches TravelSpotsFilter
	 * with fixed category values and the current distance state, answered in onActivityResult
	 * under request code Filter. Map uses the list the callback stored in SmartSingleton.
	 */
	@Override
	public void onClick(View v) {
		Intent intent = null;
		switch(v.getId()){
			case R.id.bt_sort_btn:// 정렬버튼 눌렀을시
				onCreateDialog(SORT_DIALOG);
			break;
			case R.id.bt_filter_btn:// 필터버튼 눌렀을시
				intent = new Intent(this, TravelSpotsFilter.class);
				intent.putExtra("no", "40421");
				intent.putExtra("name", "호텔");
				intent.putExtra("category_lg_no", "9624");
				intent.putExtra("category_md_no", "0");
				// The current distance position and its flag are passed along with the fixed
				// category values.
				intent.putExtra("dist", nDistance);
				intent.putExtra("isCheck", isKmCheck);
				
				startActivityForResult(intent, Filter);// 필터 버튼을 눌렀을때 
			break;
			case R.id.btn_travelspot_map:// 맵버튼 눌렀을때
				// Before any response has stored a list, the map button does nothing.
				if(smartSingleton.getGroupList() != null) {
					// More than 200 items shows an alert instead of opening the map; an empty list
					// shows a toast.
					if(smartSingleton.getGroupList().size() > 200){
						AlertDialog.Builder builder = new AlertDialog.Builder(HotelGroupReservationList.this);
						builder.setMessage(getString(R.string.s2552)).setPositiveButton(getString(R.string.s998), new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
							}
						});
						AlertDialog al = builder.show();
					}else if(smartSingleton.getGroupList().isEmpty()){// 목록이 비어 있으면 맵으로 넘어가지 않음
						CToast.show(this, getString(R.string.s390));
					}else{		
						// Map opens in manyItem mode with the hotel-list flag set.
						MapIntent mapIntent = new MapIntent();
						mapIntent.setMode(MapMode.manyItem);
						mapIntent.setHotelList(true);
					    startActivity(mapIntent.MapIntent(this));
					}
				}
			break;
		}
	}
	@Override
	public void onBackPressed() {
		this.finish();
	}
	public void onClickHandler(View v){
		switch (v.getId()) {
		case R.id.btn_groupitem_resv:
			int nPosition = (Integer) v.getTag();
			break;
		}	
	}
	/**
	 * Builds the detail URL from the tapped item's data_name, data_no, lat and lng and opens it in
	 * SmartWebview. The cast holds because the callback only adds TravelItem objects, in the same
	 * order as the adapter rows.
	 */
	@Override
	public void  onItemClick(AdapterView<?> av, View view,int index, long id){
		Intent intent = new Intent(this, SmartWebview.class);  

		map = new HashMap<String, String>();
		map = MapPreference.getPreference(this, "essence");
		
		String params_lang = "&lang=" + smartSingleton.getLanguage(HotelGroupReservationList.this);
		URL = new StringBuffer();
		URL.append(smartSingleton.detailUrl); //상세URL
		URL.append(map.get("url")+ params_lang + "&data_name=" + ((TravelItem)mItems.get(index)).getData_name() + "&data_no=" + ((TravelItem)mItems.get(index)).getData_no() + "&lat=" + ((TravelItem)mItems.get(index)).getLat() + "&lng=" + ((TravelItem)mItems.get(index)).getLng());
		intent.putExtra("url", URL.toString());
		intent.putExtra("weather", "2");
    	startActivity(intent);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);

	    // A null intent, such as when the filter screen closes without a result, is ignored.
	    if(intent != null) {
		    switch(requestCode) {
		        case Filter:
		        	if(resultCode == RESULT_OK) {
			        	//필터했을때 
	        			
		        		if( mListView.getFooterViewsCount() == 0) {
		    				// The footer is recreated if a previous response removed it, so the
		    				// filtered query can show load-more again.
		    				layoutFooter = (LinearLayout) this.getLayoutInflater().inflate(R.layout.loadmore, null);
		    				layoutFooter.setOnClickListener(addViewClickListener);
		    				tvLoadmore = (TextView) layoutFooter.findViewById(R.id.tv_search_more);
		    				tvNodata.setVisibility(View.GONE);
		    				mListView.addFooterView(layoutFooter);
		    				layoutFooter.setVisibility(View.GONE);
		    			}
		    			
		    			// A filter restarts from page 1, and isFilterCheck makes the response
		    			// replace the current list.
		    			currentPage =1; 
			        	strFilter = intent.getStringExtra("FILTER");
			        	nDistance = intent.getIntExtra("DIST", -1);
			        	
			        	isFilterCheck = true;	        	
			        	isCategory = false;
			        	// DIST -1 means no distance was chosen. Then nDistance becomes 7 and
			        	// isKmCheck true, so getData sends an empty distance and the next filter
			        	// screen receives 7. With DIST 4, isKmCheck is false and getKm(4) gives
			        	// "&distance=5".
			        	if(nDistance != -1){
			        		isKmCheck = false;
			        	}else if(nDistance == -1){
			        		nDistance = 7;
			        		isKmCheck = true;
			        	}
			    		getData();		    		
		    			
		        	}
		        	break;
		    }
	    }
	}
	
	/**
	 * Maps a filter position to a kilometre string, for example 7 gives "30"; -1, 0 and any
	 * unlisted position give "0".
	 */
	private String getKm(int position) {
		String s = "";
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
	/**
	 * Called directly from onClick; it builds and shows the sort dialog itself, then returns the
	 * superclass result.
	 */
	@Override
	protected Dialog onCreateDialog(int id)// 다이어로그를 실행
	{
		switch(id)
		{
			case 101:
				// The footer is re-added for the same reason as after filtering. The page is reset
				// when a sort is confirmed.
				if( mListView.getFooterViewsCount() == 0) {
					layoutFooter = (LinearLayout) this.getLayoutInflater().inflate(R.layout.loadmore, null);
					layoutFooter.setOnClickListener(addViewClickListener);
					tvLoadmore = (TextView) layoutFooter.findViewById(R.id.tv_search_more);

					tvNodata.setVisibility(View.GONE);
					mListView.addFooterView(layoutFooter);
					layoutFooter.setVisibility(View.GONE);
				}
			// 정렬 Dialog
				final Dialog sortDialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar);
				sortDialog.setContentView(R.layout.sort_dialog);
				final RadioGroup rgSort = (RadioGroup) sortDialog.findViewById(R.id.rg_sort);
				final RadioButton rbName = (RadioButton) sortDialog.findViewById(R.id.rb_sort_byname);
				final RadioButton rbDist = (RadioButton) sortDialog.findViewById(R.id.rb_sort_bydist);
				
				// Preselects the radio button matching the last confirmed sort.
				switch(checkId){
					case 0:	rbName.setChecked(true); break;
					case 1:	rbDist.setChecked(true); break;
				}
				Button doneBtn = (Button) sortDialog.findViewById(R.id.btn_sort_confirm);
				doneBtn.setOnClickListener(new View.OnClickListener(){
					@Override
					public void onClick(View v) {
						// Confirm stores the choice, switches the sort flag, restarts at page 1
						// and sets isFilterCheck so the response replaces the list. If no button
						// is checked, nothing happens and the dialog stays open.
						switch(rgSort.getCheckedRadioButtonId()){
							case R.id.rb_sort_byname:
								checkId = 0;
								isNameSort = true;
								currentPage = 1;
								isFilterCheck = true;
								getData();
								sortDialog.dismiss();
								break;
							case R.id.rb_sort_bydist:
								checkId = 1;
								isNameSort = false;
								currentPage = 1;
								isFilterCheck = true;
								getData();	
								sortDialog.dismiss();
								break;
						}						
					}	
				});
				Button cancelBtn = (Button) sortDialog.findViewById(R.id.btn_sort_cancel);
				cancelBtn.setOnClickListener(new View.OnClickListener(){
					@Override
					public void onClick(View v) {
						// Cancel keeps the current sort and list unchanged.
						sortDialog.dismiss();
					}
				});
				sortDialog.show();
				break;
		}
		return super.onCreateDialog(id);
	}

	/**
	 * 호텔 리스트 callback
	 */
	SetResult travelspotlistUrl = new SetResult() {
		// Receives the raw response from RunAsyncTask and rebuilds the screen from it.
		@Override
		public void onResultListner(String result) {
			try {
				// isFilterCheck is not reset here; it stays true until the load-more footer clears
				// it, so any reload before then also replaces the list.
				if(isFilterCheck) {
					if(mItems != null)
						mItems.clear();
					if(mArrItemable != null){
						mArrItemable.clear();
					}
				}	
				JSONObject json = new JSONObject(result);
				JSONObject jsonmeta = json.optJSONObject("meta");	
				// meta "page" is stored into each item; meta "total" drives the counters and the
				// load-more decision.
				strPage = jsonmeta.optString("page");
				totalPage = jsonmeta.optInt("total");
				FavoriteUtil favoriteUtil = new FavoriteUtil();
				
				JSONArray arrItems = json.optJSONArray("list");
				// A missing or empty "list" adds nothing; the no-data text then shows if no items
				// were loaded earlier.
				if(arrItems != null && arrItems.length() > 0){
					for(int i=0;i < arrItems.length();i++){
						JSONObject objItem = arrItems.optJSONObject(i);
						final String data_name = objItem.optString("data_name","");
						final String data_no = objItem.optString("data_no","");
						log.i("zest",i+" : "+ data_no);
						final String name = objItem.optString("name","");
						final String name_lang = objItem.optString("name_lang","");
						final String img = objItem.optString("img","");
						final String phone = objItem.optString("phone","");
						final String city = objItem.optString("city","");
						final String city_lg_no = objItem.optString("city_lg_no","");
						final String city_md_no = objItem.optString("city_md_no","");
						final String city_sm_no = objItem.optString("city_sm_no","");
						final String city_de_no = objItem.optString("city_de_no","");
						final String category = objItem.optString("category","");
						final String category_lg_no = objItem.optString("category_lg_no","");
						final String category_md_no = objItem.optString("category_md_no","");
						final String category_sm_no = objItem.optString("category_sm_no","");						
						final String distance = objItem.optString("distance","");
						final String url_market = objItem.optString("url_market","");
						final String url_appstore = objItem.optString("url_appstore","");
						final String lat = objItem.optString("lat","");
						final String lng = objItem.optString("lng","");
						final String zoom = objItem.optString("zoom","");
						final String map_icon = objItem.optString("map_icon","");
						final String spot_icon = objItem.optString("spot_icon","");
						final String reservation_code = objItem.optString("reservation_system_code");
						final String reservation_people_count = objItem.optString("reservation_people_default");
						final String reservation_yn = objItem.optString("reservation_yn","");
						final String ryokan_type = objItem.optString("ryokan_type","");
						final String checkin = objItem.optString("checkin");
						final String checkout = objItem.optString("checkout","");
						final String fee = objItem.optString("fee","");
						final String room_total = objItem.optString("room_total","");
						final String max_capacity = objItem.optString("max_capacity","");
						final String icons = objItem.optString("icons","");
						
						// Each entry becomes one TravelItem added to both lists, so the adapter
						// and the map see the same objects.
						Itemable item = new TravelItem("totalPage",strPage,data_name, data_no, name, name_lang, img, phone,
								city,city_lg_no,city_md_no,city_sm_no,city_de_no,category,category_lg_no,category_md_no,category_sm_no,
								distance,url_market,url_appstore,lat,lng,zoom, map_icon, spot_icon,reservation_code,reservation_yn,ryokan_type,checkin,checkout,fee,room_total,max_capacity,icons,reservation_people_count,"", new ArrayList<>());
						mItems.add(item);
						mArrItemable.add(item);
					}
			
				}
				// Shows loaded versus total, for example 40 loaded with total 57 gives "(40/57)"
				// in both the footer and the title.
				tvLoadmore.setText(getText(R.string.s2766) + " (" + mItems.size() + "/" + totalPage +")");
				tvTitle.setText("호텔" + "  (" + mItems.size() + "/" + totalPage +")");
				if(mItems != null && mItems.size() != 0){
					tvNodata.setVisibility(View.GONE);
					mListView.setVisibility(View.VISIBLE);
				}else{
					tvNodata.setVisibility(View.VISIBLE);
					mListView.setVisibility(View.GONE);
				}

				// Publishes the accumulated list for the map button, which reads it from
				// SmartSingleton.
				smartSingleton.setGroupList(mArrItemable);
				
				// A new adapter is set on each response, over the same mItems list.
				adapter = new HotelGroupListAdapter(HotelGroupReservationList.this, mItems, R.layout.grouplist_item, 1, false);
				mListView.setAdapter(adapter);
				
				if(NullCheckHelper.nullCheck(String.valueOf(totalPage))){
					mListView.removeFooterView(layoutFooter);
				}else{
					// More remain while total exceeds the loaded count: with total 57 and 40
					// loaded, currentPage advances and the footer shows; with 57 loaded the footer
					// is removed until a sort or filter re-adds it.
					int ncurrentPage = mItems.size();
					if(totalPage > ncurrentPage ){
						currentPage += 1;
						layoutFooter.setVisibility(View.VISIBLE);
					}else{
						mListView.removeFooterView(layoutFooter);
					}
				}
			
		
			} catch (JSONException e) {
				// A response that is not valid JSON shows the no-data text instead of the list.
				e.printStackTrace();
				tvNodata.setVisibility(View.VISIBLE);
				mListView.setVisibility(View.GONE);
			}
		}
	};
}
