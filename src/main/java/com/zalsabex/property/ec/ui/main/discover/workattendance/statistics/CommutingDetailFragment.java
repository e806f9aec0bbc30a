/*
 * Lists one day's punch records, either commuting or going out depending on punchType, with an
 * optional status filter and an avatar for each person. onBindView builds the status options, then
 * the popup and adapter that depend on them, then loads the records and finally wires the
 * listeners. Loading is two chained posts. loadPunchRecords fills punchRecords, collects account
 * codes and drops rows that do not match the chosen status. loadAvatars then fetches images for
 * those codes, writes icon paths into the matching rows and refreshes the adapter. Tapping a row
 * opens OthersPunchDetailFragment for that employee and date.
 */
package com.zalsabex.property.ec.ui.main.discover.workattendance.statistics;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.SizeUtils;
import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.R2;
import com.zalsabex.property.ec.ui.main.discover.workattendance.adapter.CommutingAdapter;
import com.zalsabex.property.ec.ui.main.discover.workattendance.databean.AccountAvatarResponse;
import com.zalsabex.property.ec.ui.main.discover.workattendance.databean.CommutingResponse;
import com.zalsabex.property.ec.ui.main.discover.workattendance.databean.GetEmployeePunchDetailsRequest;
import com.zalsabex.property.ec.util.list.JsonUtils;
import com.zalsabex.property.net.HttpRequest;
import com.zalsabex.property.net.callback.ErrorCallback;
import com.zalsabex.property.net.callback.FailureCallback;
import com.zalsabex.property.net.callback.SuccessCallback;
import com.zalsabex.property.ui.adapter.FiltrateBean;
import com.zalsabex.property.ui.recycler.RecyclerDivider;
import com.zalsabex.property.ui.search.FilterPopupWindow;
import com.zalsabex.property.util.config.ApiConfig;
import com.zalsabex.property.util.constant.ApiUrls;
import com.zalsabex.property.util.constant.ProfileKey;
import com.zalsabex.property.util.profile.AppProfileUtil;
import com.zalsabex.property.util.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 工作考勤-统计-外出/上下班打卡明细
 */
public class CommutingDetailFragment extends TyjDelegate {

    private static final String TAG = "CommutingDetailFragment";
    /**
     * Status filter popup, created in initViews from statusGroups. The status click listener, the
     * confirm callback and the back and title-left handlers all call it.
     */
    private FilterPopupWindow window;

    @BindView(R2.id.tv_date)
    TextView tvDate;
    @BindView(R2.id.tv_status)
    TextView tvStatus;
    @BindView(R2.id.iv_status)
    ImageView ivArrow;
    @BindView(R2.id.rv_commuting_detail)
    RecyclerView recyclerView;

    /**
     * Holds one group whose children are the commuting_status strings. The popup changes their
     * selected flags, and onConfirmClick reads them back.
     */
    List<FiltrateBean> statusGroups = new ArrayList<>();
    /**
     * 1 for commuting and 2 for going out, per the comment in onBindView. It is sent as the
     * punchType parameter.
     */
    int punchType = 1;
    private String intentDate = "";

    /**
     * Shared with CommutingAdapter and filled in place. Item-click positions index into it.
     */
    List<CommutingResponse.PunchRecord> punchRecords = new ArrayList<>();
    CommutingAdapter commutingAdapter;
    /**
     * An empty value means no status filter. onConfirmClick sets it and onReset clears it.
     */
    String selectedStatus = "";
    /**
     * Account codes for the avatar lookup. Each record adds one entry, and a record without a code
     * adds an empty string.
     */
    List<String> accountCodes = new ArrayList<>();

