/*
 * Runs the splash screen that asks the server for app settings and a newer data version, downloads
 * and unpacks data when needed, and then hands off to a launcher screen on tap. init reads the
 * last known location and network state, then getAppInfo sends the intro request, and
 * onResultListner either lets the user proceed, shows an optional or forced update notice, or
 * offers a data download. A download runs as DownLoadFile, which requests category JSON (written
 * by parsingJson into per-language private files) alongside a zip archive, then UnZip extracts
 * that archive into the singleton's zip folder. The splash image gets its click listener,
 * mListener, only after one of these paths ends without a blocking notice. Failures on worker
 * threads reach the UI through the shared handler, and the app_info preference map written by
 * saveAppInfo holds the db_version that the next launch compares against the server.
 */
package com.seldafen.SmartBrand.donquijote;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.seldafen.SmartBrand.donquijote.common.Itemable;
import com.seldafen.SmartBrand.donquijote.map.util.FavoriteUtil;
import com.seldafen.SmartBrand.donquijote.map.util.MapPreference;
import com.seldafen.SmartBrand.donquijote.map.util.RoutePreferenceKey;
import com.seldafen.SmartBrand.donquijote.result.ResultPoiCategoryROW;
import com.seldafen.SmartBrand.donquijote.result.ResultTravelMapCategoryROW;
import com.seldafen.SmartBrand.donquijote.result.ResultTravelSpotCategoryROW;
import com.seldafen.SmartBrand.donquijote.search.adapter.item.BenefitItem;
import com.seldafen.SmartBrand.donquijote.search.adapter.item.PromotionItem;
import com.seldafen.SmartBrand.donquijote.travelspots.item.TravelItem;
import com.seldafen.SmartBrand.donquijote.util.AppInfo;
import com.seldafen.SmartBrand.donquijote.util.CurrentDistanceUtil;
import com.seldafen.SmartBrand.donquijote.util.RunAsyncTask;
import com.seldafen.SmartBrand.donquijote.util.SetCurrentGeoPoint;
import com.seldafen.SmartBrand.donquijote.util.SetResult;
import com.seldafen.SmartBrand.donquijote.util.SmartSingleton;
import com.seldafen.SmartBrand.donquijote.util.SmartUtils;
import com.seldafen.SmartBrand.donquijote.util.StreamUtil;
import com.seldafen.SmartBrand.donquijote.util.helper.AppInfoHelper;
import com.seldafen.SmartBrand.donquijote.util.helper.DeviceInfoHelper;
import com.seldafen.SmartBrand.donquijote.util.helper.NetworkHelper;
import com.seldafen.SmartBrand.donquijote.util.helper.ResolutionHelper;
import com.seldafen.SmartBrand.donquijote.util.sharedPreferences.CSharedPreferencesHelper;
import com.seldafen.SmartBrand.donquijote.widget.CWidgetUtil;
import com.google.android.maps.GeoPoint;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectOutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own listener in three roles: SetResult receives the intro reply in onResultListner,
 * LocationListener is registered in init for location updates, and View.OnClickListener supplies
 * onClick.
 */
public class Intro extends Activity implements View.OnClickListener, SetResult, LocationListener{
	private final String ClassName = Intro.class.getSimpleName();
	private SmartSingleton singleton;
	
	private ImageView sflash;
	private ProgressDialog mProgressDialog;
	/**
	 * Zip size in bytes from the response's Content-Length header, or -1 when the server sends
	 * none; DownLoadFile sets it and adds jsonLength to form the progress bar maximum.
	 */
	private int length;
	/**
	 * Character count of the category JSON last handled by parsingJson, also stored in preferences
	 * under LENGTH/JSON.
	 */
	private int jsonLength;
	/**
	 * Sent as device_id in the intro request that getAppInfo builds.
	 */
	private String deviceId;
	private MapPreference mp;
	StringBuffer url;
	/**
	 * Holds the essence preference read back in loadData; its url entry is the query fragment
	 * getAppInfo saved.
	 */
	private HashMap<String, String> map;
	private ArrayList<Itemable> mItems;

	private TextView mTv_Version;
	private TextView mTv_Intromiddle;
	private TextView mTv_IntroTop;

	/**
	 * Message code that DownLoadFile and UnZip post to handler when a download or extraction
	 * fails.
	 */
	private final int ALERT = -1;

	private boolean isNameSort = false;

	private double mDouLat;

	private double mDouLng;

	/**
	 * Network state captured in init; getAppInfo reads it to decide whether to send the request,
	 * and DownLoadFile samples it again just before its read loop, after which onProgressUpdate
	 * checks it.
	 */
	private boolean resultNetworkStatus = false;

