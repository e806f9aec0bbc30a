/*
 * One employee's punches of one day, one entry per planned punch: the plan (time and type 1 on,
 * 2 off), the punch time and place, and the result text.
 */
package com.zalsabex.property.ec.ui.main.discover.workattendance.databean;

import java.util.List;

/**
 * Null, not empty, until set. Each entry stands for one planned punch of the day.
 */
public class PunchDetailResponse {
    private List<PunchDetailItem> data;

    public List<PunchDetailItem> getData() {
        return data;
    }

    public void setData(List<PunchDetailItem> data) {
        this.data = data;
    }

    /**
     * One planned punch together with the punch actually made for it.
     */
    public static class PunchDetailItem {
        private String planPunchDate;
        /**
         * 1 means an on-duty punch and 2 an off-duty punch. As an int it reads 0 when unset, which
         * matches neither kind.
         */
        private int planPunchType;
        private String punchTime;
        private String punchAddress;
        /**
         * Ready-made result text, shown as given.
         */
        private String punchResult;

        public String getPlanPunchDate() {
            return planPunchDate;
        }

        public void setPlanPunchDate(String planPunchDate) {
            this.planPunchDate = planPunchDate;
        }

        public int getPlanPunchType() {
            return planPunchType;
        }

        public void setPlanPunchType(int planPunchType) {
            this.planPunchType = planPunchType;
        }

        public String getPunchTime() {
            return punchTime;
        }

        public void setPunchTime(String punchTime) {
            this.punchTime = punchTime;
        }

        public String getPunchAddress() {
            return punchAddress;
        }

        public void setPunchAddress(String punchAddress) {
            this.punchAddress = punchAddress;
        }

        public String getPunchResult() {
            return punchResult;
        }

        public void setPunchResult(String punchResult) {
            this.punchResult = punchResult;
        }
    }
}
