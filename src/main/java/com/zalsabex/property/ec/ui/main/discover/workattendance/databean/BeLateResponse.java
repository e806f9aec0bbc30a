/*
 * The late arrivals of one day: who was late, the planned time and the time actually punched.
 */
package com.zalsabex.property.ec.ui.main.discover.workattendance.databean;

import java.util.List;

/**
 * Null until set; an empty day and a missing list are different cases for the reader.
 */
public class BeLateResponse {
    private List<BeLateRecord> data;

    public List<BeLateRecord> getData() {
        return data;
    }

    public void setData(List<BeLateRecord> data) {
        this.data = data;
    }

    public static class BeLateRecord {
        private String employeeName;
        private String employeeNumber;
        /**
         * planPunchDate and punchTime are kept as plain strings with no fixed format here, so
         * comparing the planned time with the actual one needs parsing first.
         */
        private String planPunchDate;
        private String punchTime;

        public String getEmployeeName() {
            return employeeName;
        }

        public void setEmployeeName(String employeeName) {
            this.employeeName = employeeName;
        }

        public String getEmployeeNumber() {
            return employeeNumber;
        }

        public void setEmployeeNumber(String employeeNumber) {
            this.employeeNumber = employeeNumber;
        }

        public String getPlanPunchDate() {
            return planPunchDate;
        }

        public void setPlanPunchDate(String planPunchDate) {
            this.planPunchDate = planPunchDate;
        }

        public String getPunchTime() {
            return punchTime;
        }

        public void setPunchTime(String punchTime) {
            this.punchTime = punchTime;
        }
    }
}
