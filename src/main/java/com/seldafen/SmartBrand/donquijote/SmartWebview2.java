/*
 * Hosts a WebView that shows a page passed in by intent, or one built from saved preferences, and
 * turns custom link schemes into app actions. initView reads the intent extras once, sets the
 * optional title bar and hands the URL to init, which loads it only when the network was up at
 * startup. SmratWebViewClient intercepts mailto, sms, call, tel, geo, fav, booking and cap links,
 * and the cap link saves a snapshot of the page through screenshot. SmratWebChromeClient drives
 * the horizontal progress bar. The back key steps back through the WebView history before leaving
 * the screen.
 */
package com.seldafen.SmartBrand.donquijote;

import android.app.Activity;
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
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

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

public class SmartWebview2 extends Activity {
	
	@SuppressWarnings("unused")
	private static final String ClassName = SmartWebview2.class.getSimpleName();
	
	@SuppressWarnings("unused")
	private SmartSingleton smartSingleton = SmartSingleton.getInstance();
	
	private WebView smartWebView;
	private ProgressDialog mProgress;
	private ProgressBar progressBarHorizontal;
	private Intent postIntent;
	private String mStrData_Name;
	private String mStrData_No;
	private String mStrUrl;
	/**
	 * Sampled once in initView and read by init, so a connection that comes back later is not
	 * noticed on this screen.
	 */
	private boolean resultNetworkStatus = false;
	
	private String mStrWeatherTitle;
	private String mStrType; //back 버튼 처리하기 위해
	private LinearLayout mLinear_Title;
	private TextView mTv_Title;
	
