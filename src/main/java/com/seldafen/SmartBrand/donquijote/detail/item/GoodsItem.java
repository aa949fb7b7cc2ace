/*
 * Holds one product's data and makes it Parcelable so it can be passed between Android components.
 * The data covers identifiers, name, price text, brand, maker, image URL, three category levels,
 * description and amount, plus a boolean main-check flag. The public constructor fills every field
 * from arguments. The Parcel constructor rebuilds the same state from a parcel written by
 * writeToParcel, and CREATOR sends unparceling through it. Price and amount are strings, so any
 * arithmetic needs parsing by the caller.
 */
package com.seldafen.SmartBrand.donquijote.detail.item;

import android.os.Parcel;
import android.os.Parcelable;

public class GoodsItem implements Parcelable{
	
	private String goods_no;
	private String goods_code;
	private String goods_name;
	private String goods_currency;
	private String goods_price;
	private String brand_name;
	private String maker_name;
	private String image_url;			
	private String category_lg_name;
	private String category_md_name;
	private String category_sm_name;
	
	/**
	 * Both constructors overwrite this false initializer, so it only matters if another
	 * constructor is added.
	 */
	private boolean isMainCheck = false;
	/**
	 * goods_desc and goods_amount are declared after the flag, but they come before it both in the
	 * constructor arguments and in the parcel layout.
	 */
	private String goods_desc;
	private String goods_amount;
	
	
	/**
	 * The boolean comes last in the parameter list. This matches its position at the end of the
	 * parcel, not its place in the field declarations.
	 */
	public GoodsItem(String goods_no, String goods_code, String goods_name,
			String goods_currency, String goods_price, String brand_name,
			String maker_name, String image_url, String category_lg_name,
			String category_md_name, String category_sm_name, String goods_desc,
			String goods_amount, boolean isMainCheck) {
		super();
		this.goods_no = goods_no;
		this.goods_code = goods_code;
		this.goods_name = goods_name;
		this.goods_currency = goods_currency;
		this.goods_price = goods_price;
		this.brand_name = brand_name;
		this.maker_name = maker_name;
		this.image_url = image_url;
		this.category_lg_name = category_lg_name;
		this.category_md_name = category_md_name;
		this.category_sm_name = category_sm_name;
		this.goods_desc = goods_desc;
		this.goods_amount = goods_amount;
		this.isMainCheck = isMainCheck;
	}


	/**
	 * Public, unlike DetailPoiItem's parcel constructor. It reads thirteen strings and the
	 * main-check flag in the same order writeToParcel writes them, so any field change has to
	 * be made in both places.
	 */
	public GoodsItem(Parcel source) {
        goods_no = source.readString();
        goods_code = source.readString();
        goods_name = source.readString();
        goods_currency = source.readString();
        goods_price = source.readString();
        brand_name = source.readString();
        maker_name = source.readString();
        image_url = source.readString();
        category_lg_name = source.readString();
        category_md_name = source.readString();
        category_sm_name = source.readString();
        goods_desc = source.readString();
        goods_amount = source.readString();
        // Any nonzero byte reads as true.
        isMainCheck = source.readByte() != 0;
    }


	public String getGoods_no() {
		return goods_no;
	}


	public void setGoods_no(String goods_no) {
		this.goods_no = goods_no;
	}


	public String getGoods_code() {
		return goods_code;
	}


	public void setGoods_code(String goods_code) {
		this.goods_code = goods_code;
	}


	public String getGoods_name() {
		return goods_name;
	}


	public void setGoods_name(String goods_name) {
		this.goods_name = goods_name;
	}


	public String getGoods_currency() {
		return goods_currency;
	}


	public void setGoods_currency(String goods_currency) {
		this.goods_currency = goods_currency;
	}


	public String getGoods_price() {
		return goods_price;
	}


	public void setGoods_price(String goods_price) {
		this.goods_price = goods_price;
	}


	public String getBrand_name() {
		return brand_name;
	}


	public void setBrand_name(String brand_name) {
		this.brand_name = brand_name;
	}


	public String getMaker_name() {
		return maker_name;
	}


	public void setMaker_name(String maker_name) {
		this.maker_name = maker_name;
	}


	public String getImage_url() {
		return image_url;
	}


	public void setImage_url(String image_url) {
		this.image_url = image_url;
	}


	public String getCategory_lg_name() {
		return category_lg_name;
	}


	public void setCategory_lg_name(String category_lg_name) {
		this.category_lg_name = category_lg_name;
	}


	public String getCategory_md_name() {
		return category_md_name;
	}


	public void setCategory_md_name(String category_md_name) {
		this.category_md_name = category_md_name;
	}


	public String getCategory_sm_name() {
		return category_sm_name;
	}


	public void setCategory_sm_name(String category_sm_name) {
		this.category_sm_name = category_sm_name;
	}


	public boolean isMainCheck() {
		return isMainCheck;
	}


	/**
	 * A change made here after construction is carried by the next writeToParcel call, because the
	 * byte is taken from the current value.
	 */
	public void setMainCheck(boolean isMainCheck) {
		this.isMainCheck = isMainCheck;
	}


	public String getGoods_desc() {
		return goods_desc;
	}


	public void setGoods_desc(String goods_desc) {
		this.goods_desc = goods_desc;
	}


	public String getGoods_amount() {
		return goods_amount;
	}


	public void setGoods_amount(String goods_amount) {
		this.goods_amount = goods_amount;
	}


	@Override
	public String toString() {
		// The string omits goods_currency, goods_price and the main-check flag, so log output
		// built from it will not show them.
		return "ResultGoodsROW" + "[goods_no=" + goods_no + ",goods_code="
				+ goods_code + ",goods_name=" + goods_name + ",brand_name="
				+ brand_name + ",maker_name=" + maker_name + ",image_url="
				+ image_url + ",category_lg_name=" + category_lg_name
				+ ",category_md_name=" + category_md_name + ",category_sm_name="
				+ category_sm_name + ",goods_desc=" + goods_desc
				+ ",goods_amount=" + goods_amount + "]";
	}


	@Override
	public int describeContents() {
		// Zero declares no file descriptors in the parceled content, which holds only strings and
		// one byte.
		return 0;
	}


	/**
	 * This sequence of thirteen strings followed by the main-check flag is the parcel format.
	 * It must match the read order in GoodsItem(Parcel) exactly.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(goods_no);
		dest.writeString(goods_code);
		dest.writeString(goods_name);
		dest.writeString(goods_currency);
		dest.writeString(goods_price);
		dest.writeString(brand_name);
		dest.writeString(maker_name);
		dest.writeString(image_url);
		dest.writeString(category_lg_name);
		dest.writeString(category_md_name);
		dest.writeString(category_sm_name);
		dest.writeString(goods_desc);
		dest.writeString(goods_amount);
		// The flag is encoded as one byte to match the byte read at the end of the Parcel
		// constructor. For example, true is written as 1 and read back as true, and false is
		// written as 0 and read back as false.
		dest.writeByte((byte) (isMainCheck ? 1 : 0));
	}
	
	public static final Parcelable.Creator<GoodsItem> CREATOR = new Parcelable.Creator<GoodsItem>() {
        public GoodsItem createFromParcel(Parcel source) {
			return new GoodsItem(source);
		}

		// Returns an array of the requested length whose slots are all null.
		public GoodsItem[] newArray(int size) {
			return new GoodsItem[size];
		}
    };
}
