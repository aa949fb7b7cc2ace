package com.seldafen.SmartBrand.donquijote.adapter.item;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * Spot record that can be passed as a Parcelable. Only ten scalar fields go through the parcel.
 * city, resultCategory and resultBenefit are not written, so an item rebuilt from a Parcel has
 * them null.
 */
public class PromotionSpotItem implements Parcelable{

	private String data_name;
	private String data_no;
	private String name;
	private String name_lang;
	private String name_sort;
	/**
	 * The list adapter treats 0 as no distance and hides it.
	 */
	private int distance;
	private String icon;
	private String lat;
	private String lng;
	private String category_lg_no;
	private String city;
	private ArrayList<PromotionSpotCategoryItem> resultCategory;
	private ArrayList<PromotionBenefitItem> resultBenefit;
	
	/**
	 * city comes before category_lg_no here, unlike the field order. Both are Strings, so swapping
	 * them compiles without error.
	 */
	public PromotionSpotItem(String data_name, String data_no, String name, String name_lang, String name_sort, 
			int distance, String icon, String lat, String lng, String city, String category_lg_no, ArrayList<PromotionSpotCategoryItem> resultCategory
			, ArrayList<PromotionBenefitItem> resultBenefit) {
		this.data_name = data_name;
		this.data_no = data_no;
		this.name = name;
		this.name_lang = name_lang;
		this.name_sort = name_sort;
		this.distance = distance;
		this.icon = icon;
		this.lat = lat;
		this.lng = lng;
		this.city = city;
		this.category_lg_no = category_lg_no;
		this.resultCategory = resultCategory;
		this.resultBenefit = resultBenefit;
	}

	/**
	 * Must read in exactly the order writeToParcel writes. A field added to one must be added at
	 * the same position in the other.
	 */
	public PromotionSpotItem(Parcel source){
		data_name = source.readString();
		data_no = source.readString();
		name = source.readString();
		name_lang = source.readString();
		name_sort = source.readString();
		distance = source.readInt();
		icon = source.readString();
		lat = source.readString();
		lng = source.readString();
		category_lg_no = source.readString();
	}
	
	/**
	 * @return the data_name
	 */
	public String getData_name() {
		return data_name;
	}

	/**
	 * @param data_name the data_name to set
	 */
	public void setData_name(String data_name) {
		this.data_name = data_name;
	}

	/**
	 * @return the data_no
	 */
	public String getData_no() {
		return data_no;
	}

	/**
	 * @param data_no the data_no to set
	 */
	public void setData_no(String data_no) {
		this.data_no = data_no;
	}

	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}

	/**
	 * @param name the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * @return the name_lang
	 */
	public String getName_lang() {
		return name_lang;
	}

	/**
	 * @param name_lang the name_lang to set
	 */
	public void setName_lang(String name_lang) {
		this.name_lang = name_lang;
	}

	/**
	 * @return the name_sort
	 */
	public String getName_sort() {
		return name_sort;
	}

	/**
	 * @param name_sort the name_sort to set
	 */
	public void setName_sort(String name_sort) {
		this.name_sort = name_sort;
	}

	/**
	 * @return the distance
	 */
	public int getDistance() {
		return distance;
	}

	/**
	 * @param distance the distance to set
	 */
	public void setDistance(int distance) {
		this.distance = distance;
	}

	/**
	 * @return the icon
	 */
	public String getIcon() {
		return icon;
	}

	/**
	 * @param icon the icon to set
	 */
	public void setIcon(String icon) {
		this.icon = icon;
	}

	/**
	 * @return the lat
	 */
	public String getLat() {
		return lat;
	}

	/**
	 * @param lat the lat to set
	 */
	public void setLat(String lat) {
		this.lat = lat;
	}

	/**
	 * @return the lng
	 */
	public String getLng() {
		return lng;
	}

	/**
	 * @param lng the lng to set
	 */
	public void setLng(String lng) {
		this.lng = lng;
	}

	/**
	 * @return the city
	 */
	public String getCity() {
		return city;
	}

	/**
	 * @param city the city to set
	 */
	public void setCity(String city) {
		this.city = city;
	}

	/**
	 * @return the category_lg_no
	 */
	public String getCategory_lg_no() {
		return category_lg_no;
	}

	/**
	 * @param category_lg_no the category_lg_no to set
	 */
	public void setCategory_lg_no(String category_lg_no) {
		this.category_lg_no = category_lg_no;
	}

	/**
	 * @return the resultCategory
	 */
	public ArrayList<PromotionSpotCategoryItem> getResultCategory() {
		return resultCategory;
	}

	/**
	 * @param resultCategory the resultCategory to set
	 */
	public void setResultCategory(ArrayList<PromotionSpotCategoryItem> resultCategory) {
		this.resultCategory = resultCategory;
	}

	/**
	 * @return the resultBenefit
	 */
	public ArrayList<PromotionBenefitItem> getResultBenefit() {
		return resultBenefit;
	}

	/**
	 * @param resultBenefit the resultBenefit to set
	 */
	public void setResultBenefit(ArrayList<PromotionBenefitItem> resultBenefit) {
		this.resultBenefit = resultBenefit;
	}

	@Override
	public int describeContents() {
		// Returns 0 because the contents hold no file descriptors.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Order must match the Parcel constructor field for field.
		dest.writeString(data_name);
		dest.writeString(data_no);
		dest.writeString(name);
		dest.writeString(name_lang);
		dest.writeString(name_sort);
		dest.writeInt(distance);
		dest.writeString(icon);
		dest.writeString(lat);
		dest.writeString(lng);
		dest.writeString(category_lg_no);
	}

	/**
	 * Parcelable requires this public static final field named CREATOR.
	 */
	public static final Parcelable.Creator<PromotionSpotItem> CREATOR = new Parcelable.Creator<PromotionSpotItem>() {
		@Override
		public PromotionSpotItem createFromParcel(Parcel source) {
			return new PromotionSpotItem(source);
		}

		@Override
		public PromotionSpotItem[] newArray(int size) {
			return new PromotionSpotItem[size];
		}
	};
	
	@Override
	public String toString() {
		// Leaves out city and category_lg_no.
		return "PromotionSpotItem[" 
	 			+ "data_name=" + data_name 
	            + ",data_no=" + data_no 
	            + ",name=" + name
	            + ",name_lang=" + name_lang
	            + ",name_sort=" + name_sort
	            + ",distance=" + distance
	            + ",icon=" + icon
	            + ",lat=" + lat
	            + ",lng=" + lng
	            + ",resultCategory=" + resultCategory
	            + ",resultBenefit=" + resultBenefit
	    + "]";
	}
}
