/*
 * Carries the values for one place entry: identifiers, names, category, phone, city, distance,
 * coordinates, zoom, a thumbnail value, a reservation flag, two icon values and a list of
 * promotions. The one constructor takes all sixteen values in a fixed order and stores each as
 * given, and setters can later replace any of them one by one. No field is parsed, checked or
 * copied, and toString builds a one-line summary.
 */
package com.seldafen.SmartBrand.donquijote.map.adapter.item;

import com.seldafen.SmartBrand.donquijote.search.adapter.item.PromotionInfoWindowItem;

import java.util.ArrayList;

public class TravelMapInfoWindowItem {
    private String data_name;
    private String data_no;
    private String name;
    private String name_lang;
    private String category;
    private String phone;
    private String city;
    private String distance;
    private String lat;
    private String lng;
    private String zoom;
    private String thumb;
    private String reservation_yn;
    private String spot_icon;
    private String map_icon;
    /**
     * Kept as the very list passed in, so later adds or removes by whoever built it also show
     * here; a null list stays null.
     */
    private ArrayList<PromotionInfoWindowItem> mPromotionArr;

    /**
     * Fifteen of the sixteen parameters are String, so swapping two by position, such as lat and
     * lng, still compiles and stores each in the other's field.
     */
    public TravelMapInfoWindowItem(String data_name, String data_no,
            String name, String name_lang, String category, String phone,
            String city, String distance, String lat, String lng, String zoom,
            String thumb, String reservation_yn, String spot_icon,
            String map_icon,
            ArrayList<PromotionInfoWindowItem> mPromotionArr) {
        super();
        this.data_name = data_name;
        this.data_no = data_no;
        this.name = name;
        this.name_lang = name_lang;
        this.category = category;
        this.phone = phone;
        this.city = city;
        this.distance = distance;
        // Coordinates, like distance and zoom, stay text; nothing here parses or range-checks
        // them, so "abc" is stored as readily as "37.5".
        this.lat = lat;
        this.lng = lng;
        this.zoom = zoom;
        this.thumb = thumb;
        // Stored exactly as passed; this class does not limit it to any set of values.
        this.reservation_yn = reservation_yn;
        this.spot_icon = spot_icon;
        this.map_icon = map_icon;
        this.mPromotionArr = mPromotionArr;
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

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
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

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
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

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getReservation_yn() {
        return reservation_yn;
    }

    public void setReservation_yn(String reservation_yn) {
        this.reservation_yn = reservation_yn;
    }

    public String getSpot_icon() {
        return spot_icon;
    }

    public void setSpot_icon(String spot_icon) {
        this.spot_icon = spot_icon;
    }

    public String getMap_icon() {
        return map_icon;
    }

    public void setMap_icon(String map_icon) {
        this.map_icon = map_icon;
    }

    /**
     * Returns the stored list itself, not a copy, so adding to the result changes this item's
     * promotions.
     */
    public ArrayList<PromotionInfoWindowItem> getmPromotionArr() {
        return mPromotionArr;
    }

    public void setmPromotionArr(
            ArrayList<PromotionInfoWindowItem> mPromotionArr) {
        this.mPromotionArr = mPromotionArr;
    }

    @Override
    public String toString() {
        // The promotion list prints through ArrayList's toString, which writes each element's own
        // toString between square brackets, or null when no list was set.
        return "TravelMapMarkerItem[data_name= " + data_name + " , data_no="
                + data_no + ", name=" + name + ", name_lang =" + name_lang
                + ", category = " + category + ", city=" + city
                + ", distance =" + distance + ", lat=" + lat + ",lng=" + lng
                + ", zoom=" + zoom + ", thumb=" + thumb + ",reservation_yn="
                + reservation_yn + ", spot_icon=" + spot_icon + ", map_icon="
                + map_icon + ", mPromotionArr=" + mPromotionArr + "]";
    }
}
