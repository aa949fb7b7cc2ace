/*
 * Lets the user pick one of six fee ranges and returns the base data-list URL, with
 * fee_min/fee_max parameters for that range, to the calling activity. initView builds the base URL
 * from the "essence" preference and the current language. It also registers this activity as click
 * listener on the close text and the six radio buttons. onClick appends the range for the clicked
 * button and stores the URL under "fee_url" in the result intent. It then sets RESULT_OK and
 * finishes. Close finishes without a result.
 */
package com.seldafen.SmartBrand.donquijote.group;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.seldafen.SmartBrand.donquijote.R;
import com.seldafen.SmartBrand.donquijote.map.util.MapPreference;
import com.seldafen.SmartBrand.donquijote.util.SmartSingleton;

import java.util.HashMap;

//료칸/리조트 선택화면에서 필터링 메뉴를 위해 요금 선택 다이얼로그를 가져온다.
public class RyokanFeeDialog extends Activity implements View.OnClickListener{
	private final String ClassName = "[" + RyokanFeeDialog.class.getSimpleName() + "]";
	private TextView mTv_Close;

	// 라디오버튼 번호
	private RadioButton radiobuttons[];
	/**
	 * The array order does not select the range; onClick switches on each button's view id.
	 */
	int radioBtnId[] = { 
			R.id.rb_hl_01, 
			R.id.rb_hl_02, 
			R.id.rb_hl_03, 
			R.id.rb_hl_04, 
			R.id.rb_hl_05, 
			R.id.rb_hl_06 
	};

	private SmartSingleton smartSingleton = SmartSingleton.getInstance();

	// map preference
	private HashMap<String, String> map;
	/**
	 * Base URL of the form datalist_v2Url + stored "url" value + "&lang=" + language; the fee
	 * parameters are appended in onClick.
	 */
	private String mStrUrl;
	Bundle extra;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_rate);
		extra = new Bundle();		initView();
	}

	public void initView() {		mTv_Close = (TextView) findViewById(R.id.tv_hl_close);
		mTv_Close.setOnClickListener(this);
		
		// The buttons are looked up here only to attach this listener, so the array is local to
		// this method.
		RadioButton[] radiobuttons = new RadioButton[radioBtnId.length];
		
		for(int i = 0 ; i < radiobuttons.length ; i++){
			radiobuttons[i] = (RadioButton) findViewById(radioBtnId[i]);
			radiobuttons[i].setOnClickListener(this);
		}

		map = new HashMap<String, String>();		map = MapPreference.getPreference(this, "essence");
		
		String params_lang = "&lang=" + smartSingleton.getLanguage(this);		mStrUrl = smartSingleton.datalist_v2Url + map.get("url")
				+ params_lang;		
	}
	@Override
		public void onClick(View v) {
			switch(v.getId()){
			// Finishes without setResult, so the caller receives Activity.RESULT_CANCELED and no
			// "fee_url".
			case R.id.tv_hl_close:
				finish();
				break;
				
			case R.id.rb_hl_01:
				// mStrUrl is appended to, but every fee case finishes the screen, so only one
				// range is ever added. The first button sets only a maximum and the last only a
				// minimum. The middle ranges share their bounds, e.g. 15000 ends one range and
				// starts the next.
				mStrUrl += "&fee_max=10000";
				
				// The launching intent is reused as the result. The URL goes under "fee_url", e.g.
				// base + "&fee_max=10000" for this button.
				Intent feeIntent = getIntent(); 
				extra.putString("fee_url", mStrUrl);
				feeIntent.putExtras(extra);
				
				setResult(RESULT_OK,feeIntent);
				finish();
				break;
				
			case R.id.rb_hl_02:
				// Example: base + "&fee_min=10000&fee_max=15000" is returned for the second
				// button.
				mStrUrl += "&fee_min=10000&fee_max=15000";
				
				Intent feeIntent2 = getIntent(); 
				extra.putString("fee_url", mStrUrl);
				feeIntent2.putExtras(extra);
				
				setResult(RESULT_OK,feeIntent2);
				finish();
				break;
				
			case R.id.rb_hl_03:
					mStrUrl += "&fee_min=15000&fee_max=20000";
				
				Intent feeIntent3 = getIntent(); 
				extra.putString("fee_url", mStrUrl);
				feeIntent3.putExtras(extra);
				
				setResult(RESULT_OK,feeIntent3);
				finish();
				break;
				
			case R.id.rb_hl_04:
					mStrUrl += "&fee_min=20000&fee_max=25000";
				
				Intent feeIntent4 = getIntent(); 
				extra.putString("fee_url", mStrUrl);
				feeIntent4.putExtras(extra);
				
				setResult(RESULT_OK,feeIntent4);
				finish();
				break;
				
			case R.id.rb_hl_05:
					mStrUrl += "&fee_min=25000&fee_max=30000";
				
				Intent feeIntent5 = getIntent(); 
				extra.putString("fee_url", mStrUrl);
				feeIntent5.putExtras(extra);
				
				setResult(RESULT_OK,feeIntent5);
				finish();
				break;
				
			case R.id.rb_hl_06:
					mStrUrl += "&fee_min=30000";
				
				Intent feeIntent6 = getIntent(); 
				extra.putString("fee_url", mStrUrl);
				feeIntent6.putExtras(extra);
				
				setResult(RESULT_OK,feeIntent6);
				finish();
				break;
			}
		}
	}
