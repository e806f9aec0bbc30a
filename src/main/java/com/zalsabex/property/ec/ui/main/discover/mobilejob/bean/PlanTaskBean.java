/*
 * A page of plan tasks.
 */
package com.zalsabex.property.ec.ui.main.discover.mobilejob.bean;

import java.util.List;

/**
 * Page reply for plan tasks. data is null until setData is called, so check it before reading the
 * page.
 */
public class PlanTaskBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private int total;
        /**
         * Unlike the other page replies, the list here is named jobs rather than records, so the
         * accessor is getJobs. It is null until set, and total reads 0 when never set.
         */
        private List<PlanTaskItemBean> jobs;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<PlanTaskItemBean> getJobs() {
            return jobs;
        }

        public void setJobs(List<PlanTaskItemBean> jobs) {
            this.jobs = jobs;
        }

        /**
         * One plan task. Every field is a String, so clockTime, cycleRate and nextWorkDate are
         * shown as given, and no time, rate or date is parsed here.
         */
        public static class PlanTaskItemBean {
            private String name;
            private String address;
            private String clockTime;
            private String category;
            private String cycleRate;
            /**
             * nextWorkDate is stored on its own, and nothing here computes it from clockTime or
             * cycleRate.
             */
            private String nextWorkDate;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getClockTime() {
                return clockTime;
            }

            public void setClockTime(String clockTime) {
                this.clockTime = clockTime;
            }

            public String getCategory() {
                return category;
            }

            public void setCategory(String category) {
                this.category = category;
            }

            public String getCycleRate() {
                return cycleRate;
            }

            public void setCycleRate(String cycleRate) {
                this.cycleRate = cycleRate;
            }

            public String getNextWorkDate() {
                return nextWorkDate;
            }

            public void setNextWorkDate(String nextWorkDate) {
                this.nextWorkDate = nextWorkDate;
            }

        }
    }
}
