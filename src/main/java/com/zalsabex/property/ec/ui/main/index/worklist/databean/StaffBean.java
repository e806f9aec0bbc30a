package com.zalsabex.property.ec.ui.main.index.worklist.databean;

/**
 * 员工列表：每个员工的姓名、手机号、头像与登记时间
 */
public class StaffBean {
    public static class DataBean {
        private String name;
        private String mobile;
        private String image;
        private String insertTime;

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

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getInsertTime() {
            return insertTime;
        }

        public void setInsertTime(String insertTime) {
            this.insertTime = insertTime;
        }
    }
}
