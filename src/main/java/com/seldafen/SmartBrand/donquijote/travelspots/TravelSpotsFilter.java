/*
 * Lets the user pick category filters and a search distance, then returns them to the calling
 * screen as result extras. initView reads the caller's extras, picks which category list to load
 * by the large category number, and fills the distance list and marks its starting row; onResume
 * then shows the main page of a two-page ViewFlipper. Checkbox handlers update the items and also
 * store them as the SmartSingleton filter list, so choices carry over when the screen opens again.
 * The distance page saves its chosen row under the "KM"/"POSITION" preference, and confirming the
 * main page puts FILTER (or the promotion extras) and DIST on the result, sets RESULT_OK and
 * finishes.
 */
package com.seldafen.SmartBrand.donquijote.travelspots;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ViewFlipper;

import com.seldafen.SmartBrand.donquijote.R;
import com.seldafen.SmartBrand.donquijote.common.Itemable;
import com.seldafen.SmartBrand.donquijote.common.LoadingActivity;
import com.seldafen.SmartBrand.donquijote.map.adapter.item.PoiCategoryItem;
import com.seldafen.SmartBrand.donquijote.map.util.DetaObject;
import com.seldafen.SmartBrand.donquijote.result.ResultPoiCategoryROW;
import com.seldafen.SmartBrand.donquijote.salestore.CateAdapter;
import com.seldafen.SmartBrand.donquijote.salestore.SalesFilterItem;
import com.seldafen.SmartBrand.donquijote.travelspots.adapter.TravelSpotFilterAdapter;
import com.seldafen.SmartBrand.donquijote.travelspots.adapter.TravelSpotKmAdapter;
import com.seldafen.SmartBrand.donquijote.travelspots.item.KmDistanceItem;
import com.seldafen.SmartBrand.donquijote.util.SmartSingleton;
import com.seldafen.SmartBrand.donquijote.util.sharedPreferences.CSharedPreferencesHelper;

import java.util.ArrayList;

/***
 * Promotion Filter
 * Filter Main / Filer Distance
 * Filter Main distance
 * 
 */
public class TravelSpotsFilter extends LoadingActivity implements View.OnClickListener, AdapterView.OnItemClickListener{

	private static final String ClassName = TravelSpotsFilter.class.getSimpleName();

	private ViewFlipper mFlipper; // Flipper Filter Main / Distance
	/**
	 * Child indexes passed to changeView; onBackPressed compares the displayed child with the main
	 * index to choose between closing and going back a page.
	 */
	private static final int FLIPPER_INDEX_FLITERMAIN = 0; // Flipper Filter Main
	private static final int FLIPPER_INDEX_DISTANCELIST = 1; // Flipper Filter Distance

	private TravelSpotFilterAdapter mAdapter;
	private TravelSpotKmAdapter mKmAdapter; // Filter Distance Adapter
	/**
	 * Main page items; replaced by the SmartSingleton filter list when one exists, and read by
	 * showCategory on confirm.
	 */
	private ArrayList<Itemable> mItems; // Filter Main
	private ArrayList<Itemable> mKmItems; // Filter KM

	private ArrayList<ResultPoiCategoryROW> mArrResultHotelFilter; // Filter Hotel Object
	private ArrayList<ResultPoiCategoryROW> mArrResultGolfFilter; // Fileter Golf Object
	private ArrayList<ResultPoiCategoryROW> mArrResultPoiFilter; // Filter POI Object

	private ArrayList<PoiCategoryItem> mArrHotelFilter;
	private ArrayList<PoiCategoryItem> mArrGolfFilter;
	private ArrayList<PoiCategoryItem> mArrPoiFilter;
        private ArrayList<String> arr= new ArrayList<String>();
	private Button mBtn_Km; // Filter Main Bottom Distance Button

	private ListView mListView; // Filter Main Listview
	private ListView mKmListView; // Filter Distance Listview

	/**
	 * Copy of the saved distance row, read again when the main page is confirmed; -1 when no row
	 * has been saved.
	 */
	private int nPosition; // Distance Listview Position

	private String mStrDataName; // Name
	private String parentNo;

	private String mStrCategoryLgno; // Category Lg No
	private String mStrCategoryMdno; // Category Md No

