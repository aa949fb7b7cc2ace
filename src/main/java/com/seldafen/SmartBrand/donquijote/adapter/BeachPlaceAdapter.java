/*
 * Turns a list of travel items into list rows for an Android list screen. The constructor takes
 * the activity, the item list, the row layout, a type flag that controls the reservation button,
 * and a flag that turns city headers on or off. getView either inflates a new row or reuses a
 * recycled one, and keeps the row's child views in a ViewHolder stored as the view's tag. It then
 * fills in the thumbnail, an optional city header, the promotion blocks with their benefit text,
 * the name and phone, the city, category, distance and fee, and the reservation button. Most
 * fields are hidden through isVisibleState when their source string is missing.
 */
package com.seldafen.SmartBrand.donquijote.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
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
import com.seldafen.SmartBrand.donquijote.util.CustomLog;
import com.seldafen.SmartBrand.donquijote.util.ImageDownloader;
import com.seldafen.SmartBrand.donquijote.util.helper.ImageHelper;
import com.seldafen.SmartBrand.donquijote.util.helper.MoneyHelper;
import com.seldafen.SmartBrand.donquijote.util.helper.NullCheckHelper;

import java.util.IllegalFormatConversionException;
import java.util.List;

/**
 * Every element of the list is cast to TravelItem in getView, so the list may hold only TravelItem
 * instances, even though it is typed as Itemable.
 */
public class BeachPlaceAdapter extends ItemAdapter {
	private final String ClassName = BeachPlaceAdapter.class.getSimpleName();
	
	/**
	 * Holds the child views of one row, so findViewById runs once when the row is inflated and not
	 * on each bind; getView stores it with setTag and reads it back with getTag.
	 */
	public class ViewHolder {
		/**
		 * 메인 썸네일
		 */
		public ImageView thumb;
		public ImageView promotionIcon;
		public ImageView promotionIcon2;
		public ImageView promotionIcon3;
		public ImageView promotionIcon4;
		public ImageView promotionIcon5;
		public ImageView reservationIcon;
		
		public TextView promotionBenefitTv;
		public TextView promotionBenefitTv2;
		public TextView promotionBenefitTv3;
		public TextView promotionBenefitTv4;
		public TextView promotionBenefitTv5;
		
		/**
		 * Name
		 */
		public TextView nameTv;
		public TextView name2Tv;
		public ImageView kasikirionsenIcon;
		public ImageView languagestepIcon;
		public ImageView airportsendingIcon;
		
		/**
		 * Phone
		 */
		public TextView phoneTv;
		
		/**
		 * Cost
		 */
		public TextView feeTv;
		
		/**
		 * Ryokan
		 */
		public TextView ryokanTv;
		
		/**
		 * Room Capacity
		 */
		public TextView roomcapacityTv;
		public TextView maxcapacityTv;
		
		/**
		 * City
		 */
		public TextView mTv_City;
		
		/**
		 * Dist
		 */
		public TextView mTv_Dist;
		
		/**
		 * Category
		 */
		public TextView mTv_Category;
		
		/**
		 * Title
		 */
		public TextView tvTitle;
		
		/**
		 * Linear
		 */
		public LinearLayout mLinear_AddView;
		public LinearLayout mLinear_Promotion;
		public LinearLayout mLinear_PromotionChild;
		public LinearLayout mLinear_PromotionLinear1;
		public LinearLayout mLinear_PromotionLinear2;
		public LinearLayout mLinear_PromotionLinear3;
		public LinearLayout mLinear_PromotionLinear4;
		public LinearLayout mLinear_PromotionLinear5;
		public LinearLayout mLinear_Ryokan_Option_Icons;
		
		/**
		 * Button
		 */
		public Button mBtn_Resvation;
		
		public ImageView onedayonsenIcon;
		public ImageView outdooronsenIcon;
		public ImageView mealinroomIcon;
		
		public ImageView marketImg;
		
	}

	private CustomLog log = new CustomLog();
	
	private Activity act;
	public LayoutInflater inflater;
	private String strIcon;
	private String path;
	
	/**
	 * Overwritten on every getView call, so it only refers to the row currently being bound.
	 */
	private ViewHolder holder;
	private int layoutId;
	private List<Itemable> list;
	private ImageDownloader loader;
	private int type;
	/**
	 * When true, a city header is shown above the first row and above each row whose city prefix
	 * differs from the row before it.
	 */
	private boolean showTitle;
	private int nCaller;

