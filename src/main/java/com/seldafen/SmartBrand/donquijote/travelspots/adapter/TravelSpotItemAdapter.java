/*
 * Binds travel spot rows in a list. getView turns the TravelItem at each position into a row,
 * reusing a ViewHolder stored as the view's tag when the list hands back a recycled view. For each
 * row it picks a thumbnail source and rebuilds the promotion block from inflated child layouts. It
 * splits composite strings into separate text views: the city on '>', the localized name on '/'
 * and the fee on '~'. Each view's visibility comes from whether NullCheckHelper reports its value
 * as present. The holder field is reassigned at the start of every getView call, so it only refers
 * to the row currently being bound.
 */
package com.seldafen.SmartBrand.donquijote.travelspots.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seldafen.SmartBrand.donquijote.R;
import com.seldafen.SmartBrand.donquijote.adapter.ItemAdapter;
import com.seldafen.SmartBrand.donquijote.common.Itemable;
import com.seldafen.SmartBrand.donquijote.travelspots.item.TravelItem;
import com.seldafen.SmartBrand.donquijote.util.ImageDownloader;
import com.seldafen.SmartBrand.donquijote.util.helper.ImageHelper;
import com.seldafen.SmartBrand.donquijote.util.helper.MoneyHelper;
import com.seldafen.SmartBrand.donquijote.util.helper.NullCheckHelper;

import java.util.IllegalFormatConversionException;
import java.util.List;

public class TravelSpotItemAdapter extends ItemAdapter {

    private final String ClassName = TravelSpotItemAdapter.class.getSimpleName();
    private List<Itemable> list;
    private ImageDownloader loader;
    public LayoutInflater inflater;
    private int layoutId;
    /**
     * Selects whether the reservation button may appear: 0 hides it in every row, any other value
     * defers to the item's reservation flag.
     */
    private int type;
    private Activity act;
    /**
     * Shared by all getView calls and overwritten on each one, so it must not be read outside a
     * single bind.
     */
    private ViewHolder holder;
    private String path;
    private String strIcon;
    /**
     * When false, the city header is hidden in every row.
     */
    private boolean showTitle;
    private int nCaller;

    public TravelSpotItemAdapter(Activity act, List<Itemable> list, int id) {
        super(act, list, id);
        this.act = act;
        this.layoutId = id;

        this.list = list;
        this.type = type;
        loader = new ImageDownloader(act);
        this.showTitle = showTitle;
        this.nCaller = nCaller;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows instead of failing.
        int cnt = 0;
        if(list != null) {
            cnt = list.size();
        }
        return cnt;
    }

