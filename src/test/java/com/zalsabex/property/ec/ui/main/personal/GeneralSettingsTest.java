/*
 * Drives the general settings screen through Robolectric against a local stub backend, with a
 * fresh Backend started before each test and stopped after it. Every test calls
 * openGeneralSettings, which starts the main screen on the settings tab and taps the first
 * settings row. The test then taps a row of the general settings list by position and checks
 * stored preferences, recorded request bodies, the shared intent or files on disk. Readings are
 * inserted straight into the GreenDao history table for the current month, so the export and
 * photo-clearing rows have data to work on. The project tests fill the stored project list from
 * the backend's JSON fixture before opening the choice screen.
 */
package com.zalsabex.property.ec.ui.main.personal;

import static com.zalsabex.property.ec.ui.main.personal.PersonalTestSupport.PHONE;
import static com.zalsabex.property.ec.ui.main.personal.PersonalTestSupport.click;
import static com.zalsabex.property.ec.ui.main.personal.PersonalTestSupport.onTop;
import static com.zalsabex.property.ec.ui.main.personal.PersonalTestSupport.tapRow;
import static com.zalsabex.property.ec.ui.main.personal.PersonalTestSupport.view;
import static com.zalsabex.property.ec.ui.main.personal.PersonalTestSupport.waitShown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.wp.tyj_property.TestSupport;
import com.wp.tyj_property.activity.MainActivity;
import com.zalsabex.property.app.AccountManager;
import com.zalsabex.property.app.ConfigKeys;
import com.zalsabex.property.app.Tyj;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.ui.main.personal.generalsettings.ExportExcelDelegate;
import com.zalsabex.property.ec.ui.main.personal.generalsettings.GeneralSettingDelegate;
import com.zalsabex.property.ec.ui.main.personal.initialization.companyinformation.CompanyInformationDelegate;
import com.zalsabex.property.ec.ui.main.personal.initialization.companyinformation.CompanyInformationHandler;
import com.zalsabex.property.ec.util.database.bean.Local_history_task;
import com.zalsabex.property.ec.util.database.manage.GreenDaoManager;
import com.zalsabex.property.ec.util.database.type.Dao_Content;
import com.zalsabex.property.util.constant.Constants;
import com.zalsabex.property.util.constant.TyjPreferenceKey;
import com.zalsabex.property.util.storage.TyjPreference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import jxl.Sheet;
import jxl.Workbook;
import stubs.backend.Backend;

/**
 * The general settings rows: switching project, exporting the month's readings to Excel and the
 * database file, clearing uploaded reading photos, choosing the camera.
 */
@RunWith(RobolectricTestRunner.class)
public class GeneralSettingsTest {

