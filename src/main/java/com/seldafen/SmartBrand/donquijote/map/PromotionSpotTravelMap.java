/*
 * Shows promotion spots from SmartSingleton as pin markers on a Google MapView, lets the user
 * filter them by tapping category icons in a bottom dock, and layers server-supplied spots for the
 * visible map area beneath them. onCreate builds the views, the dock and the first markers; later
 * reloads go through mHandler messages, which build request URLs and pass RunAsyncTask results to
 * defaultResult (area markers) or infoResult (the tapped spot's info window). Tapping a marker
 * opens an info window whose mini compass and distance text are driven by the orientation sensor
 * and GPS updates, both aimed at the spot coordinates stored in SmartSingleton. The overlay list,
 * the dock items' category buffers, the filtered spot list and several flags are shared state that
 * each of these paths rewrites, so the order of calls matters.
 */
package com.seldafen.SmartBrand.donquijote.map;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;
import android.widget.ViewFlipper;

import com.seldafen.SmartBrand.donquijote.R;
import com.seldafen.SmartBrand.donquijote.SmartWebview2;
import com.seldafen.SmartBrand.donquijote.adapter.item.AppInfoItem;
import com.seldafen.SmartBrand.donquijote.adapter.item.PromotionSpotItem;
import com.seldafen.SmartBrand.donquijote.common.Itemable;
import com.seldafen.SmartBrand.donquijote.compass.Rose;
import com.seldafen.SmartBrand.donquijote.map.adapter.CategoryAdapter;
import com.seldafen.SmartBrand.donquijote.map.adapter.item.CategoryItem;
import com.seldafen.SmartBrand.donquijote.map.adapter.item.PoiCategoryItem;
import com.seldafen.SmartBrand.donquijote.map.adapter.item.TravelMapCategoryItem;
import com.seldafen.SmartBrand.donquijote.map.adapter.item.TravelMapInfoWindowItem;
import com.seldafen.SmartBrand.donquijote.map.adapter.item.TravelMapMarkerItem;
import com.seldafen.SmartBrand.donquijote.map.util.CMyLocationOverlay;
import com.seldafen.SmartBrand.donquijote.map.util.CustomAnimationListener;
import com.seldafen.SmartBrand.donquijote.map.util.CustomMapview;
import com.seldafen.SmartBrand.donquijote.map.util.CustomOverlayItem;
import com.seldafen.SmartBrand.donquijote.map.util.DetaObject;
import com.seldafen.SmartBrand.donquijote.map.util.DisplayUtil;
import com.seldafen.SmartBrand.donquijote.map.util.FavItem;
import com.seldafen.SmartBrand.donquijote.map.util.GetDrawable;
import com.seldafen.SmartBrand.donquijote.map.util.MapIntentKey;
import com.seldafen.SmartBrand.donquijote.map.util.MapMode;
import com.seldafen.SmartBrand.donquijote.map.util.MapPreference;
import com.seldafen.SmartBrand.donquijote.map.util.RouteKey;
import com.seldafen.SmartBrand.donquijote.map.util.RoutePreferenceKey;
import com.seldafen.SmartBrand.donquijote.result.ResultPoiCategoryROW;
import com.seldafen.SmartBrand.donquijote.result.ResultTravelMapCategoryROW;
import com.seldafen.SmartBrand.donquijote.search.SearchNew;
import com.seldafen.SmartBrand.donquijote.search.adapter.item.PromotionInfoWindowItem;
import com.seldafen.SmartBrand.donquijote.util.ImageDownloader;
import com.seldafen.SmartBrand.donquijote.util.RunAsyncTask;
import com.seldafen.SmartBrand.donquijote.util.SetResult;
import com.seldafen.SmartBrand.donquijote.util.SmartSingleton;
import com.seldafen.SmartBrand.donquijote.util.SmartUtils;
import com.seldafen.SmartBrand.donquijote.util.helper.ImageHelper;
import com.seldafen.SmartBrand.donquijote.util.helper.NetworkHelper;
import com.seldafen.SmartBrand.donquijote.util.helper.NullCheckHelper;
import com.seldafen.SmartBrand.donquijote.util.helper.ResolutionHelper;
import com.seldafen.SmartBrand.donquijote.widget.CToast;
import com.seldafen.SmartBrand.donquijote.widget.CWidgetUtil;
import com.google.android.maps.GeoPoint;
import com.google.android.maps.ItemizedOverlay;
import com.google.android.maps.MapActivity;
import com.google.android.maps.MapController;
import com.google.android.maps.MapView;
import com.google.android.maps.MyLocationOverlay;
import com.google.android.maps.Overlay;
import com.google.android.maps.Projection;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own click, sensor and location listener, so the activity itself is what
 * sensorManager and locationManager hold registered; removeInfoWindow and onStop unregister it
 * from both.
 */
public class PromotionSpotTravelMap extends MapActivity implements OnClickListener, SensorEventListener, LocationListener{
	private final String ClassName = PromotionSpotTravelMap.class.getSimpleName();
	private float bearing;  //mapview의 각도를 저장하기 위해 bearing을 선언한다.
	private View category;  //장소 필터 검색창
	//MainTravelMap
	private LinearLayout mLinear_Top;					// 지도 위에 상단 부분 LinearLayout
	private LinearLayout mLinear_Tap;   				//info 관련 linearlayout
	private LinearLayout mLinear_InfoWindow;			//infowindwo 정보창 Linearlayout
	private LinearLayout mLinear_Right;					// 지도 오른쪽 줄 부분 LinearLayout
	private LinearLayout mLinear_TravelMap_Main;		// 전체 부분 LinearLayout
	private LinearLayout mLinear_BottomDock;			//bottom dock
	private Button sateliteBtn;					// 위성지도로 전환하는 버튼
	private Button mBtn_Street;					// 스트릿 버튼
	private Button mBtn_ZoomIn;					// 줌 인 버튼
	private Button mBtn_ZoomOut;					// 줌 아웃 버튼
	
	private EditText mEt_Ssearch;
	private ImageView mImgBtn_TopArrow;		// 전체 부분 LinearLeyout의 ImageButton 속성 변경을 위한 변수
	private RadioButton mRb_Home;
	private RadioButton mRb_MyLocation;
	private ImageButton mImgBtn_List;
	private ViewFlipper mFlipper;
	private Button mBtn_RotateLeft;
	private Button mBtn_RotateRight;
	private CustomMapview mCustomMapView;
	private ProgressBar info_Progress;
	private MapView mapView;
	private MapController mapController;
	private MyLocationOverlay myOverlay;
	private CMyLocationOverlay cmyOverlay;
	private CustomOverlayItem hotelOverlay;
	private MarkItemizedOverlay markOverlay;			//지도에 표시할 장소      
	private List<Overlay> overlay;							//overlay 객체의 값을 가져옴.
	/**
	 * The pinned place built from the intent extras in setDefaults; once set, defaultResult
	 * redraws it on every area reload.
	 */
	private CustomOverlayItem specificOverlay;
	//list
	private ExpandableListView mExpandableListView;
	private LocationManager locationManager;
	private String strParam;
	private HashMap<String, String> appInfo;
	//for compass
	private LinearLayout content;
	private LinearLayout handle;
	private Rose rose;
	private Rose roseBig;
	private Sensor sensor;
	private SensorManager sensorManager;
	private String path;
	StringBuffer URL;
	//Itemable
	private TravelMapCategoryItem travelMapCategoryItem;
	private PoiCategoryItem poiCategoryItem;
	//Dock 에 들어가는 아이템리스트
	private ArrayList<TravelMapCategoryItem> dockList;
	//아이템 리스트
	private ArrayList<Itemable> poiList;
	//PoiCategorItem
	private ArrayList<CategoryItem> categoryItem;
	//CategoryItem
	private ArrayList<ArrayList<CategoryItem>> categorylist;
	//HashMap
	private HashMap<String, String> map;
	private RunAsyncTask ras;
	String result;
	//marker
	private ArrayList<TravelMapMarkerItem> mArrMarkerItem;
	//Travelmap category
	private ArrayList<ResultTravelMapCategoryROW> mArrResultTravelMap;
	//poicategory
	private ArrayList<ResultPoiCategoryROW> mArrResultPoiCategory;
	//PoiCategory
	private ArrayList<PoiCategoryItem> mArrPoiCategory;
	//TravelMapToggle
	private ArrayList<TravelMapCategoryItem> mArrTravelMap;
	//InfoWindow아이템
	private ArrayList<TravelMapInfoWindowItem> mArrInfoWindowItem;
	/**
	 * Shared loop bound reused by getCategorySearch, the ADD_DEFAULT_MARKER category loop and
	 * ADD_MANY_ITEM; each of them overwrites it before use, so it carries no meaning between
	 * calls.
	 */
	private int cnt;
	/**
	 * Child indexes of mFlipper passed to changeView: 0 is the map screen, 1 is the large compass
	 * screen.
	 */
	private final int FLIPPER_INDEX_MAIN = 0;
	private final int FLIPPER_INDEX_COPASS = 1;
	/**
	 * Values for Message.what; mHandler has cases only for ADD_DEFAULT_MARKER, ADD_MANY_ITEM,
	 * INFOWINDOW and MYLOCATION.
	 */
	private final int FIND_MY_LOCATION = 1;
	private final int ADD_DEFAULT_MARKER = 10;
	private final int ADD_MANY_ITEM = 20;
	private final int DRAW_ROUTE = 30;
	private final int INFOWINDOW = 40;
	private final int GOTRAIN = 50;
	// multipItem 즐겨찾기 추천코스
	private final int MANYITEM_FAVORITE = 100;
	//multipe 여행정보
	private final int MANYITEM_TRAVEL = 200;
	//multiple 호텔
	private final int MANYITEM_HOTEL = 300;
	private final int MYLOCATION = 601;
	/**
	 * Intent extras kept for setDefaults; null when the activity was started without extras, in
	 * which case no category filter or map mode is applied.
	 */
	private Bundle bundle;
	private ProgressDialog mProgressDialog = null;
	/**
	 * Index of the dock icon last tapped, read from the icon's tag; it stays -1 until a dock icon
	 * is tapped, and the cancel and done handlers and getCategorySearch index dockList and poiList
	 * with it.
	 */
	private int currentpos = -1;
	private boolean isStreetView = false;
	private boolean isZoom = false;
	/**
	 * Lets makeMarker fit the map to its markers only on its first call; later marker redraws keep
	 * the user's zoom and position.
	 */
	private boolean isFirst = true;
	/**
	 * Chooses which list defaultResult and the onCreate fallback draw: true draws every spot in
	 * mArrPromotion, false draws only the filtered mArrPromotionTemp.
	 */
	private boolean isMarker = true;
	private ArrayList<HashMap<String,String>> favList ;
	/**
	 * Latitude (endX) and longitude (endY) in degrees of the place shown in the info window;
	 * onProviderDisabled aims from the home coordinates toward them.
	 */
	private double endX,endY;
	/**
	 * Bearing in degrees from the latest location, or from home, to the target place; set by
	 * onLocationChanged and onProviderDisabled and read by onSensorChanged.
	 */
	private float PointMeThereBearing;
	private float north;
	private ArrayList<GeoPoint> routeList;
	private Handler Handler = new Handler();
	/**
	 * When true, ADD_DEFAULT_MARKER asks for the favorite target with strParam instead of the
	 * plain area query; the done handler sets it back to false.
	 */
	private boolean isManyMarker = false;
	private boolean isManyMarkerToggle = false;
	private boolean isManyMarkerState = false;
	private boolean north_changed = true;
	/**
	 * Network state sampled once in initView; every later request checks this snapshot rather than
	 * the live state and shows setDialog when it is false.
	 */
	private boolean resultNetworkStatus = false;
	/**
	 * All promotion spots from SmartSingleton; mArrPromotionTemp holds the subset for the selected
	 * dock categories and is appended to and pruned in place as icons are toggled.
	 */
	private ArrayList<PromotionSpotItem> mArrPromotion;
	private ArrayList<PromotionSpotItem> mArrPromotionTemp;
	private ArrayList<PromotionInfoWindowItem> mPromotionInfoArr;
	private Button mBtn_Done;//장소 필터의 done 버튼
	private Button mBtn_Cancel;//장소필터의 cancel 버튼
	private TextView mTv_Title;//장소필터의 title
	/**
	 * Large category numbers from the "checked" extra, used by setSpotList to preselect dock icons
	 * and filter spots.
	 */
	private ArrayList<String> mCheckedNo;
	private TextView tvDistance;
	private TextView tvDistanceBig;
   	/**
   	 * Shared source of language, request URLs, the spot list and the current target coordinates
   	 * (EndX/EndY) that the distance and bearing code reads.
   	 */
   	SmartSingleton smartsingleton = SmartSingleton.getInstance();
	/**
	 * Order matters: initView runs first because setSpotList uses overlay, mapView and
	 * mArrPromotion; dockList must exist before setSpotList marks items selected and before
	 * makeDock picks active or normal icons; setDefaults runs last so its zoom and centering come
	 * after the marker fit.
	 */
	@Override
	protected void onCreate(Bundle icicle){
		super.onCreate(icicle);
		setContentView(R.layout.promotionspottravelmap);
		// The "appinfo" preference map supplies the home coordinates used by the home button and
		// by onProviderDisabled.
		appInfo = MapPreference.getPreference(this, "appinfo");
		bundle = getIntent().getExtras();
		if(bundle != null){
			mCheckedNo = bundle.getStringArrayList("checked");
		}

		initView();
		// make Dock Item
		ToggleItem ti = new ToggleItem();
		// Dock items come from ToggleItem for the current language; their order fixes the dock
		// order and the indexes stored in currentpos.
		dockList = ti.getToggle(smartsingleton.getLanguage(PromotionSpotTravelMap.this));
		/**
		 *  mCheckedNo 에 저장된 장소분류 번호를 mArrPromotion 과 비교해서 mArrPromotionTemp 에 넣고
		 *  filtering 된 spot 을 표시한다.
		 *  처음에 들어왔을 때 아이콘의 상태도 변경해준다.(dockList)
		 * **/
		boolean categoryOn = setSpotList();
		// make Dock
		makeDock();
		// When no spot matched the passed categories, or none were passed, every spot is drawn
		// instead; makeMarker is skipped for a null or empty list.
		if(!categoryOn){
			// 필터링된 장소가 없으면 전체 장소에 대해 marker 를 생성한다.
			if (mArrPromotion != null && mArrPromotion.size() > 0) {
				makeMarker(mArrPromotion);
			}	
		}
		setDefaults();
	}


