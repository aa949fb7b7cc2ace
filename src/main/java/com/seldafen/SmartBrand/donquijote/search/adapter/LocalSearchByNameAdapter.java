/*
 * Shows LocalSearchItem entries as radio buttons in rows inflated through the inherited mInflater.
 * Each button's label is the item's name, and its checked state mirrors the item's isCheck flag.
 * The getters override ItemAdapter's. The setters replace the context, list and layout resource
 * that later getView calls use. Row views are recycled through a ViewHolder kept in the view tag.
 */
package com.seldafen.SmartBrand.donquijote.search.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.seldafen.SmartBrand.donquijote.R;
import com.seldafen.SmartBrand.donquijote.adapter.ItemAdapter;
import com.seldafen.SmartBrand.donquijote.common.Itemable;
import com.seldafen.SmartBrand.donquijote.search.adapter.item.LocalSearchItem;

import java.util.List;

public class LocalSearchByNameAdapter extends ItemAdapter{


	private List<Itemable> mList;
	private int mResource;
	private ViewHolder holder;
	public static class ViewHolder {
		public TextView title;
		public RadioButton checkBox;
	}
	private int nPos;
	private Context mContext;
	private boolean isCheck = true;




	public LocalSearchByNameAdapter(Context context, List<Itemable> list,int resource) {
		super(context, list, resource);

		mContext = context;
		mList = list;
		mResource = resource;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// Every list entry must be a LocalSearchItem, and position must be a valid index into
		// mList.
		LocalSearchItem localsearchItem = (LocalSearchItem) mList.get(position);//localsearchitem

		if (convertView == null) {
			convertView = mInflater.inflate(mResource,null);
			holder = new ViewHolder();
			holder.checkBox = (RadioButton) convertView.findViewById( R.id.cb_box_km );
			// A focusable child in a list row keeps the row itself from receiving item clicks, so
			// the radio button is made non-focusable.
			holder.checkBox.setFocusable(false);
			convertView.setTag(holder);
		}else {
			holder = (ViewHolder) convertView.getTag();
        }

		// Rows are recycled, so the tag is rewritten on each bind to hold the index of the item
		// now shown.
		holder.checkBox.setTag(position);
		holder.checkBox.setText(localsearchItem.getName());

		// Both states are set explicitly because a recycled button would otherwise keep the
		// checked state of the item it showed before.
		if (localsearchItem.isCheck()) {
			holder.checkBox.setChecked(true);
		}else {
			holder.checkBox.setChecked(false);
		}

		return convertView;
	}

    /**
     * @return context
     */
    @Override
    public Context getmContext() {
        return mContext;
    }

    /**
     * @param mContext セットする context
     */
    public void setmContext(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * @return list
     */
    @Override
    public List<Itemable> getmList() {
        return mList;
    }

    /**
     * @param mList セットする list
     */
    public void setmList(List<Itemable> mList) {
        // getView reads items from this list, so any later position it is asked for must lie
        // within the new list.
        this.mList = mList;
    }

    /**
     * @return resource
     */
    @Override
    public int getmResource() {
        return mResource;
    }

    /**
     * @param mResource セットする resource
     */
    public void setmResource(int mResource) {
        this.mResource = mResource;
    }

}
