/*
 * Shows a drill-down list of regions fetched from a server and, once a region is chosen, opens
 * CustomSeachList with a colon-joined region code, or in a separate path opens a map of places
 * sorted by distance. onCreate calls initView, initControl and setSearch in that order, because
 * setSearch needs the singleton and progress dialog those set up. The area response comes back to
 * onResultListner, which fills the flat mAreaItems list and builds the first level. onItemClick
 * reads the static nmode and several boolean flags to decide whether a tap opens a deeper list on
 * the ViewFlipper or starts the search. The back button and onBackPressed step the flipper back
 * one level and reset those flags. loadData first gets the device location, then requests a
 * distance-sorted list that Parsing turns into TravelItems stored in SmartSingleton.
 */
package com.seldafen.SmartBrand.donquijote;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.seldafen.SmartBrand.donquijote.common.Itemable;
import com.seldafen.SmartBrand.donquijote.map.util.FavoriteUtil;
import com.seldafen.SmartBrand.donquijote.map.util.MapIntent;
import com.seldafen.SmartBrand.donquijote.map.util.MapMode;
import com.seldafen.SmartBrand.donquijote.map.util.MapPreference;
import com.seldafen.SmartBrand.donquijote.salestore.CateAdapter;
import com.seldafen.SmartBrand.donquijote.salestore.SalesFilterItem;
import com.seldafen.SmartBrand.donquijote.search.CustomSeachList;
import com.seldafen.SmartBrand.donquijote.search.adapter.AreaSeachAdapter;
import com.seldafen.SmartBrand.donquijote.search.adapter.LocalSearchByNameAdapter;
import com.seldafen.SmartBrand.donquijote.search.adapter.item.AreaCityItem;
import com.seldafen.SmartBrand.donquijote.search.adapter.item.BenefitItem;
import com.seldafen.SmartBrand.donquijote.search.adapter.item.LocalSearchItem;
import com.seldafen.SmartBrand.donquijote.search.adapter.item.PromotionItem;
import com.seldafen.SmartBrand.donquijote.travelspots.item.TravelItem;
import com.seldafen.SmartBrand.donquijote.util.CurrentDistanceUtil;
import com.seldafen.SmartBrand.donquijote.util.RunAsyncTask;
import com.seldafen.SmartBrand.donquijote.util.SetCurrentGeoPoint;
import com.seldafen.SmartBrand.donquijote.util.SetResult;
import com.seldafen.SmartBrand.donquijote.util.SmartSingleton;
import com.google.android.maps.GeoPoint;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Network results arrive through SetResult.onResultListner and list taps through onItemClick; both
 * read and write the static fields mode and nmode, which are shared by every instance of this
 * activity and outlive any one of them.
 */
public class PassportcardLocal extends MenuActivity implements View.OnClickListener, AdapterView.OnItemClickListener, SetResult {
	private final String ClassName = PassportcardLocal.class.getSimpleName();
	
	//対応言語制御
	SmartSingleton smartSingleton;
	
	// Calling Activity ID(呼び出し元Activity識別用）
	private int nCaller;
	
	//ChildID
	private static final int FLIPPER_AREAINDEX_LEVELONELIST = 0;
	/**
	 * These values are ViewFlipper child positions: changeAreaView shows them and the back
	 * handlers compare them with getDisplayedChild(), so level one is child 0 and level three is
	 * child 2.
	 */
	private static final int FLIPPER_AREAINDEX_LEVELTWOLIST = 1;
	private static final int FLIPPER_AREAINDEX_LEVELTHREELIST = 2;
	private static final int FLIPPER_AREAINDEX_LEVELFOURLIST = 3;
	
	private static final int SORT_DIALOG = 101;
	private static final int REQUEST_CALL_VOICE = 10;
	
	/*********** モードID **********/
	// エリア
	public static final int INDEXMODE_AREA = 20;
	// 市区町村
	public static final int INDEXMODE_CITY = 30;
	// 店舗名
	public static final int INDEXMODE_LOCAL = 40;
	//レベル1エリア一覧
	public static final int INDEXMODE_LISTONE=50;
	//レベル2エリア一覧
	public static final int INDEXMODE_LISTTWO=60;
	//レベル3エリア一覧
	public static final int INDEXMODE_LISTTHREE=70;
	//レベル4エリア一覧
	public static final int INDEXMODE_LISTFOUR=80;
	
	// モード選択
	public static int mode = INDEXMODE_AREA;
	// モード選択（レベル）
	public static int nmode ;
	// 絞込み
	protected static final int Filter = 40;
	protected static final int Sort = 50;
	
	
	/*** Global Object ***/
	private StringBuffer url;
	private TextView mTv_Title;
	private Button mBtn_Back;
	/**
	 * Rebuilt at the start of each Parsing call and handed to SmartSingleton.setTravelList when at
	 * least one item was read.
	 */
	private ArrayList<Itemable> mItems;
	/**
	 * Preferences read from "essence" in loadData; only its "url" entry is used, appended to the
	 * data-list URL.
	 */
	private HashMap<String, String> map;
	private HashMap<String, String> map_AppInfo;
	private ProgressDialog mProgressDialog;
	private boolean isNameSort = false;
	/**
	 * Degrees derived from the GeoPoint's E6 values, e.g. a latitude of 35681236 E6 gives 35681236
	 * / 1E6 = 35.681236.
	 */
	private double mDouLat;
	private double mDouLng;

