/*
 * Holds a three-level tree of work-order types in three tables. Each level-two row points to a
 * level-one row, and each level-three row to a level-two row, through ParentId. Callers load level
 * one in full and then walk down by parent id. The hierarchy exists only in those ids, so deleting
 * one level leaves the other tables untouched.
 */
package com.zalsabex.property.ec.util.database.db;

import com.zalsabex.property.ec.util.database.bean.WorkOrderTypeListOne;
import com.zalsabex.property.ec.util.database.bean.WorkOrderTypeListOneDao;
import com.zalsabex.property.ec.util.database.bean.WorkOrderTypeListThree;
import com.zalsabex.property.ec.util.database.bean.WorkOrderTypeListThreeDao;
import com.zalsabex.property.ec.util.database.bean.WorkOrderTypeListTwo;
import com.zalsabex.property.ec.util.database.bean.WorkOrderTypeListTwoDao;
import com.zalsabex.property.ec.util.database.manage.GreenDaoManager;

import java.util.List;

public class WorkTypeList_Db
{
    private volatile static WorkTypeList_Db instance = null;
    private volatile static WorkOrderTypeListOneDao oneDao = null;
    private volatile static WorkOrderTypeListTwoDao twoDao = null;
    private volatile static WorkOrderTypeListThreeDao threeDao = null;

    public static WorkTypeList_Db getInstance()
    {
        // Locks on WorkType_Db.class, so this method and WorkType_Db.getInstance wait on the same
        // monitor.
        synchronized (WorkType_Db.class)
        {
            if (instance == null)
            {
                // The three DAOs are assigned in the same block as the instance, and the insert,
                // delete and query methods below depend on them being set.
                instance = new WorkTypeList_Db();
                oneDao = GreenDaoManager.getInstance().getSession().getWorkOrderTypeListOneDao();
                twoDao = GreenDaoManager.getInstance().getSession().getWorkOrderTypeListTwoDao();
                threeDao = GreenDaoManager.getInstance().getSession().getWorkOrderTypeListThreeDao();
            }
        }
        return instance;
    }

    public void insertOneDaoData(WorkOrderTypeListOne one)
    {
        // A plain insert: a row whose key already exists raises a constraint error rather than
        // replacing it.
        oneDao.insert(one);
    }

    public void insertTwoDaoData(WorkOrderTypeListTwo two)
    {
        twoDao.insert(two);
    }

    public void insertThreeDaoData(WorkOrderTypeListThree three)
    {
        threeDao.insert(three);
    }

    public void delAllOneLevelData()
    {
        oneDao.deleteAll();
    }

    public void delAllTwoLevelData()
    {
        twoDao.deleteAll();
    }

    public void delAllThreeLevelData()
    {
        threeDao.deleteAll();
    }

    // 删除三级的所有数据
    public void delAllData()
    {
        // These are three separate deletes, not one transaction, so a failure part way through
        // leaves the later tables filled.
        delAllOneLevelData();
        delAllTwoLevelData();
        delAllThreeLevelData();
    }

    public List<WorkOrderTypeListOne> getWorkOderTypeListOne()
    {
        return oneDao.loadAll();
    }

    public List<WorkOrderTypeListTwo> getWorkOrderTypeListTwoByParentId(long parentId){
        // Returns the children of one level-one row; an unknown id gives an empty list.
        return twoDao.queryBuilder()
                .where(WorkOrderTypeListTwoDao.Properties.ParentId.eq(parentId))
                .build()
                .list();
    }

    public List<WorkOrderTypeListThree> getWorkOrderTypeListThreeByParentId(long parentId){
        // Same lookup one level down: the parent id here belongs to a level-two row.
        return threeDao.queryBuilder()
                .where(WorkOrderTypeListThreeDao.Properties.ParentId.eq(parentId))
                .build()
                .list();
    }
}
