/*
 * Shows the details of one work order. It reads the order id from its arguments, posts a detail
 * request, and turns the response into rows for three lists. initRootView builds the RecyclerViews
 * and adapters over field lists. The success callback of loadOrderDetail fills those same lists
 * through bindOrderInfo, then asks for the house contacts using the order's address id.
 * loadUserContacts appends owner rows to the contact list and refreshes only that adapter. Request
 * errors and network failures become toasts, which are shown only while the fragment still has a
 * view.
 */
package com.zalsabex.property.ec.ui.main.discover.mobilejob.newmobilejob;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.SizeUtils;
import com.zalsabex.property.ec.util.list.ListItemType;
import com.zalsabex.property.net.HttpRequest;
import com.zalsabex.property.net.callback.ErrorCallback;
import com.zalsabex.property.net.callback.FailureCallback;
import com.zalsabex.property.net.callback.SuccessCallback;
import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.R2;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.bean.WorkOrderResponse;
import com.zalsabex.property.ec.ui.main.index.worklist.databean.ContactsResponse;
import com.zalsabex.property.ec.ui.main.index.worklist.databean.MyWorkOrder;
import com.zalsabex.property.ec.ui.main.index.worklist.handle.OrderRecordBean;
import com.zalsabex.property.ec.ui.main.index.worklist.myworkorder.OrderRecordAdapter;
import com.zalsabex.property.ec.ui.main.index.worklist.myworkorderdetails.WorkOrderTouchListener;
import com.zalsabex.property.ec.util.list.ListAdapter;
import com.zalsabex.property.ec.util.list.JsonUtils;
import com.zalsabex.property.ec.util.list.ListItem;
import com.zalsabex.property.ui.recycler.RecyclerDivider;
import com.zalsabex.property.util.config.ApiConfig;
import com.zalsabex.property.util.constant.ApiUrls;
import com.zalsabex.property.util.constant.ProfileKey;
import com.zalsabex.property.util.profile.AppProfileUtil;
import com.zalsabex.property.util.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述： 工单正文（工单详情）
 */
public class OrderDetailFragment extends TyjDelegate {
    /**
     * OrderDetailFragment_ViewBinding assigns these views from the same ids. They are null before
     * binding and after unbind.
     */
    @BindView(R2.id.rv_content)
    RecyclerView rvContent;
    @BindView(R2.id.rv_user_contact)
    RecyclerView rvUserContact;
    @BindView(R2.id.rv_record)
    RecyclerView rvRecord;
    @BindView(R2.id.cl_main)
    ConstraintLayout clMain;

    /**
     * The work order id is taken from the "order_id" argument. It stays null when the fragment was
     * created without arguments.
     */
    private String orderId;
    private ListAdapter contentAdapter;
    /**
     * Rows of the work order section. The adapter is built over this same list, so rows are added
     * in place and the field is never reassigned.
     */
    private List<ListItem> contentData = new ArrayList<>();

    private ListAdapter userContactAdapter;
    /**
     * Rows of the reporter and owner section. bindOrderInfo fills its first three rows and
     * loadUserContacts appends the owner rows.
     */
    private List<ListItem> userContactData = new ArrayList<>();
    private OrderRecordAdapter orderRecordAdapter;
    /**
     * Record summaries shown in the three-column grid, one for each entry in the order's records.
     */
    private List<OrderRecordBean> orderRecordBeans = new ArrayList<>();
    /**
     * Full image URLs for the attachment row. They are collected from the order's attachment paths
     * before that row is built.
     */
    private final ArrayList<String> imagePathsList = new ArrayList<>();

    @Override
    public Object setLayout() {
        return R.layout.fragment_order_detail;
    }

    /**
     * This factory stores the id under "order_id", the key that onCreate reads back.
     */
    public static OrderDetailFragment newInstance(String orderId) {
        Bundle args = new Bundle();
        args.putString("order_id", orderId);
        OrderDetailFragment fragment = new OrderDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, orderId stays null and is then passed on as the workOrderId
        // parameter.
        if (getArguments() != null)
            orderId = getArguments().getString("order_id");
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, View rootView) {
        setTitle("抽检任务详情").setTitleLeft();
        // The request starts each time the view is bound, and its results arrive in the callbacks
        // of loadOrderDetail.
        loadOrderDetail();
    }

