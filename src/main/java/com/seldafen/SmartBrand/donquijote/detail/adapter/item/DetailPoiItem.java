/*
 * Holds one facility/spot entry as eleven Strings plus two ints, with getters and setters for each
 * field. It implements Parcelable so an instance can be flattened into an Android Parcel and
 * rebuilt elsewhere. writeToParcel writes the eleven Strings and then the two ints, and the
 * private Parcel constructor reads them back in that same order. Android finds the CREATOR field
 * to do that rebuilding.
 */
package com.seldafen.SmartBrand.donquijote.detail.adapter.item;

import android.os.Parcel;
import android.os.Parcelable;

public class DetailPoiItem implements Parcelable
{
	/**
	 * 국가 코드
	 * **/
	private String data_name;
	
	/**
	 * 데이터 고유번호
	 * **/
	private String data_no;
	
	/**
	 * 지점명
	 * **/
	private String spot_name;
	
	/**
	 * POI(시설)의 수
	 * **/
	private String poi_cnt;
	
	/**
	 * 거리(Km)
	 * **/
	private String distance;
	
	/**
	 * 로고 url
	 * **/
	private String logo_url;
	
	/**
	 * 지도정보(위도)
	 * **/
	private String map_lat;
	
	/**
	 * 지도정보(경도)
	 * **/
	private String map_lng;
	
	/**
	 * 지도정보(줌)
	 * **/
	private String map_zoom;
	
	/**
	 * 스팟정보(아이콘)
	 * **/
	private String spot_icon;
	
	/**
	 * 맵정보(아이콘)
	 * **/
	private String map_icon;
	
	/**
	 * 타입
	 * **/
	private int type;
	
	/**
	 * 거리(정수값)
	 * **/
	
	private int nDistance;
	
	/**
	 * POI(시설) 상세 객체
	 * @param data_name			: 국가 코드
	 * @param data_no			: 데이터 고유번호
	 * @param spot_name			: 지점명
	 * @param poi_cnt			: POI(시설)의 수
	 * @param distance			: 거리(Km)
	 * @param logo_url			: 로고 url
	 * @param map_lat			: 지도정보(위도)
	 * @param map_lng			: 지도정보(경도)
	 * @param map_zoom			: 지도정보(줌)
	 * @param map_icon			: 맵정보(아이콘)
	 * @param spot_icon			: 스팟정보(아이콘)
	 * @param type				: 시설의 타입
	 * @param nDistance			: 거리(정수값)
	 */
	public DetailPoiItem(String data_name, String data_no, String spot_name, String poi_cnt, String distance,
			String logo_url, String map_lat, String map_lng, String map_zoom, String map_icon, String spot_icon, int type, int nDistance)
	{
		// The public constructor takes map_icon before spot_icon, the reverse of the field
		// declarations. Callers passing values by position must follow the parameter list, not the
		// field order.
		this.data_name		= data_name;
		this.data_no		= data_no;
		this.spot_name		= spot_name;
		this.poi_cnt		= poi_cnt;
		this.distance		= distance;
		this.logo_url		= logo_url;
		this.map_lat		= map_lat;
		this.map_lng		= map_lng;
		this.map_zoom		= map_zoom;
		this.map_icon		= map_icon;
		this.spot_icon		= spot_icon;
		this.type			= type;
		// distance (a String) and nDistance (an int) are stored side by side. Nothing here derives
		// one from the other, so changing one through its setter leaves the other as it was.
		this.nDistance		= nDistance;
	}
	
	public String getData_name()
	{
		return data_name;
	}

	public void setData_name(String data_name)
	{
		this.data_name = data_name;
	}
	
	public String getData_no()
	{
		return data_no;
	}

	public void setData_no(String data_no)
	{
		this.data_no = data_no;
	}
	
	public String getSpot_name()
	{
		return spot_name;
	}

	public void setSpot_name(String spot_name)
	{
		this.spot_name = spot_name;
	}
	
	public String getPoi_cnt()
	{
		return poi_cnt;
	}

	public void setPoi_cnt(String poi_cnt)
	{
		this.poi_cnt = poi_cnt;
	}

	public String getDistance()
	{
		return distance;
	}

	public void setDistance(String distance)
	{
		this.distance = distance;
	}

