package com.seldafen.SmartBrand.donquijote.group.adapter.item;

/**
 * One row of the city table (names per language; name_jy is the kana abbreviation).
 */
public class CityItem {

	private String no;//- 순번
	private String parent_no;//- 상위고유번호
	private String lat;//- 위도
	private String lon;//- 경도
	private String name_kr;//- 명칭(국어)
	private String name_en;//- 명칭(영어)
	private String name_jp;//- 명칭(일본어)
	private String name_cn;//- 명칭(중국어간체)
	private String name_cn2;//- 명칭(중국어번체)
	private String name_jy;//- 약어

	public CityItem(String no, String parent_no, String lat, String lon,
			String name_kr, String name_en, String name_jp, String name_cn,
			String name_cn2, String name_jy) {
		super();
		this.no = no;
		this.parent_no = parent_no;
		this.lat = lat;
		this.lon = lon;
		this.name_kr = name_kr;
		this.name_en = name_en;
		this.name_jp = name_jp;
		this.name_cn = name_cn;
		this.name_cn2 = name_cn2;
		this.name_jy = name_jy;
	}

	public String getNo() {
		return no;
	}
	public String getName_kr() {
		return name_kr;
	}
	public String getName_en() {
		return name_en;
	}
	public String getName_cn() {
		return name_cn;
	}
	public String getName_cn2() {
		return name_cn2;
	}
	public String getName_jy() {
		return name_jy;
	}

}
