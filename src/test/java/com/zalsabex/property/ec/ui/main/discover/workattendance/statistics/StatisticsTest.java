/*
 * Drives the statistics tab of the attendance screen through the host's open, tap, find and row
 * helpers. Each test opens the attendance fragment and switches its bottom bar to the second item.
 * It then follows taps from a list of counts down to detail screens, waiting until the backend has
 * been asked and the rows are bound. The assertions check the rows shown and also the JSON bodies
 * recorded for each request, so renaming a request field or a row view id breaks them. An answer
 * set with backend.answer before the screen opens takes the place of the reply the other tests get
 * for that request.
 */
package com.zalsabex.property.ec.ui.main.discover.workattendance.statistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.wp.tyj_property.TestSupport;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.ui.main.discover.workattendance.AttendanceHost;
import com.zalsabex.property.ec.ui.main.discover.workattendance.AttendanceStatisticsFragment;
import com.zalsabex.property.ec.ui.main.discover.workattendance.WorkAttendanceFragment;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Attendance statistics, the second tab of the attendance screen: the department's day with its
 * detail lists, and the user's month with its punch records and appeals.
 */
@RunWith(RobolectricTestRunner.class)
public class StatisticsTest extends AttendanceHost {

    /**
     * The bar id is read from the com.zalsabex.property R class, not the imported ec one, because
     * the bar lives in that module's layout.
     */
    private AttendanceStatisticsFragment openStatistics() {
        final WorkAttendanceFragment attendance = open(new WorkAttendanceFragment(), WorkAttendanceFragment.class);
        final ViewGroup bar = attendance.getView().findViewById(com.zalsabex.property.R.id.bottom_bar);
        // Child 1 is the second entry of the bar. If the bar is reordered, the find below looks
        // for a screen that this tap never opens.
        tap(bar.getChildAt(1));
        return find(AttendanceStatisticsFragment.class);
    }

    private static RecyclerView list(Fragment screen, int id) {
        return screen.getView().findViewById(id);
    }

