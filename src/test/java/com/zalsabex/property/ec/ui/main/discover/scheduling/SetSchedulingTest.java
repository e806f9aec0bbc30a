/*
 * Walks the scheduling screens on an AttendanceHost, from which it inherits open, find, tap, row
 * and backend. openPeople goes from SelectProjectFragment through DepartmentPersonFragment to
 * SingleSelectPersonFragment for the first project and department. From there the tests give one
 * person a shift, give two people a shift through MultiSelectPersonFragment, add a temporary
 * period for tomorrow through SetTempSchedulingFragment, and open PersonInfoFragment and then the
 * person's schedule. Two tests open SetTempSchedulingFragment directly, to check that a refused
 * save can be sent again and that a refusal for one of several people leaves the screen open. day
 * formats dates the way requests carry them, and pickTime finds the time picker among the dialogs
 * shown.
 */
package com.zalsabex.property.ec.ui.main.discover.scheduling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.wp.tyj_property.TestSupport;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.ui.main.discover.organization.PersonInfoFragment;
import com.zalsabex.property.ec.ui.main.discover.scheduling.databean.DepartmentPersonBean;
import com.zalsabex.property.ec.ui.main.discover.scheduling.databean.StructureBean;
import com.zalsabex.property.ec.ui.main.discover.workattendance.AttendanceHost;
import com.zalsabex.property.ec.ui.main.discover.workattendance.reportforms.SynthesizeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * Setting schedules: project, department and person, then one person's shift, several people's
 * shift, their temporary working periods, and a person's profile.
 */
@RunWith(RobolectricTestRunner.class)
public class SetSchedulingTest extends AttendanceHost {

    /**
     * Each screen keeps its list under its own id, such as rv_project, rv_select, rv_person or
     * rv_time, so the id is passed in.
     */
    private static RecyclerView list(Fragment screen, int id) {
        return screen.getView().findViewById(id);
    }

    /**
     * Reads the text of a view inside one row of a list; the cast fails if the id does not belong
     * to a TextView.
     */
    private static String text(RecyclerView list, int position, int id) {
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }

