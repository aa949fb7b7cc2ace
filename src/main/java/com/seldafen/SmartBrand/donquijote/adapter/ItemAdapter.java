package com.seldafen.SmartBrand.donquijote.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.seldafen.SmartBrand.donquijote.common.Itemable;

import java.util.List;

/**
 * Base of the list adapters that show Itemable rows. The list is the caller's own list, not a
 * copy, so changes to it show after notifyDataSetChanged.
 */
public abstract class ItemAdapter extends BaseAdapter {

	protected LayoutInflater mInflater;
	private Context mContext;
	private List<Itemable> mList;
	private int mResource;

	public ItemAdapter(Context context, List<Itemable> list, int resource) {
		mContext = context;
		mList = list;
		mResource = resource;
		mInflater = LayoutInflater.from(context);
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
	public abstract View getView(int position, View convertView, ViewGroup parent);

	public Context getmContext() {
		return mContext;
	}

	public List<Itemable> getmList() {
		return mList;
	}

	public int getmResource() {
		return mResource;
	}
}
