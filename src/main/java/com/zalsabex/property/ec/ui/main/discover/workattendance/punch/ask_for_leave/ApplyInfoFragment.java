/*
 * Shows the details of one leave request, passed in as a parcelable bean, as a set of labelled
 * sections. onCreate reads the bean back from the fragment arguments, and onBindView then runs
 * three steps in order. populateLists sets section visibility from the request state and fills
 * four item lists. initRecyclerViews wraps those same list objects in adapters.
 * setSubmitClickListener wires the button that opens CancelLeaveFragment. Because the lists are
 * filled before the adapters are built, no change notification is needed. updateCancelState shares
 * the visibility work with populateLists for states 1 and 2.
 */
package com.zalsabex.property.ec.ui.main.discover.workattendance.punch.ask_for_leave;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.R2;
import com.zalsabex.property.ec.ui.main.discover.workattendance.databean.MyAttendanceBean;
import com.zalsabex.property.ec.util.ClickUtils;
import com.zalsabex.property.ec.util.list.ListAdapter;
import com.zalsabex.property.ec.util.list.ListItem;
import com.zalsabex.property.ec.util.list.ListItemType;
import com.zalsabex.property.util.config.ApiConfig;
import com.zalsabex.property.util.time.DateUtils;
import com.zalsabex.property.util.toast.ToastUtils;
import com.zalsabex.property.ui.recycler.RecyclerDivider;

import java.util.ArrayList;
import java.util.List;

/**
 * Views are injected by ApplyInfoFragment_ViewBinding, so they are usable only after binding,
 * which is why all view work starts in onBindView.
 */
public class ApplyInfoFragment extends TyjDelegate {

    @BindView(R2.id.rv_apply)
    RecyclerView rvApply;
    @BindView(R2.id.rv_approval)
    RecyclerView rvApproval;
    @BindView(R2.id.rv_cancel_leave)
    RecyclerView rvCancelLeave;
    @BindView(R2.id.rv_take_post)
    RecyclerView rvTakePost;
    @BindView(R2.id.rv_review)
    RecyclerView rvReview;
    @BindView(R2.id.btn_submit)
    Button btnSubmit;
    @BindView(R2.id.tv_apply)
    TextView tvApply;
    @BindView(R2.id.tv_approval)
    TextView tvApproval;
    @BindView(R2.id.tv_cancel_leave)
    TextView tvCancelLeave;
    @BindView(R2.id.tv_take_post)
    TextView tvTakePost;
    @BindView(R2.id.tv_review)
    TextView tvReview;

    /**
     * Each adapter is built over its matching list field below, so the rows it shows are whatever
     * that list holds when the RecyclerView lays out.
     */
    private ListAdapter applyListAdapter;
    private List<ListItem> applyList = new ArrayList<>();
    private ListAdapter approvalListAdapter;
    private List<ListItem> approvalList = new ArrayList<>();
    private ListAdapter reviewsListAdapter;
    private List<ListItem> reviewsList = new ArrayList<>();
    private ListAdapter cancelLeaveListAdapter;
    private List<ListItem> cancelLeaveList = new ArrayList<>();
    /**
     * Read from the arguments in onCreate; populateLists, updateCancelState and the click handler
     * all dereference it, so a non-null bean under the expected key is a precondition.
     */
    private MyAttendanceBean.DataBean dataBean;
    @BindView(R2.id.tv_cancel_state)
    TextView tvCancelState;
    /**
     * Holds full image URLs, each being the image base URL followed by one annex entry; the
     * attachment row is given this same list object.
     */
    private ArrayList<String> imagePathsList = new ArrayList<>();

