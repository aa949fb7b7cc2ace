/*
 * Launches the platform speech recognizer from a given activity with a free-form language model,
 * the device's current locale as the recognition language, and a prompt taken from the app's
 * string resources; if no recognizer activity exists, a long toast appears instead.
 */
package com.seldafen.SmartBrand.donquijote.util.helper;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Configuration;
import android.widget.Toast;

import com.seldafen.SmartBrand.donquijote.R;

import java.util.Locale;

public class VoiceSearchHelper {
	
	Activity act;
	public void VoiceSearch(Activity act, int Caller) {
		try {
			Intent intent = new Intent("android.speech.action.RECOGNIZE_SPEECH");
			intent.putExtra("android.speech.extra.LANGUAGE_MODEL", "free_form");
			
			Configuration config = act.getResources().getConfiguration();
			Locale locale = config.locale;
			 		
			// Builds a tag such as "ko-KR" from language and country, or just "ko" when the locale
			// has no country part.
			String languageTag = locale.getCountry().length() > 0 ? locale.getLanguage() + "-" + locale.getCountry() : locale.getLanguage();
			intent.putExtra("android.speech.extra.LANGUAGE", languageTag);
			intent.putExtra("android.speech.extra.PROMPT", act.getString(R.string.s22));
			// Caller becomes the request code, so the result comes back through that activity's
			// onActivityResult with the same code.
			act.startActivityForResult(intent, Caller);
		}catch (ActivityNotFoundException e) {
			Toast.makeText(act, "Activity Not Found", Toast.LENGTH_LONG).show();
		}
	}
	

}
