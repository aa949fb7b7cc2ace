/*
 * Holds app-wide settings and shared state in one lazily created instance. It keeps caller index
 * constants, per-language text file names, storage paths and endpoint prefixes, plus item lists
 * that screens read and replace through plain getters and setters. Static fields are reachable
 * without the instance; instance fields last as long as the single object does. For language,
 * setLang saves the code under "smart_language" in the preferences file named by
 * preferencesFileName, caches it, and switches the default Locale and the context's resources;
 * getLanguage returns the cache or reloads it from that same preference. setCurrentLocation must
 * run before getLat or getLng.
 */
package com.seldafen.SmartBrand.donquijote.util;

import android.content.Context;
import android.content.res.Configuration;
import android.location.Location;
import android.os.Environment;

import com.seldafen.SmartBrand.donquijote.adapter.item.PromotionSpotItem;
import com.seldafen.SmartBrand.donquijote.common.Itemable;
import com.seldafen.SmartBrand.donquijote.detail.adapter.item.DetailPoiItem;
import com.seldafen.SmartBrand.donquijote.map.util.MapPreference;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Only creating the instance is synchronized; the fields and accessors below have no locking, so
 * reads and writes from several threads are not coordinated.
 */
public class SmartSingleton {
		
		///////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
		///////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
		// Test Debug Mode
		public static final boolean pathDebugMode = false;
		///////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
		///////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
		
		
		/*
		##############################################################################################################
			The INDEX of Caller
		##############################################################################################################
		*/
		public static final int APP_TRAVERSPOT_SHOPPINGLIST_TOP = 126;		// 쇼핑 리스트
		/**
		 * Values 126 through 152 run consecutively, one per list, toggle or panel named in the
		 * trailing comment; all APP_ values in this block are distinct.
		 */
		public static final int APP_TRAVERSPOT_RESTAURANT_TOP = 127;	// 음식 리스트
		public static final int APP_TRAVERSPOT_ATMLIST_TOP = 128;	// 편의시설 리스트
		public static final int APP_TRAVERSPOT_RANTERCARLIST_TOP = 129;	// 렌터카 리스트
		public static final int APP_TRAVERSPOT_HOTELLIST_TOP = 130;	// 숙소 리스트
		public static final int APP_TRAVERSPOT_SPALIST_TOP = 131;	// 스파 리스트
		public static final int APP_TRAVERSPOT_GOLFLIST_TOP = 132;	// 골프 리스트
		public static final int APP_SHOPPING_TOGGLE = 133;	// 쇼핑토글
		public static final int APP_RESTAURANT_TOGGLE = 134;	// 음식 토글
		public static final int APP_ATM_TOGGLE = 135;	// 편의 시설 토글
		public static final int APP_RANTERCAR_TOGGLE = 136;	// 렌터 카 토글
		public static final int APP_HOTELRESERVATION_BOTTOM = 137;	// 호텔 예약 완료하기 바텀
		public static final int APP_SHOWTAXI_BOTTOM = 138;	// 택시 바닥 표시
		public static final int APP_HOTELLANG_TOP_MAIN = 139;	// 언어 선택 숙박 목록
		public static final int APP_POIBRANDLANG_TOP = 140;	// 언어 브랜드 POI 목록 언어 선택
		public static final int APP_GOLFLANG_TOP = 141;	// 언어 선택
		public static final int APP_HOTELLIST_TOP = 142;	// 호텔 리스트
		public static final int APP_HOTELRESERVATIONSETTING_BOTTOM = 143;	// 호텔 / 골프 예약 설정
		public static final int APP_HOTEL_PAYMENT_BOTTOM = 144;	// 호텔 예약 결제
		public static final int APP_MAIN_SEARCH_KEYWORD = 145;	// 메인 검색 키워드
		public static final int APP_MAIN_BOTTOM = 146;	// main_bottom
		public static final int APP_NEWSEVENT_TOP = 147;	// 뉴스 행사
		public static final int APP_LANGSELECT_BOTTOM = 148;	// 하단 Langselect
		public static final int APP_INFOWINDOW_BOTTOM = 149;	// 하단 infowindow
		public static final int APP_DETAIL_PROMOTION = 150;	// 프로모션 상세
		public static final int APP_CURRENCYCONVERTER_BOTTOM = 151;	// 통화 환율
		public static final int APP_GETDIRECTION_BOTTOM = 152;	// Get Direction
		