	/*** UI ***/
	private AreaSeachAdapter mAreaAdapter;


	/**
	 * One ListView per flipper level; in INDEXMODE_LOCAL the level-one view also shows the name
	 * search results.
	 */
	private ListView mListViewOne;
	private ListView mListViewTwo;
	private ListView mListViewThree;
	private ListView mListViewFour;

	/**
	 * Items of the level one, two and three lists. mLevelArr gets a synthetic entry named by s1553
	 * at index 0 every time it is built; the level two and three lists get one only when they have
	 * more than one child, which is why onItemClick checks their sizes before treating position 0
	 * as that entry.
	 */
	private ArrayList<Itemable> mLevelArr;
	private ArrayList<Itemable> mLevelArr2;
	private ArrayList<Itemable> mLevelArr3;
	private ArrayList<Itemable> categoryItem;


	/**
	 * Row layout for area rows; the local-search rows built in onResultListner use
	 * RES_ID_ROW_LAYOUT_LOCAL instead.
	 */
	private static final int RES_ID_ROW_LAYOUT = R.layout.passportcardlocalsearch_item;
	private static final int RES_ID_ROW_LAYOUT_LOCAL = R.layout.local_item;

	/**
	 * Region numbers recorded as the user descends; onItemClick joins them after the fixed
	 * "41575:41576" prefix to form mStrCityCode.
	 */
	private String strParent_No;
	private String strLevelOneNo;
	private String strLevelTwoNo;
	private String strLevelThreeNo;
	private String strLevelFourNo;

	/**
	 * Progress dialog handed to RunAsyncTask for the area request; its text is s1305 followed by
	 * "...".
	 */
	ProgressDialog pd;
	
	private ArrayList<SalesFilterItem> list;
	private CateAdapter adapter;
	
	/**
	 * Flat list of every region in the last area response; setAreaSearch filters it by parent_no
	 * to build each level.
	 */
	private ArrayList<Itemable> mAreaItems;
	private boolean resultNetworkStatus = false;

	private ListView mAreaListView;
	/**
	 * Holds the four level lists as children 0 to 3.
	 */
	private ViewFlipper mAreaFlipper;

	private LocalSearchByNameAdapter mAdapter;
	private ArrayList<Itemable> mLocalItems;
	private String strFilter;
	private String strCityCode;

	private ArrayList<PromotionItem> mPromotionArr;

	private ArrayList<BenefitItem> mBenefitArr;
	
	private boolean isAreaTypeCheck = true;
	private boolean isCityTypeCheck = true;
	private String mStrKeyword;
	private String mStrCityCode;
	/**
	 * While true, the next tap handled at level one records the tapped item's number as
	 * strLevelTwoNo; it turns false after that and true again when a search starts or back returns
	 * to level one.
	 */
	private boolean isCheckParentNo = true;
	private boolean isCheckParentNo2 = true;
	/**
	 * True until the level-two list has been built for the current branch; back navigation to
	 * level one sets it true so the next choice builds a new list.
	 */
	private boolean isCheckLevelTwo = true;
	private boolean isCheckLevelThree = true;
	private boolean isCheckLevelFour = true;
	/**
	 * True while level one is on screen, so a tap on position 0 means the whole first level; set
	 * false once level two is built, so a later position-0 tap is handed on to the level-two
	 * handling instead.
	 */
	private boolean isTotalCheck = true;
	
	private boolean isCheckParentCityNo = true;
	private boolean isCheckParentCityNo2 = true;
	private boolean isCheckLevelTwoCity = true;
	private boolean isCheckLevelThreeCity = true;
	private boolean isCheckLevelFourCity = true;
	private boolean isTotalCityCheck = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {		
			// The three setup calls must stay in this order: setSearch reads smartSingleton and
			// pd, which initView and initControl assign.
			super.onCreate(savedInstanceState);

			setContentView(R.layout.passportcardnewlocal);

			initView();
			initControl();
			setSearch();

	}

	/**
	 * Sets up the back button and reads the caller ID that decides which top-level region
	 * onResultListner picks.
	 */
	public void initView() {
		
		//対応言語用
		smartSingleton = SmartSingleton.getInstance();
		
		mProgressDialog = new ProgressDialog(this);
		// Back Button
		mBtn_Back = (Button) findViewById(R.id.btn_back);
		mBtn_Back.setOnClickListener(this);

	
		// The activity must be started with an int extra "CALLER"; getExtras() returns null when
		// the intent carries no extras.
		nCaller = getIntent().getExtras().getInt("CALLER");

	}

