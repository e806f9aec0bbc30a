/*
 * Displays one job object of an inspection task as a read-only page: its name, address, position
 * in the set, job items, before and after site photos, and a description. newInstance stores the
 * object, position, size and submit mode as arguments, and onCreate restores them into fields.
 * onBindView then runs initViews, loadData and setListeners in that order. loadData fills the
 * adapters that initViews creates, and setListeners attaches to those same adapters. Tapping a
 * photo opens TyjImageShow with that block's full URL list and the tapped index.
 */
package com.zalsabex.property.ec.ui.main.discover.mobilejob.handlerecord;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.utils.DensityUtil;
import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.R2;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.adapter.JobItemAdapter;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.bean.JobItem;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.bean.JobObjectsBean;
import com.zalsabex.property.ec.util.list.GridImgAdapter;
import com.zalsabex.property.ui.imageshow.TyjImageShow;
import com.zalsabex.property.util.FullyGridLayoutManager;
import com.zalsabex.property.util.config.ApiConfig;

import java.util.ArrayList;
import java.util.List;
import me.yokeyword.fragmentation.ISupportFragment;

public class InspectionItemFragment extends TyjDelegate {
    private static final String TAG = "TaskDetailItemFragment";
    @BindView(R2.id.tv_name)
    TextView tvName;
    @BindView(R2.id.tv_position)
    TextView tvPosition;
    @BindView(R2.id.tv_address)
    TextView tvAddress;
    @BindView(R2.id.tv_job_guide)
    TextView tvJobGuide;
    @BindView(R2.id.rv_job_item)
    RecyclerView rvJobItem;
    @BindView(R2.id.before_job_img)
    View beforeView;
    @BindView(R2.id.after_job_img)
    View afterView;
    @BindView(R2.id.tv_arrow_text)
    TextView tvArrowText;
    @BindView(R2.id.ed_value)
    EditText etDesc;
    @BindView(R2.id.group)
    Group group;

    private JobObjectsBean jobObjectsBean;
    /**
     * Zero-based index of this object within the set; it is shown one higher.
     */
    private int itemPosition;
    private int itemSize;

    // 1 hides the description group, 2 shows it
    private int jobOnceSubmit;

    private TextView tvBefore, tvBeforeDesc, tvAfter, tvAfterDesc, tvAddressBefore, tvAddressAfter;
    private RecyclerView rvBeforeImg, rvAfterImg;
    private ImageView ivAddressBefore, ivAddressAfter;
    private GridImgAdapter beforeAdapter;
    private GridImgAdapter afterAdapter;

    private String beforeAddress = "";
    private String afterAddress = "";

    /**
     * Holds full image URLs. The same list object is given to beforeAdapter and to TyjImageShow,
     * so a grid position is also the viewer index.
     */
    ArrayList<String> beforeImageUrls = new ArrayList<>();
    ArrayList<String> afterImageUrls = new ArrayList<>();

