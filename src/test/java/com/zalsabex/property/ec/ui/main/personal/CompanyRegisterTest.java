/*
 * Tests the company registration reached from row 1 of the settings tab. openRegistration queues a
 * sign-in answer whose registerCompany value is "y", "n" or empty before the activity starts, and
 * that value decides what the row opens. The "y" path fills step one, adds photos on steps two and
 * three, and checks the "company_register" body. takePhoto catches the camera intent, writes a
 * small JPEG to the output uri the app put in that intent, and returns RESULT_OK. photo() then
 * waits for the picture's hint to hide as its sign that the upload has finished.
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
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.wp.tyj_property.TestSupport;
import com.wp.tyj_property.activity.MainActivity;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.ui.main.personal.companyregister.MessageRegisterDelegate;
import com.zalsabex.property.ec.ui.main.personal.companyregister.MessageRegisterOneDelegate;
import com.zalsabex.property.ec.ui.main.personal.companyregister.MessageRegisterSelectDelegate;
import com.zalsabex.property.ec.ui.main.personal.companyregister.MessageRegisterThreeDelegate;
import com.zalsabex.property.ec.ui.main.personal.companyregister.MessageRegisterTwoDelegate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.OutputStream;

import javax.imageio.ImageIO;

import stubs.backend.Backend;

/**
 * Company registration from the settings tab: the sign-in is asked again for the account's right
 * to register; "y" opens the three registration pages, "n" the review of the registration sent.
 */
@RunWith(RobolectricTestRunner.class)
public class CompanyRegisterTest {

