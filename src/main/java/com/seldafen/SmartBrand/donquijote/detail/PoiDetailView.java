/*
 * Shows a detail screen for one place, built from two server calls that run in a fixed chain.
 * onCreate reads the place name and number from the intent extras, binds the views and starts the
 * detail request. onResultListner parses that reply into the photo, detail and homepage lists,
 * then calls loadBlog. The blogResult callback fills the blog list and, only when a detail row
 * exists, calls makeView to fill the screen from all four lists. Touch swipes and the left and
 * right buttons step the photo flipper, and the map button opens a map with the single marker that
 * makeView built.
 */
package com.seldafen.SmartBrand.donquijote.detail;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.seldafen.SmartBrand.donquijote.MenuActivity;
import com.seldafen.SmartBrand.donquijote.R;
import com.seldafen.SmartBrand.donquijote.detail.adapter.item.BlogItem;
import com.seldafen.SmartBrand.donquijote.detail.adapter.item.DetailItem;
import com.seldafen.SmartBrand.donquijote.detail.adapter.item.HomepageItem;
import com.seldafen.SmartBrand.donquijote.detail.adapter.item.OneMarkerItem;
import com.seldafen.SmartBrand.donquijote.detail.adapter.item.PhotoItem;
import com.seldafen.SmartBrand.donquijote.map.GoogleMap;
import com.seldafen.SmartBrand.donquijote.util.ImageDownloader_Gallery;
import com.seldafen.SmartBrand.donquijote.util.RunAsyncTask;
import com.seldafen.SmartBrand.donquijote.util.SetResult;
import com.seldafen.SmartBrand.donquijote.util.SmartSingleton;
import com.seldafen.SmartBrand.donquijote.util.helper.ResolutionHelper;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class PoiDetailView extends MenuActivity implements View.OnClickListener, View.OnTouchListener, SetResult
{
	/**
	 * Simple class name, held as a tag string for this activity.
	 */
	private final String ClassName = PoiDetailView.class.getSimpleName();
	
	private ViewFlipper mFlipper;
	/**
	 * Horizontal touch positions from ACTION_DOWN and ACTION_UP on the flipper; onTouch compares
	 * them to pick the swipe direction.
	 */
	private float xAtDown, xAtUp;

	private Button mBtn_Map, mBtn_Left, mBtn_Right;
	private TextView mTv_Name, mTv_NameLang, mTv_Category, mTv_Desc;
	private TextView mTv_Blog, mTv_Phone, mTv_Homepage;
	private LinearLayout mLinear_Blog, mLinear_Phone, mLinear_Hompage;
	private ScrollView mScroll;
	private ImageView mImg_Top, mImg_Bottom;
	
	private SmartSingleton singleton;

	/**
	 * Reply lists shared between the two network callbacks and makeView; each is replaced with a
	 * new list at the start of its parse, so a failed parse leaves it empty or partly filled
	 * rather than holding old rows.
	 */
	private ArrayList<DetailItem> mResultDetailROW;
	private ArrayList<BlogItem> mResultBlogItemROW;
	private ArrayList<HomepageItem> mResultHomepageROW;
	private ArrayList<PhotoItem> mResultPhotoROW;
	/**
	 * Holds exactly one marker, built in makeView from the first detail row; the map button passes
	 * it to the map screen.
	 */
	private ArrayList<OneMarkerItem> mArrOneMarkerItem;
	
	private Bundle bundle;
	/**
	 * Read from the "data_name" and "data_no" extras and sent as query parameters in both
	 * requests; strData_no is also the marker id.
	 */
	private String strData_name, strData_no;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.poidetailview);

		this.singleton = SmartSingleton.getInstance();
		
		// Extras may be absent, in which case both data strings stay null.
		bundle = this.getIntent().getExtras();

		if (bundle != null)
		{
			strData_name = bundle.getString("data_name");
			strData_no = bundle.getString("data_no");
		}

		// Views must be bound before loadData, because its reply ends in makeView, which writes to
		// them.
		initView();
		loadData();
	}
	
	/**
	 * Looks up every widget once and routes clicks on the two arrow buttons and the map button to
	 * onClick, and touches on the flipper to onTouch.
	 */
	public void initView()
	{
		mFlipper = (ViewFlipper) this.findViewById(R.id.viewFlipper);
		mScroll = (ScrollView) this.findViewById(R.id.scrollView1);
		mLinear_Blog = (LinearLayout) this.findViewById(R.id.linear_blog);
		mLinear_Phone = (LinearLayout) this.findViewById(R.id.linear_phone);
		mLinear_Hompage = (LinearLayout) this.findViewById(R.id.linear_homepage);
		mTv_Name = (TextView) this.findViewById(R.id.tv_name);
		mTv_NameLang = (TextView) this.findViewById(R.id.tv_lang);
		mTv_Category = (TextView) this.findViewById(R.id.tv_category);
		mTv_Desc = (TextView) this.findViewById(R.id.tv_desc);
		mTv_Phone = (TextView) this.findViewById(R.id.tv_phone);
		mTv_Homepage = (TextView) this.findViewById(R.id.tv_homepage);
		mBtn_Left = (Button) this.findViewById(R.id.btn_left);
		mBtn_Right = (Button) this.findViewById(R.id.btn_right);
		mBtn_Map = (Button) this.findViewById(R.id.btn_poidetailmap);
		mImg_Top = (ImageView) this.findViewById(R.id.img_top);
		mImg_Bottom = (ImageView) this.findViewById(R.id.img_bottom);

		mBtn_Left.setOnClickListener(this);
		mBtn_Right.setOnClickListener(this);
		mBtn_Map.setOnClickListener(this);

		mFlipper.setOnTouchListener(this);
	}

	/**
	 * Builds the detail request from the current language, screen resolution, the url number, the
	 * place keys and the current location, with member_no sent empty. The reply comes back on this
	 * activity's onResultListner.
	 */
	private void loadData()
	{
		StringBuffer sb = new StringBuffer("http://api.poi-guide.example/data/detail.php?");
		sb.append("lang="+singleton.getLanguage(PoiDetailView.this));
		sb.append("&resolution="+ResolutionHelper.getResolution(PoiDetailView.this));		
		sb.append("&url_no="+singleton.getUrlNo());
		sb.append("&data_name="+strData_name);
		sb.append("&data_no="+strData_no);
		sb.append("&lat="+String.valueOf(singleton.getLat(this)));
		sb.append("&lng="+String.valueOf(singleton.getLng(this)));
		sb.append("&member_no=");
		
		Log.d("comm", "sb.toString():"+sb.toString());
		String url = sb.toString();
		ProgressDialog pd = new ProgressDialog(this);
		// The same activity serves as both the task's context and its result listener, so the
		// detail JSON reaches onResultListner below.
		RunAsyncTask task = new RunAsyncTask(url, PoiDetailView.this, pd, false, null);
		task.setOnResultListener(PoiDetailView.this);
		task.execute();
	}

	
	/**
	 * Second request in the chain, started only from onResultListner; its reply goes to blogResult
	 * instead of this activity, so the two replies are never confused.
	 */
	private void loadBlog()
	{
		StringBuffer sb = new StringBuffer("http://api.poi-guide.example/data/search_api.php?");
		sb.append("lang="+singleton.getLanguage(PoiDetailView.this));
		sb.append("&resolution="+ResolutionHelper.getResolution(PoiDetailView.this));
		sb.append("&url_no="+singleton.getUrlNo());
		sb.append("&data_name="+strData_name);
		sb.append("&data_no="+strData_no);
		
		String url = sb.toString();
		ProgressDialog pd = new ProgressDialog(this);
		RunAsyncTask task = new RunAsyncTask(url, PoiDetailView.this, pd, false, null);
		task.setOnResultListener(blogResult);
		task.execute();
	}

	/**
	 * Parses the blog reply, a JSON array of objects with title, url and note fields, into
	 * mResultBlogItemROW. It then draws the screen, since both replies are in hand by now.
	 */
	SetResult blogResult = new SetResult()
	{
		@Override
		public void onResultListner(String result)
		{
			try
			{
				// Created before parsing, so if the reply is not a valid array, the list is empty
				// rather than null when makeView reads it.
				mResultBlogItemROW = new ArrayList<BlogItem>();
				
				JSONArray resultArray = new JSONArray(result);

				for (int i = 0; i < resultArray.length(); i++)
				{					
					String title = resultArray.getJSONObject(i).optString("title");
					String url = resultArray.getJSONObject(i).optString("url");
					String note = resultArray.getJSONObject(i).optString("note");
					
					BlogItem item = new BlogItem(title, url, note);
					mResultBlogItemROW.add(item);
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}

			// An empty detail list means the detail reply was not code 200. In that case makeView
			// is skipped, because it reads element 0.
			if (mResultDetailROW.size() > 0)
			{
				makeView(mResultDetailROW);
			}
		}
	};
	
	/**
	 * Fills every view from the first detail row plus the homepage, photo and blog lists. It
	 * expects all four lists to be non-null, which holds when it is reached through blogResult.
	 */
	private void makeView(ArrayList<DetailItem> arr)
	{
		mArrOneMarkerItem = new ArrayList<OneMarkerItem>();
		// The marker takes its position and icon from the detail row; "poi" is the fixed marker
		// type.
		OneMarkerItem item = new OneMarkerItem(strData_no, "poi", arr.get(0).getLat(), arr.get(0).getLng(), arr.get(0).getMap_icon());
		mArrOneMarkerItem.add(item);
		
		// Server text may carry HTML markup, so it is rendered through Html.fromHtml rather than
		// set as plain text.
		mTv_Name.setText(Html.fromHtml(arr.get(0).getName()));
		mTv_NameLang.setText(Html.fromHtml(arr.get(0).getName_lang()));
		mTv_Category.setText(Html.fromHtml(arr.get(0).getCategory()));
		mTv_Desc.setText(Html.fromHtml(arr.get(0).getNote_sm()));

		if (arr.size() <= 0 && mResultBlogItemROW.size() <= 0)
		{
			mImg_Top.setVisibility(View.GONE);
			mImg_Bottom.setVisibility(View.GONE);
		}
		else
		{
			mImg_Top.setVisibility(View.VISIBLE);
			mImg_Bottom.setVisibility(View.VISIBLE);
		}

		if (arr.size() > 0)
		{
			mLinear_Phone.setVisibility(View.VISIBLE);
			mTv_Phone.setAutoLinkMask(1 << 2);
			mTv_Phone.setText(arr.get(0).getPhone());
		}
		else
		{
			mLinear_Phone.setVisibility(View.GONE);
		}

		if (mResultHomepageROW.size() > 0)
		{
			mLinear_Hompage.setVisibility(View.VISIBLE);
			mTv_Homepage.setAutoLinkMask(1 << 0);
			// Only the first homepage entry is shown; any further entries are ignored.
			mTv_Homepage.setText(mResultHomepageROW.get(0).getValue());
		}
		else
		{
			mLinear_Hompage.setVisibility(View.GONE);
		}

		if (mResultPhotoROW.size() > 0)
		{
			for (int i=0; i<mResultPhotoROW.size(); i++)
			{
				mFlipper.setBackgroundResource(R.drawable.normal_pic);
				
				// Cached copy is looked up by the last path segment of the photo URL
				String temp[] = mResultPhotoROW.get(i).getPhoto_url().split("\\/");				
				String path = SmartSingleton.RESOURCE_PATH + temp[temp.length-1];
				
				ImageView iv = new ImageView(PoiDetailView.this);
				iv.setPadding(0, 1, 0, 0);
				
				File file = new File(path);
				
				// A photo already on disk is decoded at once; otherwise ImageDownloader_Gallery
				// fetches it into the same ImageView after it is added.
				if(file.exists())
				{
					Bitmap bitmap = BitmapFactory.decodeFile(path);
					iv.setImageBitmap(bitmap);
				}
				else
				{
					// The placeholder background stays behind the flipper while the downloaded
					// image has not yet arrived.
					ImageDownloader_Gallery.download(mResultPhotoROW.get(i).getPhoto_url(), iv);
				}
				
				mFlipper.addView(iv);
			}
		}
		else
		{
			mFlipper.setBackgroundResource(R.drawable.default_pic); 
		}

		// Auto-flipping every 3000 ms starts only with two or more photos; with one photo there is
		// nothing to rotate to.
		if (mResultPhotoROW.size() > 1)
		{
			mFlipper.setFlipInterval(3000); 
			mFlipper.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.push_left_in));
			mFlipper.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.push_left_out));
			mFlipper.startFlipping();
		}

		if (mResultBlogItemROW.size() != 0)
		{
			for (int i=0; i<mResultBlogItemROW.size(); i++)
			{
				BlogItem blogItem = mResultBlogItemROW.get(i);
				
				// Each blog entry gets its own inflated row, appended to mLinear_Blog in list
				// order, with the blog section made visible.
				View view = getLayoutInflater().inflate(R.layout.goodsdetail_blog, null);
				TextView tv_title = (TextView) view.findViewById(R.id.tv_customtitle);
				TextView tv_note = (TextView) view.findViewById(R.id.tv_customnote);
				TextView tv_url = (TextView) view.findViewById(R.id.tv_customurl);
				LinearLayout line = (LinearLayout) view.findViewById(R.id.linear_line);
				
				tv_title.setText(Html.fromHtml(blogItem.getTitle()));
				tv_note.setText(Html.fromHtml(blogItem.getNote()));
				tv_note.setPadding(0, 0, 0, 10);

				tv_url.setAutoLinkMask(1 << 0);
				tv_url.setSingleLine(true);
				tv_url.setEllipsize(TextUtils.TruncateAt.END);
				tv_url.setText(blogItem.getUrl());

				if (i == 0)
				{
					line.setVisibility(View.GONE);
				}
				else
				{
					line.setVisibility(View.GONE);
				}

				mLinear_Blog.setVisibility(View.VISIBLE);
				mLinear_Blog.addView(view);
			}
		}
		else
		{
			mLinear_Blog.setVisibility(View.GONE);
		}
	}

	/**
	 * Shows the previous photo with the right-moving animations. It sets animations each time
	 * because automatic flipping and moveRight use the left ones.
	 */
	public void moveLeft()
	{
		mFlipper.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.push_right_in)); 
		mFlipper.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.push_right_out));
		mFlipper.showPrevious();
	}

	public void moveRight()
	{
		mFlipper.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.push_left_in)); 
		mFlipper.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.push_left_out));
		mFlipper.showNext();
	}

	/**
	 * Treats a horizontal move of more than 5 pixels between press and release as a swipe. For
	 * example, down at x=100 and up at x=40 gives sum -60, so xAtUp < xAtDown and moveRight shows
	 * the next photo. Moves of 5 pixels or less do nothing.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event)
	{
		if (v == mFlipper)
		{
			if (event.getAction() == MotionEvent.ACTION_DOWN)
			{
				xAtDown = event.getX();
				// Stops the enclosing ScrollView from taking over the gesture while it is in
				// progress; this is released again on ACTION_UP.
				mScroll.requestDisallowInterceptTouchEvent(true);
			}
			else if (event.getAction() == MotionEvent.ACTION_UP)
			{
				xAtUp = event.getX();
				mScroll.requestDisallowInterceptTouchEvent(false);
				float sum = xAtUp - xAtDown;
				if (Math.abs(sum) > 5)
				{
					if (xAtUp < xAtDown)
					{
						moveRight();

					}
					else if (xAtUp > xAtDown)
					{
						moveLeft();
					}
				}
			}

			// Returning true for the flipper consumes ACTION_DOWN, which is needed for the
			// ACTION_UP event to reach this listener.
			return true;
		}
		else
		{
			return false;
		}
	}

	@Override
	public void onClick(View v)
	{
		// Only the two arrow buttons and the map button are registered, so the final branch
		// handles the map button.
		if (v.getId() == R.id.btn_left)
		{
			moveLeft();
		}
		else if (v.getId() == R.id.btn_right)
		{
			moveRight();
		}
		else
		{
			Intent it = new Intent(PoiDetailView.this, GoogleMap.class);
			it.putExtra("onemarker", mArrOneMarkerItem);
			it.putExtra("isOneMarker", true);
			startActivity(it);
		}
	}

	/**
	 * Handles the detail reply. Only code 200 fills the lists; for any other code they stay empty,
	 * loadBlog still runs, and blogResult then skips makeView.
	 */
	@Override
	public void onResultListner(String result)
	{
		try
		{
			mResultPhotoROW = new ArrayList<PhotoItem>();
			mResultDetailROW = new ArrayList<DetailItem>();
			mResultHomepageROW = new ArrayList<HomepageItem>();

			JSONObject resultObject = new JSONObject(result);
			int code = resultObject.getInt("code");
			
			if (code == 200)
			{
				JSONObject dataObject = resultObject.getJSONObject("result");

				// A missing or malformed "photo" array is caught here, so the place still loads
				// with no photos.
				try
				{
					JSONArray resultList = dataObject.getJSONArray("photo");

					for (int i = 0; i < resultList.length(); i++)
					{
						String thumnail_url = resultList.getJSONObject(i).optString("thumbnail_url");
						String photo_url = resultList.getJSONObject(i).optString("photo_url");

						PhotoItem item = new PhotoItem(thumnail_url, photo_url);
						mResultPhotoROW.add(item);
					}
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}

				String name = dataObject.optString("name");
				String name_lang = dataObject.optString("name_lang");
				String category = dataObject.optString("category");
				String city_name = dataObject.optString("city_name");
				String phone = dataObject.optString("phone");
				String note_sm = dataObject.optString("note_sm");
				String url_market = dataObject.optString("url_market");
				String url_appstore = dataObject.optString("url_appstore");
				String distance = dataObject.optString("distance");
				String lat = dataObject.optString("lat");
				String lng = dataObject.optString("lng");
				String zoom = dataObject.optString("zoom");
				String spot_icon = dataObject.optString("spot_icon");
				String map_icon = dataObject.optString("map_icon");
				dataObject.optString("filter_icon");
				String ilike_count = dataObject.optString("ilike_count");
				String ilike_chk = dataObject.optString("ilike_chk");
				String favorite_count = dataObject.optString("favorite_count");
				String favorite_chk = dataObject.optString("favorite_chk");
				String review_count = dataObject.optString("review_count");
				String review_rate = dataObject.optString("review_rate");

				// Unlike "photo", a missing "homepage" array throws to the outer catch. That skips
				// both the detail row and loadBlog, so the screen is never filled.
				JSONArray jsonHome = dataObject.getJSONArray("homepage");

				for (int i = 0; i < jsonHome.length(); i++)
				{
					String title = jsonHome.getJSONObject(i).optString("title");
					String value = jsonHome.getJSONObject(i).optString("value");
					String website_url = jsonHome.getJSONObject(i).optString("website_url");

					HomepageItem item = new HomepageItem(title, value, website_url);
					mResultHomepageROW.add(item);
				}

				// The first two constructor arguments are passed as empty strings; the rest map
				// one by one to the fields read above.
				DetailItem resultDetailROW = new DetailItem("", "", name, name_lang, category, city_name,
						phone, note_sm, url_market, url_appstore, distance, lat, lng, zoom, spot_icon, map_icon, 
						favorite_chk, favorite_count, ilike_count, ilike_chk, review_rate, review_count);

				mResultDetailROW.add(resultDetailROW);
			}

			// Chaining the blog request here ensures makeView runs only after both replies are
			// parsed.
			loadBlog();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
