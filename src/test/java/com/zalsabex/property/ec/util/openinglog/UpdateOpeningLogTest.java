/*
 * Checks that UpdateOpeningLog uploads door-opening rows kept in the local database and then
 * clears them. setUp starts the backend, signs in, resets the database for a phone number and
 * stores a matching user profile. The test inserts one log, runs the task and waits until no
 * unsubmitted rows remain. It then reads the upload body that the backend recorded.
 */
package com.zalsabex.property.ec.util.openinglog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.wp.tyj_property.TestSupport;
import com.zalsabex.property.ec.util.database.DbTestSupport;
import com.zalsabex.property.ec.util.database.bean.OpeningLog;
import com.zalsabex.property.ec.util.database.bean.UserProfile;
import com.zalsabex.property.ec.util.database.db.OpeningLog_Db;
import com.zalsabex.property.ec.util.database.db.UserProfileDb;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;

import stubs.backend.Backend;

/**
 * The opening-log upload: door openings stored while offline are sent with the signed-in user's
 * account and deleted once the server answered.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateOpeningLogTest {

    private Backend backend;

    @Before
    public void setUp() throws Exception {
        // Started first, since start() points the app's API host at this server through system
        // properties.
        backend = new Backend().start();
        TestSupport.signedIn();
        DbTestSupport.resetWithPhone("13800000001");
        final UserProfile user = new UserProfile();
        user.setMobile("13800000001");
        // The account code and mobile set here are what the upload body must carry as
        // wlAccountCode and mobile.
        user.setAccountCode("AC-17");
        UserProfileDb.getInstance().addAdnModiyData(user);
    }

    @After
    public void tearDown() throws Exception {
        TestSupport.stop(backend);
    }

    @Test
    public void storedOpeningsAreUploadedAndDeleted() {
        final OpeningLog log = new OpeningLog();
        log.setGateingCode("G-0101");
        log.setGateingAddress("1号楼东门");
        log.setGatetingAccount("east-gate");
        log.setInsTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        OpeningLog_Db.getInstance().insert(log);

        // the screen is only kept by the task, never used
        new UpdateOpeningLog(null).execute();
        // The task runs asynchronously; an empty selectNotSubmit() is the sign that the upload
        // finished and the row was removed.
        TestSupport.waitUntil(() -> OpeningLog_Db.getInstance().selectNotSubmit().isEmpty());

        final JSONObject sent = JSON.parseObject(backend.bodies("upload_open_door_log").get(0));
        assertEquals("G-0101", sent.getString("gateingCode"));
        assertEquals("AC-17", sent.getString("wlAccountCode"));
        assertEquals("13800000001", sent.getString("mobile"));
        // Exactly one upload request was received, so the single stored log was not sent twice.
        assertTrue(backend.bodies("upload_open_door_log").size() == 1);
    }
}
