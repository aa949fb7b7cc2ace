/*
 * Shows a paged list of places for one search and lets the user open or pick an entry. onCreate
 * reads the intent extras and calls loadData. loadData builds a request URL from the "type" extra,
 * the static sort mode and the page number, then sends it through RunAsyncTask. SearchDetailResult
 * parses the JSON reply into GroupItem rows and redraws the list, its title and the load-more
 * footer. The footer's listener and both sort dialogs call loadData again; addPage tells the
 * result handler whether to append a page or replace the whole list.
 */
package com.seldafen.SmartBrand.donquijote.search;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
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
import com.seldafen.SmartBrand.donquijote.group.adapter.item.GroupItem;
import com.seldafen.SmartBrand.donquijote.map.util.MapPreference;
import com.seldafen.SmartBrand.donquijote.map.util.RoutePreferenceKey;
import com.seldafen.SmartBrand.donquijote.search.adapter.SearchDetailListAdapter;
import com.seldafen.SmartBrand.donquijote.util.CurrentDistanceUtil;
import com.seldafen.SmartBrand.donquijote.util.RunAsyncTask;
import com.seldafen.SmartBrand.donquijote.util.SetCurrentGeoPoint;
import com.seldafen.SmartBrand.donquijote.util.SetResult;
import com.seldafen.SmartBrand.donquijote.util.SmartSingleton;
import com.seldafen.SmartBrand.donquijote.util.helper.LocationHelper;
import com.seldafen.SmartBrand.donquijote.util.helper.NetworkHelper;
import com.seldafen.SmartBrand.donquijote.util.helper.TypeHelper;
import com.seldafen.SmartBrand.donquijote.widget.CWidgetUtil;
import com.google.android.maps.GeoPoint;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Needs the extras "type", "keyword", "name" and "data", and optionally "route_detail". The item
 * click either returns a chosen place to the caller or opens its detail page.
 */
