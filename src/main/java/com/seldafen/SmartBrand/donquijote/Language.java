/*
 * Screen with language buttons and a cover flow of event images. initView decodes every file under
 * the "events" asset folder into a bitmap and gives the array to a CoverFlowAdapter.
 * onClickHandler takes the clicked view. It either opens the map or the taxi page, or sets the
 * chosen language and then opens SmartBrandLuncher.
 */
package com.seldafen.SmartBrand.donquijote;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.seldafen.SmartBrand.donquijote.util.SmartSingleton;

import java.io.IOException;
import java.io.InputStream;

public class Language extends MenuActivitySuper{
	private final String ClassName = Language.class.getSimpleName();
	private Button mBtn_langEnglish;
	private Button mBtn_langZnrTW;
	private Button mBtn_langZhrCN;
	private Button mBtn_langJapan;
	
	private Button mBtn_langKorea;
	
	private SmartSingleton smartSingleton;
	private LinearLayout howToGetThere;
	private Button mBtn_taxi;
	private ImageView bottomLogo;
	private CoverFlow mCoverflow;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView( R.layout.language_main);
		initView();
	}
	private void initView() {
		smartSingleton = SmartSingleton.getInstance();
		howToGetThere = (LinearLayout) findViewById(R.id.ll_Language_howToGetThere);
		mBtn_taxi = (Button) findViewById(R.id.bt_Language_taxi);
		
		bottomLogo = (ImageView) findViewById(R.id.iv_bottom_logo);
		mBtn_langEnglish = (Button)findViewById(R.id.bt_Language_Select_en);
		mBtn_langJapan = (Button)findViewById(R.id.bt_Language_Select_ja);
		mBtn_langZhrCN = (Button)findViewById(R.id.bt_Language_Select_zh_rCN);
		mBtn_langZnrTW = (Button)findViewById(R.id.bt_Language_Select_zh_rTW);
		mBtn_langKorea = (Button)findViewById(R.id.bt_Language_Select_kr);
		mCoverflow = (CoverFlow) findViewById(R.id.cf_language_coverflow);
		mCoverflow.setBackgroundResource(R.drawable.event_main_img);
		 // load event images from assets into the cover flow
		 try { 
			 // Lists the names inside "events", so each one must be opened with the folder prefix
			 // added.
			 String[] f =  getAssets().list("events");
	        
	         Bitmap[] bitMaps = new Bitmap[f.length]; 
	         int cnt = bitMaps.length;
	        
	         for(int i=0; i<cnt; i++){
	        	 BitmapFactory bis = new BitmapFactory();
	             InputStream is = getAssets().open("events/" + f[i]);
	             try {
	                 // BitmapFactory returns null for a file it cannot decode, which leaves a null
	                 // entry in the array.
	                 bitMaps[i] = bis.decodeStream(is);
	             } finally {
	                 // Closing in finally releases the asset stream even if decoding throws.
	                 is.close();
	             }
	         }
	         
	         mCoverflow.setAdapter(new CoverFlowAdapter(this, bitMaps)); 
	         // negative spacing makes the images overlap
	         mCoverflow.setSpacing(-80);
	         // Animation duration in milliseconds.
	         mCoverflow.setAnimationDuration(2000);
	         
		 } catch (IOException e) {
			 e.printStackTrace();
		 }catch (NullPointerException e) {
			 e.printStackTrace();
		}
	}
	
	/**
	 * The map and taxi cases return before the final launch. The language cases break, so
	 * SmartBrandLuncher opens right after setLang, and any id not listed reaches the same launch
	 * through default.
	 */
	public void onClickHandler(View v) {
		switch (v.getId()) {
		case R.id.iv_bottom_logo:
			Intent intent ;  
			intent = new Intent(Language.this,TraveloMap.class);
			startActivity(intent);
			return;
		// No break here: a click on the how-to-get-there row falls through to the taxi case and
		// opens ShowTaxiPage.
		case R.id.ll_Language_howToGetThere:
			
		case R.id.bt_Language_taxi:
			// Reuses the intent variable declared in the first case, which stays in scope across
			// the whole switch block.
			intent = new Intent(Language.this, ShowTaxiPage.class);
			startActivity(intent);
			return;
		case R.id.bt_Language_Select_en:
			smartSingleton.setLang(this,smartSingleton.getLangEnglish());
			
			break;
			
		case R.id.bt_Language_Select_ja:
			smartSingleton.setLang(this,smartSingleton.getLangJapan());
			break;
			
		case R.id.bt_Language_Select_kr:
			smartSingleton.setLang(this,smartSingleton.getLangKorea());
			break;
		case R.id.bt_Language_Select_zh_rCN:
			smartSingleton.setLang(this,smartSingleton.getLangCn());
			
			break;
		case R.id.bt_Language_Select_zh_rTW:
			smartSingleton.setLang(this,smartSingleton.getLangTw());
			break;
			
			
		default:
			break;
		}
		Intent sbs_intent = new Intent(Language.this, SmartBrandLuncher.class);
		startActivity(sbs_intent);
	}
}
