/*
 * Shows a list of KmDistanceItem entries as rows with a title and a radio button, where each row's
 * checked state is read from its item rather than kept in the view. getView inflates the resource
 * given to the constructor and caches the child views in a ViewHolder tag. It sets the radio from
 * isCheck on every bind, so a recycled row never keeps a previous row's check. The setters replace
 * the context, list and layout that getView and the overridden getters read.
 */
package com.seldafen.SmartBrand.donquijote.travelspots.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.seldafen.SmartBrand.donquijote.R;
import com.seldafen.SmartBrand.donquijote.adapter.ItemAdapter;
import com.seldafen.SmartBrand.donquijote.common.Itemable;
import com.seldafen.SmartBrand.donquijote.travelspots.item.KmDistanceItem;

import java.util.List;

public class TravelSpotKmAdapter extends ItemAdapter {
    private Context mContext;
    private List<Itemable> mList;
    /**
     * Shared across getView calls and reassigned on each one, so it only refers to the row being
     * bound.
     */
    private ViewHolder holder;
    private int mResource;
    private int nPos;
    private boolean isCheck = true;

    public TravelSpotKmAdapter(Context context, List<Itemable> group, int resource, int position) {
        super(context, group, resource);
        mContext = context;
        mList = group;
        mResource = resource;
        nPos = position;
    }

    public static class ViewHolder {
        public RadioButton checkBox;
        public TextView title;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = mInflater.inflate(mResource, null);
            holder = new ViewHolder();
            holder.title = (TextView) convertView.findViewById(R.id.tv_title);
            holder.checkBox = (RadioButton) convertView.findViewById(R.id.cb_box_km);
            // A focusable radio button inside a list row would take focus and keep the row from
            // receiving item clicks.
            holder.checkBox.setFocusable(false);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Refreshed on every bind because a recycled row now stands for a different position.
        holder.checkBox.setTag(position);
        // The cast assumes every entry in mList is a KmDistanceItem.
        holder.title.setText(((KmDistanceItem) mList.get(position)).getDistance());
        // This finds the same radio button that holder.checkBox already refers to.
        RadioButton cb = (RadioButton) convertView.findViewById(R.id.cb_box_km);
        // Both states are set explicitly, because a recycled row would otherwise show the check of
        // the item it last displayed.
        if (((KmDistanceItem)(mList.get(position))).isCheck()) {
            cb.setChecked(true);
        } else {
            cb.setChecked(false);
        }

        return convertView;
    }


	@Override
	public Context getmContext() {
		return mContext;
	}

	public void setmContext(Context mContext) {
		this.mContext = mContext;
	}

	/**
	 * Overrides the superclass getter to return this adapter's own list, which setmList can
	 * replace.
	 */
	@Override
	public List<Itemable> getmList() {
		return mList;
	}

	public void setmList(List<Itemable> mList) {
		this.mList = mList;
	}

	@Override
	public int getmResource() {
		return mResource;
	}

	public void setmResource(int mResource) {
		this.mResource = mResource;
	}

}
