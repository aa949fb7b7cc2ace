/*
 * Shows a chooser screen for browsing places, then either opens a full list, fetches results
 * sorted by distance for a map, or drills down through region or city levels. The radio buttons
 * set the static nDialogMode and mode, and the Done button acts on them: it starts BeachPlaceList,
 * calls loadData, or flips to the area lists and requests the region tree. Area and city responses
 * arrive in onResultListner, which fills the flat mAreaItems list and builds the first level.
 * onItemClick then walks down the levels by filtering mAreaItems by parent number through
 * setAreaSearch(String), keeps each level in SmartSingleton, and at a leaf or an index-0 row
 * starts CustomSeachList with colon-joined codes. The static nmode and many boolean flags record
 * the current level and which selection to capture; the back button and onDestroy reset them.
 */
package com.seldafen.SmartBrand.donquijote.search;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.seldafen.SmartBrand.donquijote.BeachPlaceList;
import com.seldafen.SmartBrand.donquijote.R;
import com.seldafen.SmartBrand.donquijote.common.Itemable;
import com.seldafen.SmartBrand.donquijote.map.util.DetaObject;
import com.seldafen.SmartBrand.donquijote.map.util.FavoriteUtil;
import com.seldafen.SmartBrand.donquijote.map.util.MapIntent;
import com.seldafen.SmartBrand.donquijote.map.util.MapMode;
import com.seldafen.SmartBrand.donquijote.map.util.MapPreference;
import com.seldafen.SmartBrand.donquijote.result.ResultPoiCategoryROW;
import com.seldafen.SmartBrand.donquijote.salestore.CateAdapter;
import com.seldafen.SmartBrand.donquijote.salestore.SalesFilterItem;
import com.seldafen.SmartBrand.donquijote.search.adapter.AreaSeachAdapter;
import com.seldafen.SmartBrand.donquijote.search.adapter.LocalSearchByNameAdapter;
import com.seldafen.SmartBrand.donquijote.search.adapter.item.AreaCityItem;
import com.seldafen.SmartBrand.donquijote.search.adapter.item.BenefitItem;
import com.seldafen.SmartBrand.donquijote.search.adapter.item.LocalSearchItem;
import com.seldafen.SmartBrand.donquijote.search.adapter.item.PromotionItem;
import com.seldafen.SmartBrand.donquijote.travelspots.TravelSpotsItemList;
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
 * One instance handles its buttons, radio buttons, list rows and server results, and dispatches
 * each one by view id and by the nDialogMode, mode and nmode fields.
 */
public class LocalSearchByNameOld extends Activity implements View.OnClickListener,  AdapterView.OnItemClickListener,SetResult{
	private final String ClassName = LocalSearchByNameOld.class.getSimpleName();
	//임의 값
	public static final int INDEXMODE_ALL = 0;
	/**
	 * onClick stores 0 to 2 in nDialogMode, 20 and 30 in mode to choose region or city browsing,
	 * and 50 to 80 in nmode as the level marker that onItemClick tests; INDEXMODE_LOCAL is
	 * compared against both nDialogMode and mode.
	 */
	public static final int INDEXMODE_TRAVELMAP = 1;
	public static final int INDEXMODE_LOCALAREA = 2;
	public static final int INDEXMODE_AREA = 20;
	public static final int INDEXMODE_CITY = 30;
	public static final int INDEXMODE_LOCAL = 40;
	public static final int INDEXMODE_LISTONE = 50;
	public static final int INDEXMODE_LISTTWO = 60;
	public static final int INDEXMODE_LISTTHREE = 70;
	public static final int INDEXMODE_LISTFOUR = 80;
	/**
	 * Static, so every instance shares it. onResultListner sets it to INDEXMODE_LISTTWO once the
	 * first level list is built, and onItemClick and the back button move it between levels.
	 */
	public static int nmode;
	/**
	 * Starts as region browsing; the city radio button switches it, and onDestroy puts it back to
	 * INDEXMODE_AREA.
	 */
	public static int mode =INDEXMODE_AREA;
	
	/**
	 * Request code that onActivityResult matches to read the speech recognizer's phrases.
	 */
	private static final int REQUEST_CALL_VOICE = 10;

	/**
	 * Child positions passed to mFlipper.setDisplayedChild; they must follow the child order of
	 * vf_dialog in the layout.
	 */
	private static final int FLIPPER_INDEX_DIALOG = 0;
	private static final int FLIPPER_INDEX_AREA = 1;
	private static final int FLIPPER_INDEX_CATEGORY = 2;
	private static final int FLIPPER_INDEX_BLANKLIST = 3;
	
	/**
	 * Child positions for mAreaFlipper, one per level list view, from the first level down to the
	 * fourth.
	 */
	private static final int FLIPPER_AREAINDEX_LEVELONELIST = 0;
	private static final int FLIPPER_AREAINDEX_LEVELTWOLIST = 1;
	private static final int FLIPPER_AREAINDEX_LEVELTHREELIST = 2;
	private static final int FLIPPER_AREAINDEX_LEVELFOURLIST = 3;
	protected static final int Sort = 50;
	protected static final int Filter = 40;

	/**
	 * Row layout for the area adapters and for the local adapter in initControl; onResultListner
	 * swaps in RES_ID_ROW_LAYOUT_LOCAL when it rebuilds the local list.
	 */
	private static final int RES_ID_ROW_LAYOUT = R.layout.localsearch_item;
	private static final int RES_ID_ROW_LAYOUT_LOCAL = R.layout.local_item;
	
	
	//어댑터 설정
	private LocalSearchByNameAdapter mAdapter;
	/**
	 * Reassigned every time a level list gets a new adapter, so it refers to the adapter of the
	 * list set most recently.
	 */
	private AreaSeachAdapter mAreaAdapter;
	
	//보여주는 ListView
	private ViewFlipper mFlipper, mAreaFlipper;
	private	ListView mListViewOne,mListViewTwo,mListViewThree,mListViewFour;
	private ListView mAreaListView;

	//리스트 아이템들
	private ArrayList<Itemable> mItems;
	/**
	 * Holds LocalSearchItem rows; onClickHandler casts its entries to LocalSearchItem, so nothing
	 * else may be put in it.
	 */
	private ArrayList<Itemable> mLocalItems;
	/**
	 * Flat list of every region or city node from the latest area response. Each level list is a
	 * filtered copy of it, keyed by parent number.
	 */
	private ArrayList<Itemable> mAreaItems;
	/**
	 * Current first-level list: the children of a fixed level-one node, with an extra row at index
	 * 0 that carries that node's own number.
	 */
	private ArrayList<Itemable> mLevelArr;
	private ArrayList<Itemable> mLevelArr2;
	private ArrayList<Itemable> mLevelArr3;
	/**
	 * First-level candidates collected from mAreaItems: in region mode, nodes under the caller's
	 * root code; in city mode, nodes with level "1".
	 */
	private ArrayList<Itemable> categoryItem;
	private ArrayList<PromotionItem> mPromotionArr;
	private ArrayList<BenefitItem> mBenefitArr;
	/**
	 * A field rather than a local because loadData's location callback appends lat, lng and sort
	 * to it after the location arrives.
	 */
	private StringBuffer url;
	/**
	 * Preference maps from MapPreference; the "url" entry of the essence map is put into each
	 * request URL built here.
	 */
	private HashMap<String, String>map_AppInfo,map;
	private boolean isNameSort = false;
	private boolean resultNetworkStatus = false;
	private RadioButton mRb_CompleteList,mRb_TravelMap,mRb_CurrentLocation,mRb_Local,mRb_Category;
	private RadioGroup mRg;
	private RadioButton mRg_Area,mRg_City;
	/**
	 * Taken from the CALLER extra and compared with the SmartSingleton.INDEX_CALLER_* values to
	 * pick server root codes, targets and result handling.
	 */
	private int nCaller;
	/**
	 * Current position in degrees, converted in loadData from the GeoPoint's microdegrees.
	 */
	private double mDouLat, mDouLng;
	private String strFilter;
	private ImageView mIv_Search;
	private Button mBtn_Search,mBtn_Cancel;
	private EditText mEt_Search;
	/**
	 * mStrCityCode is the colon-joined code sent to CustomSeachList as REGION_CODE or CITY_CODE.
	 * onClickHandler also sets it to the number of the checked local row.
	 */
	private String mStrKeyword,mStrCityCode;
	/**
	 * Numbers of the node chosen at each level; onItemClick joins them with ':' into mStrCityCode.
	 */
	private String strParent_No,strLevelOneNo,strLevelTwoNo,strLevelThreeNo,strLevelFourNo;
	private TextView mTv_Title;
	private Button cancelBtn,backBtn,doneBtn;
	private ImageButton mImgBtn_VoiceSearch;
	SmartSingleton smartSingleton;
	private ProgressDialog mProgressDialog;
	/**
	 * Static, so it keeps its value across instances until onDestroy sets it back to
	 * INDEXMODE_ALL; the Done button reads it to choose its action.
	 */
	public static int nDialogMode = 0; // 창모드
	private final static int SORT_DIALOG = 101;
	/**
	 * Category filter rows built by getCategoryList. getCategory, isNone, setListView and
	 * onClickHandler read it, so it must be built first.
	 */
	private ArrayList<SalesFilterItem> list;
	private CateAdapter adapter;
	/**
	 * While true, Done requests the region tree and then clears it, so pressing Done again does
	 * not refetch. The area radio button sets it true and requests at once.
	 */
	private boolean isAreaTypeCheck = true;
	private boolean isCityTypeCheck = true;
	private boolean isLocalSearchCehck = true;
	private boolean isCategoryCheck = true;
	
