/*
 * Keeps one category entry: a code and name set by the constructor with no setters, plus two
 * public flags, CBstate and CBALL, that any caller can reassign directly.
 */
package com.seldafen.SmartBrand.donquijote.map.adapter.item;

public class CategoryItem {

	public boolean CBALL;
	public boolean CBstate;
	String Name;
	int Code;

	public CategoryItem(int _Code, String _Name, boolean _CBstate,
			boolean _CBall) {
		this.Name = _Name;
		this.CBstate = _CBstate;
		this.CBALL = _CBall;
		this.Code = _Code;
	}

	public int getCode() {
		return Code;
	}

	public String getName() {
		return Name;
	}

	public boolean isCBstate() {
		return CBstate;
	}

	public boolean isCBALL() {
		return CBALL;
	}
	
}
