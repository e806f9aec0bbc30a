/*
 * Keeps a local table of work orders in a two-stage scheme driven by the UPDATE_TAG column.
 * Inserted rows are first tagged with Dao_Content.update_Tag.FAIL, then every row already tagged
 * '1' is deleted and rows tagged '0' are promoted to '1'. All three query methods return only rows
 * tagged 1, so readers see the set left after that swap. getInstance must run first, since it is
 * the only place the shared DAO is looked up.
 */
package com.zalsabex.property.ec.util.database.db;

import com.zalsabex.property.ec.util.database.bean.WorkOrder;
import com.zalsabex.property.ec.util.database.bean.WorkOrderDao;
import com.zalsabex.property.ec.util.database.manage.GreenDaoManager;
import com.zalsabex.property.ec.util.database.type.Dao_Content;

import java.util.List;

public class WorkOrder_Db
{
    private volatile static WorkOrder_Db instance = null;
    private volatile static WorkOrderDao WorkOrderData;

    public static WorkOrder_Db getInstance()
    {
        // The lock is taken on each call. The instance and the DAO are created together once, so
        // the DAO is set whenever instance is non-null.
        synchronized (WorkOrder_Db.class)
        {
            if (instance == null)
            {
                instance = new WorkOrder_Db();
                WorkOrderData = GreenDaoManager.getInstance().getSession().getWorkOrderDao();
            }
        }
        return instance;
    }

    //    插入/覆盖单条数据
    public void insert(WorkOrder mWorkOrder)
    {
        mWorkOrder.setUpdateTag(Dao_Content.update_Tag.FAIL);
        WorkOrderData.insertOrReplace(mWorkOrder);
        // Delete must come before promotion: reversed, the freshly promoted rows would match
        // UPDATE_TAG '1' and be deleted as well.
        deleteWorkOrder();
        upDataWorkOrder();
    }

    //    插入列表数据
    public void insert(List<WorkOrder> list)
    {
        for (WorkOrder mWorkOrder : list)
            mWorkOrder.setUpdateTag(Dao_Content.update_Tag.FAIL);
        // The whole list is written in one transaction, and rows with an existing key are
        // replaced.
        WorkOrderData.insertOrReplaceInTx(list);
        deleteWorkOrder();
        upDataWorkOrder();
    }

    //    删除所有数据
    public void deleteAll()
    {
        WorkOrderData.deleteAll();
    }

    //  根据条件查询WorkOrder
    public List<WorkOrder> query(String description, String type)
    {
        // Clears the session's cached entities so results reflect raw SQL updates such as
        // upDataWorkOrderState, which bypass that cache.
        GreenDaoManager.getInstance().getSession().clear();
        List<WorkOrder> workOrder = WorkOrderData.queryBuilder()
                .where(WorkOrderDao.Properties.UpdateTag.eq(1))
                .where(WorkOrderDao.Properties.Description.like("%" + description + "%"))
                .where(WorkOrderDao.Properties.Status.like("%" + type + "%"))
                .orderDesc(WorkOrderDao.Properties.CreateTime)
                .list();
        return workOrder;
    }

    //  查询标志位为1的所有记录
    public List<WorkOrder> query()
    {
        GreenDaoManager.getInstance().getSession().clear();
        List<WorkOrder> workOrder = WorkOrderData.queryBuilder()
                .where(WorkOrderDao.Properties.UpdateTag.eq(1))
                .orderDesc(WorkOrderDao.Properties.CreateTime)
                .list();

        return workOrder;
    }

    // 根据工单编号查询，取最后一条，没有则返回空对象
    public WorkOrder query(String orderCode)
    {
        GreenDaoManager.getInstance().getSession().clear();
        WorkOrder mWorkOrder = new WorkOrder();
        List<WorkOrder> workOrderList = WorkOrderData.queryBuilder()
                .where(WorkOrderDao.Properties.UpdateTag.eq(1))
                .where(WorkOrderDao.Properties.OrderCode.eq(orderCode))
                .list();

        // Keeps the last match: if three rows are found, the third is returned. With none, the
        // blank WorkOrder created above is returned, never null.
        for (WorkOrder temp : workOrderList)
            mWorkOrder = temp;
        return mWorkOrder;
    }

    //根据工单编号将工单状态更新为2
    public void upDataWorkOrderState(String OrderCode)
    {
        String sql = "UPDATE WORK_ORDER SET STATUS = '2' WHERE ORDER_CODE = ?";
        // The order code is a bound parameter. No cached entity is updated, which is why the
        // queries clear the session first.
        GreenDaoManager.getInstance().getSession().getDatabase().execSQL(sql, new String[]{OrderCode});
    }

    //	删除本地更新标志位为1的所有数据
    public void deleteWorkOrder()
    {
        String sql = "DELETE FROM WORK_ORDER WHERE UPDATE_TAG = '1'";
        GreenDaoManager.getInstance().getSession().getDatabase().execSQL(sql);
    }

    //	将本地数据中标志位为0的数据更新为1
    public void upDataWorkOrder()
    {
        String sql = "UPDATE WORK_ORDER SET UPDATE_TAG ='1' WHERE UPDATE_TAG ='0'";
        GreenDaoManager.getInstance().getSession().getDatabase().execSQL(sql);
    }
}