	/**
	 * Creates the progress dialog, empty item lists and the level ListViews with their adapters
	 * and click listener.
	 */
	public void initControl() {

		// 一覧
		pd = new ProgressDialog(this);
		pd.setMessage(this.getText(R.string.s1305)+"...");
		
		mLocalItems = new ArrayList<Itemable>();
		mAreaItems = new ArrayList<Itemable>();
		mLevelArr = new ArrayList<Itemable>();
		mLevelArr2 = new ArrayList<Itemable>();
		mLevelArr3 = new ArrayList<Itemable>();

		mListViewOne = (ListView) findViewById(R.id.lv_levelone);
		mListViewTwo = (ListView) findViewById(R.id.lv_leveltwo);
		mListViewThree = (ListView) findViewById(R.id.lv_levelthree);
		mListViewFour = (ListView) findViewById(R.id.lv_levelfour);

		mAreaAdapter = new AreaSeachAdapter(PassportcardLocal.this, mAreaItems, RES_ID_ROW_LAYOUT);
		mListViewOne.setAdapter(mAreaAdapter);
		mListViewOne.setOnItemClickListener(this);
		mAreaAdapter = new AreaSeachAdapter(PassportcardLocal.this, mAreaItems, RES_ID_ROW_LAYOUT);
		mListViewTwo.setAdapter(mAreaAdapter);
		mListViewTwo.setOnItemClickListener(this);
		mAreaAdapter = new AreaSeachAdapter(PassportcardLocal.this, mAreaItems, RES_ID_ROW_LAYOUT);
		mListViewThree.setAdapter(mAreaAdapter);
		mListViewThree.setOnItemClickListener(this);
		mAreaAdapter = new AreaSeachAdapter(PassportcardLocal.this, mAreaItems, RES_ID_ROW_LAYOUT);
		mListViewFour.setAdapter(mAreaAdapter);
		mListViewFour.setOnItemClickListener(this);

		// This call replaces the area adapter set on mListViewOne above, so list one starts out
		// bound to the empty mLocalItems list until onResultListner sets a new adapter.
		mAdapter = new LocalSearchByNameAdapter(PassportcardLocal.this, mLocalItems, RES_ID_ROW_LAYOUT);
		mListViewOne.setAdapter(mAdapter);
		mListViewOne.setOnItemClickListener(this);

		mAreaFlipper = (ViewFlipper) findViewById(R.id.localsearch_viewFlipper);



	}

	//エリア一覧を取得
	protected void setSearch() {
		
		
		
	    // Requests the region tree in the user's language; the code_no value is the same parent
	    // number that the default branch of onResultListner filters on.
	    String params_lang = "&lang=" + smartSingleton.getLanguage(PassportcardLocal.this);
		
		StringBuffer url = new StringBuffer();
		url.append(smartSingleton.strRegionCodeUrl + params_lang+"&url_no="+smartSingleton.getUrlNo() + "&" + "code_no=41575");

		// The response returns to this activity's onResultListner; a local buffer is used, so the
		// url field that loadData fills is not touched.
		RunAsyncTask ras = new RunAsyncTask(url.toString(), PassportcardLocal.this, pd, false, null);
		ras.setOnResultListener(this);
		ras.execute();
	}
	
	

	public void changeAreaView(int anViewID) {
		// Shows the level list at the given flipper child index, for example 0 for level one.
		mAreaFlipper.setDisplayedChild(anViewID);
	}

	/**
	 * 施設一覧（現在地からの距離順）
	 * 
	 * @param nCaller
	 * @param type
	 */
	public void loadData( final int nCaller, final int type) {
		// Reads the data-list path from preferences, then builds the base query; location and sort
		// are added only after a position is known.
		map = MapPreference.getPreference(this, "essence");
		
		
	    // 対応言語の読み
		String params_lang = "&lang=" + smartSingleton.getLanguage(PassportcardLocal.this);
		
		url = new StringBuffer();
		url.append(smartSingleton.datalist_v2Url+ map.get("url") + params_lang);
		url.append("&target=relation&target_no=&");

		
		  
		  // The list request is sent from inside the location callback, so it is not made until a
		  // GeoPoint arrives.
		  CurrentDistanceUtil cdu = new CurrentDistanceUtil();
		  CurrentDistanceUtil.GetCurrentAync ga = cdu.new
		  GetCurrentAync(PassportcardLocal.this); ga.setAction(new
		  SetCurrentGeoPoint() {
		  
		  // Converts the E6 integer coordinates to degrees before appending them to the query.
		  @Override public void setActionGeoPoint(GeoPoint geoPoint) { mDouLat =
		  geoPoint.getLatitudeE6() / 1E6; mDouLng = geoPoint.getLongitudeE6() /
		  1E6;
		  
		  url.append("&lat="+mDouLat+"&lng="+mDouLng+"&sort=distance");
		  
		  RunAsyncTask task = new RunAsyncTask(url.toString(),
		  PassportcardLocal.this, mProgressDialog, false, null);
		  task.execute();
		  
		  // The response goes to Parsing with the nCaller and type passed to loadData; type 0 also
		  // opens the map.
		  task.setOnResultListener(new SetResult() {
			public void onResultListner(String result) {
				
				
				Parsing(result, nCaller, type);
				}
		});
		
		  }
		  
		  }); ga.execute();
		 

		
	}

