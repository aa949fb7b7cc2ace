package com.seldafen.SmartBrand.donquijote.detail.adapter.item;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Goods record that can be passed between components as a Parcel. Codes, prices and amounts stay
 * Strings, as received, with no numeric parsing.
 */
public class GoodsItem implements Parcelable
{
	/**
	 * 상품코드
	 */
	private String goods_no;
	
	/**
	 * 상품번호
	 */
	private String goods_code;
	
	/**
	 * 상품명
	 */
	private String goods_name;
	
	/**
	 * 화폐 단위
	 */
	private String goods_currency;
	
	/**
	 * 상품가격
	 */
	private String goods_price;
	
	/**
	 * 브랜드명
	 * **/
	private String brand_name;
	
	/**
	 * 제작자명
	 * **/
	private String maker_name;
	
	/**
	 * 이미지 url
	 */
	private String image_url;
	
	/**
	 * 주카테고리 명
	 * **/
	private String category_lg_name;
	
	/**
	 * 카테고리 명
	 * **/
	private String category_md_name;
	
	/**
	 * 소카테고리 명
	 * **/
	private String category_sm_name;
	
	/**
	 * 상품 설명
	 * **/
	private String goods_desc;
	
	/**
	 * amount
	 * **/
	private String goods_amount;
	
	/**
	 * 좌우측 분할 상태 값
	 * **/
	private boolean isMainCheck = false;	
	
	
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
	
	public String getGoods_currency()
	{
		return goods_currency;
	}

	public void setGoods_currency(String goods_currency)
	{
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
	
	/**
	 * State flag with no effect inside this class. It is false unless set through the constructor
	 * or the setter.
	 */
	public boolean isMainCheck() {
		return isMainCheck;
	}

	public void setMainCheck(boolean isMainCheck) {
		this.isMainCheck = isMainCheck;
	}

	public String getGoods_desc()
	{
		return goods_desc;
	}

	public void setGoods_desc(String goods_desc)
	{
		this.goods_desc = goods_desc;
	}

	public String getGoods_amount()
	{
		return goods_amount;
	}

	public void setGoods_amount(String goods_amount)
	{
		this.goods_amount = goods_amount;
	}

	
	/**
	 * 상품 정보
	 * 스폿의 대표 상품, 혹은 시설의 추천 상품을 나타냄
	 * 이미지, 상품명, 가격 및 화폐 단위, goods_code가 제공됨
	 * 
	 * @param goods_no				: 상품코드
	 * @param goods_code			: 상품번호
	 * @param goods_name			: 상품명
	 * @param goods_currency		: 화폐 단위
	 * @param goods_price			: 상품가격
	 * @param brand_name			: 브랜드명
	 * @param maker_name			: 제작자명
	 * @param image_url				: 이미지 url
	 * @param category_lg_name		: 주카테고리 명
	 * @param category_md_name		: 카테고리 명
	 * @param category_sm_name		: 소카테고리 명
	 * @param goods_desc			: 상품 설명
	 * @param goods_amount			: amount
	 * @param isMainCheck			: 좌우측 분할 상태 값
	 */
	public GoodsItem(String goods_no, String goods_code, String goods_name, String goods_currency, String goods_price, String brand_name, String maker_name, String image_url, String
			category_lg_name, String category_md_name, String category_sm_name, String goods_desc, String goods_amount, boolean isMainCheck)
	{
		// Thirteen Strings come before the boolean and share one type, so a swapped pair such as
		// goods_no and goods_code still compiles.
		this.goods_no			=	goods_no;
		this.goods_code			=	goods_code;
		this.goods_name			=	goods_name;
		this.goods_currency		=	goods_currency;
		this.goods_price		=	goods_price;
		this.brand_name			=	brand_name;
		this.maker_name			=	maker_name;
		this.image_url			=	image_url;
		this.category_lg_name	=	category_lg_name;
		this.category_md_name	=	category_md_name;
		this.category_sm_name	=	category_sm_name;
		this.goods_desc			=	goods_desc;
		this.goods_amount		=	goods_amount;
		this.isMainCheck		=	isMainCheck;
	}

	@Override
	public String toString()
	{
		return "ResultGoodsROW[goods_no="			+ goods_no
							+ ",goods_code="		+ goods_code
							+ ",goods_name="		+ goods_name
							+ ",brand_name="		+ brand_name
							+ ",maker_name="		+ maker_name
							+ ",image_url="			+ image_url
							+ ",category_lg_name=" 	+ category_lg_name
							+ ",category_md_name=" 	+ category_md_name
							+ ",category_sm_name=" 	+ category_sm_name
							+ ",goods_desc="		+ goods_desc
							+ ",goods_amount="		+ goods_amount
							+ "]";
	}
	
	
	/**
	 * Required by Parcelable. Unmarshalling goes through the public Parcel constructor below.
	 */
	public static final Parcelable.Creator<GoodsItem> CREATOR = new Parcelable.Creator<GoodsItem>()
	{
		@Override
		public GoodsItem createFromParcel(Parcel in)
		{
			return new GoodsItem(in);
		}

		@Override
		public GoodsItem[] newArray(int size)
		{
			return new GoodsItem[size];
		}
	};
	
	/**
	 * Reads the 13 Strings and then isMainCheck in the order writeToParcel writes them, so a
	 * reorder on one side must be matched on the other.
	 */
	public GoodsItem(Parcel source)
	{
		this.goods_no			=	source.readString();
		this.goods_code			=	source.readString();
		this.goods_name			=	source.readString();
		this.goods_currency		=	source.readString();
		this.goods_price		=	source.readString();
		this.brand_name			=	source.readString();
		this.maker_name			=	source.readString();
		this.image_url			=	source.readString();
		this.category_lg_name	=	source.readString();
		this.category_md_name	=	source.readString();
		this.category_sm_name	=	source.readString();
		this.goods_desc			=	source.readString();
		this.goods_amount		=	source.readString();
		this.isMainCheck		=	source.readByte() != 0;
	}

	/**
	 * Zero because only Strings and the flag byte go into the Parcel, with no file descriptors.
	 */
	@Override
	public int describeContents()
	{
		return 0;
	}

	/**
	 * Writes 13 Strings in declaration order, then isMainCheck as one byte.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeString(this.goods_no);
		dest.writeString(this.goods_code);
		dest.writeString(this.goods_name);
		dest.writeString(this.goods_currency);
		dest.writeString(this.goods_price);
		dest.writeString(this.brand_name);
		dest.writeString(this.maker_name);
		dest.writeString(this.image_url);
		dest.writeString(this.category_lg_name);
		dest.writeString(this.category_md_name);
		dest.writeString(this.category_sm_name);
		dest.writeString(this.goods_desc);
		dest.writeString(this.goods_amount);
		dest.writeByte((byte) (this.isMainCheck ? 1 : 0));
	}
}
