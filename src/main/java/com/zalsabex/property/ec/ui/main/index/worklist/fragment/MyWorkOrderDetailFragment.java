/*
 * Shows the details of one work order passed in through the fragment arguments and lets the user
 * act on it. onCreate reads the order and a page type, and onBindView then runs the setup steps in
 * a fixed order: button visibility, list rows, popup filter groups, popup window, adapters and
 * listeners. The handle button either opens a filter popup, whose confirmed choice is routed to
 * another screen by intentFragment, or calls acceptOrder. On a successful accept, the server post
 * updates the buttons, rewrites the handler rows in the detail list and broadcasts two bus events.
 */
package com.zalsabex.property.ec.ui.main.index.worklist.fragment;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ObjectUtils;
import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.ui.main.index.worklist.databean.MyWorkOrder;
import com.zalsabex.property.ec.ui.main.index.worklist.fragment.order_hanlder.DelayedOrderFragment;
import com.zalsabex.property.ec.ui.main.index.worklist.fragment.order_hanlder.FinishOrderFragment;
import com.zalsabex.property.ec.ui.main.index.worklist.fragment.order_hanlder.HandleOrderFragment;
import com.zalsabex.property.ec.ui.main.index.worklist.fragment.order_hanlder.QuotedPriceFragment;
import com.zalsabex.property.ec.ui.main.index.worklist.fragment.order_hanlder.WorkOrderMergeFragment;
import com.zalsabex.property.ec.ui.main.index.worklist.handle.OrderRecordBean;
import com.zalsabex.property.ec.ui.main.index.worklist.myworkorder.OrderRecordAdapter;
import com.zalsabex.property.ec.ui.main.index.worklist.myworkorderdetails.MyWorkOrderDetailOnClick;
import com.zalsabex.property.ec.ui.main.index.worklist.myworkorderdetails.TransferOrderFragment;
import com.zalsabex.property.ec.util.database.bean.UserProfile;
import com.zalsabex.property.ec.util.database.db.UserProfileDb;
import com.zalsabex.property.ec.util.list.ListAdapter;
import com.zalsabex.property.ec.util.list.ListBean;
import com.zalsabex.property.ec.util.list.ListItemType;
import com.zalsabex.property.net.RestClient;
import com.zalsabex.property.net.callback.IError;
import com.zalsabex.property.net.callback.IFailure;
import com.zalsabex.property.net.callback.ISuccess;
import com.zalsabex.property.ui.Keyboard.SoftHideKeyBoardFragmentUtil;
import com.zalsabex.property.ui.adapter.FiltrateBean;
import com.zalsabex.property.ui.recycler.BaseDecoration;
import com.zalsabex.property.ui.search.OrderQueryPopupWindow;
import com.zalsabex.property.util.constant.Constants;
import com.zalsabex.property.util.constant.TyjPreferenceKey;
import com.zalsabex.property.util.constant.TyjRxBusKey;
import com.zalsabex.property.util.show.TyjSnackBar;
import com.zalsabex.property.util.storage.TyjPreference;

import gorden.rxbus2.RxBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Detail screen for one work order, built on TyjDelegate. The order object and the page type read
 * in onCreate drive what every later setup method shows.
 */
public class MyWorkOrderDetailFragment extends TyjDelegate {

    private static final String TAG = "MyWorkOrderDetailFragme";
    @BindView(R.id.rv_content)
    RecyclerView rvContent;

    @BindView(R.id.rv_use_contact)
    RecyclerView rvUserContact;

    @BindView(R.id.rv_record)
    RecyclerView rvRecord;
    @BindView(R.id.btn_accept)
    Button btnAccept;
    @BindView(R.id.btn_transfer)
    Button btnTransfer;
    @BindView(R.id.btn_merge)
    Button btnMerge;
    @BindView(R.id.view_bg)
    View viewBg;
    @BindView(R.id.btn_handle)
    Button btnHandle;
    @BindView(R.id.group)
    Group group;

    /**
     * Built in initRecyclerView over contentData. refreshHandler calls notifyDataSetChanged on it
     * after replacing rows.
     */
    ListAdapter contentAdapter;
    ListAdapter userContactAdapter;

