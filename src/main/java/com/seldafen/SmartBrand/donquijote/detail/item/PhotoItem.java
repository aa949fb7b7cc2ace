/*
 * Pairs a thumbnail URL with a full-size photo URL; there are no setters, so both stay as the
 * constructor set them.
 */
package com.seldafen.SmartBrand.donquijote.detail.item;

public class PhotoItem 
{
	private String thumnail_url;		// 썸네일 URL
	private String photo_url;			// 원본 URL
	
	public PhotoItem(String thumnail_url, String photo_url) {
		super();
		this.thumnail_url = thumnail_url;
		this.photo_url = photo_url;
	}

	public String getThumnail_url() {
		return thumnail_url;
	}

	public String getPhoto_url() {
		return photo_url;
	}
}