	/**
	 * While true, the next level-two click in region mode records the clicked row's number. It is
	 * cleared after recording and set true again when a search starts or back is pressed.
	 */
	private boolean isCheckParentNo = true;
	private boolean isCheckParentNo2 = true;
	
	/**
	 * While true, a click that opens the next level builds and shows that level's list; the flag
	 * is then cleared until back or a radio button resets it.
	 */
	private boolean isCheckLevelTwo = true;
	private boolean isCheckLevelThree = true;
	private boolean isCheckLevelFour = true;
	/**
	 * While true, tapping the index-0 row on the first region level opens the search for the whole
	 * level-one node.
	 */
	private boolean isTotalCheck = true;
	
	/**
	 * City-mode counterparts of the region flags above, with the same set, clear and reset
	 * pattern.
	 */
	private boolean isCheckParentCityNo = true;
	private boolean isCheckParentCityNo2 = true;
	
	private boolean isCheckLevelTwoCity = true;
	private boolean isCheckLevelThreeCity = true;
	private boolean isCheckLevelFourCity = true;
	private boolean isTotalCityCheck = true;
	
	/**
	 * initView must run before initControl's lists are used, because it reads CALLER from the
	 * starting intent's extras; the activity therefore needs a CALLER extra.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.custom_dialog);

		initView();
		initControl();

	}

	/**
	 * Binds the buttons and radio buttons and routes their clicks to onClick, which tells them
	 * apart by view id.
	 */
	public void initView() {
		smartSingleton = SmartSingleton.getInstance();
		mProgressDialog = new ProgressDialog(this);

		// Every later choice of server code, target and result handling depends on this value.
		nCaller = getIntent().getExtras().getInt("CALLER");

		cancelBtn = (Button) findViewById(R.id.custom_dialog_cancel_btn);
		cancelBtn.setOnClickListener(this);

		doneBtn = (Button) findViewById(R.id.custom_dialog_done_btn);
		doneBtn.setOnClickListener(this);

		backBtn = (Button) findViewById(R.id.custom_dialog_back_btn);
		backBtn.setOnClickListener(this);
		
		mRg_Area = (RadioButton) findViewById(R.id.localsearch_main_area_rb);
		mRg_City = (RadioButton) findViewById(R.id.localsearch_main_city_rb);

		mRg = (RadioGroup) findViewById(R.id.search_by_filter_radioGroup1);
		mRb_CompleteList = (RadioButton) findViewById(R.id.custom_dialog_radio1);
		mRb_TravelMap = (RadioButton) findViewById(R.id.custom_dialog_radio2);
		mRb_CurrentLocation = (RadioButton) findViewById(R.id.custom_dialog_radio3);
		mRb_Local = (RadioButton) findViewById(R.id.custom_dialog_radio4);
		mRb_Category = (RadioButton) findViewById(R.id.custom_dialog_radio5);
		
		//카테고리와 현재위치 기능은 숨긴다
		mRb_Category.setVisibility(View.GONE);
		mRb_CurrentLocation.setVisibility(View.GONE);


		// The hidden category and current-location buttons still get this activity as their
		// listener.
		mRg_Area.setOnClickListener(this);
		mRg_City.setOnClickListener(this);
		mRb_CompleteList.setOnClickListener(this);
		mRb_TravelMap.setOnClickListener(this);
		mRb_CurrentLocation.setOnClickListener(this);
		mRb_Local.setOnClickListener(this);
		mRb_Category.setOnClickListener(this);
	}

	/** 각각의 컨트롤 셋팅 **/
	public void initControl() {
		// pd is declared at the end of the class; setLocalSearch and setAreaSearch(int) pass it to
		// RunAsyncTask.
		pd = new ProgressDialog(this);
		pd.setMessage(getText(R.string.s1305) + "...");
		mLocalItems = new ArrayList<Itemable>();
		mAreaItems = new ArrayList<Itemable>();
		mLevelArr = new ArrayList<Itemable>();
		mLevelArr2 = new ArrayList<Itemable>();
		mLevelArr3 = new ArrayList<Itemable>();

		mListViewOne = (ListView) findViewById(R.id.lv_levelone);
		mListViewTwo = (ListView) findViewById(R.id.lv_leveltwo);
		mListViewThree = (ListView) findViewById(R.id.lv_levelthree);
		mListViewFour = (ListView) findViewById(R.id.lv_levelfour);

		// Each level view gets its own AreaSeachAdapter over the same mAreaItems list, so all four
		// show that one list until onItemClick gives a level its own.
		mAreaAdapter = new AreaSeachAdapter(this, mAreaItems, RES_ID_ROW_LAYOUT);
		mListViewOne.setAdapter(mAreaAdapter);
		mListViewOne.setOnItemClickListener(this);

		mAreaAdapter = new AreaSeachAdapter(this, mAreaItems, RES_ID_ROW_LAYOUT);
		mListViewTwo.setAdapter(mAreaAdapter);
		mListViewTwo.setOnItemClickListener(this);

		mAreaAdapter = new AreaSeachAdapter(this, mAreaItems, RES_ID_ROW_LAYOUT);
		mListViewThree.setAdapter(mAreaAdapter);
		mListViewThree.setOnItemClickListener(this);

		mAreaAdapter = new AreaSeachAdapter(this, mAreaItems, RES_ID_ROW_LAYOUT);
		mListViewFour.setAdapter(mAreaAdapter);
		mListViewFour.setOnItemClickListener(this);
		//list view에 모두을 넣어준다.


		mAdapter = new LocalSearchByNameAdapter(this, mLocalItems, RES_ID_ROW_LAYOUT);
		// This replaces the adapter just set, so the first level view starts bound to mLocalItems
		// until onResultListner sets a level list on it.
		mListViewOne.setAdapter(mAdapter);
		mListViewOne.setOnItemClickListener(this);

		// mFlipper switches between the chooser, area, category and blank screens, and
		// mAreaFlipper switches between the four level lists inside the area screen.
		mFlipper = (ViewFlipper) findViewById(R.id.vf_dialog);
		mAreaFlipper = (ViewFlipper)findViewById(R.id.localsearch_viewFlipper);

	}

