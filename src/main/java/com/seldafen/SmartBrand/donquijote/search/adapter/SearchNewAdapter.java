/*
 * Renders a search result list whose rows are SearchParentItem objects, each wrapping a
 * SearchChildItem that holds the data to display. getView inflates a row or reuses one. It shows a
 * group header when the item's group name differs from the previous row's, then picks one of four
 * row styles from the item's data_name. For hotel, golf, poi and relation_hotel rows it also
 * decides whether the more button appears on the last row of a run. It does this by comparing the
 * group's total with the size of the matching list given to the constructor, and it saves the next
 * position in shared preferences.
 */
package com.seldafen.SmartBrand.donquijote.search.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seldafen.SmartBrand.donquijote.R;
import com.seldafen.SmartBrand.donquijote.search.adapter.item.SearchChildItem;
import com.seldafen.SmartBrand.donquijote.search.adapter.item.SearchParentItem;
import com.seldafen.SmartBrand.donquijote.util.ImageDownloader;
import com.seldafen.SmartBrand.donquijote.util.helper.ImageHelper;
import com.seldafen.SmartBrand.donquijote.util.helper.NullCheckHelper;
import com.seldafen.SmartBrand.donquijote.util.helper.TypeHelper;
import com.seldafen.SmartBrand.donquijote.util.sharedPreferences.CSharedPreferencesHelper;

import java.util.ArrayList;

/**
 * An ArrayAdapter of SearchParentItem that overrides only getView, so the item count and item
 * lookup come from ArrayAdapter over the list given to the constructor.
 */
public class SearchNewAdapter extends ArrayAdapter<SearchParentItem> {

    /**
     * The same list object passed to super; getView reads the neighbours at position - 1 and
     * position + 1 from it to decide headers and the more button.
     */
    private ArrayList<SearchParentItem> mArrParent;
    private Context mContext;
    /**
     * Holds whichever of the four size lists the last matching getView call selected; because it
     * is a field, it keeps that list when a later row's data_name matches none of the four types.
     */
    private ArrayList<Integer> arr;
    /**
     * Only the sizes of these lists are used: each size is compared with its group's total to tell
     * whether every result of that type is already in the list.
     */
    private ArrayList<Integer> arrRelation_hotelListSize;
    private ArrayList<Integer> arrHotelListSize;
    private ArrayList<Integer> arrGolfListSize;
    private ArrayList<Integer> arrPoiListSize;

    /**
     * These values equal the data_name literals that getView compares against to choose the button
     * tag, the preference key and the size list.
     */
    public final static String HOTEL = "hotel";
    public final static String R_HOTEL = "relation_hotel";
    public final static String GOLF = "golf";
    public final static String POI = "poi";
    /**
     * Layout resource inflated for each new row; it is the textViewResourceId given to the
     * constructor.
     */
    private int RES_ID_LAYOUT_ROW;
    /**
     * Name text size in pixels, read from a freshly inflated row and reapplied with
     * COMPLEX_UNIT_PX in same_poi_group rows. This undoes the 11sp set by the default branch on a
     * recycled row. It stays 0 until a row has been inflated.
     */
    private float mDefaultNameTextSize;

    /**
     * Bundle of references to a row's child views, filled by findViewById in getView.
     */
    class ViewHolder {
        public LinearLayout mLinear_SearchItem_Index;
        public LinearLayout subLinear;
        public LinearLayout mainLinear;
        public LinearLayout thumnailLinear;
        public TextView mTv_Title;
        public TextView mTv_Namesub;
        public TextView mTv_Name;
        public TextView mTv_City;
        public TextView mTv_Dist;
        public TextView mTv_Index;
        public ImageView thumnail;
        public Button mBtn_Moresub;
        public Button mBtn_More;
        public Button mBtn_IndexMore;

    }

    protected LayoutInflater mInflater;

