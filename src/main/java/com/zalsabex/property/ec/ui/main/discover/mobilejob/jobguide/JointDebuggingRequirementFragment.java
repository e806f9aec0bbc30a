/*
 * Shows joint-debugging requirements as a frequency label plus two lists: the check items in rvJob
 * and the devices in rvDevice. onBindView calls initRecyclerViews, which gives each list its own
 * adapter. updateData, run on the main thread for each JointDetailEvent, maps jointRate to text
 * and gives jointItem and jointDevice to the matching adapters. Both adapters must exist before an
 * event is handled.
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
import com.zalsabex.property.ec.ui.main.discover.mobilejob.adapter.JointAdapter;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.bean.CheckItem;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.bean.JobGuideBean;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.bean.JointDetailEvent;
import com.zalsabex.property.util.SpaceItemDecoration;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class JointDebuggingRequirementFragment extends TyjDelegate {


    @BindView(R2.id.tv_frequency)
    TextView tvFrequency;
    @BindView(R2.id.rv_job)
    RecyclerView rvJob;
    @BindView(R2.id.rv_device)
    RecyclerView rvDevice;
    /**
     * Feeds rvDevice with JointDeviceBean entries.
     */
    private JointAdapter jointAdapter;
    /**
     * Feeds rvJob with CheckItem entries, like the inspection and cleaning screens.
     */
    private InspectionRequireAdapter inspectionRequireAdapter;


    @Override
    public Object setLayout() {
        return R.layout.fragment_joint_debugging_requirement_fragment;
    }

    private void initRecyclerViews() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        SpaceItemDecoration decoration = new SpaceItemDecoration(0, 0, 0, 1);
        inspectionRequireAdapter = new InspectionRequireAdapter();
        rvJob.setLayoutManager(layoutManager);
        rvJob.addItemDecoration(decoration);
        rvJob.setAdapter(inspectionRequireAdapter);
        // Each RecyclerView gets its own layout manager, because a LayoutManager can be attached
        // to only one RecyclerView at a time.
        LinearLayoutManager deviceLayoutManager = new LinearLayoutManager(getContext());
        SpaceItemDecoration deviceDecoration = new SpaceItemDecoration(0, 0, 0, 1);
        rvDevice.setLayoutManager(deviceLayoutManager);
        rvDevice.addItemDecoration(deviceDecoration);
        jointAdapter = new JointAdapter();
        rvDevice.setAdapter(jointAdapter);
    }

    @Override
    public void onBindView(Bundle savedInstanceState, View rootView) {
        initRecyclerViews();
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateData(JointDetailEvent jointDetailEvent) {

        if (jointDetailEvent != null) {
            JobGuideBean.DataBean.JointDetailBean jointDetailBean = jointDetailEvent.getJointDetail();
            String frequency = "";
            if (jointDetailBean != null) {

                // The check keeps the switch from throwing on a null String.
                if (jointDetailBean.getJointRate() != null) {
                    // Codes "0" to "6" and "8" map to fixed labels. Any other value is a custom
                    // interval shown as jointDay plus 天, so a jointDay of 7 gives "7天".
                    switch (jointDetailBean.getJointRate()) {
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
                            //频率自定义
                            //jointDetailBean.getJointDay()(每一次涉及到的天数）
                            frequency = jointDetailBean.getJointDay() + "天";
                            break;
                    }
                }
                tvFrequency.setText(frequency);


                List<CheckItem> jointItemBeanList = jointDetailBean.getJointItem();
                List<JobGuideBean.DataBean.JointDetailBean.JointDeviceBean> jointDeviceBeanList = jointDetailBean.getJointDevice();
                // The two lists are replaced independently, each with its own list from the same
                // detail bean, so their order here does not matter.
                inspectionRequireAdapter.setNewData(jointItemBeanList);
                jointAdapter.setNewData(jointDeviceBeanList);

            }
        }

    }

}
