/*
 * The server's answer to a conflict check: per member, the tasks that overlap the new one.
 */
package com.zalsabex.property.ec.ui.main.discover.mobilejob.bean;

import java.util.List;

public class ConflictJobBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String userCode;
        private List<ConflictTaskBean> conflictTask;

        public String getUserCode() {
            return userCode;
        }

        public void setUserCode(String userCode) {
            this.userCode = userCode;
        }

        public List<ConflictTaskBean> getConflictTask() {
            return conflictTask;
        }

        public void setConflictTask(List<ConflictTaskBean> conflictTask) {
            this.conflictTask = conflictTask;
        }

        public static class ConflictTaskBean {
            private String taskName;
            private String taskAddress;
            private String taskClassify;
            private List<String> leader;

            public String getTaskName() {
                return taskName;
            }

            public void setTaskName(String taskName) {
                this.taskName = taskName;
            }

            public String getTaskAddress() {
                return taskAddress;
            }

            public void setTaskAddress(String taskAddress) {
                this.taskAddress = taskAddress;
            }

            public String getTaskClassify() {
                return taskClassify;
            }

            public void setTaskClassify(String taskClassify) {
                this.taskClassify = taskClassify;
            }

            public List<String> getLeader() {
                return leader;
            }

            public void setLeader(List<String> leader) {
                this.leader = leader;
            }

        }
    }
}
