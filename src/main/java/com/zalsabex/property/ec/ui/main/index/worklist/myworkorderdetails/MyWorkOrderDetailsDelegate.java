/*
 * Shows one work order as a list of labelled rows and, when the order's status id is 1, lets the
 * user pick a handler, choose between keeping the order in process or finishing it, enter a note,
 * attach up to four images and submit. The order arrives as a parcelable argument through
 * newInstance and is read in onCreate. onBindView then wires the views and starts image loading,
 * builds the row list, binds it to the adapter and draws the image grid, in that order. picList is
 * the shared image state: items loaded from the server carry a URL containing http plus a file id,
 * while picked items carry a compressed local path. Submitting validates the note, uploads only
 * the local images through an async task whose result comes back via CallbackManager, merges the
 * result with the existing file ids and posts the form with RestClient.
 */
package com.zalsabex.property.ec.ui.main.index.worklist.myworkorderdetails;

import android.content.Context;
import android.os.Bundle;
import androidx.annotation.Nullable;
import com.google.android.material.textfield.TextInputEditText;
import androidx.core.content.ContextCompat;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.ui.main.index.worklist.myworkorderdetails.style.WeChatPresenter;
import com.zalsabex.property.ec.util.database.bean.Local_work_order;
import com.zalsabex.property.ec.util.database.bean.WorkOrder;
import com.zalsabex.property.ec.util.database.type.Dao_Content;
import com.zalsabex.property.ec.util.list.ListAdapter;
import com.zalsabex.property.ec.util.list.ListBean;
import com.zalsabex.property.ec.util.list.ListItemType;
import com.zalsabex.property.net.RestClient;
import com.zalsabex.property.net.callback.ISuccess;
import com.zalsabex.property.ui.Keyboard.SoftHideKeyBoardFragmentUtil;
import com.zalsabex.property.ui.imageshow.TyjImageShow;
import com.zalsabex.property.ui.recycler.BaseDecoration;
import com.zalsabex.property.util.asynctask.ImageDateGetTask;
import com.zalsabex.property.util.asynctask.ImageDateUpdateTask;
import com.zalsabex.property.util.asynctask.bean.ImageBean;
import com.zalsabex.property.util.callback.CallbackManager;
import com.zalsabex.property.util.callback.CallbackType;
import com.zalsabex.property.util.callback.IGlobalCallback;
import com.zalsabex.property.util.constant.Constants;
import com.zalsabex.property.util.constant.TyjPreferenceKey;
import com.zalsabex.property.util.constant.TyjRxBusKey;
import com.zalsabex.property.util.file.FileUtil;
import com.zalsabex.property.util.log.TyjLogger;
import com.zalsabex.property.util.show.TyjSnackBar;
import com.zalsabex.property.util.storage.TyjPreference;
import com.zalsabex.property.util.timer.DateFormatUtil;
import com.ypx.imagepicker.ImagePicker;
import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.bean.MimeType;
import com.ypx.imagepicker.bean.PickerError;
import com.ypx.imagepicker.data.OnImagePickCompleteListener2;

import gorden.rxbus2.RxBus;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.Luban;
import me.yokeyword.fragmentation.ISupportFragment;

/**
 * 我的工单，操作流程
 */