    /**
     * Rows for the main detail list, in a fixed order. refreshHandler replaces entries by
     * position, so the order set in initData matters.
     */
    List<ListBean> contentData = new ArrayList<>();
    List<ListBean> userContactData = new ArrayList<>();
    /**
     * One entry per record group of the order, filled in initData and shown in the three-column
     * record grid.
     */
    List<OrderRecordBean> orderRecordBeans = new ArrayList<>();
    /**
     * Order read from the "orderx" argument in onCreate. initView, initData, the popup routing and
     * acceptOrder all dereference it without a null check.
     */
    MyWorkOrder.DataBean.RecordsBeanX recordsBeanX;
    OrderRecordAdapter orderRecordAdapter;
    /**
     * Selects the visibility rules in initView and the handle-button behaviour in onViewClicked.
     * Only 0 and 1 have branches, so any other value leaves the layout defaults and makes the
     * handle button do nothing.
     */
    private int pageType;

    OrderQueryPopupWindow window;
    /**
     * Two popup groups, built in initPopupWindow: index 0 holds the order-handle choices and index
     * 1 holds the operation choices. The popup window is given this same list instance.
     */
    private List<FiltrateBean> filtrateBeans = new ArrayList<>();
    /**
     * Last confirmed selected flag for each child of group 0, index for index. onViewClick
     * restores the popup from these flags when the user dismisses it without confirming.
     */
    private List<Boolean> handleSelected = new ArrayList<Boolean>();
    /**
     * Same as handleSelected, but for the children of group 1.
     */
    private List<Boolean> operateSelected = new ArrayList<Boolean>();

    @Override
    public Object setLayout() {
        return R.layout.fragment_my_worker_order_detail;
    }

    /**
     * Packs the order and page type under the keys "orderx" and "page_type". These must stay
     * identical to the keys read in onCreate, or the fragment starts with a null order.
     */
    public static MyWorkOrderDetailFragment newInstance(MyWorkOrder.DataBean.RecordsBeanX recordsBean, int type) {
        Bundle args = new Bundle();
        args.putParcelable("orderx", recordsBean);
        args.putInt("page_type", type);
        MyWorkOrderDetailFragment fragment = new MyWorkOrderDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The order of these calls matters. initView and initData need the fields set in onCreate.
     * initPopupWindow must fill filtrateBeans before the window is built on that list.
     * initRecyclerView needs the lists that initData filled. setListener needs the window to
     * exist.
     */
    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, View rootView) {
        initView();
        initData();
        initPopupWindow();
        window = new OrderQueryPopupWindow(getActivity(), filtrateBeans, 1);
        initRecyclerView();
        setListener();
    }

    @Override
    public void onBackPressListener() {
        window.hideWindow();
    }

    private void setListener() {
        // Wires the popup callbacks. Confirm saves the current picks and routes to a screen.
        // Tapping outside the choices rolls back any unconfirmed toggles.
        window.setOnOnClickListener(new OrderQueryPopupWindow.OnClickListener() {
            @Override
            public void onConfirmClick(String startTime, String endTime) {
                // Stays empty if nothing is selected, and an empty name matches no case in
                // intentFragment.
                String selectName = "";
                // Scans both groups in order, so the last selected child wins. For example, if
                // child 0 of group 0 and child 2 of group 1 are both selected, selectName ends as
                // the value of group 1's child 2.
                for (int k = 0; k < filtrateBeans.size(); k++) {
                    FiltrateBean bean = filtrateBeans.get(k);
                    for (int i = 0; i < bean.getChildren().size(); i++) {
                        // The outer index picks which flag list to update. set(i, ...) works only
                        // because initPopupWindow added exactly one flag per child.
                        if (k == 0) {
                            handleSelected.set(i,bean.getChildren().get(i).isSelected());
                        } else if (k == 1) {
                            operateSelected.set(i,bean.getChildren().get(i).isSelected());
                        }
                        if(bean.getChildren().get(i).isSelected()){
                            selectName = bean.getChildren().get(i).getValue();
                        }
                    }
                }
                window.hideWindow();
                intentFragment(selectName);
            }

            @Override
            public void onViewClick() {
                // Copies the saved flags back onto the children, so choices toggled since the last
                // confirm are dropped before the window redraws.
                if (filtrateBeans.size() > 0) {
                    for (int i = 0; i < filtrateBeans.size(); i++) {
                        for (int j = 0; j < filtrateBeans.get(i).getChildren().size(); j++) {
                            if (i == 0) {
                                filtrateBeans.get(i).getChildren().get(j).setSelected(handleSelected.get(j));
                            } else if (i == 1) {
                                filtrateBeans.get(i).getChildren().get(j).setSelected(operateSelected.get(j));
                            }
                        }
                    }
                    window.notifyDataChanged(filtrateBeans);
                }
                window.hideWindow();
            }

            @Override
            public void onReset() {

            }


        });
    }

