/*
 * Popup that approves a vehicle record. Pressing btn_audit_pass posts status "0", an empty reason,
 * the record id and stored company, project and account values to MODIFYVEHICLEINFOSTATUS;
 * btn_audit_failure just closes it. On success a vehicle list refresh is sent over RxBus and the
 * owning delegate is replaced by AuditRecordDelegate. Click handlers are attached only when the
 * show animation is created.
 */
package com.zalsabex.property.ec.ui.main.discover.vehiclemanagement.popupWindow;

import android.view.View;
import android.view.animation.Animation;

import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.ui.main.discover.vehiclemanagement.AuditRecordDelegate;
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

/**
 * @file 通过审核
 */

public class VehiclePassPopup extends BasePopupWindow implements View.OnClickListener{

    /**
     * Used for navigation after a successful request; its context is read in the constructor, so
     * it must not be null.
     */
    TyjDelegate DELEGATE = null;
    String recordId;

    public VehiclePassPopup(TyjDelegate mTyjDelegate,String id) {
        super(mTyjDelegate.getContext());
        this.DELEGATE = mTyjDelegate;
        this.recordId = id;
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        // This button cancels, and no request is made.
        if (i == R.id.btn_audit_failure) {
            dismiss();
        } else if (i == R.id.btn_audit_pass) {
            // Unlike the rejection popup, no input is needed, so each press sends a request at
            // once; pressing again before a reply arrives sends another one.
            HttpModifyVehicleInfoStatus("0", recordId);
        }
    }

    @Override
    protected Animation onCreateShowAnimation() {
        // Buttons are looked up from the inflated popup_vehicle_pass layout here, on the show
        // animation path rather than when the content view is created.
        findViewById(R.id.btn_audit_failure).setOnClickListener(this);
        findViewById(R.id.btn_audit_pass).setOnClickListener(this);
        return getDefaultScaleAnimation(true);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return getDefaultScaleAnimation(false);
    }

    /**
     * The request uses the same endpoint and parameter set as the rejection popup, with an empty
     * reason and status "0".
     */
    private void HttpModifyVehicleInfoStatus(String mStatus, String mId) {
        RestClient.builder()
                .params("companyId", TyjPreference.getCustomAppProfile(TyjPreferenceKey.Company_Id.name()))
                .params("projectId",TyjPreference.getCustomAppProfile(TyjPreferenceKey.Project_Code.name()))
                .params("id", mId)
                .params("reason", "")
                .params("status", mStatus)
                .params("account",TyjPreference.getCustomAppProfile(TyjPreferenceKey.phoneNumber.name()))
                .url(Constants.MODIFYVEHICLEINFOSTATUS)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        TyjSnackBar.showSuccess("操作成功");
                        // Subscribers to ITEM_REFRESH_VEHICLE_LIST_KEY reload the vehicle list,
                        // and startWithPop then shows AuditRecordDelegate in place of the current
                        // delegate.
                        RxBus.get().send(TyjRxBusKey.ITEM_REFRESH_VEHICLE_LIST_KEY);
                        DELEGATE.getSupportDelegate().startWithPop(new AuditRecordDelegate());
                        dismiss();
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(String coder, String msg) {
                        // On a server error the message is shown and the popup closes without
                        // navigating or refreshing.
                        TyjSnackBar.showError(msg);
                        dismiss();
                    }
                })
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        // On a network failure the popup closes before the error snackbar is
                        // shown.
                        dismiss();
                        TyjSnackBar.showError("网络连接失败");
                    }
                })
                .build()
                .post();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_vehicle_pass);
    }
}
