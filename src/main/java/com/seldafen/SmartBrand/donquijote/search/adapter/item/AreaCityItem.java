/*
 * Holds one area row whose values are fixed at construction. The counts and numbers are strings,
 * so total must be parsed before any arithmetic.
 */
package com.seldafen.SmartBrand.donquijote.search.adapter.item;

import com.seldafen.SmartBrand.donquijote.common.Itemable;

/**
 * One area row of the local search (level, parent number, number, name, total count).
 */
public class AreaCityItem implements Itemable {

	private String level;
	private String parent_no;
	private String no;
	private String name;
	private String total;
	private boolean check;

	/**
	 * The argument order is level, parent_no, no, name, total, unlike LocalSearchItem, which
	 * starts with total.
	 */
	public AreaCityItem(String level, String parent_no, String no, String name,
			String total, boolean check) {
		this.level = level;
		this.parent_no = parent_no;
		this.no = no;
		this.name = name;
		this.total = total;
		this.check = check;
	}

	public String getLevel() {
		return level;
	}

	public String getParent_no() {
		return parent_no;
	}

	public String getNo() {
		return no;
	}

	public String getName() {
		return name;
	}

	public String getTotal() {
		return total;
	}

}
