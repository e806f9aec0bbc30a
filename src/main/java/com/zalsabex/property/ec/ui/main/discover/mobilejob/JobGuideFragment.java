/*
 * Shows the job guide for one work object as five tabbed pages and fills them from a single
 * request. newInstance stores the work object detail id in the arguments, and onCreate copies it
 * into a field. onBindView runs later, builds the tabs and the pager, and then calls loadJobGuide.
 * The response is split into five sections, and each one is posted on the default EventBus as its
 * own event type, so the child pages get their data through events, not through references held
 * here.
 */
package com.zalsabex.property.ec.ui.main.discover.mobilejob;

import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.zalsabex.property.net.HttpRequest;
import com.zalsabex.property.net.callback.ErrorCallback;
import com.zalsabex.property.net.callback.FailureCallback;
import com.zalsabex.property.net.callback.SuccessCallback;
import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.R2;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.bean.CleanDetailEvent;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.bean.InspectionDetailEvent;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.bean.JobGuideBean;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.bean.JointDetailEvent;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.bean.MaintenanceDetailEvent;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.bean.WorkObjectDetailEvent;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.jobguide.BaseInfoFragment;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.jobguide.CleaningRequirementFragment;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.jobguide.InspectionRequirementFragment;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.jobguide.JointDebuggingRequirementFragment;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.jobguide.MaintenanceRequirementFragment;
import com.zalsabex.property.ec.ui.main.index.worklist.adapter.JobGuidePagerAdapter;
import com.zalsabex.property.ec.util.list.JsonUtils;
import com.zalsabex.property.util.constant.ApiUrls;
import com.zalsabex.property.util.profile.AppProfileUtil;
import com.zalsabex.property.util.constant.ProfileKey;
import com.zalsabex.property.util.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class JobGuideFragment extends TyjDelegate {


    @BindView(R2.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R2.id.view_pager)
    ViewPager viewPager;
    /**
     * The id sent with the guide request; it stays null if the fragment was created without
     * arguments.
     */
    private String workObjectDetailId;
    /**
     * The child pages in tab order; the pager adapter receives this list together with the titles
     * from R.array.job_guide_list.
     */
    private List<TyjDelegate> fragments = new ArrayList<>();
    private JobGuidePagerAdapter adapter;

    public static JobGuideFragment newInstance(String workObjectDetailId) {
        Bundle args = new Bundle();
        args.putString("workObjectDetailId", workObjectDetailId);
        JobGuideFragment fragment = new JobGuideFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Object setLayout() {
        return R.layout.fragment_job_guide;
    }

    @Override
    public void onBindView(Bundle savedInstanceState, View view) {
        setTitle("作业指引").setTitleLeft();
        String[] tabTitles = getResources().getStringArray(R.array.job_guide_list);
        fragments.add(new BaseInfoFragment());
        fragments.add(new InspectionRequirementFragment());
        fragments.add(new MaintenanceRequirementFragment());
        fragments.add(new CleaningRequirementFragment());
        fragments.add(new JointDebuggingRequirementFragment());
        for (int i = 0; i < fragments.size(); i++) {
            tabLayout.addTab(tabLayout.newTab());
        }
        adapter = new JobGuidePagerAdapter(getChildFragmentManager(), fragments, tabTitles);
        viewPager.setAdapter(adapter);
        // With five pages, a limit of 5 keeps every page alive however far the user swipes, so no
        // child page is destroyed and recreated while the guide is open.
        viewPager.setOffscreenPageLimit(5);
        // Links the tab strip to the pager, so that picking a tab switches pages and swiping
        // changes the selected tab.
        tabLayout.setupWithViewPager(viewPager);
        // The request is sent after the pager is set up, so the child pages exist before the
        // success callback posts its events.
        loadJobGuide();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments returns null when no Bundle was set, and then workObjectDetailId stays
        // null.
        Bundle arguments = getArguments();
        if (arguments != null) {
            workObjectDetailId = arguments.getString("workObjectDetailId");
        }
    }

    /**
     * Requests the guide for the stored company and project plus workObjectDetailId; all results
     * go through the callbacks below.
     */
    private void loadJobGuide() {
        HttpRequest.builder()
                .loader(getContext())
                .params("companyId", AppProfileUtil.getCustomAppProfile(ProfileKey.Company_Id.name()))
                .params("projectId", AppProfileUtil.getCustomAppProfile(ProfileKey.Project_Code.name()))
                .params("workObjectDetailId", workObjectDetailId)
                .url(ApiUrls.JOB_GUIDE)
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String response) {
                        JobGuideBean jobGuideBean = JsonUtils.json2bean(response, JobGuideBean.class);
                        // Only the outer bean and its data are null-checked; a missing section is
                        // still posted, inside its event with a null value.
                        if (jobGuideBean != null) {
                            JobGuideBean.DataBean dataBean = jobGuideBean.getData();
                            if (dataBean != null) {
                                JobGuideBean.DataBean.WorkObjectDetailBean workObjectDetailBean = dataBean.getWorkObjectDetail();
                                JobGuideBean.DataBean.InspectionDetailBean inspectionDetailBean = dataBean.getInspectionDetail();
                                JobGuideBean.DataBean.MaintainanceDetailBean maintainanceDetailBean = dataBean.getMaintainanceDetail();
                                JobGuideBean.DataBean.CleanDetailBean cleanDetailBean = dataBean.getCleanDetail();
                                JobGuideBean.DataBean.JointDetailBean jointDetailBean = dataBean.getJointDetail();
                                // These are plain posts, so by EventBus rules they reach only the
                                // subscribers registered at this moment; a page that subscribes
                                // later does not get its section.
                                EventBus.getDefault().post(new WorkObjectDetailEvent(workObjectDetailBean));
                                EventBus.getDefault().post(new InspectionDetailEvent(inspectionDetailBean));
                                EventBus.getDefault().post(new MaintenanceDetailEvent(maintainanceDetailBean));
                                EventBus.getDefault().post(new CleanDetailEvent(cleanDetailBean));
                                EventBus.getDefault().post(new JointDetailEvent(jointDetailBean));
                            }
                        }
                    }
                })
                .failure(new FailureCallback() {
                    @Override
                    public void onFailure() {
                        // Failure and error only show a message, and only while the view exists;
                        // the pages are left without data.
                        if (getView() != null) {
                            ToastUtils.showError(getView(), "网络连接失败");
                        }
                    }
                })
                .error(new ErrorCallback() {
                    @Override
                    public void onError(String code, String msg) {
                        if (getView() != null) {
                            ToastUtils.showError(getView(), msg);
                        }
                    }
                })
                .build()
                .post(true);
    }
}
