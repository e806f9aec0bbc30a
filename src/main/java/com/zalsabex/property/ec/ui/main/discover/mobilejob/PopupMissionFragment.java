/*
 * Shows a titled list of conflicting tasks passed in through fragment arguments. newInstance
 * stores the list under "POPUP_MISSION", and onCreate reads it back into conflictTaskBean.
 * initRecyclerView, called from onBindView, then sets up a vertical list and hands the data to
 * PopupMissionAdapter.
 */
package com.zalsabex.property.ec.ui.main.discover.mobilejob;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.R2;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.adapter.PopupMissionAdapter;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.bean.ConflictJobBean;
import com.zalsabex.property.util.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 弹出冲突任务
 */
public class PopupMissionFragment extends TyjDelegate {
    @BindView(R2.id.rv_conflict_task)
    RecyclerView rvConflictTask;
    private PopupMissionAdapter popupMissionAdapter;
    /**
     * Stays null when the fragment has no arguments.
     */
    private List<ConflictJobBean.DataBean.ConflictTaskBean> conflictTaskBean;

    @Override
    public Object setLayout() {
        return R.layout.fragment_popup_mission;
    }

    @Override
    public void onBindView(Bundle savedInstanceState, View rootView) {
        setTitle("冲突任务").setTitleLeft();
        initRecyclerView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // The key must match the one newInstance writes; otherwise getParcelableArrayList
            // returns null and the field stays null.
            conflictTaskBean = bundle.getParcelableArrayList("POPUP_MISSION");
        }
    }

    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        rvConflictTask.setLayoutManager(linearLayoutManager);
        // 添加间距ItemDecoration，底部留1的间隔作为分割
        SpaceItemDecoration itemDecoration = new SpaceItemDecoration(0, 0, 0, 1);
        rvConflictTask.addItemDecoration(itemDecoration);
        popupMissionAdapter = new PopupMissionAdapter();
        rvConflictTask.setAdapter(popupMissionAdapter);
        // Without data the adapter is still attached, but setNewData is never called.
        if (conflictTaskBean != null) {
            popupMissionAdapter.setNewData(conflictTaskBean);
        }
    }

    public static PopupMissionFragment newInstance(List<ConflictJobBean.DataBean.ConflictTaskBean> it){
        Bundle args = new Bundle();
        // The cast requires the caller's list to be an ArrayList, and its elements go into the
        // bundle as Parcelable, so ConflictTaskBean must implement Parcelable.
        args.putParcelableArrayList("POPUP_MISSION", (ArrayList<? extends Parcelable>) it);
        PopupMissionFragment fragment = new PopupMissionFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
