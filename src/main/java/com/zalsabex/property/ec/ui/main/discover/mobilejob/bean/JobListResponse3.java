/*
 * A page of all tasks, grouped by day.
 */
package com.zalsabex.property.ec.ui.main.discover.mobilejob.bean;

import java.util.List;

/**
 * Page envelope whose records are AllTaskRecordBean entries rather than single tasks. data stays
 * null until setData is called.
 */
public class JobListResponse3 {
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {
        /**
         * total reads 0 when never set. records stays null until setRecords, and getRecords
         * returns the stored list itself, so changes made by a caller change this page.
         */
        private int total;
        private List<AllTaskRecordBean> records;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<AllTaskRecordBean> getRecords() {
            return records;
        }

        public void setRecords(List<AllTaskRecordBean> records) {
            this.records = records;
        }

    }
}
