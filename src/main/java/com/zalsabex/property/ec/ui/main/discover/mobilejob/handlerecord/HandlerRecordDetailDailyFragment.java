/*
 * Shows a read-only detail screen for one daily work record passed in through the fragment
 * arguments. newInstance stores the record as a Parcelable, onCreate reads it back into dataBean,
 * and onBindView then wires the views and fills them. The screen has a list of labelled rows for
 * name, time, address, classification, state and description, a requirement hint beside each photo
 * section, and two four-column grids of before and after photos whose paths are prefixed with the
 * image base URL. Each fill step reads the job details from dataBean and returns quietly when
 * dataBean is null.
 */
package com.zalsabex.property.ec.ui.main.discover.mobilejob.handlerecord;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.tools.ScreenUtils;
import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.R2;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.bean.PatrolWorkVo;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.bean.TaskHandleRecordBean;
import com.zalsabex.property.ec.util.list.GridImgAdapter;
import com.zalsabex.property.ec.util.list.ListAdapter;
import com.zalsabex.property.ec.util.list.ListItem;
import com.zalsabex.property.ec.util.list.ListItemType;
import com.zalsabex.property.util.FullyGridLayoutManager;
import com.zalsabex.property.util.SpaceItemDecoration;
import com.zalsabex.property.util.config.ApiConfig;

import java.util.ArrayList;
import java.util.List;

public class HandlerRecordDetailDailyFragment extends TyjDelegate {

    /**
     * Set only in onCreate from the arguments; it stays null if the fragment was created without
     * them.
     */
    private TaskHandleRecordBean.DataBean dataBean;
    /**
     * Set by buildContentItems and read only there.
     */
    private PatrolWorkVo jobDetails;


    @BindView(R2.id.rv_content)
    RecyclerView     rvContent;
    @BindView(R2.id.before_view)
    View             beforeView;
    @BindView(R2.id.after_view)
    View             afterView;
    /**
     * These views sit inside the before_view and after_view containers, which share the same inner
     * ids. Each one is therefore looked up relative to its container rather than bound by id.
     */
    private TextView tvBefore;
    private TextView tvBeforeDesc;
    private TextView tvAfter;
    private TextView tvAfterDesc;
    private RecyclerView rvBeforeImg;
    private RecyclerView rvAfterImg;
    private GridImgAdapter     beforeAdapter;
    private GridImgAdapter     afterAdapter;
    private ListAdapter contentAdapter;

    /**
     * Backing list for contentAdapter. Rows are appended to it, and this same list is handed to
     * the adapter.
     */
    private List<ListItem> contentData = new ArrayList<>();
    /**
     * Reused across loads: it is cleared and refilled, then passed to the grid adapter.
     */
    ArrayList<String> beforeSitePhotoUrls = new ArrayList<>();
    ArrayList<String> afterSitePhotoUrls = new ArrayList<>();