		/**
		 * These two are declared out of numeric order (163 before 162) and 153 to 161 are skipped;
		 * only the value identifies the caller, not its position.
		 */
		public static final int APP_SEARCHKEYOWRD = 163;	// 검색 키워드
		public static final int APP_RESULTSEARCH_TOP = 162;	// 검색 결과 리스트
		
		public static final int APP_SMARTMALL_CATEGORY_BOTTOM = 181;	// 스마트몰 카테고리 하단
		
		/**
		 * 181, 201, 202 and 221 open separate ranges apart from the 126 to 163 block.
		 */
		public static final int APP_DONQUIJOTE_SHOPPINGSLIT_TOP = 201;	// 	쇼핑 리스트
		public static final int APP_DONQUIJOTE_HOTELBRANDLIST_TOP = 202;	// 	숙소 브랜드 리스트
		
		public static final int APP_POI_CATEGORY_TEST = 221;	// 	POI 카테고리 테스트
		
		///#################################################################
		// APP_MAIN_SEARCH_KEYWORD에서 아래의 INDEX로 검색하는 카테고리에 따라 값을 할당.
		public static int INDEX_CALLER_LOCALSEARCHBYNAME = 10;
		/**
		 * Unlike the APP_ constants, these indices are static but not final, so any code can
		 * reassign them at run time; by default they step by 10 from 10 to 50.
		 */
		public static int INDEX_CALLER_SALESTORE = 20;
		public static int INDEX_CALLER_BEACHPALCE = 30;
		public static int INDEX_CALLER_ETC = 40;
		public static int INDEX_TRVALGUIDELIST = 50;

		/*
		##############################################################################################################
			END. The INDEX of Caller
		##############################################################################################################
		*/
		
		/******************************************************************************************************/
		/*****************translation tool Text***********************************************/
		/******************************************************************************************************/
			public static final String ryokan_TextFile_Cn="ryokan_cn.txt";
			/**
			 * Each topic has five file names, one per language, and the suffixes cn, cn2, en, jp
			 * and kr are the same strings as the default codes in langCn, langTw, langEnglish,
			 * langJapan and langKorea.
			 */
			public static final String ryokan_TextFile_Cn2="ryokan_cn2.txt";
			public static final String ryokan_TextFile_Eng="ryokan_en.txt";
			public static final String ryokan_TextFile_Jp="ryokan_jp.txt";
			public static final String ryokan_TextFile_Kr="ryokan_kr.txt";
			
			public static final String hotel_TextFile_Cn="hotel_cn.txt";
			public static final String hotel_TextFile_Cn2="hotel_cn2.txt";
			public static final String hotel_TextFile_Eng="hotel_en.txt";
			public static final String hotel_TextFile_Jp="hotel_jp.txt";
			public static final String hotel_TextFile_Kr="hotel_kr.txt";
			
			public static final String travelspot_TextFile_Cn="travelspot_cn.txt";
			public static final String travelspot_TextFile_Cn2="travelspot_cn2.txt";
			public static final String travelspot_TextFile_Eng="travelspot_en.txt";
			public static final String travelspot_TextFile_Jp="travelspot_jp.txt";
			public static final String travelspot_TextFile_Kr="travelspot_kr.txt";
			
			public static final String poi_TextFile_Cn="poi_cn.txt";
			public static final String poi_TextFile_Cn2="poi_cn2.txt";
			public static final String poi_TextFile_Eng="poi_en.txt";
			public static final String poi_TextFile_Jp="poi_jp.txt";
			public static final String poi_TextFile_Kr="poi_kr.txt";
			
			
			public static final String travelmap_TextFile_Cn="travelmap_cn.txt";
			public static final String travelmap_TextFile_Cn2="travelmap_cn2.txt";
			public static final String travelmap_TextFile_Eng="travelmap_en.txt";
			public static final String travelmap_TextFile_Jp="travelmap_jp.txt";
			public static final String travelmap_TextFile_Kr="travelmap_kr.txt";
			
			public static final String nation_TextFile_Cn="nation_cn.txt";
			public static final String nation_TextFile_Cn2="nation_cn2.txt";
			public static final String nation_TextFile_Eng="nation_en.txt";
			public static final String nation_TextFile_Jp="nation_jp.txt";
			public static final String nation_TextFile_Kr="nation_kr.txt";

