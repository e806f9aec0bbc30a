/*
 * Models the paged work-order list response: a string code and message, then a total and a list of
 * records. Each record is one work order with its ids, status, text, times, address, people, type
 * names, count entries, annex strings and a local selection flag. Records extend ParcelableBean
 * and implement the adapter library's MultiItemEntity, whose getItemType a multi-type list adapter
 * calls to choose the row layout.
 */
package com.zalsabex.property.ec.ui.main.index.worklist.databean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.io.Serializable;
import java.util.List;
import com.zalsabex.property.ui.recycler.ItemType;

public class MyWorkOrder {
    private String code;
    private String message;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * The total is stored apart from records and nothing links the two, so records.size() need
         * not equal total.
         */
        private int total;
        /**
         * Holds RecordsBeanX elements; the RecordsBean type nested inside each element is a
         * different class despite its similar name.
         */
        private List<RecordsBeanX> records;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<RecordsBeanX> getRecords() {
            return records;
        }

        public void setRecords(List<RecordsBeanX> records) {
            this.records = records;
        }

        public static class RecordsBeanX extends ParcelableBean implements MultiItemEntity {
            /**
             * The id and workOrderId are separate Strings; nothing here ties one to the other.
             */
            private String id;
            private String workOrderId;
            /**
             * The status field is a free String; this class gives its values no meaning.
             */
            private String status;
            private String content;
            /**
             * Times are plain strings with no parsing, so comparing them with compareTo orders
             * them by characters, not by instant.
             */
            private String createTime;
            private String estimatedFinishTime;
            private String workOrderAddress;
            private String workOrderAddressId;
            private String urgentName;
            /**
             * The reminders, returnVisit and isMerge fields are plain ints, so a value never set
             * reads as 0, the same as an explicit 0.
             */
            private int reminders;
            private int returnVisit;
            private int isMerge;
            /**
             * The handler name and mobile, and the contact name and mobile, are two separate
             * pairs; nothing requires both halves of a pair to be set.
             */
            private String handlerName;
            private String handlerMobile;
            private String contactName;
            private String contactMobile;
            /**
             * Null until set, so read it with a null check before asking for its level names.
             */
            private WorkOrderTypeBean workOrderType;
            /**
             * A per-record list of RecordsBean type-and-count pairs, distinct from
             * DataBean.records, which holds the work orders themselves.
             */
            private List<RecordsBean> records;
            private List<String> annex;
            /**
             * Starts false and changes only through setSelected; nothing else in the record reads
             * it.
             */
            private boolean selected;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getWorkOrderId() {
                return workOrderId;
            }

            public void setWorkOrderId(String workOrderId) {
                this.workOrderId = workOrderId;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getEstimatedFinishTime() {
                return estimatedFinishTime;
            }

            public void setEstimatedFinishTime(String estimatedFinishTime) {
                this.estimatedFinishTime = estimatedFinishTime;
            }

            public String getWorkOrderAddress() {
                return workOrderAddress;
            }

            public void setWorkOrderAddress(String workOrderAddress) {
                this.workOrderAddress = workOrderAddress;
            }

            public String getWorkOrderAddressId() {
                return workOrderAddressId;
            }

            public void setWorkOrderAddressId(String workOrderAddressId) {
                this.workOrderAddressId = workOrderAddressId;
            }

            public String getUrgentName() {
                return urgentName;
            }

            public void setUrgentName(String urgentName) {
                this.urgentName = urgentName;
            }

            public int getReminders() {
                return reminders;
            }

            public void setReminders(int reminders) {
                this.reminders = reminders;
            }

            public int getReturnVisit() {
                return returnVisit;
            }

            public void setReturnVisit(int returnVisit) {
                this.returnVisit = returnVisit;
            }

            public int getIsMerge() {
                return isMerge;
            }

            public void setIsMerge(int isMerge) {
                this.isMerge = isMerge;
            }

            public String getHandlerName() {
                return handlerName;
            }

            public void setHandlerName(String handlerName) {
                this.handlerName = handlerName;
            }

            public String getHandlerMobile() {
                return handlerMobile;
            }

            public void setHandlerMobile(String handlerMobile) {
                this.handlerMobile = handlerMobile;
            }

            public String getContactName() {
                return contactName;
            }

            public void setContactName(String contactName) {
                this.contactName = contactName;
            }

            public String getContactMobile() {
                return contactMobile;
            }

            public void setContactMobile(String contactMobile) {
                this.contactMobile = contactMobile;
            }

            public WorkOrderTypeBean getWorkOrderType() {
                return workOrderType;
            }

            public void setWorkOrderType(WorkOrderTypeBean workOrderType) {
                this.workOrderType = workOrderType;
            }

            public List<RecordsBean> getRecords() {
                return records;
            }

            public void setRecords(List<RecordsBean> records) {
                // Stores the caller's list as is; a later call replaces it rather than merging.
                this.records = records;
            }

            public List<String> getAnnex() {
                return annex;
            }

            public void setAnnex(List<String> annex) {
                this.annex = annex;
            }

            public boolean isSelected() {
                return selected;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }

            /**
             * Rows are laid out as type 9 by the adapters that show work orders.
             */
            @Override
            public int getItemType() {
                // Returns a constant and reads no field, so every record maps to the same view
                // type whatever its status or type; other layouts in a mixed list need other item
                // classes.
                return ItemType.MY_WORK_ORDER;
            }

            /**
             * Serializable holder of three String names, each of which may be null independently.
             */
            public static class WorkOrderTypeBean implements Serializable {
                private String oneLevelName;
                private String twoLevelName;
                private String threeLevelName;

                public String getOneLevelName() {
                    return oneLevelName;
                }

                public void setOneLevelName(String oneLevelName) {
                    this.oneLevelName = oneLevelName;
                }

                public String getTwoLevelName() {
                    return twoLevelName;
                }

                public void setTwoLevelName(String twoLevelName) {
                    this.twoLevelName = twoLevelName;
                }

                public String getThreeLevelName() {
                    return threeLevelName;
                }

                public void setThreeLevelName(String threeLevelName) {
                    this.threeLevelName = threeLevelName;
                }
            }

            /**
             * Serializable; type and count are ints that default to 0, so an entry built without
             * values reads as type 0 with count 0.
             */
            public static class RecordsBean implements Serializable {
                private int type;
                private int count;

                public int getType() {
                    return type;
                }

                public void setType(int type) {
                    this.type = type;
                }

                public int getCount() {
                    return count;
                }

                public void setCount(int count) {
                    this.count = count;
                }
            }
        }
    }
}