    /**
     * Maps the chosen label to a screen to start, passing the current order. selectName comes from
     * the string arrays loaded in initPopupWindow, so a case fires only when its literal equals
     * one of those entries. Cases with empty bodies, and any unlisted value, start nothing.
     */
    private void intentFragment(String selectName) {
        switch (selectName){
            case "处理单":
                start(HandleOrderFragment.newInstance(recordsBeanX, null, 0));
                break;
            case "报价单":
                start(QuotedPriceFragment.newInstance(recordsBeanX, null, 0));
                break;
            case "完成单":
                start(FinishOrderFragment.newInstance(recordsBeanX,null ,  0));
                break;
            case "转单":
                start(TransferOrderFragment.newInstance(recordsBeanX, null, 0));
                break;
            case "合并":
                start(WorkOrderMergeFragment.newInstance(recordsBeanX));
                break;
            case "延时":
                start(DelayedOrderFragment.newInstance(recordsBeanX,null,null, 0));
                break;
            case "抄表单":
                break;
            case "抄表异常单":
                break;
            case "换表录入单":
                break;
            case "赔偿单":
                break;
            case "编辑":
                break;
            case "新增表":
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            recordsBeanX = args.getParcelable("orderx");
            pageType = args.getInt("page_type");
        }
    }


    /**
     * Builds the two popup groups in a fixed order: index 0 from R.array.order_handle and index 1
     * from R.array.operation. Every child starts unselected, and each one adds a matching false
     * flag. This keeps handleSelected and operateSelected the same size as their groups, which the
     * index-based set and get calls in setListener depend on.
     */
    private void initPopupWindow() {
        String[] orderHandles = getResources().getStringArray(R.array.order_handle);
        String[] operations = getResources().getStringArray(R.array.operation);
        FiltrateBean filtrateBean = new FiltrateBean();
        List<FiltrateBean.Children> childrenList = new ArrayList<>();
        filtrateBean.setTypeName("工单处理");
        for (String handle : orderHandles) {
            FiltrateBean.Children children = new FiltrateBean.Children();
            children.setValue(handle);
            children.setSelected(false);
            handleSelected.add(false);
            childrenList.add(children);
        }

        filtrateBean.setChildren(childrenList);
        filtrateBeans.add(filtrateBean);

        FiltrateBean filtrateOperation = new FiltrateBean();
        List<FiltrateBean.Children> childrenOperation = new ArrayList<>();
        filtrateOperation.setTypeName("操作");
        for (String operation : operations) {
            FiltrateBean.Children children1 = new FiltrateBean.Children();
            children1.setValue(operation);
            children1.setSelected(false);
            operateSelected.add(false);
            childrenOperation.add(children1);
        }

        filtrateOperation.setChildren(childrenOperation);
        filtrateBeans.add(filtrateOperation);
    }

