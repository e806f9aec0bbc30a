/*
 * Avatar images of a list of accounts: each entry pairs an account code with its image path,
 * relative to the image host.
 */
package com.zalsabex.property.ec.ui.main.discover.workattendance.databean;

import java.util.List;

public class AccountAvatarResponse {
    private List<AvatarBean> data;

    public List<AvatarBean> getData() {
        return data;
    }

    public void setData(List<AvatarBean> data) {
        this.data = data;
    }

    public static class AvatarBean {
        private String accountCode;
        private String image;

        public String getAccountCode() {
            return accountCode;
        }

        public void setAccountCode(String accountCode) {
            this.accountCode = accountCode;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }
    }
}
