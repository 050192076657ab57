/*
 * Holds one item's menu data and lets it move between Android components as a Parcel.
 * writeToParcel and the Parcel constructor move ten values, two ints and eight strings, in one
 * fixed order, and CREATOR passes the Parcel to that constructor when unpacking. The child field
 * is set only through setChild and is not written to the parcel, so a copy rebuilt from a Parcel
 * has child null.
 */
package com.zentevia.klbb.model.resp;

import android.os.Parcel;
import android.os.Parcelable;

import app.adapter.RecyclerItem;

public class HomeChildBean extends RecyclerItem implements Parcelable {

    private int id;
    private String menuName;
    private String imgUrl;
    private String remark;
    private int menuTag;
    private String status;
    private String rightType;

    private String htmlUrl;

    private String version;
    private String osType;

    /**
     * Typed as Object, so any value may be stored here; callers must check its type before
     * casting.
     */
    private Object child;

    /**
     * Reads values in exactly the order writeToParcel writes them. A Parcel has no field names, so
     * moving one read would make later reads consume the wrong data and shift every field after
     * it; reading menuTag before remark is one example.
     */
    public HomeChildBean(Parcel in) {
        id = in.readInt();
        menuName = in.readString();
        imgUrl = in.readString();
        remark = in.readString();
        menuTag = in.readInt();
        status = in.readString();
        rightType = in.readString();

        htmlUrl = in.readString();
        version = in.readString();
        osType = in.readString();
    }

    /**
     * Android looks up this public static field by name to rebuild objects from a Parcel.
     */
    public static final Creator<HomeChildBean> CREATOR = new Creator<HomeChildBean>() {
        @Override
        public HomeChildBean createFromParcel(Parcel in) {
            return new HomeChildBean(in);
        }

        @Override
        public HomeChildBean[] newArray(int size) {
            return new HomeChildBean[size];
        }
    };

    public Object getChild() {
        return child;
    }

    public String getHtmlUrl() {
        return htmlUrl;
    }

    public int getId() {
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

    public void setChild(Object child) {
        this.child = child;
    }

    public void setHtmlUrl(String htmlUrl) {
        this.htmlUrl = htmlUrl;
    }

    public void setId(int id) {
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



    /**
     * Zero means the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Any change here must be copied into the Parcel constructor, at the same position and with
     * the matching read method.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(id);
        parcel.writeString(menuName);
        parcel.writeString(imgUrl);
        parcel.writeString(remark);
        parcel.writeInt(menuTag);
        parcel.writeString(status);
        parcel.writeString(rightType);

        parcel.writeString(htmlUrl);
        parcel.writeString(version);
        parcel.writeString(osType);
    }
}
