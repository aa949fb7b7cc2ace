package com.seldafen.SmartBrand.donquijote.result;

import java.io.Serializable;

/**
 * Serializable row for one POI category (number, name, parent number, level), written to the
 * category files with ObjectOutputStream. Every value is held as a string.
 */
public class ResultPoiCategoryROW implements Serializable {
	private static final long serialVersionUID = 1L;
	
	private String no;
	private String name;
	private String parent_no;
	private String level;
	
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
	public String getParent_no() {
		return parent_no;
	}
	public void setParent_no(String parent_no) {
		this.parent_no = parent_no;
	}
	public String getLevel() {
		return level;
	}
	public void setLevel(String level) {
		this.level = level;
	}
}
