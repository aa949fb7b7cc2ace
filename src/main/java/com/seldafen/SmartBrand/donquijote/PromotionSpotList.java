/*
 * Shows a list of promotion spots fetched from a web API for the title number passed in the
 * launching intent. The user can filter the list by ten fixed categories, sort it by name or
 * distance, open one spot in a web view, or open all spots on a map. onCreate builds the views and
 * an empty adapter, then loadData starts a request whose JSON reply arrives in onResultListner,
 * which rebuilds mResultPromotionSpotROW and shows it through initList. The filter and sort popups
 * are rebuilt on every tap, and their buttons report back through the shared onClick. mResultTemp
 * holds the last filter result; when it is non-empty, sorting and item taps work on it, otherwise
 * on the full list.
 */
package com.seldafen.SmartBrand.donquijote;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SlidingDrawer;
import android.widget.TextView;

import com.seldafen.SmartBrand.donquijote.adapter.PromotionSpotListAdapter;
import com.seldafen.SmartBrand.donquijote.adapter.item.FilterCategoryItem;
import com.seldafen.SmartBrand.donquijote.adapter.item.Poi_CategoryItem;
import com.seldafen.SmartBrand.donquijote.adapter.item.PromotionBenefitItem;
import com.seldafen.SmartBrand.donquijote.adapter.item.PromotionSpotCategoryItem;
import com.seldafen.SmartBrand.donquijote.adapter.item.PromotionSpotItem;
import com.seldafen.SmartBrand.donquijote.common.sort.SortDistance;
import com.seldafen.SmartBrand.donquijote.common.sort.SortName;
import com.seldafen.SmartBrand.donquijote.map.PromotionSpotTravelMap;
import com.seldafen.SmartBrand.donquijote.util.RunAsyncTask;
import com.seldafen.SmartBrand.donquijote.util.SetResult;
import com.seldafen.SmartBrand.donquijote.util.SmartSingleton;
import com.seldafen.SmartBrand.donquijote.util.helper.DeviceInfoHelper;
import com.seldafen.SmartBrand.donquijote.util.helper.ResolutionHelper;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;

