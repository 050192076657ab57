/*
 * Holds one page of POS product rows, with the same paging fields and nested type names as
 * PosQueryBean. Its nested types are separate classes, though, so the two cannot be assigned to
 * each other. Values are stored as set, and nothing checks that totals, page numbers and the
 * content list agree. Here PageableBean does not extend RecyclerItem while ContentBean does, and
 * ContentBean adds a local isSelected flag that lets a caller mark rows. Several row fields are
 * Object, so their runtime type depends on whatever was set.
 */
package com.zentevia.klbb.model.resp;

import java.util.List;

import app.adapter.RecyclerItem;

public class ProductPosBean {

    /**
     * first and last are independent flags, not computed from number or totalPages; both default
     * to false.
     */
    private boolean first;
    private boolean last;
    /**
     * The page index as given; this class fixes no starting value.
     */
    private int number;
    /**
     * Not kept in step with content.size(): a page given 10 rows keeps whatever count was set,
     * which is 0 by default.
     */
    private int numberOfElements;
    private PageableBean pageable;
    private int size;
    private SortBeanX sort;
    /**
     * Totals are ints, capped at Integer.MAX_VALUE, and default to 0 when unset.
     */
    private int totalElements;
    private int totalPages;
    /**
     * Null until setContent is called. The list is held by reference, so adding or removing rows
     * through getContent changes this bean.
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
     * Unlike PosQueryBean.PageableBean, this type does not extend RecyclerItem; offset is stored
     * as given and not derived from pageNumber and pageSize.
     */
    public static class PageableBean {

        private int offset;
        private int pageNumber;
        private int pageSize;
        private boolean paged;
        /**
         * Takes the nested SortBean, a type distinct from the outer SortBeanX even though both
         * hold sorted and unsorted.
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

            /**
             * sorted and unsorted are separate booleans; setting one does not clear the other.
             */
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
     * Page-level sort flags: the same two booleans as PageableBean.SortBean, but a separate type.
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
     * One product POS row; extending RecyclerItem lets each row be used wherever a RecyclerItem is
     * taken.
     */
    public static class ContentBean extends RecyclerItem {

        private String activityFlag;
        /**
         * The name and customer fields are Object, so a caller must check for null and the runtime
         * type before casting. The matching number fields, agencyNo and agentNo, are String.
         */
        private Object agencyName;
        /**
         * String here, while PosQueryBean.ContentBean keeps agencyNo and agentNo as long, so
         * values copied between the two need conversion.
         */
        private String agencyNo;
        private Object agentName;
        private String agentNo;
        private Object allotTime;
        /**
         * createTime is a long that defaults to 0, but updateTime is an Object, so the two cannot
         * be compared directly without a type check.
         */
        private long createTime;
        private Object customerName;
        private Object customerNo;
        /**
         * depositType and externalCustomerNo appear only in this row type, not in
         * PosQueryBean.ContentBean.
         */
        private String depositType;
        private Object externalCustomerNo;
        /**
         * fee is an Object here rather than a String as in PosQueryBean.ContentBean, and this type
         * has no feeImgUrl.
         */
        private Object fee;
        private int id;
        private Object incomeUserNo;
        private Object openTime;
        /**
         * A plain int with no logic attached here.
         */
        private int optimistic;
        private String platform;
        private String posModel;
        private String posName;
        private String posSn;
        private String posType;
        private String status;
        private Object termNo;
        private Object updateTime;

        /**
         * Selection state kept only in this object, with no link to the other fields; a new row
         * starts unselected. For example, after setSelected(true), isSelected() returns true until
         * setSelected(false) is called.
         */
        private boolean isSelected = false;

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

        public Object getAllotTime() {
            return allotTime;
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

        /**
         * Returns the stored Object as it is, which may be null or of any type.
         */
        public Object getFee() {
            return fee;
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

        /**
         * Returns an Object; unlike getCreateTime it has no numeric default, so an unset value is
         * null.
         */
        public Object getUpdateTime() {
            return updateTime;
        }

        public boolean isSelected() {
            return isSelected;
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

        public void setAllotTime(Object allotTime) {
            this.allotTime = allotTime;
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

        /**
         * Changes only this row's flag. Other rows in the content list are not touched, so any
         * single-choice behavior must be handled by the caller.
         */
        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setTermNo(Object termNo) {
            this.termNo = termNo;
        }

        public void setUpdateTime(Object updateTime) {
            this.updateTime = updateTime;
        }
    }
}
