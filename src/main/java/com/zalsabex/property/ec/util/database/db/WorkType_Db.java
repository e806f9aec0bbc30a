/*
 * Caches three levels of work categories in separate tables, linked only by ParentId: level-two
 * rows point at level-one ids and level-three rows at level-two ids. Each level has a single-row
 * insert that overwrites by key and a list save that runs in one transaction. Reads either load a
 * whole level or select the children of one parent id, so a caller can load level one and then
 * fetch each lower level on demand. getInstance must be called first, as it is the only code that
 * assigns the three static DAOs.
 */
package com.zalsabex.property.ec.util.database.db;

import com.zalsabex.property.ec.util.database.bean.OneLevelWorkType;
import com.zalsabex.property.ec.util.database.bean.OneLevelWorkTypeDao;
import com.zalsabex.property.ec.util.database.bean.ThreeLevelWorkType;
import com.zalsabex.property.ec.util.database.bean.ThreeLevelWorkTypeDao;
import com.zalsabex.property.ec.util.database.bean.TwoLevelWorkType;
import com.zalsabex.property.ec.util.database.bean.TwoLevelWorkTypeDao;
import com.zalsabex.property.ec.util.database.manage.GreenDaoManager;

import java.util.List;

public class WorkType_Db {
    private static final String TAG=  "WorkType_Db";
    private volatile static OneLevelWorkTypeDao oneLevelWorkTypeDao;
    private volatile static TwoLevelWorkTypeDao twoLevelWorkTypeDao;
    private volatile static ThreeLevelWorkTypeDao threeLevelWorkTypeDao;
    private volatile static WorkType_Db instance = null;
    public static WorkType_Db getInstance()
    {
        // The lock is held on every call. The DAOs are assigned in the same block as the instance,
        // so a non-null instance implies they are set.
        synchronized (WorkType_Db.class)
        {
            if (instance == null)
            {
                instance = new WorkType_Db();
                oneLevelWorkTypeDao = GreenDaoManager.getInstance().getSession().getOneLevelWorkTypeDao();
                twoLevelWorkTypeDao = GreenDaoManager.getInstance().getSession().getTwoLevelWorkTypeDao();
                threeLevelWorkTypeDao = GreenDaoManager.getInstance().getSession().getThreeLevelWorkTypeDao();
            }
        }
        return instance;
    }

    //   插入/覆盖一级工作类别数据
    public void insertOneLevelData(OneLevelWorkType oneLevelWorkType)
    {
        // Replaces any row with the same key, so re-sending a category updates it instead of
        // failing.
        oneLevelWorkTypeDao.insertOrReplace(oneLevelWorkType);
    }

    //   缓存一级工作类别数据列表
    public void saveOneLevelData(List<OneLevelWorkType> levelWorkTypes){
        // save decides per entity: those without a key are inserted and those with one are
        // updated. The whole list commits in one transaction.
        oneLevelWorkTypeDao.saveInTx(levelWorkTypes);
    }

    //   插入/覆盖二级工作类别数据
    public void insertTwoLevelData(TwoLevelWorkType twoLevelWorkType)
    {
        twoLevelWorkTypeDao.insertOrReplace(twoLevelWorkType);
    }

    //   缓存二级工作类别数据列表
    public void saveTwoLevelData(List<TwoLevelWorkType> twoLevelWorkTypes){
        twoLevelWorkTypeDao.saveInTx(twoLevelWorkTypes);
    }
    //   插入/覆盖三级工作类别数据
    public void insertThreeLevelData(ThreeLevelWorkType threeLevelWorkType)
    {
        threeLevelWorkTypeDao.insertOrReplace(threeLevelWorkType);
    }
    //   缓存三级工作类别数据列表
    public void saveThreeLevelData(List<ThreeLevelWorkType> threeLevelWorkTypes)
    {
        threeLevelWorkTypeDao.saveInTx(threeLevelWorkTypes);
    }

    // 查询所有一级工作类别
    public List<OneLevelWorkType> queryAllData(){
       return oneLevelWorkTypeDao.loadAll();
    }

    // 删除一级工作类别表所有数据
    public void delAllOneLevelData(){
        oneLevelWorkTypeDao.deleteAll();
    }

    // 删除二级工作类别表所有数据
    public void delAllTwoLevelData(){
        twoLevelWorkTypeDao.deleteAll();
    }

    // 删除三级工作类别表所有数据
    public void delAllThreeLevelData(){
        threeLevelWorkTypeDao.deleteAll();
    }

    // 查询所有二级工作类别
    public List<TwoLevelWorkType> queryAllTwoLevelData(){
        List<TwoLevelWorkType> twoLevelWorkTypeList = twoLevelWorkTypeDao.queryBuilder().list();
        return twoLevelWorkTypeList;
    }

    // 根据一级工作类别id查询二级工作类别
    public List<TwoLevelWorkType> queryTwoLevelDataByParentId(long parentId){
        // Children of one level-one category; an id with no children gives an empty list, not
        // null.
        List<TwoLevelWorkType> list= twoLevelWorkTypeDao.queryBuilder()
                .where(TwoLevelWorkTypeDao.Properties.ParentId.eq(parentId))
                .build()
                .list();
        return list;
    }

    //根据二级工作类别id查询三级工作类别
    public List<ThreeLevelWorkType> queryThreeLevelDataByParentId(long parentId){
        // Children of one level-two category, selected the same way.
        List<ThreeLevelWorkType> list = threeLevelWorkTypeDao.queryBuilder()
                .where(ThreeLevelWorkTypeDao.Properties.ParentId.eq(parentId))
                .build()
                .list();
        return list;
    }
    // 查询所有三级工作类别
    public List<ThreeLevelWorkType> queryAllThreeLevelData(){
        List<ThreeLevelWorkType> threeLevelWorkTypes = threeLevelWorkTypeDao.queryBuilder().list();
        return threeLevelWorkTypes;
    }

    // 删除三级工作类别的所有数据
    public void delAllData()
    {
        // Each table is cleared separately, because deleting a parent does not remove its child
        // rows.
        delAllOneLevelData();
        delAllTwoLevelData();
        delAllThreeLevelData();
    }
}
