/*
 * Fills each row of a favorites list, with every item treated as a TravelItem, and reuses row
 * views through a ViewHolder kept in each view's tag. getView sets the thumbnail in one of two
 * ways: it downloads the image URL, or it uses a bitmap built from the item's spot icon. It then
 * rebuilds the promotion block from the nested promotion and benefit lists. Last, it writes the
 * name, city, distance, phone, fee, type and market icon, and hides each empty text through
 * isVisibleState. The holder field is shared across calls and points only at the holder of the row
 * currently being bound.
 */
package com.seldafen.SmartBrand.donquijote.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seldafen.SmartBrand.donquijote.R;
import com.seldafen.SmartBrand.donquijote.common.Itemable;
import com.seldafen.SmartBrand.donquijote.search.adapter.item.BenefitItem;
import com.seldafen.SmartBrand.donquijote.search.adapter.item.PromotionItem;
import com.seldafen.SmartBrand.donquijote.travelspots.item.TravelItem;
import com.seldafen.SmartBrand.donquijote.util.ImageDownloader;
import com.seldafen.SmartBrand.donquijote.util.helper.ImageHelper;
import com.seldafen.SmartBrand.donquijote.util.helper.MoneyHelper;
import com.seldafen.SmartBrand.donquijote.util.helper.NullCheckHelper;

import java.util.IllegalFormatConversionException;
import java.util.List;

public class FavoriteAdapter extends ItemAdapter{
	private final String ClassName = FavoriteAdapter.class.getSimpleName();
	public LayoutInflater inflater;
	/**
	 * Backing rows for the list. getCount treats null as empty, but getView reads this list
	 * without a check, so it must be non-null whenever rows are bound.
	 */
	private List<Itemable> list;
	/**
	 * Row layout inflated when the list passes no recycled view. It must contain every id looked
	 * up in getView.
	 */
	private int layoutId;
	private int type;
	private String strIcon;
	private String[] iconname={ "20120504134928.png",
			"20120504134855.png",
			"20120504134950.png",
			"20120504135037.png",
			"20120504135016.png",
			"20120504135053.png",
			"20120504154006.png",
};
	private Activity act;
	/**
	 * Reassigned at the start of every getView call, so it only holds the row being bound right
	 * now.
	 */
	private ViewHolder holder;
	/**
	 * One downloader per adapter, used for both thumbnails and promotion icons.
	 */
	private ImageDownloader loader;
	private String path;
	private boolean showTitle;
	
	/**
	 * Keeps the activity for its layout inflater and system services, plus the layout id and list
	 * used by getView. The same list also goes to the superclass.
	 */
	public FavoriteAdapter(Activity activity,  List<Itemable> list ,  int resourceId){
		super(activity, list, resourceId);
		this.act		= activity;
		this.layoutId = resourceId;
		this.list		= list;

		this.loader = new ImageDownloader(activity);
	}

	/**
	 * Returns the list size, or 0 when no list was given, so a null list shows as an empty list.
	 */
	@Override
	public int getCount() {
		int cnt = 0;
		if(this.list != null)
			cnt = list.size() ;
		return cnt;
	}
	
