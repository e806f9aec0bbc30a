/*
 * Drives a form screen for creating a planned task: nine list rows, before/after site-photo
 * options, a member group with schedule-conflict lookup, and up to five attached images. Row
 * values arrive from inline input, a date-time dialog and child fragments whose results come back
 * through onFragmentResult and are written into contentData and the shared addPopupMission bean.
 * Picking members rebuilds three parallel member lists and then posts a conflict query that fills
 * in each member's clashing task names. On submit, validateForm runs first. Any selected images
 * are then uploaded, and their file ids go with the rest of the form in collectMissionData, which
 * posts the bean and pops the screen on success.
 */
package com.zalsabex.property.ec.ui.main.discover.mobilejob;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.textfield.TextInputEditText;
import com.joanzapata.iconify.widget.IconTextView;
import com.luck.picture.lib.basic.PictureSelectionModel;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnExternalPreviewEventListener;
import com.luck.picture.lib.interfaces.OnGridItemSelectAnimListener;
import com.luck.picture.lib.interfaces.OnSelectAnimListener;
import com.luck.picture.lib.style.PictureSelectorStyle;
import com.luck.picture.lib.utils.DensityUtil;
import com.zalsabex.property.ec.util.list.ListItemType;
import com.zalsabex.property.net.HttpRequest;
import com.zalsabex.property.net.callback.ErrorCallback;
import com.zalsabex.property.net.callback.FailureCallback;
import com.zalsabex.property.net.callback.SuccessCallback;
import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.R2;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.adapter.MissionGroupAdapter;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.bean.AddPopupMissionBean;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.bean.ConflictJobBean;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.bean.ConflictQueryBean;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.bean.PersonnelInfo;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.bean.UserTaskBean;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.jobobject.SelectUnitFragment;
import com.zalsabex.property.ec.ui.main.index.worklist.SelectPopupWindow;
import com.zalsabex.property.ec.ui.main.index.worklist.adapter.ImageGridAdapter;
import com.zalsabex.property.ec.util.ClickUtils;
import com.zalsabex.property.ec.util.ImageEngineFactory;
import com.zalsabex.property.ec.util.SandboxFileEngine;
import com.zalsabex.property.ec.util.list.ListAdapter;
import com.zalsabex.property.ec.util.list.ListItem;
import com.zalsabex.property.ec.util.list.JsonUtils;
import com.zalsabex.property.ui.adapter.FiltrateBean;
import com.zalsabex.property.ui.dialog.DialogHelper;
import com.zalsabex.property.ui.recycler.RecyclerDivider;
import com.zalsabex.property.util.constant.ApiUrls;
import com.zalsabex.property.util.profile.AppProfileUtil;
import com.zalsabex.property.util.FullyGridLayoutManager;
import com.zalsabex.property.util.constant.ProfileKey;
import com.zalsabex.property.util.SpaceItemDecoration;
import com.zalsabex.property.util.toast.ToastUtils;
import com.zalsabex.property.util.upload.ImageUploadTask2;
import com.zalsabex.property.util.upload.bean.ImageUploadInfo;
import com.zalsabex.property.util.upload.bean.ImgUploadResult;
import com.zalsabex.property.util.callback.Callback;
import com.zalsabex.property.util.callback.CallbackManager;
import com.zalsabex.property.util.callback.CallbackType;
import com.zalsabex.property.util.time.DateUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * @ClassName: AddPopupMissionFragment
 * @Description: 新增计划任务Fragment
 **/
public class AddPopupMissionFragment extends TyjDelegate {

    // 图片选择结果回调方式
    private static final int ACTIVITY_RESULT = 1;
    private static final int CALLBACK_RESULT = 2;
    private static final int LAUNCHER_RESULT = 3;
    private static final String TAG = "AddPopupMissionFragment";
    @BindView(R2.id.btnSubmit)
    Button btnSubmit;
    private ListAdapter contentAdapter;
    /**
     * Request bean filled in over several steps: leader fields when a leader is chosen,
     * coordinates when a place is picked, members when members return, and everything else in
     * collectMissionData just before it is posted.
     */
    private AddPopupMissionBean addPopupMission;
    private ImageGridAdapter mAdapter;
    // 结果回调方式
    private int resultMode = LAUNCHER_RESULT;


    // 最大图片选择数量
    private int maxSelectNum = 5;
    // 最大视频选择数量
    private int maxSelectVideoNum = 0;

    /**
     * Nine form rows built by initContentData. Click handlers, result handling, validation and
     * submission all address rows by index (0 name, 1 category, 2 address, 3 start, 4 end, 5
     * leader, 6 workload, 7 cost, 8 report rule), so inserting or reordering rows shifts every one
     * of those lookups.
     */
    private List<ListItem> contentData = new ArrayList<>();
    private final List<LocalMedia> mData = new ArrayList<>();
    /**
     * Both coordinates stay 0 until a place result arrives; validateForm treats either one still
     * being 0 as no location chosen.
     */
    private double lat =0;
    private double lng=0;

