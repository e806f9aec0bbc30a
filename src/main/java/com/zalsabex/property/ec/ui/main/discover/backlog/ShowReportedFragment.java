/*
 * Shows a read-only report of a job or patrol as label/value rows plus two four-column photo
 * grids, one for photos taken before the work and one for after. newInstance packs a
 * JobObjectsBean, a PatrolWorkVo and an integer mode into the arguments, and onCreate reads them
 * back. initRootView then builds the lists, grids and adapters. onBindView calls showData to fill
 * them and attaches the tap handlers last. showData picks one of three layouts from intentType,
 * and tapping a real photo opens a full-screen viewer over every photo in that grid.
 */
package com.zalsabex.property.ec.ui.main.discover.backlog;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.tools.ScreenUtils;
import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.R2;
import com.zalsabex.property.ec.ui.main.discover.backlog.adapter.GridImgAdapter;
import com.zalsabex.property.ec.ui.main.discover.backlog.databean.ImageItemBean;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.adapter.JobItemAdapter;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.bean.JobObjectsBean;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.bean.PatrolWorkVo;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.bean.JobItem;
import com.zalsabex.property.ec.util.list.ListAdapter;
import com.zalsabex.property.ec.util.list.ListItem;
import com.zalsabex.property.ec.util.list.ListItemType;
import com.zalsabex.property.ui.imageshow.TyjImageShow;
import com.zalsabex.property.util.FullyGridLayoutManager;
import com.zalsabex.property.util.config.ApiConfig;

import java.util.ArrayList;
import java.util.List;

public class ShowReportedFragment extends TyjDelegate {

    /**
     * Views inside the two included photo blocks; they are found by id in initRootView rather than
     * bound, since both blocks share the same child ids.
     */
    private TextView tvBefore, tvAfter, tvBeforeDesc, tvAfterDesc;
    private RecyclerView rvBeforeImg, rvAfterImg;
    private TextView tvAddressBefore, tvAddressAfter;
    private ImageView ivAddressBefore, ivAddressAfter;
    /**
     * Arguments read in onCreate. jobObjectsBean feeds intentType 2 and the default branch, and
     * patrolWorkVo feeds intentType 1. intentType stays 0 when arguments are missing, which
     * selects the default branch.
     */
    private JobObjectsBean jobObjectsBean;
    private PatrolWorkVo patrolWorkVo;
    private int intentType;
    private static final String TAG = "ShowReportedFragment";

    /**
     * Grid adapters for the before and after photos; each holds ImageItemBean entries where type 1
     * is a real photo URL and type 0 is the single placeholder shown when there are none.
     */
    private GridImgAdapter beforeImgAdapter, afterImgAdapter;

    /**
     * Bound by ShowReportedFragment_ViewBinding; beforeView and afterView are the containers of
     * the two photo blocks.
     */
    @BindView(R2.id.rv_before_content)
    RecyclerView rvBefore;
    @BindView(R2.id.rv_job_item)
    RecyclerView rvJobItem;
    @BindView(R2.id.before_job_img)
    View beforeView;
    @BindView(R2.id.after_job_img)
    View afterView;
    @BindView(R2.id.rv_after_content)
    RecyclerView rvAfter;
    @BindView(R2.id.tv_job_item)
    TextView tvJobItemLabel;

    /**
     * Row sources for the before and after ListAdapters; showData appends to them and hands the
     * same list back through setNewData.
     */
    private ListAdapter beforeAdapter;
    private List<ListItem> beforeList = new ArrayList<>();
    private List<JobItem> jobItems = new ArrayList<>();
    private List<ListItem> afterList = new ArrayList<>();

    private JobItemAdapter jobItemAdapter;

    /**
     * Pushes the full-screen viewer onto the fragment stack, opening it at the tapped index.
     */
    private void gotoImage(ArrayList<String> images, int position) {
        start(TyjImageShow.newInstance(images, position));
    }