	@Override
	public View getView(int position, View v, ViewGroup parent) {
		// Casts every row to TravelItem, so any other Itemable in the list throws
		// ClassCastException here.
		TravelItem groupItem = (TravelItem)list.get(position);
		
		// A new row inflates the layout with no parent and looks up each child view once. A
		// recycled row gets those lookups back from its tag and skips findViewById.
		if (v == null) {
			
			v = act.getLayoutInflater().inflate(layoutId, null);
			
			holder = new ViewHolder();
			
			holder.mLinear_PromotionLinear1 = (LinearLayout) v.findViewById(R.id.grouplist_item_promotionlinear1);
			holder.mLinear_PromotionLinear2 = (LinearLayout) v.findViewById(R.id.grouplist_item_promotionlinear2);
			holder.mLinear_PromotionLinear3 = (LinearLayout) v.findViewById(R.id.grouplist_item_promotionlinear3);
			holder.mLinear_PromotionLinear4 = (LinearLayout) v.findViewById(R.id.grouplist_item_promotionlinear4);
			holder.mLinear_PromotionLinear5 = (LinearLayout) v.findViewById(R.id.grouplist_item_promotionlinear5);
			holder.mLinear_Promotion		= (LinearLayout) v.findViewById(R.id.promotion_linear);
			holder.mLinear_PromotionChild   = (LinearLayout) v.findViewById(R.id.promotion_linearchlid);

			holder.thumb				= (ImageView) v.findViewById(R.id.iv_groupitem_thumb);
			holder.promotionIcon		= (ImageView) v.findViewById(R.id.iv_groupitem_promotionicon);
			holder.promotionIcon2		= (ImageView) v.findViewById(R.id.iv_groupitem_promotionicon2);
			holder.promotionIcon3		= (ImageView) v.findViewById(R.id.iv_groupitem_promotionicon3);
			holder.promotionIcon4		= (ImageView) v.findViewById(R.id.iv_groupitem_promotionicon4);
			holder.promotionIcon5		= (ImageView) v.findViewById(R.id.iv_groupitem_promotionicon5);

			holder.mBtn_Resvation			= (Button) v.findViewById(R.id.btn_groupitem_resv);
			
			holder.nameTv					= (TextView) v.findViewById(R.id.grouplist_item_name_tv);
			holder.name2Tv					= (TextView) v.findViewById(R.id.grouplist_item_name2_tv);
			holder.phoneTv					= (TextView) v.findViewById(R.id.grouplist_item_phone_tv);
			holder.feeTv					= (TextView) v.findViewById(R.id.grouplist_item_fee_tv);
			holder.ryokanTv					= (TextView) v.findViewById(R.id.grouplist_item_ryokan_tv);
			holder.roomcapacityTv			= (TextView) v.findViewById(R.id.grouplist_item_roomcapacity_tv);
			holder.mTv_City					= (TextView) v.findViewById(R.id.grouplist_item_city_tv);
			holder.mTv_Dist					= (TextView) v.findViewById(R.id.grouplist_item_dist_tv);
			holder.tvTitle					= (TextView) v.findViewById(R.id.tv_groupitem_title);
			holder.promotionBenefitTv		= (TextView) v.findViewById(R.id.grouplist_item_promotionbenefit_tv);//type
			holder.promotionBenefitTv2		= (TextView) v.findViewById(R.id.grouplist_item_promotionbenefit_tv2);//value
			holder.promotionBenefitTv3		= (TextView) v.findViewById(R.id.grouplist_item_promotionbenefit_tv3);
			holder.promotionBenefitTv4		= (TextView) v.findViewById(R.id.grouplist_item_promotionbenefit_tv4);
			holder.promotionBenefitTv5		= (TextView) v.findViewById(R.id.grouplist_item_promotionbenefit_tv5);
			holder.marketImg				= (ImageView) v.findViewById(R.id.grouplist_item_download_img);
			v.setTag(holder);
		} else {
			holder = (ViewHolder) v.getTag();
		}
		
		// The title, the room capacity and the reservation button are hidden on every row,
		// whatever the item holds.
		holder.tvTitle.setVisibility(View.GONE);
		
		// The position tags let click handlers on the thumbnail and button find their row. Making
		// the button non-focusable lets the list row itself still receive item clicks.
		holder.thumb.setTag(position);
		holder.mBtn_Resvation.setFocusable(false);
		holder.mBtn_Resvation.setTag(position);
		
		//썸네일: 이미지 URL이 없으면 스팟 아이콘 사용
		if(isVisibleState(groupItem.getImg()) == View.GONE){
			Bitmap bitmap = ImageHelper.getImageSource(groupItem.getSpot_icon());
			holder.thumb.setImageBitmap(bitmap);
		}else{
			loader.download(groupItem.getImg(), holder.thumb,  1);

		}
		// The promotion list must be non-null. An empty list hides the whole promotion area.
		if(groupItem.getPromotionArr().size() != 0){
			//프로모션
			holder.mLinear_Promotion.setVisibility(View.VISIBLE);
			if (holder.mLinear_PromotionChild != null) {
				// A recycled row still holds the previous item's promotion views, so they are
				// cleared first. Without this, promotions would pile up as the list scrolls.
				holder.mLinear_PromotionChild.removeAllViews();
			}
			for(int i = 0 ; i < groupItem.getPromotionArr().size() ; i++) {

				// Each promotion gets its own promotion_item view, which holds an icon and a
				// container for its benefit views.
				LayoutInflater inflater = (LayoutInflater) act.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				View promotionView = inflater.inflate(R.layout.promotion_item, null);

				ImageView promotionIcon			= (ImageView) promotionView.findViewById(R.id.iv_groupitem_promotionicon);
				LinearLayout linear_Promotion   = (LinearLayout) promotionView.findViewById(R.id.promotion_linear);

				View promotionBenefitView = inflater.inflate(R.layout.promotion_benefititem, null);
				TextView promotionBenefitValueTv		= (TextView) promotionBenefitView.findViewById(R.id.grouplist_item_promotionbenefit_valuetv);
				TextView promotionBenefitTypeTv			= (TextView) promotionBenefitView.findViewById(R.id.grouplist_item_promotionbenefit_typetv);
				
				// Downloads the icon only when its URL passes the visibility check. Otherwise the
				// new icon view keeps its layout default.
				if(isVisibleState(groupItem.getPromotionArr().get(i).getPromotion_icon()) != View.GONE)
					loader.download(groupItem.getPromotionArr().get(i).getPromotion_icon(), promotionIcon,  0);

				if (linear_Promotion != null) {
					linear_Promotion.removeAllViews();
				}
				// The first benefit fills the benefit view inflated above. Each later benefit
				// first appends the previous filled view and then inflates a fresh one. With three
				// benefits: A is filled; then A is added and B filled; then B is added and C
				// filled; C is added after the loop, giving three views.
				for (int j = 0 ; j < groupItem.getPromotionArr().get(i).getmBenefitArr().size() ; j++){
					if (j > 0) {
						linear_Promotion.addView(promotionBenefitView);
						promotionBenefitView = inflater.inflate(R.layout.promotion_benefititem, null);
						promotionBenefitValueTv = (TextView) promotionBenefitView.findViewById(R.id.grouplist_item_promotionbenefit_valuetv);
						promotionBenefitTypeTv = (TextView) promotionBenefitView.findViewById(R.id.grouplist_item_promotionbenefit_typetv);
					}

					promotionBenefitValueTv.setText(groupItem.getPromotionArr().get(i).getmBenefitArr().get(j).getValue());
					promotionBenefitValueTv.setVisibility(isVisibleState(groupItem.getPromotionArr().get(i).getmBenefitArr().get(j).getValue()));

					promotionBenefitTypeTv.setText(groupItem.getPromotionArr().get(i).getmBenefitArr().get(j).getType());
					promotionBenefitTypeTv.setVisibility(isVisibleState(groupItem.getPromotionArr().get(i).getmBenefitArr().get(j).getType()));
				}

				// Appends the last filled benefit view. A promotion with no benefits still gets
				// one benefit view, with its layout's default texts.
				linear_Promotion.addView(promotionBenefitView);

				holder.mLinear_PromotionChild.addView(promotionView);
			}
		}else{
			holder.mLinear_Promotion.setVisibility(View.GONE);
		}
		
		holder.nameTv.setText(groupItem.getName());
		
		holder.name2Tv.setText(groupItem.getName_lang());
		// Selecting the view lets the second name scroll when its layout uses marquee ellipsizing,
		// which only runs on selected views.
		holder.name2Tv.setSelected(true);
		
		holder.mTv_City.setText(groupItem.getCity());
		holder.mTv_City.setVisibility(isVisibleState(groupItem.getCity()));

		holder.mTv_Dist.setText(groupItem.getDistance());
		holder.mTv_Dist.setVisibility(isVisibleState(groupItem.getDistance()));
		
		holder.phoneTv.setText(groupItem.getPhone());
		holder.phoneTv.setVisibility(isVisibleState(groupItem.getPhone()));

		String temp = groupItem.getFee();
		// The fee view is hidden on every row, but its text is still built.
		holder.feeTv.setVisibility(View.GONE);

		// The fee must be non-null, because split runs outside the try. For example, ￥5000~￥10000
		// splits into ￥5000 and ￥10000. Each part loses its yen sign, goes through
		// MoneyHelper.getKor, and is rejoined as ￥part~￥part. A fee with no ~ makes temp3[1] throw
		// ArrayIndexOutOfBoundsException, which is caught and leaves the old text in place.
		String[] temp3 = temp.split("~");
		try {

			String temp2 = temp3[0];
			String temp4 = temp3[1];
			String tempNew = temp2.replace("￥", "");
			String tempNew2 = temp4.replace("￥", "");

			MoneyHelper.getKor(tempNew);
			MoneyHelper.getKor(tempNew2);

				holder.feeTv.setText("￥" + MoneyHelper.getKor(tempNew)
						+ "~" + "￥" + MoneyHelper.getKor(tempNew2));

			String icontemp = groupItem.getIcons();
			icontemp.split(",");
		} catch (NumberFormatException e) {
			e.printStackTrace();
		} catch (ArrayIndexOutOfBoundsException e) {
			e.printStackTrace();
		}

		//common
		holder.ryokanTv.setText(groupItem.getRyokan_type());//호텔(비지니스), 료칸
		holder.ryokanTv.setVisibility(isVisibleState(groupItem.getRyokan_type()));

		holder.roomcapacityTv.setVisibility(View.GONE);
		// Shows the market image only when the item has a market URL.
		holder.marketImg.setVisibility(isVisibleStateIcon(groupItem.getUrl_market()));

		holder.mBtn_Resvation.setVisibility(View.GONE);

		return v;
	}//end_getView

	
	//텍스트 구성 여부에 따른 상태값 반환
	private int isVisibleState(String value){
		
		if(NullCheckHelper.nullCheck(value))
			return View.GONE;
		else
			return View.VISIBLE;
				
	}
	
