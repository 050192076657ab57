/*
 * Holds one log entry as five Strings stored as given: a change time, message, posSn, reward mode
 * and status. Extending RecyclerItem lets entries be used wherever a RecyclerItem is taken.
 */
package com.zentevia.klbb.model.resp;

import app.adapter.RecyclerItem;

public class RewardTranferLogBean extends RecyclerItem {

    /**
     * changeTime is text, so sorting or comparing entries by time requires the caller to parse it.
     */
    private String changeTime;
    private String message;
    private String posSn;
    private String rewardMode;
    private String status;

    public String getChangeTime() {
        return changeTime;
    }

    public String getMessage() {
        return message;
    }

    public String getPosSn() {
        return posSn;
    }

    public String getRewardMode() {
        return rewardMode;
    }

    public String getStatus() {
        return status;
    }

    public void setChangeTime(String changeTime) {
        this.changeTime = changeTime;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPosSn(String posSn) {
        this.posSn = posSn;
    }

    public void setRewardMode(String rewardMode) {
        this.rewardMode = rewardMode;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
