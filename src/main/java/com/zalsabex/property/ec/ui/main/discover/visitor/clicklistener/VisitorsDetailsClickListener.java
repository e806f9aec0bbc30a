/*
 * Handles taps on the visitor detail list by opening a gate and then logging the attempt.
 * onItemClick passes only gate rows whose VISITOR_TYPE is 0 to http_gateControl, which posts an
 * open request with the current user's name and mobile and the row's gate code. A success or error
 * reply shows a message and calls http_uploadWLLog with status 1 or 0, while a network failure
 * shows a message and logs nothing. Each log combines the gate row with building and arrange data
 * from the visitor entity held since construction.
 */
package com.zalsabex.property.ec.ui.main.discover.visitor.clicklistener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.ui.main.discover.visitor.bean.VisitorsFields;
import com.zalsabex.property.ec.util.database.bean.UserProfile;
import com.zalsabex.property.ec.util.database.db.UserProfileDb;
import com.zalsabex.property.net.RestClient;
import com.zalsabex.property.net.callback.IError;
import com.zalsabex.property.net.callback.IFailure;
import com.zalsabex.property.net.callback.ISuccess;
import com.zalsabex.property.ui.recycler.ItemType;
import com.zalsabex.property.ui.recycler.MultipleItemEntity;
import com.zalsabex.property.util.constant.Constants;
import com.zalsabex.property.util.constant.TyjPreferenceKey;
import com.zalsabex.property.util.show.TyjSnackBar;
import com.zalsabex.property.util.storage.TyjPreference;
import com.zalsabex.property.util.timer.TimeUtil;

import java.util.List;

public class VisitorsDetailsClickListener extends SimpleClickListener {
    /**
     * Supplies the context for the request loader.
     */
    private final TyjDelegate DELEGATE;
    /**
     * The visitor entity the detail page shows; its building name, building id and arrange number
     * go into every upload log, while gate data comes from the tapped row.
     */
    private final MultipleItemEntity mEntity;

    public VisitorsDetailsClickListener(TyjDelegate delegate, MultipleItemEntity mEntity) {
        this.DELEGATE = delegate;
        this.mEntity = mEntity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Reads rows through the listener's inherited baseQuickAdapter field rather than the
        // adapter parameter; position indexes that list.
        List<MultipleItemEntity> data = baseQuickAdapter.getData();
        final MultipleItemEntity bean = data.get(position);
        // VISITOR_TYPE is unboxed before the item type is checked, so every tappable row, title
        // rows included, must carry it.
        int visitorType = (int) bean.getField(VisitorsFields.VISITOR_TYPE);
        if (visitorType == 0) {
            if (bean.getItemType() == ItemType.ITEM_VISITOR_DETAILS_LIST) {
                http_gateControl(bean);
            }
        }
    }

    private void http_gateControl(final MultipleItemEntity bean) {
        // The stored user profile supplies the operator name and mobile, so a profile must exist
        // before any gate is opened.
        final UserProfile user = UserProfileDb.getInstance().selectData();
        RestClient.builder().loader(DELEGATE.getContext())
                .params("operator_type", 8)
                .params("operator_name", user.getRealName())
                .params("operator_mobile", user.getMobile())
                .params("gateing_machine_code", bean.getField(VisitorsFields.GATING_CODE))
                .url(Constants.GATE_CONTROL)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        TyjSnackBar.showSuccess("开门成功");
                        http_uploadWLLog(bean, 1);
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(String coder, String msg) {
                        // An error reply is still logged as a failed opening with status 0, unlike
                        // a network failure.
                        TyjSnackBar.showError("开门失败");
                        http_uploadWLLog(bean, 0);
                    }
                })
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        TyjSnackBar.showError("网络连接失败");
                    }
                })
                .build()
                .post();
    }

    /**
     * Posts the result of one open attempt; openStatus is 1 for success and 0 for an error reply.
     */
    private void http_uploadWLLog(final MultipleItemEntity bean, int openStatus) {
        final UserProfile user = UserProfileDb.getInstance().selectData();
        // Company and project ids and the staff number come from stored app preferences, and the
        // timestamp is taken when the request is built.
        RestClient.builder().loader(DELEGATE.getContext())
                .params("buildingFullName", mEntity.getField(VisitorsFields.BUILDING_FULL_NAME))
                .params("buildingId", mEntity.getField(VisitorsFields.BUILDING_ID))
                .params("cardNumber", "")
                .params("companyId", TyjPreference.getCustomAppProfile(TyjPreferenceKey.Company_Id.name()))
                .params("gateingAddress", bean.getField(VisitorsFields.GATING_ADDRESS))
                .params("gateingCode", bean.getField(VisitorsFields.GATING_CODE))
                .params("gatetingAccount", bean.getField(VisitorsFields.mkjAccount))
                .params("inputPwd", "")
                .params("insTime", TimeUtil.getDetailTimeNow())
                .params("wlAccountCode", user.getAccountCode())
                .params("openStatus", openStatus)
                .params("openType", 10)
                .params("projectId", TyjPreference.getCustomAppProfile(TyjPreferenceKey.Project_Code.name()))
                .params("remark", "物业员工：" + TyjPreference.getCustomAppProfile(TyjPreferenceKey.staffNumber.name()) + "  使用物邻一键开门")
                .params("mobile", user.getMobile())
                .params("arrangeNo", mEntity.getField(VisitorsFields.ARRANGE_NO))
                .url(Constants.UPLOADWLLOG)
                .success(new ISuccess() {
                    // All three callbacks are empty, so the log result is never shown or retried.
                    @Override
                    public void onSuccess(String response) {
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(String coder, String msg) {
                    }
                })
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                    }
                })
                .build()
                .post();
    }

    /**
     * Long clicks and child clicks are not handled.
     */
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
