/*
 * Groups two lookup-row holders under nested static classes. One pairs a state id with a state
 * name, the other pairs a level id with a level name, and neither holds any logic.
 */
package com.zalsabex.property.ec.ui.main.index.worklist.databean;

public class WorkOrderFilter {
    public static class WorkOrderDictionary {
        public static class WorkOrderStateBean {
            /**
             * Held as a long, while WorkOrderQuery carries the chosen state id as a String, so the
             * value has to be converted when copied across.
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

        public static class WorkOrderTypeBean {
            /**
             * Despite the enclosing class being named for types, it stores level ids and level
             * names.
             */
            private long levelID;
            private String levelName;

            public long getLevelID() {
                return levelID;
            }

            public void setLevelID(long levelID) {
                this.levelID = levelID;
            }

            public String getLevelName() {
                return levelName;
            }

            public void setLevelName(String levelName) {
                this.levelName = levelName;
            }
        }
    }
}
