/*
 * Request body for looking up company information, carrying only the account id.
 */
package com.zalsabex.property.ec.ui.main.personal.initialization.bean;

/**
 * 公司信息查询请求
 */
public class CompanyInformationBean {
    private String accountId;

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }
}
