/*
 * Carries one spot entry for display, text fields plus an icon Bitmap, set once through the
 * constructor and only read afterwards, since the class has getters and no setters.
 */
package com.seldafen.SmartBrand.donquijote.travelspots.item;

import android.graphics.Bitmap;

public class TravelSpotItem {
	private String lang;
	private String name;
	private String poi_no;
	private String category_id_no;
	private String category_md_no;
	private String category_sm_no;
	private String spot_no;
	private String level;
	private String sort;
	/**
	 * The Bitmap is held by reference, so its pixels stay in memory as long as this item is
	 * reachable.
	 */
	private Bitmap icon_file;
	
	/**
	 * Nine String parameters precede the Bitmap in field-declaration order, so a misordered call
	 * still compiles and stores values in the wrong fields.
	 */
	public TravelSpotItem(String lang, String name, String poi_no,
			String category_id_no, String category_md_no, String category_sm_no,
			String spot_no, String level, String sort,Bitmap icon_file) {
		super();
		this.lang = lang;
		this.name = name;
		this.poi_no = poi_no;
		this.category_id_no = category_id_no;
		this.category_md_no = category_md_no;
		this.category_sm_no = category_sm_no;
		this.spot_no = spot_no;
		this.level = level;
		this.sort = sort;
		this.icon_file = icon_file;
	}

	public String getLang() {
		return lang;
	}

	public String getName() {
		return name;
	}

	public String getPoi_no() {
		return poi_no;
	}

	public String getCategory_id_no() {
		return category_id_no;
	}

	public String getCategory_md_no() {
		return category_md_no;
	}

	public String getCategory_sm_no() {
		return category_sm_no;
	}

	public String getSpot_no() {
		return spot_no;
	}

	public String getLevel() {
		return level;
	}

	public String getSort() {
		return sort;
	}

	public Bitmap getIcon_file() {
		return icon_file;
	}
	
}