    @BindView(R2.id.rv_content)
    RecyclerView rvContent;

    @BindView(R2.id.itvAdd)
    IconTextView itvAdd;
    // 图片选择结果回调
    private ActivityResultLauncher<Intent> launcherResult;
    private PictureSelectorStyle selectorStyle;
    private ImageEngine imageEngine;


    @BindView(R2.id.rbn1)
    RadioButton rbn1;
    @BindView(R2.id.rbn2)
    RadioButton rbn2;

    @BindView(R2.id.rbn3)
    RadioButton rbn3;
    @BindView(R2.id.rbn4)
    RadioButton rbn4;
    @BindView(R2.id.rv_group)
    RecyclerView rvGroup;
    private MissionGroupAdapter missionGroupAdapter;
    /**
     * Leader returned by the leader picker; it must be non-null before the member picker may open,
     * and it is handed to both pickers.
     */
    private PersonnelInfo.DataBean.PersonnelInfoBean chargePersonnelInfoBean;

    /**
     * Latest member selection; it is cleared and refilled on every member result so it never keeps
     * stale entries.
     */
    private List<PersonnelInfo.DataBean.PersonnelInfoBean> personnelInfoBeanList = new ArrayList<>();
    /**
     * Null until the first member result; a new list is built each time and set on the bean, and
     * collectMissionData sets it again.
     */
    private List<AddPopupMissionBean.MemberBean> memberList;
    /**
     * Rows shown in rvGroup, one per selected member, starting with task name "无" and updated in
     * place by loadConflictList.
     */
    private List<UserTaskBean> conflictList = new ArrayList<>() ;

    @BindView(R2.id.rvImg)
    RecyclerView rvImg;
    @BindView(R2.id.editText)
    TextInputEditText textInputEditText;
    @BindView(R2.id.et_num1)
    EditText etNum1;

    @BindView(R2.id.et_num2)
    EditText etNum2;
    private SelectPopupWindow selectPopupWindow;
    /**
     * File ids of uploaded images, cleared and refilled each time an upload reports back, then
     * sent as the bean's annex.
     */
    private List<String> imageIds = new ArrayList<>();
    /**
     * Member entries for the conflict query, built alongside memberList from the same selection.
     */
    private List<ConflictQueryBean.MemberBean> qMemberList = new ArrayList<>();

    /**
     * Holds the last conflict response; it is cleared before each refill.
     */
    private List<ConflictJobBean.DataBean> dataBeanList = new ArrayList<>();

