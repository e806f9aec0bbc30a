/*
 * Drives a project's door-machine list end to end against a stub backend and a stub Bluetooth
 * client. setUp walks from the workbench into the 阳光花园 project and waits for its two machines.
 * Each test then scans a machine tag through the toolbar or sends a toolbar command. Assertions
 * read the request bodies the backend recorded per path, the frames the Bluetooth stub recorded in
 * WRITES, and the local table of opening logs. The stub's switches are static, so setUp resets
 * them and tearDown clears the found devices and the scan text before the next test.
 */
package com.zalsabex.property.ec.ui.main.discover.gatecontrolmachine;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.inuker.bluetooth.library.BluetoothClient;
import com.inuker.bluetooth.library.search.SearchResult;
import com.wp.tyj_property.TestSupport;
import com.wp.tyj_property.activity.MainActivity;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.ui.main.discover.Workbench;
import com.zalsabex.property.ec.util.database.db.OpeningLog_Db;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import stubs.backend.Backend;

/** Door machines of a project: opening a door by scan and Bluetooth, commands to the chosen machines. */
@RunWith(RobolectricTestRunner.class)
public class DoorMachineTest {

    /**
     * The scanned text is a Tag whose part after "LYKM_" is the machine code that the uploads and
     * commands below carry.
     */
    private static final String NORTH_GATE = "{\"Tag\":\"LYKM_LY0001A2B3C4D5E6F7\"}";

    private Backend backend;
    private MainActivity activity;
    private GateProjectDelegate project;
    private RecyclerView machines;

    @Before
    public void setUp() throws Exception {
        backend = new Backend().start();
        activity = Workbench.open();
        // Row 1 of the workbench opens the door-machine projects, and the project list must hold
        // both rows before a name can be looked up in it.
        Workbench.tap(activity.findViewById(R.id.rv_work_bench), 1);
        final RecyclerView projects = Workbench.waitFor(activity, GateControlMachineDelegate.class).getView().findViewById(R.id.recyclerView);
        TestSupport.waitUntil(() -> Workbench.rows(projects) == 2);
        Workbench.tap(projects, Workbench.positionOf(projects, "阳光花园"));
        project = Workbench.waitFor(activity, GateProjectDelegate.class);
        // The machine list lives in a child page of the project screen, which is found by its type
        // rather than by its place among the child fragments.
        machines = project.getChildFragmentManager().getFragments().stream()
                .filter(page -> page instanceof GateProjectListDelegate).findFirst().get().getView().findViewById(R.id.recycler);
        TestSupport.waitUntil(() -> Workbench.rows(machines) == 2);
        // The stub keeps these settings in static state, so each test starts with the adapter
        // opened, both result codes at zero and no recorded writes.
        BluetoothClient.setBluetoothOpened(true);
        BluetoothClient.setConnectCode(0);
        BluetoothClient.setWriteCode(0);
        BluetoothClient.WRITES.clear();
    }

    @After
    public void tearDown() throws Exception {
        // Clearing the scan text and the found devices keeps one test's scan from reaching the
        // next test.
        System.clearProperty("scan.text");
        BluetoothClient.setFoundDevices();
        Workbench.close();
        TestSupport.stop(backend);
    }

    /**
     * Fires a toolbar item as if it were chosen from the menu, then waits on a condition that
     * already holds before returning.
     */
    private void menu(int item) {
        ((Toolbar) project.getView().findViewById(R.id.tb_main_page)).getMenu().performIdentifierAction(item, 0);
        TestSupport.waitUntil(() -> true);
    }

    private void scanOpen(String code) {
        // The code to scan must be in place before the scan item fires.
        System.setProperty("scan.text", code);
        menu(R.id.scan_collection);
        Workbench.pass(600);
        TestSupport.waitUntil(() -> true);
    }

    @Test
    public void theScannedMachineIsOpenedByBluetoothAndTheOpeningUploaded() {
        // This is the machine-list request sent while setUp opened the project, and it names the
        // project and the signed-in employee.
        final JSONObject asked = JSON.parseObject(backend.bodies("findmkjinfo").get(0));
        assertEquals("P1", asked.getString("projectId"));
        assertEquals("W009", asked.getString("employeeNumber"));
        // A found device with this MAC stands for the scanned machine being in range, and the
        // write below must go to this same MAC.
        BluetoothClient.setFoundDevices(new SearchResult("001a2b3c4d5e6f7", "C8:FD:19:00:00:01", new byte[0]));
        scanOpen(NORTH_GATE);
        Workbench.waitForText(activity, "蓝牙开门成功");
        final byte[] frame = BluetoothClient.WRITES.get(0).value;
        assertEquals("C8:FD:19:00:00:01", BluetoothClient.WRITES.get(0).mac);
        // Only the first seven bytes and the last byte of the frame are fixed by this test; the
        // bytes in between are not checked.
        assertArrayEquals(new byte[]{(byte) 0xFC, 0x03, 15, '0', '0', '1', 'a'}, Arrays.copyOf(frame, 7));
        assertEquals((byte) 0xAA, frame[frame.length - 1]);
        TestSupport.waitUntil(() -> !backend.bodies("uploadwllog").isEmpty());
        final JSONObject log = JSON.parseObject(backend.bodies("uploadwllog").get(0));
        // The uploaded code is the scanned Tag with its "LYKM_" prefix removed.
        assertEquals("LY0001A2B3C4D5E6F7", log.getString("gateingCode"));
        assertEquals(9, log.getIntValue("openType"));
        assertEquals("13900000009", log.getString("mobile"));
    }

