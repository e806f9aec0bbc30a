/*
 * Shows why a sign-in went overdue for one job object, as a read-only list. onCreate reads the job
 * id, object id and sign type from the arguments that newInstance puts in. initRootView attaches
 * an adapter backed by contentList. onBindView sets the title and then posts the query. On
 * success, showReasonContent appends rows to contentList based on the returned reason id and hands
 * the list to the adapter. Failures and server errors only show a toast, and only while the
 * fragment still has a view.
 */
package com.zalsabex.property.ec.ui.main.discover.mobilejob.newmobilejob;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zalsabex.property.ec.util.list.ListItemType;
import com.zalsabex.property.net.HttpRequest;
import com.zalsabex.property.net.callback.ErrorCallback;
import com.zalsabex.property.net.callback.FailureCallback;
import com.zalsabex.property.net.callback.SuccessCallback;
import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.R2;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.bean.SignReasonResponse;
import com.zalsabex.property.ec.util.list.JsonUtils;
import com.zalsabex.property.ec.util.list.ListAdapter;
import com.zalsabex.property.ec.util.list.ListItem;
import com.zalsabex.property.util.SpaceItemDecoration;
import com.zalsabex.property.util.config.ApiConfig;
import com.zalsabex.property.util.constant.ApiUrls;
import com.zalsabex.property.util.constant.ProfileKey;
import com.zalsabex.property.util.toast.ToastUtils;
import com.zalsabex.property.util.profile.AppProfileUtil;

import java.util.ArrayList;
import java.util.List;

public class SignExpReasonFragment extends TyjDelegate {
    /**
     * jobId, objectId and signType come only from the arguments read in onCreate and are sent
     * unchanged as request parameters.
     */
    private String jobId;
    private String objectId;
    private String signType;

    /**
     * Filled by ButterKnife through R2 ids, so it is usable only after the view has been bound.
     */
    @BindView(R2.id.rv_content)
    RecyclerView rvContent;

    //列表内容适配器
    private ListAdapter contentAdapter;
    /**
     * The same list is given to the adapter in initRootView and appended to in showReasonContent.
     * It is cleared before each new set of rows is added.
     */
    private List<ListItem> contentList = new ArrayList<>();