    /**
     * 审批结果：0（待审核），1（审核中），2（审核通过），3（审核不通过）
     * 复核结果：1（复核中），2（复核通过），3（复核不通过）
     * */
    private void populateLists() {
        // These defaults are kept for any state outside 0 to 3, which gives a grey-coloured status
        // row with an empty value.
        int stateInt = R.color.sort_text_color;
        String stateString = "";


        // State decides which sections show. 0 hides everything except the application section. 1
        // and 2 hide only the take-post section and let updateCancelState decide on the cancel
        // section and button. 3 hides take-post only when there are no take-place dates, and hides
        // cancel-leave only when getLeaveType() is 2.
        switch (dataBean.getState()) {
            case 0:
                stateInt = R.color.text_red;

                tvApproval.setVisibility(View.GONE);
                rvApproval.setVisibility(View.GONE);
                tvCancelLeave.setVisibility(View.GONE);
                rvCancelLeave.setVisibility(View.GONE);
                tvTakePost.setVisibility(View.GONE);
                rvTakePost.setVisibility(View.GONE);
                btnSubmit.setVisibility(View.GONE);
                rvReview.setVisibility(View.GONE);
                tvReview.setVisibility(View.GONE);


                stateString = "待审批";
                break;
            case 1:
                stateInt = R.color.circle_percent;

                tvTakePost.setVisibility(View.GONE);
                rvTakePost.setVisibility(View.GONE);
                btnSubmit.setVisibility(View.VISIBLE);
                // Runs after the button is made visible, so it can hide the button again when a
                // cancel request already exists.
                updateCancelState();

                stateString = "待调";
                break;
            case 2:
                stateInt = R.color.text_green;

                tvTakePost.setVisibility(View.GONE);
                rvTakePost.setVisibility(View.GONE);
                btnSubmit.setVisibility(View.VISIBLE);
                updateCancelState();

                stateString = "进行中";
                break;
            case 3:

                // The null test comes first so size() is never called on a null list.
                if (dataBean.getTakeSplaceDate() == null || dataBean.getTakeSplaceDate().size() == 0) {
                    tvTakePost.setVisibility(View.GONE);
                    rvTakePost.setVisibility(View.GONE);
                }
                if (dataBean.getLeaveType() == 2) {
                    tvCancelLeave.setVisibility(View.GONE);
                    rvCancelLeave.setVisibility(View.GONE);
                }

                stateString = "结束";
                break;
            default:
                break;
        }

        // Ids restart at 1 in every list, so an id is unique only within its own list.
        ListItem applyItem = new ListItem.ListItemBuilder()
                .setItemType(ListItemType.ITEM_DATA)
                .setId(1)
                .setText("状态")
                .setValue(stateString)
                .setValueColor(stateInt)
                .build();
        applyList.add(applyItem);

        applyItem = new ListItem.ListItemBuilder()
                .setItemType(ListItemType.ITEM_DATA)
                .setId(2)
                .setText("申请号")
                .setValue(dataBean.getCode())
                .build();
        applyList.add(applyItem);

        applyItem = new ListItem.ListItemBuilder()
                .setItemType(ListItemType.ITEM_DATA)
                .setId(3)
                .setText("申请人")
                .setValue(dataBean.getApplicant())
                .build();
        applyList.add(applyItem);

        applyItem = new ListItem.ListItemBuilder()
                .setItemType(ListItemType.ITEM_DATA)
                .setId(4)
                .setText("申请时间")
                .setValue(dataBean.getApplicationTime())
                .build();
        applyList.add(applyItem);

        applyItem = new ListItem.ListItemBuilder()
                .setItemType(ListItemType.ITEM_DATA)
                .setId(5)
                .setText("开始日期")
                .setValue(dataBean.getStartTime())
                .build();
        applyList.add(applyItem);

        applyItem = new ListItem.ListItemBuilder()
                .setItemType(ListItemType.ITEM_DATA)
                .setId(6)
                .setText("结束日期")
                .setValue(dataBean.getEndTime())
                .build();
        applyList.add(applyItem);

        // An unknown or out-of-range getAskLeaveType() value falls to the default and shows an
        // empty category.
        String value = "";
        // 0（事假），1（病假），2（调休假），3（年假），4（产假），5（看护假），6（哺乳假），7（婚假），8（工伤假），9（丧假）
        switch (dataBean.getAskLeaveType()) {
            case 0:
                value = "事假";
                break;
            case 1:
                value = "病假";
                break;
            case 2:
                value = "调休假";
                break;
            case 3:
                value = "年假";
                break;
            case 4:
                value = "产假";
                break;
            case 5:
                value = "看护假";
                break;
            case 6:
                value = "哺乳假";
                break;
            case 7:
                value = "婚假";
                break;
            case 8:
                value = "工伤假";
                break;
            case 9:
                value = "丧假";
                break;
            default:
                value = "";
                break;
        }

        applyItem = new ListItem.ListItemBuilder()
                .setItemType(ListItemType.ITEM_DES_DATA)
                .setId(7)
                .setText("请假类别")
                .setValue(value)
                .build();
        applyList.add(applyItem);

        applyItem = new ListItem.ListItemBuilder()
                .setItemType(ListItemType.ITEM_DES_DATA)
                .setId(8)
                .setText("原因")
                .setValue(dataBean.getReason())
                .build();
        applyList.add(applyItem);

        // imagePathsList is cleared before it is refilled, so running this again cannot add URLs
        // twice. A null or empty annex list leaves the attachment row with no images.
        String annex = new ApiConfig().HTTP_IMAGE_URL();
        imagePathsList.clear();
        if (dataBean.getAnnex() != null && !dataBean.getAnnex().isEmpty()) {
            for (int i = 0; i < dataBean.getAnnex().size(); i++) {
                imagePathsList.add(annex + dataBean.getAnnex().get(i));
            }
        }
        applyItem = new ListItem.ListItemBuilder()
                .setItemType(44)
                .setId(9)
                .setImgList(imagePathsList)
                .setText("附件")
                .build();
        applyList.add(applyItem);

        String approveResultString = "";
        String leaustResultString = "";

        // The approval text is filled only when getApprovalResults() is non-null; otherwise it
        // stays empty. Values other than 0 to 3 also leave it empty.
        if (dataBean.getApprovalResults() != null) {
            switch (dataBean.getApprovalResults()) {
                case 0:
                    approveResultString = "待审核";
                    break;
                case 1:
                    approveResultString = "审核中";
                    break;
                case 2:
                    approveResultString = "审核通过";
                    break;
                case 3:
                    approveResultString = "审核不通过";
                    break;
            }
        }

        // Review results start at 1, so a 0 or any other value leaves the review text empty.
        if (dataBean.getReviewResults() != null) {
            switch (dataBean.getReviewResults()) {
                case 1:
                    leaustResultString = "复核中";
                    break;
                case 2:
                    leaustResultString = "复核通过";
                    break;
                case 3:
                    leaustResultString = "复核不通过";
                    break;
            }
        }



        applyItem = new ListItem.ListItemBuilder()
                .setItemType(ListItemType.ITEM_DATA)
                .setId(1)
                .setText("审批结果")
                .setValue(approveResultString)
                .build();
        approvalList.add(applyItem);

        // TextUtils.isEmpty treats null and "" alike, so a missing comment shows as an empty
        // value.
        applyItem = new ListItem.ListItemBuilder()
                .setItemType(ListItemType.ITEM_DATA)
                .setId(2)
                .setText("审批意见")
                .setValue(TextUtils.isEmpty(dataBean.getApprovalComments()) ? "" : dataBean.getApprovalComments())
                .build();
        approvalList.add(applyItem);


        applyItem = new ListItem.ListItemBuilder()
                .setItemType(ListItemType.ITEM_DATA)
                .setId(1)
                .setText("复核结果")
                .setValue(leaustResultString)
                .build();
        reviewsList.add(applyItem);

        applyItem = new ListItem.ListItemBuilder()
                .setItemType(ListItemType.ITEM_DATA)
                .setId(2)
                .setText("复核意见")
                .setValue(TextUtils.isEmpty(dataBean.getReviewComments()) ? "" : dataBean.getReviewComments())
                .build();
        reviewsList.add(applyItem);

        // The cancel-leave list is always filled from the back* fields, even when the section is
        // hidden, so its rows are ready if it becomes visible.
        applyItem = new ListItem.ListItemBuilder()
                .setItemType(ListItemType.ITEM_DATA)
                .setId(1)
                .setText("开始日期")
                .setValue(dataBean.getBackStartTime())
                .build();
        cancelLeaveList.add(applyItem);

        applyItem = new ListItem.ListItemBuilder()
                .setItemType(ListItemType.ITEM_DATA)
                .setId(2)
                .setText("结束日期")
                .setValue(dataBean.getBackEndTime())
                .build();
        cancelLeaveList.add(applyItem);

        applyItem = new ListItem.ListItemBuilder()
                .setItemType(ListItemType.ITEM_DES_DATA)
                .setId(3)
                .setText("原因")
                .setValue(dataBean.getBackreason())
                .build();
        cancelLeaveList.add(applyItem);

    }

