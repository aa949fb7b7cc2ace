/*
 * Mirrors the four string fields of ResultPoiCategoryROW one to one and adds a selection flag that
 * a list toggles after filling.
 */
package com.seldafen.SmartBrand.donquijote.map.adapter.item;

import com.seldafen.SmartBrand.donquijote.common.Itemable;

/**
 * Filled through setters from a ResultPoiCategoryROW; isCheck is false until set.
 */
public class PoiCategoryItem implements Itemable {
    private String no;
    private String name;
    private String parent_no;
    private String level;
    private boolean isCheck;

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

    public String getParent_no() {
        return parent_no;
    }

    public void setParent_no(String parent_no) {
        this.parent_no = parent_no;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public boolean isCheck() {
        return isCheck;
    }

    /**
     * Changes only this item's flag; an adapter showing it shows the change after
     * notifyDataSetChanged.
     */
    public void setCheck(boolean isCheck) {
        this.isCheck = isCheck;
    }
}