    /**
     * Stub server, started fresh for each test. Tests read the request bodies it recorded for each
     * path, and can set a canned answer for a path before that request is made.
     */
    private Backend backend;
    /**
     * Set only by openGeneralSettings. sharedIntent and chooseProject read it, so they work only
     * after that call.
     */
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        backend = new Backend().start();
    }

    @After
    public void tearDown() throws Exception {
        TestSupport.stop(backend);
    }

    /**
     * Starts the main screen on the settings tab and taps its first row. Then waits until the
     * general settings screen is the top fragment and returns it, keeping the activity in the
     * field for the other helpers.
     */
    private GeneralSettingDelegate openGeneralSettings() {
        activity = PersonalTestSupport.startOnSettings();
        tapRow(activity.findViewById(R.id.rv_personal_setting), 0);
        return onTop(activity, GeneralSettingDelegate.class);
    }

    /** The account's projects as the sign-in's company query stored them. */
    private static void storeProjects() throws Exception {
        // Feeds the fixture file through the same handler that handles a company query answer, so
        // the project preferences are filled as if the server had answered. The path is relative
        // to the working directory of the test run.
        CompanyInformationHandler.onCompanyInformationQuery(new String(Files.readAllBytes(
                Paths.get("stubs/backend/data/company_information.json")), StandardCharsets.UTF_8));
    }

    /**
     * Inserts one reading for PHONE, dated to the current year and month as formatted in the
     * default locale. This matches the month the export test computes from the same clock. Both
     * upload tags are SUCCESS, and the local photo path may be null.
     */
    private static Local_history_task reading(String code, Dao_Content.Task_type type, String photo) {
        final Date now = new Date();
        final Local_history_task task = new Local_history_task();
        task.setMobile(PHONE);
        task.setYear(new SimpleDateFormat("yyyy", Locale.getDefault()).format(now));
        task.setMonth(new SimpleDateFormat("MM", Locale.getDefault()).format(now));
        task.setTask_type(type);
        task.setMeterCode(code);
        task.setTaskId("T-" + code);
        task.setMeterName("1栋" + code);
        task.setReadingTime("2024-05-06 09:30");
        task.setMeterLastMonthReading("120.5");
        // The total reading 131.0 is what the export test expects in column 5 of the water sheet's
        // first reading row.
        task.setMeterTotalReading("131.0");
        task.setLocalImageUrl(photo);
        task.setImageUrl("meter/" + code + ".jpg");
        task.setLocalUpdateTag(Dao_Content.Local_update_Tag.SUCCESS);
        task.setUpdateTag(Dao_Content.update_Tag.SUCCESS);
        GreenDaoManager.getInstance().getSession().getLocal_history_taskDao().insert(task);
        return task;
    }

    /** The file handed to the system's share chooser. */
    private Intent sharedIntent() {
        // One-element array so the lambda can hand the found intent out of the wait.
        final Intent[] chooser = new Intent[1];
        PersonalTestSupport.waitUntil(() -> {
            // Each poll takes the next started activity off Robolectric's queue, so intents
            // started before the chooser are skipped and dropped for good.
            final Intent started = shadowOf(activity).getNextStartedActivity();
            if (started != null && Intent.ACTION_CHOOSER.equals(started.getAction())) {
                chooser[0] = started;
            }
            return chooser[0] != null;
        });
        // The chooser wraps the actual share intent in EXTRA_INTENT; that inner intent is what is
        // returned.
        return chooser[0].getParcelableExtra(Intent.EXTRA_INTENT);
    }

    /** Opens the project list from the settings, picks the row and submits. */
    private void chooseProject(GeneralSettingDelegate settings, int row) {
        // Row 0 of the general settings list opens the project choice.
        tapRow(view(settings, R.id.rl_list), 0);
        final CompanyInformationDelegate projects = onTop(activity, CompanyInformationDelegate.class);
        tapRow(view(projects, R.id.rv_list), row);
        click(projects, R.id.btn_submit);
        // Waits until submitting has returned to the settings screen, so callers read the
        // preferences only after the choice has gone through.
        onTop(activity, GeneralSettingDelegate.class);
    }

    @Test
    public void theChosenProjectBecomesTheCurrentOne() throws Exception {
        final GeneralSettingDelegate settings = openGeneralSettings();
        storeProjects();
        // Row 1 is the second project in the fixture, whose name and code the asserts expect to
        // become current.
        chooseProject(settings, 1);
        assertEquals("翠湖苑", TyjPreference.getCustomAppProfile(TyjPreferenceKey.Project_Name.name()));
        assertEquals("P2", TyjPreference.getCustomAppProfile(TyjPreferenceKey.Project_Code.name()));
    }

    @Test
    public void theChosenProjectBringsItsOwnStaffNumber() throws Exception {
        final GeneralSettingDelegate settings = openGeneralSettings();
        // the staff number is 1001 in 阳光花园 and 2001 in 翠湖苑, the last project
        CompanyInformationHandler.onCompanyInformationQuery(new String(Files.readAllBytes(Paths.get(
                "stubs/backend/data/company_information.json")), StandardCharsets.UTF_8)
                .replace("\"staffNumber\":\"1001\"}]", "\"staffNumber\":\"2001\"}]"));
        // The replace only matches a staffNumber followed by the closing of the array, so only the
        // last project is changed to 2001. Choosing row 0 must then store the first project's own
        // number, not the last one's.
        chooseProject(settings, 0);
        assertEquals("1001", TyjPreference.getCustomAppProfile(TyjPreferenceKey.staffNumber.name()));
    }

    @Test
    public void refreshingTheProjectsKeepsTheChosenOne() throws Exception {
        final GeneralSettingDelegate settings = openGeneralSettings();
        storeProjects();
        chooseProject(settings, 0);
        // Reopens the choice screen after a project was chosen. The refresh asks the backend
        // again, and the chosen code P1 must survive handling the new answer.
        tapRow(view(settings, R.id.rl_list), 0);
        // Count of company queries so far, so the wait below passes only once a new request has
        // been recorded.
        final int asked = backend.bodies("company_information").size();
        onTop(activity, CompanyInformationDelegate.class).onRefresh();
        TestSupport.waitUntil(() -> backend.bodies("company_information").size() > asked);
        // Lets the answer to the refresh be handled before the preference is read.
        TestSupport.waitForAnswers();
        assertEquals("P1", TyjPreference.getCustomAppProfile(TyjPreferenceKey.Project_Code.name()));
    }

    @Test
    public void projectsFetchedByTheChoiceScreenCanBeSubmitted() {
        final GeneralSettingDelegate settings = openGeneralSettings();
        // No project list is stored here. With the size set to 2, the choice screen fetches the
        // projects itself, and its adapter appears once they arrive.
        AccountManager.setCompanyInformationSize(2);
        tapRow(view(settings, R.id.rl_list), 0);
        final CompanyInformationDelegate projects = onTop(activity, CompanyInformationDelegate.class);
        PersonalTestSupport.waitUntil(() -> ((RecyclerView) view(projects, R.id.rv_list)).getAdapter() != null);
        assertTrue(view(projects, R.id.btn_submit).isShown());
    }

    @Test
    public void anAccountWithOneProjectHasNothingToSwitchTo() {
        final GeneralSettingDelegate settings = openGeneralSettings();
        // With a size of 1, the tap shows a message instead of opening the choice screen.
        AccountManager.setCompanyInformationSize(1);
        tapRow(view(settings, R.id.rl_list), 0);
        waitShown(activity, "该账号没有加入多个项目");
    }

    @Test
    public void anAccountNotYetEmployedIsSentBackFromTheProjectChoice() {
        // Canned error answer, set before the start so the company query gets it. The test then
        // expects the message, a return to settings, and the stored profile's account id in the
        // query.
        backend.answer("company_information", "{\"code\":\"100005\",\"message\":\"未入职\"}");
        final GeneralSettingDelegate settings = openGeneralSettings();
        AccountManager.setCompanyInformationSize(2);
        tapRow(view(settings, R.id.rl_list), 0);
        waitShown(activity, "该账号没有加入入职，请先入职");
        onTop(activity, GeneralSettingDelegate.class);
        assertEquals("A1001", PersonalTestSupport.lastBody(backend, "company_information").getString("accountId"));
    }

    @Test
    public void theMonthsReadingsAreWrittenToAnExcelFileAndShared() throws Exception {
        final GeneralSettingDelegate settings = openGeneralSettings();
        // One water and one ammeter reading; the checks below find them on sheet 0 and sheet 1.
        reading("W-101", Dao_Content.Task_type.WATER_METER, null);
        reading("E-201", Dao_Content.Task_type.AMMETER, null);
        // Row 3 opens the export screen; its title-bar right button starts the writing.
        tapRow(view(settings, R.id.rl_list), 3);
        final ExportExcelDelegate export = onTop(activity, ExportExcelDelegate.class);
        click(export, R.id.title_right);
        final String month = new SimpleDateFormat("yyyy-MM", Locale.getDefault()).format(new Date());
        // The name is made of the stored real name, the year-month and a fixed suffix, under
        // Constants.SDSAVEPATH. The file is only read after the share intent has appeared.
        final File file = new File(Constants.SDSAVEPATH + "张伟_" + month + "_水电表报表.xls");
        final Intent send = sharedIntent();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).toString().endsWith(".xls"));
        // jxl getCell takes column then row. Row 0 holds the sheet title and row 2 the first
        // reading; column 0 is the meter code and column 5 the total reading.
        final Workbook book = Workbook.getWorkbook(file);
        final Sheet water = book.getSheet(0);
        assertEquals("张伟_" + month + "_水表报表", water.getCell(0, 0).getContents());
        assertEquals("W-101", water.getCell(0, 2).getContents());
        assertEquals("131.0", water.getCell(5, 2).getContents());
        assertEquals("E-201", book.getSheet(1).getCell(0, 2).getContents());
        book.close();
    }

    @Test
    public void theDatabaseFileIsCopiedOutAndShared() {
        final GeneralSettingDelegate settings = openGeneralSettings();
        // Row 4 asks for confirmation in a framework AlertDialog; its positive button starts the
        // copy.
        tapRow(view(settings, R.id.rl_list), 4);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(sharedIntent().getParcelableExtra(Intent.EXTRA_STREAM).toString().endsWith("TYJ-PROPERTY-db.db"));
        // The copy lands in the root of external storage under the fixed database file name, and
        // must not be empty.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "TYJ-PROPERTY-db.db").length() > 0);
    }

    @Test
    public void uploadedReadingPhotosAreDeletedAfterConfirming() throws Exception {
        final GeneralSettingDelegate settings = openGeneralSettings();
        // A small file in the cache dir is recorded as the local photo of an uploaded reading, so
        // confirming the clear must delete it.
        final File photo = new File(activity.getCacheDir(), "reading.jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        reading("W-102", Dao_Content.Task_type.WATER_METER, photo.getPath());
        tapRow(view(settings, R.id.rl_list), 5);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs what the confirm click posted before checking the file.
        PersonalTestSupport.idle();
        assertFalse(photo.exists());
    }

    @Test
    public void theCustomCameraCanBeChosenForMeterPhotos() {
        final GeneralSettingDelegate settings = openGeneralSettings();
        // Row 7 opens an androidx AlertDialog list, unlike the framework dialogs of rows 4 and 5,
        // hence the different cast.
        tapRow(view(settings, R.id.rl_list), 7);
        final ListView choices = ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Clicks item 1, the second choice. Afterwards the default-camera flag in the
        // configuration must be false, and the custom camera label must be shown.
        choices.performItemClick(choices.getAdapter().getView(1, null, choices), 1, 1);
        PersonalTestSupport.idle();
        assertFalse((Boolean) Tyj.getConfiguration(ConfigKeys.IS_DEFAULT_CAMERA));
        assertTrue(PersonalTestSupport.shown(activity, "自定义相机"));
    }
}
