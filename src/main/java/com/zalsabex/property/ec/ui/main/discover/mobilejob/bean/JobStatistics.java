/*
 * The server's job counts of the user and of the department.
 */
package com.zalsabex.property.ec.ui.main.discover.mobilejob.bean;

/**
 * Root of the statistics reply. data is null until set, and so is each section inside it, so each
 * level needs a null check before a count is read.
 */
public class JobStatistics {
    private JobStatisticsData data;

    public JobStatisticsData getData() {
        return data;
    }

    public void setData(JobStatisticsData data) {
        this.data = data;
    }

    /**
     * Holds the user's counts and the department's counts side by side. The two classes share most
     * field names but are separate types, and they cannot be used in place of each other.
     */
    public static class JobStatisticsData {
        private MyJobStatistics myJobStatistics;
        private DepartmentJobStatistics departmentJobStatistics;

        public MyJobStatistics getMyJobStatistics() {
            return myJobStatistics;
        }

        public void setMyJobStatistics(MyJobStatistics myJobStatistics) {
            this.myJobStatistics = myJobStatistics;
        }

        public DepartmentJobStatistics getDepartmentJobStatistics() {
            return departmentJobStatistics;
        }

        public void setDepartmentJobStatistics(DepartmentJobStatistics departmentJobStatistics) {
            this.departmentJobStatistics = departmentJobStatistics;
        }

        public static class MyJobStatistics {
            /**
             * Every count is an int and reads 0 when never set, so a 0 here does not tell a real
             * zero from a count that was never filled in.
             */
            private int finishTaskSize;
            private int notDoneTaskSize;
            /**
             * The field and its getter and setter keep the lower-case f in
             * overduefinishedTaskSize, while overdueUnfinishedTaskSize has a capital U. Callers
             * must use each spelling exactly as written.
             */
            private int overduefinishedTaskSize;
            private int overdueUnfinishedTaskSize;
            /**
             * myFinishRate is a String, not a number, so it is shown as given. Any arithmetic
             * needs parsing first, and parsing throws on null or on text that is not numeric.
             */
            private String myFinishRate;

            public int getFinishTaskSize() {
                return finishTaskSize;
            }

            public void setFinishTaskSize(int finishTaskSize) {
                this.finishTaskSize = finishTaskSize;
            }

            public int getNotDoneTaskSize() {
                return notDoneTaskSize;
            }

            public void setNotDoneTaskSize(int notDoneTaskSize) {
                this.notDoneTaskSize = notDoneTaskSize;
            }

            public int getOverduefinishedTaskSize() {
                return overduefinishedTaskSize;
            }

            public void setOverduefinishedTaskSize(int overduefinishedTaskSize) {
                this.overduefinishedTaskSize = overduefinishedTaskSize;
            }

            public int getOverdueUnfinishedTaskSize() {
                return overdueUnfinishedTaskSize;
            }

            public void setOverdueUnfinishedTaskSize(int overdueUnfinishedTaskSize) {
                this.overdueUnfinishedTaskSize = overdueUnfinishedTaskSize;
            }

            public String getMyFinishRate() {
                return myFinishRate;
            }

            public void setMyFinishRate(String myFinishRate) {
                this.myFinishRate = myFinishRate;
            }

        }

        /**
         * Department counts. Its rate field is named finishRate, while the user's side calls it
         * myFinishRate, so code reading both sides must call different getters.
         */
        public static class DepartmentJobStatistics {
            private int finishTaskSize;
            /**
             * pendingTaskSize has no match in MyJobStatistics, so code that treats the two
             * sections alike cannot read it from the user's side. It reads 0 when never set.
             */
            private int pendingTaskSize;
            private int notDoneTaskSize;
            private int overduefinishedTaskSize;
            private int overdueUnfinishedTaskSize;
            /**
             * finishRate is a String like myFinishRate, so it has the same rule: parse it before
             * doing arithmetic, and expect failure on null or non-numeric text.
             */
            private String finishRate;

            public int getFinishTaskSize() {
                return finishTaskSize;
            }

            public void setFinishTaskSize(int finishTaskSize) {
                this.finishTaskSize = finishTaskSize;
            }

            public int getPendingTaskSize() {
                return pendingTaskSize;
            }

            public void setPendingTaskSize(int pendingTaskSize) {
                this.pendingTaskSize = pendingTaskSize;
            }

            public int getNotDoneTaskSize() {
                return notDoneTaskSize;
            }

            public void setNotDoneTaskSize(int notDoneTaskSize) {
                this.notDoneTaskSize = notDoneTaskSize;
            }

            public int getOverduefinishedTaskSize() {
                return overduefinishedTaskSize;
            }

            public void setOverduefinishedTaskSize(int overduefinishedTaskSize) {
                this.overduefinishedTaskSize = overduefinishedTaskSize;
            }

            public int getOverdueUnfinishedTaskSize() {
                return overdueUnfinishedTaskSize;
            }

            public void setOverdueUnfinishedTaskSize(int overdueUnfinishedTaskSize) {
                this.overdueUnfinishedTaskSize = overdueUnfinishedTaskSize;
            }

            public String getFinishRate() {
                return finishRate;
            }

            public void setFinishRate(String finishRate) {
                this.finishRate = finishRate;
            }

        }
    }
}