	/**
	 * Created along with the activity on the main thread, so messages posted from AsyncTask
	 * background threads are handled on the UI thread, where dialogs may be shown. For ALERT the
	 * dialog's button wipes app_info and kills the process; on the next launch no db_version is
	 * stored, Integer.parseInt(null) throws, and 0 is sent, so any positive server version brings
	 * the download offer back.
	 */
	private Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg){
			switch(msg.what){
			case ALERT:
				new AlertDialog.Builder(Intro.this)
				.setIcon(android.R.drawable.ic_dialog_alert)
				.setMessage(getString(R.string.s2551))
				.setPositiveButton(getResources().getString(R.string.s1275),
						new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						MapPreference.clearPreferenceAll(Intro.this, AppInfo.app_info);
						moveTaskToBack(true);
						android.os.Process.killProcess(android.os.Process.myPid());
					}
				}).show();
				break;
			}
		}
	};
	
	/**
	 * Scratch lists for totalResult, rebuilt for every list item and every promotion so items
	 * never share lists.
	 */
	private ArrayList<BenefitItem> mBenefitArr;
	private ArrayList<PromotionItem> mPromotionArr;
	private ArrayList<Itemable> mArrItemable;
	/**
	 * One list per make* helper; each helper replaces its own list with a fresh one before filling
	 * and serializing it.
	 */
	private ArrayList<ResultPoiCategoryROW> mArrPoiCategoryItem;
	private ArrayList<ResultPoiCategoryROW> mArrNationCodeItem;
	private ArrayList<ResultPoiCategoryROW> mArrHotelSearchFilterItem;
	private ArrayList<ResultPoiCategoryROW> mArrGolfSearchFilterItem;
	private ArrayList<ResultPoiCategoryROW> mArrRyokanSearchFilterItem;
	private ArrayList<ResultPoiCategoryROW> mArrPromotionSpotSearchFilterItem;
	private ArrayList<ResultTravelSpotCategoryROW> mArrTrvaleSpotItem;
	private ArrayList<ResultTravelMapCategoryROW> mArrTrvaleMapCategoryItem;

	/**
	 * Receives the distance-sorted data list requested by loadData and turns each entry into a
	 * TravelItem stored in the singleton. Any exception, such as a benefit lacking value or type,
	 * aborts the whole parse before setDonQuijoteList, so the singleton keeps its previous list.
	 */
	SetResult totalResult = new SetResult() {
		@Override
		public void onResultListner(String result) {
			try{
				// mkdir creates only the last path segment, so the parent folder must already
				// exist for this to succeed.
				File devicePath = new File(SmartSingleton.deviceJsonsFolderPath);
				if(!devicePath.isDirectory()){
					devicePath.mkdir();
				}
				mArrItemable = new ArrayList<Itemable>();
				JSONObject json = new JSONObject(result);
				JSONObject jsonmeta = json.optJSONObject("meta");
				// The total from meta is handed to every TravelItem as a string, together with the
				// page value.
				int total = jsonmeta.optInt("total");
				int total_page = jsonmeta.optInt("total_page");
				String strPage = jsonmeta.optString("page");
				int per_page = jsonmeta.optInt("per_page");
				FavoriteUtil mFavoriteUtil = new FavoriteUtil();
				JSONArray arrItems = json.optJSONArray("list");
				// A missing or empty list leaves mArrItemable empty, and that empty list still
				// replaces the singleton's list below.
				if(arrItems != null && arrItems.length() > 0){
					for(int i=0;i<arrItems.length();i++){
						JSONObject objItem = arrItems.optJSONObject(i);
						// Absent keys become empty strings rather than errors; the calls without a
						// default behave the same, since optString(name) also returns an empty
						// string for a missing key.
						String data_name = objItem.optString("data_name", "");
						String data_no = objItem.optString("data_no", "");
						String name = objItem.optString("name", "");
						String name_lang = objItem.optString("name_lang", "");
						String img = objItem.optString("img", "");
						String phone = objItem.optString("phone", "");
						String city = objItem.optString("city", "");
						String city_lg_no = objItem.optString("city_lg_no", "");
						String city_md_no = objItem.optString("city_md_no", "");
						String city_sm_no = objItem.optString("city_sm_no", "");
						String city_de_no = objItem.optString("city_de_no", "");
						String category = objItem.optString("category", "");
						String category_lg_no = objItem.optString("category_lg_no", "");
						String category_md_no = objItem.optString("category_md_no", "");
						String category_sm_no = objItem.optString("category_sm_no", "");
						String distance = objItem.optString("distance", "");
						String url_market = objItem.optString("url_market", "");
						String url_appstore = objItem.optString("url_appstore", "");
						String lat = objItem.optString("lat", "");
						String lng = objItem.optString("lng", "");
						String zoom = objItem.optString("zoom", "");
						String map_icon = objItem.optString("map_icon", "");
						String spot_icon = objItem.optString("spot_icon", "");
						String reservation_code = objItem.optString("reservation_system_code");
						String reservation_people_default = objItem.optString("reservation_people_default", "");
						String reservation_yn = objItem.optString("reservation_yn", "");
						String ryokan_type = objItem.optString("ryokan_type", "");
						String checkin = objItem.optString("checkin");
						String checkout = objItem.optString("checkout", "");
						String fee = objItem.optString("fee", "");
						String room_total = objItem.optString("room_total", "");
						String max_capacity = objItem.optString("max_capacity", "");
						String icons = objItem.optString("icons", "");

						JSONArray jsonPromotion = objItem.optJSONArray("promotion");
						// New lists per item; an item without promotions gets an empty promotion
						// list.
						mPromotionArr = new ArrayList<PromotionItem>();
						mBenefitArr = new ArrayList<BenefitItem>();
						if(jsonPromotion == null) jsonPromotion = new JSONArray();
						if(jsonPromotion.length()>0){
							for(int j=0;j<jsonPromotion.length();j++){
								JSONObject jsonArr = jsonPromotion.getJSONObject(j);
								// Reset per promotion so each PromotionItem keeps its own benefit
								// list.
								mBenefitArr = new ArrayList<BenefitItem>();
								String promotionIcon = jsonArr.optString("icon");
								JSONArray jsonbenefit = jsonArr.optJSONArray("benefit");
								if(jsonbenefit == null) jsonbenefit = new JSONArray();
								for(int k=0;k<jsonbenefit.length();k++){
									JSONObject benefit = jsonbenefit.getJSONObject(k);
									// getString throws JSONException when value or type is
									// missing, which ends the entire parse in the outer catch.
									String value = benefit.getString("value");
									String type = benefit.getString("type");
									BenefitItem benefitItem = new BenefitItem(value, type);
									mBenefitArr.add(benefitItem);
								}
								String promotioncategory = jsonArr.optString("category");
								PromotionItem promotionItem = new PromotionItem(promotionIcon, mBenefitArr, promotioncategory);
								mPromotionArr.add(promotionItem);
							}
						}
						// Nearly every argument is a String, so a swapped pair would still
						// compile; the order must match TravelItem's constructor exactly.
						Itemable item = new TravelItem(String.valueOf(total), strPage, data_name, data_no, name,
								name_lang, img, phone, city, city_lg_no, city_md_no, city_sm_no, city_de_no,
								category, category_lg_no, category_md_no, category_sm_no, distance, url_market,
								url_appstore, lat, lng, zoom, map_icon, spot_icon, reservation_code, reservation_yn,
								ryokan_type, checkin, checkout, fee, room_total, max_capacity, icons,
								reservation_people_default, "", mPromotionArr);
						mArrItemable.add(item);
					}
				}
				singleton.setDonQuijoteList(mArrItemable);
			}catch(Exception e){
				e.printStackTrace();
			}
		}
	};
	
	
	/**
	 * mProgressDialog and singleton must be set before init, since init and the tasks it starts
	 * use both.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.intro);
		mProgressDialog = new ProgressDialog(this);
		singleton = SmartSingleton.getInstance();
		init();
	}

	/**
	 * Prepares location, the version label and splash artwork, then either starts the intro
	 * request or, when offline, shows a notice whose button closes the activity.
	 */
	private void init(){
		// Captured once here; getAppInfo reuses this value rather than asking again.
		resultNetworkStatus = NetworkHelper.isNetworkState(this);

		mTv_Version = (TextView)findViewById(R.id.intro_textview);
		
		LocationManager lm = (LocationManager)getSystemService(LOCATION_SERVICE);  // GPS정보수신준비  
		String locationProvider;
		
		Criteria cri=new Criteria();
		// With enabledOnly true, getBestProvider returns null when no provider is enabled, and the
		// check below then leaves location null.
		locationProvider = lm.getBestProvider(cri, true); // true=사용 가능한 제공자만
		
		Location location = null;
		if(locationProvider != null){ // null when every provider is switched off
			location = lm.getLastKnownLocation(locationProvider);
			// Minimum interval 1000*60*10 = 600000 ms and minimum distance 100 m; updates arrive
			// at onLocationChanged, which ignores them.
			lm.requestLocationUpdates(locationProvider, 1000*60*10, 100, this);  // 10분,100m뒤 갱신
		}
		
		// May be null when no provider is enabled or the provider has no cached fix.
		singleton.setCurrentLocation(location);
		
		DeviceInfoHelper dih = new DeviceInfoHelper();
		deviceId = dih.getDeviceId(this);
		// The label shows the value from getAppVersionCode, while getAppInfo sends the int from
		// getAppVersion.
		String versionNumber = AppInfoHelper.getAppVersionCode(this);
		mTv_Version.setText("Ver  "+versionNumber);
		
		sflash = (ImageView)findViewById(R.id.iv_sflash);
		ImageView sflashLogo = (ImageView)findViewById(R.id.iv_sflash_logo);
		// A missing asset only logs; the image stays empty but the fade below still runs.
		try{
			Bitmap bitmap = SmartUtils.loadBitmapFromAssets(this, "images/sflash.jpg");
			sflash.setImageBitmap(bitmap);
			bitmap = SmartUtils.loadBitmapFromAssets(this, "images/sflash_logo.png");
			sflashLogo.setImageBitmap(bitmap);
		}catch(Exception e){
			e.printStackTrace();
		}

		Animation fadeIn = AnimationUtils.loadAnimation(this, R.anim.fade_in);
		// Overrides whatever duration the fade_in resource declares with 3000 ms.
		fadeIn.setDuration(3000);
		sflash.startAnimation(fadeIn);

		// Checks the network afresh; getAppInfo then separately consults the value captured at the
		// top of init.
		if(NetworkHelper.isNetworkState(this)){
			getAppInfo();
		}else{
			new AlertDialog.Builder(this)
			.setMessage(getString(R.string.s2551))
			.setNeutralButton(getString(R.string.s1275), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					finish();
				}
			}).show();
		}
	}

	
	
	
	/**
	 * Builds the intro request and sends it; the reply comes back in onResultListner. With stored
	 * db_version "4" the URL ends in &db_version=4&device_id=<deviceId>; with nothing stored or a
	 * non-numeric value, parseInt throws and 0 is sent instead.
	 */
	private void getAppInfo(){

		String resolution = ResolutionHelper.getResolution(this);
		int versionNumber = AppInfoHelper.getAppVersion(this);
		String s = MapPreference.getPreference(this, AppInfo.app_info).get(AppInfo.db_version);
		String params;
		String url;
		try{
			int ver = Integer.parseInt(s);
			// params leaves out lang, db_version and device_id; this shorter fragment is what gets
			// saved as essence and reused by loadData, so it must remain a query fragment that
			// further parameters can be appended to.
			params = "os=android&resolution="+resolution+"&version="+versionNumber+"&url_no="+singleton.getUrlNo();
			url = singleton.introUrl+params+"&lang="+singleton.getLanguage(this)+"&db_version="+ver+"&device_id="+deviceId;

		}catch(NumberFormatException e){
			params = "os=android&resolution="+resolution+"&version="+versionNumber+"&url_no="+singleton.getUrlNo();
			url = singleton.introUrl+params+"&lang="+singleton.getLanguage(this)+"&db_version="+0+"&device_id="+deviceId;
		}
		HashMap<String, String> essence = new HashMap<String, String>();
		essence.put("url", params);
		
		mp = new MapPreference();
		// Drops the route start and end groups kept by earlier runs.
		MapPreference.clearPreferenceAll(this, RoutePreferenceKey.StartGroupNm.toString());
		MapPreference.clearPreferenceAll(this, RoutePreferenceKey.EndGroupNm.toString());
		MapPreference.setPreference(this, "essence", essence);
		// Uses the state captured in init; when it was offline, the check dialog offers only to
		// close the app.
		if(resultNetworkStatus){
			Log.i("zest",url);
			RunAsyncTask run = new RunAsyncTask(url, handler, false, null);
			run.execute();
			run.setOnResultListener(this);
		}else{
			setCheckDialog(getString(R.string.s2218));
		}
	}

	@Override
	public void onResultListner(String result) {
		try {
			JSONObject jo = new JSONObject(result);
			String error_code = jo.optString("error_code");
			String error_message = jo.optString("error_message");

			if(error_code.length()==0 || error_code.equals(AppInfo.db_version) || error_code.equals(":")){
				// Both versions fall back to 0 when missing or non-numeric.
				int localDbVersion =0 ;
				int dbVersion = 0;
				try{
					MapPreference mp = this.mp;
					String dbVersion1 = MapPreference.getPreference(this, AppInfo.app_info).get(AppInfo.db_version);
					localDbVersion = Integer.parseInt(dbVersion1);
				}catch(NumberFormatException e){
					localDbVersion = 0;
				}
				
				try{
					dbVersion = Integer.parseInt(jo.optString(AppInfo.db_version));
				}catch(NumberFormatException e){
					dbVersion = 0;
				}

				// Example: local 3 and server 5 offer a download; local missing (0) with server
				// absent (0) gives 0 < 0 false, so the app proceeds. An equal or older server
				// version never offers a download.
				if(localDbVersion < dbVersion){
					// Order matters: DownLoadFile reads index 0 as the zip URL, 1 as the folder
					// path joined with the file name, and 2 as the category JSON URL.
					final String[] params = { jo.optString(AppInfo.zip_url), SmartSingleton.deviceZipFolderPath ,jo.optString(AppInfo.json_url) };
					ArrayList<String> arr = new ArrayList<String>();
					for(int i=0;i<params.length;i++){
						arr.add(params[i]);
					}
					setDialog(error_message, params);
					// Saved before the download finishes, so the server's db_version is already
					// stored; setCheckDialog, the ALERT dialog and the progress dialog's button
					// clear app_info, which makes the next launch send 0 again.
					saveAppInfo(jo);
					

				}else{
					saveAppInfo(jo);
					// No download needed, so the splash becomes tappable at once.
					sflash.setOnClickListener(mListener);
				}
				
			}else{
				String action = jo.optString("action");
				final String url = jo.optString("url");

				if(error_code.equals("version")){
					if(action.equals("confirm")){
						// Without a link the notice can only be acknowledged, after which the user
						// continues.
						if(url.equals("")){
							new AlertDialog.Builder(this)
							.setIcon(android.R.drawable.ic_dialog_alert)
							.setTitle("NOTICE")
							.setMessage(error_message)
							.setNeutralButton("OK", new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {
									dialog.dismiss();
									sflash.setOnClickListener(mListener);
								}
							}).show();
							
							
						}else{
							new AlertDialog.Builder(this)
							.setIcon(android.R.drawable.ic_dialog_alert)
							.setTitle("NOTICE")
							.setMessage(error_message)
							.setPositiveButton("OK", new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {
									// The splash stays without a click listener on this path; only
									// the NO button enables it.
									Intent go = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
									startActivity(go);
								}
							})
							.setNegativeButton("NO",new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {
									dialog.dismiss();
									sflash.setOnClickListener(mListener);
								}
							})
							.show();
						}
					}else{

						// Forced update: every button ends the activity, so the launcher is never
						// reached from here.
						if(url.equals("")){
							new AlertDialog.Builder(this)
							.setIcon(android.R.drawable.ic_dialog_alert)
							.setTitle("NOTICE")
							.setMessage(error_message)
							.setNeutralButton("OK", new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {
									finish();
								}
							}).show();
						}else{
							new AlertDialog.Builder(this)
							.setIcon(android.R.drawable.ic_dialog_alert)
							.setTitle("NOTICE")
							.setMessage(error_message)
							.setPositiveButton("OK", new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog, int which) {
									Intent go = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
									startActivity(go);
									finish();
								}
							})
							.setNegativeButton("NO",new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {
									finish();
								}
							})
							.show();
						}
					}
				}else{
					// Unrecognised error codes are stored like a normal reply and do not block the
					// user.
					saveAppInfo(jo);
					sflash.setOnClickListener(mListener);
				}

			}
		}catch(JSONException e){
			// Unparseable JSON only logs, and the splash never receives its click listener.
			e.printStackTrace();
		}
	}
	
	/**
	 * Shows the server's message with a single OK that starts DownLoadFile with the three-part
	 * params from onResultListner; params is final because the listener captures it.
	 */
	public void setDialog(String nMsg, final String[] params) {

		DialogInterface.OnClickListener positiveButtonListener = new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				mProgressDialog.setCancelable(false);
				DownLoadFile downLoadFile = new DownLoadFile();
				downLoadFile.execute(params);
			}
		};

		String message = nMsg;
		int nIcon = android.R.drawable.ic_dialog_alert;
		CWidgetUtil.showDialogMessage(this, nIcon, null, message, false, "OK", positiveButtonListener, null, null);
	}

	/**
	 * Shown when the network is unavailable; OK removes app_info and the stored zip and JSON
	 * lengths, deletes the zip folder if present, and finishes the activity, so the next launch
	 * starts again from db_version 0.
	 */
	public void setCheckDialog(String nMsg) {
		DialogInterface.OnClickListener positiveButtonListener = new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				MapPreference.clearPreferenceAll(Intro.this, AppInfo.app_info);
				CSharedPreferencesHelper.removeValue(Intro.this, "LENGTH", "ZIP");
				CSharedPreferencesHelper.removeValue(Intro.this, "LENGTH", "JSON");
				File outputDir = new File(SmartSingleton.deviceZipFolderPath);
				if (outputDir.exists()) {
					outputDir.delete();
				}
				Intro.this.finish();
				dialog.cancel();
			}
		};

		String message = nMsg;
		int nIcon = android.R.drawable.ic_dialog_alert;
		CWidgetUtil.showDialogMessage(this, nIcon, null, message, false, "OK", positiveButtonListener, null, null);
	}

	/**
	 * Asks only about the GPS provider; when it is off, the settings prompt from setDialog() is
	 * shown.
	 */
	private void checkGPS(){
		LocationManager service = (LocationManager) getSystemService(LOCATION_SERVICE);
		boolean enabled = service.isProviderEnabled(LocationManager.GPS_PROVIDER);

		if (!enabled) {
			alertCheckGPS();
		}			
	}

	private void alertCheckGPS(){
		setDialog();
	}

	private void moveConfigGPS(){
		Intent gpsOptionsIntent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
		startActivity(gpsOptionsIntent);
	}

	/**
	 * OK opens the system location settings screen through moveConfigGPS; the second button just
	 * closes the prompt.
	 */
	public void setDialog() {

		DialogInterface.OnClickListener positiveButtonListener = new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				moveConfigGPS();
				dialog.cancel();
			}
		};

		DialogInterface.OnClickListener negativeButtonListener = new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();
			}
		};

		String message = getString(R.string.s2539);
		int nIcon = android.R.drawable.ic_dialog_alert;
		CWidgetUtil.showDialogMessage(this, nIcon, null, message, false, getString(R.string.s1275),
				positiveButtonListener, getString(R.string.s319), negativeButtonListener);
	}

	/**
	 * Copies a fixed set of reply keys into the app_info preference map. optString stores an empty
	 * string for any key the reply lacks, so every key is written each time, and the db_version
	 * written here is what getAppInfo and onResultListner read back as the local version.
	 */
	private void saveAppInfo(JSONObject jo){

		HashMap<String, String> appInfo = new HashMap<String, String>();
		appInfo.put(AppInfo.no, jo.optString(AppInfo.no));
		appInfo.put(AppInfo.url, jo.optString(AppInfo.url));
		appInfo.put(AppInfo.name, jo.optString(AppInfo.name));
		appInfo.put(AppInfo.owner_name, jo.optString(AppInfo.owner_name));
		appInfo.put(AppInfo.owner_no, jo.optString(AppInfo.owner_no));
		appInfo.put(AppInfo.db_version, jo.optString(AppInfo.db_version));
		appInfo.put(AppInfo.android_version, jo.optString(AppInfo.android_version));
		appInfo.put(AppInfo.iphone_version, jo.optString(AppInfo.iphone_version));
		appInfo.put(AppInfo.reservation_lang, jo.optString(AppInfo.reservation_lang));
		appInfo.put(AppInfo.nation_no, jo.optString(AppInfo.nation_no));
		appInfo.put(AppInfo.property, jo.optString(AppInfo.property));
		appInfo.put(AppInfo.lat, jo.optString(AppInfo.lat));
		appInfo.put(AppInfo.lng, jo.optString(AppInfo.lng));
		appInfo.put(AppInfo.zoom, jo.optString(AppInfo.zoom));
		appInfo.put(AppInfo.address, jo.optString(AppInfo.address));
		appInfo.put(AppInfo.native_address, jo.optString(AppInfo.native_address));
		appInfo.put(AppInfo.web_url, jo.optString(AppInfo.web_url));
		appInfo.put(AppInfo.facebook_url, jo.optString(AppInfo.facebook_url));
		appInfo.put(AppInfo.twitter_url, jo.optString(AppInfo.twitter_url));
		appInfo.put(AppInfo.url_market, jo.optString(AppInfo.url_market));
		appInfo.put(AppInfo.url_appstore, jo.optString(AppInfo.url_appstore));
		appInfo.put(AppInfo.phone, jo.optString(AppInfo.phone));
		appInfo.put(AppInfo.show_relation_menu, jo.optString(AppInfo.show_relation_menu));
		appInfo.put(AppInfo.reservation_system_code, jo.optString(AppInfo.reservation_system_code));
		appInfo.put(AppInfo.reservation_people_default, jo.optString(AppInfo.reservation_people_default));
		appInfo.put(AppInfo.json_url, jo.optString(AppInfo.json_url));
		appInfo.put(AppInfo.zip_url, jo.optString(AppInfo.zip_url));

		MapPreference.setPreference(this, AppInfo.app_info, appInfo);

	}

	/**
	 * Builds the data-list URL from the saved essence fragment, the language and a fixed poi_brand
	 * target, waits for CurrentDistanceUtil to find the current position, then requests the list
	 * sorted by distance and hands the reply to totalResult. It relies on getAppInfo having saved
	 * essence beforehand.
	 */
	public void loadData(Activity act){
		map = MapPreference.getPreference(act, "essence");
		String params_lang = "&lang="+singleton.getLanguage(act);
		// Final so the callback below can append the position once it is known.
		final StringBuffer url = new StringBuffer();
		url.append(singleton.datalist_v2Url+map.get("url")+params_lang);
		url.append("&target=poi_brand&target_no=32");
		CurrentDistanceUtil cdu = new CurrentDistanceUtil();
		CurrentDistanceUtil.GetCurrentAync ga = cdu.new GetCurrentAync(act);
		ga.setAction(new SetCurrentGeoPoint() {
			@Override
			public void setActionGeoPoint(GeoPoint geoPoint) {
				// GeoPoint stores microdegrees; dividing by 1E6 gives degrees, so 37566535 becomes
				// 37.566535.
				url.append("&lat="+geoPoint.getLatitudeE6()/1E6+"&lng="+geoPoint.getLongitudeE6()/1E6+"&sort=distance");
				// The request is sent only from this callback, so it always carries lat, lng and
				// sort.
				RunAsyncTask ras = new RunAsyncTask(url.toString(), false, null);
				ras.setOnResultListener(totalResult);
				ras.execute();
			}
		});
		ga.execute();
	}

	@Override
	public void onClick(View v) {
		if(sflash!=null){
			Intent intent;

			if(singleton.getUrlNo().equals("812")){
				intent = new Intent(this,ChukokuLanuncher.class);
			}else{
				intent = new Intent(this,SmartBrandLuncher.class);
			}
			startActivity(intent);
		}
	}
	
	/**
	 * Given to the splash image once startup may proceed; it opens the same launcher as onClick,
	 * fades between screens and finishes Intro so Back does not return to the splash.
	 */
	View.OnClickListener mListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			Intent intent;
			if(singleton.getUrlNo().equals("812")){
				intent = new Intent(Intro.this,ChukokuLanuncher.class);
			}else{
				intent = new Intent(Intro.this,SmartBrandLuncher.class);
			}
			startActivity(intent);
			
			// Must come right after startActivity to apply to that transition.
			overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
			finish();
		}
	};
	/**
	 * Extracts the downloaded archive into the zip folder on a worker thread while the layout's
	 * bar and label are visible; params[0] is the archive path returned by DownLoadFile.
	 */
	class UnZip extends AsyncTask<String, Integer, Void> {
		ProgressBar bar;
		TextView tvInit;
		/**
		 * Set only after every entry is written and the archive deleted; onPostExecute enables the
		 * splash only in that case.
		 */
		boolean unzipped = false;
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			bar = (ProgressBar) findViewById(R.id.bar);
			bar.setVisibility(View.VISIBLE);
			tvInit = (TextView) findViewById(R.id.tvInit);
			tvInit.setVisibility(View.VISIBLE);
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			bar.setVisibility(View.GONE);
			tvInit.setVisibility(View.GONE);
			if(unzipped){
				sflash.setOnClickListener(mListener);
			}
		}

		@SuppressWarnings("unchecked")
		@Override
		protected Void doInBackground(String... params) {
			// Open the Zip file
			try{
				ZipFile zip = new ZipFile(params[0]);
				// Canonical form resolves ".." segments and links, so the containment check below
				// compares real locations.
				String basePath = new File(SmartSingleton.deviceZipFolderPath).getCanonicalPath();
				Enumeration<? extends ZipEntry> zippedFiles = zip.entries();
				while(zippedFiles.hasMoreElements()){
					ZipEntry entry = zippedFiles.nextElement();
					InputStream is = zip.getInputStream(entry);
					String name = entry.getName();
					File outputFile = new File(SmartSingleton.deviceZipFolderPath, name);
					// An entry named ../x.txt resolves beside the folder, fails the prefix test
					// and is skipped. Appending File.separator keeps a sibling folder whose name
					// merely begins with the same text from passing, and also skips an entry that
					// resolves to the folder itself.
					String outputPath = outputFile.getCanonicalPath();
					// 대상 폴더 밖으로 풀리는 항목은 건너뜀
					if(!outputPath.startsWith(basePath + File.separator)){
						is.close();
						continue;
					}
					// Directory entries only create folders; their files arrive as separate
					// entries.
					if(entry.isDirectory()){
						outputFile.mkdirs();
						is.close();
						continue;
					}
					// Splits the canonical path at its last '/': for .../a/b/c.txt, name becomes
					// c.txt and outputPath .../a/b. Creating that folder first covers archives
					// that list files without their directory entries.
					name = outputPath.substring(outputPath.lastIndexOf("/") + 1);
					outputPath = outputPath.substring(0, outputPath.lastIndexOf("/"));
					File outputDir = new File(outputPath);
					outputDir.mkdirs();
					outputFile = new File(outputPath, name);
					outputFile.createNewFile();
					FileOutputStream out = new FileOutputStream(outputFile);
					// Copies in 16 KB chunks until read stops returning a positive count.
					byte[] buf = new byte[16384];
					int numread;
					while ((numread = is.read(buf)) > 0) {
						out.write(buf, 0, numread);
					}
					is.close();
					out.close();
				}
				// The archive is removed only after a full extraction; an exception skips this and
				// leaves the file in place.
				File theZipFile = new File(params[0]);
				theZipFile.delete();
				unzipped = true;
			}catch(IOException e){
				e.printStackTrace();
				// An empty path means the download failed and DownLoadFile has already alerted.
				if(params[0].length() > 0){
					// Posted through handler because this runs off the UI thread.
					Message msg = new Message();
					msg.what = ALERT;
					handler.sendMessage(msg);
				}
			}
			return null;
		}

	}

	/**
	 * Shows a horizontal progress dialog, requests the category JSON for parsingJson, streams the
	 * zip into resource.zip in the zip folder, then hands the file path, or "" on failure, to
	 * UnZip. params arrives as {zip URL, zip folder path, JSON URL}.
	 */
	class DownLoadFile extends AsyncTask<String, Integer, String> {

		/**
		 * Running byte count for the progress bar, advanced in onProgressUpdate; it is separate
		 * from the local long total inside doInBackground.
		 */
		int total;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			try {
				mProgressDialog.setMessage((getText(R.string.s2483)) + "...");
				mProgressDialog.setIndeterminate(false);
				// The button discards app_info and the stored lengths, removes the zip folder if
				// present and kills the process, so a cancelled download starts again from version
				// 0 on the next launch.
				mProgressDialog.setButton(getString(R.string.s319), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						MapPreference.clearPreferenceAll(Intro.this, AppInfo.app_info);
						CSharedPreferencesHelper.removeValue(Intro.this, "LENGTH", "ZIP");
						CSharedPreferencesHelper.removeValue(Intro.this, "LENGTH", "JSON");
						File outputDir = new File(SmartSingleton.deviceZipFolderPath);
						if (outputDir.exists()) {
							outputDir.delete();
						}
						moveTaskToBack(true);
						android.os.Process.killProcess(android.os.Process.myPid());
					}
				});
				mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
				// Back cannot dismiss it; only the button or code closes the dialog.
				mProgressDialog.setCancelable(false);
				mProgressDialog.show();
			} catch (Exception e) {
				e.printStackTrace();
				mProgressDialog.dismiss();
			}
		}

		@Override
		protected String doInBackground(String... params) {
			if (NetworkHelper.isNetworkState(Intro.this)) {
				// The JSON request runs alongside the zip download; parsingJson sets jsonLength
				// when it completes, so the maximum set below includes it only if that has already
				// happened.
				RunAsyncTask run = new RunAsyncTask(params[2], false, null);
				run.execute();
				run.setOnResultListener(new SetResult() {
					@Override
					public void onResultListner(String result) {
						parsingJson(result);
					}
				});

				InputStream stream = null;
				FileOutputStream out = null;
				try {
					URL oldUrl = new URL(params[0]);
					// Resolving params[0] against itself yields the same absolute URL, which is
					// written back into params[0].
					URL url = new URL(oldUrl, params[0]);
					params[0] = url.toString();
					URL urls = new URL(params[0]);
					URLConnection cn = urls.openConnection();
					length = cn.getContentLength();
					mProgressDialog.setMax(length + jsonLength);
					cn.connect();
					// Saved under LENGTH/ZIP, including -1 when the length is unknown.
					CSharedPreferencesHelper.setValue(Intro.this, "LENGTH", "ZIP", length);
					stream = cn.getInputStream();
					File outputDir = new File(SmartSingleton.deviceZipFolderPath);
					outputDir.mkdirs();
					// A fixed name: createNewFile does nothing when the file exists, and
					// FileOutputStream then truncates it, replacing an earlier download.
					String filename = "resource.zip";
					File outputFile = new File(SmartSingleton.deviceZipFolderPath, filename);

					outputFile.createNewFile();
					out = new FileOutputStream(outputFile);
					byte buf[] = new byte[16 * 1024];
					long total = 0;
					// Sampled once before the loop, so the else branch below runs only when the
					// network was already down at this point.
					resultNetworkStatus = NetworkHelper.isNetworkState(Intro.this);
					do {
						int count = stream.read(buf);
						if (count == -1) {
							break;
						} else {
							if (resultNetworkStatus) {
								total += count;
								// Each chunk's size is published and onProgressUpdate adds it to
								// the field total; two full chunks raise the bar to 32768.
								publishProgress(count);
								out.write(buf, 0, count);
							}else{
								mProgressDialog.dismiss();
								new AlertDialog.Builder(Intro.this)
								.setIcon(android.R.drawable.ic_dialog_alert)
								.setMessage(getString(R.string.s2960))
								.setNegativeButton(getResources().getString(R.string.s2862), null)
								.setPositiveButton(getResources().getString(R.string.s2861), 
										new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										MapPreference.clearPreferenceAll(Intro.this, AppInfo.app_info);
										moveTaskToBack(true);
										android.os.Process.killProcess(android.os.Process.myPid());
									}
								}).show();
								
							}
						}
					} while (true);
					stream.close();
					out.close();
					// params[1] is the folder path handed over from onResultListner, joined
					// directly with the file name.
					String fileName = params[1] + filename;
					return fileName;

				} catch (MalformedURLException e) {
					e.printStackTrace();
				}catch(RuntimeException e){
					// RuntimeException is caught ahead of the general case and posts ALERT without
					// the dismiss done in the branch below.
					Message msg = new Message();
					msg.what = ALERT;
					handler.sendMessage(msg);
				} 
				catch (Exception e) {
					mProgressDialog.dismiss();
					Message msg = new Message();
					msg.what = ALERT;
					handler.sendMessage(msg);
					e.printStackTrace();
				} finally {
					// Closes both streams after an exception as well; on success they were already
					// closed above.
					StreamUtil.close(stream, out);
				}
			}else{
				// Offline at the start: no JSON request or zip transfer happens, and ALERT is
				// posted.
				mProgressDialog.dismiss();
				Message msg = new Message();
				msg.what = ALERT;
				handler.sendMessage(msg);
			}
			// Every failure path reaches this, so UnZip receives an empty path.
			return "";
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			mProgressDialog.dismiss();
			UnZip unZip = new UnZip();
			unZip.execute(result);
		}

		@Override
		protected void onProgressUpdate(Integer... progress) {

			try {
				if (resultNetworkStatus) {
					super.onProgressUpdate(progress);
					total += progress[0];
					mProgressDialog.setProgress(total);
				} else {
					mProgressDialog.dismiss();
					setCheckDialog(getString(R.string.s2218));
				}
			} catch (Exception e) {
				e.printStackTrace();
				mProgressDialog.dismiss();
				setCheckDialog(getString(R.string.s2218));
			}
		}

		@Override
		protected void onCancelled() {
			super.onCancelled();
			mProgressDialog.dismiss();
			Toast.makeText(Intro.this, "취소됨", Toast.LENGTH_SHORT).show();
		}
	}
	
	
	
	/**
	 * Writes the category lists from the JSON reply into private files named section_language.txt,
	 * one for each language key kr, en, jp, cn and cn2, through the make* helper for that section.
	 * A section missing from the reply is skipped and leaves any earlier files for it untouched.
	 */
	private void parsingJson(String result) {
		try {
			try{
				File deviceJsonFile = new File(SmartSingleton.deviceJsonsFolderPath);
				if(!deviceJsonFile.isDirectory()){
					deviceJsonFile.mkdir();
				}
				
				// Length in characters, combined with the zip length as the progress maximum.
				jsonLength = result.length();
				CSharedPreferencesHelper.setValue(this, "LENGTH", "JSON", jsonLength);
				
				JSONObject jsonobject = new JSONObject(result);
				
				JSONObject jso_nation = jsonobject.optJSONObject("nation_code");
			// Nation arrays are checked one language at a time; a missing language keeps its
			// previous file.
			if(jso_nation != null){
				JSONArray arrJsonNationKr = jso_nation.optJSONArray("kr");
				if(arrJsonNationKr != null)
					makeNationCodeFile(arrJsonNationKr,"nation_kr.txt");
				
				JSONArray arrJsonNationEn = jso_nation.optJSONArray("en");
				if(arrJsonNationEn != null)
					makeNationCodeFile(arrJsonNationEn,"nation_en.txt");

				JSONArray arrJsonNationJp = jso_nation.optJSONArray("jp");
				if(arrJsonNationJp != null)		
					makeNationCodeFile(arrJsonNationJp,"nation_jp.txt");
				
				JSONArray arrJsonNationCn = jso_nation.optJSONArray("cn");
				if(arrJsonNationCn != null)
					makeNationCodeFile(arrJsonNationCn,"nation_cn.txt");
				
				JSONArray arrJsonNationCn2 = jso_nation.optJSONArray("cn2");
				if(arrJsonNationCn2 != null)
					makeNationCodeFile(arrJsonNationCn2,"nation_cn2.txt");
			}
				
				JSONObject jso = jsonobject.optJSONObject("poi_category");
				
				if(jso != null){//POI 카테고리 국가별 데이터.
				// Unlike most sections, these arrays are passed without a null check; a missing
				// language reaches makePoiCodeFile as null, which opens and so truncates its file
				// before failing inside the helper's try, leaving the file empty.
				JSONArray arrJsonKr = jso.optJSONArray("kr");
				makePoiCodeFile(arrJsonKr,"poi_kr.txt");
				
				JSONArray arrJsonEn = jso.optJSONArray("en");
				makePoiCodeFile(arrJsonEn,"poi_en.txt");
				
				JSONArray arrJsonJp = jso.optJSONArray("jp");
				makePoiCodeFile(arrJsonJp,"poi_jp.txt");

				JSONArray arrJsonCn = jso.optJSONArray("cn");
				makePoiCodeFile(arrJsonCn,"poi_cn.txt");
				
				JSONArray arrJsonCn2 = jso.optJSONArray("cn2");
				makePoiCodeFile(arrJsonCn2,"poi_cn2.txt");
				}

				JSONObject jso_hotel = jsonobject.optJSONObject("hotel_search_filter");

				if(jso_hotel != null){//hotel search 국가별 데이터.

					JSONArray arrJsonHotelKr = jso_hotel.optJSONArray("kr");
					if(arrJsonHotelKr != null)
						makeHotelFilterFile(arrJsonHotelKr,"hotel_kr.txt");

					JSONArray arrJsonHotelEn = jso_hotel.optJSONArray("en");
					if(arrJsonHotelEn != null)
						makeHotelFilterFile(arrJsonHotelEn,"hotel_en.txt");

					JSONArray arrJsonHotelJp = jso_hotel.optJSONArray("jp");
					if(arrJsonHotelJp != null)		
						makeHotelFilterFile(arrJsonHotelJp,"hotel_jp.txt");

					JSONArray arrJsonHotelCn = jso_hotel.optJSONArray("cn");
					if(arrJsonHotelCn != null)
						makeHotelFilterFile(arrJsonHotelCn,"hotel_cn.txt");

					JSONArray arrJsonHotelCn2 = jso_hotel.optJSONArray("cn2");
					if(arrJsonHotelCn2 != null)
						makeHotelFilterFile(arrJsonHotelCn2,"hotel_cn2.txt");
				}

				//ryokan_search_filter 국가별 데이터.
						JSONObject jso_ryokan = jsonobject.optJSONObject("ryokan_search_filter");
						
						// Ryokan arrays are checked per language like the nation and hotel
						// sections.
						if(jso_ryokan != null){
			JSONArray arrJsonRyokanKr = jso_ryokan.optJSONArray("kr");
			if(arrJsonRyokanKr != null)
				makeRyokanFilter(arrJsonRyokanKr,"ryokan_kr.txt");
			
			JSONArray arrJsonRyokanEn = jso_ryokan.optJSONArray("en");
			if(arrJsonRyokanEn != null)
				makeRyokanFilter(arrJsonRyokanEn,"ryokan_en.txt");

			JSONArray arrJsonRyokanJp = jso_ryokan.optJSONArray("jp");
			if(arrJsonRyokanJp != null)		
				makeRyokanFilter(arrJsonRyokanJp,"ryokan_jp.txt");
			
			JSONArray arrJsonRyokanCn = jso_ryokan.optJSONArray("cn");
			if(arrJsonRyokanCn != null)
				makeRyokanFilter(arrJsonRyokanCn,"ryokan_cn.txt");
			
			JSONArray arrJsonRyokanCn2 = jso_ryokan.optJSONArray("cn2");
			if(arrJsonRyokanCn2 != null)
				makeRyokanFilter(arrJsonRyokanCn2,"ryokan_cn2.txt");
						}

				//golf_search_filter 국가별 데이터.
				JSONObject jso_golf = jsonobject.optJSONObject("golf_search_filter");
				if(jso_golf != null){
				JSONArray arrJsonGolfKr = jso_golf.optJSONArray("kr");
				if(arrJsonGolfKr != null)
					makeGolfFilterFile(arrJsonGolfKr,"golf_kr.txt");
				
				JSONArray arrJsonGolfEn = jso_golf.optJSONArray("en");
				if(arrJsonGolfEn != null)
					makeGolfFilterFile(arrJsonGolfEn,"golf_en.txt");

				JSONArray arrJsonGolfJp = jso_golf.optJSONArray("jp");
				if(arrJsonGolfJp != null)		
					makeGolfFilterFile(arrJsonGolfJp,"golf_jp.txt");
				
				JSONArray arrJsonGolfCn = jso_golf.optJSONArray("cn");
				if(arrJsonGolfCn != null)
					makeGolfFilterFile(arrJsonGolfCn,"golf_cn.txt");
				
				JSONArray arrJsonGolfCn2 = jso_golf.optJSONArray("cn2");
				if(arrJsonGolfCn2 != null)
					makeGolfFilterFile(arrJsonGolfCn2,"golf_cn2.txt");
				}
				
				//promotion_content_category 국가별 데이터
				JSONObject jso_promotion = jsonobject.optJSONObject("promotion_content_category");
				if(jso_promotion != null){
				JSONArray arrJsonPromotionKr = jso_promotion.optJSONArray("kr");
				if(arrJsonPromotionKr != null)
					makePromotionCodeFile(arrJsonPromotionKr,"promotion_kr.txt");
				
				JSONArray arrJsonPromotionEn = jso_promotion.optJSONArray("en");
				if(arrJsonPromotionEn != null)
					makePromotionCodeFile(arrJsonPromotionEn,"promotion_en.txt");
				
				JSONArray arrJsonPromotionJp = jso_promotion.optJSONArray("jp");
				if(arrJsonPromotionJp != null)
					makePromotionCodeFile(arrJsonPromotionJp,"promotion_jp.txt");
				
				JSONArray arrJsonPromotionCn = jso_promotion.optJSONArray("cn");
				if(arrJsonPromotionCn != null)
					makePromotionCodeFile(arrJsonPromotionCn,"promotion_cn.txt");
				
				JSONArray arrJsonPromotionCn2 = jso_promotion.optJSONArray("cn2");
				if(arrJsonPromotionCn2 != null)
					makePromotionCodeFile(arrJsonPromotionCn2,"promotion_cn2.txt");
				}
				
				// travel_map_category 국가별 데이터
				
				JSONObject jso_travel = jsonobject.optJSONObject("travel_map_category");
				if(jso_travel != null){
				// Same unchecked pattern as poi_category: a missing language leaves its travelmap
				// file empty, and makeTravelMapToggleIcon drops the exception without logging.
				JSONArray arrJsonTravelmapKr = jso_travel.optJSONArray("kr");
				makeTravelMapToggleIcon(arrJsonTravelmapKr,"travelmap_kr.txt");
				
				JSONArray arrJsonTravelmapEn = jso_travel.optJSONArray("en");
				makeTravelMapToggleIcon(arrJsonTravelmapEn,"travelmap_en.txt");
				
				JSONArray arrJsonTravelmapJp = jso_travel.optJSONArray("jp");
				makeTravelMapToggleIcon(arrJsonTravelmapJp,"travelmap_jp.txt");
				
				JSONArray arrJsonTrvelmapCn = jso_travel.optJSONArray("cn");
				makeTravelMapToggleIcon(arrJsonTrvelmapCn,"travelmap_cn.txt");
				
				JSONArray arrJsonTravelmapCn2 = jso_travel.optJSONArray("cn2");
				makeTravelMapToggleIcon(arrJsonTravelmapCn2,"travelmap_cn2.txt");
				}

				
				// travel_spot_category 국가별 데이터
				
				JSONObject jso_travelspot = jsonobject.optJSONObject("travel_spot_category");
				if(jso_travelspot != null){
				// Travel spot arrays are checked per language before writing.
				JSONArray jsonarr_travelspot = jso_travelspot.optJSONArray("kr");
				if(jsonarr_travelspot != null){
					makeTravelSpotToggleIcon(jsonarr_travelspot, "travelspot_kr.txt");
				}
				
				JSONArray jsonarr_travelspotEn = jso_travelspot.optJSONArray("en");
				if(jsonarr_travelspotEn != null){
					makeTravelSpotToggleIcon(jsonarr_travelspotEn, "travelspot_en.txt");
				}
				
				JSONArray jsonarr_travelspotJp = jso_travelspot.optJSONArray("jp");
				if(jsonarr_travelspotJp != null){
					makeTravelSpotToggleIcon(jsonarr_travelspotJp, "travelspot_jp.txt");
				}
				
				JSONArray jsonarr_travelspotCn = jso_travelspot.optJSONArray("cn");
				if(jsonarr_travelspotCn != null){
					makeTravelSpotToggleIcon(jsonarr_travelspotCn, "travelspot_cn.txt");
				}
				
				JSONArray jsonarr_travelspotCn2 = jso_travelspot.optJSONArray("cn2");
				if(jsonarr_travelspotCn2 != null){
					makeTravelSpotToggleIcon(jsonarr_travelspotCn2, "travelspot_cn2.txt");
				}
				}
			}catch(JSONException e){
				e.printStackTrace();
			}
		} catch (Throwable e) {
			throw e;
		}


	}

	/**
	 * Serializes the array as a single ArrayList of ResultTravelSpotCategoryROW into a private
	 * file, so a reader must read back one object of that type. Keys absent or null in an element
	 * leave that field unset; an element that is not an object makes getJSONObject throw, and the
	 * file is left empty.
	 */
	private void makeTravelSpotToggleIcon(JSONArray jo,String fileName) {
	
		try (FileOutputStream ops_travelspot_en = openFileOutput(fileName,Context.MODE_PRIVATE)) {
			BufferedOutputStream bos_travelspot_en = new BufferedOutputStream(ops_travelspot_en);
			ObjectOutputStream oos_travelspot_en = new ObjectOutputStream(bos_travelspot_en);
			
			// On the first call the list is null, and the NullPointerException from clear() is
			// what creates it; later calls clear the old list and still replace it with a new one.
			try {
				mArrTrvaleSpotItem.clear();
				mArrTrvaleSpotItem = new ArrayList<ResultTravelSpotCategoryROW>();
				
			}catch (NullPointerException  e) {
				mArrTrvaleSpotItem = new ArrayList<ResultTravelSpotCategoryROW>();
			}
				
			for (int i = 0; i < jo.length(); i++) {
				
				ResultTravelSpotCategoryROW travelSpotCategoryItem = new ResultTravelSpotCategoryROW();
				
				// isNull is true for both an absent key and a JSON null, so either leaves the
				// setter uncalled.
				if (!jo.getJSONObject(i).isNull("no")) { // no
					travelSpotCategoryItem.setNo(jo.getJSONObject(i).getString("no"));
				}
				if (!jo.getJSONObject(i).isNull("name")) { // name
					travelSpotCategoryItem.setName(jo.getJSONObject(i).getString("name"));
				}
				if (!jo.getJSONObject(i).isNull("category_lg_no")) { // category_lg_no
					travelSpotCategoryItem.setCategory_lg_no(jo.getJSONObject(i).getString("category_lg_no"));
				}
				if (!jo.getJSONObject(i).isNull("category_md_no")) { // category_md_no
					travelSpotCategoryItem.setCategory_md_no(jo.getJSONObject(i).getString("category_md_no"));
				}
				if (!jo.getJSONObject(i).isNull("category_sm_no")) { // category_sm_no
					travelSpotCategoryItem.setCategory_sm_no(jo.getJSONObject(i).getString("category_sm_no"));
				}
				if (!jo.getJSONObject(i).isNull("icon_travel_spot")) { // icon_travel_spot
					travelSpotCategoryItem.setIcon_travel_spot(jo.getJSONObject(i).getString("icon_travel_spot"));
				}
				if (!jo.getJSONObject(i).isNull("icon_toggle_normal")) { // icon_toggle_normal
					travelSpotCategoryItem.setIcon_toggle_normal(jo.getJSONObject(i).getString("icon_toggle_normal"));
				}
				if (!jo.getJSONObject(i).isNull("icon_toggle_active")) { // icon_toggle_active
					travelSpotCategoryItem.setIcon_toggle_active(jo.getJSONObject(i).getString("icon_toggle_active"));
				}if (!jo.getJSONObject(i).isNull("icon_map_marker")) { // icon_map_marker
					travelSpotCategoryItem.setIcon_map_marker(jo.getJSONObject(i).getString("icon_map_marker"));
				}
				mArrTrvaleSpotItem.add(travelSpotCategoryItem);
			}
			
			// Closing oos flushes the buffered stream; the try-with-resources closes only the
			// FileOutputStream, so without this close the buffered bytes would never reach the
			// file.
			oos_travelspot_en.writeObject(mArrTrvaleSpotItem);
			oos_travelspot_en.close();
			bos_travelspot_en.close();
			ops_travelspot_en.close();
			
		}
		catch(Exception e) {
			e.printStackTrace();
		}

	
	}

	/**
	 * Same layout as makeTravelSpotToggleIcon but with ResultTravelMapCategoryROW rows; its catch
	 * discards errors without logging.
	 */
	private void makeTravelMapToggleIcon(JSONArray jo,String fileName) {
	
		try (FileOutputStream ops_travelmap = openFileOutput(fileName,Context.MODE_PRIVATE)) {
			BufferedOutputStream bos_travelmap = new BufferedOutputStream(ops_travelmap);
			ObjectOutputStream oos_travelmap = new ObjectOutputStream(bos_travelmap);
			
			try {
				mArrTrvaleMapCategoryItem.clear();
				mArrTrvaleMapCategoryItem = new ArrayList<ResultTravelMapCategoryROW>();
				
			}catch (NullPointerException  e) {
				mArrTrvaleMapCategoryItem = new ArrayList<ResultTravelMapCategoryROW>();
			}
				
			for (int i = 0; i < jo.length(); i++) {
				
				ResultTravelMapCategoryROW travelMapCategoryItem = new ResultTravelMapCategoryROW();
				
				if (!jo.getJSONObject(i).isNull("no")) { // no
					travelMapCategoryItem.setNo(jo.getJSONObject(i).getString("no"));
				}
				if (!jo.getJSONObject(i).isNull("name")) { // name
					travelMapCategoryItem.setName(jo.getJSONObject(i).getString("name"));
				}
				if (!jo.getJSONObject(i).isNull("category_lg_no")) { // category_lg_no
					travelMapCategoryItem.setCategory_lg_no(jo.getJSONObject(i).getString("category_lg_no"));
				}
				if (!jo.getJSONObject(i).isNull("category_md_no")) { // category_md_no
					travelMapCategoryItem.setCategory_md_no(jo.getJSONObject(i).getString("category_md_no"));
				}
				if (!jo.getJSONObject(i).isNull("category_sm_no")) { // category_sm_no
					travelMapCategoryItem.setCategory_sm_no(jo.getJSONObject(i).getString("category_sm_no"));
				}
				if (!jo.getJSONObject(i).isNull("icon_travel_spot")) { // icon_travel_spot
					travelMapCategoryItem.setIcon_travel_spot(jo.getJSONObject(i).getString("icon_travel_spot"));
				}
				if (!jo.getJSONObject(i).isNull("icon_toggle_normal")) { // icon_toggle_normal
					travelMapCategoryItem.setIcon_toggle_normal(jo.getJSONObject(i).getString("icon_toggle_normal"));
				}
				if (!jo.getJSONObject(i).isNull("icon_toggle_active")) { // icon_toggle_active
					travelMapCategoryItem.setIcon_toggle_active(jo.getJSONObject(i).getString("icon_toggle_active"));
				}if (!jo.getJSONObject(i).isNull("icon_map_marker")) { // icon_map_marker
					travelMapCategoryItem.setIcon_map_marker(jo.getJSONObject(i).getString("icon_map_marker"));
				}
				mArrTrvaleMapCategoryItem.add(travelMapCategoryItem);
			}
			
			oos_travelmap.writeObject(mArrTrvaleMapCategoryItem);
			oos_travelmap.close();
			bos_travelmap.close();
			ops_travelmap.close();
			
		}
		catch(Exception e) {
		}
	
	}

	/**
	 * Writes one language's ryokan filter as a single serialized ArrayList of ResultPoiCategoryROW
	 * with level, no, parent_no and name; the hotel, golf and POI files share this row layout,
	 * while the nation and promotion files fill only no and name.
	 */
	private void makeRyokanFilter(JSONArray jo,String fileName){
		ResultPoiCategoryROW poiCategoryItem = null;
		
		try (FileOutputStream ops_ryokan = openFileOutput(fileName,Context.MODE_PRIVATE)) {
			BufferedOutputStream bos_ryokan = new BufferedOutputStream(ops_ryokan);
			ObjectOutputStream oos_ryokan = new ObjectOutputStream(bos_ryokan);
			
			try {
				mArrRyokanSearchFilterItem.clear();
				mArrRyokanSearchFilterItem = new ArrayList<ResultPoiCategoryROW>();
				
			}catch (NullPointerException  e) {
				mArrRyokanSearchFilterItem = new ArrayList<ResultPoiCategoryROW>();
			}
				
			for (int i = 0; i < jo.length(); i++) {
				
				poiCategoryItem = new ResultPoiCategoryROW();
				
				if (!jo.getJSONObject(i).isNull("level")) { // level
					poiCategoryItem.setLevel(jo.getJSONObject(i).getString("level"));
				}
				if (!jo.getJSONObject(i).isNull("no")) { // no
					poiCategoryItem.setNo(jo.getJSONObject(i).getString("no"));
				}
				if (!jo.getJSONObject(i).isNull("parent_no")) { // parent_no
					poiCategoryItem.setParent_no(jo.getJSONObject(i).getString("parent_no"));
				}
				if (!jo.getJSONObject(i).isNull("name")) { // name
					poiCategoryItem.setName(jo.getJSONObject(i).getString("name"));
				}
				
				mArrRyokanSearchFilterItem.add(poiCategoryItem);
			}
			
			oos_ryokan.writeObject(mArrRyokanSearchFilterItem);
			oos_ryokan.close();
			bos_ryokan.close();
			ops_ryokan.close();
			
		}
		catch(Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Hotel filter counterpart of makeRyokanFilter, writing the same four fields per row.
	 */
	private void makeHotelFilterFile(JSONArray jo,String fileName){
		ResultPoiCategoryROW poiCategoryItem = null;
		
		try (FileOutputStream ops_hotel = openFileOutput(fileName,Context.MODE_PRIVATE)) {
			BufferedOutputStream bos_hotel = new BufferedOutputStream(ops_hotel);
			ObjectOutputStream oos_hotel = new ObjectOutputStream(bos_hotel);
			
			try {
				mArrHotelSearchFilterItem.clear();
				mArrHotelSearchFilterItem = new ArrayList<ResultPoiCategoryROW>();
				
			}catch (NullPointerException  e) {
				mArrHotelSearchFilterItem = new ArrayList<ResultPoiCategoryROW>();
			}
				
			for (int i = 0; i < jo.length(); i++) {
				
				poiCategoryItem = new ResultPoiCategoryROW();
				
				if (!jo.getJSONObject(i).isNull("level")) { // level
					poiCategoryItem.setLevel(jo.getJSONObject(i).getString("level"));
				}
				if (!jo.getJSONObject(i).isNull("no")) { // no
					poiCategoryItem.setNo(jo.getJSONObject(i).getString("no"));
				}
				if (!jo.getJSONObject(i).isNull("parent_no")) { // parent_no
					poiCategoryItem.setParent_no(jo.getJSONObject(i).getString("parent_no"));
				}
				if (!jo.getJSONObject(i).isNull("name")) { // name
					poiCategoryItem.setName(jo.getJSONObject(i).getString("name"));
				}
				
				mArrHotelSearchFilterItem.add(poiCategoryItem);
			}
			
			oos_hotel.writeObject(mArrHotelSearchFilterItem);
			oos_hotel.close();
			bos_hotel.close();
			ops_hotel.close();
			
		}
		catch(Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Golf filter counterpart of makeRyokanFilter, writing the same four fields per row.
	 */
	private void makeGolfFilterFile(JSONArray jo,String fileName){
		ResultPoiCategoryROW poiCategoryItem = null;
		
		try (FileOutputStream ops_golf = openFileOutput(fileName,Context.MODE_PRIVATE)) {
			BufferedOutputStream bos_golf = new BufferedOutputStream(ops_golf);
			ObjectOutputStream oos_golf = new ObjectOutputStream(bos_golf);
			
			try {
				mArrGolfSearchFilterItem.clear();
				mArrGolfSearchFilterItem = new ArrayList<ResultPoiCategoryROW>();
				
			}catch (NullPointerException  e) {
				mArrGolfSearchFilterItem = new ArrayList<ResultPoiCategoryROW>();
			}
				
			for (int i = 0; i < jo.length(); i++) {
				
				poiCategoryItem = new ResultPoiCategoryROW();
				
				if (!jo.getJSONObject(i).isNull("level")) { // level
					poiCategoryItem.setLevel(jo.getJSONObject(i).getString("level"));
				}
				if (!jo.getJSONObject(i).isNull("no")) { // no
					poiCategoryItem.setNo(jo.getJSONObject(i).getString("no"));
				}
				if (!jo.getJSONObject(i).isNull("parent_no")) { // parent_no
					poiCategoryItem.setParent_no(jo.getJSONObject(i).getString("parent_no"));
				}
				if (!jo.getJSONObject(i).isNull("name")) { // name
					poiCategoryItem.setName(jo.getJSONObject(i).getString("name"));
				}
				
				mArrGolfSearchFilterItem.add(poiCategoryItem);
			}
			
			oos_golf.writeObject(mArrGolfSearchFilterItem);
			oos_golf.close();
			bos_golf.close();
			ops_golf.close();
			
		}
		catch(Exception e) {
			e.printStackTrace();
		}

	}
	
	/**
	 * Keeps only no and name for each nation entry.
	 */
	private void makeNationCodeFile(JSONArray jo,String fileName){
		ResultPoiCategoryROW poiCategoryItem = null;
		
		try (FileOutputStream ops_nationkr = openFileOutput(fileName,Context.MODE_PRIVATE)) {
			BufferedOutputStream bos_nationkr = new BufferedOutputStream(ops_nationkr);
			ObjectOutputStream oos_nationkr = new ObjectOutputStream(bos_nationkr);
			
			try {
				mArrNationCodeItem.clear();
				mArrNationCodeItem = new ArrayList<ResultPoiCategoryROW>();
				
			}catch (NullPointerException  e) {
				mArrNationCodeItem = new ArrayList<ResultPoiCategoryROW>();
			}
				
			for (int i = 0; i < jo.length(); i++) {
				
				poiCategoryItem = new ResultPoiCategoryROW();
				
				if (!jo.getJSONObject(i).isNull("no")) { // no
					poiCategoryItem.setNo(jo.getJSONObject(i).getString("no"));
				}
				if (!jo.getJSONObject(i).isNull("name")) { // name
					poiCategoryItem.setName(jo.getJSONObject(i).getString("name"));
				}
				
				mArrNationCodeItem.add(poiCategoryItem);
			}
			
			oos_nationkr.writeObject(mArrNationCodeItem);
			oos_nationkr.close();
			bos_nationkr.close();
			ops_nationkr.close();
			
		}
		catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Receives unchecked arrays from parsingJson; a null jo fails at jo.length() inside the try,
	 * so the exception is logged and the file stays empty.
	 */
	private void makePoiCodeFile(JSONArray jo,String fileName){
		ResultPoiCategoryROW poiCategoryItem = null;
		
		try (FileOutputStream ops = openFileOutput(fileName,Context.MODE_PRIVATE)) {
			BufferedOutputStream bos = new BufferedOutputStream(ops);
			ObjectOutputStream oos = new ObjectOutputStream(bos);
			
			try {
				mArrPoiCategoryItem.clear();
				mArrPoiCategoryItem = new ArrayList<ResultPoiCategoryROW>();
				
			}catch (NullPointerException  e) {
				mArrPoiCategoryItem = new ArrayList<ResultPoiCategoryROW>();
			}
				
			for (int i = 0; i < jo.length(); i++) {
				
				poiCategoryItem = new ResultPoiCategoryROW();
				
				if (!jo.getJSONObject(i).isNull("level")) { // level
					poiCategoryItem.setLevel(jo.getJSONObject(i).getString("level"));
				}
				if (!jo.getJSONObject(i).isNull("no")) { // no
					poiCategoryItem.setNo(jo.getJSONObject(i).getString("no"));
				}
				if (!jo.getJSONObject(i).isNull("parent_no")) { // parent_no
					poiCategoryItem.setParent_no(jo.getJSONObject(i).getString("parent_no"));
				}
				if (!jo.getJSONObject(i).isNull("name")) { // name
					poiCategoryItem.setName(jo.getJSONObject(i).getString("name"));
				}
				
				mArrPoiCategoryItem.add(poiCategoryItem);
			}
			
			oos.writeObject(mArrPoiCategoryItem);
			oos.close();
			bos.close();
			ops.close();
			
		}
		catch(Exception e) {
			e.printStackTrace();
		}

	}
	
	/**
	 * Keeps only no and name for each promotion category entry.
	 */
	private void makePromotionCodeFile(JSONArray jo,String fileName){
		ResultPoiCategoryROW poiCategoryItem = null;
		
		try (FileOutputStream ops = openFileOutput(fileName,Context.MODE_PRIVATE)) {
			BufferedOutputStream bos = new BufferedOutputStream(ops);
			ObjectOutputStream oos = new ObjectOutputStream(bos);
			
			try {
				mArrPromotionSpotSearchFilterItem.clear();
				mArrPromotionSpotSearchFilterItem = new ArrayList<ResultPoiCategoryROW>();
				
			}catch (NullPointerException  e) {
				mArrPromotionSpotSearchFilterItem = new ArrayList<ResultPoiCategoryROW>();
			}
				
			for (int i = 0; i < jo.length(); i++) {
				
				poiCategoryItem = new ResultPoiCategoryROW();
				
				if (!jo.getJSONObject(i).isNull("no")) { // no
					poiCategoryItem.setNo(jo.getJSONObject(i).getString("no"));
				}
				if (!jo.getJSONObject(i).isNull("name")) { // name
					poiCategoryItem.setName(jo.getJSONObject(i).getString("name"));
				}
				
				mArrPromotionSpotSearchFilterItem.add(poiCategoryItem);
			}
			
			oos.writeObject(mArrPromotionSpotSearchFilterItem);
			oos.close();
			bos.close();
			ops.close();
			
		}
		catch(Exception e) {
			e.printStackTrace();
		}

	}
	
	/**
	 * Offers to abandon or resume: OK wipes app_info, the stored lengths and the zip folder, then
	 * kills the process. The second button calls onPreExecute on a new DownLoadFile, which only
	 * configures and shows mProgressDialog; doInBackground does not run.
	 */
	public void setDialog(String nMsg) {
		DialogInterface.OnClickListener positiveButtonListener = new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				MapPreference.clearPreferenceAll(Intro.this, AppInfo.app_info);
				CSharedPreferencesHelper.removeValue(Intro.this, "LENGTH", "ZIP");
				CSharedPreferencesHelper.removeValue(Intro.this, "LENGTH", "JSON");
				File outputDir = new File(SmartSingleton.deviceZipFolderPath);
				if (outputDir.exists()) {
					outputDir.delete();
				}
				moveTaskToBack(true);
				android.os.Process.killProcess(android.os.Process.myPid());
				DownLoadFile downLoadFile = new DownLoadFile();
				downLoadFile.cancel(true);
				dialog.cancel();
			}
		};

		DialogInterface.OnClickListener negativeButtonListener = new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				DownLoadFile downLoadFile = new DownLoadFile();
				downLoadFile.onPreExecute();
				dialog.cancel();
			}
		};
		String message = nMsg;
		int nIcon = android.R.drawable.ic_dialog_alert;
		CWidgetUtil.showDialogMessage(this, nIcon, null, message, false, getResources().getString(R.string.s1275),
				positiveButtonListener, getResources().getString(R.string.s319), negativeButtonListener);
	}
	
	@Override
	protected Dialog onCreateDialog(int id) {

		switch(id){
		case 0:
			new AlertDialog.Builder(this)
			.setIcon(android.R.drawable.ic_dialog_alert)
			.setTitle(getText(R.string.s259))
			.setNegativeButton(R.string.s1275, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					MapPreference.clearPreferenceAll(Intro.this, AppInfo.app_info);
					moveTaskToBack(true);
					android.os.Process.killProcess(android.os.Process.myPid());
					dialog.dismiss();
				}
			}).create().show();
			break;
		}
		return super.onCreateDialog(id);

	}
	
	/**
	 * Updates requested in init arrive here and are ignored; the singleton keeps the location
	 * stored once in init.
	 */
	@Override
	public void onLocationChanged(Location location) {
	}

	/**
	 * Provider and status changes are ignored as well, so turning location off or on during the
	 * splash changes nothing here.
	 */
	@Override
	public void onProviderDisabled(String provider) {
	}

	@Override
	public void onProviderEnabled(String provider) {
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
	} 
}
