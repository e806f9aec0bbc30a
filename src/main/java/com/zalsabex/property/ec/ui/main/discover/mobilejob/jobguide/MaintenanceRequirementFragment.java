/*
 * Shows a fragment's maintenance measures and check items in two lists, filled only by EventBus
 * events. onBindView builds both adapters and the click handler. updateData then replaces the
 * measure list and the check items each time a MaintenanceDetailEvent arrives on the main thread.
 * Tapping a measure opens MaintenanceDetailFragment for it through the parent delegate.
 */
package com.zalsabex.property.ec.ui.main.discover.mobilejob.jobguide;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.R2;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.adapter.InspectionRequireAdapter;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.adapter.MaintenanceAdapter;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.bean.CheckItem;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.bean.JobGuideBean.DataBean.MaintainanceDetailBean;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.bean.JobGuideBean.DataBean.MaintainanceDetailBean.MeasureBean;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.bean.MaintenanceDetailEvent;
import com.zalsabex.property.util.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MaintenanceRequirementFragment extends TyjDelegate {
    /**
     * The same list object is handed to maintenanceAdapter, so adapter positions match the indexes
     * used by onMeasureItemClick.
     */
    private List<MeasureBean> measureBeanList = new ArrayList<>();
    private MaintenanceAdapter maintenanceAdapter;
    private InspectionRequireAdapter inspectionRequireAdapter;
    
    @BindView(R2.id.rv_maintenance)
    RecyclerView rvMaintenance;
    @BindView(R2.id.rv_job)
    RecyclerView rvJob;
    
    private void initRecyclerViews() {
        LinearLayoutManager maintenanceManager = new LinearLayoutManager(getContext());
        SpaceItemDecoration maintenanceDecoration =
                new SpaceItemDecoration(0, 0, 0, 1);
        rvMaintenance.setLayoutManager(maintenanceManager);
        rvMaintenance.addItemDecoration(maintenanceDecoration);
        maintenanceAdapter = new MaintenanceAdapter();
        rvMaintenance.setAdapter(maintenanceAdapter);

        LinearLayoutManager jobManager = new LinearLayoutManager(getContext());
        SpaceItemDecoration jobDecoration =
                new SpaceItemDecoration(0, 0, 0, 1);
        inspectionRequireAdapter = new InspectionRequireAdapter();
        rvJob.setLayoutManager(jobManager);
        rvJob.addItemDecoration(jobDecoration);
        rvJob.setAdapter(inspectionRequireAdapter);
    }

    /**
     * The position indexes measureBeanList directly, which holds only because that list backs
     * maintenanceAdapter. The new fragment is started from the parent delegate rather than from
     * this one.
     */
    private void onMeasureItemClick(BaseQuickAdapter adapter, View view,
                                    int position) {
        getParentDelegate().start(MaintenanceDetailFragment.newInstance(measureBeanList.get(position)));
    }

    /**
     * Only the measure list reacts to taps; the check-item list has no click handler.
     */
    private void setItemClickListener() {
        maintenanceAdapter.setOnItemClickListener((adapter, view, position) -> {
            onMeasureItemClick(adapter, view, position);
        });
    }

    /**
     * Returns true so TyjDelegate treats this fragment as an EventBus subscriber, which updateData
     * depends on to receive data.
     */
    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, View rootView) {
        initRecyclerViews();
        setItemClickListener();
    }

    @Override
    public Object setLayout() {
        return R.layout.fragment_maintenance_requirement;
    }

    /**
     * Runs on the main thread, so it can touch the adapters directly. A null event or a null
     * detail leaves both lists as they were.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateData(MaintenanceDetailEvent event) {
        if (event != null) {
            MaintainanceDetailBean maintainanceDetailBean = event.getMaintainanceDetail();
            if (maintainanceDetailBean != null) {
                List<CheckItem> itemList = maintainanceDetailBean.getMaintainanceItem();
                // Clearing before adding replaces the measures from any earlier event instead of
                // stacking them.
                measureBeanList.clear();
                measureBeanList.addAll(maintainanceDetailBean.getMeasure());
                maintenanceAdapter.setNewData(measureBeanList);
                inspectionRequireAdapter.setNewData(itemList);
            }
        }
    }
}
