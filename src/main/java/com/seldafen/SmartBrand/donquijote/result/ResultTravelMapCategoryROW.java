/*
 * Holds one travel-map category row as a serializable bean, with nine string fields, a
 * StringBuffer and a selection flag. Nothing is computed: callers fill it through the setters and
 * read it back through the getters. toString dumps every field for logging.
 */
package com.seldafen.SmartBrand.donquijote.result;

import java.io.Serializable;

public class ResultTravelMapCategoryROW implements Serializable {
	/**
	 * Fixed at 1, so serialized copies are not checked against later changes to the field list.
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * All nine identifiers and icon values are plain strings, stored and returned exactly as set;
	 * none is parsed or checked here.
	 */
	private String no;
	private String name;
	private String category_lg_no;
	private String category_md_no;
	private String category_sm_no;
	private String icon_travel_spot;
	private String icon_toggle_normal;
	private String icon_toggle_active;
	private String icon_map_marker;
	
	/**
	 * The getter returns this same buffer reference, so appending through it changes this row's
	 * contents.
	 */
	private StringBuffer sb;
	
	/**
	 * Starts false and changes only through setSelected; no other field is derived from it.
	 */
	private boolean isSelected;
	
	public String getNo() {
		return no;
	}
	public void setNo(String no) {
		this.no = no;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getCategory_lg_no() {
		return category_lg_no;
	}
	public void setCategory_lg_no(String category_lg_no) {
		this.category_lg_no = category_lg_no;
	}
	public String getCategory_md_no() {
		return category_md_no;
	}
	public void setCategory_md_no(String category_md_no) {
		this.category_md_no = category_md_no;
	}
	public String getCategory_sm_no() {
		return category_sm_no;
	}
	public void setCategory_sm_no(String category_sm_no) {
		this.category_sm_no = category_sm_no;
	}
	public String getIcon_travel_spot() {
		return icon_travel_spot;
	}
	public void setIcon_travel_spot(String icon_travel_spot) {
		this.icon_travel_spot = icon_travel_spot;
	}
	public String getIcon_toggle_normal() {
		return icon_toggle_normal;
	}
	public void setIcon_toggle_normal(String icon_toggle_normal) {
		this.icon_toggle_normal = icon_toggle_normal;
	}
	public String getIcon_toggle_active() {
		return icon_toggle_active;
	}
	public void setIcon_toggle_active(String icon_toggle_active) {
		this.icon_toggle_active = icon_toggle_active;
	}
	public String getIcon_map_marker() {
		return icon_map_marker;
	}
	public void setIcon_map_marker(String icon_map_marker) {
		this.icon_map_marker = icon_map_marker;
	}
	
	public StringBuffer getSb() {
		return sb;
	}
	public void setSb(StringBuffer sb) {
		this.sb = sb;
	}
	
	
	/**
	 * Named isSelected, so bean-style tools see a boolean property called selected.
	 */
	public boolean isSelected() {
		return isSelected;
	}
	public void setSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}
	/**
	 * Includes the buffer text and the flag. A null field prints as the word null instead of
	 * throwing.
	 */
	@Override
	public String toString() {
		return "TravelMapCategoryItem" +
				"[no =  " + no + ", name = "
				 + name + ", category_lg_no = " + category_lg_no + ", category_md_no ="
				 + category_md_no + ", category_sm_no =" + category_sm_no + ", icon_travel_spot ="
				 + icon_travel_spot + ", icon_toggle_normal =" + icon_toggle_normal + ", icon_toggle_active ="
				 + icon_toggle_active + ", icon_map_marker =" + icon_map_marker + ", sb ="+ sb +
				", isSelected ="+ isSelected + "]";
	}
}
