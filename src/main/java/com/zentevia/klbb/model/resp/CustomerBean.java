/*
 * Holds a list of ContentBean records together with position, count and sort fields for that list,
 * all as plain mutable values with one getter and one setter each. The outer class owns the list,
 * a PageableBean and a SortBeanX; each list element is a ContentBean, which extends RecyclerItem
 * and so can be passed wherever that type is expected. No method computes, checks or links any
 * value: every getter returns exactly what its setter last stored, or the Java default of null, 0
 * or false if that setter was never called, and setters may be called in any order.
 */
package com.zentevia.klbb.model.resp;

import java.util.List;

import app.adapter.RecyclerItem;

/**
 * Each setter overwrites only its own field, so the counts, the first and last flags and the
 * content list agree with each other only if whoever fills the bean sets them that way.
 */
public class CustomerBean {

    /**
     * getContent hands back this same list reference rather than a copy, so adding or removing
     * elements through it changes the bean's contents; it stays null until setContent is called,
     * so check for null before iterating.
     */
    private List<ContentBean> content;
    /**
     * Both flags default to false, so a bean that was never filled reports itself as neither first
     * nor last; they are independent and can also both be true.
     */
    private boolean first;
    private boolean last;
    /**
     * Like every int field here, number defaults to 0, so 0 cannot be told apart from a value that
     * was never set.
     */
    private int number;
    /**
     * numberOfElements is kept apart from content and is never compared with content.size(); for
     * example a bean may hold numberOfElements 20 alongside a list of 5 elements if it was filled
     * that way.
     */
    private int numberOfElements;
    private PageableBean pageable;
    private int size;
    /**
     * SortBeanX is a separate class from PageableBean.SortBean even though both carry the same two
     * flags, so an instance of one cannot be assigned to a field of the other.
     */
    private SortBeanX sort;
    /**
     * totalPages is not derived from totalElements and size: with totalElements 45 and size 20 it
     * stays 0 unless setTotalPages(3) is called explicitly.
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
     * Every member is a private field with a plain getter and setter, so each accessor pair reads
     * and writes exactly one field with no conversion.
     */
    public static class ContentBean extends RecyclerItem{

        /**
         * activityTime, agencyName, bizContent, isStandard, mccName and standardTime are typed
         * Object, so they accept a value of any type; check the runtime type with instanceof
         * before casting, since a wrong cast throws ClassCastException.
         */
        private Object activityTime;
        private Object agencyName;
        private String agencyNo;
        /**
         * agentNo is an int here, while FeePosBean.ContentBean keeps its agentNo as a String, so
         * moving the value between the two needs an explicit conversion.
         */
        private int agentNo;
        private String agreementStatus;
        private Object bizContent;
        private String channelType;
        /**
         * createTime, openTime and updateTime are longs defaulting to 0 when never set; the
         * openTime and updateTime of FeePosBean.ContentBean are Object instead.
         */
        private long createTime;
        private String customerName;
        private String customerNo;
        private String customerStatus;
        private String externalCustomerNo;
        private String failInfo;
        private String identityNo;
        private String identityNoExpire;
        /**
         * isStandard is an Object rather than a boolean, so it can be null or hold a non-Boolean
         * value, and getIsStandard returns it unconverted.
         */
        private Object isStandard;
        private String legalName;
        private String licenseNo;
        private String mccCode;
        private Object mccName;
        private String merName;
        private long openTime;
        private int optimistic;
        private String phoneNo;
        private String platform;
        private String posSn;
        /**
         * standardFee is a binary double, so a decimal amount such as 0.1 is held only
         * approximately; rounding for display or comparison is left to the caller.
         */
        private double standardFee;
        private Object standardTime;
        /**
         * termNum is a plain int and is never compared with any list size or count.
         */
        private int termNum;
        private long updateTime;
        /**
         * reasonOpen is the only field of ContentBean with an initializer; false is also the Java
         * default, so a fresh instance reports false until setReasonOpen(true) is called.
         */
        private boolean reasonOpen = false;

        public Object getActivityTime() {
            return activityTime;
        }

        public Object getAgencyName() {
            return agencyName;
        }

        public String getAgencyNo() {
            return agencyNo;
        }

        public int getAgentNo() {
            return agentNo;
        }

        public String getAgreementStatus() {
            return agreementStatus;
        }

        public Object getBizContent() {
            return bizContent;
        }

        public String getChannelType() {
            return channelType;
        }

        public long getCreateTime() {
            return createTime;
        }

        public String getCustomerName() {
            return customerName;
        }

        public String getCustomerNo() {
            return customerNo;
        }

        public String getCustomerStatus() {
            return customerStatus;
        }