	/**
	 *  intent 로 받은 장소분류 번호에 따라 장소를 필터링 처리하는 함수. marker 를 그렸으면 true 를 반환한다.
	 * **/
	private boolean setSpotList(){
	/**
	 * mCheckedNo 의 번호와 dockList 의 category_lg_no 를 비교하여 일치하면 setSelected(true) 로 변경해 준다.
	 * **/
		boolean b = false;
		// With no categories passed nothing changes and false is returned. Otherwise each checked
		// number marks at most one dock item selected, since the inner loop breaks on the first
		// match, overlays are cleared, and every spot whose large category equals any checked
		// number is appended to mArrPromotionTemp. Example: checked ["3"] with two spots in
		// category 3 gives a temp list of two, markers for both, and true.
		if(mCheckedNo != null && mCheckedNo.size()!=0){
			for(int i=0;i<mCheckedNo.size();i++){
				String check = mCheckedNo.get(i).toString();
				for(int j=0;j<dockList.size();j++){
					if(dockList.get(j).getCategory_lg_no().equals(check)){ dockList.get(j).setSelected(true); break;
					}
				}
			}
			// isMarker is cleared even when no spot matches, so later reloads in defaultResult
			// draw only the filtered list, which may be empty.
			isMarker = false;
			overlay.clear();
			mapView.postInvalidate();
			Log.d("comm","mArrPromotion.size():"+mArrPromotion.size());
			for(int i=0;i<mCheckedNo.size();i++){
				String check = mCheckedNo.get(i).toString();
				for(int j=0;j<mArrPromotion.size();j++){
					if(mArrPromotion.get(j).getCategory_lg_no().equals(check)){
						mArrPromotionTemp.add(mArrPromotion.get(j));
					}
				}
			}
			if(mArrPromotionTemp != null && mArrPromotionTemp.size() > 0){
				makeMarker(mArrPromotionTemp);
				b = true;
			}
		}
		return b;
	}

	/**
	 *  initView 함수
	 * ****/

