/*
 * Holds one page of POS records: the page position and size, first and last flags, totals, sort
 * flags and a list of ContentBean rows. All values are stored as set, and nothing checks that
 * totalPages, totalElements, numberOfElements and the content list agree. ContentBean and
 * PageableBean both extend RecyclerItem, so rows can be passed to code that takes a RecyclerItem.
 * PageableBean.SortBean and SortBeanX carry the same two flags but are distinct types and cannot
 * be swapped.
 */
package com.zentevia.klbb.model.resp;

import java.util.List;

import app.adapter.RecyclerItem;

public class PosQueryBean {

    /**
     * first and last are plain flags, not derived from number and totalPages; both default to
     * false.
     */
    private boolean first;
    private boolean last;
    /**
     * The page index as given. No base is fixed here, so a caller must know whether the first page
     * is 0 or 1.
     */
    private int number;
    /**
     * The count of rows on this page, kept apart from content; setting content later does not copy
     * its size here.
     */
    private int numberOfElements;
    private PageableBean pageable;
    private int size;
    private SortBeanX sort;
    /**
     * These are int counts, so totals above Integer.MAX_VALUE (2147483647) cannot be held.
     */
    private int totalElements;
    private int totalPages;
    /**
     * Null until setContent is called. The list reference itself is stored, so later changes to
     * that list show through getContent.
     */
    private List<ContentBean> content;

    public boolean isFirst() {
        return first;
    }

    public boolean isLast() {
        return last;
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

    /**
     * Returns the stored list itself, not a copy, so callers that change it change this bean's
     * rows.
     */
    public List<ContentBean> getContent() {
        return content;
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

    public void setContent(List<ContentBean> content) {
        this.content = content;
    }

    /**
     * Extends RecyclerItem although it holds page settings rather than a row. offset, pageNumber
     * and pageSize are stored independently, so offset is not computed here from pageNumber times
     * pageSize.
     */
    public static class PageableBean extends RecyclerItem{

        private int offset;
        private int pageNumber;
        private int pageSize;
        /**
         * paged and unpaged are two separate flags; setting one does not clear the other.
         */
        private boolean paged;
        /**
         * Uses the nested SortBean type, not the outer SortBeanX, so a SortBeanX cannot be passed
         * to setSort here.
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

        public boolean isPaged() {
            return paged;
        }

        public SortBean getSort() {
            return sort;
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

    /**
     * Sort flags for the whole page. sorted and unsorted are independent booleans, so both may be
     * true, or both false, if set that way.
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
     * One POS row; extending RecyclerItem lets each row be used wherever a RecyclerItem is taken.
     */
    public static class ContentBean extends RecyclerItem{

        private String activityFlag;
        /**
         * agencyNo and agentNo are long here, so values with leading zeros or letters cannot be
         * held; the matching fields in ProductPosBean.ContentBean are String.
         */
        private long agencyNo;
        private long agentNo;
        /**
         * The Object-typed fields (allotTime, customerNo, incomeUserNo, openTime, termNo) hold
         * whatever was set, possibly null, so callers must test the runtime type before casting.
         */
        private Object allotTime;
        /**
         * createTime and updateTime are longs that default to 0; this class fixes no unit or time
         * zone for them.
         */
        private long createTime;
        private Object customerNo;
        /**
         * fee is text and feeImgUrl is a separate link string; neither is parsed.
         */
        private String fee;
        private String feeImgUrl;
        private int id;
        private Object incomeUserNo;
        private Object openTime;
        /**
         * Stored as a plain int; nothing in this class reads or changes it.
         */
        private int optimistic;
        private String platform;
        private String posModel;
        private String posName;
        private String posSn;
        private String posType;
        private String status;
        private Object termNo;
        private long updateTime;


        public String getActivityFlag() {
            return activityFlag;
        }

        public long getAgencyNo() {
            return agencyNo;
        }

        public long getAgentNo() {
            return agentNo;
        }

        public Object getAllotTime() {
            return allotTime;
        }

        public long getCreateTime() {
            return createTime;
        }

        public Object getCustomerNo() {
            return customerNo;
        }

        public String getFee() {
            return fee;
        }

        public String getFeeImgUrl() {
            return feeImgUrl;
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

        public String getPlatform() {
            return platform;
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

        public String getStatus() {
            return status;
        }

        public Object getTermNo() {
            return termNo;
        }

        public long getUpdateTime() {
            return updateTime;
        }

        public void setActivityFlag(String activityFlag) {
            this.activityFlag = activityFlag;
        }

        public void setAgencyNo(long agencyNo) {
            this.agencyNo = agencyNo;
        }

        public void setAgentNo(long agentNo) {
            this.agentNo = agentNo;
        }

        public void setAllotTime(Object allotTime) {
            this.allotTime = allotTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setCustomerNo(Object customerNo) {
            this.customerNo = customerNo;
        }

        public void setFee(String fee) {
            this.fee = fee;
        }

        public void setFeeImgUrl(String feeImgUrl) {
            this.feeImgUrl = feeImgUrl;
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

        public void setPlatform(String platform) {
            this.platform = platform;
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

        public void setStatus(String status) {
            this.status = status;
        }

        public void setTermNo(Object termNo) {
            this.termNo = termNo;
        }

        public void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }
    }
}
