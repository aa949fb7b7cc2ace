/*
 * Fetches one place's details from a web service and shows them as text fields plus a swipeable
 * photo strip. onCreate runs initView before loadData, because loadData reads the singleton and
 * intent extras that initView stores. loadData starts a RunAsyncTask with this activity as its
 * result listener. The JSON reply comes back through onResultListner, which fills the three row
 * lists and calls makeView to populate the screen. Photos are paged by the two buttons in onClick
 * or by horizontal drags in onTouch, which pairs a down event with the next up event through
 * xAtDown.
 */
package com.seldafen.SmartBrand.donquijote.detail;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.util.Linkify;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.seldafen.SmartBrand.donquijote.MenuActivity;
import com.seldafen.SmartBrand.donquijote.R;
import com.seldafen.SmartBrand.donquijote.detail.adapter.item.DetailItem;
import com.seldafen.SmartBrand.donquijote.detail.adapter.item.HomepageItem;
import com.seldafen.SmartBrand.donquijote.detail.adapter.item.PhotoItem;
import com.seldafen.SmartBrand.donquijote.util.ImageDownloader;
import com.seldafen.SmartBrand.donquijote.util.RunAsyncTask;
import com.seldafen.SmartBrand.donquijote.util.SetResult;
import com.seldafen.SmartBrand.donquijote.util.SmartSingleton;
import com.seldafen.SmartBrand.donquijote.util.helper.ResolutionHelper;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DetailView extends MenuActivity implements View.OnClickListener, View.OnTouchListener,SetResult{

	/**
	 * Intent extras; loadData reads "data_name" and "data_no" from them, so the launching intent
	 * must supply both.
	 */
	private Bundle extras;
	
	/**
	 * Rebuilt from scratch on every result; makeView turns each entry into one flipper page, in
	 * list order.
	 */
	private ArrayList<PhotoItem> mResultPhotoROW;
	/**
	 * Holds exactly one entry after a successful parse; makeView reads only index 0.
	 */
	private ArrayList<DetailItem> mResultDetailROW;

	private SmartSingleton smartSingleton;
	private ViewFlipper mFlipper;
	private TextView mTv_Name, mTv_NameLang, mTv_Category, mTv_Desc, mTv_Phone, mTv_Homepage;

	private Button mBtn_Left, mBtn_Right;

	/**
	 * X position of the last ACTION_DOWN on the flipper, kept until the matching ACTION_UP.
	 */
	private float xAtDown;

	private float xAtUp;

	private ScrollView mScroll;

	/**
	 * Only the first entry's value is displayed.
	 */
	private ArrayList<HomepageItem> mResultHomepageROW;
	
	private final String ClassName = DetailView.class.getSimpleName();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.detailview);

		initView();
		loadData();
	}
	
	
	private void loadData() {
		// Each value is appended to the query as-is; member_no is always sent empty.
		StringBuffer sb = new StringBuffer("http://api.tourmap.example/data/detail.php?");
		sb.append("lang=" + smartSingleton.getLanguage(this));
		sb.append("&resolution=" + ResolutionHelper.getResolution(this));
		sb.append("&url_no=" + smartSingleton.getUrlNo());
		sb.append("&data_name=" + extras.getString("data_name"));
		sb.append("&data_no=" + extras.getString("data_no"));
		sb.append("&lat=" + smartSingleton.getLat(this));
		sb.append("&lng=" + smartSingleton.getLng(this));
		sb.append("&member_no="+ "");
		Log.d("comm", "sb :" + sb.toString());
		
		String s = sb.toString();
		
		// The dialog and this listener are handed to the task, and the parsed reply arrives later
		// in onResultListner.
		ProgressDialog dialog = new ProgressDialog(this);
		RunAsyncTask t = new RunAsyncTask(s, this, dialog, false,null);
		t.setOnResultListener(this);
		t.execute();
	}

	public void initView() {
		// Assigns smartSingleton and extras, which loadData dereferences, so this must run first.
		smartSingleton = SmartSingleton.getInstance();
		extras = getIntent().getExtras();

		mFlipper = (ViewFlipper) findViewById(R.id.viewFlipper);
		mScroll = (ScrollView) findViewById(R.id.scrollView1);
		mTv_Name = (TextView) findViewById(R.id.tv_name);
		mTv_NameLang = (TextView) findViewById(R.id.tv_lang);
		mTv_Category = (TextView) findViewById(R.id.tv_category);
		mTv_Desc = (TextView) findViewById(R.id.tv_desc);
		mTv_Phone = (TextView) findViewById(R.id.tv_phone);
		mTv_Homepage = (TextView) findViewById(R.id.tv_homepage);

		mBtn_Left = (Button) findViewById(R.id.btn_left);
		mBtn_Right = (Button) findViewById(R.id.btn_right);

		mBtn_Left.setOnClickListener(this);
		mBtn_Right.setOnClickListener(this);
		mFlipper.setOnTouchListener(this);
	}

	/**
	 * Needs a non-empty arr, which onResultListner guarantees by adding one item before calling.
	 * It also reads the homepage and photo lists filled in the same pass.
	 */
	private void makeView(ArrayList<DetailItem> arr) {
		mTv_Name.setText(arr.get(0).getName());
		mTv_NameLang.setText(arr.get(0).getName_lang());
		mTv_Category.setText(arr.get(0).getCategory());
		mTv_Desc.setText(arr.get(0).getNote_sm());
		
		// The mask is set before setText because TextView applies auto-linking when text is
		// assigned.
		mTv_Phone.setAutoLinkMask(Linkify.PHONE_NUMBERS);
		mTv_Phone.setText(arr.get(0).getPhone());
		
		mTv_Homepage.setAutoLinkMask(Linkify.WEB_URLS);
		// An empty homepage list leaves the layout's own text in place.
		if(mResultHomepageROW.size() > 0){
			mTv_Homepage.setText(mResultHomepageROW.get(0).getValue());
		}
		
		if(mResultPhotoROW.size() > 0){

			// The flipper background shows a placeholder behind the photo pages; with no photos at
			// all a different default picture is used instead.
			mFlipper.setBackgroundResource(R.drawable.normal_pic);
				for (int i = 0; i < mResultPhotoROW.size(); i++) {
						
						// cached copies are stored under the last segment of the photo URL
						String[] temp = mResultPhotoROW.get(i).getPhoto_url().split("\\/");
						// For a URL ending in "a/b/pic.jpg", temp ends with "pic.jpg", so the
						// cached file is looked for at RESOURCE_PATH + "pic.jpg".
						String path = smartSingleton.RESOURCE_PATH + temp[temp.length-1];
						
						ImageView iv = new ImageView(this);
						iv.setPadding(0, 1, 0, 0);
						File file = new File(path);
						
						// A cached file is decoded directly; otherwise the downloader is given the
						// view to fill from the remote URL.
						if(file.exists()){
							Bitmap bitmap = BitmapFactory.decodeFile(path);
							iv.setImageBitmap(bitmap);
						}else{
							ImageDownloader.download(mResultPhotoROW.get(i).getPhoto_url(), iv, 1);	
						}
						// Each photo becomes one child, so showNext and showPrevious step through
						// the photos in list order.
						mFlipper.addView(iv);
				}
			
		}else{
			mFlipper.setBackgroundResource(R.drawable.default_pic);
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (v == mFlipper) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				xAtDown = event.getX();
				// This stops the enclosing ScrollView from claiming the gesture as a vertical
				// scroll mid-drag; interception is allowed again on release.
				mScroll.requestDisallowInterceptTouchEvent(true);
			} else if (event.getAction() == MotionEvent.ACTION_UP) {

				xAtUp = event.getX();
				mScroll.requestDisallowInterceptTouchEvent(false);
				float sum = xAtUp - xAtDown;

				if (Math.abs(sum) > 5) {
					// The equal case cannot reach here, because |sum| > 5 already excludes it.
					if (xAtUp < xAtDown) {
						mFlipper.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.push_left_in));
						mFlipper.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.push_left_out));
						mFlipper.showNext();
					} else if (xAtUp > xAtDown) {
						mFlipper.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.push_right_in));
						mFlipper.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.push_right_out));
						mFlipper.showPrevious();
					}
				}
			}

			// The flipper takes the touch, or its ACTION_UP would never arrive here.
			return true;
		}
		// Touches on any other view are left for normal handling.
		return false;
	}

	@Override
	public void onClick(View v) {

		// Any view other than the left button is treated as the right button; only these two
		// buttons register this listener.
		if (v.getId() == R.id.btn_left) {
			mFlipper.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.push_right_in));
			mFlipper.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.push_right_out));
			mFlipper.showPrevious();
		} else {
			mFlipper.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.push_left_in));
			mFlipper.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.push_left_out));
			mFlipper.showNext();
		}
	}

	@Override
	public void onResultListner(String result) {
		JSONObject resultObject;
		
		try {
			// The lists are reset before parsing, so a repeated result does not append to the
			// previous rows.
			mResultPhotoROW = new ArrayList<PhotoItem>();
			mResultDetailROW = new ArrayList<DetailItem>();
			resultObject = new JSONObject(result);
			if (200 == resultObject.getInt("code")) {
				JSONObject dataObject = resultObject.getJSONObject("result");

				String data_name = "";
				String data_no = "";
				String name = "";
				String name_lang = "";
				String category = "";
				String city_name = "";
				String phone = "";
				String note_sm = "";
				String url_market = "";
				String url_appstore = "";
				String distance = "";
				String lat = "";
				String lng = "";
				String zoom = "";
				String spot_icon = "";
				String map_icon = "";
				String ilike_count = "";
				String ilike_chk = "";
				String favorite_count = "";
				String favorite_chk = "";
				String review_count = "";
				String review_rate = "";
				
				try {
					// A missing or malformed "photo" array is caught here, leaving the photo list
					// empty; makeView then shows the default picture instead of failing.
					JSONArray resultListArray = dataObject.getJSONArray("photo");
					for (int i = 0; i < resultListArray.length(); i++) {
						String thumbnail_url = resultListArray.getJSONObject(i).optString("thumbnail_url");
						String photo_url = resultListArray.getJSONObject(i).optString("photo_url");

						PhotoItem item = new PhotoItem(thumbnail_url, photo_url);
						mResultPhotoROW.add(item);
						
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

				data_name = dataObject.optString("data_name");
				data_no = dataObject.optString("data_no");
				name = dataObject.optString("name");
				name_lang = dataObject.optString("name_lang");
				category = dataObject.optString("category");
				city_name = dataObject.optString("city_name");
				phone = dataObject.optString("phone");
				note_sm = dataObject.optString("note_sm");
				url_market = dataObject.optString("url_market");
				url_appstore = dataObject.optString("url_appstore");
				distance = dataObject.optString("distance");
				lat = dataObject.optString("lat");
				lng = dataObject.optString("lng");
				zoom = dataObject.optString("zoom");
				spot_icon = dataObject.optString("spot_icon");
				map_icon = dataObject.optString("map_icon");
				ilike_count = dataObject.optString("ilike_count");
				ilike_chk = dataObject.optString("ilike_chk");
				favorite_count = dataObject.optString("favorite_count");
				favorite_chk = dataObject.optString("favorite_chk");
				review_count = dataObject.optString("review_count");
				review_rate = dataObject.optString("review_rate");

				DetailItem resultDetailROW = new DetailItem(data_name, data_no, name, name_lang, category, city_name, phone, note_sm, url_market, url_appstore, distance, lat, lng, zoom, spot_icon, map_icon, favorite_chk, favorite_count, ilike_count, ilike_chk, review_rate, review_count);
				mResultDetailROW.add(resultDetailROW);

				try {
					// The list is created before the lookup that can throw, so makeView can still
					// read its size when "homepage" is absent.
					mResultHomepageROW = new ArrayList<HomepageItem>();
					
					JSONArray resultListArrayHomepage = dataObject.getJSONArray("homepage");
					for (int i = 0; i < resultListArrayHomepage.length(); i++) {
						String title = resultListArrayHomepage.getJSONObject(i).optString("title");
						String value = resultListArrayHomepage.getJSONObject(i).optString("value");
						String website_url = resultListArrayHomepage.getJSONObject(i).optString("website_url");

						HomepageItem item = new HomepageItem(title, value, website_url);
						mResultHomepageROW.add(item);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				
				// Called only after all three lists are built, since makeView reads every one of
				// them.
				makeView(mResultDetailROW);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
}
