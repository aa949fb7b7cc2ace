/*
 * Main launcher screen that first loads the "appinfo" preference map and shows a language-choice
 * dialog. Only when that dialog is confirmed or cancelled does initView wire up the menu buttons,
 * search field, voice button and banner. Confirming stores the chosen language through
 * SmartSingleton, inflates the layout again and prompts the user to enable GPS if that provider is
 * off. Menu clicks open web pages or the search, map, passport or QR-scan screens. A voice result
 * comes back through onActivityResult as a pick list that starts a keyword search, and onItemClick
 * opens a per-language link for list positions 0 to 4.
 */
package com.seldafen.SmartBrand.donquijote;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.speech.RecognizerIntent;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.seldafen.SmartBrand.donquijote.map.GoogleMap;
import com.seldafen.SmartBrand.donquijote.map.util.MapPreference;
import com.seldafen.SmartBrand.donquijote.search.LocalSearchByName;
import com.seldafen.SmartBrand.donquijote.search.SearchNew;
import com.seldafen.SmartBrand.donquijote.util.CustomLog;
import com.seldafen.SmartBrand.donquijote.util.SmartSingleton;
import com.seldafen.SmartBrand.donquijote.util.helper.NetworkHelper;
import com.seldafen.SmartBrand.donquijote.util.helper.ResolutionHelper;
import com.seldafen.SmartBrand.donquijote.util.helper.SmartHelper;
import com.seldafen.SmartBrand.donquijote.util.helper.VoiceSearchHelper;
import com.seldafen.SmartBrand.donquijote.widget.CWidgetUtil;
import com.seldafen.banner.CustomBanner;
import com.google.zxing.client.android.CaptureActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

public class SmartBrandLuncher extends MenuActivity implements AdapterView.OnItemClickListener, View.OnClickListener {

	private final String	ClassName = SmartBrandLuncher.class.getSimpleName();
	private CustomLog	log = new CustomLog();

	/**
	 * Shared singleton that supplies the language, the URL number and the strAppNote base address
	 * used to build the web menu URLs.
	 */
	private SmartSingleton smartSingleton = SmartSingleton.getInstance();
	
	private static final int TOP_MENU_ICON_SELECT_INTRODUCTION	= 0;
	private static final int TOP_MENU_ICON_SELECT_TIME			= 1;
	private static final int TOP_MENU_ICON_SELECT_FARE			= 2;
	private static final int TOP_MENU_ICON_SELECT_NO			= 3;

	private static final int FLIPPER_INDEX_MAINMENU 			= 0;
	private static final int FLIPPER_INDEX_SUBMENU 				= 1;
	
	private String mStrUrl;

	

	private ProgressBar mProgressBar;

	/** Address Bar */
	private ImageView mIv_MainLogo;
	private Button mBtn_Search;
	private Button mBtn_Introduction;
	private TextView mTv_hotelIcon;
	private TextView mTv_Time;
	private TextView mTv_Fare;
	private ImageView mIv_Bottom_logo;
	private HashMap<String, String> map_AppInfo;

	private SharedPreferences preferences = null;
	
	/**
	 * Network state as measured the last time initView ran.
	 */
	private boolean resultNetworkStatus = false;

	private ViewFlipper mFlipper;
	
	private String mStrKeyword;

	
	private Button mBtn_yotosopass;
	private Button mBtn_salestore;
	private Button mBtn_BeachPlace;
	private Button mBtn_travelmap;
	private Button mBtn_qrcode;

	private EditText editSearch;
	
	private ImageView imgSearch;
	private ImageButton speakButton;
	private static final int REQUEST_CODE = 1234;
	/**
	 * Request code passed to the voice search helper and matched in onActivityResult.
	 */
	private static final int REQUEST_CALL_VOICE = 10;
	private ImageView mIv_advertisement;
	

	private MapPreference pref;

	private CoverFlow coverflow;

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//data init
		
		setContentView(R.layout.main);
		pref = new MapPreference();
		map_AppInfo = new HashMap<String, String>();
		
