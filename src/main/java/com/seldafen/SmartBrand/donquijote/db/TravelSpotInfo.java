package com.seldafen.SmartBrand.donquijote.db;

import android.graphics.Bitmap;

/**
 * 실시간 여행정보 여행지의 데이터를 나타내는 클래스 입니다.
 */
public class TravelSpotInfo {
	/**언어종류*/
	private String lang;
	/** 포인트 명칭*/
	private String name;
	/** 포인트 메뉴 고유 인덱스 번호*/
	private String category_id_no;
	/** 중분류 번호*/
	private String category_md_no;
	/** 소분류 번호*/ 
	private String category_sm_no;
	/** 레벨*/
	private String level;
	/** 순서번호*/
	private String sort; 
	/** 아이콘 파일*/
	private Bitmap icon_file;
	
	
	/**
	 * 실시간 여행정보 여행지의 데이터를 나타내는 클래스 입니다.
	 * @param lang String
	 * @param name String
	 * @param category_id_no String
	 * @param category_md_no String
	 * @param category_sm_no String
	 * @param level String
	 * @param sort String
	 * @param icon_file Bitmap
	 */
	public TravelSpotInfo(			
			String lang, 
			String name, 
			String category_id_no, 
			String category_md_no,
			String category_sm_no, 
			String level, 
			String sort,
			Bitmap icon_file) {
				// Values are stored as given, with no null or format checks. icon_file holds an
				// already decoded Bitmap, not a file name, and may be null.
				this.lang = lang;
				this.name = name;
				this.category_id_no = category_id_no;
				this.category_md_no = category_md_no;
				this.category_sm_no = category_sm_no;
				this.level = level;
				this.sort = sort;
				this.icon_file = icon_file;				
	}
	public String getLang() {
		return lang;
	}
	
	public String getName() {
		return name;
	}

	public String getCategory_id_no() {
		return category_id_no;
	}
	
	public String getCategory_md_no() {
		return category_md_no;
	}
	
	public String getCategory_sm_no() {
		return category_sm_no;
	}

	public String getLevel() {
		return level;
	}
	
	public String getSort() {
		return sort;
	}
	
	/**
	 * Returns the same Bitmap instance that was passed in.
	 */
	public Bitmap getIcon_file() {
		return icon_file;
	}
}
