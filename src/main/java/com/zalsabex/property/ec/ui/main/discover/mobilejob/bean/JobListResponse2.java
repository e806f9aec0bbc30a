/*
 * A page of the user's daily or long-term tasks.
 */
package com.zalsabex.property.ec.ui.main.discover.mobilejob.bean;

import java.util.List;

/**
 * Same envelope as the other page replies, but its records are JobTaskBean rows. data stays null
 * until setData is called.
 */
public class JobListResponse2 {
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {
        /**
         * total reads 0 when never set, and nothing checks it against records.size(). records
         * stays null until setRecords, so an absent list is not the same as an empty one.
         */
        private int total;
        private List<JobTaskBean> records;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<JobTaskBean> getRecords() {
            return records;
        }

        public void setRecords(List<JobTaskBean> records) {
            this.records = records;
        }

    }
}
