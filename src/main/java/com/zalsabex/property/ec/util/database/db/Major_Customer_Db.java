/*
 * Stores major-customer records locally and lets them be searched by name or phone. Every insert
 * follows the same cycle: the new rows get the FAIL update tag and are written by
 * insert-or-replace, then every row tagged '1' is deleted and every row tagged '0' is set to '1'.
 * Searches return only rows tagged '1'.
 */
package com.zalsabex.property.ec.util.database.db;

import com.zalsabex.property.ec.util.database.bean.MajorCustomer;
import com.zalsabex.property.ec.util.database.bean.MajorCustomerDao;
import com.zalsabex.property.ec.util.database.manage.GreenDaoManager;
import com.zalsabex.property.ec.util.database.type.Dao_Content;
import com.zalsabex.property.util.log.TyjLogger;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class Major_Customer_Db {
    private static volatile MajorCustomerDao majorCustomerDao;
    private static volatile Major_Customer_Db instance = null;

    public Major_Customer_Db() {
    }

    public static Major_Customer_Db getInstance() {
        synchronized (Major_Customer_Db.class) {
            if (instance == null) {
                instance = new Major_Customer_Db();
                majorCustomerDao = GreenDaoManager.getInstance().getSession().getMajorCustomerDao();
            }
        }
        return instance;
    }

    public void insert(MajorCustomer mMajorCustomer) {
        mMajorCustomer.setUpdateTag(Dao_Content.update_Tag.FAIL);
        majorCustomerDao.insertOrReplace(mMajorCustomer);
        // Because this deletes every row tagged '1', inserting a single customer also removes all
        // rows promoted by earlier inserts.
        deleteWorkOrder();
        upDataWorkOrder();
    }

    public void insert(List<MajorCustomer> list) {
        for (MajorCustomer mMajorCustomer : list
        ) {
            mMajorCustomer.setUpdateTag(Dao_Content.update_Tag.FAIL);
        }
        // The whole list is written in one transaction before the cleanup runs.
        majorCustomerDao.insertOrReplaceInTx(list);
        deleteWorkOrder();
        upDataWorkOrder();
    }

    public List<MajorCustomer> select(int offset, int limit, String content) {
        TyjLogger.d("@@---offset==", offset + "offset==" + offset);
        GreenDaoManager.getInstance().getSession().clear();
        QueryBuilder<MajorCustomer> qb = majorCustomerDao.queryBuilder();
        // Name or phone must contain content, joined by AND with the tag filter; offset and limit
        // count rows directly, unlike the ten-row pages of Local_abnormal_table_Db.selectPaging.
        return qb.where(qb.or(MajorCustomerDao.Properties.Name.like("%" + content + "%"),
                MajorCustomerDao.Properties.Phone.like("%" + content + "%")))
                .where(MajorCustomerDao.Properties.UpdateTag.eq('1'))
                .offset(offset)
                .limit(limit)
                .list();
    }

    public void deleteWorkOrder() {
        String sql = "DELETE FROM MAJOR_CUSTOMER WHERE UPDATE_TAG = '1'";
        GreenDaoManager.getInstance().getSession().getDatabase().execSQL(sql);
    }

    public void upDataWorkOrder() {
        String sql = "UPDATE MAJOR_CUSTOMER SET UPDATE_TAG ='1' WHERE UPDATE_TAG ='0'";
        GreenDaoManager.getInstance().getSession().getDatabase().execSQL(sql);
    }

    public void deleteAll() {
        majorCustomerDao.deleteAll();
    }
}
