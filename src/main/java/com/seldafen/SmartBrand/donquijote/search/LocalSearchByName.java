/*
 * Shows a dialog-style screen where the user picks how to browse places: drill down through an
 * area or city tree, open the complete list, jump to the map at the current position, or open the
 * map view. The caller code read from the launching intent chooses which server codes, targets and
 * extras are used throughout. Pressing done in mode 0 fetches the whole region or city tree in one
 * request, and onResultListner turns it into a first-level list kept in SmartSingleton.
 * onItemClick walks that tree with setAreaSearch(String), showing up to three nested lists in a
 * ViewFlipper. A node without children, or the header row at index 0, starts CustomSeachList with
 * a colon-joined code path, while the back button steps up a level and re-arms the latch flags.
 * loadData and Parsing form a separate path that fetches a distance-sorted list around the current
 * position and hands it to the map.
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
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.seldafen.SmartBrand.donquijote.BeachPlaceList;
import com.seldafen.SmartBrand.donquijote.R;
import com.seldafen.SmartBrand.donquijote.common.Itemable;
import com.seldafen.SmartBrand.donquijote.map.GoogleMap;
import com.seldafen.SmartBrand.donquijote.map.util.FavoriteUtil;
import com.seldafen.SmartBrand.donquijote.map.util.MapIntent;
import com.seldafen.SmartBrand.donquijote.map.util.MapMode;
import com.seldafen.SmartBrand.donquijote.map.util.MapPreference;
import com.seldafen.SmartBrand.donquijote.salestore.CateAdapter;
import com.seldafen.SmartBrand.donquijote.salestore.SalesFilterItem;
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
 * Acts as its own click handler, list item handler and RunAsyncTask result listener, so every tree
 * and keyword reply arrives in onResultListner and is told apart only by the static mode field.
 */
