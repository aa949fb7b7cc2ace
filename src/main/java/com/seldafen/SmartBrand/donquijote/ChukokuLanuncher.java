/*
 * Start screen that sends the user to the app's features. onCreate reads the saved "appinfo"
 * values and hands control to setLanguage. That dialog's callbacks call initView, which binds
 * every control to this activity's onClick and binds the search box's editor listener. onClick
 * opens the map, travel spots, the QR scanner, a text search or a voice search. Voice results come
 * back through onActivityResult, where picking one phrase opens SearchNew with that phrase as the
 * keyword.
 */
package com.seldafen.SmartBrand.donquijote;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.seldafen.SmartBrand.donquijote.map.GoogleMap;
import com.seldafen.SmartBrand.donquijote.map.util.MapPreference;
import com.seldafen.SmartBrand.donquijote.search.SearchNew;
import com.seldafen.SmartBrand.donquijote.travelspots.TravelSpotsItemList;
import com.seldafen.SmartBrand.donquijote.util.CustomLog;
import com.seldafen.SmartBrand.donquijote.util.SmartSingleton;
import com.seldafen.SmartBrand.donquijote.util.helper.SmartHelper;
import com.seldafen.SmartBrand.donquijote.util.helper.VoiceSearchHelper;
import com.google.zxing.client.android.CaptureActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Start screen. It asks for a language on each create and only binds its buttons once that dialog
 * is confirmed or dismissed.
 */
public class ChukokuLanuncher extends MenuActivity implements View.OnClickListener {
	private final String ClassName = ChukokuLanuncher.class.getSimpleName();
	private CustomLog log = new CustomLog();
	private SmartSingleton smartSingleton = SmartSingleton.getInstance();
	private SharedPreferences preferences = null;
	private ImageButton speakButton;
	private static final int REQUEST_CODE = 1234;
	/**
	 * Passed to VoiceSearch and checked in onActivityResult, so both places must use the same
	 * value.
	 */
	private static final int REQUEST_CALL_VOICE = 10;
	private Uri uri;
	private MapPreference pref;
	private HashMap<String, String> map_AppInfo;
	private ImageView imgSearch;
	private EditText editSearch;
	/**
	 * Holds the search box text taken when the search icon is clicked.
	 */
	private String mStrKeyword;
	private Button mBtn_Travelmap;
	private Button mBtn_Hotelryokan;
	private Button mBtn_Travelspots;
	private Button mBtn_Gallery;
	private Button mBtn_NewsEvent;
	private Button mBtn_Route;
	private Button mBtn_Sns;
	private Button mBtn_qrcode;
	private ImageView mIv_Bottom_logo;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// No views are looked up here. initView runs only when the language dialog closes, so
		// nothing on the screen responds to clicks until then.
		setContentView(R.layout.main_chukoku);

