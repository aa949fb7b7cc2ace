/*
 * Shows a rotatable Google map of travel spots and shops, loading markers from a server for the
 * visible area and the dock categories the user picks. onCreate builds the views, the category
 * dock from local files and the start position from Intent extras. Map changes post
 * ADD_DEFAULT_MARKER to mHandler one second later; the handler builds a query URL for
 * RunAsyncTask, whose defaultResult callback replaces the overlays with one MarkItemizedOverlay
 * per marker. Tapping a marker posts INFOWINDOW, fills an info window and starts the sensor and
 * GPS listeners that drive the compass roses until removeInfoWindow stops them.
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
import android.view.animation.Animation;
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
import android.widget.ViewFlipper;

import com.seldafen.SmartBrand.donquijote.R;
import com.seldafen.SmartBrand.donquijote.SmartWebview;
import com.seldafen.SmartBrand.donquijote.adapter.item.AppInfoItem;
import com.seldafen.SmartBrand.donquijote.common.Itemable;
import com.seldafen.SmartBrand.donquijote.compass.Rose;
import com.seldafen.SmartBrand.donquijote.detail.PoiDetailView;
import com.seldafen.SmartBrand.donquijote.detail.adapter.item.OneMarkerItem;
import com.seldafen.SmartBrand.donquijote.map.adapter.CategoryAdapter;
import com.seldafen.SmartBrand.donquijote.map.adapter.item.CategoryItem;
import com.seldafen.SmartBrand.donquijote.map.adapter.item.PoiCategoryItem;
import com.seldafen.SmartBrand.donquijote.map.adapter.item.ToggleCheckItem;
import com.seldafen.SmartBrand.donquijote.map.adapter.item.TravelMapCategoryItem;
import com.seldafen.SmartBrand.donquijote.map.adapter.item.TravelMapInfoWindowItem;
import com.seldafen.SmartBrand.donquijote.map.adapter.item.TravelMapMarkerItem;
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
import com.seldafen.SmartBrand.donquijote.search.adapter.item.BenefitItem;
import com.seldafen.SmartBrand.donquijote.search.adapter.item.PromotionInfoWindowItem;
import com.seldafen.SmartBrand.donquijote.search.adapter.item.PromotionItem;
import com.seldafen.SmartBrand.donquijote.travelspots.item.TravelItem;
import com.seldafen.SmartBrand.donquijote.util.CurrentDistanceUtil;
import com.seldafen.SmartBrand.donquijote.util.CustomLog;
import com.seldafen.SmartBrand.donquijote.util.ImageDownloader;
import com.seldafen.SmartBrand.donquijote.util.RouteInfoZoom;
import com.seldafen.SmartBrand.donquijote.util.RunAsyncTask;
import com.seldafen.SmartBrand.donquijote.util.SetCurrentGeoPoint;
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
 * 구글맵 메인 클래스
 *
 */
public class GoogleMap extends MenuMapActivity implements View.OnClickListener, SensorEventListener, LocationListener {
    private static final String ClassName = GoogleMap.class.getSimpleName();
    /**
     * Static, so every instance of this activity shares it; initView sets it from mapView, and the
     * zoom, center and pan calls in this class go through it.
     */
    private static MapController mapController; //구글맵 컨트롤 객체
    private SmartSingleton smartsingleton = SmartSingleton.getInstance(); // 싱글톤 객체 소환
    /**
     * Public and static, so it outlives the activity instance.
     */
    public static ArrayList<Itemable> mItems; //카테고리 리스트가 들어갈 어레이 리스트 객체
    private PoiCategoryItem poiCategoryItem;
    private TravelMapCategoryItem travelMapCategoryItem;
    private ArrayList<ResultTravelMapCategoryROW> mArrResultTravelMap;
    /**
     * Holds TravelMapCategoryItem objects in dock order: an item's index equals its dock icon's
     * tag and the currentpos value, and its sb carries that category's selected filter for the
     * marker query.
     */
    private ArrayList<Itemable> dockList; // 버튼별 카테고리 정보가 들어가 있는 어레이 리스트 객체
    /**
     * Flat list of PoiCategoryItem rows read from the poi file; getCategoryItem,
     * getCategoryListItem and getSecondCategoryItem search it by parent_no to build the category
     * tree.
     */
    private ArrayList<Itemable> poiList; //파일에서 불러온 카테코리 리스트를 아답타에 적용시키기 위하여 PoiCategoryItem 객체로 옮기기 위한 어테이 리스트
    public ArrayList<String> arr; //textView에서 카테고리명 2개를 가져오기 위한 ArrayList
    /**
     * Index i holds the sub-rows of categoryItem row i; index 0 is an empty placeholder so the two
     * lists line up.
     */
    private ArrayList<ArrayList<CategoryItem>> categorylist; //카타고리의 두번째 계층을 보여주기 위한 어레이리스트
    private ArrayList<CategoryItem> categoryItem; //카테고리의 첫번째 계층을 보여주기 위한 어레이리스트
    private CustomOverlayItem hotelOverlay; //호텔정보
    /**
     * Set in setDefaults when a specific marker is requested; the travel and hotel marker builders
     * in mHandler skip any server marker with the same title and snippet, so that point is not
     * drawn twice.
     */
    private CustomOverlayItem specificOverlay; //특정 좌표 마커
    private View category;
    private Button mBtn_RotateLeft, mBtn_RotateRight; //좌우 회전 버튼
    private Button mBtn_Street, mBtn_ZoomIn, mBtn_ZoomOut; //스트리트 뷰, 줌인, 줌아웃 버튼
    private Button mBtn_Done, mBtn_Cancel; //카테코리 리스트 체크 완료, 취소 버튼
    private CustomMapview mCustomMapView; //회전을 위한 customizing한 mapview 객체
    /**
     * Replaced on every request; only the latest task is referenced here.
     */
    private RunAsyncTask ras;
    private CustomLog log = new CustomLog(); //로그 생성
    StringBuffer URL; //특정 url 주소를 넣기 위한 객체
    String result;
    /**
     * Favorite rows keyed by FavItem names; the favorite branch of mHandler reads the icon, X, Y,
     * DATA_NAME and DATA_NO values from each row.
     */
    private ArrayList<HashMap<String, String>> favList; //즐겨찾기 목록
    /**
     * ViewFlipper child indexes: 0 is the map page and 1 is the compass page shown after the info
     * window handle is tapped.
     */
    private final int FLIPPER_INDEX_MAIN = 0;
    private final int FLIPPER_INDEX_COPASS = 1; //나침반 기능 번호
    private ViewFlipper mFlipper; //맵 처리 할수 있도록 하는 플리퍼
    private MapView mapView; //구글맵
    private RadioButton mRb_MyLocation, mRb_Home; //라디오 버튼 관련
    private Button sateliteBtn; //위성사진 버튼
    private Button mBtn_BigPointMeThere; //포인트 버튼
    private ImageButton mImgBtn_List; //이미지버튼
    private LinearLayout mLinear_Tap, mLinear_InfoWindow; //리스트 항목 클릭시 나오는 레이아웃들
    private LinearLayout mLinear_Top, mLinear_Right, mLinear_TravelMap_Main; //맵을 구성하는 상단,오른쪽 레이아웃
    private LinearLayout mLinear_DefaultDock; // 버튼 동시 클릭시 나오는 레이아웃
    private LinearLayout mLinear_ProgressLinear;
    private LinearLayout mLinear_BottomDock;
    private ProgressDialog mPd;
    private ProgressBar mProgeress, info_Progress;  //프로그래스 바
    private ImageView mImgBtn_TopArrow; //상단 화살표 모양 버튼
    private ImageView mIv_DockMain; //버튼 한개 클릭시 나타나는 카테고리 마크
    private TextView mTv_Loading; //로딩 텍스트 처리
    private TextView mTv_TravelTitle; //상단 타이틀
    private TextView mTv_DockMain; //하단 맨 처음 도크 텍스트
    private TextView mTv_Title; //카테고리리스트 타이틀
    private EditText mEt_Ssearch; //검색 edittext
    private MyLocationOverlay myOverlay;
    /**
     * Live list returned by mapView.getOverlays(), so adding to or clearing it changes what the
     * map draws after the next invalidate.
     */
    private List<Overlay> overlay;
    /**
     * Reassigned for each marker built; each MarkItemizedOverlay here holds one item.
     */
    private MarkItemizedOverlay markOverlay;
    private ToggleCheckItem toggleCheckItem;
    private ExpandableListView mExpandableListView;
    private Bundle bundle;
    /**
     * Comma-joined "data_name:data_no" pairs built in setDefaults and sent as the param value when
     * isManyMarker is set.
     */
    private String strParam; //여행지를 검색할때 필요함
    /**
     * Appended after strParam only when isToggleCheck is set; onDestroy resets it to null.
     */
    private String strDonParam;
    private LocationManager locationManager; //gps
    private SensorManager sensorManager; //나침반
    private Sensor sensor; //방향 센서
    private TextView tvDistance;
    private TextView tvDistanceBig;
    private HashMap<String, String> appInfo;
    //Animation variables
    private LinearLayout content; //썸네일, 주소, 첫번쨰 레이아웃
    private LinearLayout handle; //두번째 레이아웃
    private String cityCode; // 지역코드
    private Rose rose;
    private Rose roseBig;
    private CustomOverlayItem customOverlayItem; //메시지 항목별 CustomOverlayItem 객체로 적용
    private HashMap<String, String> map;
    private int cnt; //총카운트 들어갈 변수
    private String path; //이미지 경로
    private ArrayList<GeoPoint> routeList; //지역 경로 가져오기
    ArrayList<GeoPoint> glist;
    /**
     * Stays -1 until a dock icon is tapped; the Done, Cancel and category code then index dockList
     * and the dock views with it.
     */
    private int currentpos = -1;
    private Handler Handler = new Handler();
    private ArrayList<TravelMapCategoryItem> mArrTravelMap; //관광지맵 카테고리 어레이 리스트
    private ArrayList<PoiCategoryItem> mArrPoiCategory;
    private ArrayList<ResultPoiCategoryROW> mArrResultPoiCategory;
    private ArrayList<TravelMapInfoWindowItem> mArrInfoWindowItem; //통신으로 받아온 정보
    private ArrayList<PromotionInfoWindowItem> mPromotionInfoArr; //프로모션 정보 어레이 리스트
    private float north; //전자 나침반 방위각 값을 저장하기 위한 변수
    /**
     * Bearing in degrees from the current position to the selected destination, set by
     * onLocationChanged or onProviderDisabled; onSensorChanged subtracts it from the compass
     * azimuth.
     */
    private float PointMeThereBearing;
    /**
     * Heading of mCustomMapView after the rotate buttons; MarkItemizedOverlay.draw turns each
     * marker by this angle.
     */
    private float bearing; //지도 회전 각도
    private boolean isStreetView = false; //스트리트 뷰
    private boolean isZoom = false; //마지막 줌 값
    /**
     * When set, the marker query targets the list passed in via strParam instead of plain viewport
     * spots.
     */
    private boolean isManyMarker = false; //리스트를 가져오기 위한 boolean 값
    /**
     * When set together with isManyMarker, the query also sends the viewport bounds and the dock
     * category filter.
     */
    private boolean isManyMarkerToggle = false; //토글 선택 유무값 체크
    private boolean isManyMarkerState = false; //toTap, onMapMoved시에 위치 맞추기 위한 상태값
    private boolean north_changed = true; //북방향이 바뀌으면 true
    public double mDouLat;
    public double mDouLng;
    /**
     * Sampled once in initView; when false each request opens a dialog whose button finishes the
     * activity instead of calling the server.
     */
    private boolean resultNetworkStatus = false; //네트워크 상태 
    private boolean isTravelShow = false; //여행지가 보입니까 
    private boolean isDonMarkerCheck = true; //디폴트 스팟 체크
    private boolean isSaleStoreCheck = true;  //.세일스 스토어 체크
    private boolean isBeachPalce = true; //해수욕장 체크
    private boolean isTargetCheck = true;
    private boolean isFavoriteCheck = true;
    private boolean isToggleCheck = false;
    /**
     * Cleared when the start position places its own marker or goes to the user's location;
     * setDefaults only posts the first ADD_DEFAULT_MARKER while it is still set.
     */
    private boolean isMyLocationCheck = true;
    private boolean isLocationCheck = false;
    private boolean isCityCodeCheck = false;
    private boolean isDefaultList = false;
    /**
     * Lets makeList and makeOneMarker zoom to fit their points only on the first result, so later
     * reloads keep the user's view.
     */
    private boolean isFirst = true;
    /**
     * Despite the X name, endX holds the destination latitude and endY its longitude, both set
     * from the info window result.
     */
    private double endX; //여행지 도착 좌표
    private double endY; //여행지 도착 좌표
    private boolean isOneMarker = false;
    /**
     * what codes for mHandler: ADD_DEFAULT_MARKER reloads markers, INFOWINDOW (40) loads a tapped
     * marker's details and MYLOCATION polls for a GPS fix.
     */
    private final int FIND_MY_LOCATION = 1;
    private final int ADD_DEFAULT_MARKER = 10;
    private final int ADD_MANY_ITEM = 20;
    private final int DRAW_ROUTE = 30;
    private final int INFOWINDOW = 40;
    /**
     * arg1 values that pick the branch inside the message with what 20.
     */
    private final int MANYITEM_FAVORITE = 100;
    private final int MANYITEM_TRAVEL = 200;
    private final int MANYITEM_HOTEL = 300;
    private final int MYLOCATION = 601;
    private ArrayList<PromotionItem> mPromotionArr; //관광지 지도의 정보 
    private ArrayList<TravelMapMarkerItem> mArrMarkerItem; //마커 아이템 정보 
    public ArrayList<OneMarkerItem> mArrOneMarkerItem;
    private ArrayList<TravelMapMarkerItem> mArrSaleStore; //세일 스토어 태그 가져올 어레이 리스트 객체
    public static ArrayList<PromotionItem> mPromotionArr1;
    private ArrayList<BenefitItem> mBenefitArr;