	private String mStrDistance; // Distance Text
	/**
	 * True means the default row 7 is in effect and confirming sends DIST 7; it turns false once a
	 * row is saved or restored from the preference.
	 */
	private boolean isBtnCheck; // Distance 7 Position check

	private SmartSingleton smartSingleton;
	/**
	 * Listed after one leading label row taken from string s1553, so the distance list has 10 rows
	 * and row i shows mKmResource[i - 1]; the default row 7 therefore shows "30km".
	 */
	private String[] mKmResource = {
			"500m",
			"1km",
			"3km",
			"5km",
			"10km",
			"20km",
			"30km",
			"50km",
			"100km"
	};
	/**
	 * Row index from the "dist" extra, -1 when it is absent; it is the starting row when isCheck
	 * is false, and it is also handed to TravelSpotKmAdapter.
	 */
	private int nDist;
	/**
	 * While true, confirming sends the whole large:middle category; checking a box sets it false,
	 * so the checked items are sent instead.
	 */
	private boolean isCategory;
	/**
	 * Promotion category items used when the large category is "4"; getCategory, isNone and the
	 * cb_cate handler cast each entry to SalesFilterItem.
	 */
	private ArrayList<Itemable> list;
	/**
	 * Distance row picked on the distance page: set to the saved row or 7 when the page opens,
	 * changed by row taps, and saved when the page is confirmed.
	 */
	private int value;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// initView must run after setContentView because every view it looks up lives in this
		// layout.
		setContentView(R.layout.travelspotsfilter_activity);