public class SearchDetailList extends MenuActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
	
	private final String ClassName = SearchDetailList.class.getSimpleName();
	
	/**
	 * Keys read from the intent extras: "type" selects the request branch, and "data" holds the
	 * previously selected item's fields as a map.
	 */
	private final String TYPE ="type";
	private final String DATA = "data";

	/**
	 * Values the "type" extra is compared against. The group and brand types and CATEGORY use the
	 * list URL; HOTEL, GOLF, POI and RELATION_HOTEL use the keyword search URL.
	 */
	private final String CATEGORY = "category"; 
	private final String HOTEL_GROUP = "hotel_group";
	private final String HOTEL_BRAND = "hotel_brand";
	private final String ONSEN_GROUP = "onsen_group";
	private final String GOLF_GROUP = "golf_group";
	private final String POI_GROUP = "poi_group";
	private final String POI_BRAND = "poi_brand";
	private final String RELATION_HOTEL = "relation_hotel";
	private final String HOTEL ="hotel";
	private final String GOLF = "golf";
	private final String POI ="poi";

	private Bundle extras;
	private LayoutInflater mInflater;
	/**
	 * Rows currently shown. The adapter is rebuilt around this same list after every response.
	 */
	private ArrayList<Itemable> mItems;	
	private SearchDetailListAdapter adapter;
	
	private ProgressDialog mPd;
	private HashMap<String,String> map;
	private HashMap<String,String> map_Data;
	private SmartSingleton smartSingleton;
	//##################元件宣告################
	private TextView mTv_SearchBy,tvNodata,tvLoadmore,tvTitle;
	private ListView mListView;	
	private LinearLayout layoutFooter;
	private Dialog sortDialog;
	private RadioButton rbNormal,rbLocation,rbCurrent;

    //###################網路部分宣告############
    private boolean resultNetworkStatus;
	
	//#####################頁數部分#############
	private int page=1;
	/**
	 * Paging values copied as strings from the last response; total is the overall hit count used
	 * for the "(shown/total)" labels.
	 */
	private String total,totalPage,currentPage; 
	
	/**
	 * Index of the checked radio button in the sort dialog: 0 for normal, 1 for current location.
	 */
	private int checkId=0;
	public static final int NORAML_SEARCH =0;
	public static final int CENTER_SEARCH =1;
	public static final int CURRENT_LOCATION_SEARCH =2;
	/**
	 * Static, so the chosen sort mode is shared by every instance of this screen and stays set
	 * after it closes.
	 */
	public static int mode =0;//預設在一般搜尋模式	
	
	private double mDouLat; // 現在經緯度 
	private double mDouLng;
	
	//#####################項目加入選單##########
	private ArrayList<Itemable> mItems_arr;
	private HashMap<String, String> appInfo; //抓取經緯度
	private String mStrUrl ;
	/**
	 * Collects every GroupItem received, including items from earlier searches, because the result
	 * handler never clears it.
	 */
	private ArrayList<Itemable> mArrSave;
	/**
	 * True means the next response replaces the list (new search); false means it is appended
	 * (load more). Only the footer listener sets it to false.
	 */
	private boolean addPage = true ;
	private static final int RES_ID_LAYOUT_ROW = R.layout.searchdetaillist_item;

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.searchdetaillist_main);
        smartSingleton = SmartSingleton.getInstance(); 
        extras = getIntent().getExtras();
        // init must run first, because loadData and its result handler use the views, adapter and
        // network flag that init sets up.
        init();
        loadData(extras.getString(TYPE),page,extras.getString("keyword"));
       
    }
    
    //###########設定參數##################
	private void init() {
		// Network state is checked only once here, so a connection that changes later does not
		// affect which branch loadData takes.
		resultNetworkStatus = NetworkHelper.isNetworkState(this);
		mPd = new ProgressDialog(this); 
		tvTitle =(TextView)findViewById(R.id.tv_group_title);
		mTv_SearchBy = (TextView) findViewById(R.id.btn_search_searchby);
		tvNodata = (TextView) findViewById(R.id.tv_travelspot_nodata);
		mListView = (ListView) findViewById(R.id.listView);	
		layoutFooter =(LinearLayout) getLayoutInflater().inflate(R.layout.loadmore, null);
		layoutFooter.setOnClickListener(addViewClickListener);
		// The footer is added before setAdapter, the order ListView requires on older Android
		// versions for a footer to be shown.
		mListView.addFooterView(layoutFooter);
		tvLoadmore = (TextView)layoutFooter.findViewById(R.id.tv_search_more);
		//############VISIABLE HIDE##############
		layoutFooter.setVisibility(View.GONE);
		//#############LISTENER##################
		mTv_SearchBy.setOnClickListener(this);
		tvLoadmore.setOnClickListener(addViewClickListener);
		mListView.setOnItemClickListener(this);
		
		//#############ADAPTER ITEM#############
		mItems = new ArrayList<Itemable>();
		mArrSave = new ArrayList<Itemable>();
		adapter = new SearchDetailListAdapter(SearchDetailList.this, mItems,RES_ID_LAYOUT_ROW);
		mListView.setAdapter(adapter);
		
	}

    /**
     * The page parameter shadows the page field, so callers must update the field themselves
     * before passing it in. For the keyword types in current-location mode, the URL is finished
     * and sent from the location callback, and this method returns before the shared send at its
     * end.
     */
    public void loadData(final String type, final int page, final String keyword){
		LocationHelper location = new LocationHelper(SearchDetailList.this);
		mDouLat = location.getDouLat();
		mDouLng = location.getDouLng();
	
		// sb is the list URL used by the group, brand and category types; sb1 is the keyword
		// search URL. Both are built, but only one is sent.
		final StringBuffer sb = new StringBuffer(smartSingleton.datalist_v2Url);
		final StringBuffer sb1 = new StringBuffer(smartSingleton.strSearchUrl);
		map = new HashMap<String,String>();
		// The "essence" preference supplies the "url" query fragment appended to both base URLs
		// and reused in onItemClick.
		map = MapPreference.getPreference(SearchDetailList.this, "essence");
		String params_lang = "&lang=" + smartSingleton.getLanguage(SearchDetailList.this);
		//抓取經緯度今後使用
		appInfo = MapPreference.getPreference(SearchDetailList.this, "appinfo");
		//	========取出之前选中的Item==========
    	map_Data =(HashMap)extras.getSerializable(DATA);
		// Stored coordinates from the "appinfo" preference, not the LocationHelper values read
		// above, go into the list URL.
		sb.append(map.get("url")+ params_lang);
		sb.append("&lat=" + appInfo.get(AppInfoItem.lat)); 
		sb.append("&lng=" + appInfo.get(AppInfoItem.lng)); 
		// A "?" separates the search base URL from the query fragment here; the list URL gets no
		// separator, so its base must already end in one.
		sb1.append("?"+ map.get("url")+ params_lang);
		sb1.append("&lang=" + smartSingleton.getLanguage(SearchDetailList.this)); 
		//==========網路搜尋部分=================
		if(type.equals(CATEGORY)){
			sb.append("&target=search"); 
			// The category path joins the three selected levels with colons; for example, 1, 4 and
			// 12 give "&category=1:4:12&page=1".
			sb.append("&category=" + map_Data.get("category_lg_no") 
					               + ":" +map_Data.get("category_md_no")
					               + ":" +map_Data.get("category_sm_no")
					               + "&page="+ page);
		}else if(type.equals(HOTEL_GROUP)){
			sb.append("&target=hotel_group"); 
			sb.append("&target_no="+map_Data.get("data_no") +"&page="+page);
		}else if(type.equals(HOTEL_BRAND)){
	        sb.append("&target=hotel_brand");
			sb.append("&target_no="+map_Data.get("data_no") +"&page="+page);			
		}else if(type.equals(ONSEN_GROUP)){
			sb.append("&target=onsen_group"); 
			// Onsen groups take their id from the "onsen_group" entry of the data map, while the
			// other group and brand types use "data_no".
			sb.append("&target_no="+map_Data.get("onsen_group") +"&page="+page);			
		}else if(type.equals(GOLF_GROUP)){
			sb.append("&target=golf_group");
			sb.append("&target_no="+map_Data.get("data_no") +"&page="+page);			
		}else if(type.equals(POI_GROUP)){
			sb.append("&target=poi_group");
			sb.append("&target_no="+map_Data.get("data_no") +"&page="+page);						
		}else if(type.equals(POI_BRAND)){
			sb.append("&target=poi_brand");
			sb.append("&target_no="+map_Data.get("data_no") +"&page="+page);						
		}else if(type.equals(HOTEL)){
			// Normal mode sorts by name around the stored coordinates.
			if (mode == NORAML_SEARCH){//一般搜尋 
		    sb1.append("&lat=" + appInfo.get(AppInfoItem.lat)); 
		    sb1.append("&lng=" + appInfo.get(AppInfoItem.lng)); 
		    sb1.append("&target=hotel");
			sb1.append("&keyword="+Uri.encode(keyword));
			sb1.append("&sort=name&page="+page);
		// ========中心距離搜尋========
	    }else if(mode == CENTER_SEARCH){
		// Center mode uses the same stored coordinates but sorts by distance.
		sb1.append("&lat=" + appInfo.get(AppInfoItem.lat)); 
		sb1.append("&lng=" + appInfo.get(AppInfoItem.lng)); 
		sb1.append("&target=hotel");
		sb1.append("&keyword="+Uri.encode(keyword));
		sb1.append("&sort=distance&page="+page);
	   } else{	
	   	//========抓取當前距離======== 
		CurrentDistanceUtil cdu = new CurrentDistanceUtil();
	       // Current-location mode first looks up the device position asynchronously. The URL can
	       // only be finished, and the request sent, inside the callback.
	       CurrentDistanceUtil.GetCurrentAync ga = cdu.new GetCurrentAync(SearchDetailList.this);
	       ga.setAction(new SetCurrentGeoPoint() {
				@Override
				public void setActionGeoPoint(GeoPoint geoPoint) {
				// GeoPoint stores microdegrees, so dividing by 1E6 gives decimal degrees; for
				// example, 35681236 becomes 35.681236.
				sb1.append("&lat=" + (geoPoint.getLatitudeE6() / 1E6));
            		sb1.append("&lng=" + (geoPoint.getLongitudeE6() / 1E6));
            		sb1.append("&target=hotel");
            		sb1.append("&keyword="+Uri.encode(keyword));
            		sb1.append("&sort=distance&page="+page);
			// ==========網路呼叫=========
            		mStrUrl = null;// 清除網址
            		// The type is always HOTEL inside this callback, so sb1 is chosen. The same
            		// check runs here because this callback takes the place of the shared send at
            		// the end of the method.
            		if(type.equals(HOTEL)||type.equals(GOLF)||type.equals(POI)){
            			mStrUrl = sb1.toString();
            		}else{
            			mStrUrl = sb.toString();
            		}
            		if (resultNetworkStatus == true){
            			RunAsyncTask task =new RunAsyncTask(mStrUrl, SearchDetailList.this, mPd,false,null);
            			task.setOnResultListener(SearchDetailResult);		
            			task.execute();
            		}else{
            			setDialog(getString(R.string.s2218));
           		}
        	  }
     	});
          // Returns at once; the callback above runs later, after loadData has returned.
          ga.execute();			
		}
		}else if(type.equals(GOLF)){			
			// Same three sort modes as the hotel branch, with target=golf.
			if (mode == NORAML_SEARCH){//一般搜尋 
               sb1.append("&lat=" + appInfo.get(AppInfoItem.lat)); 
			   sb1.append("&lng=" + appInfo.get(AppInfoItem.lng)); 
			   sb1.append("&target=golf");
			   sb1.append("&keyword="+Uri.encode(keyword));
			   sb1.append("&sort=name&page="+page);
			// ========中心距離搜尋========
		    }else if(mode == CENTER_SEARCH){
			   sb1.append("&lat=" + appInfo.get(AppInfoItem.lat)); 
			   sb1.append("&lng=" + appInfo.get(AppInfoItem.lng)); 
			   sb1.append("&target=golf");
			   sb1.append("&keyword="+Uri.encode(keyword));
			   sb1.append("&sort=distance&page="+page);
		    } else{	
				   	//========抓取當前距離======== 
					CurrentDistanceUtil cdu = new CurrentDistanceUtil();
				       CurrentDistanceUtil.GetCurrentAync ga = cdu.new GetCurrentAync(SearchDetailList.this);
				       ga.setAction(new SetCurrentGeoPoint() {
							@Override
							public void setActionGeoPoint(GeoPoint geoPoint) {
							sb1.append("&lat=" + (geoPoint.getLatitudeE6() / 1E6));
                    		sb1.append("&lng=" + (geoPoint.getLongitudeE6() / 1E6));
			                sb1.append("&target=golf");
			                sb1.append("&keyword="+Uri.encode(keyword));
			                sb1.append("&sort=distance&page="+page);
						// ==========網路呼叫=========
			                mStrUrl = null;// 清除網址
                    		if(type.equals(HOTEL)||type.equals(GOLF)||type.equals(POI)){
                    			mStrUrl = sb1.toString();
                    		}else{
                    			mStrUrl = sb.toString();
                    		}
			                if (resultNetworkStatus == true){
			        			RunAsyncTask task =new RunAsyncTask(mStrUrl, SearchDetailList.this, mPd,false,null);
			        			task.setOnResultListener(SearchDetailResult);		
			        			task.execute();
                    		}else{
                    			setDialog(getString(R.string.s2218));
			        		}
					 }
					});
			          ga.execute();			
					}
					}else if(type.equals(POI)){						
						// Same three sort modes, with target=poi.
						if (mode == NORAML_SEARCH){//一般搜尋 
							sb1.append("&lat=" + appInfo.get(AppInfoItem.lat)); 
		                    sb1.append("&lng=" + appInfo.get(AppInfoItem.lng)); 
		                    sb1.append("&target=poi");
		                    sb1.append("&keyword="+Uri.encode(keyword));
		                    sb1.append("&sort=name&page="+page);
							// ========中心距離搜尋========
						}else if(mode == CENTER_SEARCH){
							sb1.append("&lat=" + appInfo.get(AppInfoItem.lat)); 
		                    sb1.append("&lng=" + appInfo.get(AppInfoItem.lng)); 
		                    sb1.append("&target=poi");
		                    sb1.append("&keyword="+Uri.encode(keyword));
		                    sb1.append("&sort=distance&page="+page);
					    } else{	
						 	//========抓取當前距離======== 
						    CurrentDistanceUtil cdu = new CurrentDistanceUtil();
						    CurrentDistanceUtil.GetCurrentAync ga = cdu.new GetCurrentAync(SearchDetailList.this);
						    ga.setAction(new SetCurrentGeoPoint() {
								@Override
								public void setActionGeoPoint(GeoPoint geoPoint) {
								sb1.append("&lat=" + (geoPoint.getLatitudeE6() / 1E6));
								sb1.append("&lng=" + (geoPoint.getLongitudeE6() / 1E6));
								sb1.append("&target=poi");
								sb1.append("&keyword="+Uri.encode(keyword));
								sb1.append("&sort=distance&page="+page);
								// ==========網路呼叫=========
								mStrUrl = null;// 清除網址
								if(type.equals(HOTEL)||type.equals(GOLF)||type.equals(POI)){
									mStrUrl = sb1.toString();
								}else{
									mStrUrl = sb.toString();
								}
								if (resultNetworkStatus == true){
									RunAsyncTask task =new RunAsyncTask(mStrUrl, SearchDetailList.this, mPd,false,null);
									task.setOnResultListener(SearchDetailResult);		
									task.execute();
								}else{
            			     		setDialog(getString(R.string.s2218));
            		        	}
							  }
								
							 });
							  ga.execute();			
									}		
						}else if(type.equals(RELATION_HOTEL)){						
							// Same three sort modes, with target=relation_hotel. This branch's
							// callback also counts RELATION_HOTEL as a keyword type when it picks
							// a URL.
							if (mode == NORAML_SEARCH){//一般搜尋 
								sb1.append("&lat=" + appInfo.get(AppInfoItem.lat)); 
								sb1.append("&lng=" + appInfo.get(AppInfoItem.lng)); 
								sb1.append("&target=relation_hotel");
								sb1.append("&keyword="+Uri.encode(keyword));
								sb1.append("&sort=name&page="+page);
								// ========中心距離搜尋========
							}else if(mode == CENTER_SEARCH){
								sb1.append("&lat=" + appInfo.get(AppInfoItem.lat)); 
								sb1.append("&lng=" + appInfo.get(AppInfoItem.lng)); 
								sb1.append("&target=relation_hotel");
								sb1.append("&keyword="+Uri.encode(keyword));
								sb1.append("&sort=distance&page="+page);
							} else{	
								//========抓取當前距離======== 
								CurrentDistanceUtil cdu = new CurrentDistanceUtil();
								CurrentDistanceUtil.GetCurrentAync ga = cdu.new GetCurrentAync(SearchDetailList.this);
								ga.setAction(new SetCurrentGeoPoint() {
									@Override
									public void setActionGeoPoint(GeoPoint geoPoint) {
										sb1.append("&lat=" + (geoPoint.getLatitudeE6() / 1E6));
										sb1.append("&lng=" + (geoPoint.getLongitudeE6() / 1E6));
										sb1.append("&target=relation_hotel");
										sb1.append("&keyword="+Uri.encode(keyword));
										sb1.append("&sort=distance&page="+page);
										// ==========網路呼叫=========
										mStrUrl = null;// 清除網址
										if(type.equals(HOTEL)||type.equals(GOLF)||type.equals(POI)||type.equals(RELATION_HOTEL)){
											mStrUrl = sb1.toString();
										}else{
											mStrUrl = sb.toString();
										}
										if (resultNetworkStatus == true){
											RunAsyncTask task =new RunAsyncTask(mStrUrl, SearchDetailList.this, mPd,false,null);
											task.setOnResultListener(SearchDetailResult);		
											task.execute();
										}else{
            			     	            	setDialog(getString(R.string.s2218));
            		        			}
									}
								 });
								  ga.execute();			
										}	
							}
		     // This shared send runs after every branch above except the current-location
		     // ones, whose own request is sent later from the geo callback.
		     if (mode == CURRENT_LOCATION_SEARCH && (type.equals(HOTEL)||type.equals(GOLF) || type.equals(POI)|| type.equals(RELATION_HOTEL))) {
		     	return;
		     }
		     // For any type that matches none of the branches, only the common parameters are in
		     // sb, and that URL is still sent.
		     mStrUrl = null;// 清除網址
  	 		if(type.equals(HOTEL)||type.equals(GOLF) || type.equals(POI)|| type.equals(RELATION_HOTEL) ){
		    mStrUrl = sb1.toString();
  	 		}else{
  	 		mStrUrl = sb.toString();
  	 		}
       		// When offline, no request is made; setDialog shows an alert that closes the screen.
       		if (resultNetworkStatus == true){
			RunAsyncTask task =new RunAsyncTask(mStrUrl, SearchDetailList.this, mPd,false,null);
			task.setOnResultListener(SearchDetailResult);		
			task.execute();
	   		}else{
			setDialog(getString(R.string.s2218));
		}
	}
    
   
	/**
	 * Parses the response and replaces or appends rows depending on addPage, then updates the
	 * labels and footer visibility.
	 */
	SetResult SearchDetailResult = new SetResult() {//解析結果並更新列表
		
		/**
		 * 解析網路回傳的JSON結果，並更新列表與頁數資訊
		 * @param result 由網路得到JSON的結果之字串
		 */
		@Override
		public void onResultListner(String result) {
			// A new search clears the rows before parsing, so an error in the reply leaves an
			// empty list and the catch block shows the no-data text.
			try {
				// 接收及解析網路上傳來的JSON
				if (addPage == true && mItems != null)
					mItems.clear();
				JSONArray jsonarr ;
		    	// Group, brand and category replies keep their paging fields in a "meta" object;
		    	// keyword search replies keep them at the top level. Both put the rows in "list".
		    	if(extras.getString(TYPE).equals(CATEGORY)||extras.getString(TYPE).equals(HOTEL_GROUP)||extras.getString(TYPE).equals(HOTEL_BRAND)
		    	|| extras.getString(TYPE).equals(ONSEN_GROUP)||extras.getString(TYPE).equals(GOLF_GROUP)||extras.getString(TYPE).equals(POI_GROUP)||extras.getString(TYPE).equals(POI_BRAND)){
		    		JSONObject  obj = new JSONObject(result);
		    		JSONObject  jsonobj= obj.optJSONObject("meta");
					total = jsonobj.optString("total");
					totalPage = jsonobj.optString("total_page");
					String per_page = jsonobj.optString("per_page");
					currentPage = jsonobj.optString("page");
					jsonarr = obj.optJSONArray("list");
		    	}else{
			    	JSONObject  obj = new JSONObject(result);
					total = obj.optString("total");
					totalPage = obj.optString("total_page");
					String per_page = obj.optString("per_page");
					currentPage = obj.optString("page");
					jsonarr = obj.optJSONArray("list");
		    	}
				JSONObject objItem;
				
				// A missing or empty "list" adds no rows, but the labels and footer are still
				// updated below.
				if (jsonarr != null && jsonarr.length() > 0){
					for (int j = 0; j < jsonarr.length(); j++) {	
						objItem = jsonarr.optJSONObject(j);
						String data_name = objItem.optString("data_name","");
						String data_no = objItem.optString("data_no","");
						String name = objItem.optString("name","");
						String name_lang = objItem.optString("name_lang","");
						String img = objItem.optString("img",""); 
						String phone = objItem.optString("phone","");
						String city = objItem.optString("city",""); 
						String city_lg_no = objItem.optString("city_lg_no","");
						String city_md_no = objItem.optString("city_md_no",""); 
						String city_sm_no = objItem.optString("city_sm_no","");
						String city_de_no = objItem.optString("city_de_no",""); 
						String category = objItem.optString("category",""); 
						String category_lg_no= objItem.optString("category_lg_no","");  
						String category_md_no= objItem.optString("category_md_no","");  
						String category_sm_no= objItem.optString("category_sm_no","");  
						String distance = objItem.optString("distance","");
						String url_market= objItem.optString("url_market","");  
						String url_appstore= objItem.optString("url_appstore",""); 
						String lat = objItem.optString("lat","");
						String lng = objItem.optString("lng","");
						String zoom = objItem.optString("zoom","");
						String map_icon= objItem.optString("map_icon","");  
						String spot_icon= objItem.optString("spot_icon",""); 
						String reservation_yn= objItem.optString("reservation_yn",""); 
						String ryokan_type= objItem.optString("ryokan_type",""); 
						String checkin = objItem.optString("checkin");
						String checkout= objItem.optString("checkout","");
						String fee= objItem.optString("fee","");
						String room_total= objItem.optString("room_total",""); 
						String max_capacity= objItem.optString("max_capacity",""); 
						String icons= objItem.optString("icons",""); 
						
						// Every GroupItem carries the response's totalPage and currentPage next to
						// the row fields.
						GroupItem item = new GroupItem(totalPage,currentPage,data_name,data_no,name,name_lang,img,phone,city,city_lg_no
								,city_md_no,city_sm_no,city_de_no,category,category_lg_no,category_md_no,category_sm_no,distance,url_market
								,url_appstore,lat,lng,zoom,map_icon,spot_icon,reservation_yn,ryokan_type,checkin,checkout,fee,room_total
								,max_capacity,icons);
						mItems.add(item);
						mArrSave.add(item);
						item.toString();
					}
				}
				// Both labels show loaded rows against the server total; for example, 20 rows of
				// 45 gives "(20/45)".
				tvLoadmore.setText(getText(R.string.s2766)+ " (" 
						      +mItems.size()+ "/" 
						      +total + ")");
				tvTitle.setText(extras.getString("name")+ "(" 
						      +mItems.size()+ "/" 
						      +total + ")");
				if(mItems ==null||mItems.size()==0){
					tvNodata.setVisibility(View.VISIBLE);
					mListView.setVisibility(View.GONE);
				}else{
					tvNodata.setVisibility(View.GONE);
					mListView.setVisibility(View.VISIBLE);
				}

				// A new adapter is built each time. When appending, the first visible position is
				// saved and restored, so the list does not jump back to the top.
				if(mItems.size()!= 0){
					if (addPage == true){
					   adapter = new SearchDetailListAdapter(SearchDetailList.this, mItems,RES_ID_LAYOUT_ROW);
					   mListView.setAdapter(adapter);
					   adapter.notifyDataSetChanged();
					}else{
					   int firstVisible = mListView.getFirstVisiblePosition();
					   adapter = new SearchDetailListAdapter(SearchDetailList.this, mItems,RES_ID_LAYOUT_ROW);
					   mListView.setAdapter(adapter);
					   mListView.setSelection(firstVisible);
					   adapter.notifyDataSetChanged();
					}
				}

			   // The total is parsed with Integer.valueOf. A non-numeric value throws and is
			   // handled by the catch block below.
			   String temp = TypeHelper.checkCommaNum(total);
			   int ncurrentPage = mItems.size();
			   // The footer stays while fewer rows are loaded than the total; for example, 20 < 45
			   // keeps it. At 45 of 45 it is removed, and the sort dialogs add a new one later.
			   if (ncurrentPage < Integer.valueOf(temp)){
				layoutFooter.setVisibility(View.VISIBLE);
			   }else{
				mListView.removeFooterView(layoutFooter);
			   }	
		  }catch(Exception e){
			// When parsing fails, rows already shown are kept, and the no-data text appears only
			// if none are left.
			e.printStackTrace();
			adapter.notifyDataSetChanged();
			if (mItems.isEmpty()) {
				tvNodata.setVisibility(View.VISIBLE);
				mListView.setVisibility(View.GONE);
			}
		}
		}  
	};
	//##################元件觸發控制#####################   
  	private View.OnClickListener addViewClickListener = new View.OnClickListener() {//按鍵動作
		
		@Override
		public void onClick(View v) {
			// Marks the next response as an append, moves to the next page, and hides the footer
			// so it cannot be tapped twice while the request is in flight.
			addPage =false;
			page++;
			layoutFooter.setVisibility(View.GONE);
			loadData(extras.getString(TYPE), page,extras.getString("keyword"));
		}
	}; 
	/**
	 * Alert with a single button; pressing it closes this screen, so the user cannot stay on a
	 * list with no data source.
	 */
	public void setDialog(String nMsg) {
		DialogInterface.OnClickListener positiveButtonListener = new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				SearchDetailList.this.finish();
				dialog.cancel();
			}
		};
		String message = nMsg;
		int nIcon = android.R.drawable.ic_dialog_alert;
		CWidgetUtil.showDialogMessage(this, nIcon, null, message, false, this
				.getString(R.string.s2861), positiveButtonListener, null, null);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Position indexes mItems directly; the footer has its own click listener.
		GroupItem groupItem = (GroupItem) mItems.get(position);
		// With "route_detail" set, the tapped place is returned to the caller instead of its
		// detail page being opened.
		boolean route = getIntent().getExtras().getBoolean("route_detail", false);
		if (route) {
			// Coordinates arrive as decimal-degree strings and are scaled to microdegrees; for
			// example, "35.5" becomes 35500000.
			GeoPoint gp = new GeoPoint((int)(Double.parseDouble(groupItem.getLat())*1E6),(int)(Double.parseDouble(groupItem.getLng())*1E6));
			setRoutePref(RoutePreferenceKey.SearchGroupNm.toString(),gp,groupItem.getName(),groupItem.getData_name(),groupItem.getData_no());
			// RESULT_OK tells the caller that the route preferences were just written.
			setResult(RESULT_OK);
			finish();	
		}else{
        // The detail URL reuses the "essence" query fragment loaded by the last loadData call and
        // adds the row's data_name and data_no.
        String params_lang = "&lang=" + smartSingleton.getLanguage(SearchDetailList.this);
		Intent intent = new Intent(SearchDetailList.this,SmartWebview.class);
		StringBuffer sb = new StringBuffer(smartSingleton.detailUrl);		
		sb.append(map.get("url")+ params_lang + "&data_name="+groupItem.getData_name()+"&data_no="+groupItem.getData_no());
		intent.putExtra("url", sb.toString());
		startActivity(intent);
		}
	}

	@Override
	public void onClick(View v) {
	
		// The search-by button opens the sort dialog by calling onCreateDialog directly rather
		// than through showDialog.
		switch (v.getId()) {
		case R.id.btn_search_searchby:
			onCreateDialog(20);
			break;
		}
		
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		// Each case builds and shows its own dialog. The method itself returns only the superclass
		// result.
		switch (id) {
			// This case reads and writes SearchNew.mode, not this class's mode. Its reload button
			// resets to page 1 and a full replace.
			case 10 :
				final String[] searchby = { getString(R.string.s2964),getString(R.string.s2965),getString(R.string.s2503)};
				new AlertDialog.Builder(this)
						.setIcon(android.R.drawable.ic_dialog_alert)
						.setTitle(getText(R.string.s259))
						.setSingleChoiceItems(searchby,
											  SearchNew.mode, 
											  new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,  int whichButton) {
								SearchNew.mode = whichButton;
							}
						})
					     .setPositiveButton(R.string.s319,
							                new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,  int whichButton) {
								dialog.dismiss();
							}})
					     .setNegativeButton(R.string.s1275,
								            new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,int whichButton) {
								// Load more may have removed the footer earlier; a new one is
								// inflated and wired up so that paging works again after the
								// reload.
								if(mListView.getFooterViewsCount() == 0){
									layoutFooter =(LinearLayout) getLayoutInflater().inflate(R.layout.loadmore, null);
									layoutFooter.setOnClickListener(addViewClickListener);
									tvLoadmore = (TextView)layoutFooter.findViewById(R.id.tv_search_more);
									tvNodata.setVisibility(View.GONE);
									mListView.addFooterView(layoutFooter);
									layoutFooter.setVisibility(View.GONE);
								}
									// addPage is set after loadData returns, so it must already be
									// true when the asynchronous response reaches
									// SearchDetailResult.
									page = 1;
									loadData(extras.getString(TYPE), page,extras.getString("keyword"));
									addPage = true;
									dialog.dismiss();
							}})
						.create()
						.show();
			break;
			
			// Sort dialog: a translucent full-screen Dialog offering normal and current-location
			// sorting.
			case 20://顯示過濾方式
			// Adds the footer back if a completed list removed it, before any new search starts.
			if(mListView.getFooterViewsCount() == 0){
				layoutFooter =(LinearLayout) getLayoutInflater().inflate(R.layout.loadmore, null);
				layoutFooter.setOnClickListener(addViewClickListener);
				tvLoadmore = (TextView)layoutFooter.findViewById(R.id.tv_search_more);
				tvNodata.setVisibility(View.GONE);
				mListView.addFooterView(layoutFooter);
				layoutFooter.setVisibility(View.GONE);
			}
				
				sortDialog = new Dialog(SearchDetailList.this,	android.R.style.Theme_Translucent_NoTitleBar);
				sortDialog.setContentView(R.layout.search_by_filter);
				
				final RadioGroup rgSort = (RadioGroup) sortDialog.findViewById(R.id.search_by_filter_radioGroup1);
				rbNormal = (RadioButton) sortDialog.findViewById(R.id.search_by_filter_radio);
				rbLocation = (RadioButton) sortDialog.findViewById(R.id.search_by_filter_radio1);
				rbCurrent = (RadioButton) sortDialog.findViewById(R.id.search_by_filter_radio2);
				
				// The center-distance option is hidden, so this dialog can only set NORAML_SEARCH
				// or CURRENT_LOCATION_SEARCH.
				rbLocation.setVisibility(View.GONE);

				// Only current-location mode maps to the second button; CENTER_SEARCH is shown as
				// normal.
				checkId = (mode == CURRENT_LOCATION_SEARCH) ? 1 : 0;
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
						// Either choice restarts from page 1 with a full replace and dismisses the
						// dialog. If no known button is checked, nothing happens and the dialog
						// stays open.
						switch (rgSort.getCheckedRadioButtonId()) {
						case R.id.search_by_filter_radio:
							checkId = 0;
							mode = NORAML_SEARCH ;
							page = 1;
							loadData(extras.getString(TYPE), page,extras.getString("keyword"));
							addPage = true;
							sortDialog.dismiss();
							break;
						case R.id.search_by_filter_radio2:
							checkId = 1;
							mode = CURRENT_LOCATION_SEARCH;
							page = 1;
							loadData(extras.getString(TYPE), page,extras.getString("keyword"));
							addPage = true;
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
			default:
				
			}
		
		return super.onCreateDialog(id);
	}	
	/**
	 * Writes the chosen place under the given preference group. Latitude and longitude are stored
	 * back as decimal-degree strings, next to the display name, data_name and data_no.
	 */
	private void setRoutePref(String GroupNm,GeoPoint gp,String name, String ownm,String owno) {			
		MapPreference.setPreference(SearchDetailList.this,GroupNm, RoutePreferenceKey.Xpoint.toString(), Double.toString(gp.getLatitudeE6() / 1E6));
		MapPreference.setPreference(SearchDetailList.this,GroupNm, RoutePreferenceKey.Ypoint.toString(), Double.toString(gp.getLongitudeE6() / 1E6));
		MapPreference.setPreference(SearchDetailList.this,GroupNm, RoutePreferenceKey.name.toString(), name);
		MapPreference.setPreference(SearchDetailList.this,GroupNm, RoutePreferenceKey.ownm.toString(), ownm);
		MapPreference.setPreference(SearchDetailList.this,GroupNm, RoutePreferenceKey.owno.toString(),	owno);
	}
}
