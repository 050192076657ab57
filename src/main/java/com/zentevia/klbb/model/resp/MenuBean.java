/*
 * Holds one menu entry's name, description, icon link, page link, a show flag and an ExtJson of
 * extra settings. Nothing here validates or links the fields; each accessor returns just what its
 * setter stored.
 */
package com.zentevia.klbb.model.resp;

public class MenuBean {

    private ExtJson extJson;
    private String h5Url;
    private String iconUrl;
    /**
     * Defaults to false until setShow is called. The getter is isShow() and the setter is setShow,
     * so the bean property name is show rather than isShow.
     */
    private boolean isShow;
    private String menuDesc;
    private String menuName;

    public ExtJson getExtJson() {
        return extJson;
    }

    public String getH5Url() {
        return h5Url;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getMenuDesc() {
        return menuDesc;
    }

    public String getMenuName() {
        return menuName;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setExtJson(ExtJson extJson) {
        this.extJson = extJson;
    }

    public void setH5Url(String h5Url) {
        this.h5Url = h5Url;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setMenuDesc(String menuDesc) {
        this.menuDesc = menuDesc;
    }

    public void setMenuName(String menuName) {
        this.menuName = menuName;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    /**
     * A static nested class, so it can be created without a MenuBean; its three strings are null
     * until set.
     */
    public static class ExtJson {

        private String path;
        private String type;
        private String userName;

        public String getPath() {
            return path;
        }

        public String getType() {
            return type;
        }

        public String getUserName() {
            return userName;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }
}