    /**
     * Opens the viewer only for a type 1 item; tapping the type 0 placeholder does nothing. Every
     * URL in the grid is collected so the viewer can page through all of them. position indexes
     * both lists the same way, because the placeholder only exists when no real photos do. For
     * example, three photos and a tap at position 2 open the viewer on the third URL.
     */
    private void onBeforeImageClick(BaseQuickAdapter adapter, View view, int position) {
        List<ImageItemBean> list = adapter.getData();
        if (list.isEmpty())
            return;
        if (list.get(position).getType() == 1) {
            ArrayList<String> urls = new ArrayList<>();
            for (int i=0; i<list.size(); i++) {
                urls.add(list.get(i).getUrl());
            }
            gotoImage(urls, position);
        }
    }

    /**
     * Same handling as onBeforeImageClick, for the after-work grid.
     */
    private void onAfterImageClick(BaseQuickAdapter adapter, View view, int position) {
        List<ImageItemBean> list = adapter.getData();
        if (list.isEmpty())
            return;
        if (list.get(position).getType() == 1) {
            ArrayList<String> urls = new ArrayList<>();
            for (int i=0; i<list.size(); i++) {
                urls.add(list.get(i).getUrl());
            }
            gotoImage(urls, position);
        }
    }

    /**
     * Builds the fragment with its arguments; the three keys must match those read back in
     * onCreate. Either bean may be null, depending on which intentType branch will use it.
     */
    public static ShowReportedFragment newInstance(JobObjectsBean jobObjectsBean, PatrolWorkVo patrolWorkVo, int intentType) {
        Bundle args = new Bundle();
        args.putParcelable("JOB_OBJECT", jobObjectsBean);
        args.putInt("INTENT_TYPE", intentType);
        args.putParcelable("PATROL_WORK_VO", patrolWorkVo);
        ShowReportedFragment fragment = new ShowReportedFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Both grid adapters must already exist, so this runs after initRootView has created them.
     */
    private void bindImageClickListeners() {
        beforeImgAdapter.setOnItemClickListener((adapter, view, position) -> {
            onBeforeImageClick(adapter, view, position);
        });

        afterImgAdapter.setOnItemClickListener((adapter, view, position) -> {
            onAfterImageClick(adapter, view, position);
        });
    }

    /**
     * Fills the rows and photo grids from the arguments. intentType 1 reads patrolWorkVo, while 2
     * and any other value read jobObjectsBean. Each branch skips its filling when its bean is
     * null, leaving the grids and rows empty. Every view and adapter used here is created in
     * initRootView, which must run first.
     */
    private void showData() {
            if (intentType == 1) {
                // With no patrolWorkVo the address views keep the visibility initRootView gave
                // them, and only the job item list and its label are hidden below.
                if (patrolWorkVo != null) {
                    String befAddress = "";
                    if (!TextUtils.isEmpty(patrolWorkVo.getBeforeAddress()))
                        befAddress = patrolWorkVo.getBeforeAddress();
                    String afAddress = "";
                    if (!TextUtils.isEmpty(patrolWorkVo.getAfterAddress()))
                        afAddress = patrolWorkVo.getAfterAddress();
                    // An empty address hides both its text and its icon, so no bare icon is shown;
                    // a non-empty one keeps both visible.
                    if (TextUtils.isEmpty(befAddress)) {
                        tvAddressBefore.setVisibility(View.GONE);
                        ivAddressBefore.setVisibility(View.GONE);
                    } else {
                        tvAddressBefore.setVisibility(View.VISIBLE);
                        ivAddressBefore.setVisibility(View.VISIBLE);
                    }
                    if (TextUtils.isEmpty(afAddress)) {
                        tvAddressAfter.setVisibility(View.GONE);
                        ivAddressAfter.setVisibility(View.GONE);
                    } else {
                        tvAddressAfter.setVisibility(View.VISIBLE);
                        ivAddressAfter.setVisibility(View.VISIBLE);
                    }
                    tvAddressBefore.setText(befAddress);
                    tvAddressAfter.setText(afAddress);

                    List<ImageItemBean> list = new ArrayList<>();

                    // Each non-empty relative path becomes a type 1 item whose URL is the image
                    // base URL followed by the path; null or empty entries are skipped. For
                    // example, paths [a.jpg, "", b.jpg] give two items, base+a.jpg and base+b.jpg.
                    List<String> listBefore = patrolWorkVo.getBeforeSitePhotoPath();
                    String baseUrl = new ApiConfig().HTTP_IMAGE_URL();
                    if (listBefore != null && !listBefore.isEmpty()) {
                        for (int i=0; i<listBefore.size(); i++) {
                            if (!TextUtils.isEmpty(listBefore.get(i))) {
                                ImageItemBean item = new ImageItemBean();
                                item.setType(1);
                                item.setUrl(baseUrl + listBefore.get(i));
                                list.add(item);
                            }
                        }
                    }
                    // If no usable path remains, a single type 0 item is added so the grid is
                    // never empty; the click handlers ignore it.
                    if (list.isEmpty()) {
                        ImageItemBean addItem = new ImageItemBean();
                        addItem.setType(0);
                        list.add(addItem);
                    }
                    Log.i(TAG, "showData: size = " + list.size());
                    beforeImgAdapter.setNewData(list);

                    List<ImageItemBean> listAfter = new ArrayList<>();
                    // This local afterList shadows the field of the same name, which is why the
                    // description row below goes through this.afterList.
                    List<String> afterList = patrolWorkVo.getAfterSitePhotoPath();
                    if (afterList != null && !afterList.isEmpty()) {
                        for (int i=0; i<afterList.size(); i++) {
                            if (!TextUtils.isEmpty(afterList.get(i))) {
                                ImageItemBean item = new ImageItemBean();
                                item.setType(1);
                                item.setUrl(baseUrl + afterList.get(i));
                                listAfter.add(item);
                            }
                        }
                    }
                    if (listAfter.isEmpty()) {
                        ImageItemBean addItem = new ImageItemBean();
                        addItem.setType(0);
                        listAfter.add(addItem);
                    }
                    afterImgAdapter.setNewData(listAfter);

                    // An empty description is replaced with a fixed fallback text so the row
                    // always has a value.
                    String desc = "无";
                    if (!TextUtils.isEmpty(patrolWorkVo.getDescription()))
                        desc = patrolWorkVo.getDescription();
                    ListItem item = new ListItem.ListItemBuilder().setItemType(ListItemType.ITEM_DATA)
                            .setId(1)
                            .setText("详细说明")
                            .setValue(desc)
                            .build();
                    this.afterList.add(item);
                    afterAdapter.setNewData(this.afterList);
                }
                // Patrol reports have no job item list, so the list and its label are hidden
                // whether or not patrolWorkVo was present.
                rvJobItem.setVisibility(View.GONE);
                tvJobItemLabel.setVisibility(View.GONE);
                return;
            }
            // Job mode fills both photo grids the same way as the patrol branch and puts the
            // description in the after rows. The before rows list the job's name, its address and
            // a guide entry.
            if (intentType == 2) {
                if(jobObjectsBean == null)
                    return;
                String title = jobObjectsBean.getName();
                String address = jobObjectsBean.getAddress();
                List<ImageItemBean> list = new ArrayList<>();

                List<String> listBefore = jobObjectsBean.getBeforeSitePhotoPath();
                String baseUrl = new ApiConfig().HTTP_IMAGE_URL();
                if (listBefore != null && !listBefore.isEmpty()) {
                    for (int i=0; i<listBefore.size(); i++) {
                        if (!TextUtils.isEmpty(listBefore.get(i))) {
                            ImageItemBean item = new ImageItemBean();
                            item.setType(1);
                            item.setUrl(baseUrl + listBefore.get(i));
                            list.add(item);
                        }
                    }
                }
                if (list.isEmpty()) {
                    ImageItemBean addItem = new ImageItemBean();
                    addItem.setType(0);
                    list.add(addItem);
                }
                beforeImgAdapter.setNewData(list);

                List<ImageItemBean> listAfter = new ArrayList<>();
                List<String> afterList = jobObjectsBean.getAfterSitePhotoPath();
                if (afterList != null && !afterList.isEmpty()) {
                    for (int i=0; i<afterList.size(); i++) {
                        if (!TextUtils.isEmpty(afterList.get(i))) {
                            ImageItemBean item = new ImageItemBean();
                            item.setType(1);
                            item.setUrl(baseUrl + afterList.get(i));
                            listAfter.add(item);
                        }
                    }
                }
                if (listAfter.isEmpty()) {
                    ImageItemBean addItem = new ImageItemBean();
                    addItem.setType(0);
                    listAfter.add(addItem);
                }
                afterImgAdapter.setNewData(listAfter);

                // Unlike the patrol branch, the description is passed through as is, with no
                // fallback text.
                ListItem item = new ListItem.ListItemBuilder().setItemType(ListItemType.ITEM_DATA)
                        .setId(1)
                        .setText("详细说明")
                        .setValue(jobObjectsBean.getDescription())
                        .build();
                this.afterList.add(item);
                afterAdapter.setNewData(this.afterList);
                tvJobItemLabel.setVisibility(View.VISIBLE);

                // Before rows get ids 0 to 2; the guide row uses item type 20 instead of 24 and
                // carries an empty value.
                item = new ListItem.ListItemBuilder().setItemType(ListItemType.ITEM_DATA)
                        .setId(0)
                        .setText("作业对象")
                        .setValue(title)
                        .build();
                beforeList.add(item);
                item = new ListItem.ListItemBuilder().setItemType(ListItemType.ITEM_DATA)
                        .setId(1)
                        .setText("地址")
                        .setValue(address)
                        .build();
                beforeList.add(item);
                item = new ListItem.ListItemBuilder().setItemType(ListItemType.ITEM_NORMAL)
                        .setId(2)
                        .setText("作业指引")
                        .setValue("")
                        .build();
                beforeList.add(item);
                beforeAdapter.setNewData(beforeList);
                return;
            }

            // Default branch, taken for any intentType other than 1 or 2, including 0 when no
            // arguments were given. It shows the confirmation status and the description as before
            // rows, then the two photo grids, and adds no after rows.
            if (jobObjectsBean == null)
                return;
            tvJobItemLabel.setVisibility(View.GONE);
            // The status maps to two fixed labels: null, empty or "0" gives the first, and any
            // other value gives the second. For example, "1" and "2" both give the second.
            String status = jobObjectsBean.getConfirmStatus();
            String st = "未完成";
            if (TextUtils.isEmpty(status)) {
                st = "未完成";
            } else {
                if (status.equals("0"))
                    st = "未完成";
                else
                    st = "已完成";
            }
            ListItem item =  new ListItem.ListItemBuilder().setItemType(ListItemType.ITEM_DATA)
                    .setId(0)
                    .setText("确认状态")
                    .setValue(st)
                    .build();
            beforeList.add(item);

            item =  new ListItem.ListItemBuilder().setItemType(ListItemType.ITEM_DATA)
                    .setId(1)
                    .setText("检查结论")
                    .setValue(jobObjectsBean.getDescription())
                    .build();
            beforeList.add(item);

            beforeAdapter.setNewData(beforeList);
            List<ImageItemBean> list = new ArrayList<>();

            List<String> listBefore = jobObjectsBean.getBeforeSitePhotoPath();
            String baseUrl = new ApiConfig().HTTP_IMAGE_URL();
            if (listBefore != null && !listBefore.isEmpty()) {
                for (int i=0; i<listBefore.size(); i++) {
                    if (!TextUtils.isEmpty(listBefore.get(i))) {
                        ImageItemBean itemImg = new ImageItemBean();
                        itemImg.setType(1);
                        itemImg.setUrl(baseUrl + listBefore.get(i));
                        list.add(itemImg);
                    }
                }
            }
            if (list.isEmpty()) {
                ImageItemBean addItem = new ImageItemBean();
                addItem.setType(0);
                list.add(addItem);
            }
            beforeImgAdapter.setNewData(list);

            List<ImageItemBean> listAfter = new ArrayList<>();
            List<String> afterList = jobObjectsBean.getAfterSitePhotoPath();
            if (afterList != null && !afterList.isEmpty()) {
                for (int i=0; i<afterList.size(); i++) {
                    if (!TextUtils.isEmpty(afterList.get(i))) {
                        ImageItemBean items = new ImageItemBean();
                        items.setType(1);
                        items.setUrl(baseUrl + afterList.get(i));
                        listAfter.add(items);
                    }
                }
            }
            if (listAfter.isEmpty()) {
                ImageItemBean addItem = new ImageItemBean();
                addItem.setType(0);
                listAfter.add(addItem);
            }
            afterImgAdapter.setNewData(listAfter);
    }

    /**
     * Adapter for the after rows; declared here but created in initRootView with the others.
     */
    private ListAdapter afterAdapter;
    @Override
    public void initRootView(View rootView) {
        super.initRootView(rootView);
        LinearLayoutManager jobLayoutManager = new LinearLayoutManager(getContext());
        rvJobItem.setLayoutManager(jobLayoutManager);
        jobItemAdapter = new JobItemAdapter();
        rvJobItem.setAdapter(jobItemAdapter);

        beforeAdapter = new ListAdapter(beforeList, this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        rvBefore.setLayoutManager(layoutManager);
        rvBefore.setAdapter(beforeAdapter);

        afterAdapter = new ListAdapter(afterList, this);
        LinearLayoutManager fal = new LinearLayoutManager(getContext());
        rvAfter.setLayoutManager(fal);
        rvAfter.setAdapter(afterAdapter);

        // The before and after blocks use the same child ids, so each lookup is scoped to its own
        // container view.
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

        // Both grids use four columns with 8 dp spacing converted to pixels; each grid gets its
        // own layout manager and decoration instance.
        FullyGridLayoutManager layoutManagerA = new FullyGridLayoutManager(getContext(), 4,
                LinearLayoutManager.VERTICAL, false);
        rvBeforeImg.setLayoutManager(layoutManagerA);
        rvBeforeImg.addItemDecoration(new GridSpacingItemDecoration(4, ScreenUtils.dip2px(getContext(), 8), false));
        beforeImgAdapter = new GridImgAdapter();
        rvBeforeImg.setAdapter(beforeImgAdapter);
        FullyGridLayoutManager layoutManagerB = new FullyGridLayoutManager(getContext(), 4,
                LinearLayoutManager.VERTICAL, false);
        rvAfterImg.setLayoutManager(layoutManagerB);
        rvAfterImg.addItemDecoration(new GridSpacingItemDecoration(4, ScreenUtils.dip2px(getContext(), 8), false));
        afterImgAdapter = new GridImgAdapter();
        rvAfterImg.setAdapter(afterImgAdapter);

        tvBefore.setText("作业前现场照片");
        tvAfter.setText("作业后现场照片");
        // Address views start visible; only the intentType 1 branch of showData may hide them.
        ivAddressBefore.setVisibility(View.VISIBLE);
        ivAddressAfter.setVisibility(View.VISIBLE);
        tvAddressBefore.setVisibility(View.VISIBLE);
        tvAddressAfter.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBindView(Bundle saveInstanceState, View rootView) {
        setTitle("作业汇报").setTitleLeft();
        showData();
        bindImageClickListeners();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle == null)
            return;
        jobObjectsBean = bundle.getParcelable("JOB_OBJECT");
        intentType = bundle.getInt("INTENT_TYPE");
        patrolWorkVo = bundle.getParcelable("PATROL_WORK_VO");
    }

    @Override
    public Object setLayout() {
        return R.layout.fragment_show_reported;
    }
}
