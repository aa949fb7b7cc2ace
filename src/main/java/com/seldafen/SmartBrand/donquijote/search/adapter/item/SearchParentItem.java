/*
 * Mutable record for one search result header: the section names, the result total and the paging
 * values as Strings, plus one SearchChildItem and five display flags. The flags are not
 * constructor arguments. A new item therefore starts as a title row, with picture, click, last and
 * map all false, until the setters change them.
 */
package com.seldafen.SmartBrand.donquijote.search.adapter.item;

import com.seldafen.SmartBrand.donquijote.common.Itemable;

public class SearchParentItem implements Itemable {
	
	private String data_name;
	private String name;
	private String total;
	private String total_page;
	private String per_page;
	private String page;
			
	private boolean title = true;
	private boolean picture = false; 
	private boolean click = false;
	private boolean last = false;
	private boolean map = false;

	private SearchChildItem searchchildItem;
	
	/**
	 * Paging values are stored unchecked, so page may exceed total_page or be non-numeric; the
	 * child reference is stored as given and may be null.
	 */
	public SearchParentItem(String data_name, String name,
			String total, String total_page, String per_page, String page, SearchChildItem searchchildItem) {

		this.data_name = data_name;
		this.name = name;
		this.total = total;
		this.total_page = total_page;
		this.per_page = per_page;
		this.page = page;
		this.searchchildItem = searchchildItem;
	}
	
	
	public String getData_name() {
		return data_name;
	}

	public void setData_name(String data_name) {
		this.data_name = data_name;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getTotal() {
		return total;
	}

	public void setTotal(String total) {
		this.total = total;
	}

	public String getTotal_page() {
		return total_page;
	}

	public void setTotal_page(String total_page) {
		this.total_page = total_page;
	}

	public String getPer_page() {
		return per_page;
	}

	public void setPer_page(String per_page) {
		this.per_page = per_page;
	}

	public String getPage() {
		return page;
	}

	public void setPage(String page) {
		this.page = page;
	}

	public SearchChildItem getSearchchildItem() {
		return searchchildItem;
	}

	public void setSearchchildItem(SearchChildItem searchchildItem) {
		this.searchchildItem = searchchildItem;
	}

	public boolean isTitle() {
		return title;
	}

	public void setTitle(boolean title) {
		this.title = title;
	}

	public boolean isPicture() {
		return picture;
	}

	public void setPicture(boolean picture) {
		this.picture = picture;
	}

	public boolean isClick() {
		return click;
	}

	public void setClick(boolean click) {
		this.click = click;
	}

	public boolean isLast() {
		return last;
	}

	public void setLast(boolean last) {
		this.last = last;
	}

	public boolean isMap() {
		return map;
	}

	public void setMap(boolean map) {
		this.map = map;
	}

	@Override
	public String toString() {

		// Calls toString on searchchildItem explicitly, so a parent built with a null child throws
		// NullPointerException here, whereas a null String field simply prints as null.
		return "SearchParentItem[ data_name=" + data_name
				+ ",name=" + name + ",total=" + total
				+ ",total_page=" + total_page + ",per_page=" + per_page
				+ ",page=" + page + ",searchchildItem=" + searchchildItem.toString() + "]";				
	}
}
