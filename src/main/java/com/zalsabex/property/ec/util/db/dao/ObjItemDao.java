package com.zalsabex.property.ec.util.db.dao;

import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.zalsabex.property.ec.util.database.bean.ObjItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The check items of a job object, kept on the device (as JSON, next to the job reports) per job,
 * user and object until the job is submitted.
 */
public class ObjItemDao {

    private static final String PREFIX = "items|";

    private static volatile ObjItemDao instance = null;

    public static ObjItemDao getInstance() {
        synchronized (ObjItemDao.class) {
            if (instance == null) {
                instance = new ObjItemDao();
            }
        }
        return instance;
    }

    /**
     * Stores the item under its object; an item already stored with this item id is replaced.
     */
    public void insertData(ObjItem objItem, String jobId, String userCode, String itemID) {
        final List<ObjItem> items = getObjItemList(jobId, userCode, objItem.getObjectID());
        int index = -1;
        for (int i = 0; i < items.size() && index < 0; i++) {
            if (itemID != null && itemID.equals(items.get(i).getItemID())) {
                index = i;
            }
        }
        if (index < 0) {
            items.add(objItem);
        } else {
            items.set(index, objItem);
        }
        JobReportDao.preferences().edit()
                .putString(PREFIX + JobReportDao.key(jobId, userCode, objItem.getObjectID()), JSON.toJSONString(items))
                .apply();
    }

    /**
     * The stored items in the order they were first stored; an empty list when there are none.
     */
    public List<ObjItem> getObjItemList(String jobId, String userCode, String objectID) {
        final SharedPreferences preferences = JobReportDao.preferences();
        final String json = preferences.getString(PREFIX + JobReportDao.key(jobId, userCode, objectID), null);
        return json == null ? new ArrayList<ObjItem>() : new ArrayList<>(JSON.parseArray(json, ObjItem.class));
    }
}
