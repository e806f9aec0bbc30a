package com.zalsabex.property.ec.ui.sign.bean;

/**
 * Asks for the real-name record of an account.
 */
public class QueryByAccountId {

    private String accountId;

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }
}
