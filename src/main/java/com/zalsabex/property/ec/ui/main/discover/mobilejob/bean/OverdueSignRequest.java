/*
 * An overdue sign sent with its reason and what the reason needs.
 */
package com.zalsabex.property.ec.ui.main.discover.mobilejob.bean;

import java.util.List;

/**
 * Request body filled through its setters. Every top-level field is a String or a ReasonParams and
 * stays null until set.
 */
public class OverdueSignRequest {
    private String companyId;
    private String projectId;
    private String jobId;
    private String objectId;
    /**
     * type and reasonItemId are Strings, and no allowed values are checked here. reasonItemName
     * goes out alongside reasonItemId, but nothing ties the two together, so callers must take
     * both from the same reason item.
     */
    private String type;
    private String reasonItemId;
    private String reasonItemName;
    /**
     * reasonParams holds the extra details and is null until set. This class does not decide which
     * of its fields are needed for a given reason.
     */
    private ReasonParams reasonParams;

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getJobId() {
        return jobId;
    }

    public void setJobId(String jobId) {
        this.jobId = jobId;
    }

    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getReasonItemId() {
        return reasonItemId;
    }

    public void setReasonItemId(String reasonItemId) {
        this.reasonItemId = reasonItemId;
    }

    public String getReasonItemName() {
        return reasonItemName;
    }

    public void setReasonItemName(String reasonItemName) {
        this.reasonItemName = reasonItemName;
    }

    public ReasonParams getReasonParams() {
        return reasonParams;
    }

    public void setReasonParams(ReasonParams reasonParams) {
        this.reasonParams = reasonParams;
    }

    /**
     * Set of optional reason details. Every field is a String, a List or an Owner and starts null,
     * and this class requires none of them.
     */
    public static class ReasonParams {
        /**
         * annex and objectIds are kept by reference, so a caller that changes a list after passing
         * it to the setter also changes this request.
         */
        private List<String> annex;
        private String buildingFullName;
        private String buildingId;
        private String orderId;
        private String remark;
        private List<String> objectIds;
        /**
         * The field and its getOwers and setOwers accessors are spelled owers, while the type is
         * Owner, so code must use the names as written. It holds one Owner, not a list.
         */
        private Owner owers;

        public List<String> getAnnex() {
            return annex;
        }

        public void setAnnex(List<String> annex) {
            this.annex = annex;
        }

        public String getBuildingFullName() {
            return buildingFullName;
        }

        public void setBuildingFullName(String buildingFullName) {
            this.buildingFullName = buildingFullName;
        }

        public String getBuildingId() {
            return buildingId;
        }

        public void setBuildingId(String buildingId) {
            this.buildingId = buildingId;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public List<String> getObjectIds() {
            return objectIds;
        }

        public void setObjectIds(List<String> objectIds) {
            this.objectIds = objectIds;
        }

        public Owner getOwers() {
            return owers;
        }

        public void setOwers(Owner owers) {
            this.owers = owers;
        }

        /**
         * name and mobile are plain Strings, and the mobile number's format is not checked here.
         */
        public static class Owner {
            private String name;
            private String mobile;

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

        }
    }
}
