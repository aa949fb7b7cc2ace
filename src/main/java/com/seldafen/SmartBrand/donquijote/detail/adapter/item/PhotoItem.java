/*
 * An immutable pair of a thumbnail URL and a photo URL, set once in the constructor and exposed
 * only through getters.
 */
package com.seldafen.SmartBrand.donquijote.detail.adapter.item;

public class PhotoItem
{
	private String thumnail_url;
	private String photo_url;
	
	public PhotoItem(String thumnail_url, String photo_url)
	{
		this.thumnail_url		=	thumnail_url;
		this.photo_url			=	photo_url;
	}

	public String getThumnail_url() {
		return thumnail_url;
	}

	public String getPhoto_url() {
		return photo_url;
	}

}
