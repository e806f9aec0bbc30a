/*
 * Response wrapper for one project's details: a code and a message beside a single data bean. Only
 * the nested data bean extends ParcelableBean, so it alone can be put in a bundle, and the code
 * and message stay with the response object.
 */
package com.zalsabex.property.ec.ui.main.index.worklist.databean;

import java.math.BigDecimal;
import java.util.List;

public class ProjectDetail {
    private String code;
    private String message;
    /**
     * Has no initializer, so it is null until set, for example when a response carries no data.
     */
    private DataBean data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean extends ParcelableBean {
        private String name;
        private String mobile;
        /**
         * Kept as BigDecimal, which is serializable and holds decimal amounts exactly; for
         * example, 0.10 stays 0.10 rather than becoming a binary approximation.
         */
        private BigDecimal money;
        /**
         * A primitive int, so an absent value reads as 0 rather than null.
         */
        private int fundSourceTypeId;
        /**
         * Start and end times are kept as text and never parsed here, so any ordering check
         * between them must parse them first.
         */
        private String beginTime;
        private String endTime;
        private String goalAchieved;
        private String content;
        /**
         * Declared as List, so the list object put here must itself be serializable, or writing
         * the bean to a parcel fails.
         */
        private List<String> annex;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public BigDecimal getMoney() {
            return money;
        }

        public void setMoney(BigDecimal money) {
            this.money = money;
        }

        public int getFundSourceTypeId() {
            return fundSourceTypeId;
        }

        public void setFundSourceTypeId(int fundSourceTypeId) {
            this.fundSourceTypeId = fundSourceTypeId;
        }

        public String getBeginTime() {
            return beginTime;
        }

        public void setBeginTime(String beginTime) {
            this.beginTime = beginTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getGoalAchieved() {
            return goalAchieved;
        }

        public void setGoalAchieved(String goalAchieved) {
            this.goalAchieved = goalAchieved;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public List<String> getAnnex() {
            return annex;
        }

        public void setAnnex(List<String> annex) {
            this.annex = annex;
        }
    }
}