		pref = new MapPreference();
		map_AppInfo = new HashMap<String, String>();
		// Replaces the empty map made on the line above with what MapPreference returns for
		// "appinfo".
		map_AppInfo = pref.getPreference(this, "appinfo");
		// Everything after this, including every view lookup, runs from the dialog's callbacks.
		setLanguage();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// REQUEST_CALL_VOICE is the code passed to VoiceSearch below. resultCode is not checked,
		// so any data carrying results is shown.
		if (requestCode == REQUEST_CALL_VOICE) {
			// A recognizer may return no Intent, or an Intent without a results list, so both are
			// checked before the list is read.
			if (data != null && data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS) != null) {
				ArrayList<String> matches = data
						.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
				// The array is final so that the item listener can index it by `which`.
				final String[] values = matches.toArray(new String[0]);
				new AlertDialog.Builder(this).setTitle(getString(R.string.s601))
						.setItems(values, new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								Intent intent = new Intent(ChukokuLanuncher.this,SearchNew.class);
								// Trims the chosen phrase so that leading and trailing spaces do
								// not reach the search keyword.
								intent.putExtra("keyword", values[which].toString().trim()); 
								startActivity(intent);
								overridePendingTransition(0, 0);
							}
						}).setNegativeButton(getString(R.string.s319), null).show();

			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Looks up and binds all controls. It must run after the last setContentView, because the OK
	 * path inflates the layout again and any earlier lookups would point at views that are gone.
	 */
	private void initView() {
		ImageView bottomLogo = (ImageView) findViewById(R.id.iv_bottom_logo);
		// If the logo asset fails to load, the error is only printed. The logo stays empty and the
		// remaining controls are still bound.
		try {
			Bitmap bitmap = SmartHelper.loadBitmapFromAssets(this,
					"images/bottom_logo.png");
			bottomLogo.setImageBitmap(bitmap);
		} catch (IOException ioe) {
			ioe.printStackTrace();
		}

		mBtn_Travelmap = (Button) findViewById(R.id.btn_travelmap);
		mBtn_Hotelryokan = (Button) findViewById(R.id.btn_hotelryokan);
		mBtn_Travelspots = (Button) findViewById(R.id.btn_travelspots);
		mBtn_Gallery = (Button) findViewById(R.id.btn_gallery);
		mBtn_NewsEvent = (Button) findViewById(R.id.btn_newsevents);
		mBtn_Route = (Button) findViewById(R.id.btn_route);
		mBtn_Sns = (Button) findViewById(R.id.btn_sns);
		mBtn_qrcode = (Button) findViewById(R.id.btn_qrcode);
		// search textbox
		editSearch = (EditText) findViewById(R.id.et_search);
		imgSearch = (ImageView) findViewById(R.id.iv_search);
		// Mic botton
		speakButton = (ImageButton) findViewById(R.id.btn_search_voice);

		mIv_Bottom_logo = (ImageView) findViewById(R.id.iv_bottom_logo);

		// All of these share this activity's onClick, which chooses an action by view id.
		mBtn_Travelmap.setOnClickListener(this);
		mBtn_Hotelryokan.setOnClickListener(this);
		mBtn_Travelspots.setOnClickListener(this);
		mBtn_Gallery.setOnClickListener(this);
		mBtn_NewsEvent.setOnClickListener(this);
		mBtn_Route.setOnClickListener(this);
		mBtn_Sns.setOnClickListener(this);
		mBtn_qrcode.setOnClickListener(this);

		mIv_Bottom_logo.setOnClickListener(this);

		imgSearch.setOnClickListener(this);
		speakButton.setOnClickListener(this);
		editSearch.setOnEditorActionListener(
				new TextView.OnEditorActionListener() {
					public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
						// Reacts to the IME Done action or to an Enter key event. The event
						// argument can be null for IME actions, hence the null check.
						if ((actionId == EditorInfo.IME_ACTION_DONE) || ((event != null) && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER))) 
						{ 
							
							String keyword=editSearch.getText().toString(); 
							Intent intent = new Intent(ChukokuLanuncher.this,SearchNew.class);
							intent.putExtra("keyword", keyword); 
							startActivity(intent);
							overridePendingTransition(R.anim.hold, R.anim.hold);
						} 
						// Returning false does not consume the action, so the editor's default
						// handling still runs.
						return false; 
					} 
				}
				); 
	}
	/**
	 * Builds the dialog from an inflated RadioGroup. Cancelling leaves the language as it is but
	 * still binds the views. OK applies the checked language, inflates the screen again, then
	 * binds the views.
	 */
	private void setLanguage() {
		LayoutInflater li = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final RadioGroup rg = (RadioGroup) li.inflate(
				R.layout.lanquage_select_dialog, null);
		MapPreference.getPreference(ChukokuLanuncher.this, SmartSingleton.preferencesFileName, "smart_language", "");
		
		
		new AlertDialog.Builder(this)
				.setIcon(android.R.drawable.ic_dialog_info)
				.setTitle("Select Language")
				.setView(rg)
				.setOnCancelListener(new DialogInterface.OnCancelListener() {
					public void onCancel(DialogInterface dialog) {
						initView();
					}
				})
				.setNeutralButton("OK",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {

								// With no radio button checked the id is -1, which falls to
								// default and leaves the language unchanged.
								switch (rg.getCheckedRadioButtonId()) {
								case R.id.rb_sa_jp: {
									smartSingleton.setLang(ChukokuLanuncher.this,
											smartSingleton.getLangJapan());
									break;
								}
								case R.id.rb_sa_en: {
									smartSingleton.setLang(ChukokuLanuncher.this,smartSingleton.getLangEnglish());
									break;
								}
								case R.id.rb_sa_ch: {
									smartSingleton.setLang(ChukokuLanuncher.this,smartSingleton.getLangCn());
									break;
								}
								case R.id.rb_sa_ch2: {
									smartSingleton.setLang(ChukokuLanuncher.this,smartSingleton.getLangTw());
									break;
								}
								case R.id.rb_sa_kr: {
									smartSingleton.setLang(ChukokuLanuncher.this,smartSingleton.getLangKorea());
									break;
								}
								default:
									break;
								}
								
								// The screen is inflated again after setLang. That is why initView
								// is called after this line and not before it.
								setContentView(R.layout.main_chukoku);
								MapPreference.clearPreference(ChukokuLanuncher.this, SmartSingleton.preferencesFileName, "smart_language");
								initView();
							}
						}).show();
	}
	
	@Override
	public void onClick(View v) {

		// Ids that have no case here fall to default and do nothing.
		switch (v.getId()) {
		case R.id.btn_travelmap: {
			final Intent intent = new Intent(this, GoogleMap.class);
			// Tags the map launch with a caller constant from SmartSingleton.
			intent.putExtra("CALLER", SmartSingleton.INDEX_CALLER_LOCALSEARCHBYNAME);
			startActivity(intent);
			break;
		}
		
		case R.id.btn_travelspots: {
			final Intent intent = new Intent(this, TravelSpotsItemList.class);
			// Opens the list for a fixed POI group target, titled with a localized string.
			intent.putExtra("type", 0);
			intent.putExtra("target", "poi_group");
			intent.putExtra("target_no", "841");
			intent.putExtra("name", getString(R.string.s4322));
			startActivity(intent);
			break;
		}
		case R.id.btn_qrcode: {
			final Intent intent = new Intent(this, CaptureActivity.class);
			startActivity(intent);
			break;
		}
		case R.id.iv_search: {
			mStrKeyword=editSearch.getText().toString();
			Intent nintent = new Intent(this,SearchNew.class);
			nintent.putExtra("keyword", mStrKeyword); 
			startActivity(nintent);
			overridePendingTransition(R.anim.hold, R.anim.hold);
			// After the search starts, hides the soft keyboard using the clicked icon's window
			// token.
			InputMethodManager imm = (InputMethodManager)v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
			break;
		}
	
		 case R.id.btn_search_voice:  
			 // The result comes back in onActivityResult under REQUEST_CALL_VOICE.
			 new VoiceSearchHelper().VoiceSearch(ChukokuLanuncher.this,REQUEST_CALL_VOICE);
		     
		 break;
			 
		default:
			break;
		}
	}
}
