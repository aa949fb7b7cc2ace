/*
 * Binds a list of TravelItem entries to list rows. Each row shows a thumbnail, name, city,
 * distance, phone and fee, plus one nested view per promotion. getView inflates a row only when
 * there is no recycled view to reuse, caches its child views in a ViewHolder stored as the row's
 * tag, and then refills every field from the item at that position. Every entry must be a
 * TravelItem, because getView casts it. Most fields take their visibility from isVisibleState,
 * which hides a view when NullCheckHelper.nullCheck returns true for its text.
 */
package com.seldafen.SmartBrand.donquijote.group.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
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
import com.seldafen.SmartBrand.donquijote.search.adapter.item.BenefitItem;
import com.seldafen.SmartBrand.donquijote.search.adapter.item.PromotionItem;
import com.seldafen.SmartBrand.donquijote.travelspots.item.TravelItem;
import com.seldafen.SmartBrand.donquijote.util.ImageDownloader;
import com.seldafen.SmartBrand.donquijote.util.helper.ImageHelper;
import com.seldafen.SmartBrand.donquijote.util.helper.MoneyHelper;
import com.seldafen.SmartBrand.donquijote.util.helper.NullCheckHelper;

import java.util.IllegalFormatConversionException;
import java.util.List;

/**
 * ホテル一覧(旅館)
 *
 */
public class HotelGroupListAdapter extends ItemAdapter {
    private final String ClassName = HotelGroupListAdapter.class.getSimpleName();

    private Activity act;
    /**
     * Shared field that each getView call overwrites, so it only ever refers to the row currently
     * being bound.
     */
    private ViewHolder holder;
    public LayoutInflater inflater;
    private List<Itemable> list;
    private int layoutId;
    private int type;
    private ImageDownloader loader;
    /**
     * When true, a city heading appears above the first row of each run of consecutive items that
     * share a city.
     */
    private boolean showTitle;

    private String strIcon;
    private String[] iconname = {
            "20120504134928.png",
            "20120504134855.png",
            "20120504134950.png",
            "20120504135037.png",
            "20120504135016.png",
            "20120504135053.png",
            "20120504154006.png"};

    private String path;

    /**
     * resource is the row layout inflated for new rows, and it must contain every view id that
     * getView looks up; hotelList must hold TravelItem objects.
     */
    public HotelGroupListAdapter(Activity context, List<Itemable> hotelList, int resource, int type, boolean showTitle) {
        super(context, hotelList, resource);
        this.act = context;
        this.layoutId = resource;
        this.list = hotelList;
        this.type = type;
        this.loader = new ImageDownloader(context);
        this.showTitle = showTitle;
    }

