/*
 * Shows a city's list of spots fetched from a server as JSON, with sort, distance filter, map and
 * homepage actions. onCreate wires the views and calls loadData. loadData builds a request URL
 * from shared preferences and the city code in the launching intent, waits for the current
 * location, adds coordinates, sort and distance, and runs RunAsyncTask with this activity as its
 * result listener. onResultListner parses the reply into TravelItem objects, rebuilds the adapter
 * and updates the title. The sort dialog and the filter screen change the shared fields
 * isNameSort, nDistance and isKmCheck, reset nPage to 1 and call loadData again, so each reload
 * reads the state those handlers left.
 */
package com.seldafen.SmartBrand.donquijote;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.seldafen.SmartBrand.donquijote.adapter.PassportCardListAdatper;
import com.seldafen.SmartBrand.donquijote.common.Itemable;
import com.seldafen.SmartBrand.donquijote.map.GoogleMap;
import com.seldafen.SmartBrand.donquijote.map.util.MapPreference;
import com.seldafen.SmartBrand.donquijote.search.adapter.item.BenefitItem;
import com.seldafen.SmartBrand.donquijote.search.adapter.item.PromotionItem;
import com.seldafen.SmartBrand.donquijote.travelspots.TravelSpotsFilter;
import com.seldafen.SmartBrand.donquijote.travelspots.item.TravelItem;
import com.seldafen.SmartBrand.donquijote.util.CurrentDistanceUtil;
import com.seldafen.SmartBrand.donquijote.util.CustomLog;
import com.seldafen.SmartBrand.donquijote.util.RunAsyncTask;
import com.seldafen.SmartBrand.donquijote.util.SetCurrentGeoPoint;
import com.seldafen.SmartBrand.donquijote.util.SetResult;
import com.seldafen.SmartBrand.donquijote.util.SmartSingleton;
import com.seldafen.SmartBrand.donquijote.util.helper.NetworkHelper;
import com.seldafen.SmartBrand.donquijote.widget.CToast;
import com.seldafen.SmartBrand.donquijote.widget.CWidgetUtil;
import com.google.android.maps.GeoPoint;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as its own click, item-click and SetResult listener, so the network reply for every reload
 * arrives in the single onResultListner below.
 */
public class PassportCardList extends MenuActivity implements View.OnClickListener, AdapterView.OnItemClickListener, SetResult {
	private final String ClassName = PassportCardList.class.getSimpleName();
	private CustomLog log = new CustomLog();
	/**
	 * Request code used when launching TravelSpotsFilter and matched again in onActivityResult.
	 */
	protected static final int Filter = 0;	//	Filter RequestCode
	private final int SORT_DIALOG = 101;

	/**
	 * Entries from the latest reply; replaced, not extended, on every response, and read by the
	 * map button and by item clicks.
	 */
	private ArrayList<Itemable> Items;

