/*
 * Converts the stored work-order state dictionary into WorkOrderState beans through one shared,
 * lazily created instance. Each call reads WorkOrderStates_Db afresh and copies only the id and
 * the name of every row.
 */
package com.zalsabex.property.ec.util.db.manager;

import com.zalsabex.property.ec.util.database.bean.WorkOrderState;
import com.zalsabex.property.ec.util.database.bean.WorkOrderStates;
import com.zalsabex.property.ec.util.database.db.WorkOrderStates_Db;

import java.util.ArrayList;
import java.util.List;

/**
 * The work-order states of the stored dictionary (WorkOrderStates_Db) for the newer screens.
 */
public class WorkOrderStateManager {

    private static volatile WorkOrderStateManager instance = null;

    /**
     * The class lock is taken on every call, so only one instance is created even when threads
     * call at the same time.
     */
    public static WorkOrderStateManager getInstance() {
        synchronized (WorkOrderStateManager.class) {
            if (instance == null) {
                instance = new WorkOrderStateManager();
            }
        }
        return instance;
    }

    /**
     * Builds a new list on each call, in the order the dictionary returns its rows. An empty
     * dictionary gives an empty list.
     */
    public List<WorkOrderState> getAllWorkOrderData() {
        final List<WorkOrderState> list = new ArrayList<>();
        for (WorkOrderStates states : WorkOrderStates_Db.getInstance().getAllWorkOrderData()) {
            final WorkOrderState state = new WorkOrderState();
            state.setStateId(states.getStateId());
            state.setStateName(states.getStateName());
            list.add(state);
        }
        return list;
    }
}
