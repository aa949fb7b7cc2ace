/*
 * Carries one row of a list result: paging values, identity and display text, a city code
 * hierarchy, a category code hierarchy, map position, store links, reservation and lodging
 * details, an icons string and a list of PromotionItem entries. All scalar values are strings, so
 * callers must parse numbers such as lat, lng, fee or total themselves. An instance can be built
 * empty and filled through setters, or filled at once by the 36-argument constructor. It is
 * Serializable, but serialization succeeds only if the promotion list's elements can also be
 * serialized.
 */
package com.seldafen.SmartBrand.donquijote.travelspots.item;

import com.seldafen.SmartBrand.donquijote.search.adapter.item.PromotionItem;

import java.io.Serializable;
import java.util.ArrayList;

public class TotalListItem implements Serializable {
    /**
     * Changing this value makes streams written with the old value fail to deserialize with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 1L;
    // 페이지네이션 정보
    private String page;
    /**
     * Stored as text like the other values, so a caller comparing pages must parse both and handle
     * the null left by the no-arg constructor.
     */
    private String total;

    private String data_name;
    /**
     * data_name and data_no are only stored; nothing here makes them unique or non-null.
     */
    private String data_no;
    private String name;
    private String name_lang;
    private String img;
    private String phone;
    private String city;
    private String city_lg_no;
    /**
     * The four city_*_no values are stored independently; nothing here ties them to one another or
     * to city.
     */
    private String city_md_no;
    private String city_sm_no;
    private String city_de_no;

    private String category;
    /**
     * The three category_*_no values are likewise independent of category and of each other.
     */
    private String category_lg_no;
    private String category_md_no;
    private String category_sm_no;


    /**
     * distance, lat, lng and zoom are text, so map code must parse them and cope with null or
     * non-numeric values.
     */
    private String distance;
    private String url_market;
    private String url_appstore;
    private String lat;
    private String lng;
    private String zoom;
    private String map_icon;
    private String spot_icon;
    /**
     * The reservation values, including reservation_people_count below, are stored as received;
     * this class draws no decision from them.
     */
    private String reservation_system_code;
    private String reservation_yn;
    /**
     * The lodging values from here to max_capacity are plain text with no format enforced; for
     * example, checkin is not parsed as a time.
     */
    private String ryokan_type;
    private String checkin;
    private String checkout;
    private String fee;
    private String room_total;
    private String max_capacity;

    /**
     * A single string, not a list; this class does not split it into separate icons.
     */
    private String icons;

    private String reservation_people_count;

    /**
     * Null when built by the no-arg constructor and never set; toString then prints
     * promotionArr=null, while an empty list prints promotionArr=[].
     */
    private ArrayList<PromotionItem> promotionArr;

    /**
     * Leaves every field null; use it with setters when only some values are known.
     */
    public TotalListItem() {

    }

    /**
     * TotalListItem + promotionItem
     */


