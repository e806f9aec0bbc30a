/*
 * Exercises one door machine's management screen against the stub backend. openNorthGate walks
 * from the workbench through the 阳光花园 project to the mkj_north_gate machine and waits for its
 * rows. Each test then taps rows by their text and checks the request bodies recorded per path.
 * Opening happens inside each test rather than in setUp, because some tests must set the answer to
 * the face-device query before the screen sends it. Confirmations go through the latest alert
 * dialog's positive button, and the log test walks from the day list on to one opening's details.
 */
package com.zalsabex.property.ec.ui.main.discover.gatecontrolmachine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.wp.tyj_property.TestSupport;
import com.wp.tyj_property.activity.MainActivity;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.ui.main.discover.Workbench;
import com.zalsabex.property.ec.util.database.bean.CompanyInformation;
import com.zalsabex.property.ec.util.database.db.CompanyInformationDb;
import com.zalsabex.property.util.constant.TyjPreferenceKey;
import com.zalsabex.property.util.storage.TyjPreference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

import stubs.backend.Backend;

/** One door machine: its management rows, and its opening logs. */
@RunWith(RobolectricTestRunner.class)
public class GateManagementTest {

    private Backend backend;
    private MainActivity activity;
    private RecyclerView rows;

    @Before
    public void setUp() throws Exception {
        // Only the backend starts here; each test opens the screen itself, after setting any
        // answers it needs.
        backend = new Backend().start();
    }

    @After
    public void tearDown() throws Exception {
        // A scan from one test must not be read by the next, so the scan text is cleared.
        System.clearProperty("scan.text");
        Workbench.close();
        TestSupport.stop(backend);
    }

    /** The project's machines, then the north gate's management screen. */
    private void openNorthGate() {
        activity = Workbench.open();
        Workbench.tap(activity.findViewById(R.id.rv_work_bench), 1);
        final RecyclerView projects = Workbench.waitFor(activity, GateControlMachineDelegate.class).getView().findViewById(R.id.recyclerView);
        TestSupport.waitUntil(() -> Workbench.rows(projects) == 2);
        Workbench.tap(projects, Workbench.positionOf(projects, "阳光花园"));
        final GateProjectDelegate project = Workbench.waitFor(activity, GateProjectDelegate.class);
        final RecyclerView machines = project.getChildFragmentManager().getFragments().stream()
                .filter(page -> page instanceof GateProjectListDelegate).findFirst().get().getView().findViewById(R.id.recycler);
        TestSupport.waitUntil(() -> Workbench.rows(machines) == 2);
        // The machine row is found by its account text, so the order of the machine list does not
        // matter.
        Workbench.tap(machines, Workbench.positionOf(machines, "设备账号：mkj_north_gate"));
        rows = Workbench.waitFor(activity, GateManagementDelegate.class).getView().findViewById(R.id.recyclerView);
        // Waiting for the query's body first also makes it readable by the tests that check it.
        TestSupport.waitUntil(() -> !backend.bodies("gatingcodesisfacedevice").isEmpty());
        // the answer adds the face-device row to the twelve rows of the machine
        TestSupport.waitUntil(() -> Workbench.rows(rows) == 13);
    }

    /**
     * Looks the row up by its text in the current list on each call, then taps it.
     */
    private void tapRow(String text) {
        Workbench.tap(rows, Workbench.positionOf(rows, text));
    }

    private static void confirm() {
        // Accepts whichever alert dialog was shown last, then waits on a condition that already
        // holds.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.waitUntil(() -> true);
    }

    @Test
    public void oneKeyOpenPasswordAndScanLogin() {
        openNorthGate();
        // The company record and its id in preferences are stored after the screen opens but
        // before any row is tapped.
        final CompanyInformation company = new CompanyInformation();
        company.setId(1L);
        company.setCompanyId("1");
        company.setCompanyName("锦城物业");
        company.setMobile("13900000009");
        CompanyInformationDb.getInstance().install(Collections.singletonList(company));
        TyjPreference.addCustomAppProfile(TyjPreferenceKey.CompanyInformation_Id.name(), "1");
        // The face-device query carries the machine code, which is the Tag code used throughout
        // these tests without its prefix.
        assertEquals("LY0001A2B3C4D5E6F7", JSON.parseObject(backend.bodies("gatingcodesisfacedevice").get(0)).getString("gatingCode"));

        // A one-key open goes out as a gate_control command, the same request the door-machine
        // list uses to open a door over the network.
        tapRow("一键开门");
        TestSupport.waitUntil(() -> !backend.bodies("gate_control").isEmpty());
        final JSONObject command = JSON.parseObject(backend.bodies("gate_control").get(0));
        assertEquals(8, command.getIntValue("operator_type"));
        assertEquals("LY0001A2B3C4D5E6F7", command.getString("gateing_machine_code"));

        tapRow("密码查询");
        // The password row opens a plain dialog rather than an alert, so it is read through the
        // latest dialog and dismissed before the next row is tapped.
        final Dialog password = ShadowDialog.getLatestDialog();
        assertTrue(password.isShowing() && Workbench.texts(password.getWindow().getDecorView()).contains("密码为 ："));
        password.dismiss();

        // The scanned tag is sent whole, prefix included, together with the machine's account and
        // project.
        Workbench.scan(rows, Workbench.positionOf(rows, "扫码登陆"), "{\"Tag\":\"LYMKJ_5f2a9c\"}");
        TestSupport.waitUntil(() -> !backend.bodies("scansavetag").isEmpty());
        final JSONObject login = JSON.parseObject(backend.bodies("scansavetag").get(0));
        assertEquals("LYMKJ_5f2a9c", login.getString("tag"));
        assertEquals("mkj_north_gate", login.getString("accountName"));
        assertEquals("P1", login.getString("projectId"));
    }

