/*
 * Checks the screens the app opens over the main screen at start-up. Which screen opens depends on
 * account flags set between TestSupport.signedIn and the start. With the account-state flag false,
 * the real-name verification page must be on top; with the first-company flag false, the project
 * choice must appear. The verification tests fill in the name, the document type and the number
 * through their own sub-screens and a type dialog. They then read the request body the stub
 * backend recorded. A fresh Backend is started before each test and stopped after it.
 */
package com.zalsabex.property.ec.ui.main.personal;

import static com.zalsabex.property.ec.ui.main.personal.PersonalTestSupport.click;
import static com.zalsabex.property.ec.ui.main.personal.PersonalTestSupport.lastBody;
import static com.zalsabex.property.ec.ui.main.personal.PersonalTestSupport.onTop;
import static com.zalsabex.property.ec.ui.main.personal.PersonalTestSupport.tapRow;
import static com.zalsabex.property.ec.ui.main.personal.PersonalTestSupport.type;
import static com.zalsabex.property.ec.ui.main.personal.PersonalTestSupport.view;
import static com.zalsabex.property.ec.ui.main.personal.PersonalTestSupport.waitSent;
import static com.zalsabex.property.ec.ui.main.personal.PersonalTestSupport.waitShown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.wp.tyj_property.TestSupport;
import com.wp.tyj_property.activity.MainActivity;
import com.zalsabex.property.app.AccountManager;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.ui.main.EcBottomDelegate;
import com.zalsabex.property.ec.ui.main.personal.initialization.Identification.IdentificationAddDelegate;
import com.zalsabex.property.ec.ui.main.personal.initialization.companyinformation.CompanyInformationDelegate;
import com.zalsabex.property.ec.ui.main.personal.settings.IdentityCodeDelegate;
import com.zalsabex.property.ec.ui.main.personal.settings.NameDelegate;
import com.zalsabex.property.ec.util.database.db.UserProfileDb;
import com.zalsabex.property.util.constant.TyjPreferenceKey;
import com.zalsabex.property.util.storage.TyjPreference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubs.backend.Backend;

/**
 * The pages the start opens over the main screen: real-name verification for an account without
 * it, the project choice for an account in several projects.
 */
@RunWith(RobolectricTestRunner.class)
public class InitializationTest {

    private Backend backend;
    /**
     * Set by the start call in each test.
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
     * Signs in, then clears the account-state flag before the start; startSignedIn keeps flags
     * changed after signedIn. The start therefore takes the verification path, and this waits
     * until that page is on top.
     */
    private IdentificationAddDelegate openVerification() {
        TestSupport.signedIn();
        AccountManager.setQueryByAccountState(false);
        activity = PersonalTestSupport.startSignedIn();
        return onTop(activity, IdentificationAddDelegate.class);
    }

    @Test
    public void theRealNameAndIdCardAreSubmitted() {
        final IdentificationAddDelegate page = openVerification();
        // The rows used below: 0 is the name, 1 the document type, 2 the document number.
        final RecyclerView rows = view(page, R.id.identification_list);
        tapRow(rows, 0);
        final NameDelegate name = onTop(activity, NameDelegate.class);
        type(name, R.id.tv_name, "王芳");
        click(name, R.id.btn_submit);
        onTop(activity, IdentificationAddDelegate.class);
        tapRow(rows, 1);
        // The type row opens an androidx dialog list. Item 0 is chosen, and it is later sent as
        // identityType 0.
        final ListView types = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        types.performItemClick(types.getAdapter().getView(0, null, types), 0, 0);
        PersonalTestSupport.idle();
        tapRow(rows, 2);
        final IdentityCodeDelegate number = onTop(activity, IdentityCodeDelegate.class);
        // A 17-character number is refused with an error on the field and the screen stays. The
        // 18-character one ending in X is accepted and returns to the page.
        type(number, R.id.tv_name, "11010519491231002");
        click(number, R.id.btn_submit);
        assertEquals("请输入正确的证件号码", ((EditText) view(number, R.id.tv_name)).getError().toString());
        type(number, R.id.tv_name, "11010519491231002X");
        click(number, R.id.btn_submit);
        onTop(activity, IdentificationAddDelegate.class);
        click(page, R.id.btn_submit);
        waitSent(backend, "identification_add");
        final JSONObject sent = lastBody(backend, "identification_add");
        assertEquals("王芳", sent.getString("realName"));
        assertEquals("0", sent.getString("identityType"));
        assertEquals("11010519491231002X", sent.getString("identityCode"));
        assertEquals("A1001", sent.getString("accountId"));
        assertEquals(PersonalTestSupport.PHONE, sent.getString("mobile"));
        // Waits until the answer sets the account-state flag again. Only then must the stored
        // profile carry the new real name and the bottom tabs be on top.
        PersonalTestSupport.waitUntil(AccountManager::getQueryByAccountState);
        assertEquals("王芳", UserProfileDb.getInstance().selectData().getRealName());
        onTop(activity, EcBottomDelegate.class);
    }

    @Test
    public void unsetRowsAreRefusedAndTheNumberNeedsItsTypeFirst() {
        final IdentificationAddDelegate page = openVerification();
        // Submitting with nothing set shows a message. The number row also refuses to open before
        // a type is chosen, so the page stays on top and nothing reaches the backend.
        click(page, R.id.btn_submit);
        waitShown(activity, "未设置姓名");
        tapRow(view(page, R.id.identification_list), 2);
        waitShown(activity, "请先设置证件类型");
        assertTrue(TestSupport.top(activity.getSupportFragmentManager()) instanceof IdentificationAddDelegate);
        assertTrue(backend.bodies("identification_add").isEmpty());
    }

    @Test
    public void anAccountInTwoProjectsIsAskedToChooseAtTheStart() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        TestSupport.signedIn();
        // Clearing this flag after sign-in makes the start ask for the projects.
        AccountManager.setCompanyInformationFistState(false);
        // the work-order tab asks for the projects and starts the choice over the main tabs
        activity = PersonalTestSupport.startSignedIn(CompanyInformationDelegate.class);
        // shownScreen searches child fragment managers too, because the choice is started inside a
        // tab page's own stack, not on the activity's top.
        final CompanyInformationDelegate projects = PersonalTestSupport.shownScreen(activity, CompanyInformationDelegate.class);
        assertEquals("A1001", lastBody(backend, "company_information").getString("accountId"));
        assertEquals(2, ((RecyclerView) view(projects, R.id.rv_list)).getAdapter().getItemCount());
        // The fixture holds two projects; the size is stored as a string, and the first project's
        // staff number becomes current.
        assertEquals("2", AccountManager.getCompanyInformationSize());
        assertEquals("1001", TyjPreference.getCustomAppProfile(TyjPreferenceKey.staffNumber.name()));
    }
}
