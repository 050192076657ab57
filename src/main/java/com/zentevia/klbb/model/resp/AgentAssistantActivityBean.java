/*
 * Data holder for one activity entry used as a RecyclerItem: title and description text, image and
 * HTML links, ordering, times and flags. Every getter and setter reads or writes one field as
 * given, with no checks or conversion.
 */
package com.zentevia.klbb.model.resp;

import app.adapter.RecyclerItem;

public class AgentAssistantActivityBean extends RecyclerItem {

    private String activityDesc;
    private int activityOrder;
    private String activityTitle;
    private long createTime;
    /**
     * Typed Object, as are router, startStr and updateTime, so callers must check or cast what
     * they receive.
     */
    private Object endSrt;
    /**
     * Stored as a long, unlike createTime's sibling updateTime, which is an Object.
     */
    private long endTime;
    /**
     * Stored as given; nothing here compares endTime with anything, so expired can disagree with
     * endTime.
     */
    private boolean expired;
    private String htmlUrl;
    private int id;
    private String imgUrl;
    /**
     * A String rather than a boolean, so callers compare it as text.
     */
    private String isPop;
    private int optimistic;
    private String popImgUrl;
    private Object router;
    private Object startStr;
    private long startTime;
    /**
     * A String, stored and returned without checking its value.
     */
    private String status;
    private Object updateTime;

    public String getActivityDesc() {
        return activityDesc;
    }

    public int getActivityOrder() {
        return activityOrder;
    }

    public String getActivityTitle() {
        return activityTitle;
    }

    public long getCreateTime() {
        return createTime;
    }

    public Object getEndSrt() {
        return endSrt;
    }

    public long getEndTime() {
        return endTime;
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

    public String getIsPop() {
        return isPop;
    }

    public int getOptimistic() {
        return optimistic;
    }

    public String getPopImgUrl() {
        return popImgUrl;
    }

    public Object getRouter() {
        return router;
    }

    public Object getStartStr() {
        return startStr;
    }

    public long getStartTime() {
        return startTime;
    }

    public String getStatus() {
        return status;
    }

    public Object getUpdateTime() {
        return updateTime;
    }

    /**
     * Boolean getter uses the is prefix, so bean-style tools map it to the expired field.
     */
    public boolean isExpired() {
        return expired;
    }

    public void setActivityDesc(String activityDesc) {
        this.activityDesc = activityDesc;
    }

    public void setActivityOrder(int activityOrder) {
        this.activityOrder = activityOrder;
    }

    public void setActivityTitle(String activityTitle) {
        this.activityTitle = activityTitle;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setEndSrt(Object endSrt) {
        this.endSrt = endSrt;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setExpired(boolean expired) {
        this.expired = expired;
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

    public void setIsPop(String isPop) {
        this.isPop = isPop;
    }

    public void setOptimistic(int optimistic) {
        this.optimistic = optimistic;
    }

    public void setPopImgUrl(String popImgUrl) {
        this.popImgUrl = popImgUrl;
    }

    public void setRouter(Object router) {
        this.router = router;
    }

    public void setStartStr(Object startStr) {
        this.startStr = startStr;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUpdateTime(Object updateTime) {
        this.updateTime = updateTime;
    }
}
