/*
 * Builds the mobile job hub: a two-page ViewPager2 of daily statistics, arrow buttons that switch
 * between those pages, and a list of six tiles that each open another screen. onBindView runs
 * initContent, bindListeners and loadJobStatistics in that order. initContent must come first
 * because it creates the adapter that bindListeners attaches to. The statistics response is not
 * stored here; it is split into its two parts and posted through EventBus as a DepartmentJobEvent
 * for the page fragments to pick up.
 */
package com.zalsabex.property.ec.ui.main.discover.mobilejob;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalsabex.property.net.callback.ErrorCallback;
import com.zalsabex.property.net.callback.FailureCallback;
import com.zalsabex.property.net.callback.SuccessCallback;
import com.zalsabex.property.net.HttpRequest;
import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.R2;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.adapter.JobTaskCountAdapter;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.adapter.TaskPagerAdapter;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.alltasks.AllTasksFragment;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.bean.JobStatistics;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.bean.DepartmentJobEvent;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.bean.JobTaskCountBean;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.jobobject.JobObjectFragment;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.jobplan.JobPlanFragment;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.periodtasks.PeriodTasksFragment;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.supervisetasks.SuperviseTasksFragment;
import com.zalsabex.property.ec.util.ClickUtils;
import com.zalsabex.property.ec.util.list.JsonUtils;
import com.zalsabex.property.util.constant.ApiUrls;
import com.zalsabex.property.util.profile.AppProfileUtil;
import com.zalsabex.property.util.constant.ProfileKey;
import com.zalsabex.property.util.SpaceItemDecoration;
import com.zalsabex.property.util.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MobileJobFragment extends TyjDelegate {

  @BindView(R2.id.view_pager)
  ViewPager2 viewPager;
  @BindView(R2.id.rv_task)
  RecyclerView rvTask;
  @BindView(R2.id.ibn_next)
  ImageButton ibnNext;
  @BindView(R2.id.ibn_previous)
  ImageButton ibnPrevious;

  /**
   * Created in initContent; bindListeners dereferences it, so that call must come later.
   */
  private JobTaskCountAdapter jobTaskAdapter;

  @Override
  public Object setLayout() {
    return R.layout.fragment_mobile_job;
  }

  @Override
  public void onBindView(Bundle savedInstanceState, View rootView) {
    setTitle("移动作业").setTitleLeft();

    initContent();
    bindListeners();
    loadJobStatistics();
  }

  private void loadJobStatistics() {
    // projectId comes from the stored Project_Code profile value.
    HttpRequest.builder()
            .loader(getContext())
            .params("projectId", AppProfileUtil.getCustomAppProfile(ProfileKey.Project_Code.name()))
            .url(ApiUrls.JOB_STATISTICS)
            .success(new SuccessCallback() {
              @Override
              public void onSuccess(String response) {
                final JobStatistics jobStatistics = JsonUtils.json2bean(response, JobStatistics.class);

                // Only the data section is checked. When it is null, no event is posted and the
                // pages keep their initial zero counts.
                if (jobStatistics.getData() == null) {
                  return;
                }

                final JobStatistics.JobStatisticsData.MyJobStatistics myJobStatisticsData = jobStatistics.getData().getMyJobStatistics();
                final JobStatistics.JobStatisticsData.DepartmentJobStatistics departmentJobStatistics = jobStatistics.getData().getDepartmentJobStatistics();

                // EventBus delivers this event to every currently registered subscriber.
                // MyDailyTasksFragment handles it on the main thread and fills its counters.
                EventBus.getDefault().post(new DepartmentJobEvent(myJobStatisticsData, departmentJobStatistics));
              }
            })
            .failure(new FailureCallback() {
              @Override
              public void onFailure() {
                // getView() is null once the view is destroyed, so a late failure shows no toast
                // instead of reaching a dead view.
                if (getView() != null) {
                  ToastUtils.showError(getView(), "网络连接失败");
                }
              }
            })
            .error(new ErrorCallback() {
              @Override
              public void onError(String code, String msg) {
                // Shows the server's message, with the same view check as onFailure.
                if (getView() != null) {
                  ToastUtils.showError(getView(), msg);
                }
              }
            })
            .build()
            .post(true);

  }

  private void initContent() {
    List<TyjDelegate> fragmentList = new ArrayList<>();
    // Page order fixes what the arrows mean: index 0 is MyDailyTasksFragment and index 1 is
    // DepartmentDailyTasksFragment, matching onNextClick, onPreviousClick and the page callback.
    fragmentList.add(new MyDailyTasksFragment());
    fragmentList.add(new DepartmentDailyTasksFragment());

    // With two pages, a limit of 2 keeps both page fragments created even while one is offscreen.
    viewPager.setOffscreenPageLimit(2);
    viewPager.setPageTransformer(null);
    // Uses the child fragment manager and this fragment's lifecycle, so this fragment owns the
    // pages.
    TaskPagerAdapter pagerAdapter = new TaskPagerAdapter(getChildFragmentManager(), getLifecycle(), fragmentList);
    viewPager.setAdapter(pagerAdapter);

    List<JobTaskCountBean> itemList = createTaskItems();

    final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
    rvTask.setLayoutManager(layoutManager);
    final SpaceItemDecoration itemDecoration = new SpaceItemDecoration(0, 0, 0, 1);
    rvTask.addItemDecoration(itemDecoration);
    jobTaskAdapter = new JobTaskCountAdapter();
    rvTask.setAdapter(jobTaskAdapter);

    // The tiles are fixed, and their order must match the position switch in onTaskItemClick.
    jobTaskAdapter.setNewData(itemList);
  }

  private static List<JobTaskCountBean> createTaskItems() {
    List<JobTaskCountBean> itemList = new ArrayList<>();
    JobTaskCountBean jobTaskCountBean = new JobTaskCountBean();
    jobTaskCountBean.setIconRes(R.mipmap.ic_daily_task);
    jobTaskCountBean.setName("每日任务");

    JobTaskCountBean jobTaskCountBean2 = new JobTaskCountBean();
    jobTaskCountBean2.setIconRes(R.mipmap.ic_long_term_task);
    jobTaskCountBean2.setName("长期任务");

    JobTaskCountBean jobTaskCountBean3 = new JobTaskCountBean();
    jobTaskCountBean3.setIconRes(R.mipmap.ic_job_supervise);
    jobTaskCountBean3.setName("我的督办");

    JobTaskCountBean jobTaskCountBean4 = new JobTaskCountBean();
    jobTaskCountBean4.setIconRes(R.mipmap.ic_all_task);
    jobTaskCountBean4.setName("所有任务");

    JobTaskCountBean jobTaskCountBean5 = new JobTaskCountBean();
    jobTaskCountBean5.setIconRes(R.mipmap.ic_job_object);
    jobTaskCountBean5.setName("作业对象");

    JobTaskCountBean jobTaskCountBean6 = new JobTaskCountBean();
    jobTaskCountBean6.setIconRes(R.mipmap.ic_job_plan);
    jobTaskCountBean6.setName("作业计划");

    itemList.add(jobTaskCountBean);
    itemList.add(jobTaskCountBean2);
    itemList.add(jobTaskCountBean3);
    itemList.add(jobTaskCountBean4);
    itemList.add(jobTaskCountBean5);
    itemList.add(jobTaskCountBean6);

    return itemList;
  }

  private void onNextClick(View view) {
    // Jumps to page 1 and swaps the arrows; the page callback repeats the same visibility change
    // when the selection lands.
    viewPager.setCurrentItem(1);
    ibnNext.setVisibility(View.GONE);
    ibnPrevious.setVisibility(View.VISIBLE);
  }

  private void onPreviousClick(View view) {
    viewPager.setCurrentItem(0);
    ibnPrevious.setVisibility(View.GONE);
    ibnNext.setVisibility(View.VISIBLE);
  }

  private void onTaskItemClick(BaseQuickAdapter adapter, View view, int position) {
    // Ignores a quick second tap so the same screen is not started twice.
    if (ClickUtils.isFastDoubleClick()) {
      return;
    }

    // Positions follow createTaskItems: 0 and 1 open PeriodTasksFragment with argument 0 or 1,
    // positions 2 to 5 open one screen each, and any other position does nothing.
    switch (position) {
      case 0:
        // 每日任务
        start(PeriodTasksFragment.newInstance(0));
        break;
      case 1:
        // 长期任务
        start(PeriodTasksFragment.newInstance(1));

        break;
      case 2:
        // 我的督办
        start(new SuperviseTasksFragment());
        break;
      case 3:
        // 所有任务
        start(new AllTasksFragment());
        break;
      case 4:
        // 作业对象
        start(new JobObjectFragment());
        break;
      case 5:
        // 作业计划
        start(new JobPlanFragment());
        break;
      default:
        break;
    }
  }

  private void bindListeners() {
    ibnNext.setOnClickListener(this::onNextClick);
    ibnPrevious.setOnClickListener(this::onPreviousClick);

    // Keeps the arrow buttons in step with swipes, so page 0 shows only the next arrow and page 1
    // only the previous arrow.
    viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
      @Override
      public void onPageScrollStateChanged(int state) {
        super.onPageScrollStateChanged(state);
      }

      @Override
      public void onPageSelected(int position) {
        super.onPageSelected(position);
        switch (position) {
          case 0:
            ibnPrevious.setVisibility(View.GONE);
            ibnNext.setVisibility(View.VISIBLE);

            break;
          case 1:
            ibnNext.setVisibility(View.GONE);
            ibnPrevious.setVisibility(View.VISIBLE);

            break;
          default:
            break;
        }
      }
    });

    // Item clicks go through onTaskItemClick, which reads only the position.
    jobTaskAdapter.setOnItemClickListener(this::onTaskItemClick);
  }

}