    /**
     * A LayoutManager can belong to only one RecyclerView, so each list gets its own instance.
     */
    private void initRecyclerViews() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        rvApply.setLayoutManager(layoutManager);
        applyListAdapter = new ListAdapter(applyList, this);
        rvApply.setAdapter(applyListAdapter);

        LinearLayoutManager layoutManager2 = new LinearLayoutManager(getContext());
        rvApproval.setLayoutManager(layoutManager2);
        approvalListAdapter = new ListAdapter(approvalList, this);
        rvApproval.setAdapter(approvalListAdapter);

        LinearLayoutManager layoutManager3 = new LinearLayoutManager(getContext());
        rvCancelLeave.setLayoutManager(layoutManager3);
        cancelLeaveListAdapter = new ListAdapter(cancelLeaveList, this);
        rvCancelLeave.setAdapter(cancelLeaveListAdapter);

        LinearLayoutManager layoutManager4 = new LinearLayoutManager(getContext());
        // rvTakePost gets a layout manager and divider here but no adapter.
        rvTakePost.setLayoutManager(layoutManager4);

        LinearLayoutManager layoutManager5 = new LinearLayoutManager(getContext());
        rvReview.setLayoutManager(layoutManager5);
        reviewsListAdapter = new ListAdapter(reviewsList, this);
        rvReview.setAdapter(reviewsListAdapter);