        public String getExternalCustomerNo() {
            return externalCustomerNo;
        }

        public String getFailInfo() {
            return failInfo;
        }

        public String getIdentityNo() {
            return identityNo;
        }

        public String getIdentityNoExpire() {
            return identityNoExpire;
        }

        public Object getIsStandard() {
            return isStandard;
        }

        public String getLegalName() {
            return legalName;
        }

        public String getLicenseNo() {
            return licenseNo;
        }

        public String getMccCode() {
            return mccCode;
        }

        public Object getMccName() {
            return mccName;
        }

        public String getMerName() {
            return merName;
        }

        public long getOpenTime() {
            return openTime;
        }

        public int getOptimistic() {
            return optimistic;
        }

        public String getPhoneNo() {
            return phoneNo;
        }

        public String getPlatform() {
            return platform;
        }

        public String getPosSn() {
            return posSn;
        }

        public double getStandardFee() {
            return standardFee;
        }

        public Object getStandardTime() {
            return standardTime;
        }

        public int getTermNum() {
            return termNum;
        }

        public long getUpdateTime() {
            return updateTime;
        }

        public void setActivityTime(Object activityTime) {
            this.activityTime = activityTime;
        }

        public void setAgencyName(Object agencyName) {
            this.agencyName = agencyName;
        }

        public void setAgencyNo(String agencyNo) {
            this.agencyNo = agencyNo;
        }

        public void setAgentNo(int agentNo) {
            this.agentNo = agentNo;
        }

        public void setAgreementStatus(String agreementStatus) {
            this.agreementStatus = agreementStatus;
        }

        public void setBizContent(Object bizContent) {
            this.bizContent = bizContent;
        }

        public void setChannelType(String channelType) {
            this.channelType = channelType;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setCustomerName(String customerName) {
            this.customerName = customerName;
        }

        public void setCustomerNo(String customerNo) {
            this.customerNo = customerNo;
        }

        public void setCustomerStatus(String customerStatus) {
            this.customerStatus = customerStatus;
        }

        public void setExternalCustomerNo(String externalCustomerNo) {
            this.externalCustomerNo = externalCustomerNo;
        }

        public void setFailInfo(String failInfo) {
            this.failInfo = failInfo;
        }

        public void setIdentityNo(String identityNo) {
            this.identityNo = identityNo;
        }

        public void setIdentityNoExpire(String identityNoExpire) {
            this.identityNoExpire = identityNoExpire;
        }

        public void setIsStandard(Object isStandard) {
            this.isStandard = isStandard;
        }

        public void setLegalName(String legalName) {
            this.legalName = legalName;
        }

        public void setLicenseNo(String licenseNo) {
            this.licenseNo = licenseNo;
        }

        public void setMccCode(String mccCode) {
            this.mccCode = mccCode;
        }

        public void setMccName(Object mccName) {
            this.mccName = mccName;
        }

        public void setMerName(String merName) {
            this.merName = merName;
        }

        public void setOpenTime(long openTime) {
            this.openTime = openTime;
        }

        public void setOptimistic(int optimistic) {
            this.optimistic = optimistic;
        }

        public void setPhoneNo(String phoneNo) {
            this.phoneNo = phoneNo;
        }

        public void setPlatform(String platform) {
            this.platform = platform;
        }

        public void setPosSn(String posSn) {
            this.posSn = posSn;
        }

        public boolean isReasonOpen() {
            return reasonOpen;
        }

        public void setReasonOpen(boolean reasonOpen) {
            this.reasonOpen = reasonOpen;
        }

        public void setStandardFee(double standardFee) {
            this.standardFee = standardFee;
        }

        public void setStandardTime(Object standardTime) {
            this.standardTime = standardTime;
        }

        public void setTermNum(int termNum) {
            this.termNum = termNum;
        }

        public void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }
    }

    /**
     * sorted and unsorted are two independent flags; nothing keeps them opposite, so both can be
     * true or both false.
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
     * PageableBean stores offset, page number, page size and its own sort flags independently;
     * none is derived from another.
     */
    public static class PageableBean {

        /**
         * offset is not computed from pageNumber and pageSize: pageNumber 2 with pageSize 20 gives
         * offset 40 only if setOffset(40) is called.
         */
        private int offset;
        private int pageNumber;
        private int pageSize;
        /**
         * paged and unpaged, like the sort flags, are separate booleans with no rule linking them.
         */
        private boolean paged;
        /**
         * This sort is a PageableBean.SortBean instance, separate from the outer bean's SortBeanX,
         * so the two may hold different flags.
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
         * Same two independent flags as SortBeanX, but a distinct nested type.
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
