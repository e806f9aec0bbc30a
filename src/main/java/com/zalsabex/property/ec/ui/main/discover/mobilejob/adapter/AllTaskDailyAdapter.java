/*
 * The all-tasks list: one group per day (its date) and under it that day's jobs, each row with
 * name, time, address, classification and state. Every group starts expanded.
 */
package com.zalsabex.property.ec.ui.main.discover.mobilejob.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.bean.AllTaskRecordBean;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.bean.JobDataBean;

import java.util.List;

public class AllTaskDailyAdapter extends BaseExpandableListAdapter {

    //1、处理中；2、待处理；3、已取消;4、按时完成；5、超期未完成；6、超期完成
    private static final String[] STATES = {"", "处理中", "待处理", "已取消", "按时完成", "超期未完成", "超期完成"};
    //1、日常工作；2、巡检；3、保养；4、清洁；5、联调；6、问答；7、计划任务;9:抽检
    private static final String[] CLASSIFICATIONS = {"", "日常工作", "巡检", "保养", "清洁", "联调", "问答", "计划任务", "", "抽检"};

    /**
     * Used to inflate rows and to read text colors.
     */
    private final Context CONTEXT;
    /**
     * Held by reference. The caller changes this list and then calls notifyDataSetChanged, which
     * also re-expands the groups.
     */
    private final List<AllTaskRecordBean> GROUPS;
    /**
     * Kept only so that notifyDataSetChanged can expand the groups.
     */
    private final ExpandableListView LIST_VIEW;

    public AllTaskDailyAdapter(Context context, List<AllTaskRecordBean> groups, ExpandableListView listView) {
        this.CONTEXT = context;
        this.GROUPS = groups;
        this.LIST_VIEW = listView;
    }

    /**
     * After the normal refresh, every index from 0 to size-1 is expanded. Any group the user
     * collapsed opens again on each data change.
     */
    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        for (int i = 0; i < GROUPS.size(); i++) {
            LIST_VIEW.expandGroup(i);
        }
    }

    @Override
    public int getGroupCount() {
        return GROUPS.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A day whose job data is null shows no children and does not fail.
        final List<JobDataBean> jobs = GROUPS.get(groupPosition).getJobData();
        return jobs == null ? 0 : jobs.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return GROUPS.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // There is no null check here, because the list only asks for children below
        // getChildrenCount, and that count is 0 when jobData is null.
        return GROUPS.get(groupPosition).getJobData().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions and hasStableIds is false, so ids shift when days are added or
        // removed.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // A recycled group view is reused when one is given. Only the date text is reset.
        final View view = convertView != null ? convertView
                : LayoutInflater.from(CONTEXT).inflate(R.layout.item_group_all_task, parent, false);
        ((TextView) view.findViewById(R.id.tv_date)).setText(GROUPS.get(groupPosition).getDate());
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final View view = convertView != null ? convertView
                : LayoutInflater.from(CONTEXT).inflate(R.layout.item_child_all_task, parent, false);
        final JobDataBean item = (JobDataBean) getChild(groupPosition, childPosition);
        final int state = item.getJobState();
        // CLASSIFICATIONS is blank at index 8, so code 8 shows no text, the same as codes outside
        // 1..9.
        final int classification = item.getJobClassification();
        final TextView tvState = view.findViewById(R.id.tv_state);
        // Codes outside 1..6 show nothing. For example, 0 or 7 gives an empty label and not an
        // index error.
        tvState.setText(state > 0 && state < STATES.length ? STATES[state] : "");
        // Codes 4 and 6, the two completed states, are shown in green. Every other code, unknown
        // ones included, uses text_revise.
        tvState.setTextColor(CONTEXT.getResources().getColor(state == 4 || state == 6 ? R.color.text_green : R.color.text_revise));
        ((TextView) view.findViewById(R.id.tv_name)).setText(item.getJobName() == null ? "" : item.getJobName());
        ((TextView) view.findViewById(R.id.tv_address)).setText(item.getAddress() == null ? "" : item.getAddress());
        ((TextView) view.findViewById(R.id.tv_classify)).setText(
                classification > 0 && classification < CLASSIFICATIONS.length ? CLASSIFICATIONS[classification] : "");
        ((TextView) view.findViewById(R.id.tv_time)).setText(item.getStartTime() == null ? "" : item.getStartTime());
        // The divider is hidden under the day's last job. It is set in both directions because a
        // recycled view keeps its old visibility.
        view.findViewById(R.id.tv_divider1).setVisibility(isLastChild ? View.GONE : View.VISIBLE);
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
