/*
 * Holds one product search result row as plain fields with getters and setters, and it is not
 * Parcelable. Besides the product and category texts, it carries grouping data: the isParent flag,
 * the parent_no String, and the child and childSize counts. It also keeps two flags for the more
 * button. The class only stores these values: nothing here links parent rows to children or keeps
 * the counts consistent. The constructor is the only place all of them are set together.
 */
package com.seldafen.SmartBrand.donquijote.detail.adapter.item;

public class GoodsSearchItem
{
	/**
	 * 대표상품 여부
	 */
	private String main_yn;
	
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
	 * 부모타입 여부
	 * **/
	private boolean isParent = false;
	
	/**
	 * 부모타입이 가진 자식리스트의 row
	 * **/
	private String parent_no;
	
	/**
	 * 자식 수
	 * **/
	private int child;
	
	/**
	 * 자식 카운트
	 * **/
	private int childSize;
	
	/**
	 * Its false initializer never survives construction, because the only constructor assigns this
	 * field from its argument. After that it changes only through setMoreBtnClick.
	 */
	private boolean isMoreBtnClick	= false;
	
	/**
	 * Like isMoreBtnClick, this is always overwritten by the constructor. It is a separate flag,
	 * and neither setter touches the other.
	 */
	private boolean isMoreBtnCheck	= false;
	
	/**
	 * The parameter order differs from the field order. parent_no, child and childSize come before
	 * isParent, and the three booleans come last. Callers must match this list by position.
	 */
	public GoodsSearchItem(String main_yn, String goods_no, String goods_code, String goods_name, String brand_name, String maker_name,
							String image_url, String category_lg_name, String category_md_name, String category_sm_name, String parent_no, int child, int childSize, boolean isParent, boolean isMoreBtnClick, boolean isMoreBtnCheck)
	{
		this.main_yn				=	main_yn;
		this.goods_no				=	goods_no;
		this.goods_code				=	goods_code;
		this.goods_name				=	goods_name;
		this.brand_name				=	brand_name;
		this.maker_name				=	maker_name;
		this.image_url				=	image_url;
		this.category_lg_name		=	category_lg_name;
		this.category_md_name		=	category_md_name;
		this.category_sm_name		=	category_sm_name;
		this.parent_no				=	parent_no;
		this.child					=	child;
		this.childSize				=	childSize;
		this.isParent				=	isParent;
		this.isMoreBtnClick			=	isMoreBtnClick;
		this.isMoreBtnCheck			=	isMoreBtnCheck;
	}

	/**
	 * main_yn is stored as text, not as a boolean, so callers compare its String value.
	 */
	public String getMain_yn()
	{
		return main_yn;
	}

	public void setMain_yn(String main_yn)
	{
		this.main_yn = main_yn;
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
	
	public boolean isParent() {
		return isParent;
	}

	/**
	 * Sets only the isParent flag. It does not touch parent_no or the child counts.
	 */
	public void setParent(boolean isParent) {
		this.isParent = isParent;
	}

	public boolean isMoreBtnClick() {
		return isMoreBtnClick;
	}

	public void setMoreBtnClick(boolean isMoreBtnClick) {
		this.isMoreBtnClick = isMoreBtnClick;
	}

	/**
	 * parent_no is a String separate from the isParent flag, and nothing here requires them to
	 * agree.
	 */
	public String getParent_no() {
		return parent_no;
	}

	public void setParent_no(String parent_no) {
		this.parent_no = parent_no;
	}

	public int getChild() {
		return child;
	}

	public void setChild(int child) {
		this.child = child;
	}

	/**
	 * childSize is a second int beside child. This class enforces no relation between the two.
	 */
	public int getChildSize() {
		return childSize;
	}

	public void setChildSize(int childSize) {
		this.childSize = childSize;
	}

	public boolean isMoreBtnCheck() {
		return isMoreBtnCheck;
	}

	public void setMoreBtnCheck(boolean isMoreBtnCheck) {
		this.isMoreBtnCheck = isMoreBtnCheck;
	}

	@Override
	public String toString()
	{
		// Uses the runtime class name as its prefix. It omits child, childSize and both more
		// button flags.
		return getClass().getName() + "[main_yn="				+ main_yn
									+ ",goods_no="				+ goods_no
									+ ",goods_code="			+ goods_code
									+ ",goods_name="			+ goods_name
									+ ",brand_name="			+ brand_name
									+ ",maker_name="			+ maker_name
									+ ",image_url="				+ image_url
									+ ",category_lg_name="		+ category_lg_name
									+ ",category_md_name="		+ category_md_name
									+ ",category_sm_name="		+ category_sm_name
									+ ",isParent="				+ isParent
									+ ",parent_no="				+ parent_no
									+ "]";
	}
}
