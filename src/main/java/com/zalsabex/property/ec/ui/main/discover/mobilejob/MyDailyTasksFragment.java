/*
 * Shows the user's own daily task progress as a percentage circle and a two-column grid of four
 * counters, all starting at zero. initTaskList builds the grid once. refreshData runs on the main
 * thread through EventBus when a DepartmentJobEvent is posted. It rewrites the counts in the same
 * TaskItem objects and sets the circle from the finish rate.
 */
package com.zalsabex.property.ec.ui.main.discover.mobilejob;

import android.os.Bundle;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.R2;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.adapter.TaskAdapter;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.bean.JobStatistics;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.bean.DepartmentJobEvent;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.bean.TaskItem;
import com.zalsabex.property.util.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyDailyTasksFragment extends TyjDelegate {


  @BindView(R2.id.percentage_circle_view)
  PercentageCircleView percentageCircleView;
  @BindView(R2.id.rv_content)
  RecyclerView rvContent;

  TaskAdapter taskAdapter;
  /**
   * Shared by initTaskList and refreshData, and refreshData depends on its index order.
   */
  private List<TaskItem> list;

  @Override
  public Object setLayout() {
    return R.layout.fragment_my_daily_tasks;
  }

  @Override
  public void onBindView(Bundle savedInstanceState, View rootView) {
    percentageCircleView.setPercentage(0.0f);
    initTaskList();
  }

  private void initTaskList() {
    percentageCircleView.setForegroundColor(ResourcesCompat.getColor(getResources(), R.color.soft_blue, null));
    TaskItem taskItem1 = new TaskItem();
    taskItem1.setCount("0");
    taskItem1.setTitle("已完成");

    TaskItem taskItem2 = new TaskItem();
    taskItem2.setCount("0");
    taskItem2.setTitle("未办任务");

    TaskItem taskItem3 = new TaskItem();
    taskItem3.setCount("0");
    taskItem3.setTitle("超期完成");

    TaskItem taskItem4 = new TaskItem();
    taskItem4.setCount("0");
    taskItem4.setTitle("超期未完成");

    list = new ArrayList<>();
    // Items are added as finished, not done, overdue-unfinished, then overdue-finished. Index 2 is
    // therefore 超期未完成 and index 3 is 超期完成, which the switch in refreshData follows.
    list.add(taskItem1);
    list.add(taskItem2);
    list.add(taskItem4);
    list.add(taskItem3);

    final GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
    rvContent.setLayoutManager(layoutManager);

    final SpaceItemDecoration itemDecoration = new SpaceItemDecoration(0, 0, 1, 1);
    rvContent.addItemDecoration(itemDecoration);
    taskAdapter = new TaskAdapter(0);
    rvContent.setAdapter(taskAdapter);

    taskAdapter.setNewData(list);
  }

  /**
   * Runs on the main thread so the counters and circle can be updated directly from the posted
   * event.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void refreshData(DepartmentJobEvent myJobStatisticsBean) {
    if (myJobStatisticsBean == null) {
      return;
    }

    final JobStatistics.JobStatisticsData.MyJobStatistics myJobStatistics = myJobStatisticsBean.getMyJobStatisticsBean();
    final int finishTaskSize = myJobStatistics.getFinishTaskSize();
    final int notDoneTaskSize = myJobStatistics.getNotDoneTaskSize();
    final int overduefinishedTaskSize = myJobStatistics.getOverduefinishedTaskSize();
    final int overdueUnfinishedTaskSize = myJobStatistics.getOverdueUnfinishedTaskSize();
    final String myFinishRate = myJobStatistics.getMyFinishRate();

    float finishRate = 0f;
    // The rate arrives as text. A value such as "85.5%" becomes 85.5f, while a string without '%'
    // leaves finishRate at 0.
    if (myFinishRate.contains("%")) {
      final String replace = myFinishRate.replace("%", "");
      finishRate = Float.parseFloat(replace);
    }

    // 任务完成进度
    for (int i = 0; i < list.size(); i++) {
      TaskItem item = list.get(i);
      // Index-based: case 2 gets the overdue-unfinished count and case 3 the overdue-finished
      // count, matching the add order in initTaskList.
      switch (i) {
        case 0:
          item.setCount(String.valueOf(finishTaskSize));
          break;
        case 1:
          item.setCount(String.valueOf(notDoneTaskSize));
          break;
        case 2:
          item.setCount(String.valueOf(overdueUnfinishedTaskSize));
          break;
        case 3:
          item.setCount(String.valueOf(overduefinishedTaskSize));
          break;
        default:
          break;
      }
    }
    // The same list, now holding the changed counts, is passed back so the adapter redraws them.
    taskAdapter.setNewData(list);
    percentageCircleView.setPercentage(finishRate);
  }

  protected boolean isTaskLoadEnabled() {
    return true;
  }
}