    @Test
    public void anOpeningThatCannotBeUploadedIsKeptForLater() {
        // The log upload is answered with an error code, so the opening has to stay in the table
        // of logs not yet submitted.
        backend.answer("uploadwllog", "{\"code\":\"500001\",\"message\":\"服务繁忙\"}");
        BluetoothClient.setFoundDevices(new SearchResult("001a2b3c4d5e6f7", "C8:FD:19:00:00:01", new byte[0]));
        scanOpen(NORTH_GATE);
        TestSupport.waitUntil(() -> OpeningLog_Db.getInstance().selectNotSubmit().size() == 1);
        assertEquals("mkj_north_gate", OpeningLog_Db.getInstance().selectNotSubmit().get(0).getGatetingAccount());
    }

    @Test
    public void withoutTheMachineNearbyTheDoorIsOpenedOverTheNetwork() {
        // No device is registered as found here. After the longer pass the door must be opened
        // through a gate_control request, with nothing written over Bluetooth.
        scanOpen(NORTH_GATE);
        Workbench.pass(10_100);
        TestSupport.waitUntil(() -> !backend.bodies("gate_control").isEmpty());
        final JSONObject command = JSON.parseObject(backend.bodies("gate_control").get(0));
        // This is the same operator type the management screen's one-key open sends.
        assertEquals(8, command.getIntValue("operator_type"));
        assertEquals("LY0001A2B3C4D5E6F7", command.getString("gateing_machine_code"));
        assertTrue(BluetoothClient.WRITES.isEmpty());
    }

    @Test
    public void aMachineOfAnotherProjectIsRefused() {
        // This tag's code is not among the project's machines, so neither Bluetooth nor the
        // network may be used.
        scanOpen("{\"Tag\":\"LYKM_LY9999FFFFFFFFFFFF\"}");
        Workbench.waitForText(activity, "没有当前门口机的权限");
        assertTrue(BluetoothClient.WRITES.isEmpty() && backend.bodies("gate_control").isEmpty());
    }

    @Test
    public void aCommandGoesToEveryChosenMachine() {
        // With no machine checked, the command must be refused with a prompt and send no request.
        menu(R.id.remote_reboot);
        Workbench.waitForText(activity, "请至少选中一台门口机");
        assertTrue(backend.bodies("gate_control").isEmpty());
        // Once both rows' boxes are checked, the same command sends one request per chosen
        // machine, two in all.
        Workbench.tap(machines, 0, R.id.cb_gate);
        Workbench.tap(machines, 1, R.id.cb_gate);
        menu(R.id.remote_reboot);
        TestSupport.waitUntil(() -> backend.bodies("gate_control").size() == 2);
        Workbench.waitForText(activity, "发送指令成功");
        assertEquals(2, backend.bodies("gate_control").size());
        for (String body : backend.bodies("gate_control")) {
            assertEquals(2, JSON.parseObject(body).getIntValue("operator_type"));
        }
    }

    /** Back to the projects, then the machines of 翠湖天地, once its request has been answered. */
    private RecyclerView otherProject() {
        activity.onBackPressed();
        final RecyclerView projects = Workbench.waitFor(activity, GateControlMachineDelegate.class).getView().findViewById(R.id.recyclerView);
        // The count taken before the tap tells the new project's request apart from the one setUp
        // caused.
        final int asked = backend.bodies("findmkjinfo").size();
        Workbench.tap(projects, Workbench.positionOf(projects, "翠湖天地"));
        TestSupport.waitUntil(() -> backend.bodies("findmkjinfo").size() == asked + 1);
        TestSupport.waitForAnswers();
        // The new request must name the second project, P2, so the answer awaited above belongs to
        // it.
        assertEquals("P2", JSON.parseObject(backend.bodies("findmkjinfo").get(asked)).getString("projectId"));
        // The project screen now on top belongs to the second project, so its list page is the one
        // returned.
        return Workbench.waitFor(activity, GateProjectDelegate.class).getChildFragmentManager().getFragments().stream()
                .filter(page -> page instanceof GateProjectListDelegate).findFirst().get().getView().findViewById(R.id.recycler);
    }

    @Test
    public void anotherProjectShowsNoneOfTheFirstProjectsMachines() {
        // its machines cannot be had, and nothing of its own was kept
        backend.answer("findmkjinfo", "{\"code\":\"500001\",\"message\":\"服务繁忙\"}");
        // With the request refused, the new list must show the error and hold no rows, so nothing
        // from the first project carries over.
        RecyclerView other = otherProject();
        Workbench.waitForText(activity, "服务繁忙");
        assertTrue(Workbench.rows(other) <= 0);
        // it has none
        backend.answer("findmkjinfo", "{\"code\":\"000000\",\"message\":\"成功\",\"data\":null}");
        // A success whose data is null must also leave the new list without rows.
        other = otherProject();
        assertTrue(Workbench.rows(other) <= 0);
    }
}
