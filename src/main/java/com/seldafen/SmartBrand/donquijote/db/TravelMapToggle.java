/*
 * Holds one travel-map toggle entry as built by getTravelMapToggel: the name, the large, middle
 * and small code numbers, point number, sort, level, on and off icon names and spot number, plus a
 * selection flag and a text buffer. Every field has a plain getter and setter, so callers can flip
 * the selection or swap values after the toggle is built.
 */
package com.seldafen.SmartBrand.donquijote.db;

import com.seldafen.SmartBrand.donquijote.common.Itemable;

public class TravelMapToggle implements Itemable {
	
	private String name;
	private String lgno;
	private String mdno;
	private String smno;
	private String poino;
	private String sort;
	private String level;
	private String onIcon;
	private String offIcon;
	private String spotNo;
	/**
	 * Held by reference and returned as the same instance, so text appended through getSb()
	 * changes this toggle's buffer.
	 */
	private StringBuffer sb;
	/**
	 * Starts false when built from the database and changes only through setSelected.
	 */
	private boolean isSelected;
	
	public TravelMapToggle (
			String name,
			String lgno,
			String mdno,
			String smno,
			String poino,
			String sort,
			String level,
			String onIcon,
			String offIcon,
			String spotNo,
			StringBuffer sb,
			boolean isSelected
			) {
		this.name = name;
		this.lgno = lgno;
		this.mdno = mdno;
		this.smno = smno;
		this.poino = poino;
		this.sort = sort;
		this.level = level;
		this.onIcon = onIcon;
		this.offIcon = offIcon;
		this.spotNo = spotNo;
		this.sb = sb;
		this.isSelected = isSelected;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getLgno() {
		return lgno;
	}

	public void setLgno(String lgno) {
		this.lgno = lgno;
	}

	public String getMdno() {
		return mdno;
	}

	public void setMdno(String mdno) {
		this.mdno = mdno;
	}

	public String getSmno() {
		return smno;
	}

	public void setSmno(String smno) {
		this.smno = smno;
	}

	public String getPoino() {
		return poino;
	}

	public void setPoino(String poino) {
		this.poino = poino;
	}

	public String getSort() {
		return sort;
	}

	public void setSort(String sort) {
		this.sort = sort;
	}

	public String getLevel() {
		return level;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	public String getOnIcon() {
		return onIcon;
	}

	public void setOnIcon(String onIcon) {
		this.onIcon = onIcon;
	}

	public String getOffIcon() {
		return offIcon;
	}

	public void setOffIcon(String offIcon) {
		this.offIcon = offIcon;
	}

	public String getSpotNo() {
		return spotNo;
	}

	public void setSpotNo(String spotNo) {
		this.spotNo = spotNo;
	}

	public StringBuffer getSb() {
		return sb;
	}

	public void setSb(StringBuffer sb) {
		this.sb = sb;
	}

	public boolean isSelected() {
		return isSelected;
	}

	public void setSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}


	
}
