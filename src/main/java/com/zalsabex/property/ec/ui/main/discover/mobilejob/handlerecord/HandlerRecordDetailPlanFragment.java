/*
 * Shows a read-only detail page for a handled plan-work record: a vertical list of label/value
 * rows above two 4-column photo grids, one for before the work and one for after. newInstance
 * packs a TaskHandleRecordBean.DataBean into the arguments, and onCreate reads it back into
 * dataBean. onBindView then runs initViews before initContentData, because initContentData appends
 * rows to contentData, which the adapter built in initViews already holds. Row building reads only
 * jobDetails, and it adds nothing when dataBean is absent or jobDetails is null.
 */
package com.zalsabex.property.ec.ui.main.discover.mobilejob.handlerecord;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.utils.DensityUtil;
import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.R2;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.bean.TaskHandleRecordBean;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.bean.PlanWorkVo;
import com.zalsabex.property.ec.util.list.ListAdapter;
import com.zalsabex.property.ec.util.list.ListItem;
import com.zalsabex.property.ec.util.list.ListItemType;
import com.zalsabex.property.util.FullyGridLayoutManager;
import com.zalsabex.property.util.SpaceItemDecoration;
import com.zalsabex.property.util.config.ApiConfig;

import java.util.ArrayList;
import java.util.List;

public class HandlerRecordDetailPlanFragment extends TyjDelegate {
    @BindView(R2.id.rv_content)
    RecyclerView rvContent;
    /**
     * Both photo blocks hold inner views with the same ids (tv_image, tv_img_desc, rv_img), so
     * every lookup must go through beforeView or afterView rather than the root view.
     */
    @BindView(R2.id.before_job_img)
    View beforeView;
    @BindView(R2.id.after_job_img)
    View afterView;
    private TextView tvBefore, tvBeforeDesc, tvAfter, tvAfterDesc;
    private RecyclerView rvBeforeImg, rvAfterImg;
    private ListAdapter contentAdapter;
    /**
     * The list object handed to ListAdapter in initViews; initContentData adds to this same
     * object, so the rows reach the adapter without passing a new list.
     */
    private List<ListItem> contentData = new ArrayList<>();
    /**
     * The only source of row values in initContentData.
     */
    private PlanWorkVo jobDetails;
    /**
     * Filled from the "TaskHandleRecordBean" argument in onCreate; a null value makes
     * initContentData return before adding rows.
     */
    private TaskHandleRecordBean.DataBean dataBean;

    /**
     * Must run after view binding, since it dereferences rvContent, beforeView and afterView; it
     * sets fixed captions and configures the content list and both grids.
     */
    private void initViews() {
        tvBefore = beforeView.findViewById(R.id.tv_image);
        tvBeforeDesc = beforeView.findViewById(R.id.tv_img_desc);
        rvBeforeImg = beforeView.findViewById(R.id.rv_img);
        tvAfter = afterView.findViewById(R.id.tv_image);
        tvAfterDesc = afterView.findViewById(R.id.tv_img_desc);
        rvAfterImg = afterView.findViewById(R.id.rv_img);

        tvBefore.setText("作业前现场照片");
        tvBeforeDesc.setText("(必传，至少3张)");
        tvAfter.setText("作业后现场照片");
        tvAfterDesc.setText("(必传，至少3张)");

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        rvContent.setLayoutManager(layoutManager);
        SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration(0, 0, 0, 1);
        rvContent.addItemDecoration(spaceItemDecoration);
        contentAdapter = new ListAdapter(contentData, this);
        rvContent.setAdapter(contentAdapter);


        // A vertical grid of 4 columns, not reversed.
        FullyGridLayoutManager beforeManager = new FullyGridLayoutManager(getContext(),
                4, GridLayoutManager.VERTICAL, false);
        rvBeforeImg.setLayoutManager(beforeManager);
        // Turns change animations off, so an updated cell redraws in place. The cast relies on the
        // default animator being a SimpleItemAnimator.
        RecyclerView.ItemAnimator itemAnimator = rvBeforeImg.getItemAnimator();
        if (itemAnimator != null) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        // The 4 passed here matches the span count of the grid manager above.
        rvBeforeImg.addItemDecoration(new GridSpacingItemDecoration(4, DensityUtil.dip2px(getContext(), 8), false));

        FullyGridLayoutManager afterManager = new FullyGridLayoutManager(getContext(),
                4, GridLayoutManager.VERTICAL, false);
        rvAfterImg.setLayoutManager(afterManager);
        RecyclerView.ItemAnimator itemAnimator2 = rvAfterImg.getItemAnimator();
        if (itemAnimator2 != null) {
            ((SimpleItemAnimator) itemAnimator2).setSupportsChangeAnimations(false);
        }
        rvAfterImg.addItemDecoration(new GridSpacingItemDecoration(4, DensityUtil.dip2px(getContext(), 8), false));
    }