			public static final String golf_TextFile_Cn="golf_cn.txt";
			public static final String golf_TextFile_Cn2="golf_cn2.txt";
			public static final String golf_TextFile_Eng="golf_en.txt";
			public static final String golf_TextFile_Jp="golf_jp.txt";
			public static final String golf_TextFile_Kr="golf_kr.txt";
		
		
		
		
		
		/******************************************************************************************************/
		/*********** DEBUG 모드 관련 변수들 ***********/
		/******************************************************************************************************/
			public static final String SDCARD_PATH = Environment.getExternalStorageDirectory().getAbsolutePath();
			/**
			 * SDCARD_PATH and LOCAL_PATH are resolved once, when the class is first initialized,
			 * so every path built from them keeps the directories found at that moment.
			 */
			public static final String LOCAL_PATH = Environment.getDataDirectory().getAbsolutePath();
			
			/**
			 * The debug folders sit under external storage and are non-final statics, so they can
			 * be repointed at run time; the device folders below are under the data directory
			 * instead.
			 */
			public static String debugdeviceIconsFolderPath = SDCARD_PATH
					+ "/SmartBrand/files/images/";
			public static String debugdeviceJsonFolderPath = SDCARD_PATH
					+ "/SmartBrand/files/";
			/**
			 * deviceJsonsFolderPath and deviceJsonsFolderPath2 end without a slash while
			 * deviceZipFolderPath ends with one, so a file name appended to the first two needs
			 * its own separator.
			 */
			public static String deviceJsonsFolderPath = LOCAL_PATH + "/data/com.seldafen.SmartBrand.donquijote/json";
			public static String deviceZipFolderPath = LOCAL_PATH + "/data/com.seldafen.SmartBrand.donquijote/";
			public static String deviceJsonsFolderPath2 = LOCAL_PATH + "/data/com.seldafen.SmartBrand.donquijote/files";
			/**
			 * RESOURCE_PATH starts out equal to debugdeviceJsonFolderPath but is a separate field,
			 * so reassigning one leaves the other unchanged.
			 */
			public static String RESOURCE_PATH = SDCARD_PATH + "/SmartBrand/files/";
		
		/******************************************************************************************************/
		// ArrayList Item Data

		private ArrayList<Itemable> travelList;

		/**
		 * The list getters and setters hand over the list reference itself with no copy: a caller
		 * that adds to a returned list changes what every other caller sees through this instance.
		 * Each list is null until its setter is first called.
		 */
		public ArrayList<Itemable> getTravelList() {
			return travelList;
		}

		public void setTravelList(ArrayList<Itemable> travelList) {
			this.travelList = travelList;
		}

		/**
		 * groupList is the only list that isListNull inspects.
		 */
		private ArrayList<Itemable> groupList;

		public ArrayList<Itemable> getGroupList() {
			return groupList;
		}

		public void setGroupList(ArrayList<Itemable> groupList) {
			this.groupList = groupList;
		}

		private ArrayList<Itemable> filterList;
		public ArrayList<Itemable> getFilterList() {
			return filterList;
		}

		public void setFilterList(ArrayList<Itemable> filterList) {
			this.filterList = filterList;
		}

		
		private ArrayList<Itemable> filterkmList;
		public ArrayList<Itemable> getFilterkmList() {
			return filterkmList;
		}

		public void setFilterkmList(ArrayList<Itemable> filterkmList) {
			this.filterkmList = filterkmList;
		}

		
		private ArrayList<Itemable> levelOneList;

		public ArrayList<Itemable> getLevelOneList() {
			return levelOneList;
		}

		public void setLevelOneList(ArrayList<Itemable> levelOneList) {
			this.levelOneList = levelOneList;
		}

		private ArrayList<Itemable> levelTwoList;

		public ArrayList<Itemable> getLevelTwoList() {
			return levelTwoList;
		}

		public void setLevelTwoList(ArrayList<Itemable> levelTwoList) {
			this.levelTwoList = levelTwoList;
		}

		private ArrayList<Itemable> levelThreeList;

		public ArrayList<Itemable> getLevelThreeList() {
			return levelThreeList;
		}

		public void setLevelThreeList(ArrayList<Itemable> levelThreeList) {
			this.levelThreeList = levelThreeList;
		}
		/////////////////////
		
		private ArrayList<Itemable> levelOneCityList;	//	LEVEL 1
		/**
		 * The three city lists are kept apart from levelOneList through levelThreeList; setting
		 * one set does not touch the other.
		 */
		public ArrayList<Itemable> getLevelOneCityList() {
			return levelOneCityList;
		}