    /**
     * 获取工单详情
     */
    private void loadOrderDetail() {
        // The company id comes from the stored app profile and the order id from the arguments.
        HttpRequest.builder()
                .loader(getContext())
                .params("companyId", AppProfileUtil.getCustomAppProfile(ProfileKey.Company_Id.name()))
                .params("workOrderId", orderId)
                .url(ApiUrls.WORK_ORDER_DETAIL)
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String response) {
                        // A response that parses to null, or one that arrives after the view is
                        // gone, is ignored: no rows are added and the main container is not made
                        // visible.
                        WorkOrderResponse workOrderResponse = JsonUtils.json2bean(response, WorkOrderResponse.class);
                        if (workOrderResponse != null && getView() != null) {
                            // The rows are built before the contact request starts, so the three
                            // fixed contact rows always come before any owner rows appended later.
                            bindOrderInfo(workOrderResponse.getData());
                            //工单绑定住户id获取住户联系人
                            loadUserContacts(workOrderResponse.getData().getWorkOrderAddressId());
                            // The container is shown only after a successful parse. On error or
                            // failure it keeps whatever visibility the layout gives it.
                            clMain.setVisibility(View.VISIBLE);
                        }
                    }
                })
                .error(new ErrorCallback() {
                    @Override
                    public void onError(String code, String msg) {
                        // getView() is checked because the response may arrive after the
                        // fragment's view is gone.
                        if (getView() != null)
                            ToastUtils.showError(getView(), msg);
                    }
                })
                .failure(new FailureCallback() {
                    @Override
                    public void onFailure() {
                        if (getView() != null)
                            ToastUtils.showError(getView(), "网络连接失败");
                    }
                })
                .build()
                .post(true);
    }

    @Override
    public void initRootView(@NonNull View view) {
        super.initRootView(view);
        initRecyclerViews();
    }

    /**
     * 初始化各个RecyclerView
     */
    private void initRecyclerViews() {
        // The content and contact lists use vertical linear layouts, while the records use a grid
        // of three columns.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        rvContent.setLayoutManager(layoutManager);
        // The adapters are created over the field lists, so bindOrderInfo and loadUserContacts
        // only need to append to those lists.
        contentAdapter = new ListAdapter(contentData, this);
        rvContent.setAdapter(contentAdapter);

        // The divider colour lookup needs a Context, so without one both lists are left without
        // dividers.
        if (getContext() != null) {
            rvContent.addItemDecoration(RecyclerDivider.create(ContextCompat.getColor(getContext(), R.color.app_background), SizeUtils.dp2px(1f)));
            rvUserContact.addItemDecoration(RecyclerDivider.create(ContextCompat.getColor(getContext(), R.color.app_background), SizeUtils.dp2px(1f)));
        }

        LinearLayoutManager layoutManager1 = new LinearLayoutManager(getContext());
        rvUserContact.setLayoutManager(layoutManager1);
        userContactAdapter = new ListAdapter(userContactData, this);
        rvUserContact.setAdapter(userContactAdapter);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
        rvRecord.setLayoutManager(gridLayoutManager);
        orderRecordAdapter = new OrderRecordAdapter(orderRecordBeans);
        rvRecord.setAdapter(orderRecordAdapter);
    }

    /**
     * 绑定各item数据
     *
     * @param myWorkOrder 单个工单信息
     */
    private void bindOrderInfo(MyWorkOrder.DataBean.RecordsBeanX myWorkOrder) {
        // The record grid's touch listener is given this whole order object.
        rvRecord.addOnItemTouchListener(new WorkOrderTouchListener(this, myWorkOrder));

        //工单信息
        ListItem workOrderNo = new ListItem.ListItemBuilder().setItemType(ListItemType.ITEM_DATA).setId(1).setText("工单号").setValue(myWorkOrder.getWorkOrderId()).build();
        contentData.add(workOrderNo);
        ListItem urgentLevel = new ListItem.ListItemBuilder().setItemType(ListItemType.ITEM_DATA).setId(2).setText("紧急程度").setValue(myWorkOrder.getUrgentName()).build();
        contentData.add(urgentLevel);

        // With no type object, the row shows an empty value. Otherwise the three level names are
        // joined; for example, levels A, B and C give "A-B-C".
        String orderType = "";
        MyWorkOrder.DataBean.RecordsBeanX.WorkOrderTypeBean workOrderType = myWorkOrder.getWorkOrderType();
        if (workOrderType != null) {
            orderType = workOrderType.getOneLevelName() + "-" + workOrderType.getTwoLevelName() + "-" + workOrderType.getThreeLevelName();
        }
        ListItem orderTypeItem = new ListItem.ListItemBuilder().setItemType(ListItemType.ITEM_DATA).setId(3).setText("工单类型").setValue(orderType).build();
        contentData.add(orderTypeItem);
        // The reminder count is shown as its decimal text, so 3 becomes "3".
        ListItem workOrderCuiCount = new ListItem.ListItemBuilder().setItemType(ListItemType.ITEM_DATA).setId(4).setText("催单次数").setValue(String.valueOf(myWorkOrder.getReminders())).build();
        contentData.add(workOrderCuiCount);
        // Only a value of 1 reads as "是". A value of 0, or any other number, shows "否".
        ListItem workOrderHuiFan = new ListItem.ListItemBuilder().setItemType(ListItemType.ITEM_DATA).setId(5).setText("是否需要回访").setValue(myWorkOrder.getReturnVisit() == 1 ? "是" : "否").build();
        contentData.add(workOrderHuiFan);
        ListItem principalName = new ListItem.ListItemBuilder().setItemType(ListItemType.ITEM_DATA).setId(6).setText("负责人").setValue(myWorkOrder.getHandlerName()).build();
        contentData.add(principalName);
        // Phone rows use type 49 instead of 24, here and for the reporter and owner numbers.
        ListItem principalPhone = new ListItem.ListItemBuilder().setItemType(49).setId(7).setText("负责人电话").setValue(myWorkOrder.getHandlerMobile()).build();
        contentData.add(principalPhone);
        ListItem submitTime = new ListItem.ListItemBuilder().setItemType(ListItemType.ITEM_DATA).setId(8).setText("提交时间").setValue(myWorkOrder.getCreateTime()).build();
        contentData.add(submitTime);
        ListItem exceptionEndTime = new ListItem.ListItemBuilder().setItemType(ListItemType.ITEM_DATA).setId(9).setText("预计完成时间").setValue(myWorkOrder.getEstimatedFinishTime()).build();
        contentData.add(exceptionEndTime);
        ListItem remarkEdit = new ListItem.ListItemBuilder().setItemType(ListItemType.ITEM_DES_DATA).setId(10).setText("描述").setValue(myWorkOrder.getContent()).build();
        contentData.add(remarkEdit);

        // Each non-empty attachment path gets the image base URL as a prefix, and null or empty
        // entries are skipped. With no attachments, the row is still added, with an empty list.
        if (myWorkOrder.getAnnex() != null && !myWorkOrder.getAnnex().isEmpty()) {
            ApiConfig apiConfig = new ApiConfig();
            String url = apiConfig.HTTP_IMAGE_URL();
            for (int i = 0; i < myWorkOrder.getAnnex().size(); i++) {
                if (!TextUtils.isEmpty(myWorkOrder.getAnnex().get(i))) {
                    imagePathsList.add(url + myWorkOrder.getAnnex().get(i));
                }
            }
        }
        ListItem annexEdit = new ListItem.ListItemBuilder().setItemType(44).setId(11).setText("附件").setImgList(imagePathsList).build();
        contentData.add(annexEdit);

        //用户联系人信息
        ListItem userName = new ListItem.ListItemBuilder().setItemType(ListItemType.ITEM_DATA).setId(1).setText("提报人").setValue(myWorkOrder.getContactName()).build();
        userContactData.add(userName);
        ListItem userPhone = new ListItem.ListItemBuilder().setItemType(49).setId(2).setText("提报人联系方式").setValue(myWorkOrder.getContactMobile()).build();
        userContactData.add(userPhone);
        ListItem userAdr = new ListItem.ListItemBuilder().setItemType(ListItemType.ITEM_DATA).setId(3).setText("报事地址").setValue(myWorkOrder.getWorkOrderAddress()).build();
        userContactData.add(userAdr);

        ArrayList<OrderRecordBean> beanArrayList = new ArrayList<>();
        List<MyWorkOrder.DataBean.RecordsBeanX.RecordsBean> recordsBeans = myWorkOrder.getRecords();
        // an unknown type keeps the name of the previous record
        String typeStr = "";
        if (recordsBeans != null) {
            for (int i = 0; i < recordsBeans.size(); i++) {
                OrderRecordBean orderRecordBean = new OrderRecordBean();
                // Each record contributes its count as text and a name chosen from its type code:
                // 1, 2 or 3.
                orderRecordBean.setRecordCount(String.valueOf(recordsBeans.get(i).getCount()));
                int type = recordsBeans.get(i).getType();
                switch (type) {
                    case 1:
                        //处理记录
                        typeStr = "处理记录";
                        break;
                    case 2:
                        typeStr = "表记录";
                        break;
                    case 3:
                        //合并记录
                        typeStr = "合并记录";
                        break;
                }
                orderRecordBean.setRecordName(typeStr);
                // The beans go into the same list that the grid adapter was created with.
                orderRecordBeans.add(orderRecordBean);
            }
        }
    }

    /**
     * 获取业主联系人
     */
    private void loadUserContacts(String groupid) {
        // The work order's address id is sent as houseCode, together with the stored company and
        // project codes.
        HttpRequest.builder()
                .loader(getContext())
                .params("companyId", AppProfileUtil.getCustomAppProfile(ProfileKey.Company_Id.name()))
                .params("projectCode", AppProfileUtil.getCustomAppProfile(ProfileKey.Project_Code.name()))
                .params("houseCode", groupid)
                .url(ApiUrls.HOUSE_CONTACTS)
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String response) {
                        ContactsResponse contactsResponse = JsonUtils.json2bean(response, ContactsResponse.class);
                        if (contactsResponse == null || contactsResponse.getData() == null)
                            return;
                        // Each contact adds two rows, a name row and then a phone row. The first
                        // contact gets ids 4 and 5.
                        List<ContactsResponse.Data.Contact> contacts = contactsResponse.getData().getContacts();
                        // A null or empty contact list leaves the section unchanged and skips the
                        // refresh.
                        if (contacts != null && !contacts.isEmpty()) {
                            for (int i = 0; i < contacts.size(); i++) {
                                String name = contacts.get(i).getName();
                                String mobile = contacts.get(i).getMobile();
                                ListItem item1 = new ListItem.ListItemBuilder().setItemType(ListItemType.ITEM_DATA).setId(2 * i + 4).setText("业主").setValue(name).build();
                                userContactData.add(item1);
                                ListItem phoneItem = new ListItem.ListItemBuilder().setItemType(49).setId(2 * i + 5).setText("业主联系方式").setValue(mobile).build();
                                userContactData.add(phoneItem);
                            }
                            // Only the contact adapter is refreshed, once, after all contact rows
                            // have been appended.
                            userContactAdapter.notifyDataSetChanged();
                        }
                    }
                })
                .error(new ErrorCallback() {
                    @Override
                    public void onError(String code, String msg) {
                        if (getView() != null)
                            ToastUtils.showError(getView(), msg);

                    }
                })
                .failure(new FailureCallback() {
                    @Override
                    public void onFailure() {
                        if (getView() != null)
                            ToastUtils.showError(getView(), "网络连接失败");
                    }
                })
                .build()
                .post(true);
    }
}
