/*
 * Holds a paged reply of work-order projects: the data object wraps a details object with a total
 * count and a list of RecordsBean rows. Each row carries ids, a name, a state name, time strings
 * and a selected flag. Each row also reports an item type through the MultiItemEntity interface
 * from com.chad.library, which the multi-type adapters of that library read to pick a row layout.
 */
package com.zalsabex.property.ec.ui.main.index.worklist.databean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.util.List;

public class WorkOrderProject {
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

    /**
     * Only wraps the details object; it is null until setWorkOrderProjectDetails is called.
     */
    public static class DataBean {
        private WorkOrderProjectDetailsBean workOrderProjectDetails;

        public WorkOrderProjectDetailsBean getWorkOrderProjectDetails() {
            return workOrderProjectDetails;
        }

        public void setWorkOrderProjectDetails(WorkOrderProjectDetailsBean workOrderProjectDetails) {
            this.workOrderProjectDetails = workOrderProjectDetails;
        }

        public static class WorkOrderProjectDetailsBean {
            /**
             * Nothing ties this value to records.size(); a total of 35 stored beside 10 records is
             * accepted as it is.
             */
            private int total;
            private List<RecordsBean> records;

            public int getTotal() {
                return total;
            }

            public void setTotal(int total) {
                this.total = total;
            }

            public List<RecordsBean> getRecords() {
                return records;
            }

            public void setRecords(List<RecordsBean> records) {
                this.records = records;
            }

            /**
             * Implementing MultiItemEntity makes the adapter call getItemType on each row to
             * choose its view type.
             */
            public static class RecordsBean extends ParcelableBean implements MultiItemEntity {
                /**
                 * The project id is a long, while the type and state ids below are ints.
                 */
                private long workOrderProjectID;
                private String workOrderProjectName;
                private int workOrderProjectTypeID;
                /**
                 * A state id and its name are stored separately, so nothing keeps them consistent
                 * with each other.
                 */
                private int workOrderProjectStateID;
                private String workOrderProjectStateName;
                /**
                 * All three time values are strings that are never parsed here, so a start time
                 * after an end time goes unchecked.
                 */
                private String workOrderProjectCreateTime;
                private String itemStartTime;
                private String itemEndTime;
                /**
                 * Defaults to false, and only setSelected changes it.
                 */
                private boolean selected;

                public long getWorkOrderProjectID() {
                    return workOrderProjectID;
                }

                public void setWorkOrderProjectID(long workOrderProjectID) {
                    this.workOrderProjectID = workOrderProjectID;
                }

                public String getWorkOrderProjectName() {
                    return workOrderProjectName;
                }

                public void setWorkOrderProjectName(String workOrderProjectName) {
                    this.workOrderProjectName = workOrderProjectName;
                }

                public int getWorkOrderProjectTypeID() {
                    return workOrderProjectTypeID;
                }

                public void setWorkOrderProjectTypeID(int workOrderProjectTypeID) {
                    this.workOrderProjectTypeID = workOrderProjectTypeID;
                }

                public int getWorkOrderProjectStateID() {
                    return workOrderProjectStateID;
                }

                public void setWorkOrderProjectStateID(int workOrderProjectStateID) {
                    this.workOrderProjectStateID = workOrderProjectStateID;
                }

                public String getWorkOrderProjectStateName() {
                    return workOrderProjectStateName;
                }

                public void setWorkOrderProjectStateName(String workOrderProjectStateName) {
                    this.workOrderProjectStateName = workOrderProjectStateName;
                }

                public String getWorkOrderProjectCreateTime() {
                    return workOrderProjectCreateTime;
                }

                public void setWorkOrderProjectCreateTime(String workOrderProjectCreateTime) {
                    this.workOrderProjectCreateTime = workOrderProjectCreateTime;
                }

                public String getItemStartTime() {
                    return itemStartTime;
                }

                public void setItemStartTime(String itemStartTime) {
                    this.itemStartTime = itemStartTime;
                }

                public String getItemEndTime() {
                    return itemEndTime;
                }

                public void setItemEndTime(String itemEndTime) {
                    this.itemEndTime = itemEndTime;
                }

                public boolean isSelected() {
                    return selected;
                }

                public void setSelected(boolean selected) {
                    this.selected = selected;
                }

                /**
                 * Rows are laid out as type 12 by the adapters that show projects.
                 */
                @Override
                public int getItemType() {
                    // The value does not depend on workOrderProjectTypeID or the state, so every
                    // row gets the same view type.
                    return 12;
                }
            }
        }
    }
}
