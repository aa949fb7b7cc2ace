/*
 * Shows a paged list of travel spots fetched as JSON, lets the user re-query it by filter,
 * category or sort order, and opens entries on a map or in a detail screen. onCreate reads the
 * launching intent in init and then calls getData, which builds the list URL from the current
 * state fields and runs RunAsyncTask. The travelspotlistUrl callback parses the reply into mItems,
 * rebuilds the adapter and decides whether the load-more footer shows. The filter, sort and
 * load-more handlers only change the state fields (currentPage, isFilterCheck, nDistance,
 * isKmCheck, isCategory, isNameSort, nType) and call getData again. The parsed list is also stored
 * in SmartSingleton, where the map button reads it back.
 */
package com.seldafen.SmartBrand.donquijote.travelspots;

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
import com.seldafen.SmartBrand.donquijote.detail.PoiDetailView;
import com.seldafen.SmartBrand.donquijote.map.GoogleMap;
import com.seldafen.SmartBrand.donquijote.map.util.FavoriteUtil;
import com.seldafen.SmartBrand.donquijote.map.util.MapIntent;
import com.seldafen.SmartBrand.donquijote.map.util.MapMode;
import com.seldafen.SmartBrand.donquijote.map.util.MapPreference;
import com.seldafen.SmartBrand.donquijote.search.adapter.item.BenefitItem;
import com.seldafen.SmartBrand.donquijote.search.adapter.item.PromotionItem;
import com.seldafen.SmartBrand.donquijote.travelspots.adapter.TravelSpotItemAdapter;
import com.seldafen.SmartBrand.donquijote.travelspots.item.TravelItem;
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

import org.json.JSONArray;
import org.json.JSONObject;

public class TravelSpotsItemList extends MenuActivity implements AdapterView.OnItemClickListener, View.OnClickListener {

	private final String ClassName = TravelSpotsItemList.class.getSimpleName();
	private static final int RES_ID_ROW_LAYOUT = R.layout.travelspots_item;
	// 카테고리
	private String category;
	/**
	 * Read once in init; a later network change is not noticed, so every getData call uses this
	 * first value.
	 */
	private boolean resultNetworkStatus = false;

	protected ProgressDialog mPd;
	private final int SORT_DIALOG = 101;
	/**
	 * Rebuilt on each row tap in onItemClick and then passed to the web view.
	 */
	private StringBuffer URL;// 상세정보이동 링크

	private ListView mListView;
	private LinearLayout mBtn_ShowMap, mBtn_Sort, mBtn_Filter;
	private TextView tvTitle, tvNodata;

	// data
	private SmartSingleton smartSingleton;
	private TravelSpotItemAdapter adapter;
	/**
	 * Backs the adapter; its size is compared with totalPage to decide whether more items remain.
	 */
	private ArrayList<Itemable> mItems;
	/**
	 * Holds the same items as mItems and is handed to SmartSingleton.setTravelList for the map
	 * screen; both lists are cleared together when a new query replaces the results.
	 */
	private ArrayList<Itemable> mArrItemable;
	/**
	 * Preference group "essence"; its "url" entry is the path appended to both the list and the
	 * detail base URLs.
	 */
	private HashMap<String, String> map;
	private HashMap<String, String> map_AppInfo;
	private MapPreference pref;

	private double mDouLat, mDouLng;
	private String mStrNo, mStrName, mStrImg;
	private String mStrCategory_lg_no, mStrCategory_md_no, mStrCategory_sm_no;
	private String spotType;

	private LinearLayout layoutFooter;// footerView
	private TextView tvLoadmore;// 더보기 텍스트뷰
	private String strPage;
	private String strFilter = "", strTarget, strTargetNo;// 필터값, 하위 데이터 타겟, 번호

	/**
	 * Filter and CATEGORY serve as request codes for TravelSpotsFilter, and together with
	 * PROMOTION as nType values that pick the target parameters in getData; Sort is never tested
	 * here, so type 1 (the default when the intent has no "type") takes the travel_spot branch.
	 */
	protected static final int Filter = 0;// 필터
	protected static final int Sort = 1;// 정렬
	protected static final int CATEGORY = 2;// Category
	public static final int PROMOTION = 4;// PROMOTION
	private int nType;

