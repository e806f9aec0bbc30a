/*
 * Converts the stored first-level work types into WorkOrderType beans through one shared, lazily
 * created instance. Each call reads WorkType_Db afresh and copies only the level id and the level
 * name of every row.
 */
package com.zalsabex.property.ec.util.db.manager;

import com.zalsabex.property.ec.util.database.bean.OneLevelWorkType;
import com.zalsabex.property.ec.util.database.bean.WorkOrderType;
import com.zalsabex.property.ec.util.database.db.WorkType_Db;

import java.util.ArrayList;
import java.util.List;

/**
 * The first-level work types of the stored dictionary (WorkType_Db) for the newer screens.
 */
public class WorkOrderTypeManager {

    private static volatile WorkOrderTypeManager instance = null;

    /**
     * The class lock is taken on every call, so only one instance is created even under concurrent
     * calls.
     */
    public static WorkOrderTypeManager getInstance() {
        synchronized (WorkOrderTypeManager.class) {
            if (instance == null) {
                instance = new WorkOrderTypeManager();
            }
        }
        return instance;
    }

    /**
     * Builds a new list on each call, in the dictionary's order. No stored types gives an empty
     * list.
     */
    public List<WorkOrderType> queryAllData() {
        final List<WorkOrderType> list = new ArrayList<>();
        for (OneLevelWorkType oneLevel : WorkType_Db.getInstance().queryAllData()) {
            final WorkOrderType type = new WorkOrderType();
            type.setLevelID(oneLevel.getLevelID());
            type.setLevelName(oneLevel.getLevelName());
            list.add(type);
        }
        return list;
    }
}