public class LocalSearchByName extends Activity implements View.OnClickListener,
		AdapterView.OnItemClickListener, SetResult {
	private final String ClassName = LocalSearchByName.class.getSimpleName();

	private RadioGroup mRg;
	private RadioButton mRb_Local;
	private RadioButton mRb_CompleteList;
	private RadioButton mRb_CurrentLocation;
	private RadioButton mRb_TravelMap;
	private RadioButton mRb_Category;
	private ViewFlipper mFlipper;
	private Button cancelBtn;
	private Button doneBtn;
	private Button backBtn;

	private static final int SORT_DIALOG = 101;
	/**
	 * Child indices for the outer flipper; the back button compares mFlipper.getDisplayedChild()
	 * against them to decide whether to finish, step up the nested lists or leave the category
	 * page.
	 */
	private static final int FLIPPER_INDEX_DIALOG = 0;
	private static final int FLIPPER_INDEX_AREA = 1;
	private static final int FLIPPER_INDEX_CATEGORY = 2;
	private static final int FLIPPER_INDEX_BLANKLIST = 3;

	// local,All
	private ImageView mIv_Search;
	private Button mBtn_Cancel;
	private Button mBtn_Search;
	private EditText mEt_Search;
	private ImageButton mImgBtn_VoiceSearch;

	// Area,City
	private TextView mTv_Title;
	private RadioButton mRg_Area;
	private RadioButton mRg_City;
	private ViewFlipper mAreaFlipper;
	private ListView mAreaListView;


	/**
	 * Child indices for mAreaFlipper; onItemClick shows index 1 when it fills mListViewTwo and
	 * index 2 when it fills mListViewThree.
	 */
	private static final int FLIPPER_AREAINDEX_LEVELONELIST = 0;
	private static final int FLIPPER_AREAINDEX_LEVELTWOLIST = 1;
	private static final int FLIPPER_AREAINDEX_LEVELTHREELIST = 2;
	private static final int FLIPPER_AREAINDEX_LEVELFOURLIST = 3;
	/**
	 * Filter has the same value as INDEXMODE_LOCAL and Sort as INDEXMODE_LISTONE; the back button
	 * tests nDialogMode against Filter to choose its own step-back rules.
	 */
	protected static final int Filter = 40;
	protected static final int Sort = 50;

	/**
	 * Values 0 to 3 are stored in nDialogMode by the four radio buttons (radio one 0, radio two 1,
	 * radio three 3, radio four 2) and the done button dispatches on them; the larger values are
	 * used in mode and nmode.
	 */
	public static final int INDEXMODE_LOCALAREA = 0;
	public static final int INDEXMODE_ALL = 1;
	public static final int INDEXMODE_CURRENTLCOATION = 3;
	public static final int INDEXMODE_TRAVELMAP = 2;
	public static final int INDEXMODE_AREA = 20;
	public static final int INDEXMODE_CITY = 30;
	public static final int INDEXMODE_LOCAL = 40;
	public static final int INDEXMODE_LISTONE = 50;
	public static final int INDEXMODE_LISTTWO = 60;
	public static final int INDEXMODE_LISTTHREE = 70;
	public static final int INDEXMODE_LISTFOUR = 80;

	/**
	 * onActivityResult treats OK results with this request code as speech recognition results.
	 */
	private final static int REQUEST_CALL_VOICE = 10;

	private boolean isNameSort = false;
	/**
	 * mode, nmode and nDialogMode are static, so they keep their values across instances of this
	 * activity. mode decides both how onResultListner parses a reply and which tree onItemClick
	 * walks; onDestroy puts it back to INDEXMODE_AREA.
	 */
	public static int mode = INDEXMODE_AREA;
	/**
	 * Selects the handler for the next list tap: INDEXMODE_LISTTWO handles rows of the level-one
	 * list, INDEXMODE_LISTTHREE rows of the level-two list. onResultListner sets INDEXMODE_LISTTWO
	 * after each tree reply.
	 */
	public static int nmode;
	public static int nDialogMode = 0;
	/**
	 * Caller code from the CALLER extra, compared with the SmartSingleton.INDEX_CALLER_* constants
	 * to pick root numbers, targets and the extras forwarded to the next screen.
	 */
	private int nCaller;
	private boolean resultNetworkStatus = false;
	/**
	 * Forwarded as CITY_CODE only to BeachPlaceList, and only for the beach-place caller.
	 */
	private String strCityCode;
	/**
	 * Written by onResultListner while it scans the first-level entries; the city branch of
	 * onItemClick joins them as the first two parts of every CITY_CODE path.
	 */
	private String strParent_No;
	private String strLevelOneNo;
	private String strFilter;

	/**
	 * Latch flags: a true value allows one action, the action sets it false, and the back button,
	 * the area and city radio handlers or onDestroy set it true again. The type flags guard the
	 * tree fetch, isCheckParentNo* the capture of a tapped number, isCheckLevel* the building of
	 * the next list, and isTotalCheck whether a tap at index 0 opens the search list.
	 */
	private boolean isAreaTypeCheck = true;
	private boolean isCityTypeCheck = true;
	private boolean isLocalSearchCehck = true;
	private boolean isCategoryCheck = true;
	private boolean isCheckParentNo = true;
	private boolean isCheckParentNo2 = true;
	private boolean isCheckLevelTwo = true;
	private boolean isCheckLevelThree = true;
	private boolean isCheckLevelFour = true;
	private boolean isTotalCheck = true;

	/**
	 * The same latches for the city tree, so the area and city drill-downs keep separate state.
	 */
	private boolean isCheckParentCityNo = true;
	private boolean isCheckParentCityNo2 = true;
	private boolean isCheckLevelTwoCity = true;
	private boolean isCheckLevelThreeCity = true;
	private boolean isCheckLevelFourCity = true;
	private boolean isTotalCityCheck = true;

	/**
	 * Current position in degrees, filled by the location callback in loadData.
	 */
	private double mDouLat;
	private double mDouLng;

	/**
	 * Progress dialog for the tree and keyword fetches; loadData passes mProgressDialog instead.
	 */
	ProgressDialog pd;

	private ListView mListViewOne;
	private ListView mListViewTwo;
	private ListView mListViewThree;
	private ListView mListViewFour;

	private ProgressDialog mProgressDialog;

	/**
	 * Result of the last Parsing call, one TravelItem per list entry.
	 */
	private ArrayList<Itemable> mItems;
	/**
	 * Keyword search rows shown through mAdapter; onResultListner appends to it and the km
	 * checkbox marks one of them.
	 */
	private ArrayList<Itemable> mLocalItems;
	/**
	 * The full flat tree from the last area or city reply; setAreaSearch(String) filters it by
	 * parent number to find a node's children.
	 */
	private ArrayList<Itemable> mAreaItems;
	/**
	 * Lists shown at levels one to three; each is also stored in SmartSingleton so onItemClick can
	 * map a tapped position back to its row.
	 */
	private ArrayList<Itemable> mLevelArr;
	private ArrayList<Itemable> mLevelArr2;
	private ArrayList<Itemable> mLevelArr3;
	private ArrayList<BenefitItem> mBenefitArr;
	private ArrayList<PromotionItem> mPromotionArr;

	private LocalSearchByNameAdapter mAdapter;
	private AreaSeachAdapter mAreaAdapter;

	/**
	 * Built by loadData and extended in its location callback; setLocalSearch and
	 * setAreaSearch(int) build local buffers of the same name instead.
	 */
	private StringBuffer url;
	private HashMap<String, String> map;
	private HashMap<String, String> map_AppInfo;
	private String mStrKeyword;
	/**
	 * Either the colon-joined path built in onItemClick or the number of the row chosen with the
	 * km checkbox.
	 */
	private String mStrCityCode;

	/**
	 * Numbers captured from taps in the level-one and level-two lists; onItemClick appends them to
	 * the code path.
	 */
	private String strLevelTwoNo;
	private String strLevelThreeNo;
	private String strLevelFourNo;

	SmartSingleton smartSingleton;

	/**
	 * Scratch list of the tree root's direct children, rebuilt by onResultListner.
	 */
	private ArrayList<Itemable> categoryItem;

	private static final int RES_ID_ROW_LAYOUT = R.layout.localsearch_item; //리스트 레이아웃
	private static final int RES_ID_ROW_LAYOUT_LOCAL = R.layout.local_item;
	
	/**
	 * Rows toggled by onClickHandler for cb_cate, indexed by the checkbox's tag.
	 */
	private ArrayList<SalesFilterItem> list;


	private CateAdapter adapter;
	/**
	 * initView must run before initControl: it reads the extras and creates smartSingleton, which
	 * the later fetches use, and both look up views in the custom_dialog layout set just before.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.custom_dialog);
		initView();
		initControl();
	}

	/**
	 * Reads CALLER and city_code from the launching intent's extras bundle, so the intent must
	 * carry one. The category radio button is hidden and gets no listener, so only the four mode
	 * buttons set nDialogMode.
	 */
	public void initView() {

		smartSingleton = SmartSingleton.getInstance();
		mProgressDialog = new ProgressDialog(this);

		Intent intent = this.getIntent();
		Bundle bundle = intent.getExtras();

		nCaller = bundle.getInt("CALLER");
		strCityCode = bundle.getString("city_code");
		
		cancelBtn = (Button) findViewById(R.id.custom_dialog_cancel_btn);
		cancelBtn.setOnClickListener(this);

		doneBtn = (Button) findViewById(R.id.custom_dialog_done_btn);
		doneBtn.setOnClickListener(this);

		backBtn = (Button) findViewById(R.id.custom_dialog_back_btn);
		backBtn.setOnClickListener(this);

		mRg = (RadioGroup) findViewById(R.id.search_by_filter_radioGroup1);

		mRb_Local = (RadioButton) findViewById(R.id.custom_dialog_radio1);
		mRb_CompleteList = (RadioButton) findViewById(R.id.custom_dialog_radio2);
		mRb_CurrentLocation = (RadioButton) findViewById(R.id.custom_dialog_radio3);
		mRb_TravelMap = (RadioButton) findViewById(R.id.custom_dialog_radio4);
		mRb_Category = (RadioButton) findViewById(R.id.custom_dialog_radio5);
		mRb_Category.setVisibility(View.GONE);
		mRb_Local.setOnClickListener(this);
		mRb_CompleteList.setOnClickListener(this);
		mRb_CurrentLocation.setOnClickListener(this);
		mRb_TravelMap.setOnClickListener(this);

	}

	/**
	 * Each of the four list views gets an AreaSeachAdapter over the same empty mAreaItems and this
	 * activity as item listener; list one's adapter is then replaced by a LocalSearchByNameAdapter
	 * over mLocalItems. Afterwards mAreaAdapter refers to the adapter of list four, and
	 * onResultListner and onItemClick set new adapters once data arrives.
	 */
	public void initControl() {

		pd = new ProgressDialog(this);
		pd.setMessage(getText(R.string.s1305) + "...");
		mLocalItems = new ArrayList<Itemable>();
		mAreaItems = new ArrayList<Itemable>();
		mLevelArr = new ArrayList<Itemable>();
		mLevelArr2 = new ArrayList<Itemable>();
		mLevelArr3 = new ArrayList<Itemable>();

		// Area,City
		mListViewOne = (ListView) findViewById(R.id.lv_levelone);
		mListViewTwo = (ListView) findViewById(R.id.lv_leveltwo);
		mListViewThree = (ListView) findViewById(R.id.lv_levelthree);
		mListViewFour = (ListView) findViewById(R.id.lv_levelfour);

		mAreaAdapter = new AreaSeachAdapter(this, mAreaItems,
				R.layout.localsearch_item);
		mListViewOne.setAdapter(mAreaAdapter);
		mListViewOne.setOnItemClickListener(this);

		mAreaAdapter = new AreaSeachAdapter(this, mAreaItems,
				R.layout.localsearch_item);
		mListViewTwo.setAdapter(mAreaAdapter);
		mListViewTwo.setOnItemClickListener(this);

		mAreaAdapter = new AreaSeachAdapter(this, mAreaItems,
				R.layout.localsearch_item);
		mListViewThree.setAdapter(mAreaAdapter);
		mListViewThree.setOnItemClickListener(this);

		mAreaAdapter = new AreaSeachAdapter(this, mAreaItems,
				R.layout.localsearch_item);
		mListViewFour.setAdapter(mAreaAdapter);
		mListViewFour.setOnItemClickListener(this);

		mAdapter = new LocalSearchByNameAdapter(this, mLocalItems,
				R.layout.localsearch_item);
		mListViewOne.setAdapter(mAdapter);
		mListViewOne.setOnItemClickListener(this);

		mFlipper = (ViewFlipper) findViewById(R.id.vf_dialog);
		mAreaFlipper = (ViewFlipper) findViewById(R.id.localsearch_viewFlipper);
	}

	/**
	 * Searches by keyword: the URL joins the code search base, the url value saved in the essence
	 * preference, the app language, fixed root_no and level parameters and the keyword. The reply
	 * reaches onResultListner, which reads it as a keyword list only when mode is INDEXMODE_LOCAL
	 * and as an area tree in any other mode.
	 */
	protected void setLocalSearch(String keyword) {
		Intent intent = this.getIntent();
		Bundle bundle = intent.getExtras();

		strCityCode = bundle.getString("city_code");

		map = new HashMap<String, String>();
		map = MapPreference.getPreference(this, "essence");

		map_AppInfo = new HashMap<String, String>();
		map_AppInfo = MapPreference.getPreference(this, "appinfo");
		map_AppInfo.get("lat");

		String params_lang = "&lang=" + smartSingleton.getLanguage(this);
		StringBuffer url = new StringBuffer();
		url.append(smartSingleton.strCodeSearchUrl + map.get("url")
				+ params_lang);

		// Uri.encode escapes spaces and reserved characters, so a keyword such as "a&b" stays one
		// parameter value instead of adding its own.
		url.append("&root_no=" + 2411 + "&level=" + 4 + "&keyword=" + Uri.encode(keyword));
		// The listener is registered before execute so the reply is delivered to onResultListner.
		RunAsyncTask ras = new RunAsyncTask(url.toString(), this, pd, false,
				null);
		ras.setOnResultListener(this);
		ras.execute();

	}

	/**
	 * Requests the whole tree in one reply. In area mode the code_no chosen by caller is the same
	 * root number that onResultListner later matches against parent_no; any other mode requests
	 * the city tree, whose first-level entries are recognised by level "1" instead.
	 */
	protected void setAreaSearch(int anMode) {
		String params_lang = "&lang=" + smartSingleton.getLanguage(this);
		StringBuffer url = new StringBuffer();
		if (anMode == INDEXMODE_AREA) {

			if (nCaller == SmartSingleton.INDEX_CALLER_LOCALSEARCHBYNAME) {
				url.append(smartSingleton.strRegionCodeUrl + params_lang
						+ "&url_no=" + smartSingleton.getUrlNo()
						+ "&code_no=41463");
			} else if (nCaller == SmartSingleton.INDEX_CALLER_SALESTORE) {
				url.append(smartSingleton.strRegionCodeUrl + params_lang
						+ "&url_no=" + smartSingleton.getUrlNo()
						+ "&code_no=41555");
			} else {
				url.append(smartSingleton.strRegionCodeUrl + params_lang
						+ "&url_no=" + smartSingleton.getUrlNo()
						+ "&code_no=41575");
			}
		} else {
			url.append(smartSingleton.strAppCityCodeUrl + params_lang
					+ "&url_no=" + smartSingleton.getUrlNo()
					+ "&target=poi_brand&target_no=32");
		}
		RunAsyncTask ras = new RunAsyncTask(url.toString(), this, pd, false,
				null);
		ras.setOnResultListener(this);
		ras.execute();

	}

	public void changeView(int anViewID) {
		mFlipper.setDisplayedChild(anViewID);
	}

	public void changeAreaView(int anViewID) {
		mAreaFlipper.setDisplayedChild(anViewID);
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The radio buttons only record the chosen mode; nothing is loaded or opened until done is
		// pressed.
		case R.id.custom_dialog_radio1:
			nDialogMode = 0;
			mRb_Local.setChecked(true);
			break;
		case R.id.custom_dialog_radio2:
			nDialogMode = 1;
			mRb_CompleteList.setChecked(true);

			break;
		case R.id.custom_dialog_radio3:
			nDialogMode = 3;
			mRb_CurrentLocation.setChecked(true);
			break;
		case R.id.custom_dialog_radio4:
			nDialogMode = 2;
			mRb_TravelMap.setChecked(true);
			break;
		// Back on the first page finishes the activity; on the area page it moves the nested
		// flipper up one list and re-arms flags so the next tap captures a new selection; from the
		// level-one list it returns to the first page and swaps the done and back buttons back.
		case R.id.custom_dialog_back_btn:
			int nCurrentChildIndex2 = mFlipper.getDisplayedChild();
			int currentChildIndex = mAreaFlipper.getDisplayedChild();

			if (nCurrentChildIndex2 == FLIPPER_INDEX_DIALOG) {
				finish();
			} else if (nCurrentChildIndex2 == FLIPPER_INDEX_AREA) {
				// With nDialogMode equal to Filter the same step-back runs, but with its own nmode
				// values and only the level flags re-armed.
				if (nDialogMode == Filter) {
					if (currentChildIndex == FLIPPER_AREAINDEX_LEVELFOURLIST) {
						changeAreaView(FLIPPER_AREAINDEX_LEVELTHREELIST);
						nmode = INDEXMODE_LISTTHREE;
						isCheckLevelThree = true;

					} else if (currentChildIndex == FLIPPER_AREAINDEX_LEVELTHREELIST) {
						changeAreaView(FLIPPER_AREAINDEX_LEVELTWOLIST);
						nmode = INDEXMODE_LISTTWO;
						isCheckLevelThree = true;
					} else if (currentChildIndex == FLIPPER_AREAINDEX_LEVELTWOLIST) {
						changeAreaView(FLIPPER_AREAINDEX_LEVELONELIST);
						nmode = INDEXMODE_LISTONE;
						isCheckLevelTwo = true;
					} else if (currentChildIndex == FLIPPER_AREAINDEX_LEVELONELIST) {
						changeView(FLIPPER_INDEX_DIALOG);
						doneBtn.setVisibility(View.VISIBLE);
						backBtn.setVisibility(View.GONE);
					}
				} else {
					// Stepping from level two to level one sets nmode back to INDEXMODE_LISTTWO
					// and re-arms isCheckParentNo and isTotalCheck, so the next tap in the first
					// list captures a fresh number and a tap on its header row opens the search
					// list again.
					if (mode == INDEXMODE_AREA) {
						if (currentChildIndex == FLIPPER_AREAINDEX_LEVELFOURLIST) {
							changeAreaView(FLIPPER_AREAINDEX_LEVELTHREELIST);
							nmode = INDEXMODE_LISTFOUR;
							isCheckLevelFour = true;

						} else if (currentChildIndex == FLIPPER_AREAINDEX_LEVELTHREELIST) {
							changeAreaView(FLIPPER_AREAINDEX_LEVELTWOLIST);
							nmode = INDEXMODE_LISTTHREE;
							isCheckLevelThree = true;
							// Re-arms the capture of the tapped number in the second list.
							isCheckParentNo2 = true;
						} else if (currentChildIndex == FLIPPER_AREAINDEX_LEVELTWOLIST) {
							nmode = INDEXMODE_LISTTWO;
							isCheckLevelTwo = true;
							isCheckParentNo = true;
							isTotalCheck = true;
							changeAreaView(FLIPPER_AREAINDEX_LEVELONELIST);
						} else if (currentChildIndex == FLIPPER_AREAINDEX_LEVELONELIST) {
							changeView(FLIPPER_INDEX_DIALOG);
							doneBtn.setVisibility(View.VISIBLE);
							backBtn.setVisibility(View.GONE);
						}
					} else {
						// Mirrors the area steps with the city flags, so the two trees never share
						// latch state.
						if (currentChildIndex == FLIPPER_AREAINDEX_LEVELFOURLIST) {
							changeAreaView(FLIPPER_AREAINDEX_LEVELTHREELIST);
							nmode = INDEXMODE_LISTFOUR;
							isCheckLevelFourCity = true;

						} else if (currentChildIndex == FLIPPER_AREAINDEX_LEVELTHREELIST) {
							changeAreaView(FLIPPER_AREAINDEX_LEVELTWOLIST);
							nmode = INDEXMODE_LISTTHREE;
							isCheckLevelThreeCity = true;
							isCheckParentCityNo2 = true;
						} else if (currentChildIndex == FLIPPER_AREAINDEX_LEVELTWOLIST) {
							changeAreaView(FLIPPER_AREAINDEX_LEVELONELIST);
							nmode = INDEXMODE_LISTTWO;
							isCheckLevelTwoCity = true;
							isCheckParentCityNo = true;
							isTotalCityCheck = true;
						} else if (currentChildIndex == FLIPPER_AREAINDEX_LEVELONELIST) {
							changeView(FLIPPER_INDEX_DIALOG);
							doneBtn.setVisibility(View.VISIBLE);
							backBtn.setVisibility(View.GONE);
						}
					}
				}// if..else nDialogMode end

			} else if (nCurrentChildIndex2 == FLIPPER_INDEX_CATEGORY) {
				changeView(FLIPPER_INDEX_DIALOG);
				isCategoryCheck = true;
			}
			break;
		// Cancel closes the activity from any page, without stepping back through the lists.
		case R.id.custom_dialog_cancel_btn:
			finish();
			break;
		case R.id.custom_dialog_done_btn:

			// Mode 0 opens the area page; the tree is fetched only while isAreaTypeCheck is true,
			// so coming back to this page later reuses the lists already loaded. cancelBtn gets 7
			// pixels of right padding once the back button appears beside it.
			if (nDialogMode == 0) {
				doneBtn.setVisibility(View.GONE);
				backBtn.setVisibility(View.VISIBLE);
				cancelBtn.setPadding(0, 0, 7, 0);
				changeView(FLIPPER_INDEX_AREA);

				if (mode == INDEXMODE_AREA) {
					if (isAreaTypeCheck) {
						setAreaSearch(INDEXMODE_AREA);
						isAreaTypeCheck = false;
					}
				}
			} else if (nDialogMode == 1) {
				// Mode 1 opens BeachPlaceList: the sale-store caller gets type 4 and target
				// promotion_spot, the beach-place caller its city code with LIST_TYPE 1, and every
				// other caller LIST_TYPE 0.
				Intent intent = new Intent(this, BeachPlaceList.class);
				if (nCaller == smartSingleton.INDEX_CALLER_SALESTORE) {
					intent.putExtra("type", 4);
					intent.putExtra("CALLER", nCaller);
					intent.putExtra("target", "promotion_spot");
					intent.putExtra("target", "promotion_spot");
				} else if (nCaller == smartSingleton.INDEX_CALLER_BEACHPALCE) {
					intent.putExtra("CALLER", nCaller);
					intent.putExtra("CITY_CODE", strCityCode);
					intent.putExtra("LIST_TYPE", 1);
				} else {
					intent.putExtra("CALLER", nCaller);
					intent.putExtra("LIST_TYPE", 0);
				}

				startActivity(intent);
				overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
			} else if (nDialogMode == 3) {
				// Mode 3 opens the map centred on the current position; each caller branch passes
				// the caller code unchanged.
				MapIntent mapIntent = new MapIntent();
				mapIntent.setGoToMyLoc(true);
				if (nCaller == smartSingleton.INDEX_CALLER_LOCALSEARCHBYNAME) {
					mapIntent.setnCaller(nCaller);
				} else if (nCaller == smartSingleton.INDEX_CALLER_SALESTORE) {
					mapIntent.setnCaller(nCaller);
				} else {
					mapIntent.setnCaller(nCaller);
				}

				startActivity(mapIntent.MapIntent(this));
				overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
			} else if (nDialogMode == 2) {
				// Mode 2 opens GoogleMap with only the caller code; the three branches start the
				// same screen with the same extra.
				if (nCaller == smartSingleton.INDEX_CALLER_LOCALSEARCHBYNAME) {
					Intent intent = new Intent(this, GoogleMap.class);
					intent.putExtra("CALLER", nCaller);
					startActivity(intent);
				} else if (nCaller == smartSingleton.INDEX_CALLER_SALESTORE) {
					Intent intent = new Intent(this, GoogleMap.class);
					intent.putExtra("CALLER", nCaller);
					startActivity(intent);
				} else {
					Intent intent = new Intent(this, GoogleMap.class);
					intent.putExtra("CALLER", nCaller);
					startActivity(intent);
				}
			}
			break;
		// Switching to area or city re-arms the level latches and sets the type flag true just
		// before testing it, so the test always passes and each tap here requests the tree again.
		case R.id.localsearch_main_area_rb:
			nDialogMode = 0;
			mode = INDEXMODE_AREA;
			isAreaTypeCheck = true;

			isCheckLevelTwo = true;
			isCheckLevelThree = true;
			isCheckLevelFour = true;

			if (isAreaTypeCheck) {
				setAreaSearch(mode);
				isAreaTypeCheck = false;
			}
			break;
		case R.id.localsearch_main_city_rb:
			nDialogMode = 0;
			mode = INDEXMODE_CITY;
			isCityTypeCheck = true;

			isCheckLevelTwo = true;
			isCheckLevelThree = true;
			isCheckLevelFour = true;

			if (isCityTypeCheck) {
				setAreaSearch(mode);
				isCityTypeCheck = false;
			}
			break;
		default:
			break;
		}

	}

	/*************************
	 * Method loadData() -- 공통 리스트 호출 Method
	 * ***********************/
	public void loadData(final int nCaller, final int type) {
		// Fetches a distance-sorted list: the base URL and target are built first into the shared
		// url field, then the position is looked up asynchronously and only its callback appends
		// lat, lng and sort=distance and starts the request. The reply goes to Parsing with the
		// caller and type given here, not to onResultListner.
		map = MapPreference.getPreference(this, "essence");
		String params_lang = "&lang=" + smartSingleton.getLanguage(this);
		url = new StringBuffer();
		url.append(smartSingleton.datalist_v2Url + map.get("url") + params_lang);
		if (nCaller == SmartSingleton.INDEX_CALLER_LOCALSEARCHBYNAME) {
			url.append("&target=poi_brand&target_no=32");
		} else if (nCaller == SmartSingleton.INDEX_CALLER_SALESTORE) {
			url.append("&target=promotion_spot&target_no=45&");
		} else {
			url.append("&target=relation&target_no=&");
		}

		CurrentDistanceUtil cdu = new CurrentDistanceUtil();
		// GetCurrentAync is an inner class of CurrentDistanceUtil, so it is created through an
		// instance of that class.
		CurrentDistanceUtil.GetCurrentAync ga = cdu.new GetCurrentAync(this);
		ga.setAction(new SetCurrentGeoPoint() {

			@Override
			public void setActionGeoPoint(GeoPoint geoPoint) {
				// GeoPoint holds microdegrees as ints; dividing by 1E6 gives degrees, e.g.
				// 35123456 becomes 35.123456.
				mDouLat = geoPoint.getLatitudeE6() / 1E6;
				mDouLng = geoPoint.getLongitudeE6() / 1E6;

				url.append("&lat=" + mDouLat + "&lng=" + mDouLng + "&sort=distance");
				// This request reports through its own listener, so the reply bypasses
				// onResultListner and its mode-based parsing.
				RunAsyncTask task = new RunAsyncTask(url.toString(),
						LocalSearchByName.this, mProgressDialog,false, null);
				task.execute();
				task.setOnResultListener(new SetResult() {

					@Override
					public void onResultListner(String result) {
						Parsing(result, nCaller, type);
					}
				});
			}
		});

		ga.execute();
	}

	/************************ Method Parsing() -- 파싱 **************************/

	public void Parsing(String result, int nCaller, int type) {
		// Turns a list reply into TravelItem objects, stores them in SmartSingleton as the travel
		// list and, for type 0, opens the map showing many items. A missing meta object falls back
		// to an empty one, giving total 0 and an empty page string; a missing or empty list stores
		// nothing and opens nothing. Any exception is caught at the end and drops the whole reply.
		try {
			mItems = new ArrayList<Itemable>();

			JSONObject json = new JSONObject(result);
			JSONObject jsonmeta = json.optJSONObject("meta");
			if (jsonmeta == null) {
				jsonmeta = new JSONObject();
			}
			int total = jsonmeta.optInt("total");
			int total_page = jsonmeta.optInt("total_page");
			String strPage = jsonmeta.optString("page");
			int per_page = jsonmeta.optInt("per_page");
			FavoriteUtil fav = new FavoriteUtil();

			JSONArray arrItems = json.optJSONArray("list");
			if (arrItems != null) {
				if (arrItems.length() > 0) {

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
						String category_lg_no = objItem.optString(
								"category_lg_no", "");
						String category_md_no = objItem.optString(
								"category_md_no", "");
						String category_sm_no = objItem.optString(
								"category_sm_no", "");
						String distance = objItem.optString("distance", "");
						String url_market = objItem.optString("url_market", "");
						String url_appstore = objItem.optString("url_appstore",
								"");
						String lat = objItem.optString("lat", "");
						String lng = objItem.optString("lng", "");
						String zoom = objItem.optString("zoom", "");
						// map_icon falls back to "1" when absent; every other string field here
						// falls back to an empty string.
						String map_icon = objItem.optString("map_icon", "1");
						String spot_icon = objItem.optString("spot_icon", "");
						String reservation_code = objItem
								.optString("reservation_system_code");
						String reservation_people_default = objItem.optString(
								"reservation_people_default", "");
						String reservation_yn = objItem.optString(
								"reservation_yn", "");
						String ryokan_type = objItem
								.optString("ryokan_type", "");
						String checkin = objItem.optString("checkin");
						String checkout = objItem.optString("checkout", "");
						String fee = objItem.optString("fee", "");
						String room_total = objItem.optString("room_total", "");
						String max_capacity = objItem.optString(
								"max_capacity", "");
						String icons = objItem.optString("icons", "");

						JSONArray jsonPromotion = objItem
								.optJSONArray("promotion");
						// Each place gets fresh promotion and benefit lists, and each promotion
						// its own benefit list, so no two items share them.
						mPromotionArr = new ArrayList<PromotionItem>();
						mBenefitArr = new ArrayList<BenefitItem>();
						if (jsonPromotion != null && jsonPromotion.length() > 0) {

							for (int p = 0; p < jsonPromotion.length(); p++) {
								mBenefitArr = new ArrayList<BenefitItem>();
								JSONObject jsonArr = jsonPromotion
										.getJSONObject(p);

								String promotionIcon = jsonArr.optString("icon");
								JSONArray jsonbenefit = jsonArr
										.optJSONArray("benefit");

								// A promotion without a benefit array adds no benefits.
								for (int k = 0; jsonbenefit != null
										&& k < jsonbenefit.length(); k++) {
									JSONObject benefit = jsonbenefit
											.getJSONObject(k);

									// getString throws when value or type is missing; the catch at
									// the end of the method then drops the whole reply, so no
									// travel list is stored.
									String value = benefit.getString("value");
									String type1 = benefit.getString("type");

									BenefitItem benefitItem = new BenefitItem(
											value, type1);
									mBenefitArr.add(benefitItem);
								}

								String promotioncategory = jsonArr
										.optString("category");
								PromotionItem promotionItem = new PromotionItem(
										promotionIcon, mBenefitArr,
										promotioncategory);

								mPromotionArr.add(promotionItem);
							}
						}
						// Every item carries the reply's total count and page from meta, not a
						// value of its own.
						Itemable item = new TravelItem(String.valueOf(total),
								strPage, data_name, data_no, name, name_lang,
								img, phone, city, city_lg_no, city_md_no,
								city_sm_no, city_de_no, category,
								category_lg_no, category_md_no, category_sm_no,
								distance, url_market, url_appstore, lat, lng,
								zoom, map_icon, spot_icon, reservation_code,
								reservation_yn, ryokan_type, checkin, checkout,
								fee, room_total, max_capacity, icons,
								reservation_people_default, "", mPromotionArr);

						mItems.add(item);
					}

					// The caller decides the MapIntent flag: the local-search caller opens it as a
					// travel map, other callers as a travel list.
					if (nCaller == SmartSingleton.INDEX_CALLER_LOCALSEARCHBYNAME) {
						SmartSingleton.getInstance().setTravelList(mItems);
						if (type == 0) {
							MapIntent mapIntent2 = new MapIntent();
							mapIntent2.setMode(MapMode.manyItem);
							mapIntent2.setTravelMap(true);
							mapIntent2.setnCaller(nCaller);
							startActivity(mapIntent2.MapIntent(this));
							overridePendingTransition(R.anim.fade_in,
									R.anim.fade_out);
						}
					} else if (nCaller == SmartSingleton.INDEX_CALLER_LOCALSEARCHBYNAME) {

						SmartSingleton.getInstance().setTravelList(mItems);
						if (type == 0) {
							MapIntent mapIntent2 = new MapIntent();
							mapIntent2.setMode(MapMode.manyItem);
							mapIntent2.setTravelList(true);
							mapIntent2.setnCaller(nCaller);
							startActivity(mapIntent2.MapIntent(this));
							overridePendingTransition(R.anim.fade_in,
									R.anim.fade_out);
						}

					} else {

						SmartSingleton.getInstance().setTravelList(mItems);
						if (type == 0) {
							MapIntent mapIntent2 = new MapIntent();
							mapIntent2.setMode(MapMode.manyItem);
							mapIntent2.setTravelList(true);
							mapIntent2.setnCaller(nCaller);
							startActivity(mapIntent2.MapIntent(this));
							overridePendingTransition(R.anim.fade_in,
									R.anim.fade_out);

						}

					}

				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}


	/**
	 * Handles checkbox taps whose tag holds a row index: cb_cate parses the tag's text, cb_box_km
	 * casts it to Integer.
	 */
	public void onClickHandler(View v) {
		switch (v.getId()){
		
			case R.id.cb_cate:
				if(((CheckBox) v).isChecked()){
					list.get(Integer.parseInt(v.getTag().toString())).setCheckd(true);
				} else {
					list.get(Integer.parseInt(v.getTag().toString())).setCheckd(false);
				}
				break;
				
			// In local mode the km box acts as a single choice: only the row at the tag index is
			// marked, all other rows are unmarked, and that row's number becomes mStrCityCode
			// before the adapter redraws.
			case R.id.cb_box_km:
				int value = (Integer)v.getTag();
				if(mode == INDEXMODE_LOCAL){
					for(int i = 0 ; i <mLocalItems.size() ; i++){
						if(i == value){
							((LocalSearchItem)mLocalItems.get(i)).setCheck(true);
							((CompoundButton) v).setChecked(true);
							
									
							 mStrCityCode = ((LocalSearchItem)mLocalItems.get(i)).getNo();
						}else {
							((LocalSearchItem)mLocalItems.get(i)).setCheck(false);
							((CompoundButton) v).setChecked(false);
						}
					}
					mAdapter.notifyDataSetChanged();
				}
				
			break;
		}
	}
	

	/**
	 * Receives both keyword and tree replies and tells them apart only by mode. A keyword reply is
	 * an object with meta and list; a tree reply is a bare array of entries with level, parent_no,
	 * no, name and total. Parse errors are only logged; entries added before the error stay in the
	 * lists.
	 */
	@Override
	public void onResultListner(String result) {
		try {
			if (mode == INDEXMODE_LOCAL) {

				// getJSONObject and getJSONArray throw when meta or list is missing, which ends
				// the parse in the catch below.
				JSONObject obj = new JSONObject(result);
				JSONObject jsonobj = obj.getJSONObject("meta");
				String total = jsonobj.optString("total");

				JSONArray jsonArr = obj.getJSONArray("list");
				// Shows the area page with the first nested list, where list one receives these
				// rows.
				changeView(1);
				changeAreaView(0);
				for (int i = 0; i < jsonArr.length(); i++) {
					JSONObject jsonitem = jsonArr.getJSONObject(i);
					String level = jsonitem.optString("level");
					String no = jsonitem.optString("no");
					String name = jsonitem.optString("name");

					LocalSearchItem localSearchItem = new LocalSearchItem(
							total, level, no, name, false);
					// Rows are appended and mLocalItems is not cleared here, so a later keyword
					// reply adds to the earlier rows.
					mLocalItems.add(localSearchItem);
				}

				// A new adapter with the local_item row layout replaces the one set in
				// initControl.
				mAdapter = new LocalSearchByNameAdapter(this, mLocalItems,
						R.layout.local_item);
				mListViewOne.setAdapter(mAdapter);
			} else {

				// The previous tree is dropped before the new one is read, since
				// setAreaSearch(String) filters mAreaItems and must see only the current reply.
				if (mode == INDEXMODE_AREA) {
					if (mAreaItems.size() != 0) {

						mAreaItems.clear();
					}
				} else {
					if (mAreaItems.size() != 0) {
						mAreaItems.clear();
					}
				}

				JSONArray obj = new JSONArray(result);

				for (int i = 0; i < obj.length(); i++) {
					JSONObject jsonObject = obj.getJSONObject(i);
					String level = jsonObject.optString("level");
					String parent_no = jsonObject.optString("parent_no");
					String no = jsonObject.optString("no");
					String name = jsonObject.optString("name");
					String total = jsonObject.optString("total");

					AreaCityItem areaCityItem = new AreaCityItem(level,
							parent_no, no, name, total, false);
					mAreaItems.add(areaCityItem);
					// This block sits inside the loop over reply entries, so it reruns after each
					// entry is added and only the pass after the last entry decides the final
					// lists; the flipper switches repeat each time too.
					categoryItem = new ArrayList<Itemable>();
					changeView(1);
					changeAreaView(0);

					// Area tree: the root's direct children are the entries whose parent_no equals
					// the root number requested in setAreaSearch(int). Among them the fixed
					// level-one number for the caller supplies the first list: its children, with
					// a header row at index 0 whose no is that number. E.g. children 7 and 9 of
					// 41464 give [header 41464, 7, 9].
					if (mode == INDEXMODE_AREA) {
						for (int p = 0; p < mAreaItems.size(); p++) {
							AreaCityItem areaCityItem2 = (AreaCityItem) mAreaItems
									.get(p);

							if (nCaller == SmartSingleton.INDEX_CALLER_LOCALSEARCHBYNAME) {
								if ("41463".equals(areaCityItem2.getParent_no())) {
									AreaCityItem item = new AreaCityItem(
											areaCityItem2.getLevel(),
											areaCityItem2.getParent_no(),
											areaCityItem2.getNo(),
											areaCityItem2.getName(),
											areaCityItem2.getTotal(), false);
									categoryItem.add(item);
								}
								// strParent_No and strLevelOneNo are overwritten for every child
								// scanned, so in area mode they end as the last root child in
								// reply order.
								for (int j = 0; j < categoryItem.size(); j++) {
									strParent_No = ((AreaCityItem) categoryItem
											.get(j)).getParent_no();
									strLevelOneNo = ((AreaCityItem) categoryItem
											.get(j)).getNo();
									if ("41464".equals(strLevelOneNo)) {
										AreaCityItem cityitem = new AreaCityItem(
												"", strParent_No, strLevelOneNo,
												String.valueOf(getString(R.string.s1553)), "", false);

										if (mLevelArr.size() != 0) {
											mLevelArr.clear();
										}
										mLevelArr = setAreaSearch(strLevelOneNo);
										mLevelArr.add(0, cityitem);
										// The list is kept in SmartSingleton so onItemClick can
										// look up the tapped row by its position.
										smartSingleton
												.setLevelOneList(mLevelArr);
									}
								}
							} else if (nCaller == SmartSingleton.INDEX_CALLER_SALESTORE) {
								if ("41555".equals(areaCityItem2.getParent_no())) {
									AreaCityItem item = new AreaCityItem(
											areaCityItem2.getLevel(),
											areaCityItem2.getParent_no(),
											areaCityItem2.getNo(),
											areaCityItem2.getName(),
											areaCityItem2.getTotal(), false);
									categoryItem.add(item);
								}
								for (int j = 0; j < categoryItem.size(); j++) {
									strParent_No = ((AreaCityItem) categoryItem
											.get(j)).getParent_no();
									strLevelOneNo = ((AreaCityItem) categoryItem
											.get(j)).getNo();
									if ("41556".equals(strLevelOneNo)) {
										AreaCityItem cityitem = new AreaCityItem(
												"", strParent_No, strLevelOneNo,
												String.valueOf(getString(R.string.s1553)), "", false);

										if (mLevelArr.size() != 0) {
											mLevelArr.clear();
										}
										mLevelArr = setAreaSearch(strLevelOneNo);
										mLevelArr.add(0, cityitem);
										smartSingleton
												.setLevelOneList(mLevelArr);
									}
								}
							} else {
								if ("41575".equals(areaCityItem2.getParent_no())) {
									AreaCityItem item = new AreaCityItem(
											areaCityItem2.getLevel(),
											areaCityItem2.getParent_no(),
											areaCityItem2.getNo(),
											areaCityItem2.getName(),
											areaCityItem2.getTotal(), false);
									categoryItem.add(item);
								}
								for (int j = 0; j < categoryItem.size(); j++) {
									strParent_No = ((AreaCityItem) categoryItem
											.get(j)).getParent_no();
									strLevelOneNo = ((AreaCityItem) categoryItem
											.get(j)).getNo();
									if ("41576".equals(strLevelOneNo)) {
										AreaCityItem cityitem = new AreaCityItem(
												"", strParent_No, strLevelOneNo,
												String.valueOf(getString(R.string.s1553)), "", false);

										if (mLevelArr.size() != 0) {
											mLevelArr.clear();
										}
										mLevelArr = setAreaSearch(strLevelOneNo);
										mLevelArr.add(0, cityitem);
										smartSingleton
												.setLevelOneList(mLevelArr);
									}
								}
							}
						}

					} else {
						// Area/City Default List
						for (int j = 0; j < mAreaItems.size(); j++) {

							AreaCityItem areaCityItem2 = (AreaCityItem) mAreaItems
									.get(j);
							// City first-level entries are recognised by level "1" rather than by
							// a root parent number.
							if ("1".equals(areaCityItem2.getLevel())) {
								AreaCityItem item = new AreaCityItem(
										areaCityItem2.getLevel(),
										areaCityItem2.getParent_no(),
										areaCityItem2.getNo(),
										areaCityItem2.getName(),
										areaCityItem2.getTotal(), false);
								categoryItem.add(item);
							}
						}

						for (int j = 0; j < categoryItem.size(); j++) {
							strParent_No = ((AreaCityItem) categoryItem.get(j))
									.getParent_no();
							strLevelOneNo = ((AreaCityItem) categoryItem.get(j))
									.getNo();
							// Entry 2412 supplies the first city list, built as in area mode with
							// a header row at index 0 and stored with setLevelOneCityList.
							if ("2412".equals(strLevelOneNo)) {
								AreaCityItem cityitem = new AreaCityItem("",
										strParent_No, strLevelOneNo,
										String.valueOf(getString(R.string.s1553)), "", false);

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

				// In both modes the next tap in list one is handled as a level-one choice; list
				// one switches to an adapter over mLevelArr and drops down into view.
				nmode = INDEXMODE_LISTTWO;
				mAreaAdapter = new AreaSeachAdapter(this, mLevelArr,
						R.layout.localsearch_item);
				mListViewOne.setAdapter(mAreaAdapter);
				mAreaAdapter.notifyDataSetChanged();
				mListViewOne.setAnimation(AnimationUtils.loadAnimation(this,
						R.anim.drop_down));

			}

		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Only RESULT_OK results are handled, and super.onActivityResult runs only for them. For a
	 * voice request the recognised phrases are listed in a dialog; picking one trims it, shows it
	 * in the search field and starts a keyword search, while the negative button just closes the
	 * dialog.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// 결과 코드 , 예외처리
		if (resultCode == RESULT_OK) {

			switch (resultCode) {
			case RESULT_OK:

				if (resultCode == RESULT_OK) {

					switch (requestCode) {
					case REQUEST_CALL_VOICE:

						if (data != null) {

							// EXTRA_RESULTS holds the recogniser's candidate phrases; they are
							// copied to an array so the dialog can list them and the click handler
							// can read the picked one by index.
							ArrayList<String> matches = data
									.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);

							final String[] values = matches
									.toArray(new String[0]);

							new AlertDialog.Builder(this)
									.setTitle(getString(R.string.s601))
									.setItems(values,
											new DialogInterface.OnClickListener() {

												@Override
												public void onClick(
														DialogInterface dialog,
														int which) {

													mStrKeyword = values[which]
															.toString().trim();
													mEt_Search
															.setText(mStrKeyword);
													setLocalSearch(mStrKeyword);
												}
											})
									.setNegativeButton(
											getString(R.string.s319), null)
									.show();

						}

						break;

					default:
						break;
					}
				}
				break;

			default:
				break;
			}

			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	/**
	 * Returns copies, with the check flag cleared, of each entry in mAreaItems whose parent_no
	 * equals parent_no, in reply order; an empty result means the node has no children, which
	 * onItemClick treats as a leaf. The result is also assigned to mLevelArr, so every call, even
	 * a size check, replaces that field. E.g. entries (7, parent 41464), (9, parent 41464), (12,
	 * parent 7) give [7, 9] for "41464" and [12] for "7".
	 */
	public ArrayList<Itemable> setAreaSearch(String parent_no) {
		mLevelArr = new ArrayList<Itemable>();
		for (int i = 0; i < mAreaItems.size(); i++) {
			AreaCityItem areaCityItem = (AreaCityItem) mAreaItems.get(i);
			if (parent_no.equals(areaCityItem.getParent_no())) {

				AreaCityItem item = new AreaCityItem(areaCityItem.getLevel(),
						areaCityItem.getParent_no(), areaCityItem.getNo(),
						areaCityItem.getName(), areaCityItem.getTotal(), false);
				mLevelArr.add(item);
			}
		}

		return mLevelArr;

	}

	/**
	 * Gives the first two parts of an area REGION_CODE, root and level-one number, by caller;
	 * onItemClick appends the chosen lower levels, e.g. level two 7 and level three 12 from the
	 * local-search caller give "41463:41464:7:12".
	 */
	private String getRegionPrefix() {
		if (nCaller == SmartSingleton.INDEX_CALLER_LOCALSEARCHBYNAME) {
			return "41463:41464";
		} else if (nCaller == SmartSingleton.INDEX_CALLER_SALESTORE) {
			return "41555:41556";
		}
		return "41575:41576";
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * Walks the area or city tree one level per tap. The two nmode blocks are separate ifs, so
	 * when the first switches nmode to INDEXMODE_LISTTHREE the second handles the same tap and
	 * position at once. A tapped number is captured only while its latch is true; it is re-armed
	 * after a search screen opens and by the back button. A node with children opens the next
	 * list; a childless node or the header row starts CustomSeachList.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

		if (mode == INDEXMODE_AREA) {
			if (nmode == INDEXMODE_LISTTWO) {
				if (isCheckParentNo) {

					// The level-one list holds the header and then the children, so position 0
					// yields the level-one number itself and position 1 the first child.
					strLevelTwoNo = ((AreaCityItem) smartSingleton
							.getLevelOneList().get(position)).getNo();
					isCheckParentNo = false;
				}

				// Position 0 is the header row: while isTotalCheck is true only the root and
				// level-one numbers are sent, with TOTALTYPE 1 added for the local-search caller.
				if (position == 0) {
					if (isTotalCheck) {
						mStrCityCode = getRegionPrefix();
						Intent intent = new Intent(this, CustomSeachList.class);
						if (nCaller == SmartSingleton.INDEX_CALLER_LOCALSEARCHBYNAME) {
							intent.putExtra("CALLER", nCaller);
							intent.putExtra("LIST_TYPE", 1);
							intent.putExtra("REGION_CODE", mStrCityCode);
							intent.putExtra("TOTALTYPE", 1);
						} else if (nCaller == SmartSingleton.INDEX_CALLER_SALESTORE) {
							// The sale-store caller also gets type 4, as in the other screens
							// started from here.
							intent.putExtra("type", 4);
							intent.putExtra("CALLER", nCaller);
							intent.putExtra("LIST_TYPE", 1);
							intent.putExtra("REGION_CODE", mStrCityCode);
						} else {
							intent.putExtra("CALLER", nCaller);
							intent.putExtra("LIST_TYPE", 1);
							intent.putExtra("REGION_CODE", mStrCityCode);
						}
						startActivity(intent);
						overridePendingTransition(R.anim.fade_in,
								R.anim.fade_out);
						isCheckParentNo = true;
					} else {
						// isTotalCheck is false once the second list is shown, so a tap at
						// position 0 then falls through to the level-two handler below.
						nmode = INDEXMODE_LISTTHREE;
						isTotalCheck = true;
					}

				} else {

					// Whether the captured number has children decides between opening the next
					// list and starting a search.
					if (setAreaSearch(strLevelTwoNo).size() != 0) {
						if (isCheckLevelTwo) {
							AreaCityItem item = new AreaCityItem("",
									strLevelOneNo, strLevelTwoNo, String.valueOf(getString(R.string.s1553)), "", false);
							mLevelArr2 = setAreaSearch(strLevelTwoNo);
							// The header row is added only when there are at least two children; a
							// single child then sits alone at index 0, where the level-two
							// handler's position-0 branch searches with the path ending at
							// strLevelTwoNo.
							if (mLevelArr2.size() > 1) {
								mLevelArr2.add(0, item);
							}
							smartSingleton.setLevelTwoList(mLevelArr2);
							changeAreaView(FLIPPER_AREAINDEX_LEVELTWOLIST);

							mAreaAdapter = new AreaSeachAdapter(this,
									mLevelArr2, R.layout.localsearch_item);
							mListViewTwo.setAdapter(mAreaAdapter);
							mListViewTwo.setAnimation(AnimationUtils
									.loadAnimation(this, R.anim.drop_down));
							isCheckLevelTwo = false;
							isTotalCheck = false;
						} else {
							// Once list two is built isCheckLevelTwo is false, so later taps
							// switch nmode and fall through to the level-two handler.
							nmode = INDEXMODE_LISTTHREE;
						}
					} else {
						// A childless level-two node, e.g. row 9 from the local-search caller,
						// gives REGION_CODE "41463:41464:9".
						mStrCityCode = getRegionPrefix() + ":" + strLevelTwoNo;
						Intent intent = new Intent(this, CustomSeachList.class);
						if (nCaller == SmartSingleton.INDEX_CALLER_SALESTORE) {
							intent.putExtra("type", 4);
							intent.putExtra("CALLER", nCaller);
							intent.putExtra("LIST_TYPE", 1);
							intent.putExtra("REGION_CODE", mStrCityCode);
						} else {
							intent.putExtra("CALLER", nCaller);
							intent.putExtra("LIST_TYPE", 1);
							intent.putExtra("REGION_CODE", mStrCityCode);
						}
						startActivity(intent);
						overridePendingTransition(R.anim.fade_in,
								R.anim.fade_out);

						// Re-arms the capture so the next tap in the first list reads a new
						// number.
						isCheckParentNo = true;
						nmode = INDEXMODE_LISTTWO;
					}
				}

			}// Area, INDEXMODE_LISTTWO end

			// Handles taps in the second list, whose rows come from getLevelTwoList; its index 0
			// is the header, whose path ends at the level-two number.
			if (nmode == INDEXMODE_LISTTHREE) {

				if (isCheckParentNo2) {

					strLevelThreeNo = ((AreaCityItem) smartSingleton
							.getLevelTwoList().get(position)).getNo();
					isCheckParentNo2 = false;
				}

				if (position == 0) {
					mStrCityCode = getRegionPrefix() + ":" + strLevelTwoNo;
					Intent intent = new Intent(this, CustomSeachList.class);
					if (nCaller == SmartSingleton.INDEX_CALLER_SALESTORE) {
						intent.putExtra("type", 4);
						intent.putExtra("CALLER", nCaller);
						intent.putExtra("LIST_TYPE", 1);
						intent.putExtra("REGION_CODE", mStrCityCode);
					} else {
						intent.putExtra("CALLER", nCaller);
						intent.putExtra("LIST_TYPE", 1);
						intent.putExtra("REGION_CODE", mStrCityCode);
					}
					startActivity(intent);
					overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
					isCheckParentNo2 = true;
					nmode = INDEXMODE_LISTTHREE;
				} else {

					// A level-three node with children opens the third list, built the same way as
					// the second.
					if (setAreaSearch(strLevelThreeNo).size() != 0) {
						if (isCheckLevelThree) {
							AreaCityItem item = new AreaCityItem("",
									strLevelTwoNo, strLevelThreeNo, String.valueOf(getString(R.string.s1553)), "", false);
							mLevelArr3 = setAreaSearch(strLevelThreeNo);
							if (mLevelArr3.size() > 1) {
								mLevelArr3.add(0, item);
							}
							smartSingleton.setLevelThreeList(mLevelArr3);
							changeAreaView(FLIPPER_AREAINDEX_LEVELTHREELIST);

							mAreaAdapter = new AreaSeachAdapter(this,
									mLevelArr3, R.layout.localsearch_item);
							mListViewThree.setAdapter(mAreaAdapter);
							isCheckLevelThree = false;
							mListViewThree.setAnimation(AnimationUtils
									.loadAnimation(this, R.anim.drop_down));
						} else {
							nmode = INDEXMODE_LISTTHREE;
						}
					} else {
						// A childless level-three node sends the full three-level path after the
						// prefix.
						mStrCityCode = getRegionPrefix() + ":" + strLevelTwoNo + ":"
								+ strLevelThreeNo;
						Intent intent = new Intent(this, CustomSeachList.class);
						if (nCaller == SmartSingleton.INDEX_CALLER_SALESTORE) {
							intent.putExtra("type", 4);
							intent.putExtra("CALLER", nCaller);
							intent.putExtra("LIST_TYPE", 1);
							intent.putExtra("REGION_CODE", mStrCityCode);
						} else {
							intent.putExtra("CALLER", nCaller);
							intent.putExtra("LIST_TYPE", 1);
							intent.putExtra("REGION_CODE", mStrCityCode);
						}
						startActivity(intent);
						overridePendingTransition(R.anim.fade_in,
								R.anim.fade_out);
						// nmode stays INDEXMODE_LISTTHREE, so taps in the third list are also
						// handled by this block.
						nmode = INDEXMODE_LISTTHREE;
						isCheckParentNo2 = true;
					}
				}

			}// INDEXMODE_LISTTHREE end

		} else if (mode == INDEXMODE_CITY) {
			// Same walk over the city tree, but paths start from strParent_No and strLevelOneNo,
			// go out as CITY_CODE with LIST_TYPE 2, and the header row is always added to lists
			// two and three.
			if (nmode == INDEXMODE_LISTTWO) {
				// City
				if (isCheckParentCityNo) {

					strLevelTwoNo = ((AreaCityItem) smartSingleton
							.getLevelOneCityList().get(position)).getNo();
					isCheckParentCityNo = false;
				}
				// Nothing happens while the captured number is null.
				if (strLevelTwoNo != null) {
					if (position == 0) {
						if (isTotalCityCheck) {

							// City paths start from strParent_No and strLevelOneNo, which hold entry
							// 2412 and its parent, where the loop in onResultListner stops.
							// E.g. "3864", "2412" give "3864:2412".
							mStrCityCode = strParent_No +":" +strLevelOneNo;

							Intent intent = new Intent(this,
									CustomSeachList.class);
							if (nCaller == SmartSingleton.INDEX_CALLER_LOCALSEARCHBYNAME) {
								intent.putExtra("CALLER", nCaller);
								intent.putExtra("LIST_TYPE", 2);
								intent.putExtra("CITY_CODE", mStrCityCode);
								intent.putExtra("TOTALTYPE", 1);
							} else if (nCaller == SmartSingleton.INDEX_CALLER_SALESTORE) {
								intent.putExtra("type", 4);
								intent.putExtra("CALLER", nCaller);
								intent.putExtra("LIST_TYPE", 2);
								intent.putExtra("CITY_CODE", mStrCityCode);
							} else {
								intent.putExtra("CALLER", nCaller);
								intent.putExtra("LIST_TYPE", 2);
								intent.putExtra("CITY_CODE", mStrCityCode);
							}
							startActivity(intent);
							overridePendingTransition(R.anim.fade_in,
									R.anim.fade_out);
							isCheckParentCityNo = true;
						} else {
							nmode = INDEXMODE_LISTTHREE;
							isTotalCityCheck = true;
						}
					} else if (setAreaSearch(strLevelTwoNo).size() != 0) {
						if (isCheckLevelTwoCity) {
							AreaCityItem item = new AreaCityItem("",
									strLevelOneNo, strLevelTwoNo, String.valueOf(getString(R.string.s1553)), "", false);
							mLevelArr2 = setAreaSearch(strLevelTwoNo);
							mLevelArr2.add(0, item);

							smartSingleton.setLevelTwoList(mLevelArr2);
							changeAreaView(FLIPPER_AREAINDEX_LEVELTWOLIST);

							mAreaAdapter = new AreaSeachAdapter(this,
									mLevelArr2, R.layout.localsearch_item);
							mListViewTwo.setAdapter(mAreaAdapter);
							mListViewTwo.setAnimation(AnimationUtils
									.loadAnimation(this, R.anim.drop_down));
							isCheckLevelTwoCity = false;
							isTotalCityCheck = false;
						} else {
							nmode = INDEXMODE_LISTTHREE;
						}

					} else {

						// CityCode setting
						mStrCityCode = strParent_No +":" +strLevelOneNo + ":" + strLevelTwoNo;

						Intent intent = new Intent(this, CustomSeachList.class);
						if (nCaller == SmartSingleton.INDEX_CALLER_SALESTORE) {
							intent.putExtra("type", 4);
							intent.putExtra("CALLER", nCaller);
							intent.putExtra("LIST_TYPE", 2);
							intent.putExtra("CITY_CODE", mStrCityCode);
						} else {
							intent.putExtra("CALLER", nCaller);
							intent.putExtra("LIST_TYPE", 2);
							intent.putExtra("CITY_CODE", mStrCityCode);
						}
						startActivity(intent);
						overridePendingTransition(R.anim.fade_in,
								R.anim.fade_out);
						isCheckParentCityNo = true;
						nmode = INDEXMODE_LISTTWO;
					}
				}

			}// City, INDEXMODE_LISTTWO end

			if (nmode == INDEXMODE_LISTTHREE) {

				// Captures the tapped number in the second city list once, until the latch is
				// re-armed.
				if (isCheckParentCityNo2) {

					strLevelThreeNo = ((AreaCityItem) smartSingleton
							.getLevelTwoList().get(position)).getNo();
					isCheckParentCityNo2 = false;
				}
				if (strLevelThreeNo != null) {
					if (position == 0) {
						mStrCityCode = strParent_No +":" +strLevelOneNo + ":" + strLevelTwoNo;

						Intent intent = new Intent(this, CustomSeachList.class);
						if (nCaller == SmartSingleton.INDEX_CALLER_SALESTORE) {
							intent.putExtra("type", 4);
							intent.putExtra("CALLER", nCaller);
							intent.putExtra("LIST_TYPE", 2);
							intent.putExtra("CITY_CODE", mStrCityCode);
						} else {
							intent.putExtra("CALLER", nCaller);
							intent.putExtra("LIST_TYPE", 2);
							intent.putExtra("CITY_CODE", mStrCityCode);
						}
						startActivity(intent);
						overridePendingTransition(R.anim.fade_in,
								R.anim.fade_out);
						isCheckParentCityNo2 = true;

						nmode = INDEXMODE_LISTTHREE;
					} else if (setAreaSearch(strLevelThreeNo).size() != 0) {
						if (isCheckLevelThreeCity) {
							AreaCityItem item = new AreaCityItem("",
									strLevelOneNo, strLevelTwoNo, String.valueOf(getString(R.string.s1553)), "", false);
							mLevelArr3 = setAreaSearch(strLevelThreeNo);
							mLevelArr3.add(0, item);
							smartSingleton.setLevelThreeList(mLevelArr3);
							changeAreaView(FLIPPER_AREAINDEX_LEVELTHREELIST);

							mAreaAdapter = new AreaSeachAdapter(this,
									mLevelArr3, R.layout.localsearch_item);
							mListViewThree.setAdapter(mAreaAdapter);
							mListViewThree.setAnimation(AnimationUtils
									.loadAnimation(this, R.anim.drop_down));
							isCheckLevelThreeCity = false;
						} else {
							nmode = INDEXMODE_LISTTHREE;
							isCheckParentCityNo2 = true;
						}

					} else {
						// A childless city node at level three sends four numbers, e.g.
						// "3864:2412:5:8".
						mStrCityCode = strParent_No +":" +strLevelOneNo + ":" + strLevelTwoNo + ":"
								+ strLevelThreeNo;
						Intent intent = new Intent(this, CustomSeachList.class);
						if (nCaller == SmartSingleton.INDEX_CALLER_SALESTORE) {
							intent.putExtra("type", 4);
							intent.putExtra("CALLER", nCaller);
							intent.putExtra("LIST_TYPE", 2);
							intent.putExtra("CITY_CODE", mStrCityCode);
						} else {
							intent.putExtra("CALLER", nCaller);
							intent.putExtra("LIST_TYPE", 2);
							intent.putExtra("CITY_CODE", mStrCityCode);
						}
						startActivity(intent);
						overridePendingTransition(R.anim.fade_in,
								R.anim.fade_out);
						nmode = INDEXMODE_LISTTHREE;
						isCheckParentCityNo2 = true;
					}
				}

			}// City, INDEXMODE_LISTTHREE end

		}

	}

	/**
	 * Resets both flippers to their first child and the latch flags; since mode and nDialogMode
	 * are static, resetting them here is what makes the next instance start in area mode with
	 * dialog mode 0. nmode and the isTotal flags are left as they are.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		 changeAreaView(FLIPPER_INDEX_DIALOG);
		 changeView(FLIPPER_INDEX_DIALOG);
		 
		    nDialogMode = 0;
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

}
