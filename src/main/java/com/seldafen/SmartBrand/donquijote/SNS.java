/*
 * Shows social links read from the stored "appinfo" preferences and opens the Facebook or Twitter
 * URL in a viewing activity when its button is tapped. onCreate hides the bottom logo and wires a
 * button only when its stored URL is not empty.
 */
package com.seldafen.SmartBrand.donquijote;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.seldafen.SmartBrand.donquijote.adapter.item.AppInfoItem;
import com.seldafen.SmartBrand.donquijote.map.util.MapPreference;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;

public class SNS extends MenuActivity {
	private MapPreference pref;
	private HashMap<String, String> map;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sns_activity);
		
		pref = new MapPreference();
		// The map is read once here; the listener reads the URLs from it again at tap time.
		map = MapPreference.getPreference(this, "appinfo");
		
		ImageView iv_bottom_logo = (ImageView) findViewById(R.id.iv_bottom_logo);
		iv_bottom_logo.setVisibility(View.GONE);
		
		// If both stored URLs are the empty string, neither button gets a listener; otherwise only
		// a button whose stored URL is not empty gets one.
		if(("".equals(map.get(AppInfoItem.facebook_url))) && ("".equals(map.get(AppInfoItem.twitter_url)))){
			return;
		}
		
		Button btnFacebook = (Button) findViewById(R.id.btn_sns_facebook);
		if(!"".equals(map.get(AppInfoItem.facebook_url))){
			btnFacebook.setOnClickListener(mClickListener);
		}
		Button btnTwitter = (Button) findViewById(R.id.btn_sns_twitter);
		if(!"".equals(map.get(AppInfoItem.twitter_url))){
			btnTwitter.setOnClickListener(mClickListener);
		}
	}
	
	/**
	 * Shared by both buttons: it decodes the stored URL as UTF-8, turning percent escapes and '+'
	 * back into characters, and starts an ACTION_VIEW intent for the result. Other ids are
	 * ignored.
	 */
	private View.OnClickListener mClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Intent intent = null;
			switch (v.getId()) {
			case R.id.btn_sns_facebook:
				try {
					intent = new Intent(Intent.ACTION_VIEW, Uri.parse(URLDecoder.decode(map.get(AppInfoItem.facebook_url), "UTF-8")));
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				SNS.this.startActivity(intent);
				break;
				
			case R.id.btn_sns_twitter:
				try {
					intent = new Intent(Intent.ACTION_VIEW, Uri.parse(URLDecoder.decode(map.get(AppInfoItem.twitter_url), "UTF-8")));
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				SNS.this.startActivity(intent);
				break;

			default:
				break;
			}
		}
	};
}
