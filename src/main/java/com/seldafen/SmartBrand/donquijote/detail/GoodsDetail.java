/*
 * Shows the detail screen for one product. onCreate reads the "no" and "data_name" extras, binds
 * the views and sends the detail request with this activity as the result listener.
 * onResultListner parses the main goods, photos, related goods and the three store lists, stores
 * the distance stores in SmartSingleton, then sends a second request for blog entries. blogResult
 * parses those and only then calls makeDetailView, so the screen is filled only after both
 * requests return, in that order. Swipes on the photo flipper and the arrow buttons page through
 * photos, and the "more" and map buttons open other screens with the parsed lists.
 */
package com.seldafen.SmartBrand.donquijote.detail;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.text.util.Linkify;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.seldafen.SmartBrand.donquijote.MenuActivity;
import com.seldafen.SmartBrand.donquijote.R;
import com.seldafen.SmartBrand.donquijote.common.sort.SortDistance;
import com.seldafen.SmartBrand.donquijote.detail.adapter.item.BlogItem;
import com.seldafen.SmartBrand.donquijote.detail.adapter.item.DetailPoiItem;
import com.seldafen.SmartBrand.donquijote.detail.adapter.item.GoodsItem;
import com.seldafen.SmartBrand.donquijote.detail.adapter.item.PhotoItem;
import com.seldafen.SmartBrand.donquijote.map.GoogleMap;
import com.seldafen.SmartBrand.donquijote.util.ImageDownloader;
import com.seldafen.SmartBrand.donquijote.util.RunAsyncTask;
import com.seldafen.SmartBrand.donquijote.util.SetResult;
import com.seldafen.SmartBrand.donquijote.util.SmartSingleton;
import com.seldafen.SmartBrand.donquijote.util.helper.MoneyHelper;
import com.seldafen.SmartBrand.donquijote.util.helper.ResolutionHelper;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as its own touch listener for the photo flipper, click listener for the buttons and result
 * listener for the first request; blog results go to the separate blogResult listener.
 */
public class GoodsDetail extends MenuActivity  implements OnTouchListener , OnClickListener, SetResult
{

	private final String ClassName = GoodsDetail.class.getSimpleName();

	/**
	 * Holds the launching intent's extras; it stays null when the screen is started without
	 * extras, leaving strNo and strData_name null.
	 */
	private Bundle bundle;

	private TextView mTv_Name, mTv_Category, mTv_Goodscode, mTv_Amount,  mTv_Makername, mTv_Desc;

	private TextView mTv_Price;
	private Button mBtn_OthersMore, mBtn_BlogMore, mBtn_More, mBtn_SellStore;

	private Button mBtn_Left, mBtn_Right;

	private LinearLayout mLinear_GoodsDesc, mLinear_Promotion,  mLinear_SellStore, mLinear_TopBrand;
	
	private LinearLayout mLinear_BlogMain, mLinear_Blog;
	private LinearLayout mLinear_CenterPoi, mLinear_CenterLine,  mLinear_DistancePoi;

	private ImageView mImg_Topbrand01, mImg_Topbrand02;

	private TextView mTv_TopbrandName01, mTv_PoiCnt01, mTv_TopbrandName02, mTv_PoiCnt02;
	private ArrayList<GoodsItem> mResultGoodsMainROW, mResultGoodsOthersROW;

	/**
	 * mResultTotalPoiROW collects top brand, center and distance entries in that parse order and
	 * is sent whole to the list screen, while the other three lists each fill one section.
	 */
	private ArrayList<DetailPoiItem> mResultTopBrandROW, mResultCenterPoiROW, mResultDistancePoiROW, mResultTotalPoiROW;
	private ArrayList<PhotoItem> mResultPhotoROW;
	private ArrayList<BlogItem> mResultBlogItemROW;


	private LinearLayout mLinear_OthersMain, mLinear_Others;
	private ScrollView mScroll;

	/**
	 * Both values come from the intent and are sent as query parameters; a null value becomes the
	 * text null in the request string through concatenation.
	 */
	private String strNo, strData_name;
	private static boolean isGood = false;
	/**
	 * Shared holder for language, url number and location, and the channel through which the
	 * distance store list reaches the map screen.
	 */
	private SmartSingleton singleton;
	private ViewFlipper mFlipper;
	/**
	 * xAtDown is recorded on ACTION_DOWN and compared with xAtUp on ACTION_UP, so the two touch
	 * events share state through these fields.
	 */
	private float xAtDown;
	private float xAtUp;
	
	
	private final int INDEX_GOODSDESC = 0;
	private final int INDEX_PROMOTION = 1;
	private final int INDEX_BLOG = 2;
	private final int INDEX_GOODSREVIEW = 3;