    /**
     * The cast assumes id names a TextView inside row; any other view type throws a
     * ClassCastException here.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void theDepartmentsDayShowsItsCountsAndLeadsToAPersonsPunches() {
        openStatistics();
        final DepartmentStatisticsFragment department = find(DepartmentStatisticsFragment.class);
        final RecyclerView counts = list(department, R.id.rv_commuting);
        // Once the count at index 2 reads 3, the department answer has been bound. The other count
        // lists are then checked without waiting again.
        TestSupport.waitUntil(() -> "3".equals(text(row(counts, 2), R.id.tv_count)));
        assertEquals("2", text(row(counts, 0), R.id.tv_count));
        assertEquals("4", text(row(list(department, R.id.rv_no_scheduling), 0), R.id.tv_count));
        // Keeps the date the department request sent, so the detail and punch requests below can
        // be checked to carry that same day forward.
        final String day = JSON.parseObject(backend.bodies("department_attendance_statistics").get(0)).getString("date");

        // The overtime title is what opens the commuting detail list, so the test expects
        // CommutingDetailFragment after this tap.
        tap(department.getView().findViewById(R.id.tv_overtime_title));
        final CommutingDetailFragment detail = find(CommutingDetailFragment.class);
        final RecyclerView punches = list(detail, R.id.rv_commuting_detail);
        // Both conditions must hold before the assertions: the image request has to exist, and the
        // list has to hold its three punches.
        TestSupport.waitUntil(() -> !backend.bodies("account_images").isEmpty() && punches.getAdapter().getItemCount() == 3);
        assertEquals(day, JSON.parseObject(backend.bodies("commuting_detail").get(0)).getString("date"));
        // The image request must name account A1002, so the detail screen asks for images of the
        // accounts in its rows.
        assertTrue(backend.bodies("account_images").get(0).contains("A1002"));
        assertEquals("李娜", text(row(punches, 1), R.id.tv_name));

        // Row 1 opens that person's punch details. That request must carry the row's employee
        // number and the department's day.
        tap(row(punches, 1));
        final OthersPunchDetailFragment person = find(OthersPunchDetailFragment.class);
        final RecyclerView details = list(person, R.id.recyclerView);
        TestSupport.waitUntil(() -> details.getAdapter().getItemCount() == 2);
        assertEquals("迟到", text(row(details, 0), R.id.tv_result));
        // In this request the fields sit inside a data object, while the department and detail
        // requests put date at the top level.
        final JSONObject asked = JSON.parseObject(backend.bodies("employee_punch_details").get(0)).getJSONObject("data");
        assertEquals("002", asked.getString("employeeNumber"));
        assertEquals(day, asked.getString("date"));
    }

    @Test
    public void aServerErrorHidesTheDepartmentsCounts() {
        // A non-success code with a message is answered before the screen opens, so the first
        // department request fails.
        backend.answer("department_attendance_statistics", "{\"code\":\"500100\",\"message\":\"统计服务不可用\"}");
        openStatistics();
        final DepartmentStatisticsFragment department = find(DepartmentStatisticsFragment.class);
        // The server's message comes up as a toast, and the count block cl_commuting is then gone
        // rather than shown empty.
        TestSupport.waitUntil(() -> "统计服务不可用".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, department.getView().findViewById(R.id.cl_commuting).getVisibility());
    }

    @Test
    public void theUsersMonthLeadsToItsLateRecordsAndAppeals() {
        final AttendanceStatisticsFragment statistics = openStatistics();
        final MagicIndicator tabs = statistics.getView().findViewById(R.id.magic_indicator);
        // The second title of the indicator switches to the user's own month. The cast assumes the
        // indicator's navigator is a CommonNavigator.
        tap(((CommonNavigator) tabs.getNavigator()).getTitleContainer().getChildAt(1));
        final MyStatisticsFragment mine = find(MyStatisticsFragment.class);
        final RecyclerView counts = list(mine, R.id.rv_commuting);
        // Index 0 reading 40 marks the punch statistics as bound. Index 3 holds the fractional
        // value 0.5 and index 5 holds the appeal count.
        TestSupport.waitUntil(() -> "40".equals(text(row(counts, 0), R.id.tv_count)));
        assertEquals("0.5", text(row(counts, 3), R.id.tv_count));
        assertEquals("2", text(row(counts, 5), R.id.tv_count));
        // The punch statistics request names staff S1 at its top level.
        assertEquals("S1", JSON.parseObject(backend.bodies("punch_statistics").get(0)).getString("staffId"));
        TestSupport.waitUntil(() -> !backend.bodies("punch_plan").isEmpty());
        // the month's records are sorted from the plan's answer before a count is tapped
        TestSupport.waitForAnswers();

        // The count at index 1 opens the punch records. Its item count is checked without a wait,
        // which holds only because the records were sorted before the tap.
        tap(row(counts, 1));
        final PunchRecordsFragment late = find(PunchRecordsFragment.class);
        final RecyclerView records = list(late, R.id.rv_record);
        assertEquals(1, records.getAdapter().getItemCount());
        assertEquals("迟到", text(row(records, 0), R.id.tv_result));
        // pop returns to the month's counts, so the appeal row can be tapped on the same screen.
        late.pop();

        // Index 5 opens the appeals. The first row shows its reason as the title and a finished
        // review state.
        tap(row(counts, 5));
        final ExpComplaintFragment appeals = find(ExpComplaintFragment.class);
        final RecyclerView rows = list(appeals, R.id.rv_content);
        TestSupport.waitUntil(() -> rows.getAdapter().getItemCount() >= 2);
        assertEquals("打卡点位偏移", text(row(rows, 0), R.id.tv_title));
        assertEquals("审核完成", text(row(rows, 0), R.id.tv_state));
        // The appeal request reads its fields from data. The user code is checked, and only the
        // first entry of the attendanceDepartmentId array.
        final JSONObject asked = JSON.parseObject(backend.bodies("exception_complaint_list").get(0)).getJSONObject("data");
        assertEquals("001", asked.getString("userCode"));
        assertEquals("D11", asked.getJSONArray("attendanceDepartmentId").getString(0));
    }

    @Test
    public void appealsWithoutAStageOrAResultShowOnlyTheirLabels() {
        // Two appeals, each missing a field. The first has finalResult 0 and no nodeMark; the
        // second has nodeMark 1 and no finalResult.
        backend.answer("exception_complaint_list", "{\"code\":\"000000\",\"message\":\"操作成功\",\"data\":{\"total\":2,\"records\":["
                + "{\"doListId\":803,\"applicationInfo\":{\"typeId\":4,\"reason\":\"打卡点位偏移\",\"finalResult\":\"0\"}},"
                + "{\"doListId\":804,\"applicationInfo\":{\"typeId\":4,\"reason\":\"早高峰堵车迟到\",\"nodeMark\":\"1\"}}]}}");
        final AttendanceStatisticsFragment statistics = openStatistics();
        final MagicIndicator tabs = statistics.getView().findViewById(R.id.magic_indicator);
        tap(((CommonNavigator) tabs.getNavigator()).getTitleContainer().getChildAt(1));
        final MyStatisticsFragment mine = find(MyStatisticsFragment.class);
        final RecyclerView counts = list(mine, R.id.rv_commuting);
        // The appeal count at index 5 is waited for because it is tapped as soon as it shows.
        TestSupport.waitUntil(() -> "2".equals(text(row(counts, 5), R.id.tv_count)));

        tap(row(counts, 5));
        final ExpComplaintFragment appeals = find(ExpComplaintFragment.class);
        final RecyclerView rows = list(appeals, R.id.rv_content);
        TestSupport.waitUntil(() -> rows.getAdapter().getItemCount() >= 2);
        // With no nodeMark the state text is empty, while finalResult 0 shows the disagree label
        // after the approval prefix.
        assertEquals("", text(row(rows, 0), R.id.tv_state));
        assertEquals("审批结果：不同意", text(row(rows, 0), R.id.tv_approval));
        // nodeMark 1 shows the pending-review label, and the missing finalResult leaves the
        // approval prefix on its own.
        assertEquals("待审核", text(row(rows, 1), R.id.tv_state));
        assertEquals("审批结果：", text(row(rows, 1), R.id.tv_approval));
    }
}
