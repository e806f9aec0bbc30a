/*
 * The conflict check sent before an ad-hoc task is added.
 */
package com.zalsabex.property.ec.ui.main.discover.mobilejob.bean;

import java.util.List;

/**
 * Times are strings with no order or format check, and the member list is stored as the caller's
 * own instance.
 */
public class ConflictQueryBean {
    private String startTime;
    private String endTime;
    private List<MemberBean> member;

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public List<MemberBean> getMember() {
        return member;
    }

    /**
     * Passing null leaves getMember returning null.
     */
    public void setMember(List<MemberBean> member) {
        this.member = member;
    }

    /**
     * Carries userCode where AddPopupMissionBean.MemberBean has code, so building this from that
     * bean means copying code into userCode; the other three fields share names.
     */
    public static class MemberBean {
        private String name;
        /**
         * Shares its name with the userCode field of ConflictJobBean.DataBean; all four member
         * fields are strings, null until set.
         */
        private String userCode;
        private String mobile;
        private String userId;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getUserCode() {
            return userCode;
        }

        public void setUserCode(String userCode) {
            this.userCode = userCode;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

    }
}
