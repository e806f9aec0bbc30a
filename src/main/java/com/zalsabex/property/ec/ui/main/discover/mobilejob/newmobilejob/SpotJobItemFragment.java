/*
 * Shows one spot record as a list of rows: system extraction time, check time, confirmation state
 * and conclusion, followed by image rows for the before and after photos. The record arrives as a
 * Parcelable in the arguments and is read in onCreate. initRootView attaches the adapter to
 * contentData, and onBindView fills that same list in place. A null record leaves the list empty.
 */
package com.zalsabex.property.ec.ui.main.discover.mobilejob.newmobilejob;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.R2;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.bean.SpotJobBean;
import com.zalsabex.property.ec.util.list.ListAdapter;
import com.zalsabex.property.ec.util.list.ListItem;
import com.zalsabex.property.ec.util.list.ListItemType;
import com.zalsabex.property.util.SpaceItemDecoration;
import com.zalsabex.property.util.config.ApiConfig;

import java.util.ArrayList;
import java.util.List;

public class SpotJobItemFragment extends TyjDelegate {
    @BindView(R2.id.rv_content)
    RecyclerView rvContent;
    private ListAdapter contentAdapter;
    /**
     * Null when no arguments were set; fillContentData then adds no rows.
     */
    private SpotJobBean.DataBean.SpotRecordsBean spotRecordsBean;

    /**
     * Shared by reference with contentAdapter, so it is filled in place and never reassigned.
     */
    private List<ListItem> contentData = new ArrayList<>();

    private void fillContentData() {
        // Clearing first means calling this again rebuilds the rows instead of appending
        // duplicates.
        contentData.clear();
        if (spotRecordsBean != null) {
            //系统抽取时间
            ListItem time = new ListItem.ListItemBuilder()
                    .setItemType(ListItemType.ITEM_DATA)
                    .setId(1)
                    .setText("系统抽取时间")
                    .setValue(spotRecordsBean.getSystemSpotTime())
                    .build();
            contentData.add(time);
            //检查时间
            ListItem startTime = new ListItem.ListItemBuilder()
                    .setItemType(ListItemType.ITEM_DATA)
                    .setId(2)
                    .setText("检查时间")
                    .setValue(spotRecordsBean.getCheckTime())
                    .build();
            contentData.add(startTime);
            //确认状态
            String state = "";
            final String checkState = spotRecordsBean.getCheckState();
            // The null check comes first because a switch on a null String throws
            // NullPointerException.
            if (spotRecordsBean.getCheckState() != null) {
                // "0" maps to not completed and "1" to completed; any other value or null leaves
                // the state as an empty string.
                switch (checkState) {
                    case "0":
                        state = "未完成";
                        break;
                    case "1":
                        state = "已完成";
                        break;
                    default:
                        break;
                }
            }
            ListItem stateText = new ListItem.ListItemBuilder()
                    .setItemType(ListItemType.ITEM_DATA)
                    .setId(3)
                    .setText("确认状态")
                    .setValue(state)
                    .build();
            contentData.add(stateText);
            ListItem state1 = new ListItem.ListItemBuilder()
                    .setItemType(ListItemType.ITEM_DATA)
                    .setId(4)
                    .setText("检查结论")
                    .setValue(spotRecordsBean.getCheckDesc())
                    .build();
            contentData.add(state1);

            // Photo paths are relative; each one is prefixed with the image base URL, e.g. a path
            // "p.jpg" becomes baseUrl + "p.jpg".
            final ApiConfig apiConfig = new ApiConfig();
            String baseUrl = apiConfig.HTTP_IMAGE_URL();

            //作业前照片
            List<String> beforeUrls = new ArrayList<>();
            if (spotRecordsBean.getBeforeSitePhotoPath() != null &&
                    !spotRecordsBean.getBeforeSitePhotoPath().isEmpty()) {
                for (int i = 0; i < spotRecordsBean.getBeforeSitePhotoPath().size(); i++) {
                    String url = baseUrl + spotRecordsBean.getBeforeSitePhotoPath().get(i);
                    beforeUrls.add(url);
                }
            }

            // This row is added even when there are no photos, so the section always appears, with
            // an empty image list.
            ListItem beforePhoto = new ListItem.ListItemBuilder()
                    .setItemType(44)
                    .setId(5)
                    .setImgList(beforeUrls)
                    .setText("作业前现场照片")
                    .build();
            contentData.add(beforePhoto);

            //作业后照片
            List<String> afterUrls = new ArrayList<>();
            if (spotRecordsBean.getAfterSitePhotoPath() != null &&
                    !spotRecordsBean.getAfterSitePhotoPath().isEmpty()) {
                for (int i = 0; i < spotRecordsBean.getAfterSitePhotoPath().size(); i++) {
                    String url = baseUrl + spotRecordsBean.getAfterSitePhotoPath().get(i);
                    afterUrls.add(url);
                }
            }

            // Built the same way as the before-photo row, with id 6, and likewise always present.
            ListItem afterPhoto = new ListItem.ListItemBuilder()
                    .setItemType(44)
                    .setId(6)
                    .setImgList(afterUrls)
                    .setText("作业后现场照片")
                    .build();
            contentData.add(afterPhoto);
        }
    }

    /**
     * The record is passed as a Parcelable in the Bundle, so it survives the fragment being
     * recreated.
     */
    public static SpotJobItemFragment newInstance(SpotJobBean.DataBean.SpotRecordsBean spotRecordsBean) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("spotRecordsBean", spotRecordsBean);
        SpotJobItemFragment fragment = new SpotJobItemFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            spotRecordsBean = bundle.getParcelable("spotRecordsBean");
        }
    }

    @Override
    public void onBindView(Bundle savedInstanceState, View rootView) {
        setTitle("抽检任务").setTitleLeft();
        fillContentData();
    }

    @Override
    public Object setLayout() {
        return R.layout.fragment_spot_job_item;
    }

    /**
     * Sets up the RecyclerView and binds the adapter to contentData, the list that fillContentData
     * later fills in onBindView.
     */
    @Override
    public void initRootView(View rootView) {
        super.initRootView(rootView);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        rvContent.setLayoutManager(manager);
        SpaceItemDecoration decoration = new SpaceItemDecoration(0, 0, 0, 1);
        rvContent.addItemDecoration(decoration);
        contentAdapter = new ListAdapter(contentData, this);
        rvContent.setAdapter(contentAdapter);
    }
}