    /**
     * Must run before the fill methods, because they use the text views and adapters created here.
     * Both photo sections use the same inner ids, so each id resolves to a different view
     * depending on the parent it is looked up in.
     */
    private void initViews() {
        tvBefore = beforeView.findViewById(R.id.tv_image);
        tvBeforeDesc = beforeView.findViewById(R.id.tv_img_desc);
        rvBeforeImg = beforeView.findViewById(R.id.rv_img);
        tvAfter = afterView.findViewById(R.id.tv_image);
        tvAfterDesc = afterView.findViewById(R.id.tv_img_desc);
        rvAfterImg = afterView.findViewById(R.id.rv_img);
        tvBefore.setText("作业前现场照片");
        tvAfter.setText("作业后现场照片");

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        rvContent.setLayoutManager(layoutManager);
        SpaceItemDecoration decoration =
                new SpaceItemDecoration(0, 0, 0, 1);
        rvContent.addItemDecoration(decoration);
        contentAdapter = new ListAdapter(contentData, this);
        rvContent.setAdapter(contentAdapter);

        // rv_before_img
        FullyGridLayoutManager beforeLayoutManager = new FullyGridLayoutManager(getContext(),
                4, GridLayoutManager.VERTICAL, false);
        rvBeforeImg.setLayoutManager(beforeLayoutManager);
        RecyclerView.ItemAnimator beforeAnimation = rvBeforeImg.getItemAnimator();
        // Turning off change animations keeps a grid cell from cross-fading when its image item is
        // updated. The cast relies on the current animator being a SimpleItemAnimator.
        if (beforeAnimation != null) {
            ((SimpleItemAnimator) beforeAnimation).setSupportsChangeAnimations(false);
        }
        // Four columns, with an 8 dp gap converted to pixels for the current screen.
        rvBeforeImg.addItemDecoration(new GridSpacingItemDecoration(4,
                ScreenUtils.dip2px(getContext(), 8), false));
        beforeAdapter = new GridImgAdapter();
        rvBeforeImg.setAdapter(beforeAdapter);


        // rv_after_img
        FullyGridLayoutManager afterLayoutManager = new FullyGridLayoutManager(getContext(),
                4, GridLayoutManager.VERTICAL, false);
        rvAfterImg.setLayoutManager(afterLayoutManager);
        RecyclerView.ItemAnimator afterAnimation = rvAfterImg.getItemAnimator();
        if (afterAnimation != null) {
            ((SimpleItemAnimator) afterAnimation).setSupportsChangeAnimations(false);
        }
        rvAfterImg.addItemDecoration(new GridSpacingItemDecoration(4,
                ScreenUtils.dip2px(getContext(), 8), false));
        afterAdapter = new GridImgAdapter();
        rvAfterImg.setAdapter(afterAdapter);
    }

    private void showPhotoDescriptions() {
        if (dataBean == null) {
            return;
        }
        PatrolWorkVo jobDetail = dataBean.getJobDetails();
        if (jobDetail == null) {
            return;
        }
        String beforeDesc = "", afterDesc = "";
        // A null flag leaves the hint empty. Flag 1 builds a hint that embeds the minimum count,
        // but only when the count is present; any other value gets the fixed not-required hint.
        // For example, flag 1 with count 3 puts 3 into the hint, and flag 0 gets the fixed text.
        if (jobDetail.getBeforeSitePhoto() != null) {
            if (jobDetail.getBeforeSitePhoto() == 1) {
                if (jobDetail.getBeforeSitePhotoNumber() != null) {
                    beforeDesc = "(必传，至少" + jobDetail.getBeforeSitePhotoNumber()  + "张)";
                }
            } else {
                beforeDesc = "(非必传)";
            }
        }

        if (jobDetail.getAfterSitePhoto() != null) {
            if (jobDetail.getAfterSitePhoto() == 1) {
                if (jobDetail.getAfterSitePhotoNumber() != null) {
                    afterDesc = "(必传，至少" + jobDetail.getAfterSitePhotoNumber()  + "张)";
                }
            } else {
                afterDesc = "(非必传)";
            }
        }

        tvBeforeDesc.setText(beforeDesc);
        tvAfterDesc.setText(afterDesc);
    }

    /**
     * Photo paths are relative, so each one is prefixed with the image base URL from ApiConfig. An
     * empty or null path list leaves that grid's adapter untouched, so the grid keeps whatever it
     * showed before.
     */
    private void loadPhotos() {
        if (dataBean == null) {
            return;
        }
        PatrolWorkVo jobDetail = dataBean.getJobDetails();
        if (jobDetail == null) {
            return;
        }
        List<String> beforeSitePhotoPath = jobDetail.getBeforeSitePhotoPath();
        if (beforeSitePhotoPath != null && !beforeSitePhotoPath.isEmpty()) {
            // Cleared first so that repeated loads do not duplicate images.
            beforeSitePhotoUrls.clear();
            String http = new ApiConfig().HTTP_IMAGE_URL();
            for (String path : beforeSitePhotoPath) {
                beforeSitePhotoUrls.add(http + path);
            }
            beforeAdapter.setNewData(beforeSitePhotoUrls);
        }

        List<String> afterSitePhotoPath = jobDetail.getAfterSitePhotoPath();
        if (afterSitePhotoPath != null && !afterSitePhotoPath.isEmpty()) {
            afterSitePhotoUrls.clear();
            String http = new ApiConfig().HTTP_IMAGE_URL();
            for (String s : afterSitePhotoPath) {
                afterSitePhotoUrls.add(http + s);
            }
            afterAdapter.setNewData(afterSitePhotoUrls);
        }
    }

