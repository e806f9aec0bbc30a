/*
 * Routes taps on the personal settings list to the matching screen, using the tapped row's id
 * rather than its position. Ids 1 to 4 match the ids that PersonalDelegate gives its four rows, so
 * the two files must change together. Ids 1, 3 and 4 push a page on the parent delegate's stack at
 * once. Id 2 starts a sign-in, then waits for a global COMPANY_REGISTRATION_START callback, then
 * checks the stored user profile. In some cases it also asks the server for approval info before
 * deciding which registration page to open, or shows a message instead.
 */
package com.zalsabex.property.ec.ui.main.personal;

import androidx.annotation.Nullable;
import android.view.View;

import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.zalsabex.property.ec.ui.main.personal.aboutus.AboutUsDelegate;
import com.zalsabex.property.ec.ui.main.personal.accountsafe.AccountSafeFragment;
import com.zalsabex.property.ec.ui.main.personal.companyregister.MessageRegisterDelegate;
import com.zalsabex.property.ec.ui.main.personal.companyregister.MessageRegisterOneDelegate;
import com.zalsabex.property.ec.ui.main.personal.companyregister.handle.CompanyRegisterHandle;
import com.zalsabex.property.ec.ui.main.personal.companyregister.handle.CompanyRegisterKey;
import com.zalsabex.property.ec.ui.main.personal.companyregister.handle.ICompanyRegisterListener;
import com.zalsabex.property.ec.ui.main.personal.generalsettings.GeneralSettingDelegate;
import com.zalsabex.property.ec.ui.sign.SignHandler;
import com.zalsabex.property.ec.util.database.bean.UserProfile;
import com.zalsabex.property.ec.util.database.db.UserProfileDb;
import com.zalsabex.property.ec.util.list.ListBean;
import com.zalsabex.property.net.RestClient;
import com.zalsabex.property.net.callback.ISuccess;
import com.zalsabex.property.util.callback.CallbackManager;
import com.zalsabex.property.util.callback.CallbackType;
import com.zalsabex.property.util.callback.IGlobalCallback;
import com.zalsabex.property.util.constant.Constants;
import com.zalsabex.property.util.constant.TyjPreferenceKey;
import com.zalsabex.property.util.show.TyjSnackBar;
import com.zalsabex.property.util.storage.TyjPreference;

import java.util.List;
import me.yokeyword.fragmentation.SupportFragment;

public class PersonalClickListener extends SimpleClickListener{
    /**
     * Page that owns this listener; its parent delegate's support delegate is used for all
     * navigation and its context for requests.
     */
    private final PersonalDelegate  DELEGATE;

    public PersonalClickListener(PersonalDelegate delegate) {
        DELEGATE = delegate;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        final List<ListBean> data = adapter.getData();
        // The row is looked up in the adapter's current data, so the id follows the row even if
        // the list order changes; an id outside 1 to 4 falls through the switch and does nothing.
        final ListBean bean = data.get(position);
        final int id = bean.getId();
        switch (id){
            case 1:
                // SINGLETASK reuses an existing instance on the stack, but the account-safety page
                // at case 4 is started with the default mode and stacks a new one on each tap.
                DELEGATE.getParentDelegate().getSupportDelegate().start(new GeneralSettingDelegate(),SupportFragment.SINGLETASK);
                break;
            case 2:
               getCompanyRegistration();
                break;
            case 3:
                DELEGATE.getParentDelegate().getSupportDelegate().start(new AboutUsDelegate(),SupportFragment.SINGLETASK);
                break;
            case 4:
                DELEGATE.getParentDelegate().getSupportDelegate().start(new AccountSafeFragment());
                break;
        }
    }

    @Override
    public void onItemLongClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {

    }

    private void getCompanyRegistration() {
        //用户登录
        SignHandler.http_SignIn(DELEGATE.getContext(), true);
        // The registration decision runs only when a COMPANY_REGISTRATION_START callback is
        // delivered through CallbackManager, not directly after the sign-in call returns.
        CallbackManager.getInstance().addCallback(CallbackType.COMPANY_REGISTRATION_START, new IGlobalCallback<String>() {
            @Override
            public void executeCallback(@Nullable String args) {
                UserProfile user = UserProfileDb.getInstance().selectData();
                // An empty or null registerCompany value shows the no-permission message; "n" goes
                // through the approval check, "y" opens the first registration page, and any other
                // non-empty value does nothing.
                if (!ObjectUtils.isEmpty(user.getRegisterCompany())) {
                    if ("n".equals(user.getRegisterCompany())) {
                        http_company_approvalInfo();
                    } else if ("y".equals(user.getRegisterCompany())) {
                        DELEGATE.getParentDelegate().getSupportDelegate().start(new MessageRegisterOneDelegate(), SupportFragment.SINGLETASK);
                    }

                } else {
                    TyjSnackBar.showSuccess("没有注册公司的权限");
                }

            }
        });
    }

    private void http_company_approvalInfo() {
        // Posts the stored phone number as accountName with a loading indicator; only a success
        // handler is set here, so error and failure responses produce no message from this method.
        RestClient.builder()
                .loader(DELEGATE.getContext())
                .params("accountName", TyjPreference.getCustomAppProfile(TyjPreferenceKey.phoneNumber.name()))
                .url(Constants.COMPANY_APPROVALINFO)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // CompanyRegisterHandle parses the response and then calls back; the
                        // navigation choice reads the stored Company_Approval_Info_state flag, not
                        // the response text itself.
                        CompanyRegisterHandle.getInstance().onCompanyApprovalInfo(response, new ICompanyRegisterListener() {
                            @Override
                            public void onCompanyApprovalInfo() {
                                //公司注册审核状态
                                if (TyjPreference.getAppFlag(CompanyRegisterKey.Company_Approval_Info_state.name())) {
                                    DELEGATE.getParentDelegate().getSupportDelegate().start(new MessageRegisterDelegate(), SupportFragment.SINGLETASK);
                                } else {
                                    TyjSnackBar.showError("没有注册公司的权限");
                                }
                            }
                        });

                    }
                })
                .build()
                .post();
    }
}
