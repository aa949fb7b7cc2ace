package com.seldafen.SmartBrand.donquijote.group.adapter.item;

/**
 * One row of the station table.
 */
public class StationItem {

	private String no;//- 순번
	private String parent_no;//- 상위고유번호
	private String lat;//- 위도
	private String lon;//- 경도
	private String name_kr;//- 명칭(국어)
	private String name_en;//- 명칭(영어)
	private String name_jp;//- 명칭(일본어)
	private String name_cn;//- 명칭(중국어간체)
	private String name_cn2;//- 명칭(중국어번체)

	public StationItem(String no, String parent_no, String lat, String lon,
			String name_kr, String name_en, String name_jp, String name_cn,
			String name_cn2) {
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
	}

}
