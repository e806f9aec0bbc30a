/*
 * Shows one work order project and lets its responsible person act on it. onCreate reads the
 * project record from the arguments, and onBindView then sets up two lists, the handling popup and
 * the click listeners, and posts a detail request. On success, initData builds the rows and
 * refreshData loads attachment URLs and chooses which action buttons to show. The handle button
 * opens a popup whose confirmed choice intentFragment turns into a handler screen, while the
 * accept button posts an accept request and switches the buttons in place. The popup, its filter
 * groups and the selection flags are fields shared by these steps, so initPopWindow must run
 * before setListener.
 */
package com.zalsabex.property.ec.ui.main.index.worklist.fragment;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.ui.main.index.worklist.RecyclerViewClick.ProjectRecordOnClickListener;
import com.zalsabex.property.ec.ui.main.index.worklist.databean.ProjectDetail;
import com.zalsabex.property.ec.ui.main.index.worklist.databean.WorkOrderProject;
import com.zalsabex.property.ec.ui.main.index.worklist.fragment.order_hanlder.DelayedOrderFragment;
import com.zalsabex.property.ec.ui.main.index.worklist.fragment.order_hanlder.FinishOrderFragment;
import com.zalsabex.property.ec.ui.main.index.worklist.fragment.order_hanlder.HandleOrderFragment;
import com.zalsabex.property.ec.ui.main.index.worklist.fragment.order_hanlder.MergeOrderFromProjectFragment;
import com.zalsabex.property.ec.ui.main.index.worklist.fragment.order_hanlder.QuotedPriceFragment;
import com.zalsabex.property.ec.ui.main.index.worklist.myworkorderdetails.TransferOrderFragment;
import com.zalsabex.property.ec.util.database.bean.UserProfile;
import com.zalsabex.property.ec.util.database.db.UserProfileDb;
import com.zalsabex.property.ec.util.database.db.WorkOrderProjectFundSources_Db;
import com.zalsabex.property.ec.util.database.db.WorkOrderProjectType_Db;
import com.zalsabex.property.ec.util.list.ListAdapter;
import com.zalsabex.property.ec.util.list.ListBean;
import com.zalsabex.property.ec.util.list.ListItemType;
import com.zalsabex.property.ec.util.list.ParseResult;
import com.zalsabex.property.net.RestClient;
import com.zalsabex.property.net.callback.IError;
import com.zalsabex.property.net.callback.IFailure;
import com.zalsabex.property.net.callback.ISuccess;
import com.zalsabex.property.ui.Keyboard.SoftHideKeyBoardFragmentUtil;
import com.zalsabex.property.ui.adapter.FiltrateBean;
import com.zalsabex.property.ui.recycler.BaseDecoration;
import com.zalsabex.property.ui.search.OrderQueryPopupWindow;
import com.zalsabex.property.util.constant.Constants;
import com.zalsabex.property.util.constant.HttpConstants;
import com.zalsabex.property.util.constant.TyjPreferenceKey;
import com.zalsabex.property.util.constant.TyjRxBusKey;
import com.zalsabex.property.util.show.TyjSnackBar;
import com.zalsabex.property.util.storage.TyjPreference;

import gorden.rxbus2.RxBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 工单项目详情
 */

