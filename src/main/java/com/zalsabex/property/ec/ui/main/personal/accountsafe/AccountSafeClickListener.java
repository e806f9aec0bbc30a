/*
 * Routes taps on the account-safety list by the id of the tapped ListBean, not by its row
 * position, so the rows can be reordered without changing what each does. Id 1 opens the sign-out
 * dialog hosted by the owning fragment, and id 2 pushes the account-deletion privacy page onto
 * that fragment's stack. Long clicks and child clicks do nothing.
 */
package com.zalsabex.property.ec.ui.main.personal.accountsafe;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.zalsabex.property.ec.util.dialog.DialogSignOut;
import com.zalsabex.property.ec.util.list.ListBean;

import java.util.List;

/**
 * 账号安全：1 退出登录，2 注销账号
 */
public class AccountSafeClickListener extends SimpleClickListener {
    /**
     * The owning fragment, which hosts the sign-out dialog and navigates to the next page.
     */
    private final AccountSafeFragment DELEGATE;

    public AccountSafeClickListener(AccountSafeFragment delegate) {
        this.DELEGATE = delegate;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        final List<ListBean> data = adapter.getData();
        final ListBean bean = data.get(position);
        // Any id other than 1 or 2 falls to default, so the tap is ignored.
        switch (bean.getId()) {
            case 1:
                new DialogSignOut(DELEGATE).beginCameraDialog();
                break;
            case 2:
                DELEGATE.getSupportDelegate().start(new DelAccountPrivacyFragment());
                break;
            default:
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
}
