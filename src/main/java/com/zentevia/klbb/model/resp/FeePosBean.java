/*
 * Holds a list of ContentBean records with the same position, count and sort fields as
 * CustomerBean, all as plain mutable values with one getter and one setter each. Each ContentBean
 * extends RecyclerItem, carries a boolean selection flag with its own accessors, and may hold one
 * nested PolicyBean with rate and cost values. Every nested class here is its own type, distinct
 * from the like-named classes in CustomerBean, so instances cannot be shared or assigned between
 * the two beans. No method computes, checks or links values; a getter returns what its setter last
 * stored or the Java default.
 */
package com.zentevia.klbb.model.resp;

import java.util.List;

import app.adapter.RecyclerItem;

/**
 * Setters touch only their own field, so numberOfElements, totalElements, totalPages, first and
 * last agree with the content list only if the caller sets them consistently.
 */
public class FeePosBean {

    /**
     * getContent returns this same list reference, so edits through it change the bean; the list
     * is null until setContent is called.
     */
    private List<ContentBean> content;
    private boolean first;
    private boolean last;
    private int number;
    private int numberOfElements;
    private PageableBean pageable;
    private int size;
    private SortBeanX sort;
    /**
     * totalPages is never derived: with totalElements 100 and size 10 it stays 0 unless
     * setTotalPages(10) is called.
     */
    private int totalElements;
    private int totalPages;

    public List<ContentBean> getContent() {
        return content;
    }

    public int getNumber() {
        return number;
    }

    public int getNumberOfElements() {
        return numberOfElements;
    }

    public PageableBean getPageable() {
        return pageable;
    }

    public int getSize() {
        return size;
    }

    public SortBeanX getSort() {
        return sort;
    }

