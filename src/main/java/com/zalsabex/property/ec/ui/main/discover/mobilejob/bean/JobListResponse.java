/*
 * A page of jobs (supervised or overdue).
 */
package com.zalsabex.property.ec.ui.main.discover.mobilejob.bean;

import java.util.List;

/**
 * Wraps one page under data, and getData returns null until setData is called, so callers must
 * check it before reading the page.
 */
public class JobListResponse {
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {
        /**
         * total is an int and reads 0 when never set. It is a separate value from records.size(),
         * and nothing here ties the two together.
         */
        private int total;
        private List<JobDataBean> records;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<JobDataBean> getRecords() {
            return records;
        }

        public void setRecords(List<JobDataBean> records) {
            this.records = records;
        }

    }
}