    @Test
    public void aFaceDeviceIsBoundOnlyWithAnElevenDigitCode() {
        openNorthGate();
        // A seven-character code is refused with an error, while an eleven-character one asks for
        // confirmation before binding.
        Workbench.scan(rows, Workbench.positionOf(rows, "绑定人脸识别设备"), "FD12345");
        Workbench.waitForText(activity, "人脸识别设备条码错误");
        Workbench.scan(rows, Workbench.positionOf(rows, "绑定人脸识别设备"), "FD123456789");
        confirm();
        TestSupport.waitUntil(() -> !backend.bodies("gatingcodeandserialnobind").isEmpty());
        final JSONObject bind = JSON.parseObject(backend.bodies("gatingcodeandserialnobind").get(0));
        assertEquals("FD123456789", bind.getString("serialNo"));
        assertEquals("LY0001A2B3C4D5E6F7", bind.getString("gatingCode"));
        // Exactly one bind request shows that the refused code sent nothing.
        assertEquals(1, backend.bodies("gatingcodeandserialnobind").size());
    }

    @Test
    public void aRefusedFaceDeviceQueryStillListsEachRowOnce() {
        // With the query refused, the screen must show the error yet neither drop nor repeat a
        // row.
        backend.answer("gatingcodesisfacedevice", "{\"code\":\"500001\",\"message\":\"服务繁忙\"}");
        openNorthGate();
        // the twelve rows of the machine and the bind row, each once
        Workbench.waitForText(activity, "服务繁忙");
        assertEquals(13, Workbench.rows(rows));
    }

    @Test
    public void aBoundFaceDeviceIsUnbound() {
        // An answer that lists a serial number brings up the unbind row, and the unbind request
        // must carry that same serial.
        backend.answer("gatingcodesisfacedevice", "{\"code\":\"000000\",\"data\":[{\"serialNo\":\"FD123456789\"}]}");
        openNorthGate();
        tapRow("解绑人脸识别设备");
        confirm();
        TestSupport.waitUntil(() -> !backend.bodies("gatingcodeserialunbundling").isEmpty());
        assertEquals("FD123456789", JSON.parseObject(backend.bodies("gatingcodeserialunbundling").get(0)).getString("serialNo"));
    }

    @Test
    public void openingLogsByDayThenOneOpening() {
        openNorthGate();
        // Logs go from a per-day statistics list, requested by machine account, to the openings of
        // one day, requested by date, and then to one opening's details.
        tapRow("日志查询");
        final RecyclerView days = Workbench.waitFor(activity, LogQueryListDelegate.class).getView().findViewById(R.id.rv_log_query);
        Workbench.waitForText(activity, "2024-03-05");
        assertEquals("mkj_north_gate", JSON.parseObject(backend.bodies("newmklogstatistics").get(0)).getString("mkjAccount"));
        Workbench.tap(days, Workbench.positionOf(days, "2024-03-05"));
        final RecyclerView openings = Workbench.waitFor(activity, LogDetailsListDelegate.class).getView().findViewById(R.id.rv_log_details);
        Workbench.waitForText(activity, "2024-03-05 09:40:03");
        final JSONObject asked = JSON.parseObject(backend.bodies("newlogquery").get(0));
        assertEquals("2024-03-05", asked.getString("logDate"));
        Workbench.tap(openings, Workbench.positionOf(openings, "2024-03-05 09:40:03"));
        Workbench.waitFor(activity, LogDetailsDelegate.class);
        Workbench.waitForText(activity, "3栋1单元802");
    }
}
