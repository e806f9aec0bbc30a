/*
 * Builds the general settings page as a fixed list of ListBean rows shown in a RecyclerView
 * through ListAdapter, with taps handled by GeneralSettingClickListener. onBindView fills data
 * first and creates the adapter afterwards. The row order follows initView's call order: ids 1 and
 * 5, a blank space, ids 2, 3 and 4, another blank space, then id 6. The click listener reaches
 * back through notifyItemRangeChanged to redraw after a change.
 */
package com.zalsabex.property.ec.ui.main.personal.generalsettings;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.zalsabex.property.app.ConfigKeys;
import com.zalsabex.property.app.Tyj;
import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.R2;
import com.zalsabex.property.ec.util.list.ListAdapter;
import com.zalsabex.property.ec.util.list.ListBean;
import com.zalsabex.property.ec.util.list.ListItemType;
import com.zalsabex.property.ui.recycler.BaseDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 说明：个人中心--->设置 内的页面通用设置
 */
public class GeneralSettingDelegate extends TyjDelegate {
    @BindView(R2.id.rl_list)
    RecyclerView mRecyclerView;

    /**
     * The same list is handed to ListAdapter, and the click listener reads its rows by position;
     * initView only appends, so each call adds a full set of rows.
     */
    List<ListBean> data = new ArrayList<>();
    ListAdapter mAdapter;

    @Override
    public Object setLayout() {
        return R.layout.delegate_generalsetting;
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, View rootView) {
        setTitle("通用设置").setTitleLeft();
        // Must run before initRecyclerView so the adapter is created over a filled list.
        initView();
        initRecyclerView();

    }

    @Override
    public void onBackPressListener() {

    }

    private void initView() {
        mSwitchProject();
        ModifyMobile();
        mExportDatabase();
        mExportDb();
        clearImage();
        SwitchCamera();
    }

    //切换抄表相机
    private void SwitchCamera() {
        // Blank-space rows get no id, so they match no case in the click listener's switch.
        ListBean line = new ListBean.Builder().setItemType(ListItemType.ITEM_BLANK_SPACE).build();
        data.add(line);
        String value;
        int type;
        // The configured value is cast to Boolean and unboxed, so it must be set and non-null or
        // this line throws.
        boolean isCamera = (Boolean) Tyj.getConfiguration(ConfigKeys.IS_DEFAULT_CAMERA);
        if (isCamera) {
            type = 0;
            value = "系统相机";
        } else {
            type = 1;
            value = "自定义相机";
        }
        // type and value follow the listener's mCamera order, and the value text must equal an
        // mCamera string because the listener preselects by comparing that text.
        ListBean mSwitchCamera = new ListBean.Builder().setItemType(ListItemType.ITEM_NORMAL).setId(6).setText("切换抄表相机").setValue(value).setType(type).build();
        data.add(mSwitchCamera);
    }

    /*切换所在项目*/
    private void mSwitchProject() {
        ListBean mSwitchProject = new ListBean.Builder().setItemType(ListItemType.ITEM_NORMAL).setId(1).setText("切换所在项目").build();
        data.add(mSwitchProject);
    }

    /*导出抄表数据*/
    private void mExportDatabase() {
        ListBean line = new ListBean.Builder().setItemType(ListItemType.ITEM_BLANK_SPACE).build();
        data.add(line);
        ListBean mExportDatabase = new ListBean.Builder().setItemType(ListItemType.ITEM_NORMAL).setId(2).setText("导出抄表数据").build();
        data.add(mExportDatabase);
    }

    private void mExportDb() {
        ListBean mExportDB = new ListBean.Builder().setItemType(ListItemType.ITEM_NORMAL).setId(3).setText("导出缓存数据").build();
        data.add(mExportDB);
    }

    //清空抄表图片
    private void clearImage() {
        ListBean mClearImage = new ListBean.Builder().setItemType(ListItemType.ITEM_NORMAL).setId(4).setText("清空抄表图片").build();
        data.add(mClearImage);
    }

    /*修改手机号*/
    private void ModifyMobile() {
        ListBean mSwitchProject = new ListBean.Builder().setItemType(ListItemType.ITEM_NORMAL).setId(5).setText("修改手机号码").build();
        data.add(mSwitchProject);
    }

    private void initRecyclerView() {
        LinearLayoutManager manage = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(manage);
        mAdapter = new ListAdapter(data, this);
        mRecyclerView.setAdapter(mAdapter);
        // The listener gets this delegate so it can start other pages and call
        // notifyItemRangeChanged.
        mRecyclerView.addOnItemTouchListener(new GeneralSettingClickListener(this));
        // Resolving the divider color needs a context, so the decoration is skipped when none is
        // attached.
        if (getContext() != null) {
            mRecyclerView.addItemDecoration(BaseDecoration.create(ContextCompat.getColor(getContext(), R.color.app_background), 5));
        }
    }

    /**
     * Redraws every row from index 0 to the current item count.
     */
    public void notifyItemRangeChanged() {
        mAdapter.notifyItemRangeChanged(0, mAdapter.getItemCount());
    }

}
