/*
 * Names used as app preference flag keys through name(), such as the approval-info state.
 */
package com.zalsabex.property.ec.ui.main.personal.companyregister.handle;

public enum CompanyRegisterKey {
    Company_Approval_Info_state,
    CompanyRegister_Modify_state
}