	private int mode = 0;
    private boolean nQRCode;
	
	private boolean isShortURL = false;
	private String strUrl_no = "";
	private String strFull_Url = "";
	private String strShortURL;
	/**
	 * Set only by makeDetailView and read by onClick for the "more" screens; it stays null when
	 * the goods has no large category name.
	 */
	private String strCategory;
	private String unit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.goodsdetail);
		// The downloader is built with this activity before makeDetailView calls the static
		// ImageDownloader.download for photos and logos.
		new ImageDownloader(this);

		singleton = SmartSingleton.getInstance();
		bundle = getIntent().getExtras();

		if(bundle!=null){
			strNo = bundle.getString("no");
			strData_name = bundle.getString("data_name");
		}
		
		// Views must be bound before loadData, because the result chain ends in makeDetailView,
		// which writes into these fields.
		initView();

		loadData();
	}

	private void initView() {
		mTv_Name = (TextView) findViewById(R.id.tv_name);
		mTv_Category = (TextView)findViewById(R.id.tv_category);
		mTv_Goodscode = (TextView)findViewById(R.id.tv_goodscode);
		mTv_Desc =(TextView)findViewById(R.id.tv_desc);
		mTv_Amount = (TextView) findViewById(R.id.tv_amount);
		mTv_Makername = (TextView)findViewById(R.id.tv_makername);
		mTv_Price = (TextView)findViewById(R.id.tv_price);
		
		mBtn_OthersMore = (Button) findViewById(R.id.btn_othersmore);
		mBtn_BlogMore = (Button) findViewById(R.id.btn_blogmore);
		mBtn_More = (Button) findViewById(R.id.btn_listmore);
		mBtn_SellStore = (Button) findViewById(R.id.btn_sellstore_map);
		
		mBtn_Left = (Button)findViewById(R.id.btn_left);
		mBtn_Right = (Button)findViewById(R.id.btn_right);
		

		mLinear_GoodsDesc = (LinearLayout)findViewById(R.id.linear_goodsdesc);
		mLinear_Promotion = (LinearLayout)findViewById(R.id.linear_promotion);
		mLinear_BlogMain = (LinearLayout)findViewById(R.id.linear_blogmain);
		mLinear_Blog = (LinearLayout) findViewById(R.id.linear_blog);
			
		// 판매처 정보
		mLinear_SellStore = (LinearLayout)findViewById(R.id.linear_sellstore);
		mLinear_TopBrand = (LinearLayout)findViewById(R.id.linear_topbrand);
		mLinear_CenterPoi = (LinearLayout) findViewById(R.id.linear_centerpoi);
		mLinear_CenterLine =  (LinearLayout) findViewById(R.id.linear_centerline);
		mLinear_DistancePoi = (LinearLayout)findViewById(R.id.linear_distancepoi);
		
		// 관련 제품
		mLinear_OthersMain = (LinearLayout)findViewById(R.id.linear_othersmain);
		mLinear_Others = (LinearLayout)findViewById(R.id.linear_others);

		// 눈에 보여지고 있는 화면 위의 스크롤 뷰
		mScroll = (ScrollView)findViewById(R.id.scrollView1);

		mFlipper = (ViewFlipper)findViewById(R.id.viewflipper);

		// The flipper itself receives touches so that horizontal swipes can turn photos inside the
		// vertical scroll view.
		mFlipper.setOnTouchListener(this);
		
		mBtn_OthersMore.setOnClickListener(this);
		mBtn_BlogMore.setOnClickListener(this);
		mBtn_More.setOnClickListener(this);
		mBtn_SellStore.setOnClickListener(this);
		mBtn_Left.setOnClickListener(this);
		mBtn_Right.setOnClickListener(this);
		
		// The blog block starts hidden; nothing in this activity makes it visible again, though
		// blog rows are still added to mLinear_Blog.
		mLinear_BlogMain.setVisibility(View.GONE);

	}
	

	/**
	 * Builds the detail query from language, screen resolution, url number, data name, goods
	 * number and the current latitude and longitude, then runs it through RunAsyncTask; its text
	 * reply comes back through onResultListner.
	 */
	private void loadData() {

		StringBuffer sb = new StringBuffer();
		sb.append("http://api.sample-guide.example/data/goods/goods_detail.php?");
		
		sb.append("lang=" + singleton.getLanguage(this));
		sb.append("&resolution="+ResolutionHelper.getResolution(this));
		sb.append("&url_no=" + singleton.getUrlNo());
		sb.append("&data_name=" + strData_name);
		sb.append("&no=" + strNo);
		sb.append("&lat=" + singleton.getLat(this));
		sb.append("&lng=" + singleton.getLng(this));

		Log.d("comm", "sb :" + sb.toString());
		String url = sb.toString();

		ProgressDialog loadingProgress = new ProgressDialog(this);
		RunAsyncTask task = new RunAsyncTask(url, this, loadingProgress, false, null);
		task.setOnResultListener(this);
		task.execute();

	}

    /**
     * Second request of the chain, called only from onResultListner after the detail reply has
     * been parsed; it asks the search service for entries tied to this goods number, and
     * blogResult receives the reply.
     */
    private void loadBlogData() {

		StringBuffer sb = new StringBuffer();
		sb.append("http://api.sample-guide.example/data/search_api.php?");
		sb.append("url_no=" + singleton.getUrlNo());
		sb.append("&lang=kr");
		sb.append("&resolution="+ResolutionHelper.getResolution(this));
		sb.append("&data_name=goods");
		sb.append("&data_no=" + strNo);

		Log.d("comm", "sb :" + sb.toString());
		String url = sb.toString();

		ProgressDialog loadingProgress = new ProgressDialog(this);
		RunAsyncTask task = new RunAsyncTask(url, this, loadingProgress, false, null);
		task.setOnResultListener(blogResult);
		task.execute();

	}
    
    SetResult blogResult = new SetResult() {
		
		@Override
		public void onResultListner(String result) {

			try {
				// The list is created before parsing, so if the reply is not a JSON array
				// makeDetailView still gets a non-null, possibly empty or partly filled list.
				mResultBlogItemROW = new  ArrayList<BlogItem>();
				JSONArray resultArray = new JSONArray(result);
				for (int i = 0; i < resultArray.length(); i++) {
					String title = resultArray.getJSONObject(i).optString("title");
					String url = resultArray.getJSONObject(i).optString("url");
					String note = resultArray.getJSONObject(i).optString("note");
					
					BlogItem item = new BlogItem(title, url, note);
					mResultBlogItemROW.add(item);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			// Called outside the try block, so the detail view is built even when the blog reply
			// fails to parse.
			makeDetailView();
		}
	}; 

	
	/**
	 * Fills every section from the lists parsed earlier; it assumes mResultGoodsMainROW holds at
	 * least one item and every other list is non-null, which holds only when onResultListner got
	 * code 200 and reached loadBlogData.
	 */
	private void makeDetailView() {
		
		final GoodsItem goodsItem = mResultGoodsMainROW.get(0);
		mTv_Name.setText(goodsItem.getGoods_name());
		
		
		// Joins as many category levels as are filled, from large down: lg "Food", md "Snack", sm
		// "" gives "Food > Snack". If the large name is empty no branch runs and the category text
		// keeps its layout value.
		if (goodsItem.getCategory_lg_name().length() > 0 && goodsItem.getCategory_md_name().length() > 0  && goodsItem.getCategory_sm_name().length() > 0) {
			strCategory = goodsItem.getCategory_lg_name() + " > " + goodsItem.getCategory_md_name() + " > " + goodsItem.getCategory_sm_name();
			mTv_Category.setText(strCategory);

		} else if (goodsItem.getCategory_lg_name().length() > 0 && goodsItem.getCategory_md_name().length() > 0) {
			strCategory = goodsItem.getCategory_lg_name() + " > " + goodsItem.getCategory_md_name();
			mTv_Category.setText(strCategory);

		} else if (goodsItem.getCategory_lg_name().length() > 0) {
			strCategory = goodsItem.getCategory_lg_name();
			mTv_Category.setText(strCategory);
		}

		mTv_Goodscode.setText(" 상품코드 : "+goodsItem.getGoods_code());
		
		//받은 숫자를 가지고 해당 국가통화 기호와 값으로 만들어서 뿌려주기
        if(goodsItem.getGoods_currency().length()>0){
            if(goodsItem.getGoods_currency().equals("KRW")){
                unit="￦";
            }else if(goodsItem.getGoods_currency().equals("JPY")){
                unit="￥";
            }else if(goodsItem.getGoods_currency().equals("USD")){
                unit="$";
            }else if(goodsItem.getGoods_currency().equals("CNY")){
                unit="元";
            }
		}

		// MoneyHelper supplies the currency sign for the code and formats the price string; both
		// helpers receive the raw JSON strings.
		mTv_Price.setText(MoneyHelper.getNationCurrency(goodsItem.getGoods_currency())+MoneyHelper.getKor(goodsItem.getGoods_price()));
		// The description is HTML, so it is rendered as styled text rather than shown with its
		// tags.
		mTv_Desc.setText(Html.fromHtml(goodsItem.getGoods_desc()));
		mTv_Amount.setText(goodsItem.getGoods_amount());
		mTv_Makername.setText(goodsItem.getMaker_name());

		// Adds one image view per photo entry, sized to the flipper's current width and height;
		// when there are no photos only the fallback background is shown.
		if (mResultPhotoROW.size() > 0) {
			mFlipper.setBackgroundResource(R.drawable.normal_pic);
			for (int j = 0; j < mResultPhotoROW.size(); j++) {

				PhotoItem photoItem = mResultPhotoROW.get(j);

				ImageView img = new ImageView(this);
				img.setScaleType(ImageView.ScaleType.FIT_CENTER);

				ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(mFlipper.getWidth(), mFlipper.getHeight());
				img.setLayoutParams(lp);

				ImageDownloader.download(photoItem.getPhoto_url(), img, 0);
				mFlipper.addView(img);
			}
		} else {
			mFlipper.setBackgroundResource(R.drawable.default_pic);
		}


		// The whole store section is hidden only when all three store lists are empty.
		if (mResultTopBrandROW.size() == 0 && mResultCenterPoiROW.size() == 0 &&  mResultDistancePoiROW.size()==0) {
			mLinear_SellStore.setVisibility(View.GONE);
		} else {
			mLinear_SellStore.setVisibility(View.VISIBLE);
		}

		// A view is inflated for each top brand, but only the first two are filled and added; with
		// five brands two rows appear.
		if (mResultTopBrandROW.size() > 0) {

			for (int i = 0; i < mResultTopBrandROW.size(); i++) {
				View topbrandView = getLayoutInflater().inflate(R.layout.goodsdetail_topbrand, null);
				TextView mTv_TopbrandName = (TextView)topbrandView.findViewById(R.id.tv_topbrandname);
				TextView mTv_PoiCnt = (TextView)topbrandView.findViewById(R.id.tv_poicnt);
				ImageView mImg_Topbrand = (ImageView)topbrandView.findViewById(R.id.img_topbrand);

				if (i < 2) {
					ImageDownloader.download(mResultTopBrandROW.get(i).getLogo_url(), mImg_Topbrand, 0);
					mTv_TopbrandName.setText(mResultTopBrandROW.get(i).getSpot_name());
					mTv_PoiCnt.setText("판매처 " + mResultTopBrandROW.get(i).getPoi_cnt()+" 곳");

					mLinear_TopBrand.addView(topbrandView);
				}
			}
		}

		// The distance block below runs afterwards and sets mLinear_CenterLine again, so the
		// distance list alone decides that view's final visibility.
		if (mResultCenterPoiROW.size() != 0) {
			mLinear_CenterLine.setVisibility(View.VISIBLE);
			// Center stores use type 0, so each row also shows the store count, and at most three
			// rows are added.
			makePoiView(mResultCenterPoiROW, mLinear_CenterPoi, 3, 0);

		} else {
			mLinear_CenterLine.setVisibility(View.GONE);
		}
		
		Log.d("comm", "mResultDistancePoiROW.size() :" + mResultDistancePoiROW.size());
		if (mResultDistancePoiROW.size() != 0) {
			
			// Distance stores are sorted with SortDistance before display; the same list object
			// was already handed to the singleton, so the map screen sees this sorted order.
			Collections.sort(mResultDistancePoiROW, new SortDistance());
			mLinear_CenterLine.setVisibility(View.VISIBLE);
			
			// With one distance store the list button is hidden; with two or more it shows, and at
			// most four rows are drawn here with the count hidden (type 1).
			if (mResultDistancePoiROW.size() < 2) mBtn_More.setVisibility(View.GONE);
			else mBtn_More.setVisibility(View.VISIBLE);
			
			makePoiView(mResultDistancePoiROW, mLinear_DistancePoi, 4, 1);
		} else {
			mLinear_CenterLine.setVisibility(View.GONE);
		}


		// Related goods show at most two rows. The more button is set GONE for rows 0 and 1 and
		// VISIBLE from row 2, so it ends visible only when there are more than two items: three
		// items leave it visible, two hide it.
		if (mResultGoodsOthersROW.size() != 0) {
            mLinear_OthersMain.setVisibility(View.VISIBLE);
			Log.d("comm", "mResultGoodsOthersROW.size():" + mResultGoodsOthersROW.size());

			for (int j = 0; j < mResultGoodsOthersROW.size(); j++) {

				final GoodsItem goodsOthers = mResultGoodsOthersROW.get(j);

				View OthersView = getLayoutInflater().inflate(R.layout.goodsdetail_others, null);
				LinearLayout mLinear_Other = (LinearLayout)OthersView.findViewById(R.id.linear_others);
				ImageView mImg_Thumnail = (ImageView)OthersView.findViewById(R.id.img_othersthunmail);
				TextView tv_othersname = (TextView)OthersView.findViewById(R.id.tv_othersgoodsname);
				TextView tv_otherscode = (TextView)OthersView.findViewById(R.id.tv_othersgoodscode);
				TextView tv_othersDesc = (TextView)OthersView.findViewById(R.id.tv_othersgoodsdesc);

				//goods_no
				final String no = mResultGoodsOthersROW.get(j).getGoods_no();


				mLinear_Other.setOnClickListener(new OnClickListener(){

					public void onClick(View v) {
						// Opens another instance of this screen with only the goods number, so the
						// new screen's data_name extra is missing and strData_name stays null.
						Intent intent = new Intent(GoodsDetail.this, GoodsDetail.class );
						intent.putExtra("no", no);
						startActivity(intent);	
					}});
				
				
				if (j < 2) {

					ImageDownloader.download(goodsOthers.getImage_url(), mImg_Thumnail, 0);


					tv_othersname.setText(goodsOthers.getGoods_name());
					tv_otherscode.setText(goodsOthers.getGoods_code());
					tv_othersDesc.setText("");

					mBtn_OthersMore.setVisibility(View.GONE);
					mLinear_Others.addView(OthersView);
				} else {
					mBtn_OthersMore.setVisibility(View.VISIBLE);
				}
			}
			
		}else{
            mLinear_OthersMain.setVisibility(View.GONE);
        }

		// Blog entries follow the same rule as related goods: two rows at most, and the more
		// button ends visible only when there are three or more entries.
		if (mResultBlogItemROW.size() != 0) {
			for (int j = 0; j < mResultBlogItemROW.size(); j++) {
				
				BlogItem blogItem = mResultBlogItemROW.get(j);
				
				View blogView = getLayoutInflater().inflate(R.layout.goodsdetail_blog, null);
				TextView tv_title = (TextView)blogView.findViewById(R.id.tv_customtitle);
				TextView tv_note =(TextView)blogView.findViewById(R.id.tv_customnote);
				TextView tv_url = (TextView)blogView.findViewById(R.id.tv_customurl);

				LinearLayout line = (LinearLayout)blogView.findViewById(R.id.linear_line);

				if (j < 2) {
					tv_title.setText(Html.fromHtml(blogItem.getTitle()));
					tv_note.setText(Html.fromHtml(blogItem.getNote()));
					tv_note.setPadding(0, 0, 0, 10);
					
					// The link text is made clickable by Linkify and cut to one line with an
					// ellipsis at the end.
					tv_url.setAutoLinkMask(Linkify.WEB_URLS);
					tv_url.setSingleLine(true);
					tv_url.setEllipsize(TextUtils.TruncateAt.END);
					tv_url.setText(blogItem.getUrl());

					// The separator line in the row layout is shown only for the first entry.
					if (j == 0)line.setVisibility(View.VISIBLE);
					else line.setVisibility(View.GONE);	

					mBtn_BlogMore.setVisibility(View.GONE);
					mLinear_Blog.addView(blogView);
				} else {
					mBtn_BlogMore.setVisibility(View.VISIBLE);
				}
			}
		} else {
			mBtn_BlogMore.setVisibility(View.GONE);
		}

	}

	/**
	 * Adds up to size rows from arr to linear: with seven items and size 4, rows 0 to 3 are added.
	 * Type 0 shows the store count; any other value hides it. Each row shows the name and a label
	 * string followed by the distance.
	 */
	public void makePoiView(ArrayList<DetailPoiItem> arr, LinearLayout linear, int size, int Type) {
		for (int k = 0; k < arr.size(); k++) {
			// A view is inflated for every element, even those past size, but only rows with index
			// below size are attached.
			View centerView = getLayoutInflater().inflate(R.layout.goodsdetail_centerpoi, null);
			TextView tv_centerpoiname = (TextView)centerView.findViewById(R.id.tv_centerpoi);
			TextView tv_centerpoicnt = (TextView)centerView.findViewById(R.id.tv_centerpoi_cnt);
			TextView tv_centerpoidis = (TextView)centerView.findViewById(R.id.tv_centerpoi_distance);


			if (k < size) {
				tv_centerpoiname.setText(arr.get(k).getSpot_name());
				if(Type ==0){
					tv_centerpoicnt.setVisibility(View.VISIBLE);
					tv_centerpoicnt.setText("판매처 " + arr.get(k).getPoi_cnt()+"곳");
				}else{
					tv_centerpoicnt.setVisibility(View.GONE);
				}
				tv_centerpoidis.setText(getString(R.string.s2444)+" : " +arr.get(k).getDistance());
				linear.addView(centerView);
			}
		}
	}

	/**
	 * Left and right here name the direction the photos slide: moveLeft shows the previous photo
	 * and moveRight the next one, each with its own pair of animations.
	 */
	public void moveLeft() {
		mFlipper.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.push_right_in));
		mFlipper.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.push_right_out));
		mFlipper.showPrevious();
	}

	public void moveRight() {
		mFlipper.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.push_left_in));
		mFlipper.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.push_left_out));
		mFlipper.showNext();
	}

	/**
	 * Turns a horizontal drag on the flipper into a photo change. Down at x=200 and up at x=120
	 * gives sub -80, which is more than 5 pixels, and since up is left of down, moveRight shows
	 * the next photo. A drag of 5 pixels or less turns nothing.
	 */
	public boolean onTouch(View v, MotionEvent event) {
		boolean isSub = false;
		float sub = 0f;
		if (v == mFlipper) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				xAtDown = event.getX();
				// While a finger is on the flipper the scroll view may not take over the touch
				// stream; otherwise it could claim the gesture and the flipper would never receive
				// ACTION_UP.
				mScroll.requestDisallowInterceptTouchEvent(true);
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				xAtUp = event.getX();
				mScroll.requestDisallowInterceptTouchEvent(false);


				// 좌우로 충분히 밀었을 때만 사진 넘기기
				sub = xAtUp - xAtDown;
				if (Math.abs(sub) > 5) {
					if (xAtUp < xAtDown) {
						moveRight();
					} else if (xAtUp > xAtDown) {
						moveLeft();
					}
				}
			}

			// Returning true for the flipper consumes its events, which it must do to keep
			// receiving the rest of the gesture after ACTION_DOWN; touches on other views are left
			// unhandled.
			isSub = true;
		} else {
			isSub = false;
		}

		return isSub;
	}

	public void onClick(View v) {

		// The three "more" buttons open the same GoodsDetailMore screen with the name, category
		// and code, plus one list extra and a state value: 0 for stores, 1 for blog entries and 2
		// for related goods.
		switch (v.getId()) {

		case R.id.btn_left:
			moveLeft();
			break;
		case R.id.btn_right:
			moveRight();
			break;

		case R.id.btn_blogmore:
			
		    Intent intent1 = new Intent(GoodsDetail.this, GoodsDetailMore.class );
		    intent1.putExtra("name", mResultGoodsMainROW.get(0).getGoods_name());
		    intent1.putExtra("category", strCategory);
		    intent1.putExtra("code", mResultGoodsMainROW.get(0).getGoods_code());
		    intent1.putExtra("bloglist", mResultBlogItemROW);
		    intent1.putExtra("state", 1);
			startActivity(intent1);
			
			break;
		case R.id.btn_listmore:
			Intent intent = new Intent(GoodsDetail.this, GoodsDetailMore.class );
		    intent.putExtra("name", mResultGoodsMainROW.get(0).getGoods_name());
		    intent.putExtra("category", strCategory);
		    intent.putExtra("code", mResultGoodsMainROW.get(0).getGoods_code());
		    intent.putExtra("poilist", mResultTotalPoiROW);
		    intent.putExtra("state", 0);
			startActivity(intent);
			
			break;

		// 판매처 지도로 보기
		case R.id.btn_sellstore_map:
			
			// The map opens only when onResultListner stored a non-empty distance list in the
			// singleton; otherwise a short toast is shown instead.
			if(singleton.getResultDistancePoiROW().size()!=0){
				Intent intent3 = new Intent(GoodsDetail.this, GoogleMap.class);
				intent3.putExtra("isDefaultList", true);
				startActivity(intent3);
			}else{
				Toast.makeText(GoodsDetail.this, getString(R.string.s2480), Toast.LENGTH_SHORT).show();
			}
			
			break;

		case R.id.btn_othersmore:
			
			Intent intent2 = new Intent(GoodsDetail.this, GoodsDetailMore.class );
		    intent2.putExtra("name", mResultGoodsMainROW.get(0).getGoods_name());
		    intent2.putExtra("category", strCategory);
		    intent2.putExtra("code", mResultGoodsMainROW.get(0).getGoods_code());
		    intent2.putExtra("otherslist", mResultGoodsOthersROW);
		    intent2.putExtra("state", 2);
			startActivity(intent2);
			
			break;

		}

	}

    // --------------------------  통신 결과  -----------------------------------------
	public void onResultListner(String result) {

		try {
			
			JSONObject resultObject = new JSONObject(result);
			
			mResultGoodsMainROW = new ArrayList<GoodsItem>();
			mResultGoodsOthersROW = new ArrayList<GoodsItem>();
			mResultTopBrandROW = new ArrayList<DetailPoiItem>();
			mResultCenterPoiROW = new ArrayList<DetailPoiItem>();
			mResultDistancePoiROW = new ArrayList<DetailPoiItem>();
			mResultTotalPoiROW = new ArrayList<DetailPoiItem>();
			
			try {
				
				int code =  resultObject.getInt("code");
				if(200 != code) return ;
				
				JSONObject resultArray = resultObject.getJSONObject("result");
				
				final JSONObject resultMain = resultArray.getJSONObject("main");
				String no = resultMain.optString("goods_no");
				String goods_code = resultMain.optString("goods_code");
				String goods_name = resultMain.optString("goods_name");
				String goods_currency = resultMain.optString("goods_currency");
				String goods_price = resultMain.optString("goods_price");
				String brand_name = resultMain.optString("brand_name");
				String maker_name = resultMain.optString("maker_name");
				String goods_desc = resultMain.optString("goods_desc");
				String goods_amount = resultMain.optString("goods_amount");
				
				mResultPhotoROW = new ArrayList<PhotoItem>();
				
				try {
					// Only each photo's position value is read; the item is built with an empty
					// first argument and the position.
					JSONArray resultArray2 = resultMain.getJSONArray("image_url");
					for (int j = 0; j < resultArray2.length(); j++) {
						String position = resultArray2.getJSONObject(j).optString("position");
						PhotoItem item = new PhotoItem("", position);
						mResultPhotoROW.add(item);
					}

				} catch (Exception e) {
					 
					e.printStackTrace();
				}
				
				String category_lg_name = resultMain.optString("category_lg_name");
				String category_md_name = resultMain.optString("category_md_name");
				String category_sm_name = resultMain.optString("category_sm_name");
				// The main goods item is built with an empty image url and the final true flag;
				// related goods below use false and leave currency, price, description and amount
				// empty.
				mResultGoodsMainROW.add(new GoodsItem(no, goods_code, goods_name, goods_currency, goods_price, brand_name, maker_name, "",
						category_lg_name, category_md_name, category_sm_name, goods_desc, goods_amount, true));
				
				try {
					JSONArray resultArray3 = resultArray.getJSONArray("others");
					for (int j = 0; j < resultArray3.length(); j++) {
						final	String goods_no_other = resultArray3.getJSONObject(j).optString("goods_no");
						final	String goods_code_other = resultArray3.getJSONObject(j).optString("goods_code");
						final	String goods_name_other = resultArray3.getJSONObject(j).optString("goods_name");
						final	String brand_name_other = resultArray3.getJSONObject(j).optString("brand_name");
						final	String maker_name_other = resultArray3.getJSONObject(j).optString("maker_name");
						final	String image_url_other = resultArray3.getJSONObject(j).optString("image_url");
						final	String category_lg_name_other = resultArray3.getJSONObject(j).optString("category_lg_name");
						final	String category_md_name_other = resultArray3.getJSONObject(j).optString("category_md_name");
						final	String category_sm_name_other = resultArray3.getJSONObject(j).optString("category_sm_name");

						GoodsItem listItem = new GoodsItem(goods_no_other, goods_code_other, goods_name_other, "", "", brand_name_other, maker_name_other, image_url_other,
								category_lg_name_other, category_md_name_other, category_sm_name_other, "", "",
								false);
	
						mResultGoodsOthersROW.add(listItem);
					}

				} catch (Exception e) {
					 
					e.printStackTrace();
				}


				try {
					JSONArray resultArray4 = resultArray.getJSONArray("top_brand");
					for (int j = 0; j < resultArray4.length(); j++) {
						final	String data_name = resultArray4.getJSONObject(j).optString("data_name");
						final	String data_no = resultArray4.getJSONObject(j).optString("data_no");
						final	String spot_name = resultArray4.getJSONObject(j).optString("spot_name");
						final	String logo_url = resultArray4.getJSONObject(j).optString("logo_url");
						final	String poi_cnt = resultArray4.getJSONObject(j).optString("poi_cnt");

						// Top brands fill the logo url and store count and use 0 as the next to
						// last argument, while center and distance stores use 1.
						DetailPoiItem listItem = new DetailPoiItem(data_name, data_no, spot_name, poi_cnt, "", logo_url, "", "", "", "", "", 0, 0);
	
						mResultTopBrandROW.add(listItem);
						mResultTotalPoiROW.add(listItem);

					}

				} catch (Exception e) {
					 
					e.printStackTrace();
				}


				try {
					JSONArray resultArray5 = resultArray.getJSONArray("center_poi");
					for (int j = 0; j < resultArray5.length(); j++) {
						final	String data_name = resultArray5.getJSONObject(j).optString("data_name");
						final	String data_no = resultArray5.getJSONObject(j).optString("data_no");
						final	String spot_name = resultArray5.getJSONObject(j).optString("spot_name");
						// The count and the distance go into the fourth and fifth constructor
						// arguments, the same places the top brand entry uses for count and
						// distance, whatever the local variable names say.
						final	String logo_url = resultArray5.getJSONObject(j).optString("poi_cnt");
						final	String poi_cnt = resultArray5.getJSONObject(j).optString("distance");

						DetailPoiItem listItem = new DetailPoiItem(data_name, data_no, spot_name, logo_url, poi_cnt, "", "", "", "", "", "", 1, 0);
	
						mResultCenterPoiROW.add(listItem);
						mResultTotalPoiROW.add(listItem);
					}

				} catch (Exception e) {
					 
					e.printStackTrace();
				}

				try {
					JSONArray resultArray6 = resultArray.getJSONArray("distance_poi");
					for (int j = 0; j < resultArray6.length(); j++) {
						final	String data_name = resultArray6.getJSONObject(j).optString("data_name");
						final	String data_no = resultArray6.getJSONObject(j).optString("data_no");
						final	String spot_name = resultArray6.getJSONObject(j).optString("spot_name");
						final	String logo_url = resultArray6.getJSONObject(j).optString("poi_cnt");
						final	String poi_cnt = resultArray6.getJSONObject(j).optString("distance");

						DetailPoiItem listItem = new DetailPoiItem(data_name, data_no, spot_name, logo_url, poi_cnt, "", "", "", "", "", "", 1, 0);
	
						mResultDistancePoiROW.add(listItem);
						mResultTotalPoiROW.add(listItem);
					}

				} catch (Exception e) {
					 
					e.printStackTrace();
				}
				// Stored before the blog request goes out, so the map button has its data even
				// while the second request is still running.
				singleton.setResultDistancePoiROW(mResultDistancePoiROW);
				// Blog loading is the last step of the chain; it is reached only when all parsing
				// above ran without an uncaught error.
				loadBlogData();
			} catch (Exception e) {
				 
				e.printStackTrace();
			}

		} catch (Exception e) {
			 
			e.printStackTrace();
		}

	}
	
	

}
