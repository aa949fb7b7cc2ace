/*
 * Parser object that hands its collected items to a listener. parserAction reports each item in
 * order with its index and the total count, then signals completion with the parse flag and the
 * whole collection. The listener must be set through setOnParseListner before parserAction runs.
 * Even with no items, the completion call still uses it.
 */
package com.seldafen.SmartBrand.donquijote.travelspots;

import android.content.Context;

import com.seldafen.SmartBrand.donquijote.common.Itemable;
import com.seldafen.SmartBrand.donquijote.common.Parserable;
import com.seldafen.SmartBrand.donquijote.db.SmartDBAdapter;

import java.util.Vector;

public class ParseTravelSpotFilter implements Parserable {
	
	private Context mContext;
	private StringBuilder builder;
	private String parentNo;
	private SmartDBAdapter smartDBAdapter;
	private boolean isParse;
	private Vector<Itemable> items;
	private OnParseItemListner parseListner;


	public ParseTravelSpotFilter(String parent_no, Context context) {

		this.parentNo = parent_no;
		this.mContext = context;
		this.isParse = false;
		this.items = new Vector<Itemable>();
		prepare();
	}

	public ParseTravelSpotFilter(StringBuilder builder) {

		this.builder = builder;
		this.isParse = false;
		this.items = new Vector<Itemable>();
		prepare();
	}

	private void prepare() {
	}

	@Override
	public void parserAction() {

		// items.size() is passed as the total on every call; for three items the listener sees
		// (3,0), (3,1) and (3,2), then the completion call.
		for (int i = 0; i < items.size(); i++) {
			parseListner.onParseItem(items.size(), i, items.get(i));
		}
		parseListner.onParseItemComplete(isParse, items);
	}

	@Override
	public OnParseItemListner getOnParseListner() {

		return this.parseListner;
	}

	@Override
	public void setOnParseListner(OnParseItemListner parseListener) {

		this.parseListner = parseListener;
	}

	@Override
	public StringBuilder getBuilder() {

		return builder;
	}

	@Override
	public void setBuilder(StringBuilder builder) {

		this.builder = builder;
	}
	
	
}
