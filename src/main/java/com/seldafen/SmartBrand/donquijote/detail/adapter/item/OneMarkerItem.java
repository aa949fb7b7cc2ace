package com.seldafen.SmartBrand.donquijote.detail.adapter.item;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A single marker handed from the POI detail to the map (no, name, lat, lng, map_icon).
 * Parcelable because the list is passed as the "onemarker" extra.
 */
public class OneMarkerItem implements Parcelable
{
	private String no;
	private String name;
	private String lat;
	private String lng;
	private String map_icon;

	public OneMarkerItem(String no, String name, String lat, String lng, String map_icon)
	{
		this.no			= no;
		this.name		= name;
		this.lat		= lat;
		this.lng		= lng;
		this.map_icon	= map_icon;
	}

	public String getNo()
	{
		return no;
	}

	public String getName()
	{
		return name;
	}

	public String getLat()
	{
		return lat;
	}

	public String getLng()
	{
		return lng;
	}

	public String getMap_icon()
	{
		return map_icon;
	}

	public static final Parcelable.Creator<OneMarkerItem> CREATOR = new Parcelable.Creator<OneMarkerItem>()
	{
		@Override
		public OneMarkerItem createFromParcel(Parcel in)
		{
			return new OneMarkerItem(in);
		}

		@Override
		public OneMarkerItem[] newArray(int size)
		{
			return new OneMarkerItem[size];
		}
	};

	/**
	 * Reads in the order writeToParcel writes.
	 */
	public OneMarkerItem(Parcel source)
	{
		this.no			=	source.readString();
		this.name		=	source.readString();
		this.lat		=	source.readString();
		this.lng		=	source.readString();
		this.map_icon	=	source.readString();
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeString(this.no);
		dest.writeString(this.name);
		dest.writeString(this.lat);
		dest.writeString(this.lng);
		dest.writeString(this.map_icon);
	}
}