        // ContextCompat needs a non-null context; without one, the lists still work but have no
        // dividers.
        if (getContext() != null) {
            rvApply.addItemDecoration(RecyclerDivider.create(ContextCompat.getColor(getContext(), R.color.app_background), 2));
            rvApproval.addItemDecoration(RecyclerDivider.create(ContextCompat.getColor(getContext(), R.color.app_background), 2));
            rvCancelLeave.addItemDecoration(RecyclerDivider.create(ContextCompat.getColor(getContext(), R.color.app_background), 2));
            rvTakePost.addItemDecoration(RecyclerDivider.create(ContextCompat.getColor(getContext(), R.color.app_background), 2));
            rvReview.addItemDecoration(RecyclerDivider.create(ContextCompat.getColor(getContext(), R.color.app_background), 2));
        }
    }

    /**
     * The checks run in order and each one stops the action. A fast repeat tap is ignored. A
     * leaveType of 1 shows that cancellation was already requested. When both start and end match
     * today according to DateUtils.isEqualNowDate, it shows that the date has passed. Only then
     * does it open the cancel form.
     */
    private void setSubmitClickListener() {
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtils.isFastDoubleClick()) {
                    return;
                }
                if (dataBean.getLeaveType() == 1) {
                    if (getActivity()!=null) ToastUtils.showError(getActivity(), "该假条已申请销假");
                    return;
                }
                // The pattern must match the format of the stored start and end strings for the
                // comparison to parse them.
                if (DateUtils.isEqualNowDate(dataBean.getStartTime(), "yyyy-MM-dd HH:mm:ss")
                        && DateUtils.isEqualNowDate(dataBean.getEndTime(), "yyyy-MM-dd HH:mm:ss")
                        ) {
                    if (getActivity()!=null) ToastUtils.showError(getActivity(), "已超过申请日期");
                    return;
                }
                start(CancelLeaveFragment.newInstance(dataBean));
            }
        });
    }

    /**
     * The key written here must match the one read in onCreate exactly, including its spelling.
     */
    public static ApplyInfoFragment newInstance(MyAttendanceBean.DataBean item) {

        Bundle args = new Bundle();
        args.putParcelable("MY_ATTENDACE", item);

        ApplyInfoFragment fragment = new ApplyInfoFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public Object setLayout() {
        return R.layout.fragment_apply_info;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When there are no arguments, dataBean stays null and the later steps that read it cannot
        // run.
        if (getArguments() != null) {
            dataBean = getArguments().getParcelable("MY_ATTENDACE");
        }
    }

    @Override
    public void onBindView(Bundle savedInstanceState, View rootView) {
        // The lists are populated before the adapters are created, so the adapters start with full
        // data. The listener is set last, once the button's visibility is settled.
        setTitle("申请信息").setTitleLeft();
        populateLists();
        initRecyclerViews();
        setSubmitClickListener();
    }

    /**
     * A null getApprovalResult() means no cancel request exists, so the cancel section is hidden
     * and the button is shown. Otherwise the section is shown and the button hidden, and the
     * status text comes from the two results. For example, approval 2 with review 2 gives "已完成",
     * and approval 2 with a null review gives "复审中".
     */
    private void updateCancelState() {
        if (dataBean.getApprovalResult()==null) {
            tvCancelLeave.setVisibility(View.GONE);
            rvCancelLeave.setVisibility(View.GONE);
            btnSubmit.setVisibility(View.VISIBLE);
        } else {
            tvCancelLeave.setVisibility(View.VISIBLE);
            rvCancelLeave.setVisibility(View.VISIBLE);
            btnSubmit.setVisibility(View.GONE);
            // Both results are boxed values compared with ==, which unboxes them; that is only
            // done after the null check above. Approval values other than 1 or 2 leave
            // tvCancelState unchanged.
            if (dataBean.getApprovalResult()==1) {
                tvCancelState.setText("待审中");
            }
            else if (dataBean.getApprovalResult()==2) {
                if (dataBean.getReviewResult()==null) {
                    tvCancelState.setText("复审中");
                } else if (dataBean.getReviewResult()==1) {
                    tvCancelState.setText("待审中");
                } else if (dataBean.getReviewResult()==2) {
                    tvCancelState.setText("已完成");
                } else {
                    tvCancelState.setText("");
                }
            }
        }
    }
}
