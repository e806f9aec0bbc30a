/*
 * One day's punch records of a project, one row per punch: the person, the time and place of the
 * punch and its result. iconPath is not sent by the server; the list screen fills it from the
 * avatar lookup.
 */
package com.zalsabex.property.ec.ui.main.discover.workattendance.databean;

import java.util.List;

/**
 * The only payload is the data list. It is null, not empty, until setData runs.
 */
public class CommutingResponse {
    private List<PunchRecord> data;

    public List<PunchRecord> getData() {
        return data;
    }

    public void setData(List<PunchRecord> data) {
        this.data = data;
    }

    /**
     * Every field except iconPath comes with the record. iconPath stays null until the list screen
     * sets it, so code that shows a record before that step must handle a null icon.
     */
    public static class PunchRecord {
        private String accountCode;
        private String employeeName;
        private String employeeNumber;
        /**
         * The mobile number is kept as a string, so any leading zeros or symbols stay as received.
         */
        private String employeeMobile;
        private String punchTime;
        private String punchAddress;
        /**
         * The result is ready-made text, shown as given. It is not a code that this class maps to
         * anything.
         */
        private String punchResult;
        /**
         * Never filled when the record is received. A copy built from the raw response has no icon
         * until the avatar step runs on it again.
         */
        private String iconPath;

        public String getAccountCode() {
            return accountCode;
        }

        public void setAccountCode(String accountCode) {
            this.accountCode = accountCode;
        }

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

        public String getEmployeeMobile() {
            return employeeMobile;
        }

        public void setEmployeeMobile(String employeeMobile) {
            this.employeeMobile = employeeMobile;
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

        public String getIconPath() {
            return iconPath;
        }

        public void setIconPath(String iconPath) {
            this.iconPath = iconPath;
        }
    }
}