    /**
     * Builds nine rows in a fixed order with ids 1 to 9. Rows 1–7 and 9 use item type 24 for
     * label/value pairs, and row 8 uses type 44 to carry an image list.
     */
    private void initContentData() {
        // Both guards return before anything is added, so contentData stays empty in either case.
        if (dataBean == null) {
            return;
        }
        // The record carries its details as a PatrolWorkVo; they are read here as the PlanWorkVo
        // whose fields this page shows.
        jobDetails = JSON.parseObject(JSON.toJSONString(dataBean.getJobDetails()), PlanWorkVo.class);
        if (jobDetails == null) {
            return;
        }
        ListItem item1 = new ListItem.ListItemBuilder().setItemType(ListItemType.ITEM_DATA)
                .setId(1)
                .setText("开始时间")
                .setValue(jobDetails != null ? jobDetails.getStartTime() : "")
                .build();
        contentData.add(item1);
        ListItem item2 = new ListItem.ListItemBuilder().setItemType(ListItemType.ITEM_DATA)
                .setId(2)
                .setValue(jobDetails != null ? jobDetails.getEndTime() : "")
                .setText("结束时间")
                .build();
        contentData.add(item2);
        ListItem item3 = new ListItem.ListItemBuilder().setItemType(ListItemType.ITEM_DATA)
                .setId(3)
                .setValue(jobDetails != null ? jobDetails.getAddress() : "")
                .setText("地址")
                .build();
        contentData.add(item3);
        ListItem item4 = new ListItem.ListItemBuilder().setItemType(ListItemType.ITEM_DATA)
                .setId(4)
                .setValue(jobDetails != null ? jobDetails.getJobClassificationName() : "")
                .setText("作业分类")
                .build();
        contentData.add(item4);
        // Count and unit are joined directly; for example, a count of 5 and unit "m" give "5m".
        ListItem item5 = new ListItem.ListItemBuilder().setItemType(ListItemType.ITEM_DATA)
                .setId(5)
                .setText("作业量")
                .setValue(jobDetails != null ? (jobDetails.getJobCount() + jobDetails.getUnit()) : "")
                .build();
        contentData.add(item5);
        // Appends the yuan sign to the cost; for example, 120 shows as "120元".
        ListItem item6 = new ListItem.ListItemBuilder().setItemType(ListItemType.ITEM_DATA)
                .setId(6)
                .setText("预计费用(元)")
                .setValue(jobDetails != null ? (jobDetails.getCosts() + "元") : "元")
                .build();
        contentData.add(item6);

        ListItem item7 = new ListItem.ListItemBuilder().setItemType(ListItemType.ITEM_DATA)
                .setId(7)
                .setValue(jobDetails != null ? jobDetails.getRemark() : "")
                .setText("描述")
                .build();
        contentData.add(item7);
        // Skips empty or null annex entries and prefixes each remaining path with HTTP_IMAGE_URL.
        // A null or empty annex list gives an empty image list, and the attachment row is still
        // added.
        List<String> imgs = new ArrayList<>();
        if (jobDetails != null && jobDetails.getAnnex() != null && jobDetails.getAnnex().size() > 0) {
            String URL = new ApiConfig().HTTP_IMAGE_URL();
            for (int i = 0; i < jobDetails.getAnnex().size(); i++) {
                if (TextUtils.isEmpty(jobDetails.getAnnex().get(i))) {
                    continue;
                }
                imgs.add(URL + jobDetails.getAnnex().get(i));
            }
        }
        ListItem item8 = new ListItem.ListItemBuilder().setItemType(44)
                .setId(8)
                .setText("附件")
                .setImgList(imgs)
                .build();
        contentData.add(item8);
        ListItem item9 = new ListItem.ListItemBuilder().setItemType(ListItemType.ITEM_DATA)
                .setId(9)
                .setValue(jobDetails != null ? jobDetails.getDescription() : "")
                .setText("详细说明")
                .build();
        contentData.add(item9);
    }

    /**
     * Stores the bean under "TaskHandleRecordBean", the same key onCreate reads.
     */
    public static HandlerRecordDetailPlanFragment newInstance(TaskHandleRecordBean.DataBean bean) {
        Bundle args = new Bundle();
        args.putParcelable("TaskHandleRecordBean", bean);
        HandlerRecordDetailPlanFragment fragment = new HandlerRecordDetailPlanFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Object setLayout() {
        return R.layout.fragment_handle_record_detail_plan;
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, View rootView) {
        // The order matters: the adapter must exist over contentData before rows are appended to
        // it.
        initViews();
        initContentData();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // With no arguments, for example when the fragment is built without newInstance, dataBean
        // stays null.
        if (args != null) {
            dataBean = args.getParcelable("TaskHandleRecordBean");
        }
    }
}
