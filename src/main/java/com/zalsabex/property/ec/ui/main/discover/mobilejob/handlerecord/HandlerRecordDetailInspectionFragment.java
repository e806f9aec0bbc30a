/*
 * Shows one handled inspection task as a read-only detail page. The task record arrives as a
 * parcelable in the arguments and is read in onCreate; onBindView then builds the views and fills
 * them from the record's job details. A list adapter shows the summary rows, a ViewPager2 holds
 * one InspectionItemFragment per job object, and two four-column grids show the before and after
 * site photos with their requirement hints. The fill methods all read the shared dataBean and
 * return early on missing data, and they depend on initViews having created the adapters and
 * looked up the child views first.
 */
package com.zalsabex.property.ec.ui.main.discover.mobilejob.handlerecord;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.tools.ScreenUtils;
import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.R2;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.adapter.ViewPagerAdapter;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.bean.JobObjectsBean;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.bean.PatrolWorkVo;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.bean.TaskHandleRecordBean;
import com.zalsabex.property.ec.util.list.GridImgAdapter;
import com.zalsabex.property.ec.util.list.ListAdapter;
import com.zalsabex.property.ec.util.list.ListItem;
import com.zalsabex.property.ec.util.list.ListItemType;
import com.zalsabex.property.util.FullyGridLayoutManager;
import com.zalsabex.property.util.config.ApiConfig;
import com.zalsabex.property.util.time.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class HandlerRecordDetailInspectionFragment extends TyjDelegate {
    private static final String TAG = "HandlerRecordDetailInsp";
    /**
     * Row list handed to contentAdapter; fillContentData clears and refills this same instance.
     */
    private List<ListItem> contentData = new ArrayList<>();
    private TextView tvBefore, tvBeforeDesc, tvAfter, tvAfterDesc, tvAddressBefore, tvAddressAfter;
    private ImageView ivAddressBefore, ivAddressAfter;
    private ListAdapter contentAdapter;
    private TaskHandleRecordBean.DataBean dataBean;
    /**
     * Pages backing myViewPagerAdapter; the adapter receives this list, so it is changed in place
     * and then the adapter is notified.
     */
    private List<TyjDelegate> tyjDelegateList = new ArrayList<>();
    private ViewPagerAdapter myViewPagerAdapter;
    @BindView(R2.id.rv_content)
    RecyclerView rvContent;
    @BindView(R2.id.view_pager)
    ViewPager2 viewPager;
    @BindView(R2.id.tv_arrow_text)
    TextView tvArrowText;
    @BindView(R2.id.ed_value)
    EditText etDesc;
    @BindView(R2.id.group)
    Group group;
    @BindView(R2.id.before_job_img)
    View beforeView;
    @BindView(R2.id.after_job_img)
    View afterView;
    private GridImgAdapter beforeAdapter,afterAdapter;
    private RecyclerView rvAfterImg,rvBeforeImg;
    /**
     * Full image URLs built in fillPhotosAndDescription; the lists are reused and cleared before
     * each refill.
     */
    ArrayList<String> beforePhotoPaths = new ArrayList<>();
    ArrayList<String> afterPhotoPaths = new ArrayList<>();

    /**
     * Looks up the child views inside the two included image blocks and gives every list its
     * layout manager and adapter. This must run before any fill method, because they dereference
     * the adapters and text views set here.
     */
    private void initViews(){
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

        // The address icon and address text are forced visible in both image blocks.
        ivAddressBefore.setVisibility(View.VISIBLE);
        ivAddressAfter.setVisibility(View.VISIBLE);
        tvAddressBefore.setVisibility(View.VISIBLE);
        tvAddressAfter.setVisibility(View.VISIBLE);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        rvContent.setLayoutManager(linearLayoutManager);
        com.zalsabex.property.util.SpaceItemDecoration itemDecoration = new com.zalsabex.property.util.SpaceItemDecoration(0, 0, 0, 1);
        rvContent.addItemDecoration(itemDecoration);
        contentAdapter = new ListAdapter(contentData, this);
        rvContent.setAdapter(contentAdapter);

        // Passing null removes any page transformer from the pager.
        viewPager.setPageTransformer(null);
        // Pages are child fragments, so the adapter uses the child fragment manager and this
        // fragment's lifecycle.
        myViewPagerAdapter = new ViewPagerAdapter(getChildFragmentManager(), getLifecycle(), tyjDelegateList);
        com.zalsabex.property.util.SpaceItemDecoration itemDecoration2 = new com.zalsabex.property.util.SpaceItemDecoration(10, 10, 10, 10);
        viewPager.addItemDecoration(itemDecoration2);
        viewPager.setAdapter(myViewPagerAdapter);

        // Four columns, with 8dp gaps converted to pixels for this screen's density.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(getContext(), 4, GridLayoutManager.VERTICAL, false);
        rvBeforeImg.setLayoutManager(manager);
        RecyclerView.ItemAnimator beforeAnimator = rvBeforeImg.getItemAnimator();
        // Change animations are turned off so that replacing the photo list does not cross-fade
        // existing cells; the cast requires the animator to be a SimpleItemAnimator.
        if (beforeAnimator != null) {
            ((SimpleItemAnimator) beforeAnimator).setSupportsChangeAnimations(false);
        }
        rvBeforeImg.addItemDecoration(new GridSpacingItemDecoration(4, ScreenUtils.dip2px(getContext(), 8), false));
        beforeAdapter = new GridImgAdapter();
        rvBeforeImg.setAdapter(beforeAdapter);

        FullyGridLayoutManager manager2 = new FullyGridLayoutManager(getContext(), 4, GridLayoutManager.VERTICAL, false);
        rvAfterImg.setLayoutManager(manager2);
        RecyclerView.ItemAnimator afterAnimator = rvAfterImg.getItemAnimator();
        if (afterAnimator != null) {
            ((SimpleItemAnimator) afterAnimator).setSupportsChangeAnimations(false);
        }
        rvAfterImg.addItemDecoration(new GridSpacingItemDecoration(4, ScreenUtils.dip2px(getContext(), 8), false));
        afterAdapter = new GridImgAdapter();
        rvAfterImg.setAdapter(afterAdapter);

    }

    /**
     * Builds one InspectionItemFragment per job object and hands them to the pager. It does
     * nothing if the record, its job details or the object list is null or empty, and the pager
     * then keeps whatever pages it had. Each page gets its index, the total count and the
     * once-submit flag, so with three objects the pages receive (0,3), (1,3) and (2,3).
     */
    private void loadInspectionItems(){
        if(dataBean==null){
            return;
        }
        PatrolWorkVo patrolWorkVo = dataBean.getJobDetails();
        if(patrolWorkVo==null){
            return;
        }
        List<JobObjectsBean> jobObjectsBeans = patrolWorkVo.getJobObjects();
        if(jobObjectsBeans==null||jobObjectsBeans.isEmpty()){
            return;
        }
        tyjDelegateList.clear();

        for(int i=0;i<jobObjectsBeans.size();i++){
            JobObjectsBean jobObjectsBean=jobObjectsBeans.get(i);
            InspectionItemFragment inspectionItemFragment =
                    InspectionItemFragment.newInstance(jobObjectsBean,i,jobObjectsBeans.size(),patrolWorkVo.getJobOnceSubmit());
            tyjDelegateList.add(inspectionItemFragment);
        }
        int onceSubmit = patrolWorkVo.getJobOnceSubmit();
        // With once-submit value 2, the offscreen limit equals the page count, so every page stays
        // created instead of being destroyed when scrolled away.
        if(onceSubmit==2){
            viewPager.setOffscreenPageLimit(jobObjectsBeans.size());
        }

        // The adapter holds tyjDelegateList itself, so it only sees the new pages after this
        // notification.
        myViewPagerAdapter.notifyDataSetChanged();
    }

    /**
     * Prefixes each stored photo path with the image host from ApiConfig, gives the URLs to the
     * before and after grids, and then shows the description in a disabled edit text. A null or
     * empty path list leaves that grid untouched, and a null description shows as empty text.
     */
    private void fillPhotosAndDescription() {
        if(dataBean==null){
            return;
        }
        PatrolWorkVo patrolWorkVo = dataBean.getJobDetails();
        if(patrolWorkVo==null){
            return;
        }
        List<String> beforeUrls = patrolWorkVo.getBeforeSitePhotoPath();
        String descString = "";

        if(beforeUrls!=null&&!beforeUrls.isEmpty()){
            String imgPath;
            beforePhotoPaths.clear();
            ApiConfig apiConfig = new ApiConfig();
            String httpImagePrefix = apiConfig.HTTP_IMAGE_URL();
            for(int i=0;i<beforeUrls.size();i++){
                // This is plain string concatenation, so any separator between the host and the
                // path must already be in one of the two values.
                imgPath = httpImagePrefix + beforeUrls.get(i);
                beforePhotoPaths.add(imgPath);
            }
            beforeAdapter.setNewData(beforePhotoPaths);
        }

        List<String> afterUrls = patrolWorkVo.getAfterSitePhotoPath();
        if(afterUrls!=null&&!afterUrls.isEmpty()){
            String imgPath;
            afterPhotoPaths.clear();
            ApiConfig apiConfig = new ApiConfig();
            String httpImagePrefix = apiConfig.HTTP_IMAGE_URL();
            for(int i=0;i<afterUrls.size();i++){
                imgPath = httpImagePrefix + afterUrls.get(i);
                afterPhotoPaths.add(imgPath);
            }
            afterAdapter.setNewData(afterPhotoPaths);
        }

        if(patrolWorkVo.getDescription()!=null){
            descString = patrolWorkVo.getDescription();
        }
        // Disabled so the description is shown but cannot be edited.
        etDesc.setEnabled(false);
        etDesc.setText(descString);
    }

    /**
     * Rebuilds the six summary rows with ids 0 to 5 in display order: name, time, address,
     * category, state and rule. The list is cleared even when the record is null, and in that case
     * the method returns without calling setNewData. Rows whose job details are missing fall back
     * to empty strings.
     */
    private void fillContentData(){
        contentData.clear();
        if(dataBean==null){
            return;
        }
        PatrolWorkVo patrolWorkVo = dataBean.getJobDetails();
        String nameString="";
        String timeString="";
        String addrString="";
        String jobClassName="";
        String jobRuleName = "";
        boolean isIrregularType = false;
        if(patrolWorkVo!=null){
            nameString = patrolWorkVo.getJobName();
            String startTime = "",endTime="";
            if(!TextUtils.isEmpty(patrolWorkVo.getStartTime())){
                // Start and end times drop the seconds field. An empty value stays empty, so a
                // missing end time leaves nothing after the separator.
                startTime = DateUtils.convertTimeFormat(patrolWorkVo.getStartTime(),"yyyy-MM-dd HH:mm:ss","yyyy-MM-dd HH:mm");
            }
            if(!TextUtils.isEmpty(patrolWorkVo.getEndTime())){
                endTime = DateUtils.convertTimeFormat(patrolWorkVo.getEndTime(),"yyyy-MM-dd HH:mm:ss","yyyy-MM-dd HH:mm");
            }
            timeString = startTime + "至" + endTime;
            addrString = patrolWorkVo.getAddress();
            jobClassName = patrolWorkVo.getJobClassificationName();
            jobRuleName = patrolWorkVo.getJobRuleName();

            // Group visibility follows the once-submit flag here; updateLabels sets it again later
            // in onBindView.
            if(patrolWorkVo.getJobOnceSubmit()==2){
                group.setVisibility(View.GONE);
            }else{
              group.setVisibility(View.VISIBLE);
            }
        }
        ListItem nameItem = new ListItem.ListItemBuilder()
                .setItemType(ListItemType.ITEM_DATA)
                .setId(0)
                .setText("名称")
                .setValue(nameString)
                .build();
        contentData.add(nameItem);
        ListItem timeItem = new ListItem.ListItemBuilder()
                .setItemType(ListItemType.ITEM_DATA)
                .setId(1)
                .setText("时间")
                .setValue(timeString)
                .build();
        contentData.add(timeItem);
        ListItem addrItem = new ListItem.ListItemBuilder()
                .setItemType(ListItemType.ITEM_DATA)
                .setId(2)
                .setText("地址")
                .setValue(addrString)
                .build();
        contentData.add(addrItem);
        ListItem classItem = new ListItem.ListItemBuilder()
                .setItemType(ListItemType.ITEM_DATA)
                .setId(3)
                .setText("作业分类")
                .setValue(jobClassName)
                .build();
        contentData.add(classItem);

        String stateText="";
        TaskHandleRecordBean.DataBean item = dataBean;
        if(item !=null && item.getJobDetails()!=null){
            PatrolWorkVo item2 = item.getJobDetails();
            // Maps job state codes 1 to 6 to their labels; any other code leaves the state text
            // empty.
            switch (item2.getJobState()){
                case 1:
                    stateText = "处理中";
                    break;
                case 2:
                    stateText = "待处理";
                    break;
                case 3:
                    stateText = "已取消";
                    break;
                case 4:
                    stateText = "按时完成";
                    break;
                case 5:
                    stateText = "超期";
                    break;
                case 6:
                    stateText = "超期完成";
                    break;
                default:
            }
        }
        ListItem stateItem;
        // Only state 5's label gets the text_revise value colour; all other states use the default
        // row style.
        if (stateText.equals("超期")) {
            stateItem = new ListItem.ListItemBuilder()
                    .setItemType(ListItemType.ITEM_DATA)
                    .setId(4)
                    .setValue(stateText)
                    .setText("状态")
                    .setValueColor(R.color.text_revise)
                    .build();
        } else {
            stateItem = new ListItem.ListItemBuilder()
                    .setItemType(ListItemType.ITEM_DATA)
                    .setId(4)
                    .setValue(stateText)
                    .setText("状态")
                    .build();
        }
        contentData.add(stateItem);

        // A rule type of 1 or 3 with no job objects marks the rule row as irregular, while type 2,
        // 0 or any other value keeps the normal row. For example, rule type 3 with an empty object
        // list gives item type 20 instead of 24.
        if(dataBean!=null && dataBean.getJobDetails()!=null){
            PatrolWorkVo patrolWorkVo1 = dataBean.getJobDetails();
            int jobRuleType = patrolWorkVo1.getJobRuleType();
            if(jobRuleType!=0){
                if(jobRuleType == 1){
                    List<JobObjectsBean> jobObjectsBeans = patrolWorkVo1.getJobObjects();
                    if(jobObjectsBeans==null||jobObjectsBeans.isEmpty()) {
                        isIrregularType = true;
                    }
                }else if(jobRuleType==2){

                }else if(jobRuleType == 3){
                    List<JobObjectsBean> jobObjectsBeans = patrolWorkVo1.getJobObjects();
                    if(jobObjectsBeans==null||jobObjectsBeans.isEmpty()) {
                        isIrregularType = true;
                    }
                }
            }
        }
        ListItem jobRuleItem;

        if(isIrregularType){
            jobRuleItem = new ListItem.ListItemBuilder()
                    .setItemType(ListItemType.ITEM_NORMAL)
                    .setId(5)
                    .setText("作业规则")
                    .setValue(jobRuleName)
                    .build();
        }else{
            jobRuleItem = new ListItem.ListItemBuilder()
                    .setItemType(ListItemType.ITEM_DATA)
                    .setId(5)
                    .setText("作业规则")
                    .setValue(jobRuleName)
                    .build();
        }

        contentData.add(jobRuleItem);

        // Hands the rebuilt list to the adapter so that it redraws.
        contentAdapter.setNewData(contentData);
    }

    /**
     * Stores the record under the key that onCreate reads back; the two keys must match or
     * dataBean stays null.
     */
    public static HandlerRecordDetailInspectionFragment newInstance(TaskHandleRecordBean.DataBean patrolWorkVo){
        Bundle bundle = new Bundle();
        bundle.putParcelable("TaskHandleRecordBean", patrolWorkVo);
        HandlerRecordDetailInspectionFragment fragment =
                new HandlerRecordDetailInspectionFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Sets the photo section titles, their requirement hints and the group's visibility. A hint
     * says "required" with the minimum count only when the flag is 1 and a count is present. Any
     * other flag value or a missing count gives the "not required" hint, and a null flag leaves
     * the hint empty. Returns before touching any text when the record is null.
     */
    private void updateLabels(){
        String beforeDesc = "";
        String afterDesc = "";
        if(dataBean==null){
            return;
        }
        PatrolWorkVo patrolWorkVo = dataBean.getJobDetails();
        if(patrolWorkVo!=null){
            if(patrolWorkVo.getBeforeSitePhoto()!=null){
                if(patrolWorkVo.getBeforeSitePhoto()==1 && patrolWorkVo.getBeforeSitePhotoNumber()!=null){
                    beforeDesc = "(必传，至少" + patrolWorkVo.getBeforeSitePhotoNumber()+ "张)";
                }else{
                    beforeDesc = "(非必传)";
                }
            }

            if(patrolWorkVo.getAfterSitePhoto()!=null){
                if(patrolWorkVo.getAfterSitePhoto()==1 && patrolWorkVo.getAfterSitePhotoNumber()!=null){
                    afterDesc = "(必传，至少" + patrolWorkVo.getAfterSitePhotoNumber() + "张)";
                }else{
                    afterDesc = "(非必传)";
                }
            }

            // Once-submit 1 shows the group and 2 hides it; other values keep what fillContentData
            // set.
            if(patrolWorkVo.getJobOnceSubmit()==1){
                group.setVisibility(View.VISIBLE);
            }else if(patrolWorkVo.getJobOnceSubmit()==2){
                group.setVisibility(View.GONE);
            }
        }
        tvArrowText.setText("详细说明");
        tvBefore.setText("作业前现场照片");
        tvBeforeDesc.setText(beforeDesc);

        tvAfter.setText("作业后现场照片");
        tvAfterDesc.setText(afterDesc);

    }

    /**
     * initViews must come first. updateLabels runs after fillContentData, so for flags 1 and 2 its
     * group visibility is the one that is applied last.
     */
    @Override
    public void onBindView(Bundle savedInstanceState, View rootView) {
        setTitle("巡检单").setTitleLeft();
        initViews();
        fillContentData();
        loadInspectionItems();
        updateLabels();
        fillPhotosAndDescription();
    }

    /**
     * Reads the record once when the fragment is created. Without arguments dataBean stays null,
     * and every fill method returns early.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (null != args) {
            dataBean = args.getParcelable("TaskHandleRecordBean");
        }
    }

    /**
     * Returns the layout resource id used for this page.
     */
    @Override
    public Object setLayout() {
        return R.layout.fragment_handle_record_detail_inspection;
    }
}
