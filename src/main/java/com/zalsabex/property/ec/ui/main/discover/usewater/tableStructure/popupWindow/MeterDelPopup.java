/*
 * Confirmation popup for deleting a parent meter. The cancel button only dismisses it. The confirm
 * button posts a delete carrying the company, project and staff number from preferences, plus the
 * meter's code and id. On success it shows a message, dismisses, sends two refresh events over
 * RxBus and pops the owning delegate. On an error or network failure it shows a snack bar and
 * stays open.
 */
package com.zalsabex.property.ec.ui.main.discover.usewater.tableStructure.popupWindow;

import android.view.View;
import android.view.animation.Animation;

import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.ui.main.discover.usewater.tableStructure.bean.ParentMeterBean;
import com.zalsabex.property.net.RestClient;
import com.zalsabex.property.net.callback.IError;
import com.zalsabex.property.net.callback.IFailure;
import com.zalsabex.property.net.callback.ISuccess;
import com.zalsabex.property.util.constant.Constants;
import com.zalsabex.property.util.constant.TyjPreferenceKey;
import com.zalsabex.property.util.constant.TyjRxBusKey;
import com.zalsabex.property.util.show.TyjSnackBar;
import com.zalsabex.property.util.storage.TyjPreference;

import gorden.rxbus2.RxBus;

import razerdp.basepopup.BasePopupWindow;

public class MeterDelPopup extends BasePopupWindow implements View.OnClickListener {
    /**
     * The owning screen gives the popup its context and is popped with goBack once a delete
     * succeeds.
     */
    TyjDelegate DELEGATE;
    /**
     * Meter whose code and id are sent in the delete request.
     */
    ParentMeterBean parentMeterBean;

    public MeterDelPopup(TyjDelegate delegate, ParentMeterBean parent) {
        super(delegate.getContext());
        DELEGATE = delegate;
        parentMeterBean = parent;
        // The content view from onCreateContentView is available by this point, so both buttons
        // can be wired here.
        findViewById(R.id.btn_audit_failure).setOnClickListener(this);
        findViewById(R.id.btn_audit_pass).setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_audit_failure) {
            dismiss();
        } else if (id == R.id.btn_audit_pass) {
            // The popup is not dismissed here; it closes only when the delete succeeds.
            http_wmeter_delmeter(parentMeterBean);
        }
    }

    /**
     * 删除父表子表
     */
    private void http_wmeter_delmeter(ParentMeterBean parent) {
        RestClient.builder()
                .url(Constants.WMETER_DELMETER)
                .params("companyId", TyjPreference.getCustomAppProfile(TyjPreferenceKey.Company_Id.name()))
                .params("projectId", TyjPreference.getCustomAppProfile(TyjPreferenceKey.Project_Code.name()))
                .params("propertyEmployeeNumber", TyjPreference.getCustomAppProfile(TyjPreferenceKey.staffNumber.name()))
                .params("meterCode", parent.getMeterCode())
                .params("id", parent.getId())
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        TyjSnackBar.showSuccess("删除成功");
                        dismiss();
                        // Sends two refresh events, with no payload, so listeners can reload their
                        // tables and search results after the delete.
                        RxBus.get().send(TyjRxBusKey.ITEM_REFRESH_TABLE_STRUCTURE_KEY);
                        RxBus.get().send(TyjRxBusKey.SEARCH_HTTPS_REFRESH);
                        // Leaves the owning screen, since the meter it shows has been deleted.
                        DELEGATE.goBack();
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(String coder, String msg) {
                        // The popup stays open after an error, so the user can confirm again.
                        TyjSnackBar.showError(msg);
                    }
                })
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        TyjSnackBar.showError("请求网络失败");
                    }
                })
                .build()
                .post();

    }


    @Override
    protected Animation onCreateShowAnimation() {
        // Shows and hides with a scale animation.
        return getDefaultScaleAnimation(true);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return getDefaultScaleAnimation(false);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_meter_del);
    }

}