	/**
	 * Passed on unchanged to the map intent opened by geo: links; it is 0 when the CALLER extra is
	 * absent.
	 */
	private int nCaller;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.smartwebview_main2);
		initView();
	}
		
	private void initView()
	{
		//인터넷 상태
		resultNetworkStatus = NetworkHelper.isNetworkState(this);
		smartWebView = (WebView) findViewById(R.id.wv_SmartWebviewActivity);
		progressBarHorizontal = (ProgressBar) findViewById(R.id.pb_SmartWebviewActivity);		
		
		mLinear_Title = (LinearLayout) findViewById(R.id.smartwebview_main_title_linear);
		mTv_Title = (TextView) findViewById(R.id.tv_group_title);
		
		postIntent 				= getIntent();
		mStrData_Name 			= postIntent.getStringExtra("data_name");
		mStrData_No 			= postIntent.getStringExtra("data_no");
		mStrUrl 				= postIntent.getStringExtra("url");
		mStrWeatherTitle 		= postIntent.getStringExtra("weather");
		mStrType 				= postIntent.getStringExtra("type");
		nCaller 				= postIntent.getIntExtra("CALLER", 0);
		
		// A missing weather extra leaves mStrWeatherTitle null, so equals throws and the catch
		// hides the title bar. "0" and "1" show the bar with a fixed heading, and any other value
		// hides it.
		try{
			if(mStrWeatherTitle.equals("0")){//날씨화면 
				mLinear_Title.setVisibility(View.VISIBLE);
				mTv_Title.setText("날씨정보 (기타큐슈시)");
			}else if(mStrWeatherTitle.equals("1")){//교통화면
				mLinear_Title.setVisibility(View.VISIBLE);
				mTv_Title.setText("교통정보");
			}else{
				mLinear_Title.setVisibility(View.GONE);
			}	
		}catch (Exception e) {
			e.printStackTrace();
			mLinear_Title.setVisibility(View.GONE);
		}
		
		// An explicit url extra is loaded as is and skips the preference-based address entirely.
		if(mStrUrl != null){
			init(mStrUrl);
		}else{
			//저장된 essence 설정의 url 파라미터에 언어와 데이터 정보를 붙여 URL 생성
			HashMap<String,String> params = new HashMap<String,String>();
			String params_lang = null;
			params = MapPreference.getPreference(this, "essence");
			params_lang = "&lang=" + smartSingleton.getLanguage(this);
			mStrUrl = "http://www.sample-maps.example/api/mobile/data_view.php?"+params.get("url")+params_lang + "&data_name=" + mStrData_Name + "&data_no=" + mStrData_No;
			init(mStrUrl);
		}
		
		// Copies the bar's current values onto the activity's own window progress, multiplied by
		// 100, so a bar value of 50 would become 5000.
		setProgress(progressBarHorizontal.getProgress() * 100);
        setSecondaryProgress(progressBarHorizontal.getSecondaryProgress() * 100);

	}
	
	private void init(String url)
	{
		// Without a connection nothing is loaded and the user only gets the message dialog, whose
		// button closes the activity.
		if(resultNetworkStatus)
		{
	        smartWebView.getSettings().setJavaScriptEnabled(true);
			smartWebView.loadUrl(url);		
			// These clients route custom-scheme links through shouldOverrideUrlLoading and feed
			// load progress to progressBarHorizontal.
			smartWebView.setWebViewClient(new SmratWebViewClient());
			smartWebView.setWebChromeClient(new SmratWebChromeClient());
			smartWebView.setVerticalScrollbarOverlay(true);
			
					
		}
		else 
		{
			setDialog(getString(R.string.s2218));
		}
	}
	
	/**
	 * 메시지 다이얼로그 출력, 닫기 시 화면 종료
	 * */
	public void setDialog(String nMsg)
    {
    	
    	// '닫기' 버튼 눌렀을 때
        DialogInterface.OnClickListener positiveButtonListener = new DialogInterface.OnClickListener() {
            // Pressing the button ends the activity as well as the dialog.
            public void onClick(DialogInterface dialog, int which) {
            	finish();
            	dialog.cancel();
            	
            }
        };
        
        // 다이얼로그 출력
        int nIcon = android.R.drawable.ic_dialog_alert;
		String message = nMsg;		
		CWidgetUtil.showDialogMessage(this, nIcon, null, message, false, getString(R.string.s2861), positiveButtonListener, null, null);
    }
	
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed (true) whenever it is handled here. Every other key returns false, so
        // the system's default handling applies.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            try
            {
              // Going back inside the WebView also hides the title bar, and nothing here shows it
              // again for later pages.
              if (smartWebView.canGoBack()) {
            	smartWebView.goBack();
            	mLinear_Title.setVisibility(View.GONE);
              }
              else {
            	  try {
        			// A null type makes equals throw, and the catch then just finishes. Only
        			// "Favorite" reopens the favorites screen, and CLEAR_TOP brings an existing
        			// instance forward and clears the activities above it instead of stacking a
        			// new copy.
        			if(mStrType.equals("Favorite")){
        				Intent intent = new Intent(SmartWebview2.this, com.seldafen.SmartBrand.donquijote.map.Favorite.class);
        				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); 
        				
        				startActivity(intent);
        				overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        				finish();
        			}else{
        				overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        				finish();
        			}
        		} catch (Exception e) {
        			e.printStackTrace();
        			finish();
        		}
              }
              return true;
            }
            catch (NullPointerException e) {
              e.printStackTrace();
            }
          }
          return false;
	}
	
	
	private class SmratWebViewClient extends WebViewClient{
		/**
		 * 페이지 시작될 때
		 * */
		public void onPageStarted(WebView view, String url, Bitmap favicon) {			
			super.onPageStarted(view, url, favicon);
			
			// The bar is shown on every page start and hidden again once loading reaches 100.
			progressBarHorizontal.setVisibility(View.VISIBLE);
			
		}
		
		/**
		 * 키 조작이 있을 때
		 * */
		@Override
		public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
			return super.shouldOverrideKeyEvent(view, event);
		}
		
		/**
		 * URL 상에서 링크가 걸렸을 경우 처리
		 */
		public boolean shouldOverrideUrlLoading(WebView view, String url){
			
			// true tells the WebView the link was handled here and must not be loaded; false lets
			// it navigate normally.
			boolean nresult = false;
			
			// mail
			if(url.startsWith("mailto:"))
			{
				Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse(url));
				startActivity(intent);
				
				nresult = true;
			}
			// message
			else if(url.startsWith("sms:"))
			{
				Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse(url));
				startActivity(intent);
				
				nresult = true;
			}
			else if(url.startsWith("call:"))
			{				
				
				// Only the text after the last colon is dialled, so "call:0312345678" gives
				// tel:0312345678. The number is checked first, and an invalid number or a failing
				// check shows a toast instead.
				String strTrim = url.trim();
				String[] temp = strTrim.split(":");
				String strTel = temp[temp.length -1];
				
				try{
					boolean isValid = TypeHelper.checkPhoneNum(strTel);
					if(isValid) {
						Intent nintent = new Intent("android.intent.action.DIAL");
						nintent.setData(Uri.parse("tel:"+temp[temp.length - 1]));
						startActivity(nintent);
					} else {
						CToast.show(SmartWebview2.this, "전화번호가 없습니다.");
					}
					
				}
				catch(Exception e)
				{
					e.printStackTrace();
					CToast.show(SmartWebview2.this, "전화번호가 없습니다.");
				}
				
				nresult = true;
			}
			// phone
			else if(url.startsWith("tel:"))
			{
				// Works the same as call: but without trimming. For example, "tel:0312345678"
				// splits into [tel, 0312345678] and the last part is used.
				String[] temp = url.split(":");
				String strTel = temp[temp.length -1];
				
				try{
					
					boolean isValid = TypeHelper.checkPhoneNum(strTel);
					if(isValid) {
						Intent nintent = new Intent("android.intent.action.DIAL");
						nintent.setData(Uri.parse("tel:"+temp[temp.length - 1]));
						startActivity(nintent);
					} else {
						CToast.show(SmartWebview2.this, "전화번호가 없습니다.");
					}
					
				}
				catch(Exception e)
				{
					e.printStackTrace();
					CToast.show(SmartWebview2.this, "전화번호가 없습니다.");
				}
				
				nresult = true;
			}
			// geo
			else if(url.startsWith("geo:"))
			{
				// Expects geo:lat,lng,name,no. Coordinates are turned into microdegrees for
				// GeoPoint, so 33.88 * 1000000 = 33880000 after the int cast truncates.
				String procedure = url.split(":")[1];
				String[] info = procedure.split(",");
				
				MapIntent mapIntent = new MapIntent();
				mapIntent.setMode(MapMode.oneItem);
				mapIntent.setGoToSpecificCoords(true);
				mapIntent.setShowMarker(true);
				mapIntent.setShowInfoWindow(true);
				mapIntent.setType(1);
				
				GeoPoint gp = new GeoPoint((int)(Double.parseDouble(info[0])*1000000),(int)(Double.parseDouble(info[1])*1000000));
				mapIntent.setGeoPoint(gp);
				mapIntent.setOwnerNm(info[2]);
				mapIntent.setOwnerNo(info[3]);
				mapIntent.setnCaller(nCaller);
				
				startActivity(mapIntent.MapIntent(SmartWebview2.this));
				
				nresult = true;
			}
			else if(url.startsWith("fav:"))
			{
				// The link has the form fav:a,b, and its two comma fields go to
				// FavoriteUtil.setFav in that order.
				String procedure = url.split(":")[1];
				String[] info = procedure.split(",");
				
				FavoriteUtil fu = new FavoriteUtil();
				fu.setFav(SmartWebview2.this, info[0], info[1]);
				
				nresult = true;
			}
			else if(url.startsWith("booking:"))
			{
				String procedure = url.split(":")[1];
				String[] info = procedure.split(",");
				
				TravelItem item = new TravelItem();
				item.setData_no(info[1]);
				item.setReservation_system_code(info[2]);
				item.setReservation_people_count(info[3]);
				

				nresult = true;
			}
			else if(url.startsWith("cap:")){ 
				// Only the second comma field is used, as the file name, so cap:x,photo saves
				// photo.JPEG and the first field is ignored.
				String procedure = url.split(":")[1];
				String strFileName = procedure.split(",")[1];
				
				smartWebView.setDrawingCacheEnabled(true);
			    // capturePicture records the page content, which screenshot then draws onto a
			    // bitmap.
			    Picture pic = smartWebView.capturePicture();
			    screenshot(pic, strFileName);
			    
			    nresult = true;
			}
			else
			{
				// Ordinary http and other links fall through here and are loaded by the WebView
				// itself.
				nresult = false;
			}

			return nresult;
		}
		
		/**
		 * 페이지를 모두 읽었을 때
		 * */
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
						
		}
		
		/**
		 * 에러가 발생했을 때
		 * 보통의 웹뷰에 기본값으로 설정됨
		 * */
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			super.onReceivedError(view, errorCode, description, failingUrl);
			
		}
		
	}
	
	private class SmratWebChromeClient extends WebChromeClient{

        public void onProgressChanged(WebView view, int newProgress) {
        	
            super.onProgressChanged(view, newProgress);
            
            progressBarHorizontal.setProgress(newProgress);
            progressBarHorizontal.setSecondaryProgress(newProgress);
            // The bar is hidden once loading reports 100, and onPageStarted shows it again for the
            // next page.
            if(newProgress >= 100) {
            	progressBarHorizontal.setVisibility(View.GONE);
            }

        }

    }
	
	/**
	 * Draws the picture onto a bitmap of its intrinsic size and writes it as a JPEG at quality 100
	 * into a sampletravel folder on external storage, creating the folder if needed. It then shows
	 * a toast and asks the media scanner to index the file.
	 */
	private void screenshot(Picture picture, String filename) {
        PictureDrawable pd = new PictureDrawable(picture);
        File path = new File(Environment.getExternalStorageDirectory() + "/sampletravel");
        if (!path.isDirectory()) {
        	path.mkdirs();
        }

        Bitmap bm = Bitmap.createBitmap(pd.getIntrinsicWidth(), pd.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bm);
        canvas.drawPicture(pd.getPicture());

        File file = new File(path, filename+".JPEG");
        try {
                // The resolved path must stay inside the folder. A name such as ../x resolves
                // elsewhere, and the method then returns without writing anything.
                if (!file.getCanonicalPath().startsWith(path.getCanonicalPath() + File.separator)) {
                        return;
                }
        } catch (IOException e) {
                e.printStackTrace();
                return;
        }
        // fos stays null if opening the file fails, so the finally block only closes a stream that
        // was actually opened.
        FileOutputStream fos = null;

        try {
                fos = new FileOutputStream(file);
                bm.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
                // The success toast is reached only when compress and flush did not throw.
                Toast.makeText(SmartWebview2.this, getString(R.string.s2650), Toast.LENGTH_LONG).show();
        } catch (FileNotFoundException e) {
                e.printStackTrace();
        } catch (IOException e) {
                e.printStackTrace();
        } finally {
                try {
                        if (fos != null) {
                                fos.close();
                        }
                } catch (IOException e) {
                        e.printStackTrace();
                }
        }
        // Asks the media scanner to scan the saved file.
        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        
}
}
