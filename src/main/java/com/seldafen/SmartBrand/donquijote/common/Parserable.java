/*
 * Contract for a parser that reads the StringBuilder given to setBuilder. When parserAction runs,
 * it reports each item with its running count, then the result, to the OnParseItemListner that was
 * set.
 */
package com.seldafen.SmartBrand.donquijote.common;

import java.util.Vector;

public interface Parserable {
	void parserAction();
	
	public OnParseItemListner getOnParseListner();
	public void setOnParseListner(OnParseItemListner onParseListner);
	
	public StringBuilder getBuilder();
	public void setBuilder(StringBuilder builder);
	
	public interface OnParseItemListner {
		public void onParseItem(int totalCount, int nowCount, Itemable itemable);
		public void onParseItemComplete(boolean result, Vector<Itemable> items);
	}
}