public class WorkOrderProjectDetailFragment extends TyjDelegate {
    private static final String TAG = "WorkOrderProjectDetailF";
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.rv_record)
    RecyclerView rvRecord;
    @BindView(R.id.btn_handle)
    Button btnHandle;
    @BindView(R.id.btn_merge)
    Button btnMerge;
    /**
     * Adapter over contentData, created empty in initRecyclerView and refreshed at the end of
     * refreshData once the detail rows exist.
     */
    ListAdapter contentAdapter;
    /**
     * Handling popup built in initPopWindow; setListener and onBackPressListener both dereference
     * it, so it must exist before either runs.
     */
    OrderQueryPopupWindow window;
    /**
     * Bundle key shared by newInstance, which stores the record, and onCreate, which reads it
     * back.
     */
    public static final String WORK_ORDER_PROJECT_DETAIL = "ProjectDetail";
    ListAdapter recordAdapter;
    /**
     * Project record from the arguments, null when none were given; its ID drives the detail
     * request, acceptance and merge, and its state ID drives refreshData.
     */
    WorkOrderProject.DataBean.WorkOrderProjectDetailsBean.RecordsBean bean;
    /**
     * Stays null until the detail request succeeds; initData, refreshData and the "延时" route read
     * it.
     */
    ProjectDetail.DataBean projectDetailData;
    List<ListBean> contentData = new ArrayList<>();
    List<ListBean> recordData = new ArrayList<>();
    /**
     * Two filter groups shared with the popup: index 0 is built from order_handle and index 1 from
     * operation.
     */
    private List<FiltrateBean> filtrateBeans = new ArrayList<>();
    /**
     * Last confirmed selection flags for group 0, one per order_handle entry, so onViewClick can
     * restore the children by index.
     */
    private List<Boolean> handleSelected = new ArrayList<>();
    /**
     * Gets one false entry per operation entry in initPopWindow.
     */
    private List<Boolean> operateSelected = new ArrayList<>();
    @BindView(R.id.group)
    Group group;
    @BindView(R.id.btn_accept)
    Button btnAccept;
    @BindView(R.id.view_bg)
    View viewBg;
    public static final String RECORDS_BEAN = "recordsBean";
    public static final String INTENT_TYPE = "intentType";

    /**
     * Full attachment URLs; initData hands this list to the attachment row, and refreshData then
     * clears and refills it.
     */
    ArrayList mImageList = new ArrayList();

    /**
     * 进入项目详情
     */
    public static WorkOrderProjectDetailFragment newInstance(WorkOrderProject.DataBean.WorkOrderProjectDetailsBean.RecordsBean bean) {
        // Only the record is stored; onCreate unpacks it under the same key.
        Bundle args = new Bundle();
        args.putParcelable(WORK_ORDER_PROJECT_DETAIL, bean);

        WorkOrderProjectDetailFragment fragment = new WorkOrderProjectDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void initPopWindow() {
        // The popup receives the same filtrateBeans list that is filled below.
        window = new OrderQueryPopupWindow(getActivity(), filtrateBeans, 1);
        String[] orderHandles = getResources().getStringArray(R.array.order_handle);
        String[] operations = getResources().getStringArray(R.array.operation);
        FiltrateBean filtrateBean = new FiltrateBean();
        List<FiltrateBean.Children> childrenList = new ArrayList<>();
        filtrateBean.setTypeName("工单处理");
        for (String handle : orderHandles) {
            FiltrateBean.Children children = new FiltrateBean.Children();
            children.setValue(handle);
            children.setSelected(false);
            // Adding a flag per child keeps handleSelected the same length as group 0, so index j
            // lines up in onConfirmClick and onViewClick.
            handleSelected.add(false);
            childrenList.add(children);
        }
        filtrateBean.setChildren(childrenList);
        filtrateBeans.add(filtrateBean);

        FiltrateBean filtrateOperation = new FiltrateBean();
        List<FiltrateBean.Children> childrenOperation = new ArrayList<>();
        filtrateOperation.setTypeName("操作");
        for (String operation : operations) {
            FiltrateBean.Children children = new FiltrateBean.Children();
            children.setValue(operation);
            children.setSelected(false);
            operateSelected.add(false);
            childrenOperation.add(children);
        }
        filtrateOperation.setChildren(childrenOperation);
        filtrateBeans.add(filtrateOperation);

        // Pushes both finished groups to the popup, because it was constructed while the list was
        // still empty.
        window.notifyDataChanged(filtrateBeans);
    }

    @Override
    public Object setLayout() {
        return R.layout.fragment_work_order_project_detail;
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, View rootView) {
        // The order matters: adapters come before any response can notify them, and the popup
        // comes before setListener registers on it.
        SoftHideKeyBoardFragmentUtil.assistFragment(this);
        setTitle("项目详情").setTitleLeft();
        initRecyclerView();
        initPopWindow();
        setListener();
        // Without a record no request is made, so the lists stay empty and the buttons stay as the
        // layout sets them.
        if (null != bean) {
            getProjectDetailData(String.valueOf(bean.getWorkOrderProjectID()));
        }

    }

    @Override
    public void onBackPressListener() {
        // Back closes the handling popup.
        window.hideWindow();
    }

    private void setListener() {

        btnHandle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The popup is anchored to the tapped button.
                window.showWindow(v);

            }
        });

        btnAccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                acceptProject(String.valueOf(bean.getWorkOrderProjectID()));
            }
        });

        btnMerge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The merge button skips the popup and opens the same screen as the "合并" entry.
                start(MergeOrderFromProjectFragment.newInstance(bean));
            }
        });

        window.setOnOnClickListener(new OrderQueryPopupWindow.OnClickListener() {
            @Override
            public void onConfirmClick(String startTime, String endTime) {
                // Keeps the value of the last selected child, scanning group 0 before group 1. For
                // example, with "处理单" and an operation entry both selected, the operation wins.
                // With nothing selected it stays empty and intentFragment opens nothing.
                String selectName = "";
                for (FiltrateBean bean : filtrateBeans) {
                    for (int i = 0; i < bean.getChildren().size(); i++) {
                        // Reference comparison with the first group, so only handling selections
                        // are saved into handleSelected; operation selections are not recorded.
                        if (bean == filtrateBeans.get(0)) {
                            handleSelected.set(i, bean.getChildren().get(i).isSelected());
                        }
                        if (bean.getChildren().get(i).isSelected()) {
                            selectName = bean.getChildren().get(i).getValue();
                        }
                    }
                }
                window.hideWindow();
                intentFragment(selectName);
            }

            @Override
            public void onReset() {

            }

            @Override
            public void onViewClick() {

                // Resets group 0 children to the last confirmed flags, dropping unconfirmed taps
                // before the popup closes; group 1 is left as is.
                if (filtrateBeans.size() > 0) {
                    for (int i = 0; i < filtrateBeans.size(); i++) {
                        for (int j = 0; j < filtrateBeans.get(i).getChildren().size(); j++) {
                            if (i == 0) {
                                filtrateBeans.get(i).getChildren().get(j).setSelected(handleSelected.get(j));
                            }
                        }
                    }
                    window.notifyDataChanged(filtrateBeans);
                }

                window.hideWindow();
            }
        });

    }

    private void intentFragment(String selectName) {
        // Labels must match the popup entries character for character, since a switch on String
        // compares exact text.
        switch (selectName) {
            case "处理单":
                // Most handler screens get no order, the project record and the flag 1.
                start(HandleOrderFragment.newInstance(null, bean, 1));
                break;
            case "报价单":
                start(QuotedPriceFragment.newInstance(null, bean, 1));
                break;
            case "完成单":
                start(FinishOrderFragment.newInstance(null, bean, 1));
                break;
            case "转单":
                start(TransferOrderFragment.newInstance(null, bean, 1));
                break;
            case "合并":
                start(MergeOrderFromProjectFragment.newInstance(bean));
                break;
            case "延时":
                // The delay screen also gets the detail data, which is null if the detail request
                // has not yet succeeded.
                start(DelayedOrderFragment.newInstance(null, bean, projectDetailData, 1));
                break;
            case "编辑":

                break;
            case "抄表单":

                break;
            case "抄表异常单":

                break;
            case "换表录入单":

                break;
            case "新增表":

                break;
            case "赔偿单":

                break;

        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This runs before onBindView, so bean is ready when the detail request and listeners use
        // it; without arguments it stays null.
        Bundle args = getArguments();
        if (args != null) {
            bean = args.getParcelable(WORK_ORDER_PROJECT_DETAIL);
        }
    }

    /**
     * 数据初始化
     */
    private void initData() {
        // Reads both bean and projectDetailData, so it may run only after the detail response. It
        // is called from the detail success handler. The project number, name and type come from
        // the passed record, and the other rows come from the detail.
        ListBean projectNum = new ListBean.Builder()
                .setItemType(ListItemType.ITEM_DATA)
                .setId(1)
                .setText("项目编号")
                .setValue(String.valueOf(bean.getWorkOrderProjectID()))
                .build();
        contentData.add(projectNum);

        ListBean projectName = new ListBean.Builder()
                .setItemType(ListItemType.ITEM_DES_DATA)
                .setId(2)
                .setText("项目名")
                .setValue(bean.getWorkOrderProjectName())
                .build();
        contentData.add(projectName);

        // Resolves the type ID to a name through the local project type table.
        String typeName = WorkOrderProjectType_Db.getInstance().getProjectTypeName(bean.getWorkOrderProjectTypeID());
        ListBean projectType = new ListBean.Builder()
                .setItemType(ListItemType.ITEM_DATA)
                .setId(3)
                .setText("项目类型")
                .setValue(typeName)
                .build();
        contentData.add(projectType);

        // stripTrailingZeros then toPlainString drops padding without scientific notation: 1200.00
        // becomes 1.2E+3 and prints as "1200", and 12.50 prints as "12.5".
        ListBean money = new ListBean.Builder()
                .setItemType(ListItemType.ITEM_DATA)
                .setId(4)
                .setText("金额")
                .setValue(projectDetailData.getMoney().stripTrailingZeros().toPlainString())
                .build();
        contentData.add(money);

        // Resolves the fund source ID to a name through the local table.
        String resourceName = WorkOrderProjectFundSources_Db.getInstance().getFundSourceName(projectDetailData.getFundSourceTypeId());

        ListBean moneyResource = new ListBean.Builder()
                .setItemType(ListItemType.ITEM_DATA)
                .setId(5)
                .setText("资金来源")
                .setValue(resourceName)
                .build();
        contentData.add(moneyResource);

        ListBean handler = new ListBean.Builder()
                .setItemType(ListItemType.ITEM_DATA)
                .setId(6)
                .setText("负责人")
                .setValue(projectDetailData.getName())
                .build();
        contentData.add(handler);

        ListBean handlerPhone = new ListBean.Builder()
                .setItemType(ListItemType.ITEM_DATA)
                .setId(7)
                .setText("负责人电话")
                .setValue(projectDetailData.getMobile())
                .build();
        contentData.add(handlerPhone);

        ListBean startTime = new ListBean.Builder()
                .setItemType(ListItemType.ITEM_DATA)
                .setId(8)
                .setText("处理开始时间")
                .setValue(projectDetailData.getBeginTime())
                .build();
        contentData.add(startTime);

        ListBean endTime = new ListBean.Builder()
                .setItemType(ListItemType.ITEM_DATA)
                .setId(9)
                .setText("处理结束时间")
                .setValue(projectDetailData.getEndTime())
                .build();
        contentData.add(endTime);

        ListBean goal = new ListBean.Builder()
                .setItemType(ListItemType.ITEM_DES_DATA)
                .setId(10)
                .setText("达成目标")
                .setValue(projectDetailData.getGoalAchieved())
                .build();
        contentData.add(goal);

        ListBean describe = new ListBean.Builder()
                .setItemType(ListItemType.ITEM_DES_DATA)
                .setId(11)
                .setText("描述")
                .setValue(projectDetailData.getContent())
                .build();
        contentData.add(describe);


        // At this point mImageList has not yet been refilled for this response; refreshData does
        // that right after.
        ListBean imagBean = new ListBean.Builder()
                .setItemType(ListItemType.ITEM_IMAGE_CONTROL_DATA)
                .setId(12)
                .setText("附件")
                .setImageUrlList(mImageList)
                .build();
        contentData.add(imagBean);


        // Record rows carry the screen to open, and taps on rvRecord go to the
        // ProjectRecordOnClickListener registered in initRecyclerView.
        ListBean handlerRecord = new ListBean.Builder()
                .setItemType(ListItemType.ITEM_NORMAL)
                .setId(1)
                .setText("处理记录")
                .setDelegate(HandleRecordFragment.newInstance(bean))
                .build();
        recordData.add(handlerRecord);

        ListBean mergeRecord = new ListBean.Builder()
                .setItemType(ListItemType.ITEM_NORMAL)
                .setId(2)
                .setText("合并单")
                .setDelegate(MergeRecordFragment.newInstance(String.valueOf(bean.getWorkOrderProjectID())))
                .build();
        recordData.add(mergeRecord);

    }

    /**
     * Prefixes each annex path with the image host, so a path "a.jpg" becomes the host string
     * followed by "a.jpg". It then picks the visible actions and notifies both adapters.
     */
    private void refreshData() {
        HttpConstants httpConstants = new HttpConstants();
        String httpHead = httpConstants.HTTP_IMAGE_URL();
        // Clearing first keeps a repeated refresh from duplicating URLs.
        mImageList.clear();
        for (int i = 0; i < projectDetailData.getAnnex().size(); i++) {
            mImageList.add(httpHead + projectDetailData.getAnnex().get(i));
        }

        // Only the responsible person sees the action buttons
        UserProfile use = UserProfileDb.getInstance().selectData();
        // Both the name and the mobile in the detail must equal the locally stored profile; a
        // match on only one still hides every action.
        if (null != projectDetailData && projectDetailData.getName().equals(use.getRealName()) && projectDetailData.getMobile().equals(use.getMobile())) {
            // State 2 hides the action area. State 1 shows handle and merge. Any other state shows
            // only accept.
            if (bean.getWorkOrderProjectStateID() != 2) {
                viewBg.setVisibility(View.VISIBLE);
                if (bean.getWorkOrderProjectStateID() == 1) {
                    group.setVisibility(View.VISIBLE);
                    btnAccept.setVisibility(View.GONE);
                } else {
                    group.setVisibility(View.GONE);
                    btnAccept.setVisibility(View.VISIBLE);
                }
            } else {
                group.setVisibility(View.GONE);
                btnAccept.setVisibility(View.GONE);
                viewBg.setVisibility(View.GONE);
            }
        } else {
            group.setVisibility(View.GONE);
            btnAccept.setVisibility(View.GONE);
            viewBg.setVisibility(View.GONE);
        }

        // Rows appended by initData appear only after these notifications.
        contentAdapter.notifyDataSetChanged();
        recordAdapter.notifyDataSetChanged();
    }

    private void initRecyclerView() {

        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        rvContent.setLayoutManager(manager);
        contentAdapter = new ListAdapter(contentData, this);
        rvContent.setAdapter(contentAdapter);
        if (getContext() != null) {
            // Divider decorations are added only when a context is available, in the app
            // background colour.
            rvContent.addItemDecoration(BaseDecoration.create(ContextCompat.getColor(getContext(), R.color.app_background), 5));
            rvRecord.addItemDecoration(BaseDecoration.create(ContextCompat.getColor(getContext(), R.color.app_background), 5));
        }

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        rvRecord.setLayoutManager(linearLayoutManager);
        // Both adapters receive this fragment along with their row lists.
        recordAdapter = new ListAdapter(recordData, this);
        rvRecord.setAdapter(recordAdapter);
        rvRecord.addOnItemTouchListener(new ProjectRecordOnClickListener(this));

    }

    /**
     * 获取项目详情
     */
    private void getProjectDetailData(String workOrderProjectId) {
        // Sends the company ID and project code from preferences together with the project ID. On
        // success the response is parsed, stored, turned into rows and refreshed. A failure shows
        // a fixed network message, and an error shows the server's message.
        RestClient.builder()
                .loader(getContext())
                .params("companyId", TyjPreference.getCustomAppProfile(TyjPreferenceKey.Company_Id.name()))
                .params("projectCode", TyjPreference.getCustomAppProfile(TyjPreferenceKey.Project_Code.name()))
                .params("workOrderProjectId", workOrderProjectId)
                .url(Constants.GET_WORK_ORDER_PROJECT_DETAIL)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        ProjectDetail projectDetail = ParseResult.json2bean(response, ProjectDetail.class);
                        projectDetailData = projectDetail.getData();
                        // initData must precede refreshData so the rows exist before the adapters
                        // are notified.
                        initData();
                        refreshData();

                    }
                })
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        TyjSnackBar.showError("网络连接失败");
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(String coder, String msg) {
                        TyjSnackBar.showError(msg);
                    }
                })
                .build()
                .post();
    }

    /**
     * 接受项目
     */
    private void acceptProject(String workOrderProjectId) {
        // Posts the same three parameters as the detail request. On failure or error it only shows
        // a message, and the buttons do not change.
        RestClient.builder()
                .loader(getContext())
                .params("companyId", TyjPreference.getCustomAppProfile(TyjPreferenceKey.Company_Id.name()))
                .params("projectCode", TyjPreference.getCustomAppProfile(TyjPreferenceKey.Project_Code.name()))
                .params("workOrderProjectId", workOrderProjectId)
                .url(Constants.ACCEPT_PROJECT)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {

                        // Switches to the state 1 layout without reloading the detail; viewBg is
                        // already visible because accept is shown only with it.
                        group.setVisibility(View.VISIBLE);
                        btnAccept.setVisibility(View.GONE);
                        // Broadcasts BACK_TO_PROJECT on RxBus so subscribers elsewhere can react
                        // to the acceptance.
                        RxBus.get().send(TyjRxBusKey.BACK_TO_PROJECT);

                    }
                })
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        TyjSnackBar.showError("网络连接失败");
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(String coder, String msg) {
                        TyjSnackBar.showError(msg);
                    }
                })
                .build()
                .post();
    }


}
