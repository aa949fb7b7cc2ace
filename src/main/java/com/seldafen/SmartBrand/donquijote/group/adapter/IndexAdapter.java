/*
 * Shows a list of region names, one TextView per row, reusing recycled rows through a Holder
 * stored in each row's tag.
 */
package com.seldafen.SmartBrand.donquijote.group.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.seldafen.SmartBrand.donquijote.R;

import java.util.List;

/**
 * 地域一覧
 *
 */
public class IndexAdapter extends ArrayAdapter<String> {
    /**
     * Shared field that each getView call reassigns, so it only refers to the row being bound.
     */
    private Holder holder;
    private List<String> list;
    private Activity act;
    private int layoutId;

    public IndexAdapter(Activity context, int resource, List<String> regionList) {
        super(context, resource, regionList);
        list = regionList;
        act = context;
        layoutId = resource;
    }

    /**
     * A null list yields 0, so the list shows empty instead of failing.
     */
    public int getCount() {
        int cnt = 0;
        if (list != null) cnt = list.size();
        return cnt;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The resource layout must contain tv_index_name, the only view this adapter looks up.
            convertView = act.getLayoutInflater().inflate(layoutId, null);
            holder = new Holder();
            //グループ名
            holder.nameTv = (TextView) convertView.findViewById(R.id.tv_index_name);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        holder.nameTv.setText(list.get(position));
        return convertView;
    }

    private class Holder {
        public TextView nameTv;
    }

}