	/**
	 * Builds the code-search URL from the singleton base, the stored essence url and the language,
	 * then runs it; the JSON comes back to onResultListner, which adds rows to mLocalItems only
	 * when mode is INDEXMODE_LOCAL.
	 */
	protected void setLocalSearch(String Search) {
		map = new HashMap<String, String>();
		map = MapPreference.getPreference(this, "essence");

		map_AppInfo = new HashMap<String, String>();
		map_AppInfo = MapPreference.getPreference(this, "appinfo");
		String strLat  = map_AppInfo.get("lat");

		String params_lang = "&lang=" + smartSingleton.getLanguage(this);//언어정보
		StringBuffer url = new StringBuffer();
		// The essence map's "url" entry is concatenated straight after the base URL, so it must
		// already be in query form.
		url.append(smartSingleton.strCodeSearchUrl + map.get("url") +params_lang);
		// The keyword is appended encoded, after a fixed root number and level 4.
		url.append("&root_no=2411&level=4&keyword=" + Uri.encode(Search));
		// Passes this as the result listener, so the response goes to onResultListner rather than
		// to Parsing.
		RunAsyncTask ras = new RunAsyncTask(url.toString(),this, pd, false,null);
		ras.setOnResultListener(LocalSearchByNameOld.this);
		ras.execute();
	}

	/**
	 * Region mode uses the region code URL with a code_no chosen by caller; city mode uses the
	 * city code URL for the poi_brand target. onResultListner expects a top-level JSON array for
	 * both.
	 */
	protected void setAreaSearch(int anMode) {
		String params_lang = "&lang=" + smartSingleton.getLanguage(this);
		StringBuffer url = new StringBuffer();
		// The code_no sent here is the number onResultListner later matches against parent_no: a
		// local-search caller sends 41463 and keeps the nodes whose parent_no is "41463".
		if (anMode == INDEXMODE_AREA) {
			if( nCaller == SmartSingleton.INDEX_CALLER_LOCALSEARCHBYNAME)
				url.append(smartSingleton.strRegionCodeUrl+params_lang+"&url_no="+smartSingleton.getUrlNo()+"&code_no=41463");
			else if(nCaller == SmartSingleton.INDEX_CALLER_SALESTORE)
				url.append(smartSingleton.strRegionCodeUrl+params_lang+"&url_no="+smartSingleton.getUrlNo()+"&code_no=41555");
			else
				//비치맵
				url.append(smartSingleton.strRegionCodeUrl+params_lang+"&url_no="+smartSingleton.getUrlNo()+"&code_no=41575");
		} else {
			url.append(smartSingleton.strAppCityCodeUrl + params_lang + "&url_no=" + smartSingleton.getUrlNo() +"&target=poi_brand&target_no=32");
		}
		RunAsyncTask ras = new RunAsyncTask(url.toString(), LocalSearchByNameOld.this, pd, false,null);
		ras.setOnResultListener(LocalSearchByNameOld.this);
		ras.execute();
	}
	//시작부분 화면
	public void changeView(int anViewID) {
		mFlipper.setDisplayedChild(anViewID);
	}

