/*
 * Data holder for one row of a cost list used as a RecyclerItem, combining value fields, bounds,
 * open and close values, point, a disabled list and layout flags. Each accessor reads or writes
 * one field as given, with no parsing, no bounds check and no link between type and the String
 * constants declared here.
 */
package com.zentevia.klbb.model.resp;

import java.util.List;

import app.adapter.RecyclerItem;

public class CostWashBean extends RecyclerItem {

    /**
     * Public static Strings; nothing in this class compares them with type, so any matching
     * happens where the constants are read.
     */
    public static String HEADER = "HEADER";
    public static String TITLE = "TITLE";
    public static String POWER = "POWER";
    public static String RANGE = "RANGE";
    public static String TOTAL = "TOTAL";

    private String title;
    private String field;
    private String value;
    /**
     * Starts false, so the row is read-only until setEditAble(true).
     */
    private boolean editAble = false;
    private String unit;
    /**
     * Bounds are Strings; nothing here parses them or keeps value between them.
     */
    private String max;
    private String min;
    private String ownValue;
    private String originValue;
    private String total;
    private String type;
    /**
     * isLast and isTop start false and are set only through setLast and setTop.
     */
    private boolean isLast = false;
    private boolean isTop = false;
    private String intro;


    private String open;
    private String close;
    /**
     * An int, unlike the String value fields around it.
     */
    private int point;
    /**
     * Null until setDisable is called; getDisable returns this same list rather than a copy.
     */
    private List<String> disable;

    public CostWashBean(){}

    /**
     * Sets the inherited mItemType so a list can choose a row layout; the no-argument constructor
     * leaves it as RecyclerItem sets it.
     */
    public CostWashBean(int itemType) {
        mItemType = itemType;
    }


    public String getClose() {
        return close;
    }

    public List<String> getDisable() {
        return disable;
    }

    public String getField() {
        return field;
    }

    public String getIntro() {
        return intro;
    }

    public String getMax() {
        return max;
    }

    public String getMin() {
        return min;
    }

    public String getOpen() {
        return open;
    }

    public String getOriginValue() {
        return originValue;
    }

    public String getOwnValue() {
        return ownValue;
    }

    public int getPoint() {
        return point;
    }

    public String getTitle() {
        return title;
    }

    public String getTotal() {
        return total;
    }

    public String getType() {
        return type;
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

    /**
     * Named isLast with setter setLast, so bean-style tools see a property called last, not
     * isLast.
     */
    public boolean isLast() {
        return isLast;
    }

    /**
     * Named isTop with setter setTop, so bean-style tools see a property called top, not isTop.
     */
    public boolean isTop() {
        return isTop;
    }

    public void setClose(String close) {
        this.close = close;
    }

    public void setDisable(List<String> disable) {
        this.disable = disable;
    }

    public void setEditAble(boolean editAble) {
        this.editAble = editAble;
    }

    public void setField(String field) {
        this.field = field;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public void setLast(boolean last) {
        isLast = last;
    }

    public void setMax(String max) {
        this.max = max;
    }

    public void setMin(String min) {
        this.min = min;
    }

    public void setOpen(String open) {
        this.open = open;
    }

    public void setOriginValue(String originValue) {
        this.originValue = originValue;
    }

    public void setOwnValue(String ownValue) {
        this.ownValue = ownValue;
    }

    public void setPoint(int point) {
        this.point = point;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTop(boolean top) {
        isTop = top;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