	private void initView(){
		// Binds every view and listener, attaches the location overlay and loads the POI category
		// tree; mArrPromotion and mArrPromotionTemp are set up here because onCreate's filtering
		// steps read them right after.
		resultNetworkStatus = NetworkHelper.isNetworkState(PromotionSpotTravelMap.this);
		mArrPromotionTemp = new ArrayList<PromotionSpotItem>();
		mArrPromotion = smartsingleton.getPromotionSpot();
		mFlipper = (ViewFlipper) findViewById(R.id.travelmap_viewFlipper);
		mLinear_Top = (LinearLayout) findViewById(R.id.ll_travelmap_topbtn);
		mLinear_Right = (LinearLayout) findViewById(R.id.ll_travelmap_rightlayout);
		mLinear_TravelMap_Main = (LinearLayout) findViewById(R.id.rl_travelmap_main);
		mRb_MyLocation = (RadioButton) findViewById(R.id.rb_travelmap_myloc);
		mRb_Home = (RadioButton) findViewById(R.id.rb_travelmap_home);
		sateliteBtn = (Button) findViewById(R.id.btn_travelmap_satellite);
		mBtn_Street = (Button) findViewById(R.id.btn_travelmap_streetview);
		mBtn_ZoomIn = (Button) findViewById(R.id.btn_travelmap_zoomin);
		mBtn_ZoomOut = (Button) findViewById(R.id.btn_travelmap_zoomout);
		mBtn_RotateLeft = (Button) findViewById(R.id.btn_travelmap_left_rotate);
		mBtn_RotateRight = (Button) findViewById(R.id.btn_travelmap_right_rotate);
		mImgBtn_List = (ImageButton) findViewById(R.id.ib_travelmap_list);
		mImgBtn_TopArrow = (ImageView) findViewById(R.id.iv_travelmap_arrrow);
		mCustomMapView = (CustomMapview)findViewById(R.id.custom_mapview);
		mapView = (MapView)findViewById(R.id.mv_mapview);  		//maoview를 그려주는 컨트롤
		//info 창을 붙이는 Linearlayout
		mLinear_Tap = (LinearLayout)findViewById(R.id.travelmap_tap_linear);
		//info창 layout
		mLinear_InfoWindow = (LinearLayout)getLayoutInflater().inflate(R.layout.travelmap_infowindow, null);
		//progressbar 초기화
		info_Progress = (ProgressBar)mLinear_InfoWindow.findViewById(R.id.travelmap_infowindow_bar);
	  //큰 composs
		roseBig = new Rose(this, R.drawable.full_arrow);
		// Two Rose views show the same direction: the big one on the compass screen and the small
		// one inside the info window; onSensorChanged updates both together.
		LinearLayout l2 = (LinearLayout) findViewById(R.id.ll_compass_big);
		l2.addView(roseBig);
	 //작고 하얀 compoess
		LinearLayout ll = (LinearLayout) mLinear_InfoWindow.findViewById(R.id.ll_compass_mini); 
		rose = new Rose(this, R.drawable.iw_arrow);
		ll.addView(rose);
		//handle
		handle = (LinearLayout) mLinear_InfoWindow.findViewById(R.id.handle);
		// Tapping the handle slides the compass content up and flips to the compass screen;
		// tapping content reverses it, both handled in onClick.
		handle.setOnClickListener(this);
		tvDistance =(TextView) findViewById(R.id.tv_distance);
		tvDistanceBig =(TextView) findViewById(R.id.tv_distance_big);
		content = (LinearLayout) findViewById(R.id.content);
		content.setOnClickListener(this);
		mRb_MyLocation.setOnClickListener(this);
		mRb_Home.setOnClickListener(this);
		sateliteBtn.setOnClickListener(this);
		mBtn_Street.setOnClickListener(this);
		mBtn_ZoomIn.setOnClickListener(this);
		mBtn_ZoomOut.setOnClickListener(this);
		mBtn_RotateLeft.setOnClickListener(this);
		mBtn_RotateRight.setOnClickListener(this);
		mImgBtn_List.setOnClickListener(this);
		mImgBtn_TopArrow.setOnClickListener(this);
		
		// Every map touch reaches mTouchListener first, which closes the info window, cancels
		// pending reloads while dragging and handles street view taps.
		mapView.setOnTouchListener(mTouchListener);
		mapController = mapView.getController();
		// myOverlay supplies the location used by the MYLOCATION poll and is the one placed in the
		// overlay list; cmyOverlay is enabled and paused alongside it in onResume and onStop but
		// is not added to that list in this class.
		myOverlay = new MyLocationOverlay(this, mapView);
		myOverlay.enableMyLocation();
        cmyOverlay = new CMyLocationOverlay(this, mapView);
        cmyOverlay.enableMyLocation();
        cmyOverlay.enableCompass();
        
        // overlay is the MapView's live overlay list, so clearing or adding to it changes what the
        // map draws; myOverlay goes in first so the user's location is on the map before any spot
        // markers.
        overlay = mapView.getOverlays();
        overlay.add(myOverlay);
        
        mEt_Ssearch = (EditText) findViewById(R.id.et_travelmap_searchEdt);
        mEt_Ssearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        mEt_Ssearch.setOnEditorActionListener(new OnEditorActionListener() {
			
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Search runs on the keyboard's search or done action, or on an Enter key event;
				// returning false leaves the editor's default handling in place.
				if(actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)){
					searchList();
				}
				return false;
			}
		});
        mEt_Ssearch.setOnClickListener(this);
        // Only the sensor and location managers are fetched here; registering for updates waits
        // until an info window opens.
        setPoiCategoryItem();
        sensorManager =(SensorManager)getSystemService(SENSOR_SERVICE);
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
	}
	

	private void initSensor(){
		// Registers for the orientation sensor at game rate; the azimuth drives the compass arrows
		// in onSensorChanged. Called when an info window opens and again on resume while one is
		// attached.
		sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
		sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
	}
	/**
	 * gps
	 *  */
	private void initGps(){
		// Picks the best enabled provider for fine accuracy at low power with cost allowed, and
		// asks for updates at most every 5000 ms or 5 m; when no provider is enabled nothing is
		// registered and the distance text keeps its old value.
		Criteria crta = new Criteria();
		crta.setAccuracy(Criteria.ACCURACY_FINE);
		crta.setAltitudeRequired(false);
		crta.setBearingRequired(false);
		crta.setCostAllowed(true);
		crta.setPowerRequirement(Criteria.POWER_LOW);
		
		String provider = locationManager.getBestProvider(crta, true);
		
		if (provider != null) locationManager.requestLocationUpdates(provider, 5000, 5, this);
	}
	
	/**
	 * Switches mFlipper to the given child, FLIPPER_INDEX_MAIN or FLIPPER_INDEX_COPASS.
	 */
	public void changeView(int anViewID){
		mFlipper.setDisplayedChild(anViewID);
	}
	/**
	 * Reads the POI category rows from the file named poi_ plus the current language plus .txt
	 * through DetaObject and keeps them as PoiCategoryItem entries in poiList, which the filter
	 * builders and getCategorySearch index.
	 */
	public void setPoiCategoryItem(){
		mArrPoiCategory = new ArrayList<PoiCategoryItem>();
		mArrResultPoiCategory = new ArrayList<ResultPoiCategoryROW>();
		mArrResultPoiCategory = DetaObject.getFileObject(this, "poi_"+ smartsingleton.getLanguage(this) + ".txt");
		this.poiList = addPoiCategory(mArrResultPoiCategory);
	}
	/**
	 * Copies level, number, parent number and name from each row into a new PoiCategoryItem,
	 * keeping row order; an empty input gives an empty list.
	 */
	public ArrayList<Itemable> addPoiCategory(ArrayList<ResultPoiCategoryROW> mArrPoi){
		ArrayList<Itemable> poiToggle = new ArrayList<Itemable>();
		for(int i=0;i<mArrPoi.size();i++){
			PoiCategoryItem poicategoryitem = new PoiCategoryItem();
			poicategoryitem.setLevel(mArrPoi.get(i).getLevel());
			poicategoryitem.setNo(mArrPoi.get(i).getNo());
			poicategoryitem.setParent_no(mArrPoi.get(i).getParent_no());
			poicategoryitem.setName(mArrPoi.get(i).getName());
			poiToggle.add(poicategoryitem);
		}
		return poiToggle;
	}
	
	/**
	 * Builds dock items from travel map rows, copying numbers, names and icon names, and starts
	 * each with an empty category buffer and unselected, so no category is sent to the server
	 * until a dock icon or the filter sets one.
	 */
	public ArrayList<Itemable> addTraveItem(ArrayList<ResultTravelMapCategoryROW> mArrTravelMap){
		ArrayList<Itemable> travelToggle = new ArrayList<Itemable>();
		for(int i=0;i<mArrTravelMap.size();i++){
			TravelMapCategoryItem travelmapCategoryitem = new TravelMapCategoryItem();
			StringBuffer sb = new StringBuffer();
			travelmapCategoryitem.setNo(mArrTravelMap.get(i).getNo());
			travelmapCategoryitem.setName(mArrTravelMap.get(i).getName());
			travelmapCategoryitem.setCategory_lg_no(mArrTravelMap.get(i).getCategory_lg_no());
			travelmapCategoryitem.setCategory_md_no(mArrTravelMap.get(i).getCategory_md_no());
			travelmapCategoryitem.setCategory_sm_no(mArrTravelMap.get(i).getCategory_sm_no());
			travelmapCategoryitem.setIcon_travel_spot(mArrTravelMap.get(i).getIcon_travel_spot());
			travelmapCategoryitem.setIcon_toggle_normal(mArrTravelMap.get(i).getIcon_toggle_normal());
			travelmapCategoryitem.setIcon_toggle_active(mArrTravelMap.get(i).getIcon_toggle_active());
			travelmapCategoryitem.setIcon_map_marker(mArrTravelMap.get(i).getIcon_map_marker());
			travelmapCategoryitem.setSb(sb);
			travelmapCategoryitem.setSelected(false);
			travelToggle.add(travelmapCategoryitem);
		}
		return travelToggle;
	}
	
	/**
	 * An empty keyword only shows a toast; otherwise the text is passed to SearchNew under the
	 * keyword extra. Text made only of spaces does not count as empty.
	 */
	private void searchList(){
		String keyword = mEt_Ssearch.getText().toString();
		if(keyword.equals("")){
			CToast.show(PromotionSpotTravelMap.this, getString(R.string.s82));
		}else{
			Intent intent = new Intent(PromotionSpotTravelMap.this, SearchNew.class);
			intent.putExtra("keyword", keyword);
			startActivity(intent);
		}
	}
	
	/**
	 * Applies the intent's map mode, and only MapMode.oneItem has an effect. The zoom is the Zoom
	 * extra when it is non-zero, otherwise 15. Then either the map centers on the coordinate
	 * extras, optionally pinning them, or the my-location search starts.
	 */
	private void setDefaults(){
		if( bundle != null){
			int mode = bundle.getInt(MapIntentKey.Mode.toString());
			if( mode == MapMode.oneItem.ordinal() ){
				if( bundle.getInt(MapIntentKey.Zoom.toString(), 0) != 0 ){
					mapController.setZoom(bundle.getInt(MapIntentKey.Zoom.toString()));
				}else{
					mapController.setZoom(15); 
				}
				if( bundle.getBoolean(MapIntentKey.GoToSpecificCoord.toString()) ){
					try{
						// GeoPointLat and GeoPointLon are read as integer microdegrees, e.g.
						// 37500000 for 37.5 degrees.
						GeoPoint gp = new GeoPoint(bundle.getInt(MapIntentKey.GeoPointLat.toString()),bundle.getInt(MapIntentKey.GeoPointLon.toString()));
						if(bundle.getBoolean(MapIntentKey.Marker.toString())){
							// specificOverlay is kept so defaultResult can skip the server's
							// duplicate marker for this place and draw the pin above the area
							// markers after each reload.
							specificOverlay = new CustomOverlayItem(gp, bundle.getString(MapIntentKey.OwnerNm.toString()), bundle.getString(MapIntentKey.OwnerNo.toString()));
							markOverlay = new MarkItemizedOverlay(getResources().getDrawable(R.drawable.icon_mappin), true);
							markOverlay.add(specificOverlay);
							// populate has to run after items are added and before the overlay is
							// drawn, so ItemizedOverlay can read them through createItem.
							markOverlay.pop();
							overlay.add(markOverlay);
						}
						mapController.animateTo(gp);
					}catch(NullPointerException e){
						e.printStackTrace();
					}
				}else if(bundle.getBoolean(MapIntentKey.GoToMYLOC.toString())){
					showSearchMyLocDialog();
					// Polling starts 500 ms later and repeats in mHandler until a location is
					// found or the dialog closes.
					Message msg = new Message();
					msg.what = MYLOCATION;
					mHandler.sendMessageDelayed(msg, 500);
				}
			}
		}
	}
	
	/**
	 * Shows at most one progress dialog at a time; the MYLOCATION poll reschedules itself only
	 * while this dialog is showing, so dismissing it ends the poll.
	 */
	private void showSearchMyLocDialog() {
		if(mProgressDialog == null || !mProgressDialog.isShowing()) {
			mProgressDialog = new ProgressDialog(this);
			mProgressDialog.setMessage(getString(R.string.s2414));
			mProgressDialog.show();
		}
	}
	
	/**
	 * Required by MapActivity; reports that no route is shown on this map.
	 */
	protected boolean isRouteDisplayed(){
		return false;
	}

	/**
	 * Re-enables both location overlays, restarts sensor and GPS only if the info window is still
	 * attached, and restarts the location poll when the dialog is still up, because onStop removed
	 * its pending messages; the hasMessages check keeps two polls from running side by side.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		myOverlay.enableMyLocation();
		cmyOverlay.enableMyLocation();
		cmyOverlay.enableCompass();
		if (mLinear_InfoWindow != null && mLinear_InfoWindow.getParent() != null) {
			initSensor();
			initGps();
		}
		if (mProgressDialog != null && mProgressDialog.isShowing() && !mHandler.hasMessages(MYLOCATION)) {
			mHandler.sendEmptyMessageDelayed(MYLOCATION, 500);
		}
	}
	
	/**
	 * Turns off location, compass, sensor and GPS updates and drops pending MYLOCATION messages so
	 * nothing keeps polling while the activity is hidden.
	 */
	@Override
	protected void onStop() {
		super.onStop();
		myOverlay.disableMyLocation();
		cmyOverlay.disableMyLocation();
		cmyOverlay.disableCompass();
		if( sensorManager != null)sensorManager.unregisterListener(this);
		if( locationManager != null)locationManager.removeUpdates(this);
		mHandler.removeMessages(MYLOCATION);
	}
	
	/**
	 * Draws the icon_metro_orange drawable into a square ARGB_4444 bitmap whose side grows with
	 * zoom: zoom times 3.5 on screens 1280 pixels high, times 2.5 otherwise, then passed through
	 * DisplayUtil.DPFromPixel. At zoom 12 the raw sizes are 42 and 30.
	 */
	private Bitmap makeBlueCircle(){
		Drawable drawable = getResources().getDrawable(R.drawable.icon_metro_orange);
        int w;
        int h;
        if(ResolutionHelper.getHeight(PromotionSpotTravelMap.this) == 1280 ){
        	w = DisplayUtil.DPFromPixel(PromotionSpotTravelMap.this, (int)(3.5*(float)mapView.getZoomLevel()));
        	h = DisplayUtil.DPFromPixel(PromotionSpotTravelMap.this, (int)(3.5*(float)mapView.getZoomLevel()));
        }else{
        	w = DisplayUtil.DPFromPixel(PromotionSpotTravelMap.this, (int)(2.5*(float)mapView.getZoomLevel()));
    		h = DisplayUtil.DPFromPixel(PromotionSpotTravelMap.this, (int)(2.5*(float)mapView.getZoomLevel()));
        }
		Bitmap bm = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_4444);
		Canvas canvas = new Canvas(bm);
		drawable.setBounds(0, 0, w, h);
		drawable.draw(canvas);
		return bm;
	}
	
	 /**
	  * Adds one MarkItemizedOverlay per spot, each holding a single mappin item, so each marker
	  * rotates about its own point in draw. The lat and lng strings are degrees turned into
	  * microdegrees, e.g. "37.5" becomes 37500000. Only the first call in the activity's life fits
	  * the map to these points.
	  */
	 public void makeMarker(ArrayList<PromotionSpotItem> arr) {
		 ArrayList<GeoPoint> mArrGeoPoint = new ArrayList<GeoPoint>();
		 Log.d("comm", "arr.size():"+arr.size());
		 for(int i=0;i<arr.size();i++){
			 PromotionSpotItem marker = arr.get(i);
			 try {
				 SmartUtils.loadBitmapFromAssets(PromotionSpotTravelMap.this, "mapicon/icon_mappin.png");
				 Drawable drawable = getResources().getDrawable(R.drawable.icon_mappin);
				 markOverlay = new MarkItemizedOverlay(drawable, true);
			 } catch (Exception e) {
				 e.printStackTrace();
			 }
			 GeoPoint g = new GeoPoint((int)(Double.parseDouble(marker.getLat())*1E6), (int)(Double.parseDouble(marker.getLng())*1E6));
			 mArrGeoPoint.add(g);
			 CustomOverlayItem ov = new CustomOverlayItem(g, marker.getData_name(), marker.getData_no());
			 markOverlay.add(ov);
			 // pop runs populate right after the add, as ItemizedOverlay needs before drawing; the
			 // overlay is then appended, so markers added later draw above earlier ones.
			 markOverlay.pop();
			 overlay.add(markOverlay);
		 }
		 if(isFirst){
			 isFirst = false;
			 getRouteInfoZoom(mArrGeoPoint);
		 }
	 }
	 	
	  /** Draw the POIs on the Map and set the view(size) of it*/
		public void getRouteInfoZoom(ArrayList<GeoPoint> glist){
			// Finds the bounding box of the points in microdegrees, zooms to fit its spans and
			// centers on its midpoint, then zooms out one more level after 1000 ms to leave a
			// margin. Example: latitudes 37500000 and 37560000 give a span of 60000 and a center
			// of 37530000.
			int minLatitude = Integer.MAX_VALUE;
	        int maxLatitude = Integer.MIN_VALUE;
	        int minLongitude = Integer.MAX_VALUE;
	        int maxLongitude = Integer.MIN_VALUE;
	        ArrayList<GeoPoint> list = glist;
	        for (GeoPoint item : list) {
	            int lat = item.getLatitudeE6();
	            int lon = item.getLongitudeE6();
	            maxLatitude = Math.max(lat, maxLatitude);
	            minLatitude = Math.min(lat, minLatitude);
	            maxLongitude = Math.max(lon, maxLongitude);
	            minLongitude = Math.min(lon, minLongitude);
	        }
	        mapController.zoomToSpan(Math.abs(maxLatitude - minLatitude), Math.abs(maxLongitude - minLongitude));
	        mapController.animateTo(new GeoPoint((maxLatitude + minLatitude) / 2, (maxLongitude + minLongitude) / 2));
	        // Runs on the UI thread one second later, taking the map one level below the fitted
	        // zoom.
	        mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					PromotionSpotTravelMap.this.mapController.zoomOut();
				}
			}, 1000);
		}
	
	/**
	 * Itemized overlay holding its own item list; every marker path in this activity builds it
	 * with the tap flag set to true, so a tap on any marker opens the info window.
	 */
	public class MarkItemizedOverlay extends ItemizedOverlay<CustomOverlayItem> {
		private ArrayList<CustomOverlayItem> mOverlayItems = new ArrayList<CustomOverlayItem>(); 
		private boolean tap = true;
		
		public MarkItemizedOverlay(Drawable defaultMarker, boolean tap) {
			super(boundCenterBottom(defaultMarker));
			this.tap = tap;
		}

		/**
		 * Rotates the canvas by the map bearing around the pixel of the first item before the
		 * default drawing, then restores it. The overlay needs at least one item; the creators
		 * here add one before placing the overlay on the map.
		 */
		@Override
		public void draw(Canvas canvas, MapView mapView, boolean shadow) {
			canvas.save();
			Point pnt = mapView.getProjection().toPixels(mOverlayItems.get(0).getPoint(), null);
			Matrix m = canvas.getMatrix();
			m.preRotate(bearing, pnt.x, pnt.y); //회전한 각도를 지정한다.
			canvas.setMatrix(m); //매트릭스
			super.draw(canvas, mapView, shadow); // 회전을 위해 절대 쳐내면 안된다. 완료하는 함수
			canvas.restore();
	
		}
		/**
		 * Public wrapper for the protected populate, which ItemizedOverlay needs after items
		 * change.
		 */
		public void pop(){
			populate();
		}
		/**
		 * Empties the items and resets the focus index to -1; populate is not called here, so pop
		 * must follow before the next draw.
		 */
		public void clear(){
			setLastFocusedIndex(-1);
			mOverlayItems.clear();
		}
		
		/**
		 * Adds an item at microdegree coordinates x (latitude) and y (longitude) with empty title
		 * and snippet.
		 */
		public void add(int x , int y , String title, String snippet){
			CustomOverlayItem overlayItem = new CustomOverlayItem( new GeoPoint(x, y),"", "");
			mOverlayItems.add(overlayItem);
		}
		
		public void add(CustomOverlayItem item){
			mOverlayItems.add(item);
		}
		
		/**
		 * Replaces the whole item list with the given list object rather than appending to it.
		 */
		public void add(ArrayList<CustomOverlayItem> itemArrayList){
			mOverlayItems = itemArrayList;
		}
		public int size(){
			return mOverlayItems.size();
		}
	
		@Override
		//index 번째 아이템을 가져옴
		protected CustomOverlayItem createItem(int i) {
			return mOverlayItems.get(i);
		}

		/**
		 * Closes any open info window first, which also detaches it so balloonItem can attach it
		 * again; with tap false the tap is reported as unhandled.
		 */
		public boolean onTap(int index) {
			removeInfoWindow();
			return !tap ? false : myOnTap(mOverlayItems.get(index));
		}
		
		@Override
		public boolean onTouchEvent(MotionEvent event, MapView mapView) {
			
			return super.onTouchEvent(event, mapView);
		}
		
		/**
		 * Pans to the item and shows the info window right away, then 500 ms later sends
		 * INFOWINDOW with the item's title, snippet and degree coordinates, e.g. latitude 37500000
		 * becomes "37.5", so mHandler can fetch the details.
		 */
		public boolean myOnTap(CustomOverlayItem item){
			isManyMarkerState = false;
			balloonItem(item);
			String[] owner = {
					item.getTitle(),
					item.getSnippet(), 
					String.valueOf(item.getPoint().getLatitudeE6()/1E6), 
					String.valueOf(item.getPoint().getLongitudeE6()/1E6)};
			Message msg = new Message();
			msg.what = INFOWINDOW;
			msg.obj = owner;
			mHandler.sendMessageDelayed(msg, 500);
			return true;
		}
	}
	
	/**
	 * Shows an alert with the given text whose one button closes this activity; the request paths
	 * use it when the network snapshot is off.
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
		CWidgetUtil.showDialogMessage(PromotionSpotTravelMap.this, nIcon, null, message, false, getString(R.string.s2861), positiveButtonListener, null, null);
	}
	
	
	/**
	 * 도크를 만들어주는 함수
	 * */
	private void makeDock(){
		// Adds one inflated view per dockList item to the bottom dock in list order, so child i of
		// mLinear_BottomDock matches dockList index i; the icon's tag holds i so onClick can find
		// its item. Items setSpotList already selected show the active image.
		mArrTravelMap = new ArrayList<TravelMapCategoryItem>();
		mArrResultTravelMap = new ArrayList<ResultTravelMapCategoryROW>();
		mLinear_BottomDock = (LinearLayout)findViewById(R.id.ll_travelmap_docklayout);
		new GetDrawable();
		Log.d("comm", "dockList.size():"+dockList.size());
		for(int i=0; i<dockList.size(); i++){
			travelMapCategoryItem = dockList.get(i);
			Log.d("comm", "travelMapCategoryItem:"+travelMapCategoryItem.getName());
			View dock = getLayoutInflater().inflate(R.layout.travelmap_dockitem, null);
			ImageView dockIcon = (ImageView)dock.findViewById(R.id.iv_travelmap_dock);
			dockIcon.setTag(i);
			String strIcon;
			if(travelMapCategoryItem.isSelected()){
				strIcon = travelMapCategoryItem.getIcon_toggle_active();
			}else{
				strIcon = travelMapCategoryItem.getIcon_toggle_normal();
			}
			Bitmap bitmap = ImageHelper.getImageSource(strIcon);
			dockIcon.setImageBitmap(bitmap);
			dockIcon.setOnClickListener(this);
			TextView dockTv = (TextView)dock.findViewById(R.id.tv_travelmap_dock);
			dockTv.setText(travelMapCategoryItem.getName());
			dockTv.setPadding(5, 0, 0, 0);
				mLinear_BottomDock.addView(dock);
		}
	}

	//디코드라인(classs defined method)
	private ArrayList<GeoPoint> decodeLine(String encoded) {
		// Decodes a polyline-encoded string into points. Each value is read in 5-bit chunks offset
		// by 63, low chunk first, continuing while the 0x20 bit is set; an odd result is negative
		// and inverted with ~. Values are deltas added to running lat and lng in 1e-5 degree
		// units, so times 10 gives microdegrees. Example: 'A' is 65, minus 63 is 2, below 0x20 so
		// the value ends; 2 is even, so the delta is 1, stored as 10.
		int len = encoded.length();
		int index = 0;
		ArrayList<GeoPoint> array = new ArrayList<GeoPoint>();
		int lat = 0;
		int lng = 0;
		while (index < len) {
			int b;
			int shift = 0;
			int result = 0;
			do {
				b = encoded.charAt(index++) - 63;
				result |= (b & 0x1f) << shift;
				shift += 5;
			} while (b >= 0x20);
			int dlat = ((result & 1) == 1 ? ~(result >> 1) : (result >> 1));
			lat += dlat;
			shift = 0;
			result = 0;
			do {
				b = encoded.charAt(index++) - 63;
				result |= (b & 0x1f) << shift;
				shift += 5;
			} while (b >= 0x20);
			int dlng = ((result & 1) == 1 ? ~(result >> 1) : (result >> 1));
			lng += dlng;
			array.add(new com.google.android.maps.GeoPoint(lat*10, lng*10));
		}
		return array;
	}
	
	/**
	 * One click handler for every registered view, dispatched on view id. Several branches
	 * schedule ADD_DEFAULT_MARKER after a delay instead of reloading at once.
	 */
	public void onClick(View v) {
		switch(v.getId()){
		// Cancelling the category filter closes its panel and puts the current dock icon back to
		// its normal image, then reloads area markers after 500 ms; the item's selected flag and
		// category buffer are left as they were.
		case R.id.btn_categorylist_cancel: {
			//여러개의 item을 가져오기 때문에 배열로 되어 있다.
			travelMapCategoryItem= dockList.get(currentpos);
			if(category != null && category.isShown()){
				mLinear_TravelMap_Main.removeView(category);
			}
			ImageView toggleIcon = (ImageView)mLinear_BottomDock.getChildAt(currentpos).findViewById(R.id.iv_travelmap_dock);
			Bitmap bitmap = ImageHelper.getImageSource(travelMapCategoryItem.getIcon_toggle_normal());
			toggleIcon.setImageBitmap(bitmap);
			Message msg = new Message();
			msg.what = ADD_DEFAULT_MARKER;
			mHandler.sendMessageDelayed(msg, 500);
			break;
		}
		// Confirming the filter drops any favorite list, closes the panel, writes the checked
		// categories into the current dock item's buffer through getCategorySearch, returns to the
		// plain area query and reloads after 500 ms.
		case R.id.btn_categorylist_done:
			if(favList!=null){
				//필터검색 > 즐겨찾기> 추천코스> 계획>호텔> 필터검색 으로 계속 도니 리스트를 초
				//기화한다.
				favList = null;
			}
			if(category != null && category.isShown()){
				mLinear_TravelMap_Main.removeView(category);
			}
			getCategorySearch();
			
			isManyMarker = false;
			isManyMarkerState = false;
			Message msg = new Message();
			msg.what = ADD_DEFAULT_MARKER;
			mHandler.sendMessageDelayed(msg, 500);
			break;
		// Slide-up animation for content; only when it ends is content made visible and the
		// flipper switched to the compass screen.
		case R.id.handle:
			Animation up = AnimationUtils.loadAnimation(this, R.anim.anim_up_in);
			content.startAnimation(up);
			up.setAnimationListener(new AnimationListener() {
				
				@Override
				public void onAnimationStart(Animation animation) {}
				
				@Override
				public void onAnimationRepeat(Animation animation) {}
				
				@Override
				public void onAnimationEnd(Animation animation) {
					content.setVisibility(View.VISIBLE);
					changeView(FLIPPER_INDEX_COPASS);
				}
			});
			break;
		// Reverse of the handle branch: slides content down, hides it and returns to the map
		// screen when the animation ends.
		case R.id.content:
			Animation down = AnimationUtils.loadAnimation(this, R.anim.anim_down_out);
			content.startAnimation(down);
			down.setAnimationListener(new AnimationListener() {
				
				@Override
				public void onAnimationStart(Animation animation) {}
				
				@Override
				public void onAnimationRepeat(Animation animation) {}
				
				@Override
				public void onAnimationEnd(Animation animation) {
					content.setVisibility(View.GONE);
					changeView(FLIPPER_INDEX_MAIN);
				}
			});
			break;
		case R.id.ib_travelmap_list:
			CToast.show(this, "click");
			break;
		// Centers on the app's home coordinates from the appinfo preference at zoom 12 and reloads
		// area markers a second later.
		case R.id.rb_travelmap_home:
			GeoPoint gp = new GeoPoint((int)(Double.parseDouble(appInfo.get(AppInfoItem.lat))*1E6), (int)(Double.parseDouble(appInfo.get(AppInfoItem.lng))*1E6));
			mapController.animateTo(gp);
			mapController.setZoom(12);
			Message msg1 = new Message();
			msg1.what = ADD_DEFAULT_MARKER;
			mHandler.sendMessageDelayed(msg1, 1000);
			break;
		// Shows the search dialog and starts the 500 ms location poll in mHandler.
		case R.id.rb_travelmap_myloc:
			showSearchMyLocDialog();
			Message msg2 = new Message();
			msg2.what = MYLOCATION;
			mHandler.sendMessageDelayed(msg2, 500);
			break;
		case R.id.et_travelmap_searchEdt:
			searchList();
			break;
		case R.id.btn_travelmap_satellite:
			if(mapView.isSatellite()){
				mapView.setSatellite(false);
			}else{
				mapView.setSatellite(true);
			}
			break;
		// Only flips the street view mode; the next single-finger release on the map then opens
		// street view, as handled in mTouchListener.
		case R.id.btn_travelmap_streetview:
			if(isStreetView){
				isStreetView = false; 
				CToast.show(PromotionSpotTravelMap.this, getString(R.string.s2586));
			}else{
				isStreetView = true;
				CToast.show(PromotionSpotTravelMap.this, getString(R.string.s2587));
			}
			
			break;
		// When the top bar is visible, it and the arrow play the up animation, the arrow turns to
		// point down and the right column slides in; otherwise the top bar is made visible first
		// so its down animation can be seen, the arrow points up and the right column slides out.
		case R.id.iv_travelmap_arrrow:
			if(mLinear_Top.getVisibility() == View.VISIBLE){		
				AnimationUtils anim = new AnimationUtils();
				Animation custom_up = AnimationUtils.loadAnimation(this, R.anim.travelmap_top_up);
				CustomAnimationListener listener = new CustomAnimationListener(null, mLinear_Top, 5, false);
				custom_up.setAnimationListener(listener);
				
				final  ImageView iv = (ImageView)v;
				iv.setImageDrawable(getResources().getDrawable(R.drawable.arrow_down));
				v.startAnimation(custom_up);
				
				mLinear_Top.startAnimation(custom_up);
				
				anim = new AnimationUtils();
				Animation custom_right_in = AnimationUtils.loadAnimation(this, R.anim.travelmap_right_in);
				CustomAnimationListener listener1 = new CustomAnimationListener(null, mLinear_Right, 5, false);
				custom_right_in.setAnimationListener(listener1);
				mLinear_Right.startAnimation(custom_right_in);
			}else{
				
				AnimationUtils anim = new AnimationUtils();
				Animation custom_down = AnimationUtils.loadAnimation(this, R.anim.travelmap_top_down);
				mLinear_Top.setVisibility(View.VISIBLE);
				
				final  ImageView iv = (ImageView)v;
				iv.setImageDrawable(getResources().getDrawable(R.drawable.arrow_up));
				
				mLinear_Top.startAnimation(custom_down);
				v.startAnimation(custom_down);
				
				anim = new AnimationUtils();
				Animation custom_right_out = AnimationUtils.loadAnimation(this, R.anim.travelmap_right_out);
				CustomAnimationListener listener = new CustomAnimationListener(null, mLinear_Right, 1, false);
				custom_right_out.setAnimationListener(listener);
				mLinear_Right.startAnimation(custom_right_out);
			}
			break;
		case R.id.btn_travelmap_zoomin:
			mapController.zoomIn();
			break;
		case R.id.btn_travelmap_zoomout:
			mapController.zoomOut();
			break;
		// Rotation steps are 10 degrees; bearing is copied from the map's heading so
		// MarkItemizedOverlay.draw turns the markers by the same angle.
		case R.id.btn_travelmap_right_rotate:
			mCustomMapView.rotateMap(mCustomMapView.getmHeading()+10);
			bearing =  mCustomMapView.getmHeading();
			break;
		case R.id.btn_travelmap_left_rotate:
			mCustomMapView.rotateMap(mCustomMapView.getmHeading()-10);
			bearing =  mCustomMapView.getmHeading();
			break;
		case R.id.travelmap_btn:
			Animation down1 = AnimationUtils.loadAnimation(this, R.anim.anim_down_out);
			content.startAnimation(down1);
			down1.setAnimationListener(new AnimationListener() {
				
				@Override
				public void onAnimationStart(Animation animation) {}
				
				@Override
				public void onAnimationRepeat(Animation animation) {}
				
				@Override
				public void onAnimationEnd(Animation animation) {
					content.setVisibility(View.GONE);
					changeView(FLIPPER_INDEX_MAIN);
				}
			});
			break;
		case R.id.iv_travelmap_dock:
			/***
			 *  클릭한 이미지뷰 객체를 매개변수로 받아서 이미지뷰의 태그값을 currentpos 정수 변수에 저장한다.
			 *  
			 * **/
			removeInfoWindow();
			// If a filter panel is open, the dock item it belonged to is deselected, its buffer
			// emptied and its icon reset before the new tap is handled.
			if(category != null && category.isShown()){
				travelMapCategoryItem = dockList.get(currentpos);
				mLinear_TravelMap_Main.removeView(category);
				travelMapCategoryItem.setSelected(false);
				StringBuffer sb = new StringBuffer();
				travelMapCategoryItem.setSb(sb);
				mLinear_TravelMap_Main.removeView(category);
				ImageView toggleIcon = (ImageView)mLinear_BottomDock.getChildAt(currentpos).findViewById(R.id.iv_travelmap_dock);
				Bitmap bitmap = ImageHelper.getImageSource(travelMapCategoryItem.getIcon_toggle_normal());
				toggleIcon.setImageBitmap(bitmap);
			}
			currentpos = (Integer) (((ImageView) v).getTag());
			for(int i=0;i<dockList.size();i++){
				
			}
			travelMapCategoryItem = dockList.get(currentpos);
			// Tapping a selected icon deselects it: the icon turns normal, its buffer is emptied,
			// overlays are cleared, and every spot of that category leaves mArrPromotionTemp, with
			// i-- so the element that shifts into slot i is still checked. Remaining spots are
			// redrawn; isMarker becomes true only when none remain, so the next reload draws every
			// spot.
			if(travelMapCategoryItem.isSelected() == true){
				Bitmap bitmap = ImageHelper.getImageSource(travelMapCategoryItem.getIcon_toggle_normal());
				((ImageView) v).setImageBitmap(bitmap);
				travelMapCategoryItem.setSelected(false);
				StringBuffer sb = new StringBuffer();
				travelMapCategoryItem.setSb(sb);
				overlay.clear();
				mapView.postInvalidate();
				Log.d("comm", "mArrPromotionTemp.size():"+mArrPromotionTemp.size());
				for(int i=0;i<mArrPromotionTemp.size();i++){
					Log.d("comm", "travelMapCategoryItem.getCategory_lg_no():"+travelMapCategoryItem.getCategory_lg_no());
					Log.d("comm", "ti:"+i);
					if(mArrPromotionTemp.get(i).getCategory_lg_no().equals(travelMapCategoryItem.getCategory_lg_no())){
						mArrPromotionTemp.remove(i--);
					}
				}
				if(mArrPromotionTemp != null && mArrPromotionTemp.size() > 0){
					makeMarker(mArrPromotionTemp);
				}
				isMarker = mArrPromotionTemp.size() == 0;
			}else{
				// Tapping an unselected icon selects it: its buffer becomes the whole large
				// category, e.g. ",4:0:0", and every spot of that category from SmartSingleton is
				// appended to mArrPromotionTemp before all filtered markers are redrawn.
				Bitmap bitmap = ImageHelper.getImageSource(travelMapCategoryItem.getIcon_toggle_active());
				((ImageView) v).setImageBitmap(bitmap);
				travelMapCategoryItem.setSelected(true);
				Log.d("coom", "travelMapCategoryItem.getCategory_lg_no():"+travelMapCategoryItem.getCategory_lg_no());
				StringBuffer sb = new StringBuffer();
				travelMapCategoryItem = dockList.get(currentpos);
				sb.append(","+travelMapCategoryItem.getCategory_lg_no()+":"+ 0 + ":" + 0);
				travelMapCategoryItem.setSb(sb);
				travelMapCategoryItem.setSelected(true);
				isMarker = false;
				overlay.clear();
				mapView.postInvalidate();
				Log.d("comm", "smartsingleton.getPromotionSpot().size():"+smartsingleton.getPromotionSpot().size());
				for(int i=0;i<smartsingleton.getPromotionSpot().size();i++){
					if(smartsingleton.getPromotionSpot().get(i).getCategory_lg_no().equals(travelMapCategoryItem.getCategory_lg_no())){
						mArrPromotionTemp.add(smartsingleton.getPromotionSpot().get(i));
					}
				}
				if(mArrPromotionTemp != null && mArrPromotionTemp.size() > 0){
					makeMarker(mArrPromotionTemp);
				}
				Log.d("comm", "mArrPromotionTemp.size():"+mArrPromotionTemp.size());
			}

			break;
		}
	}

	 //장소 필터에서 선택한 분류를 "lg:md:sm" 형식으로 현재 dock 아이템의 sb 에 저장한다.
	private void getCategorySearch() {
			
			// Reads the checked states from categoryItem and categorylist, which setCategoryLayout
			// fills, so that must have run for the current dock item. The level of the poiList
			// entry at currentpos decides how many parts come from the dock item and how many from
			// the checks; each selection appends one entry that starts with a comma.
			poiCategoryItem = (PoiCategoryItem)poiList.get(currentpos);
				
			travelMapCategoryItem = dockList.get(currentpos);
			StringBuffer sb = new StringBuffer();
			int level = Integer.valueOf(poiCategoryItem.getLevel());
			Log.d(ClassName, "level = " + level);
				
			switch(level){
					
			// Level 1: a checked first row, the all row, gives ",lg:0:0". Otherwise each checked
			// child gives ",lg:code", e.g. ",4:12", and an unchecked child contributes its checked
			// grandchildren as ",lg:code:subcode". Grandchild loops start at index 1 because index
			// 0 holds that child's own all row.
			case 1: {
				int cnt = categoryItem.size();
				if(categoryItem.get(0).isCBstate()== true){
					 sb.append(","+travelMapCategoryItem.getCategory_lg_no()+":"+0+":"+0);
					 Log.d(ClassName, "sb1.toString()" + sb.toString());
				}else{
					for(int i=1;i<cnt;i++){
						if(categoryItem.get(i).isCBstate() == true){
							sb.append(","+travelMapCategoryItem.getCategory_lg_no()+":"+categoryItem.get(i).getCode());
							Log.d(ClassName, "sb2.toString()" + sb.toString());
						}else{
							// categorylist.get(i) lines up with categoryItem.get(i); for a child
							// without sub-categories it is an empty list, so the inner loop does
							// not run.
							if(categorylist.get(i) != null){
								int cnt2 = categorylist.get(i).size();
								for(int j=1;j<cnt2;j++){
									if(categorylist.get(i).get(j).isCBstate() == true){
										sb.append(","+travelMapCategoryItem.getCategory_lg_no()+":"+
											categoryItem.get(i).getCode() +
											":" + categorylist.get(i).get(j).getCode());
										Log.d(ClassName, "sb3.toString()" + sb.toString());
									}
								}
							}
						}
					}
				}
				break;
			}
				
			// Level 2 keeps the dock item's medium number: the all row gives ",lg:md:0", each
			// checked row ",lg:md:code".
			case 2:
				this.cnt = categoryItem.size();
				if(categoryItem.get(0).isCBstate()== true){
					 sb.append(","+travelMapCategoryItem.getCategory_lg_no()+":"+travelMapCategoryItem.getCategory_md_no()+":"+0);
					 Log.d(ClassName, "sb4.toString()" + sb.toString());
				}else{
					for(int i=1;i<cnt;i++){
						if(categoryItem.get(i).isCBstate() == true){
							sb.append(","+travelMapCategoryItem.getCategory_lg_no()+":"+travelMapCategoryItem.getCategory_md_no()+":"+
									categoryItem.get(i).getCode());
							Log.d(ClassName, "sb5.toString()" + sb.toString());
						}
					}
				}
				break;
				
			// Level 3: the all row gives ",lg:md:sm" from the dock item, and each checked row puts
			// its own code in the last place. Any other level leaves the buffer empty.
			case 3:
				this.cnt = categoryItem.size();
				if(categoryItem.get(0).isCBstate()== true){
					 sb.append(","+travelMapCategoryItem.getCategory_lg_no()+":"+travelMapCategoryItem.getCategory_md_no()+":"+travelMapCategoryItem.getCategory_sm_no());
					 Log.d(ClassName, "sb6.toString()" + sb.toString());
				}else{
					for(int i=1;i<cnt;i++){
						if(categoryItem.get(i).isCBstate() == true){
							sb.append(","+travelMapCategoryItem.getCategory_lg_no()+":"+travelMapCategoryItem.getCategory_md_no()+":"+
									categoryItem.get(i).getCode());	
							Log.d(ClassName, "sb7.toString()" + sb.toString());
						}
					}
				}
			}
			// The new buffer replaces the old one; ADD_DEFAULT_MARKER joins every dock item's
			// buffer into the category parameter.
			travelMapCategoryItem.setSb(sb);
			Log.d("coom", "sb:"+sb);
	}
	
	/**
	 * Stores the place for the Route screen under the given position key: Xpoint as latitude and
	 * Ypoint as longitude in degrees (microdegrees divided by 1e6), plus name, ownm and owno.
	 */
	private void setRoutePref(String position, GeoPoint gp, String name , String ownm, String owno) {
		MapPreference.setPreference(this, position, RoutePreferenceKey.Xpoint.toString(), Double.toString(gp.getLatitudeE6()/1E6));
		MapPreference.setPreference(this, position, RoutePreferenceKey.Ypoint.toString(), Double.toString(gp.getLongitudeE6()/1E6));
		MapPreference.setPreference(this, position, RoutePreferenceKey.name.toString(),name);
		MapPreference.setPreference(this, position, RoutePreferenceKey.ownm.toString(), ownm);
		MapPreference.setPreference(this, position, RoutePreferenceKey.owno.toString(), owno);
	}

	/**
	 * Builds the first-level filter rows: an all row carrying the large number as its code, then
	 * each POI whose parent number equals it, in poiList order. Category_lg_no must parse as an
	 * integer.
	 */
	public ArrayList<CategoryItem> getCategoryItem(String Category_lg_no){
		ArrayList<CategoryItem> categoryItem = new ArrayList<CategoryItem>();
		CategoryItem item = new CategoryItem(Integer.parseInt(Category_lg_no), getString(R.string.s1328), false,false);
		categoryItem.add(item);
		Log.d(ClassName, "poiList.size() = "+poiList.size());
		for(int i=0; i<poiList.size(); i++){
			poiCategoryItem = (PoiCategoryItem)poiList.get(i);
			if(Category_lg_no.equals(poiCategoryItem.getParent_no())){
					Log.d(ClassName, "poiCategoryItem.getNo() = "+poiCategoryItem.getNo());
					Log.d(ClassName, "poiCategoryItem.getName() = "+poiCategoryItem.getName());
					 CategoryItem item1 = new CategoryItem(Integer.valueOf(poiCategoryItem.getNo()), poiCategoryItem.getName(), false,false);
					 categoryItem.add(item1);
					 Log.d(ClassName, "categoryItem.size() = "+categoryItem.size());
			}
		}
		return categoryItem;
	}
		
	/**
	 * Builds the second-level lists in step with getCategoryItem: index 0 is an empty list for the
	 * all row, then one list per matching child in the same order, so index i of both results
	 * refers to the same child.
	 */
	public ArrayList<ArrayList<CategoryItem>> getCategoryListItem(String Category_lg_no){
		ArrayList<ArrayList<CategoryItem>> categoryListItem = new ArrayList<ArrayList<CategoryItem>>();
		ArrayList<CategoryItem> categoryItem = new ArrayList<CategoryItem>();
		ArrayList<CategoryItem> secondcategoryItem = new ArrayList<CategoryItem>();
		categoryListItem.add(categoryItem);
		for(int i=0; i<poiList.size(); i++){
			poiCategoryItem = (PoiCategoryItem)poiList.get(i);
			if(Category_lg_no.equals(poiCategoryItem.getParent_no())){
				secondcategoryItem =  getSecondCategoryItem(poiCategoryItem.getNo());
				categoryListItem.add(secondcategoryItem);
			}
		}
			return categoryListItem;
	} 
	
	/**
	 * Collects the children of parent_no, preceded by an all row only when at least one child
	 * exists; with no children the result is empty rather than a lone all row.
	 */
	public ArrayList<CategoryItem> getSecondCategoryItem(String parent_no){
		ArrayList<CategoryItem> categoryItemsecond = new ArrayList<CategoryItem>();
		int nAllCount = 0;
		for( int i = 0; i<poiList.size(); i++){
			PoiCategoryItem poiItem = (PoiCategoryItem) poiList.get(i);
			if(parent_no.equals(poiItem.getParent_no())){
				nAllCount += 1;
				if(nAllCount == 1){
					CategoryItem item = new CategoryItem(Integer.parseInt(parent_no), getString(R.string.s1328), false,false);
					categoryItemsecond.add(item);
				}
				CategoryItem itemchild = new CategoryItem(Integer.valueOf(poiItem.getNo()), poiItem.getName(), false,false);
				categoryItemsecond.add(itemchild);
				Log.d(ClassName, "---------------------------------------------");
				Log.d(ClassName, "getSecondCategoryItem categoryItem.size() =" + categoryItemsecond.size());
				Log.d(ClassName, "---------------------------------------------");
			}
		}
		return categoryItemsecond;
	}
		
	/**
	 * Builds both filter lists for the category, inflates the filter panel with done and cancel
	 * wired to onClick, and adds it to the main layout; onClick removes it on done, cancel or
	 * another dock tap.
	 */
	private void setCategoryLayout(String Category_lg_no,String name) {
		//categorylist 의 dockitem_expandablelistview
			categoryItem = getCategoryItem(Category_lg_no);
			categorylist = getCategoryListItem(Category_lg_no);
			Log.d(ClassName, "setCategoryLayout categoryItem.size() = " + categoryItem.size());
			Log.d(ClassName, "setCategoryLayout categorylist.size() = " + categorylist.size());
	//	catogroylist로 inflate;
			category = getLayoutInflater().inflate(R.layout.categorylist, null);
			mBtn_Done = (Button)category.findViewById(R.id.btn_categorylist_done);
			mBtn_Cancel = (Button)category.findViewById(R.id.btn_categorylist_cancel);
			mTv_Title = (TextView)category.findViewById(R.id.tv_categorylist_title);
			mTv_Title.setText(name);
			mBtn_Done.setOnClickListener(this);
			mBtn_Cancel.setOnClickListener(this);
			mExpandableListView = (ExpandableListView)category.findViewById(R.id.exlist_categorylist_main);
			CategoryAdapter cAdapter = new CategoryAdapter(this, 0,categoryItem, categorylist);
			mExpandableListView.setAdapter(cAdapter);
			mLinear_TravelMap_Main.addView(category);
	}
	
	/**
	 * Stops sensor and GPS updates, which only feed the info window's compass and distance, and
	 * empties mLinear_Tap when it is showing.
	 */
	public void removeInfoWindow(){
		if( sensorManager != null)sensorManager.unregisterListener(this);
		if( locationManager != null)locationManager.removeUpdates(this);
		if( mLinear_Tap != null && mLinear_Tap.isShown()){
			mLinear_Tap.removeAllViews();
		}
	}
	/**
	 * Pans the map to the tapped point and attaches the shared info window to mLinear_Tap with a
	 * one-second fade-in. The window must have no parent before addView, which onTap arranges by
	 * calling removeInfoWindow first.
	 */
	public void balloonItem(CustomOverlayItem item) {
		GeoPoint p = item.getPoint();
		Projection projection = mapView.getProjection();
		Point pixel = projection.toPixels(p, null);
		pixel.y -= DisplayUtil.DPFromPixel(this, 0);
		GeoPoint movePoint = projection.fromPixels(pixel.x, pixel.y);
		mapController.animateTo(movePoint);
		pixel = projection.toPixels(p, null);
		GeoPoint infoPoint = projection.fromPixels(pixel.x, pixel.y - DisplayUtil.DPFromPixel(this, 30));
		new MapView.LayoutParams(MapView.LayoutParams.WRAP_CONTENT, MapView.LayoutParams.WRAP_CONTENT, infoPoint, MapView.LayoutParams.BOTTOM_CENTER);
		mLinear_Tap.addView(mLinear_InfoWindow);
		Animation fadeIn  =AnimationUtils.loadAnimation(this, R.anim.fade_in);
		fadeIn.setDuration(1000);
		mLinear_InfoWindow.startAnimation(fadeIn);
		//overlay 부분을 터치했을 때 이벤트가 발생되지 않도록 하는 OnTouchListener
		mLinear_InfoWindow.setOnTouchListener(new OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				return true;
			}
		});
	}
	
	/**
	 * Runs the delayed steps on the UI thread: area reloads, favorite markers, info window
	 * requests and the my-location poll. Because they are delayed messages, mTouchListener can
	 * cancel a pending ADD_DEFAULT_MARKER while the map is dragged.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case ADD_DEFAULT_MARKER: {
				// 현재 지도 영역의 장소 목록을 요청한다.
				URL = new StringBuffer();
				// Query parameters are appended straight after strTravelMapUrl, starting with
				// lang=, so that URL must already end where a parameter can begin.
				URL.append(smartsingleton.strTravelMapUrl);
				GeoPoint mapCenter = mapView.getMapCenter();
				mapCenter.getLatitudeE6();
				mapCenter.getLongitudeE6();
				Log.d(ClassName, "mapCenter.getLatitudeE6() = " + mapCenter.getLatitudeE6());
				Log.d(ClassName, "mapCenter.getLongitudeE6() = " + mapCenter.getLongitudeE6());
				// Every area request carries the screen resolution and URL number, and
				// load_default_spot and load_travel_spot are n in both branches.
				String resolution = ResolutionHelper.getResolution(PromotionSpotTravelMap.this);
				URL.append("lang=" + smartsingleton.getLanguage(PromotionSpotTravelMap.this));
				URL.append("&resolution=" + resolution);
				URL.append("&url_no=" + smartsingleton.getUrlNo());
				URL.append("&load_default_spot=n");
				URL.append("&load_travel_spot=n");
				// Favorite mode sends strParam as the target parameter and adds bounds and
				// categories only when isManyMarkerToggle is set; otherwise it carries no bounds,
				// zoom or category.
				if (isManyMarker) {
					URL.append("&target=favorite");
					URL.append("&target_no=");
					URL.append("&param=" + strParam);
					URL.append("&ignore_target_zoom=y");
					if (isManyMarkerToggle) {
						// Bounds are the map inset by DPFromPixel(100) on the sides and
						// DPFromPixel(170) at top and bottom, sent as six degree numbers:
						// bottom-left lat,lng, center lat,lng, top-right lat,lng.
						GeoPoint leftBottom = mapView.getProjection().fromPixels(DisplayUtil.DPFromPixel(PromotionSpotTravelMap.this, 100),
								mapView.getBottom() - DisplayUtil.DPFromPixel(PromotionSpotTravelMap.this, 170));
						GeoPoint rightTop = mapView.getProjection().fromPixels(mapView.getWidth() - DisplayUtil.DPFromPixel(PromotionSpotTravelMap.this, 100),
								DisplayUtil.DPFromPixel(PromotionSpotTravelMap.this, 170));
						URL.append("&bounds=" + leftBottom.getLatitudeE6() / 1E6 + "," + leftBottom.getLongitudeE6() / 1E6
								+ "," + mapCenter.getLatitudeE6() / 1E6 + "," + mapCenter.getLongitudeE6() / 1E6
								+ "," + rightTop.getLatitudeE6() / 1E6 + "," + rightTop.getLongitudeE6() / 1E6);
						String category = "";
						cnt = dockList.size();
						Log.d(ClassName, "dockList.size() = " + dockList.size());
						for (int i = 0; i < cnt; i++) {
							travelMapCategoryItem = dockList.get(i);
							// Buffers of two characters or fewer are skipped, so empty ones add
							// nothing.
							if (travelMapCategoryItem.getSb() != null && travelMapCategoryItem.getSb().length() > 2) {
								category = category + travelMapCategoryItem.getSb();
								Log.d(ClassName, "category = " + category);
							}
						}
						if (category.length() > 2) {
							URL.append("&category=" + category.substring(1));
						}
						// ignore_category_zoom is sent empty when NullCheckHelper.nullCheck
						// accepts the joined string, and y otherwise.
						if (NullCheckHelper.nullCheck(category)) {
							URL.append("&ignore_category_zoom=");
						} else {
							URL.append("&ignore_category_zoom=y");
						}
					}
				} else {
					GeoPoint leftBottom = mapView.getProjection().fromPixels(DisplayUtil.DPFromPixel(PromotionSpotTravelMap.this, 100),
							mapView.getBottom() - DisplayUtil.DPFromPixel(PromotionSpotTravelMap.this, 170));
					GeoPoint rightTop = mapView.getProjection().fromPixels(mapView.getWidth() - DisplayUtil.DPFromPixel(PromotionSpotTravelMap.this, 100),
							DisplayUtil.DPFromPixel(PromotionSpotTravelMap.this, 170));
					URL.append("&bounds=" + leftBottom.getLatitudeE6() / 1E6 + "," + leftBottom.getLongitudeE6() / 1E6
							+ "," + mapCenter.getLatitudeE6() / 1E6 + "," + mapCenter.getLongitudeE6() / 1E6
							+ "," + rightTop.getLatitudeE6() / 1E6 + "," + rightTop.getLongitudeE6() / 1E6);
					// The plain area query also sends the current zoom level and empty target
					// fields, with ignore_target_zoom=n.
					URL.append("&zoom=" + mapView.getZoomLevel());
					URL.append("&target=");
					URL.append("&ignore_target_zoom=n");
					URL.append("&target_no=");
					URL.append("&param=");
					String category = "";
					cnt = dockList.size();
					Log.d(ClassName, "dockList.size() = " + dockList.size());
					for (int i = 0; i < cnt; i++) {
						travelMapCategoryItem = dockList.get(i);
						// Each kept buffer starts with a comma, e.g. ",4:0:0" and ",7:12" join to
						// ",4:0:0,7:12", and substring(1) then drops the leading comma.
						if (travelMapCategoryItem.getSb() != null && travelMapCategoryItem.getSb().length() > 2) {
							category = category + travelMapCategoryItem.getSb();
							Log.d(ClassName, "category = " + category);
						}
					}
					if (category.length() > 2) {
						URL.append("&category=" + category.substring(1));
					}
					if (NullCheckHelper.nullCheck(category)) {
						URL.append("&ignore_category_zoom=");
					} else {
						URL.append("&ignore_category_zoom=y");
					}
				}
				// The URL is handed to RunAsyncTask and its reply goes to defaultResult; with the
				// network snapshot off, an alert that closes the screen is shown instead.
				if (resultNetworkStatus) {
					Log.d(ClassName, "URL.toString() = " + URL.toString());
					ras = new RunAsyncTask(URL.toString(), false, null);
					ras.setOnResultListener(defaultResult);
					ras.execute();
				} else {
					setDialog(getString(R.string.s2218));
				}
				break;
			}
			case ADD_MANY_ITEM:
				// Favorite markers run only for MANYITEM_FAVORITE with a list present. Each
				// entry's POI_ICON name keeps only the text before its first dot, e.g. "cafe.gif"
				// becomes "cafe.png", and X and Y are read as latitude and longitude degrees. The
				// map then fits to all of them.
				if (msg.arg1 == MANYITEM_FAVORITE && favList != null) {
					overlay.clear();
					mapView.postInvalidate();
					ArrayList<GeoPoint> glist = new ArrayList<GeoPoint>();
					GetDrawable gd = new GetDrawable();
					cnt = favList.size();
					for (int i = 0; i < cnt; i++) {
						HashMap<String, String> fav = favList.get(i);
						String[] icon = fav.get(FavItem.POI_ICON.toString()).split("\\.");
						Drawable d = new BitmapDrawable(gd.CategoryIcon(PromotionSpotTravelMap.this, icon[0] + ".png"));
						markOverlay = new MarkItemizedOverlay(d, true);
						GeoPoint g = new GeoPoint((int) (Double.parseDouble(fav.get(FavItem.X.toString())) * 1E6),
								(int) (Double.parseDouble(fav.get(FavItem.Y.toString())) * 1E6));
						glist.add(g);
						CustomOverlayItem ov = new CustomOverlayItem(g, fav.get(FavItem.DATA_NAME.toString()), fav.get(FavItem.DATA_NO.toString()));
						markOverlay.add(ov);
						markOverlay.pop();
						overlay.add(markOverlay);
					}
					getRouteInfoZoom(glist);
				}
				break;
			case INFOWINDOW: {
				// 탭한 장소의 상세 정보를 요청한다.
				initSensor();
				initGps();
				String[] owner = (String[]) msg.obj;
				map = new HashMap<String, String>();
				map = MapPreference.getPreference(PromotionSpotTravelMap.this, "essence");
				String params_lang = "&url_no=" + smartsingleton.getUrlNo() + "&lang=" + smartsingleton.getLanguage(PromotionSpotTravelMap.this);
				URL = new StringBuffer();
				URL.append(smartsingleton.detailUrl);
				// The "essence" preference's "url" value goes first. Then come the
				// language and URL number, and then the tapped item's name, number and degree
				// coordinates.
				URL.append(map.get("url") + params_lang + "&data_name=" + owner[0] + "&data_no=" + owner[1]
						+ "&lat=" + owner[2] + "&lng=" + owner[3] + "&format=json");
				if (resultNetworkStatus) {
					ras = new RunAsyncTask(URL.toString(), false, null);
					Log.d("comm", "INFOWINDOW=" + URL.toString());
					ras.setOnResultListener(infoResult);
					ras.execute();
				} else {
					setDialog(getString(R.string.s2218));
				}
				break;
			}
			case MYLOCATION:
				// 내 위치를 찾을 때까지 다시 시도한다.
				if (myOverlay.getMyLocation() == null) {
					if (mProgressDialog != null && mProgressDialog.isShowing()) {
						Message msg1 = new Message();
						msg1.what = MYLOCATION;
						mHandler.sendMessageDelayed(msg1, 500);
					}
				} else {
					mapController.animateTo(myOverlay.getMyLocation());
					mapController.setZoom(15);
					overlay.add(myOverlay);
					Message msg1 = new Message();
					msg1.what = ADD_DEFAULT_MARKER;
					mHandler.sendMessageDelayed(msg1, 1000);
					if (mProgressDialog != null && mProgressDialog.isShowing()) {
						mProgressDialog.dismiss();
					}
				}
				break;
			default:
				break;
			}
		}
	};
	
	/**
	 * Replaces every overlay with the server's area markers, then the pinned place, the user
	 * location and last the promotion markers, so later layers draw on top. A parse failure stops
	 * the area markers where it happened, but the other layers are still added after the catch.
	 */
	private SetResult defaultResult = new SetResult() {
		@Override
		public void onResultListner(String result) {
			overlay.clear();
			mapView.postInvalidate();
			new GetDrawable();
			try {
				JSONObject obj = new JSONObject(result);
				JSONObject json = obj.getJSONObject("meta");
				String total = json.optString("total");
				String target_total = json.optString("target_total");
				JSONArray jsonArr = obj.optJSONArray("list");
				mArrMarkerItem = new ArrayList<TravelMapMarkerItem>();
				// Markers are built in two passes: every list entry first becomes a
				// TravelMapMarkerItem carrying the meta totals, then each gets its own overlay.
				if (jsonArr != null && jsonArr.length() > 0) {
					for (int i = 0; i < jsonArr.length(); i++) {
						JSONObject objItem = jsonArr.optJSONObject(i);
						String data_name = objItem.optString("data_name");
						String data_no = objItem.optString("data_no");
						String name = objItem.optString("name");
						String group_no = objItem.optString("group_no");
						String brand_no = objItem.optString("brand_no");
						String reservation_yn = objItem.optString("reservation_yn");
						String lat = objItem.optString("lat");
						String lng = objItem.optString("lng");
						String category_no = objItem.optString("category_no");
						String icon_name = objItem.optString("icon_name");
						TravelMapMarkerItem travelMapMarkerItem = new TravelMapMarkerItem(total, target_total, data_name, data_no, name,
								group_no, brand_no, reservation_yn, lat, lng, category_no, icon_name, null);
						mArrMarkerItem.add(travelMapMarkerItem);
					}
					for (int j = 0; j < mArrMarkerItem.size(); j++) {
						TravelMapMarkerItem markerItem = mArrMarkerItem.get(j);
						try {
							Bitmap bitmap = ImageHelper.getImageSource(markerItem.getIcon_name());
							Drawable drawable;
							// 해상도에 따라 marker 크기를 조절한다.
							int height = ResolutionHelper.getHeight(PromotionSpotTravelMap.this);
							// Icons are scaled by screen height: 1920 gives 200 by 200 pixels,
							// 1280 or 1184 gives 80 by 80, and any other height keeps the bitmap's
							// size. An icon that fails to load or scale skips that marker.
							if (height == 1920) {
								drawable = new BitmapDrawable(Bitmap.createScaledBitmap(bitmap, 200, 200, true));
							} else if (height == 1280 || height == 1184) {
								drawable = new BitmapDrawable(Bitmap.createScaledBitmap(bitmap, 80, 80, true));
							} else {
								drawable = new BitmapDrawable(bitmap);
							}
							markOverlay = new MarkItemizedOverlay(drawable, true);
						} catch (Exception e) {
							e.printStackTrace();
							continue;
						}
						GeoPoint g = new GeoPoint((int) (Double.parseDouble(markerItem.getLat()) * 1E6),
								(int) (Double.parseDouble(markerItem.getLng()) * 1E6));
						CustomOverlayItem ov = new CustomOverlayItem(g, markerItem.getData_name(), markerItem.getData_no());
						markOverlay.add(ov);
						markOverlay.pop();
						// specificOverlay 와 같은 장소는 아래에서 따로 그린다.
						if (specificOverlay == null || !specificOverlay.getTitle().equals(markerItem.getData_name())
								|| !specificOverlay.getSnippet().equals(markerItem.getData_no())) {
							overlay.add(markOverlay);
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// The pinned place is drawn with the mappin icon on each reload, since the overlay
			// list was cleared at the start.
			if (specificOverlay != null) {
				markOverlay = new MarkItemizedOverlay(getResources().getDrawable(R.drawable.icon_mappin), true);
				markOverlay.add(specificOverlay);
				markOverlay.pop();
				overlay.add(markOverlay);
			}
			if (myOverlay != null) {
				myOverlay.enableMyLocation();
				overlay.add(myOverlay);
			}
			// isMarker picks the promotion set drawn last: every spot, or only the filtered list
			// when a category filter is active.
			if (isMarker) {
				if (mArrPromotion != null && mArrPromotion.size() > 0) {
					makeMarker(mArrPromotion);
				}
			} else if (mArrPromotionTemp != null && mArrPromotionTemp.size() > 0) {
				makeMarker(mArrPromotionTemp);
			}
		}
	};
	
	/**
	 * Fills the shared info window from the detail JSON. A JSONException hides the progress bar
	 * and stops before any view changes; otherwise the place's coordinates become the target that
	 * onLocationChanged measures and aims at.
	 */
	private SetResult infoResult = new SetResult() {
		@Override
		public void onResultListner(String result) {
			try {
				mArrInfoWindowItem = new ArrayList<TravelMapInfoWindowItem>();
				JSONObject obj = new JSONObject(result);
				String data_name = obj.optString("data_name");
				String data_no = obj.optString("data_no");
				String name = obj.optString("name");
				String name_lang = obj.optString("name_lang");
				String category = obj.optString("category");
				String phone = obj.optString("phone");
				String city = obj.optString("city");
				String distance = obj.optString("distance");
				String lat = obj.optString("lat");
				String lng = obj.optString("lng");
				String zoom = obj.optString("zoom");
				String thumb = obj.optString("thumb");
				String reservation_yn = obj.optString("reservation_yn");
				String spot_icon = obj.optString("spot_icon");
				String map_icon = obj.optString("map_icon");
				JSONArray jsonPromotion = obj.optJSONArray("promotion");
				mPromotionInfoArr = new ArrayList<PromotionInfoWindowItem>();
				// The loop also ends at once when "promotion" is absent, leaving an empty list.
				for (int j = 0; jsonPromotion != null && j < jsonPromotion.length(); j++) {
					JSONObject jsonArr = jsonPromotion.getJSONObject(j);
					String promotionIcon = jsonArr.optString("icon");
					String promotionbenefit = jsonArr.optString("benefit");
					String promotioncategory = jsonArr.optString("data");
					PromotionInfoWindowItem promotionItem = new PromotionInfoWindowItem(promotionIcon, promotionbenefit, promotioncategory);
					mPromotionInfoArr.add(promotionItem);
				}
				TravelMapInfoWindowItem travelMapInfoWindowItem = new TravelMapInfoWindowItem(data_name, data_no, name, name_lang,
						category, phone, city, distance, lat, lng, zoom, thumb, reservation_yn, spot_icon, map_icon, mPromotionInfoArr);
				info_Progress.setVisibility(View.GONE);
				mArrInfoWindowItem.add(travelMapInfoWindowItem);
			} catch (JSONException e) {
				e.printStackTrace();
				info_Progress.setVisibility(View.GONE);
				return;
			}
			TextView tvTitle = (TextView) mLinear_InfoWindow.findViewById(R.id.tv_travelmap_infowin_title);
			final TextView tvName = (TextView) mLinear_InfoWindow.findViewById(R.id.tv_travelmap_infowin_name);
			TextView tvNamelang = (TextView) mLinear_InfoWindow.findViewById(R.id.tv_travelmap_infowin_namelang);
			TextView tvInfo = (TextView) mLinear_InfoWindow.findViewById(R.id.tv_travelmap_infowin_info);
			TextView tvPhone = (TextView) mLinear_InfoWindow.findViewById(R.id.tv_travelmap_infowin_phone);
			ImageView ivThumb = (ImageView) mLinear_InfoWindow.findViewById(R.id.iv_travelmap_infowin_thumb);
			LinearLayout mLinear_Main = (LinearLayout) mLinear_InfoWindow.findViewById(R.id.ll_travelmap_infowin_main);
			tvName.setPaintFlags(tvName.getPaintFlags() | Paint.FAKE_BOLD_TEXT_FLAG);
			LinearLayout linear_Promotion = (LinearLayout) mLinear_InfoWindow.findViewById(R.id.travelmap_infowindow_promotionlinear);
			ImageView img_Promotion = (ImageView) mLinear_InfoWindow.findViewById(R.id.travelmap_infowindow_promotionicon);
			TextView tvpromotionbenefit = (TextView) mLinear_InfoWindow.findViewById(R.id.travelmap_infowindow_promotionbenefit_tv);
			final TravelMapInfoWindowItem infoItem = mArrInfoWindowItem.get(0);
			// endX and endY are the place's latitude and longitude in degrees; SmartSingleton
			// keeps them for onLocationChanged, and gp turns them into microdegrees for the route
			// buttons.
			endX = Double.valueOf(infoItem.getLat());
			endY = Double.valueOf(infoItem.getLng());
			smartsingleton.setEndX(endX);
			smartsingleton.setEndY(endY);
			final GeoPoint gp = new GeoPoint((int) (endX * 1E6), (int) (endY * 1E6));
			// Tapping the main area opens the detail page in SmartWebview2, with the URL number,
			// language, name, number and coordinates appended to detailUrl.
			mLinear_Main.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// 장소 상세 페이지를 webview 로 연다.
					Intent intent = new Intent(PromotionSpotTravelMap.this, SmartWebview2.class);
					map = new HashMap<String, String>();
					map = MapPreference.getPreference(PromotionSpotTravelMap.this, "map");
					String params_lang = "&url_no=" + smartsingleton.getUrlNo() + "&lang=" + smartsingleton.getLanguage(PromotionSpotTravelMap.this);
					URL = new StringBuffer();
					URL.append(smartsingleton.detailUrl);
					URL.append(params_lang + "&data_name=" + mArrInfoWindowItem.get(0).getData_name()
							+ "&data_no=" + mArrInfoWindowItem.get(0).getData_no()
							+ "&lat=" + mArrInfoWindowItem.get(0).getLat()
							+ "&lng=" + mArrInfoWindowItem.get(0).getLng());
					Log.d(ClassName, "URL.toString() =" + URL.toString());
					intent.putExtra("url", URL.toString());
					startActivity(intent);
				}
			});
			// The title is the category up to the first >, e.g. "Food>Cafe" gives "Food". When the
			// category is blank by NullCheckHelper, only the name lines are set; with no name_lang
			// the title and name are set; otherwise all three.
			String title = infoItem.getCategory();
			String[] temp = title.split(">");
			String strName_lang = infoItem.getName_lang();
			if (NullCheckHelper.nullCheck(title)) {
				tvName.setText(infoItem.getName());
				tvNamelang.setText(infoItem.getName_lang());
			} else if (NullCheckHelper.nullCheck(strName_lang)) {
				Log.d(ClassName, "temp[0] =" + temp[0]);
				tvTitle.setText(temp[0]);
				tvName.setText(infoItem.getName());
			} else {
				Log.d(ClassName, "temp[0] =" + temp[0]);
				tvTitle.setText(temp[0]);
				tvName.setText(infoItem.getName());
				tvNamelang.setText(infoItem.getName_lang());
			}
			String info = "";
			if (!NullCheckHelper.nullCheck(infoItem.getCity())) {
				info = infoItem.getCity();
			}
			tvInfo.setText(info);
			try {
				// Every promotion writes to the same icon and benefit views, so the last one in
				// the list is what stays visible.
				if (infoItem.getmPromotionArr().size() != 0) {
					linear_Promotion.setVisibility(View.VISIBLE);
					for (int i = 0; i < infoItem.getmPromotionArr().size(); i++) {
						PromotionInfoWindowItem promotion = infoItem.getmPromotionArr().get(i);
						ImageDownloader.download(promotion.getPromotion_icon(), img_Promotion, 1);
						if (promotion.getPromotion_benefit() != null) {
							tvpromotionbenefit.setText(promotion.getPromotion_benefit());
						} else {
							tvpromotionbenefit.setVisibility(View.GONE);
						}
					}
				} else {
					linear_Promotion.setVisibility(View.GONE);
				}
			} catch (ArrayIndexOutOfBoundsException e) {
				e.printStackTrace();
			}
			String strThumb = infoItem.getThumb();
			Log.d("comm", "strThumb : " + strThumb);
			// Without a thumbnail the spot icon is loaded through ImageHelper with an "a" prefix;
			// an icon name of one character or less falls back to the no_img background.
			if (strThumb != null && strThumb.length() > 0) {
				try {
					ImageDownloader.download(strThumb, ivThumb, 1);
				} catch (Exception e) {
					e.printStackTrace();
					Bitmap bitmap = ImageHelper.getImageSource(infoItem.getSpot_icon());
					ivThumb.setImageBitmap(bitmap);
				}
			} else {
				// 썸네일이 없으면 장소 아이콘을 표시한다.
				String strIcon = infoItem.getSpot_icon();
				Log.d("comm", "strIcon : " + strIcon);
				if (strIcon != null && strIcon.length() > 1) {
					Bitmap bitmap = ImageHelper.getImageSource("a" + strIcon);
					ivThumb.setImageBitmap(bitmap);
				} else {
					ivThumb.setBackgroundResource(R.drawable.no_img);
				}
			}
			// Both route buttons store the same place under SearchGroupNm through setRoutePref and
			// start Route; only the CALLER extra differs, REQUEST_FOR_MAP_FROM here and
			// REQUEST_FOR_MAP_TO for the next button.
			Button departBtn = (Button) mLinear_InfoWindow.findViewById(R.id.btn_travelmap_infowin_departure);
			departBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (gp != null) {
						Intent intent = new Intent(PromotionSpotTravelMap.this, Route.class);
						setRoutePref(RoutePreferenceKey.SearchGroupNm.toString(), gp, mArrInfoWindowItem.get(0).getName(),
								mArrInfoWindowItem.get(0).getData_name(), mArrInfoWindowItem.get(0).getData_no());
						intent.putExtra("CALLER", RouteKey.REQUEST_FOR_MAP_FROM.getNo());
						startActivity(intent);
					}
				}
			});
			Button startBtn = (Button) mLinear_InfoWindow.findViewById(R.id.btn_travelmap_infowin_destination);
			startBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (gp != null) {
						Intent intent = new Intent(PromotionSpotTravelMap.this, Route.class);
						setRoutePref(RoutePreferenceKey.SearchGroupNm.toString(), gp, mArrInfoWindowItem.get(0).getName(),
								mArrInfoWindowItem.get(0).getData_name(), mArrInfoWindowItem.get(0).getData_no());
						intent.putExtra("CALLER", RouteKey.REQUEST_FOR_MAP_TO.getNo());
						startActivity(intent);
					}
				}
			});
			final String strPhone = infoItem.getPhone();
			// A blank phone shows a placeholder text with no click action; otherwise tapping the
			// number opens the dialer with it filled in, without placing the call.
			if (NullCheckHelper.nullCheck(strPhone)) {
				tvPhone.setText(getText(R.string.s449));
			} else {
				tvPhone.setText(strPhone);
				tvPhone.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent i = new Intent(Intent.ACTION_DIAL);
						i.setData(Uri.parse("tel:" + strPhone));
						startActivity(i);
					}
				});
			}
		}
	};
	
	/**
	 * Handles only single-finger touches on the map view. Any such touch closes the info window;
	 * dragging cancels a pending area reload; on release in street view mode the touched point
	 * opens in street view at zoom 14 or more, and a hint shows below that. Returning false lets
	 * the MapView still pan and zoom.
	 */
	private View.OnTouchListener mTouchListener = new OnTouchListener() {
		
		public boolean onTouch(View v, MotionEvent event) {
			switch (v.getId()) {
			case R.id.mv_mapview:
				if(event.getPointerCount() == 1 ){
					removeInfoWindow();
					if(event.getAction() == MotionEvent.ACTION_MOVE){
						// 지도를 움직이는 동안에는 장소 요청을 취소한다.
						if( mHandler.hasMessages(ADD_DEFAULT_MARKER)){
							mHandler.removeMessages(ADD_DEFAULT_MARKER);
						}
					}else if(event.getAction() == MotionEvent.ACTION_UP){
						if(isStreetView && event.getPointerCount() == 1){
							if(mapView.getZoomLevel() < 14){
								CToast.show(PromotionSpotTravelMap.this, getString(R.string.s2588));
							}else{
								Intent i = new Intent();
					    		i.setAction(Intent.ACTION_VIEW);
					    		// The touched pixel is turned into degrees for cbll; the cbp
					    		// values are fixed and mz carries the current zoom level.
					    		String urlString = "google.streetview:cbll="
					    			+ mapView.getProjection().fromPixels((int)event.getX(), (int)event.getY()).getLatitudeE6()/1E6
					    			+ "," + mapView.getProjection().fromPixels((int)event.getX(), (int)event.getY()).getLongitudeE6()/1E6
					    			+"&cbp=1,99.56,,1,-5.27&mz=" + mapView.getZoomLevel();
					    		i.setData(Uri.parse(urlString));
					    		startActivity(i);
							}
						}else{
							isManyMarkerState = false;
						}
					}
				}
			}
			return false;
		}
	};

	/**
	 * Subtracts the bearing to the target from the device azimuth, so both arrows get the target's
	 * direction relative to the device heading. Example: azimuth 90 and bearing 120 give -30.
	 */
	@Override
	public void onSensorChanged(SensorEvent event) {
		int orientation = (int) event.values[0] - (getBearing());
		rose.setDirection(orientation);
		roseBig.setDirection(orientation);
	}
	
	/**
	 * Truncates the last computed target bearing to whole degrees.
	 */
	private int getBearing() {
		return (int) PointMeThereBearing;
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {}

	public void setRotation(int rotation) {
		
	}

	/**
	 * Measures the distance in meters from the new location to the stored target. Under 1000 m it
	 * is shown in meters with digit grouping; from 1000 m it is truncated to whole kilometers,
	 * e.g. 2750 m shows as 2 km. The bearing to the target is refreshed for onSensorChanged.
	 */
	@Override
	public void onLocationChanged(Location location) {
		float[] results = new float[3];
		Location.distanceBetween(location.getLatitude(), location.getLongitude(), smartsingleton.getEndX(), smartsingleton.getEndY(), results);
		int result = (int) results[0];
		if(result < 1000){
			tvDistanceBig.setText(String.format("%,d", result) + " m");
		}else{
			result = (int) ( result * 0.001);
			tvDistanceBig.setText(String.format("%,d", result) + " km");
		}
		PointMeThereBearing = bearingP1toP2(location.getLatitude(), location.getLongitude(), smartsingleton.getEndX(), smartsingleton.getEndY());
	}
	
	/**
	 * Without a provider the bearing is taken from the app's home coordinates to the last info
	 * window target instead of from a location; the distance text is not updated.
	 */
	@Override
	public void onProviderDisabled(String provider) {
		PointMeThereBearing = bearingP1toP2(
				Double.parseDouble(appInfo.get(AppInfoItem.lat)), 
				Double.parseDouble(appInfo.get(AppInfoItem.lng)), 
				endX, 
				endY);
	}
	
	@Override
	public void onProviderEnabled(String provider) {}
	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {}
	
	
	/**
	 * Returns the initial compass bearing from P1 to P2 in whole degrees. The central angle comes
	 * from the spherical law of cosines; the acos bearing covers 0 to 180, and when the target
	 * lies west (negative sine of the longitude difference) it becomes 360 minus that. Example:
	 * (0,0) to (0,1) gives 90. Identical points yield NaN, which the cast turns into 0.
	 */
	public short bearingP1toP2(double P1_latitude, double P1_longitude, double P2_latitude, double P2_longitude) { 
		// 현재 위치 : 위도나 경도는 지구 중심을 기반으로 하는 각도이기 때문에 라디안 각도로 변환한다.
		double Cur_Lat_radian = P1_latitude * (3.141592 / 180); 
		double Cur_Lon_radian = P1_longitude * (3.141592 / 180); 
		// 목표 위치 : 위도나 경도는 지구 중심을 기반으로 하는 각도이기 때문에 라디안 각도로 변환한다.
		double Dest_Lat_radian = P2_latitude * (3.141592 / 180); double Dest_Lon_radian = P2_longitude * (3.141592 / 180); // radian distance
		double radian_distance = 0;
		radian_distance = Math.acos(Math.sin(Cur_Lat_radian) * Math.sin(Dest_Lat_radian) + Math.cos(Cur_Lat_radian) * Math.cos(Dest_Lat_radian) * Math.cos(Cur_Lon_radian - Dest_Lon_radian)); // 목적지 이동 방향을 구한다.(현재 좌표에서 다음 좌표로 이동하기 위해서는 방향을 설정해야 한다. 라디안 각도로)
		double radian_bearing = Math.acos((Math.sin(Dest_Lat_radian) - Math.sin(Cur_Lat_radian) * Math
				.cos(radian_distance))/ (Math.cos(Cur_Lat_radian) * Math.sin(radian_distance))); // acos의 결과는 0~pi(0~180)
		double true_bearing =0;
		if (Math.sin(Dest_Lon_radian - Cur_Lon_radian) < 0) {
			true_bearing = radian_bearing * (180 / 3.141592);
			true_bearing = 360 - true_bearing; } else { true_bearing = radian_bearing * (180 / 3.141592);
		}
		return (short) true_bearing; } //목표물까지의 방향을 산출하는 함수 종료 ====================================
	
	/**
	 * Wraps another drawable and draws it rotated by an angle that rotate advances 5 degrees per
	 * call, wrapped below 360, e.g. 355 plus 5 becomes 0. Opacity, alpha and color filter are
	 * passed to the wrapped drawable.
	 */
	private class RotateDrawable extends Drawable {
		private Drawable mDrawable;
		private float mPivotX = 0.5f;
		private float mPivotY = 0.5f;
		private float mCurrentDegrees = 0f;
		
		public RotateDrawable(Drawable drawable) {
			mDrawable=drawable;
		}

		public void rotate() {
			mCurrentDegrees += 5f;
			if( mCurrentDegrees >= 360.0f) {
				mCurrentDegrees -= 360.0f;
			}
		}


		@Override
		public void draw(Canvas canvas) {
			// The canvas is saved before rotating about its origin and restored to that count
			// afterwards, so the rotation does not carry into later drawing.
			int saveCount= canvas.save();
			Rect rect = mDrawable.getBounds();
			int w=rect.right-rect.left;
			int h=rect.bottom-rect.top;

			float px = w * mPivotX;
			float py = h * mPivotY;
			canvas.rotate(mCurrentDegrees, 0,0);
			mDrawable.draw(canvas);
			canvas.restoreToCount(saveCount);
		}

		@Override
		public int getOpacity() { return mDrawable.getOpacity(); }

		@Override
		public void setAlpha(int alpha) { mDrawable.setAlpha(alpha); }

		@Override
		public void setColorFilter(ColorFilter cf) { mDrawable.setColorFilter(cf); }

	}
}
