package com.zalsabex.property.ec.ui.main.discover.backlog;

import static com.zalsabex.property.ec.ui.main.discover.backlog.Screens.lastBody;
import static com.zalsabex.property.ec.ui.main.discover.backlog.Screens.shows;
import static com.zalsabex.property.ec.ui.main.discover.backlog.Screens.tap;
import static com.zalsabex.property.ec.ui.main.discover.backlog.Screens.tapRow;
import static com.zalsabex.property.ec.ui.main.discover.backlog.Screens.waitShown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import com.alibaba.fastjson.JSONObject;
import com.wp.tyj_property.TestSupport;
import com.wp.tyj_property.activity.MainActivity;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.ui.main.discover.Workbench;
import com.zalsabex.property.util.constant.TyjPreferenceKey;
import com.zalsabex.property.util.storage.TyjPreference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import stubs.backend.Backend;

/**
 * Backlog approvals: the to-do and completed lists, approving and reviewing an item, confirming an
 * overdue job, and the rules and errors they rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class BacklogTest {

    /**
     * A detail answer whose approval is already made, with result "1" by 张主管.
     * reviewAnApprovedLeave installs it so the detail offers a review, and the sent body must
     * carry that approval unchanged.
     */
    private static final String APPROVED_DETAIL = "{\"code\":\"000000\",\"data\":{\"baseInfo\":{\"departmentName\":\"客服部\","
            + "\"applicant\":\"王小明\",\"typeId\":3,\"reason\":\"家中有事\",\"annex\":[]},\"approveInfo\":{\"result\":\"1\","
            + "\"suggestion\":\"同意\",\"approveAnnex\":[\"FL1\"],\"approver\":\"张主管\"}}}";

    private Backend backend;
    private MainActivity activity;
    private View todoPage;

    @Before
    public void setUp() throws Exception {
        backend = new Backend().start();
    }

    @After
    public void tearDown() throws Exception {
        Screens.close();
        TestSupport.stop(backend);
    }

    /** Opens the backlog screen and waits for the to-do list to show its records. */
    private RecyclerView todoList() {
        activity = Screens.host();
        // approveLeave expects this stored name as the approver in the body it sends.
        TyjPreference.addCustomAppProfile(TyjPreferenceKey.Staff_Name.name(), "赵经理");
        final BacklogBaseFragment base = Screens.open(activity, new BacklogBaseFragment());
        // Both child pages must be attached before index 0 is taken as the to-do page.
        TestSupport.waitUntil(() -> base.getChildFragmentManager().getFragments().size() == 2);
        todoPage = base.getChildFragmentManager().getFragments().get(0).getView();
        // The list must show its records before a caller taps a row by position.
        waitShown(todoPage, "请假申请");
        return todoPage.findViewById(R.id.rv_content);
    }

    private BacklogDetailFragment openLeave() {
        tapRow(todoList(), 0);
        final BacklogDetailFragment detail = TestSupport.waitFor(activity, BacklogDetailFragment.class);
        waitShown(detail.getView(), "王小明");
        return detail;
    }

    @Test
    public void listsAskWithEachPermissionsDepartments() {
        final RecyclerView list = todoList();
        assertTrue(shows(list, "待审批"));
        // One list body is expected per page. The department lists are read from the latest body,
        // and the stateId checks look across both bodies at once.
        TestSupport.waitUntil(() -> backend.bodies("backlog_list").size() == 2);
        // the to-do page asks for state 0, the completed page for state 1
        final JSONObject todo = lastBody(backend, "backlog_list");
        // The patrol and attendance lists differ, so swapping them would fail here.
        assertEquals(Arrays.asList("102", "103"), todo.getJSONArray("patrolDepartmentId").toJavaList(String.class));
        assertEquals(Arrays.asList("101", "102"), todo.getJSONArray("attendanceDepartmentId").toJavaList(String.class));
        assertEquals(1, todo.getIntValue("isPatrol"));
        assertEquals(1, todo.getIntValue("isAttendance"));
        assertTrue(backend.bodies("backlog_list").toString().contains("\"stateId\":\"0\""));
        assertTrue(backend.bodies("backlog_list").toString().contains("\"stateId\":\"1\""));
    }

    @Test
    public void approveLeave() {
        final BacklogDetailFragment detail = openLeave();
        assertTrue(shows(detail.getView(), "年假"));
        ((EditText) detail.getView().findViewById(R.id.et_reason)).setText("同意休假");
        tap(detail.getView().findViewById(R.id.btn_submit));
        final JSONObject sent = lastBody(backend, "backlog_approve");
        assertEquals("5001", sent.getString("doListId"));
        assertEquals("1", sent.getString("typeId"));
        assertEquals(1, sent.getJSONObject("approveInfo").getIntValue("result"));
        assertEquals("同意休假", sent.getJSONObject("approveInfo").getString("suggestion"));
        assertEquals("赵经理", sent.getJSONObject("approveInfo").getString("approver"));
        // back on the lists, which load again
        TestSupport.waitFor(activity, BacklogBaseFragment.class);
        // Four list bodies: two from the first opening and two more when the lists load again.
        TestSupport.waitUntil(() -> backend.bodies("backlog_list").size() == 4);
    }

    @Test
    public void reviewAnApprovedLeave() {
        backend.answer("backlog_detail", APPROVED_DETAIL);
        final BacklogDetailFragment detail = openLeave();
        assertTrue(shows(detail.getView(), "复核意见"));
        // Row 1 of the audit choices is the choice that goes out as result 0 below.
        tapRow(detail.getView().findViewById(R.id.rv_audit), 1);
        ((EditText) detail.getView().findViewById(R.id.et_reason)).setText("材料不全");
        tap(detail.getView().findViewById(R.id.btn_submit));
        final JSONObject sent = lastBody(backend, "backlog_review");
        assertEquals(0, sent.getJSONObject("reviewInfo").getIntValue("result"));
        assertEquals("材料不全", sent.getJSONObject("reviewInfo").getString("suggestion"));
        assertEquals(1, sent.getJSONObject("approveInfo").getIntValue("result"));
        assertEquals("张主管", sent.getJSONObject("approveInfo").getString("approver"));
        // A review goes only to backlog_review. The approval endpoint gets nothing.
        assertTrue(backend.bodies("backlog_approve").isEmpty());
    }

    @Test
    public void opinionRequiredAndServerRefusalShown() {
        backend.answer("backlog_approve", "{\"code\":\"300102\",\"message\":\"该申请已被处理\"}");
        final BacklogDetailFragment detail = openLeave();
        // This first submit has no opinion typed.
        tap(detail.getView().findViewById(R.id.btn_submit));
        assertEquals("请输入审批意见", ShadowToast.getTextOfLatestToast());
        // The refusal happens on the device, so no approve request is made.
        assertTrue(backend.bodies("backlog_approve").isEmpty());

        ((EditText) detail.getView().findViewById(R.id.et_reason)).setText("同意");
        // This submit carries an opinion, and the canned 300102 answer's message comes back as the
        // toast. The detail screen stays on top.
        tap(detail.getView().findViewById(R.id.btn_submit));
        TestSupport.waitUntil(() -> "该申请已被处理".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(TestSupport.top(activity.getSupportFragmentManager()) instanceof BacklogDetailFragment);
    }

    @Test
    public void noApproveRightNoInput() {
        // With approveRight 0 but reviewRight 1, the detail must hide both the submit button and
        // the opinion input.
        backend.answer("attendance_permission_url", "{\"code\":\"000000\",\"data\":{\"approveRight\":0,\"reviewRight\":1,"
                + "\"orgList\":[{\"departmentId\":\"101\",\"departmentName\":\"客服部\"}]}}");
        final BacklogDetailFragment detail = openLeave();
        // The visibility checks run only after the detail request has been made.
        TestSupport.waitUntil(() -> !backend.bodies("backlog_detail").isEmpty());
        assertFalse(detail.getView().findViewById(R.id.btn_submit).isShown());
        assertFalse(detail.getView().findViewById(R.id.et_reason).isShown());
    }

    @Test
    public void noPermissionAtAll() {
        // Both permission endpoints refuse, so the lists never ask for anything.
        backend.answer("attendance_permission_url", "{\"code\":\"400001\",\"message\":\"无权限\"}");
        backend.answer("mobile_permission_url", "{\"code\":\"400001\",\"message\":\"无权限\"}");
        activity = Screens.host();
        Screens.open(activity, new BacklogBaseFragment());
        TestSupport.waitUntil(() -> "没有权限".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(backend.bodies("backlog_list").isEmpty());
    }

    @Test
    public void confirmOverdueJob() {
        // Row 1 of the to-do list is the overdue job, and it opens its own confirm screen.
        tapRow(todoList(), 1);
        final OverdueConfirmFragment confirm = TestSupport.waitFor(activity, OverdueConfirmFragment.class);
        waitShown(confirm.getView(), "配电房巡查");
        assertEquals(7001L, lastBody(backend, "patrol_work_detail").getLongValue("jobID"));
        tap(confirm.getView().findViewById(R.id.btn_confirm));
        // Confirming sends to approve_backlog, with doListId 5002 and typeId "6".
        final JSONObject sent = lastBody(backend, "approve_backlog");
        assertEquals("5002", sent.getString("doListId"));
        assertEquals("6", sent.getString("typeId"));
        assertEquals(1, sent.getJSONObject("approveInfo").getIntValue("result"));
        TestSupport.waitFor(activity, BacklogBaseFragment.class);
    }

    @Test
    public void confirmingTheDepartmentTabAgainAsksForEachDepartmentOnce() {
        todoList();
        TestSupport.waitUntil(() -> backend.bodies("backlog_list").size() == 2);
        // Pending answers settle first, so the counts below start from a quiet state.
        TestSupport.waitForAnswers();
        final TabLayout tabs = todoPage.findViewById(R.id.tab_layout);
        for (int i = 0; i < 2; i++) {
            // Selecting tab 1 again brings up a popup, and topWindow finds its confirm button as
            // the most recently added window.
            tabs.getTabAt(1).select();
            // The count is taken before confirming, so the wait is for exactly one more request.
            final int asked = backend.bodies("backlog_list").size();
            tap(Workbench.topWindow().findViewById(R.id.btn_confirm));
            TestSupport.waitUntil(() -> backend.bodies("backlog_list").size() == asked + 1);
            TestSupport.waitForAnswers();
            final JSONObject sent = lastBody(backend, "backlog_list");
            // The same two lists come back on both rounds, for example 101 and 102 rather than
            // 101, 102, 101, 102, so reconfirming adds no department twice.
            assertEquals(Arrays.asList("101", "102"), sent.getJSONArray("attendanceDepartmentId").toJavaList(String.class));
            assertEquals(Arrays.asList("102", "103"), sent.getJSONArray("patrolDepartmentId").toJavaList(String.class));
        }
    }

    @Test
    public void anOverdueJobSignedInAndOutWithoutACompareValueIsShown() {
        // Both sign details have signState 1, the detail carries no compare value, and the
        // before-photo flag is set with an empty path list.
        backend.answer("patrol_work_detail", "{\"code\":\"000000\",\"data\":{\"dailyWorkVo\":{\"jobID\":7001,"
                + "\"jobName\":\"配电房巡查\",\"jobClassificationID\":1,\"isSignIn\":1,\"signDetails\":["
                + "{\"type\":\"in\",\"signState\":1,\"signTime\":\"2024-05-05 08:03\"},"
                + "{\"type\":\"out\",\"signState\":1,\"signTime\":\"2024-05-05 10:35\"}],"
                + "\"beforeSitePhoto\":1,\"beforeSitePhotoPath\":[],\"afterSitePhoto\":0,\"afterSitePhotoPath\":[]}}}");
        tapRow(todoList(), 1);
        final OverdueConfirmFragment confirm = TestSupport.waitFor(activity, OverdueConfirmFragment.class);
        waitShown(confirm.getView(), "配电房巡查");
        // The confirm button is checked only after every answer has reached the screen.
        TestSupport.waitForAnswers();
        assertTrue(confirm.getView().findViewById(R.id.btn_confirm).isShown());
    }
}
