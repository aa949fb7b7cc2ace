/*
 * Carries thirteen text values for one place entry: totals, identifiers, name, group and brand
 * numbers, a reservation flag, coordinates, category number, icon name and a best flag. The
 * constructor takes all of them in one fixed order and stores each as given, and setters replace
 * them one at a time. No value is parsed, checked or converted here.
 */
package com.seldafen.SmartBrand.donquijote.map.adapter.item;

public class TravelMapMarkerItem {
    /**
     * Counts are strings, so adding them needs parsing first: "3" + "4" as strings concatenates to
     * "34" rather than summing to 7.
     */
    private String total;
    private String target_total;
    private String data_name;
    private String data_no;
    private String name;
    private String group_no;
    private String brand_no;
    private String reservation_yn;
    /**
     * Latitude and longitude stay text, with no parsing or range check, so any string is accepted.
     */
    private String lat;
    private String lng;
    private String category_no;
    private String icon_name;
    /**
     * Like reservation_yn, stored as passed; no allowed set of values is enforced.
     */
    private String best_yn;

    /**
     * All thirteen parameters share one type, so a call that swaps two positions, such as lat and
     * lng, compiles and stores each in the wrong field.
     */
    public TravelMapMarkerItem(String total, String target_total,
            String data_name, String data_no, String name, String group_no,
            String brand_no, String reservation_yn, String lat, String lng,
            String category_no, String icon_name, String best_yn) {
        super();
        this.total = total;
        this.target_total = target_total;
        this.data_name = data_name;
        this.data_no = data_no;
        this.name = name;
        this.group_no = group_no;
        this.brand_no = brand_no;
        this.reservation_yn = reservation_yn;
        this.lat = lat;
        this.lng = lng;
        this.category_no = category_no;
        this.icon_name = icon_name;
        this.best_yn = best_yn;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getTarget_total() {
        return target_total;
    }

    public void setTarget_total(String target_total) {
        this.target_total = target_total;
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

    public String getGroup_no() {
        return group_no;
    }

    public void setGroup_no(String group_no) {
        this.group_no = group_no;
    }

    public String getBrand_no() {
        return brand_no;
    }

    public void setBrand_no(String brand_no) {
        this.brand_no = brand_no;
    }

    public String getReservation_yn() {
        return reservation_yn;
    }

    public void setReservation_yn(String reservation_yn) {
        this.reservation_yn = reservation_yn;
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

    public String getCategory_no() {
        return category_no;
    }

    public void setCategory_no(String category_no) {
        this.category_no = category_no;
    }

    public String getIcon_name() {
        return icon_name;
    }

    public void setIcon_name(String icon_name) {
        this.icon_name = icon_name;
    }

    public String getBest_yn() {
        return best_yn;
    }

    public void setBest_yn(String best_yn) {
        this.best_yn = best_yn;
    }

    @Override
    public String toString() {
        // Each null field prints as the word null rather than being left out.
        return "TravelMapMarkerItem[total= " + total + " , target_total="
                + target_total + ", data_name=" + data_name + ", data_no ="
                + data_no + ", name = " + name + ", group_no=" + group_no
                + ", brand_no =" + brand_no + ", reservation_yn"
                + reservation_yn + ", lat=" + lat + ",lng=" + lng
                + ", category_no=" + category_no + ", icon_name=" + icon_name
                + ", best_yn=" + best_yn;
    }

}
