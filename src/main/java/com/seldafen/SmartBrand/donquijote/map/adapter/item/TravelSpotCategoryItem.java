/*
 * Keeps one category as nine text values: its number, name, three category numbers and four icon
 * values. With no declared constructor every field starts null until its setter runs, and setters
 * store values without parsing or checking. It implements Itemable, and toString writes all nine
 * fields on one line.
 */
package com.seldafen.SmartBrand.donquijote.map.adapter.item;

import com.seldafen.SmartBrand.donquijote.common.Itemable;

public class TravelSpotCategoryItem implements Itemable {
    /**
     * The number is a string, so comparing two of them needs equals rather than ==, and "07" and
     * "7" are different values.
     */
    private String no;
    private String name;
    /**
     * The three category numbers lg, md and sm are set independently; nothing here checks that
     * they agree with one another.
     */
    private String category_lg_no;
    private String category_md_no;
    private String category_sm_no;
    private String icon_travel_spot;
    private String icon_toggle_normal;
    private String icon_toggle_active;
    private String icon_map_marker;

    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public String getIcon_travel_spot() {
        return icon_travel_spot;
    }

    public void setIcon_travel_spot(String icon_travel_spot) {
        this.icon_travel_spot = icon_travel_spot;
    }

    public String getIcon_toggle_normal() {
        return icon_toggle_normal;
    }

    public void setIcon_toggle_normal(String icon_toggle_normal) {
        this.icon_toggle_normal = icon_toggle_normal;
    }

    public String getIcon_toggle_active() {
        return icon_toggle_active;
    }

    public void setIcon_toggle_active(String icon_toggle_active) {
        this.icon_toggle_active = icon_toggle_active;
    }

    public String getIcon_map_marker() {
        return icon_map_marker;
    }

    public void setIcon_map_marker(String icon_map_marker) {
        this.icon_map_marker = icon_map_marker;
    }

    @Override
    public String toString() {
        // Unset fields print as the word null rather than being left out.
        return "TravelSpotCategoryItem[no =  " + no + ", name = " + name
                + ", category_lg_no = " + category_lg_no
                + ", category_md_no =" + category_md_no
                + ", category_sm_no =" + category_sm_no
                + ", icon_travel_spot =" + icon_travel_spot
                + ", icon_toggle_normal =" + icon_toggle_normal
                + ", icon_toggle_active =" + icon_toggle_active
                + ", icon_map_marker =" + icon_map_marker + "]";
    }
}