		public void setLevelOneCityList(ArrayList<Itemable> levelOneCityList) {
			this.levelOneCityList = levelOneCityList;
		}
		
		private ArrayList<Itemable> levelTwoCityList;	//	LEVEL 2
		public ArrayList<Itemable> getLevelTwoCityList() {
			return levelTwoCityList;
		}

		public void setLevelTwoCityList(ArrayList<Itemable> levelTwoCityList) {
			this.levelTwoCityList = levelTwoCityList;
		}
		
		private ArrayList<Itemable> levelThreeCityList;	//	LEVEL 3
		public ArrayList<Itemable> getLevelThreeCityList() {
			return levelThreeCityList;
		}

		public void setLevelThreeCityList(ArrayList<Itemable> levelThreeCityList) {
			this.levelThreeCityList = levelThreeCityList;
		}
		//////////////
		private ArrayList<Itemable> localsearchbynameList;
		public ArrayList<Itemable> getLocalsearchbynameList() {
			return localsearchbynameList;
		}

		public void setLocalsearchbynameList(ArrayList<Itemable> localsearchbynamelist) {
			this.localsearchbynameList = localsearchbynamelist;
		}

		//////////////
		private ArrayList<Itemable> salestoreList;
		public ArrayList<Itemable> getSalestoreList() {
			return salestoreList;
		}

		public void setSalestoreList(ArrayList<Itemable> salestoreList) {
			this.salestoreList = salestoreList;
		}
		
		//////////////
		private ArrayList<Itemable> beachPalceList;
		public ArrayList<Itemable> getBeachPalceList() {
			return beachPalceList;
		}

		public void setBeachPalceList(ArrayList<Itemable> beachPalceList) {
			this.beachPalceList = beachPalceList;
		}
		//
		private ArrayList<Itemable> donQuijoteList;
		public ArrayList<Itemable> getDonQuijoteList() {
			return donQuijoteList;
		}

		public void setDonQuijoteList(ArrayList<Itemable> donQuijoteList) {
			this.donQuijoteList = donQuijoteList;
		}
		
		/**
		 * Returns true when groupList is null or holds no items, otherwise false; no other list is
		 * checked, so with an empty groupList it still returns true even if travelList, say, has
		 * items.
		 */
		public boolean isListNull(){
			boolean bFlag = false;
			
			if ( groupList == null|| groupList.isEmpty()) {
				bFlag = true;
			} else {
				bFlag = false;
			}
			
			return bFlag;
		}

		//////////////////////////////////////////////////////////////////////
		public static String preferencesFileName = "com.seldafen.SmartBrand.donquijote.debug";
		/**
		 * urlNo is private and static, read only through getUrlNo; it becomes one path segment of
		 * serverFilesPath.
		 */
		private static String urlNo = "158";
		/**
		 * introduction, weather and newsevent are static prefixes ending in "?", so a query string
		 * can be appended directly.
		 */
		public static String introduction = "http://www.mapservice.example/mobile/hybrid/common/data_text.php?";
		public static String weather = "http://www.mapservice.example/hybrid/common/weather.php?";
		public static String newsevent = "http://www.mapservice.example/hybrid/newsevent/newsevent_list_g.php?";

		// //////////////////////////////////////////////////////////////////////////////
		
		private String hotelLocId;
		
		/**
		 * linkan defaults to false and is read and written only through getLinkan and setLinkan.
		 */
		private boolean linkan = false;
		

		public boolean getLinkan() {
			return linkan;
		}

		public void setLinkan(boolean linkan1) {
			linkan = linkan1;
		}
		
		//////////////////////////////////////////////////////////////////////////////
		// End X 좌표
		private double EndX;
		// End Y 좌표
		private double EndY;

		// 현재 위치
		private Location currentLocation;

		// 이벤트 프로모션 스팟을 위한 변수 ..
		private ArrayList<PromotionSpotItem> promotionSpot;
		/**
		 * promotionSpot and promotionSpotTemp are independent references; setting one does not
		 * fill the other.
		 */
		private ArrayList<PromotionSpotItem> promotionSpotTemp;

		/**
		 * The three DetailPoiItem result lists stay null until their setters run.
		 */
		private ArrayList<DetailPoiItem> resultDistancePoiROW;
		private ArrayList<DetailPoiItem> resultTopBrandROW;
		private ArrayList<DetailPoiItem> resultCenterPoiROW;
		
