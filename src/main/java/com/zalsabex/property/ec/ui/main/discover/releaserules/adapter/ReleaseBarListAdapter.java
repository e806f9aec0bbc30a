/*
 * Binds each ByBuildingName row to item_relestbars, showing name, status, mobile and end date. The
 * name falls back to an identity label when empty. The status text comes from the verify and
 * process status pair. The end time is reformatted to a year-month-day date. Only LIST_RELEASE_BAR
 * is registered as a view type, so that is the only case convert fills in.
 */
package com.zalsabex.property.ec.ui.main.discover.releaserules.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.ui.main.discover.releaserules.converter.ByBuildingName;
import com.zalsabex.property.ec.ui.main.discover.releaserules.converter.ReleasrbarType;
import com.zalsabex.property.ui.recycler.ItemType;
import com.zalsabex.property.util.timer.TimeUtil;

import java.util.List;

public class ReleaseBarListAdapter extends BaseMultiItemQuickAdapter<ByBuildingName, BaseViewHolder> {
    public ReleaseBarListAdapter(List<ByBuildingName> data) {
        super(data);
        addItemType(ItemType.LIST_RELEASE_BAR, R.layout.item_relestbars);
    }

    @Override
    protected void convert(BaseViewHolder helper, ByBuildingName item) {
        switch (helper.getItemViewType()) {
            case ItemType.LIST_RELEASE_BAR:
                // A null or empty applicant name falls back to the identity label, which is itself
                // empty for identity codes other than "0" and "1".
                if (item.getApplicantName()==null || item.getApplicantName().isEmpty()){
                    helper.setText(R.id.tv_name, isApplicantIdentity(item.getApplicantIdentity()));
                }else{
                    helper.setText(R.id.tv_name, item.getApplicantName());

                }
                helper.setText(R.id.tv_state, setProcessStatus(item.getVerifyStatus(), item.getProcessStatus()));
                helper.setText(R.id.tv_phone, item.getApplicantMobile());
                // TimeUtil reformats the end-time string into the yyyy-MM-dd pattern for display.
                helper.setText(R.id.tv_travel_time, TimeUtil.stringToString(item.getEndTime(),"yyyy-MM-dd"));

                break;
        }
    }


    /**
     * Status values are compared via the enum info on the left, so null inputs are allowed. An
     * approved item whose process status matches neither release state falls through to the checks
     * below, matches none of them, and returns the default text. Any unknown or null verify status
     * also returns that default.
     */
    public String setProcessStatus(String verifyStatus1, String processStatus1) {

        if (ReleasrbarType.verifyStatus.APPROVED.getInfo().equals(verifyStatus1)) {
            if (ReleasrbarType.processStatus.HAVE_BEEN_RELEASED.getInfo().equals(processStatus1)) {
                return ReleasrbarType.processStatus.HAVE_BEEN_RELEASED.getName();
            } else if (ReleasrbarType.processStatus.TO_BE_RELEASED.getInfo().equals(processStatus1)) {
                return ReleasrbarType.processStatus.TO_BE_RELEASED.getName();
            }

        }
        if (ReleasrbarType.verifyStatus.REFUSED.getInfo().equals(verifyStatus1)) {

            return ReleasrbarType.verifyStatus.REFUSED.getName();

        } else if (ReleasrbarType.verifyStatus.APPROVAL_PENDING.getInfo().equals(verifyStatus1)) {
            return ReleasrbarType.verifyStatus.APPROVAL_PENDING.getName();
        } else if (ReleasrbarType.verifyStatus.FAILED.getInfo().equals(verifyStatus1)) {
            return ReleasrbarType.verifyStatus.FAILED.getName();

        } else if (ReleasrbarType.verifyStatus.EXPIRED.getInfo().equals(verifyStatus1)) {
            return ReleasrbarType.verifyStatus.EXPIRED.getName();

        } else
            return "待放行";
    }

    public String isApplicantIdentity(String bean){
        String applicantIdentity = "";

        // Only "0" and "1" map to labels. Any other code, including null, yields an empty string.
        if ("0".equals(bean)) {
            applicantIdentity = "非业主";

        } else if ("1".equals(bean)) {
            applicantIdentity = "业主";

        }
        return applicantIdentity;
    }


}