	// 페이징작업 변수
	private int nDistance = -1;// 거리값
	private String title = "";// 타이틀
	/**
	 * 0 means name order and 1 distance order; it only decides which radio button the sort dialog
	 * preselects.
	 */
	private int checkId = 1;// 이름순/거리순 과 관련된 변수
	/**
	 * Page to request next; the result handler advances it after a page arrives while items
	 * remain, and a new filter, category or sort resets it to 1.
	 */
	private int currentPage = 1;
	/**
	 * Taken from meta.total and compared with mItems.size(), so it counts items rather than pages.
	 */
	private int totalPage = 0;

	/**
	 * The load-more click sets it false, so that reply is appended instead of replacing the list.
	 */
	private boolean isFilterCheck = false; // 필터/정렬 적용 시 목록 초기화 여부
	private boolean isNameSort = false;// 이름순 정렬 변수
	/**
	 * While true, getData sends an empty distance parameter whatever nDistance holds.
	 */
	private boolean isKmCheck = true;// km 거리순 정렬 변수
	/**
	 * True until the first filter or category result; while true getData sends the intent's
	 * lg:md:sm category numbers, afterwards the filter string.
	 */
	private boolean isCategory = true;// 카테고리 변수
	// 프로모션
	private ArrayList<BenefitItem> mBenefitArr;
	/**
	 * Rebuilt for every parsed entry and passed into that entry's TravelItem.
	 */
	private ArrayList<PromotionItem> mPromotionArr;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.travelsportsitem_main);
		// init must run first: getData reads smartSingleton, the intent fields and the views set
		// up there.
		init();
		getData();
	}

	// 아래로 고정 로고 제거
	private void init() {
		resultNetworkStatus = NetworkHelper.isNetworkState(this);

		((ImageView) findViewById(R.id.iv_bottom_logo))
				.setVisibility(View.GONE);

		mItems = new ArrayList<Itemable>();

		mArrItemable = new ArrayList<Itemable>();

		// 인스턴스 할당
		smartSingleton = SmartSingleton.getInstance();
		// 초기화
		smartSingleton.setFilterList(null);
		CSharedPreferencesHelper.removeValue(this, "KM", "POSITION");

		map = new HashMap<String, String>();
		// Replaces the empty map created on the line above; getData reloads it again before each
		// request.
		map = MapPreference.getPreference(this, "essence");

		// 전송받을 데이터 세팅
		Intent intent = getIntent();
		// Defaults to 1 when absent; target and target_no below are only used when nType is Filter
		// or PROMOTION.
		nType = intent.getIntExtra("type", 1);
		strTarget = intent.getStringExtra("target");
		strTargetNo = intent.getStringExtra("target_no");
		category = intent.getStringExtra("category");
		mStrNo = intent.getStringExtra("no");

		mStrName = intent.getStringExtra("name");
		mStrImg = intent.getStringExtra("Icon_Img");
		// 카테고리
		mStrCategory_lg_no = intent.getStringExtra("category_lg_no");
		mStrCategory_md_no = intent.getStringExtra("category_md_no");
		mStrCategory_sm_no = intent.getStringExtra("category_sm_no");

		// 리스트 초기화
		mListView = (ListView) this.findViewById(R.id.lv_TravelspotsItemActivity);
		mBtn_ShowMap = (LinearLayout) findViewById(R.id.btn_travelspot_map);// 맵
		mBtn_Sort = (LinearLayout) findViewById(R.id.bt_sort_btn);// 소트
		mBtn_Filter = (LinearLayout) findViewById(R.id.bt_filter_btn);// 필터
		tvTitle = (TextView) findViewById(R.id.tv_travelspot_title);
		tvNodata = (TextView) findViewById(R.id.tv_travelspot_nodata);
		// 더보기
		layoutFooter = (LinearLayout) getLayoutInflater().inflate(R.layout.loadmore, null);
		layoutFooter.setOnClickListener(addViewClickListener);
		tvLoadmore = (TextView) layoutFooter.findViewById(R.id.tv_search_more);

		// The footer is added before setAdapter, which older Android versions require; it stays
		// hidden until a reply shows more items remain, and the list stays invisible until the
		// first reply.
		mListView.addFooterView(layoutFooter);
		mListView.setVisibility(View.INVISIBLE);
		layoutFooter.setVisibility(View.GONE);

		mBtn_ShowMap.setOnClickListener(this);
		mBtn_Sort.setOnClickListener(this);
		mBtn_Filter.setOnClickListener(this);

		// The adapter holds the mItems reference, so later parsing writes straight into its data.
		adapter = new TravelSpotItemAdapter(this, mItems, RES_ID_ROW_LAYOUT);
		mListView.setAdapter(adapter);
		mListView.setOnItemClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * Maps the "no" extra to a spot type: 40421 gives hotel, 40407 golf, anything else poi; a null
	 * mStrNo makes equals throw.
	 */
	private void constructListView() {
		if (mStrNo.equals("40421")) {
			spotType = "hotel";
		} else if (mStrNo.equals("40407")) {
			spotType = "golf";
		} else {
			spotType = "poi";
		}
	}

	/**
	 * 현재 조건(필터, 정렬, 거리)으로 목록 URL을 만들어 데이터를 요청한다.
	 */
	private void getData() {
		// 프레퍼런스 선언
		pref = new MapPreference();

		map = new HashMap<String, String>();
		// Both preference maps are reloaded on every call, so values changed elsewhere are seen on
		// the next page or filter.
		map = MapPreference.getPreference(this, "essence");

		map_AppInfo = new HashMap<String, String>();
		map_AppInfo = pref.getPreference(this, "appinfo");

		// 현재 앱의 위도 값
		map_AppInfo.get("lat");

		String params_lang = "&lang=" + smartSingleton.getLanguage(this);

		StringBuffer url = new StringBuffer();
		// With base B, essence url U and language L the request starts as B + U + "&lang=L"; every
		// branch below only appends.
		url.append(smartSingleton.datalist_v2Url + map.get("url")+ params_lang);

		// A null mStrName throws here and is caught, leaving strFilter unchanged; either of the
		// two matched names resets it to empty.
		try {
			if (mStrName.equals("온천")) {
				strFilter = "";
			} else if (mStrName.equals("favorite")) {
				strFilter = "";
			}
		} catch (NullPointerException e) {
		}

		// 만약 필터로 온것이라면 파라메터값이 다를수 있음.
		if (nType == Filter) {
			url.append("&target=" + strTarget + "&target_no=" + strTargetNo);
		} else if (nType == PROMOTION) {
			try {
				url.append("&target=" + strTarget + "&target_no=" + strTargetNo	+ "&category=" + category);
			} catch (NullPointerException e) {
				url.append("&target=" + strTarget + "&target_no=" + strTargetNo);
			}
		} else {
			// Any nType other than Filter or PROMOTION lands here. Before a filter result the
			// category is the three intent numbers joined by colons, e.g. 1:2:3; afterwards it is
			// the FILTER string TravelSpotsFilter returned.
			if (isCategory) {
				url.append("&target=travel_spot&category=" + mStrCategory_lg_no
						+ ":" + mStrCategory_md_no + ":" + mStrCategory_sm_no);
			} else {
				url.append("&target=travel_spot&category=" + strFilter);
			}
		}
		// currentPage is 1 after a reset, or was advanced by the previous reply when loading more.
		url.append("&page=" + currentPage);
		// 이름 정렬에 의해서 온 것이라면 항상 위치 값은 현재 사용자 위치의 값이 들어간다.
		if (isNameSort) {
			url.append("&lat=" + smartSingleton.getLat(this));
			url.append("&lng=" + smartSingleton.getLng(this) + "&sort=name");
			// isKmCheck sends an empty distance; otherwise nDistance -1 sends no distance
			// parameter, 0 an empty value, and any other index goes through getKm, e.g. 3 gives
			// "&distance=3" and 1 gives "&distance=0.5".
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
			// The reply arrives in travelspotlistUrl; when offline, setDialog shows a message
			// whose button closes the screen.
			if (resultNetworkStatus) {
				RunAsyncTask ras = new RunAsyncTask(url.toString(),
						TravelSpotsItemList.this, mPd, false, null);
				ras.setOnResultListener(travelspotlistUrl);
				ras.execute();
			} else {
				setDialog(getString(R.string.s2218));
			}
		} else {
			url.append("&lat=" + smartSingleton.getLat(this));
			url.append("&lng=" + smartSingleton.getLng(this));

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
			if (resultNetworkStatus) {
				RunAsyncTask ras = new RunAsyncTask(url.toString(),
						TravelSpotsItemList.this, mPd, false, null);
				ras.setOnResultListener(travelspotlistUrl);
				ras.execute();
			} else {
				setDialog(getString(R.string.s2218));
			}
		}

	}// end getData()

	// ///////////more버턴 이벤트//////////
	private View.OnClickListener addViewClickListener = new View.OnClickListener() {
		// currentPage was advanced by the last reply, so this requests the next page, and with
		// isFilterCheck false the reply is appended; the footer stays hidden until that reply
		// decides whether to show it again.
		public void onClick(View v) {
			isFilterCheck = false;
			layoutFooter.setVisibility(View.GONE);
			getData();
		}
	};

	SetResult travelspotlistUrl = new SetResult() {

		public void onResultListner(String result) {

			try {
				mListView.setVisibility(View.VISIBLE);
				// 만일 필터를 적용하였다면 아답터데이터 초기화
				if (isFilterCheck) {
					if (mItems != null) {
						mItems.clear();
					}
					if (mArrItemable != null) {
						mArrItemable.clear();
					}

				}

				JSONObject json = new JSONObject(result);

				JSONObject jsonmeta = json.optJSONObject("meta");
				// A reply without meta leaves jsonmeta null, so this call throws and the catch
				// turns it into the no-data view.
				strPage = jsonmeta.optString("page");
				totalPage = jsonmeta.optInt("total");

				new FavoriteUtil();

				// A missing or empty list adds nothing, but the title, counts and footer below are
				// still updated.
				JSONArray arrItems = json.optJSONArray("list");// 전체리스트

				if (null != arrItems && arrItems.length() > 0) {
					for (int i = 0; i < arrItems.length(); i++) {
						// 객체 구성
						JSONObject objItem = arrItems.optJSONObject(i);
						// Missing fields read as empty strings (optString without a default also
						// returns an empty string), so each TravelItem gets non-null text.
						String data_name = objItem.optString("data_name", ""); // 데이터 구분자
						String data_no = objItem.optString("data_no", ""); // 데이터 구분자번호
						String name = objItem.optString("name", ""); // 이름
						String name_lang = objItem.optString("name_lang", ""); // 이름다국어
						String img = objItem.optString("img", ""); // 메인이미지
						String phone = objItem.optString("phone", ""); // 전화번호
						String city = objItem.optString("city", ""); // 시도분류
						String city_lg_no = objItem.optString("city_lg_no", ""); // 시도분류
						String city_md_no = objItem.optString("city_md_no", "");
						String city_sm_no = objItem.optString("city_sm_no", "");
						String city_de_no = objItem.optString("city_de_no", "");
						String category = objItem.optString("category", ""); // 분류
						String category_lg_no = objItem.optString(
								"category_lg_no", "");
						String category_md_no = objItem.optString(
								"category_md_no", "");
						String category_sm_no = objItem.optString(
								"category_sm_no", "");
						String distance = objItem.optString("distance", ""); // 거리값
						String url_market = objItem.optString("url_market", ""); // 안드로이드 마켓 링크 값
						String url_appstore = objItem.optString("url_appstore",""); // 애플 앱스토어 링크 값
						String lat = objItem.optString("lat", "");// 위도
						String lng = objItem.optString("lng", "");// 경도
						String zoom = objItem.optString("zoom", "");// 줌
						String map_icon = objItem.optString("map_icon", "");// 맵용 아이콘
						String spot_icon = objItem.optString("spot_icon", "");// 스팟용아이콘
						String reservation_code = objItem
								.optString("reservation_system_code");// 온천의 예약정보
						String reservation_yn = objItem.optString(
								"reservation_yn", "");
						String ryokan_type = objItem.optString("ryokan_type","");
						String checkin = objItem.optString("checkin");
						String checkout = objItem.optString("checkout", "");// 온천의 예약정보
						String fee = objItem.optString("fee", "");
						String room_total = objItem.optString("room_total","");
						String max_capacity = objItem.optString("max_capacity","");
						String icons = objItem.optString("icons", "");// 아이콘 종류

						String reservation_people_count = objItem
								.optString("reservation_people_count");

						// 프로모션
						JSONArray jsonPromotion = objItem
								.optJSONArray("promotion");
						// Fresh lists per entry keep one spot's promotions out of the next;
						// mBenefitArr is replaced again for each promotion so benefits stay with
						// their own PromotionItem.
						mPromotionArr = new ArrayList<PromotionItem>();
						mBenefitArr = new ArrayList<BenefitItem>();

						// An entry or promotion without its array adds none. If a benefit lacks
						// "value" or "type", parsing throws and the catch below shows the no-data
						// view.
						if (jsonPromotion != null && jsonPromotion.length() > 0) {
							for (int j = 0; j < jsonPromotion.length(); j++) {
								mBenefitArr = new ArrayList<BenefitItem>();
								JSONObject jsonArr = jsonPromotion
										.getJSONObject(j);
								String promotionIcon = jsonArr
										.optString("icon");

								JSONArray jsonbenefit = jsonArr
										.optJSONArray("benefit");
								for (int k = 0; jsonbenefit != null && k < jsonbenefit.length(); k++) {
									JSONObject benefit = jsonbenefit
											.getJSONObject(k);

									String value = benefit.getString("value");
									String type = benefit.getString("type");

									BenefitItem benefitItem = new BenefitItem(
											value, type);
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

						// The first two arguments are the fixed text "totalPage" and the reply's
						// page value, the same for every item of one reply.
						Itemable item = new TravelItem("totalPage", strPage,
								data_name,// 이건 리스트한테서 얻어온 데이터 name
								data_no,// 이건 리스트한테서 얻어온 데이터 no
								name,// 이건 리스트한테서 얻어온
								// 데이터 이름 결국 name과 같음.
								name_lang,
								img, // 이건 이미지 링크 주소
								phone, // 전화번호
								city,// [도쿄,우구이스다니]
								city_lg_no, city_md_no, city_sm_no, city_de_no,
								category, category_lg_no, category_md_no,
								category_sm_no, distance, url_market,
								url_appstore,
								lat,// 위도
								lng, zoom, map_icon, spot_icon,
								reservation_code,
								reservation_yn, // 예약가능유무
								ryokan_type,
								checkin,
								checkout,
								fee,
								room_total,
								max_capacity,
								icons,
								reservation_people_count,
								"",
								mPromotionArr);

						mItems.add(item);
						mArrItemable.add(item);// 맵공유용 어레이

					}// for(int i=0; i<arrItems.length(); i++)
				}// if(null != arrItems && 0 < arrItems.length())

				// Counts show loaded items over meta.total, e.g. 20 loaded of 45 gives "(20/45)"
				// on both the load-more text and the title; promotion mode uses a fixed title
				// string instead of mStrName.
				tvLoadmore.setText(getText(R.string.s2766) + " ("
						+ mItems.size() + "/" + totalPage + ")");
				if (nType == PROMOTION) {
					tvTitle.setText(getString(R.string.s3017) + " ("
							+ mItems.size() + "/" + totalPage + ")");
				} else {
					tvTitle.setText(mStrName + " (" + mItems.size() + "/"
							+ totalPage + ")");
				}

				// mItems is never null at this point, so only its size decides between the list
				// and the no-data text.
				if (mItems == null || 0 == mItems.size()) {
					tvNodata.setVisibility(View.VISIBLE);
					mListView.setVisibility(View.GONE);
				} else {
					tvNodata.setVisibility(View.GONE);
					mListView.setVisibility(View.VISIBLE);
				}

				// The map button reads this list back from SmartSingleton.
				smartSingleton.setTravelList(mArrItemable);

				// Both branches build a fresh adapter over mItems and set it, so a load-more reply
				// also replaces the adapter.
				if (isFilterCheck) {
					adapter = new TravelSpotItemAdapter(
							TravelSpotsItemList.this, mItems,
							RES_ID_ROW_LAYOUT);
					mListView.setAdapter(adapter);
					adapter.notifyDataSetChanged();
				} else {
					adapter = new TravelSpotItemAdapter(
							TravelSpotsItemList.this, mItems,
							RES_ID_ROW_LAYOUT);
					mListView.setAdapter(adapter);
					adapter.notifyDataSetChanged();
				}

				int ncurrentPage = mItems.size();
				// 남은 항목이 있을 때만 더보기 버턴을 보여준다.
				if (NullCheckHelper.nullCheck(String.valueOf(totalPage))) {
					mListView.removeFooterView(layoutFooter);
				} else if (totalPage > ncurrentPage) {
					currentPage++;
					layoutFooter.setVisibility(View.VISIBLE);
				} else {
					mListView.removeFooterView(layoutFooter);
				}

			} catch (Exception e) {
				// Any parse or runtime failure, including a benefit without value or type, hides
				// the list and shows the no-data text; items added before the failure stay in
				// mItems.
				e.printStackTrace();
				tvNodata.setVisibility(View.VISIBLE);
				mListView.setVisibility(View.GONE);
			}

		}
	};

	// 단순 다이얼로그.. 네트워크가 없을때
	public void setDialog(String nMsg) {

		// Confirming finishes the activity, since the list cannot load without a network.
		DialogInterface.OnClickListener positiveButtonListener = new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				finish();
				dialog.cancel();
			}
		}; // positiveButtonListener

		String message = nMsg;
		int nIcon = android.R.drawable.ic_dialog_alert;
		CWidgetUtil.showDialogMessage(TravelSpotsItemList.this, nIcon, null,
				message, false, getString(R.string.s2861),
				positiveButtonListener, null, null);

	}

	@Override
	public void onClick(View v) {
		Intent intent = null;

		switch (v.getId()) {
		// ===== 상단 버턴
		// (필터, 소트, 맵)

		// 리스트 소트
		case R.id.bt_sort_btn:
			// onCreateDialog is called directly rather than through showDialog, so each tap builds
			// and shows a new sort dialog.
			onCreateDialog(SORT_DIALOG);
			break;
		// 필터버턴
		case R.id.bt_filter_btn:
			intent = new Intent(this, TravelSpotsFilter.class);
			// In promotion mode the filter screen gets category_lg_no 4 and answers under
			// CATEGORY; otherwise it receives the current no, name, category numbers, distance
			// index and flags to show the present choices, and answers under Filter.
			if (nType == PROMOTION) {
				intent.putExtra("category_lg_no", String.valueOf(4));
				startActivityForResult(intent, CATEGORY);
			} else {
				intent.putExtra("no", mStrNo);
				intent.putExtra("name", mStrName);
				intent.putExtra("category_lg_no", mStrCategory_lg_no);
				intent.putExtra("category_md_no", mStrCategory_md_no);

				intent.putExtra("dist", nDistance);

				intent.putExtra("isCheck", isKmCheck);
				intent.putExtra("isCategory", isCategory);
				startActivityForResult(intent, Filter);
				break;
			}
			break;
		// 지도 버턴
		case R.id.btn_travelspot_map:
			// Url number 812 opens the map with its default list instead of the loaded items.
			if (smartSingleton.getUrlNo().equals("812")) {
				Intent nintent = new Intent(this, GoogleMap.class);
				nintent.putExtra("isDefaultList", true);
				startActivity(nintent);
			} else {

				if (smartSingleton.getTravelList() != null) {

					// More than 200 loaded items shows a message instead of the map; an empty list
					// shows a toast; otherwise the map opens in many-item mode with the travel
					// list flag, reading the list stored in SmartSingleton.
					if (smartSingleton.getTravelList().size() > 200) {
						AlertDialog.Builder builder = new AlertDialog.Builder(	this);
						builder.setMessage(
								getString(R.string.s2552))
								.setPositiveButton(getString(R.string.s998),
										new DialogInterface.OnClickListener() {
											public void onClick(DialogInterface dialog,	int which) {
												dialog.dismiss();
											}
										});

						builder.show();
					} else { // 맵 보기

						if (smartSingleton.getTravelList().isEmpty()) {// 리스트없는경우
							CToast.show(this, getString(R.string.s390));
						} else {															// 맵 보기
							MapIntent mapIntent = new MapIntent();
							mapIntent.setMode(MapMode.manyItem);
							mapIntent.setTravelList(true);
							mapIntent.setnCaller(SmartSingleton.INDEX_CALLER_SALESTORE);

							startActivity(mapIntent.MapIntent(this));
						}
					}

				} // end if getTravelList!=null

			}
			break;
		// 지도
		default:
			break;
		}

	}

	public void onBackPressed() {
		// Ends the activity directly instead of the default back handling.
		finish();
	}

	/**
	 * 
	 * 인덱스 서버로 부터 받은 정보를 토대로 서브 웹페이지로 이동시키는 클래스.. 파라메터 ,position,view,parent
	 */
	@Override
	public void onItemClick(final AdapterView<?> parent, final View view,
			int position, final long id) {
		Intent intent = null;
		String params_lang;
		// position indexes mItems directly, which holds while the list has no header views; url
		// number 812 opens the native detail view with data_name and data_no, other values open a
		// web view on the detail URL.
		if (smartSingleton.getUrlNo().equals("812")) {

			intent = new Intent(this, PoiDetailView.class);
			intent.putExtra("data_name",
					((TravelItem) mItems.get(position)).getData_name());
			intent.putExtra("data_no",
					((TravelItem) mItems.get(position)).getData_no());
			startActivity(intent);

		} else {
			intent = new Intent(this, SmartWebview.class);
			params_lang = "&lang=" + smartSingleton.getLanguage(this);
			// With detailUrl D, essence url U, language L, data_name N, data_no 7, lat 35.1 and
			// lng 139.2 the URL is D + U + "&lang=L&data_name=N&data_no=7&lat=35.1&lng=139.2".
			URL = new StringBuffer();
			URL.append(smartSingleton.detailUrl);
			URL.append(map.get("url")
					+ params_lang
					+ "&data_name="
					+ ((TravelItem) mItems.get(position)).getData_name()
					+ "&data_no="
					+ ((TravelItem) mItems.get(position)).getData_no()
					+ "&lat="
					+ ((TravelItem) mItems.get(position)).getLat()
					+ "&lng="
					+ ((TravelItem) mItems.get(position)).getLng());

			intent.putExtra("url", URL.toString());
			intent.putExtra("weather", "2");
			startActivity(intent);
		}
	}

	/////////////////////////////////////////////////////////////////////////////////////////////////////////////
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// A result without an intent is ignored, including a cancel that returns no data.
		if (null != intent) {
			switch (requestCode) {
			case Filter:
				switch (resultCode) {
				case RESULT_OK:
					// The footer is removed once the last item is loaded, so a new query
					// re-creates and re-adds it before fetching.
					if (mListView.getFooterViewsCount() == 0) {
						// footerView
						layoutFooter = (LinearLayout) getLayoutInflater()
								.inflate(R.layout.loadmore, null);
						layoutFooter.setOnClickListener(addViewClickListener);
						tvLoadmore = (TextView) layoutFooter
								.findViewById(R.id.tv_search_more);
						tvNodata.setVisibility(View.GONE);
						mListView.addFooterView(layoutFooter);
						layoutFooter.setVisibility(View.GONE);
					}

					// A new query starts from page 1, and isFilterCheck below makes the reply
					// replace the list.
					currentPage = 1;
					strFilter = intent.getStringExtra("FILTER");
					// A missing DIST leaves -1, which becomes index 7 with isKmCheck true: the
					// request sends an empty distance, while the next filter screen receives 7 as
					// the current distance.
					nDistance = intent.getIntExtra("DIST", -1);
					if (nDistance != -1) {
						isKmCheck = false;
					}else{
						if (nDistance == -1) {
						nDistance = 7;
						isKmCheck = true;
					}}
					isFilterCheck = true;
					// isCategory false makes getData send strFilter instead of the intent's
					// category numbers from now on.
					isCategory = false;
					getData();

					break;
				case RESULT_CANCELED:
					break;
				default:
					break;
				}
				break;
			// 카테고리 필터
			case CATEGORY:
				switch (resultCode) {
				case RESULT_OK:
					if (mListView.getFooterViewsCount() == 0) {
						// footerView
						layoutFooter = (LinearLayout) getLayoutInflater()
								.inflate(R.layout.loadmore, null);
						layoutFooter.setOnClickListener(addViewClickListener);
						tvLoadmore = (TextView) layoutFooter
								.findViewById(R.id.tv_search_more);
						tvNodata.setVisibility(View.GONE);
						mListView.addFooterView(layoutFooter);
						layoutFooter.setVisibility(View.GONE);
					}

					currentPage = 1;
					// A category result switches the screen into promotion mode for all later
					// requests, with target promotion_spot, the singleton's targetNo and the
					// returned category.
					nType = PROMOTION;
					strTarget = "promotion_spot";
					strTargetNo = smartSingleton.targetNo;
					category = intent.getStringExtra("category");
					nDistance = intent.getIntExtra("DIST", -1);
					if (nDistance != -1) {
						isKmCheck = false;
					}else{
						if (nDistance == -1) {
						nDistance = 7;
						isKmCheck = true;
					}}
					isFilterCheck = true;
					isCategory = false;
					getData();
					break;
				case RESULT_CANCELED:
					break;
				default:
					break;
				}
				break;
			default:
				break;
			}
		}

	}

	/******************************************************
	 * Util Area
	 ******************************************************/

	private String getKm(int position) {
		// Converts a distance index from the filter screen to kilometres as text: 1 gives 0.5, 2
		// gives 1, 3 gives 3, 7 gives 30, up to 9 giving 100; -1, 0 and any other value give "0".
		String s = "0";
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
		}
		return s;
	}

	