	//아이콘 표시 여부에 따른 상태값 반환
	private int isVisibleStateIcon(String value){
		
		if(NullCheckHelper.nullCheck(value))
			return View.GONE;
		else
			return View.VISIBLE;
				
	}
	
	///////////////////////////거리 ////////////////////////////////////////////////
	private String strDist(String dist) throws IllegalFormatConversionException{
		String str = "";
		try{// 10km
			if(Double.parseDouble(dist)/1000 > 10 ){
				str = act.getString(R.string.s2444) + " : " + String.format("%,.1f km",  Double.parseDouble(dist)/1000) ;
			}else if(Double.parseDouble(dist)/1000 > 1 ){
				str = act.getString(R.string.s2444) + " : " + String.format("%,.2f km",  Double.parseDouble(dist)/1000) ;
			}else{
				str = act.getString(R.string.s2444) + " : " + String.format("%,.3f km",  Double.parseDouble(dist)/1000) ;
			}
			
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		return str;
		
	}
	
	/**
	 * Caches one row's child views so recycled rows skip lookups. getView fills only the fields it
	 * finds by id; the rest stay null.
	 */
	public class ViewHolder {
		public LinearLayout mLinear_AddView;
		public LinearLayout mLinear_PromotionLinear1;
		public LinearLayout mLinear_PromotionLinear2;
		public LinearLayout mLinear_PromotionLinear3;
		public LinearLayout mLinear_PromotionLinear4;
		public LinearLayout mLinear_PromotionLinear5;
		
		public LinearLayout mLinear_Ryokan_Option_Icons;
		public LinearLayout mLinear_Promotion;
		public LinearLayout mLinear_PromotionChild;
		public TextView  	nameTv;
		public TextView  	name2Tv;
		public TextView  	phoneTv;
		public TextView  	feeTv;
		public TextView  	ryokanTv;
		
		public TextView  	mTv_City;
		public TextView  	mTv_Dist;
		
		public ImageView 	languagestepIcon;//한국어 가능
		public ImageView 	airportsendingIcon;//공항 송영
		public ImageView 	reservationIcon;//예약
		
		public ImageView 	mealinroomIcon;//	실내 식사 가능
		public ImageView 	outdooronsenIcon;//	야외 온천
		public ImageView 	onedayonsenIcon;//	당일 온천
		public ImageView 	kasikirionsenIcon;//	가족 전세 온천
		
		public TextView  	roomcapacityTv;
		public TextView  	maxcapacityTv;
		
		public ImageView  	thumb;
		public ImageView  	promotionIcon;
		public ImageView  	promotionIcon2;
		public ImageView  	promotionIcon3;
		public ImageView  	promotionIcon4;
		public ImageView  	promotionIcon5;
		
		
		public TextView  	tvTitle;
		public Button		mBtn_Resvation;
		
		public TextView  	promotionCategoryTv;
		public TextView  	promotionCategoryTv2;
		public TextView  	promotionCategoryTv3;
		public TextView  	promotionCategoryTv4;
		public TextView  	promotionCategoryTv5;
		
		public TextView  	promotionBenefitTv;
		public TextView  	promotionBenefitTv2;
		public TextView  	promotionBenefitTv3;
		public TextView  	promotionBenefitTv4;
		public TextView  	promotionBenefitTv5;
		public ImageView  	marketImg;
		
	}
}