    public SearchNewAdapter(Context context, int textViewResourceId, ArrayList<SearchParentItem> objects, ArrayList<Integer> arrHotel, ArrayList<Integer> arrGolf, ArrayList<Integer> arrPoi, ArrayList<Integer> arrRelation_hotel, String lastname) {
        super(context, textViewResourceId, objects);
        this.mContext = context;
        this.mArrParent = objects;
        this.arrRelation_hotelListSize = arrRelation_hotel;
        this.arrHotelListSize = arrHotel;
        this.arrGolfListSize = arrGolf;
        this.arrPoiListSize = arrPoi;
        this.RES_ID_LAYOUT_ROW = textViewResourceId;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // 回傳目前指定要顯示的項目View元件

        View v = convertView;
        // The child item supplies every displayed value except the header, which comes from the
        // parent's name and total.
        SearchParentItem parentItem = mArrParent.get(position);
        SearchChildItem childItem = parentItem.getSearchchildItem();

        if (v == null) {
            LayoutInflater vi = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated with a null parent, so the row resource's root layout parameters are not
            // resolved against the ListView.
            v = vi.inflate(RES_ID_LAYOUT_ROW, null);
            // Only a freshly inflated row still carries the layout's own name size, so the default
            // is sampled here before any branch below changes it.
            TextView nameView = (TextView) v.findViewById(R.id.tv_searchitem_name);
            if (nameView != null) {
                mDefaultNameTextSize = nameView.getTextSize();
            }
        } else {
            ViewHolder tag = (ViewHolder) v.getTag();

        }

        if (parentItem != null) {
            if (v != null) {
                // The holder is rebuilt on every call and each child view is looked up again. A
                // recycled row keeps its previous visibility, text and image, so each branch below
                // must reset whatever it relies on.
                ViewHolder holder = new ViewHolder();
                holder.mLinear_SearchItem_Index = (LinearLayout) v.findViewById(R.id.ll_searchitem_index);
                holder.thumnailLinear = (LinearLayout) v.findViewById(R.id.searchnew_item_thumnail_linear);
                holder.mainLinear = (LinearLayout) v.findViewById(R.id.searchnew_item_mainlinear);
                holder.subLinear = (LinearLayout) v.findViewById(R.id.searchnew_item_sublinear);
                holder.thumnail = (ImageView) v.findViewById(R.id.iv_searchitem_thumnail);
                holder.mTv_Title = (TextView) v.findViewById(R.id.tv_searhitem_title);
                holder.mTv_Name = (TextView) v.findViewById(R.id.tv_searchitem_name);
                holder.mTv_City = (TextView) v.findViewById(R.id.searchitem_item_city_tv);
                holder.mTv_Dist = (TextView) v.findViewById(R.id.searchitem_item_dist_tv);
                holder.mTv_Index = (TextView) v.findViewById(R.id.tv_searchitem_index);
                holder.mTv_Namesub = (TextView) v.findViewById(R.id.tv_searchitem_name_2);
                holder.mBtn_IndexMore = (Button) v.findViewById(R.id.search_item_more_enter_btn);
                holder.mBtn_More = (Button) v.findViewById(R.id.search_item_more_btn);

                // Buttons inside a ListView row are made non-focusable so they do not take focus
                // from the row and block its item clicks.
                holder.mBtn_IndexMore.setFocusable(false);
                holder.mBtn_More.setFocusable(false);
                // Fake bold is ORed into the existing flags, so applying it again to a recycled
                // row changes nothing.
                holder.mTv_Title.setPaintFlags(holder.mTv_Title.getPaintFlags()
                        | Paint.FAKE_BOLD_TEXT_FLAG);

                // A header shows at position 0 and wherever the group name changes from the
                // previous row. For example, names Hotel, Hotel, Golf give headers at positions 0
                // and 2 only, reading "Hotel(12)" when the total is 12. The header's more button
                // follows isClick.
                if (holder.mLinear_SearchItem_Index != null) {
                    if (position == 0) {
                        holder.mLinear_SearchItem_Index
                                .setVisibility(View.VISIBLE);
                        holder.mTv_Index.setText(parentItem.getName() + "(" + parentItem.getTotal() + ")");
                        if (parentItem.isClick()) {

                            holder.mBtn_IndexMore.setVisibility(View.VISIBLE);
                        } else {

                            holder.mBtn_IndexMore.setVisibility(View.GONE);
                        }
                    } else {
                        // position is at least 1 here, so position - 1 is a valid index.
                        SearchParentItem temp = mArrParent.get(position - 1);
                        if (parentItem.getName().equals(temp.getName())) {
                            holder.mLinear_SearchItem_Index
                                    .setVisibility(View.GONE);
                        } else {
                            holder.mLinear_SearchItem_Index
                                    .setVisibility(View.VISIBLE);
                            holder.mTv_Index.setText(parentItem.getName() + "(" + parentItem.getTotal() + ")");
                            if (parentItem.isClick()) {

                                holder.mBtn_IndexMore.setVisibility(View.VISIBLE);
                            } else {

                                holder.mBtn_IndexMore.setVisibility(View.GONE);
                            }
                        }
                    }
                }

                // 判斷顯示 ITEM 樣式
                if (parentItem.getData_name().equals("same_poi_group")) {
                    // 附近的店家、關鍵字
                    // 套用 LEFT ITEM 預設顯示
                    holder.subLinear.setVisibility(View.GONE);
                    // Nearby-store rows hide both more buttons, overriding the isClick choice made
                    // for the header above.
                    holder.mBtn_More.setVisibility(View.GONE);
                    holder.mBtn_IndexMore.setVisibility(View.GONE);
                    holder.mainLinear.setVisibility(View.VISIBLE);
                    holder.mTv_City.setVisibility(View.VISIBLE);
                    holder.mTv_Dist.setVisibility(View.VISIBLE);
                    holder.mTv_Title.setVisibility(View.VISIBLE);
                    holder.thumnailLinear.setVisibility(View.VISIBLE);

                    if (holder.mTv_Title != null) {
                        holder.mTv_Title.setText(parentItem.getSearchchildItem().getName());
                    }
                    // With pictures enabled, a thumb string for which NullCheckHelper.nullCheck
                    // returns true falls back to a local bitmap named by the spot icon; otherwise
                    // ImageDownloader loads the thumb into the view.
                    if (holder.thumnail != null && parentItem.isPicture()) {
                        String strThumb = parentItem.getSearchchildItem().getThumb();
                        if (NullCheckHelper.nullCheck(strThumb)) {
                            String strIcon = childItem.getSpot_icon();
                            Bitmap bitmap = ImageHelper.getImageSource(strIcon);
                            holder.thumnail.setImageBitmap(bitmap);
                        } else {
                            ImageDownloader.download(mContext, childItem.getThumb(), holder.thumnail, 0);
                        }
                    } else if (holder.thumnail != null) {
                        // Clearing the drawable keeps a recycled row from showing the previous
                        // item's thumbnail.
                        holder.thumnail.setImageDrawable(null);
                    }

                    if (holder.mTv_Name != null) {
                        // Restores the name size captured at inflation, since the default branch
                        // may have set 11sp on this recycled view.
                        holder.mTv_Name.setTextSize(TypedValue.COMPLEX_UNIT_PX, mDefaultNameTextSize);
                        holder.mTv_Name.setText(childItem.getCity());
                    }

                    if (holder.mTv_City != null) {
                        holder.mTv_City.setText(childItem.getPhone());
                    }

                    if (holder.mTv_Dist != null) {
                        holder.mTv_Dist.setText(childItem.getDistance());
                    }
                } else if (parentItem.getData_name().equals("city")) {
                    // 一整片
                    holder.mainLinear.setVisibility(View.GONE);
                    holder.subLinear.setVisibility(View.VISIBLE);
                    // 13 is in sp, the default unit of setTextSize(float).
                    holder.mTv_Namesub.setTextSize(13);
                    if (holder.mTv_Namesub != null) {
                        holder.mTv_Namesub.setText(parentItem.getSearchchildItem().getName());
                    }
                    holder.mBtn_More.setVisibility(View.GONE);
                } else if (parentItem.getData_name().equals("category") || parentItem.getData_name().equals("hotel_group") || parentItem.getData_name().equals("hotel_brand") || parentItem.getData_name().equals("onsen_group") || parentItem.getData_name().equals("golf_group") || parentItem.getData_name().equals("poi_group") || parentItem.getData_name().equals("poi_brand")) {
                    // 一整片
                    // 套用 WORD ITEM 預設顯示
                    holder.mainLinear.setVisibility(View.GONE);
                    // Category, group and brand rows show only the one-line sub layout. When the
                    // child has a total it is appended, so a name Tokyo with total 12 reads "Tokyo
                    // (12)".
                    holder.subLinear.setVisibility(View.VISIBLE);
                    if (holder.mTv_Namesub != null) {
                        if (parentItem.getSearchchildItem().getChild_total() != null) {
                            holder.mTv_Namesub.setText(childItem.getName() + " (" + childItem.getChild_total() + ")");
                        } else {

                            holder.mTv_Namesub.setText(childItem.getName());
                        }

                    }
                    // The more button is tied to the main layout types, so it is hidden for these
                    // summary rows.
                    holder.mBtn_More.setVisibility(View.GONE);
                } else {
                    // 自定義 ITEM 畫面佈局
                    holder.mainLinear.setVisibility(View.VISIBLE);
                    holder.subLinear.setVisibility(View.GONE);
                    holder.mTv_City.setVisibility(View.VISIBLE);
                    holder.mTv_Dist.setVisibility(View.VISIBLE);
                    holder.mTv_Title.setVisibility(View.VISIBLE);
                    holder.thumnailLinear.setVisibility(View.VISIBLE);
                    // 11sp, smaller than in the other layouts, which use the layout's size.
                    holder.mTv_Name.setTextSize(11);
                    if (holder.mTv_Title != null) {
                        holder.mTv_Title.setText(childItem.getName());
                    }

                    // Same thumbnail rule as the nearby-store branch: local icon on a flagged
                    // thumb, download otherwise, cleared when pictures are off.
                    if (holder.thumnail != null && parentItem.isPicture()) {
                        String strThumb = childItem.getThumb();
                        if (NullCheckHelper.nullCheck(strThumb)) {
                            String strIcon = childItem.getSpot_icon();
                            Bitmap bitmap = ImageHelper.getImageSource(strIcon);
                            holder.thumnail.setImageBitmap(bitmap);
                        } else {
                            ImageDownloader.download(mContext, childItem.getThumb(), holder.thumnail, 0);
                        }
                    } else if (holder.thumnail != null) {
                        holder.thumnail.setImageDrawable(null);
                    }

                    if (holder.mTv_Name != null) {
                        holder.mTv_Name.setText(childItem.getCity());
                    }

                    if (holder.mTv_City != null) {
                        holder.mTv_City.setText(childItem.getPhone());
                    }

                    if (holder.mTv_Dist != null) {
                        holder.mTv_Dist.setText(childItem.getDistance());
                    }

                    // data_name stays null and arr keeps its earlier value when the row's type is
                    // none of hotel, golf, poi or relation_hotel.
                    String data_name = null;
                    // The result is later parsed with Integer.valueOf, so it must be a plain
                    // integer string or a NumberFormatException is thrown when that comparison
                    // runs.
                    String temp = TypeHelper.checkCommaNum(parentItem.getTotal());


                    // Each type gets a fixed tag on both more buttons (hotel 0, golf 1, poi 2,
                    // relation_hotel 3), plus its own preference key and size list.
                    if (parentItem.getData_name().equals("hotel")) {

                        holder.mBtn_IndexMore.setTag(0);
                        holder.mBtn_More.setTag(0);
                        data_name = "HOTELPOSITION";
                        arr = arrHotelListSize;

                    } else if (parentItem.getData_name().equals("golf")) {
                        holder.mBtn_IndexMore.setTag(1);
                        holder.mBtn_More.setTag(1);
                        data_name = "GOLFPOSITION";
                        arr = arrGolfListSize;

                    } else if (parentItem.getData_name().equals("poi")) {
                        holder.mBtn_IndexMore.setTag(2);
                        holder.mBtn_More.setTag(2);
                        data_name = "POIPOSITION";
                        arr = arrPoiListSize;

                    } else if (parentItem.getData_name().equals("relation_hotel")) {
                        holder.mBtn_IndexMore.setTag(3);
                        holder.mBtn_More.setTag(3);
                        data_name = "RELATIONHOTELPOSITION";
                        arr = arrRelation_hotelListSize;
                    }

                    // On a row that is not last, the more button appears only at the end of a run
                    // of one type, and only while more results of that type remain.
                    if (position + 1 < mArrParent.size()) {

                        SearchParentItem temp2 = mArrParent.get(position + 1);

                        // The same type follows, so this row is inside its run and the button
                        // belongs further down.
                        if (parentItem.getData_name().equals(temp2.getData_name())) {
                            holder.mBtn_More.setVisibility(View.GONE);
                        } else {
                            // 找到下一個更多

                            if (parentItem.getData_name().equals(temp2.getData_name())) {
                                holder.mBtn_More.setVisibility(View.GONE);
                            } else if (Integer.valueOf(temp) == arr.size()) {
                                // 已經呈現最後一筆
                                holder.mBtn_More.setVisibility(View.GONE);
                            } else {

                                // Example: hotel rows sit at positions 3 to 7, the total is 20 and
                                // the hotel size list holds 5. At position 7 the next row is golf
                                // and 20 differs from 5, so HOTELPOSITION is saved as 8 under
                                // ADAPTER and the button shows. With a total of 5 it would stay
                                // hidden.
                                CSharedPreferencesHelper.setValue(mContext, "ADAPTER",
                                        data_name, position + 1);

                                holder.mBtn_More.setVisibility(View.VISIBLE);
                            }


                        }

                    } else {
                        // On the last row of the whole list, getPage and getTotal_page are
                        // compared with equals, so they must be equal objects of the same type to
                        // count as the final page. On the final page both more buttons are hidden.
                        if (parentItem.getPage().equals(parentItem.getTotal_page())) {

                            holder.mBtn_More.setVisibility(View.GONE);
                            holder.mBtn_IndexMore.setVisibility(View.GONE);
                        } else {
                            //查看更多全部按鈕
                            if (mArrParent.size() - 1 == position) {

                                // Here position equals size - 1, so the saved value equals the
                                // list's size.
                                CSharedPreferencesHelper.setValue(mContext, "ADAPTER",
                                        data_name, position + 1);

                                holder.mBtn_More.setVisibility(View.VISIBLE);

                            } else
                            // 最後一筆 item
                            if (position == arr.size()) {
                                holder.mBtn_More.setVisibility(View.GONE);

                            } else {
                                holder.mBtn_More.setVisibility(View.GONE);
                            }
                        }

                    }


                }


            }

        }
        // The view is returned even when parentItem is null, showing whatever content it last
        // held.
        return v;
    }
}
