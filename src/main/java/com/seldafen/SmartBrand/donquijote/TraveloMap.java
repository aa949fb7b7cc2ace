/*
 * Shows a travel-office information screen with five language tabs, each of which swaps the body
 * image and the localized website notice and company name. langCnt is the shared index into
 * webSiteInf and company: 0 Korean, 1 English, 2 Japanese, 3 simplified Chinese and 4 traditional
 * Chinese. onCreate sets the layout, prepare binds the views, and init then wires the tabs, picks
 * a starting tab from the device locale and fills the texts. Each tap resets every tab, selects
 * one and refills the texts.
 */
package com.seldafen.SmartBrand.donquijote;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.seldafen.SmartBrand.donquijote.util.SmartSingleton;

public class TraveloMap extends MenuActivity {
	
	@SuppressWarnings("unused")
	private static final String TAG = "LanguageActivity";
	
	private ImageView tabEn, tabJa, tabCn1, tabCn2, tabKr, contentImg;
	/**
	 * Index into webSiteInf and company; it must stay within 0..4 to match both arrays.
	 */
	private int langCnt = 0;
	private TextView webSiteInfo, officeName, contactInfo;
	/**
	 * Each entry holds one %1$s slot, which setLang fills with the website text from
	 * SmartSingleton.
	 */
	String webSiteInf[] = {" *웹사이트 %1$s 에서\n동일한 정보를 보실 수 있습니다.",
						   " *This information is provided in %1$s.",
						   "＊ウェブサイト%1$s でも同一な情報が見れます。",
						   " *您可在 %1$s 得到相同的资讯。",
						   " *您可在 %1$s 得到相同的資訊。"};//webSiteInf사용시 lang에 따라 default labal 지정해줌.

	String company[] = {"(주)샘플트래블", "Sample Travel Inc.", "(株)サンプルトラベル（Sample Travel）",
						"样本旅行（Sample Travel）股份有限公司     ", "樣本旅行（Sample Travel）股份有限      "};//company사용시 lang에 따라 default labal 지정해줌.
	
	View.OnClickListener onClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// All five tabs go back to their enabled image first, so only the tapped one ends up
			// selected.
			tabEn.setBackgroundResource(R.drawable.tab1_enable);
			tabJa.setBackgroundResource(R.drawable.tab2_enable);
			tabCn1.setBackgroundResource(R.drawable.tab3_enable);
			tabCn2.setBackgroundResource(R.drawable.tab4_enable);
			tabKr.setBackgroundResource(R.drawable.tab5_enable);
	        
			switch (v.getId()) {
				case R.id.iv_tap_en:
					tabEn.setBackgroundResource(R.drawable.tab1_select);
					contentImg.setBackgroundResource(R.drawable.seldafen_info_en);
					
					langCnt = 1;
					
					break;
					
				case R.id.iv_tap_ja:
					tabJa.setBackgroundResource(R.drawable.tab2_select);
					contentImg.setBackgroundResource(R.drawable.seldafen_info_ja);
					
					langCnt = 2;
					
					break;
					
				case R.id.iv_tap_cn:
					tabCn1.setBackgroundResource(R.drawable.tab3_select);
					contentImg.setBackgroundResource(R.drawable.seldafen_info_cn1);
					
					langCnt = 3;
					
					break;
					
				case R.id.iv_tap_cn2:
					tabCn2.setBackgroundResource(R.drawable.tab4_select);
					contentImg.setBackgroundResource(R.drawable.seldafen_info_cn2);
					
					langCnt = 4;
					
					break;
					
				case R.id.iv_tap_kr:
					tabKr.setBackgroundResource(R.drawable.tab5_select);
					contentImg.setBackgroundResource(R.drawable.seldafen_info_kr);
					
					langCnt = 0;
					
					break;
			}
			
			// The texts are refreshed after langCnt changes. A click from any other view matches
			// no case, so it leaves langCnt as it was and only clears the tab highlights.
			setLang();
		}
	};
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
		setContentView(R.layout.travelomap_activity);
		
		prepare();
		init();
	}
	
	private void prepare() {
		ImageView iv_bottom_logo = (ImageView)findViewById(R.id.iv_bottom_logo);
		iv_bottom_logo.setVisibility(View.GONE);
		
		tabEn 			= (ImageView) findViewById(R.id.iv_tap_en);
		tabJa 			= (ImageView) findViewById(R.id.iv_tap_ja);
		tabCn1 			= (ImageView) findViewById(R.id.iv_tap_cn);
		tabCn2 			= (ImageView) findViewById(R.id.iv_tap_cn2);
		tabKr 			= (ImageView) findViewById(R.id.iv_tap_kr);
		contentImg 		= (ImageView) findViewById(R.id.iv_body_img);
		webSiteInfo 	= (TextView)findViewById(R.id.tv_travelo_map);
		officeName 		= (TextView)findViewById(R.id.tv_travelo_map_name);
		contactInfo 	= (TextView)findViewById(R.id.tv_travelo_map_tel);
	}
	
	private void init() {
		tabEn.setOnClickListener(onClickListener);
		tabJa.setOnClickListener(onClickListener);
		tabCn1.setOnClickListener(onClickListener);
		tabCn2.setOnClickListener(onClickListener);
		tabKr.setOnClickListener(onClickListener);
		
		// Must run before setLang, which reads the langCnt chosen here.
		setDefaultContent();

		setLang();
	}
	
	private void setDefaultContent() {
		// Matched against the whole locale string, except Japanese, which matches on its language
		// prefix so "ja_JP" selects Japanese. Any other unmatched locale falls through to English.
		String lang = getResources().getConfiguration().locale.toString().trim();
		
		if(lang.equals("ja") || lang.startsWith("ja_")) {
			tabJa.setBackgroundResource(R.drawable.tab2_select);
			contentImg.setBackgroundResource(R.drawable.seldafen_info_ja);
			
			langCnt = 2;
		}else if(lang.equals("zh_CN")) {
			tabCn1.setBackgroundResource(R.drawable.tab3_select);
			contentImg.setBackgroundResource(R.drawable.seldafen_info_cn1);
			
			langCnt = 3;
		}else if(lang.equals("zh_TW")) {
			tabCn2.setBackgroundResource(R.drawable.tab4_select);
			contentImg.setBackgroundResource(R.drawable.seldafen_info_cn2);
			
			langCnt = 4;
		}else if(lang.equals("kr") || lang.equals("ko_KR")) {
			tabKr.setBackgroundResource(R.drawable.tab5_select);
			contentImg.setBackgroundResource(R.drawable.seldafen_info_kr);
			
			langCnt = 0;
		}else { //en
			tabEn.setBackgroundResource(R.drawable.tab1_select);
			contentImg.setBackgroundResource(R.drawable.seldafen_info_en);
			
			langCnt = 1;
		}
	}
	
	private void setLang() {
		
		// For langCnt 1 this reads " *This information is provided in X." where X is the website
		// text.
		webSiteInfo.setText(String.format(webSiteInf[langCnt],SmartSingleton.getInstance().getWebSiteInfo()));
		officeName.setText(company[langCnt]);
		// The contact line is fixed and is the same for every language.
		contactInfo.setText("Tel 82-2-555-0100\nE Mail : mobile@sampletravel.example");
	}
	
	private void invalid() {
		setLang();
		
		webSiteInfo.invalidate();
		officeName.invalidate();
		contactInfo.invalidate();
	}
}
