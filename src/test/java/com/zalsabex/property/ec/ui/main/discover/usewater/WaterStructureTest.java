/*
 * Tests the meter structure module: the meter tree, its next level, paging after a failed page,
 * adding a meter through a three-tab form, and the actions of a meter's details title menu
 * (disable, enable, change, edit, delete). It also covers a Parcel round trip of a tree item.
 * setUp opens the fourth module row, keeps the tree list and waits until it holds rows. Menu tests
 * go through openDetails and fromMenu, which open a meter's details by its rl_details part, pick a
 * menu entry and return the action's form list once it has more than two rows. Each action is
 * judged by the body the Backend records for its endpoint.
 */
package com.zalsabex.property.ec.ui.main.discover.usewater;

import static com.zalsabex.property.ec.ui.main.discover.Workbench.positionOf;
import static com.zalsabex.property.ec.ui.main.discover.Workbench.rows;
import static com.zalsabex.property.ec.ui.main.discover.Workbench.tap;
import static com.zalsabex.property.ec.ui.main.discover.usemeter.MeterScreens.click;
import static com.zalsabex.property.ec.ui.main.discover.usemeter.MeterScreens.confirmPicker;
import static com.zalsabex.property.ec.ui.main.discover.usemeter.MeterScreens.form;
import static com.zalsabex.property.ec.ui.main.discover.usemeter.MeterScreens.page;
import static com.zalsabex.property.ec.ui.main.discover.usemeter.MeterScreens.pick;
import static com.zalsabex.property.ec.ui.main.discover.usemeter.MeterScreens.shows;
import static com.zalsabex.property.ec.ui.main.discover.usemeter.MeterScreens.tapChild;
import static com.zalsabex.property.ec.ui.main.discover.usemeter.MeterScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.wp.tyj_property.TestSupport;
import com.wp.tyj_property.activity.MainActivity;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.ui.main.discover.Workbench;
import com.zalsabex.property.ec.ui.main.discover.usemeter.MeterScreens;
import com.zalsabex.property.ec.ui.main.discover.usewater.tableStructure.TableDetailsDelegate;
import com.zalsabex.property.ec.ui.main.discover.usewater.tableStructure.TableNextStructureDelegate;
import com.zalsabex.property.ec.ui.main.discover.usewater.tableStructure.TableStructureDelegate;
import com.zalsabex.property.ec.ui.main.discover.usewater.tableStructure.add.TableNewAddDelegate;
import com.zalsabex.property.ec.ui.main.discover.usewater.tableStructure.add.fragment.InstallerAttributeFragment;
import com.zalsabex.property.ec.ui.main.discover.usewater.tableStructure.add.fragment.PropertyDateFragment;
import com.zalsabex.property.ec.ui.main.discover.usewater.tableStructure.add.fragment.RuleDateFragment;
import com.zalsabex.property.ec.ui.main.discover.usewater.tableStructure.add.fragment.itemFragment.InstallationLocationDelegate;
import com.zalsabex.property.ec.ui.main.discover.usewater.tableStructure.bean.ParentMeterCodeBean;
import com.zalsabex.property.ec.ui.main.discover.usewater.tableStructure.brandTable.BrandCollectionDelegate;
import com.zalsabex.property.ec.ui.main.discover.usewater.tableStructure.changeTheWatch.ChangeTheWatchDelegate;
import com.zalsabex.property.ec.ui.main.discover.usewater.tableStructure.disconnected.TableDisconnected;
import com.zalsabex.property.ec.ui.main.discover.usewater.tableStructure.edit.TableEditDelegate;
import com.zalsabex.property.ec.ui.main.discover.usewater.tableStructure.edit.fragment.InstallerAttributeEditFragment;
import com.zalsabex.property.ec.ui.main.discover.usewater.tableStructure.edit.fragment.RuleDateEditFragment;
import com.zalsabex.property.ec.ui.main.discover.usewater.tableStructure.enable.TableEnableDelegate;
import com.zalsabex.property.ec.ui.search.SearchMapHistoryDelegate;
import com.zalsabex.property.ec.util.database.type.Dao_Content;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import stubs.backend.Backend;

/**
 * Water meter structure: the meter tree, adding a meter and what the title menu of a meter does.
 */
@RunWith(RobolectricTestRunner.class)
public class WaterStructureTest {

    private Backend backend;
    private MainActivity activity;
    /**
     * The top-level meter list of TableStructureDelegate, set in setUp and shared by the tests and
     * helpers.
     */
    private RecyclerView tree;

