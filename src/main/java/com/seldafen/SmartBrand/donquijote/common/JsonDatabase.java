/*
 * Reads text from a URL, hands it to a pluggable Parserable, and passes each parsed item and the
 * final vector on to an OnAddItemsListner. Call setParserable and setOnAddItemsListner before
 * generateJsonDatabase, because generateJsonDatabase uses both without checks. The vector from the
 * completion callback is kept for getItems.
 */
package com.seldafen.SmartBrand.donquijote.common;

import com.seldafen.SmartBrand.donquijote.util.RemoteDataReader;

import java.util.Vector;

public class JsonDatabase {
	
	private static final String TAG = "JsonDatabase";
	
	private Parserable parserable;
	private OnAddItemsListner onAddItemsListner;
	private StringBuilder builder;
	private Vector<Itemable> items;
	
	/**
	 * Bridges parser callbacks to the outer listener; the counts given to onParseItem are dropped
	 * here.
	 */
	Parserable.OnParseItemListner onParseItemListner = new Parserable.OnParseItemListner() {
		
		@Override
		public void onParseItemComplete(boolean isParse, Vector<Itemable> items) {
			// The vector is stored before the listener is called, so getItems already returns it
			// inside onAddItemComplete.
			JsonDatabase.this.items = items;
			onAddItemsListner.onAddItemComplete(items);
		}
		
		@Override
		public void onParseItem(int length, int now, Itemable contents) {
			onAddItemsListner.onAddItem(contents);
			
		}
	};
	
	/**
	 *  DB 업데이트 요청 하기
	 */
	public void generateJsonDatabase(String url) {
		
		// getData's result is used directly, so the read finishes before the parser gets the
		// builder.
		RemoteDataReader hmBus = new RemoteDataReader(url);
		setBuilder(hmBus.getData());	
		
		parserable.setBuilder(getBuilder());
		// The listener is wired before parserAction starts, so no item callback is missed.
		parserable.setOnParseListner(onParseItemListner);
		parserable.parserAction();
	}
	
	public interface OnAddItemsListner {
		public void onAddItem(Itemable contents);
		public void onAddItemComplete(Vector<Itemable> items);
	}
	
	public OnAddItemsListner getOnContentsListner() {
		return onAddItemsListner;
	}

	public void setOnAddItemsListner(OnAddItemsListner onAddItemsListner) {
		this.onAddItemsListner = onAddItemsListner;
	}

	public Vector<Itemable> getItems() {
		return items;
	}

	public StringBuilder getBuilder() {
		return builder;
	}

	public void setBuilder(StringBuilder builder) {
		this.builder = builder;
	}

	public Parserable getParserable() {
		return parserable;
	}

	public void setParserable(Parserable parserable) {
		this.parserable = parserable;
	}
	
}