    public int getTotalElements() {
        return totalElements;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public boolean isFirst() {
        return first;
    }

    public boolean isLast() {
        return last;
    }

    public void setContent(List<ContentBean> content) {
        this.content = content;
    }

    public void setFirst(boolean first) {
        this.first = first;
    }

    public void setLast(boolean last) {
        this.last = last;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setNumberOfElements(int numberOfElements) {
        this.numberOfElements = numberOfElements;
    }

    public void setPageable(PageableBean pageable) {
        this.pageable = pageable;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setSort(SortBeanX sort) {
        this.sort = sort;
    }

    public void setTotalElements(int totalElements) {
        this.totalElements = totalElements;
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }

    /**
     * Apart from isSelected, every field has a get-prefixed getter and a set-prefixed setter that
     * reads or writes it unchanged; being a RecyclerItem, an instance can be handed to code that
     * takes that type.
     */
    public static class ContentBean extends RecyclerItem {
        /**
         * Fields typed Object (activeNo, agencyName, agentName, bindTime, customerName,
         * customerNo, externalCustomerNo, fee, incomeUserNo, openTime, orgCode, parentAgencyName,
         * parentAgencyNo, termNo and updateTime) accept any value, so check the runtime type
         * before casting; the rest are Strings, primitives or PolicyBean.
         */
        private Object activeNo;
        private String activityFlag;
        private Object agencyName;
        private String agencyNo;
        private Object agentName;
        /**
         * agentNo is a String here but an int in CustomerBean.ContentBean, and agencyNo is a
         * String while purchaseAgencyNo is an int, so comparing these numbers across fields needs
         * a conversion first.
         */
        private String agentNo;
        /**
         * allotTime and createTime are longs defaulting to 0, while bindTime, openTime and
         * updateTime are Object, so the time fields of one record do not share a type.
         */
        private long allotTime;
        private String antiActivateFlag;
        private Object bindTime;
        private long createTime;
        private Object customerName;
        private Object customerNo;
        private String depositType;
        private Object externalCustomerNo;
        /**
         * fee is an Object, separate from the numeric rate fields of PolicyBean; nothing here
         * copies or compares the two.
         */
        private Object fee;
        private String feeRateType;
        /**
         * id is an int defaulting to 0, so a record whose id was never set reads as id 0.
         */
        private int id;
        private Object incomeUserNo;
        private Object openTime;
        private int optimistic;
        private Object orgCode;
        private Object parentAgencyName;
        private Object parentAgencyNo;
        private String platform;
        /**
         * policy stays null until setPolicy is called; getPolicy returns this same PolicyBean
         * instance, so changing it through the getter changes this record.
         */
        private PolicyBean policy;
        private String posModel;
        private String posName;
        /**
         * posSn here and posSn in PolicyBean are separate fields; nothing keeps them equal.
         */
        private String posSn;
        private String posType;
        private int purchaseAgencyNo;
        private String status;
        private String syncStatus;
        private Object termNo;
        private Object updateTime;

        /**
         * isSelected is the only field of ContentBean with an initializer; it starts false, and
         * its getter is isSelected() and its setter setSelected(boolean).
         */
        private boolean isSelected = false;

        public Object getActiveNo() {
            return activeNo;
        }

        public String getActivityFlag() {
            return activityFlag;
        }

        public Object getAgencyName() {
            return agencyName;
        }

        public String getAgencyNo() {
            return agencyNo;
        }

        public Object getAgentName() {
            return agentName;
        }

        public String getAgentNo() {
            return agentNo;
        }

        public long getAllotTime() {
            return allotTime;
        }

        public String getAntiActivateFlag() {
            return antiActivateFlag;
        }

        public Object getBindTime() {
            return bindTime;
        }

        public long getCreateTime() {
            return createTime;
        }

        public Object getCustomerName() {
            return customerName;
        }

        public Object getCustomerNo() {
            return customerNo;
        }

        public String getDepositType() {
            return depositType;
        }

        public Object getExternalCustomerNo() {
            return externalCustomerNo;
        }

        public Object getFee() {
            return fee;
        }

        public String getFeeRateType() {
            return feeRateType;
        }

        public int getId() {
            return id;
        }

        public Object getIncomeUserNo() {
            return incomeUserNo;
        }

        public Object getOpenTime() {
            return openTime;
        }

        public int getOptimistic() {
            return optimistic;
        }

        public Object getOrgCode() {
            return orgCode;
        }

        public Object getParentAgencyName() {
            return parentAgencyName;
        }

        public Object getParentAgencyNo() {
            return parentAgencyNo;
        }

        public String getPlatform() {
            return platform;
        }

        public PolicyBean getPolicy() {
            return policy;
        }

        public String getPosModel() {
            return posModel;
        }

        public String getPosName() {
            return posName;
        }

        public String getPosSn() {
            return posSn;
        }

        public String getPosType() {
            return posType;
        }

        public int getPurchaseAgencyNo() {
            return purchaseAgencyNo;
        }

        public String getStatus() {
            return status;
        }

        public String getSyncStatus() {
            return syncStatus;
        }

        public Object getTermNo() {
            return termNo;
        }

        public Object getUpdateTime() {
            return updateTime;
        }

        /**
         * Reads the selection flag, which changes only through setSelected and never through any
         * other setter.
         */
        public boolean isSelected() {
            return isSelected;
        }

        public void setActiveNo(Object activeNo) {
            this.activeNo = activeNo;
        }

        public void setActivityFlag(String activityFlag) {
            this.activityFlag = activityFlag;
        }

        public void setAgencyName(Object agencyName) {
            this.agencyName = agencyName;
        }

        public void setAgencyNo(String agencyNo) {
            this.agencyNo = agencyNo;
        }

        public void setAgentName(Object agentName) {
            this.agentName = agentName;
        }

        public void setAgentNo(String agentNo) {
            this.agentNo = agentNo;
        }

        public void setAllotTime(long allotTime) {
            this.allotTime = allotTime;
        }

        public void setAntiActivateFlag(String antiActivateFlag) {
            this.antiActivateFlag = antiActivateFlag;
        }

        public void setBindTime(Object bindTime) {
            this.bindTime = bindTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setCustomerName(Object customerName) {
            this.customerName = customerName;
        }

        public void setCustomerNo(Object customerNo) {
            this.customerNo = customerNo;
        }

        public void setDepositType(String depositType) {
            this.depositType = depositType;
        }

        public void setExternalCustomerNo(Object externalCustomerNo) {
            this.externalCustomerNo = externalCustomerNo;
        }

        public void setFee(Object fee) {
            this.fee = fee;
        }

        public void setFeeRateType(String feeRateType) {
            this.feeRateType = feeRateType;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIncomeUserNo(Object incomeUserNo) {
            this.incomeUserNo = incomeUserNo;
        }

        public void setOpenTime(Object openTime) {
            this.openTime = openTime;
        }

        public void setOptimistic(int optimistic) {
            this.optimistic = optimistic;
        }

        public void setOrgCode(Object orgCode) {
            this.orgCode = orgCode;
        }

        public void setParentAgencyName(Object parentAgencyName) {
            this.parentAgencyName = parentAgencyName;
        }

        public void setParentAgencyNo(Object parentAgencyNo) {
            this.parentAgencyNo = parentAgencyNo;
        }

        public void setPlatform(String platform) {
            this.platform = platform;
        }

        public void setPolicy(PolicyBean policy) {
            this.policy = policy;
        }

        public void setPosModel(String posModel) {
            this.posModel = posModel;
        }

        public void setPosName(String posName) {
            this.posName = posName;
        }

        public void setPosSn(String posSn) {
            this.posSn = posSn;
        }

        public void setPosType(String posType) {
            this.posType = posType;
        }

        public void setPurchaseAgencyNo(int purchaseAgencyNo) {
            this.purchaseAgencyNo = purchaseAgencyNo;
        }

        /**
         * The parameter is named selected, unlike the field, so the plain assignment reaches the
         * field without a this prefix.
         */
        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setSyncStatus(String syncStatus) {
            this.syncStatus = syncStatus;
        }

        public void setTermNo(Object termNo) {
            this.termNo = termNo;
        }

        public void setUpdateTime(Object updateTime) {
            this.updateTime = updateTime;
        }

        /**
         * PolicyBean holds rate, cost and limit values for one record with plain accessors; no
         * method applies or combines them.
         */
        public static class PolicyBean {
            /**
             * createTime is a long defaulting to 0 while updateTime is an Object, so the two
             * cannot be compared without converting updateTime first.
             */
            private long createTime;
            /**
             * creditFeeRate, debitFeeRate, qrCodeFeeRate, dayQrCodeCost and ysfDiscountRate are
             * binary doubles, so a decimal such as 0.1 is held only approximately; round before
             * showing or comparing.
             */
            private double creditFeeRate;
            /**
             * dayCardCost alone is a float, holding about seven significant decimal digits against
             * about fifteen for the double fields; mixing it into double arithmetic widens the
             * float value as stored, its rounding included.
             */
            private float dayCardCost;
            private double dayQrCodeCost;
            private double debitFeeRate;
            /**
             * debitMax is a whole-number int defaulting to 0, kept apart from the double rate
             * fields.
             */
            private int debitMax;
            private int id;
            private int optimistic;
            private String posSn;
            private double qrCodeFeeRate;
            /**
             * rewardMode starts as an empty String rather than null, so getRewardMode returns a
             * non-null value on a fresh instance; setRewardMode(null) can still make it null.
             */
            private String rewardMode = "";
            /**
             * sgfActivityId and sgfRuleId are Object, so their runtime type must be checked before
             * casting.
             */
            private Object sgfActivityId;
            private Object sgfRuleId;
            private Object updateTime;
            /**
             * ysfDiscount (a String) and ysfDiscountRate (a double) are separate fields; setting
             * one leaves the other unchanged.
             */
            private String ysfDiscount;
            private double ysfDiscountRate;

            public long getCreateTime() {
                return createTime;
            }

            public double getCreditFeeRate() {
                return creditFeeRate;
            }

            public float getDayCardCost() {
                return dayCardCost;
            }

            public double getDayQrCodeCost() {
                return dayQrCodeCost;
            }

            public double getDebitFeeRate() {
                return debitFeeRate;
            }

            public int getDebitMax() {
                return debitMax;
            }

            public int getId() {
                return id;
            }

            public int getOptimistic() {
                return optimistic;
            }

            public String getPosSn() {
                return posSn;
            }

            public double getQrCodeFeeRate() {
                return qrCodeFeeRate;
            }

            public String getRewardMode() {
                return rewardMode;
            }

            public Object getSgfActivityId() {
                return sgfActivityId;
            }

            public Object getSgfRuleId() {
                return sgfRuleId;
            }

            public Object getUpdateTime() {
                return updateTime;
            }

            public String getYsfDiscount() {
                return ysfDiscount;
            }

            public double getYsfDiscountRate() {
                return ysfDiscountRate;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            public void setCreditFeeRate(double creditFeeRate) {
                this.creditFeeRate = creditFeeRate;
            }

            public void setDayCardCost(float dayCardCost) {
                this.dayCardCost = dayCardCost;
            }

            public void setDayQrCodeCost(double dayQrCodeCost) {
                this.dayQrCodeCost = dayQrCodeCost;
            }

            public void setDebitFeeRate(double debitFeeRate) {
                this.debitFeeRate = debitFeeRate;
            }

            public void setDebitMax(int debitMax) {
                this.debitMax = debitMax;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setOptimistic(int optimistic) {
                this.optimistic = optimistic;
            }

            public void setPosSn(String posSn) {
                this.posSn = posSn;
            }

            public void setQrCodeFeeRate(double qrCodeFeeRate) {
                this.qrCodeFeeRate = qrCodeFeeRate;
            }

            public void setRewardMode(String rewardMode) {
                this.rewardMode = rewardMode;
            }

            public void setSgfActivityId(Object sgfActivityId) {
                this.sgfActivityId = sgfActivityId;
            }

            public void setSgfRuleId(Object sgfRuleId) {
                this.sgfRuleId = sgfRuleId;
            }

            public void setUpdateTime(Object updateTime) {
                this.updateTime = updateTime;
            }

            public void setYsfDiscount(String ysfDiscount) {
                this.ysfDiscount = ysfDiscount;
            }

            public void setYsfDiscountRate(double ysfDiscountRate) {
                this.ysfDiscountRate = ysfDiscountRate;
            }
        }
    }

    /**
     * sorted and unsorted are independent booleans; both may be true or both false, as nothing
     * keeps them opposite.
     */
    public static class SortBeanX {

        private boolean sorted;
        private boolean unsorted;

        public boolean isSorted() {
            return sorted;
        }

        public boolean isUnsorted() {
            return unsorted;
        }

        public void setSorted(boolean sorted) {
            this.sorted = sorted;
        }

        public void setUnsorted(boolean unsorted) {
            this.unsorted = unsorted;
        }
    }

    /**
     * offset, pageNumber and pageSize are stored as given; offset is not derived, so pageNumber 3
     * with pageSize 10 gives offset 30 only if setOffset(30) is called.
     */
    public static class PageableBean {

        private int offset;
        private int pageNumber;
        private int pageSize;
        /**
         * paged and unpaged are separate flags with no rule linking them.
         */
        private boolean paged;
        /**
         * This sort is a PageableBean.SortBean, separate from the outer bean's SortBeanX, so the
         * two can disagree.
         */
        private SortBean sort;
        private boolean unpaged;

        public int getOffset() {
            return offset;
        }

        public int getPageNumber() {
            return pageNumber;
        }

        public int getPageSize() {
            return pageSize;
        }

        public SortBean getSort() {
            return sort;
        }

        public boolean isPaged() {
            return paged;
        }

        public boolean isUnpaged() {
            return unpaged;
        }

        public void setOffset(int offset) {
            this.offset = offset;
        }

        public void setPageNumber(int pageNumber) {
            this.pageNumber = pageNumber;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setPaged(boolean paged) {
            this.paged = paged;
        }

        public void setSort(SortBean sort) {
            this.sort = sort;
        }

        public void setUnpaged(boolean unpaged) {
            this.unpaged = unpaged;
        }

        /**
         * Same two independent flags as SortBeanX, but a distinct nested type that cannot be
         * assigned to it.
         */
        public static class SortBean {

            private boolean sorted;
            private boolean unsorted;

            public boolean isSorted() {
                return sorted;
            }

            public boolean isUnsorted() {
                return unsorted;
            }

            public void setSorted(boolean sorted) {
                this.sorted = sorted;
            }

            public void setUnsorted(boolean unsorted) {
                this.unsorted = unsorted;
            }
        }
    }
}