    @Override
    protected void onCreate(Bundle icicle) {
        // setContentView must run before initView, since initView looks up every view by id from
        // this layout.
        super.onCreate(icicle);
        setContentView(R.layout.travelmap);
        /**--------- 구글맵 오브젝트 실행 시 --- Start -----------*/
        bundle = getIntent().getExtras(); //인탠드로 부터 받은 값들을 bundle 형태로 가져온다.
        // The extras are also read by setDefaults, the Done button and myOnTap, which expect the
        // Intent to carry a bundle.
        if (bundle != null) {
            isDefaultList = bundle.getBoolean("isDefaultList", false);
            isOneMarker = bundle.getBoolean("isOneMarker", false);
            // Points for makeOneMarker, which defaultResult draws once markers arrive if
            // isOneMarker is set.
            mArrOneMarkerItem = bundle.getParcelableArrayList("onemarker");

        }
        // Read before setDefaults, which uses its lat and lng for the GoToHotel start position;
        // onProviderDisabled also uses them as the origin.
        appInfo = MapPreference.getPreference(GoogleMap.this, "appinfo"); //현재 Gps 값을 보내주기 보내준 값을 가져오기 위한 HashMap 객체
        // Order matters: makeDock needs the views found by initView, and setDefaults needs
        // mapController and the progress views set here.
        initView();//1. 뷰 생성
        makeDock();//2. 버튼 한개씩 눌리는 하단 독  
        setDefaults();// 4.초기 실행값
        /**--------- 구글맵 오브젝트 실행 시 --- End -----------*/
    }