public class MyWorkOrderDetailsDelegate extends TyjDelegate implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    /**
     * Bundle key under which newInstance stores the order and onCreate reads it back.
     */
    public static final String ORDER = "order";
    /**
     * Id of the handler picked in the chooser screen. It stays empty until onFragmentResult
     * receives one, and it is sent as personId on submit.
     */
    private String personId = null;
    RecyclerView recyclerView = null;
    TextInputEditText processInstructionsET = null;
    LinearLayoutCompat ll_image = null;
    TextView tv_remark_text = null;

    /**
     * Rows shown by the adapter, filled by initView in a fixed order: operator at index 0,
     * operation time at 1, order code at 2 and order description at 3, then the optional rows.
     * http_submitWorkOrder reads index 1, so this order must hold.
     */
    List<ListBean> data = new ArrayList<>();
    //工单
    private WorkOrder mWorkOrder = null;
    //本地工单数据库
    private Local_work_order local_work_order;
    RadioGroup rgSubmission_mode = null;
    RadioButton rbUntreated = null;
    RadioButton rbFinished = null;
    View include = null;
    /**
     * True when the finished option is chosen. It selects FINISH versus IN_PROCESS status and
     * decides which form field receives the typed note.
     */
    Boolean isFinished = false;
    ListAdapter mAdapter = null;

    /**
     * Both note fields are cleared and refilled on each submit, and only one of them is non-empty
     * per request.
     */
    String processDescription = "";
    String procesInstructions = "";
    /**
     * Logged-in staff id from preferences, compared with the picked handler to decide whether
     * finishing is offered.
     */
    String staffId = "";
    private AppCompatButton btn_submit = null;
    private RelativeLayout rlSubmissionMode = null;
    private WeChatPresenter weChatPresenter;

    private GridLayout mGridLayout;
    /**
     * Images shown in the grid, both loaded from the server and newly picked. A cropUrl containing
     * http marks a server image whose file id sits in imageFilterPath; otherwise cropUrl is a
     * local compressed file.
     */
    private ArrayList<ImageItem> picList = new ArrayList<>();
    /**
     * Upper limit passed to the picker; refreshGridLayout uses the same number 4 to drop the add
     * tile.
     */
    final int maxCount = 4;


    public int setLocalTheme() {
        return R.style.TTitleTextStyle;
    }

    /**
     * Intended way to create this screen. onCreate reads the order from these arguments, and
     * initData dereferences it without a null check, so a delegate built without an order fails on
     * bind.
     */
    public static MyWorkOrderDetailsDelegate newInstance(WorkOrder order) {
        Bundle args = new Bundle();
        args.putParcelable(ORDER, order);
        MyWorkOrderDetailsDelegate delegate = new MyWorkOrderDetailsDelegate();
        delegate.setArguments(args);
        return delegate;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads back the order stored by newInstance; without arguments mWorkOrder stays null.
        Bundle args = getArguments();
        if (args != null) {
            mWorkOrder = args.getParcelable(ORDER);
        }
    }


    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
    }


    @Override
    public Object setLayout() {
        return R.layout.delegate_my_work_order_details;
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, View rootView) {
        ll_image = rootView.findViewById(R.id.ll_image);

        // initData must run first because it looks up the views that initView and
        // refreshGridLayout use. initView fills data before initRecyclerView hands that list to
        // the adapter.
        initData();

        initView();

        initRecyclerView();

        refreshGridLayout();
    }

    @Override
    public void onBackPressListener() {

    }

    /**
     * Looks up the views, sets the default in-process mode with the order's remarks prefilled,
     * reads the staff id and starts loading existing images.
     */
    private void initData() {
        //设置输入框的点击，键盘能够点击空白区域隐藏
        SoftHideKeyBoardFragmentUtil.assistFragment(this);
        setTitle("工单详情")
                .setTitleLeft();
        recyclerView = $(R.id.rv_work_order_details);
        processInstructionsET = $(R.id.processInstructionsET);
        include = $(R.id.layout_edit_data);
        btn_submit = $(R.id.btn_submit);
        rlSubmissionMode = $(R.id.rl_submission_mode);
        tv_remark_text = $(R.id.tv_remark_text);

        rgSubmission_mode = $(R.id.rgSubmission_mode);
        rbUntreated = $(R.id.rbUntreated);
        //图片相关
        ll_image = $(R.id.ll_image);
        mGridLayout = $(R.id.gridLayout);
        rbFinished = $(R.id.rbFinished);
        tv_remark_text.setText("流程说明");

        // No handler chosen yet; onFragmentResult sets it.
        personId = "";
        rgSubmission_mode.setOnCheckedChangeListener(this);
        processInstructionsET.setText(mWorkOrder.getRemarks());
        isFinished = false;
        btn_submit.setOnClickListener(this);

        staffId = TyjPreference.getCustomAppProfile(TyjPreferenceKey.staffId.name());
        getImages();

    }

    /**
     * Parses the order's image field as a JSON array of strings, and ImageDateGetTask resolves it
     * into ImageBean entries delivered as a JSON string to the IMAGES_GET_DATE callback. Each bean
     * becomes an ImageItem whose path and cropUrl hold the image URL and whose imageFilterPath
     * holds the file id.
     */
    private void getImages() {
        List<ImageBean> mImages = new ArrayList<>();
        List<String> mImageGet = JSON.parseArray(mWorkOrder.getImage(), String.class);
        // Orders with status id 1 are editable. The image area always shows and the grid is
        // rebuilt with delete buttons and the add tile, even when the order has no images.
        if (ObjectUtils.equals(1, mWorkOrder.getStatus().getId())) {
            ll_image.setVisibility(View.VISIBLE);
            new ImageDateGetTask(this, mImageGet).execute();
            CallbackManager.getInstance().addCallback(CallbackType.IMAGES_GET_DATE, new IGlobalCallback<String>() {
                @Override
                public void executeCallback(@Nullable String args) {
                    if (args != null) {
                        List<ImageBean> mImages = JSON.parseArray(args, ImageBean.class);
                        for (ImageBean item : mImages) {
                            ImageItem image = new ImageItem();
                            image.setPath(item.getImgUrl());
                            image.setCropUrl(item.getImgUrl());
                            image.setImageFilterPath(item.getFileId());
                            picList.add(image);
                            // The grid is rebuilt after each added item, so n returned images
                            // rebuild it n times.
                            refreshGridLayout();
                            TyjLogger.d("@@" + item);
                        }
                    }
                }
            });
        } else {
            // Other statuses are read-only. The image area shows only when the order has image
            // entries, and it is hidden again if the task returns an empty list.
            if (mImageGet != null && mImageGet.size() > 0) {
                ll_image.setVisibility(View.VISIBLE);
                new ImageDateGetTask(this, mImageGet).execute();
                CallbackManager.getInstance().addCallback(CallbackType.IMAGES_GET_DATE, new IGlobalCallback<String>() {
                    @Override
                    public void executeCallback(@Nullable String args) {
                        if (args != null) {
                            List<ImageBean> mImages = JSON.parseArray(args, ImageBean.class);
                            if (mImages.size() <= 0) {
                                ll_image.setVisibility(View.GONE);
                            }
                            for (ImageBean item : mImages) {
                                ImageItem image = new ImageItem();
                                image.setPath(item.getImgUrl());
                                image.setCropUrl(item.getImgUrl());
                                image.setImageFilterPath(item.getFileId());
                                picList.add(image);
                                // Uses the read-only grid, which has no delete buttons and no add
                                // tile.
                                refreshLayout();
                                TyjLogger.d("@@" + item);
                            }
                        }
                    }
                });
            } else {
                ll_image.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Switching mode swaps the label and replaces the note field with the matching stored text:
     * remarks for in-process, process instructions for finished. Anything typed before the switch
     * is overwritten.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        int i = group.getCheckedRadioButtonId();

        if (i == R.id.rbUntreated) {
            tv_remark_text.setText("流程说明");
            processInstructionsET.setText(mWorkOrder.getRemarks());
            isFinished = false;
        } else if (i == R.id.rbFinished) {
            tv_remark_text.setText("操作说明");
            processInstructionsET.setText(mWorkOrder.getProcessInstructions());
            isFinished = true;
        }
    }

    /**
     * Builds the rows in a fixed order. The operator row opens ChangeTheSpeakerDelegate and
     * carries the status id as its type. The operation time row holds the current time when the
     * view is built, and that value is what gets submitted as processDate.
     */
    private void initView() {
        ListBean operator = new ListBean.Builder()
                .setItemType(ListItemType.ITEM_NORMAL)
                .setId(1)
                .setText("操作人")
                .setType(mWorkOrder.getStatus().getId())
                .setDelegate(new ChangeTheSpeakerDelegate())
                .setValue(mWorkOrder.getPrincipalSysUser())
                .build();
        data.add(operator);

        ListBean processDate = new ListBean.Builder()
                .setItemType(ListItemType.ITEM_DATA)
                .setId(2)
                .setText("操作时间")
                .setValue(TimeUtils.millis2String(TimeUtils.getNowMills(), DateFormatUtil.FORMAT_YYYY_MM_DD_HH_MM_SS))
                .build();
        data.add(processDate);

        ListBean orderCode = new ListBean.Builder()
                .setItemType(ListItemType.ITEM_DATA)
                .setId(3)
                .setText("工单编号")
                .setValue(mWorkOrder.getOrderCode())
                .build();
        data.add(orderCode);

        ListBean remarks = new ListBean.Builder()
                .setItemType(ListItemType.ITEM_MULTILINE_DATA)
                .setId(4)
                .setText("工单说明")
                .setValue(mWorkOrder.getDescription())
                .build();
        data.add(remarks);
        // The process-notes row appears only when remarks are non-empty, so the rows after it
        // shift by one index.
        if (!ObjectUtils.isEmpty(mWorkOrder.getRemarks())) {
            ListBean processInstructions = new ListBean.Builder()
                    .setItemType(ListItemType.ITEM_MULTILINE_DATA)
                    .setId(5)
                    .setText("流程说明")
                    .setValue(mWorkOrder.getRemarks())
                    .build();
            data.add(processInstructions);
        }


        // Status id 1 shows the edit area, mode selector and submit button. Other statuses hide
        // them and instead show the stored process instructions as a read-only row.
        if (ObjectUtils.equals(1, mWorkOrder.getStatus().getId())) {
            include.setVisibility(View.VISIBLE);
            btn_submit.setVisibility(View.VISIBLE);
            rlSubmissionMode.setVisibility(View.VISIBLE);
            selectLocalDate();
        } else {
            include.setVisibility(View.GONE);
            btn_submit.setVisibility(View.GONE);
            rlSubmissionMode.setVisibility(View.GONE);
            ListBean processDescription = new ListBean.Builder()
                    .setItemType(ListItemType.ITEM_MULTILINE_DATA)
                    .setId(6)
                    .setText("操作说明")
                    .setValue(mWorkOrder.getProcessInstructions())
                    .build();
            data.add(processDescription);
        }

    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        TyjLogger.d("@@返回码" + requestCode + "resultCode" + resultCode + "data" + data);
        // Result code 4 carries the chosen handler's personId and name; any other code is ignored.
        if (resultCode == 4) {
            if (data != null) {
                personId = data.getString("personId");
                // Updates the adapter entry addressed by 1 with the new name; the operator row was
                // built with id 1.
                mAdapter.setItemNormalText(1, data.getString("name"));
                // If the handler is someone other than the logged-in staff member, the form is
                // forced back to in-process mode with the remarks text, and the finished option is
                // hidden. INVISIBLE keeps its space in the layout. Picking oneself makes finishing
                // available again.
                if (!ObjectUtils.equals(staffId, personId)) {
                    tv_remark_text.setText("流程说明");
                    processInstructionsET.setText(mWorkOrder.getRemarks());
                    isFinished = false;
                    rbUntreated.setChecked(true);
                    rbFinished.setChecked(false);
                    TyjLogger.d("@@      rbFinished.setVisibility(View.INVISIBLE);");
                    rbFinished.setVisibility(View.INVISIBLE);
                } else {
                    TyjLogger.d("@@ rbFinished.setVisibility(View.VISIBLE);");
                    rbFinished.setVisibility(View.VISIBLE);
                }
                notifyItemRangeChanged();
            }


        }
    }

    //	刷新数据
    public void notifyItemRangeChanged() {
        // Rebinds every row so the new operator name shows.
        mAdapter.notifyItemRangeChanged(0, mAdapter.getItemCount());
    }

    private void selectLocalDate() {
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.btn_submit) {
            // Submits only after the note passes checkForm; updataImage then uploads the images
            // and posts the form.
            if (checkForm()) {
                updataImage();
            }
        }

    }

    /**
     * Only local images, whose cropUrl lacks http, are uploaded. When the upload task reports back
     * on IMAGES_UP_DATE with a JSON array of strings, the file ids of server images are appended
     * after those strings before posting. For example, one new photo plus two existing images
     * sends [uploaded, fileId1, fileId2]. With no local images, the existing file ids are posted
     * straight away.
     */
    private void updataImage() {
        List<String> images = new ArrayList<>();
        for (ImageItem item : picList) {
            TyjLogger.d("@@ getCropUrl " + item.getCropUrl());
            TyjLogger.d("@@  getPath " + item.getPath());
            TyjLogger.d("@@  getImageFilterPath " + item.getImageFilterPath());
            if (!item.getCropUrl().contains("http")) {
                images.add(item.getCropUrl());
            }
        }

        if (images.size() > 0) {
            new ImageDateUpdateTask(this, images).execute();
            CallbackManager.getInstance().addCallback(CallbackType.IMAGES_UP_DATE, new IGlobalCallback<String>() {
                @Override
                public void executeCallback(@Nullable String args) {
                    if (args != null) {
                        List<String> mImages = JSON.parseArray(args, String.class);
                        for (ImageItem item : picList) {
                            if (item.getCropUrl().contains("http")) {
                                mImages.add(item.getImageFilterPath());
                            }
                        }
                        http_submitWorkOrder(mImages);
                    }
                }
            });
        } else {
            List<String> mImages = new ArrayList<>();
            for (ImageItem item : picList) {
                if (item.getCropUrl().contains("http")) {
                    mImages.add(item.getImageFilterPath());
                }
            }
            http_submitWorkOrder(mImages);
        }


    }


    /**
     * 图片选择
     */
    private void initImage() {
        weChatPresenter = new WeChatPresenter();
        // Opens the multi-picker with the current picList as the prior selection, limited to
        // maxCount JPEG, PNG or BMP images, with the camera enabled.
        ImagePicker.withMulti(weChatPresenter)
                .setMaxCount(maxCount)
                .setColumnCount(4)
                .setOriginal(false)
                .mimeTypes(MimeType.JPEG, MimeType.PNG, MimeType.BMP)
                .setDefaultOriginal(false)
                .showCamera(true)
                .setLastImageList(picList)
                .pick(getActivity(), new OnImagePickCompleteListener2() {
                    @Override
                    public void onPickFailed(PickerError error) {
                        TyjLogger.d("@@" + error.getMessage());
                    }

                    @Override
                    public void onImagePickComplete(ArrayList<ImageItem> items) {
                        TyjLogger.d("@@" + items.get(0).getPath());
                        //压缩
                        ArrayList<String> Images = new ArrayList<>();
                        // Only items with no cropUrl are taken as new: they are appended to
                        // picList and their paths are queued for Luban compression.
                        for (ImageItem item : items) {
                            if (item.getCropUrl() == null) {
                                picList.add(item);
                                Images.add(item.getPath());
                            }
                            TyjLogger.d("@@" + "  getPath" + item.getPath() + "getCropUrl" + item.getCropUrl());
                        }
                        List<File> files = null;
                        try {
                            // Luban's get() compresses synchronously inside this callback and
                            // throws IOException on failure.
                            files = Luban.with(getContext()).load(Images).get();
                        } catch (IOException e) {
                            e.printStackTrace();
                            // On failure, every item still without a cropUrl (the ones just added)
                            // is removed. The loop runs backwards so removals don't shift the
                            // indices still to visit, and the grid is then redrawn.
                            for (int i = picList.size() - 1; i >= 0; i--) {
                                if (picList.get(i).getCropUrl() == null) {
                                    picList.remove(i);
                                }
                            }
                            refreshGridLayout();
                            return;
                        }
                        // Compressed files are matched in order to the picList items still lacking
                        // a cropUrl. For example, picList [A(set), B, C] with files [f0, f1] gives
                        // B→f0 and C→f1. This relies on files lining up one-to-one with Images.
                        int j = 0;
                        for (int i = 0; i < picList.size(); i++) {
                            if (picList.get(i).getCropUrl() == null) {
                                picList.get(i).setCropUrl(files.get(j).getAbsolutePath());
                                j++;
                            }
                        }
                        files.clear();

                        refreshGridLayout();
                    }
                });
    }

    /**
     * Read-only grid: one cell per image, with the close button hidden and a tap opening the
     * preview.
     */
    private void refreshLayout() {
        mGridLayout.setVisibility(View.VISIBLE);
        mGridLayout.removeAllViews();
        int num = picList.size();
        // Each cell's side is a third of the screen width minus 20dp. For example, 1080px at
        // density 3 gives (1080-60)/3 = 340px, with 15px padding on each side inside the cell.
        int picSize = (getScreenWidth() - dp(20)) / 3;
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(picSize, picSize);
        mGridLayout.setVisibility(View.VISIBLE);
        for (int i = 0; i < num; i++) {
            final RelativeLayout view = (RelativeLayout) LayoutInflater.from(getActivity()).inflate(R.layout.a_layout_pic_select, null);
            view.setLayoutParams(params);
            view.setPadding(dp(5), dp(5), dp(5), dp(5));
            setItemClick(view, i);
            mGridLayout.addView(view);
        }
    }

    /**
     * Expects the inflated cell to hold the picture at child 0 and the close button at child 1.
     */
    public void setItemClick(RelativeLayout layout, final int pos) {
        ImageView iv_pic = (ImageView) layout.getChildAt(0);
        ImageView iv_close = (ImageView) layout.getChildAt(1);

        displayImage(picList.get(pos), iv_pic);
        iv_close.setVisibility(View.GONE);

        iv_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                preview(pos);
            }
        });
    }

    /**
     * Editable grid, rebuilt from picList on every call. With fewer than 4 images an add tile is
     * appended after them, so 2 images give 3 cells. At 4 or more the add tile is left out, so no
     * more images can be picked.
     */
    private void refreshGridLayout() {
        mGridLayout.setVisibility(View.VISIBLE);
        mGridLayout.removeAllViews();
        int num = picList.size();
        int picSize = (getScreenWidth() - dp(20)) / 3;
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(picSize, picSize);
        if (num >= 4) {
            mGridLayout.setVisibility(View.VISIBLE);
            for (int i = 0; i < num; i++) {
                final RelativeLayout view = (RelativeLayout) LayoutInflater.from(getActivity()).inflate(R.layout.a_layout_pic_select, null);
                view.setLayoutParams(params);
                view.setPadding(dp(5), dp(5), dp(5), dp(5));
                setPicItemClick(view, i);
                mGridLayout.addView(view);
            }
        } else {
            mGridLayout.setVisibility(View.VISIBLE);
            final ImageView imageView = new ImageView(getActivity());
            imageView.setLayoutParams(params);
            imageView.setImageDrawable(getActivity().getResources().getDrawable(R.mipmap.add_pic));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setPadding(dp(5), dp(5), dp(5), dp(5));
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    initImage();
                }
            });

            for (int i = 0; i < num; i++) {
                final RelativeLayout view = (RelativeLayout) LayoutInflater.from(getActivity()).inflate(R.layout.a_layout_pic_select, null);
                view.setLayoutParams(params);
                view.setPadding(dp(5), dp(5), dp(5), dp(5));
                setPicItemClick(view, i);
                mGridLayout.addView(view);
            }
            mGridLayout.addView(imageView);
        }
    }

    private int getScreenWidth() {
        WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        assert wm != null;
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }

    /**
     * Converts density-independent pixels to pixels with the activity's display metrics,
     * truncating toward zero.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getActivity().getResources().getDisplayMetrics());
    }

    private void setPicItemClick(RelativeLayout layout, final int pos) {
        ImageView iv_pic = (ImageView) layout.getChildAt(0);
        ImageView iv_close = (ImageView) layout.getChildAt(1);

        displayImage(picList.get(pos), iv_pic);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletes the image's file, drops it from picList and rebuilds the grid. pos is
                // fixed when each cell is built, so the whole grid must be redrawn to give every
                // remaining cell its new index.
                FileUtil.deleteFile(picList.get(pos).getCropUrl());
                picList.remove(pos);
                refreshGridLayout();
            }
        });
        TyjLogger.d("@@ 点击事件");

        iv_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                preview(pos);
            }
        });
    }


    /**
     * Opens the image viewer over every image's cropUrl, starting at the tapped index, in the
     * Fragmentation SINGLETASK launch mode.
     */
    public void preview(int pos) {
        ArrayList<String> mList = new ArrayList<>();
        for (ImageItem item : picList) {
            mList.add(item.getCropUrl());
        }
        gotoImage(mList, pos);
    }

    public void gotoImage(ArrayList<String> list, int index) {
        getSupportDelegate().start(TyjImageShow.newInstance(list, index), ISupportFragment.SINGLETASK);
    }

    /**
     * Picks the image source in this order: a non-empty cropUrl (a local compressed file or a
     * server URL), then the picker's uri, then the raw path.
     */
    private void displayImage(ImageItem imageItem, ImageView imageView) {
        if (imageItem.getCropUrl() != null && imageItem.getCropUrl().length() > 0) {
            Glide.with(getActivity()).load(imageItem.getCropUrl()).into(imageView);
        } else {
            if (imageItem.getUri() != null) {
                Glide.with(getActivity()).load(imageItem.getUri()).into(imageView);
            } else {
                Glide.with(getActivity()).load(imageItem.path).into(imageView);
            }
        }
    }




    /**
     * The mode decides the status and which of the two text fields carries the note; the other
     * field is sent empty. processDate is the value of row index 1, the time captured when the
     * rows were built.
     */
    private void http_submitWorkOrder(List<String> images) {
        procesInstructions = "";
        processDescription = "";
        String status;
        if (isFinished) {
            status = Dao_Content.work_order_status.FINISH.getId() + "";
            procesInstructions = processInstructionsET.getText().toString();
            //已完成
        } else {
            status = Dao_Content.work_order_status.IN_PROCESS.getId() + "";
            processDescription = processInstructionsET.getText().toString();
        }
        RestClient.builder()
                .loader(getContext())
                .params("orderCode", mWorkOrder.getOrderCode())
                .params("equipment", "")
                .params("procesInstructions", procesInstructions)
                .params("processDate", data.get(1).getValue())
                .params("status", status)
                .params("imageUrl", images)
                .params("reporDetails", "")
                .params("personId", personId)
                .params("processDescription", processDescription)
                .url(Constants.SUBMITWORKORDER)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // On success the local image files are removed, listeners are refreshed
                        // through RxBus and the screen closes.
                        TyjSnackBar.showSuccess("数据提交成功");
                        updateDate();
                        goBack();
                    }
                })
                .build()
                .post();
    }

    /**
     * Deletes the file behind each cropUrl and sends the two RxBus keys so listening lists can
     * reload.
     */
    private void updateDate() {
        for (ImageItem item : picList) {
            FileUtil.deleteFile(item.getCropUrl());
        }
        RxBus.get().send(TyjRxBusKey.INDEX_SEARCH_KEY);
        RxBus.get().send(TyjRxBusKey.SEARCH_HTTPS_REFRESH);
    }

    private void save_local_submitWorkOrder() {
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        save_local_submitWorkOrder();
    }

    /**
     * Fails when the note is blank after trimming, with an error message that names the field for
     * the current mode.
     */
    private boolean checkForm() {
        boolean isPass = true;
        if (ObjectUtils.isEmpty(processInstructionsET.getText().toString().trim())) {
            if (isFinished) {
                TyjSnackBar.showError("操作说明必须输入");
            } else {
                TyjSnackBar.showError("流程说明必须输入");
            }
            isPass = false;
        }
        return isPass;
    }

    /**
     * Hands the data list built by initView to ListAdapter, so initView must run first. The
     * divider of size 5 uses the app background colour and is added only while a context is
     * attached. Row taps go through MyWorkOrderDetailOnClickListener.
     */
    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(manager);

        mAdapter = new ListAdapter(data, this);
        recyclerView.setAdapter(mAdapter);
        if (getContext() != null) {
            recyclerView.addItemDecoration(BaseDecoration.create(ContextCompat.getColor(getContext(), R.color.app_background), 5));
        }
        recyclerView.addOnItemTouchListener(new MyWorkOrderDetailOnClickListener(this));
    }
}