    @Before
    public void setUp() throws Exception {
        backend = new Backend().start();
        activity = MeterScreens.workbenchTile(4);
        // the project's fourth module row: 表结构
        tap(TestSupport.waitFor(activity, SpecificProjectsDelegate.class).getView().findViewById(R.id.rl_recyclerView), 3);
        tree = TestSupport.waitFor(activity, TableStructureDelegate.class).getView().findViewById(R.id.rv_watch);
        // the stand-in answers every page alike, so the list may hold the first page twice
        TestSupport.waitUntil(() -> rows(tree) >= 2);
    }

    @After
    public void tearDown() throws Exception {
        Workbench.close();
        TestSupport.stop(backend);
    }

    @Test
    public void treeOpensTheNextLevel() {
        // Tapping the rl_title part of a row opens the next level; the rl_details part opens the
        // details instead.
        tapChild(tree, positionOf(tree, "1号楼总水表"), R.id.rl_title);
        TestSupport.waitFor(activity, TableNextStructureDelegate.class);
        // The next level is asked for with the tapped meter's code, W0001.
        TestSupport.waitUntil(() -> backend.bodies("wmeter_getparentmetercodemeter").stream()
                .anyMatch(body -> body.contains("\"code\":\"W0001\"")));
    }

    @Test
    public void disconnectedMeterIsSentAndTheTreeComesBack() {
        final RecyclerView form = fromMenu("1号楼总水表", R.id.ll_suspend, TableDisconnected.class);
        // TestSupport.top gives the fragment on top of the stack, the disable screen, whose view
        // holds the submit button outside the form list.
        final View screen = TestSupport.top(activity.getSupportFragmentManager()).getView();
        // no time chosen yet: refused
        click(screen, R.id.btn_submit);
        assertTrue(shows(activity, "停用时间不能为空"));
        // Row 1 opens a picker that takes two confirmations before its value is set.
        tap(form, 1);
        confirmPicker();
        confirmPicker();
        // Row 2 takes the reading, which is sent as startMeterReading.
        type(form, 2, "1350");
        click(screen, R.id.btn_submit);
        TestSupport.waitUntil(() -> !backend.bodies("wmeter_update_meter_state").isEmpty());
        final String sent = backend.bodies("wmeter_update_meter_state").get(0);
        // Disabling sends state 1 for 1号楼总水表, code W0001.
        assertTrue(sent, sent.contains("\"state\":\"1\"") && sent.contains("\"meterCode\":\"W0001\"")
                && sent.contains("\"startMeterReading\":\"1350\""));
        backOnTheTree();
    }

    @Test
    public void disconnectedMeterIsEnabledAgain() {
        // The same flow for 地下车库水表, code W0002, through the enable entry.
        final RecyclerView form = fromMenu("地下车库水表", R.id.ll_enable, TableEnableDelegate.class);
        tap(form, 1);
        confirmPicker();
        confirmPicker();
        type(form, 2, "880");
        click(TestSupport.top(activity.getSupportFragmentManager()).getView(), R.id.btn_submit);
        TestSupport.waitUntil(() -> !backend.bodies("wmeter_update_meter_state").isEmpty());
        final String sent = backend.bodies("wmeter_update_meter_state").get(0);
        // Enabling sends state 0 and the reading as meterReading, where disabling sent
        // startMeterReading.
        assertTrue(sent, sent.contains("\"state\":\"0\"") && sent.contains("\"meterCode\":\"W0002\"")
                && sent.contains("\"meterReading\":\"880\""));
        backOnTheTree();
    }

    @Test
    public void changedMeterIsSentWithItsPhoto() throws Exception {
        // The upload is answered with fileId F9102, which the change body must carry as image.
        backend.answer("file_uploadfile", "{\"code\":\"000000\",\"data\":{\"fileId\":\"F9102\"}}");
        final RecyclerView form = fromMenu("1号楼总水表", R.id.ll_change_the_watch, ChangeTheWatchDelegate.class);
        final View change = TestSupport.top(activity.getSupportFragmentManager()).getView();
        // Row 0 is a picker that needs two confirmations; rows 2, 3, 6 and 7 are then typed.
        tap(form, 0);
        confirmPicker();
        confirmPicker();
        type(form, 2, "2210");
        type(form, 3, "0");
        type(form, 6, "0");
        type(form, 7, "99999");
        click(change, R.id.photo_add);
        MeterScreens.takePhoto(activity);
        click(change, R.id.btn_submit);
        TestSupport.waitUntil(() -> !backend.bodies("wmeter_changemeter").isEmpty());
        final String sent = backend.bodies("wmeter_changemeter").get(0);
        // Row 2's 2210 is sent as changeMeterBfReading, and a typed 0 as initMeterReading.
        assertTrue(sent, sent.contains("\"meterCode\":\"W0001\"") && sent.contains("\"changeMeterBfReading\":\"2210\"")
                && sent.contains("\"initMeterReading\":\"0\"") && sent.contains("\"image\":\"F9102\""));
        backOnTheTree();
    }