    public static CommutingDetailFragment newInstance(int type, String date) {
        Bundle args = new Bundle();
        args.putInt("COMMUTING_INTENT_TYPE", type);
        args.putString("INTENT_DATE", date);
        CommutingDetailFragment fragment = new CommutingDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Posts the record query for intentDate and punchType. punchResult is not sent to the server;
     * it is applied to the response on the device.
     */
    private void loadPunchRecords(String punchResult) {
        HttpRequest.builder().loader(getContext())
                .params("companyId", AppProfileUtil.getCustomAppProfile(ProfileKey.Company_Id.name()))
                .params("projectCode", AppProfileUtil.getCustomAppProfile(ProfileKey.Project_Code.name()))
                .params("date", intentDate)
                .params("punchType", punchType)
                .url(ApiUrls.COMMUTING_DETAIL)
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String response) {
                        CommutingResponse commutingResponse = JsonUtils.json2bean(response, CommutingResponse.class);
                        // Replaced in place so the adapter, which holds this same list, sees the
                        // new rows.
                        punchRecords.clear();
                        punchRecords.addAll(commutingResponse.getData());

                        if (punchRecords.size() > 0) {
                            // Walks backwards so that remove(i) only shifts entries already
                            // visited. For example, with three records, removing index 1 still
                            // leaves index 0 to be checked next.
                            for (int i = punchRecords.size() - 1; i >= 0; i--) {
                                // Codes are taken before the filter runs, so rows about to be
                                // removed still contribute a code.
                                if (TextUtils.isEmpty(punchRecords.get(i).getAccountCode())) {
                                    accountCodes.add("");
                                } else {
                                    accountCodes.add(punchRecords.get(i).getAccountCode());
                                }
                                // With an empty punchResult nothing is removed. Otherwise a row
                                // stays only if its punchResult equals the chosen status exactly.
                                if (!TextUtils.isEmpty(punchResult)) {
                                    if (!punchRecords.get(i).getPunchResult().equals(punchResult)) {
                                        punchRecords.remove(i);
                                    }
                                }
                            }

                            // Reached only when the response had at least one record. The adapter
                            // is refreshed from the success callback of loadAvatars, not here.
                            loadAvatars();
                        } else {
                            commutingAdapter.notifyDataSetChanged();
                        }
                    }
                })
                .failure(new FailureCallback() {
                    @Override
                    public void onFailure() {
                        if (getView() != null) ToastUtils.showError(getView(), "网络连接失败");
                    }
                })
                .error(new ErrorCallback() {
                    @Override
                    public void onError(String code, String msg) {
                        if (getView() != null) ToastUtils.showError(getView(), msg);
                    }
                })
                .build()
                .post(true);
    }

    private void loadAvatars() {
        // The whole accountCodes list is posted as a single parameter.
        HttpRequest.builder().loader(getContext())
                .params("accountCodes", accountCodes)
                .url(ApiUrls.ACCOUNT_IMAGES)
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String response) {
                        AccountAvatarResponse avatarResponse = JsonUtils.json2bean(response, AccountAvatarResponse.class);
                        // A null or empty data list skips the matching, but the adapter is still
                        // refreshed below.
                        if (avatarResponse.getData() != null && avatarResponse.getData().size() > 0) {
                            for (int i = 0; i < avatarResponse.getData().size(); i++) {
                                // Every row whose account code equals the avatar's gets that icon,
                                // so two rows for the same person both receive it. The work is the
                                // number of avatars times the number of rows comparisons.
                                for (int j = 0; j < punchRecords.size(); j++) {
                                    if (avatarResponse.getData().get(i).getAccountCode().equals(punchRecords.get(j).getAccountCode())) {
                                        CommutingResponse.PunchRecord punchRecord = punchRecords.get(j);
                                        // The icon path is the configured image base URL followed
                                        // by the returned image value.
                                        punchRecord.setIconPath(new ApiConfig().HTTP_IMAGE_URL() + avatarResponse.getData().get(i).getImage());
                                        punchRecords.set(j, punchRecord);
                                    }
                                }
                            }
                        }
                        // Runs after all matching so the adapter draws the rows and their icons in
                        // one refresh.
                        commutingAdapter.notifyDataSetChanged();
                    }
                })
                .failure(new FailureCallback() {
                    @Override
                    public void onFailure() {
                        if (getView() != null) ToastUtils.showError(getView(), "网络连接失败");
                    }
                })
                .error(new ErrorCallback() {
                    @Override
                    public void onError(String code, String msg) {
                        if (getView() != null) ToastUtils.showError(getView(), msg);
                    }
                })
                .build()
                .post(true);
    }

    private void initStatusOptions() {
        // Each commuting_status string becomes one unselected option inside a single group.
        String[] commutingStatus = getResources().getStringArray(R.array.commuting_status);
        FiltrateBean statusBean = new FiltrateBean();
        List<FiltrateBean.FiltrateItem> statusChildren = new ArrayList<>();
        for (String status : commutingStatus) {
            FiltrateBean.FiltrateItem childrenItem = new FiltrateBean.FiltrateItem();
            childrenItem.setValue(status);
            statusChildren.add(childrenItem);
        }
        statusBean.setChildren(statusChildren);
        // initViews builds the popup from statusGroups, so this must run before it.
        statusGroups.add(statusBean);
    }

    private void initViews() {
        tvDate.setText(intentDate);

        // The status label toggles the popup. The label and the arrow stay selected while it is
        // open.
        tvStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (window.isShowing()) {
                    window.hideWindow();
                    tvStatus.setSelected(false);
                    ivArrow.setSelected(false);
                } else {
                    window.showWindow(tvDate);
                    tvStatus.setSelected(true);
                    ivArrow.setSelected(true);
                }
            }
        });

        window = new FilterPopupWindow(getActivity(), statusGroups, 0);

        // Given the same punchRecords list that the load callbacks refill.
        commutingAdapter = new CommutingAdapter(getContext(), punchRecords);
        recyclerView.setAdapter(commutingAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        // The divider colour needs a Context; without one no divider is added.
        if (getContext() != null) {
            recyclerView.addItemDecoration(RecyclerDivider.create(ContextCompat.getColor(getContext(), R.color.app_background), SizeUtils.dp2px(1f)));
        }
    }

    private void initListeners() {
        window.setOnOnClickListener(new FilterPopupWindow.FilterListener() {
            @Override
            public void onConfirmClick(String code, String type, String date, int filterType) {
                if (statusGroups.size() > 0) {
                    // If several options are selected, the last one in list order wins. If none is
                    // selected, selectedStatus is empty.
                    selectedStatus = "";
                    for (int i = 0; i < statusGroups.get(0).getChildren().size(); i++) {
                        if (statusGroups.get(0).getChildren().get(i).isSelected()) {
                            selectedStatus = statusGroups.get(0).getChildren().get(i).getValue();
                        }
                    }
                    // Reloads from the server with the new status. Rows dropped by an earlier
                    // filter were removed from punchRecords, so the rows already shown cannot be
                    // re-filtered.
                    loadPunchRecords(selectedStatus);
                }

                window.hideWindow();
                // unbind nulls tvStatus and ivArrow, so they are checked before use.
                if (tvStatus != null) tvStatus.setSelected(false);
                if (ivArrow != null) ivArrow.setSelected(false);
            }

            @Override
            public void onReset() {
                // Only clears the remembered status. Nothing reloads until the next confirm.
                selectedStatus = "";
            }

            @Override
            public void onViewClick() {
                window.hideWindow();
                if (tvStatus != null) tvStatus.setSelected(false);
                if (ivArrow != null) ivArrow.setSelected(false);
            }
        });

        commutingAdapter.setItemClickListener(new CommutingAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Built from the profile's company and project, the list's date, and the tapped
                // row's mobile and employee number. position indexes the filtered punchRecords
                // that the adapter shows.
                GetEmployeePunchDetailsRequest detailsRequest = new GetEmployeePunchDetailsRequest();
                detailsRequest.setCompanyId(AppProfileUtil.getCustomAppProfile(ProfileKey.Company_Id.name()));
                detailsRequest.setProjectCode(AppProfileUtil.getCustomAppProfile(ProfileKey.Project_Code.name()));
                detailsRequest.setDate(intentDate);
                detailsRequest.setEmployeeMobile(punchRecords.get(position).getEmployeeMobile());
                detailsRequest.setEmployeeNumber(punchRecords.get(position).getEmployeeNumber());
                start(OthersPunchDetailFragment.newInstance(detailsRequest));
            }
        });
    }

    @Override
    public void OnClickTitleLeft() {
        // Closes the popup before the default title-left handling runs, so it is dismissed along
        // with the page.
        window.hideWindow();
        super.OnClickTitleLeft();
    }

    @Override
    public boolean onBackPressedSupport() {
        // The same dismissal for the back key, before the default back handling.
        window.hideWindow();
        return super.onBackPressedSupport();
    }

    @Override
    public Object setLayout() {
        return R.layout.fragment_commuting_detail;
    }

    @Override
    public void onBindView(Bundle savedInstanceState, View view) {
        // 1: commuting, 2: going out
        switch (punchType) {
            // Only type 1 shows the status label and arrow; type 2 hides them. Any other value
            // sets no title and keeps the layout's visibility.
            case 1:
                setTitle("上下班明细").setTitleLeft();
                tvStatus.setVisibility(View.VISIBLE);
                ivArrow.setVisibility(View.VISIBLE);
                break;
            case 2:
                setTitle("外出明细").setTitleLeft();
                tvStatus.setVisibility(View.GONE);
                ivArrow.setVisibility(View.GONE);
                break;
        }

        // Order matters. The options come before the popup built from them, the popup and adapter
        // come before the load whose callbacks use the adapter, and all of these come before
        // initListeners attaches to them.
        initStatusOptions();
        initViews();
        loadPunchRecords(selectedStatus);
        initListeners();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // getInt returns 0 when the key is missing, and 0 matches neither case in onBindView.
            punchType = args.getInt("COMMUTING_INTENT_TYPE");
            intentDate = args.getString("INTENT_DATE");
        }
    }
}
