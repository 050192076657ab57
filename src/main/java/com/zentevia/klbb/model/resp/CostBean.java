/*
 * Data holder for one cost group used as a RecyclerItem: a title, an editable flag and a list of
 * DataBean entries. Each DataBean holds one setting, with its title, field key, value, open and
 * close values, type, unit, bounds, point, own value and a list of disabled entries. All accessors
 * read or write one field as given, with no parsing or checks.
 */
package com.zentevia.klbb.model.resp;

import java.util.List;

import app.adapter.RecyclerItem;

public class CostBean extends RecyclerItem {
    private String title;
    /**
     * Starts false, so the group is read-only until setEditAble(true).
     */
    private boolean editAble = false;
    /**
     * Null until setData is called; getData returns this same list, so changes through it change
     * the bean.
     */
    private List<DataBean> data;

    public CostBean() {
    }

    /**
     * Sets the inherited mItemType so a list can choose a row layout; the no-argument constructor
     * leaves it as RecyclerItem sets it.
     */
    public CostBean(int itemType) {
        mItemType = itemType;
    }

    public List<DataBean> getData() {
        return data;
    }

    public String getTitle() {
        return title;
    }

    public boolean isEditAble() {
        return editAble;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setEditAble(boolean editAble) {
        this.editAble = editAble;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Static nested class, so instances need no enclosing CostBean and can be built on their own.
     */
    public static class DataBean {
        private String title;
        private String field;
        private String value;

        private String open;
        private String close;

        private String type;

        private String unit;
        /**
         * Bounds are Strings; nothing here parses them or keeps value between them.
         */
        private String max;
        private String min;

        /**
         * An int, unlike the String value fields around it.
         */
        private int point;
        private String ownValue;

        /**
         * Null until setDisable is called; getDisable returns this same list rather than a copy.
         */
        private List<String> disable;

        public String getClose() {
            return close;
        }

        public List<String> getDisable() {
            return disable;
        }

        public String getField() {
            return field;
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

        public String getOwnValue() {
            return ownValue;
        }

        public int getPoint() {
            return point;
        }

        public String getTitle() {
            return title;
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

        public void setClose(String close) {
            this.close = close;
        }

        public void setDisable(List<String> disable) {
            this.disable = disable;
        }

        public void setField(String field) {
            this.field = field;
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

        public void setOwnValue(String ownValue) {
            this.ownValue = ownValue;
        }

        public void setPoint(int point) {
            this.point = point;
        }

        public void setTitle(String title) {
            this.title = title;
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
}