		// Owner No
		private String ownerNo = "87110";
		/**
		 * targetNo takes ownerNo's value when the instance is built; ownerNo has no setter, and
		 * targetNo is public, so reassigning it later affects neither ownerNo nor
		 * reservationCheckUrl.
		 */
		public String targetNo = ownerNo;

		// Promotion The CATEGORY NUMBER
		public String promotionCateNo = "41293";

		private String ownername = "SmartBrand";

		////////////////////////////////////////
		private String language = null;

		// url 주소
		public String introUrl = "http://www.mapservice.example/api/mobile/app_info.php?";
		/**
		 * Prefixes not marked final are public mutable fields, so one assignment repoints them for
		 * every caller of the instance; listUrl and datalistUrl start with the same string, as do
		 * detailUrl and datalistDetailUrl, yet changing one of a pair leaves the other as it was.
		 */
		public String listUrl = "http://www.mapservice.example/api/mobile/data_list.php?";
		public String detailUrl = "http://www.mapservice.example/api/mobile/data_view.php?";
		public String appUpdateUrl = "http://www.mapservice.example/api/mobile/app_update.php?";
		public String datalistUrl = "http://www.mapservice.example/api/mobile/data_list.php?";
		public String datalist_v2Url = "http://www.mapservice.example/api/mobile/data_list_v2.php?";
		public String detailList = "http://api.mapservice.example/data/detail2.php?";
		public String datalistDetailUrl = "http://www.mapservice.example/api/mobile/data_view.php?";
		public String webServerUrl = "http://www.mapservice.example";
		public final String FAQ_URL = "http://www.mapservice.example/api/mobile/faq.php?";
		public final String MY_BOOK_URL = "http://www.mapservice.example/api/mobile/hotel/reservation/app_mypage.php?";

	
		/**
		 * deviceIconsFolderPath and deviceSqlitesFolderPath both end in "/", so a bare file name
		 * such as smartDB can be appended directly.
		 */
		private String deviceIconsFolderPath =  LOCAL_PATH + "/data/com.seldafen.SmartBrand.donquijote/images/";
		public String strIconGuide = "http://www.mapservice.example/api/mobile/icon_guide.php?";
		public String strTravelMapUrl = "http://www.mapservice.example/api/mobile/map/json.php?";
		public String strAppNote = "http://www.mapservice.example/api/mobile/app_note.php?";
		public String strGoogleRoute = "http://maps.google.com/maps/api/directions/json?";
		/**
		 * reservationCheckUrl is built during construction from ownerNo; this relies on ownerNo
		 * being declared above, since Java runs instance initializers in textual order.
		 */
		private String reservationCheckUrl = "http://www.mapservice.example/api/mobile/hotel_reservation_lang_yn.php?hotel_no="
				+ ownerNo;
		private String deviceSqlitesFolderPath = LOCAL_PATH + "/data/com.seldafen.SmartBrand.donquijote/databases/";
		public String strSearchUrl = "http://www.mapservice.example/api/mobile/search.php?";
		public String strCodeSearchUrl = "http://www.mapservice.example/api/mobile/code_search.php?";
		public String strAppCityCodeUrl = "http://www.mapservice.example/api/mobile/app_city_code.php?";
		public String strRegionCodeUrl = "http://www.mapservice.example/api/mobile/app_region_code.php?";
		public String strGoTrain = "http://mapservice.example/ci/api/line/json/maps_all?line_grp_no=91";
		
		// D/B관련 ...
		private String dbVersion = "db_version.json";
		/**
		 * dbVersion, smartDB and icons are bare file names with no folder part.
		 */
		private String smartDB = "smart.sqlite";
		private String icons = "resource.zip";
		/**
		 * serverFilesPath is computed once, at construction, by calling getWebServerUrl() and
		 * getUrlNo(); webServerUrl is declared above so it is already set, and later reassigning
		 * webServerUrl does not rebuild this path.
		 */
		private String serverFilesPath = getWebServerUrl() + "/version/hotel/"	+ getUrlNo() + "/";
	
