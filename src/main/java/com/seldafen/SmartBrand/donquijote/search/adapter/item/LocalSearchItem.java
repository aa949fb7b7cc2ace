/*
 * Holds a row's values fixed at construction, except the check flag, which setCheck changes so the
 * list can mark the chosen radio button.
 */
package com.seldafen.SmartBrand.donquijote.search.adapter.item;

import com.seldafen.SmartBrand.donquijote.common.Itemable;

/**
 * One radio-button row of the local search list.
 */
public class LocalSearchItem implements Itemable {

	private String total;
	private String level;
	private String no;
	private String name;
	private boolean check;

	public LocalSearchItem(String total, String level, String no, String name, boolean check) {
		this.total = total;
		this.level = level;
		this.no = no;
		this.name = name;
		this.check = check;
	}

	public String getNo() {
		return no;
	}

	public String getName() {
		return name;
	}

	public boolean isCheck() {
		return check;
	}

	/**
	 * Only one row can be chosen only if the caller enforces it: setting one item true leaves the
	 * other items unchanged.
	 */
	public void setCheck(boolean check) {
		this.check = check;
	}

}