	private String[] iconname = { "20120504134928.png", "20120504134855.png",
			"20120504134950.png", "20120504135037.png", "20120504135016.png",
			"20120504135053.png", "20120504154006.png" };

	public BeachPlaceAdapter(Activity act, List<Itemable> obj, int layoutId, int type, boolean title, int nCaller) {
		super(act, obj, layoutId);
		this.act = act;
		this.layoutId = layoutId;
		this.list = obj;
		this.type = type;
		loader = new ImageDownloader(act);
		this.showTitle = title;
		this.nCaller = nCaller;
	}
	
	/**
	 * Returns 0 instead of throwing when the adapter was built with a null list.
	 */
	public int getCount() {
		int cnt = 0;
		if (list != null) {
			cnt = list.size();
		}
		return cnt;
	}

	/**
	 * 상품 내역을 그려줄 List Item View
	 */
	public View getView(int position, View v, ViewGroup parent) {
		TravelItem groupItem = (TravelItem) list.get(position);

		// A null view means there is no recycled row, so a new one is inflated and its views are
		// looked up once and cached in the holder; a recycled row reuses its cached holder.
		if (v == null) {
			v = act.getLayoutInflater().inflate(layoutId, null);

			holder = new ViewHolder();
			
			holder.mLinear_PromotionLinear1 = (LinearLayout) v.findViewById(R.id.grouplist_item_promotionlinear1);
			holder.mLinear_PromotionLinear2 = (LinearLayout) v.findViewById(R.id.grouplist_item_promotionlinear2);
			holder.mLinear_PromotionLinear3 = (LinearLayout) v.findViewById(R.id.grouplist_item_promotionlinear3);
			holder.mLinear_PromotionLinear4 = (LinearLayout) v.findViewById(R.id.grouplist_item_promotionlinear4);
			holder.mLinear_PromotionLinear5 = (LinearLayout) v.findViewById(R.id.grouplist_item_promotionlinear5);
			
			holder.mLinear_Promotion = (LinearLayout) v.findViewById(R.id.promotion_linear);
			holder.mLinear_PromotionChild = (LinearLayout) v.findViewById(R.id.promotion_linearchlid);
			
			holder.thumb = (ImageView) v.findViewById(R.id.iv_groupitem_thumb);
			holder.promotionIcon = (ImageView) v.findViewById(R.id.iv_groupitem_promotionicon);
			holder.promotionIcon2 = (ImageView) v.findViewById(R.id.iv_groupitem_promotionicon2);
			holder.promotionIcon3 = (ImageView) v.findViewById(R.id.iv_groupitem_promotionicon3);
			holder.promotionIcon4 = (ImageView) v.findViewById(R.id.iv_groupitem_promotionicon4);
			holder.promotionIcon5 = (ImageView) v.findViewById(R.id.iv_groupitem_promotionicon5);
			
			holder.mBtn_Resvation = (Button) v.findViewById(R.id.btn_groupitem_resv);
			
			holder.nameTv = (TextView) v.findViewById(R.id.grouplist_item_name_tv);
			holder.name2Tv = (TextView) v.findViewById(R.id.grouplist_item_name2_tv);
			holder.phoneTv = (TextView) v.findViewById(R.id.grouplist_item_phone_tv);
			
			holder.feeTv = (TextView) v.findViewById(R.id.grouplist_item_fee_tv);
			
			holder.ryokanTv = (TextView) v.findViewById(R.id.grouplist_item_ryokan_tv);
			
			holder.roomcapacityTv = (TextView) v.findViewById(R.id.grouplist_item_roomcapacity_tv);
			
			holder.mTv_City = (TextView) v.findViewById(R.id.grouplist_item_city_tv);
			
			holder.mTv_Dist = (TextView) v.findViewById(R.id.grouplist_item_dist_tv);
			
			holder.mTv_Category = (TextView) v.findViewById(R.id.grouplist_item_category_tv);
			
			holder.tvTitle = (TextView) v.findViewById(R.id.tv_groupitem_title);
			
			holder.promotionBenefitTv = (TextView) v.findViewById(R.id.grouplist_item_promotionbenefit_tv);
			holder.promotionBenefitTv2 = (TextView) v.findViewById(R.id.grouplist_item_promotionbenefit_tv2);
			holder.promotionBenefitTv3 = (TextView) v.findViewById(R.id.grouplist_item_promotionbenefit_tv3);
			holder.promotionBenefitTv4 = (TextView) v.findViewById(R.id.grouplist_item_promotionbenefit_tv4);
			holder.promotionBenefitTv5 = (TextView) v.findViewById(R.id.grouplist_item_promotionbenefit_tv5);
			
			holder.marketImg = (ImageView) v.findViewById(R.id.grouplist_item_download_img);
			
			v.setTag(holder);
		} 
		else {
			holder = (ViewHolder) v.getTag();
		}

		if(showTitle) {
			try
			{
				// The header text is the city up to the first '>'. For example, rows with
				// "Tokyo>Shinjuku" then "Tokyo>Shibuya" show the "Tokyo" header only above the
				// first row. Rows with the same prefix must be adjacent to share one header.
				if(position==0)
				{
					holder.tvTitle.setVisibility(View.VISIBLE);
					String temp = groupItem.getCity();
					String temp2[] = temp.split(">");
					holder.tvTitle.setText(temp2[0]);
				}
				else
				{
					String temp  = groupItem.getCity();
					String temp2[] = temp.split(">");
					String city = ((TravelItem)list.get(position-1)).getCity();
					String Citytemp[] = city.split(">");
					if(temp2[0].equals(Citytemp[0]))
					{
						holder.tvTitle.setVisibility(View.GONE);
					}
					else
					{
						holder.tvTitle.setVisibility(View.VISIBLE);
						holder.tvTitle.setText(temp2[0]);
					}
				}
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		} else {
			holder.tvTitle.setVisibility(View.GONE);
		}
		
		holder.thumb.setTag(position);
		// A focusable button inside a ListView row stops the row itself from receiving clicks, so
		// focus is turned off here.
		holder.mBtn_Resvation.setFocusable(false);
		// Stores the row index on the thumbnail and the button, so code that handles these views
		// can map them back to a list position.
		holder.mBtn_Resvation.setTag(position);
		// With no image URL, the item's local spot icon is decoded through ImageHelper; otherwise
		// the image is downloaded into the thumbnail.
		if(isVisibleState(groupItem.getImg()) == View.GONE)
		{
			Bitmap bitmap = ImageHelper.getImageSource(groupItem.getSpot_icon());
			holder.thumb.setImageBitmap(bitmap);
		} 
		else {
			ImageDownloader.download(groupItem.getImg(), holder.thumb, 1);
		}
		
		if(groupItem.getPromotionArr().size() != 0)
		{
			holder.mLinear_Promotion.setVisibility(View.VISIBLE);
			if(holder.mLinear_PromotionChild != null)
			{
				// Recycled rows still hold the promotion views of an earlier item, so they are
				// cleared before the new ones are added.
				holder.mLinear_PromotionChild.removeAllViews();
			}
			for(int i = 0 ; i< groupItem.getPromotionArr().size(); i++)
			{

				LayoutInflater inflater = (LayoutInflater)act.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

				// Each promotion gets a freshly inflated view, so an icon that is skipped below
				// leaves that view's layout default, not a recycled image.
				View promotionView = inflater.inflate(R.layout.promotion_item, null);


				ImageView promotionIcon = (ImageView) promotionView.findViewById(R.id.iv_groupitem_promotionicon);
				LinearLayout linear_Promotion = (LinearLayout) promotionView.findViewById(R.id.promotion_item_linear);

				 View promotionBenefitView  =  inflater.inflate(R.layout.promotion_benefititem, null);

				TextView promotionBenefitValueTv = (TextView) promotionBenefitView.findViewById(R.id.grouplist_item_promotionbenefit_valuetv);

				if(isVisibleState(groupItem.getPromotionArr().get(i).getPromotion_icon()) != View.GONE)
					ImageDownloader.download(groupItem.getPromotionArr().get(i).getPromotion_icon(), promotionIcon, 0);

				int cnt = groupItem.getPromotionArr().get(i).getmBenefitArr().size();

				StringBuffer sb = new StringBuffer();

				// With several benefits, each one is appended with a leading '+' and the text is
				// reset on every pass, so the final text holds all of them. For example, a value
				// "10%" with no type and then a type "Breakfast" with no value build
				// "+10%+Breakfast", shown as "10%+Breakfast".
				for(int j=0 ; j<cnt ; j++)
				{
					if(cnt > 1)
					{
						if(groupItem.getPromotionArr().get(i).getmBenefitArr().get(j).getValue() != null && NullCheckHelper.nullCheck(groupItem.getPromotionArr().get(i).getmBenefitArr().get(j).getType()))
						{
							sb.append("+" + groupItem.getPromotionArr().get(i).getmBenefitArr().get(j).getValue());
						}
						else if( NullCheckHelper.nullCheck(groupItem.getPromotionArr().get(i).getmBenefitArr().get(j).getValue()) && groupItem.getPromotionArr().get(i).getmBenefitArr().get(j).getType() != null)
						{
							sb.append("+" + groupItem.getPromotionArr().get(i).getmBenefitArr().get(j).getType());

						}
						else if( groupItem.getPromotionArr().get(i).getmBenefitArr().get(j).getType() != null && groupItem.getPromotionArr().get(i).getmBenefitArr().get(j).getType() != null)
						{
							sb.append("+" + groupItem.getPromotionArr().get(i).getmBenefitArr().get(j).getValue() + groupItem.getPromotionArr().get(i).getmBenefitArr().get(j).getType());

						}
						// Drops the first '+' so the joined text starts with the first benefit.
						String temp = sb.length() > 0 ? sb.substring(1) : "";
						promotionBenefitValueTv.setText(temp);
						
					}
					else
					{
						// With a single benefit, the value, the type, or both joined are shown
						// with no separator.
						if(groupItem.getPromotionArr().get(i).getmBenefitArr().get(j).getValue() != null && NullCheckHelper.nullCheck(groupItem.getPromotionArr().get(i).getmBenefitArr().get(j).getType()))
						{
							sb.append(groupItem.getPromotionArr().get(i).getmBenefitArr().get(j).getValue());
							log.d(ClassName, "4" + " :");

						}
						else if( NullCheckHelper.nullCheck(groupItem.getPromotionArr().get(i).getmBenefitArr().get(j).getValue()) && groupItem.getPromotionArr().get(i).getmBenefitArr().get(j).getType() != null)
						{
							sb.append(groupItem.getPromotionArr().get(i).getmBenefitArr().get(j).getType());
						}
						else if( groupItem.getPromotionArr().get(i).getmBenefitArr().get(j).getValue() != null && groupItem.getPromotionArr().get(i).getmBenefitArr().get(j).getType() != null)
						{
							sb.append(groupItem.getPromotionArr().get(i).getmBenefitArr().get(j).getValue() + groupItem.getPromotionArr().get(i).getmBenefitArr().get(j).getType());
						}
						String temp = sb
								.toString();
						promotionBenefitValueTv.setText(temp);
						
					}



				}	
				// The benefit text goes into the promotion's own layout, and that promotion view
				// then goes into the row's promotion container, one per promotion.
				linear_Promotion.addView(promotionBenefitView);

				holder.mLinear_PromotionChild.addView(promotionView);
			}

		}
		else
		{
			holder.mLinear_Promotion.setVisibility(View.GONE);

		}
		
		
		
		// ORs the fake-bold flag into the current paint flags, so any flags already set are kept.
		holder.nameTv.setPaintFlags( holder.nameTv.getPaintFlags() |Paint.FAKE_BOLD_TEXT_FLAG);
		holder.nameTv.setText(groupItem.getName());
		
		try {
			String defaultStr = groupItem.getName_lang();
			// name_lang is split on '/': the first part goes to the second name line and the
			// second part to the phone. For example, "Hotel X / 03-1234" gives "Hotel X" and
			// "03-1234". Without a '/', reading the second part throws, and the catch below hides
			// the phone.
			String[] templang = defaultStr.split("/");

			holder.name2Tv.setText(templang[0].trim());
			holder.name2Tv.setVisibility(isVisibleState(templang[0]));
			// Selecting the text view lets a marquee-ellipsized name scroll.
			holder.name2Tv.setSelected(true);

			holder.phoneTv.setText(templang[1].trim());
			holder.phoneTv.setVisibility(isVisibleState(templang[1]));

		} catch (Exception e) {
			e.printStackTrace();
			holder.phoneTv.setVisibility(View.GONE);
		}
		
		holder.mTv_City.setText(groupItem.getCity());
		holder.mTv_City.setVisibility(isVisibleState(groupItem.getCity()));
		
		holder.mTv_Category.setText(groupItem.getCategory());
		holder.mTv_Category.setVisibility(isVisibleState(groupItem.getCategory()));
		
		holder.mTv_Dist.setText(groupItem.getDistance());
		holder.mTv_Dist.setVisibility(isVisibleState(groupItem.getDistance()));
		
		//fee
		String temp = groupItem.getFee();
		holder.feeTv.setVisibility(View.GONE);

		// The fee is read as a "min~max" range. For example, "￥5000~￥8000" splits into two parts,
		// the yen sign is stripped from each, each is formatted by MoneyHelper.getKor, and the
		// sign is put back. A fee without '~' throws at temp3[1], which is caught, so the fee text
		// is not updated.
		String temp3[] = temp.split("~");
		String temp2;
		String temp4;
		try {

			temp2 = temp3[0];
			temp4 = temp3[1];
			String tempNew = temp2.replace("￥", "");
			String tempNew2 = temp4.replace("￥", "");
			MoneyHelper.getKor(tempNew);
			MoneyHelper.getKor(tempNew2);
			holder.feeTv.setText("￥" + MoneyHelper.getKor(tempNew) + "~" + "￥"
					+ MoneyHelper.getKor(tempNew2));

			// icons
			String icontemp = groupItem.getIcons();
			String[] icontemp2 = icontemp.split(",");

		} catch (NumberFormatException nfe) {
			nfe.printStackTrace();
		} catch (ArrayIndexOutOfBoundsException e) {
			e.printStackTrace();
		}
		
		holder.ryokanTv.setText(groupItem.getRyokan_type());
		holder.ryokanTv.setVisibility(isVisibleState(groupItem.getRyokan_type()));
		
		//RoomCapacity
		holder.roomcapacityTv.setVisibility(View.GONE);
		
		holder.marketImg.setVisibility(isVisibleStateIcon(groupItem.getUrl_market()));
		
		// A type of 0 always hides the reservation button. Otherwise it is shown only when the
		// reservation flag is neither "n" nor treated as missing by NullCheckHelper.nullCheck.
		if(type == 0)
		{
			holder.mBtn_Resvation.setVisibility(View.GONE);
		}
		else
		{
			if(groupItem.getReservation_yn().equals("n") || NullCheckHelper.nullCheck(groupItem.getReservation_yn()))
			{
				holder.mBtn_Resvation.setVisibility(View.GONE);
			}
			else
			{
				holder.mBtn_Resvation.setVisibility(View.VISIBLE);
			}
		}
		
		return v;
	}
	
	
	/**
	 * Maps a string to GONE when NullCheckHelper.nullCheck flags it and to VISIBLE otherwise, so a
	 * text view is shown only when there is content for it.
	 */
	private int isVisibleState(String value) {
		int visible = View.VISIBLE;
		
		if (NullCheckHelper.nullCheck(value)) {
			visible = View.GONE;
		} 
		
		return visible;
	}
	
	/**
	 * Uses the same rule as isVisibleState; it is applied to the market download icon.
	 */
	private int isVisibleStateIcon(String value) {
		int visible = View.VISIBLE;
		
		if (NullCheckHelper.nullCheck(value)) {
			visible = View.GONE;
		} 
		
		return visible;
	}
	
	/**
	 * Divides the distance by 1000 and labels it in km with the s2444 string, using fewer decimals
	 * as the value grows. For example, "15000" becomes 15.0, which is over 10, giving "15.0 km";
	 * "2500" becomes 2.5, giving "2.50 km"; "500" becomes 0.5, giving "0.500 km". Input that is
	 * not a number is caught and an empty string is returned.
	 */
	private String strDist(String dist) throws IllegalFormatConversionException {
		String str = "";
		
		try {
			double distDouble =  Double.parseDouble(dist) / 1000;
			
			if(distDouble > 10) {
				str = act.getString(R.string.s2444) + " : " + String.format("%,.1f km", Double.parseDouble(dist) / 1000);
			} else if(distDouble > 1) {
				str = act.getString(R.string.s2444) + " : " + String.format("%,.2f km", Double.parseDouble(dist) / 1000);
			} else {
				str = act.getString(R.string.s2444) + " : " + String.format("%,.3f km", Double.parseDouble(dist) / 1000);
			}
		} catch(NumberFormatException e) {
			e.printStackTrace();
		}
		
		return str;
	}
	
	

}