		private String groupCover = "images/group_logo.png";
		private String webSiteInfo = "http://www.mapservice.example/brand ";
		public String QRCodeUrl =  "http://www.mapservice.example/mobile/qrcode/index.php?";
		public String ProductUrl =  "http://api.mapservice.example/data/detail_goods.php?";
		public final String Url_QRCode_Detail = "http://api.mapservice.example/data/url_decoder.php?";
		public final String smartmallDetailUrl = "http://api.mapservice.example/data/app/smartmall/detail.php?";
		public String Url_Banner = "http://api.mapservice.example/ad/list.php?";
		public final String Url_PromotionSpot = "http://api.mapservice.example/ad/promotion_spot.php?";
		public final String Url_Detail = "http://api.mapservice.example/data/detail.php?";
		public final String Url_GoodsDetail= "http://api.mapservice.example/data/goods/goods_detail.php?";
		public final String Url_Blog= "http://api.mapservice.example/data/search_api.php?";

		// //////////////////////////////////////////////////////////////////////
		// Singleton 패턴

		private static volatile SmartSingleton smartInstance = null;

		private SmartSingleton() {
		}

		/**
		 * Double-checked locking: the outer null test skips the lock once the instance exists; the
		 * inner test, under the lock, stops two threads that both saw null from each creating one;
		 * the volatile field makes a thread that sees a non-null reference also see the fully
		 * built object.
		 */
		public static SmartSingleton getInstance() {

			if (smartInstance == null) {
				synchronized (SmartSingleton.class) {
					if (smartInstance == null) {
						smartInstance = new SmartSingleton();

					}

				}

			}

			return smartInstance;
		}

		// 셋팅 메소드
		public void setLang(Context cx, String lang) {
			// The code is saved to preferences before anything else, under "smart_language" in the
			// file named by getPreferencesFileName(), so getLanguage can reload it if the cached
			// field is null.
			MapPreference.setPreference(cx, this.getPreferencesFileName(), "smart_language", lang);

			// 값을 받아서 변수에 셋팅한다.
			language = lang;

			// An unrecognised code is still saved and cached; only the locale switch is skipped.
			setLanguageConfigure(cx, lang);
		}

		// 로컬 언어 수정
		private void setLanguageConfigure(Context cx, String language) {

			// Compares against the current language codes in a fixed order; with the defaults,
			// "cn2" equals langTw and selects Locale.TAIWAN, while "cn" selects Locale.CHINA.
			Locale locale = null;
			// language must be non-null, since equals is called on it.
			if (language.equals(getLangEnglish())) {
				locale = Locale.ENGLISH;
			} else if (language.equals(getLangJapan())) {
				locale = Locale.JAPANESE;
			} else if (language.equals(getLangCn())) {
				locale = Locale.CHINA;
			} else if (language.equals(getLangTw())) {
				locale = Locale.TAIWAN;
			} else if (language.equals(getLangKorea())) {
				locale = Locale.KOREA;
			}
			// With no match, neither the default locale nor the context's resources are changed.
			if (locale == null) {
				return;
			}
			// Locale.setDefault changes the default for the whole process, so formatting elsewhere
			// follows it too, not only this context.
			Locale.setDefault(locale);
			// A fresh Configuration carrying only the chosen locale is applied through
			// updateConfiguration, so resources looked up afterwards through this context use that
			// locale.
			Configuration config = new Configuration();
			config.locale = locale;
			cx.getResources().updateConfiguration(config,
					cx.getResources().getDisplayMetrics());
		}

		// get set
		public String getLat(Context cx) {
			// currentLocation must have been set through setCurrentLocation first, or getLatitude
			// is called on null; the double goes through String.valueOf, so 37.5 becomes "37.5".
			String latitude = "";
			latitude = String.valueOf(currentLocation.getLatitude());
			return latitude;
		}

		/**
		 * Same conversion and precondition as getLat, for longitude.
		 */
		public String getLng(Context cx) {
			String longitude = "";
			longitude = String.valueOf(currentLocation.getLongitude());
			return longitude;
		}

		public void setCurrentLocation(Location currentLocation) {
			this.currentLocation = currentLocation;
		}
		
		public String getHotelLocId()
		{
			return hotelLocId;
		}

		public String getReservationCheckPath() {
			return reservationCheckUrl;
		}

		public String getOwnerNo() {
			return ownerNo;
		}

		public String getUrlNo() {
			return urlNo;
		}

