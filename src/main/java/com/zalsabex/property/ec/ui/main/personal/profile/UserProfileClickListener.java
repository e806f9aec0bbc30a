/*
 * Handles taps on the user profile list rows and chooses an action by each row's id rather than by
 * its position. The name, identity code, company, project, department and staff password rows open
 * another screen with startForResult through the owning UserProfileDelegate. That delegate's
 * onFragmentResult later writes the returned values back into the list. The identity type row is
 * edited in place with a single-choice dialog, and choosing a type clears the identity code row so
 * the code must be entered again. Long presses and child-view clicks do nothing.
 */
package com.zalsabex.property.ec.ui.main.personal.profile;

import android.content.DialogInterface;
import android.os.Bundle;
import androidx.appcompat.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.zalsabex.property.app.AccountManager;
import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.ui.main.personal.initialization.companyinformation.CompanyInformationDelegate;
import com.zalsabex.property.ec.util.list.ListBean;
import com.zalsabex.property.util.constant.TyjPreferenceKey;
import com.zalsabex.property.util.show.TyjSnackBar;
import com.zalsabex.property.util.storage.TyjPreference;

import java.util.List;

public class UserProfileClickListener extends SimpleClickListener {

    private static final RequestOptions RECYCLER_OPTIONS =
            new RequestOptions()
                    .centerCrop()
                    .placeholder(R.mipmap.head_portrait)
                    .error(R.mipmap.head_portrait)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .dontAnimate();
    /**
     * Labels for the two identity types, where an index is the numeric type code: index 0 and 1
     * match the types 0 and 1 that UserProfileDelegate.getIdentityTypeName maps to the same
     * labels, and the dialog's which is stored directly as the row's type.
     */
    private String[] mGenders = {"身份证", "港澳通行证"};

    /**
     * The owning screen, used to start child screens, reach its adapter and context, and rebind
     * the list.
     */
    private final UserProfileDelegate DELEGATE;

    public UserProfileClickListener(UserProfileDelegate DELEGATE) {
        this.DELEGATE = DELEGATE;
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        final List<ListBean> data = adapter.getData();
        final ListBean bean = data.get(position);
        final int id = bean.getId();
        // Ids are the ones UserProfileDelegate gives its rows when building them; the avatar (1),
        // phone (8) and employee number (9) rows fall to default and ignore taps.
        switch (id) {
            case 2:
                final TyjDelegate nameDelegate = bean.getDelegate();
                // The row carries its own target screen, the NameDelegate attached in getName,
                // which is opened with request code 1.
                DELEGATE.getSupportDelegate().startForResult(nameDelegate, 1);
                break;
            case 3:
                final TextView textView = view.findViewById(R.id.tv_arrow_value);
                // Preselects the dialog entry from the text shown in the row: only the second
                // label selects index 1, while the first label or the not-set placeholder both
                // select 0.
                int checkItem = 0;
                if (mGenders[1].equals(textView.getText())) {
                    checkItem = 1;
                }
                getGenderDialog(checkItem, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        textView.setText(mGenders[which]);
                        bean.setValue(mGenders[which]);
                        bean.setType(which);
                        // A new type makes the old number stale, so the row built with id 4
                        // (identity code) is reset to its not-set placeholder; checkForm then
                        // blocks submitting until a new code is entered.
                        DELEGATE.mAdapter.setItemNormalText(4, UserProfileConstants.NotIdentityTypeCode);
                        // Rebinds every row so the new type and the cleared code both become
                        // visible.
                        DELEGATE.notifyItemRangeChanged();
                        dialog.cancel();
                    }
                });
                break;
            case 4:
                // the identity type item sits at position 3 of the list
                if (UserProfileConstants.NotIdentityTypeName.equals(data.get(3).getValue())) {
                    TyjSnackBar.showError("请先设置证件类型");
                } else {
                    final TyjDelegate mIdentityCodeDelegate = bean.getDelegate();

                    final Bundle args = new Bundle();
                    // The code screen receives the chosen numeric type (0 or 1) under
                    // IDENTITY_TYPE.
                    args.putInt("IDENTITY_TYPE", data.get(3).getType());
                    mIdentityCodeDelegate.setArguments(args);
                    DELEGATE.getSupportDelegate().startForResult(mIdentityCodeDelegate, 2);
                }
                break;
            case 5:
                // The company, project and department rows (ids 5, 6 and 7) all lead to the same
                // switching check.
                UserProfileClickListener.this.getProjectSwitching();

                break;
            case 6:
                UserProfileClickListener.this.getProjectSwitching();
                break;
            case 7:
                UserProfileClickListener.this.getProjectSwitching();
                break;
            case 10:
                // The password screen is built from the company id, project code and staff number
                // saved in preferences, which are the same three values that
                // http_QueryStaffPassword sends.
                DELEGATE.getSupportDelegate()
                        .startForResult(UpdateStaffPasswordDelegate
                                        .newInstance(
                                                TyjPreference
                                                        .getCustomAppProfile(
                                                                TyjPreferenceKey.Company_Id
                                                                        .name()),
                                                TyjPreference
                                                        .getCustomAppProfile(
                                                                TyjPreferenceKey.Project_Code
                                                                        .name()),
                                                TyjPreference
                                                        .getCustomAppProfile(
                                                                TyjPreferenceKey.staffNumber
                                                                        .name())
                                        )
                                , 3);
                break;
            default:
                break;
        }

    }

    /**
     * Opens the company list only for a real-name-verified account. The company count is compared
     * as a string: "0" and "1" each show their own error, and any other value opens
     * CompanyInformationDelegate with request code 3.
     */
    void getProjectSwitching() {
        if (AccountManager.getQueryByAccountState()) {
            if ("0".equals(AccountManager.getCompanyInformationSize())) {
                TyjSnackBar.showError("该账号没有入职，请先入职");
            } else if ("1".equals(AccountManager.getCompanyInformationSize())) {
                TyjSnackBar.showError("该账号没有加入多个项目");
            } else {
                DELEGATE.getSupportDelegate().startForResult(
                        new CompanyInformationDelegate(), 3);
            }
        } else {
            TyjSnackBar.showError("该账号没有实名认证,请先实名认证");
        }
    }

    @Override
    public void onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        //点击Item里的子View
    }

    @Override
    public void onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
        //长按子View
    }

    /**
     * Shows mGenders as a single-choice list with checkItem preselected. The listener fires on
     * each tap and must close the dialog itself.
     */
    private void getGenderDialog(int checkItem, DialogInterface.OnClickListener listener) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(DELEGATE.getContext());
        builder.setSingleChoiceItems(mGenders, checkItem, listener);
        builder.show();
    }

}
