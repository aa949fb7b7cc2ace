/*
 * Holds one group inside a RootItem section: a number, a title and the FieldItem entries shown
 * under it.
 */
package com.seldafen.SmartBrand.donquijote.travelspots.item;

import java.util.ArrayList;

public class Root_groupItem {
	private String group_no;
	private String group_title;
	private ArrayList<FieldItem> mArrField;
	
	public Root_groupItem(String group_no, String group_title,
			ArrayList<FieldItem> mArrField) {
		super();
		this.group_no = group_no;
		this.group_title = group_title;
		this.mArrField = mArrField;
	}

	public String getGroup_no() {
		return group_no;
	}

	public void setGroup_no(String group_no) {
		this.group_no = group_no;
	}

	public String getGroup_title() {
		return group_title;
	}

	public void setGroup_title(String group_title) {
		this.group_title = group_title;
	}

	/**
	 * Named getField rather than after mArrField. It returns the list by reference, or null if
	 * none was given.
	 */
	public ArrayList<FieldItem> getField() {
		return mArrField;
	}

	public void setField(ArrayList<FieldItem> mArrField) {
		this.mArrField = mArrField;
	}

	/**
	 * Nested FieldItem entries are printed through each one's own toString.
	 */
	@Override
	public String toString() {
		return "FieldItem[" + "group_no" + group_no + ",group_title=" + group_title + 
				",mArrField="+mArrField+"]";
	}
	
	

	
	

}
