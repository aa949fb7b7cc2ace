/*
 * Binds a list of AreaCityItem entries to rows inflated from the given layout, showing each item's
 * name in the localsearch_item_tv text view. A row is inflated only when the list passes no
 * recycled view; its title view is then stored in a ViewHolder kept in the row's tag and reused on
 * later binds. Every list entry must be an AreaCityItem, or the cast in getView throws
 * ClassCastException.
 */
package com.seldafen.SmartBrand.donquijote.search.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.seldafen.SmartBrand.donquijote.R;
import com.seldafen.SmartBrand.donquijote.adapter.ItemAdapter;
import com.seldafen.SmartBrand.donquijote.common.Itemable;
import com.seldafen.SmartBrand.donquijote.search.adapter.item.AreaCityItem;

import java.util.List;

public class AreaSeachAdapter extends ItemAdapter {

	//LogCat
	@SuppressWarnings("unused")
	private final String ClassName = AreaSeachAdapter.class.getSimpleName();
	private Activity act;
	private List<Itemable> list;
	private int layoutId;
	/**
	 * Holder of the row currently being bound; getView reassigns it on every call.
	 */
	private ViewHolder holder;

	/**
	 * getView fills in only mTv_Title.
	 */
	public class ViewHolder {
		public TextView mTv_Title;
		public RadioButton checkBox;
	}

	public AreaSeachAdapter(Activity act, List<Itemable> list, int resourceId) {
		super(act, list, resourceId);
		this.act = act;
		this.list = list;
		layoutId = resourceId;
	}

	/**
	 * Reports zero rows when the list reference is null, so an adapter built without data shows an
	 * empty list.
	 */
	@Override
	public int getCount() {
		int cnt = 0;
		if (list !=null) {
			cnt = list.size();
		}
		return cnt;
	}

	@Override
	public View getView(int position, View v, ViewGroup parent) {

		AreaCityItem areacityItem = (AreaCityItem)list.get(position);

		if (v == null) {
			LayoutInflater inflater = act.getLayoutInflater();
			v = inflater.inflate(layoutId, null);
			holder = new ViewHolder();
			holder.mTv_Title = (TextView) v.findViewById(R.id.localsearch_item_tv);
			holder.mTv_Title.setVisibility(View.VISIBLE);
			v.setTag(holder);
		}else{
			holder =(ViewHolder) v.getTag();
		}

		if (areacityItem.getTotal() != null) {// areaと戻るりのitem
			if (position == 0) {// 地域
				holder.mTv_Title.setText(areacityItem.getName());
			}else{
				holder.mTv_Title.setText(areacityItem.getName());
			}
		}else { // cityリスト
			holder.mTv_Title.setText(areacityItem.getName());
		}
		return v;

	}


}