    @Test
    public void editedMeterIsSentWithItsOuterCodeAndCheckFlag() {
        // Edited from the top level, this meter is sent with an empty oldCode and the outCode
        // OUT1.
        openDetails("1号楼总水表");
        final String sent = submitEdit();
        assertTrue(sent, sent.contains("\"meterCode\":\"W0001\"") && sent.contains("\"meterName\":\"1号楼总水表\"")
                && sent.contains("\"outCode\":\"OUT1\"") && sent.contains("\"oldCode\":\"\"")
                && sent.contains("\"isCharging\":\"1\"") && sent.contains("\"isCheck\":\"0\""));
    }

    @Test
    public void editedMeterOneLevelDownKeepsItsOldCode() throws Exception {
        // Earlier answers are handled first, so the changed answer serves the next-level request.
        TestSupport.waitForAnswers();
        // The answer file is read by a path relative to the working directory the tests run in.
        final String meters = new String(Files.readAllBytes(Paths.get("stubs/backend/data/wmeter_getparentmetercodemeter.json")), StandardCharsets.UTF_8);
        // The replace matches only the exact spacing of the file's empty oldCode entry, and it
        // turns each such entry into OLD1.
        backend.answer("wmeter_getparentmetercodemeter", meters.replace("\"oldCode\": \"\"", "\"oldCode\": \"OLD1\""));
        tapChild(tree, positionOf(tree, "1号楼总水表"), R.id.rl_title);
        final RecyclerView next = TestSupport.waitFor(activity, TableNextStructureDelegate.class).getView().findViewById(R.id.rv_recyclerView);
        TestSupport.waitUntil(() -> rows(next) >= 2);
        // The next level lists the same meter again, and its details open from there.
        tapChild(next, positionOf(next, "1号楼总水表"), R.id.rl_details);
        TestSupport.waitFor(activity, TableDetailsDelegate.class);
        // OLD1 on screen shows that the details took the next-level data.
        Workbench.waitForText(activity, "OLD1");
        // The edit from this level must send OLD1 rather than the empty oldCode of the top level.
        final String sent = submitEdit();
        assertTrue(sent, sent.contains("\"meterCode\":\"W0001\"") && sent.contains("\"oldCode\":\"OLD1\""));
    }

    /** Opens the edit form, goes through its three tabs, submits it and gives the body sent. */
    private String submitEdit() {
        // Picks the edit entry of the details title menu, so a details screen must be on top.
        MeterScreens.menu(activity, R.id.ll_edit);
        final TableEditDelegate edit = TestSupport.waitFor(activity, TableEditDelegate.class);
        // the user goes through the three tabs; each page hands its rows on when it is left
        final ViewPager pages = edit.getView().findViewById(R.id.view_pager);
        pages.setCurrentItem(1);
        // MeterScreens.idle lets the move to page 1 finish before page 2 is chosen.
        MeterScreens.idle();
        pages.setCurrentItem(2);
        click(page(edit, RuleDateEditFragment.class).getView(), R.id.btn_submit);
        TestSupport.waitUntil(() -> !backend.bodies("wmeter_editmeter").isEmpty());
        // The first edit body recorded.
        return backend.bodies("wmeter_editmeter").get(0);
    }