    //查询签到异常原因
    private void loadSignExpReason() {
        // Company and project ids come from the stored app profile, and the other three parameters
        // come from this fragment's arguments. A field left null because no arguments were set is
        // passed through as is.
        HttpRequest.builder()
                .loader(getContext())
                .params("companyId", AppProfileUtil.getCustomAppProfile(ProfileKey.Company_Id.name()))
                .params("projectId", AppProfileUtil.getCustomAppProfile(ProfileKey.Project_Code.name()))
                .params("jobId", jobId)
                .params("signType",signType)
                .params("objectId", objectId)
                .url(ApiUrls.SIGN_EXP_REASON)
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String response) {
                        // The response text is parsed into SignReasonResponse. Nothing is added
                        // when it cannot be parsed or getData() is null, so the list stays empty.
                        SignReasonResponse signReasonResponse = JsonUtils.json2bean(response, SignReasonResponse.class);
                        if (signReasonResponse != null && signReasonResponse.getData() != null) {
                            showReasonContent(signReasonResponse.getData());
                        }
                    }
                })
                .failure(new FailureCallback() {
                    @Override
                    public void onFailure() {
                        // The callback may arrive after the fragment's view is gone, and the error
                        // toast needs a view, so it is skipped in that case.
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

    /**
     * Builds the rows from reasonItemId. An empty id shows the error view and leaves the adapter
     * untouched. Otherwise a reason row always comes first, and further rows depend on the id. For
     * example, "1" gives reason plus related order (2 rows), "3" or "8" gives only the reason (1
     * row), "4" gives reason, building, owner name and photos (4 rows), and any other id, such as
     * "2", gives reason, remark and photos (3 rows).
     */
    private void showReasonContent(SignReasonResponse.ReasonInfo reasonInfo) {
        String reasonId = reasonInfo.getReasonItemId();
        if (TextUtils.isEmpty(reasonId)) {
            showErrorView("签到超期，未填写超期原因");
        } else {
            ListItem itemReason = new ListItem.ListItemBuilder()
                    .setItemType(ListItemType.ITEM_DATA)
                    .setText("超期原因")
                    .setValue(reasonInfo.getReasonItemName())
                    .build();
            contentList.clear();
            contentList.add(itemReason);
            // Only ids "1" and "4" add the extra order row or the building and owner rows.
            if (reasonId.equals("1")) {
                ListItem itemOrder = new ListItem.ListItemBuilder()
                        .setItemType(ListItemType.ITEM_DATA)
                        .setText("关联单")
                        .setValue(reasonInfo.getReasonParams().getOrderId())
                        .build();
                contentList.add(itemOrder);
            } else if (reasonId.equals("4")) {
                ListItem itemBuilding = new ListItem.ListItemBuilder()
                        .setItemType(ListItemType.ITEM_DATA)
                        .setText("房屋")
                        .setValue(reasonInfo.getReasonParams().getBuildingFullName())
                        .build();
                contentList.add(itemBuilding);

                ListItem itemOwner = new ListItem.ListItemBuilder()
                        .setItemType(ListItemType.ITEM_DATA)
                        .setText("业主姓名")
                        .setValue(reasonInfo.getReasonParams().getOwers().getName())
                        .build();
                contentList.add(itemOwner);
            }

            // Id "4" is excluded here as well, so it gets building and owner rows instead of a
            // remark row.
            if (!reasonId.equals("1") && !reasonId.equals("3") && !reasonId.equals("8") && !reasonId.equals("4")) {
                ListItem itemRemark = new ListItem.ListItemBuilder()
                        .setItemType(ListItemType.ITEM_DATA)
                        .setText("原因说明")
                        .setValue(reasonInfo.getReasonParams().getRemark())
                        .build();
                contentList.add(itemRemark);
            }

            // Id "4" is not in this exclusion, so it does get the photo row.
            if (!reasonId.equals("1") && !reasonId.equals("3") && !reasonId.equals("8")) {
                String imgPrefix = new ApiConfig().HTTP_IMAGE_URL();
                List<String> imgList = new ArrayList<>();
                // If there is no annex, or it is empty, imgList stays empty, but the photo row
                // below is still added.
                if (reasonInfo.getReasonParams().getAnnex() != null && !reasonInfo.getReasonParams().getAnnex().isEmpty()) {
                    for (int i = 0; i < reasonInfo.getReasonParams().getAnnex().size(); i++) {
                        // Each annex entry is prefixed with the image base URL to form a full
                        // image address.
                        imgList.add(imgPrefix + reasonInfo.getReasonParams().getAnnex().get(i));
                    }
                }

                // Item type 44 with id 5 differs from the type 24 rows above, so the adapter
                // renders it through a different item layout.
                ListItem itemPic = new ListItem.ListItemBuilder()
                        .setItemType(44)
                        .setId(5)
                        .setImgList(imgList)
                        .setText("照片")
                        .build();
                contentList.add(itemPic);
            }

            // This relies on initRootView having already created contentAdapter. The adapter
            // receives the rows just built.
            contentAdapter.setNewData(contentList);
        }
    }

    /**
     * The three bundle keys must match the ones onCreate reads. signType is stored under a
     * lower-case key, unlike the other two.
     */
    public static SignExpReasonFragment newInstance(String jobId, String objectId,String signType) {
        Bundle bundle = new Bundle();
        bundle.putString("JOB_ID", jobId);
        bundle.putString("OBJECT_ID",objectId);
        bundle.putString("signType",signType);
        SignExpReasonFragment fragment = new SignExpReasonFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initRootView(View rootView) {
        super.initRootView(rootView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        rvContent.setLayoutManager(layoutManager);
        //添加分割线
        SpaceItemDecoration decoration = new SpaceItemDecoration(0, 0, 0, 1);
        rvContent.addItemDecoration(decoration);
        contentAdapter = new ListAdapter(contentList, this);
        rvContent.setAdapter(contentAdapter);
    }

    @Override
    public void onBindView(Bundle savedInstanceState, View rootView) {
        setTitle("查看签到异常").setTitleLeft();
        // The request is sent only after the title is set, and it runs again each time this method
        // is called.
        loadSignExpReason();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments, jobId, objectId and signType stay null.
        if (bundle != null) {
            jobId = bundle.getString("JOB_ID");
            objectId = bundle.getString("OBJECT_ID");
            signType = bundle.getString("signType");
        }
    }

    @Override
    public Object setLayout() {
        return R.layout.fragment_sign_exp_reason;
    }
}
