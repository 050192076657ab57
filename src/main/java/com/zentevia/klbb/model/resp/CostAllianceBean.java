/*
 * Data holder for one editable cost row used as a RecyclerItem, holding a title, field key, value,
 * unit, bounds and own and original values. Each accessor reads or writes one field as given; no
 * value is parsed or checked against its bounds here.
 */
package com.zentevia.klbb.model.resp;

import app.adapter.RecyclerItem;

public class CostAllianceBean extends RecyclerItem {
    private String title;
    private String field;
    private String value;
    /**
     * Starts false, so a row is read-only until setEditAble(true).
     */
    private boolean editAble = false;
    /**
     * An int, unlike the String value fields beside it.
     */
    private int retention;
    private String unit;
    /**
     * Bounds are Strings; nothing here parses them or keeps value between them.
     */
    private String maxValue;
    private String minValue;
    private String ownValue;
    private String originValue;

    public CostAllianceBean() {
    }

    /**
     * Sets the inherited mItemType so a list can choose a row layout; the no-argument constructor
     * leaves it as RecyclerItem sets it.
     */
    public CostAllianceBean(int itemType) {
        mItemType = itemType;
    }

    public String getField() {
        return field;
    }

    public String getMaxValue() {
        return maxValue;
    }

    public String getMinValue() {
        return minValue;
    }

    public String getOriginValue() {
        return originValue;
    }

    public String getOwnValue() {
        return ownValue;
    }

    public int getRetention() {
        return retention;
    }

    public String getTitle() {
        return title;
    }

    public String getUnit() {
        return unit;
    }

    public String getValue() {
        return value;
    }

    public boolean isEditAble() {
        return editAble;
    }

    public void setEditAble(boolean editAble) {
        this.editAble = editAble;
    }

    public void setField(String field) {
        this.field = field;
    }

    public void setMaxValue(String maxValue) {
        this.maxValue = maxValue;
    }

    public void setMinValue(String minValue) {
        this.minValue = minValue;
    }

    public void setOriginValue(String originValue) {
        this.originValue = originValue;
    }

    public void setOwnValue(String ownValue) {
        this.ownValue = ownValue;
    }

    public void setRetention(int retention) {
        this.retention = retention;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
