/*
 * Holds one city row whose values are fixed at construction. Only the check flag can change
 * afterwards, through setCheck, so a list can mark which city is picked while every other field
 * stays as given.
 */
package com.seldafen.SmartBrand.donquijote.adapter.item;

import com.seldafen.SmartBrand.donquijote.common.Itemable;

/**
 * One city row of the passport card list. lat, lng and zoom are kept as text.
 */
public class CityCodeItem implements Itemable {

	private String level;
	private String parent_no;
	private String no;
	private String name;
	private String total;
	private String lat;
	private String lng;
	private String zoom;
	/**
	 * Selection state of the row; it starts from the constructor's value and is the only field
	 * with a setter.
	 */
	private boolean check;

	public CityCodeItem(String level, String parent_no, String no, String name, String total,
			String lat, String lng, String zoom, boolean check) {
		this.level = level;
		this.parent_no = parent_no;
		this.no = no;
		this.name = name;
		this.total = total;
		this.lat = lat;
		this.lng = lng;
		this.zoom = zoom;
		this.check = check;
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

	public String getLat() {
		return lat;
	}

	public String getLng() {
		return lng;
	}

	public String getZoom() {
		return zoom;
	}

	public boolean isCheck() {
		return check;
	}

	public void setCheck(boolean check) {
		this.check = check;
	}

}
