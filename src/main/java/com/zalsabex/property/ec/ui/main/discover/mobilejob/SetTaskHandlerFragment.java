/*
 * Shows a job's details as a list and lets the user assign the person responsible for it.
 * newInstance stores the job in the arguments, onCreate reads it back, and onBindView builds the
 * list and its rows. Tapping the first row opens a member picker for a result. When the picker
 * returns a person, submitHandler posts the job and staff ids and, on success, writes that
 * person's name into the first row.
 */
package com.zalsabex.property.ec.ui.main.discover.mobilejob;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalsabex.property.ec.util.list.ListItemType;
import com.zalsabex.property.net.HttpRequest;
import com.zalsabex.property.net.callback.ErrorCallback;
import com.zalsabex.property.net.callback.FailureCallback;
import com.zalsabex.property.net.callback.SuccessCallback;
import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.R2;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.bean.JobDataBean;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.bean.PersonnelInfo;
import com.zalsabex.property.ec.util.ClickUtils;
import com.zalsabex.property.ec.util.list.ListAdapter;
import com.zalsabex.property.ec.util.list.ListItem;
import com.zalsabex.property.util.constant.ApiUrls;
import com.zalsabex.property.util.SpaceItemDecoration;
import com.zalsabex.property.util.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class SetTaskHandlerFragment extends TyjDelegate {
    @BindView(R2.id.rv_content)
    RecyclerView rvContent;

    private ListAdapter contentAdapter;
    /**
     * Backing list for the adapter; row 0 is the responsible person and is the only row
     * submitHandler changes.
     */
    private List<ListItem> contentData = new ArrayList<>();

    /**
     * Read from the arguments in onCreate; initContentData dereferences it, so the fragment must
     * be created through newInstance with a non-null job.
     */
    private JobDataBean jobDataBean;

    /**
     * 初始化列表数据
     */
    private void initContentData() {

        // Row 0 starts with a prompt as its value, which is replaced by the chosen name after a
        // successful submit.
        ListItem item0 = new ListItem.ListItemBuilder()
                .setItemType(ListItemType.ITEM_NORMAL)
                .setId(0)
                .setText("负责人")
                .setValue("请选择负责人")
                .build();
        contentData.add(item0);

        ListItem item1 = new ListItem.ListItemBuilder()
                .setItemType(ListItemType.ITEM_DATA)
                .setId(1)
                .setText("时间")
                .setValue(jobDataBean.getStartTime())
                .build();
        contentData.add(item1);

        ListItem item2 = new ListItem.ListItemBuilder()
                .setItemType(ListItemType.ITEM_DATA)
                .setId(2)
                .setText("地址")
                .setValue(jobDataBean.getAddress())
                .build();
        contentData.add(item2);

        ListItem item3 = new ListItem.ListItemBuilder()
                .setItemType(ListItemType.ITEM_DATA)
                .setId(3)
                .setText("作业分类")
                .setValue(jobDataBean.getJobClassificationName())
                .build();
        contentData.add(item3);

        // The position row is given no value.
        ListItem item4 = new ListItem.ListItemBuilder()
                .setItemType(ListItemType.ITEM_DATA)
                .setId(3)
                .setText("负责岗位")
                .build();
        contentData.add(item4);

    }

    private void initRecyclerView() {
        LinearLayoutManager mManager = new LinearLayoutManager(getContext());
        rvContent.setLayoutManager(mManager);
        SpaceItemDecoration itemDecoration = new SpaceItemDecoration(0, 0, 0, 1);
        rvContent.addItemDecoration(itemDecoration);
        // The adapter receives contentData before initContentData fills it.
        contentAdapter = new ListAdapter(contentData, this);
        rvContent.setAdapter(contentAdapter);
    }

    public static SetTaskHandlerFragment newInstance(JobDataBean jobDataBean) {

        Bundle args = new Bundle();
        args.putParcelable("jobDataBean", jobDataBean);
        SetTaskHandlerFragment fragment = new SetTaskHandlerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void setItemClickListener() {
        contentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (ClickUtils.isFastDoubleClick()) {
                    return;
                }
                // 第一项为负责人，选择人员
                if (position == 0) {
                    // Request code 21 opens the picker, whose answer arrives in onFragmentResult.
                    getSupportDelegate().startForResult(SelectMemberFragment.newInstance(0, null), 21);
                }

            }
        });
    }

    /**
     * 分配任务，设置作业负责人
     */
    private void submitHandler(PersonnelInfo.DataBean.PersonnelInfoBean item) {

        // Posts the job id and the picked staff id; row 0 changes only in the success callback, so
        // a failed or rejected request leaves the earlier value showing.
        HttpRequest.builder()
                .loader(getContext())
                .params("jobId", jobDataBean.getId())
                .params("staffId", item.getId())
                .url(ApiUrls.SET_TASK_HANDLER)
                .success(new SuccessCallback() {

                    @Override
                    public void onSuccess(String response) {
                        contentData.get(0).setValue(item.getName());
                        // Redraws only the updated row.
                        contentAdapter.notifyItemChanged(0);
                        ToastUtils.showSuccess("设置负责人成功");

                    }
                }).failure(new FailureCallback() {
            // A network failure and a server-side error are reported with different messages.
            @Override
            public void onFailure() {
                ToastUtils.showError("设置负责人失败，网络连接失败");
            }
        }).error(new ErrorCallback() {
            @Override
            public void onError(String apiCode, String errorTip) {
                ToastUtils.showError("设置负责人失败，后台处理失败");
            }
        }).build().post(true);

    }

    @Override
    public void onBindView(Bundle savedInstanceState, View rootView) {
        // initRecyclerView runs before setItemClickListener, which needs the adapter that
        // initRecyclerView creates.
        setTitle("设置负责人").setTitleLeft();
        initRecyclerView();
        initContentData();
        setItemClickListener();
    }

    @Override
    public Object setLayout() {
        return R.layout.fragment_set_task_handler;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // jobDataBean stays null when no arguments were set.
            jobDataBean = arguments.getParcelable("jobDataBean");

        }
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        if (data == null) return;
        // Only result code 22 carrying a personnelInfoBean triggers a submit; other codes, a
        // missing bundle or a missing item are ignored.
        if (resultCode == 22) {
            PersonnelInfo.DataBean.PersonnelInfoBean item = data.getParcelable("personnelInfoBean");
            if (item == null) return;
            //更新负责人
            submitHandler(item);

        }
    }


}