    /**
     * Sets the visibility of the group, the background view and the handle button, and sets the
     * handle button's label. The result depends on the page type, the order status, whether the
     * logged-in profile matches the order's handler, and finally the merge flag.
     */
    private void initView() {
        // May be null. Only the page-type-1 branch reads it, and that branch checks for null
        // first.
        UserProfile use = UserProfileDb.getInstance().selectData();
        switch (pageType) {
            // Page type 0 does not consult the current user. Status "1" shows only the handle
            // button, status "2" hides everything, and any other status shows the group instead of
            // the handle button.
            case 0 :
                btnHandle.setText("处理");
                if ("1".equals(recordsBeanX.getStatus())) {
                    group.setVisibility(View.GONE);
                    viewBg.setVisibility(View.VISIBLE);
                    btnHandle.setVisibility(View.VISIBLE);
                } else if ("2".equals(recordsBeanX.getStatus())) {
                    group.setVisibility(View.GONE);
                    btnHandle.setVisibility(View.GONE);
                    viewBg.setVisibility(View.GONE);
                } else {
                    group.setVisibility(View.VISIBLE);
                    btnHandle.setVisibility(View.GONE);
                    viewBg.setVisibility(View.VISIBLE);
                }
                break;
            case 1:
                // The handler counts as the current user only when both name and mobile match.
                // TextUtils.equals treats two null mobiles as equal.
                if (use != null && recordsBeanX.getHandlerName() != null
                        && recordsBeanX.getHandlerName().equals(use.getRealName()) &&
                        TextUtils.equals(recordsBeanX.getHandlerMobile(), use.getMobile())) {
                    if ("3".equals(recordsBeanX.getStatus())) {
                        group.setVisibility(View.VISIBLE);
                        btnHandle.setText("处理");
                        btnHandle.setVisibility(View.GONE);
                        viewBg.setVisibility(View.VISIBLE);
                    } else if ("1".equals(recordsBeanX.getStatus())) {
                        group.setVisibility(View.GONE);
                        btnHandle.setText("处理");
                        btnHandle.setVisibility(View.VISIBLE);
                        viewBg.setVisibility(View.VISIBLE);
                    } else {
                        group.setVisibility(View.GONE);
                        btnHandle.setVisibility(View.GONE);
                        viewBg.setVisibility(View.GONE);
                    }
                } else {
                    // Handler not matched. An order with no handler name and status "3" shows the
                    // button labelled "接收", which onViewClicked sends to acceptOrder. No handler
                    // name with any other status leaves visibility as the layout defines it.
                    if (TextUtils.isEmpty(recordsBeanX.getHandlerName())) {
                        if ("3".equals(recordsBeanX.getStatus())) {
                            group.setVisibility(View.GONE);
                            btnHandle.setText("接收");
                            btnHandle.setVisibility(View.VISIBLE);
                            viewBg.setVisibility(View.VISIBLE);
                        }
                    } else {
                        group.setVisibility(View.GONE);
                        btnHandle.setVisibility(View.GONE);
                        viewBg.setVisibility(View.GONE);
                    }
                }
                break;
            default:
                break;
        }
        // Applied after the switch, so a merged order hides all three regardless of page type or
        // status.
        if (recordsBeanX.getIsMerge() == 1){
            group.setVisibility(View.GONE);
            btnHandle.setVisibility(View.GONE);
            viewBg.setVisibility(View.GONE);
        }
    }

