package com.seldafen.SmartBrand.donquijote.db;

import com.seldafen.SmartBrand.donquijote.common.Itemable;

/**
 * One travel spot filter entry read from the code table (no, name, level, sort).
 */
public class TravelSpotFilter implements Itemable {

	private String no;
	private String name;
	private String level;
	private String sort;
	private boolean check;

	public TravelSpotFilter(String no, String name, String level, String sort, boolean check) {
		this.no = no;
		this.name = name;
		this.level = level;
		this.sort = sort;
		this.check = check;
	}

}