		/**
		 * While the field is null it reads "smart_language" from the same preferences file setLang
		 * writes, with "" when nothing is stored; once the field is non-null, even "", it is
		 * returned without reading again.
		 */
		public String getLanguage(Context cx) {
			if (language == null) {
				language = MapPreference.getPreference(cx, this.getPreferencesFileName(), "smart_language", "");
			}
			return language;
		}

		/**
		 * Unlike setLang, this only replaces the cached value: nothing is saved and the locale is
		 * not changed, so the stored preference can differ from it.
		 */
		public void setLanguage(String language) {
			this.language = language;
		}

		public String getDbVersion() {
			return dbVersion;
		}

		public String getSmartDB() {
			return smartDB;
		}

		public String getIcons() {
			return icons;
		}

		public String getDeviceJsonsFolderPath() {
			return deviceJsonsFolderPath;
		}

		public String getDeviceSqlitesFolderPath() {
			return deviceSqlitesFolderPath;
		}

		public String getDeviceIconsFolderPath() {
			return deviceIconsFolderPath;
		}

		/**
		 * Returns the static preferencesFileName, so setLang and getLanguage both use whatever
		 * value it holds at call time.
		 */
		public String getPreferencesFileName() {
	
			return preferencesFileName;
	
		}

		public String getServerFilesPath() {
			return serverFilesPath;
		}

		/**
		 * The language codes are static, so the instance setters below change them for every
		 * caller, and setLanguageConfigure matches against whatever values they hold then.
		 */
		public static String langEnglish = "en";
		public static String langJapan = "jp";
		public static String langCn = "cn";
		public static String langTw = "cn2";
		public static String langKorea = "kr";

		public String getLangEnglish() {
			return langEnglish;
		}

		/**
		 * Writes through the class name because the parameter shadows the static field.
		 */
		public void setLangEnglish(String langEnglish) {
			SmartSingleton.langEnglish = langEnglish;
		}

		public String getLangJapan() {
			return langJapan;
		}

		public void setLangJapan(String langJapan) {
			SmartSingleton.langJapan = langJapan;
		}

		public String getLangCn() {
			return langCn;
		}

		public void setLangCn(String langCn) {
			SmartSingleton.langCn = langCn;
		}

		public String getLangTw() {
			return langTw;
		}

		public void setLangTw(String langTw) {
			SmartSingleton.langTw = langTw;
		}

		public String getLangKorea() {
			return langKorea;
		}

		public void setLangKorea(String langKorea) {
			SmartSingleton.langKorea = langKorea;
		}

		public String getGroupCover() {
			return groupCover;
		}

		public String getWebSiteInfo() {
			return webSiteInfo;
		}

		public String getWebServerUrl() {
			return webServerUrl;
		}

		public String getOwnername() {
			return ownername;
		}

		/**
		 * EndX and EndY are 0.0 until set.
		 */
		public double getEndX() {
			return EndX;
		}

		public void setEndX(double endX) {
			EndX = endX;
		}

		public double getEndY() {
			return EndY;
		}

		public void setEndY(double endY) {
			EndY = endY;
		}

		public ArrayList<PromotionSpotItem> getPromotionSpot() {
			return promotionSpot;
		}

		public void setPromotionSpot(ArrayList<PromotionSpotItem> promotionSpot) {
			this.promotionSpot = promotionSpot;
		}

		public ArrayList<PromotionSpotItem> getPromotionSpotTemp() {
			return promotionSpotTemp;
		}

		public void setPromotionSpotTemp(
				ArrayList<PromotionSpotItem> promotionSpotTemp) {
			this.promotionSpotTemp = promotionSpotTemp;
		}

		public ArrayList<DetailPoiItem> getResultDistancePoiROW() {
			return resultDistancePoiROW;
		}

		public void setResultDistancePoiROW(
				ArrayList<DetailPoiItem> resultDistancePoiROW) {
			this.resultDistancePoiROW = resultDistancePoiROW;
		}

		public ArrayList<DetailPoiItem> getResultTopBrandROW() {
			return resultTopBrandROW;
		}

		public void setResultTopBrandROW(
				ArrayList<DetailPoiItem> resultTopBrandROW) {
			this.resultTopBrandROW = resultTopBrandROW;
		}

		public ArrayList<DetailPoiItem> getResultCenterPoiROW() {
			return resultCenterPoiROW;
		}

		public void setResultCenterPoiROW(
				ArrayList<DetailPoiItem> resultCenterPoiROW) {
			this.resultCenterPoiROW = resultCenterPoiROW;
		}
	}