    public TotalListItem(String page, String total, String data_name, String data_no, String name, String name_lang, String img, String phone, String city, String city_lg_no, String city_md_no, String city_sm_no, String city_de_no, String category, String category_lg_no, String category_md_no, String category_sm_no, String distance, String url_market, String url_appstore, String lat, String lng, String zoom, String map_icon, String spot_icon, String reservation_system_code, String reservation_yn, String ryokan_type, String checkin, String checkout, String fee, String room_total, String max_capacity, String icons, String reservation_people_count, ArrayList<PromotionItem> promotionArr) {

        // Arguments are assigned by position. Because 35 String parameters come in a row, swapping
        // two of them still compiles and silently stores values under the wrong names, so call
        // sites must follow the declaration order exactly.
        this.page = page;
        this.total = total;
        this.data_name = data_name;
        this.data_no = data_no;
        this.name = name;
        this.name_lang = name_lang;
        this.img = img;
        this.phone = phone;
        this.city = city;
        this.city_lg_no = city_lg_no;
        this.city_md_no = city_md_no;
        this.city_sm_no = city_sm_no;
        this.city_de_no = city_de_no;
        this.category = category;
        this.category_lg_no = category_lg_no;
        this.category_md_no = category_md_no;
        this.category_sm_no = category_sm_no;
        this.distance = distance;
        this.url_market = url_market;
        this.url_appstore = url_appstore;
        this.lat = lat;
        this.lng = lng;
        this.zoom = zoom;
        this.map_icon = map_icon;
        this.spot_icon = spot_icon;
        this.reservation_system_code = reservation_system_code;
        this.reservation_yn = reservation_yn;
        this.ryokan_type = ryokan_type;
        this.checkin = checkin;
        this.checkout = checkout;
        this.fee = fee;
        this.room_total = room_total;
        this.max_capacity = max_capacity;
        this.icons = icons;
        this.reservation_people_count = reservation_people_count;
        // The list is kept by reference, not copied, so the caller and this item share it.
        this.promotionArr = promotionArr;
    }


    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }


    public String getReservation_people_count() {
        return reservation_people_count;
    }

    public void setReservation_people_count(String reservation_people_count) {
        this.reservation_people_count = reservation_people_count;
    }

    public String getReservation_system_code() {
        return reservation_system_code;
    }

    public void setReservation_system_code(String reservation_system_code) {
        this.reservation_system_code = reservation_system_code;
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName_lang() {
        return name_lang;
    }

    public void setName_lang(String name_lang) {
        this.name_lang = name_lang;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCity_lg_no() {
        return city_lg_no;
    }

    public void setCity_lg_no(String city_lg_no) {
        this.city_lg_no = city_lg_no;
    }

    public String getCity_md_no() {
        return city_md_no;
    }

    public void setCity_md_no(String city_md_no) {
        this.city_md_no = city_md_no;
    }

    public String getCity_sm_no() {
        return city_sm_no;
    }

    public void setCity_sm_no(String city_sm_no) {
        this.city_sm_no = city_sm_no;
    }

    public String getCity_de_no() {
        return city_de_no;
    }

    public void setCity_de_no(String city_de_no) {
        this.city_de_no = city_de_no;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getCategory_lg_no() {
        return category_lg_no;
    }

    public void setCategory_lg_no(String category_lg_no) {
        this.category_lg_no = category_lg_no;
    }

    public String getCategory_md_no() {
        return category_md_no;
    }

    public void setCategory_md_no(String category_md_no) {
        this.category_md_no = category_md_no;
    }

    public String getCategory_sm_no() {
        return category_sm_no;
    }

    public void setCategory_sm_no(String category_sm_no) {
        this.category_sm_no = category_sm_no;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getUrl_market() {
        return url_market;
    }

    public void setUrl_market(String url_market) {
        this.url_market = url_market;
    }

    public String getUrl_appstore() {
        return url_appstore;
    }

    public void setUrl_appstore(String url_appstore) {
        this.url_appstore = url_appstore;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }


    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getZoom() {
        return zoom;
    }

    public void setZoom(String zoom) {
        this.zoom = zoom;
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

    public String getReservation_yn() {
        return reservation_yn;
    }

    public void setReservation_yn(String reservation_yn) {
        this.reservation_yn = reservation_yn;
    }

    public String getRyokan_type() {
        return ryokan_type;
    }

    public void setRyokan_type(String ryokan_type) {
        this.ryokan_type = ryokan_type;
    }

    public String getCheckin() {
        return checkin;
    }

    public void setCheckin(String checkin) {
        this.checkin = checkin;
    }

    public String getCheckout() {
        return checkout;
    }

    public void setCheckout(String checkout) {
        this.checkout = checkout;
    }

    public String getFee() {
        return fee;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public String getRoom_total() {
        return room_total;
    }

    public void setRoom_total(String room_total) {
        this.room_total = room_total;
    }

    public String getMax_capacity() {
        return max_capacity;
    }

    public void setMax_capacity(String max_capacity) {
        this.max_capacity = max_capacity;
    }

    public String getIcons() {
        return icons;
    }

    public void setIcons(String icons) {
        this.icons = icons;
    }


    /**
     * Returns the held list directly, so changing the result changes this item and anything else
     * that shares the list.
     */
    public ArrayList<PromotionItem> getPromotionArr() {
        return promotionArr;
    }

    /**
     * Stores the caller's list by reference.
     */
    public void setPromotionArr(ArrayList<PromotionItem> promotionArr) {
        this.promotionArr = promotionArr;
    }

    /**
     * Builds one line from every field except reservation_people_count, which does not appear in
     * the text. For page 1 and total 25, the output begins TravelItem+[ page=1,total=25, and it
     * ends with the promotion list rendered by ArrayList.toString, which calls toString on each
     * PromotionItem.
     */
    @Override
    public String toString() {
        return "TravelItem+[ page=" + page + ",total=" + total +
                ",data_name=" + data_name + ",data_no=" + data_no
                + ",name=" + name + ",name_lang=" + name_lang + ",img=" + img
                + ",phone=" + phone + ",city=" + city + ",city_lg_no=" + city_lg_no
                + ",city_md_no="+city_md_no+",city_sm_no="+city_sm_no+",city_de_no=" +city_de_no+ ",category="+category
                +",category_lg_no="+category_lg_no +",category_md_no="+category_md_no+",category_sm_no="+category_sm_no
                + ",distance="+distance
                + ",url_market="+url_market+",url_appstore="+url_appstore+",lat="+lat+",lng="+lng+",zoom="+zoom
                +",map_icon="+map_icon+",spot_icon="+spot_icon
                +",reservation_system_code="+reservation_system_code+",reservation_yn ="+reservation_yn
                +",ryokan_type="+ryokan_type+",checkin="+checkin+",checkout="+checkout+",fee="+fee
                +",room_total="+room_total +",max_capacity ="+max_capacity
                +",icons="+icons
                +",promotionArr="+promotionArr +"]";
    }

}
