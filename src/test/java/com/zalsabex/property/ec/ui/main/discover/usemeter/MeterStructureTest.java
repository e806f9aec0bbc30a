package com.zalsabex.property.ec.ui.main.discover.usemeter;

import static com.zalsabex.property.ec.ui.main.discover.Workbench.positionOf;
import static com.zalsabex.property.ec.ui.main.discover.Workbench.rows;
import static com.zalsabex.property.ec.ui.main.discover.Workbench.tap;
import static com.zalsabex.property.ec.ui.main.discover.usemeter.MeterScreens.click;
import static com.zalsabex.property.ec.ui.main.discover.usemeter.MeterScreens.confirmPicker;
import static com.zalsabex.property.ec.ui.main.discover.usemeter.MeterScreens.shows;
import static com.zalsabex.property.ec.ui.main.discover.usemeter.MeterScreens.tapChild;
import static com.zalsabex.property.ec.ui.main.discover.usemeter.MeterScreens.type;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.wp.tyj_property.TestSupport;
import com.wp.tyj_property.activity.MainActivity;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.ui.main.discover.Workbench;
import com.zalsabex.property.ec.ui.main.discover.usemeter.tableStructure.TableStructureDelegate;
import com.zalsabex.property.ec.ui.main.discover.usemeter.tableStructure.WattHourTableDetailsDelegate;
import com.zalsabex.property.ec.ui.main.discover.usemeter.tableStructure.WattHourTableNextStructureDelegate;
import com.zalsabex.property.ec.ui.main.discover.usemeter.tableStructure.changeTheWatch.ChangeTheWatchDelegate;
import com.zalsabex.property.ec.ui.main.discover.usemeter.tableStructure.disconnected.TableDisconnected;
import com.zalsabex.property.ec.ui.main.discover.usemeter.tableStructure.edit.TableEditDelegate;
import com.zalsabex.property.ec.ui.main.discover.usemeter.tableStructure.enable.TableEnableDelegate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.Backend;

/**
 * Electricity meter structure: the meter tree and what the title menu of a meter does.
 */
@RunWith(RobolectricTestRunner.class)
public class MeterStructureTest {

    private Backend backend;
    private MainActivity activity;
    private RecyclerView tree;

    @Before
    public void setUp() throws Exception {
        backend = new Backend().start();
        activity = MeterScreens.workbenchTile(3);
        // the project's fourth module row: 表结构
        tap(TestSupport.waitFor(activity, MeterSpecificProjectsDelegate.class).getView().findViewById(R.id.rl_recyclerView), 3);
        tree = TestSupport.waitFor(activity, TableStructureDelegate.class).getView().findViewById(R.id.recycler);
        // the stand-in answers every page alike, so the list may hold the first page twice
        TestSupport.waitUntil(() -> rows(tree) >= 2);
    }

    @After
    public void tearDown() throws Exception {
        TestSupport.stop(backend);
    }

    @Test
    public void treeOpensTheNextLevel() {
        tapChild(tree, positionOf(tree, "1号楼总电表"), R.id.rl_title);
        TestSupport.waitFor(activity, WattHourTableNextStructureDelegate.class);
        TestSupport.waitUntil(() -> backend.bodies("meter_getparentmetercodemeter").stream()
                .anyMatch(body -> body.contains("\"code\":\"E0001\"")));
    }


    @Test
    public void disconnectionWithoutTimeIsRefused() {
        fromMenu("1号楼总电表", R.id.ll_suspend, TableDisconnected.class);
        click(TestSupport.top(activity.getSupportFragmentManager()).getView(), R.id.btn_submit);
        assertTrue(shows(activity, "停用时间不能为空"));
        assertTrue(backend.bodies("meter_update_meter_state").isEmpty());
    }




    @Test
    public void deletedMeterLeavesTheTree() {
        openDetails("地下车库电表");
        menu(R.id.ll_delete);
        Workbench.topWindow().findViewById(R.id.btn_audit_pass).performClick();
        TestSupport.waitUntil(() -> !backend.bodies("meter_delmeter").isEmpty());
        assertTrue(backend.bodies("meter_delmeter").get(0).contains("E0002"));
        TestSupport.waitFor(activity, TableStructureDelegate.class);
    }

    private void openDetails(String meter) {
        tapChild(tree, positionOf(tree, meter), R.id.rl_details);
        TestSupport.waitFor(activity, WattHourTableDetailsDelegate.class);
        Workbench.waitForText(activity, meter);
    }

    /** The meter's title menu: the "more" icon of the title bar, then this entry. */
    private void menu(int entry) {
        TestSupport.top(activity.getSupportFragmentManager()).getView().findViewById(R.id.title_SearchView).performClick();
        MeterScreens.idle();
        Workbench.topWindow().findViewById(entry).performClick();
        MeterScreens.idle();
    }

    private RecyclerView fromMenu(String meter, int entry, Class<? extends androidx.fragment.app.Fragment> screen) {
        openDetails(meter);
        menu(entry);
        final RecyclerView form = TestSupport.waitFor(activity, screen).getView().findViewById(R.id.recyclerView);
        TestSupport.waitUntil(() -> rows(form) > 2);
        return form;
    }
}
