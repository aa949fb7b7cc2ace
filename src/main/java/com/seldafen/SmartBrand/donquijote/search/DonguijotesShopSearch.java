/*
 * A dialog-style screen where the user picks a search mode with radio buttons and confirms with a
 * button. onCreate loads the layout, and initView wires the listeners and reads the caller code
 * from the Intent. Each radio click writes the static mode field, and the confirm click branches
 * on that field to open a list screen, open a map, or flip to a list page. setCodeSearch builds a
 * request URL from the singleton's settings and runs it asynchronously, with this activity as the
 * result listener.
 */
package com.seldafen.SmartBrand.donquijote.search;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ViewFlipper;

import com.seldafen.SmartBrand.donquijote.R;
import com.seldafen.SmartBrand.donquijote.map.util.MapIntent;
import com.seldafen.SmartBrand.donquijote.util.RunAsyncTask;
import com.seldafen.SmartBrand.donquijote.util.SetResult;
import com.seldafen.SmartBrand.donquijote.util.SmartSingleton;

public class DonguijotesShopSearch extends Activity implements View.OnClickListener, SetResult {

	private static final String ClassName = DonguijotesShopSearch.class.getSimpleName();
	
	/**
	 * Mode codes stored in mode and compared in onClick; INDEXMODE_CATEGORY is never assigned by
	 * any click handler here.
	 */
	public static final int INDEXMODE_ALL = 0;
	public static final int INDEXMODE_TRAVELMAP = 1;
	public static final int INDEXMODE_CURRENTLCOATION = 2;
	public static final int INDEXMODE_LOCAL = 3;
	public static final int INDEXMODE_CATEGORY = 4;
	
	/**
	 * Child indexes inside the ViewFlipper, passed to changeView; they must match the order of
	 * children in the vf_dialog layout.
	 */
	private static final int FLIPPER_INDEX_DIALOG = 0;
	private static final int FLIPPER_INDEX_CATEGORY = 1;
	private static final int FLIPPER_INDEX_LEVELONELIST = 2;
	private static final int FLIPPER_INDEX_LEVELTWOLIST = 3;
	private static final int FLIPPER_INDEX_LEVELTHREELIST = 4;
	private static final int FLIPPER_INDEX_LEVELFOURLIST = 5;

	/**
	 * Static, so the chosen mode is shared by every instance and carries over to the next time
	 * this screen opens. It is not reset in onCreate.
	 */
	public static int mode = INDEXMODE_ALL;
	