		// Replaces the empty map created on the previous line with the stored "appinfo" entries.
		map_AppInfo = MapPreference.getPreference(this, "appinfo");
		// The menu views are set up only when this dialog closes, so until then no menu listener
		// is attached.
		setLanguage();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The result is used whenever data carries EXTRA_RESULTS, whatever the resultCode is.
		if (requestCode == REQUEST_CALL_VOICE) {
			if (data != null && data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS) != null) {
				ArrayList<String> matches = data
						.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);

				// Each recognised alternative becomes one row of the dialog; picking the row at
				// index which sends that text, trimmed, as the "keyword" extra to SearchNew.
				final String values[] = matches.toArray(new String[0]);
				new AlertDialog.Builder(this)
				.setTitle(getString(R.string.s601))
				.setItems(values, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						
						Intent intent = new Intent(SmartBrandLuncher.this,
								SearchNew.class);
						intent.putExtra("keyword", values[which].toString()
								.trim());
						SmartBrandLuncher.this.startActivity(intent);
						// Passing 0 for both animations starts the search screen with no
						// transition.
						overridePendingTransition(0, 0);
					}
				}).setNegativeButton(getString(R.string.s319), null).show();
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}


	/** Initialize view with this page. */
	private void initView() {
		
		//Check Network ON-OFF
		resultNetworkStatus = NetworkHelper.isNetworkState(SmartBrandLuncher.this);
		
		//Bottom logo
		ImageView bottomLogo = (ImageView) findViewById(R.id.iv_bottom_logo);

		// The bottom logo is loaded from assets; on IOException the trace is printed and the view
		// keeps whatever the layout gave it.
		Bitmap bitmap;
		try {
			bitmap = SmartHelper.loadBitmapFromAssets(this,"images/bottom_logo.png");
			bottomLogo.setImageBitmap(bitmap);
		} catch (IOException e) {
			e.printStackTrace();
		}
		

		// The language dialog may call setContentView again before this runs, so every view is
		// looked up anew here instead of being kept from onCreate.
		mBtn_Introduction = (Button)findViewById(R.id.mainmenu1);
		mBtn_Search = (Button)findViewById(R.id.mainmenu2);
		mBtn_yotosopass = (Button)findViewById(R.id.mainmenu3);
		mBtn_salestore = (Button)findViewById(R.id.mainmenu4);
		mBtn_BeachPlace = (Button)findViewById(R.id.mainmenu5);
		mBtn_travelmap = (Button)findViewById(R.id.mainmenu6);
		mBtn_qrcode = (Button)findViewById(R.id.mainmenu7);
		 editSearch = (EditText)findViewById(R.id.et_search);
		 imgSearch = (ImageView) findViewById(R.id.iv_search);
		 speakButton = (ImageButton)findViewById(R.id.btn_search_voice);
		
		
		mIv_Bottom_logo = (ImageView) findViewById(R.id.iv_bottom_logo);
		
		mBtn_Introduction.setOnClickListener(this);
		mBtn_Search.setOnClickListener(this);
		mBtn_yotosopass.setOnClickListener(this);
		mBtn_salestore.setOnClickListener(this);
		mBtn_BeachPlace.setOnClickListener(this);
		mBtn_travelmap.setOnClickListener(this);
		mBtn_qrcode.setOnClickListener(this);
		// The bottom logo shares this listener but has no case in onClick, so a tap on it only
		// logs its tag when it has one.
		mIv_Bottom_logo.setOnClickListener(this);
		imgSearch.setOnClickListener(this);
		speakButton.setOnClickListener(this);

		
		editSearch.setOnEditorActionListener(new TextView.OnEditorActionListener(){

			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				// && binds tighter than ||, so this fires on the Done action, or on an Enter key
				// event when an event is present; event can be null for IME actions.
				if(actionId == EditorInfo.IME_ACTION_DONE || event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER){
					String keyword = editSearch.getText().toString().trim();
					Intent intent = new Intent(SmartBrandLuncher.this, SearchNew.class);
					intent.putExtra("keyword", keyword);
					startActivity(intent);
					overridePendingTransition(R.anim.hold, R.anim.hold);
				}
				// Returning false lets the framework still apply its default handling of the
				// action after the search starts.
				return false;
			}}
		);
		
		mFlipper = (ViewFlipper) findViewById(R.id.viewFlipper_banner);
		// The banner is keyed by the URL number and shown in the flipper, and loadData is then
		// called to fill it.
		CustomBanner customBanner = new CustomBanner(this, smartSingleton.getUrlNo(), 139, mFlipper, null, 0);
		customBanner.loadData();
	}

	private void setLanguage(){
		LayoutInflater inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The radio group is the whole dialog body, and its checked id is read only when OK is
		// pressed.
		final RadioGroup rg = (RadioGroup) inflater.inflate(R.layout.lanquage_select_dialog, null);
		
		final SmartSingleton smartSingleton = this.smartSingleton;
		
		MapPreference.getPreference(SmartBrandLuncher.this, SmartSingleton.preferencesFileName, "smart_language", "");
		new AlertDialog.Builder(SmartBrandLuncher.this)
		.setIcon(android.R.drawable.ic_dialog_info )
		.setTitle("Select Language")
		.setView(rg)
		.setOnCancelListener(new DialogInterface.OnCancelListener() {
			// Cancelling keeps the current language but still builds the menu, so the screen works
			// either way; only the OK path runs the GPS check.
			public void onCancel(DialogInterface dialog) {
				initView();
			}
		})
		.setNeutralButton("OK", new DialogInterface.OnClickListener()	{
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// If no radio button is checked, no case matches and the language is left
				// unchanged, but the layout is still inflated again below.
				switch (rg.getCheckedRadioButtonId()){
				case R.id.rb_sa_jp:
						smartSingleton.setLang(SmartBrandLuncher.this,smartSingleton.getLangJapan());
						break;
					case R.id.rb_sa_en:
							smartSingleton.setLang(SmartBrandLuncher.this,smartSingleton.getLangEnglish());
							break;
					case R.id.rb_sa_ch:
								smartSingleton.setLang(SmartBrandLuncher.this,smartSingleton.getLangCn());
								break;
					case R.id.rb_sa_ch2:
								smartSingleton.setLang(SmartBrandLuncher.this,smartSingleton.getLangTw());
								break;
					case R.id.rb_sa_kr:
								smartSingleton.setLang(SmartBrandLuncher.this,smartSingleton.getLangKorea());
								break;
				}
				// The layout is inflated again so its strings load under the language just set,
				// before initView looks up the new views.
				setContentView(R.layout.main);
				// The smart_language entry in the SmartSingleton preferences file is removed after
				// the choice has been applied.
				MapPreference.clearPreference(SmartBrandLuncher.this, SmartSingleton.preferencesFileName, "smart_language");
				initView();
				checkGPS();
			}
		}).show();
		
		
	}
	
	private void checkGPS(){
		LocationManager manager = (LocationManager) getSystemService( Context.LOCATION_SERVICE );

		// The GPS prompt appears only when the GPS provider is disabled; other location providers
		// are not checked.
		if ( !manager.isProviderEnabled( LocationManager.GPS_PROVIDER ) ) {
		    alertCheckGPS();
		}
	}
	
	private void alertCheckGPS()
	{
		setDialog();
		
	}
	
	private void moveConfigGPS() {
		Intent gpsOptionsIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
		startActivity(gpsOptionsIntent);
	}
	
	public void setDialog() {
		
		DialogInterface.OnClickListener positiveButtonListener = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Opens the system location settings and then closes the prompt; the negative
				// button below only closes it.
				moveConfigGPS();
				dialog.cancel();
			}
		};
		
		DialogInterface.OnClickListener negativeButtonListener = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();
			}
		};

		String message = getString(R.string.s2539);
		int nIcon = android.R.drawable.ic_dialog_alert;
		CWidgetUtil.showDialogMessage(this, nIcon, null, message, false, getString(R.string.s1275), 
				positiveButtonListener, 
				getString(R.string.s319), 
				negativeButtonListener);
	}

	/**
	 * Listener of menu item with click.
	 * 
	 * @param v clicked view
	 */
	@Override
	public void onClick(View v) {
		// Views that carry a tag have it logged before the id dispatch.
		if(v.getTag() != null){
			log.i(ClassName, v.getTag().toString());
		}

		Intent nintent;
		switch (v.getId()) {
		case R.id.mainmenu1: {
			
			/** Get resolution */
			String resolution = ResolutionHelper.getResolution(this);

			// Both web menu items build the same query of resolution, language and URL number on
			// top of strAppNote. They differ only in menu_no, which is 41358 here and 41554 in the
			// next case, and the page opens in SmartWebview.
			String url = smartSingleton.strAppNote + "resolution=" + resolution + "&lang=" + smartSingleton.getLanguage(this) + "&url_no=" + smartSingleton.getUrlNo()+"&menu_no=41358";
			nintent = new Intent(this,SmartWebview.class);
			nintent.putExtra("url", url);		
			startActivity(nintent);
			overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
			break;
		}
		case R.id.mainmenu2:{
			
			/** Get resolution */
			String resolution = ResolutionHelper.getResolution(this);
			
			String url = smartSingleton.strAppNote + "resolution=" + resolution + "&lang=" + smartSingleton.getLanguage(this) + "&url_no=" + smartSingleton.getUrlNo()+"&menu_no=41554";
			nintent = new Intent(this,SmartWebview.class);
			nintent.putExtra("url", url);		
			startActivity(nintent);
			overridePendingTransition(R.anim.fade_in, R.anim.fade_out);	
			
			break;
		}
		case R.id.mainmenu3:{
			nintent = new Intent(this,LocalSearchByName.class);
			// The map menu below sends the same CALLER value as this search screen.
			nintent.putExtra("CALLER", SmartSingleton.INDEX_CALLER_LOCALSEARCHBYNAME);
			startActivity(nintent);
			overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
			
			break;
		}
		case R.id.mainmenu4:{
			// This item shows a short toast message instead of opening a screen.
			Toast.makeText(this, this.getResources().getText(R.string.s725), Toast.LENGTH_SHORT).show();
			break;
		}
		case R.id.mainmenu5:{
			nintent = new Intent(this,PassportCard.class);
			startActivity(nintent);
			overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
			
			break;
		}
		case R.id.mainmenu6:{
			nintent = new Intent(this,GoogleMap.class);
			nintent.putExtra("CALLER", SmartSingleton.INDEX_CALLER_LOCALSEARCHBYNAME);
			startActivity(nintent);	
			overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
			
			break;
		}
		case R.id.mainmenu7:{
			Intent intent = new Intent(this, CaptureActivity.class);
			startActivity(intent);			
			break;
		}
		case R.id.iv_search:{
			mStrKeyword = editSearch.getText().toString().trim();
			nintent = new Intent(this,SearchNew.class);
			nintent.putExtra("keyword", mStrKeyword);
			startActivity(nintent);
			overridePendingTransition(R.anim.hold, R.anim.hold);
			
			// The keyboard is hidden after the search activity starts, using the clicked icon's
			// window token.
			InputMethodManager imm = (InputMethodManager)v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
			break;
		}
		case R.id.btn_search_voice:{
			// The recognised text comes back through onActivityResult under REQUEST_CALL_VOICE; as
			// the last case, it needs no break.
			new VoiceSearchHelper().VoiceSearch(this, REQUEST_CALL_VOICE);
		}
		}
		
	}

	/**
	 * Variant of setDialog with a single button that finishes this activity, and with no negative
	 * button.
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
		CWidgetUtil.showDialogMessage(this, nIcon, null, message, false, getString(R.string.s2861), 
				positiveButtonListener, 
				null, 
				null);
	}

	/**
	 * Shared across onItemClick calls. Case 0 resets it to null first, while the other cases
	 * assign it only inside their language branches.
	 */
	private Uri uri;
	// List Item Clicked
	@Override
	public void onItemClick(AdapterView<?> arg0, View v, int position, long id) {
		Intent nintent;
		// Each list position maps to one external link, chosen by comparing the current language
		// against the five language codes of the singleton.
		switch (position) {
		case 0:
			uri = null;
			
			// Japanese has no link for this item, so uri stays null and the null check below skips
			// the launch.
			if (smartSingleton.getLangEnglish().equals(smartSingleton.getLanguage(this))) {
				uri = Uri.parse("http://www.jcbcard.com/campaign/lucky_draw.html");
			}			
			else if (smartSingleton.getLangJapan().equals(smartSingleton.getLanguage(this))) {
				
			}
			else if (smartSingleton.getLangKorea().equals(smartSingleton.getLanguage(this))) {
				uri = Uri.parse("http://www.jcbcard.kr/jcb/content/board/event_view_46.html");
			}
			else if (smartSingleton.getLangCn().equals(smartSingleton.getLanguage(this))) {
				uri = Uri.parse("http://www.jcbcard.cn/campaign/lucky_draw.html");
			}
			else if (smartSingleton.getLangTw().equals(smartSingleton.getLanguage(this))) {
				uri = Uri.parse("http://www.jcb.tw/campaign/lucky_draw.html");
			}
			if (uri!=null) {
				nintent = new Intent(Intent.ACTION_VIEW,uri);
				 startActivity(nintent);
			}
			break;			
		case 1:
			if (smartSingleton.getLangEnglish().equals(smartSingleton.getLanguage(this))) {
				uri = Uri.parse("http://www.visa-news.jp/visitjapan/i-merchant/01don.html");
			}			
			else if (smartSingleton.getLangJapan().equals(smartSingleton.getLanguage(this))) {
				// For Japanese, uri is set to null so the null check below opens nothing.
				uri = null;
			}
			else if (smartSingleton.getLangKorea().equals(smartSingleton.getLanguage(this))) {
				uri = Uri.parse("http://www.visa-news.jp/visitjapan/kr/i-merchant/01don.html");
			}
			else if (smartSingleton.getLangCn().equals(smartSingleton.getLanguage(this))) {
				uri = Uri.parse("http://www.visa-news.jp/visitjapan/sc/i-merchant/01don.html");
			}
			else if (smartSingleton.getLangTw().equals(smartSingleton.getLanguage(this))) {
				uri = Uri.parse("http://www.visa-news.jp/visitjapan/tc/i-merchant/01don.html");
			}
			if (uri!=null) {
				nintent = new Intent(Intent.ACTION_VIEW,uri);
				 startActivity(nintent);
			}
			
			break;
		case 2:
			if (smartSingleton.getLangEnglish().equals(smartSingleton.getLanguage(this))) {
				uri = Uri.parse("http://en.unionpay.com"); 
			}			
			else if (smartSingleton.getLangJapan().equals(smartSingleton.getLanguage(this))) {
				uri = Uri.parse("http://jp.unionpay.com"); 
			}
			else if (smartSingleton.getLangKorea().equals(smartSingleton.getLanguage(this))) {
				uri = Uri.parse("http://kr.unionpay.com"); 
				
			}
			else if (smartSingleton.getLangCn().equals(smartSingleton.getLanguage(this))) {
				uri = Uri.parse("http://cn.unionpay.com");  
			}
			else if (smartSingleton.getLangTw().equals(smartSingleton.getLanguage(this))) {
				uri = Uri.parse("http://tc.unionpay.com:82/gate/big5/cn.unionpay.com");   
				
			}
			// This case has no null check, so the intent uses whatever uri holds after the
			// language branches.
			nintent = new Intent(Intent.ACTION_VIEW,uri);
			startActivity(nintent);
			break;
		case 3:
			// Japanese gets the main site, and every other language gets the English path of the
			// same site.
			if (smartSingleton.getLangJapan().equals(smartSingleton.getLanguage(this))) {
				uri = Uri.parse("http://www.sevenbank.co.jp"); 
			}
			else{
				uri = Uri.parse("http://www.sevenbank.co.jp/english"); 
				
			}

			
			
			nintent = new Intent(Intent.ACTION_VIEW,uri);
			startActivity(nintent);
			
			break;
		case 4:
			// This item opens inside SmartWebview instead of an external browser, picking Korean
			// or English through the lang parameter and adding a fixed title extra.
			nintent = new Intent(this ,SmartWebview.class);
			if (smartSingleton.getLangKorea().equals(smartSingleton.getLanguage(this))) {
				nintent.putExtra("url", "http://m.koreanair.com/?lang=kor");
			}			
			else  {
				nintent.putExtra("url", "http://m.koreanair.com/?lang=eng");
			}
			nintent.putExtra("mainKoreanAirTitle", "Korean Air");
			startActivity(nintent);
			break;		
		}
	}

}
