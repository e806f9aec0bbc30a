/*
 * Shows cleaning requirements as a frequency label above a checklist. onBindView calls initView,
 * which sets the caption and attaches an InspectionRequireAdapter to rvJob. updateData then turns
 * the event's cleanRate code into display text and gives the cleanItem list to that adapter. The
 * layout is the same one InspectionRequirementFragment uses, so the caption is overwritten here in
 * code.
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
import com.zalsabex.property.ec.ui.main.discover.mobilejob.bean.CleanDetailEvent;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.bean.JobGuideBean;
import com.zalsabex.property.util.SpaceItemDecoration;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CleaningRequirementFragment extends TyjDelegate {

    @BindView(R2.id.tv_frequency)
    TextView tvFrequency;
    @BindView(R2.id.rv_job)
    RecyclerView rvJob;
    @BindView(R2.id.tv_frequency_label)
    TextView tvFrequencyLabel;
    /**
     * Created in initView; updateData calls it, so initView has to have run before an event is
     * handled.
     */
    private InspectionRequireAdapter inspectionRequireAdapter;

    @Override
    public Object setLayout() {
        return R.layout.fragment_inspection_requirement;
    }

    @Override
    public void onBindView(Bundle savedInstanceState, View rootView) {
        initView();
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateData(CleanDetailEvent cleanDetailEvent) {
        if (cleanDetailEvent != null) {
            JobGuideBean.DataBean.CleanDetailBean cleanDetailBean = cleanDetailEvent.getCleanDetail();
            String frequency = "";
            if (cleanDetailBean != null) {
                // Guards the switch, which throws on a null String.
                if (cleanDetailBean.getCleanRate() != null) {
                    // Codes "0" to "6" and "8" map to fixed labels. Any other code, such as "7",
                    // is treated as a custom interval and shows cleanDay followed by 天, so a
                    // cleanDay of 3 shows "3天".
                    switch (cleanDetailBean.getCleanRate()) {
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
                            //cleanDetailBean.getCleanDay()(每一次涉及到的天数）
                            frequency = cleanDetailBean.getCleanDay() + "天";

                    }
                }
                tvFrequency.setText(frequency);
                List<CheckItem> inspectionItemBeanList = cleanDetailBean.getCleanItem();
                // Replaces whatever the checklist showed before with this event's items.
                inspectionRequireAdapter.setNewData(inspectionItemBeanList);
            }

        }
    }

    private void initView() {
        // The shared layout's caption is set here; InspectionRequirementFragment never binds or
        // changes it.
        tvFrequencyLabel.setText("清洁频率");
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        rvJob.setLayoutManager(layoutManager);
        SpaceItemDecoration decoration = new SpaceItemDecoration(0, 0, 0, 1);
        rvJob.addItemDecoration(decoration);
        inspectionRequireAdapter = new InspectionRequireAdapter();
        rvJob.setAdapter(inspectionRequireAdapter);
    }


}
