/*
 * An Android screen that shows a web page in a WebView and turns special links on that page into
 * native actions. The page address comes from the "url" extra, or is built from a stored
 * preference, the app language and the data name and number extras. A WebViewClient catches
 * mailto, sms, call, tel, geo, fav, booking and cap links and turns them into mail, SMS and dialer
 * intents, a map screen, a saved favorite, booking fields or a JPEG capture of the page. A
 * WebChromeClient drives a horizontal progress bar. The back key first steps back through the
 * WebView history and only then leaves the screen.
 */
package com.seldafen.SmartBrand.donquijote;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Picture;
import android.graphics.drawable.PictureDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.seldafen.SmartBrand.donquijote.map.Favorite;
import com.seldafen.SmartBrand.donquijote.map.util.FavoriteUtil;
import com.seldafen.SmartBrand.donquijote.map.util.MapIntent;
import com.seldafen.SmartBrand.donquijote.map.util.MapMode;
import com.seldafen.SmartBrand.donquijote.map.util.MapPreference;
import com.seldafen.SmartBrand.donquijote.travelspots.item.TravelItem;
import com.seldafen.SmartBrand.donquijote.util.SmartSingleton;
import com.seldafen.SmartBrand.donquijote.util.helper.NetworkHelper;
import com.seldafen.SmartBrand.donquijote.util.helper.TypeHelper;
import com.seldafen.SmartBrand.donquijote.widget.CToast;
import com.seldafen.SmartBrand.donquijote.widget.CWidgetUtil;
import com.google.android.maps.GeoPoint;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;

public class SmartWebview extends MenuActivity {

	private static final String ClassName = SmartWebview.class.getSimpleName();

	/**
	 * Shared singleton that supplies the language for the built URL and the URL number checked
	 * before a map is opened.
	 */
	private SmartSingleton smartSingleton = SmartSingleton.getInstance();	
	
	private Intent postIntent;
	private ProgressDialog mProgress;
	private ProgressBar progressBarHorizontal;
	
	/**
	 * Caller code from the "CALLER" extra, 0 when absent; it is only passed on to the map screen
	 * by geo links.
	 */
	private int nCaller;
	private String mStrData_Name,mStrData_No,mStrUrl,mStrWeatherTitle, mStrType;

	/**
	 * Read once when the view is set up; init() checks it, so an offline start loads nothing and
	 * shows only the error dialog.
	 */
	private boolean resultNetworkStatus = false;
	
