/*
 * Shows department task statistics as a percentage ring for the completion rate and a three-column
 * grid of six count tiles. onBindView builds the tiles with zero counts and installs the click
 * handler. DepartmentJobEvent posts later reach refreshData on the main thread, which overwrites
 * the counts and the ring. The tile order in list is fixed, and both refreshData and onItemClick
 * index it by position, so any change to the order in initData must be made in all three places.
 */
package com.zalsabex.property.ec.ui.main.discover.mobilejob;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.R2;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.adapter.TaskAdapter;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.bean.DepartmentJobEvent;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.bean.JobStatistics;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.bean.TaskItem;
import com.zalsabex.property.ec.util.ClickUtils;
import com.zalsabex.property.util.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DepartmentDailyTasksFragment extends TyjDelegate {
    private static final String TAG = "DepartmentDailyTasksFra";
    /**
     * The same list object is passed to the adapter, and refreshData changes its items in place.
     */
    private List<TaskItem> list;
    private TaskAdapter taskAdapter;
    @BindView(R2.id.percent_view)
    PercentageCircleView percentageCircleView; //以圆的形式展示百分比
    @BindView(R2.id.rv_content)
    RecyclerView rvContent;
    @BindView(R2.id.tv_daily)
    TextView tvDaily; //部门任务

    private void initData() {
        //初始化百分比圆圈
        percentageCircleView.setPercentage(0);
        percentageCircleView.setForegroundColor(ResourcesCompat.getColor(getResources(), R.color.soft_orange, null));
        // The tile grid and ring come from the layout, and this text gives the screen its
        // department title.
        tvDaily.setText("部门任务");
        //初始化RecyclerView
        TaskItem item1 = new TaskItem();
        item1.setCount("0");
        item1.setTitle("已完成");
        TaskItem item2 = new TaskItem();
        item2.setCount("0");
        item2.setTitle("待处理");
        TaskItem item3 = new TaskItem();
        item3.setCount("0");
        item3.setTitle("未办任务");
        TaskItem item4 = new TaskItem();
        item4.setCount("0");
        item4.setTitle("超期完成");
        TaskItem item5 = new TaskItem();
        item5.setCount("0");
        item5.setTitle("超期未完成");
        TaskItem item6 = new TaskItem();
        // The blank sixth tile completes the second row of the three-column grid, so the six cells
        // fill two rows.
        item6.setCount("");
        item6.setTitle("");
        list = new ArrayList<>();
        list.add(item1);
        list.add(item2);
        list.add(item3);
        // item5 goes before item4, so position 3 holds the overdue-unfinished tile and position 4
        // the overdue-finished one, matching the counts refreshData writes there.
        list.add(item5);
        list.add(item4);
        list.add(item6);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
        rvContent.setLayoutManager(gridLayoutManager);
        SpaceItemDecoration itemDecoration = new SpaceItemDecoration(0, 0, 1, 1);
        rvContent.addItemDecoration(itemDecoration);
        taskAdapter = new TaskAdapter(1);
        rvContent.setAdapter(taskAdapter);
        taskAdapter.setNewData(list);
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Taps that ClickUtils judges too quick are dropped, so a double tap starts the screen
        // only once.
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }
        // Only position 3, the overdue-unfinished tile, opens a screen, and the parent delegate
        // starts it. Other positions do nothing.
        switch (position) {
            case 3:
                getParentDelegate().start(new DepartmentOverdueStatFragment());
                break;
        }
    }

    private void bindListeners() {
        // Must run after initData, because taskAdapter is created there, and onBindView keeps that
        // order.
        taskAdapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));
    }

    @Override
    public void onBindView(Bundle savedInstanceState, View rootView) {
        initData();
        bindListeners();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshData(DepartmentJobEvent departmentJobEvent) {
        // A null event or null statistics leave the counts and ring as they were.
        if (departmentJobEvent == null) {
            return;
        }
        JobStatistics.JobStatisticsData.DepartmentJobStatistics departmentMissionBean = departmentJobEvent.getDepartmentJobStatisticsBean();
        if (departmentMissionBean == null) {
            return;
        }
        int finishTaskSize = departmentMissionBean.getFinishTaskSize();
        int pendingTaskSize = departmentMissionBean.getPendingTaskSize();
        int notDoneTaskSize = departmentMissionBean.getNotDoneTaskSize();
        int overdueFinishedTaskSize = departmentMissionBean.getOverduefinishedTaskSize();
        int overdueUnFinishedTaskSize = departmentMissionBean.getOverdueUnfinishedTaskSize();
        String finishRate = departmentMissionBean.getFinishRate();
        float percentage = 0;
        // A rate of "85.5%" becomes 85.5, and a rate without "%" leaves the ring at 0.
        if (finishRate.contains("%")) {
            percentage = Float.parseFloat(finishRate.replace("%", ""));
        }
        // Positions 0 to 4 get counts, and the blank tile at position 5 keeps its empty text.
        for (int i = 0; i < list.size(); i++) {
            TaskItem item = list.get(i);
            switch (i) {
                case 0:
                    item.setCount(String.valueOf(finishTaskSize));
                    break;
                case 1:
                    item.setCount(String.valueOf(pendingTaskSize));
                    break;
                case 2:
                    item.setCount(String.valueOf(notDoneTaskSize));
                    break;
                case 3:
                    item.setCount(String.valueOf(overdueUnFinishedTaskSize));
                    break;
                case 4:
                    item.setCount(String.valueOf(overdueFinishedTaskSize));
                    break;
            }
        }
        // The list holds the same objects, and passing it again makes the adapter redraw with the
        // new counts.
        taskAdapter.setNewData(list);
        percentageCircleView.setPercentage(percentage);
    }

    @Override
    public Object setLayout() {
        return R.layout.fragment_my_daily_tasks;
    }

    protected boolean shouldAnimate() {
        return true;
    }
}
