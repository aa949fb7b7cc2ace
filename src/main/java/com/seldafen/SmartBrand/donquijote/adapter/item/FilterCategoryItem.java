/*
 * Holds a category's icon resource, name and number, fixed at construction, plus two boolean flags
 * that the filter screen changes through their setters.
 */
package com.seldafen.SmartBrand.donquijote.adapter.item;

/**
 * State of one category button in the promotion spot filter.
 */
public class FilterCategoryItem {

	private int resourceId;
	private String name;
	private int categoryNo;
	/**
	 * The two flags are separate: setting one never changes the other, so a caller that wants them
	 * linked must set both.
	 */
	private boolean isCategoryCheck;
	private boolean isSelect;

	public FilterCategoryItem(int resourceId, String name, int categoryNo,
			boolean isCategoryCheck, boolean isSelect) {
		this.resourceId = resourceId;
		this.name = name;
		this.categoryNo = categoryNo;
		this.isCategoryCheck = isCategoryCheck;
		this.isSelect = isSelect;
	}

	public int getCategoryNo() {
		return categoryNo;
	}

	public boolean isCategoryCheck() {
		return isCategoryCheck;
	}

	public void setCategoryCheck(boolean isCategoryCheck) {
		this.isCategoryCheck = isCategoryCheck;
	}

	public boolean isSelect() {
		return isSelect;
	}

	public void setSelect(boolean isSelect) {
		this.isSelect = isSelect;
	}

}