/////////////////////////////////////////////////////////////
	// ///////////다이얼로그 영역////////////////
	@Override
	protected Dialog onCreateDialog(int id) {
		switch (id) {
		case SORT_DIALOG:
			// Opening the dialog re-adds the footer if it was removed and resets currentPage to 1
			// before the user chooses, so the confirmed sort starts from the first page.
			if (mListView.getFooterViewsCount() == 0) {
				// footerView
				layoutFooter = (LinearLayout) getLayoutInflater().inflate(R.layout.loadmore, null);
				layoutFooter.setOnClickListener(addViewClickListener);
				tvLoadmore = (TextView) layoutFooter.findViewById(R.id.tv_search_more);
				tvNodata.setVisibility(View.GONE);
				mListView.addFooterView(layoutFooter);
				layoutFooter.setVisibility(View.GONE);
			}
			currentPage = 1;
			final Dialog sortDialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar);
			sortDialog.setContentView(R.layout.customsort_dialog);

			final RadioGroup rgSort = (RadioGroup) sortDialog.findViewById(R.id.rg_sort);
			final RadioButton rbName = (RadioButton) sortDialog.findViewById(R.id.rb_sort_byname);// 이름순
			final RadioButton rbDist = (RadioButton) sortDialog.findViewById(R.id.rb_sort_bydist);// 거리순

			// Preselects the radio button that matches the last confirmed sort order.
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
				public void onClick(View v) {
					// Either choice clears and reloads the list from page 1; name order adds
					// sort=name to the request, distance order leaves it out.
					switch (rgSort.getCheckedRadioButtonId()) {
					case R.id.rb_sort_byname:
						// 이름순 정렬
						checkId = 0;
						isNameSort = true;
						isFilterCheck = true;

						getData();
						sortDialog.dismiss();
						break;
					case R.id.rb_sort_bydist:
						// 거리순 정렬
						checkId = 1;
						isNameSort = false;
						isFilterCheck = true;
						getData();
						sortDialog.dismiss();
						break;
					}
				}
			});
			// Cancel only dismisses; currentPage keeps the 1 set when the dialog opened.
			Button cancelBtn = (Button) sortDialog.findViewById(R.id.btn_sort_cancel);
			cancelBtn.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					sortDialog.dismiss();
				}
			});
			sortDialog.show();
		}
		// The dialog is shown above and not returned, so the framework receives whatever the
		// superclass returns for this id.
		return super.onCreateDialog(id);
	}
}
