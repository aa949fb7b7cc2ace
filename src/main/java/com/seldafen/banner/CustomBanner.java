/*
 * Fetches a list of banner ads from a server and shows them as images in a ViewFlipper that
 * rotates on its own and responds to swipes and taps. loadData builds a query URL and starts a
 * RunAsyncTask with this object as its listener. The JSON reply arrives in onResultListner, which
 * turns each entry into an AdBannerItem and passes the list to makeBanner. makeBanner adds one
 * ImageView per item, sizes it by nNo and screen height, and installs a touch handler that tells
 * swipes from taps. A tap opens a link or activity chosen from the displayed item's fields, in a
 * fixed order of priority.
 */
package com.seldafen.banner;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.seldafen.SmartBrand.donquijote.PromotionSpotList;
import com.seldafen.SmartBrand.donquijote.R;
import com.seldafen.SmartBrand.donquijote.util.ImageDownloader_Gallery;
import com.seldafen.SmartBrand.donquijote.util.RunAsyncTask;
import com.seldafen.SmartBrand.donquijote.util.SetResult;
import com.seldafen.SmartBrand.donquijote.util.SmartSingleton;
import com.seldafen.SmartBrand.donquijote.util.helper.ResolutionHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CustomBanner implements SetResult {
	
	private Context mContext;
	private String strUrlno;
	/**
	 * Sent to the server as stage_no, and also selects which size and padding branch makeBanner
	 * uses for every image.
	 */
	private int nNo;
	private SmartSingleton smartSingleton;
	
	private ViewFlipper addLinear;
	/**
	 * Only its class is used, as the activity to relaunch when a tapped banner carries a keyword.
	 */
	private Activity searchAct;
	/**
	 * A value of 0 selects horizontal push animations; any other value selects vertical slide
	 * animations.
	 */
	private int state;
	
	/**
	 * Replaced with a new list on every server reply, not appended to.
	 */
	private ArrayList<AdBannerItem> mResultAdBannerItem;
	
	/**
	 * Only stores its arguments; nothing is fetched until loadData is called.
	 */
	public CustomBanner(Context context, String urlno, int no, ViewFlipper view, Activity act, int s) {
		this.mContext = context;
		this.strUrlno = urlno;
		this.nNo = no;
		this.addLinear = view;
		this.searchAct = act;
		this.state = s;
		
		smartSingleton = SmartSingleton.getInstance();
	}
	
	public void loadData() {
		
		// Url_Banner is followed directly by "lang=" with no separator added here, so the
		// parameters join onto whatever that base string ends with.
		StringBuffer sb = new StringBuffer(smartSingleton.Url_Banner);
		sb.append("lang="+smartSingleton.getLanguage(mContext));
		sb.append("&resolution="+ResolutionHelper.getResolution(mContext));
		sb.append("&url_no="+smartSingleton.getUrlNo());
		sb.append("&stage_no="+this.nNo);

		Log.d("comm", "sb.toString():"+sb.toString());
		
		// Because this object is registered as the listener before execute, the reply comes back
		// through onResultListner, which then builds the banner.
		RunAsyncTask task = new RunAsyncTask(sb.toString(), mContext, new ProgressDialog(mContext), false, null);
		task.setOnResultListener(this);
		task.execute(new String[]{});
	}
	
	@SuppressWarnings( "deprecation" )
	public void makeBanner(final ArrayList<AdBannerItem> arr) {
		
		for(int i=0; i<arr.size(); i++) {
			ImageView addImageLinear = new ImageView(mContext);
			ImageDownloader_Gallery.download(arr.get(i).getImage(), addImageLinear);

			// nNo values 151, 152 and 137 get heights 170, 140 or 90 with FIT_XY stretching; 139
			// gets 370, 250 or 180 with negative side padding; any other value gets 300, 200 or
			// 150 with padding. For example, a screen height of 2560 is not 1920 but is at least
			// 1184, so it takes the middle size, while 800 takes the smallest.
			if(nNo == 151 || nNo == 152 || nNo == 137) {
				if(ResolutionHelper.getHeight(mContext) == 1920) {
					addImageLinear.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, 170));
					addImageLinear.setScaleType(ScaleType.FIT_XY);
				} else if(ResolutionHelper.getHeight(mContext) == 1280 || ResolutionHelper.getHeight(mContext) >= 1184) {
					addImageLinear.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, 140));
					addImageLinear.setScaleType(ScaleType.FIT_XY);
				} else {
					addImageLinear.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, 90));
					addImageLinear.setScaleType(ScaleType.FIT_XY);
				}
			} else if(nNo == 139) {
				if(ResolutionHelper.getHeight(mContext) == 1920) {
					addImageLinear.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, 370));
					addImageLinear.setPadding(-10, 0, -10, 0);
				} else if(ResolutionHelper.getHeight(mContext) == 1280 || ResolutionHelper.getHeight(mContext) >= 1184) {
					addImageLinear.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, 250));
					addImageLinear.setPadding(-10, 0, -10, 0);
				} else {
					addImageLinear.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, 180));
					addImageLinear.setPadding(-10, 0, -10, 0);
				}
			} else {
				if(ResolutionHelper.getHeight(mContext) == 1920) {
					addImageLinear.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, 300));
					addImageLinear.setPadding(40, 5, 40, 5);
				} else if(ResolutionHelper.getHeight(mContext) == 1280 || ResolutionHelper.getHeight(mContext) >= 1184) {
					addImageLinear.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, 200));
					addImageLinear.setPadding(30, 10, 30, 10);
				} else {
					addImageLinear.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, 150));
					addImageLinear.setPadding(20, 5, 20, 5);
				}	
			}				              
			
			// Views are added in list order, so child i of the flipper shows arr.get(i).
			addLinear.addView(addImageLinear);
		}
	
		// A single banner stays still; with two or more, the flipper advances every 3000 ms.
		if(arr.size() > 1) {
			addLinear.setFlipInterval(3000);
			if(state == 0) {
				addLinear.setInAnimation(AnimationUtils.loadAnimation(mContext, R.anim.push_left_in));
				addLinear.setOutAnimation(AnimationUtils.loadAnimation(mContext, R.anim.push_left_out));
			} else {
				addLinear.setInAnimation(AnimationUtils.loadAnimation(mContext, R.anim.slide_in_down));
				addLinear.setOutAnimation(AnimationUtils.loadAnimation(mContext, R.anim.slide_out_down));
			}
			addLinear.startFlipping();
		}
		
		addLinear.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				
				// Read on every event so that a tap acts on the banner visible at that moment.
				int index = addLinear.getDisplayedChild();
				float xMovedPx;
				
				// Returning true for the flipper consumes the whole gesture, which is what lets
				// the matching ACTION_UP reach this handler after ACTION_DOWN.
				if (v == addLinear) {
					
				    if (event.getAction() == MotionEvent.ACTION_DOWN) {
				        // Kept in a field because the down and up positions arrive in separate
				        // calls.
				        xAtDown = event.getX();				        
				    } else if (event.getAction() == MotionEvent.ACTION_UP) {
				        xAtUp = event.getX();
				        xMovedPx = xAtUp - xAtDown;
				        
				        // A horizontal move of more than 5 px counts as a swipe. For example, down
				        // at 100 and up at 60 gives -40, a leftward swipe that shows the next
				        // banner; up at 103 gives 3, which is treated as a tap.
				        if (Math.abs(xMovedPx) > 5) {
				        
					        if (xAtUp < xAtDown) {
					        	// The animations are set again before each move because a
					        	// rightward swipe leaves the push_right animations in place, and
					        	// automatic flipping keeps using whichever animations were set
					        	// last.
					        	if(state == 0) {
					        		addLinear.setInAnimation(AnimationUtils.loadAnimation(mContext, R.anim.push_left_in));
					        		addLinear.setOutAnimation(AnimationUtils.loadAnimation(mContext, R.anim.push_left_out));	
					        	} else {
					        		addLinear.setInAnimation(AnimationUtils.loadAnimation(mContext, R.anim.slide_in_down));
					        		addLinear.setOutAnimation(AnimationUtils.loadAnimation(mContext, R.anim.slide_out_down));
					        	}
					        	addLinear.showNext();
					        } else if (xAtUp > xAtDown) {
					        	if(state == 0) {
					        		addLinear.setInAnimation(AnimationUtils.loadAnimation(mContext, R.anim.push_right_in));
					        		addLinear.setOutAnimation(AnimationUtils.loadAnimation(mContext, R.anim.push_right_out));
					        	} else {
					        		addLinear.setInAnimation(AnimationUtils.loadAnimation(mContext, R.anim.slide_in_down));
					        		addLinear.setOutAnimation(AnimationUtils.loadAnimation(mContext, R.anim.slide_out_down));
					        	}
					        	addLinear.showPrevious();
					        }
				        } else {
				        	// 클릭시
				        	Log.d("comm", "index:"+index);
				        	// The fields are tried in this order and the first match wins. The
				        	// length() > 1 test treats the empty strings from optString, and any
				        	// one-character value, as not set.
				        	if(arr.get(index).getClick_to_url().length() > 1) {
				        		goWebView(arr.get(index).getClick_to_url());
				        	} else if(arr.get(index).getGoogle_play_url().length() > 1) {
				        		goWebView(arr.get(index).getGoogle_play_url());
				        	} else if(arr.get(index).getApple_appstore_url().length() > 1) {
				        		goWebView(arr.get(index).getApple_appstore_url());
				        	} else if(arr.get(index).getData_name().length() > 1 || arr.get(index).getData_no().length() > 1) {
				        		// Both this branch and the group/brand branch open the same list
				        		// screen, keyed by promotion_title_no rather than by the field
				        		// that matched.
				        		Intent intent = new Intent(mContext, PromotionSpotList.class);
								intent.putExtra("no", arr.get(index).getPromotion_title_no());
								intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								mContext.startActivity(intent);
				        	} else if(arr.get(index).getGolf_group_no().length() > 1 || arr.get(index).getHotel_group_no().length() > 1 || arr.get(index).getHotel_brand_no().length() > 1 || arr.get(index).getPoi_group_no().length() > 1 || arr.get(index).getPoi_brand_no().length() > 1) {
				        		Intent intent = new Intent(mContext, PromotionSpotList.class);
				        		intent.putExtra("no", arr.get(index).getPromotion_title_no());
				        		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				        		mContext.startActivity(intent);
				        	} else if(arr.get(index).getPromotion_title_no().length() > 1) {
				        		// The page is picked by the current language. Japanese and any
				        		// language not listed leave uri null, so the tap does nothing.
				        		Uri uri = null;
				        		if (smartSingleton.getLangEnglish().equals(smartSingleton.getLanguage(mContext))) {
				        			// English
				        				uri = Uri.parse("http://www.jcbcard.com/campaign/lucky_draw.html"); 
				        		} else if (smartSingleton.getLangJapan().equals(smartSingleton.getLanguage(mContext))) {
				        			// Japan: no campaign page
				        		} else if (smartSingleton.getLangKorea().equals(smartSingleton.getLanguage(mContext))) {
				        			// Korea
				        				uri = Uri.parse("http://www.jcbcard.kr/jcb/content/board/event_view_46.html"); 
				        		} else if (smartSingleton.getLangCn().equals(smartSingleton.getLanguage(mContext))) {
				        			//Simple
				        			uri = Uri.parse("http://www.jcbcard.cn/campaign/lucky_draw.html"); 
				        		} else if (smartSingleton.getLangTw().equals(smartSingleton.getLanguage(mContext))) {
				        			// TW
				        			uri = Uri.parse("http://www.jcb.tw/campaign/lucky_draw.html");
				        		}
				        		
				        		if(uri != null) {
									Intent nintent = new Intent(Intent.ACTION_VIEW, uri);
									nintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
									mContext.startActivity(nintent);
				        		}
				        	} else if(arr.get(index).getKeyword().length() > 1) {
				        		// Relaunches the caller's own activity class with the keyword as
				        		// an extra, presumably to run a search.
				        		Intent intent = new Intent(mContext, searchAct.getClass());
				        		intent.putExtra("keyword", arr.get(index).getKeyword());
								intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								mContext.startActivity(intent);
				        	} else {
				        		// Shown when the banner has no usable target at all.
				        		Toast.makeText(mContext, mContext.getString(R.string.s4146), Toast.LENGTH_SHORT).show();
				        	}
				        }
				    }
				    return true;
				}
				return false;
			}
		});
		
	}
	
	/**
	 * Opens the URL with ACTION_VIEW. NEW_TASK is needed because mContext may not be an Activity,
	 * and starting an activity from such a context requires that flag.
	 */
	public void goWebView(String strUrl) {
		Intent intent = new Intent(Intent.ACTION_VIEW,Uri.parse(strUrl));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
	}

	@Override
	public void onResultListner(String result) {
		
		try {
			mResultAdBannerItem = new ArrayList<AdBannerItem>();
			
			JSONArray json = new JSONArray(result);
			for(int i = 0; i < json.length(); i++) {
				JSONObject jo = json.getJSONObject(i);
		        
		        // optString returns an empty string for a missing key, so the later length checks
		        // never meet null.
		        String image 					= jo.optString("image"),
		        	   click_to_url 			= jo.optString("click_to_url"),
		        	   google_play_url 			= jo.optString("google_play_url"),
		        	   apple_appstore_url 		= jo.optString("apple_appstore_url"),
		        	   data_name 				= jo.optString("data_name"),
		        	   data_no 					= jo.optString("data_no"),
		        	   golf_group_no 			= jo.optString("golf_group_no"),
		        	   hotel_group_no 			= jo.optString("hotel_group_no"),
		        	   hotel_brand_no 			= jo.optString("hotel_brand_no"),
		        	   poi_group_no 			= jo.optString("poi_group_no"),
		        	   poi_brand_no 			= jo.optString("poi_brand_no"),
		        	   promotion_title_no 		= jo.optString("promotion_title_no"),
		        	   keyword 					= jo.optString("keyword");

				AdBannerItem adItem = new AdBannerItem(image, click_to_url, 
						google_play_url, apple_appstore_url, 
						data_name, data_no, 
						golf_group_no, hotel_group_no, hotel_brand_no, 
						poi_group_no, poi_brand_no, promotion_title_no, keyword);
				
				mResultAdBannerItem.add(adItem);
			}
			
			// Runs only after every entry has been parsed. A JSONException skips it, so a
			// malformed reply shows no banners at all and only prints the stack trace.
			makeBanner(mResultAdBannerItem);
			
		} catch (JSONException e) {
			e.printStackTrace();
		}	
	}
	
	/**
	 * Written on ACTION_DOWN and ACTION_UP respectively, and compared on ACTION_UP to tell swipe
	 * direction and distance.
	 */
	private float xAtDown;
	private float xAtUp;

}
