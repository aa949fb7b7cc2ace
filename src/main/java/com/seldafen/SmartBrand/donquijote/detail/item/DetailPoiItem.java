/*
 * Represents a point of interest in the detail view and can be passed between Android components
 * as a Parcelable. Instances come either from the public constructor or, on the receiving side,
 * from CREATOR, which delegates to a private constructor that reads the parcel. writeToParcel and
 * that private constructor must agree on one fixed sequence of eleven strings followed by two
 * ints. If a field is added, removed or reordered in one place and not the other, every later
 * value is read into the wrong field.
 */
package com.seldafen.SmartBrand.donquijote.detail.item;

import android.os.Parcel;
import android.os.Parcelable;

public class DetailPoiItem implements Parcelable{
	private String data_name;
	private String data_no;
	private String spot_name;
	private String poi_cnt;			// 상품개수
	private String distance;
	private String logo_url;		// 포이설명용
	private String map_lat;
	private String map_lng;
	private String map_zoom;
	private String map_icon;
	private String spot_icon;
	/**
	 * type and nDistance are the only int fields, and they are parceled last, after all the
	 * strings.
	 */
	private int type;
	/**
	 * nDistance is stored separately from the distance string, and no method here keeps the two
	 * consistent. A caller that updates one must update the other itself.
	 */
	private int nDistance;
	
	public DetailPoiItem(String data_name, String data_no, String spot_name,
			String poi_cnt, String distance, String logo_url, String map_lat,
			String map_lng, String map_zoom, String map_icon, String spot_icon, 
			int type, int nDistance) {
		super();
		this.data_name = data_name;
		this.data_no = data_no;
		this.spot_name = spot_name;
		this.poi_cnt = poi_cnt;
		this.distance = distance;
		this.logo_url = logo_url;
		this.map_lat = map_lat;
		this.map_lng = map_lng;
		this.map_zoom = map_zoom;
		this.map_icon = map_icon;
		this.spot_icon = spot_icon;
		this.type = type;
		this.nDistance = nDistance;
	}
	
	
	/**
	 * Private, so unparceling goes only through CREATOR. readString returns null where writeString
	 * stored null, so null fields survive the round trip.
	 */
	private DetailPoiItem(Parcel source) {
        data_name = source.readString();
        data_no = source.readString();
        spot_name = source.readString();
        poi_cnt = source.readString();
        distance = source.readString();
        logo_url = source.readString();
        map_lat = source.readString();
        map_lng = source.readString();
        map_zoom = source.readString();
        map_icon = source.readString();
        spot_icon = source.readString();
        type = source.readInt();
        nDistance = source.readInt();
    }


	public String getData_name() {
		return data_name;
	}


	public void setData_name(String data_name) {
		this.data_name = data_name;
	}


	public String getData_no() {
		return data_no;
	}


	public void setData_no(String data_no) {
		this.data_no = data_no;
	}


	public String getSpot_name() {
		return spot_name;
	}


	public void setSpot_name(String spot_name) {
		this.spot_name = spot_name;
	}


	public String getPoi_cnt() {
		return poi_cnt;
	}


	public void setPoi_cnt(String poi_cnt) {
		this.poi_cnt = poi_cnt;
	}


	public String getDistance() {
		return distance;
	}


	public void setDistance(String distance) {
		this.distance = distance;
	}


	public String getLogo_url() {
		return logo_url;
	}


	public void setLogo_url(String logo_url) {
		this.logo_url = logo_url;
	}


	public String getMap_lat() {
		return map_lat;
	}


	public void setMap_lat(String map_lat) {
		this.map_lat = map_lat;
	}


	public String getMap_lng() {
		return map_lng;
	}


	public void setMap_lng(String map_lng) {
		this.map_lng = map_lng;
	}


	public String getMap_zoom() {
		return map_zoom;
	}


	public void setMap_zoom(String map_zoom) {
		this.map_zoom = map_zoom;
	}


	public String getMap_icon() {
		return map_icon;
	}


	public void setMap_icon(String map_icon) {
		this.map_icon = map_icon;
	}


	public String getSpot_icon() {
		return spot_icon;
	}


	public void setSpot_icon(String spot_icon) {
		this.spot_icon = spot_icon;
	}


	public int getType() {
		return type;
	}


	public void setType(int type) {
		this.type = type;
	}


	public int getnDistance() {
		return nDistance;
	}


	public void setnDistance(int nDistance) {
		this.nDistance = nDistance;
	}


	@Override
	public int describeContents() {
		// Zero declares that the parcel holds no file descriptors, which fits because only strings
		// and ints are written.
		return 0;
	}


	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The flags argument is ignored; every write is unconditional.
		dest.writeString(data_name);
		dest.writeString(data_no);
		dest.writeString(spot_name);
		dest.writeString(poi_cnt);
		dest.writeString(distance);
		dest.writeString(logo_url);
		dest.writeString(map_lat);
		dest.writeString(map_lng);
		dest.writeString(map_zoom);
		dest.writeString(map_icon);
		dest.writeString(spot_icon);
		dest.writeInt(type);
		dest.writeInt(nDistance);
	}
	
	public static final Parcelable.Creator<DetailPoiItem> CREATOR = new Parcelable.Creator<DetailPoiItem>() {
		public DetailPoiItem createFromParcel(Parcel source) {
			return new DetailPoiItem(source);
		}

		// Returns an array of the requested size with every slot null, as Parcelable.Creator
		// expects for typed array reads.
		public DetailPoiItem[] newArray(int size) {
			return new DetailPoiItem[size];
		}
	};

	@Override
	public String toString() {
		// The output lists every field except nDistance.
		return "DetailPoiItem.java[data_name=" + data_name
				+ ",data_no=" + data_no + ",spot_name=" + spot_name
				+ ",poi_cnt=" + poi_cnt + ",distance="
				+ distance + ",logo_url=" + logo_url + ",map_lat=" + map_lat
				+ ",map_lng=" + map_lng + ",map_zoom=" + map_zoom
				+ ",map_icon=" + map_icon + ",spot_icon=" + spot_icon + ",type=" + type + "]";
	}
}
