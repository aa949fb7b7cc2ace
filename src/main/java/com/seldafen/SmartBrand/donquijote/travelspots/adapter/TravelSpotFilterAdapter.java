package com.seldafen.SmartBrand.donquijote.travelspots.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.seldafen.SmartBrand.donquijote.R;
import com.seldafen.SmartBrand.donquijote.adapter.ItemAdapter;
import com.seldafen.SmartBrand.donquijote.common.Itemable;
import com.seldafen.SmartBrand.donquijote.map.adapter.item.PoiCategoryItem;

import java.util.List;

/**
 * List of filter categories (PoiCategoryItem), each row a check box showing the name. Taps go to
 * the activity's onClickHandler through the layout; the box's tag is the row position, and the
 * checked state is read from the item's isCheck, as in TravelSpotKmAdapter.
 */
public class TravelSpotFilterAdapter extends ItemAdapter {
    private List<Itemable> mList;
    private ViewHolder holder;
    private int mResource;

    public TravelSpotFilterAdapter(Context context, List<Itemable> list, int resource) {
        super(context, list, resource);
        mList = list;
        mResource = resource;
    }

    public static class ViewHolder {
        public CheckBox checkBox;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = mInflater.inflate(mResource, null);
            holder = new ViewHolder();
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.cb_box);
            holder.checkBox.setFocusable(false);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        PoiCategoryItem item = (PoiCategoryItem) mList.get(position);
        holder.checkBox.setTag(position);
        holder.checkBox.setText(item.getName());
        holder.checkBox.setChecked(item.isCheck());

        return convertView;
    }
}