	/**
	 * Turns a data-list response into TravelItems with their promotions and benefits, stores them
	 * in SmartSingleton, and for type 0 starts the map in many-item mode.
	 */
	public void Parsing(String result, int nCaller, int type) {

		try {
			// Any exception below goes to the catch, which only prints it; a failure partway
			// leaves the singleton's travel list as it was and opens no map.
			mItems = new ArrayList<Itemable>();
			JSONObject json = new JSONObject(result);

			// optJSONObject returns null when "meta" is absent, and the optInt call on it then
			// throws into the catch below.
			JSONObject jsonmeta = json.optJSONObject("meta");

			int total = jsonmeta.optInt("total");

			int total_pages = jsonmeta.optInt("total_page");

			String strPage = jsonmeta.optString("page");

			int per_page = jsonmeta.optInt("per_page");

			FavoriteUtil mFavoriteUtil = new FavoriteUtil();

			JSONArray arrItems = json.optJSONArray("list");

			// A missing or empty "list" stores nothing and opens nothing.
			if (null != arrItems && arrItems.length() > 0) {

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
					
					// map_icon defaults to "1" when absent, while the other fields default to an
					// empty string; reservation_system_code and checkin use optString's own empty
					// default.
					String map_icon = objItem.optString("map_icon", "1");
					String spot_icon = objItem.optString("spot_icon", "");
					String reservation_code = objItem.optString("reservation_system_code");				
					String reservation_people_default = objItem.optString("reservation_people_default","");
					
					String reservation_yn = objItem.optString("reservation_yn","");
					String ryokan_type = objItem.optString("ryokan_type","");
					
					String checkin = objItem.optString("checkin");
					String checkout = objItem.optString("checkout","");
					String fee = objItem.optString("fee","");
					
					String room_total = objItem.optString("room_total","");
					String max_capacity = objItem.optString("max_capacity","");
					
					String icons = objItem.optString("icons", "");
					
					//プロモーション情報
					JSONArray jsonPromotion =  objItem.optJSONArray("promotion");
					// Both lists are recreated for every item, so each TravelItem gets its own
					// promotion list.
					mPromotionArr = new ArrayList<PromotionItem>();
					mBenefitArr = new ArrayList<BenefitItem>();
					
					// If an item has no "promotion" array, optJSONArray returns null, and an
					// empty array is used in its place.
					if(jsonPromotion == null) jsonPromotion = new JSONArray();
					if(jsonPromotion.length() > 0) {					
						for(int j = 0;j<jsonPromotion.length();j++) {
							JSONObject jsonArr = jsonPromotion.getJSONObject(j);
							// A fresh benefit list per promotion, so each PromotionItem keeps only
							// its own benefits.
							mBenefitArr = new ArrayList<BenefitItem>();
							
							String promotionIcon = jsonArr.optString("icon");
							JSONArray jsonbenefit =  jsonArr.optJSONArray("benefit");
							if(jsonbenefit == null) jsonbenefit = new JSONArray();
							
							for(int k=0; k<jsonbenefit.length();k++) {
								
								JSONObject benefit = jsonbenefit.getJSONObject(k);
								// getString throws JSONException when "value" or "type" is
								// missing, which ends the whole parse through the outer catch.
								String value = benefit.getString("value");
								String type1 = benefit.getString("type");
								BenefitItem benefitItem = new BenefitItem(value,type1);
								mBenefitArr.add(benefitItem);
							}
							
							String promotioncategory = jsonArr.optString("category");
							
							PromotionItem promotionItem = new PromotionItem(promotionIcon,mBenefitArr,promotioncategory);
							mPromotionArr.add(promotionItem);
						}
					}
					
					
					// The response-wide total and page are passed first, so every item carries the
					// same two values.
					Itemable item = new TravelItem(String.valueOf(total),strPage, data_name, data_no, name,
							name_lang, img, phone, city,
							city_lg_no, city_md_no, city_sm_no, city_de_no,
							category, category_lg_no, category_md_no,
							category_sm_no, distance, url_market, url_appstore,
							lat, lng, zoom, map_icon, spot_icon,
							reservation_code,reservation_yn,ryokan_type,checkin,checkout,fee,room_total,max_capacity,icons,reservation_people_default,"",mPromotionArr);				
					
					mItems.add(item);
				}
				
				SmartSingleton smrtSgl = SmartSingleton.getInstance();
				// Stored before the map starts; the MapIntent is flagged with setTravelList(true).
				smrtSgl.setTravelList(mItems);

				// Any type other than 0 only stores the list.
				if (type == 0) {
					
					MapIntent mapIntent = new MapIntent();
					mapIntent.setMode(MapMode.manyItem);
					mapIntent.setTravelList(true);
					mapIntent.setnCaller(nCaller);
					startActivity(mapIntent.MapIntent(this));
					overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		 
	}
	
	
	public void onClickHandler(View v) {
		switch (v.getId()) {
		
		//CheckBox カテゴリ
		case R.id.cb_cate:
			// The checkbox tag holds the row index as text; it is parsed to find the matching
			// SalesFilterItem.
			if(((CheckBox)v).isChecked()) {
				list.get(Integer.parseInt(v.getTag().toString())).setCheckd(true);
			}else {
				list.get(Integer.parseInt(v.getTag().toString())).setCheckd(false);
			}
			
			break;
			
		case R.id.cb_box_km:
			// Only acts in INDEXMODE_LOCAL; the tag is the tapped row's Integer index, and the
			// loop makes selection single, e.g. tag 2 of 4 rows checks item 2, unchecks items 0, 1
			// and 3, and copies item 2's number into mStrCityCode.
			int value = (Integer) v.getTag();
			if (mode == INDEXMODE_LOCAL) {

				for (int i = 0; i < mLocalItems.size(); i++) {

					if (i == value) {
						((LocalSearchItem) mLocalItems.get(i)).setCheck(true);
						((CompoundButton) v).setChecked(true);
						mStrCityCode = ((LocalSearchItem) mLocalItems.get(i)).getNo();
					} else {
						((LocalSearchItem) mLocalItems.get(i)).setCheck(false);
						((CompoundButton) v).setChecked(false);
					}
				}
				((CompoundButton) v).setChecked(true);
				// Redraws the rows so the other checkboxes show their cleared state.
				mAdapter.notifyDataSetChanged();
			}
			
			break;

		
		}

	}

	/**
	 * Handles the setSearch response: in INDEXMODE_LOCAL it fills the name list, otherwise it
	 * rebuilds mAreaItems and the level-one list and points list one at it.
	 */
	public void onResultListner(String result) {
		try {
			
			
			// Local mode expects an object with "meta" and "list"; getJSONObject and getJSONArray
			// throw JSONException when either is missing.
			if (mode == INDEXMODE_LOCAL) {
				JSONObject obj= new JSONObject(result);
				JSONObject jsonobj = obj.getJSONObject("meta");
				
				String total = jsonobj.optString("total");
				
				JSONArray jsonArr = obj.getJSONArray("list");
				
				// Level one is shown before the rows are added, and a new adapter with the local
				// row layout replaces list one's current adapter after the loop.
				changeAreaView(0);
				for(int i=0;i<jsonArr.length();i++) {

					JSONObject jsonitem = jsonArr.getJSONObject(i);
					String level = jsonitem.optString("level");
					String no = jsonitem.optString("no");
					String name =jsonitem.optString("name");
					
					
					LocalSearchItem localSearchItem = new LocalSearchItem(total,level,no,name,false);
					
					mLocalItems.add(localSearchItem);
	
				}
				
	
				
				mAdapter = new LocalSearchByNameAdapter(this, mLocalItems, RES_ID_ROW_LAYOUT_LOCAL);
				mListViewOne.setAdapter(mAdapter);
				
			}else {	
				// Both branches clear, so each response replaces mAreaItems rather than adding to
				// it.
				if(mode == INDEXMODE_AREA) {
					if(mAreaItems.size() !=0) {
						mAreaItems.clear();
					}
				}else {
					if(mAreaItems.size() !=0) {
						mAreaItems.clear();
					}
				}

				// The area response is a bare JSON array of flat region records.
				JSONArray obj = new JSONArray(result);

				
				for (int i = 0; i < obj.length(); i++) {
					JSONObject jsonObject = obj.getJSONObject(i);
									
					String level = jsonObject.optString("level");
					String parent_no = jsonObject.optString("parent_no");
					String no = jsonObject.optString("no");
					String name = jsonObject.optString("name");
					String total = jsonObject.optString("total");
					
					AreaCityItem areaCityItem = new AreaCityItem(level, parent_no, no, name, total, false);
					
					mAreaItems.add(areaCityItem);
					
					// These steps run inside the per-element loop, so categoryItem and the
					// level-one list are rebuilt after each element is added; the state left after
					// the last element covers the whole response.
					categoryItem = new ArrayList<Itemable>();
					
					changeAreaView(0);
					if (mode == INDEXMODE_AREA) {
												
						for (int j = 0; j < mAreaItems.size(); j++) {
							AreaCityItem areaCityItem2 = (AreaCityItem) mAreaItems.get(j);
							

							
							
							//施設名からの検索 
							if(nCaller == SmartSingleton.INDEX_CALLER_LOCALSEARCHBYNAME) {
								
	/****************** エリア ****************/
								if ("41463".equals(areaCityItem2.getParent_no())) {						
									// Copies the item with its checked state false into
									// categoryItem when its parent is this caller's fixed top
									// number.
									AreaCityItem item2 = new AreaCityItem(areaCityItem2.getLevel(), areaCityItem2.getParent_no(), areaCityItem2.getNo(), areaCityItem2.getName(), areaCityItem2.getTotal(), false);
									categoryItem.add(item2);							
								}
								// The collected item whose number matches the fixed first-level
								// literal becomes level one: its children, headed by a synthetic
								// entry named by s1553 that carries the parent's numbers and an
								// empty total.
								for (int k = 0; k < categoryItem.size(); k++) {

									strParent_No = ((AreaCityItem) categoryItem.get(k)).getParent_no();								
									strLevelOneNo = ((AreaCityItem) categoryItem.get(k)).getNo();
									
									if ("41464".equals(strLevelOneNo)) {									
										
										AreaCityItem cityitem = new AreaCityItem("", strParent_No, strLevelOneNo, String.valueOf(this.getString(R.string.s1553)), "", false);
										if (mLevelArr.size() !=0) {
											mLevelArr.clear();
										}
										// setAreaSearch also assigns mLevelArr itself; the
										// synthetic entry is then inserted at index 0.
										mLevelArr = setAreaSearch(strLevelOneNo);
										mLevelArr.add(0,cityitem);
										
										// Kept in the singleton so onItemClick can look up the
										// tapped position's number.
										smartSingleton.setLevelOneList(mLevelArr);									

	
									}
									
								}
								
								
								/*************** デパート ***************/
								
							}else if(nCaller == SmartSingleton.INDEX_CALLER_SALESTORE){

								// The sales-store caller follows the same steps with its own pair
								// of literals.
								if ("41555".equals(areaCityItem2.getParent_no())) {						
									AreaCityItem item2 = new AreaCityItem(areaCityItem2.getLevel(), areaCityItem2.getParent_no(), areaCityItem2.getNo(), areaCityItem2.getName(), areaCityItem2.getTotal(), false);
									categoryItem.add(item2);							
								}
								for (int k = 0; k < categoryItem.size(); k++) {

									strParent_No = ((AreaCityItem) categoryItem.get(k)).getParent_no();								
									strLevelOneNo = ((AreaCityItem) categoryItem.get(k)).getNo();
									
									if ("41556".equals(strLevelOneNo)) {									
										
										AreaCityItem cityitem = new AreaCityItem("", strParent_No, strLevelOneNo, String.valueOf(this.getString(R.string.s1553)), "", false);
										if (mLevelArr.size() !=0) {
											mLevelArr.clear();
										}
										mLevelArr = setAreaSearch(strLevelOneNo);
										mLevelArr.add(0,cityitem);
										
										smartSingleton.setLevelOneList(mLevelArr);									

	
									}
									
								}
								
							}else{
								
								/********** IDJ ****************/
								
								if ("41575".equals(areaCityItem2.getParent_no())) {						
									// The default caller filters on the number that setSearch
									// requested.
									AreaCityItem item2 = new AreaCityItem(areaCityItem2.getLevel(), areaCityItem2.getParent_no(), areaCityItem2.getNo(), areaCityItem2.getName(), areaCityItem2.getTotal(), false);
									categoryItem.add(item2);							
								}
								for (int k = 0; k < categoryItem.size(); k++) {

									strParent_No = ((AreaCityItem) categoryItem.get(k)).getParent_no();								
									strLevelOneNo = ((AreaCityItem) categoryItem.get(k)).getNo();
									
									if ("41576".equals(strLevelOneNo)) {									
										
										AreaCityItem cityitem = new AreaCityItem("", strParent_No, strLevelOneNo, String.valueOf(this.getString(R.string.s1553)), "", false);
										if (mLevelArr.size() !=0) {
											mLevelArr.clear();
										}
										mLevelArr = setAreaSearch(strLevelOneNo);
										mLevelArr.add(0,cityitem);
										
										smartSingleton.setLevelOneList(mLevelArr);									

	
									}
									
								}
									
								
							}
						}							
					}else {
						
						// Outside area mode, level "1" records are collected instead of children
						// of a fixed parent.
						for (int j = 0; j < mAreaItems.size(); j++) {
							AreaCityItem areaCityItem2 = (AreaCityItem) mAreaItems.get(j);
							
							if ("1".equals(areaCityItem2.getLevel())) {						
								AreaCityItem item2 = new AreaCityItem(areaCityItem2.getLevel(), areaCityItem2.getParent_no(), areaCityItem2.getNo(), areaCityItem2.getName(), areaCityItem2.getTotal(), false);
								categoryItem.add(item2);							
							}
								
						}
						
						
						for (int k = 0; k < categoryItem.size(); k++) {

							strParent_No = ((AreaCityItem) categoryItem.get(k)).getParent_no();								
							strLevelOneNo = ((AreaCityItem) categoryItem.get(k)).getNo();
							
								// Built the same way as in area mode, but stored with
								// setLevelOneCityList.
								if ("2412".equals(strLevelOneNo)) {									
									
									AreaCityItem cityitem = new AreaCityItem("", strParent_No, strLevelOneNo, String.valueOf(this.getString(R.string.s1553)), "", false);							
									
									if (mLevelArr.size() !=0) {
										mLevelArr.clear();
									}
										
									mLevelArr = setAreaSearch(strLevelOneNo);
										mLevelArr.add(0,cityitem);
										
										smartSingleton.setLevelOneCityList(mLevelArr);	
				
								}
								
						}			
	
					}						
				}
				
				
				// From here a tap is read as a choice in the level-one list.
				nmode = INDEXMODE_LISTTWO;
				
				// List one now shows mLevelArr; if no record matched, mLevelArr keeps its earlier
				// contents, which start out as an empty list.
				mAreaAdapter = new AreaSeachAdapter(PassportcardLocal.this, mLevelArr, RES_ID_ROW_LAYOUT);
				mListViewOne.setAdapter(mAreaAdapter);
				mAreaAdapter.notifyDataSetChanged();
				mListViewOne.setAnimation(AnimationUtils.loadAnimation(PassportcardLocal.this, R.anim.drop_down));

			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns unchecked copies of every region in mAreaItems whose parent_no equals the argument,
	 * e.g. parent "7" with records (7,a), (3,b), (7,c) gives [a, c]. It also assigns the result to
	 * mLevelArr, so every call replaces that field, including calls that only test the size.
	 */
	public ArrayList<Itemable> setAreaSearch(String parent_no) {

		
		mLevelArr = new ArrayList<Itemable>();
		for (int i = 0; i < mAreaItems.size(); i++) {
			
			AreaCityItem areaCityItem = (AreaCityItem) mAreaItems.get(i);
			
			if(parent_no.equals(areaCityItem.getParent_no())) {

				AreaCityItem item2 = new AreaCityItem(areaCityItem.getLevel(), areaCityItem.getParent_no(), areaCityItem.getNo(), areaCityItem.getName(), areaCityItem.getTotal(), false);
				mLevelArr.add(item2);
				
			}
			
		}

		return mLevelArr;

	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	
	/**
	 * Only acts in area mode. A single tap can pass through the level-one block, which may just
	 * switch nmode to INDEXMODE_LISTTHREE, and then through the level-two block in the same call.
	 */
	public void onItemClick(AdapterView<?> arg0, View v, final int position, long id) {
		//エリア
		if(mode == INDEXMODE_AREA) {			
			//レベル３
			if(arg0 == mListViewThree) {
				// Taps on the level-three list are final and always start the search.
				strLevelFourNo = ((AreaCityItem) mLevelArr3.get(position)).getNo();
				mStrCityCode = "41575:41576:"+strLevelTwoNo+":"+strLevelThreeNo;
				// Position 0 is the synthetic entry only when the list has more than one item,
				// e.g. with three items position 0 sends "41575:41576:A:B" and position 2 sends
				// "41575:41576:A:B:C"; a single real item is always appended.
				if(position != 0 || mLevelArr3.size() == 1) {
					mStrCityCode = mStrCityCode+":"+strLevelFourNo;
				}
				Intent intent = new Intent(this, CustomSeachList.class);
				intent.putExtra("CALLER", nCaller);
				intent.putExtra("LIST_TYPE", 1);
				intent.putExtra("REGION_CODE",mStrCityCode);
				startActivity(intent);
				overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
				return;
			}
			//レベル１
			if(nmode == INDEXMODE_LISTTWO) {
				// The number is recorded once per descent; later passes through this block keep
				// it.
				if(isCheckParentNo) {
					strLevelTwoNo = ((AreaCityItem) smartSingleton.getLevelOneList().get(position)).getNo();
					isCheckParentNo = false;
				}
				// While isTotalCheck is true, position 0 is the synthetic entry for the whole
				// first level; otherwise the tap came from the level-two list and is passed on by
				// switching nmode.
				if(position == 0) {
					if(isTotalCheck) {
						mStrCityCode = "41575:41576";
						Intent intent = new Intent(this,CustomSeachList.class);
						intent.putExtra("CALLER", nCaller);
						intent.putExtra("LIST_TYPE",1);
		    			intent.putExtra("REGION_CODE",mStrCityCode);
						startActivity(intent);
						overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
						isCheckParentNo = true;
						
					}else {
						nmode = INDEXMODE_LISTTHREE;
						isTotalCheck = true;
					}
					
				}else {
					
					// A region with children opens the next level; one without children starts the
					// search at once.
					if(setAreaSearch(strLevelTwoNo).size() !=0) {
						if(isCheckLevelTwo) {
							AreaCityItem item = new AreaCityItem("", strLevelOneNo, strLevelTwoNo, String.valueOf(this.getString(R.string.s1553)), "", false);

							mLevelArr2 = setAreaSearch(strLevelTwoNo);
							// The synthetic entry is added only when there is more than one child,
							// which the level-two block checks through mLevelArr2.size().
							if(mLevelArr2.size() > 1) {
								mLevelArr2.add(0,item);
							}
							smartSingleton.setLevelTwoList(mLevelArr2);	
							
														
							// Level two is child 1 of the flipper.
							changeAreaView(1);
							
							mAreaAdapter = new AreaSeachAdapter(PassportcardLocal.this, mLevelArr2, RES_ID_ROW_LAYOUT);
							mListViewTwo.setAdapter(mAreaAdapter);
							mListViewTwo.setAnimation(AnimationUtils.loadAnimation(PassportcardLocal.this, R.anim.drop_down));

							// nmode stays INDEXMODE_LISTTWO here, so the next tap on level two
							// first passes through the level-one block, which only switches nmode.
							isCheckLevelTwo = false;
							isTotalCheck = false;
							
						} else {
							nmode = INDEXMODE_LISTTHREE;
						}
						
					}else {
						
						// No children: the level-one choice itself is the region code.
						mStrCityCode = "41575:41576:"+strLevelTwoNo;
						Intent intent = new Intent(this,CustomSeachList.class);
						intent.putExtra("CALLER", nCaller);
						intent.putExtra("LIST_TYPE",1);
		    			intent.putExtra("REGION_CODE",mStrCityCode);
						startActivity(intent);
						overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
						isCheckParentNo = true;
						// 60 is the value of INDEXMODE_LISTTWO, so the next tap is again read at
						// level one.
						nmode = 60;

					}					
				}
			}
			
			//レベル２
			if(nmode == INDEXMODE_LISTTHREE) {
				
				// Records the tapped level-two number once per descent from level one.
				if(isCheckParentNo2) {
					strLevelThreeNo = ((AreaCityItem) smartSingleton.getLevelTwoList().get(position)).getNo();
					isCheckParentNo2 = false;
				}
				
				// Position 0 sends only the level-one code when it is the synthetic entry, i.e.
				// when level two has more than one item.
				if(position == 0 && mLevelArr2.size() > 1) {
					mStrCityCode	 = "41575:41576:"+strLevelTwoNo;
					Intent intent = new Intent(this,CustomSeachList.class);
					intent.putExtra("CALLER", nCaller);
					intent.putExtra("LIST_TYPE",1);
	    			intent.putExtra("REGION_CODE",mStrCityCode);
					startActivity(intent);
					overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
					isCheckParentNo2 = true;
					nmode = INDEXMODE_LISTTHREE;
					
				}else {
										
					// Same rule as level one: children open level three at flipper child 2, none
					// starts the search.
					if(setAreaSearch(strLevelThreeNo).size() != 0) {
						if(isCheckLevelThree) {
							AreaCityItem item = new AreaCityItem("", strLevelTwoNo, strLevelThreeNo, String.valueOf(this.getString(R.string.s1553)), "", false);
							
							mLevelArr3 = setAreaSearch(strLevelThreeNo);
							
							if(mLevelArr3.size() > 1) {
								mLevelArr3.add(0,item);
							}
							
							smartSingleton.setLevelThreeList(mLevelArr3);	
														
							
							changeAreaView(2);
							mAreaAdapter = new AreaSeachAdapter(PassportcardLocal.this, mLevelArr3, RES_ID_ROW_LAYOUT);
							mListViewThree.setAdapter(mAreaAdapter);
							isCheckLevelThree = false;
							mListViewThree.setAnimation(AnimationUtils.loadAnimation(PassportcardLocal.this, R.anim.drop_down));

						}else {
							nmode = INDEXMODE_LISTTHREE;
						}
						
					}else {			
						
						// No children: the level-two choice ends the region code.
						mStrCityCode	= "41575:41576:"+strLevelTwoNo+":"+strLevelThreeNo;
						Intent intent = new Intent(this, CustomSeachList.class);
						intent.putExtra("CALLER", nCaller);
						intent.putExtra("LIST_TYPE", 1);
		    			intent.putExtra("REGION_CODE",mStrCityCode);
						startActivity(intent);
						overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
						
						nmode = INDEXMODE_LISTTHREE;
						isCheckParentNo2 = true;
						
					}
				}
			}
		}
	}
	
	
	/**
	 * Because mode is static, it is reset here so the next instance starts in area mode; the flags
	 * go back to their initial true values.
	 */
	protected void onDestroy() {
		super.onDestroy();
		changeAreaView(0);		
		mode = INDEXMODE_AREA;
		isAreaTypeCheck = true;
		isCityTypeCheck = true;
		isCityTypeCheck = true;
		isCheckLevelTwo = true;
		isCheckLevelThree = true;
		isCheckLevelFour = true;
		isCheckParentNo = true;
		
		
		isCheckParentCityNo  = true;
		isCheckLevelTwoCity = true;
		isCheckLevelThreeCity = true;
		isCheckLevelFourCity = true;
		
		
	}

	/**
	 * The back button steps back one flipper level and resets the flags of the level being left,
	 * so the next tap rebuilds it; at level one it finishes the activity.
	 */
	public void onClick(View v) {

		switch (v.getId()) {

		case R.id.btn_back:
			
			
			// The displayed child index tells which level is on screen.
			int nCurrentChildIndex = mAreaFlipper.getDisplayedChild();

	        if( nCurrentChildIndex == FLIPPER_AREAINDEX_LEVELFOURLIST ) {
	            changeAreaView(FLIPPER_AREAINDEX_LEVELTHREELIST);
	            nmode = INDEXMODE_LISTFOUR;
	            isCheckLevelFour = true;
	        }
	        else if( nCurrentChildIndex == FLIPPER_AREAINDEX_LEVELTHREELIST ) {
	        	changeAreaView(FLIPPER_AREAINDEX_LEVELTWOLIST);
	        	nmode = INDEXMODE_LISTTHREE;
	        	isCheckLevelThree = true;
	        	isCheckParentNo2 = true;
	        }
	        else if( nCurrentChildIndex == FLIPPER_AREAINDEX_LEVELTWOLIST ) {
	        	nmode = INDEXMODE_LISTTWO;
	        	isCheckParentNo2 = true;
	        	isCheckLevelTwo = true;
	        	isCheckParentNo = true;
	        	isTotalCheck = true;
	        	changeAreaView(FLIPPER_AREAINDEX_LEVELONELIST);
	        }
	        else{
	        	finish();		        	
	        }

			break;

		}

	}
	
	/**
	 * Mirrors the back button; super is not called, so the system back key only closes the
	 * activity through finish() at level one.
	 */
	public void onBackPressed() {

		int nCurrentChildIndex = mAreaFlipper.getDisplayedChild();

        if( nCurrentChildIndex == FLIPPER_AREAINDEX_LEVELFOURLIST ) {
            changeAreaView(FLIPPER_AREAINDEX_LEVELTHREELIST);
            nmode = INDEXMODE_LISTFOUR;
            isCheckLevelFour = true;
        }
        else if( nCurrentChildIndex == FLIPPER_AREAINDEX_LEVELTHREELIST ) {
        	changeAreaView(FLIPPER_AREAINDEX_LEVELTWOLIST);
        	nmode = INDEXMODE_LISTTHREE;
        	isCheckLevelThree = true;
        	isCheckParentNo2 = true;
        }
        else if( nCurrentChildIndex == FLIPPER_AREAINDEX_LEVELTWOLIST ) {
        	nmode = INDEXMODE_LISTTWO;
        	isCheckParentNo2 = true;
        	isCheckLevelTwo = true;
        	isCheckParentNo = true;
        	isTotalCheck = true;
        	changeAreaView(FLIPPER_AREAINDEX_LEVELONELIST);
        }
        else{
        	finish();		        	
        }
		
	}
	

}
