/*
 * Shows inspection requirements as a frequency label above a checklist, using the same layout as
 * the cleaning screen without changing its caption. onBindView builds rvJob with an
 * InspectionRequireAdapter. updateData, called on the main thread for each InspectionDetailEvent,
 * turns inspectionRate into text and replaces the list with the inspectionItem entries. The
 * adapter must exist before the first event, which onBindView ensures.
 */
package com.zalsabex.property.ec.ui.main.discover.mobilejob.jobguide;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.R2;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.adapter.InspectionRequireAdapter;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.bean.CheckItem;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.bean.InspectionDetailEvent;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.bean.JobGuideBean;
import com.zalsabex.property.util.SpaceItemDecoration;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class InspectionRequirementFragment extends TyjDelegate {

    private static final String TAG = "InspectionRequirementFr";
    @BindView(R2.id.tv_frequency)
    TextView tvFrequency;
    @BindView(R2.id.rv_job)
    RecyclerView rvJob;
    /**
     * Created in initRecyclerView and replaced by nothing else; every update goes through this one
     * instance.
     */
    private InspectionRequireAdapter inspectionRequireAdapter;

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        rvJob.setLayoutManager(layoutManager);
        SpaceItemDecoration decoration = new SpaceItemDecoration(0, 0, 0, 1);
        rvJob.addItemDecoration(decoration);
        inspectionRequireAdapter = new InspectionRequireAdapter();
        rvJob.setAdapter(inspectionRequireAdapter);
    }

    @Override
    public Object setLayout() {
        return R.layout.fragment_inspection_requirement;
    }

    @Override
    public void onBindView(Bundle savedInstanceState, View rootView) {
        initRecyclerView();
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateData(InspectionDetailEvent inspectionDetailEvent) {

        JobGuideBean.DataBean.InspectionDetailBean inspectionDetailBean = inspectionDetailEvent.getInspectionDetail();
        String frequency = "";
        if (inspectionDetailBean != null) {
            // The null check is needed because a switch on a null String throws
            // NullPointerException.
            if (inspectionDetailBean.getInspectionRate() != null) {
                // Same code table as the cleaning and joint screens: "0" to "6" and "8" are fixed
                // labels, and anything else shows inspectionDay plus 天, so a day value of 10 gives
                // "10天".
                switch (inspectionDetailBean.getInspectionRate()) {
                    case "0":
                        frequency = "每日";
                        break;
                    case "1":
                        frequency = "每周";
                        break;
                    case "2":
                        frequency = "双周";
                        break;
                    case "3":
                        frequency = "每月";
                        break;
                    case "4":
                        frequency = "每季";
                        break;
                    case "5":
                        frequency = "半年";
                        break;
                    case "6":
                        frequency = "每年";
                        break;
                    case "8":
                        frequency = "按需";
                        break;
                    default:
                        frequency = inspectionDetailBean.getInspectionDay() + "天";
                }
            }

            tvFrequency.setText(frequency);
            List<CheckItem> inspectionItemBeanList = inspectionDetailBean.getInspectionItem();
            // The new list replaces the previous contents of the checklist.
            inspectionRequireAdapter.setNewData(inspectionItemBeanList);
        }
    }

}
