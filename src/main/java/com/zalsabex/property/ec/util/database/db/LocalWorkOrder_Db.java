/*
 * Stores local work-order records, each stamped with the current month and year, and prunes the
 * table to the current and previous month before every add. A singleton holds the DAO, which is
 * set on the first getInstance call.
 */
package com.zalsabex.property.ec.util.database.db;

import com.blankj.utilcode.util.TimeUtils;
import com.zalsabex.property.ec.util.database.bean.Local_work_order;
import com.zalsabex.property.ec.util.database.bean.Local_work_orderDao;
import com.zalsabex.property.ec.util.database.manage.GreenDaoManager;
import com.zalsabex.property.util.timer.DateFormatUtil;

import java.util.List;

public class LocalWorkOrder_Db {
    private static volatile Local_work_orderDao localWorkOrderData;
    private static volatile LocalWorkOrder_Db instance = null;

    public LocalWorkOrder_Db() {
    }

    public static LocalWorkOrder_Db getInstance() {
        synchronized (WorkOrder_Db.class) {
            if (instance == null) {
                instance = new LocalWorkOrder_Db();
                localWorkOrderData = GreenDaoManager.getInstance().getSession().getLocal_work_orderDao();
            }
        }
        return instance;
    }

    public void insert() {

    }

    // Keeps only rows of the current and the previous month
    public void deleteOverdue(){
        // The two placeholders are bound in order to the current month and to last month; only
        // MONTH is compared, and YEAR is not part of the condition.
        String sql = "DELETE FROM LOCAL_WORK_ORDER WHERE (MONTH <> ? and  MONTH <> ?)";
        GreenDaoManager.getInstance().getSession().getDatabase().execSQL(sql,new String[]{TimeUtils.millis2String(TimeUtils.getNowMills(), DateFormatUtil.FORMAT_MM)
                ,DateFormatUtil.getLastMonth()});
    }

    public void addLocalWorkOrder(Local_work_order local_work_order){
        deleteOverdue();
        // Month and year are taken from the clock at insert time, so whatever the caller set in
        // these fields is overwritten.
        local_work_order.setMonth(TimeUtils.millis2String(TimeUtils.getNowMills(), DateFormatUtil.FORMAT_MM));
        local_work_order.setYear(TimeUtils.millis2String(TimeUtils.getNowMills(), "yyyy"));
        // Replaces any stored row with the same key.
        localWorkOrderData.insertOrReplace(local_work_order);
    }

    public Local_work_order selectWorkOrder(String workOrderCode) {
        List<Local_work_order> list = localWorkOrderData.queryBuilder().where(Local_work_orderDao.Properties.OrderCode.eq(workOrderCode)).list();
        // Returns the first matching row, or null when none match.
        return list.size() > 0 ? list.get(0) : null;
    }


}