    @Override
    public int getCount() {
        // A null list yields 0 instead of an exception, so the list simply shows no rows.
        int cnt = 0;
        if (list != null) cnt = list.size();
        return cnt;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Throws ClassCastException if the list holds any other Itemable implementation.
        TravelItem groupItem = (TravelItem) list.get(position);

        if (convertView == null) {
            convertView = act.getLayoutInflater().inflate(layoutId, null);
            holder = new ViewHolder();
            holder.mLinear_PromotionLinear1 = (LinearLayout) convertView.findViewById(R.id.grouplist_item_promotionlinear1);
            holder.mLinear_PromotionLinear2 = (LinearLayout) convertView.findViewById(R.id.grouplist_item_promotionlinear2);
            holder.mLinear_PromotionLinear3 = (LinearLayout) convertView.findViewById(R.id.grouplist_item_promotionlinear3);
            holder.mLinear_PromotionLinear4 = (LinearLayout) convertView.findViewById(R.id.grouplist_item_promotionlinear4);
            holder.mLinear_PromotionLinear5 = (LinearLayout) convertView.findViewById(R.id.grouplist_item_promotionlinear5);

            holder.mLinear_Promotion = (LinearLayout) convertView.findViewById(R.id.promotion_linear);
            holder.mLinear_PromotionChild = (LinearLayout) convertView.findViewById(R.id.promotion_linearchlid);

            holder.thumb = (ImageView) convertView.findViewById(R.id.iv_groupitem_thumb);
            holder.promotionIcon = (ImageView) convertView.findViewById(R.id.iv_groupitem_promotionicon);
            holder.promotionIcon2 = (ImageView) convertView.findViewById(R.id.iv_groupitem_promotionicon2);
            holder.promotionIcon3 = (ImageView) convertView.findViewById(R.id.iv_groupitem_promotionicon3);
            holder.promotionIcon4 = (ImageView) convertView.findViewById(R.id.iv_groupitem_promotionicon4);
            holder.promotionIcon5 = (ImageView) convertView.findViewById(R.id.iv_groupitem_promotionicon5);
            holder.mBtn_Resvation = (Button) convertView.findViewById(R.id.btn_groupitem_resv);
            holder.nameTv = (TextView) convertView.findViewById(R.id.grouplist_item_name_tv);
            holder.name2Tv = (TextView) convertView.findViewById(R.id.grouplist_item_name2_tv);
            holder.phoneTv = (TextView) convertView.findViewById(R.id.grouplist_item_phone_tv);
            holder.feeTv = (TextView) convertView.findViewById(R.id.grouplist_item_fee_tv);
            holder.ryokanTv = (TextView) convertView.findViewById(R.id.grouplist_item_ryokan_tv);
            holder.roomcapacityTv = (TextView) convertView.findViewById(R.id.grouplist_item_roomcapacity_tv);
            holder.mTv_City = (TextView) convertView.findViewById(R.id.grouplist_item_city_tv);
            holder.mTv_Dist = (TextView) convertView.findViewById(R.id.grouplist_item_dist_tv);

            holder.tvTitle = (TextView) convertView.findViewById(R.id.tv_groupitem_title);
            holder.promotionBenefitTv = (TextView) convertView.findViewById(R.id.grouplist_item_promotionbenefit_tv);
            holder.promotionBenefitTv2 = (TextView) convertView.findViewById(R.id.grouplist_item_promotionbenefit_tv2);
            holder.promotionBenefitTv3 = (TextView) convertView.findViewById(R.id.grouplist_item_promotionbenefit_tv3);
            holder.promotionBenefitTv4 = (TextView) convertView.findViewById(R.id.grouplist_item_promotionbenefit_tv4);
            holder.promotionBenefitTv5 = (TextView) convertView.findViewById(R.id.grouplist_item_promotionbenefit_tv5);
            holder.marketImg = (ImageView) convertView.findViewById(R.id.grouplist_item_download_img);
            // Storing the holder as the row's tag lets a recycled row skip all the findViewById
            // lookups above.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Heading example: for cities A, A, B, a heading shows at position 0 (A), is hidden at 1
        // and shows again at 2 (B). For positions above 0, getCity must not return null, since
        // equals is called on it.
        if (showTitle) {
            if (position == 0) {
                holder.tvTitle.setVisibility(View.VISIBLE);
                holder.tvTitle.setText(groupItem.getCity());
            } else {
                if (groupItem.getCity().equals(((TravelItem) list.get(position - 1)).getCity())) {
                    holder.tvTitle.setVisibility(View.GONE);
                } else {
                    holder.tvTitle.setVisibility(View.VISIBLE);
                    holder.tvTitle.setText(groupItem.getCity());
                }
            }
        } else {
            holder.tvTitle.setVisibility(View.GONE);
        }

        // Tags are reset on every bind; otherwise a recycled row would still carry the position of
        // the item it showed before.
        holder.thumb.setTag(position);
        // A focusable button inside a ListView row stops the row itself from receiving item
        // clicks, so focus is turned off.
        holder.mBtn_Resvation.setFocusable(false);
        holder.mBtn_Resvation.setTag(position);

        //商品画像
        if (isVisibleState(groupItem.getImg()) == View.GONE) {
            // With no image URL, the thumbnail falls back to a bitmap built from the spot icon;
            // otherwise the image is downloaded into the view.
            Bitmap bitmap = ImageHelper.getImageSource(groupItem.getSpot_icon());
            holder.thumb.setImageBitmap(bitmap);
        } else {
            ImageDownloader.download(groupItem.getImg(), holder.thumb, 1);
        }

        // With no promotions, the whole promotion block is hidden, so a recycled row does not show
        // the previous item's promotions.
        if (groupItem.getPromotionArr().size() != 0) {
            holder.mLinear_Promotion.setVisibility(View.VISIBLE);
            // The container is cleared once, before the loop. After the loop it holds the views of
            // all promotions. A recycled row also does not keep the previous item's promotions.
            if (holder.mLinear_PromotionChild != null) {
                holder.mLinear_PromotionChild.removeAllViews();
            }
            for (int i = 0; i < groupItem.getPromotionArr().size(); i++) {
                // Each promotion inflates its own promotion_item view. Its icon is downloaded only
                // when present, and its benefit view is nested inside it before the whole view is
                // appended to the row's shared container. Inflating with a null parent means the
                // root's layout_ attributes are not applied.
                LayoutInflater inflater = (LayoutInflater) act.getSystemService("layout_inflater");
                View promotionView = inflater.inflate(R.layout.promotion_item, (ViewGroup) null);
                ImageView promotionIcon = (ImageView) promotionView.findViewById(R.id.iv_groupitem_promotionicon);
                LinearLayout linear_Promotion = (LinearLayout) promotionView.findViewById(R.id.promotion_item_linear);

                //ベネフィット
                View promotionBenefitView;
                promotionBenefitView = inflater.inflate(R.layout.promotion_benefititem, (ViewGroup) null);
                TextView promotionBenefitValueTv = (TextView) promotionBenefitView.findViewById(R.id.grouplist_item_promotionbenefit_valuetv);

                if (isVisibleState(groupItem.getPromotionArr().get(i).getPromotion_icon()) != View.GONE) {
                    ImageDownloader.download(groupItem.getPromotionArr().get(i).getPromotion_icon(), promotionIcon, 0);
                }

                // ベネフィットの値と種類を連結して表示(複数の場合は"+"区切り)
                int cnt = groupItem.getPromotionArr().get(i).getmBenefitArr().size();
                // Each benefit contributes its value, its type, or both joined, depending on which
                // parts are present. When there are several, each piece gets a "+" prefix and the
                // first "+" is cut off. Example: two complete benefits 10/% and 5/pt build
                // "+10%+5pt", shown as "10%+5pt". The text is rewritten after every benefit, so
                // the last write holds the full string. A benefit with neither part adds nothing,
                // and with no benefits the text is never set.
                StringBuffer sb = new StringBuffer();
                String temp;
                for (int j = 0; j < cnt; j++) {
                    if (cnt > 1) {
                        if (groupItem.getPromotionArr().get(i).getmBenefitArr().get(j).getValue() != null && NullCheckHelper.nullCheck(groupItem.getPromotionArr().get(i).getmBenefitArr().get(j).getType())) {
                            sb.append("+" + groupItem.getPromotionArr().get(i).getmBenefitArr().get(j).getValue());
                        } else {
                            if (NullCheckHelper.nullCheck(groupItem.getPromotionArr().get(i).getmBenefitArr().get(j).getValue()) && groupItem.getPromotionArr().get(i).getmBenefitArr().get(j).getType() != null) {
                                sb.append("+" + groupItem.getPromotionArr().get(i).getmBenefitArr().get(j).getType());
                            } else if (groupItem.getPromotionArr().get(i).getmBenefitArr().get(j).getType() != null && groupItem.getPromotionArr().get(i).getmBenefitArr().get(j).getType() != null) {
                                sb.append("+" + groupItem.getPromotionArr().get(i).getmBenefitArr().get(j).getValue() + groupItem.getPromotionArr().get(i).getmBenefitArr().get(j).getType());
                            }
                        }
                        // substring(1) drops the leading "+"; an empty buffer gives "" instead of
                        // throwing.
                        temp = sb.length() > 0 ? sb.substring(1) : "";
                        promotionBenefitValueTv.setText(temp);
                    } else {
                        if (groupItem.getPromotionArr().get(i).getmBenefitArr().get(j).getValue() != null && NullCheckHelper.nullCheck(groupItem.getPromotionArr().get(i).getmBenefitArr().get(j).getType())) {
                            sb.append(groupItem.getPromotionArr().get(i).getmBenefitArr().get(j).getValue());
                        } else {
                            if (NullCheckHelper.nullCheck(groupItem.getPromotionArr().get(i).getmBenefitArr().get(j).getValue()) && groupItem.getPromotionArr().get(i).getmBenefitArr().get(j).getType() != null) {
                                sb.append(groupItem.getPromotionArr().get(i).getmBenefitArr().get(j).getType());
                            } else if (groupItem.getPromotionArr().get(i).getmBenefitArr().get(j).getValue() != null && groupItem.getPromotionArr().get(i).getmBenefitArr().get(j).getType() != null) {
                                sb.append(groupItem.getPromotionArr().get(i).getmBenefitArr().get(j).getValue() + groupItem.getPromotionArr().get(i).getmBenefitArr().get(j).getType());
                            }
                        }
                        temp = sb.toString();
                        promotionBenefitValueTv.setText(temp);
                    }
                }
                linear_Promotion.addView(promotionBenefitView);

                // The layout must contain promotion_linearchlid, because the container is used
                // here without a null check.
                holder.mLinear_PromotionChild.addView(promotionView);
            }
        } else {
            holder.mLinear_Promotion.setVisibility(View.GONE);
        }

        holder.nameTv.setText(groupItem.getName());
        // Joins getName_lang and the category with a newline. Selecting the view is what lets a
        // TextView scroll when its layout uses marquee ellipsizing.
        holder.name2Tv.setText(groupItem.getName_lang() + "\n" + groupItem.getCategory());
        holder.name2Tv.setSelected(true);

        holder.mTv_City.setText(groupItem.getCity());
        holder.mTv_City.setVisibility(isVisibleState(groupItem.getCity()));

        holder.mTv_Dist.setText(groupItem.getDistance());
        holder.mTv_Dist.setVisibility(isVisibleState(groupItem.getDistance()));

        holder.phoneTv.setText(groupItem.getPhone());
        holder.phoneTv.setVisibility(isVisibleState(groupItem.getPhone()));
        // The fee view is hidden here, yet its text is still filled. getFee must not return null
        // and is expected to hold two amounts separated by "~". Example: "￥10000~￥20000" splits
        // into "￥10000" and "￥20000", both lose the ￥ sign, and each is passed through
        // MoneyHelper.getKor before being rejoined as "￥"+a+"~￥"+b. A fee without "~" splits into
        // one element, so reading index 1 throws ArrayIndexOutOfBoundsException and the text stays
        // unchanged.
        String temp = groupItem.getFee();
        holder.feeTv.setVisibility(View.GONE);
        String[] temp3 = temp.split("~");
        try {
            String temp2 = temp3[0];
            String temp4 = temp3[1];
            String tempNew = temp2.replace("￥", "");
            String tempNew2 = temp4.replace("￥", "");
            MoneyHelper.getKor(tempNew);
            MoneyHelper.getKor(tempNew2);
            holder.feeTv.setText("￥" + MoneyHelper.getKor(tempNew) + "~" + "￥" + MoneyHelper.getKor(tempNew2));

            String icontemp = groupItem.getIcons();
            icontemp.split(",");

        } catch (NumberFormatException nfe) {
            // Failures are only logged, so the rest of the row still binds normally.
            nfe.printStackTrace();
        } catch (ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();
        }

        holder.ryokanTv.setText(groupItem.getRyokan_type());
        holder.ryokanTv.setVisibility(isVisibleState(groupItem.getRyokan_type()));

        // Room capacity, and the reservation button further down, are always hidden in this list.
        holder.roomcapacityTv.setVisibility(View.GONE);

        //イントロサイトマークボタン
        holder.marketImg.setVisibility(isVisibleStateIcon(groupItem.getUrl_market()));

        holder.mBtn_Resvation.setVisibility(View.GONE);

        return convertView;
    }

    /**
     * 表示・非表示
     */
    private int isVisibleState(String data) {
        // Returns View.GONE when NullCheckHelper.nullCheck returns true for the text, and
        // View.VISIBLE otherwise; the result is passed straight to setVisibility.
        int visible;
        if (NullCheckHelper.nullCheck(data)) {
            visible = View.GONE;
        } else {
            visible = View.VISIBLE;
        }
        return visible;
    }

    /**
     * アイコン:表示・非表示
     */
    private int isVisibleStateIcon(String data) {
        // Same mapping as isVisibleState, applied to the market URL that controls the marketImg
        // icon.
        int visible;
        if (NullCheckHelper.nullCheck(data)) {
            visible = View.GONE;
        } else {
            visible = View.VISIBLE;
        }
        return visible;
    }

    /**
     * Treats dist as metres and formats it in kilometres with grouping separators, using fewer
     * decimals as the distance grows: one above 10 km, two above 1 km, three otherwise. Example:
     * "2500" gives 2.5, so the text is the s2444 label, " : " and "2.50 km". Separators follow the
     * default locale. A non-numeric dist is logged and "" is returned.
     */
    private String strDist(String dist) throws IllegalFormatConversionException {
        String str = "";
        try {
            double distDouble = Double.parseDouble(dist) / 1000.00;
            if (distDouble > 10.0) {
                str = act.getString(R.string.s2444) + " : " + String.format("%,.1f km", Double.parseDouble(dist) / 1000.00);
            } else if (distDouble > 1.0) {
                str = act.getString(R.string.s2444) + " : " + String.format("%,.2f km", Double.parseDouble(dist) / 1000.00);
            } else {
                str = act.getString(R.string.s2444) + " : " + String.format("%,.3f km", Double.parseDouble(dist) / 1000.00);
            }

        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return str;
    }


    /**
     * Caches one row's child views so findViewById runs only when the row is first inflated.
     * getView assigns only some of these fields, so the others stay null.
     */
    public class ViewHolder {
        public LinearLayout mLinear_PromotionLinear1;
        public LinearLayout mLinear_PromotionLinear2;
        public LinearLayout mLinear_PromotionLinear3;
        public LinearLayout mLinear_PromotionLinear4;
        public LinearLayout mLinear_PromotionLinear5;
        public LinearLayout mLinear_Promotion;
        public LinearLayout mLinear_PromotionChild;
        public TextView promotionCategoryTv;
        public TextView promotionCategoryTv2;
        public TextView promotionCategoryTv3;
        public TextView promotionCategoryTv4;
        public TextView promotionCategoryTv5;
        public TextView promotionBenefitTv;
        public TextView promotionBenefitTv2;
        public TextView promotionBenefitTv3;
        public TextView promotionBenefitTv4;
        public TextView promotionBenefitTv5;
        public ImageView thumb;
        public ImageView promotionIcon;
        public ImageView promotionIcon2;
        public ImageView promotionIcon3;
        public ImageView promotionIcon4;
        public ImageView promotionIcon5;
        public Button mBtn_Resvation;
        public TextView nameTv;
        public TextView name2Tv;
        public TextView feeTv;
        public TextView phoneTv;
        public TextView ryokanTv;
        public TextView roomcapacityTv;
        public TextView maxcapacityTv;
        public TextView mTv_City;
        public TextView mTv_Dist;
        public TextView tvTitle;
        public ImageView languagestepIcon;
        public ImageView kasikirionsenIcon;
        public ImageView outdooronsenIcon;
        public ImageView mealinroomIcon;
        public ImageView onedayonsenIcon;
        public ImageView airportsendingIcon;
        public ImageView reservationIcon;
        public ImageView marketImg;

        public LinearLayout mLinear_Ryokan_Option_Icons;
        public LinearLayout mLinear_AddView;
    }
}