    private void buildContentItems() {
        if (dataBean == null) {
            return;
        }
        jobDetails = dataBean.getJobDetails();


        String startTime = "";
        if (jobDetails == null) {
            return;
        }
        // Start and end are shown together in a single row, start first, joined by a fixed
        // separator.
        startTime = jobDetails.getStartTime() + "至" + jobDetails.getEndTime();
        String jobName = jobDetails.getJobName();
        if (jobName == null) {
            jobName = "";
        } else {
            jobName = jobDetails.getJobName();
        }

        // Every row uses item type 24, and the ids run from 0 to 5 in the order the rows are
        // added.
        ListItem jobNameItem = new ListItem.ListItemBuilder()
                .setItemType(ListItemType.ITEM_DATA).setId(0)
                .setText("名称").setValue(jobName).build();
        contentData.add(jobNameItem);
        ListItem timeItem = new ListItem.ListItemBuilder()
                .setItemType(ListItemType.ITEM_DATA).setId(1)
                .setText("时间").setValue(startTime).build();
        contentData.add(timeItem);
        ListItem addressItem = new ListItem.ListItemBuilder()
                .setItemType(ListItemType.ITEM_DATA).setId(2)
                .setValue(jobDetails  == null ? "" : jobDetails.getAddress()).setText("地址").build();
        contentData.add(addressItem);
        ListItem classificationItem = new ListItem.ListItemBuilder()
                .setItemType(ListItemType.ITEM_DATA).setId(3)
                .setValue(jobDetails == null ? "" : jobDetails.getJobClassificationName()).setText(
                        "作业分类").build();
        contentData.add(classificationItem);
        String state = "";
        if (jobDetails != null) {
            // States 1 to 6 each map to a fixed label, and any other value leaves the state row
            // empty.
            switch (jobDetails.getJobState()) {
                case 1:
                    state = "处理中";
                    break;
                case 2:
                    state = "待处理";
                    break;
                case 3:
                    state = "已取消";
                    break;
                case 4:
                    state = "按时完成";
                    break;
                case 5:
                    state = "超期未完成";
                    break;
                case 6:
                    state = "超期完成";
                    break;
            }
        }
        ListItem stateItem = new ListItem.ListItemBuilder()
                .setItemType(ListItemType.ITEM_DATA).setId(4)
                .setValue(state).setText("状态").build();
        contentData.add(stateItem);
        String descriptionValue = "";
        if (jobDetails.getDescription() != null) {
            descriptionValue = jobDetails.getDescription();
        }
        ListItem descriptionItem = new ListItem.ListItemBuilder()
                .setItemType(ListItemType.ITEM_DATA).setId(5)
                .setText("详细说明").setValue(descriptionValue).build();
        contentData.add(descriptionItem);
        // Hands the filled list to the adapter so that all rows appear together.
        contentAdapter.setNewData(contentData);
    }

    public static HandlerRecordDetailDailyFragment newInstance(TaskHandleRecordBean.DataBean
                                                                               data) {
        Bundle args = new Bundle();
        // This key must match the one read in onCreate.
        args.putParcelable("TaskHandleRecordBean", data);
        HandlerRecordDetailDailyFragment fragment = new HandlerRecordDetailDailyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onBindView(Bundle savedInstanceState, View rootView) {
        setTitle("日常工作单").setTitleLeft();

        // Order matters: views and adapters are created first, then the rows, the hints and the
        // photos are filled in.
        initViews();
        buildContentItems();
        showPhotoDescriptions();
        loadPhotos();
    }

    @Override
    public Object setLayout() {
        return R.layout.fragment_handle_record_detail_daily;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // getParcelable rebuilds the record through its CREATOR. A missing key leaves dataBean
            // null, and every fill step then does nothing.
            dataBean = arguments.getParcelable("TaskHandleRecordBean");
        }
    }
}
