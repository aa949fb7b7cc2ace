/*
 * Builds one list row per SalesFilterItem from a single layout resource that may hold either a
 * text label or a checkbox. getView inflates that layout and fills whichever of the two views is
 * present, and it keeps its own references to the context, list and layout id passed to the
 * constructor.
 */
package com.seldafen.SmartBrand.donquijote.salestore;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.seldafen.SmartBrand.donquijote.R;
import com.seldafen.SmartBrand.donquijote.adapter.ItemAdapter;
import com.seldafen.SmartBrand.donquijote.common.Itemable;

import java.util.ArrayList;

public class CateAdapter extends ItemAdapter {

	Context context;
	/**
	 * The same list object the superclass receives, so positions here match the adapter's own
	 * positions.
	 */
	ArrayList<Itemable> list;
	int layoutId;

	public CateAdapter(Context context, ArrayList<Itemable> objects,
			int textViewResourceId) {
		super(context, objects, textViewResourceId);
		this.context = context;
		layoutId = textViewResourceId;
		list = objects;

	}

	@Override
	public View getView(int position, View v, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(layoutId, null);

		// Every entry must be a SalesFilterItem; any other Itemable throws ClassCastException
		// here, outside the try.
		SalesFilterItem item = (SalesFilterItem) list.get(position);
		// If the layout has no localsearch_item_tv, findViewById returns null and setText throws.
		// That exception switches to the checkbox layout below.
		try {
			TextView tv = (TextView) view.findViewById(R.id.localsearch_item_tv);
			tv.setText(item.name);

		} catch (Exception e) {
			CheckBox cb = (CheckBox) view.findViewById(R.id.cb_cate);
			if (item.isCheckd) {
				cb.setChecked(true);
			}
			cb.setText(item.name);
			// The position is stored as the tag so a click handler can find which list item the
			// checkbox stands for.
			cb.setTag(position);
		}
		return view;
	}

}