    @Override
    public View getView(int position, View v, ViewGroup parent) {

        // The cast assumes every Itemable in list is a TravelItem; any other type throws
        // ClassCastException here.
        final TravelItem groupItem = (TravelItem) list.get(position);

        if (v == null) {
            // Inflating with a null parent means the root layout parameters from the XML are not
            // applied to the row.
            v = act.getLayoutInflater().inflate(layoutId, null);

            holder = new ViewHolder();
            holder.mLinear_PromotionLinear1 = (LinearLayout)v.findViewById(R.id.grouplist_item_promotionlinear1);
            holder.mLinear_PromotionLinear2 = (LinearLayout)v.findViewById(R.id.grouplist_item_promotionlinear2);
            holder.mLinear_PromotionLinear3 = (LinearLayout)v.findViewById(R.id.grouplist_item_promotionlinear3);
            holder.mLinear_PromotionLinear4 = (LinearLayout)v.findViewById(R.id.grouplist_item_promotionlinear4);
            holder.mLinear_PromotionLinear5 = (LinearLayout)v.findViewById(R.id.grouplist_item_promotionlinear5);
            holder.mLinear_Promotion = (LinearLayout)v.findViewById(R.id.promotion_linear);
            holder.mLinear_PromotionChild = (LinearLayout)v.findViewById(R.id.promotion_linearchlid);
            holder.thumb = (ImageView) v.findViewById(R.id.iv_groupitem_thumb);
            holder.promotionIcon = (ImageView) v.findViewById(R.id.iv_groupitem_promotionicon);
            holder.promotionIcon2 = (ImageView) v.findViewById(R.id.iv_groupitem_promotionicon2);
            holder.promotionIcon3 = (ImageView) v.findViewById(R.id.iv_groupitem_promotionicon3);
            holder.promotionIcon4 = (ImageView) v.findViewById(R.id.iv_groupitem_promotionicon4);
            holder.promotionIcon5 = (ImageView) v.findViewById(R.id.iv_groupitem_promotionicon5);

            holder.mBtn_Resvation = (Button)v.findViewById(R.id.btn_groupitem_resv);

            holder.nameTv = (TextView) v.findViewById(R.id.grouplist_item_name_tv);
            holder.name2Tv = (TextView) v.findViewById(R.id.grouplist_item_name2_tv);
            holder.phoneTv = (TextView) v.findViewById(R.id.grouplist_item_phone_tv);
            holder.feeTv = (TextView) v.findViewById(R.id.grouplist_item_fee_tv);
            holder.ryokanTv = (TextView) v.findViewById(R.id.grouplist_item_ryokan_tv);
            holder.roomcapacityTv = (TextView) v.findViewById(R.id.grouplist_item_roomcapacity_tv);
            holder.mTv_City = (TextView)v.findViewById(R.id.grouplist_item_city_tv);
            holder.mTv_Dist = (TextView)v.findViewById(R.id.grouplist_item_dist_tv);
            holder.mTv_Category = (TextView)v.findViewById(R.id.grouplist_item_category_tv);

            holder.tvTitle = (TextView) v.findViewById(R.id.tv_groupitem_title);

            holder.promotionBenefitTv = (TextView) v
                    .findViewById(R.id.grouplist_item_promotionbenefit_tv);

            holder.promotionBenefitTv2 = (TextView) v
                    .findViewById(R.id.grouplist_item_promotionbenefit_tv2);

            holder.promotionBenefitTv3 = (TextView) v
                    .findViewById(R.id.grouplist_item_promotionbenefit_tv3);

            holder.promotionBenefitTv4 = (TextView) v
                    .findViewById(R.id.grouplist_item_promotionbenefit_tv4);

            holder.promotionBenefitTv5 = (TextView) v
                    .findViewById(R.id.grouplist_item_promotionbenefit_tv5);


            holder.marketImg = (ImageView) v.findViewById(R.id.grouplist_item_download_img);

            // Storing the holder as the tag lets a recycled view skip every findViewById lookup
            // above.
            v.setTag(holder);

        } else {
            holder = (ViewHolder) v.getTag();

        }
        // Show the city header only where it differs from the previous item's city
        if(showTitle){
            // A null city or a missing previous item throws inside this block and is swallowed,
            // leaving the header as the recycled view last had it.
            try {
                // The first row has no predecessor, so its header always shows the first '>'
                // segment of its city.
                if(position == 0){
                    holder.tvTitle.setVisibility(View.VISIBLE);
                    String temp = groupItem.getCity();
                    String[] temp2 = temp.split(">");
                    holder.tvTitle.setText(temp2[0]);
                }else{
                    String temp = groupItem.getCity();
                    String[] temp2 = temp.split(">");
                    String city = ((TravelItem)list.get(position - 1)).getCity();
                    String[] Citytemp = city.split(">");
                    // Example: 'Tokyo>Shinjuku' following 'Tokyo>Shibuya' compares 'Tokyo' with
                    // 'Tokyo', so this row's header is hidden.
                    if(temp2[0].equals(Citytemp[0])){
                        holder.tvTitle.setVisibility(View.GONE);
                    }else{
                        holder.tvTitle.setVisibility(View.VISIBLE);
                        holder.tvTitle.setText(temp2[0]);
                    }
                }
            } catch (Exception e) {

            }

        }else{
            holder.tvTitle.setVisibility(View.GONE);
        }


        // Tags are rewritten on every bind because a recycled view moves to a different position.
        holder.thumb.setTag(position);
        // A focusable button inside a list row would take focus and keep the row itself from
        // receiving item clicks.
        holder.mBtn_Resvation.setFocusable(false);
        holder.mBtn_Resvation.setTag(position);

        // With no image URL, the bundled spot icon is decoded locally through ImageHelper;
        // otherwise ImageDownloader fetches the image into the thumb.
        if(isVisibleState(groupItem.getImg()) == View.GONE)
        {
        	Bitmap bitmap = ImageHelper.getImageSource(groupItem.getSpot_icon());
        	holder.thumb.setImageBitmap(bitmap);
        }
        else
        {
        	 ImageDownloader.download(groupItem.getImg(), holder.thumb, 0);
        }

        // Promotion views are rebuilt on every bind rather than cached in the holder, because the
        // number of promotions varies per item.
        if(groupItem.getPromotionArr().size() != 0) {
            holder.mLinear_Promotion.setVisibility(View.VISIBLE);
            // Clearing drops promotion views left by a recycled row. It runs once, before the
            // loop, so every promotion's view stays in the container.
            if(holder.mLinear_PromotionChild != null)
            {
                holder.mLinear_PromotionChild.removeAllViews();
            }
            for (int i = 0; i<groupItem.getPromotionArr().size(); i++) {

                LayoutInflater inflater = (LayoutInflater)act.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                View promotionView = inflater.inflate(R.layout.promotion_item, null);

                ImageView promotionIcon = (ImageView)promotionView.findViewById(R.id.iv_groupitem_promotionicon);
                LinearLayout linear_Promotion = (LinearLayout)promotionView.findViewById(R.id.promotion_item_linear);
                // Each promotion gets an icon layout with a benefit layout nested in it: the
                // benefit view goes into linear_Promotion, and the whole promotion view goes into
                // the holder's container.
                View promotionBenefitView = inflater.inflate(R.layout.promotion_benefititem, null);
                TextView promotionBenefitValueTv = (TextView)promotionBenefitView.findViewById(R.id.grouplist_item_promotionbenefit_valuetv);

                // The icon is downloaded only when the promotion has one; otherwise the ImageView
                // keeps what the layout defines.
                if(isVisibleState(groupItem.getPromotionArr().get(i).getPromotion_icon())!= View.GONE)
                {
                    ImageDownloader.download(groupItem.getPromotionArr().get(i).getPromotion_icon(), promotionIcon, 0);
                }

                // All benefits of a promotion are joined into the one value TextView; with zero
                // benefits that view keeps its layout text.
                int cnt = groupItem.getPromotionArr().get(i).getmBenefitArr().size();
                StringBuffer sb = new StringBuffer();

                for(int j = 0 ; j < cnt ; j++) {
                    // With several benefits each piece is prefixed with '+' and the leading '+' is
                    // dropped. Example: value 'A' with no type, then type 'B' with no value,
                    // builds '+A+B' and shows 'A+B'.
                    if(cnt > 1) {
                        if(groupItem.getPromotionArr().get(i).getmBenefitArr().get(j).getValue() != null && NullCheckHelper.nullCheck(groupItem.getPromotionArr().get(i).getmBenefitArr().get(j).getType())) {
                            sb.append("+" + groupItem.getPromotionArr().get(i).getmBenefitArr().get(j).getValue());
                        } else if(NullCheckHelper.nullCheck(groupItem.getPromotionArr().get(i).getmBenefitArr().get(j).getValue()) && groupItem.getPromotionArr().get(i).getmBenefitArr().get(j).getType() != null) {
                            sb.append("+" + groupItem.getPromotionArr().get(i).getmBenefitArr().get(j).getType());
                        } else if(groupItem.getPromotionArr().get(i).getmBenefitArr().get(j).getType() != null && groupItem.getPromotionArr().get(i).getmBenefitArr().get(j).getType() != null){
                            sb.append("+" + groupItem.getPromotionArr().get(i).getmBenefitArr().get(j).getValue() + groupItem.getPromotionArr().get(i).getmBenefitArr().get(j).getType());
                        }

                        // The text is set after every benefit, so the last iteration leaves the
                        // full joined string in the view.
                        String temp = sb.length() > 0 ? sb.substring(1) : "";
                        promotionBenefitValueTv.setText(temp);

                    }else {
                        // A single benefit is shown as is, without any '+' separator.
                        if(groupItem.getPromotionArr().get(i).getmBenefitArr().get(j).getValue() != null && NullCheckHelper.nullCheck(groupItem.getPromotionArr().get(i).getmBenefitArr().get(j).getType())) {
                            sb.append(groupItem.getPromotionArr().get(i).getmBenefitArr().get(j).getValue());
                        } else if(NullCheckHelper.nullCheck(groupItem.getPromotionArr().get(i).getmBenefitArr().get(j).getValue()) && groupItem.getPromotionArr().get(i).getmBenefitArr().get(j).getType() != null) {
                            sb.append(groupItem.getPromotionArr().get(i).getmBenefitArr().get(j).getType());
                        } else if(groupItem.getPromotionArr().get(i).getmBenefitArr().get(j).getValue() != null && groupItem.getPromotionArr().get(i).getmBenefitArr().get(j).getType() != null){
                            sb.append(groupItem.getPromotionArr().get(i).getmBenefitArr().get(j).getValue() + groupItem.getPromotionArr().get(i).getmBenefitArr().get(j).getType());
                        }

                        String temp = sb.toString();
                        promotionBenefitValueTv.setText(temp);

                    }
                }
                linear_Promotion.addView(promotionBenefitView);
                holder.mLinear_PromotionChild.addView(promotionView);
            }
        }else{
            // Hiding the container also covers any promotion views a recycled row left in it.
            holder.mLinear_Promotion.setVisibility(View.GONE);
        }

        // ORing the flag keeps the other paint flags and changes nothing when a recycled view
        // already has it.
        holder.nameTv.setPaintFlags(holder.nameTv.getPaintFlags() | Paint.FAKE_BOLD_TEXT_FLAG);
        holder.nameTv.setText(groupItem.getName());
        try {

            // name_lang is split on '/': the first part goes to name2Tv and the second to phoneTv.
            // A value without '/' leaves phoneTv empty and hidden.
            String defaultStr = groupItem.getName_lang();
            String[] templang = defaultStr.split("/");
            holder.name2Tv.setText(templang[0].trim());
            holder.name2Tv.setVisibility(isVisibleState(templang[0]));

            // Selecting the view is what lets marquee scrolling run, if the layout uses that
            // ellipsize mode.
            holder.name2Tv.setSelected(true);

            holder.phoneTv.setText(templang.length > 1 ? templang[1].trim() : "");
            holder.phoneTv.setVisibility(templang.length > 1 ? isVisibleState(templang[1]) : View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // City, category and distance each show their raw string and hide when empty; the distance
        // is shown without going through strDist.
        holder.mTv_City.setText(groupItem.getCity());
        holder.mTv_City.setVisibility(isVisibleState(groupItem.getCity()));
        Log.d("comm", "groupItem.getCategory():" + groupItem.getCategory());
        holder.mTv_Category.setText(groupItem.getCategory());
        holder.mTv_Category.setVisibility(isVisibleState(groupItem.getCategory()));
        holder.mTv_Dist.setText(groupItem.getDistance());
        holder.mTv_Dist.setVisibility(isVisibleState(groupItem.getDistance()));


        String temp = groupItem.getFee();
        // The fee view is hidden before parsing, so whatever text the parsing below sets is not
        // displayed.
        holder.feeTv.setVisibility(View.GONE);
        // Example: '￥5000~￥8000' splits into '￥5000' and '￥8000'. The yen signs are stripped, each
        // number goes through MoneyHelper.getKor, and the signs are added back around '~'. A fee
        // without '~' gives one element, so temp3[1] throws, which is caught, leaving the text
        // unchanged.
        String[] temp3 = temp.split("~");

        try {
            String temp2 = temp3[0];
            String temp4 = temp3[1];
            String tempNew = temp2.replace("￥","");
            String tempNew2 = temp4.replace("￥","");

            MoneyHelper.getKor(tempNew);
            MoneyHelper.getKor(tempNew2);
            holder.feeTv.setText("￥"+MoneyHelper.getKor(tempNew)+"~"+"￥"+MoneyHelper.getKor(tempNew2));
            String icontemp = groupItem.getIcons();
            icontemp.split(",");
        }catch(NumberFormatException nfe){
            nfe.printStackTrace();
        }catch (ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();
        }

        holder.ryokanTv.setText(groupItem.getRyokan_type());
        holder.ryokanTv.setVisibility(isVisibleState(groupItem.getRyokan_type()));

        holder.roomcapacityTv.setVisibility(View.GONE);

        // The market icon appears only when the item has a market URL.
        holder.marketImg.setVisibility(isVisibleStateIcon(groupItem.getUrl_market()));

        if(type == 0){
            holder.mBtn_Resvation.setVisibility(View.GONE);
        }else{
            // With a non-zero type the button shows unless reservation_yn is 'n' or reported
            // missing.
            if (groupItem.getReservation_yn().equals("n")
                    || NullCheckHelper.nullCheck(groupItem.getReservation_yn())) {
                holder.mBtn_Resvation.setVisibility(View.GONE);
            } else {
                holder.mBtn_Resvation.setVisibility(View.VISIBLE);
            }
        }

        return v;
    }


    /**
     * Maps a missing value to GONE and a present one to VISIBLE, which the optional fields above
     * use so that empty data takes no space.
     */
    private int isVisibleState(String value) {
        return NullCheckHelper.nullCheck(value) ? View.GONE : View.VISIBLE;
    }

    private int isVisibleStateIcon(String value) {
        return NullCheckHelper.nullCheck(value) ? View.GONE : View.VISIBLE;
    }


    /**
     * dist is divided by 1000 and labelled in km, with more decimals for shorter distances: 15000
     * gives '15.0 km', 2500 gives '2.50 km', 500 gives '0.500 km'. The bounds are strict, so
     * exactly 10000 gives '10.00 km'. A non-numeric value is caught and yields an empty string.
     */
    private String strDist(String dist) throws IllegalFormatConversionException {
        String str = "";

        try {
            double distDouble = Double.parseDouble(dist) / 1000;

            if(distDouble > 10)
                str = act.getString(R.string.s2444) + " : " + String.format("%,.1f km", Double.parseDouble(dist) / 1000);
            else if(distDouble > 1)
                str = act.getString(R.string.s2444) + " : " + String.format("%,.2f km", Double.parseDouble(dist) / 1000);
            else
                str = act.getString(R.string.s2444) + " : " + String.format("%,.3f km", Double.parseDouble(dist) / 1000);

        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return str;
    }

    /**
     * Holds each row's child views, looked up once per inflated view and kept as that view's tag.
     */
    public class ViewHolder {

        public TextView nameTv, name2Tv, phoneTv, feeTv;
        public ImageView airportsendingIcon;
        public ImageView kasikirionsenIcon;
        public ImageView onedayonsenIcon;
        public ImageView languagestepIcon;
        public ImageView mealinroomIcon;
        public ImageView outdooronsenIcon;

        public ImageView thumb;
        public ImageView promotionIcon;
        public ImageView promotionIcon2;
        public ImageView promotionIcon3;
        public ImageView promotionIcon4;
        public ImageView promotionIcon5;

        public ImageView reservationIcon;

        public TextView ryokanTv, roomcapacityTv, mTv_City, mTv_Dist, mTv_Category, maxcapacityTv;
        public Button mBtn_Resvation;

        public LinearLayout mLinear_AddView;
        public LinearLayout mLinear_Promotion;
        public LinearLayout mLinear_PromotionChild;
        public LinearLayout mLinear_PromotionLinear1,mLinear_PromotionLinear2,mLinear_PromotionLinear3,mLinear_PromotionLinear4,mLinear_PromotionLinear5;
        public TextView promotionBenefitTv;
        public TextView promotionBenefitTv2;
        public TextView promotionBenefitTv3;
        public TextView promotionBenefitTv4;
        public TextView promotionBenefitTv5;
        public LinearLayout mLinear_Ryokan_Option_Icons;
        public ImageView marketImg;
        public TextView tvTitle;
    }

}