		initView();
	}

	/**
	 * @Mehtod name : initView Variable Defined, Find the ID, from the
	 *              previous screen data acquisition markers Category Lgno
	 *              categories are required for differentiation by markers here.
	 */
	private void initView() {

		
		// Fetched first because the list setters read the language and the shared filter list from
		// it.
		smartSingleton = SmartSingleton.getInstance();
		ImageView mLogo = (ImageView)findViewById(R.id.iv_top_logo);
		mLogo.setVisibility(View.GONE);
		
        Button done = (Button)findViewById(R.id.bt_filter_done);
        done.setOnClickListener(this);
        Button cancel = (Button)findViewById(R.id.bt_filter_cancel);
        cancel.setOnClickListener(this);
        
    	Button done_km = (Button)findViewById(R.id.bt_filter_done_km);
        done_km.setOnClickListener(this);
    	Button cancel_km = (Button)findViewById(R.id.bt_filter_cancel_km);
        cancel_km.setOnClickListener(this);
        
		mFlipper = (ViewFlipper) findViewById(R.id.travelspotsfilter_viewFlipper);

		mBtn_Km = (Button) findViewById(R.id.travelspotsfilter_distance_select);
		mBtn_Km.setOnClickListener(this);

		mKmItems = new ArrayList<Itemable>();
		parentNo = getIntent().getStringExtra("no");
		mStrDataName = getIntent().getStringExtra("name");

		// A missing category_lg_no leaves null here, so the first equals below throws and control
		// goes to the catch block.
		mStrCategoryLgno = getIntent().getStringExtra("category_lg_no");
		mStrCategoryMdno = getIntent().getStringExtra("category_md_no");
		nDist = getIntent().getIntExtra("dist", -1);
		
		// Both flags default to true when the caller does not pass them.
		isBtnCheck = getIntent().getBooleanExtra("isCheck", true);
		isCategory = getIntent().getBooleanExtra("isCategory", true);

		mItems = new ArrayList<Itemable>();

		try {

			// Large category "4" builds the promotion category list instead of a POI-based list.
			if (mStrCategoryLgno.equals(String.valueOf(4))) {

				setListView();

			} else if (mStrCategoryLgno.equals("9624")) { // Hotel
				setHotelFilterValue();
			} else if (mStrCategoryLgno.equals("9639")) { // Golf
				setGolfFilterValue();
			} else if (!mStrDataName.equals("온천")
					&& !mStrDataName.equals("favorite")
					&& !mStrCategoryMdno.equals("4849")
					&& !mStrCategoryMdno.equals("40520")) {
				// Spa, favorites and these middle categories get no POI filter list
				setPoiFilterValue();
			}

			// The distance list starts with a label row followed by the nine distances, giving row
			// indexes 0 to 9.
			KmDistanceItem kmdistanceItem = new KmDistanceItem();
			kmdistanceItem.setDistance(getResources().getText(R.string.s1553)
					.toString());
			mKmItems.add(kmdistanceItem);

			for (int i = 0; i < mKmResource.length; i++) {
				kmdistanceItem = new KmDistanceItem();
				kmdistanceItem.setDistance(mKmResource[i]);
				mKmItems.add(kmdistanceItem);
			}

			nPosition = CSharedPreferencesHelper.getValue(this, "KM",
					"POSITION", -1);

			// With isCheck true, the default, row 7 ("30km") is preselected and shown on the
			// button; otherwise the caller's dist index is used, and with dist -1 no row is
			// checked here.
			if (isBtnCheck) {
				mStrDistance = ((KmDistanceItem) mKmItems.get(7)).getDistance();
				mBtn_Km.setText(mStrDistance);

				for (int i = 0; i < mKmItems.size(); i++) {

					if (i == 7) {
						KmDistanceItem item = (KmDistanceItem) mKmItems.get(i);
						item.setCheck(true);
					} else {
						KmDistanceItem item = (KmDistanceItem) mKmItems.get(i);
						item.setCheck(false);
					}
				}
			} else {

				if(nDist != -1) {
					
					mStrDistance = ((KmDistanceItem) mKmItems.get(nDist)).getDistance();
					mBtn_Km.setText(mStrDistance);

					for (int i = 0; i < mKmItems.size(); i++) {
						
						if(i == nDist) {
							KmDistanceItem item = (KmDistanceItem) mKmItems.get(i);
							item.setCheck(true);
						} else {
							KmDistanceItem item = (KmDistanceItem) mKmItems.get(i);
							item.setCheck(false);
						}
					}
				}
				 
			}

		} catch (Exception e) {
			// Builds the distance rows the same way as the try block, so the distance page still
			// has rows when category setup throws before reaching them.
			e.printStackTrace();
			
			KmDistanceItem kmdistanceItem = new KmDistanceItem();
			kmdistanceItem.setDistance(getResources().getText(R.string.s1553)
					.toString());
			mKmItems.add(kmdistanceItem);

			for (int i = 0; i < mKmResource.length; i++) {
				kmdistanceItem = new KmDistanceItem();
				kmdistanceItem.setDistance(mKmResource[i]);
				mKmItems.add(kmdistanceItem);
			}

			nPosition = CSharedPreferencesHelper.getValue(this, "KM",
					"POSITION", -1);

			if (isBtnCheck) {
				mStrDistance = ((KmDistanceItem) mKmItems.get(7)).getDistance();
				mBtn_Km.setText(mStrDistance);

				for (int i = 0; i < mKmItems.size(); i++) {

					if (i == 7) {
						KmDistanceItem item = (KmDistanceItem) mKmItems.get(i);
						item.setCheck(true);
					} else {
						KmDistanceItem item = (KmDistanceItem) mKmItems.get(i);
						item.setCheck(false);
					}
				}
			} else {

				if(nDist != -1) {
					
					mStrDistance = ((KmDistanceItem) mKmItems.get(nDist)).getDistance();
					mBtn_Km.setText(mStrDistance);

					for (int i = 0; i < mKmItems.size(); i++) {
						
						if(i == nDist) {
							KmDistanceItem item = (KmDistanceItem) mKmItems.get(i);
							item.setCheck(true);
						} else {
							KmDistanceItem item = (KmDistanceItem) mKmItems.get(i);
							item.setCheck(false);
						}
					}
				}
				 
			}
		}

		// Row taps go to onItemClick, which saves the tapped row and returns to the main page.
		mKmListView = (ListView) findViewById(R.id.travelspotsfilter_listviews);
		mKmAdapter = new TravelSpotKmAdapter(this, mKmItems,
				R.layout.travelspots_kmfilter, nDist);
		mKmListView.setAdapter(mKmAdapter);

		mKmListView.setOnItemClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Each resume shows the main page, so a distance page left open is not shown again after a
		// resume.
		changeView(FLIPPER_INDEX_FLITERMAIN);
	}
	

	/**
	 * @Mehtod name : setHotelFilterValue Filter Hotel DataObject Call
	 */
	public void setHotelFilterValue() {

		mArrResultHotelFilter = new ArrayList<ResultPoiCategoryROW>();
		mArrHotelFilter = new ArrayList<PoiCategoryItem>();
		// The file name is "hotel_" plus the current language plus ".txt"; if getLanguage returns
		// "en", for example, hotel_en.txt is read.
		mArrResultHotelFilter = DetaObject.getFileObject(this, "hotel_"
				+ smartSingleton.getLanguage(this) + ".txt");

		mItems = getHotelFilter(mArrResultHotelFilter);
		mListView = (ListView) findViewById(R.id.lv_filter);
		
		try {
			// A list already held by SmartSingleton replaces the one just built, so earlier checks
			// survive reopening this screen; otherwise the new list is stored there. Any exception
			// is swallowed and the built list is kept.
			if (smartSingleton.getFilterList() != null) {
				mItems = smartSingleton.getFilterList();
			} else {
				smartSingleton.setFilterList(mItems);
			}

		} catch (Exception e) {

		}

		mAdapter = new TravelSpotFilterAdapter(this, mItems,
				R.layout.travelspots_filter);
		mListView.setAdapter(mAdapter);
	}

	/**
	 * @Mehtod name : getHotelFilter
	 * @param mArrHotelFilter hotel category rows
	 * @return unchecked filter items for all rows
	 */
	public ArrayList<Itemable> getHotelFilter(
			ArrayList<ResultPoiCategoryROW> mArrHotelFilter) {

		ArrayList<Itemable> arrhotelFilter = new ArrayList<Itemable>();

		// Rows map one to one in file order, so item positions match the rows read from the file.
		for (int i = 0; i < mArrHotelFilter.size(); i++) {
			PoiCategoryItem hotelFilter = new PoiCategoryItem();
			hotelFilter.setLevel(mArrHotelFilter.get(i).getLevel());
			hotelFilter.setNo(mArrHotelFilter.get(i).getNo());
			hotelFilter.setParent_no(mArrHotelFilter.get(i).getParent_no());
			hotelFilter.setName(mArrHotelFilter.get(i).getName());
			hotelFilter.setCheck(false);
			arrhotelFilter.add(hotelFilter);
		}
		return arrhotelFilter;
	}

	/**
	 * @Mehtod name : setGolfFilterValue Filter Golf DataObject Call
	 */
	public void setGolfFilterValue() {

		mArrResultGolfFilter = new ArrayList<ResultPoiCategoryROW>();
		mArrGolfFilter = new ArrayList<PoiCategoryItem>();

		mArrResultGolfFilter = DetaObject.getFileObject(this, "golf_"
				+ smartSingleton.getLanguage(this) + ".txt"); // Golf Filter Data
		mItems = getGolfFilter(mArrResultGolfFilter);
		mListView = (ListView) findViewById(R.id.lv_filter);
		
		try {
			// As in setHotelFilterValue, an existing SmartSingleton list wins over the golf items
			// built above.
			if (smartSingleton.getFilterList() != null) {
				mItems = smartSingleton.getFilterList();
			} else {
				smartSingleton.setFilterList(mItems);
			}

		} catch (Exception e) {

		}

		mAdapter = new TravelSpotFilterAdapter(this, mItems,
				R.layout.travelspots_filter);
		mListView.setAdapter(mAdapter);
	}

	/**
	 * @Mehtod name : getGolfFilter
	 * @param mArrGolfFilter golf category rows
	 * @return unchecked filter items for all rows
	 */
	public ArrayList<Itemable> getGolfFilter(
			ArrayList<ResultPoiCategoryROW> mArrGolfFilter) {

		ArrayList<Itemable> arrGolflFilter = new ArrayList<Itemable>();
		for (int i = 0; i < mArrGolfFilter.size(); i++) {

			PoiCategoryItem golfFilter = new PoiCategoryItem();
			golfFilter.setLevel(mArrGolfFilter.get(i).getLevel());
			golfFilter.setNo(mArrGolfFilter.get(i).getNo());
			golfFilter.setParent_no(mArrGolfFilter.get(i).getParent_no());
			golfFilter.setName(mArrGolfFilter.get(i).getName());
			golfFilter.setCheck(false);
			arrGolflFilter.add(golfFilter);
		}

		return arrGolflFilter;
	}

	/**
	 * @Mehtod name : setPoiFilterValue Filter Poi DataObject Call
	 */
	public void setPoiFilterValue() {

		mArrResultPoiFilter = new ArrayList<ResultPoiCategoryROW>();
		mArrPoiFilter = new ArrayList<PoiCategoryItem>();

		mArrResultPoiFilter = DetaObject.getFileObject(this, "poi_"
				+ smartSingleton.getLanguage(this) + ".txt");

		mItems = getPoiFilter(mArrResultPoiFilter);

		mListView = (ListView) findViewById(R.id.lv_filter);
		try {
			// As for hotel and golf, an existing SmartSingleton list wins over the POI items built
			// above.
			if (smartSingleton.getFilterList() != null) {
				mItems = smartSingleton.getFilterList();
			} else {
				smartSingleton.setFilterList(mItems);
			}

		} catch (Exception e) {

		}
		mAdapter = new TravelSpotFilterAdapter(this, mItems,
				R.layout.travelspots_filter);
		mListView.setAdapter(mAdapter);
	}

	/**
	 * @Mehtod name : getPoiFilter
	 * @param mArrPoiFilter POI category rows
	 * @return unchecked filter items whose parent is the current large category
	 */
	public ArrayList<Itemable> getPoiFilter(
			ArrayList<ResultPoiCategoryROW> mArrPoiFilter) {

		ArrayList<Itemable> arrPoiFilter = new ArrayList<Itemable>();
		for (int i = 0; i < mArrPoiFilter.size(); i++) {
			PoiCategoryItem poiFilter = new PoiCategoryItem();
			// With category_lg_no "12", for example, only rows whose parent_no is "12" become
			// items; if no row matches, the list is empty. An item is created for every row but
			// added only on a match.
			if (mStrCategoryLgno.equals(mArrPoiFilter.get(i).getParent_no())) {
				poiFilter.setLevel(mArrPoiFilter.get(i).getLevel());
				poiFilter.setNo(mArrPoiFilter.get(i).getNo());
				poiFilter.setParent_no(mArrPoiFilter.get(i).getParent_no());
				poiFilter.setName(mArrPoiFilter.get(i).getName());
				poiFilter.setCheck(false);
				arrPoiFilter.add(poiFilter);
			}
		}
		return arrPoiFilter;
	}

	public void changeView(int anViewID) {
		// Only index 0 (main) or 1 (distance) is passed by this class.
		mFlipper.setDisplayedChild(anViewID);
	}

	/**
	 * @Method nameㅣ Clickevent
	 */
	// Main
	@Override
	public void onClick(View v) {

		switch (v.getId()) {

		// Opening the distance page marks the saved row again, or row 7 when none is saved, and
		// sets value to that row, so bt_filter_done_km can confirm it without a tap.
		case R.id.travelspotsfilter_distance_select: {
			changeView(FLIPPER_INDEX_DISTANCELIST);
			
				int invalue = CSharedPreferencesHelper.getValue(this,"KM", "POSITION", -1);
				value = invalue != -1 ? invalue : 7;
				if (invalue != -1) {
					for (int i = 0; i < mKmItems.size(); i++) {

						if (i == invalue) {
							KmDistanceItem item = (KmDistanceItem) mKmItems.get(i);
							item.setCheck(true);
							mBtn_Km.setText(((KmDistanceItem) mKmItems.get(i)).getDistance());
							isBtnCheck = false;

						} else {
							KmDistanceItem item = (KmDistanceItem) mKmItems.get(i);
							item.setCheck(false);
						}
					}
				} else {
					for (int i = 0; i < mKmItems.size(); i++) {

						if (i == 7) {
							KmDistanceItem item = (KmDistanceItem) mKmItems.get(i);
							item.setCheck(true);
							mBtn_Km.setText(((KmDistanceItem) mKmItems.get(7)).getDistance());
							isBtnCheck = true;
						} else {
							KmDistanceItem item = (KmDistanceItem) mKmItems.get(i);
							item.setCheck(false);
						}
					}
				}
			break;
		}
		case R.id.bt_filter_cancel: {
			// Cancel returns the launching intent with empty FILTER and DIST strings and
			// RESULT_CANCELED; the code after finish() still runs, because finish only schedules
			// the close, and resets the distance rows to the saved state.
			Intent intent = getIntent();
			intent.putExtra("FILTER", "");
			intent.putExtra("DIST", "");
			setResult(RESULT_CANCELED, intent);
			finish();
			int invalue = CSharedPreferencesHelper.getValue(this,"KM", "POSITION", -1);
			if (invalue != -1) {
				for (int i = 0; i < mKmItems.size(); i++) {

					if (i == invalue) {
						KmDistanceItem item = (KmDistanceItem) mKmItems.get(i);
						item.setCheck(true);
						mBtn_Km.setText(((KmDistanceItem) mKmItems.get(i)).getDistance());
						isBtnCheck = false;

					} else {
						KmDistanceItem item = (KmDistanceItem) mKmItems.get(i);
						item.setCheck(false);
					}
				}
			} else {
				for (int i = 0; i < mKmItems.size(); i++) {

					if (i == 7) {
						KmDistanceItem item = (KmDistanceItem) mKmItems.get(i);
						item.setCheck(true);
						mBtn_Km.setText(((KmDistanceItem) mKmItems.get(7)).getDistance());
						isBtnCheck = true;
					} else {
						KmDistanceItem item = (KmDistanceItem) mKmItems.get(i);
						item.setCheck(false);
					}
				}
			}
			break;
		}
		case R.id.bt_filter_done:
			StringBuffer Filter = new StringBuffer();
			
			Intent intent_done = getIntent();
			try {
				// For promotion category "4", the result carries type 4, target "promotion_spot",
				// the singleton's target number and the joined checked promotion categories, and
				// no FILTER.
				if (mStrCategoryLgno.equals(String.valueOf(4))) {
					intent_done.putExtra("type", 4);
					intent_done.putExtra("target", "promotion_spot");
					intent_done.putExtra("target_no", smartSingleton.targetNo);
					intent_done.putExtra("category",
							getCategory());
					
					
				} else {
					showCategory(Filter,intent_done);
				}
			} catch (NullPointerException e) {
				// A null large category number makes equals throw, and showCategory then builds
				// the filter.
				showCategory(Filter,intent_done);
			}
		
			

			// DIST is 7 while the default row is in effect; otherwise it is the saved row read
			// again from the preference, which is -1 if none was ever saved.
			if (isBtnCheck) {
				mBtn_Km.setText(((KmDistanceItem) mKmItems.get(7)).getDistance());
				isBtnCheck = true;
				intent_done.putExtra("DIST", 7);
			} else {
				nPosition = CSharedPreferencesHelper.getValue(this, "KM", "POSITION", -1);
				isBtnCheck = false;

				if (nPosition != -1) {
					mBtn_Km.setText(((KmDistanceItem) mKmItems.get(nPosition)).getDistance());
				}

				intent_done.putExtra("DIST", nPosition);
			}
			setResult(RESULT_OK, intent_done);
			finish();
			break;

		// Distance
		case R.id.bt_filter_cancel_km:
			// Leaving the distance page this way drops the taps made there and restores the saved
			// row, or row 7, on both the items and the button. The preference is read again on
			// every pass of the loop.
			changeView(FLIPPER_INDEX_FLITERMAIN);
			for (int i = 0; i < mKmItems.size(); i++) {

				int value = CSharedPreferencesHelper.getValue(this, "KM", "POSITION", -1);

				if (value != -1) {

					if (i == value) {
						KmDistanceItem item = (KmDistanceItem) mKmItems.get(i);
						item.setCheck(true);
						mBtn_Km.setText(((KmDistanceItem) mKmItems.get(i)).getDistance());
						isBtnCheck = false;

					} else {
						KmDistanceItem item = (KmDistanceItem) mKmItems.get(i);
						item.setCheck(false);
					}
				} else {

					if (i == 7) {
						KmDistanceItem item = (KmDistanceItem) mKmItems.get(i);
						item.setCheck(true);
						mBtn_Km.setText(((KmDistanceItem) mKmItems.get(7)).getDistance());
						isBtnCheck = true;
					} else {

						KmDistanceItem item = (KmDistanceItem) mKmItems.get(i);
						item.setCheck(false);
					}
				}
			}
			break;

		case R.id.bt_filter_done_km:
			// Marks row value as the only checked row; the lines after the loop save it and show
			// it on the button, and isBtnCheck false makes the main confirm send this row as DIST.
			changeView(FLIPPER_INDEX_FLITERMAIN);
			for (int i = 0; i < mKmItems.size(); i++) {

				if (value != -1) {

					if (i == value) {
						KmDistanceItem item = (KmDistanceItem) mKmItems.get(i);
						item.setCheck(true);
						mBtn_Km.setText(((KmDistanceItem) mKmItems.get(i)).getDistance());
						isBtnCheck = false;

					} else {
						KmDistanceItem item = (KmDistanceItem) mKmItems.get(i);
						item.setCheck(false);
					}
				}
			}
			// value holds the row checked when the distance list was opened until a distance row's
			// box is tapped, so confirming without a tap keeps that row as the saved position.
			mStrDistance = ((KmDistanceItem) mKmItems.get(value)).getDistance();
			// Confirming the distance screen or tapping a row writes the position; it is read again
			// on the next opening and when the main screen is confirmed.
			CSharedPreferencesHelper.setValue(this, "KM", "POSITION",
					value);

			mBtn_Km.setText(mStrDistance);
			isBtnCheck = false;

			break;

		}
	}

	/**
	 * Puts FILTER on the result. While isCategory is true it is large:middle:0. Otherwise each
	 * checked item adds large:no:0 and the trailing comma is cut, so large 9624 with checked nos
	 * 11 and 13 gives "9624:11:0,9624:13:0". With nothing checked it falls back to large:middle:0,
	 * and every item is cast to PoiCategoryItem.
	 */
	private void showCategory(StringBuffer Filter, Intent intent_done) {
		if (isCategory) {
			intent_done.putExtra("FILTER", mStrCategoryLgno + ":"
					+ mStrCategoryMdno + ":0");
		} else {
			for (int i = 0; i < mItems.size(); i++) {

				PoiCategoryItem travelSpotFilter = (PoiCategoryItem) mItems
						.get(i);

				if (travelSpotFilter.isCheck()) {
					Filter.append(mStrCategoryLgno + ":"
							+ travelSpotFilter.getNo() + ":0,");
				}
				
			}
			
			if(Filter.toString().length()>0){
				intent_done.putExtra("FILTER", Filter.toString().substring(0,Filter.length() - 1));
			}else{
			intent_done.putExtra("FILTER", mStrCategoryLgno + ":"
						+ mStrCategoryMdno + ":0");	
			}
		}
	}

	/**
	 * @Method nameㅣ Clickevent
	 */
	// Main Item
	public void onClickHandler(View v) {

		switch (v.getId()) {
		case R.id.cb_box:

			// The tag must be an Integer row index into mItems; the toggle is written to both the
			// item and the checkbox, and the list is stored again in SmartSingleton.
			int position = (Integer) v.getTag(); // main Listview position
			if (((PoiCategoryItem) mItems.get(position)).isCheck()) {

				((PoiCategoryItem) mItems.get(position)).setCheck(false);
				((CompoundButton) v).setChecked(false);
				smartSingleton.setFilterList(mItems);
				
			} else {
				((PoiCategoryItem) mItems.get(position)).setCheck(true);
				((CompoundButton) v).setChecked(true);
				smartSingleton.setFilterList(mItems);
				// Only checking switches to item-based filtering; unchecking leaves isCategory as
				// it is, and showCategory falls back to large:middle:0 when nothing is checked.
				isCategory = false;
				
			}
			CSharedPreferencesHelper.setValue(this, "FILTER", "POSITION",
					arr);
			
			mAdapter.notifyDataSetChanged();

			break;
		case R.id.cb_cate:
			
			// The tag is parsed as the row index into list; checking stores list again in
			// SmartSingleton, while unchecking clears isCategory.
			if(((CheckBox)v).isChecked())
			{
				((SalesFilterItem) list.get((Integer.parseInt(v.getTag().toString())))).setCheckd(true);
				smartSingleton.setFilterList(list);
			}
			else
			{
				((SalesFilterItem) list.get((Integer.parseInt(v.getTag().toString())))).setCheckd(false);
				isCategory = false;
			}
			break;
			
		case R.id.cb_box_km:
			// Makes the tapped distance row the only checked item, and notifyDataSetChanged
			// redraws the rows from the items. Nothing is saved until bt_filter_done_km or a row
			// tap.
			value = (Integer) v.getTag(); // Listview Position
			for (int i = 0; i < mKmItems.size(); i++) {

				if (i == value) {
					KmDistanceItem item = (KmDistanceItem) mKmItems.get(i);
					item.setCheck(true);
					((CompoundButton) v).setChecked(true);
				} else {
					KmDistanceItem item = (KmDistanceItem) mKmItems.get(i);
					item.setCheck(false);
					((CompoundButton) v).setChecked(false);
				}
			}
			mKmAdapter.notifyDataSetChanged();
			
			break;

		}
	}

	/**
	 * @Mehtod namemㅣ Distance Listview Item Clickevent
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		// Distance Main Button Setting;
		mStrDistance = ((KmDistanceItem) mKmItems.get(position)).getDistance();
		mBtn_Km.setText(mStrDistance);

		// The tapped row is kept as the saved position, as confirming the distance screen does.
		value = position;
		CSharedPreferencesHelper.setValue(this, "KM", "POSITION", value);
		isBtnCheck = false;
		changeView(FLIPPER_INDEX_FLITERMAIN);

	}

	@Override
	public void onBackPressed() {

		// On the main page back closes the screen without setting a result, so the caller gets the
		// default RESULT_CANCELED; on the distance page it only returns to the main page and saves
		// nothing.
		int nCurrentChildIndex = mFlipper.getDisplayedChild(); // filter Main
		// Distnace

		if (nCurrentChildIndex == FLIPPER_INDEX_FLITERMAIN) { // Main
			finish();
		} else { // Distance
			changeView(FLIPPER_INDEX_FLITERMAIN);

		}
	}
	/**
	 * Joins each checked promotion item as promotionCateNo:no:0 with commas; with promotionCateNo
	 * P and checked nos 41294 and 41373 it gives "P:41294:0,P:41373:0". With nothing checked,
	 * substring(0, -1) throws and the method returns an empty string.
	 */
	private String getCategory() {
		StringBuffer sb = new StringBuffer();
		for(int i=0; i<list.size(); i++) {
			if(((SalesFilterItem) list.get(i)).isCheckd) {
				sb.append(smartSingleton.promotionCateNo+":"+((SalesFilterItem) list.get(i)).no+":0,");
			}
		}
		
		String temp="";
		try
		{
		  temp= sb.toString().substring(0, sb.toString().length()-1);
		}
		catch (Exception e) {
		}
		return temp;
	}
	
	/**
	 * Returns true when at least one item in list is checked, and false for an empty or fully
	 * unchecked list; list must already be set by setListView.
	 */
	private boolean isNone() {
		boolean is = false;
		
		for(int i=0; i<list.size(); i++) {
			if(((SalesFilterItem) list.get(i)).isCheckd) {
				is = true;
			}
		}
		return is;
	}

	/**
	 * Builds the promotion list from file, then, like the POI setters, swaps in the SmartSingleton
	 * list when one exists; the rows are drawn with the check_row layout through CateAdapter.
	 */
	private void setListView() {
		// Uses the field list, which getCategory, isNone and the cb_cate handler read.
		list = getCategoryList(smartSingleton.getLanguage(this));
		
	
			
		ListView lv = (ListView)findViewById(R.id.lv_filter);
	
		try {
		if(smartSingleton.getFilterList()!=null){
			list = smartSingleton.getFilterList();
			}
		else {
			smartSingleton.setFilterList(list);
			
			}
	
		} catch (Exception e) {
			e.printStackTrace();
		}
		CateAdapter adapter = new CateAdapter(this, list, R.layout.check_row);
		lv.setAdapter(adapter);
	}

	/**
	 * Reads promotion_<lang>.txt and keeps, in file order, only the rows whose no is one of the
	 * four listed numbers; it assigns the field list as well as returning it.
	 */
	private ArrayList<Itemable> getCategoryList(String lang) {
		
		list = new ArrayList<Itemable>();
		
		ArrayList<ResultPoiCategoryROW> row = DetaObject.getFileObject(this, "promotion_"+ lang+".txt");

		for(int i=0; i<row.size(); i++) {
			
			if(row.get(i).getNo().equals("41294") 
			|| row.get(i).getNo().equals("41380") 
			|| row.get(i).getNo().equals("41378") 
			|| row.get(i).getNo().equals("41373")) {
				
				SalesFilterItem item = new SalesFilterItem(row.get(i).getNo(), row.get(i).getName());
				list.add(item);
			}
		}
			
			return list;
	}
}