	// 지역 단계별 화면
	public void changeAreaView(int anViewID) {
		mAreaFlipper.setDisplayedChild(anViewID);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.custom_dialog_radio1: // Complete List
			nDialogMode = INDEXMODE_ALL;
			mRb_CompleteList.setChecked(true);
			break;

		case R.id.custom_dialog_radio2: // Travel Map
			nDialogMode = INDEXMODE_TRAVELMAP;
			mRb_TravelMap.setChecked(true);
			break;

		case R.id.custom_dialog_radio4: // Local Search
			nDialogMode = INDEXMODE_LOCALAREA;
			mRb_Local.setChecked(true);
			break;

		// Moves one level up. On the chooser screen it finishes the activity; in the area screen
		// it steps mAreaFlipper back and resets the flags for the level being left.
		case R.id.custom_dialog_back_btn: // backBtn
			int nCurrentChildIndex2 = mFlipper.getDisplayedChild();
			int nCurrentChildIndex = mAreaFlipper.getDisplayedChild();
			if (nCurrentChildIndex2 == FLIPPER_INDEX_DIALOG) { //여기서 사라진다.
				finish();
			} else if (nCurrentChildIndex2==FLIPPER_INDEX_AREA) {
				// Each branch returns, so one press moves up exactly one level.
				if(nDialogMode == INDEXMODE_LOCAL) {
					if(nCurrentChildIndex == FLIPPER_AREAINDEX_LEVELFOURLIST){
						changeAreaView(FLIPPER_AREAINDEX_LEVELTHREELIST);
						nmode = INDEXMODE_LISTTHREE;
						isCheckLevelThree = true;
						return;
					}if(nCurrentChildIndex == FLIPPER_AREAINDEX_LEVELTHREELIST){
						changeAreaView(FLIPPER_AREAINDEX_LEVELTWOLIST);
						nmode = INDEXMODE_LISTTWO;
						isCheckLevelThree = true;
						return;
					}if(nCurrentChildIndex == FLIPPER_AREAINDEX_LEVELTWOLIST){
						changeAreaView(FLIPPER_AREAINDEX_LEVELONELIST);
						nmode = INDEXMODE_LISTONE;
						isCheckLevelTwo = true;
						return;
					}if(nCurrentChildIndex == FLIPPER_AREAINDEX_LEVELONELIST){
						changeView(FLIPPER_INDEX_DIALOG);
						doneBtn.setVisibility(View.VISIBLE);
						backBtn.setVisibility(View.GONE);
						return;
					}
				} else {
				// Setting isCheckParentNo or isCheckParentNo2 true makes the next click on the
				// re-shown level record a fresh number, and isTotalCheck lets the index-0 row open
				// the whole node again.
				if (mode == INDEXMODE_AREA) {
					if(nCurrentChildIndex == FLIPPER_AREAINDEX_LEVELFOURLIST){
						changeAreaView(FLIPPER_AREAINDEX_LEVELTHREELIST);
						nmode = INDEXMODE_LISTFOUR;
						isCheckLevelFour = true;
						return;
					}if(nCurrentChildIndex == FLIPPER_AREAINDEX_LEVELTHREELIST){
						changeAreaView(FLIPPER_AREAINDEX_LEVELTWOLIST);
						nmode = INDEXMODE_LISTTHREE;
						isCheckLevelThree = true;
						isCheckParentNo2 = true;
						return;
					}if(nCurrentChildIndex == FLIPPER_AREAINDEX_LEVELTWOLIST){
						nmode = INDEXMODE_LISTTWO;
						isCheckLevelTwo = true;
						isCheckParentNo = true;
						isTotalCheck = true;
						changeAreaView(FLIPPER_AREAINDEX_LEVELONELIST);
						return;
					}if(nCurrentChildIndex == FLIPPER_AREAINDEX_LEVELONELIST){
						// Leaving the first level returns to the chooser and puts Done back in
						// place of Back, undoing what Done did when entering.
						changeView(FLIPPER_INDEX_DIALOG);
						doneBtn.setVisibility(View.VISIBLE);
						backBtn.setVisibility(View.GONE);
						return;
					}
					
				} else if (mode != INDEXMODE_AREA) {// 도시별 검색
					if(nCurrentChildIndex == FLIPPER_AREAINDEX_LEVELFOURLIST){
						changeAreaView(FLIPPER_AREAINDEX_LEVELTHREELIST);
						nmode = INDEXMODE_LISTFOUR;
						isCheckLevelFourCity = true;
						return;
					}if(nCurrentChildIndex == FLIPPER_AREAINDEX_LEVELTHREELIST){
						changeAreaView(FLIPPER_AREAINDEX_LEVELTWOLIST);
						nmode = INDEXMODE_LISTTHREE;
						isCheckLevelThreeCity = true;
						isCheckParentCityNo2 = true;
						return;
					}if(nCurrentChildIndex == FLIPPER_AREAINDEX_LEVELTWOLIST){
						changeAreaView(FLIPPER_AREAINDEX_LEVELONELIST);
						nmode = INDEXMODE_LISTTWO;
						isCheckLevelTwoCity = true;
						isCheckParentCityNo = true;
						isTotalCheck = true;
						isTotalCityCheck = true;
						return;
					}if(nCurrentChildIndex == FLIPPER_AREAINDEX_LEVELONELIST){
						changeView(FLIPPER_INDEX_DIALOG);
						doneBtn.setVisibility(View.VISIBLE);
						backBtn.setVisibility(View.GONE);
						return;
					}
				}
				}
			} else if (nCurrentChildIndex2==FLIPPER_INDEX_CATEGORY) {
				changeView(FLIPPER_INDEX_DIALOG);
				isCategoryCheck = true;
			}
			break;
		case R.id.custom_dialog_cancel_btn: // Cancel
			finish();
			break;

		// Acts on the option last recorded by the radio buttons.
		case R.id.custom_dialog_done_btn: // Done
			//완료버튼 클릭시 각각의 세팅되어 있는걸 선택하도록 한다
			if(nDialogMode == INDEXMODE_ALL) {
				// For the sale-store caller, the full list also gets type 4 and the promotion_spot
				// target; other callers pass only CALLER and LIST_TYPE 0.
				Intent intent = new Intent(this, BeachPlaceList.class);
				if(nCaller==SmartSingleton.INDEX_CALLER_SALESTORE){
					intent.putExtra("type", 4);
					intent.putExtra("CALLER", nCaller);		// 오고있는 Activity
					intent.putExtra("LIST_TYPE", 0);		// 리스트 타입 0: 전체보기
					intent.putExtra("target", "promotion_spot");	
				}
				else{
					intent.putExtra("CALLER", nCaller);		// 오고있는 Activity
					intent.putExtra("LIST_TYPE", 0);		// 리스트 타입 0: 전체보기
				}
				startActivity(intent);
				overridePendingTransition(R.anim.fade_in, R.anim.fade_out);   //Activity 화면 전환시 애니메이션 적용
				
			} else if (nDialogMode == INDEXMODE_TRAVELMAP) {
				if(nCaller == SmartSingleton.INDEX_CALLER_LOCALSEARCHBYNAME){
					loadData(nCaller, 0);
				}else if(nCaller==SmartSingleton.INDEX_CALLER_SALESTORE){
					loadData(nCaller, 0);
				}else
					loadData(nCaller, 0);
			} else if (nDialogMode == INDEXMODE_LOCALAREA) {
				doneBtn.setVisibility(View.GONE);
				backBtn.setVisibility(View.VISIBLE);
				cancelBtn.setPadding(0, 0, 7, 0);
				LinearLayout ll = (LinearLayout) findViewById(R.id.localsearch_topmenu);
				ll.setVisibility(View.GONE);
				changeView(FLIPPER_INDEX_AREA);
				final Intent intent = new Intent(LocalSearchByNameOld.this, CustomSeachList.class);
				
				if(mode == INDEXMODE_AREA){
					if(isAreaTypeCheck) {
						setAreaSearch(INDEXMODE_AREA);
						isAreaTypeCheck = false;
					}
				}
			}
			break;

		// The flag is set just before the check, so choosing this button requests the region tree
		// at once every time.
		case R.id.localsearch_main_area_rb://지역별
			nDialogMode = INDEXMODE_LOCALAREA;
			mode = INDEXMODE_AREA;
			isAreaTypeCheck = true;
			isCheckLevelTwo = true;
			isCheckLevelThree = true;
			isCheckLevelFour = true;
			
			if(isAreaTypeCheck) {
				setAreaSearch(mode);
				isAreaTypeCheck = false;
			}
			break;

		// Same as the region button, but requests the city tree through
		// setAreaSearch(INDEXMODE_CITY).
		case R.id.localsearch_main_city_rb://도시별
			nDialogMode = INDEXMODE_LOCALAREA;
			mode = INDEXMODE_CITY;
			isCityTypeCheck = true;
			isCheckLevelTwo = true;
			isCheckLevelThree = true;
			isCheckLevelFour = true;
			
			if(isCityTypeCheck) {
				setAreaSearch(mode);
				isCityTypeCheck = false;
			}
			break;
		}
	}
		
	/**
	 * Joins checked rows as "cateNo:no:0" entries with commas and removes the trailing comma, e.g.
	 * rows 5 and 7 checked give "C:5:0,C:7:0". With no row checked, substring(0, -1) throws
	 * StringIndexOutOfBoundsException, so at least one row must be checked.
	 */
	private String getCategory() {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).isCheckd) {
				sb.append(smartSingleton.promotionCateNo + ":" + list.get(i).no + ":0,");
			}
		}
		String temp = sb.toString().substring(0, sb.toString().length() - 1);
		return temp;
	}

	/**
	 * Returns true when at least one row in list is checked, and false when none is or list is
	 * empty.
	 */
	private boolean isNone() {
		boolean is = false;
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).isCheckd) {
				is = true;
			}
		}
		return is;
	}

	/**
	 * Builds list, then binds lv_cate to the adapter field. A row tap opens TravelSpotsItemList
	 * with one category code in the same "cateNo:no:0" form used by getCategory.
	 */
	private void setListView() {
		getCategoryList(smartSingleton.getLanguage(this));
		ListView lv = (ListView) findViewById(R.id.lv_cate);
		
		lv.setAdapter(adapter);
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int pos, long arg3) {
				Intent intent = new Intent(LocalSearchByNameOld.this, TravelSpotsItemList.class);
				intent.putExtra("type", 4);
				intent.putExtra("target", "promotion_spot");
				intent.putExtra("target_no", smartSingleton.targetNo);
				intent.putExtra("category", smartSingleton.promotionCateNo + ":" + list.get(pos).no + ":0");
				startActivity(intent);
				overridePendingTransition(R.anim.fade_in, R.anim.fade_out);   //Activity 화면 전환시 애니메이션 적용
			}

		});
		// - Animation: Drop Down
		lv.setAnimation( AnimationUtils.loadAnimation( this, R.anim.drop_down) );
	}

	/**
	 * Replaces list with rows read from the cached file promotion_<lang>.txt, keeping only the
	 * four numbers tested here, in file order.
	 */
	private void getCategoryList(String lang) {
		list = new ArrayList<SalesFilterItem>();
		ArrayList<ResultPoiCategoryROW> row = DetaObject.getFileObject(this, "promotion_" + lang + ".txt");
		for (int i = 0; i < row.size(); i++) {
			if (row.get(i).getNo().equals("41294") || row.get(i).getNo().equals("41380") || row.get(i).getNo().equals("41378")
					|| row.get(i).getNo().equals("41373")) {
				SalesFilterItem item = new SalesFilterItem(row.get(i).getNo(), row.get(i).getName());
				list.add(item);
			}			
		}	
	}

	/**
	 * Builds the data-list URL for the caller, then waits for the current location; the request is
	 * sent only from the location callback, so nothing is fetched until a location arrives.
	 */
	public void loadData(final int nCaller, final int type) {

		/**
		 * 에센스 url
		 */
		map = MapPreference.getPreference(this, "essence");
		String params_lang = "&lang=" + smartSingleton.getLanguage(this);
		// 서버로 전송될 URL정보를 url에 담는다.

		url = new StringBuffer();
		url.append(smartSingleton.datalist_v2Url + map.get("url") +params_lang);
		// The local-search caller uses the poi_brand target, the sale store promotion_spot, and
		// any other caller relation with an empty target_no.
		if(nCaller == SmartSingleton.INDEX_CALLER_LOCALSEARCHBYNAME)
			url.append("&target=poi_brand&target_no=32");
		else if (nCaller == SmartSingleton.INDEX_CALLER_SALESTORE)
			//세일스토어
			url.append("&target=promotion_spot&target_no=45&");
		else
			//비지츠맵( 방문하고 싶은곳)
			url.append("&target=relation&target_no=&");
		CurrentDistanceUtil cdu = new CurrentDistanceUtil();
		CurrentDistanceUtil.GetCurrentAync ga = cdu.new GetCurrentAync(this);
		ga.setAction(new SetCurrentGeoPoint() {
			@Override
			public void setActionGeoPoint(GeoPoint geoPoint) {

				// GeoPoint stores microdegrees, so dividing by 1E6 gives degrees: 37566500 becomes
				// 37.5665.
				mDouLat = geoPoint.getLatitudeE6() / 1E06;
				mDouLng = geoPoint.getLongitudeE6() / 1E06;
				// Asks the server to order results by distance from this position.
				url.append("&lat="+mDouLat+"&lng="+mDouLng+"&sort=distance");
				RunAsyncTask task = new RunAsyncTask( url.toString(), LocalSearchByNameOld.this, mProgressDialog, false,null);
				task.execute();
				// Results go to Parsing with the nCaller and type captured from loadData, not to
				// onResultListner.
				task.setOnResultListener(new SetResult() {

					@Override
					public void onResultListner(String res) {
					    Parsing(res, nCaller, type);
					}
				});
				    
			}
		});
		ga.execute();
	
	}
	
	/**
	 * Any parse failure is caught and printed, so the user gets no feedback.
	 */
	public void Parsing(final String result, final int nCaller, final int type) {

		try {
			mItems = new ArrayList<Itemable>();
			
			JSONObject json = new JSONObject(result); 
			JSONObject jsonmeta = json.optJSONObject("meta"); // meta 객체
			// A missing meta object is replaced by an empty one, so total and per_page become 0
			// and page becomes "".
			if (jsonmeta == null) {
				jsonmeta = new JSONObject();
			}
			int total = jsonmeta.optInt("total");
			int total_page = jsonmeta.optInt("total_page");
			String strPage = jsonmeta.optString("page");
			int per_page = jsonmeta.optInt("per_page");

			FavoriteUtil fu = new FavoriteUtil();
			
			JSONArray arrItems = json.optJSONArray("list");
			// When the list is missing or empty, nothing is stored and no map is opened.
			if (arrItems!=null && arrItems.length()>0) {
			for(int i=0;i<arrItems.length();i++){
				JSONObject objItem = arrItems.optJSONObject(i);

				// Each field falls back to "" when absent, except map_icon, which falls back to
				// "1".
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
				String map_icon = objItem.optString("map_icon", "1");
				String spot_icon = objItem.optString("spot_icon", "");
				String reservation_code = objItem.optString("reservation_system_code");
				String reservation_people_default = objItem.optString("reservation_people_default", "");
				String reservation_yn = objItem.optString("reservation_yn", "");
				String ryokan_type = objItem.optString("ryokan_type", "");
				String checkin = objItem.optString("checkin");
				String checkout = objItem.optString("checkout", "");
				String fee = objItem.optString("fee","");
				String room_total = objItem.optString("room_total", "");
				String max_capacity = objItem.optString("max_capacity", "");
				String icons = objItem.optString("icons","");
				
				// The promotion array is optional; without it the item gets an empty promotion
				// list.
				JSONArray jsonPromotion = objItem.optJSONArray("promotion");
				// mBenefitArr is created again for each promotion, so every PromotionItem of the
				// item receives a list holding only its own benefits.
				mPromotionArr = new ArrayList<PromotionItem>();
				mBenefitArr = new ArrayList<BenefitItem>();
				// 서버에서 배열의값을 가져오기위한 부분.
				
				// 혜택이 여러개일 경우.
				if ( jsonPromotion != null && jsonPromotion.length()>0 ) {
					for (int j = 0; j < jsonPromotion.length(); j++) {
						// getJSONObject and getString throw when an entry is not an object or a
						// benefit lacks value or type, and that ends the whole parse in the catch
						// below.
						JSONObject jsonArr = jsonPromotion.getJSONObject(j);
						mBenefitArr = new ArrayList<BenefitItem>();
						String promotionIcon = jsonArr.optString("icon");
						JSONArray jsonbenefit = jsonArr.optJSONArray("benefit");	
						for (int k = 0; jsonbenefit != null && k < jsonbenefit.length(); k++) {
							JSONObject benefit = jsonbenefit.getJSONObject(k);
							String value = benefit.getString("value");
							String type1 = benefit.getString("type");
							BenefitItem benefitItem = new BenefitItem(value,type1);
							mBenefitArr.add(benefitItem);		
						}
						String promotioncategory = jsonArr.optString("category");
						// 아이콘 하나마다 혜택 리스트를 담은 부분.
						PromotionItem promotionItem = new PromotionItem(
								promotionIcon, mBenefitArr,promotioncategory);
						// 그걸 프로모션 아이템에 추가하는 부분.
						mPromotionArr.add(promotionItem);

					}
				}
				// The total count is passed as a string, and the same total and page go on every
				// item of the response.
				Itemable item = new TravelItem(
						String.valueOf(total), strPage, data_name, data_no, name, name_lang, img, phone, city, city_lg_no, city_md_no, city_sm_no,
						city_de_no, category, category_lg_no, category_md_no, category_sm_no, distance, url_market, url_appstore, 
						lat, lng, zoom, map_icon, spot_icon, reservation_code, reservation_yn, ryokan_type,
						checkin, checkout, fee, room_total, max_capacity, icons, reservation_people_default, "", mPromotionArr);
				// 아이템 추가
				mItems.add(item);
			}
			// Local-search callers get a map intent flagged with setTravelMap(true); any other
			// caller reaches the last branch, flagged with setTravelList(true).
			if(nCaller==SmartSingleton.INDEX_CALLER_LOCALSEARCHBYNAME){
				// The list is stored even when type is not 0 and no map is opened.
				SmartSingleton.getInstance().setTravelList(mItems);
				if(type == 0) {
					MapIntent mapIntent = new MapIntent();
					mapIntent.setMode(MapMode.manyItem);
					mapIntent.setTravelMap(true);
					mapIntent.setnCaller(nCaller);
	
					startActivity(mapIntent.MapIntent(this));
					overridePendingTransition(R.anim.fade_in, R.anim.fade_out);//Activity 화면 전환시 애니메이션 적용	
				}	
			}else if(nCaller==SmartSingleton.INDEX_CALLER_LOCALSEARCHBYNAME ){
				SmartSingleton.getInstance().setTravelList(mItems);
				if(type == 0) {
					MapIntent mapIntent = new MapIntent();
					mapIntent.setMode(MapMode.manyItem);
					mapIntent.setTravelList(true);
					mapIntent.setnCaller(nCaller);
	
					startActivity(mapIntent.MapIntent(this));
					overridePendingTransition(R.anim.fade_in, R.anim.fade_out);//Activity 화면 전환시 애니메이션 적용	
				}
			}
			else {
				SmartSingleton.getInstance().setTravelList(mItems);
				if(type == 0) {
					MapIntent mapIntent = new MapIntent();
					mapIntent.setMode(MapMode.manyItem);
					mapIntent.setTravelList(true);
					mapIntent.setnCaller(nCaller);
	
					startActivity(mapIntent.MapIntent(this));
					overridePendingTransition(R.anim.fade_in, R.anim.fade_out);//Activity 화면 전환시 애니메이션 적용	
				}
			}
			}


		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	/**
	 * Each checkbox's tag gives the row index: cb_cate keeps a string tag that is parsed, and
	 * cb_box_km keeps an Integer.
	 */
	public void onClickHandler(View v) {// 각각에 아이템을 클릭한 경우.
		switch (v.getId()) {
		case R.id.cb_cate:
			if (((CheckBox) v).isChecked()) {
				list.get(Integer.parseInt(v.getTag().toString())).setCheckd(true);
			} else {
				list.get(Integer.parseInt(v.getTag().toString())).setCheckd(false);
			} 
			break;

		// Only in INDEXMODE_LOCAL: marks the tapped local row, unmarks all others, keeps the
		// tapped row's number in mStrCityCode and redraws the list.
		case R.id.cb_box_km:
			int value = (Integer) v.getTag();
			
			if(mode == INDEXMODE_LOCAL){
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
				mAdapter.notifyDataSetChanged();	
			}
			break;
		}
	}
		//서버 결과를 list에 담기위한 부분. 
	@Override
	public void onResultListner(String result) {
		try {
			// 아이템의 object를 list로 변환하여 담기.
			if (mode == INDEXMODE_LOCAL) {
				final JSONObject obj = new JSONObject(result);
				// Unlike Parsing, getJSONObject throws when meta is missing, so nothing is shown.
				final JSONObject jsonobj = obj.getJSONObject("meta");
				String total = jsonobj.optString("total");
				JSONArray jsonArr = obj.getJSONArray("list");
				// mLocalItems is appended to without being cleared here, and a new adapter is set
				// on the first level view.
				changeView(FLIPPER_INDEX_AREA);
				changeAreaView(FLIPPER_AREAINDEX_LEVELONELIST);
				for (int i = 0; i < jsonArr.length(); i++) {
					JSONObject jsonitem = jsonArr.getJSONObject(i);
					String level = jsonitem.optString("level");
					String no = jsonitem.optString("no");
					String name = jsonitem.optString("name");
					LocalSearchItem localSearchItem = new LocalSearchItem(total, level, no, name, false);
					mLocalItems.add(localSearchItem);
				}
				mAdapter = new LocalSearchByNameAdapter(LocalSearchByNameOld.this, mLocalItems, RES_ID_ROW_LAYOUT_LOCAL);
				mListViewOne.setAdapter(mAdapter);
				
			} else {
				// Both branches clear mAreaItems, so each area or city response replaces the whole
				// node list.
				if (mode == INDEXMODE_AREA) {
					if (mAreaItems.size() != 0)
						mAreaItems.clear();
				} else {
					if (mAreaItems.size() != 0)
						mAreaItems.clear();
				}
				JSONArray obj = new JSONArray(result);
				// The level-one step runs inside this node loop, so it repeats after every node is
				// added; only the pass after the last node sees the full list.
				for (int i = 0; i < obj.length(); i++) {
					JSONObject jsonObject = obj.getJSONObject(i);
					String level = jsonObject.optString("level");
					String parent_no = jsonObject.optString("parent_no");
					String no = jsonObject.optString("no");
					String name = jsonObject.optString("name");
					String total = jsonObject.optString("total");
					AreaCityItem areaCityItem = new AreaCityItem(level, parent_no, no, name, total, false);
					mAreaItems.add(areaCityItem);
					
					categoryItem = new ArrayList<Itemable>();

					// 여기서 처음 얻어와서 category에 담는 곳
					changeView(FLIPPER_INDEX_AREA);
					changeAreaView(FLIPPER_AREAINDEX_LEVELONELIST);
					// Keeps the nodes whose parent_no equals the caller's root code, the same
					// number setAreaSearch(int) sent as code_no. When the next fixed number is
					// met, that node's children become level one.
					if (mode == INDEXMODE_AREA) {
						for (int j = 0; j < mAreaItems.size(); j++) {
							AreaCityItem areaCityItem2 = (AreaCityItem) mAreaItems.get(j);
							
							if (nCaller == SmartSingleton.INDEX_CALLER_LOCALSEARCHBYNAME){// 로컬 서치일경우
								if ("41463".equals(areaCityItem2.getParent_no())) {
									AreaCityItem item2 = new AreaCityItem(areaCityItem2.getLevel(), areaCityItem2.getParent_no(), areaCityItem2.getNo(), areaCityItem2.getName(), areaCityItem2.getTotal(),false);
									categoryItem.add(item2);
								}
								// After this loop, strParent_No and strLevelOneNo hold the values
								// of the matched categoryItem entry, or of the last one when none
								// matched. onItemClick builds its region codes from them.
								for (int k = 0; k < categoryItem.size(); k++) {
									strParent_No = ((AreaCityItem) categoryItem.get(k)).getParent_no();
									strLevelOneNo = ((AreaCityItem) categoryItem.get(k)).getNo();
									
									// For a local-search caller, nodes under 41463 are collected;
									// on reaching 41464, its children are fetched, a row numbered
									// 41464 goes to index 0, and the list is stored as level one.
									if ("41464".equals(strLevelOneNo)) {
										AreaCityItem cityitem = new AreaCityItem("", strParent_No, strLevelOneNo, String
												.valueOf(getString(R.string.s1553)), "", false);
										if (mLevelArr.size() != 0) {
											mLevelArr.clear();
										}
										// setAreaSearch(String) assigns a new list to mLevelArr
										// itself, so the clear above acts on the previous list.
										mLevelArr = setAreaSearch(strLevelOneNo);
										mLevelArr.add(0, cityitem);
										smartSingleton.setLevelOneList(mLevelArr);
										break;
									}
								}
							}else if (nCaller == SmartSingleton.INDEX_CALLER_SALESTORE){// 세일스토어일경우
								if ("41555".equals(areaCityItem2.getParent_no())) {
									AreaCityItem item2 = new AreaCityItem(areaCityItem2.getLevel(), areaCityItem2.getParent_no(), areaCityItem2.getNo(), areaCityItem2.getName(), areaCityItem2.getTotal(),false);
									categoryItem.add(item2);
								}
								for (int k = 0; k < categoryItem.size(); k++) {
									strParent_No = ((AreaCityItem) categoryItem.get(k)).getParent_no();
									strLevelOneNo = ((AreaCityItem) categoryItem.get(k)).getNo();
									
									if ("41556".equals(strLevelOneNo)) {
										AreaCityItem cityitem = new AreaCityItem("", strParent_No, strLevelOneNo, String
												.valueOf(getString(R.string.s1553)), "", false);
										if (mLevelArr.size() != 0) {
											mLevelArr.clear();
										}
										mLevelArr = setAreaSearch(strLevelOneNo);
										mLevelArr.add(0, cityitem);
										smartSingleton.setLevelOneList(mLevelArr);
										break;
									}
								}
							} else {// 비치맵일 경우
								if ("41575".equals(areaCityItem2.getParent_no())) {
									AreaCityItem item2 = new AreaCityItem(areaCityItem2.getLevel(), areaCityItem2.getParent_no(), areaCityItem2.getNo(), areaCityItem2.getName(), areaCityItem2.getTotal(),false);
									categoryItem.add(item2);
								}
								for (int k = 0; k < categoryItem.size(); k++) {
									strParent_No = ((AreaCityItem) categoryItem.get(k)).getParent_no();
									strLevelOneNo = ((AreaCityItem) categoryItem.get(k)).getNo();
									
									if ("41576".equals(strLevelOneNo)) {
										AreaCityItem cityitem = new AreaCityItem("", strParent_No, strLevelOneNo, String
												.valueOf(getString(R.string.s1553)), "", false);
										if (mLevelArr.size() != 0) {
											mLevelArr.clear();
										}
										mLevelArr = setAreaSearch(strLevelOneNo);
										mLevelArr.add(0, cityitem);
										smartSingleton.setLevelOneList(mLevelArr);
										break;
									}
								}
							}
						}
					} else {
						for (int j = 0; j < mAreaItems.size(); j++) {
							AreaCityItem areaCityItem2 = (AreaCityItem) mAreaItems.get(j);

							if ("1".equals(areaCityItem2.getLevel())) {
								AreaCityItem item2 = new AreaCityItem(areaCityItem2.getLevel(), areaCityItem2.getParent_no(), areaCityItem2
										.getNo(), areaCityItem2.getName(), areaCityItem2.getTotal(), false);
								categoryItem.add(item2);
							}
						}

						for (int k = 0; k < categoryItem.size(); k++) {
							strParent_No = ((AreaCityItem) categoryItem.get(k)).getParent_no();
							strLevelOneNo = ((AreaCityItem) categoryItem.get(k)).getNo();

							if ("2412".equals(strLevelOneNo)) {

								AreaCityItem cityitem = new AreaCityItem("", strParent_No, strLevelOneNo, String
										.valueOf(getString(R.string.s1553)), "", false);

								if (mLevelArr.size() != 0) {
									mLevelArr.clear();
								}
								mLevelArr = setAreaSearch(strLevelOneNo);
								mLevelArr.add(0, cityitem);
								smartSingleton.setLevelOneCityList(mLevelArr);
								break;
							}
						}
					}

				}
				// From here the first tap on the first level view takes the level-two path of
				// onItemClick. If no fixed number matched, mLevelArr keeps its earlier contents.
				nmode = INDEXMODE_LISTTWO;
				mAreaAdapter = new AreaSeachAdapter(this, mLevelArr, RES_ID_ROW_LAYOUT);
				mListViewOne.setAdapter(mAreaAdapter);
				mAreaAdapter.notifyDataSetChanged();
				mListViewOne.setAnimation(AnimationUtils.loadAnimation(this, R.anim.drop_down));

			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	/**
	 * Handles only the voice result: it lists the recognized phrases, and picking one fills
	 * mEt_Search and runs setLocalSearch. super.onActivityResult runs only for RESULT_OK.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {

			switch (resultCode) {
			case RESULT_OK:
				switch (requestCode) {
				case REQUEST_CALL_VOICE:
					if (data != null) {
						// Phrases come from RecognizerIntent.EXTRA_RESULTS and become the dialog's
						// items in the same order.
						ArrayList<String> matches = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
						final String[] values = matches.toArray(new String[0]);
						AlertDialog.Builder ad = new AlertDialog.Builder(this);
						ad.setTitle(getString(R.string.s601)).setItems(values, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								mStrKeyword = values[which].toString().trim();
								mEt_Search.setText(mStrKeyword);
								setLocalSearch(mStrKeyword);
							}
						}).setNegativeButton(getString(R.string.s319), null).show();
					}
					break;
				}
			}
			super.onActivityResult(requestCode, resultCode, data);
		}
	}
	
	/**
	 * Returns copies of the mAreaItems nodes whose parent_no equals the argument, in list order,
	 * and also stores them in mLevelArr. For nodes (parent 10, no 11) and (parent 11, no 12), an
	 * argument of "11" gives the second node. An empty result marks a leaf.
	 */
	public ArrayList<Itemable> setAreaSearch(String parent_no) {
		mLevelArr = new ArrayList<Itemable>();
		for (int i = 0; i < mAreaItems.size(); i++) {
		AreaCityItem areaCityItem = (AreaCityItem) mAreaItems.get(i);

			if (parent_no.equals(areaCityItem.getParent_no())) {
				AreaCityItem item2 = new AreaCityItem(areaCityItem.getLevel(), areaCityItem.getParent_no(), areaCityItem.getNo(), areaCityItem
						.getName(), areaCityItem.getTotal(), false);
				mLevelArr.add(item2);
			}
		}

		return mLevelArr;
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View v, int position, long id) {// 여기서 새액티비티를 불러온다.

		if (mode == INDEXMODE_AREA) {
			if (nmode == INDEXMODE_LISTTWO) {// 검색할 장소를 위한 루틴.

				// The number is captured only on the first click after a reset; later clicks reuse
				// strLevelTwoNo until isCheckParentNo is set true again.
				if (isCheckParentNo) {
					strLevelTwoNo = ((AreaCityItem)smartSingleton.getLevelOneList().get(position)).getNo();
					isCheckParentNo = false;
				}

				// Index 0 is the extra row. With isTotalCheck set it opens the search with
				// REGION_CODE "parent:levelTwo", e.g. "41463:41464".
				if (position == 0) {// 전체보기를 누를 경우..
					if (isTotalCheck) {
						mStrCityCode = strParent_No + ":" + (strLevelTwoNo);
						Intent intent = new Intent(LocalSearchByNameOld.this, CustomSeachList.class);
						
						intent.putExtra("TARGET","poi_brand");
						intent.putExtra("TARGET_NO","32");
						intent.putExtra("REGION_CODE", mStrCityCode);
						intent.putExtra("CALLER", nCaller);
						intent.putExtra("LIST_TYPE", 1);
						if(nCaller==SmartSingleton.INDEX_CALLER_LOCALSEARCHBYNAME)
							intent.putExtra("TOTALTYPE",INDEXMODE_ALL);
						
						startActivity(intent);
						overridePendingTransition(R.anim.fade_in, R.anim.fade_out);//Activity 화면 전환시 애니메이션 적용
						isCheckParentNo = true;
					} else {
						// Moving to INDEXMODE_LISTTHREE makes the level-three check below run in
						// the same click.
						nmode = INDEXMODE_LISTTHREE;
						isTotalCheck = true;
					}

				} else {
					// A node with children opens the next level; a node without children opens the
					// search directly.
					if (setAreaSearch(strLevelTwoNo).size() != 0) {

						if (isCheckLevelTwo) {

							AreaCityItem item;

							item = new AreaCityItem("", strLevelOneNo, strLevelTwoNo, String.valueOf(getString(R.string.s1553)), "", false);
							mLevelArr2 = setAreaSearch(strLevelTwoNo);

							// A single child is shown alone, without the extra index-0 row.
							if (mLevelArr2.size() > 1) {
								mLevelArr2.add(0, item);
							}

							smartSingleton.setLevelTwoList(mLevelArr2);
							changeAreaView(FLIPPER_AREAINDEX_LEVELTWOLIST);
							mAreaAdapter = new AreaSeachAdapter(this, mLevelArr2, RES_ID_ROW_LAYOUT);
							mListViewTwo.setAdapter(mAreaAdapter);
							mListViewTwo.setAnimation(AnimationUtils.loadAnimation(this, R.anim.drop_down));
							isCheckLevelTwo = false;
							isTotalCheck = false;
						} else {
							nmode = INDEXMODE_LISTTHREE;
						}

					} else {// 검색페이지일경우
						// Leaf at level two: a three-part code, e.g. "41463:41464:N".
						mStrCityCode = strParent_No + ":" + strLevelOneNo + ":" + strLevelTwoNo;
						Intent intent = new Intent(LocalSearchByNameOld.this, CustomSeachList.class);
						
						intent.putExtra("TARGET","poi_brand");
						intent.putExtra("TARGET_NO","32");
						intent.putExtra("REGION_CODE", mStrCityCode);
						intent.putExtra("CALLER", nCaller);
						intent.putExtra("LIST_TYPE", 1);
						
						startActivity(intent);
						overridePendingTransition(R.anim.fade_in, R.anim.fade_out);//Activity 화면 전환시 애니메이션 적용
						
						isCheckParentNo = true;
						nmode = INDEXMODE_LISTTWO;

					}

				}

			}

			// It can run in the same click when the block above changed nmode, and it reads the
			// row from the SmartSingleton level-two list.
			if (nmode == INDEXMODE_LISTTHREE) {// 검색할 장소를 위한 루틴.
				if (isCheckParentNo2) {
					strLevelThreeNo = ((AreaCityItem) smartSingleton.getLevelTwoList().get(position)).getNo();
					isCheckParentNo2 = false;
				}

				// The index-0 row opens the search for the level-two node with a three-part code.
				if (position == 0) {// 전체보기를 누를 경우..
					mStrCityCode = strParent_No + ":" + strLevelOneNo + ":" + strLevelTwoNo;
					Intent intent = new Intent(LocalSearchByNameOld.this, CustomSeachList.class);
					intent.putExtra("TARGET","poi_brand");
					intent.putExtra("TARGET_NO","32");
					intent.putExtra("REGION_CODE", mStrCityCode);
					intent.putExtra("CALLER", nCaller);
					intent.putExtra("LIST_TYPE", 1);
					
					startActivity(intent);
					overridePendingTransition(R.anim.fade_in, R.anim.fade_out);//Activity 화면 전환시 애니메이션 적용
					isCheckParentNo2 = true;
					nmode = INDEXMODE_LISTTHREE;

				} else {
					// A level-three leaf gives a four-part code; a node with children opens the
					// third list.
					if (setAreaSearch(strLevelThreeNo).size() != 0) {
						if (isCheckLevelThree) {
							AreaCityItem item;
							item = new AreaCityItem("", strLevelTwoNo, strLevelThreeNo, String.valueOf(getString(R.string.s1553)), "", false);
							mLevelArr3 = setAreaSearch(strLevelThreeNo);

							if (mLevelArr3.size() > 1) {
								mLevelArr3.add(0, item);
							}

							smartSingleton.setLevelThreeList(mLevelArr3);
							changeAreaView(FLIPPER_AREAINDEX_LEVELTHREELIST);
							mAreaAdapter = new AreaSeachAdapter(this, mLevelArr3, RES_ID_ROW_LAYOUT);
							mListViewThree.setAdapter(mAreaAdapter);
							isCheckLevelThree = false;
							mListViewThree.setAnimation(AnimationUtils.loadAnimation(this, R.anim.drop_down));
						} else {
							nmode = INDEXMODE_LISTTHREE;
						}

					} else {// 검색페이지일경우
						mStrCityCode = strParent_No + ":" + strLevelOneNo + ":" + strLevelTwoNo + ":" + strLevelThreeNo;
						Intent intent = new Intent(LocalSearchByNameOld.this, CustomSeachList.class);
						intent.putExtra("TARGET","poi_brand");
						intent.putExtra("TARGET_NO","32");
						intent.putExtra("REGION_CODE", mStrCityCode);
						intent.putExtra("CALLER", nCaller);
						intent.putExtra("LIST_TYPE", 1);
						
						startActivity(intent);
						overridePendingTransition(R.anim.fade_in, R.anim.fade_out);//Activity 화면 전환시 애니메이션 적용
						nmode = INDEXMODE_LISTTHREE;
						isCheckParentNo2 = true;
					}
				}
			}

		} else if (mode == INDEXMODE_CITY) {// 도시별 서치일 경우.

			// City browsing follows the region pattern, but it sends CITY_CODE with LIST_TYPE 2
			// instead of REGION_CODE with LIST_TYPE 1.
			if (nmode == INDEXMODE_LISTTWO) {// 검색할 장소를 위한 루틴.
				if (isCheckParentCityNo) {
					strLevelTwoNo = ((AreaCityItem) smartSingleton.getLevelOneCityList().get(position)).getNo();
					isCheckParentCityNo = false;
				}

				// When no number was recorded, the click does nothing at this level.
				if (strLevelTwoNo != null) {
					if (position == 0) {// 전체보기를 누를 경우..
						if (isTotalCityCheck) {
							// The city index-0 row sends "parent:levelOne" and adds TOTALTYPE 1
							// for local-search callers.
							mStrCityCode = strParent_No + ":" + (strLevelOneNo);
							
							Intent intent = new Intent(LocalSearchByNameOld.this, CustomSeachList.class);
							intent.putExtra("TARGET","poi_brand");
							intent.putExtra("TARGET_NO","32");
							intent.putExtra("CITY_CODE", mStrCityCode);
							intent.putExtra("CALLER", nCaller);
							intent.putExtra("LIST_TYPE", 2);
							
							if(nCaller==SmartSingleton.INDEX_CALLER_LOCALSEARCHBYNAME)
								intent.putExtra("TOTALTYPE",1);
							startActivity(intent);
							overridePendingTransition(R.anim.fade_in, R.anim.fade_out);//Activity 화면 전환시 애니메이션 적용
							isCheckParentCityNo = true;
						} else {
							nmode = INDEXMODE_LISTTHREE;
							isTotalCityCheck = true;
						}

					} else {
						if (setAreaSearch(strLevelTwoNo).size() != 0) {
							if (isCheckLevelTwoCity) {
								AreaCityItem item;
								item = new AreaCityItem("", strLevelOneNo, strLevelTwoNo, String.valueOf(getString(R.string.s1553)), "", false);
								mLevelArr2 = setAreaSearch(strLevelTwoNo);
								// Unlike region mode, the extra row is added even when there is a
								// single child.
								mLevelArr2.add(0, item);
								smartSingleton.setLevelTwoList(mLevelArr2);
								changeAreaView(FLIPPER_AREAINDEX_LEVELTWOLIST);
								mAreaAdapter = new AreaSeachAdapter(this, mLevelArr2, RES_ID_ROW_LAYOUT);
								mListViewTwo.setAdapter(mAreaAdapter);
								mListViewTwo.setAnimation(AnimationUtils.loadAnimation(this, R.anim.drop_down));
								isCheckLevelTwoCity = false;
								isTotalCityCheck = false;
							} else {
								nmode = INDEXMODE_LISTTHREE;
							}

						} else {// 검색페이지일경우.
							mStrCityCode = strParent_No + ":" + strLevelOneNo + ":" + strLevelTwoNo;
							Intent intent = new Intent(LocalSearchByNameOld.this, CustomSeachList.class);
							intent.putExtra("TARGET","poi_brand");
							intent.putExtra("TARGET_NO","32");
							intent.putExtra("CITY_CODE", mStrCityCode);
							intent.putExtra("CALLER", nCaller);
							intent.putExtra("LIST_TYPE", 2);
							
							startActivity(intent);
							overridePendingTransition(R.anim.fade_in, R.anim.fade_out);//Activity 화면 전환시 애니메이션 적용
							isCheckParentCityNo = true;
							nmode = INDEXMODE_LISTTWO;
						}

					}

				}

			}
			// City level three reads the row from the same SmartSingleton level-two list that
			// region mode uses.
			if (nmode == INDEXMODE_LISTTHREE) {// 검색할 장소를 위한 루틴.
				if (isCheckParentCityNo2) {
					strLevelThreeNo = ((AreaCityItem) smartSingleton.getLevelTwoList().get(position)).getNo();
					isCheckParentCityNo2 = false;
				}

				if (strLevelThreeNo != null) {
					if (position == 0) {// 전체보기를 누를 경우..
						mStrCityCode = strParent_No + ":" + strLevelOneNo + ":" + strLevelTwoNo;
						Intent intent = new Intent(LocalSearchByNameOld.this, CustomSeachList.class);
						intent.putExtra("TARGET","poi_brand");
						intent.putExtra("TARGET_NO","32");
						intent.putExtra("CITY_CODE", mStrCityCode);
						intent.putExtra("CALLER", nCaller);
						intent.putExtra("LIST_TYPE", 2);
						
						startActivity(intent);
						overridePendingTransition(R.anim.fade_in, R.anim.fade_out);//Activity 화면 전환시 애니메이션 적용
						isCheckParentCityNo2 = true;
						nmode = INDEXMODE_LISTTHREE;

					} else {
						if (setAreaSearch(strLevelThreeNo).size() != 0) {
							if (isCheckLevelThreeCity) {
								AreaCityItem item;
								// The extra row here carries the level-one and level-two numbers,
								// not strLevelThreeNo.
								item = new AreaCityItem("", strLevelOneNo, strLevelTwoNo, String.valueOf(getString(R.string.s1553)), "", false);
								mLevelArr3 = setAreaSearch(strLevelThreeNo);
								mLevelArr3.add(0, item);
								smartSingleton.setLevelThreeList(mLevelArr3);
								changeAreaView(FLIPPER_AREAINDEX_LEVELTHREELIST);
								mAreaAdapter = new AreaSeachAdapter(this, mLevelArr3, RES_ID_ROW_LAYOUT);
								mListViewThree.setAdapter(mAreaAdapter);
								mListViewThree.setAnimation(AnimationUtils.loadAnimation(this, R.anim.drop_down));
								isCheckLevelThreeCity = false;

							} else {
								nmode = INDEXMODE_LISTTHREE;
								isCheckParentCityNo2 = true;
							}
						} else {// 검색페이지일경우
							mStrCityCode = strParent_No + ":" + strLevelOneNo + ":" + strLevelTwoNo + ":" + strLevelThreeNo;
							Intent intent = new Intent(LocalSearchByNameOld.this, CustomSeachList.class);
							intent.putExtra("TARGET","poi_brand");
							intent.putExtra("TARGET_NO","32");
							intent.putExtra("CITY_CODE", mStrCityCode);
							intent.putExtra("CALLER", nCaller);
							intent.putExtra("LIST_TYPE", 2);
							
							startActivity(intent);
							overridePendingTransition(R.anim.fade_in, R.anim.fade_out);//Activity 화면 전환시 애니메이션 적용
							nmode = INDEXMODE_LISTTHREE;
							isCheckParentCityNo2=true;
						}
					}
				}

			}
		} 
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		changeAreaView(FLIPPER_AREAINDEX_LEVELONELIST);//AreaView를 초기화
		changeView(FLIPPER_INDEX_DIALOG);	//첫 화면으로 초기화
		nDialogMode = INDEXMODE_ALL;
		mode = INDEXMODE_AREA;
		isAreaTypeCheck = true;
		isCityTypeCheck = true;
		isLocalSearchCehck = true;
		
		isCityTypeCheck = true;
		isCheckLevelTwo = true;
		isCheckLevelThree = true;
		isCheckLevelFour = true;
		
		isCheckParentNo = true;
		isCheckParentCityNo = true;
		
		isCheckLevelTwoCity = true;
		isCheckLevelThreeCity = true;
		isCheckLevelFourCity = true;
	}
	

	/**
	 * Progress dialog for the code and area requests, created in initControl; loadData uses
	 * mProgressDialog instead.
	 */
	ProgressDialog pd;
}
