/*
 * Response wrapper for work order configuration lists: states, two type trees, project types and
 * fund sources. The wrapper holds one data bean, and that bean holds five lists, each null until
 * set. None of the classes here is Serializable or Parcelable, so values picked from them must be
 * copied into beans that are before they go into a bundle.
 */
package com.zalsabex.property.ec.ui.main.index.worklist.databean;

import java.util.List;

public class WorkOrderConfigure {
    private String code;
    private String message;
    /**
     * Null until set, and every list under it is also null until set, so check each level.
     */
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
        private List<WorkOrderStatesBean> workOrderStates;
        /**
         * workOrderTypes and workOrderTypeList are two separate trees with the same shape but
         * different classes, so a node of one cannot be passed where the other is expected.
         */
        private List<WorkOrderTypesBean> workOrderTypes;
        private List<WorkOrderTypeListBean> workOrderTypeList;
        private List<WorkOrderProjectTypeBean> workOrderProjectType;
        private List<WorkOrderProjectFundSourcesBean> workOrderProjectFundSources;

        public List<WorkOrderStatesBean> getWorkOrderStates() {
            return workOrderStates;
        }

        public void setWorkOrderStates(List<WorkOrderStatesBean> workOrderStates) {
            this.workOrderStates = workOrderStates;
        }

        public List<WorkOrderTypesBean> getWorkOrderTypes() {
            return workOrderTypes;
        }

        public void setWorkOrderTypes(List<WorkOrderTypesBean> workOrderTypes) {
            this.workOrderTypes = workOrderTypes;
        }

        public List<WorkOrderTypeListBean> getWorkOrderTypeList() {
            return workOrderTypeList;
        }

        public void setWorkOrderTypeList(List<WorkOrderTypeListBean> workOrderTypeList) {
            this.workOrderTypeList = workOrderTypeList;
        }

        public List<WorkOrderProjectTypeBean> getWorkOrderProjectType() {
            return workOrderProjectType;
        }

        public void setWorkOrderProjectType(List<WorkOrderProjectTypeBean> workOrderProjectType) {
            this.workOrderProjectType = workOrderProjectType;
        }

        public List<WorkOrderProjectFundSourcesBean> getWorkOrderProjectFundSources() {
            return workOrderProjectFundSources;
        }

        public void setWorkOrderProjectFundSources(List<WorkOrderProjectFundSourcesBean> workOrderProjectFundSources) {
            this.workOrderProjectFundSources = workOrderProjectFundSources;
        }

        public static class WorkOrderStatesBean {
            /**
             * A primitive long, so an unset state id reads 0.
             */
            private long stateId;
            private String stateName;

            public long getStateId() {
                return stateId;
            }

            public void setStateId(long stateId) {
                this.stateId = stateId;
            }

            public String getStateName() {
                return stateName;
            }

            public void setStateName(String stateName) {
                this.stateName = stateName;
            }
        }

        public static class WorkOrderTypesBean {
            /**
             * levelID is a long, while ServiceInfo and ServiceInfoDTO keep level ids as Strings;
             * for example, a levelID of 12 is stored there as "12" via String.valueOf.
             */
            private long levelID;
            /**
             * parentId sits beside the nesting, and nothing here checks it against the levelID of
             * the node whose subcategory list holds this one.
             */
            private long parentId;
            private String levelName;
            /**
             * The children are of the same class, so the tree is walked recursively. With no
             * initializer, a leaf's list is null unless the source sets it, so test for null as
             * well as empty before descending.
             */
            private List<WorkOrderTypesBean> subcategory;

            public long getLevelID() {
                return levelID;
            }

            public void setLevelID(long levelID) {
                this.levelID = levelID;
            }

            public long getParentId() {
                return parentId;
            }

            public void setParentId(long parentId) {
                this.parentId = parentId;
            }

            public String getLevelName() {
                return levelName;
            }

            public void setLevelName(String levelName) {
                this.levelName = levelName;
            }

            public List<WorkOrderTypesBean> getSubcategory() {
                return subcategory;
            }

            public void setSubcategory(List<WorkOrderTypesBean> subcategory) {
                this.subcategory = subcategory;
            }
        }

        public static class WorkOrderTypeListBean {
            private long levelID;
            private long parentId;
            private String levelName;
            /**
             * This tree recurses the same way as the other one, so walk it recursively and check
             * for null as well as empty at each level.
             */
            private List<WorkOrderTypeListBean> subcategory;

            public long getLevelID() {
                return levelID;
            }

            public void setLevelID(long levelID) {
                this.levelID = levelID;
            }

            public long getParentId() {
                return parentId;
            }

            public void setParentId(long parentId) {
                this.parentId = parentId;
            }

            public String getLevelName() {
                return levelName;
            }

            public void setLevelName(String levelName) {
                this.levelName = levelName;
            }

            public List<WorkOrderTypeListBean> getSubcategory() {
                return subcategory;
            }

            public void setSubcategory(List<WorkOrderTypeListBean> subcategory) {
                this.subcategory = subcategory;
            }
        }

        public static class WorkOrderProjectTypeBean {
            /**
             * A boxed Long, so compare with equals, not ==. The == operator compares references
             * and may hold for small cached values such as 5 but fail for 1000.
             */
            private Long workProjectTypeId;
            private String workProjectTypeName;

            public Long getWorkProjectTypeId() {
                return workProjectTypeId;
            }

            public void setWorkProjectTypeId(Long workProjectTypeId) {
                this.workProjectTypeId = workProjectTypeId;
            }

            public String getWorkProjectTypeName() {
                return workProjectTypeName;
            }

            public void setWorkProjectTypeName(String workProjectTypeName) {
                this.workProjectTypeName = workProjectTypeName;
            }
        }

        public static class WorkOrderProjectFundSourcesBean {
            /**
             * Boxed and possibly null, while ProjectDetail.DataBean keeps fundSourceTypeId as a
             * primitive int. Matching them needs a null check and a conversion; for example,
             * intValue() on 3L gives 3.
             */
            private Long fundSourceID;
            private String fundSourceName;

            public Long getFundSourceID() {
                return fundSourceID;
            }

            public void setFundSourceID(Long fundSourceID) {
                this.fundSourceID = fundSourceID;
            }

            public String getFundSourceName() {
                return fundSourceName;
            }

            public void setFundSourceName(String fundSourceName) {
                this.fundSourceName = fundSourceName;
            }
        }
    }
}