    /**
     * Turns the order into display rows. It builds ten content rows with ids 1 to 10, three
     * contact rows whose ids restart at 1 because they belong to a separate list, and one record
     * entry per record group.
     */
    private void initData() {
        // Also sets the title and left title action before any rows are built.
        SoftHideKeyBoardFragmentUtil.assistFragment(this);
        setTitle("工单详情").setTitleLeft();
        ListBean orderNum = new ListBean.Builder()
                .setItemType(ListItemType.ITEM_DATA)
                .setId(1)
                .setText("工单号")
                .setValue(recordsBeanX.getWorkOrderId())
                .build();
        contentData.add(orderNum);

        ListBean orderUrgent = new ListBean.Builder()
                .setItemType(ListItemType.ITEM_DATA)
                .setId(2)
                .setText("紧急程度")
                .setValue(recordsBeanX.getUrgentName())
                .build();
        contentData.add(orderUrgent);

        // Joins the three level names with "-", for example levels A, B and C give "A-B-C". It
        // stays empty when the order has no type object.
        String orderTypeStr = "";
        MyWorkOrder.DataBean.RecordsBeanX.WorkOrderTypeBean workOrderType = recordsBeanX.getWorkOrderType();
        if (workOrderType != null) {
            orderTypeStr = workOrderType.getOneLevelName() + "-"
                    + workOrderType.getTwoLevelName() + "-"
                    + workOrderType.getThreeLevelName();
        }
        ListBean orderType = new ListBean.Builder()
                .setItemType(ListItemType.ITEM_DATA)
                .setId(3)
                .setText("工单类型")
                .setValue(orderTypeStr)
                .build();
        contentData.add(orderType);

        ListBean reminderNum = new ListBean.Builder()
                .setItemType(ListItemType.ITEM_DATA)
                .setId(4)
                .setText("催单次数")
                .setValue(String.valueOf(recordsBeanX.getReminders()))
                .build();
        contentData.add(reminderNum);

        // A returnVisit of 1 shows "是", and every other value shows "否".
        ListBean isReturnVis = new ListBean.Builder()
                .setItemType(ListItemType.ITEM_DATA)
                .setId(5)
                .setText("是否需要回访")
                .setValue(recordsBeanX.getReturnVisit() == 1 ? "是" : "否")
                .build();
        contentData.add(isReturnVis);

        // This row and the next land at positions 5 and 6 of contentData. refreshHandler
        // overwrites those positions, so adding or reordering any earlier row would make it
        // replace the wrong rows.
        ListBean director = new ListBean.Builder()
                .setItemType(ListItemType.ITEM_DATA)
                .setId(6)
                .setText("负责人")
                .setValue(recordsBeanX.getHandlerName())
                .build();
        contentData.add(director);

        ListBean directorPhone = new ListBean.Builder()
                .setItemType(ListItemType.ITEM_DATA)
                .setId(7)
                .setText("负责人电话")
                .setValue(recordsBeanX.getHandlerMobile())
                .build();
        contentData.add(directorPhone);

        ListBean submitTime = new ListBean.Builder()
                .setItemType(ListItemType.ITEM_DATA)
                .setId(8)
                .setText("提交时间")
                .setValue(recordsBeanX.getCreateTime())
                .build();
        contentData.add(submitTime);

        ListBean finishTime = new ListBean.Builder()
                .setItemType(ListItemType.ITEM_DATA)
                .setId(9)
                .setText("预计完成时间")
                .setValue(recordsBeanX.getEstimatedFinishTime())
                .build();
        contentData.add(finishTime);

        // Uses the description item type instead of the plain data type, so the adapter can render
        // the longer text differently.
        ListBean describe = new ListBean.Builder()
                .setItemType(ListItemType.ITEM_DES_DATA)
                .setId(10)
                .setText("描述")
                .setValue(recordsBeanX.getContent())
                .build();
        contentData.add(describe);

        /**
         * 用户联系方式
         */
        ListBean userName = new ListBean.Builder()
                .setItemType(ListItemType.ITEM_DATA)
                .setId(1)
                .setText("姓名")
                .setValue(recordsBeanX.getContactName())
                .build();
        userContactData.add(userName);

        ListBean userContact = new ListBean.Builder()
                .setItemType(ListItemType.ITEM_DATA)
                .setId(2)
                .setText("联系方式")
                .setValue(recordsBeanX.getContactMobile())
                .build();
        userContactData.add(userContact);

        ListBean userAddress = new ListBean.Builder()
                .setItemType(ListItemType.ITEM_DATA)
                .setId(3)
                .setText("报事地址")
                .setValue(recordsBeanX.getWorkOrderAddress())
                .build();
        userContactData.add(userAddress);

        //日志记录
        List<MyWorkOrder.DataBean.RecordsBeanX.RecordsBean> recordsBeans = new ArrayList<>();
        recordsBeans = recordsBeanX.getRecords();
        String name = "";
        if (recordsBeans != null) {
            for (int i = 0; i < recordsBeans.size(); i++) {
                OrderRecordBean bean = new OrderRecordBean();
                // Each record group's count is stored as text, for example a count of 3 becomes
                // "3".
                bean.setRecordCount(String.valueOf(recordsBeans.get(i).getCount()));
                switch (recordsBeans.get(i).getType()) {
                    case 1:
                        name = "处理记录";
                        break;
                    case 2:
                        name = "表记录";
                        break;
                    case 3:
                        name = "合并记录";
                        break;
                }
                bean.setRecordName(name);
                orderRecordBeans.add(bean);
            }
        }
    }


    /**
     * Sets up the two vertical lists and the three-column record grid. It must run after initData,
     * since the adapters wrap the lists that initData filled.
     */
    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        rvContent.setLayoutManager(manager);
        contentAdapter = new ListAdapter(contentData, this);
        rvContent.setAdapter(contentAdapter);

        // The divider decorations are added only when a context is available. Without one, the
        // lists still work but have no spacing.
        if (getContext() != null) {
            rvContent.addItemDecoration(BaseDecoration.create(ContextCompat.getColor(getContext(),
                    R.color.app_background), 5));
            rvUserContact.addItemDecoration(BaseDecoration.create(ContextCompat.getColor(getContext(),
                    R.color.app_background), 5));
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        rvUserContact.setLayoutManager(linearLayoutManager);
        userContactAdapter = new ListAdapter(userContactData, this);
        rvUserContact.setAdapter(userContactAdapter);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
        rvRecord.setLayoutManager(gridLayoutManager);
        orderRecordAdapter = new OrderRecordAdapter(orderRecordBeans);
        rvRecord.setAdapter(orderRecordAdapter);

        // A tap on the record grid is handled by MyWorkOrderDetailOnClick, which receives this
        // fragment and the current order.
        rvRecord.addOnItemTouchListener(new MyWorkOrderDetailOnClick(this, recordsBeanX));

    }