    @Test
    public void addedMeterIsSent() {
        // title_SearchView on the tree's screen opens the add form.
        TestSupport.top(activity.getSupportFragmentManager()).getView().findViewById(R.id.title_SearchView).performClick();
        final TableNewAddDelegate add = TestSupport.waitFor(activity, TableNewAddDelegate.class);
        final ViewPager pages = add.getView().findViewById(R.id.view_pager);
        final RecyclerView basics = form(page(add, InstallerAttributeFragment.class));
        // Row 0 is a picker, and pick(0) takes its first option.
        tap(basics, 0);
        pick(0);
        // Row 1 opens the location screen, whose name becomes the meter name.
        tap(basics, 1);
        final View location = TestSupport.waitFor(activity, InstallationLocationDelegate.class).getView();
        ((TextView) location.findViewById(R.id.tv_name)).setText("3号楼总水表");
        click(location, R.id.btn_submit);
        // Submitting the location returns to the add form before rows 3 and 4 are typed.
        TestSupport.waitFor(activity, TableNewAddDelegate.class);
        // Row 3 is sent as outCode and row 4 as initMeterReading.
        type(basics, 3, "OUT3");
        type(basics, 4, "10");

        pages.setCurrentItem(1);
        final RecyclerView properties = form(page(add, PropertyDateFragment.class));
        // Rows 0, 1, 2 and 6 of the second tab are pickers, and each takes its first option.
        for (int row : new int[]{0, 1, 2, 6}) {
            tap(properties, row);
            pick(0);
        }
        pages.setCurrentItem(2);
        final RuleDateFragment rules = page(add, RuleDateFragment.class);
        // Row 0 of the third tab is sent as rate, and row 4 as maxMeterReading.
        type(form(rules), 0, "1");
        type(form(rules), 3, "0");
        type(form(rules), 4, "99999");
        click(rules.getView(), R.id.btn_submit);
        TestSupport.waitUntil(() -> !backend.bodies("wmeter_addmeter").isEmpty());
        final String sent = backend.bodies("wmeter_addmeter").get(0);
        assertTrue(sent, sent.contains("\"meterName\":\"3号楼总水表\"") && sent.contains("\"outCode\":\"OUT3\"")
                && sent.contains("\"initMeterReading\":\"10\"") && sent.contains("\"rate\":\"1\"")
                && sent.contains("\"maxMeterReading\":\"99999\""));
    }

    @Test
    public void brandTappedAgainIsNoLongerChosen() {
        // Opens the add form the same way, then goes straight to its third tab.
        TestSupport.top(activity.getSupportFragmentManager()).getView().findViewById(R.id.title_SearchView).performClick();
        final TableNewAddDelegate add = TestSupport.waitFor(activity, TableNewAddDelegate.class);
        ((ViewPager) add.getView().findViewById(R.id.view_pager)).setCurrentItem(2);
        // Row 1 of the rules tab opens the brand list.
        tap(form(page(add, RuleDateFragment.class)), 1);
        final BrandCollectionDelegate brands = TestSupport.waitFor(activity, BrandCollectionDelegate.class);
        final RecyclerView list = brands.getView().findViewById(R.id.recyclerView);
        TestSupport.waitUntil(() -> rows(list) > 0);
        // checked, then unchecked: nothing is chosen any more
        tap(list, 0);
        tap(list, 0);
        click(brands.getView(), R.id.btn_submit);
        // With no brand chosen, the submit is refused.
        assertTrue(shows(activity, "请选中至少一个品牌"));
    }

    @Test
    public void deletedMeterLeavesTheTree() {
        openDetails("地下车库水表");
        MeterScreens.menu(activity, R.id.ll_delete);
        // The delete asks for confirmation in a window on top, and btn_audit_pass confirms it.
        Workbench.topWindow().findViewById(R.id.btn_audit_pass).performClick();
        TestSupport.waitUntil(() -> !backend.bodies("wmeter_delmeter").isEmpty());
        // The delete body names W0002.
        assertTrue(backend.bodies("wmeter_delmeter").get(0).contains("W0002"));
        // After the delete the tree screen is on top again.
        TestSupport.waitFor(activity, TableStructureDelegate.class);
    }

    @Test
    public void failedNextPageKeepsTheTreeAndIsAskedForAgain() throws Exception {
        TestSupport.waitForAnswers();
        final String meters = new String(Files.readAllBytes(Paths.get("stubs/backend/data/wmeter_getparentmetercodemeter.json")), StandardCharsets.UTF_8);
        // Three answers, served in order: the refresh's first page, a failure for page 2, then the
        // file again for the retry.
        backend.answer("wmeter_getparentmetercodemeter", meters, "{\"code\":\"500000\",\"message\":\"下一页失败\"}", meters);
        // Bodies recorded so far; from here, index asked is the refreshed page 1, asked + 1 the
        // failed page 2, and asked + 2 the retry.
        final int asked = backend.bodies("wmeter_getparentmetercodemeter").size();
        TestSupport.waitFor(activity, TableStructureDelegate.class).onRefresh();
        // The failure message shows while the tree stays in place.
        MeterScreens.message(activity, "下一页失败");
        // Three rows: the first page's meters plus the footer, which sits at position 2.
        assertTrue(tree.isShown() && rows(tree) == 3);
        // the footer's retry asks for page 2 again
        tap(tree, 2);
        TestSupport.waitUntil(() -> backend.bodies("wmeter_getparentmetercodemeter").size() == asked + 3);
        // The retry body, at index asked + 2, asks for page 2 again and not for page 1.
        assertTrue(backend.bodies("wmeter_getparentmetercodemeter").get(asked + 2).contains("\"page\":2"));
    }

