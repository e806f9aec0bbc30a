/*
 * Drives the service's upload binder against a stub backend started fresh for each test, with a
 * signed-in user and emptied database helpers. Readings are inserted straight through the DAO and
 * handed to the binder. The test blocks until the binder's completion callback runs, then checks
 * the recorded request bodies and each row's stored update tag. Every reading goes out in its own
 * request, and a reading with a photo has its file uploaded first. The file id from that upload
 * ends up in the reading's body.
 */
package com.zalsabex.property.ec.util.bulkUploaddata.service;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;


import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.wp.tyj_property.TestSupport;
import com.zalsabex.property.ec.util.database.DbTestSupport;
import com.zalsabex.property.ec.util.database.bean.Local_history_task;
import com.zalsabex.property.ec.util.database.db.LocalHistory_task_Db;
import com.zalsabex.property.ec.util.database.manage.GreenDaoManager;
import com.zalsabex.property.ec.util.database.type.Dao_Content;
import com.zalsabex.property.util.constant.Constants;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicBoolean;

import stubs.backend.Backend;

/**
 * The offline readings bulk upload: each stored reading (its photo first, when it has one) goes
 * to the readings endpoint; a reading the server took is marked sent, one it refused stays
 * waiting.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateServiceTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        // A new stub backend is started here and stopped in tearDown, so the request bodies
        // recorded by one test are never seen by another.
        backend = new Backend().start();
        TestSupport.signedIn();
        // The DAO helpers are cleared after signing in so that the inserts and lookups below open
        // this test's own database.
        DbTestSupport.reset();
    }

    @After
    public void tearDown() throws Exception {
        TestSupport.stop(backend);
    }

    /**
     * Stores one waiting reading under the fixed task id that tagOf looks up, and returns it for
     * the upload. A null photo means no file upload is expected for it.
     */
    private Local_history_task reading(String meterCode, String total, String photo) {
        final Local_history_task task = new Local_history_task();
        task.setTaskId("T202405");
        task.setMeterCode(meterCode);
        task.setMeterTotalReading(total);
        task.setReadingTime("2024-05-20 09:30:00");
        task.setLocalImageUrl(photo);
        // LOCAL_SUCCESS is the tag a reading starts with here; the tests expect it to become
        // SUCCESS once the server accepts the reading, and to stay unchanged once it refuses.
        task.setUpdateTag(Dao_Content.update_Tag.LOCAL_SUCCESS);
        GreenDaoManager.getInstance().getSession().getLocal_history_taskDao().insert(task);
        return task;
    }

    private void upload(Local_history_task... readings) {
        // The service is created through Robolectric so that onCreate runs before onBind, and the
        // returned binder is cast to UpDateBind to configure it.
        final UpdateService.UpDateBind bind = (UpdateService.UpDateBind)
                Robolectric.buildService(UpdateService.class).create().get().onBind(new Intent());
        bind.setListData(java.util.Arrays.asList(readings));
        bind.setUrl(Constants.METER_BATCHADDANDMODIFYDATA);
        bind.setDelegate(app);
        final AtomicBoolean finished = new AtomicBoolean();
        // The upload runs in the background, so the callback only flips a flag and waitUntil
        // blocks on it; without this wait the assertions would read the backend and the tags too
        // early.
        bind.startUpdate(() -> finished.set(true));
        TestSupport.waitUntil(finished::get);
    }

    private Dao_Content.update_Tag tagOf(String meterCode) {
        return LocalHistory_task_Db.getInstance().selectDate("T202405", meterCode).getUpdateTag();
    }

    @Test
    public void storedReadingsAreUploadedWithTheirPhotoAndMarkedSent() throws Exception {
        final File photo = new File(app.getFilesDir(), "m2.jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        // The stubbed file upload answer supplies fileId F88, which the second reading's body is
        // expected to carry.
        backend.answer("file_uploadfile", "{\"code\":\"000000\",\"data\":{\"fileId\":\"F88\",\"code\":\"EM-002\"}}");

        upload(reading("EM-001", "1520.5", null), reading("EM-002", "873.0", photo.getPath()));

        // Two readings give two separate requests to the readings endpoint, each holding a
        // one-element appMeterDataEntory array.
        assertEquals(2, backend.bodies("meter_batchaddandmodifydata").size());
        final JSONObject first = JSON.parseObject(backend.bodies("meter_batchaddandmodifydata").get(0))
                .getJSONObject("data").getJSONArray("appMeterDataEntory").getJSONObject(0);
        assertEquals("EM-001", first.getString("meterCode"));
        assertEquals("1520.5", first.getString("meterTotalReading"));
        // No company id is set on the reading, yet the body is expected to carry companyId "1".
        assertEquals("1", first.getString("companyId"));
        final JSONObject second = JSON.parseObject(backend.bodies("meter_batchaddandmodifydata").get(1))
                .getJSONObject("data").getJSONArray("appMeterDataEntory").getJSONObject(0);
        assertEquals("F88", second.getString("fileId"));
        // The file upload body carries the meter code of the reading the photo belongs to, here
        // EM-002.
        assertEquals("EM-002", JSON.parseObject(backend.bodies("file_uploadfile").get(0)).getString("code"));
        assertEquals(Dao_Content.update_Tag.SUCCESS, tagOf("EM-001"));
        assertEquals(Dao_Content.update_Tag.SUCCESS, tagOf("EM-002"));
    }

    @Test
    public void aReadingTheServerRefusesStaysWaiting() {
        // The server answers with a different code than the one in the file upload reply, and that
        // refusal must leave the row at LOCAL_SUCCESS rather than SUCCESS.
        backend.answer("meter_batchaddandmodifydata", "{\"code\":\"300010\",\"message\":\"任务已结束\"}");
        upload(reading("EM-003", "99.0", null));
        assertEquals(Dao_Content.update_Tag.LOCAL_SUCCESS, tagOf("EM-003"));
    }
}
