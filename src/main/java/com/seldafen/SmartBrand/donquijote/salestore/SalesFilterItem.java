/*
 * A filter entry with a number, a display name and a public checked flag that CateAdapter reads to
 * pre-check its checkbox.
 */
package com.seldafen.SmartBrand.donquijote.salestore;

import com.seldafen.SmartBrand.donquijote.common.Itemable;

public class SalesFilterItem implements Itemable {
	public String no;	//필터 NO
	public String name;	//필터 이름
	
	/**
	 * Starts unchecked; setCheckd and direct writes both change it.
	 */
	public boolean isCheckd = false;
	
	public SalesFilterItem(String no, String name){
		this.no = no;
		this.name = name;
	}

	public void setCheckd(boolean checked) {
		isCheckd = checked;
	}

}
