/*
 * Shows seven category checkboxes, each with an icon, and returns the chosen categories to the
 * calling activity as a request URL. onCreate first loads a category list for the current language
 * from a local file. initView then binds the views and builds a base URL from the stored "essence"
 * preference and the language. On the done button, onClick maps each checked box to a fixed
 * position in that list, joins the category numbers into one parameter and returns the URL under
 * "option_url".
 */
package com.seldafen.SmartBrand.donquijote.group;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.seldafen.SmartBrand.donquijote.R;
import com.seldafen.SmartBrand.donquijote.map.adapter.item.PoiCategoryItem;
import com.seldafen.SmartBrand.donquijote.map.util.DetaObject;
import com.seldafen.SmartBrand.donquijote.map.util.MapPreference;
import com.seldafen.SmartBrand.donquijote.result.ResultPoiCategoryROW;
import com.seldafen.SmartBrand.donquijote.util.SmartSingleton;
import com.seldafen.SmartBrand.donquijote.util.helper.ImageHelper;

import java.util.ArrayList;
import java.util.HashMap;

public class OptionDialog extends Activity implements View.OnClickListener {
	private final String ClassName = OptionDialog.class.getSimpleName();

	// 객실 메뉴
	private final int[] checkBoxId = { 
			R.id.optiondialog_main_cb_menu1,
			R.id.optiondialog_main_cb_menu2,
			R.id.optiondialog_main_cb_menu3,
			R.id.optiondialog_main_cb_menu4,
			R.id.optiondialog_main_cb_menu5,
			R.id.optiondialog_main_cb_menu6, 
				R.id.optiondialog_main_cb_menu7 
				};
	private CheckBox[] mCheckBox;

	// 객실 메뉴 이미지
	private final int[] imageViewId = { 
			R.id.optiondialog_main_imageview1,
			R.id.optiondialog_main_imageview2,
			R.id.optiondialog_main_imageview3,
			R.id.optiondialog_main_imageview4,
			R.id.optiondialog_main_imageview5,
			R.id.optiondialog_main_imageview6,
			R.id.optiondialog_main_imageview7 };
	private ImageView[] mImageView;

	/**
	 * Asset names passed to ImageHelper.getImageSource in initView, matched to image views by
	 * index.
	 */
	private String[] iconNameId = { 
			"20120504134928.png", 
			"20120504134855.png",
			"20120504134950.png", 
			"20120504135037.png",
			"20120504135016.png", 
			"20120504135053.png", 
			"20120504154006.png" 
				};

	private Button mBtn_Search;
	private Button mBtn_cancel;

	/**
	 * Filled once in onCreate. onClick reads positions 0 to 6, so the loaded file must yield at
	 * least seven entries or ArrayList.get throws.
	 */
	private ArrayList<PoiCategoryItem> mArrRyokanFilter;
	private ArrayList<ResultPoiCategoryROW> mArrResultRyokanFilter;

	private HashMap<String, String> map;
	/**
	 * Base URL built in initView; onClick adds the category parameter to a copy and never changes
	 * this field.
	 */
	private String mStrUrl;

	private String path;
	/**
	 * A single Bundle holds the result extras; it is created in onCreate so it exists before any
	 * click.
	 */
	private Bundle extra;

