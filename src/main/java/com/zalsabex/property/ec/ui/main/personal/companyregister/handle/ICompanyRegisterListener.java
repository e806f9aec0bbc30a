/*
 * Callback run after onCompanyApprovalInfo has stored the approval record or cleared its flag.
 */
package com.zalsabex.property.ec.ui.main.personal.companyregister.handle;

public interface ICompanyRegisterListener {
    void onCompanyApprovalInfo();
}
