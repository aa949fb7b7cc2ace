/*
 * Carries one blog entry between screens. writeToParcel writes the three strings to a Parcel, and
 * CREATOR rebuilds the entry through the Parcel constructor, so both sides must keep the same
 * title, url, note order.
 */
package com.seldafen.SmartBrand.donquijote.detail.adapter.item;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One blog entry (title, url, note). Parcelable because the list is passed to GoodsDetailMore.
 */
public class BlogItem implements Parcelable
{
	private String title;
	private String url;
	private String note;

	public BlogItem(String title, String url, String note)
	{
		this.title	= title;
		this.url	= url;
		this.note	= note;
	}

	public String getTitle()
	{
		return title;
	}

	public String getUrl()
	{
		return url;
	}

	public String getNote()
	{
		return note;
	}

	/**
	 * Android looks up this static CREATOR field to rebuild BlogItem objects and arrays from a
	 * Parcel; each object is made by the Parcel constructor.
	 */
	public static final Parcelable.Creator<BlogItem> CREATOR = new Parcelable.Creator<BlogItem>()
	{
		@Override
		public BlogItem createFromParcel(Parcel in)
		{
			return new BlogItem(in);
		}

		@Override
		public BlogItem[] newArray(int size)
		{
			return new BlogItem[size];
		}
	};

	/**
	 * Reads in the order writeToParcel writes.
	 */
	public BlogItem(Parcel source)
	{
		this.title	=	source.readString();
		this.url	=	source.readString();
		this.note	=	source.readString();
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeString(this.title);
		dest.writeString(this.url);
		dest.writeString(this.note);
	}
}
