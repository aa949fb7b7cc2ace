package com.seldafen.SmartBrand.donquijote.travelspots.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.seldafen.SmartBrand.donquijote.R;
import com.seldafen.SmartBrand.donquijote.map.adapter.item.TravelSpotCategoryItem;
import com.seldafen.SmartBrand.donquijote.util.helper.ImageHelper;

import java.util.ArrayList;

/**
 * Grid of travel spot categories: each cell is the category name with its icon
 * (getIcon_travel_spot, read from the unzipped icon folder) drawn above it. Clicks are handled
 * by TravelSpots by position.
 */
public class TravelSpotAdapter extends BaseAdapter {
    private Context mContext;
    private ArrayList<TravelSpotCategoryItem> mList;
    private int mResource;
    private ViewHolder holder;

    public TravelSpotAdapter(Context context, ArrayList<TravelSpotCategoryItem> list, int resource) {
        mContext = context;
        mList = list;
        mResource = resource;
    }

    public static class ViewHolder {
        public TextView title;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(mResource, null);
            holder = new ViewHolder();
            holder.title = (TextView) convertView.findViewById(R.id.tv_travel_spot_title);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        TravelSpotCategoryItem item = mList.get(position);
        holder.title.setText(item.getName());
        // A missing icon file gives null, and the cell shows the name only.
        Bitmap bitmap = ImageHelper.getImageSource(item.getIcon_travel_spot());
        holder.title.setCompoundDrawablesWithIntrinsicBounds(null,
                bitmap == null ? null : new BitmapDrawable(mContext.getResources(), bitmap), null, null);

        return convertView;
    }
}