    /**
     * Started before each test and stopped after it; openRegistration queues its sign-in answer on
     * this backend.
     */
    private Backend backend;
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        backend = new Backend().start();
        // The camera and storage permissions are granted before any activity starts, so the photo
        // steps can go straight to the camera intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() throws Exception {
        TestSupport.stop(backend);
    }

    private void openRegistration(String right) {
        // The sign-in answer also sets accountName to PHONE, which the register and review
        // requests are expected to send back.
        backend.answer("login", "{\"code\":\"000000\",\"data\":{\"registerCompany\":\"" + right
                + "\",\"accountCode\":\"AC1001\",\"accountName\":\"" + PersonalTestSupport.PHONE
                + "\",\"accountId\":\"A1001\",\"token\":\"token-2\"}}");
        activity = PersonalTestSupport.startOnSettings();
        tapRow(activity.findViewById(R.id.rv_personal_setting), 1);
    }

    /** The system camera asked for: its photo is written where the app asked and handed back. */
    private void takePhoto() throws Exception {
        // A one-element array lets the polling lambda keep the intent it finds, since a lambda
        // cannot assign a local variable.
        final Intent[] camera = new Intent[1];
        PersonalTestSupport.waitUntil(() -> {
            // Each poll takes the next started intent off the queue, so intents that are not image
            // captures are skipped and dropped.
            final Intent started = shadowOf(activity).getNextStartedActivity();
            if (started != null && MediaStore.ACTION_IMAGE_CAPTURE.equals(started.getAction())) {
                camera[0] = started;
            }
            return camera[0] != null;
        });
        // The app chose this output uri when it asked for the photo, so the picture must be
        // written there for the app to find it.
        final Uri output = camera[0].getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (OutputStream out = activity.getContentResolver().openOutputStream(output)) {
            // A 64x48 RGB image is encoded as JPEG with ImageIO, which runs on the test JVM.
            ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", out);
        }
        // The result carries no data intent, so the app has to read the photo from its output uri.
        shadowOf(activity).receiveResult(camera[0], Activity.RESULT_OK, null);
        PersonalTestSupport.idle();
    }

    /** A photo for the picture at id; once uploaded, its hint gives way to the picture. */
    private void photo(androidx.fragment.app.Fragment page, int id, int hint) throws Exception {
        click(page, id);
        takePhoto();
        // The hint hides only once the uploaded picture replaces it, so this wait covers the
        // upload too.
        PersonalTestSupport.waitUntil(() -> view(page, hint).getVisibility() == View.GONE);
    }

    @Test
    public void theThreePagesRegisterTheCompanyWithItsPhotos() throws Exception {
        openRegistration("y");
        final MessageRegisterOneDelegate one = onTop(activity, MessageRegisterOneDelegate.class);
        type(one, R.id.et_comp_name, "宏达物业服务有限公司");
        type(one, R.id.til_address_main, "广东省 深圳市 南山区");
        type(one, R.id.et_address_detail, "科技园南区8栋");
        type(one, R.id.et_register_num, "440301000123456");
        // The agreement is ticked here; the validation test leaves it unticked to get the
        // agreement message.
        click(one, R.id.cb_agree_layout);
        click(one, R.id.btn_sign_in);
        final MessageRegisterTwoDelegate two = onTop(activity, MessageRegisterTwoDelegate.class);
        photo(two, R.id.logo_add, R.id.add_logo_tips);
        photo(two, R.id.certificate_add, R.id.message_register2_tip_text);
        photo(two, R.id.organization_num_add, R.id.add_org_tips);
        click(two, R.id.btn_next);
        final MessageRegisterThreeDelegate three = onTop(activity, MessageRegisterThreeDelegate.class);
        click(three, R.id.btn_submit);
        // Submitting step three without the tax photo shows this prompt and sends nothing; the
        // photo is then added and the page is submitted again.
        waitShown(activity, "请上传贵公司的税务登记证照片");
        photo(three, R.id.tax_add, R.id.add_tax_tips);
        click(three, R.id.btn_submit);
        waitSent(backend, "company_register");
        final JSONObject sent = lastBody(backend, "company_register");
        assertEquals("宏达物业服务有限公司", sent.getString("companyName"));
        assertEquals("440301000123456", sent.getString("bizRegistryLicenseNum"));
        // Both photo uploads are answered with id 9001, so the logo and tax fields must both carry
        // it.
        assertEquals("9001", sent.getString("logoFileId"));
        assertEquals("9001", sent.getString("taxLicenseFileId"));
        assertEquals(PersonalTestSupport.PHONE, sent.getString("accountName"));
        // The upload request body holds the uploadFile part name.
        assertTrue(backend.bodies("file_uploadfile").get(0).contains("uploadFile"));
    }

    @Test
    public void stepOneChecksEveryFieldAndTheAgreement() {
        openRegistration("y");
        final MessageRegisterOneDelegate one = onTop(activity, MessageRegisterOneDelegate.class);
        // A 10-digit registration number, 4403010001, is rejected alongside the empty company
        // name; the 15-digit one typed later passes.
        type(one, R.id.et_register_num, "4403010001");
        click(one, R.id.btn_sign_in);
        assertEquals("企业全称不能为空", ((EditText) view(one, R.id.et_comp_name)).getError().toString());
        assertEquals("错误的工商执照注册号", ((EditText) view(one, R.id.et_register_num)).getError().toString());
        type(one, R.id.et_comp_name, "宏达物业服务有限公司");
        type(one, R.id.til_address_main, "广东省 深圳市 南山区");
        type(one, R.id.et_address_detail, "科技园南区8栋");
        type(one, R.id.et_register_num, "440301000123456");
        click(one, R.id.btn_sign_in);
        waitShown(activity, "请选中同意协议");
        // With every field valid but the agreement unticked, the page shows the message and stays
        // on step one.
        assertTrue(TestSupport.top(activity.getSupportFragmentManager()) instanceof MessageRegisterOneDelegate);
    }

    @Test
    public void aRegistrationSentBeforeShowsItsReview() {
        openRegistration("n");
        // With "n", the page first asks for the approval info of the signed-in account's name.
        waitSent(backend, "company_approvalinfo");
        assertEquals(PersonalTestSupport.PHONE, lastBody(backend, "company_approvalinfo").getString("accountName"));
        final MessageRegisterDelegate review = onTop(activity, MessageRegisterDelegate.class);
        assertTrue(PersonalTestSupport.shown(activity, "宏达物业服务有限公司"));
        assertTrue(PersonalTestSupport.shown(activity, "不通过"));
        // The review shows the 不通过 result with the submit button visible; btn_select opens the
        // registration's details filled from the answer.
        assertEquals(View.VISIBLE, view(review, R.id.btn_submit).getVisibility());
        click(review, R.id.btn_select);
        final MessageRegisterSelectDelegate details = onTop(activity, MessageRegisterSelectDelegate.class);
        assertEquals("440301000123456", ((EditText) view(details, R.id.et_register_num)).getText().toString());
    }

    @Test
    public void anAccountWithoutTheRightIsTold() {
        openRegistration("");
        // An empty right shows this message instead of opening any registration page.
        waitShown(activity, "没有注册公司的权限");
    }
}