    /**
     * Date in the default time zone, offset whole days from now: 0 gives today and 1 gives
     * tomorrow. Multiplying by 86400000L is done in long, so the product cannot overflow int.
     */
    private static String day(int offset) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date(System.currentTimeMillis() + offset * 86400000L));
    }

    /** From the project list to the people of 阳光花园 / 安保部. */
    private SingleSelectPersonFragment openPeople(int type) {
        // type is passed straight to SelectProjectFragment: with 0 the people list leads to
        // shifts, and with 1 it leads to a person's profile, as the tests below show.
        final SelectProjectFragment projects = open(SelectProjectFragment.newInstance(type), SelectProjectFragment.class);
        final RecyclerView rows = list(projects, R.id.rv_project);
        // Three projects are expected before the first one is tapped.
        TestSupport.waitUntil(() -> rows.getAdapter().getItemCount() == 3);
        tap(row(rows, 0));
        final DepartmentPersonFragment departments = find(DepartmentPersonFragment.class);
        tap(row(list(departments, R.id.rv_project), 0));
        final SingleSelectPersonFragment people = find(SingleSelectPersonFragment.class);
        TestSupport.waitUntil(() -> list(people, R.id.rv_project).getAdapter().getItemCount() == 2);
        // The people request must carry the first department's id, D11.
        assertEquals("D11", JSON.parseObject(backend.bodies("department_person_list").get(0)).getString("departmentId"));
        return people;
    }

    @Test
    public void theProjectAndDepartmentFoundBySearchAreTheOnesPicked() {
        final SelectProjectFragment projects = open(SelectProjectFragment.newInstance(0), SelectProjectFragment.class);
        final RecyclerView rows = list(projects, R.id.rv_project);
        TestSupport.waitUntil(() -> rows.getAdapter().getItemCount() == 3);
        ((TextView) projects.getView().findViewById(R.id.et_search_view)).setText("东湖");
        TestSupport.waitUntil(() -> rows.getAdapter().getItemCount() == 1);
        tap(row(rows, 0));
        final DepartmentPersonFragment departments = find(DepartmentPersonFragment.class);
        ((TextView) departments.getView().findViewById(R.id.et_search_view)).setText("客服");
        final RecyclerView found = list(departments, R.id.rv_project);
        TestSupport.waitUntil(() -> found.getAdapter().getItemCount() == 1);
        tap(row(found, 0));
        find(SingleSelectPersonFragment.class);
        TestSupport.waitUntil(() -> !backend.bodies("department_person_list").isEmpty());
        // D52 shows that the project and department found by search were the ones used, not the
        // first rows of the full lists.
        assertEquals("D52", JSON.parseObject(backend.bodies("department_person_list").get(0)).getString("departmentId"));
    }

    @Test
    public void aShiftIsGivenToOnePersonForTheChosenDay() {
        final SingleSelectPersonFragment people = openPeople(0);
        ((TextView) people.getView().findViewById(R.id.et_search_view)).setText("二班");
        final RecyclerView found = list(people, R.id.rv_project);
        TestSupport.waitUntil(() -> found.getAdapter().getItemCount() == 1);
        assertEquals("李娜", text(found, 0, R.id.tv_name));
        ((TextView) people.getView().findViewById(R.id.et_search_view)).setText("");
        // The tap lands on row 0 of the list as it stands once the search text has been emptied.
        tap(row(found, 0));

        final SetSingleSchedulingFragment single = find(SetSingleSchedulingFragment.class);
        final RecyclerView shifts = list(single, R.id.rv_select);
        TestSupport.waitUntil(() -> shifts.getAdapter().getItemCount() == 3);
        // The shifts are asked for with the chosen person's staff number, 001, as the first entry
        // of staffList.
        assertEquals("001", JSON.parseObject(backend.bodies("scheduling_list_url").get(0)).getJSONArray("staffList")
                .getJSONObject(0).getString("staffNumber"));
        // Row 1 reads 中  16:00-24:00 with two spaces; tapping it saves at once, with no confirm
        // step.
        assertEquals("中  16:00-24:00", text(shifts, 1, R.id.tv_name));
        tap(row(shifts, 1));
        TestSupport.waitUntil(() -> !backend.bodies("scheduling_save_url").isEmpty());
        final JSONObject saved = JSON.parseObject(backend.bodies("scheduling_save_url").get(0)).getJSONArray("scheduling").getJSONObject(0);
        assertEquals("SH2", saved.getString("shiftId"));
        // The shift SH2 is saved for today, day(0), at station ST1.
        assertEquals(day(0), saved.getString("date"));
        assertEquals("ST1", saved.getString("stationId"));
        // A second scheduling_list_url request after the save shows that the shifts are asked for
        // again.
        TestSupport.waitUntil(() -> backend.bodies("scheduling_list_url").size() == 2);
    }

    @Test
    public void severalPeopleGetAShiftAndTemporaryPeriods() {
        final SingleSelectPersonFragment people = openPeople(0);
        // title_right on the people list switches to choosing several people at once.
        tap(people.getView().findViewById(R.id.title_right));
        final MultiSelectPersonFragment choose = find(MultiSelectPersonFragment.class);
        TestSupport.waitUntil(() -> list(choose, R.id.rv_person).getAdapter().getItemCount() == 2);
        // Next with nobody chosen only raises the toast 请选择至少一个人员 and stays on the screen.
        tap(choose.getView().findViewById(R.id.btn_next));
        assertEquals("请选择至少一个人员", ShadowToast.getTextOfLatestToast());
        // Choose-all marks both people, and the count reads 已选2人.
        tap(choose.getView().findViewById(R.id.tv_choose_all));
        assertEquals("已选2人", ((TextView) choose.getView().findViewById(R.id.tv_choose_num)).getText().toString());
        tap(choose.getView().findViewById(R.id.btn_next));

        final SetMultiSchedulingFragment several = find(SetMultiSchedulingFragment.class);
        final RecyclerView shifts = list(several, R.id.rv_select);
        TestSupport.waitUntil(() -> shifts.getAdapter().getItemCount() == 3);
        // In query_scheduling the staffList sits inside data and holds both people.
        assertEquals(2, JSON.parseObject(backend.bodies("query_scheduling").get(0)).getJSONObject("data")
                .getJSONArray("staffList").size());
        tap(row(shifts, 0));
        // Tapping the first shift sends one save_scheduling request per person, so two in all.
        TestSupport.waitUntil(() -> backend.bodies("save_scheduling").size() == 2);
        // one request a person, sent side by side: the second person's is found by staff number
        final JSONArray second = backend.bodies("save_scheduling").stream().map(body -> JSON.parseObject(body).getJSONArray("scheduling"))
                .filter(scheduling -> "002".equals(scheduling.getJSONObject(0).getString("staffNumber"))).findFirst().get();
        // SH1 is the shift of row 0; it must reach the person with staff number 002 as well.
        assertEquals("SH1", second.getJSONObject(0).getString("shiftId"));

        // tomorrow: two hours of temporary work for both
        tap(several.getView().findViewById(R.id.ibn_next));
        // ibn_next has moved the day forward by one, and tv_set_scheduling opens the temporary
        // periods for that day.
        tap(several.getView().findViewById(R.id.tv_set_scheduling));
        final SetTempSchedulingFragment periods = find(SetTempSchedulingFragment.class);
        // Adds one empty period row; its start and its end are each set through a time picker.
        tap(periods.getView().findViewById(R.id.tv_add_click));
        final RecyclerView rows = list(periods, R.id.rv_time);
        tap(row(rows, 0).findViewById(R.id.tv_start_bg));
        pickTime(10);
        tap(row(rows, 0).findViewById(R.id.tv_end_bg));
        pickTime(12);
        tap(periods.getView().findViewById(R.id.title_right));
        // One set_temp_scheduling request per person, so two.
        TestSupport.waitUntil(() -> backend.bodies("set_temp_scheduling").size() == 2);
        final JSONObject first = JSON.parseObject(backend.bodies("set_temp_scheduling").get(0)).getJSONArray("scheduling").getJSONObject(0);
        assertEquals(day(1), first.getString("date"));
        // Times are sent as the day followed by HH:mm:ss, here day(1) + " 10:00:00" and day(1) + "
        // 12:00:00", inside the tempoary array.
        assertEquals(day(1) + " 10:00:00", first.getJSONArray("tempoary").getJSONObject(0).getString("beginTime"));
        assertEquals(day(1) + " 12:00:00", first.getJSONArray("tempoary").getJSONObject(0).getString("endTime"));
        // After saving, the several-person schedule screen is shown again.
        find(SetMultiSchedulingFragment.class);
    }

    @Test
    public void temporaryPeriodsThatFailedToSaveCanBeSentAgain() {
        // The first answer refuses with code 300001 and the second succeeds.
        backend.answer("set_temp_scheduling", "{\"code\":\"300001\",\"message\":\"保存失败\"}", "{\"code\":\"000000\",\"message\":\"成功\"}");
        // Opened directly for tomorrow with empty lists and null for the people, which still makes
        // a save send exactly one request.
        final SetTempSchedulingFragment periods = open(SetTempSchedulingFragment.newInstance(new ArrayList<>(),
                new StructureBean.DataBean.ChildrenBean(), null, day(1)), SetTempSchedulingFragment.class);
        tap(periods.getView().findViewById(R.id.title_right));
        TestSupport.waitUntil(() -> backend.bodies("set_temp_scheduling").size() == 1);
        // Lets the refusal be handled before the second tap, so that tap meets the screen after
        // the failure.
        TestSupport.waitForAnswers();
        tap(periods.getView().findViewById(R.id.title_right));
        // A second request shows that the screen still sends after a refused save.
        TestSupport.waitUntil(() -> backend.bodies("set_temp_scheduling").size() == 2);
    }

    @Test
    public void temporaryPeriodsStayOpenWhenAnEarlierPersonsSaveFailed() {
        backend.answer("set_temp_scheduling", "{\"code\":\"300001\",\"message\":\"保存失败\"}", "{\"code\":\"000000\",\"message\":\"成功\"}");
        // Two blank people, so one save sends two requests.
        final ArrayList<DepartmentPersonBean.DataBean> people = new ArrayList<>();
        people.add(new DepartmentPersonBean.DataBean());
        people.add(new DepartmentPersonBean.DataBean());
        final SetTempSchedulingFragment periods = open(SetTempSchedulingFragment.newInstance(new ArrayList<>(),
                new StructureBean.DataBean.ChildrenBean(), people, day(1)), SetTempSchedulingFragment.class);
        // one call at a time: the first person's save is the one refused, the last one's is saved
        TestSupport.appCalls().setMaxRequests(1);
        // The limit is set back to 64 in finally, even when a wait fails.
        try {
            tap(periods.getView().findViewById(R.id.title_right));
            TestSupport.waitUntil(() -> backend.bodies("set_temp_scheduling").size() == 2);
            TestSupport.waitForAnswers();
            TestSupport.waitUntil(() -> true);
        } finally {
            TestSupport.appCalls().setMaxRequests(64);
        }
        // After the first person's save was refused and the last one's succeeded, the fragment is
        // still added and is not being removed.
        assertTrue(periods.isAdded() && !periods.isRemoving());
    }

    private static void pickTime(int hour) {
        // a loading dialog may open over it meanwhile: the time picker is looked for among those shown
        TestSupport.waitUntil(() -> timePicker() != null);
        final TimePickerDialog dialog = timePicker();
        // Sets the chosen hour with minute 0; the positive button then confirms it.
        dialog.updateTime(hour, 0);
        tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    private static TimePickerDialog timePicker() {
        // Only dialogs that are still showing count; null when none matches, which keeps waitUntil
        // polling.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof TimePickerDialog && dialog.isShowing()) {
                return (TimePickerDialog) dialog;
            }
        }
        return null;
    }

    @Test
    public void aPersonsProfileLeadsToTheirSchedule() {
        final SingleSelectPersonFragment people = openPeople(1);
        // With type 1, tapping row 0 opens the person's profile instead of a schedule.
        tap(row(list(people, R.id.rv_project), 0));
        final PersonInfoFragment person = find(PersonInfoFragment.class);
        // The name is followed by the staff number in brackets, and the department is joined to
        // the team by a hyphen.
        assertEquals("张伟(001)", ((TextView) person.getView().findViewById(R.id.tv_name)).getText().toString());
        assertEquals("安保部-一班", ((TextView) person.getView().findViewById(R.id.tv_department)).getText().toString());
        TestSupport.waitUntil(() -> !backend.bodies("account_image_url").isEmpty());
        // The image request asks by account code, A1001, as the first entry of accountCodes.
        assertEquals("A1001", JSON.parseObject(backend.bodies("account_image_url").get(0)).getJSONArray("accountCodes").getString(0));

        // Row 3 of the profile's info list opens SynthesizeFragment, which asks for the schedule
        // of staff S1.
        tap(row(list(person, R.id.rv_info), 3));
        find(SynthesizeFragment.class);
        TestSupport.waitUntil(() -> !backend.bodies("schedule_url").isEmpty());
        assertEquals("S1", JSON.parseObject(backend.bodies("schedule_url").get(0)).getString("staffId"));
    }
}
