/*
 * Stores one menu entry as plain fields with a getter and setter each and no checks; the class
 * extends RecyclerItem, so an instance can be passed wherever a RecyclerItem is expected. Unset
 * String fields read as null.
 */
package com.zentevia.klbb.model.resp;

import app.adapter.RecyclerItem;

public class DSAppMenuBean  extends RecyclerItem {

    /**
     * htmlUrl and imgUrl are plain Strings with no format check, so any text, including null, is
     * kept exactly as given.
     */
    private String htmlUrl;
    /**
     * id is a long and menuTag an int; both read 0 when never set, so 0 cannot be told apart from
     * a missing value.
     */
    private long id;
    private String imgUrl;
    private String menuName;
    private int menuTag;
    private String osType;
    private String remark;
    private String rightType;
    private String status;
    private String version;

    public String getHtmlUrl() {
        return htmlUrl;
    }

    public long getId() {
        return id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getMenuName() {
        return menuName;
    }

    public int getMenuTag() {
        return menuTag;
    }

    public String getOsType() {
        return osType;
    }

    public String getRemark() {
        return remark;
    }

    public String getRightType() {
        return rightType;
    }

    public String getStatus() {
        return status;
    }

    public String getVersion() {
        return version;
    }

    public void setHtmlUrl(String htmlUrl) {
        this.htmlUrl = htmlUrl;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setMenuName(String menuName) {
        this.menuName = menuName;
    }

    public void setMenuTag(int menuTag) {
        this.menuTag = menuTag;
    }

    public void setOsType(String osType) {
        this.osType = osType;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setRightType(String rightType) {
        this.rightType = rightType;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