    @Test
    public void aMeterWithoutALevelOpensItsDetailsAndItsEditForm() throws Exception {
        TestSupport.waitForAnswers();
        final String meters = new String(Files.readAllBytes(Paths.get("stubs/backend/data/wmeter_getparentmetercodemeter.json")), StandardCharsets.UTF_8);
        // Removes the level entry, with its trailing comma and space, from each meter of the
        // answer.
        backend.answer("wmeter_getparentmetercodemeter", meters.replace("\"level\": \"1\", ", ""));
        final TableStructureDelegate structure = TestSupport.waitFor(activity, TableStructureDelegate.class);
        // onRefresh loads the changed answer, and waitForAnswers lets it show before rows are
        // tapped.
        structure.onRefresh();
        TestSupport.waitForAnswers();
        // its title opens no next level
        tapChild(tree, positionOf(tree, "地下车库水表"), R.id.rl_title);
        // Still on the structure screen: a meter without a level opens no next level.
        TestSupport.waitFor(activity, TableStructureDelegate.class);
        structure.getView().findViewById(R.id.rl_search_view).performClick();
        final SearchMapHistoryDelegate search = TestSupport.waitFor(activity, SearchMapHistoryDelegate.class);
        final EditText field = search.getView().findViewById(R.id.et_search_view);
        field.setText("地下");
        // onEditorAction with IME_ACTION_SEARCH starts the search as the keyboard's search key
        // does.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        final RecyclerView found = search.getView().findViewById(R.id.rv_search);
        TestSupport.waitUntil(() -> rows(found) > 0);
        // The rl_details part of the search result opens the same details screen.
        tapChild(found, positionOf(found, "地下车库水表"), R.id.rl_details);
        TestSupport.waitFor(activity, TableDetailsDelegate.class);
        Workbench.waitForText(activity, "地下车库水表");
        MeterScreens.menu(activity, R.id.ll_edit);
        final TableEditDelegate edit = TestSupport.waitFor(activity, TableEditDelegate.class);
        // The edit form's first tab builds more than two rows for this meter as well.
        TestSupport.waitUntil(() -> rows(form(page(edit, InstallerAttributeEditFragment.class))) > 2);
    }

    @Test
    public void aParcelledChildMeterKeepsItsLevelAndFlags() {
        // A terminal meter, not charging and disabled, with natureOfUse left unset.
        final ParentMeterCodeBean.DateBean meter = new ParentMeterCodeBean.DateBean();
        meter.setMeterCode("W0003");
        meter.setLevel(Dao_Content.levelMeterType.TERMINAL);
        meter.setIsCharging(Dao_Content.isYesType.NO);
        meter.setState(Dao_Content.stateType.DISABLE);
        final Parcel parcel = Parcel.obtain();
        meter.writeToParcel(parcel, 0);
        // Rewinds the parcel so CREATOR reads from the start what writeToParcel wrote.
        parcel.setDataPosition(0);
        final ParentMeterCodeBean.DateBean back = ParentMeterCodeBean.DateBean.CREATOR.createFromParcel(parcel);
        // Returns the parcel once it has been read back.
        parcel.recycle();
        assertEquals("W0003", back.getMeterCode());
        assertEquals(Dao_Content.levelMeterType.TERMINAL, back.getLevel());
        assertEquals(Dao_Content.isYesType.NO, back.getIsCharging());
        assertEquals(Dao_Content.stateType.DISABLE, back.getState());
        // A field left unset comes back null.
        assertNull(back.getNatureOfUse());
    }

    /** Form and details page closed: the tree is on top and asks for its meters again. */
    private void backOnTheTree() {
        TestSupport.waitFor(activity, TableStructureDelegate.class);
        // By then at least two tree requests must be recorded in all.
        TestSupport.waitUntil(() -> backend.bodies("wmeter_getparentmetercodemeter").size() >= 2);
    }

    private void openDetails(String meter) {
        // Tapping the row's rl_details part opens the details; the meter's name on screen shows
        // they loaded.
        tapChild(tree, positionOf(tree, meter), R.id.rl_details);
        TestSupport.waitFor(activity, TableDetailsDelegate.class);
        Workbench.waitForText(activity, meter);
    }

    private RecyclerView fromMenu(String meter, int entry, Class<? extends Fragment> screen) {
        openDetails(meter);
        // entry is the id of a title-menu item, and screen is the delegate that entry opens.
        MeterScreens.menu(activity, entry);
        final RecyclerView form = TestSupport.waitFor(activity, screen).getView().findViewById(R.id.recyclerView);
        // More than two rows means the form has built its rows.
        TestSupport.waitUntil(() -> rows(form) > 2);
        return form;
    }
}