    /**
     * Accept and the handle button labelled "接收" both lead to acceptOrder. Transfer and merge
     * start their screens directly through the support delegate.
     */
    @OnClick({R.id.btn_accept, R.id.btn_transfer, R.id.btn_merge, R.id.btn_handle})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.btn_accept) {
            acceptOrder();
        } else if (id == R.id.btn_transfer) {
            getSupportDelegate().start(TransferOrderFragment.newInstance(recordsBeanX, null, 0));
        } else if (id == R.id.btn_merge) {
            getSupportDelegate().start(WorkOrderMergeFragment.newInstance(recordsBeanX));
        } else if (id == R.id.btn_handle) {
            // In page type 0, the handle button always opens the popup, anchored at the content
            // list. In page type 1, the label set by initView or acceptOrder decides between the
            // popup and accepting.
            switch (pageType) {
                case 0:
                    window.showWindow(rvContent);
                    break;
                case 1:
                    if(btnHandle.getText().equals("处理")){
                        window.showWindow(rvContent);
                    }else if(btnHandle.getText().equals("接收")){
                        acceptOrder();
                    }
                    break;
            }
        }
    }

    /**
     * Posts the company id and project code from preferences, plus the order id, to the accept
     * endpoint, showing a loader tied to the current context.
     */
    private void acceptOrder() {
        RestClient.builder()
                .loader(getContext())
                .params("companyId", TyjPreference.getCustomAppProfile(TyjPreferenceKey.Company_Id.name()))
                .params("projectCode", TyjPreference.getCustomAppProfile(TyjPreferenceKey.Project_Code.name()))
                .params("workOrderId", recordsBeanX.getWorkOrderId())
                .url(Constants.ACCEPT_WORKER_ORDER)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // After a successful accept, the handle button is relabelled "处理" and
                        // shown, so the next tap opens the popup instead of accepting again.
                        group.setVisibility(View.GONE);
                        btnHandle.setText("处理");
                        btnHandle.setVisibility(View.VISIBLE);
                        // Updates the handler rows from the local profile rather than reloading
                        // the order.
                        refreshHandler();
                        // Two bus events are broadcast after the local update, for any subscribers
                        // elsewhere in the app.
                        RxBus.get().send(TyjRxBusKey.GO_BACK);
                        RxBus.get().send(TyjRxBusKey.BACK_TO_SERVICE_REQUEST);
                    }
                })
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        // Shows a fixed message when the request itself fails.
                        TyjSnackBar.showError("网络连接失败");
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(String coder, String msg) {
                        // Shows the message returned with the error code.
                        TyjSnackBar.showError(msg);
                    }
                })
                .build()
                .post();
    }

    /**
     * Writes the logged-in user into the handler name and phone rows at positions 5 and 6, which
     * initData filled with ids 6 and 7. An empty name shows "未设置姓名", and an empty mobile shows an
     * empty value. When no profile is stored, nothing changes.
     */
    private void refreshHandler() {
        UserProfile use = UserProfileDb.getInstance().selectData();
        if (use != null) {
            String realName;
            if (ObjectUtils.isEmpty(use.getRealName())) {
                realName = "未设置姓名";
            } else {
                realName = use.getRealName();
            }
            ListBean director = new ListBean.Builder()
                    .setItemType(ListItemType.ITEM_DATA)
                    .setId(6)
                    .setText("负责人")
                    .setValue(realName)
                    .build();
            // Replaces the row in place, so the list keeps its size and the adapter only needs a
            // redraw.
            contentData.set(5, director);

            String mPhoneName = use.getMobile();
            if (ObjectUtils.isEmpty(mPhoneName)) {
                mPhoneName = "";
            }
            ListBean directorPhone = new ListBean.Builder()
                    .setItemType(ListItemType.ITEM_DATA)
                    .setId(7)
                    .setText("负责人电话")
                    .setValue(mPhoneName)
                    .build();
            contentData.set(6, directorPhone);

            // One full refresh covers both replaced rows.
            contentAdapter.notifyDataSetChanged();

        }

    }
}