    /**--------- 핸들러 --- Start -----------*/
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Messages arrive on the UI thread one second after they are posted, so a burst of map
            // moves that cancel and repost the message only triggers one request.
            switch (msg.what) {
                case ADD_DEFAULT_MARKER:
                    // Every query carries the language, screen resolution and url number, and asks
                    // the server not to load default or travel spots.
                    Bundle extras = getIntent().getExtras();
                    URL = new StringBuffer();
                    URL.append(smartsingleton.strTravelMapUrl);
                    // The center is read at handling time, after the delayed post, so the query
                    // matches where the map settled.
                    GeoPoint mapCenter = mapView.getMapCenter(); //센터의 위도, 경도 값을 가져온다.
                    int llCenterLat = mapCenter.getLatitudeE6();
                    int llCenteLng = mapCenter.getLongitudeE6();
                    String resolution = ResolutionHelper.getResolution(GoogleMap.this);
                    URL.append("lang=" + smartsingleton.getLanguage(GoogleMap.this)); // 1. 사용자의 언어 설정
                    URL.append("&resolution=" + resolution);// 2. 해상도
                    URL.append("&url_no=" + smartsingleton.getUrlNo());//3. urlNo
                    URL.append("&load_default_spot=n");
                    URL.append("&load_travel_spot=n");
                    // List mode: the request targets the spots named in strParam, as favorites,
                    // with target zoom ignored.
                    if (isManyMarker) {
                        //category 파라미터를 분기한다.
                        URL.append("&target=favorite");
                        URL.append("&target_no=");
                        //isFavoriteCheck == 체크 버튼이 체크가 됬으면
                        if (isFavoriteCheck) {
                            // isToggleCheck is set by the Done button when the first dock item is
                            // selected, adding strDonParam to the list parameter.
                            if (isToggleCheck) {
                                URL.append("&param=" + strParam + "," + strDonParam);
                            } else {
                                URL.append("&param=" + strParam);
                            }
                        } else {
                            URL.append("&param=");
                        }
                        URL.append("&ignore_target_zoom=y");
                        if (isManyMarkerToggle) { //보여 줄려고 하는 지역을 대략적으로 만들어 둔다.
                            // bounds is six numbers: lat,lng of a point 100 left and 170 up from
                            // the lower-left corner (via DisplayUtil.DPFromPixel), lat,lng of the
                            // center, and lat,lng of the point inset the same way from the
                            // upper-right corner; E6 values divided by 1E6 give degrees.
                            URL.append("&bounds=" +
                                    mapView.getProjection().fromPixels(DisplayUtil.DPFromPixel(GoogleMap.this, 100), mapView.getBottom() - DisplayUtil.DPFromPixel(GoogleMap.this, 170)).getLatitudeE6() / 1E6 + "," +
                                    mapView.getProjection().fromPixels(DisplayUtil.DPFromPixel(GoogleMap.this, 100), mapView.getBottom() - DisplayUtil.DPFromPixel(GoogleMap.this, 170)).getLongitudeE6() / 1E6 + "," +
                                    (mapCenter.getLatitudeE6() / 1E6 + "," + mapCenter.getLongitudeE6() / 1E6) + "," +
                                    mapView.getProjection().fromPixels(mapView.getWidth() - DisplayUtil.DPFromPixel(GoogleMap.this, 100), DisplayUtil.DPFromPixel(GoogleMap.this, 170)).getLatitudeE6() / 1E6 + ","
                                    + mapView.getProjection().fromPixels(mapView.getWidth() - DisplayUtil.DPFromPixel(GoogleMap.this, 100), DisplayUtil.DPFromPixel(GoogleMap.this, 170)).getLongitudeE6() / 1E6);
                            //Gorup 선택시
                            String category = "";
                            // Joins the sb filters of every dock item; each entry begins with a
                            // comma, so ",12:0:0" and ",34:5:0" become ",12:0:0,34:5:0" and
                            // substring(1) drops the leading comma.
                            cnt = dockList.size();
                            for (int i = 0; i < cnt; i++) {
                                travelMapCategoryItem = (TravelMapCategoryItem) dockList.get(i);
                                // An sb of two characters or fewer is treated as no filter for
                                // that dock item.
                                if (travelMapCategoryItem.getSb() != null && travelMapCategoryItem.getSb().toString().length() > 2) {
                                    category = category + travelMapCategoryItem.getSb();
                                }
                            }
                            if (category.length() > 2) {
                                URL.append("&category=" + category.substring(1));
                            }
                            // When NullCheckHelper accepts the joined string as empty,
                            // ignore_category_zoom is sent blank; with a filter present it is sent
                            // as y.
                            if (NullCheckHelper.nullCheck(category)) { //category파라미터가 비어있느냐?
                                URL.append("&ignore_category_zoom=");
                            } else {
                                URL.append("&ignore_category_zoom=y");
                            }
                        }
                    } else {//여행지 선택시
                        // Viewport mode: the same six-number bounds and the current zoom level
                        // describe the visible area, with no target list.
                        URL.append("&bounds=" +
                                mapView.getProjection().fromPixels(DisplayUtil.DPFromPixel(GoogleMap.this, 100), mapView.getBottom() - DisplayUtil.DPFromPixel(GoogleMap.this, 170)).getLatitudeE6() / 1E6 + "," +
                                mapView.getProjection().fromPixels(DisplayUtil.DPFromPixel(GoogleMap.this, 100), mapView.getBottom() - DisplayUtil.DPFromPixel(GoogleMap.this, 170)).getLongitudeE6() / 1E6 + "," +
                                (mapCenter.getLatitudeE6() / 1E6 + "," + mapCenter.getLongitudeE6() / 1E6) + "," +
                                mapView.getProjection().fromPixels(mapView.getWidth() - DisplayUtil.DPFromPixel(GoogleMap.this, 100), DisplayUtil.DPFromPixel(GoogleMap.this, 170)).getLatitudeE6() / 1E6 + ","
                                + mapView.getProjection().fromPixels(mapView.getWidth() - DisplayUtil.DPFromPixel(GoogleMap.this, 100), DisplayUtil.DPFromPixel(GoogleMap.this, 170)).getLongitudeE6() / 1E6);
                        URL.append("&zoom=" + mapView.getZoomLevel()); //줌 레벨을 넣어 준다.
                        URL.append("&target=");
                        URL.append("&target_no=");
                        URL.append("&ignore_target_zoom=y");
                        URL.append("&param=");
                        String category = "";
                        cnt = dockList.size();
                        for (int i = 0; i < cnt; i++) {
                            travelMapCategoryItem = (TravelMapCategoryItem) dockList.get(i);
                            if (travelMapCategoryItem.getSb() != null && travelMapCategoryItem.getSb().toString().length() > 2) {
                                category = category + travelMapCategoryItem.getSb();
                            }
                        }
                        //category 파라미터를 분기한다.
                        if (category.length() > 2) {
                            URL.append("&category=" + category.substring(1));
                        }
                        if (NullCheckHelper.nullCheck(category)) { //category파라미터가 비어있느냐?
                            URL.append("&ignore_category_zoom=");
                        } else {
                            URL.append("&ignore_category_zoom=y");
                        }
                    }
                    // The progress overlay shown here is hidden again by defaultResult when the
                    // answer is parsed or fails.
                    if (resultNetworkStatus) {
                        Log.d(ClassName, "URL.toString() = " + URL.toString());
                        mLinear_ProgressLinear.setVisibility(View.VISIBLE);
                        mProgeress.setVisibility(View.VISIBLE);
                        Log.d("asdf", "URL.Toggle = " + URL);
                        ras = new RunAsyncTask(URL.toString(), false, null);
                        ras.setOnResultListener(defaultResult); //기본 결과값 구글맵
                        ras.execute();
                    } else {
                        // Offline: the dialog from setDialog finishes the activity when its button
                        // is pressed.
                        setDialog(getString(R.string.s2218));
                    }
                    break;
                // Value 20 equals ADD_MANY_ITEM; msg.arg1 picks favorites, travel spots or hotels.
                case 20: // 즐겨찾기
                    if (msg.arg1 == MANYITEM_FAVORITE && favList != null) {
                        // Clearing the overlays first also drops myOverlay; the MYLOCATION branch
                        // adds it back.
                        overlay.clear();
                        mapView.postInvalidate();
                        ArrayList<GeoPoint> glist = new ArrayList<GeoPoint>();
                        GetDrawable gd = new GetDrawable();
                        cnt = favList.size();
                        for (int i = 0; i < cnt; i++) {
                            // Only the part before the first dot is kept and ".png" appended, so
                            // an icon value "park.gif" loads "park.png" through GetDrawable.
                            String[] icon = (favList.get(i).get(FavItem.POI_ICON.toString())).split("\\.");
                            Drawable d = new BitmapDrawable(gd.CategoryIcon(GoogleMap.this, icon[0] + ".png"));
                            markOverlay = new MarkItemizedOverlay(d, true);
                            // Coordinates become E6 integers: X is treated as latitude and Y as
                            // longitude, so 35.5 becomes 35500000.
                            GeoPoint g = new GeoPoint((int) (Double.parseDouble(favList.get(i).get(FavItem.X.toString())) * 1E6), (int) (Double.parseDouble(favList.get(i).get(FavItem.Y.toString())) * 1E6));
                            glist.add(g);
                            CustomOverlayItem ov = new CustomOverlayItem(g, favList.get(i).get(FavItem.DATA_NAME.toString()), favList.get(i).get(FavItem.DATA_NO.toString()));
                            markOverlay.add(ov);
                            markOverlay.pop();
                            overlay.add(markOverlay);
                        }
                        // The collected points are passed to RouteInfoZoom with mapController and
                        // mHandler so the map can fit them.
                        RouteInfoZoom.getRouteInfoZoom(glist, null, false, mapController, mHandler); //모든 스토어에 대한 zoom을 설정해준다.
                    } else if (msg.arg1 == MANYITEM_TRAVEL) {
                        ArrayList<GeoPoint> glist = new ArrayList<GeoPoint>();
                        msg.obj = mArrMarkerItem;
                        cnt = mArrMarkerItem.size();
                        TravelMapMarkerItem markerItem;
                        Drawable d;
                        for (int i = 0; i < cnt; i++) {
                            markerItem = mArrMarkerItem.get(i);
                            // Below zoom 9 every marker becomes the same orange circle from
                            // makeBlueCircle, sized by the zoom level, instead of its category
                            // icon.
                            if (mapView.getZoomLevel() < 9) {
                                Bitmap bitmapBlueCircle = makeBlueCircle();
                                d = new BitmapDrawable(bitmapBlueCircle);
                                if (bitmapBlueCircle.isRecycled()) {
                                    bitmapBlueCircle.recycle();
                                }
                                markOverlay = new MarkItemizedOverlay(d, true);
                            } else {
                                try {
                                    String strCategoryNo = markerItem.getCategory_no();
                                    String strIcon = markerItem.getIcon_name();
                                    Bitmap bitmap;
                                    // Markers whose category number is 4816 take their icon from
                                    // the assets folder; others load by icon name through
                                    // ImageHelper.
                                    if (strCategoryNo.equals("4816")) { //카테고리 4816은 에셋의 아이콘을 사용한다.
                                        bitmap = SmartUtils.loadBitmapFromAssets(GoogleMap.this, "images/icon_map.png");
                                    } else {
                                        bitmap = ImageHelper.getImageSource(strIcon);
                                    }
                                    // On screens 1280 pixels high the icon is drawn at twice its
                                    // bitmap size, e.g. 24x24 becomes 48x48.
                                    if (ResolutionHelper.getHeight(GoogleMap.this) == 1280) {
                                        int width = Integer.valueOf((bitmap.getWidth() * 2));
                                        int height = Integer.valueOf(bitmap.getHeight() * 2);
                                        if (strIcon.equals("20120905092041.png")) {
                                            d = new BitmapDrawable(Bitmap.createScaledBitmap(bitmap, width, height, true));
                                        } else {
                                            d = new BitmapDrawable(Bitmap.createScaledBitmap(bitmap, width, height, true));
                                        }
                                    } else {
                                        d = new BitmapDrawable(bitmap);
                                    }
                                    markOverlay = new MarkItemizedOverlay(d, true);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    d = getResources().getDrawable(R.drawable.no_img);
                                    markOverlay = new MarkItemizedOverlay(d, true);
                                }
                            }
                            GeoPoint g = new GeoPoint((int) (Double.parseDouble(markerItem.getLat()) * 1E6), (int) (Double.parseDouble(markerItem.getLng()) * 1E6));
                            CustomOverlayItem ov = new CustomOverlayItem(g, markerItem.getData_name(), markerItem.getData_no());
                            markOverlay.add(ov);
                            markOverlay.pop();
                            if (specificOverlay != null) {
                                // The marker is skipped only when both its name and number match
                                // specificOverlay; a match on one field alone still adds it.
                                if (!specificOverlay.getTitle().equals(markerItem.getData_name()) || !specificOverlay.getSnippet().equals(markerItem.getData_no())) {
                                    overlay.add(markOverlay);
                                }
                            } else {
                                overlay.add(markOverlay);
                            }
                        }
                    } else if (msg.arg1 == MANYITEM_HOTEL) {
                        Drawable d = null;
                        ArrayList<GeoPoint> glist = new ArrayList<GeoPoint>();
                        msg.obj = mArrMarkerItem;
                        cnt = mArrMarkerItem.size();
                        for (int i = 0; i < cnt; i++) {
                            TravelMapMarkerItem markerItem = mArrMarkerItem.get(i);
                            if (mapView.getZoomLevel() < 9) {
                                Bitmap bitmapBlueCircle = makeBlueCircle();
                                d = new BitmapDrawable(bitmapBlueCircle);
                                if (bitmapBlueCircle.isRecycled()) {
                                    bitmapBlueCircle.recycle();
                                }
                                markOverlay = new MarkItemizedOverlay(d, true);
                            } else {
                                try {
                                    String strGroupNo = markerItem.getCategory_no();
                                    String strIcon = markerItem.getIcon_name();
                                    String strBestYn = markerItem.getBest_yn();
                                    Bitmap bitmap;
                                    // Icon choice order: category 4816 uses the asset map icon,
                                    // otherwise best_yn equal to "1" uses the pin icon, otherwise
                                    // the named icon.
                                    if (strGroupNo.equals("4816")) {//카테고리 4816은 에셋의 아이콘을 사용한다.
                                        bitmap = SmartUtils.loadBitmapFromAssets(GoogleMap.this, "images/icon_map.png");
                                    } else if (strBestYn.equals("1")) {
                                        bitmap = SmartUtils.loadBitmapFromAssets(GoogleMap.this, "images/pin_icon.png");
                                    } else {
                                        bitmap = ImageHelper.getImageSource(strIcon);
                                    }
                                    if (ResolutionHelper.getHeight(GoogleMap.this) == 1280) {
                                        int width = Integer.valueOf((bitmap.getWidth() * 2));
                                        int height = Integer.valueOf(bitmap.getHeight() * 2);
                                        d = new BitmapDrawable(Bitmap.createScaledBitmap(bitmap, width, height, true));
                                    } else {
                                        d = new BitmapDrawable(bitmap);
                                    }
                                    markOverlay = new MarkItemizedOverlay(d, true);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    d = getResources().getDrawable(R.drawable.no_img);
                                    markOverlay = new MarkItemizedOverlay(d, true);
                                }
                            }
                            GeoPoint g = new GeoPoint((int) (Double.parseDouble(markerItem.getLat()) * 1E6), (int) (Double.parseDouble(markerItem.getLng()) * 1E6));
                            glist.add(g);
                            CustomOverlayItem ov = new CustomOverlayItem(g, markerItem.getData_name(), markerItem.getData_no());
                            markOverlay.add(ov);
                            markOverlay.pop();
                            if (specificOverlay != null) {
                                if (!specificOverlay.getTitle().equals(markerItem.getData_name()) || !specificOverlay.getSnippet().equals(markerItem.getData_no())) {
                                    overlay.add(markOverlay);
                                }
                            } else {
                                overlay.add(markOverlay);
                            }
                        }
                        // Unlike the travel branch, the hotel branch collects every point and
                        // passes the marker items to RouteInfoZoom so the view fits them.
                        RouteInfoZoom.getRouteInfoZoom(glist, mArrMarkerItem, true, mapController, mHandler);
                    }
                    break;
                case 40:
                    // Sensor and GPS listeners start only when an info window opens;
                    // removeInfoWindow unregisters both when it closes.
                    initSensor();
                    initGps();
                    // owner comes from myOnTap: index 0 is the title (data_name), 1 the snippet
                    // (data_no), 2 and 3 the point as degree strings.
                    String[] owner = (String[]) msg.obj;
                    map = new HashMap<String, String>();
                    // The "essence" preference supplies the url value appended after detailUrl to
                    // address the detail service.
                    map = MapPreference.getPreference(GoogleMap.this, "essence");
                    final String params_lang = "&lang=" + smartsingleton.getLanguage(GoogleMap.this);
                    CurrentDistanceUtil cdu = new CurrentDistanceUtil();
                    // The detail request waits for GetCurrentAync to deliver the user's position,
                    // so the server can return the distance from it.
                    CurrentDistanceUtil.GetCurrentAync ga = cdu.new GetCurrentAync(GoogleMap.this);
                    ga.setAction(new SetCurrentGeoPoint() {
                        @Override
                        public void setActionGeoPoint(GeoPoint geoPoint) {
                            URL = new StringBuffer();
                            URL.append(smartsingleton.detailUrl);
                            // The position is also kept in mDouLat and mDouLng as degrees.
                            mDouLat = geoPoint.getLatitudeE6() / 1E6;
                            mDouLng = geoPoint.getLongitudeE6() / 1E6;
                            URL.append(map.get("url"));
                            URL.append(params_lang);
                            URL.append("&data_name=" + owner[0]);
                            URL.append("&data_no=" + owner[1]);
                            URL.append("&lat=" + mDouLat);
                            URL.append("&lng=" + mDouLng + "&format=json");
                            if (resultNetworkStatus) {
                                Log.d("comm", "URL.toString():" + URL.toString());
                                info_Progress.setVisibility(View.VISIBLE);
                                ras = new RunAsyncTask(URL.toString(), false, null);
                                ras.setOnResultListener(infoResult); //정보결과값
                                ras.execute();
                            } else {
                                setDialog(getString(R.string.s2218));
                            }

                        }
                    });
                    ga.execute();
                    break;
                case MYLOCATION:
                    // Polls once a second until MyLocationOverlay has a fix; without a fix it
                    // keeps reposting until onDestroy removes pending messages.
                    if (myOverlay.getMyLocation() == null) {
                        Message msg1 = new Message();
                        msg1.what = MYLOCATION;
                        mHandler.sendMessageDelayed(msg1, 1000);
                    } else {
                        // With a fix the map moves there at zoom 15, myOverlay is added back after
                        // any overlay clear, and markers for the new area reload one second later.
                        mapController.animateTo(myOverlay.getMyLocation());
                        mapController.setZoom(15);
                        overlay.add(myOverlay);
                        //내 위치로 이동한 뒤 마커를 다시 불러온다.
                        Message msg1 = new Message();
                        msg1.what = ADD_DEFAULT_MARKER;
                        mHandler.sendMessageDelayed(msg1, 1000);
                        // Closes the progress dialog opened by showSearchMyLocDialog.
                        if (mPd != null && mPd.isShowing()) {
                            mPd.dismiss();
                        }
                    }
                    break;
            }
        }
    };
    /**--------- 핸들러 --- End -----------*/

    /**--------- Call Back Interface Section  --- Start --- Default, Info Result -----------*/
    /*  아래의 리스너를 구현함으로써 결과값을 핸들러로 안 넘기고 바로 값을 받아 올 수 있다. */
    //defaultResult 기본 아답타
    private SetResult defaultResult = new SetResult() {
        @Override
        public void onResultListner(String result) {
            // Every result replaces the whole overlay list, including myOverlay, before new
            // markers are added.
            overlay.clear();
            mapView.postInvalidate();
            GetDrawable getDrawable = new GetDrawable();
            try {
                JSONObject obj = new JSONObject(result);
                JSONObject json = obj.getJSONObject("meta");
                // total and target_total from the meta object are copied into every marker item.
                String total = json.optString("total");
                String target_total = json.optString("target_total");
                JSONArray jsonArr = obj.optJSONArray("list");
                mArrMarkerItem = new ArrayList<TravelMapMarkerItem>();
                // An empty or absent list still hides the progress views; mArrMarkerItem is left
                // as a fresh empty list.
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
                        String best_yn = objItem.optString("best_yn");
                        TravelMapMarkerItem travelMapMarkerItem = new TravelMapMarkerItem(total, target_total, data_name, data_no, name, group_no, brand_no, reservation_yn, lat, lng, category_no, icon_name, best_yn);
                        mArrMarkerItem.add(travelMapMarkerItem);
                        mProgeress.setVisibility(View.GONE);
                        mLinear_ProgressLinear.setVisibility(View.GONE);
                    }
                } else {
                    mProgeress.setVisibility(View.GONE);
                    mLinear_ProgressLinear.setVisibility(View.GONE);
                }
                for (int i = 0; i < mArrMarkerItem.size(); i++) {
                    TravelMapMarkerItem markerItem;
                    String brand_no;
                    String category_no;
                    Drawable d;
                    markerItem = mArrMarkerItem.get(i);
                    brand_no = markerItem.getBrand_no();
                    category_no = markerItem.getCategory_no();
                    String icon_name = markerItem.getIcon_name();
                    try {
                        Bitmap bitmap = ImageHelper.getImageSource(icon_name);
                        // Icon scale by screen height: 1920 draws four times the bitmap size, 1280
                        // or 1184 twice, other heights unscaled; a 20x20 icon becomes 80x80 at
                        // 1920.
                        if (ResolutionHelper.getHeight(GoogleMap.this) == 1920) {
                            int width = Integer.valueOf((bitmap.getWidth() * 4));
                            int height = Integer.valueOf(bitmap.getHeight() * 4);
                            d = new BitmapDrawable(Bitmap.createScaledBitmap(bitmap, width, height, true));
                        } else if (ResolutionHelper.getHeight(GoogleMap.this) == 1280 || ResolutionHelper.getHeight(GoogleMap.this) == 1184) {
                            int width = Integer.valueOf((bitmap.getWidth() * 2));
                            int height = Integer.valueOf(bitmap.getHeight() * 2);
                            d = new BitmapDrawable(Bitmap.createScaledBitmap(bitmap, width, height, true));
                        } else {
                            d = new BitmapDrawable(bitmap);
                        }
                        markOverlay = new MarkItemizedOverlay(d, true);
                    } catch (Exception e) {
                        e.printStackTrace();
                        d = getResources().getDrawable(R.drawable.no_img);
                        markOverlay = new MarkItemizedOverlay(d, true);
                    }
                    // A lat or lng that does not parse throws out of this loop into the outer
                    // catch, so markers after it are not added.
                    GeoPoint g = new GeoPoint((int) (Double.parseDouble(markerItem.getLat()) * 1E6), (int) (Double.parseDouble(markerItem.getLng()) * 1E6));
                    CustomOverlayItem ov = new CustomOverlayItem(g, markerItem.getData_name(), markerItem.getData_no());
                    markOverlay.add(ov);
                    markOverlay.pop();
                    overlay.add(markOverlay);
                }
                // The passed-in travel list and single markers are drawn on top of the server
                // markers, after them in the overlay list.
                if (isDefaultList) {
                    makeList();
                }
                if (isOneMarker) {
                    makeOneMarker();
                }

            } catch (Exception e) {
                e.printStackTrace();
                mProgeress.setVisibility(View.GONE);
                mLinear_ProgressLinear.setVisibility(View.GONE);
            }
        }
    };

    //InfoResult 클릭시 상세 정보
    private SetResult infoResult = new SetResult() {
        @Override
        public void onResultListner(String result) {
            try {
                String data_name;
                String data_no;
                String name;
                String name_lang;
                String category;
                String phone;
                String city;
                String distance;
                String lat;
                String lng;
                String zoom;
                String thumb;
                String reservation_yn;
                String spot_icon;
                String map_icon;
                // The list is always new and holds only this one result; later code reads it at
                // index 0.
                mArrInfoWindowItem = new ArrayList<TravelMapInfoWindowItem>();
                if (mArrInfoWindowItem != null) {
                    mArrInfoWindowItem.clear();
                }
                JSONObject obj = new JSONObject(result);
                data_name = obj.optString("data_name");
                data_no = obj.optString("data_no");
                name = obj.optString("name");
                name_lang = obj.optString("name_lang");
                category = obj.optString("category");
                phone = obj.optString("phone");
                city = obj.optString("city");
                distance = obj.optString("distance");
                lat = obj.optString("lat");
                lng = obj.optString("lng");
                zoom = obj.optString("zoom");
                thumb = obj.optString("thumb");
                reservation_yn = obj.optString("reservation_yn");
                spot_icon = obj.optString("spot_icon");
                map_icon = obj.optString("map_icon");
                JSONArray jsonPromotion = obj.optJSONArray("promotion");
                mPromotionInfoArr = new ArrayList<PromotionInfoWindowItem>();
                // A missing promotion array leaves mPromotionInfoArr empty, which hides the
                // promotion row further down.
                for (int j = 0; jsonPromotion != null && j < jsonPromotion.length(); j++) { // 어레이 객체 만들어서
                    JSONObject jsonArr = jsonPromotion.getJSONObject(j);
                    String promotionIcon = jsonArr.optString("icon");
                    String promotionbenefit = jsonArr.optString("benefit");
                    String promotioncategory = jsonArr.optString("data");
                    PromotionInfoWindowItem promotionItem = new PromotionInfoWindowItem(promotionIcon, promotionbenefit, promotioncategory);
                    mPromotionInfoArr.add(promotionItem); //어레이 리스트 담기
                }
                TravelMapInfoWindowItem travelMapInfoWindowItem = new TravelMapInfoWindowItem(data_name, data_no, name, name_lang, category, phone, city, distance, lat, lng, zoom, thumb, reservation_yn, spot_icon, map_icon, mPromotionInfoArr);
                mArrInfoWindowItem.add(travelMapInfoWindowItem);
                info_Progress.setVisibility(View.GONE);
            } catch (JSONException e) {
                e.printStackTrace();
                info_Progress.setVisibility(View.GONE);
                return;
            }
            TextView tvTitle = (TextView) mLinear_InfoWindow.findViewById(R.id.tv_travelmap_infowin_title); //overlay 상단의 타이틀
            TextView tvName = (TextView) mLinear_InfoWindow.findViewById(R.id.tv_travelmap_infowin_name);// 타이틀 과 distance 사이의 상호명
            TextView tvInfo = (TextView) mLinear_InfoWindow.findViewById(R.id.tv_travelmap_infowin_info);//상호명 아래 있는 주소
            TextView tvPhone = (TextView) mLinear_InfoWindow.findViewById(R.id.tv_travelmap_infowin_phone); //통신번호
            Button btnPhone = (Button) mLinear_InfoWindow.findViewById(R.id.btn_travelmap_infowin_phone_btn); //통신번호가 있을 경우 전화 걸기 버튼
            final ImageView ivThumb = (ImageView) mLinear_InfoWindow.findViewById(R.id.iv_travelmap_infowin_thumb); //썸네일
            LinearLayout mLinear_Main = (LinearLayout) mLinear_InfoWindow.findViewById(R.id.ll_travelmap_infowin_main); // 클릭시 상세페이지 호출할 리니어 레이아웃
            tvName.setPaintFlags(tvName.getPaintFlags() | Paint.FAKE_BOLD_TEXT_FLAG);// 상호명 텍스트를 굵게 표시한다.
            final LinearLayout linear_Promotion = (LinearLayout) mLinear_InfoWindow.findViewById(R.id.travelmap_infowindow_promotionlinear);
            final ImageView img_Promotion = (ImageView) mLinear_InfoWindow.findViewById(R.id.travelmap_infowindow_promotionicon);

            //프로모션 혜택
            TextView tvpromotionbenefit = (TextView) mLinear_InfoWindow.findViewById(R.id.travelmap_infowindow_promotionbenefit_tv);
            double x = 0;
            double y = 0;
            try {
                // Unparseable coordinates leave 0,0, so gp points to latitude 0, longitude 0.
                x = Double.parseDouble(mArrInfoWindowItem.get(0).getLat());
                y = Double.parseDouble(mArrInfoWindowItem.get(0).getLng());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            final GeoPoint gp =
                    new GeoPoint(
                            (int) (x * 1E6),
                            (int) (y * 1E6));
            // Tapping the body opens PoiDetailView when the url number is "812"; otherwise it
            // builds the detail URL with language, name, number and coordinates and opens it in
            // SmartWebview.
            mLinear_Main.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    map = new HashMap<String, String>();
                    map = MapPreference.getPreference(GoogleMap.this, "essence");
                    if (smartsingleton.getUrlNo().equals("812")) {
                        Intent intent = new Intent(GoogleMap.this, PoiDetailView.class);
                        intent.putExtra("data_name", mArrInfoWindowItem.get(0).getData_name());
                        intent.putExtra("data_no", mArrInfoWindowItem.get(0).getData_no());
                        startActivity(intent);
                    } else {
                        URL = new StringBuffer();
                        URL.append(smartsingleton.detailUrl);
                        URL.append(map.get("url"));
                        URL.append("&lang=" + smartsingleton.getLanguage(GoogleMap.this));
                        URL.append("&data_name=" + mArrInfoWindowItem.get(0).getData_name());
                        URL.append("&data_no=" + mArrInfoWindowItem.get(0).getData_no());
                        URL.append("&lat=" + mArrInfoWindowItem.get(0).getLat());
                        URL.append("&lng=" + mArrInfoWindowItem.get(0).getLng());
                        Intent intent = new Intent(GoogleMap.this, SmartWebview.class);
                        intent.putExtra("url", URL.toString());
                        startActivity(intent);
                    }
                }
            });
            String title = mArrInfoWindowItem.get(0).getCategory();
            // Only the text before the first ">" is shown, so "Sightseeing>Temple" displays
            // "Sightseeing".
            tvTitle.setText(title.split(">")[0]);
            tvName.setText(mArrInfoWindowItem.get(0).getName());
            String strName_lang = mArrInfoWindowItem.get(0).getCity();
            // The destination is stored in the singleton so onLocationChanged can measure distance
            // and bearing to it.
            endX = Double.valueOf(mArrInfoWindowItem.get(0).getLat());
            endY = Double.valueOf(mArrInfoWindowItem.get(0).getLng());
            smartsingleton.setEndX(endX);
            smartsingleton.setEndY(endY);
            String info = "";

            // The distance line is added under the city only when the server sent one.
            if (!NullCheckHelper.nullCheck(mArrInfoWindowItem.get(0).getDistance())) {
                info = mArrInfoWindowItem.get(0).getDistance();
            }
            tvInfo.setText(strName_lang + "\n" + info);
            String strThumb = mArrInfoWindowItem.get(0).getThumb(); //상세 정보 썸네일
            // Without a thumbnail the spot icon is loaded with an "a" prefix, or no_img when the
            // spot icon is empty too.
            if (NullCheckHelper.nullCheck(strThumb)) {
                String strIcon = "a" + mArrInfoWindowItem.get(0).getSpot_icon();
                if (NullCheckHelper.nullCheck(mArrInfoWindowItem.get(0).getSpot_icon())) {
                    ivThumb.setBackgroundResource(R.drawable.no_img);
                } else {
                    Bitmap bitmap = ImageHelper.getImageSource(strIcon);
                    ivThumb.setImageBitmap(bitmap);
                }
            } else {
                try {
                    new ImageDownloader(GoogleMap.this);
                    ImageDownloader.download(strThumb, ivThumb, 0);
                } catch (Exception e) {
                    e.printStackTrace();
                    Bitmap bitmap = ImageHelper.getImageSource(mArrInfoWindowItem.get(0).getSpot_icon());
                    ivThumb.setImageBitmap(bitmap);
                }
            }
            try {
                // Each loop pass writes the same image view and text view, so after the loop they
                // show the last promotion in the list.
                if (mArrInfoWindowItem.get(0).getmPromotionArr().size() != 0) { //카테고리의 아이템             
                    linear_Promotion.setVisibility(View.VISIBLE);
                    for (int i = 0; i < mArrInfoWindowItem.get(0).getmPromotionArr().size(); i++) {
                        ImageDownloader.download(mArrInfoWindowItem.get(0).getmPromotionArr().get(i).getPromotion_icon(), img_Promotion, 1);
                        if (mArrInfoWindowItem.get(0).getmPromotionArr().get(i).getPromotion_benefit() != null) {
                            tvpromotionbenefit.setText(mArrInfoWindowItem.get(0).getmPromotionArr().get(i).getPromotion_benefit());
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
            // Both route buttons save the place under the SearchGroupNm preference key and open
            // Route; only the CALLER extra differs, marking it as origin or destination.
            Button departBtn = (Button) mLinear_InfoWindow.findViewById(R.id.btn_travelmap_infowin_departure);
            departBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (gp != null) {
                        Intent intent = new Intent(GoogleMap.this, Route.class);
                        setRoutePref(RoutePreferenceKey.SearchGroupNm.toString(), gp, mArrInfoWindowItem.get(0).getName(), mArrInfoWindowItem.get(0).getData_name(), mArrInfoWindowItem.get(0).getData_no());
                        intent.putExtra("CALLER", RouteKey.REQUEST_FOR_MAP_FROM.getNo()); //출발지 설정
                        startActivity(intent);
                    }
                }
            });
            Button startBtn = (Button) mLinear_InfoWindow.findViewById(R.id.btn_travelmap_infowin_destination);
            startBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (gp != null) {
                        Intent intent = new Intent(GoogleMap.this, Route.class);
                        setRoutePref(RoutePreferenceKey.SearchGroupNm.toString(), gp, mArrInfoWindowItem.get(0).getName(), mArrInfoWindowItem.get(0).getData_name(), mArrInfoWindowItem.get(0).getData_no());
                        intent.putExtra("CALLER", RouteKey.REQUEST_FOR_MAP_TO.getNo()); //도착지 설정
                        startActivity(intent);
                    }
                }
            });
            final String strPhone = mArrInfoWindowItem.get(0).getPhone();
            // With no phone number a placeholder text is shown and the call button gets no
            // listener.
            if (NullCheckHelper.nullCheck(strPhone)) {
                tvPhone.setText(getText(R.string.s449));
            } else {
                tvPhone.setText(strPhone);
                btnPhone.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // ACTION_DIAL opens the dialer with the number filled in; the user still
                        // places the call.
                        Intent i = new Intent(Intent.ACTION_DIAL);
                        i.setData(Uri.parse("tel:" + strPhone));
                        startActivity(i);
                    }
                });
            }

        }
    };
    /**--------- Call Back Interface Section  --- End --- Default, Info Result-----------*/

    /**
     * 화면의 모든 뷰를 결성하는데 필요한 셋팅 작업 , 리스너 등록
     */
    private void initView() {
        // Network state is checked once here and not refreshed later.
        resultNetworkStatus = NetworkHelper.isNetworkState(this);
        mFlipper = (ViewFlipper) findViewById(R.id.travelmap_viewFlipper);
        mLinear_Top = (LinearLayout) findViewById(R.id.ll_travelmap_topbtn); //맵의 상단 부분을 구성한 중 돋보기 버튼을 가져 옴
        mLinear_Right = (LinearLayout) findViewById(R.id.ll_travelmap_rightlayout); //맵의 오른쪽 부분을 구성하는 STreet view, zoom in, out, left, right 버튼들
        mLinear_TravelMap_Main = (LinearLayout) findViewById(R.id.rl_travelmap_main); // 전체 레이아웃
        mLinear_DefaultDock = (LinearLayout) findViewById(R.id.travelmap_defaultdock); // 하단 돗보기 버튼을 눌렺을 경우 나타나는 레이아웃 
        mLinear_ProgressLinear = (LinearLayout) findViewById(R.id.travelmap_progressbarlinear); //프로그래스 레이아웃을 가져 옴
        mRb_MyLocation = (RadioButton) findViewById(R.id.rb_travelmap_myloc); // 나의 위치 버튼
        mRb_Home = (RadioButton) findViewById(R.id.rb_travelmap_home); // 홈 버튼
        sateliteBtn = (Button) findViewById(R.id.btn_travelmap_satellite); //위성 사진 커스텀 마이징한 버튼을 가져옴 
        mBtn_Street = (Button) findViewById(R.id.btn_travelmap_streetview); //street 버튼 
        mBtn_ZoomIn = (Button) findViewById(R.id.btn_travelmap_zoomin); //zoom in 기능 버튼
        mBtn_ZoomOut = (Button) findViewById(R.id.btn_travelmap_zoomout); //zoom out 기능 버튼
        mBtn_RotateLeft = (Button) findViewById(R.id.btn_travelmap_left_rotate); // 회전 왼쪽 버튼
        mBtn_RotateRight = (Button) findViewById(R.id.btn_travelmap_right_rotate); //회전 오른쪽 버튼
        mBtn_BigPointMeThere = (Button) findViewById(R.id.travelmap_btn); //디폴트로 중앙에 있어야할 돋보기 버튼
        mImgBtn_List = (ImageButton) findViewById(R.id.ib_travelmap_list); //리스트 버튼
        mImgBtn_TopArrow = (ImageView) findViewById(R.id.iv_travelmap_arrrow); // 상단이 들어갔다 나왔다하는 버튼
        mCustomMapView = (CustomMapview) findViewById(R.id.custom_mapview); //회전을 위한 customizing한 mapview 객체    
        mapView = (MapView) findViewById(R.id.mv_mapview); //구글맵을 나타내고 있는 mapView 객체

        mTv_TravelTitle = (TextView) findViewById(R.id.tv_travelmap_title); //타이틀에 있는 텍스트뷰 객체
        mLinear_DefaultDock.setVisibility(View.GONE); //버튼을 누렸을때 처음 나타나는 레이아웃
        mLinear_Tap = (LinearLayout) findViewById(R.id.travelmap_tap_linear); //화면을 Tap할 경우 loggle 제거해주기 위함

        // The info window is inflated once and reused; balloonItem adds it to mLinear_Tap and
        // removeInfoWindow removes it.
        mLinear_InfoWindow = (LinearLayout) getLayoutInflater().inflate(R.layout.travelmap_infowindow, null); //marker 찍었을때 보여줄 레이아웃
        info_Progress = (ProgressBar) mLinear_InfoWindow.findViewById(R.id.travelmap_infowindow_bar);

        /*--------------나침반 부분 --------------------*/
        roseBig = new Rose(this, R.drawable.full_arrow);
        LinearLayout l2 = (LinearLayout) findViewById(R.id.ll_compass_big);
        l2.addView(roseBig);
        LinearLayout ll = (LinearLayout) mLinear_InfoWindow.findViewById(R.id.ll_compass_mini);
        rose = new Rose(this, R.drawable.iw_arrow);
        ll.addView(rose);

        handle = (LinearLayout) mLinear_InfoWindow.findViewById(R.id.handle);
        handle.setOnClickListener(this);
        tvDistance = (TextView) findViewById(R.id.tv_distance);
        tvDistanceBig = (TextView) findViewById(R.id.tv_distance_big);
        content = (LinearLayout) findViewById(R.id.content);
        content.setOnClickListener(this);
        mProgeress = (ProgressBar) findViewById(R.id.travelmap_bar);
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
        mBtn_BigPointMeThere.setOnClickListener(this);

        // Touches go to mTouchListener first, which returns false so MapView still pans and zooms.
        mapView.setOnTouchListener(mTouchListener);
        mapController = mapView.getController();
        myOverlay = new MyLocationOverlay(this, mapView);
        // Kept as a live reference; myOverlay is its first entry until a result clears the list.
        overlay = mapView.getOverlays();
        overlay.add(myOverlay);
        mEt_Ssearch = (EditText) findViewById(R.id.et_travelmap_searchEdt); //타이틀에있는 검색어 입력창
        mEt_Ssearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        mEt_Ssearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Done, Search or an Enter key event all start searchList; returning false lets
                // the IME keep its default handling.
                if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_SEARCH ||
                        event != null &&
                                event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    searchList();
                }
                return false;
            }
        });
        mEt_Ssearch.setOnClickListener(this);
        // Loads poiList here because the dock and category code later index into it.
        setPoiCategoryItem(); //arrList 에 넣기
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * 하단 카테고리별로 한개씩 나오는 도크의 View 등록
     */
    private void makeDock() {
        // Reads the travel map categories from a file named with the current language, so each
        // language has its own dock.
        mArrTravelMap = new ArrayList<TravelMapCategoryItem>();
        mArrResultTravelMap = new ArrayList<ResultTravelMapCategoryROW>();
        mArrResultTravelMap = DetaObject.getFileObject(this, "travelmap_" + smartsingleton.getLanguage(this) + ".txt");
        dockList = addTraveItem(mArrResultTravelMap);

        mIv_DockMain = (ImageView) findViewById(R.id.iv_travelmap_dock_main);// 하단 모든 상점 보기 버튼
        mTv_DockMain = (TextView) findViewById(R.id.tv_travelmap_dock_main);// 모든 상점 보기 텍스트
        mLinear_BottomDock = (LinearLayout) findViewById(R.id.ll_travelmap_docklayout); // 하단 객크 레이아웃
        mIv_DockMain.setOnClickListener(this);
        toggleCheckItem = new ToggleCheckItem();
        toggleCheckItem.setToggleCheck(false); //디폴트
        isTargetCheck = true;
        mTv_DockMain.setText(getString(R.string.s3014));
        // One dock view per category; the icon's tag stores its index so onClick can find the item
        // in dockList.
        for (int i = 0, size = dockList.size(); i < size; i++) {
            travelMapCategoryItem = (TravelMapCategoryItem) dockList.get(i);
            View dock = getLayoutInflater().inflate(R.layout.travelmap_dockitem, null); // 하단 도크 셋팅
            ImageView dockIcon = (ImageView) dock.findViewById(R.id.iv_travelmap_dock); // 하단 도크 이미지 뷰
            TextView dockTv = (TextView) dock.findViewById(R.id.tv_travelmap_dock); // 하단 도크 텍스트 뷰
            dockIcon.setTag(i); //태그  달아 주기
            String strIcon = travelMapCategoryItem.getIcon_toggle_normal();
            Bitmap bitmap = ImageHelper.getImageSource(strIcon);
            dockIcon.setImageBitmap(bitmap);
            dockIcon.setOnClickListener(this);
            dockTv.setText(travelMapCategoryItem.getName());
            dockTv.setPadding(5, 0, 0, 0);
            mLinear_BottomDock.addView(dock); //하단 객크 레이아웃에 두번째 클릭시 만들 View
        }
    }

    //플리퍼의 화면 전환
    public void changeView(int viewId) {
        // Index 0 shows the map page and 1 the compass page.
        mFlipper.setDisplayedChild(viewId);
    }

    /**
     * poi 리스트 카테고리 리스트를 가져오기 위한 함수호출
     */
    public void setPoiCategoryItem() {
        // Like makeDock, the file name carries the current language, so the category tree matches
        // the dock labels.
        mArrPoiCategory = new ArrayList<PoiCategoryItem>();
        mArrResultPoiCategory = new ArrayList<ResultPoiCategoryROW>();
        mArrResultPoiCategory = DetaObject.getFileObject(this, "poi_" + smartsingleton.getLanguage(this) + ".txt");
        poiList = addPoiCategory(mArrResultPoiCategory);
    }

    /**
     * @param mArrPoi Item으로 만들 어레이 리스트 객체
     * @return ArrayList<Itemable>
     * 채워진 Poitem 어레이 리스트
     */
    public ArrayList<Itemable> addPoiCategory(ArrayList<ResultPoiCategoryROW> mArrPoi) {
        // Copies level, number, parent number and name of each row into a PoiCategoryItem; an
        // empty input returns an empty list.
        ArrayList<Itemable> poiToggle = new ArrayList<Itemable>();
        for (int i = 0; i < mArrPoi.size(); i++) {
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
     * ResultTravelMapCategory -> ToggleItem
     *
     * @param mArrTravelMap - 여행지 카테고리 정보가 들어있는 어레이 리스트 객체
     * @return ArrayList<Itemable>
     * 관광지 정보가 들어있는 어레이 리스트 객체 
     */
    public ArrayList<Itemable> addTraveItem(ArrayList<ResultTravelMapCategoryROW> mArrTravelMap) {
        // Each item starts unselected with its own empty StringBuffer, which later holds that dock
        // entry's category filter.
        ArrayList<Itemable> travelToggle = new ArrayList<Itemable>();
        for (int i = 0; i < mArrTravelMap.size(); i++) {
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
     * 센서값 
     */
    private void initSensor() {
        // TYPE_ORIENTATION gives the azimuth in values[0]; SENSOR_DELAY_GAME delivers updates
        // often enough for the roses to turn smoothly.
        sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
        sensorManager.registerListener(this, //SensirManager에 리스너 등록
                sensor, SensorManager.SENSOR_DELAY_GAME);
    }

    /**
     * GPS 값을 처리하기 위한 초기 작업
     */
    private void initGps() {
        Criteria criteria = new Criteria();
        criteria.setAccuracy(Criteria.ACCURACY_FINE);
        criteria.setAltitudeRequired(false);
        criteria.setBearingRequired(false);
        criteria.setCostAllowed(true);
        criteria.setPowerRequirement(Criteria.POWER_LOW);

        // Only enabled providers are considered; with none enabled no updates are requested and
        // the distance text stays as it was.
        String provider = locationManager.getBestProvider(criteria, true);

        if (provider != null) {
            // Updates come at most every 5000 ms and only after at least 5 meters of movement.
            locationManager.requestLocationUpdates(provider, 5000, 5, this);
        }
    }

    /**
     * 타이틀이나 하단에 있는 검색창을 눌렀을때나 완료버튼(IME) 버튼을 눌렀을때 실행시키기 위한함수
     */
    private void searchList() {
        String keyword = mEt_Ssearch.getText().toString();
        // An empty keyword shows a toast and does not start the search screen.
        if (keyword.equals("")) {
            CToast.show(this, (getString(R.string.s82)));
        } else {
            Intent intent = new Intent(GoogleMap.this, SearchNew.class);
            intent.putExtra("keyword", keyword);
            startActivity(intent);

        }
    }

    /**
     * 지도의 초기 값
     */
    private void setDefaults() { //장소, 기능들에서 넘어온 위도값을 초기값
        // Starts at a fixed E6 center and zoom 6; the same point is used by the home button and
        // the default branch below.
        GeoPoint pt = new GeoPoint(38582526, 136362305);
        mapController.setCenter(pt);
        mapController.setZoom(6); // 전체 일본의 모습을 보여주기 위함
        mLinear_ProgressLinear.setVisibility(View.VISIBLE);
        mProgeress.setVisibility(View.VISIBLE);

        // Mode is compared with the enum ordinal; an Intent without extras leaves bundle null,
        // which this line requires not to be.
        int mode = bundle.getInt(MapIntentKey.Mode.toString());
        if (mode == MapMode.manyItem.ordinal()) { //ordinal Mode값을 enum의 index값
            // Builds strParam from the singleton travel list: items (spot,10) and (shop,22) give
            // ",spot:10,shop:22", trimmed to "spot:10,shop:22".
            if (bundle.getBoolean(MapIntentKey.TravelList.toString())) { //여행지 리스트
                cnt = SmartSingleton.getInstance().getTravelList().size(); //사이즈
                String param = "";
                for (int i = 0; i < cnt; i++) {
                    TravelItem travelitem = (TravelItem) SmartSingleton.getInstance().getTravelList().get(i);
                    String s = "," + travelitem.getData_name() + ":" + travelitem.getData_no();
                    param += s;
                    // The flags are set inside the loop, so an empty travel list leaves list mode
                    // off and the request covers the viewport.
                    isManyMarker = true;
                    isManyMarkerState = true;
                    isFavoriteCheck = true;
                }
                if (param.length() > 2) {
                    strParam = param.substring(1);
                }
                mLinear_ProgressLinear.setVisibility(View.VISIBLE);
                mProgeress.setVisibility(View.VISIBLE);
                Message msg = new Message();
                msg.what = ADD_DEFAULT_MARKER;
                mHandler.sendMessageDelayed(msg, 1000); //1초후에 집어 준다.
            } else if (bundle.getBoolean(MapIntentKey.HotelGroupList.toString())) { //리스트 호텔리스트
                cnt = SmartSingleton.getInstance().getGroupList().size();
                String param = "";
                for (int i = 0; i < cnt; i++) {
                    TravelItem groupItm = (TravelItem) SmartSingleton.getInstance().getGroupList().get(i);
                    String s = "," + groupItm.getData_name() + ":" + groupItm.getData_no();
                    param += s;
                    isManyMarker = true;
                    isManyMarkerState = true;
                    isTargetCheck = true;
                }
                if (param.length() > 2) {
                    strParam = param.substring(1);
                }
                mLinear_ProgressLinear.setVisibility(View.VISIBLE);
                mProgeress.setVisibility(View.VISIBLE);
                Message msg = new Message();
                msg.what = ADD_DEFAULT_MARKER;
                mHandler.sendMessageDelayed(msg, 1000);
            } else if (bundle.getBoolean(MapIntentKey.TraveMapShow.toString())) { // the lists' "all" rows show the travel map of the viewport
                Message msg = new Message();
                msg.what = ADD_DEFAULT_MARKER;
                mHandler.sendMessageDelayed(msg, 1000);
            }
        } else {
            // A zoom extra of 0 or absent falls back to zoom 6.
            if (bundle.getInt(MapIntentKey.Zoom.toString(), 0) != 0) {
                mapController.setZoom(bundle.getInt(MapIntentKey.Zoom.toString()));
            } else {
                mapController.setZoom(6);
            }
            if (bundle.getBoolean(MapIntentKey.GoToSpecificCoord.toString()) || bundle.getBoolean(MapIntentKey.GoToHotel.toString())) { //구체적 좌표  1. 설정 2. 리스트, GoToHotel: the app's own shop (appinfo)
                try {
                    mapController.setZoom(15);
                    // GoToHotel takes the app's coordinates from appinfo in degrees and converts
                    // them to E6; otherwise GeoPointLat and GeoPointLon are read as E6 integers
                    // already.
                    GeoPoint gp = bundle.getBoolean(MapIntentKey.GoToHotel.toString()) ? new GeoPoint((int) (Double.parseDouble(appInfo.get(AppInfoItem.lat)) * 1E6), (int) (Double.parseDouble(appInfo.get(AppInfoItem.lng)) * 1E6)) : new GeoPoint(bundle.getInt(MapIntentKey.GeoPointLat.toString()), bundle.getInt(MapIntentKey.GeoPointLon.toString()));
                    if (bundle.getBoolean(MapIntentKey.Marker.toString())) {
                        specificOverlay = new CustomOverlayItem(gp, bundle.getString(MapIntentKey.OwnerNm.toString()), bundle.getString(MapIntentKey.OwnerNo.toString()));
                        markOverlay = new MarkItemizedOverlay(getResources().getDrawable(R.drawable.special_marker), true); //지점 표시해준다.
                        markOverlay.add(specificOverlay);
                        markOverlay.pop();

                        overlay.add(markOverlay);
                        // Placing this marker clears isMyLocationCheck, so no marker request is
                        // posted below and only the special marker shows.
                        isMyLocationCheck = false;
                        if (!bundle.getBoolean(MapIntentKey.Infowin.toString())) {
                            // With the Infowin extra false the marker's info window opens at once
                            // through onTap.
                            markOverlay.onTap(0);
                        }
                    }
                    mapController.animateTo(gp);
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            } else if (bundle.getBoolean(MapIntentKey.GoToMYLOC.toString())) { // 내 위치로 이동
                mapController.setZoom(15);
                // The marker reload is left to the MYLOCATION poll, which posts ADD_DEFAULT_MARKER
                // once a fix arrives.
                isMyLocationCheck = false;
                isLocationCheck = false;
                showSearchMyLocDialog();
                Message msg = new Message();
                msg.what = MYLOCATION;
                mHandler.sendMessageDelayed(msg, 1000);
            } else {
                final GeoPoint point = new GeoPoint(38582526, 136362305);
                mapController.setCenter(point);
                mapController.setZoom(6); // 전체 일본의 모습을 보여주기 위함
                mLinear_ProgressLinear.setVisibility(View.VISIBLE);
                mProgeress.setVisibility(View.VISIBLE);
                Message msg = new Message();
                msg.what = ADD_DEFAULT_MARKER;
            }
            // Reached for the default and specific-coordinate cases unless a marker was placed,
            // loading markers around the start point after one second.
            if (isMyLocationCheck) {
                mLinear_ProgressLinear.setVisibility(View.VISIBLE);
                mProgeress.setVisibility(View.VISIBLE);
                Message msg = new Message();
                msg.what = ADD_DEFAULT_MARKER;
                mHandler.sendMessageDelayed(msg, 1000);
            }
        }
    }

    //위치를 찾는 프로그레스 표시하기 위함
    private void showSearchMyLocDialog() {
        // Creates a dialog only when none is showing, so repeated taps on the location button do
        // not stack dialogs.
        if (mPd == null || !mPd.isShowing()) {
            mPd = new ProgressDialog(this);
            mPd.setMessage(getString(R.string.s2414));
            mPd.show();
        }
    }

    /*
    * (non-Javadoc)
    * @see com.google.android.maps.MapActivity#isRouteDisplayed() 경로를 그리지 않는다.
    * */
    @Override
    protected boolean isRouteDisplayed() {
        return false;
    }

    /**
     * 스택구조에서 올라오면
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Location tracking for myOverlay runs from onResume until onStop.
        myOverlay.enableMyLocation();
    }

    /**
     * 멈추면 
     */
    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        myOverlay.disableMyLocation();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending handler messages, including the MYLOCATION poll, before views go away;
        // removeInfoWindow stops the sensor and GPS listeners.
        mHandler.removeCallbacksAndMessages(null);
        removeInfoWindow();
        //strDonParam 값 초기화        
        if (strDonParam != null) {
            strDonParam = null;
        }
        isFavoriteCheck = true;
        isToggleCheck = false;
    }

    /**
     * Draws the markers passed in the "onemarker" extra, one overlay each, and fits the view to
     * them on the first call only.
     */
    private void makeOneMarker() {
        MarkItemizedOverlay markOverlay = null;
        glist = new ArrayList<GeoPoint>();
        if (mArrOneMarkerItem.size() != 0) {
            for (int i = 0; i < mArrOneMarkerItem.size(); i++) {
                Drawable d;
                OneMarkerItem markerItem = mArrOneMarkerItem.get(i);
                // The "a" prefix is added to the map icon name before it is loaded by ImageHelper.
                String strIcon = "a" + markerItem.getMap_icon();
                if (strIcon != null) {
                    if (strIcon.length() > 0) {
                        Bitmap bitmap = ImageHelper.getImageSource(strIcon);
                        // At heights 1280 or 1184 icons are scaled to 100x100 and at 1920 to
                        // 200x200, whatever their source size.
                        if (ResolutionHelper.getHeight(this) == 1280 || ResolutionHelper.getHeight(this) == 1184) {
                            d = new BitmapDrawable(Bitmap.createScaledBitmap(bitmap, 100, 100, true));
                        } else if (ResolutionHelper.getHeight(this) == 1920) {
                            d = new BitmapDrawable(Bitmap.createScaledBitmap(bitmap, 200, 200, true));
                        } else {
                            d = new BitmapDrawable(bitmap);
                        }
                        markOverlay = new MarkItemizedOverlay(d, true);
                    } else {
                        d = getResources().getDrawable(R.drawable.no_img);
                        markOverlay = new MarkItemizedOverlay(d, true);
                    }
                }
                GeoPoint gp = new GeoPoint((int) (Double.parseDouble(markerItem.getLat()) * 1E6), (int) (Double.parseDouble(markerItem.getLng()) * 1E6));
                glist.add(gp);
                CustomOverlayItem overlayItem = new CustomOverlayItem(gp, markerItem.getName(), markerItem.getNo());
                markOverlay.add(overlayItem);
                markOverlay.pop();
                overlay.add(markOverlay);
            }
            if (isFirst) {
                getRouteInfoZoom(glist);
                isFirst = false;
            }
        }
    }

    /**
     * Draws the singleton travel list the same way as makeOneMarker, using data_name and data_no
     * as the tap title and snippet.
     */
    private void makeList() {
        MarkItemizedOverlay markOverlay = null;
        ArrayList<GeoPoint> glist = new ArrayList<GeoPoint>();
        if (smartsingleton.getTravelList().size() != 0) {
            for (int i = 0; i < smartsingleton.getTravelList().size(); i++) {
                Drawable d;
                TravelItem markerItem = (TravelItem) smartsingleton.getTravelList().get(i);
                String strIcon = ((TravelItem) smartsingleton.getTravelList().get(i)).getMap_icon();
                if (strIcon != null) {
                    if (strIcon.length() > 0) {
                        Bitmap bitmap = ImageHelper.getImageSource(strIcon);
                        if (ResolutionHelper.getHeight(this) == 1280 || ResolutionHelper.getHeight(this) == 1184) {
                            d = new BitmapDrawable(Bitmap.createScaledBitmap(bitmap, 100, 100, true));
                        } else if (ResolutionHelper.getHeight(this) == 1920) {
                            d = new BitmapDrawable(Bitmap.createScaledBitmap(bitmap, 200, 200, true));
                        } else {
                            d = new BitmapDrawable(bitmap);
                        }
                        markOverlay = new MarkItemizedOverlay(d, true);
                    } else {
                        d = getResources().getDrawable(R.drawable.no_img);
                        markOverlay = new MarkItemizedOverlay(d, true);
                    }
                }
                Log.d("comm", "markerItem.getMap_lat():" + markerItem.getLat());
                GeoPoint gp = new GeoPoint(
                        (int) (Double.parseDouble(markerItem.getLat()) * 1E6),
                        (int) (Double.parseDouble(markerItem.getLng()) * 1E6));
                glist.add(gp);
                CustomOverlayItem overlayItem = new CustomOverlayItem(gp, markerItem.getData_name(), markerItem.getData_no());
                markOverlay.add(overlayItem);
                markOverlay.pop();
                overlay.add(markOverlay);
            }
            if (isFirst) {
                getRouteInfoZoom(glist);
                isFirst = false;
            }
        }
    }

    /**
     * 좌표 목록이 모두 보이도록 Zoom 처리 해주는것
     *
     * @param glist 효율적 Zoom 구현
     */
    public void getRouteInfoZoom(ArrayList<GeoPoint> glist) {
        // Expects a non-empty list; both callers only pass one after checking the source size.
        int minLatitude = Integer.MAX_VALUE;
        int maxLatitude = Integer.MIN_VALUE;
        int minLongitude = Integer.MAX_VALUE;
        int maxLongitude = Integer.MIN_VALUE;

        // Find the boundaries of the item set
        ArrayList<GeoPoint> list = glist;
        for (GeoPoint item : list) {
            int lat = item.getLatitudeE6();
            int lon = item.getLongitudeE6();

            maxLatitude = Math.max(lat, maxLatitude);
            minLatitude = Math.min(lat, minLatitude);
            maxLongitude = Math.max(lon, maxLongitude);
            minLongitude = Math.min(lon, minLongitude);
        }
        // Example: points at E6 (35000000,139000000) and (36000000,140000000) give spans of
        // 1000000 each and a center of (35500000,139500000); the final zoomOut leaves a margin
        // around them.
        mapController.zoomToSpan(Math.abs(maxLatitude - minLatitude), Math.abs(maxLongitude - minLongitude));
        mapController.animateTo(new GeoPoint((maxLatitude + minLatitude) / 2, (maxLongitude + minLongitude) / 2)); // 영역의 중앙으로 이동
        mapController.zoomOut();
    }

    /**
     * Draws icon_metro_orange into a bitmap whose size grows with the zoom level: at zoom 8 the
     * value passed to DPFromPixel is 28 on 1280-high screens and 20 otherwise.
     */
    private Bitmap makeBlueCircle() {
        Drawable drawable = getResources().getDrawable(R.drawable.icon_metro_orange);
        int w = 0;
        int h = 0;
        if (ResolutionHelper.getHeight(this) == 1280) {
            w = DisplayUtil.DPFromPixel(this, (int) (mapView.getZoomLevel() * 3.5f));
            h = DisplayUtil.DPFromPixel(this, (int) (mapView.getZoomLevel() * 3.5f));
        } else {
            w = DisplayUtil.DPFromPixel(this, (int) (mapView.getZoomLevel() * 2.5f));
            h = DisplayUtil.DPFromPixel(this, (int) (mapView.getZoomLevel() * 2.5f));
        }
        Bitmap bm = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(bm);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bm;
    }

    /**
     * The dialog's only button finishes the activity, so every network-error path here closes the
     * map.
     */
    public void setDialog(String text) {
        DialogInterface.OnClickListener positiveButtonListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
                dialog.cancel();
            }
        };
        String message = text;
        int nIcon = android.R.drawable.ic_dialog_alert;
        CWidgetUtil.showDialogMessage(this, nIcon, null, message, false, getString(R.string.s2861), positiveButtonListener, null, null);
    }

    /**
     * poly 문자열 디코드
     * 
     * @param encoded 인코드 문자열
     * @return ArrayList<GeoPoint> 
     */
    private ArrayList<GeoPoint> decodeLine(String encoded) {
        // Decodes an encoded polyline: each value is read in 5-bit chunks from characters offset
        // by 63, and a chunk of 0x20 or more means another chunk follows.
        int len = encoded.length();
        int index = 0;
        ArrayList<GeoPoint> array = new ArrayList<GeoPoint>();
        int lat = 0;
        int lng = 0;

        while (index < len) {
            int shift = 0;
            int result = 0;
            int b;
            do {
                b = encoded.charAt(index++) - 63;
                result |= (b & 0x1f) << shift;
                shift += 5;
            } while (b >= 0x20);
            // The low bit marks a negative value: "A" (65) gives b 2, result 2 and delta +1, while
            // "@" (64) gives result 1 and delta ~0, that is -1.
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

            // Latitude and longitude are accumulated as deltas from the previous point, and times
            // 10 turns the 1E5 units of the encoding into the E6 units of GeoPoint.
            array.add(new GeoPoint((int) (((double) lat)) * 10, (int) (((double) lng)) * 10));
        }
        return array;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_categorylist_cancel: //취소 버튼
                // Cancel closes the category panel, puts the dock icon back to normal and
                // unselects the item before reloading markers.
                travelMapCategoryItem = (TravelMapCategoryItem) dockList.get(currentpos);
                if (category != null && category.isShown()) {
                    mLinear_TravelMap_Main.removeView(category);
                }
                ImageView toggleIcon = (ImageView) mLinear_BottomDock.getChildAt(currentpos).findViewById(R.id.iv_travelmap_dock);
                Bitmap bitmap = ImageHelper.getImageSource(travelMapCategoryItem.getIcon_toggle_normal());
                toggleIcon.setImageBitmap(bitmap);
                travelMapCategoryItem.setSelected(false);
                mLinear_ProgressLinear.setVisibility(View.VISIBLE);
                mProgeress.setVisibility(View.VISIBLE);
                Message msg = new Message();
                msg.what = ADD_DEFAULT_MARKER;
                mHandler.sendMessageDelayed(msg, 1000);
                break;
            case R.id.btn_categorylist_done: //카테고리 완료
                // Closing with Done drops the favorites list before the filter is rebuilt.
                if (favList != null) {
                    favList = null;
                }
                if (category != null && category.isShown()) {
                    mLinear_TravelMap_Main.removeView(category);
                }
                // Writes the checked categories into the current dock item's sb before the marker
                // request reads them.
                getCategorySearch();
                Bundle extras = getIntent().getExtras(); //intet Object로 부터 가져온 extras를 처리하기 위한 bundle 객체를 생성
                // Launched with a travel or hotel list, Done keeps list mode and turns on the
                // bounds and category filter; otherwise the query returns to plain viewport mode.
                if (extras.getBoolean(MapIntentKey.TravelList.toString()) || extras.getBoolean(MapIntentKey.HotelGroupList.toString())) {
                    isManyMarker = true;
                    isManyMarkerToggle = true;
                    isManyMarkerState = false;
                    travelMapCategoryItem = (TravelMapCategoryItem) dockList.get(currentpos);
                    isSaleStoreCheck = false;

                    // Only the first dock item decides isToggleCheck, which adds strDonParam to
                    // the list parameter.
                    if (currentpos == 0) {
                        if (travelMapCategoryItem.isSelected()) {
                            isToggleCheck = true;
                        } else {
                            isToggleCheck = false;
                        }
                    }
                } else {
                    isManyMarker = false;
                    isManyMarkerState = false;
                }
                mLinear_ProgressLinear.setVisibility(View.VISIBLE);
                mProgeress.setVisibility(View.VISIBLE);
                msg = new Message();
                msg.what = ADD_DEFAULT_MARKER;
                mHandler.sendMessageDelayed(msg, 1000);
                break;
            // The handle slides the content in and then switches the flipper to the compass page.
            case R.id.handle://하단 아이콘
                Animation up = AnimationUtils.loadAnimation(this, R.anim.anim_up_in);
                content.startAnimation(up);
                up.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        content.setVisibility(View.VISIBLE);
                        changeView(FLIPPER_INDEX_COPASS);
                    }
                });
                break;
            // Tapping the content slides it out and returns to the map page.
            case R.id.content://하단 아이콘
                Animation down = AnimationUtils.loadAnimation(this, R.anim.anim_down_out);
                content.startAnimation(down);
                down.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        content.setVisibility(View.GONE);
                        changeView(FLIPPER_INDEX_MAIN);
                    }
                });
                break;
            case R.id.ib_travelmap_list: //리스트 버튼
                CToast.show(this, "click");
                break;
            case R.id.rb_travelmap_home:
                // Returns to the same fixed center and zoom 6 used at start, then reloads markers
                // there.
                final GeoPoint gp = new GeoPoint(38582526, 136362305);
                mapController.animateTo(gp);
                mapController.setZoom(6);
                mLinear_ProgressLinear.setVisibility(View.VISIBLE);
                mProgeress.setVisibility(View.VISIBLE);
                msg = new Message();
                msg.what = ADD_DEFAULT_MARKER;
                mHandler.sendMessageDelayed(msg, 1000);
                break;
            case R.id.rb_travelmap_myloc:
                showSearchMyLocDialog();
                msg = new Message();
                msg.what = MYLOCATION;
                mHandler.sendMessageDelayed(msg, 1000);
                break;
            case R.id.et_travelmap_searchEdt://검색어(Enter) 연결
                searchList();
                break;
            case R.id.btn_travelmap_satellite: //위성사진
                if (mapView.isSatellite()) {
                    mapView.setSatellite(false);
                } else {
                    mapView.setSatellite(true);
                }
                break;
            case R.id.btn_travelmap_streetview: //스트리트 뷰 모드 전환
                // Street view mode only changes what a finger lift on the map does in
                // mTouchListener.
                if (isStreetView) {
                    isStreetView = false;
                    CToast.show(this, getString(R.string.s2586));
                } else {
                    isStreetView = true;
                    CToast.show(this, getString(R.string.s2587));
                }
                break;
            case R.id.iv_travelmap_arrrow: //top 영역 보였다 안보였다 처리
                // Visible top bar: slide it and the arrow up and animate the right panel;
                // otherwise show the top bar, slide it down and animate the right panel out,
                // swapping the arrow icon each time.
                if (mLinear_Top.getVisibility() == View.VISIBLE) {
                    AnimationUtils aniUtil = new AnimationUtils();
                    up = aniUtil.loadAnimation(this, R.anim.travelmap_top_up);
                    CustomAnimationListener listener = new CustomAnimationListener(null, mLinear_Top, 5, false);
                    up.setAnimationListener(listener);
                    ImageView iv = (ImageView) v;
                    iv.setImageDrawable(getResources().getDrawable(R.drawable.arrow_down));
                    v.startAnimation(up);
                    mLinear_Top.startAnimation(up);
                    aniUtil = new AnimationUtils();
                    Animation right_in = aniUtil.loadAnimation(this, R.anim.travelmap_right_in);
                    CustomAnimationListener listener1 = new CustomAnimationListener(null, mLinear_Right, 5, false);
                    right_in.setAnimationListener(listener1);
                    mLinear_Right.startAnimation(right_in);
                } else { //visibiliy == gone
                    AnimationUtils aniUtil = new AnimationUtils();
                    Animation down2 = aniUtil.loadAnimation(this, R.anim.travelmap_top_down);
                    mLinear_Top.setVisibility(View.VISIBLE);
                    ImageView iv = (ImageView) v;
                    iv.setImageDrawable(getResources().getDrawable(R.drawable.arrow_up));
                    mLinear_Top.startAnimation(down2);
                    v.startAnimation(down2);
                    aniUtil = new AnimationUtils();
                    Animation right_out = aniUtil.loadAnimation(this, R.anim.travelmap_right_out);
                    CustomAnimationListener listener = new CustomAnimationListener(null, mLinear_Right, 1, false);
                    right_out.setAnimationListener(listener);
                    mLinear_Right.startAnimation(right_out);
                }
                break;
            case R.id.btn_travelmap_zoomin: //줌인
                // Each zoom button changes the level and schedules a reload, since the visible
                // area and the zoom parameter change.
                mapController.zoomIn();
                isManyMarkerState = false;
                isManyMarkerState = false;
                isTravelShow = false;
                mLinear_ProgressLinear.setVisibility(View.VISIBLE);
                mProgeress.setVisibility(View.VISIBLE);
                msg = new Message();
                msg.what = ADD_DEFAULT_MARKER;
                mHandler.sendMessageDelayed(msg, 1000);
                break;
            case R.id.btn_travelmap_zoomout://줌 아웃
                mapController.zoomOut();
                isManyMarkerState = false;
                isManyMarkerState = false;
                isTravelShow = false;
                mLinear_ProgressLinear.setVisibility(View.VISIBLE);
                mProgeress.setVisibility(View.VISIBLE);
                msg = new Message();
                msg.what = ADD_DEFAULT_MARKER;
                mHandler.sendMessageDelayed(msg, 1000);
                break;
            case R.id.btn_travelmap_right_rotate: //오른쪽 회전 
                // Each press turns the map by 10 degrees; bearing copies the new heading so
                // markers turn with it.
                mCustomMapView.rotateMap(mCustomMapView.getmHeading() + 10); //맵의 방향 조절
                bearing = mCustomMapView.getmHeading();
                break;
            case R.id.btn_travelmap_left_rotate: //왼쪽 회전
                mCustomMapView.rotateMap(mCustomMapView.getmHeading() - 10);
                bearing = mCustomMapView.getmHeading();
                break;
            case R.id.travelmap_btn: //돋보기 버튼을 중앙에 위치시키고 클릭이벤트를 달아줌
                down = AnimationUtils.loadAnimation(this, R.anim.anim_down_out);
                content.startAnimation(down);
                down.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        content.setVisibility(View.GONE);
                        changeView(FLIPPER_INDEX_MAIN);
                    }
                });
                break;
            case R.id.iv_travelmap_dock_main: //맨 처음 버튼
                // Reloads markers after clearing isTargetCheck.
                isTargetCheck = false;
                mLinear_ProgressLinear.setVisibility(View.VISIBLE);
                mProgeress.setVisibility(View.VISIBLE);
                msg = new Message();
                msg.what = ADD_DEFAULT_MARKER;
                mHandler.sendMessageDelayed(msg, 1000);
                break;
            case R.id.iv_travelmap_dock: //개별 버튼 클릭시
                // Any open info window is closed first, which also stops its sensor and GPS
                // listeners.
                removeInfoWindow();
                // If another category panel is open, its dock item is reset (unselected, empty
                // filter, normal icon) before the tapped one is handled.
                if (category != null && category.isShown()) {
                    travelMapCategoryItem = (TravelMapCategoryItem) dockList.get(currentpos);
                    mLinear_TravelMap_Main.removeView(category);
                    travelMapCategoryItem.setSelected(false);
                    StringBuffer sb = new StringBuffer();
                    travelMapCategoryItem.setSb(sb);
                    mLinear_TravelMap_Main.removeView(category);
                    ImageView toggleIcon1 = (ImageView) mLinear_BottomDock.getChildAt(currentpos).findViewById(R.id.iv_travelmap_dock);
                    Bitmap bitmap1 = ImageHelper.getImageSource(travelMapCategoryItem.getIcon_toggle_normal());
                    toggleIcon1.setImageBitmap(bitmap1);
                }
                currentpos = (Integer) ((ImageView) v).getTag(); //도크의 위치
                travelMapCategoryItem = (TravelMapCategoryItem) dockList.get(currentpos);
                // A second tap on a selected item turns it off: its filter is emptied and markers
                // reload without it.
                if (travelMapCategoryItem.isSelected()) {
                    Bitmap bitmap1 = ImageHelper.getImageSource(travelMapCategoryItem.getIcon_toggle_normal());
                    ((ImageView) v).setImageBitmap(bitmap1);
                    travelMapCategoryItem.setSelected(false);
                    StringBuffer sb = new StringBuffer();
                    travelMapCategoryItem.setSb(sb);
                    isManyMarker = false; //리스트 유무
                    isManyMarkerState = false;
                    mLinear_ProgressLinear.setVisibility(View.VISIBLE);
                    mProgeress.setVisibility(View.VISIBLE);
                    msg = new Message();
                    msg.what = ADD_DEFAULT_MARKER;
                    mHandler.sendMessageDelayed(msg, 1000);
                } else {
                    Bitmap bitmap1 = ImageHelper.getImageSource(travelMapCategoryItem.getIcon_toggle_active());
                    ((ImageView) v).setImageBitmap(bitmap1);
                    travelMapCategoryItem.setSelected(true);
                    String category = null;
                    // A middle category number of "0" means the item stands for a whole top
                    // category, so the top number is used for the lookup.
                    if (travelMapCategoryItem.getCategory_md_no().equals("0")) {
                        category = travelMapCategoryItem.getCategory_lg_no();
                    } else {
                        category = travelMapCategoryItem.getCategory_md_no();
                    }
                    setCategoryLayout(category, travelMapCategoryItem.getCategory_md_no(), travelMapCategoryItem.getName());
                }
                break;
        }
    }


    /**
     * 모든 도크의 카테고리 정보 결과 셋팅
     */
    private void getCategorySearch() {
        // Reads the level from poiList at the dock's index, so the poi file and the travel map
        // file are expected to list categories in the same order.
        poiCategoryItem = (PoiCategoryItem) poiList.get(currentpos);
        travelMapCategoryItem = (TravelMapCategoryItem) dockList.get(currentpos);
        StringBuffer sb = new StringBuffer();
        int level = Integer.valueOf(poiCategoryItem.getLevel());
        switch (level) {
            case 1: //메인 관광지 카테고리                  
                int cnt = categoryItem.size();
                // Row 0 is the "all" row; checked, it sends the top category alone as ",lg:0:0".
                if (categoryItem.get(0).isCBstate()) {
                    sb.append("," + travelMapCategoryItem.getCategory_lg_no() + ":0:0");
                } else {
                    // Checked rows send ",lg:code"; an unchecked row adds ",lg:code:sub" for each
                    // checked sub-row, skipping sub-row 0, which is that group's "all" row.
                    for (int i = 1; i < cnt; i++) {
                        if (categoryItem.get(i).isCBstate()) // 첫번째 계층은 카테고리의 카테고리         
                        {
                            sb.append("," + travelMapCategoryItem.getCategory_lg_no() + ":" + categoryItem.get(i).getCode());
                        } else if (categorylist.get(i) != null) {
                            int cnt2 = categorylist.get(i).size();
                            for (int j = 1; j < cnt2; j++) {
                                if (categorylist.get(i).get(j).isCBstate()) {
                                    sb.append("," + travelMapCategoryItem.getCategory_lg_no() + ":" + categoryItem.get(i).getCode() + ":" + categorylist.get(i).get(j).getCode());
                                }
                            }
                        }
                    }
                }
                break;
            case 2: //2계층 하위 카테고리           
                this.cnt = categoryItem.size();
                if (categoryItem.get(0).isCBstate()) {
                    // Level 2 items fix the top and middle numbers; "all" sends ",lg:md:0" and
                    // each checked row ",lg:md:code".
                    sb.append("," + travelMapCategoryItem.getCategory_lg_no() + ":" + travelMapCategoryItem.getCategory_md_no() + ":0");
                } else {
                    for (int i = 1; i < this.cnt; i++) {
                        if (categoryItem.get(i).isCBstate()) // 첫번째 계층은 카테고리의 카테고리         
                        {
                            sb.append("," + travelMapCategoryItem.getCategory_lg_no() + ":" + travelMapCategoryItem.getCategory_md_no() + ":" + categoryItem.get(i).getCode());
                        }
                    }
                }
                break;
            case 3: //3계층 하위 카테고리
                this.cnt = categoryItem.size();
                if (categoryItem.get(0).isCBstate()) {
                    // Level 3 items send ",lg:md:sm" for "all", or the checked row codes after the
                    // fixed top and middle numbers.
                    sb.append("," + travelMapCategoryItem.getCategory_lg_no() + ":" + travelMapCategoryItem.getCategory_md_no() + ":" + travelMapCategoryItem.getCategory_sm_no());
                } else {
                    for (int i = 1; i < this.cnt; i++) {
                        if (categoryItem.get(i).isCBstate()) // 첫번째 계층은 카테고리의 카테고리         
                        {
                            sb.append("," + travelMapCategoryItem.getCategory_lg_no() + ":" + travelMapCategoryItem.getCategory_md_no() + ":" + categoryItem.get(i).getCode());
                        }
                    }
                }
                break;
        }
        travelMapCategoryItem.setSb(sb);
    }

    /**
     * 경로 설정
     *
     * @param position 위치 정보
     * @param gp       지역정보
     * @param name     장소 이름
     * @param ownm     상호명
     * @param owno     상호 번호
     */
    private void setRoutePref(String position, GeoPoint gp, String name, String ownm, String owno) {
        // Each value is saved under the position key; the coordinates go as degree strings, so E6
        // 35500000 becomes "35.5".
        MapPreference.setPreference(GoogleMap.this, position, RoutePreferenceKey.Xpoint.toString(), Double.toString(gp.getLatitudeE6() / 1E6));
        MapPreference.setPreference(GoogleMap.this, position, RoutePreferenceKey.Ypoint.toString(), Double.toString(gp.getLongitudeE6() / 1E6));
        MapPreference.setPreference(GoogleMap.this, position, RoutePreferenceKey.name.toString(), name);
        MapPreference.setPreference(GoogleMap.this, position, RoutePreferenceKey.ownm.toString(), ownm);
        MapPreference.setPreference(GoogleMap.this, position, RoutePreferenceKey.owno.toString(), owno);
    }

    /**
     * @param categoryLgNo 카테고리 첫번째 자식 리스스트 가져오기 
     * @return ArrayList<CategoryItem>
     */
    public ArrayList<CategoryItem> getCategoryItem(String categoryLgNo) {
        ArrayList<CategoryItem> categoryItem = new ArrayList<CategoryItem>();
        // Row 0 is the "all" row, carrying the category's own number, followed by every poiList
        // row whose parent is that category.
        CategoryItem item = new CategoryItem(Integer.parseInt(categoryLgNo), getString(R.string.s1328), false, false);
        categoryItem.add(item);
        for (int i = 0; i < poiList.size(); i++) {
            poiCategoryItem = (PoiCategoryItem) poiList.get(i);
            if (categoryLgNo.equals(poiCategoryItem.getParent_no())) { //동일한 경우에 categoryItem로 넣어 버립니다.
                CategoryItem item1 = new CategoryItem(Integer.valueOf(poiCategoryItem.getNo()), poiCategoryItem.getName(), false, false);
                categoryItem.add(item1);
            }
        }
        return categoryItem;
    }

    /**
     * @param categoryLgNo 첫번째 카테고리를 정렬한로직
     * @return ArrayList<ArrayList<CategoryItem>>  
     */
    public ArrayList<ArrayList<CategoryItem>> getCategoryListItem(String categoryLgNo) {
        ArrayList<ArrayList<CategoryItem>> categoryListItem = new ArrayList<ArrayList<CategoryItem>>();
        ArrayList<CategoryItem> categoryItem = new ArrayList<CategoryItem>();
        ArrayList<CategoryItem> secondcategoryItem = new ArrayList<CategoryItem>();
        // An empty list at index 0 matches the "all" row of getCategoryItem, so group i here
        // belongs to row i there.
        categoryListItem.add(categoryItem);
        for (int i = 0; i < poiList.size(); i++) {
            poiCategoryItem = (PoiCategoryItem) poiList.get(i);
            if (categoryLgNo.equals(poiCategoryItem.getParent_no())) { //1. 첫번째 계층 카테고리 
                secondcategoryItem = getSecondCategoryItem(poiCategoryItem.getNo()); //2. 하위계층에서의 리스트를 구한다.
                categoryListItem.add(secondcategoryItem);
            }
        }
        return categoryListItem;
    }

    /**
     * 하위 계층
     *
     * @param parent_no
     * @return ArrayList<CategoryItem>
     */
    public ArrayList<CategoryItem> getSecondCategoryItem(String parent_no) {
        ArrayList<CategoryItem> categoryItemsecond = new ArrayList<CategoryItem>();
        PoiCategoryItem poiItem;
        int nAllCount = 0;
        for (int i = 0; i < poiList.size(); i++) {
            poiItem = (PoiCategoryItem) poiList.get(i);
            if (parent_no.equals(poiItem.getParent_no())) { //부모 파라미터와 저장된 배열의 부모 파라미터와 일치하는 경우
                nAllCount++;
                // The "all" row is added only when at least one child is found, so a category with
                // no children gives an empty list.
                if (nAllCount == 1) {
                    CategoryItem item = new CategoryItem(Integer.parseInt(parent_no), getString(R.string.s1328), false, false);
                    categoryItemsecond.add(item);
                }
                CategoryItem itemchild = new CategoryItem(Integer.valueOf(poiItem.getNo()), poiItem.getName(), false, false);
                categoryItemsecond.add(itemchild);
            }
        }
        return categoryItemsecond; //하위 라스트 만들기 
    }

    /**
     * @param categoryLgNo 카테고리 처리 로직 
     * @param categoryMdNo 선택시 
     * @param name       타이틀 영역
     */
    private void setCategoryLayout(String categoryLgNo, String categoryMdNo, String name) {

        categoryItem = getCategoryItem(categoryLgNo); //CategoryItem 총 카테고리 첫번째 열을 넣는 함수 
        categorylist = getCategoryListItem(categoryLgNo); //하위 계층을 정렬 완료
        Log.d("comm", "categoryItem.size():" + categoryItem.size());
        // A size of 1 means only the "all" row, so there is nothing to choose: the item is
        // selected with its full top, middle and small numbers and markers reload at once.
        if (categoryItem.size() == 1) {
            if (category != null && category.isShown()) {
                mLinear_TravelMap_Main.removeView(category);
            }
            ((TravelMapCategoryItem) dockList.get(currentpos)).setSelected(true);
            StringBuffer sb = new StringBuffer();
            travelMapCategoryItem = (TravelMapCategoryItem) dockList.get(currentpos);
            Log.d("comm", "travelMapCategoryItem.getCategory_lg_no():" + travelMapCategoryItem.getCategory_lg_no());
            Log.d("comm", "travelMapCategoryItem.getCategory_md_no():" + travelMapCategoryItem.getCategory_md_no());
            sb.append("," + travelMapCategoryItem.getCategory_lg_no() + ":" + travelMapCategoryItem.getCategory_md_no() + ":" + travelMapCategoryItem.getCategory_sm_no());
            travelMapCategoryItem.setSb(sb);
            travelMapCategoryItem.setSelected(true);
            mLinear_ProgressLinear.setVisibility(View.VISIBLE);
            mProgeress.setVisibility(View.VISIBLE);
            Message msg = new Message();
            msg.what = ADD_DEFAULT_MARKER;
            mHandler.sendMessageDelayed(msg, 1000);
        } else {
            // Otherwise an expandable list panel with Done and Cancel is added on top of the map;
            // those buttons are handled in onClick.
            category = getLayoutInflater().inflate(R.layout.categorylist, null);
            mBtn_Done = (Button) category.findViewById(R.id.btn_categorylist_done);
            mBtn_Cancel = (Button) category.findViewById(R.id.btn_categorylist_cancel);
            mTv_Title = (TextView) category.findViewById(R.id.tv_categorylist_title);
            mTv_Title.setText(name);
            mBtn_Done.setOnClickListener(this);
            mBtn_Cancel.setOnClickListener(this);
            mExpandableListView = (ExpandableListView) category.findViewById(R.id.exlist_categorylist_main);
            CategoryAdapter cAdapter = new CategoryAdapter(this, 0, categoryItem, categorylist);
            mExpandableListView.setAdapter(cAdapter);
            mLinear_TravelMap_Main.addView(category);
        }
    }

    /**
     * tap시 풍선 제거 
     */
    public void removeInfoWindow() {
        // Closing the info window also stops the sensor and location updates started by the
        // INFOWINDOW message.
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
        if (locationManager != null) {
            locationManager.removeUpdates(this);
        }
        if (mLinear_Tap != null && mLinear_Tap.isShown()) {
            mLinear_Tap.removeAllViews();
        }
    }

    /**
     * OverlayItem item
     *
     * @param item 오버레이 아이템 만을 위해 작업 해둔것 
     */
    public void balloonItem(CustomOverlayItem item) {
        /** 개별 Overlay Item 클릭시 처리 로직을 적용 */
        GeoPoint p = item.getPoint();

        Projection projection = mapView.getProjection();
        Point pixel = projection.toPixels(p, null);
        // Moves the map so the marker sits slightly below center: 10 units up on most screens,
        // none on 1280-high screens.
        if (ResolutionHelper.getHeight(this) == 1280) {
            pixel.y -= DisplayUtil.DPFromPixel(GoogleMap.this, 0);
        } else {
            pixel.y -= DisplayUtil.DPFromPixel(GoogleMap.this, 10);

        }
        GeoPoint movePoint = projection.fromPixels(pixel.x, pixel.y);
        mapController.animateTo(movePoint); // 중앙으로 이동시킨다.
        Point pixel2 = projection.toPixels(p, null);
        // Computes a point 30 units above the marker for the window's anchor.
        GeoPoint infoPoint = projection.fromPixels(pixel2.x, pixel2.y - DisplayUtil.DPFromPixel(GoogleMap.this, 30)); // 임의 좌표를 이용하여서 infowindow 위치 조절
        MapView.LayoutParams lp = new MapView.LayoutParams(
                MapView.LayoutParams.WRAP_CONTENT,
                MapView.LayoutParams.WRAP_CONTENT,
                infoPoint, MapView.LayoutParams.BOTTOM_CENTER);
        // Adding the view again after removeInfoWindow is what shows the window; removeInfoWindow
        // clears mLinear_Tap each time.
        mLinear_Tap.addView(mLinear_InfoWindow);

        //풍선을 터치 하는 로직 추가
        final Animation fadeIn = AnimationUtils.loadAnimation(this, R.anim.fade_in);
        fadeIn.setDuration(1000);
        mLinear_InfoWindow.startAnimation(fadeIn);
        mLinear_InfoWindow.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true; //이벤트를 소비하여 하단 지도로 터치가 전달되지 않게 한다.
            }
        });
    }


    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }


    @Override
    public void onSensorChanged(SensorEvent event) {
        // The rose angle is the compass azimuth minus the bearing to the destination: azimuth 100
        // and bearing 90 give 10.
        int orientation = (int) event.values[SensorManager.DATA_X] - getBearing();
        rose.setDirection(orientation);
        roseBig.setDirection(orientation);
    }

    private int getBearing() {
        return ((int) PointMeThereBearing);
    }

    /**
     * Returns the initial great-circle bearing in degrees from point 1 to point 2, with pi taken
     * as 3.141592.
     */
    public short bearingP1toP2(double p1Latitude, double p1Longitude, double p2Latitude, double p2Longitude) {
        // 현재 위치 : 위도나 경도는 지구 중심을 기반으로 하는 각도이기 때문에 라디안 각도로 변환한다.
        double Cur_Lat_radian = p1Latitude * (3.141592 / 180);
        double Cur_Lon_radian = p1Longitude * (3.141592 / 180);

        // 目的地 : 위도나 경도는 지구 중심을 기반으로 하는 각도이기 때문에 라디안 각도로 변환한다.
        double Dest_Lat_radian = p2Latitude * (3.141592 / 180);
        double Dest_Lon_radian = p2Longitude * (3.141592 / 180);

        // radian distance 두점간의 거리
        double radian_distance = 0;
        // Angular distance by the spherical law of cosines; two equal points give 0 here, the next
        // division gives NaN, and the short cast then returns 0.
        radian_distance = Math.acos(Math.sin(Cur_Lat_radian) * Math.sin(Dest_Lat_radian) + Math.cos(Cur_Lat_radian) * Math.cos(Dest_Lat_radian) * Math.cos(Cur_Lon_radian - Dest_Lon_radian));

        // radian bearing = 두점의 방향각
        double radian_bearing = 0;
        radian_bearing = Math.acos((Math.sin(Dest_Lat_radian) - Math.sin(Cur_Lat_radian) * Math.cos(radian_distance)) / (Math.cos(Cur_Lat_radian) * Math.sin(radian_distance))); // acos의 인수로 주어지는 x는 360分法의 각도가 아닌 radian(호도)값이다.

        double true_bearing = 0;
        // acos only covers 0 to 180 degrees, so a westward target is mirrored: from (0,0) to
        // (0,90) gives 90, to (0,-90) gives 270.
        if (Math.sin(Dest_Lon_radian - Cur_Lon_radian) < 0) {
            true_bearing = radian_bearing * (180 / 3.141592);
            true_bearing = 360 - true_bearing;
        } else {
            true_bearing = radian_bearing * (180 / 3.141592);
        }
        return (short) true_bearing;
    }

    @Override
    public void onLocationChanged(Location location) {
        float[] results = new float[3];
        // 현재 위치와 도착 좌표 endX, endY 사이의 거리와 방향각을 갱신한다.
        Location.distanceBetween(location.getLatitude(), location.getLongitude(), smartsingleton.getEndX(), smartsingleton.getEndY(), results);
        // Integer division truncates to whole kilometers, so 12345.6 m shows "12Km" and 1234567 m
        // shows "1,234Km" with the locale's grouping.
        int result = (int) (results[0] / 1000);
        tvDistanceBig.setText(String.format("%,d", result) + "Km");
        PointMeThereBearing = bearingP1toP2(location.getLatitude(), location.getLongitude(), smartsingleton.getEndX(), smartsingleton.getEndY());
    }


    //gps 프로바이더에 대한 disable 시켜줬을 때 처리
    @Override
    public void onProviderDisabled(String provider) {
        // With the provider off, the app's own coordinates from appinfo stand in for the user's
        // position as the bearing origin.
        PointMeThereBearing = bearingP1toP2(Double.parseDouble(appInfo.get(AppInfoItem.lat)),
                Double.parseDouble(appInfo.get(AppInfoItem.lng)), endX, endY);
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    //회전하는 Drawable
    private class RotateDrawable extends Drawable {
        private Drawable mDrawable;
        private float mPivotX = 0.5f;
        private float mPivotY = 0.5f;
        private float mCurrentDegrees = 0.0f;

        public RotateDrawable(Drawable d) {
            mDrawable = d;
        }

        /**
         * Adds 5 degrees per call and wraps at 360, so 355 becomes 0.
         */
        public void rotate() {
            mCurrentDegrees += 5;
            if (mCurrentDegrees >= 360.0f) {
                mCurrentDegrees -= 360.0f;
            }
        }

        @Override
        public void draw(Canvas canvas) {
            int saveCount = canvas.save();

            Rect bounds = mDrawable.getBounds();
            int w = bounds.right - bounds.left;
            int h = bounds.bottom - bounds.top;

            final float pivotXPx = w * mPivotX;
            final float pivotYPx = h * mPivotY;

            // Rotates the canvas about its origin by mCurrentDegrees, draws the wrapped drawable,
            // and restores the saved canvas state.
            canvas.rotate(mCurrentDegrees, 0f, 0f);
            mDrawable.draw(canvas);
            canvas.restoreToCount(saveCount);
        }

        @Override
        public int getOpacity() {
            return mDrawable.getOpacity();
        }

        @Override
        public void setAlpha(int alpha) {
            mDrawable.setAlpha(alpha);

        }

        @Override
        public void setColorFilter(ColorFilter cf) {
            mDrawable.setColorFilter(cf);
        }

    }

    /**
     * Overlay whose marker drawable is centered on its point and turned with the map; this class
     * builds one per marker and gives each a single item.
     */
    public class MarkItemizedOverlay extends
            ItemizedOverlay<CustomOverlayItem> {
        private ArrayList<CustomOverlayItem> mOverlayItems;
        private boolean tap = true;

        public MarkItemizedOverlay(Drawable defaultMarker, boolean tap) {
            // boundCenter sets the drawable's bounds so its center sits on the geo point.
            super(boundCenter(defaultMarker));
            mOverlayItems = new ArrayList<CustomOverlayItem>();
            this.tap = tap;
        }

        @Override
        public void draw(Canvas canvas, MapView mapView, boolean shadow) {
            canvas.save();
            // 지도 회전 각도만큼 마커를 회전시킨다.
            Point pnt = mapView.getProjection().toPixels(mOverlayItems.get(0).getPoint(), null);
            Matrix m = canvas.getMatrix();
            m.preRotate(bearing, pnt.x, pnt.y);
            canvas.setMatrix(m);
            super.draw(canvas, mapView, shadow);
            canvas.restore();
        }

        public void pop() {
            // ItemizedOverlay needs populate() after items change, before it draws or handles
            // taps; every add in this class is followed by pop().
            populate();
        }

        public void clear() {
            // Resets the focus index so no stale item stays focused after the list is emptied.
            setLastFocusedIndex(-1);
            mOverlayItems.clear();
        }

        public void add(int x, int y, String title, String snippet) {
            CustomOverlayItem overlayItem = new CustomOverlayItem(
                    new GeoPoint(x, y),
                    "",
                    "");
            mOverlayItems.add(overlayItem);
        }

        public void add(CustomOverlayItem item) {
            mOverlayItems.add(item);
        }

        public void add(ArrayList<CustomOverlayItem> itemArrayList) {
            // Replaces the item list with the caller's list object instead of adding to it.
            mOverlayItems = itemArrayList;
        }


        public int size() {
            return mOverlayItems.size();
        }

        @Override
        protected CustomOverlayItem createItem(int i) {
            return mOverlayItems.get(i);
        }

        public boolean onTap(int index) {
            // Any open window closes first; with tap false the tap is then ignored.
            removeInfoWindow();
            if (tap) {
                return myOnTap(mOverlayItems.get(index));
            } else {
                return false;
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event, MapView mapView) {
            return super.onTouchEvent(event, mapView);
        }

        public boolean myOnTap(CustomOverlayItem item) {
            Bundle extras = getIntent().getExtras();
            // When the Infowin extra is true, taps neither open a window nor send a request, but
            // still return true.
            if (!extras.getBoolean(MapIntentKey.Infowin.toString())) { //infowindow false일때 
                isManyMarkerState = false; //Touch로 이동을 막기 위한것 
                balloonItem(item);
                // Packs title, snippet and the point in degrees; the INFOWINDOW branch of mHandler
                // reads indexes 0 and 1.
                String[] owner = {item.getTitle(), item.getSnippet(), String.valueOf(item.getPoint().getLatitudeE6() / 1E6), String.valueOf(item.getPoint().getLongitudeE6() / 1E6)};
                Message msg = new Message();
                msg.what = INFOWINDOW;
                msg.obj = owner;
                // The one-second delay lets the map finish moving to the marker before the detail
                // request and listeners start.
                mHandler.sendMessageDelayed(msg, 1000);
            }
            return true;
        }

    }


    private View.OnTouchListener mTouchListener = new View.OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent event) {

            switch (v.getId()) {
                case R.id.mv_mapview: //여행지 핸들러 작업 
                    // Multi-touch gestures are ignored here and left to MapView.
                    if (event.getPointerCount() == 1) {
                        removeInfoWindow();
                        if (event.getAction() == MotionEvent.ACTION_MOVE) {
                            // A drag cancels a reload still waiting, so only the lift at the end
                            // of the drag requests markers.
                            if (mHandler.hasMessages(ADD_DEFAULT_MARKER)) { //이동 중에는 대기 중인 마커 요청을 취소한다.
                                mHandler.removeMessages(ADD_DEFAULT_MARKER);
                            }
                        } else if (event.getAction() == MotionEvent.ACTION_UP) {
                            if (isStreetView && event.getPointerCount() == 1) {
                                // Street view opens only from zoom 14 up; below that a toast asks
                                // the user to zoom in.
                                if (mapView.getZoomLevel() < 14) {
                                    CToast.show(GoogleMap.this, getString(R.string.s2588));
                                } else {
                                    Intent i = new Intent();
                                    i.setAction(Intent.ACTION_VIEW);
                                    // Converts the lifted finger's screen point to degrees and
                                    // opens a google.streetview URI there with the current zoom.
                                    String urlString = "google.streetview:cbll=" + mapView.getProjection().fromPixels((int) event.getX(), (int) event.getY()).getLatitudeE6() / 1E6 + "," + mapView.getProjection().fromPixels((int) event.getX(), (int) event.getY()).getLongitudeE6() / 1E6 + "&cbp=1,99.56,,1,-5.27&mz=" + mapView.getZoomLevel();
                                    i.setData(Uri.parse(urlString));
                                    startActivity(i);
                                }
                            } else {
                                //지도 이동이 끝나면 1초 후 마커를 다시 불러온다.
                                isManyMarkerState = false;
                                isManyMarkerState = false;
                                isTravelShow = false;
                                mLinear_ProgressLinear.setVisibility(View.VISIBLE);
                                mProgeress.setVisibility(View.VISIBLE);
                                Message msg = new Message();
                                msg.what = ADD_DEFAULT_MARKER;
                                // Each lift schedules one reload after a second; the next drag
                                // removes it if the map moves again first.
                                mHandler.sendMessageDelayed(msg, 1000);
                            }
                        }
                    }
                    break;
            }
            // Returning false lets MapView also handle the same touch events.
            return false;
        }
    };
}
