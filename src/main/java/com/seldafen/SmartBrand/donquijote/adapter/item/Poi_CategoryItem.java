package com.seldafen.SmartBrand.donquijote.adapter.item;

/**
 * Pairs a category number with a checked flag. No field is validated.
 */
public class Poi_CategoryItem {

	private String categoryNo;
	/**
	 * The only constructor always overwrites this default with its argument.
	 */
	private boolean isCategoryCheck = false;
	
	public Poi_CategoryItem(String categoryNo, boolean isCategoryCheck) {
		this.categoryNo = categoryNo;
		this.isCategoryCheck = isCategoryCheck;
	}

	/**
	 * @return the categoryNo
	 */
	public String getCategoryNo() {
		return categoryNo;
	}

	/**
	 * @param categoryNo the categoryNo to set
	 */
	public void setCategoryNo(String categoryNo) {
		this.categoryNo = categoryNo;
	}

	/**
	 * @return the isCategoryCheck
	 */
	public boolean isCategoryCheck() {
		return isCategoryCheck;
	}

	/**
	 * @param isCategoryCheck the isCategoryCheck to set
	 */
	public void setCategoryCheck(boolean isCategoryCheck) {
		this.isCategoryCheck = isCategoryCheck;
	}

	@Override
	public String toString() {
		return "Poi_CategoryItem[categoryNo=" + categoryNo + ",isCategoryCheck=" + isCategoryCheck + "]";
	}

}
