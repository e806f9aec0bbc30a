/*
 * Shows a popup, scaled in and out, that asks the user to confirm deleting one meter. The cancel
 * button only dismisses it. The confirm button posts a delete request built from the meter's code
 * and id, plus the company, project and staff number stored in preferences. On success the popup
 * closes, two refresh events go out on RxBus and the owning delegate goes back. On error or
 * failure only a message is shown and the popup stays open.
 */
package com.zalsabex.property.ec.ui.main.discover.usemeter.tableStructure.popupWindow;

import android.view.View;
import android.view.animation.Animation;

import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.ui.main.discover.usemeter.tableStructure.bean.ParentMeterBean;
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

@SuppressWarnings(value = "ALL")
public class MeterDelPopup extends BasePopupWindow implements View.OnClickListener {
    /**
     * Supplies the popup's context and is popped with goBack after a successful delete.
     */
    TyjDelegate DELEGATE;
    ParentMeterBean parentMeterBean;


    public MeterDelPopup(TyjDelegate mTyjDelegate, ParentMeterBean parentMeterBean) {
        super(mTyjDelegate.getContext());
        this.DELEGATE = mTyjDelegate;
        this.parentMeterBean = parentMeterBean;


        // Both buttons share onClick, which tells them apart by view id.
        findViewById(R.id.btn_audit_failure).setOnClickListener(this);

        findViewById(R.id.btn_audit_pass).setOnClickListener(this);

    }


    @Override
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.btn_audit_failure) {
            dismiss();
        } else if (i == R.id.btn_audit_pass) {
            // The popup stays open while the request runs; it is dismissed only in the success
            // callback.
            http_wmeter_delmeter(parentMeterBean);


        }
    }


    private void http_wmeter_delmeter(ParentMeterBean bean) {

        RestClient.builder()
                .url(Constants.METER_DELMETER)
                .params("companyId", TyjPreference.getCustomAppProfile(TyjPreferenceKey.Company_Id.name()))
                .params("projectId", TyjPreference.getCustomAppProfile(TyjPreferenceKey.Project_Code.name()))
                .params("propertyEmployeeNumber", TyjPreference
                        .getCustomAppProfile(TyjPreferenceKey.staffNumber.name()))
                .params("meterCode", bean.getMeterCode())
                .params("id",bean.getId())
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {

                        // On success the popup dismisses, then sends
                        // ITEM_REFRESH_TABLE_STRUCTURE_KEY and SEARCH_HTTPS_REFRESH with no
                        // payload, and finally leaves the owning delegate.
                        TyjSnackBar.showSuccess("删除成功");
                        dismiss();
                        RxBus.get().send(TyjRxBusKey.ITEM_REFRESH_TABLE_STRUCTURE_KEY);
                        RxBus.get().send(TyjRxBusKey.SEARCH_HTTPS_REFRESH);
                        DELEGATE.goBack();

                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(String coder, String msg) {
                        // On error the popup stays open, so the user can confirm again or cancel.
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
        return getDefaultScaleAnimation(true);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return getDefaultScaleAnimation(false);
    }

    @Override
    public View onCreateContentView() {
        // Inflates the layout that holds the cancel and confirm buttons found in the constructor.
        return createPopupById(R.layout.popup_meter_del);
    }


}
