package com.zalsabex.property.ec.util.db.dao;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.zalsabex.property.app.Tyj;
import com.zalsabex.property.ec.util.database.bean.JobReportContent;

/**
 * The report written for a job object, kept on the device (as JSON in its own preferences file)
 * per job, user and object until the job is submitted.
 */
public class JobReportDao {

    private static final String FILE = "job_report";

    private static volatile JobReportDao instance = null;

    public static JobReportDao getInstance() {
        synchronized (JobReportDao.class) {
            if (instance == null) {
                instance = new JobReportDao();
            }
        }
        return instance;
    }

    /**
     * Replaces the report stored for this job, user and object.
     */
    public void insertData(JobReportContent content, String jobId, String userCode, String objectID) {
        preferences().edit().putString(key(jobId, userCode, objectID), JSON.toJSONString(content)).apply();
    }

    /**
     * The stored report, or null when none was written.
     */
    public JobReportContent getJobReportContent(String jobId, String userCode, String objectID) {
        final String json = preferences().getString(key(jobId, userCode, objectID), null);
        return json == null ? null : JSON.parseObject(json, JobReportContent.class);
    }

    public void removeDataByJobId(String jobId, String userCode, String objectID) {
        preferences().edit().remove(key(jobId, userCode, objectID)).apply();
    }

    static String key(String jobId, String userCode, String objectID) {
        return jobId + "|" + userCode + "|" + objectID;
    }

    static SharedPreferences preferences() {
        return Tyj.getApplication().getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }
}