    /**
     * Registers the gallery result callback; selections come back through
     * PictureSelector.obtainSelectorList and replace the grid contents via updateSelectedMedia.
     */
    private ActivityResultLauncher<Intent> registerResultLauncher() {
        return registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                // A cancelled or failed pick leaves the current grid unchanged.
                if (result.getResultCode() == Activity.RESULT_OK) {
                    ArrayList<LocalMedia> selectList = PictureSelector.obtainSelectorList(result.getData());
                    updateSelectedMedia(selectList);
                }
            }
        });
    }


    /**
     * 调用第三方，开启图片选择器
     *
     * @param model 图片选择配置
     */
    private void startPictureSelector(PictureSelectionModel model) {
        // resultMode is never reassigned in this class, so it stays 3 and the default branch
        // always hands the model to launcherResult; mode 2 would open nothing.
        switch (resultMode) {
            case ACTIVITY_RESULT:
                model.forResult(188);
                break;
            case CALLBACK_RESULT:
                break;
            default:
                model.forResult(launcherResult);
                break;
        }
    }

    /**
     * 使用适配器通知数据源更新
     *
     * @param result 选中的媒体列表
     */
    private void updateSelectedMedia(ArrayList<LocalMedia> result) {
        // Once the fragment is detached there is no activity to post to, so the new selection is
        // dropped.
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The grid is rebuilt in full instead of diffed: the old range is announced as
                // removed (one position more when the new list fills the select max), then the new
                // list is copied in and announced as inserted from position 0.
                boolean isAddSandbox = result.size() == mAdapter.getSelectMax();
                int oldSize = mAdapter.getData().size();
                mAdapter.notifyItemRangeRemoved(0, isAddSandbox ? oldSize + 1 : oldSize);
                mAdapter.getData().clear();
                mAdapter.getData().addAll(result);

                mAdapter.notifyItemRangeInserted(0, result.size());
            }
        });
    }

    private void initPictureSelector() {
        selectorStyle = new PictureSelectorStyle();
        imageEngine = ImageEngineFactory.createGlideEngine();
        launcherResult = registerResultLauncher();
    }

    /**
     * Sets up three lists: form rows with a 1dp divider, a 4-column image grid with 8dp spacing,
     * and the member conflict list.
     */
    private void initRecyclerViews() {
        //基础内容
        LinearLayoutManager contentLayoutManager = new LinearLayoutManager(getContext());
        rvContent.setLayoutManager(contentLayoutManager);
        contentAdapter = new ListAdapter(contentData, this);
        rvContent.setAdapter(contentAdapter);
        if (getContext() != null) {
            rvContent.addItemDecoration(RecyclerDivider.create(ContextCompat.getColor(getContext(), R.color.app_background),
                    SizeUtils.dp2px(1)));
        }

        //图片选择
        FullyGridLayoutManager manager = new FullyGridLayoutManager(getContext(), 4, GridLayoutManager.VERTICAL, false);
        rvImg.setLayoutManager(manager);
        // 关闭条目变化动画
        RecyclerView.ItemAnimator animator = rvImg.getItemAnimator();
        // Turning off change animations makes notifyItemChanged redraw a grid cell directly
        // instead of cross-fading it.
        if (animator != null) {
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        }
        rvImg.addItemDecoration(new GridSpacingItemDecoration(4, DensityUtil.dip2px(getContext(), 8), false));
        mAdapter = new ImageGridAdapter(getContext(), mData);
        // Images plus videos give 5 + 0 = 5 selectable items in total.
        mAdapter.setSelectMax(maxSelectNum + maxSelectVideoNum);
        rvImg.setAdapter(mAdapter);

        //任务成员组
        missionGroupAdapter = new MissionGroupAdapter();
        SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration(0,0,0,1);
        rvGroup.addItemDecoration(spaceItemDecoration);
        LinearLayoutManager groupLayoutManager = new LinearLayoutManager(getContext());
        rvGroup.setLayoutManager(groupLayoutManager);
        rvGroup.setAdapter(missionGroupAdapter);
    }

    /**
     * Each row's id is its index plus one. Placeholder texts such as "请选择开始时间" are stored as the
     * row value, and onAddMemberClick and validateForm compare against these exact strings, so
     * changing a placeholder here means changing those checks too.
     */
    private void initContentData() {
        ListItem name = new ListItem.ListItemBuilder()
                .setItemType(ListItemType.ITEM_INPUT_DATA)
                .setId(1)
                .setText("名称")
                .setRequired(true)
                .setInputType(InputType.TYPE_CLASS_TEXT)
                .setInputLength(20)
                .setHint("请输入名称")
                .build();
        contentData.add(name);
        // Every entry of the garden string array becomes an unselected choice for the category
        // row.
        String[] garden = getResources().getStringArray(R.array.garden);
        List<FiltrateBean.FiltrateItem> itemList = new ArrayList<>();
        for (String s : garden) {
            FiltrateBean.FiltrateItem item = new FiltrateBean.FiltrateItem();
            item.setSelected(false);
            item.setValue(s);
            itemList.add(item);
        }
        ListItem category = new ListItem.ListItemBuilder()
                .setItemType(ListItemType.ITEM_RADIO_BUTTON_DATA)
                .setId(2)
                .setText("分类")
                .setRequired(true)
                .setChilren(itemList)
                .build();
        contentData.add(category);
        //地址
        ListItem type = new ListItem.ListItemBuilder()
                .setItemType(46)
                .setId(3)
                .setText("地址")
                .setHint("请输入详细地址")
                .setInputLength(200)
                .setRequired(true)
                .setInputType(InputType.TYPE_CLASS_TEXT)
                .build();
        contentData.add(type);
        ListItem startTime = new ListItem.ListItemBuilder()
                .setItemType(ListItemType.ITEM_NORMAL)
                .setId(4)
                .setText("开始时间")
                .setRequired(true)
                .setValue("请选择开始时间")
                .build();
        contentData.add(startTime);
        ListItem endTime = new ListItem.ListItemBuilder()
                .setItemType(ListItemType.ITEM_NORMAL)
                .setId(5)
                .setText("结束时间")
                .setRequired(true)
                .setValue("请选择结束时间")
                .build();
        contentData.add(endTime);
        ListItem responsibilityPersonnel = new ListItem.ListItemBuilder()
                .setItemType(ListItemType.ITEM_NORMAL)
                .setId(6)
                .setText("负责人")
                .setRequired(true)
                .setValue("请选择负责人")
                .build();
        contentData.add(responsibilityPersonnel);
        // The workload row keeps the unit in its value (default "平方米", replaced by a unit-picker
        // result) and the typed amount in its imageUrl, which validateForm and collectMissionData
        // read.
        ListItem workload = new ListItem.ListItemBuilder()
                .setItemType(45)
                .setId(7)
                .setText("作业量")
                .setValue("平方米")
                .setRequired(true)
                .setDelegate(new SelectUnitFragment())
                .setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL)
                .setInputLength(50)
                .setHint("请输入作业量")
                .build();
        contentData.add(workload);
        ListItem cost = new ListItem.ListItemBuilder()
                .setItemType(ListItemType.ITEM_INPUT_MONEY_DATA)
                .setId(8)
                .setText("预计费用（元）")
                .setRequired(true)
                .setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL)
                .setInputLength(20)
                .setHint("请输入预计费用")
                .build();
        contentData.add(cost);
        // The first list entry equals the row's initial value, which validateForm rejects as no
        // choice made.
        List<String> items = Arrays.asList("请选择汇报原则", "负责人汇报", "全员汇报");
        ListItem groupDisplay = new ListItem.ListItemBuilder()
                .setItemType(47)
                .setId(9)
                .setImgList(items)
                .setText("汇报原则")
                .setRequired(true)
                .setValue("请选择汇报原则")
                .build();
        contentData.add(groupDisplay);
    }


    @Override
    public Object setLayout() {
        return R.layout.fragment_add_popup_mission;
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, View rootView) {
        // Order matters: the picture engine and launcher must exist before openPicture can run,
        // and the adapters created in initRecyclerViews must exist before bindListeners attaches
        // listeners to them.
        setTitle("新增计划任务").setTitleLeft();
        addPopupMission = new AddPopupMissionBean();
        initPictureSelector();
        initContentData();
        initRecyclerViews();
        bindListeners();
    }

    /**
     * The four photo buttons are kept exclusive by hand in pairs: rbn1/rbn2 for before, rbn3/rbn4
     * for after.
     */
    private void selectBeforePhotoYes(View view) {
        rbn1.setChecked(true);
        rbn2.setChecked(false);
    }

    private void selectBeforePhotoNo(View view) {
        rbn1.setChecked(false);
        rbn2.setChecked(true);
    }

    private void selectAfterPhotoYes(View view) {
        rbn3.setChecked(true);
        rbn4.setChecked(false);
    }

    private void selectAfterPhotoNo(View view) {
        rbn3.setChecked(false);
        rbn4.setChecked(true);
    }

    //选择成员
    private void onAddMemberClick(View view) {
        // Member selection needs the leader and a valid time window first, because the conflict
        // query sent after members return uses rows 3 and 4 as its start and end times.
        if (chargePersonnelInfoBean==null) {
            ToastUtils.showError(getView(),"请先选择主要负责人");
            return;
        }
        if (TextUtils.isEmpty(contentData.get(3).getValue())||contentData.get(3).getValue().equals("请选择开始时间")){
            ToastUtils.showError(getView(),"请选择开始时间");
            return;
        }else if (TextUtils.isEmpty(contentData.get(4).getValue())||contentData.get(4).getValue().equals("请选择结束时间")){
            ToastUtils.showError(getView(),"请选择结束时间");
            return;
        }
        else if (DateUtils.compareTime(contentData.get(3).getValue(), contentData.get(4).getValue(), "yyyy-MM-dd HH:mm")) {
            ToastUtils.showError("开始时间不能大于结束时间");
            return;
        }
        // Opens the member picker in mode 1 with the current leader; the chosen list returns to
        // onFragmentResult.
        getSupportDelegate().startForResult(SelectMemberFragment.newInstance(1, chargePersonnelInfoBean),21);
    }

    private void onContentItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }
        // Rows 3 and 4 open the date-time dialog and row 5 opens the picker in mode 0 for the
        // leader; other rows handle their own input.
        ListItem item = (ListItem) adapter.getData().get(position);
        switch (position) {
            case 3:
            case 4:
                showDateTimePicker(item, adapter, position);
                break;
            case 5:
                getSupportDelegate().startForResult(SelectMemberFragment.newInstance(0,chargePersonnelInfoBean),22);
                break;
        }
    }

    /**
     * Quick repeat taps are ignored so that one tap cannot upload and submit twice.
     */
    private void onSubmitClick(View view) {
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }
        if (validateForm()) {
            uploadPhotosThenSubmit();
        }
    }


    private void onConflictItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }
        // The adapter was given conflictList itself, so the tapped position indexes the same list
        // and opens that member's conflicting tasks.
        start(PopupMissionFragment.newInstance(conflictList.get(position).getConflictTaskBeanList()));
    }

    private class PreviewListener implements OnExternalPreviewEventListener {

        /**
         * Deleting an image inside the preview also removes it from the grid, so the upload list
         * matches what the user kept.
         */
        @Override
        public void onPreviewDelete(int position) {
            mAdapter.remove(position);
            mAdapter.notifyItemRemoved(position);
        }

        @Override
        public boolean onLongPressDownload(Context context, LocalMedia media) {
            return false;
        }
    }

    private void bindListeners() {
        rbn1.setOnClickListener(this::selectBeforePhotoYes);
        rbn2.setOnClickListener(this::selectBeforePhotoNo);
        rbn3.setOnClickListener(this::selectAfterPhotoYes);
        rbn4.setOnClickListener(this::selectAfterPhotoNo);
        itvAdd.setOnClickListener(this::onAddMemberClick);
        contentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int id = view.getId();
                // Row 2 (address) opens the place picker for any child tap; row 6 opens the unit
                // picker only for the tv_bg child.
                if (position == 2) {
                    getSupportDelegate().startForResult(new SelectPoiFragment(), 19);
                }else if (position==6){
                    if (id==R.id.tv_bg) {
                        getSupportDelegate().startForResult(new SelectUnitFragment(), 15);
                    }
                }
            }
        });

        contentAdapter.setOnItemClickListener(this::onContentItemClick);
        btnSubmit.setOnClickListener(this::onSubmitClick);
        //图片预览与选择
        mAdapter.setOnItemClickListener(new ImageGridAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Previews the whole current grid starting at the tapped image; deletions are
                // reported back through PreviewListener.
                PictureSelector.create(AddPopupMissionFragment.this)
                        .openPreview()
                        .setImageEngine(imageEngine)
                        .setExternalPreviewEventListener(new PreviewListener())
                        .startActivityPreview(position, true, mAdapter.getData());
            }

            @Override
            public void openPicture() {
                // Passing the grid's current items as selected data means reopening the gallery
                // starts from the existing picks, capped at maxSelectNum images.
                PictureSelectionModel selectionModel = PictureSelector.create(AddPopupMissionFragment.this)
                        .openGallery(SelectMimeType.ofImage())
                        .setSelectorUIStyle(selectorStyle)
                        .setImageEngine(imageEngine)
                        .setSandboxFileEngine(new SandboxFileEngine())
                        .setGridItemSelectAnimListener(new OnGridItemSelectAnimListener() {
                            @Override
                            public void onSelectItemAnim(View view, boolean isSelected) {
                                AnimatorSet set = new AnimatorSet();
                                // Selecting grows a cell from 1x to 1.12x and deselecting shrinks
                                // it back, on both axes together over 350 ms.
                                ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", isSelected ? 1f : 1.12f, isSelected ? 1.12f : 1f);
                                ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", isSelected ? 1f : 1.12f, isSelected ? 1.12f : 1f);
                                set.playTogether(scaleX, scaleY);
                                set.setDuration(350);
                                set.start();
                            }
                        })
                        .setSelectAnimListener(new OnSelectAnimListener() {
                            @Override
                            public long onSelectAnim(View view) {
                                // The returned duration tells the selector how long the modal-in
                                // animation runs.
                                Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.ps_anim_modal_in);
                                view.startAnimation(animation);
                                return animation.getDuration();
                            }
                        })
                        .isPageStrategy(true)
                        .isPageSyncAlbumCount(true)
                        .setMaxSelectNum(maxSelectNum)
                        .setMaxVideoSelectNum(maxSelectVideoNum)
                        .isGif(false)
                        .setSelectedData(mAdapter.getData());
                startPictureSelector(selectionModel);
            }
        });
        missionGroupAdapter.setOnItemClickListener((adapter, view, position) -> onConflictItemClick(adapter, view, position));
    }


    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        if (data!=null) {
            if (resultCode == 22) {
                // The chosen leader fills row 5 and the bean's org and leader fields together, so
                // the shown name and the submitted leader always come from the same object.
                chargePersonnelInfoBean = data.getParcelable("personnelInfoBean");
                if (chargePersonnelInfoBean!=null) {
                    contentData.get(5).setValue(chargePersonnelInfoBean.getName());
                    contentAdapter.notifyItemChanged(5);
                    //组装负责人参数
                    addPopupMission.setOrgId(chargePersonnelInfoBean.getOrgId());
                    addPopupMission.setOrgName(chargePersonnelInfoBean.getOrgName());
                    addPopupMission.setLeaderCode(chargePersonnelInfoBean.getCode());
                    addPopupMission.setLeaderId(chargePersonnelInfoBean.getId());
                    addPopupMission.setLeaderName(chargePersonnelInfoBean.getName());
                    addPopupMission.setLeaderMobile(chargePersonnelInfoBean.getMobile());
                }
            }else if (resultCode==21) {
                // A null list leaves the previous members and conflict rows as they are; a
                // non-null one replaces them all.
                List<PersonnelInfo.DataBean.PersonnelInfoBean> infoBeanList = data.getParcelableArrayList("PersonnelInfoBean");
                if (infoBeanList != null) {
                    personnelInfoBeanList.clear();
                    personnelInfoBeanList.addAll(infoBeanList);
                    // For each member, three parallel entries are built from the same person: a
                    // submission member, a conflict-query member and a display row preset to "无".
                    memberList = new ArrayList<>();
                    conflictList.clear();
                    qMemberList.clear();
                    if (personnelInfoBeanList!=null&&!personnelInfoBeanList.isEmpty()){
                        for (int i = 0; i < personnelInfoBeanList.size(); i++) {
                            AddPopupMissionBean.MemberBean memberBean = new AddPopupMissionBean.MemberBean();
                            memberBean.setName(personnelInfoBeanList.get(i).getName());
                            memberBean.setCode(personnelInfoBeanList.get(i).getCode());
                            memberBean.setMobile(personnelInfoBeanList.get(i).getMobile());
                            memberBean.setUserId(personnelInfoBeanList.get(i).getId());
                            memberList.add(memberBean);
                            //冲突查询参数
                            ConflictQueryBean.MemberBean memberBean1 = new ConflictQueryBean.MemberBean();
                            memberBean1.setName(personnelInfoBeanList.get(i).getName());
                            memberBean1.setUserCode(personnelInfoBeanList.get(i).getCode());
                            memberBean1.setMobile(personnelInfoBeanList.get(i).getMobile());
                            memberBean1.setUserId(personnelInfoBeanList.get(i).getId());
                            qMemberList.add(memberBean1);
                            //成员冲突任务展示结果
                            UserTaskBean userTaskBean = new UserTaskBean();
                            userTaskBean.setUserName(personnelInfoBeanList.get(i).getName());
                            userTaskBean.setTaskName("无");
                            userTaskBean.setUserCode(personnelInfoBeanList.get(i).getCode());
                            conflictList.add(userTaskBean);

                        }
                        // The rows are shown at once with "无" and updated once the conflict
                        // response arrives. An empty selection skips the query and shows the
                        // cleared conflict list.
                        missionGroupAdapter.setNewData(conflictList);
                        //请求冲突数据
                        loadConflictList();
                    } else {
                        missionGroupAdapter.setNewData(conflictList);
                    }
                    addPopupMission.setMember(memberList);
                }
            }else if (resultCode ==19 ) {
                // Coordinates are rounded to six decimals before being stored on the bean as
                // strings; the unrounded values stay in lat/lng for validation.
                lat = data.getDouble("lat");
                lng = data.getDouble("lng");
                addPopupMission.setAddressLatitude(String.valueOf(roundCoordinate(lat)));
                addPopupMission.setAddressLongitude(String.valueOf(roundCoordinate(lng)));
                String title = data.getString("poiName");
                if (!TextUtils.isEmpty(title)) {
                    // A missing or empty place name leaves the address row text unchanged even
                    // though the coordinates are updated.
                    contentData.get(2).setValue(title);
                    contentAdapter.notifyItemChanged(2);
                }
            }else {
                // Only index 6 is acted on: a non-null "jobUnit" becomes the workload row's unit.
                for (int i = 0; i < contentData.size(); i++) {
                    ListItem item = contentData.get(i);
                    if (i==6){
                        String data6 = data.getString("jobUnit");
                        if (data6 !=null) {
                            item.setValue(data6);
                            contentAdapter.notifyItemChanged(6);
                        }
                    }
                }
            }
        }

    }
    /**
     * Sends the chosen time window and qMemberList, then merges the per-user conflicts into the
     * display rows by user code.
     */
    private void loadConflictList() {
        ConflictQueryBean queryBean = new ConflictQueryBean();
        queryBean.setStartTime(contentData.get(3).getValue());
        queryBean.setEndTime(contentData.get(4).getValue());
        queryBean.setMember(qMemberList);
        HttpRequest.builder()
                .loader(getContext())
                .params("param",queryBean)
                .url(ApiUrls.QUERY_CONFLICT_TASK)
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String response) {
                        ConflictJobBean conflictJobBean = JsonUtils.json2bean(response, ConflictJobBean.class);
                        if (conflictJobBean!=null) {
                            if (conflictJobBean.getData() != null ) {
                                dataBeanList.clear();
                                dataBeanList.addAll(conflictJobBean.getData());
                                // An empty response or empty member list leaves the "无" rows
                                // untouched.
                                if (!dataBeanList.isEmpty() && !conflictList.isEmpty()) {
                                    for (int i = 0; i < dataBeanList.size(); i++) {
                                        ConflictJobBean.DataBean dataBean = dataBeanList.get(i);
                                        for (int j = 0; j < conflictList.size(); j++) {
                                            UserTaskBean userTaskBean = conflictList.get(j);
                                            // Matching is by user code. A member with no matching
                                            // entry keeps "无", while a matching entry with no
                                            // tasks turns the row's name into an empty string.
                                            if (dataBean.getUserCode().equals(userTaskBean.getUserCode())) {
                                                List<ConflictJobBean.DataBean.ConflictTaskBean> conflictTaskBeans = dataBean.getConflictTask();
                                                StringBuilder builder = new StringBuilder();
                                                // Task names are joined with commas and no trailing
                                                // separator; for tasks A and B the row shows "A,B".
                                                if (conflictTaskBeans != null && !conflictTaskBeans.isEmpty()) {
                                                    for (int k = 0; k < conflictTaskBeans.size(); k++) {
                                                        builder.append(conflictTaskBeans.get(k).getTaskName());
                                                        if (k != conflictTaskBeans.size() - 1) {
                                                            builder.append(",");
                                                        }
                                                    }
                                                }
                                                userTaskBean.setConflictTaskBeanList(conflictTaskBeans);
                                                userTaskBean.setTaskName(builder.toString());
                                                conflictList.set(j, userTaskBean);
                                            }
                                        }
                                    }
                                    missionGroupAdapter.setNewData(conflictList);
                                }
                            }
                        }
                    }
                })
                .failure(new FailureCallback() {
                    @Override
                    public void onFailure() {
                        // Callbacks may arrive after the view is gone, so errors are shown only
                        // while the view exists.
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
    // 保留六位小数
    private double roundCoordinate(double coordinate) {
        // Formatting with Locale.US guarantees a dot as decimal separator so parseDouble accepts
        // it; for example 121.4737021 becomes "121.473702" and then 121.473702.
        String formattedCoordinate = String.format(Locale.US, "%.6f", coordinate);
        return Double.parseDouble(formattedCoordinate);
    }


    /**
     * Runs only after validateForm passed and any upload returned, so rows are expected to hold
     * real values rather than placeholders. It reads every row by index and then posts at once.
     */
    private void collectMissionData() {
        // 提交信息
        addPopupMission.setProjectId(AppProfileUtil.getCustomAppProfile(ProfileKey.Project_Code.name()));
        addPopupMission.setTaskName(contentData.get(0).getValue());
        addPopupMission.setAddressType(contentData.get(1).getValue());
        String location = contentData.get(2).getValue();
        // The address sent is the picked place name from the row value followed by the typed
        // detail held in imageUrl, or just the name when no detail was typed.
        String location1 = (String) contentData.get(2).getImageUrl();
        String location2 = (TextUtils.isEmpty(location1) ? "" : location1);
        // 组装地址信息
        location = location + location2;
        addPopupMission.setAddress(location);
        addPopupMission.setStartTime(contentData.get(3).getValue());
        addPopupMission.setEndTime(contentData.get(4).getValue());
        addPopupMission.setMember(memberList);
        addPopupMission.setAnnex(imageIds);
        String description = (TextUtils.isEmpty(textInputEditText.getText()) ? "" : textInputEditText.getText().toString() );
        addPopupMission.setDescription(description);
        // A checked rbn1 (or rbn3) sends 0 and otherwise 1.
        addPopupMission.setBeforeSitePhoto(rbn1.isChecked() ? 0 :1);
        addPopupMission.setAfterSitePhoto(rbn3.isChecked() ? 0 :1);
        // An empty count field sends 0; validateForm has already required a count when rbn2 or
        // rbn4 is checked.
        addPopupMission
                .setBeforeSitePhotoNumber(TextUtils.isEmpty(etNum1.getText()) ? 0
                        : Integer.parseInt(etNum1.getText().toString()));
        addPopupMission.setAfterSitePhotoNumber(TextUtils.isEmpty(etNum2.getText()) ? 0
                : Integer.parseInt(etNum2.getText().toString()));
        // The workload amount is parsed from the row's imageUrl and the unit taken from its value.
        addPopupMission.setWorkload(Double.parseDouble((String) contentData.get(6).getImageUrl()));
        addPopupMission.setUnit(contentData.get(6).getValue());
        addPopupMission.setCost(Double.parseDouble(contentData.get(7).getValue()));
        String value = contentData.get(8).getValue();
        // "全员汇报" maps to rule id "2"; any other accepted value, such as "负责人汇报", maps to "1".
        String ruleId = value.equals("全员汇报") ? "2" : "1";
        addPopupMission.setReportRuleID(ruleId);
        submitMission();
    }


    private void submitMission() {
        HttpRequest.builder()
                .loader(getContext())
                .params("popupMissionDTO", addPopupMission)
                .url(ApiUrls.ADD_POPUP_MISSION)
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String response) {
                        // Success closes this screen; failures keep it open with the form intact
                        // so the user can retry.
                        pop();
                    }
                })
                .failure(new FailureCallback() {
                    @Override
                    public void onFailure() {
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
     * With images selected, submission waits for the upload callback; with none it submits
     * directly with whatever imageIds already holds.
     */
    private void uploadPhotosThenSubmit() {
        List<LocalMedia> data = mAdapter.getData();
        if (data!=null&&data.size()>0){
            // The callback is registered under UPLOAD_PLAN_TASK before the upload starts, so it is
            // in place when ImageUploadTask2 reports under the same type.
            CallbackManager.getInstance().addCallback(CallbackType.UPLOAD_PLAN_TASK, new Callback<String>() {
                @Override
                public void executeCallback(String args) {
                    // A null callback argument submits nothing, and the user stays on the form.
                    if (args != null) {
                        List<ImgUploadResult> imgUploadResults = JSON.parseArray(args, ImgUploadResult.class);
                        imageIds.clear();
                        if (!imgUploadResults.isEmpty()) {
                            for (int i = 0; i < imgUploadResults.size(); i++) {
                                imageIds.add(imgUploadResults.get(i).getFileId());
                            }
                        }
                        collectMissionData();
                    }
                }
            });
            new ImageUploadTask2(this, generateUploadList(),CallbackType.UPLOAD_PLAN_TASK).execute();
        }else {
            collectMissionData();
        }
    }

    /**
     * Builds one upload entry per grid item, holding its available path and a creation time
     * formatted as yyyy-MM-dd HH:mm:ss.
     */
    private List<ImageUploadInfo> generateUploadList() {
        List<LocalMedia> data = mAdapter.getData();
        List<String> imagePathList=new ArrayList<>();
        List<ImageUploadInfo> infoList=new ArrayList<>();
        for (LocalMedia localMedia:data){
            imagePathList.add(localMedia.getAvailablePath());
            ImageUploadInfo imageInfo = new ImageUploadInfo();
            long sourceTimestamp = localMedia.getDateAddedTime();
            // 秒级时间戳转为毫秒
            if(String.valueOf(sourceTimestamp).length()<=10){
                sourceTimestamp*=1000L;
            }
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String formattedDate = formatter.format(sourceTimestamp);
            imageInfo.setImgCreateDateTime(formattedDate);
            imageInfo.setImgPath(localMedia.getAvailablePath());
            infoList.add(imageInfo);
        }
        return infoList;
    }


    /**
     * Checks run in row order and stop at the first failure, showing one message each time. Text
     * rows are rejected when empty or still equal to their placeholder, and the location is
     * rejected while either coordinate is 0.
     */
    private boolean validateForm() {
        if (TextUtils.isEmpty(contentData.get(0).getValue())||contentData.get(0).getValue().equals("请输入名称")) {
            ToastUtils.showError(getView(), "请输入名称");
            return false;
        }
        else if (TextUtils.isEmpty(contentData.get(1).getValue())) {
            ToastUtils.showError(getView(), "请选择项目类型");
            return false;
        } else if (TextUtils.isEmpty(contentData.get(2).getValue())) {
            ToastUtils.showError(getView(), "请选择定位地址");
            return false;
        } else if ((lng == 0 || lat == 0)) {
            ToastUtils.showError(getView(), "请选择地点定位");
            return false;
        } else if (TextUtils.isEmpty(contentData.get(3).getValue())||contentData.get(3).getValue().equals("请选择开始时间")) {
            ToastUtils.showError(getView(), "请选择开始时间");
            return false;
        } else if (TextUtils.isEmpty(contentData.get(4).getValue())||contentData.get(4).getValue().equals("请选择结束时间")) {
            ToastUtils.showError(getView(), "请选择结束时间");
            return false;
        } else if (TextUtils.isEmpty(contentData.get(5).getValue())||contentData.get(5).getValue().equals("请选择负责人")) {
            ToastUtils.showError(getView(), "请选择负责人");
            return false;
        } else if (TextUtils.isEmpty((String) contentData.get(6).getImageUrl())||contentData.get(6).getImageUrl().equals("请输入作业量")) {
            ToastUtils.showError(getView(), "请输入作业量");
            return false;
        } else if (TextUtils.isEmpty(contentData.get(7).getValue())||contentData.get(7).getValue().equals("请输入预计费用")) {
            ToastUtils.showError(getView(), "请输入预计费用");
            return false;
        } else if (TextUtils.isEmpty(contentData.get(8).getValue())||contentData.get(8).getValue().equals("请选择汇报原则")) {
            ToastUtils.showError(getView(), "请选择汇报原则");
            return false;
        }
        else if((rbn2.isChecked() && TextUtils.isEmpty(etNum1.getText())) || (rbn4.isChecked() && TextUtils.isEmpty(etNum2.getText()))){
            ToastUtils.showError(getView(), "请输入照片张数");
            return false;
        }
        else if((rbn2.isChecked() && Integer.parseInt(etNum1.getText().toString())>5) || (rbn4.isChecked() && Integer.parseInt(etNum2.getText().toString())>5)){
            ToastUtils.showError(getView(), "照片张数不能超过5张");
            return false;
        }
        return true;
    }


    /**
     * The picked time is stored with seconds forced to 00, so 14:35 is kept as 14:35:00, and only
     * the tapped row is redrawn.
     */
    private void showDateTimePicker(ListItem item, BaseQuickAdapter adapter, int position) {
        DialogHelper.getInstance()
                .showFutureTime1Dialog(getContext(), getActivity(), new DialogHelper.DateReturnCallback() {
                    @Override
                    public void DateReturn(Date date) {
                        SimpleDateFormat simpleDateFormatPicker = new SimpleDateFormat("yyyy-MM-dd HH:mm:00");
                        String pickerDate = TimeUtils.date2String(date, simpleDateFormatPicker);
                        item.setValue(pickerDate);
                        adapter.notifyItemChanged(position);
                    }
                });
    }
}
