/*
 * Data holder for one bank branch used as a RecyclerItem: area code, bank and branch numbers,
 * branch name, clearing number and bookkeeping fields. Each getter and setter reads or writes one
 * field as given, with no checks.
 */
package com.zentevia.klbb.model.resp;

import app.adapter.RecyclerItem;

public class BankBranchInfoBean extends RecyclerItem {

    /**
     * Codes and numbers are Strings, so leading zeros survive and no numeric range applies.
     */
    private String areaCode;
    private String bankNo;
    private String branchBankName;
    private String branchBankNo;
    private String clearNo;
    /**
     * Typed Object, as are optimistic and updateTime, so callers must check or cast what they
     * receive.
     */
    private Object createTime;
    private int id;
    private Object optimistic;
    private Object updateTime;

    public String getAreaCode() {
        return areaCode;
    }

    public String getBankNo() {
        return bankNo;
    }

    public String getBranchBankName() {
        return branchBankName;
    }

    public String getBranchBankNo() {
        return branchBankNo;
    }

    public String getClearNo() {
        return clearNo;
    }

    public Object getCreateTime() {
        return createTime;
    }

    public int getId() {
        return id;
    }

    public Object getOptimistic() {
        return optimistic;
    }

    public Object getUpdateTime() {
        return updateTime;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public void setBankNo(String bankNo) {
        this.bankNo = bankNo;
    }

    public void setBranchBankName(String branchBankName) {
        this.branchBankName = branchBankName;
    }

    public void setBranchBankNo(String branchBankNo) {
        this.branchBankNo = branchBankNo;
    }

    public void setClearNo(String clearNo) {
        this.clearNo = clearNo;
    }

    public void setCreateTime(Object createTime) {
        this.createTime = createTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setOptimistic(Object optimistic) {
        this.optimistic = optimistic;
    }

    public void setUpdateTime(Object updateTime) {
        this.updateTime = updateTime;
    }
}