	private static final int RES_ID_ROW_LAYOUT = R.layout.passportcardlistnew_item;
	private LinearLayout  mBtn_ShowMap, mBtn_Sort, mBtn_Filter;
	private TextView mTitle;
	private PassportCardListAdatper mAdapter;
	private ArrayList<Itemable> mArrItemable;
	private String strLat, strLng,  strCityCode, strZoom;
	private double mDouLat, mDouLng;
	private HashMap<String, String> map ;
	private HashMap<String, String> map_AppInfo;
	private String strFilter = "";
	/**
	 * nDistance is -1 before any filter, 0 for no limit and 1 to 9 as an index into getKm; checkId
	 * is 0 for name sort and 1 for distance sort, and it starts on distance to match isNameSort
	 * false.
	 */
	private int nDistance = -1, checkId = 1, nPage = 1;
	/**
	 * isFilterCheck decides whether a reply replaces the ListView adapter; isKmCheck true sends an
	 * empty distance parameter whatever nDistance holds.
	 */
	private boolean isFilterCheck = true, isNameSort = false, isKmCheck = true, isCategory = true;
	private ListView	mListView;
	private String data_name;
	private SmartSingleton smartSingleton;
	private ProgressDialog pd;
	/**
	 * Read once in initValue; the location callbacks in loadData test this stored value instead of
	 * checking the network again.
	 */
	private boolean resultNetworkStatus = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.passportcardlist);
		initValue();
		loadData(nPage);
	}
	private void initValue(){
		resultNetworkStatus = NetworkHelper.isNetworkState(this);
		smartSingleton = SmartSingleton.getInstance();
		pd = new ProgressDialog(this);
		mBtn_ShowMap = (LinearLayout) findViewById(R.id.btn_travelspot_map);
		mBtn_Sort = (LinearLayout) findViewById(R.id.bt_sort_btn);
		mBtn_Filter = (LinearLayout) findViewById(R.id.bt_filter_btn);
		mTitle = (TextView) findViewById(R.id.tv_travelspot_title);
		mListView = (ListView) findViewById(R.id.passportcard_listview);
		mBtn_ShowMap.setOnClickListener(this);
		mBtn_Sort.setOnClickListener(this);
		mBtn_Filter.setOnClickListener(this);
		mListView.setOnItemClickListener(this);

	}

	private LinearLayout layoutFooter;
	private TextView tvLoadmore;
	/**
	 * total and strPage come from the reply's meta and are copied into each TravelItem built from
	 * that reply.
	 */
	private int total;
	private String strPage;
	/**
	 * The launching intent must carry extras, since getExtras() is used without a null check.
	 * Preferences are read again on each call, so a reload picks up any change to them.
	 */
	public void loadData(final int nPage){
		strCityCode = getIntent().getExtras().getString("city_code");

		map = new HashMap<String, String>();
		map = MapPreference.getPreference(this, "essence");

		map_AppInfo = new HashMap<String, String>();
		map_AppInfo = MapPreference.getPreference(this, "appinfo");
		String params_lang = "&lang="+smartSingleton.getLanguage(this);

        // Final so the location callbacks can append to it after loadData has returned.
        final StringBuffer url = new StringBuffer();
        // The base URL, the "url" entry of the "essence" preference and the language parameter
        // start the query; a missing "url" entry is appended as the text null.
        url.append(smartSingleton.datalist_v2Url + map.get("url")+params_lang);
        url.append("&target=relation&target_no=");
        url.append("&city_code="+strCityCode);
        // The request is sent once the current location is known
        if(isNameSort){
			CurrentDistanceUtil cdu = new CurrentDistanceUtil();
			CurrentDistanceUtil.GetCurrentAync ga = cdu.new GetCurrentAync(this);
			ga.setAction(new SetCurrentGeoPoint() {

				@Override
				public void setActionGeoPoint(GeoPoint geoPoint) {
					// GeoPoint holds microdegrees, so 37566500 becomes 37.5665.
					mDouLat = geoPoint.getLatitudeE6()/ 1E6;
					mDouLng = geoPoint.getLongitudeE6()/ 1E6;
					url.append("&lat="+mDouLat+"&lng="+mDouLng+"&sort=name");
					// With isKmCheck true the distance value stays empty. Otherwise nDistance 0
					// also sends it empty, and nDistance 3, for example, sends distance=3 through
					// getKm. With isKmCheck false and nDistance -1, no distance parameter is
					// added.
					if(isKmCheck)
					{
						url.append("&distance=");
					}
					else if(nDistance != -1)
					{
						if(nDistance==0)
							url.append("&distance=");
						else
							url.append("&distance="+getKm(nDistance));
					}


					// Without network the request is never made, and setDialog closes the screen
					// once its button is pressed.
					if(resultNetworkStatus){
						log.d(ClassName, " url.toString()= "+url.toString());
					RunAsyncTask ras = new RunAsyncTask(url.toString(), PassportCardList.this, pd, false, null);
					ras.setOnResultListener(PassportCardList.this);
					ras.execute();
					}else{
						setDialog(getString(R.string.s2218));
					}
				}
			});
			ga.execute();

        }else{
			// Same steps as the name branch but sorted by distance, so a change to the parameter
			// logic has to be made in both callbacks.
			CurrentDistanceUtil cdu = new CurrentDistanceUtil();
			CurrentDistanceUtil.GetCurrentAync ga = cdu.new GetCurrentAync(this);
			ga.setAction(new SetCurrentGeoPoint() {

				@Override
				public void setActionGeoPoint(GeoPoint geoPoint) {
					mDouLat = geoPoint.getLatitudeE6()/ 1E6;
					mDouLng = geoPoint.getLongitudeE6()/ 1E6;
					url.append("&lat="+mDouLat+"&lng="+mDouLng+"&sort=distance");
					if(isKmCheck)
					{
						url.append("&distance=");
					}
					else if(nDistance != -1)
					{
						if(nDistance==0)
							url.append("&distance=");
						else
							url.append("&distance="+getKm(nDistance));
					}

					if(resultNetworkStatus){
					RunAsyncTask ras = new RunAsyncTask(url.toString(), PassportCardList.this, pd, false, null);
					ras.setOnResultListener(PassportCardList.this);
					ras.execute();
					}else{
						setDialog(getString(R.string.s2218));
					}
				}
			});
			ga.execute();
        }
	}
	
	/**
	 * Shows an alert whose single button finishes this activity; loadData uses it when no network
	 * was found at startup.
	 */
	public void setDialog(String nMsg)
	{
		final DialogInterface.OnClickListener positiveButtonListener = new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) { 
				finish();
				dialog.cancel();
			}
		};
		String message = nMsg;
		int nIcon = android.R.drawable.ic_dialog_alert;
		CWidgetUtil.showDialogMessage(this, nIcon, null, message, false, getString(R.string.s2861), positiveButtonListener, null , null);
	}	

	private ArrayList<PromotionItem> mPromotionArr;
	private ArrayList<BenefitItem> mBenefitArr;
	/**
	 * Called with the raw reply body of each RunAsyncTask. Items and mArrItemable are replaced
	 * before parsing, so an exception anywhere below leaves Items holding only the entries parsed
	 * so far, and the catch just prints it.
	 */
	@Override
	public void onResultListner(String result) {

		try{
			mListView.setVisibility(View.VISIBLE);
			Items = new ArrayList<Itemable>();
			mArrItemable  = new ArrayList<Itemable>();
			JSONObject json = new JSONObject(result);
			JSONObject jsonmeta = json.optJSONObject("meta");
			// A reply without a meta object makes jsonmeta null and ends parsing in the catch at
			// this point.
			total = jsonmeta.optInt("total");
			int totalPage = jsonmeta.optInt("total_page");
			jsonmeta.optInt("per_page");
			strPage = jsonmeta.optString("page");

			JSONArray arrItems = json.optJSONArray("list");
			if(arrItems != null){ 
				if(arrItems.length() > 0){
					for(int i = 0;i< arrItems.length();i++){
						JSONObject objItem = arrItems.optJSONObject(i);
						// data_name is a field, so after the loop it holds the last entry's value.
						data_name = objItem.optString("data_name", "");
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
						String lng = objItem.optString("lng","");
						String zoom = objItem.optString("zoom", "");
						String map_icon = objItem.optString("map_icon", "");
						String spot_icon = objItem.optString("spot_icon", "");

						String reservation_code = objItem.optString("reservation_system_code");
						String reservation_people_default = objItem.optString("reservation_people_default","");
						String reservation_yn = objItem.optString("reservation_yn", "");
						String ryokan_type = objItem.optString("ryokan_type", "");
						String checkin = objItem.optString("checkin");
						String checkout = objItem.optString("checkout", "");
						String fee = objItem.optString("fee", "");
						String room_total = objItem.optString("room_total", "");
						String max_capacity = objItem.optString("max_capacity", "");
						String icons = objItem.optString("icons", "");
						String homepage = objItem.optString("homepage", "");
						
						
						// An entry or promotion without its array adds none. A benefit without
						// string "value" and "type" throws and stops parsing of all later entries.
						JSONArray jsonPromotion = objItem.optJSONArray("promotion");
						mPromotionArr = new ArrayList<PromotionItem>();
						mBenefitArr = new ArrayList<BenefitItem>();
						
						if(jsonPromotion != null && jsonPromotion.length()>0){
							for(int j = 0;j<jsonPromotion.length();j++){
								JSONObject jsonArr = jsonPromotion.getJSONObject(j);
								String promotionIcon = jsonArr.optString("icon");
								// A fresh list for each promotion, so each PromotionItem keeps
								// only its own benefits.
								mBenefitArr = new ArrayList<BenefitItem>();
								
								JSONArray jsonbenefit = jsonArr.optJSONArray("benefit");
									for(int k =0;jsonbenefit != null && k<jsonbenefit.length();k++){
										JSONObject benefit = jsonbenefit.getJSONObject(k);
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
						// Every entry carries the reply-wide total and page alongside its own
						// fields and promotions.
						Itemable item = new TravelItem(String.valueOf(total), strPage, data_name, data_no, name,name_lang, img, phone, city, city_lg_no, city_md_no, city_sm_no, city_de_no, category, category_lg_no,category_md_no, category_sm_no,distance, url_market,url_appstore, lat, lng, zoom, map_icon,spot_icon, reservation_code, reservation_yn,ryokan_type,checkin,checkout,fee,room_total,
								max_capacity, icons, reservation_people_default, homepage, mPromotionArr);
						Items.add(item);
					}
				}
			}

			// Shows parsed entries against the server total; for example, 20 loaded out of 135
			// gives (20/135).
			mTitle.setText(getText(R.string.s3018) + " ("+Items.size()+"/"+total+")");
			
			// A reload from sort or filter sets isFilterCheck true and puts a new adapter on the
			// ListView; the load-more path sets it false and leaves the ListView's adapter in
			// place.
			if(isFilterCheck){
				mAdapter = new PassportCardListAdatper(this, Items, RES_ID_ROW_LAYOUT);
				mListView.setAdapter(mAdapter);
			}
			else {
				mAdapter = new PassportCardListAdatper(this, Items, RES_ID_ROW_LAYOUT);
				mAdapter.notifyDataSetChanged();
			}

			// When the reply's page reaches total_page the footer is removed; otherwise nPage
			// advances for the next load and the footer is shown again.
			if(jsonmeta.optInt("page") >= totalPage){
				mListView.removeFooterView(layoutFooter);
			}else{
				nPage++;
				layoutFooter.setVisibility(View.VISIBLE);
			}
			
		}catch(Exception e){
			e.printStackTrace();
		}

	}

	@Override
	protected void onActivityResult (int requestCode, int resultCode, Intent intent){
		super.onActivityResult(requestCode, resultCode, intent);
		// A null intent, as when the filter screen closes without setting a result, is ignored,
		// and so is any result other than RESULT_OK.
		if(intent!=null){	
			switch(requestCode){
				case Filter:
					if(resultCode == RESULT_OK){

						strFilter = intent.getStringExtra("FILTER");
						// No DIST extra means no distance choice: nDistance becomes 7 for the next
						// filter launch, while isKmCheck true keeps the distance parameter empty.
						nDistance = intent.getIntExtra("DIST", -1);
						if(nDistance != -1){
							isKmCheck = false;
						}else if(nDistance == -1){
							nDistance = 7;
							isKmCheck = true;
						}
						isFilterCheck = true;
						isCategory = false;
						// Filtering starts over at the first page.
						nPage = 1;
						loadData(nPage);

					}

					break;
				default:
					break;
			}	
		
		}

	}    
	
	/**
	 * Maps a filter position to a kilometre string: 1 gives 0.5 and 9 gives 100, while 0 and
	 * anything outside 1 to 9 give 0.
	 */
	private String getKm(int position)
	{
		String s = "0";
		switch(position){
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
		}
		return s;
	}
	
	/**
	 * Builds and shows a new sort dialog each time it is called with SORT_DIALOG, preselecting the
	 * radio button from checkId; the value returned comes from the superclass, not this dialog.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		switch(id) {
		case SORT_DIALOG:
			final Dialog sortDialog = new Dialog(PassportCardList.this, android.R.style.Theme_Translucent_NoTitleBar);
			sortDialog.setContentView(R.layout.customsort_dialog);
			final RadioGroup rgSort = (RadioGroup) sortDialog.findViewById(R.id.rg_sort);
			final RadioButton rbName = (RadioButton) sortDialog.findViewById(R.id.rb_sort_byname);
			final RadioButton rbDist = (RadioButton) sortDialog.findViewById(R.id.rb_sort_bydist);
			switch(checkId){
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
					// Only the confirm button applies a choice: it records it in checkId and
					// isNameSort, restarts at page 1 and reloads before dismissing.
					switch (rgSort.getCheckedRadioButtonId()) {
						case R.id.rb_sort_byname:
							 checkId = 0;
							 isNameSort = true;
							 isFilterCheck= true;
							 nPage = 1;
							 loadData(nPage);
							sortDialog.dismiss();
							 break;
						case R.id.rb_sort_bydist:
							 checkId = 1;	
							 isNameSort = false;
							 isFilterCheck= true;
							 nPage = 1;
							 loadData(nPage);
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
		}
		
		return super.onCreateDialog(id);
	}
	
	/**
	 * Load-more handler: it clears isFilterCheck so the reply keeps the ListView's adapter, hides
	 * the footer until the reply decides on it, and loads the next page.
	 */
	private View.OnClickListener addViewClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			isFilterCheck = false;			
			layoutFooter.setVisibility(View.GONE);
			nPage++;
			loadData(nPage);
		}
	};
	
	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.bt_sort_btn:			
				// onCreateDialog shows the dialog itself, so calling it directly is enough to
				// display it.
				onCreateDialog(SORT_DIALOG);
			break;
		case R.id.bt_filter_btn:
				// Passes the current distance state so the filter screen opens on it; the result
				// comes back to onActivityResult with request code Filter.
				Intent intent = new Intent(this, TravelSpotsFilter.class);
				intent.putExtra("dist", nDistance);
				intent.putExtra("isCheck", isKmCheck);
				intent.putExtra("isCategory", isCategory);
                startActivityForResult(intent, Filter);
				break;
		case R.id.btn_travelspot_map:
			// The map opens only after a reply has produced entries; its position comes from the
			// lat, lng and zoom extras of the launching intent, not from the entries.
			if(Items != null && Items.size() != 0) {
				Bundle extras = getIntent().getExtras();
				if(extras!=null){
							strLat = extras.getString("lat");
							strLng = extras.getString("lng");
							strZoom = extras.getString("zoom");		
							
							Intent nintent = new Intent(this, GoogleMap.class);
					    	nintent.putExtra("CALLER", SmartSingleton.INDEX_CALLER_BEACHPALCE);
					    	nintent.putExtra("city_code", strCityCode);
					    	nintent.putExtra("lat", strLat);
					    	nintent.putExtra("lng", strLng);
					    	nintent.putExtra("zoom", strZoom);
							startActivity(nintent);
					}
				}else {
				// With an empty list, the toast appears only when the shared travel list is empty
				// too, or not yet filled by any list screen.
				if(smartSingleton.getTravelList() == null || smartSingleton.getTravelList().isEmpty()) {
					 CToast.show(this, getString(R.string.s390));			
					}
				}			
			 	break;
			}
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View view, int position,
			long arg3) {
        try {
        	// Opens the entry's homepage in whatever app handles the URI; any failure here, such
        	// as no app to handle it or no entry at that position, is printed and ignored.
        	String url = ((TravelItem) Items.get(position)).getHomepage();
			final Intent nintent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(url));
			startActivity(nintent);
		} catch (Exception e) {
			e.printStackTrace();
		}	
		
	}
}