	SmartSingleton smartsingleton = SmartSingleton.getInstance();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.optiondialog_main);

		extra = new Bundle();
		// Loads the categories here so the list is ready before any click can reach onClick.
		setPoiCategoryItem();

		initView();
	}

	public void initView() {

		mCheckBox = new CheckBox[checkBoxId.length];

		for (int i = 0; i < checkBoxId.length; i++) {
			mCheckBox[i] = (CheckBox) findViewById(checkBoxId[i]);
		}

		mImageView = new ImageView[imageViewId.length];

		for (int i = 0; i < mImageView.length; i++) {
			mImageView[i] = (ImageView) findViewById(imageViewId[i]);

			String iconName = iconNameId[i];
			Bitmap bitmap = ImageHelper.getImageSource(iconName);
			mImageView[i].setImageBitmap(bitmap);
		}

		// The button found by the cancel id is stored in mBtn_Search, and the one found by the
		// done id in mBtn_cancel. onClick switches on the view id, so behaviour follows the ids,
		// not these field names.
		mBtn_Search = (Button) findViewById(R.id.optiondialog_btn_filter_cancel);
		mBtn_cancel = (Button) findViewById(R.id.optiondialog_btn_filter_done);

		mBtn_Search.setOnClickListener(this);
		mBtn_cancel.setOnClickListener(this);

		// 환경설정에 저장된 값을 담는 맵 객체
		map = new HashMap<String, String>();
		// The empty map from the line above is replaced by the stored preference map.
		map = MapPreference.getPreference(this, "essence");

		String params_lang = "&lang=" + smartsingleton.getLanguage(this);
		// Result has the form datalist_v2Url + stored "url" value + "&lang=" + language code.
		mStrUrl = smartsingleton.datalist_v2Url + map.get("url") + params_lang;

	}

	// 로컬파일에 묶여있는 POI 카테고리 값을 가져오는 메소드
	public void setPoiCategoryItem() {
		// Each branch reads a different file for the language; any language not matched falls
		// through to the Korean file.
		mArrRyokanFilter = new ArrayList<PoiCategoryItem>();
		mArrResultRyokanFilter	= new ArrayList<ResultPoiCategoryROW>();

		// 영어로 설정되어 있는 경우
		if (smartsingleton.getLanguage(this).equals(
				SmartSingleton.langEnglish)) {
			mArrResultRyokanFilter = DetaObject.getFileObject(this, "ryokan_en.txt");
			mArrRyokanFilter = addPoiCategory(mArrResultRyokanFilter);

			// 일본어로 설정되어 있는 경우
		} else if (smartsingleton.getLanguage(this).equals(
				SmartSingleton.langJapan)) {
			mArrResultRyokanFilter = DetaObject.getFileObject(this, "ryokan_jp.txt");
			mArrRyokanFilter = addPoiCategory(mArrResultRyokanFilter);

			// 중국어로 설정되어 있는 경우
		} else if (smartsingleton.getLanguage(this).equals(
				SmartSingleton.langCn)) {
			mArrResultRyokanFilter = DetaObject.getFileObject(this, "ryokan_cn.txt");
			mArrRyokanFilter = addPoiCategory(mArrResultRyokanFilter);

		} else if (smartsingleton.getLanguage(this).equals(
				SmartSingleton.langTw)) {
			// The langTw setting reads ryokan_cn2.txt, not a file of its own name.
			mArrResultRyokanFilter = DetaObject.getFileObject(this, "ryokan_cn2.txt");
			mArrRyokanFilter = addPoiCategory(mArrResultRyokanFilter);

		} else {
			// 디폴트값은 한국어
			mArrResultRyokanFilter = DetaObject.getFileObject(this, "ryokan_kr.txt");
			mArrRyokanFilter = addPoiCategory(mArrResultRyokanFilter);
		}
	}

	// POI 카테고리 결과를 PoiCategoryItem 목록으로 변환하는 메소드
	public ArrayList<PoiCategoryItem> addPoiCategory(ArrayList<ResultPoiCategoryROW> mArrPoi) {
		// Copies four fields per row in input order, so list positions match the file's row order.
		// An empty input gives an empty list.
		ArrayList<PoiCategoryItem> ryokanList = new ArrayList<PoiCategoryItem>();
		
		for(int i = 0 ; i < mArrPoi.size() ; i++){
			PoiCategoryItem poicategoryitem = new PoiCategoryItem();
			poicategoryitem.setLevel(mArrPoi.get(i).getLevel());
			poicategoryitem.setNo(mArrPoi.get(i).getNo());
			poicategoryitem.setParent_no(mArrPoi.get(i).getParent_no());
			poicategoryitem.setName(mArrPoi.get(i).getName());
			
			ryokanList.add(poicategoryitem);
		}
		return ryokanList;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.optiondialog_btn_filter_cancel:
			finish();
			break;

		case R.id.optiondialog_btn_filter_done:
			// Each checked box appends ",9624:<no>:0", so the string always starts with a comma
			// once anything is added.
			String category = "";

			String strCategory_md_no;
			// 사우나(온천)
			if (mCheckBox[0].isChecked()) {
				strCategory_md_no = mArrRyokanFilter.get(3).getNo();
				category += ",9624:" + strCategory_md_no + ":0";
			}

			// 무료 우이(노천탕)
			if (mCheckBox[1].isChecked()) {
				strCategory_md_no = mArrRyokanFilter.get(0).getNo();
				category += ",9624:" + strCategory_md_no + ":0";

			}
			// 전용욕탕
			if (mCheckBox[2].isChecked()) {
				strCategory_md_no = mArrRyokanFilter.get(2).getNo();
				category += ",9624:" + strCategory_md_no + ":0";

			}
			// 레스토랑
			if (mCheckBox[3].isChecked()) {
				strCategory_md_no = mArrRyokanFilter.get(6).getNo();
				category += ",9624:" + strCategory_md_no + ":0";

			}
			// 휴게실
			if (mCheckBox[4].isChecked()) {
				strCategory_md_no = mArrRyokanFilter.get(5).getNo();
				category += ",9624:" + strCategory_md_no + ":0";

			}
			// 객실욕탕
			if (mCheckBox[5].isChecked()) {
				strCategory_md_no = mArrRyokanFilter.get(4).getNo();
				category += ",9624:" + strCategory_md_no + ":0";

			}
			if (mCheckBox[6].isChecked()) {
				strCategory_md_no = mArrRyokanFilter.get(1).getNo();
				category += ",9624:" + strCategory_md_no + ":0";

			}

			// Stays null when no box is checked.
			String url = null;
			
			// 등록된 카테고리 값이 존재하는경우
			if (category.length() > 2) {
				url = mStrUrl + "&category=" + category.substring(1);
			}

			// The launching intent is reused as the result intent.
			Intent feeIntent = getIntent();

			extra.putString("option_url", url);
			feeIntent.putExtras(extra);
			// RESULT_OK is sent even when url is null, so the caller gets "option_url" as null
			// when nothing was checked.
			setResult(RESULT_OK, feeIntent);
			finish();

			break;

		default:
			break;
		}
	}
}