    private void initViews() {
        tvBefore = beforeView.findViewById(R.id.tv_image);
        tvBeforeDesc = beforeView.findViewById(R.id.tv_img_desc);
        rvBeforeImg = beforeView.findViewById(R.id.rv_img);
        tvAfter = afterView.findViewById(R.id.tv_image);
        tvAfterDesc = afterView.findViewById(R.id.tv_img_desc);
        rvAfterImg = afterView.findViewById(R.id.rv_img);

        ivAddressBefore = beforeView.findViewById(R.id.iv_icon);
        ivAddressAfter = afterView.findViewById(R.id.iv_icon);
        tvAddressBefore = beforeView.findViewById(R.id.tv_address);
        tvAddressAfter = afterView.findViewById(R.id.tv_address);
        // The address icon and text are shown in both photo blocks.
        ivAddressBefore.setVisibility(View.VISIBLE);
        ivAddressAfter.setVisibility(View.VISIBLE);
        tvAddressBefore.setVisibility(View.VISIBLE);
        tvAddressAfter.setVisibility(View.VISIBLE);

        // For example, itemPosition 0 and itemSize 3 display "(1/3)".
        tvPosition.setText("(" + (itemPosition + 1) + "/" + itemSize + ")");

        // Start with the bare labels, so a null bean still shows "作业对象：" and "地址：" with empty
        // values.
        String name = "作业对象：";
        String address = "地址：";
        String beforeDesc = "";
        String afterDesc = "";

        if (jobObjectsBean != null) {
            name = "作业对象：" + jobObjectsBean.getName();
            address = "地址：" + jobObjectsBean.getAddress();

            // A flag of 1 means the photos are required with a minimum count: a flag of 1 with a
            // count of 3 gives "(必传，至少3张)". Any other non-null flag gives "(非必传)". A null flag, or
            // a flag of 1 with a null count, leaves the caption empty.
            if (jobObjectsBean.getBeforeSitePhoto() != null){
                if (jobObjectsBean.getBeforeSitePhoto() == 1){
                    if (jobObjectsBean.getBeforeSitePhotoNumber() != null){
                        beforeDesc = "(必传，至少" + jobObjectsBean.getBeforeSitePhotoNumber()+"张)";
                    }
                } else {
                    beforeDesc = "(非必传)";
                }
            }

            if (jobObjectsBean.getAfterSitePhoto() != null){
                if (jobObjectsBean.getAfterSitePhoto() == 1){
                    if (jobObjectsBean.getAfterSitePhotoNumber() != null){
                        afterDesc = "(必传，至少" + jobObjectsBean.getAfterSitePhotoNumber()+"张)";
                    }
                } else {
                    afterDesc = "(非必传)";
                }
            }
        }

        // Values other than 1 and 2, including 0 when no arguments were given, leave the group's
        // layout visibility unchanged.
        if (jobOnceSubmit == 1){
            group.setVisibility(View.GONE);
        } else if (jobOnceSubmit == 2){
            group.setVisibility(View.VISIBLE);
        }
        tvArrowText.setText("详细说明");
        tvBefore.setText("作业前现场照片");
        tvBeforeDesc.setText(beforeDesc);
        tvAfter.setText("作业后现场照片");
        tvAfterDesc.setText(afterDesc);
        tvName.setText(name);
        tvAddress.setText(address);

        FullyGridLayoutManager beforeManager = new FullyGridLayoutManager(getContext(),
                4, GridLayoutManager.VERTICAL, false);
        rvBeforeImg.setLayoutManager(beforeManager);
        RecyclerView.ItemAnimator itemAnimator = rvBeforeImg.getItemAnimator();
        if (itemAnimator != null) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        rvBeforeImg.addItemDecoration(new GridSpacingItemDecoration(4, DensityUtil.dip2px(getContext(), 8), false));
        beforeAdapter = new GridImgAdapter();
        rvBeforeImg.setAdapter(beforeAdapter);

        FullyGridLayoutManager afterManager = new FullyGridLayoutManager(getContext(),
                4, GridLayoutManager.VERTICAL, false);
        rvAfterImg.setLayoutManager(afterManager);
        RecyclerView.ItemAnimator itemAnimator2 = rvAfterImg.getItemAnimator();
        if (itemAnimator2 != null) {
            ((SimpleItemAnimator) itemAnimator2).setSupportsChangeAnimations(false);
        }
        rvAfterImg.addItemDecoration(new GridSpacingItemDecoration(4, DensityUtil.dip2px(getContext(), 8), false));
        afterAdapter = new GridImgAdapter();
        rvAfterImg.setAdapter(afterAdapter);

        // The job-item list gets an adapter even when the bean is null, so it still renders, just
        // empty.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        rvJobItem.setLayoutManager(layoutManager);
        JobItemAdapter adapter = new JobItemAdapter();
        rvJobItem.setAdapter(adapter);

        // Returning here, or on a null job-item list below, skips setNewData and leaves the list
        // empty.
        if (jobObjectsBean == null){
            return;
        }
        List<JobItem> jobItems = jobObjectsBean.getJobItems();
        if (jobItems == null){
            return;
        }

        adapter.setNewData(jobItems);
    }