	private ViewFlipper mFlipper;
	private RadioGroup mRg;
	private RadioButton mRb_CompleteList, mRb_TravelMap, mRb_CurrentLocation, mRb_Local, mRb_Category;
	/**
	 * Caller code from the launching Intent, forwarded to the list screen and checked in
	 * setCodeSearch.
	 */
	private int nCaller;
	private SmartSingleton smartSingleton;
	protected ProgressBar progressBar;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.custom_dialog);
		
		initView();
		
	}
	
	private void initView() {
		smartSingleton = SmartSingleton.getInstance();
		
		Button doneBtn = (Button)findViewById(R.id.custom_dialog_cancel_btn);
		doneBtn.setOnClickListener(this);
		Button cancelBtn = (Button)findViewById(R.id.custom_dialog_done_btn);
		cancelBtn.setOnClickListener(this);
		mRg = (RadioGroup)findViewById(R.id.search_by_filter_radioGroup1);
		mRb_CompleteList = (RadioButton)findViewById(R.id.custom_dialog_radio1);
		mRb_TravelMap = (RadioButton)findViewById(R.id.custom_dialog_radio2);
		mRb_CurrentLocation = (RadioButton)findViewById(R.id.custom_dialog_radio3);
		mRb_Local = (RadioButton)findViewById(R.id.custom_dialog_radio4);
		mRb_Category = (RadioButton)findViewById(R.id.custom_dialog_radio5);
		
		mFlipper = (ViewFlipper)findViewById(R.id.vf_dialog);
		
		mRb_CompleteList.setOnClickListener(this);
		mRb_TravelMap.setOnClickListener(this);
		mRb_CurrentLocation.setOnClickListener(this);
		mRb_Local.setOnClickListener(this);
		mRb_Category.setOnClickListener(this);
		
		// The category choice is hidden, so it cannot be clicked and onClick has no case for it.
		mRb_Category.setVisibility(View.GONE);
		
		// Requires the launching Intent to carry extras; getExtras() returns null otherwise. A
		// missing CALLER key yields 0.
		nCaller = getIntent().getExtras().getInt("CALLER");
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	/**
	 * The argument is a flipper child index such as FLIPPER_INDEX_LEVELONELIST, not a view id.
	 */
	public void changeView(int anViewID) {
		mFlipper.setDisplayedChild(anViewID);
	}
	
	/**
	 * Builds the URL from the singleton's base URL, the language and the url_no value. The type
	 * selects region codes (0) or city codes (any other value).
	 */
	public void setCodeSearch(int type){		//type 0 지역선택, 1 카테고리선택
		String params_lang = "&lang=" + smartSingleton.getLanguage(this);
		StringBuffer url = new StringBuffer();
		if(type == 0){
			url.append(smartSingleton.strRegionCodeUrl + params_lang + "&url_no="+ smartSingleton.getUrlNo()
			+"&code_no=41463");
		} else {
			// For non-zero types the caller code picks the target parameters; callers other than
			// INDEX_CALLER_LOCALSEARCHBYNAME get the relation target with an empty target_no.
			if(nCaller == SmartSingleton.INDEX_CALLER_LOCALSEARCHBYNAME){
				url.append(smartSingleton.strAppCityCodeUrl + params_lang + "&url_no=" + smartSingleton.getUrlNo());
				url.append("&target=poi_brand&target_no=32");
			} else if(nCaller == SmartSingleton.INDEX_CALLER_LOCALSEARCHBYNAME){
				url.append(smartSingleton.strAppCityCodeUrl + params_lang + "&url_no=" + smartSingleton.getUrlNo());
				url.append("&target=promotion_spot&target_no=45");
			} else {
				url.append(smartSingleton.strAppCityCodeUrl + params_lang + "&url_no=" + smartSingleton.getUrlNo());
				url.append("&target=relation&target_no=");
			}
		}
		// Whatever branch ran, this appends target=poi_brand&target_no=32 at the end, after any
		// target already added.
		url.append("&target=poi_brand&target_no=32");
		
		// The response is delivered to onResultListner because this activity is registered before
		// execute() starts the task.
		RunAsyncTask ras = new RunAsyncTask(url.toString(), false, null);
		ras.setOnResultListener(this);
		ras.execute();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Each radio click stores its mode and checks its button. Nothing else happens until the
		// confirm button is pressed.
		case R.id.custom_dialog_radio1:
			mode = INDEXMODE_ALL;
			mRb_CompleteList.setChecked(true);
			
			break;
		case R.id.custom_dialog_radio2:
			mode = INDEXMODE_TRAVELMAP;
			mRb_TravelMap.setChecked(true);
			
			break;
		case R.id.custom_dialog_radio3:
			mode = INDEXMODE_CURRENTLCOATION;
			mRb_CurrentLocation.setChecked(true);
			break;
		case R.id.custom_dialog_radio4:
			mode = INDEXMODE_LOCAL;
			mRb_Local.setChecked(true);
			
			break;
		case R.id.custom_dialog_cancel_btn:		//취소
			finish();
			break;
		// Branches on the static mode. Example: after radio4 sets mode to 3, none of the first
		// three branches match, so the flipper shows child 2, the level-one list.
		case R.id.custom_dialog_done_btn:		//확인
			if(mode  == INDEXMODE_ALL) {
				// Passes the caller code on and asks for list type 0.
				Intent intent = new Intent(this, CustomSeachList.class);
				intent.putExtra("CALLER", nCaller);
				intent.putExtra("LIST_TYPE", 0);
				startActivity(intent);
			} else if(mode == INDEXMODE_TRAVELMAP) {
				MapIntent mapIntent = new MapIntent();
				startActivity(mapIntent.MapIntent(this));
	
			} else if(mode == INDEXMODE_CURRENTLCOATION) {
				MapIntent mapIntent = new MapIntent();
				// The go-to-my-location flag is set before the Intent is built, so the Intent
				// carries it.
				mapIntent.setGoToMyLoc(true);
				startActivity(mapIntent.MapIntent(this));
			} else {
				// Both INDEXMODE_LOCAL and INDEXMODE_CATEGORY land here, since only three modes
				// get their own branch.
				changeView(FLIPPER_INDEX_LEVELONELIST);
				
			}

			break;
		default:
			break;
			
		}
		
	}

	@Override
	public void onResultListner(String result) {
		
	}
	
}
