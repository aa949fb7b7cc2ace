/*
 * Activity that shows travel spot categories in a grid and opens a list screen for the tapped one.
 * onCreate sets the layout and fetches the shared SmartSingleton, then initView picks a data file
 * by language, converts its rows into TravelSpotCategoryItem objects and binds them to the grid
 * through TravelSpotAdapter. The converted list mArrTravelSpot is shared state: the adapter
 * displays it and onItemClick reads from it by position, so both must see the same list in the
 * same order.
 */
package com.seldafen.SmartBrand.donquijote.travelspots;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import com.seldafen.SmartBrand.donquijote.MenuActivity;
import com.seldafen.SmartBrand.donquijote.R;
import com.seldafen.SmartBrand.donquijote.db.SmartDBAdapter;
import com.seldafen.SmartBrand.donquijote.map.adapter.item.TravelSpotCategoryItem;
import com.seldafen.SmartBrand.donquijote.map.util.DetaObject;
import com.seldafen.SmartBrand.donquijote.result.ResultTravelSpotCategoryROW;
import com.seldafen.SmartBrand.donquijote.travelspots.adapter.TravelSpotAdapter;
import com.seldafen.SmartBrand.donquijote.travelspots.item.TravelSpotItem;
import com.seldafen.SmartBrand.donquijote.util.SmartSingleton;

import java.util.ArrayList;
import java.util.Comparator;

public class TravelSpots extends MenuActivity implements AdapterView.OnItemClickListener {

	private static final String ClassName = "TravelSpotsActivity";
	
    private SmartSingleton smartsingleton;
	private SmartDBAdapter smartDBAdapter;	
    
	private ArrayList<ResultTravelSpotCategoryROW> mArrResultTravelSpot;
	private ArrayList<TravelSpotCategoryItem> mArrTravelSpot;
	