	public String getLogo_url()
	{
		return logo_url;
	}

	public void setLogo_url(String logo_url)
	{
		this.logo_url = logo_url;
	}

	public String getMap_lat()
	{
		return map_lat;
	}

	public void setMap_lat(String map_lat)
	{
		this.map_lat = map_lat;
	}

	public String getMap_lng()
	{
		return map_lng;
	}

	public void setMap_lng(String map_lng)
	{
		this.map_lng = map_lng;
	}

	public String getMap_zoom()
	{
		return map_zoom;
	}

	public void setMap_zoom(String map_zoom)
	{
		this.map_zoom = map_zoom;
	}

	public String getMap_icon()
	{
		return map_icon;
	}

	public void setMap_icon(String map_icon)
	{
		this.map_icon = map_icon;
	}

	public String getSpot_icon() {
		return spot_icon;
	}

	public void setSpot_icon(String spot_icon) {
		this.spot_icon = spot_icon;
	}

	public int getType()
	{
		return type;
	}

	public void setType(int type)
	{
		this.type = type;
	}
	
	public int getnDistance()
	{
		return nDistance;
	}

	public void setnDistance(int nDistance)
	{
		this.nDistance = nDistance;
	}
	
	/**
	 * Returns 0 because only Strings and ints go into the Parcel, with no file descriptors.
	 */
	@Override
	public int describeContents() { return 0; }

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		// The write order is a contract with the private Parcel constructor: eleven Strings, with
		// map_icon before spot_icon, then type and nDistance. Adding, removing or reordering a
		// field must change both methods the same way, or the values read back will shift into the
		// wrong fields.
		dest.writeString(this.data_name);
		dest.writeString(this.data_no);
		dest.writeString(this.spot_name);
		dest.writeString(this.poi_cnt);
		dest.writeString(this.distance);
		dest.writeString(this.logo_url);
		dest.writeString(this.map_lat);
		dest.writeString(this.map_lng);
		dest.writeString(this.map_zoom);
		dest.writeString(this.map_icon);
		dest.writeString(this.spot_icon);
		dest.writeInt(this.type);
		dest.writeInt(this.nDistance);
	}

	/**
	 * Android's Parcel machinery looks up a public static final field named exactly CREATOR to
	 * rebuild this class, so it must keep that name and those modifiers.
	 */
	public static final Parcelable.Creator<DetailPoiItem> CREATOR = new Parcelable.Creator<DetailPoiItem>()
	{
		@Override
		public DetailPoiItem createFromParcel(Parcel in)
		{
			// Delegates to the private constructor, which reads the fields from the Parcel's
			// current position.
			return new DetailPoiItem(in);
		}

		@Override
		public DetailPoiItem[] newArray(int size)
		{
			// Returns an array of the requested size whose slots are all null. The Parcel
			// framework fills it afterwards.
			return new DetailPoiItem[size];
		}
	};
	
	/**
	 * Reads in exactly the order writeToParcel writes. A String written as null comes back as null
	 * from readString.
	 */
	private DetailPoiItem(Parcel source)
	{
		this.data_name	= source.readString();
		this.data_no	= source.readString();
		this.spot_name	= source.readString();
		this.poi_cnt	= source.readString();
		this.distance	= source.readString();
		this.logo_url	= source.readString();
		this.map_lat	= source.readString();
		this.map_lng	= source.readString();
		this.map_zoom	= source.readString();
		this.map_icon	= source.readString();
		this.spot_icon	= source.readString();
		this.type		= source.readInt();
		this.nDistance	= source.readInt();
	}
	
	@Override
	public String toString()
	{
		// Starts with a fixed literal prefix rather than the runtime class name, and lists every
		// field except nDistance.
		return "DetailPoiItem.java[data_name="	+ data_name
				+ ",data_no="			+ data_no
				+ ",spot_name="			+ spot_name
				+ ",poi_cnt="			+ poi_cnt
				+ ",distance="			+ distance
				+ ",logo_url="			+ logo_url
				+ ",map_lat="			+ map_lat
				+ ",map_lng="			+ map_lng
				+ ",map_zoom="			+ map_zoom
				+ ",map_icon="			+ map_icon
				+ ",spot_icon="			+ spot_icon
				+ ",type="				+ type
				+ "]";
	}
}