public class PromotionSpotList extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener, SetResult {
	private PopupWindow mPwFilter, mPwSort;
	private Button mBtn_Filter, mBtn_Sort, mBtn_Map, mBtn_Ok, mBtn_Close, mBtn_SortName, mBtn_SortDistance;
	private ListView mListView_Filter;
	private ListView mListView;
	private LinearLayout mLinear_BlankList, mLinear_Main;
	private final String ClassName = PromotionSpotList.class.getSimpleName();
	private final int RES_ID_LAYOUT = R.layout.row_jcblist;
	private final int RES_LAYOUT_ID_FILTER = R.layout.row_filter;
	private PromotionSpotListAdapter mAdapter;
	private SlidingDrawer slidingDrawer_Filer, slidingDrawer_Sort;
	private ArrayList<FilterCategoryItem> mResultFilterCategory;
	private ArrayList<PromotionSpotItem> mResultPromotionSpotROW, mResultTemp;
	private ArrayList<PromotionBenefitItem> mResultPromotionSpotBenefitROW;
	private ArrayList<PromotionSpotCategoryItem> mResultPromotionSpotCategoryROW;
	private ArrayList<Poi_CategoryItem> mArrCategoryNo;
	private ArrayList<PromotionSpotItem> mFilterResult;
	private SmartSingleton smartSingleton;
	private String strNo;
	private Bundle bundle;
	private TextView mTv_Title;
	private int value;
	/**
	 * The arrays categoryId, btnId, resourceId and nameId are read with the same index, so entry i
	 * of each describes filter category i, and all four must keep the same length and order.
	 */
	private int[] categoryId = new int[] { 4799, 4836, 9123, 4789, 9624, 9082, 9177, 4969, 4797, 7833 }; // category ids
	private int[] btnId = new int[] { R.id.button1, R.id.button2, R.id.button3, R.id.button4, R.id.button5, R.id.button6, R.id.button7, R.id.button8, R.id.button9,
			R.id.button10 };
	private int[] resourceId = new int[] { R.drawable.f_icon_06, R.drawable.f_icon_02, R.drawable.f_icon_08, R.drawable.f_icon_01, R.drawable.f_icon_05,
			R.drawable.f_icon_07, R.drawable.f_icon_09, R.drawable.f_icon_04, R.drawable.f_icon_03, R.drawable.f_icon_10 };
	private String[] nameId = new String[] { "\uc1fc\ud551", "\ub808\uc2a4\ud1a0\ub791", "\uc8fc\uc810", "\uad00\uad11\uc2a4\ud31f",
			"\ud638\ud154", "\uc628\ucc9c", "\ubdf0\ud2f0", "\ubb38\ud654/\uc608\uc220",
			"\ub808\uc800/\uc2a4\ud3ec\uce20", "\uc0dd\ud65c\uc11c\ube44\uc2a4" };
	/**
	 * One button per filter category, rebound to the current popup's buttons each time
	 * initPopupFilter runs and repainted by the OK handler.
	 */
	private Button[] btn = new Button[btnId.length];
	/**
	 * true makes the sort popup highlight the name button, false the distance button; set by the
	 * two sort handlers so the last choice shows next time.
	 */
	private boolean isSortNameDistance = true;
	private boolean isSelect = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.promotionspotlist);
		initView();
		initControl();
		// Without extras no request is sent and the adapter keeps its empty list.
		bundle = getIntent().getExtras();
		if (bundle != null) {
			strNo = bundle.getString("no");
			loadData(strNo);
		}
	}

	private void initView() {
		smartSingleton = SmartSingleton.getInstance();
		mLinear_Main = (LinearLayout) findViewById(R.id.jcblist_main);
		mLinear_BlankList = (LinearLayout) findViewById(R.id.blank_linear);
		mBtn_Filter = (Button) findViewById(R.id.btn_filter);
		mBtn_Sort = (Button) findViewById(R.id.btn_sort);
		mBtn_Map = (Button) findViewById(R.id.btn_map);
		mTv_Title = (TextView) findViewById(R.id.tv_listtitle);
		mBtn_Filter.setOnClickListener(this);
		mBtn_Sort.setOnClickListener(this);
		mBtn_Map.setOnClickListener(this);
		mResultFilterCategory = new ArrayList<FilterCategoryItem>();

		// Builds one FilterCategoryItem per index from the parallel arrays, passing true for both
		// flags, so the first filter popup shows every category as selected.
		for (int i = 0; i < resourceId.length; i++) {
			FilterCategoryItem item = new FilterCategoryItem(resourceId[i], nameId[i], categoryId[i], true, true);
			mResultFilterCategory.add(item);
		}
	}

	/**
	 * Repaints the footer buttons by id: 0 highlights Filter and resets Sort, 1 does the reverse,
	 * 2 resets only Filter, and any other value resets only Sort. The highlight is the _s
	 * background with blue text; the plain look is the normal background with white text.
	 */
	public void changeButton(int id) {
		if (id == 0) {
			mBtn_Filter.setBackgroundResource(R.drawable.main_foot_btn_s);
			mBtn_Filter.setTextColor(Color.parseColor("#4e74d0"));
			mBtn_Sort.setBackgroundResource(R.drawable.main_foot_btn);
			mBtn_Sort.setTextColor(Color.parseColor("#ffffff"));

		} else if (id == 1) {
			mBtn_Filter.setBackgroundResource(R.drawable.main_foot_btn);
			mBtn_Filter.setTextColor(Color.parseColor("#ffffff"));
			mBtn_Sort.setBackgroundResource(R.drawable.main_foot_btn_s);
			mBtn_Sort.setTextColor(Color.parseColor("#4e74d0"));
		} else if (id == 2) {
			mBtn_Filter.setBackgroundResource(R.drawable.main_foot_btn);
			mBtn_Filter.setTextColor(Color.parseColor("#ffffff"));
		} else {
			mBtn_Sort.setBackgroundResource(R.drawable.main_foot_btn);
			mBtn_Sort.setTextColor(Color.parseColor("#ffffff"));
		}
	}

	/**
	 * true highlights the name button and resets distance, false the reverse; both buttons are
	 * null until initPopupSort has looked them up, so it must run first.
	 */
	public void changeButtonSort(boolean isCheck) {
		if (isCheck) {
			mBtn_SortName.setBackgroundResource(R.drawable.main_foot_btn_s);
			mBtn_SortName.setTextColor(Color.parseColor("#4e74d0"));
			mBtn_SortDistance.setBackgroundResource(R.drawable.main_foot_btn);
			mBtn_SortDistance.setTextColor(Color.parseColor("#ffffff"));
		} else {
			mBtn_SortName.setBackgroundResource(R.drawable.main_foot_btn);
			mBtn_SortName.setTextColor(Color.parseColor("#ffffff"));
			mBtn_SortDistance.setBackgroundResource(R.drawable.main_foot_btn_s);
			mBtn_SortDistance.setTextColor(Color.parseColor("#4e74d0"));
		}
	}

	/**
	 * Builds the query from the singleton's URL number, the language, the screen resolution, the
	 * given title number and the current position, then runs it on RunAsyncTask. The reply comes
	 * back to onResultListner because this activity registers itself as the listener.
	 */
	void loadData(String no) {
		StringBuffer sb = new StringBuffer("http://api.spotguide.example/ad/promotion_spot.php?");

		sb.append("url_no=" + smartSingleton.getUrlNo());
		sb.append("&lang=" + smartSingleton.getLanguage(PromotionSpotList.this));
		sb.append("&resolution=" + ResolutionHelper.getResolution(PromotionSpotList.this));
		sb.append("&title_no=" + no);
		
		// If reading a coordinate throws, that coordinate and any after it are left out, and the
		// request is still sent with the remaining parameters.
		try {
			sb.append("&lat=" + smartSingleton.getLat(this));
			sb.append("&lng=" + smartSingleton.getLng(this));
 
			Log.d("comm", "sb :" + sb.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Nothing is shown until the task reports back through onResultListner.
		String url = sb.toString();
		ProgressDialog dialog = new ProgressDialog(this);
		RunAsyncTask task = new RunAsyncTask(url, this, dialog, false, null);
		task.setOnResultListener(this);
		task.execute();
	}

	/**
	 * Creates fresh empty lists and binds the list view to an adapter over the empty
	 * mResultPromotionSpotROW, with taps routed to onItemClick.
	 */
	public void initControl() {

		if (mListView != null)
			mListView = null;
		if (mAdapter != null)
			mAdapter = null;
		mResultPromotionSpotROW = new ArrayList<PromotionSpotItem>();
		mResultTemp = new ArrayList<PromotionSpotItem>();
		mArrCategoryNo = new ArrayList<Poi_CategoryItem>();
		mFilterResult = new ArrayList<PromotionSpotItem>();
		mListView = (ListView) findViewById(R.id.listView);
		mAdapter = new PromotionSpotListAdapter(PromotionSpotList.this, RES_ID_LAYOUT, mResultPromotionSpotROW);
		mListView.setAdapter(mAdapter);
		mListView.setOnItemClickListener(this);
	}

	/**
	 * Shows arr in a new adapter and puts its size in the title, e.g. three items give the title
	 * string followed by " (3)". An empty arr shows the blank view and hides the list, leaving the
	 * title unchanged.
	 */
	public void initList(ArrayList<PromotionSpotItem> arr) {
		int dataCount = arr.size();

		if (dataCount > 0) {
			mLinear_BlankList.setVisibility(View.GONE);
			mListView.setVisibility(View.VISIBLE);
			mTv_Title.setText(getString(R.string.s4188) + " (" + arr.size() + ")");
			mAdapter = new PromotionSpotListAdapter(PromotionSpotList.this, RES_ID_LAYOUT, arr);
			mListView.setAdapter(mAdapter);
			mAdapter.notifyDataSetChanged();

		} else {
			mLinear_BlankList.setVisibility(View.VISIBLE);
			mListView.setVisibility(View.GONE);
		}

	}

	/**
	 * Creates and shows a new filter popup below the filter button on every call. It is half the
	 * device width from DeviceInfoHelper wide and 500 dp, converted to pixels, tall.
	 */
	public void initPopupFilter() {
		LayoutInflater inflater = (LayoutInflater) this.getSystemService(LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.custom_filter, null);
		Resources res = getResources();
		DisplayMetrics dm = res.getDisplayMetrics();

		int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 200, dm);
		int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 500, dm);
		mPwFilter = new PopupWindow(layout, DeviceInfoHelper.getWidth(PromotionSpotList.this) / 2, height, true);
		mPwFilter.setBackgroundDrawable(new BitmapDrawable());
		mPwFilter.setTouchable(true);
		mPwFilter.setOutsideTouchable(true);
		// Touches outside the popup arrive as ACTION_OUTSIDE, which the interceptor consumes by
		// dismissing it; any other touch returns false and reaches the popup's own views.
		mPwFilter.setTouchInterceptor(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
					mPwFilter.dismiss();
					return true;
				}
				return false;
			}
		});
		mPwFilter.setContentView(layout);
		mPwFilter.showAsDropDown(mBtn_Filter);
		mBtn_Close = (Button) layout.findViewById(R.id.btn_close);
		mBtn_Ok = (Button) layout.findViewById(R.id.custom_btn_ok);
		mBtn_Close.setOnClickListener(this);
		mBtn_Ok.setOnClickListener(this);

		// Each call inflates a new layout and rebinds btn[] to its buttons, and each pending select
		// flag starts again from the committed check. The tag stores the index so the shared
		// listener knows which category was tapped.
		for (int index = 0; index < btnId.length; index++) {
			btn[index] = (Button) layout.findViewById(btnId[index]);
			btn[index].setTag(index);
			FilterCategoryItem item = mResultFilterCategory.get(index);
			item.setSelect(item.isCategoryCheck());

			// The plain bar means selected and the _p bar means deselected; the click handler and
			// the OK handler use the same pairing.
			if (item.isCategoryCheck()) {
				btn[index].setBackgroundResource(R.drawable.filter_list_bar);
			} else {
				btn[index].setBackgroundResource(R.drawable.filter_list_bar_p);
			}
			btn[index].setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Toggles only the pending select flag. The committed check changes only when
					// OK is pressed, so closing the popup discards these toggles.
					int value = (Integer) v.getTag();

					FilterCategoryItem item = mResultFilterCategory.get(value);
					if (item.isSelect()) {
						item.setSelect(false);
						btn[value].setBackgroundResource(R.drawable.filter_list_bar_p);
					} else {
						item.setSelect(true);
						btn[value].setBackgroundResource(R.drawable.filter_list_bar);
					}
				}
			});
		}
	}

	/**
	 * Like the filter popup, it is rebuilt on every tap: half the device width wide, 200 pixels
	 * tall, shown below the sort button and closed by a touch outside it.
	 */
	public void initPopupSort() {
		LayoutInflater inflater = (LayoutInflater) this.getSystemService(LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.custom_sort, null);
		mPwSort = new PopupWindow(layout, DeviceInfoHelper.getWidth(PromotionSpotList.this) / 2, 200, true);
		mPwSort.setBackgroundDrawable(new BitmapDrawable());
		mPwSort.setTouchable(true);
		mPwSort.setOutsideTouchable(true);
		mPwSort.setTouchInterceptor(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
					mPwSort.dismiss();
					return true;
				}
				return false;
			}
		});
		mPwSort.setContentView(layout);
		mPwSort.showAsDropDown(mBtn_Sort);
		mBtn_SortName = (Button) layout.findViewById(R.id.btn_sortname);
		mBtn_SortDistance = (Button) layout.findViewById(R.id.btn_sortdistance);
		// The sort buttons are looked up fresh from this layout just before changeButtonSort uses
		// them, so the last chosen order appears highlighted.
		changeButtonSort(isSortNameDistance);
		mBtn_SortName.setOnClickListener(this);
		mBtn_SortDistance.setOnClickListener(this);
	}

	private void init() {
		for (int i = 0; i < mResultFilterCategory.size(); i++) {
			mResultFilterCategory.get(i).setCategoryCheck(true);
			mResultFilterCategory.get(i).setSelect(true);
		}
	}

	/**
	 * Takes the tapped row from mResultTemp when a filter left it non-empty, otherwise from the
	 * full list. The spot is stored in the singleton as a one-item list, and its data_name and
	 * data_no are passed to SmartWebview2.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		ArrayList<PromotionSpotItem> value = new ArrayList<PromotionSpotItem>();
		value.add(mResultTemp.size() > 0 ? mResultTemp.get(position) : mResultPromotionSpotROW.get(position));
		
		smartSingleton.setPromotionSpot(value);
		Intent i = new Intent(PromotionSpotList.this, SmartWebview2.class);
		if (mResultTemp.size() > 0) {
			i.putExtra("data_name", mResultTemp.get(position).getData_name());
			i.putExtra("data_no", mResultTemp.get(position).getData_no());
		} else {
			i.putExtra("data_name", mResultPromotionSpotROW.get(position).getData_name());
			i.putExtra("data_no", mResultPromotionSpotROW.get(position).getData_no());
		}
		startActivity(i);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_filter:
			// Highlights Filter and resets Sort before the popup opens.
			changeButton(3);
			changeButton(0);
			initPopupFilter();
			break;

		case R.id.btn_sort:
			changeButton(1);
			initPopupSort();
			break;

		case R.id.btn_map: {
			// The map always receives the full list through the singleton. The intent carries the
			// distinct first category numbers of the last filter result in first-seen order: first
			// categories "12", "7", "12" give ["12", "7"]. When no filter has produced matches,
			// the intent carries an empty list.
			smartSingleton.setPromotionSpot(mResultPromotionSpotROW);
			
			ArrayList<String> value = new ArrayList<String>();

			if (mFilterResult.size() > 0) {
				for (int i = 0; i < mFilterResult.size(); i++) {
					boolean isCheck = false;
					// Only each spot's first poi category is used; onResultListner adds a spot
					// only after reading that first entry, so one always exists.
					String no = mFilterResult.get(i).getResultCategory().get(0).getNo();
					for (int j = 0; j < value.size(); j++) {
						if (value.get(j).toString().equals(no)) {
							isCheck = true;
						}
					}
					if (!isCheck) {
						value.add(no);
					}
				}
			}

			Intent intent = new Intent(PromotionSpotList.this, PromotionSpotTravelMap.class);
			intent.putStringArrayListExtra("checked", value);
			startActivity(intent);
			break;
		}

		case R.id.btn_close:
			// Closing leaves the committed checks untouched; the next popup resets the pending
			// toggles from them.
			mLinear_Main.setVisibility(View.VISIBLE);
			changeButton(2);
			mPwFilter.dismiss();
			break;
		case R.id.custom_btn_ok:
			Log.d("asdf", "asdf");
			// Commits each pending select into the category check and repaints its button, so the
			// next popup starts from these choices.
			for (int i = 0; i < mResultFilterCategory.size(); i++) {
				if (mResultFilterCategory.get(i).isSelect()) {
					mResultFilterCategory.get(i).setCategoryCheck(true);
					mResultFilterCategory.get(i).setSelect(true);
					btn[i].setBackgroundResource(R.drawable.filter_list_bar);
				} else {
					mResultFilterCategory.get(i).setCategoryCheck(false);
					mResultFilterCategory.get(i).setSelect(false);
					btn[i].setBackgroundResource(R.drawable.filter_list_bar_p);
				}
			}

			// The result of CategorySelect.getCategoryItem becomes both the filter result and the
			// working list. When it is empty, the full list is redisplayed and mResultTemp is
			// empty, so sorting and taps also use the full list.
			mFilterResult = CategorySelect.getCategoryItem(mResultFilterCategory, mResultPromotionSpotROW);
			mResultTemp = mFilterResult;

			if (mFilterResult.size() > 0) {
				initList(mFilterResult);

			} else {
				initList(mResultPromotionSpotROW);
			}

			mPwFilter.dismiss();
			break;

		// Sorts the working list in place with SortName, redraws it and remembers the choice for
		// the next sort popup.
		case R.id.btn_sortname:
			isSortNameDistance = true;
			if (mResultTemp.size() > 0) {
				Collections.sort(mResultTemp, new SortName());
				initList(mResultTemp);
			} else {
				Collections.sort(mResultPromotionSpotROW, new SortName());
				initList(mResultPromotionSpotROW);
			}
			mPwSort.dismiss();
			mArrCategoryNo.clear();

			break;

		// Same as the name case, using SortDistance.
		case R.id.btn_sortdistance:
			isSortNameDistance = false;
			if (mResultTemp.size() > 0) {
				Collections.sort(mResultTemp, new SortDistance());
				initList(mResultTemp);
			} else {
				Collections.sort(mResultPromotionSpotROW, new SortDistance());
				initList(mResultPromotionSpotROW);
			}
			mPwSort.dismiss();
			mArrCategoryNo.clear();

			break;
		}

	}

	/**
	 * Dismisses whichever popups have been created, even if already closed, before finishing the
	 * activity.
	 */
	@Override
	public void onBackPressed() {
		if (mPwFilter != null) {
			mPwFilter.dismiss();
		}
		if (mPwSort != null) {
			mPwSort.dismiss();
		}
		finish();
	}

	/**
	 * Parses the reply as a JSON array of spots. Scalar fields use opt* reads, so a missing key
	 * gives an empty string, or 0 for distance. The poi_category and benefit arrays use
	 * getJSONArray, which throws when the key is absent.
	 */
	@Override
	public void onResultListner(String result) {
		String data_name;
		String data_no;
		String name;
		String name_lang;
		String name_sort;
		int distance;
		String icon;
		String lat;
		String lng;
		String city;
		String poi_no;
		String poi_name;

		try {

			// The field is replaced rather than cleared, so the adapter built in initControl keeps
			// its own empty list until initList installs a new adapter.
			mResultPromotionSpotROW = new ArrayList<PromotionSpotItem>();

			JSONArray resultArray = new JSONArray(result);
			for (int i = 0; i < resultArray.length(); i++) {
				data_name = resultArray.getJSONObject(i).optString("data_name");
				data_no = resultArray.getJSONObject(i).optString("data_no");
				name = resultArray.getJSONObject(i).optString("name");
				name_lang = resultArray.getJSONObject(i).optString("name_lang");
				name_sort = resultArray.getJSONObject(i).optString("name_sort");
				distance = resultArray.getJSONObject(i).optInt("distance");
				icon = resultArray.getJSONObject(i).optString("icon");
				lat = resultArray.getJSONObject(i).optString("lat");
				lng = resultArray.getJSONObject(i).optString("lng");
				city = resultArray.getJSONObject(i).optString("city");

				// Fresh lists are created for each spot, so every item owns its own category and
				// benefit lists.
				mResultPromotionSpotCategoryROW = new ArrayList<PromotionSpotCategoryItem>();
				JSONArray resultArraypoi = resultArray.getJSONObject(i).getJSONArray("poi_category");

				for (int j = 0; j < resultArraypoi.length(); j++) {
					poi_no = resultArraypoi.getJSONObject(j).optString("no");
					poi_name = resultArraypoi.getJSONObject(j).optString("name");

					PromotionSpotCategoryItem item = new PromotionSpotCategoryItem(poi_no, poi_name);
					mResultPromotionSpotCategoryROW.add(item);
				}

				mResultPromotionSpotBenefitROW = new ArrayList<PromotionBenefitItem>();
				JSONArray resultArrayBenefit = resultArray.getJSONObject(i).getJSONArray("benefit");

				for (int j = 0; j < resultArrayBenefit.length(); j++) {
					String category = resultArrayBenefit.getJSONObject(j).optString("category");
					String benefit = resultArrayBenefit.getJSONObject(j).optString("benefit");
					String condition = resultArrayBenefit.getJSONObject(j).optString("condition");

					PromotionBenefitItem benefitItem = new PromotionBenefitItem(category, benefit, condition);
					mResultPromotionSpotBenefitROW.add(benefitItem);
				}

				// The first poi category's number is passed separately. An empty poi_category
				// array makes get(0) throw, and the catch below then hides the list and shows the
				// blank view.
				PromotionSpotItem promotionItem = new PromotionSpotItem(
						data_name, data_no, 
						name, name_lang, name_sort, 
						distance, icon, 
						lat, lng, city, 
						mResultPromotionSpotCategoryROW.get(0).getNo(), 
						mResultPromotionSpotCategoryROW, mResultPromotionSpotBenefitROW);
				
				mResultPromotionSpotROW.add(promotionItem);			}
			
			initList(mResultPromotionSpotROW);

		} catch (Exception e) {
			e.printStackTrace();
			mLinear_BlankList.setVisibility(View.VISIBLE);
			mListView.setVisibility(View.GONE);
		}
	}
}