	private WebView smartWebView;
	private TextView mTv_Title;
	private LinearLayout mLinear_Title;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.smartwebview_main);
		initView();
	}

	private void initView() {

		// Has to run before init() below, which decides from this flag whether to load the page at
		// all.
		resultNetworkStatus = NetworkHelper.isNetworkState(this);
		((ImageView) findViewById(R.id.iv_bottom_logo)).setVisibility(View.GONE);
		this.smartWebView = (WebView) this.findViewById(R.id.wv_SmartWebviewActivity);
		this.progressBarHorizontal = (ProgressBar) this.findViewById(R.id.pb_SmartWebviewActivity);
		this.mLinear_Title = (LinearLayout) findViewById(R.id.smartwebview_main_title_linear);
		this.mTv_Title = (TextView) findViewById(R.id.tv_group_title);
		
		postIntent = getIntent();
		
		mStrData_Name = postIntent.getStringExtra("data_name");
		mStrData_No = postIntent.getStringExtra("data_no");
		mStrUrl = postIntent.getStringExtra("url");
		mStrWeatherTitle = postIntent.getStringExtra("weather");
		mStrType = postIntent.getStringExtra("type");
		nCaller = postIntent.getIntExtra("CALLER", 0);
		// The "weather" extra picks the title: "0" and "1" show the title bar with fixed text, and
		// any other value hides it. If the extra is missing, equals throws and the catch hides the
		// bar too.
		try {
			if (mStrWeatherTitle.equals("0")) {
				this.mLinear_Title.setVisibility(View.VISIBLE);
				this.mTv_Title.setText("날씨정보 (기타큐슈시)");
			} else if (mStrWeatherTitle.equals("1")) {
				this.mLinear_Title.setVisibility(View.VISIBLE);
				this.mTv_Title.setText("교통정보");
			} else {
				this.mLinear_Title.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			e.printStackTrace();
			this.mLinear_Title.setVisibility(View.GONE);
		}
		
		
		// A "url" extra is used as it is; otherwise the address is the fixed endpoint plus the
		// query fragment stored under "url" in the "essence" preference, then "&lang=",
		// "&data_name=" and "&data_no=".
		if(mStrUrl != null) {
			this.init(mStrUrl);
		}
		else {
			HashMap<String, String> hash = new HashMap<String, String>();
			String params_lang;
			
			hash = MapPreference.getPreference(this, "essence");
			params_lang = "&lang="+smartSingleton.getLanguage(this);
			
			mStrUrl = "http://www.tourguide.example/api/mobile/data_view.php?"+hash.get("url") + params_lang+
					"&data_name="+mStrData_Name+"&data_no="+mStrData_No;
			this.init(mStrUrl);
		}
		
		// The window progress runs from 0 to 10000 and the bar from 0 to 100, so each bar value is
		// scaled by 100; 50 becomes 5000.
		this.setProgress(progressBarHorizontal.getProgress() * 100);
		this.setSecondaryProgress(progressBarHorizontal.getSecondaryProgress() * 100);
	}

	private void init(String url) {
		if (resultNetworkStatus) {
			smartWebView.getSettings().setJavaScriptEnabled(true);
			smartWebView.loadUrl(url);
			smartWebView.setWebViewClient(new SmratWebViewClient());
			smartWebView.setWebChromeClient(new SmratWebChromeClient());
			smartWebView.setVerticalScrollbarOverlay(true);
		} else {
			setDialog(this.getString(R.string.s2218));
		}
	}

	/**
	 * The dialog's only button finishes the activity, so the user returns to the previous screen
	 * instead of staying on an empty page.
	 */
	public void setDialog(String nMsg) {

		DialogInterface.OnClickListener positiveButtonListener = new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int arg1) {
				finish();
				dialog.cancel();
			}
		};

		String Message = nMsg;
		int nIcon = android.R.drawable.ic_dialog_alert;
		CWidgetUtil.showDialogMessage(this, nIcon, null, Message, false,
				getString(R.string.s2861), positiveButtonListener, null,
				null);
	}	
	
	private class SmratWebViewClient extends WebViewClient {
		
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
				
			// Returning true tells the WebView the link was handled here and must not be loaded;
			// only the final else returns false and lets the page navigate normally.
			boolean rVal = true;
			
			if (url.startsWith("mailto:")) {  //메일
				// Open email client
				Intent i = new Intent(Intent.ACTION_SENDTO, Uri.parse(url));
				startActivity(i);
			} else if (url.startsWith("sms:")) {  //문자 메세지
				// Open SMS client
				Intent i = new Intent(Intent.ACTION_SENDTO, Uri.parse(url));
				startActivity(i);
			} else if (url.startsWith("call:")) {  //전화걸기
				// The trimmed URL is split on ':' and the last piece is taken as the number, so
				// "call:0931234567" gives "0931234567". A number that fails checkPhoneNum, or an
				// exception, shows a toast instead of opening the dialer.
				String strTrim = url.trim();
				String[] temp = strTrim.split(":");
				String strTel = temp[temp.length-1];
				
				try {
					if(!TypeHelper.checkPhoneNum(strTel)) {
						CToast.show(SmartWebview.this, "전화번호가 없습니다.");
					}
					else {
						// ACTION_DIAL only opens the dialer with the number filled in, so no call
						// is placed without the user.
						Intent nintent = new Intent(Intent.ACTION_DIAL);
						nintent.setData(Uri.parse("tel:" + temp[temp.length-1]));
						startActivity(nintent);
					}
				} catch (Exception e) {
					e.printStackTrace();
					CToast.show(SmartWebview.this, "전화번호가 없습니다.");
				}			
				
			} else if (url.startsWith("tel:")) {  //전화걸기
				// Handled like call: links, except that the URL is not trimmed before it is split.
				String[] temp = url.split(":");
				String strTel = temp[temp.length-1];
				
				try {
					if(!TypeHelper.checkPhoneNum(strTel)) {
						CToast.show(SmartWebview.this, "전화번호가 없습니다.");
					}
					else {
						Intent nintent = new Intent(Intent.ACTION_DIAL);
						nintent.setData(Uri.parse("tel:" + temp[temp.length-1]));
						startActivity(nintent);
					}
				} catch (Exception e) {
					e.printStackTrace();
					CToast.show(SmartWebview.this, "전화번호가 없습니다.");
				}

			} else if (url.startsWith("geo:")) {  //지도보기
				// Geo links do nothing while the singleton's URL number is "812".
				if(!smartSingleton.getUrlNo().equals("812")) {
					// Needs four comma-separated fields after the first colon, in the form
					// latitude, longitude, name, number. "geo:33.88,130.88,Spot,12" gives latitude
					// 33.88, which is scaled to 33880000 microdegrees for the GeoPoint.
					String[] info = url.split(":")[1].split(",");
					
					MapIntent mapIntent = new MapIntent();
					mapIntent.setMode(MapMode.oneItem);										// 굳이 여러개(diffusion)일 필요는 없음.
					mapIntent.setGoToSpecificCoords(true);									// 특정 좌표로 이동
					mapIntent.setShowMarker(true);											// 마커 표시하기
					GeoPoint gp =  new GeoPoint((int) (Double.parseDouble(info[0]) * 1E6),
							(int) (Double.parseDouble(info[1]) * 1E6));
					mapIntent.setGeoPoint(gp);
					mapIntent.setOwnerNm(info[2]);
					mapIntent.setOwnerNo(info[3]);
					mapIntent.setnCaller(nCaller);
					mapIntent.setType(0);
					startActivity(mapIntent.MapIntent(SmartWebview.this));								
				}
				
			} else if (url.startsWith("fav:")) { //즐겨찾기 저장
				// The first two comma-separated fields after the colon are passed to setFav.
				String[] info = url.split(":")[1].split(",");
				
				FavoriteUtil fu = new FavoriteUtil();
				fu.setFav(SmartWebview.this, info[0], info[1]);
			} else if(url.startsWith("booking:")) { //예약
				// Field 0 is skipped, and fields 1 to 3 fill the booking data number, system code
				// and people count.
				String[] info = url.split(":")[1].split(",");
				
				TravelItem item = new TravelItem();
				item.setData_no(info[1]);
				item.setReservation_system_code(info[2]);
				item.setReservation_people_count(info[3]);
			} else if (url.startsWith("cap:")) { //캡처
				// The file name is the second comma field, so "cap:x,shot" saves shot.JPEG.
				String fileName = url.split(":")[1].split(",")[1];
				smartWebView.setDrawingCacheEnabled(true);
				Picture pic = smartWebView.capturePicture();

				screenshot(pic, fileName);
			} else {
				rVal = false;
			}
			return rVal;
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
			// The bar is shown at every page start, and the chrome client hides it again once
			// progress reaches 100.
			progressBarHorizontal.setVisibility(View.VISIBLE);
		}

		@Override
		public void onReceivedError(WebView view, int errorCode,
				String description, String failingUrl) {
			super.onReceivedError(view, errorCode, description, failingUrl);
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
		}

		@Override
		public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
			return super.shouldOverrideKeyEvent(view, event);
		}
	}

	private class SmratWebChromeClient extends WebChromeClient {

		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			super.onProgressChanged(view, newProgress);

			// Primary and secondary progress always get the same value here.
			progressBarHorizontal.setProgress(newProgress);
			progressBarHorizontal.setSecondaryProgress(newProgress);

			if (newProgress >= 100) {
				progressBarHorizontal.setVisibility(View.GONE);
			}

		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The key is reported as consumed only when it is Back and no NullPointerException occurs;
		// every other key returns false.
		boolean nValue = false;
		
		if ((keyCode == KeyEvent.KEYCODE_BACK)) {
			try {
				if(smartWebView.canGoBack()) {
					smartWebView.goBack();
					// The title bar is hidden after any step back, even when it was shown for the
					// first page.
					this.mLinear_Title.setVisibility(View.GONE);
				} else {
					try {
						// For the "Favorite" type, the Favorite screen is restarted with
						// CLEAR_TOP, which brings an existing instance to the front and closes the
						// activities above it. A null type throws, and the catch simply finishes.
						if(mStrType.equals("Favorite")){
							Intent intent = new Intent(this, Favorite.class);
							intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							startActivity(intent);
							overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
							finish();
						} else{
							overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
							finish();							
						}
					} catch (Exception e) {
						e.printStackTrace();
						finish();
					}
				}
				nValue = true;
				
			} catch (NullPointerException e) {
				e.printStackTrace();
			}
		}
		return nValue;
	}

	/**
	 * Draws the captured picture into a bitmap and writes it as a JPEG into a folder under
	 * external storage, then asks the media scanner to index it.
	 */
	private void screenshot(Picture pic, String fileName) {
	    PictureDrawable pd = new PictureDrawable(pic);

	    File path = new File(Environment.getExternalStorageDirectory() + "/seldafen");
	    if(!path.isDirectory()) {
	    	path.mkdirs();
	    }

	    // The bitmap has the full page size at 4 bytes per pixel, so a 1080 x 5000 page needs
	    // about 21.6 MB.
	    Bitmap bm = Bitmap.createBitmap(pd.getIntrinsicWidth(), pd.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
	    Canvas canvas = new Canvas(bm);

	    canvas.drawPicture(pd.getPicture());

	    File file = new File(path, fileName + ".JPEG");
	    try {
	        // A name that resolves outside the folder, such as one containing "../", makes the
	        // method return without writing anything. An IOException while resolving the path
	        // returns early as well.
	        String basePath = path.getCanonicalPath() + File.separator;
	        if (!file.getCanonicalPath().startsWith(basePath)) {
	            return;
	        }
	    } catch (IOException e) {
	        e.printStackTrace();
	        return;
	    }

	    FileOutputStream fos = null;
	    try {
	        fos = new FileOutputStream(file);
	        // Quality 100 asks for the least JPEG compression.
	        bm.compress(Bitmap.CompressFormat.JPEG, 100, fos);
	        fos.flush();
	        // The toast appears only after the compress and flush calls finish without an
	        // exception.
	        Toast.makeText(SmartWebview.this, getString(R.string.s2650), Toast.LENGTH_LONG).show();
	    } catch (FileNotFoundException e) {
	        e.printStackTrace();
	    }catch (IOException e) {
	        e.printStackTrace();
	    } finally {
	            // The stream is closed in finally, whether or not the write succeeded.
	            try {
					if (fos != null) {
						fos.close();
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
	    }
	    // The media scanner is asked to index the file so that gallery apps can see it.
	    sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
	}
}