    /**
     * Opens the viewer at the tapped position within beforeImageUrls.
     */
    private void onBeforeImageClick(BaseQuickAdapter adapter, View view, int position){
        getSupportDelegate().start(TyjImageShow.newInstance(beforeImageUrls,position), ISupportFragment.SINGLETASK);
    }

    private void onAfterImageClick(BaseQuickAdapter adapter, View view, int position){
        getSupportDelegate().start(TyjImageShow.newInstance(afterImageUrls,position), ISupportFragment.SINGLETASK);
    }

    /**
     * The argument keys here must match the ones read in onCreate.
     */
    public static InspectionItemFragment newInstance(
            JobObjectsBean jobObjectsBean,
            int itemPosition,
            int itemSize,
            int jobOnceSubmit) {
        Bundle args = new Bundle();
        args.putParcelable("JobObjectsBean", jobObjectsBean);
        args.putInt("itemPosition", itemPosition);
        args.putInt("itemSize", itemSize);
        args.putInt("jobOnceSubmit", jobOnceSubmit);
        InspectionItemFragment fragment = new InspectionItemFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Must run after initViews, which creates beforeAdapter and afterAdapter; before that, both
     * are null.
     */
    private void setListeners() {
        beforeAdapter.setOnItemClickListener((adapter, view, position) -> {
            onBeforeImageClick(adapter,view,position);
        });

        afterAdapter.setOnItemClickListener((adapter, view, position) -> {
            onAfterImageClick(adapter,view, position);
        });
    }

    private void loadData() {
        if (jobObjectsBean == null){
            return;
        }

        if (jobObjectsBean.getAfterAddress() != null) {
            afterAddress = jobObjectsBean.getAfterAddress();
        }
        if (jobObjectsBean.getBeforeAddress() != null) {
            beforeAddress = jobObjectsBean.getBeforeAddress();
        }
        tvAddressBefore.setText(beforeAddress);
        tvAddressAfter.setText(afterAddress);

        List<String> beforeImages = jobObjectsBean.getBeforeSitePhotoPath();
        // The URL list is replaced only when the bean has photos. A null or empty path list leaves
        // the grid with whatever it had, which is empty on first bind. Clearing first keeps a
        // repeated call from duplicating entries.
        if ( beforeImages != null && !beforeImages.isEmpty()) {
            beforeImageUrls.clear();
            String URL = new ApiConfig().HTTP_IMAGE_URL();
            for (String path : beforeImages) {
                // Each path is appended to the base URL as-is, with no blank check; for example,
                // the base URL plus "a.jpg".
                beforeImageUrls.add(URL + path);
            }
            beforeAdapter.setNewData(beforeImageUrls);
        }

        List<String> afterImages = jobObjectsBean.getAfterSitePhotoPath();
        if ( afterImages != null && !afterImages.isEmpty()) {
            afterImageUrls.clear();
            String URL = new ApiConfig().HTTP_IMAGE_URL();
            for (String path : afterImages) {
                afterImageUrls.add(URL + path);
            }
            afterAdapter.setNewData(afterImageUrls);
        }


        String desc = "";

        if (jobObjectsBean.getDescription() != null) {
            desc = jobObjectsBean.getDescription();
        }

        // Disables the field so the description is read-only; a null description shows as empty
        // text.
        etDesc.setEnabled(false);
        etDesc.setText(desc);
    }

    @Override
    public Object setLayout() {
        return R.layout.fragment_task_detail_item;
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, View rootView) {
        initViews();
        loadData();
        setListeners();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Without arguments, the bean stays null and the three ints stay 0.
        if (args != null) {
            jobObjectsBean = args.getParcelable("JobObjectsBean");
            itemPosition = args.getInt("itemPosition");
            itemSize = args.getInt("itemSize");
            jobOnceSubmit = args.getInt("jobOnceSubmit");
        }
    }

}
