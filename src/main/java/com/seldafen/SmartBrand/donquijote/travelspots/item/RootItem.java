/*
 * Holds one top-level section of a detail record: a number, a title and the list of Root_groupItem
 * groups that belong to it, with plain getters and setters.
 */
package com.seldafen.SmartBrand.donquijote.travelspots.item;

import java.util.ArrayList;

public class RootItem {
	private String root_no;
	private String root_title;
	private ArrayList<Root_groupItem> mArrGroup;
	
	public RootItem(String root_no, String root_title,	ArrayList<Root_groupItem> mArrGroup) {
		super();
		this.root_no = root_no;
		this.root_title = root_title;
		this.mArrGroup = mArrGroup;
	}

	public String getRoot_no() {
		return root_no;
	}

	public void setRoot_no(String root_no) {
		this.root_no = root_no;
	}

	public String getRoot_title() {
		return root_title;
	}

	public void setRoot_title(String root_title) {
		this.root_title = root_title;
	}

	/**
	 * Returns the held list itself, so changes made through it alter this section.
	 */
	public ArrayList<Root_groupItem> getmArrGroup() {
		return mArrGroup;
	}

	public void setmArrGroup(ArrayList<Root_groupItem> mArrGroup) {
		this.mArrGroup = mArrGroup;
	}

	/**
	 * Groups are rendered through their own toString, which nests their FieldItem entries.
	 */
	@Override
	public String toString() {
		return "FieldItem[" + "root_no" + root_no + ",root_title=" + root_title 
				+ ",mArrGroup="+mArrGroup+"]";
	}

	
}
