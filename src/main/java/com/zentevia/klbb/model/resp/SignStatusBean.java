/*
 * Holds three strings, signStatus, signTips and signUrl, with getters and setters. Values are
 * stored as given and each is null until set, so callers should check them before use.
 */
package com.zentevia.klbb.model.resp;

public class SignStatusBean {

    private String signStatus;
    private String signTips;
    private String signUrl;

    public String getSignStatus() {
        return signStatus;
    }

    public String getSignTips() {
        return signTips;
    }

    public String getSignUrl() {
        return signUrl;
    }

    public void setSignStatus(String signStatus) {
        this.signStatus = signStatus;
    }

    public void setSignTips(String signTips) {
        this.signTips = signTips;
    }

    public void setSignUrl(String signUrl) {
        this.signUrl = signUrl;
    }
}
