/*
 * Popup that rejects a vehicle record. The user types a reason, and pressing btn_audit_pass posts
 * status "2" with that reason, the record id and stored company, project and account values to
 * MODIFYVEHICLEINFOSTATUS. On success the owning delegate opens AuditRecordDelegate in place of
 * itself and an RxBus event asks the vehicle list to refresh. Views are looked up and click
 * handlers attached only when the show animation is created, so nothing responds to clicks before
 * the popup is first shown.
 */
package com.zalsabex.property.ec.ui.main.discover.vehiclemanagement.popupWindow;

import com.google.android.material.textfield.TextInputEditText;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Toast;

import com.blankj.utilcode.util.ObjectUtils;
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

public class VehicleFailurePopup extends BasePopupWindow implements View.OnClickListener{

    /**
     * Needed for navigation in the success callback; the constructor already calls getContext on
     * it, so a null delegate fails when the popup is built.
     */
    TyjDelegate DELEGATE = null;
    String recordId;
    TextInputEditText ed_Text;
    /**
     * Holds the trimmed text from the most recent confirm press, replaced on each press.
     */
    String reason = "";

    public VehicleFailurePopup(TyjDelegate mTyjDelegate,String id) {
        super(mTyjDelegate.getContext());
        this.DELEGATE = mTyjDelegate;
        this.recordId = id;
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_vehicle_failure);
    }

    @Override
    protected Animation onCreateShowAnimation() {
        // Because the click listeners are attached in this same step, ed_Text is always assigned
        // before onClick can read it.
        findViewById(R.id.btn_audit_failure).setOnClickListener(this);
        findViewById(R.id.btn_audit_pass).setOnClickListener(this);
        ed_Text = (TextInputEditText) findViewById(R.id.processInstructionsET);

        return getDefaultScaleAnimation(true);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return getDefaultScaleAnimation(false);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        // btn_audit_failure only closes the popup and sends nothing; the rejection itself is sent
        // from btn_audit_pass.
        if (i == R.id.btn_audit_failure) {
            dismiss();
        } else if (i == R.id.btn_audit_pass) {
            reason = ed_Text.getText().toString().trim();
            // The text is trimmed first, so input of only spaces counts as empty: the toast
            // appears and the popup stays open with no request sent.
            if (ObjectUtils.isEmpty(reason)) {
                Toast.makeText(getContext(), "请输入拒绝的理由", Toast.LENGTH_LONG).show();
            } else {
                HttpModifyVehicleInfoStatus("2", recordId, reason);
            }
        }
    }

    /**
     * companyId, projectId and account are read from preferences at the moment of the press, so
     * they always match what is currently stored.
     */
    private void HttpModifyVehicleInfoStatus(String mStatus, String mId, String mReason) {
        RestClient.builder()
                .params("companyId", TyjPreference.getCustomAppProfile(TyjPreferenceKey.Company_Id.name()))
                .params("projectId",TyjPreference.getCustomAppProfile(TyjPreferenceKey.Project_Code.name()))
                .params("id", mId)
                .params("reason", mReason)
                .params("status", mStatus)
                .params("account",TyjPreference.getCustomAppProfile(TyjPreferenceKey.phoneNumber.name()))
                .url(Constants.MODIFYVEHICLEINFOSTATUS)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        TyjSnackBar.showSuccess("操作成功");
                        // The refresh event goes out before navigation, so list subscribers reload
                        // while startWithPop replaces the current delegate with a new
                        // AuditRecordDelegate.
                        RxBus.get().send(TyjRxBusKey.ITEM_REFRESH_VEHICLE_LIST_KEY);
                        DELEGATE.getSupportDelegate().startWithPop(new AuditRecordDelegate());
                        dismiss();
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(String coder, String msg) {
                        // On a server error the popup closes with the server message, and there is
                        // no refresh and no navigation, so retrying means opening the popup again.
                        TyjSnackBar.showError(msg);
                        dismiss();
                    }
                })
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        // A network failure also closes the popup, leaving the record untouched on
                        // the client side.
                        dismiss();
                        TyjSnackBar.showError("网络连接失败");
                    }
                })
                .build()
                .post();
    }
}