	private TravelSpotAdapter travelSpotAdapter;
	private GridView mGridView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.travelsports_activity);
		
		// Must be assigned before initView, which asks the singleton for the current language.
		smartsingleton = SmartSingleton.getInstance();
		
		initView();
	}

	private void initView() {
		
		ImageView logo = (ImageView) findViewById(R.id.iv_bottom_logo);
		logo.setVisibility(View.GONE);
							
		mArrResultTravelSpot = new ArrayList<ResultTravelSpotCategoryROW>();
		mArrTravelSpot = new ArrayList<TravelSpotCategoryItem>();
		
		// langEnglish, langJapan, langCn and langTw each map to their own file, with langTw
		// reading travelspot_cn2.txt; any other value falls through to travelspot_kr.txt.
		// getLanguage is called again for each branch tested, up to four times.
		if(smartsingleton.getLanguage(this).equals(SmartSingleton.langEnglish)) {				
			
			mArrResultTravelSpot = DetaObject.getFileObject(this, "travelspot_en.txt");		
			mArrTravelSpot = getTravelSpot(mArrResultTravelSpot);				
		}else if(smartsingleton.getLanguage(this).equals(SmartSingleton.langJapan)) {	
			
			mArrResultTravelSpot = DetaObject.getFileObject(this, "travelspot_jp.txt");				
			mArrTravelSpot = getTravelSpot(mArrResultTravelSpot);
		}else if(smartsingleton.getLanguage(this).equals(SmartSingleton.langCn)) {
			
			mArrResultTravelSpot = DetaObject.getFileObject(this, "travelspot_cn.txt");		
			mArrTravelSpot = getTravelSpot(mArrResultTravelSpot);			
		}else if(smartsingleton.getLanguage(this).equals(SmartSingleton.langTw)) {
			
			mArrResultTravelSpot = DetaObject.getFileObject(this, "travelspot_cn2.txt");		
			mArrTravelSpot = getTravelSpot(mArrResultTravelSpot);			
		}else {
			
			mArrResultTravelSpot = DetaObject.getFileObject(this, "travelspot_kr.txt");		
			mArrTravelSpot = getTravelSpot(mArrResultTravelSpot);			
		}
							
		mGridView = (GridView) findViewById(R.id.gv_TravelspotsActivity);
		
		// The adapter receives the same list object that onItemClick indexes, which keeps grid
		// positions and list indices aligned.
		travelSpotAdapter = new TravelSpotAdapter(this, mArrTravelSpot, R.layout.travel_spot);
		mGridView.setAdapter(travelSpotAdapter);
		mGridView.setOnItemClickListener(this);
	}
	
	/**
	 * Copies nine fields from each row into a new TravelSpotCategoryItem, one output item per
	 * input row in the same order, so row 0 of the file becomes grid cell 0. An empty input gives
	 * an empty list and an empty grid.
	 */
	public ArrayList<TravelSpotCategoryItem> getTravelSpot(ArrayList<ResultTravelSpotCategoryROW> mArrSpot){
		
		ArrayList<TravelSpotCategoryItem> mArrTravelSpot = new ArrayList<TravelSpotCategoryItem>();
		TravelSpotCategoryItem travelSpotCategory;
		
		for (int i = 0; i < mArrSpot.size(); i++) {
					
			travelSpotCategory = new TravelSpotCategoryItem();
										
			travelSpotCategory.setNo(mArrSpot.get(i).getNo());
			travelSpotCategory.setName(mArrSpot.get(i).getName());
			travelSpotCategory.setCategory_lg_no(mArrSpot.get(i).getCategory_lg_no());
			travelSpotCategory.setCategory_md_no(mArrSpot.get(i).getCategory_md_no());
			travelSpotCategory.setCategory_sm_no(mArrSpot.get(i).getCategory_sm_no());
			travelSpotCategory.setIcon_travel_spot(mArrSpot.get(i).getIcon_travel_spot());
			travelSpotCategory.setIcon_toggle_normal(mArrSpot.get(i).getIcon_toggle_normal());
			travelSpotCategory.setIcon_toggle_active(mArrSpot.get(i).getIcon_toggle_active());
			travelSpotCategory.setIcon_map_marker(mArrSpot.get(i).getIcon_map_marker());
			
			mArrTravelSpot.add(travelSpotCategory);
		}
		return mArrTravelSpot;
	}
	
	@Override
	public void onItemClick(AdapterView<?> aParent, View v, int position, long id) {

		// position comes from the grid backed by mArrTravelSpot, so it picks out the item the user
		// tapped.
		String strIcon = mArrTravelSpot.get(position).getIcon_travel_spot();


		Intent intent = new Intent(this, TravelSpotsItemList.class);

		// TravelSpotsItemList has to read the values under these exact keys, including Icon_Img
		// for the icon; renaming a key on one side only loses that value.
		intent.putExtra("no", mArrTravelSpot.get(position).getNo());
		intent.putExtra("name", mArrTravelSpot.get(position).getName());
		intent.putExtra("category_lg_no", mArrTravelSpot.get(position).getCategory_lg_no());
		intent.putExtra("category_md_no", mArrTravelSpot.get(position).getCategory_md_no());
		intent.putExtra("category_sm_no", mArrTravelSpot.get(position).getCategory_sm_no());
		intent.putExtra("Icon_Img", strIcon);

		startActivity(intent);
	}

	class SortComparator implements Comparator<Object> {

		@Override
		public int compare(Object lhs, Object rhs) {

			// Sort values are parsed as integers, so the order is numeric. For sort 2 against 10,
			// by1=2 and by2=10 returns -1 and puts 2 first, whereas comparing the strings would
			// put 10 first. A non-numeric sort throws NumberFormatException, and an object that is
			// not a TravelSpotItem throws ClassCastException.
			int by1 = Integer.parseInt((((TravelSpotItem) lhs).getSort()));
			int by2 = Integer.parseInt((((TravelSpotItem) rhs).getSort()));

			return by1 > by2 ? 1 : by1 == by2 ? 0 : -1;
		}
	}
}
