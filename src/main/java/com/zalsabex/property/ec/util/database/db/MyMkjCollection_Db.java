/*
 * Keeps a per-project list of gate entries in a local greenDAO table and reads it back as list
 * items. addAndModifyData copies fields out of MultipleItemEntity objects into My_Mkj_Collection
 * rows. selectMyGate then treats the stored rows for a project as a list of account names, fetches
 * the matching Local_Mkj_Collection rows through LocalMkjCollection_Db, and TypeConversion turns
 * those into MultipleItemEntity items. The singleton and its DAO are created together under the
 * class lock, so getInstance must have run before any instance method touches the DAO. Most reads
 * clear the shared session first, so results come from the database rather than from cached
 * entities.
 */
package com.zalsabex.property.ec.util.database.db;

import com.zalsabex.property.ec.ui.main.discover.gatecontrolmachine.converter.GateControlFields;
import com.zalsabex.property.ec.util.database.bean.Local_Mkj_Collection;
import com.zalsabex.property.ec.util.database.bean.Local_Mkj_CollectionDao;
import com.zalsabex.property.ec.util.database.bean.My_Mkj_Collection;
import com.zalsabex.property.ec.util.database.bean.My_Mkj_CollectionDao;
import com.zalsabex.property.ec.util.database.manage.GreenDaoManager;
import com.zalsabex.property.ui.recycler.ItemType;
import com.zalsabex.property.ui.recycler.MultipleItemEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 本地存储数据库
 */
public class MyMkjCollection_Db {
    private static volatile MyMkjCollection_Db instance = null;
    /**
     * Static and set only inside getInstance when the singleton is first built; every instance
     * method reads it.
     */
    private static volatile My_Mkj_CollectionDao My_MkjCollectionData;

    /**
     * Takes the class lock on every call, not only the first, and reuses the DAO from the shared
     * GreenDaoManager session once it is fetched.
     */
    public static MyMkjCollection_Db getInstance() {
        synchronized (MyMkjCollection_Db.class) {
            if (instance == null) {
                instance = new MyMkjCollection_Db();
                My_MkjCollectionData = GreenDaoManager.getInstance().getSession().getMy_Mkj_CollectionDao();
            }
        }
        return instance;
    }

    //删除整个数据库
    public void deleteAll() {
        // Removes the rows of every project, not just one.
        My_MkjCollectionData.deleteAll();
    }

    //增改数据
    public void addAndModifyData(List<MultipleItemEntity> ENTITIES, String projectId) {
        // Drops entities cached in the shared session, so later reads reflect what this batch
        // writes.
        GreenDaoManager.getInstance().getSession().clear();
        List<My_Mkj_Collection> local_mkj_collections_list = new ArrayList<>();
        for (MultipleItemEntity mkj : ENTITIES) {
            My_Mkj_Collection my_Mkj_Collection = new My_Mkj_Collection();
            // Every field read below must be present on the entity, because toString is called on
            // each one; the project id comes from the argument, not from the entity.
            my_Mkj_Collection.setAccountName(mkj.getField(GateControlFields.ACCOUNT_NAME).toString());
            my_Mkj_Collection.setProjectId(projectId);
            my_Mkj_Collection.setAddress(mkj.getField(GateControlFields.ADDRESS).toString());
            my_Mkj_Collection.setGatingCode(mkj.getField(GateControlFields.GATING_CODE).toString());
            my_Mkj_Collection.setGatingId(mkj.getField(GateControlFields.GATING_ID).toString());
            my_Mkj_Collection.setOnline(mkj.getField(GateControlFields.ONLINE).toString());
            my_Mkj_Collection.setPassWord(mkj.getField(GateControlFields.PASS_WORD).toString());
            my_Mkj_Collection.setVersion(mkj.getField(GateControlFields.VERSION).toString());
            local_mkj_collections_list.add(my_Mkj_Collection);
        }
        // Writes the whole batch in one transaction, and a row that collides on the table's key
        // replaces the existing row instead of being added twice.
        My_MkjCollectionData.insertOrReplaceInTx(local_mkj_collections_list);
    }

    //删除本地数据
    public void deleteDate(List<MultipleItemEntity> ENTITIES, String projectId) {
        GreenDaoManager.getInstance().getSession().clear();
        for (MultipleItemEntity item : ENTITIES) {
            // Deletes by account name and project id, one statement per entity, so an empty list
            // deletes nothing; the raw SQL goes straight to the database and bypasses the DAO.
            String sql = "DELETE FROM MY__MKJ__COLLECTION WHERE ACCOUNT_NAME = ? AND PROJECT_ID = ? ";
            GreenDaoManager.getInstance().getSession().getDatabase()
                    .execSQL(sql, new String[]{item.getField(GateControlFields.ACCOUNT_NAME), projectId});
        }
    }

    /*
     * Description :查询本地门禁数据
     */
    public List<MultipleItemEntity> selectMyGate(String projectId) {
        GreenDaoManager.getInstance().getSession().clear();
        final List<Local_Mkj_Collection> MyMkjList = new ArrayList<>();
        // Only the account names of these rows are used; their other stored fields are not
        // returned.
        final List<My_Mkj_Collection> list = My_MkjCollectionData.queryBuilder()
                .where(My_Mkj_CollectionDao.Properties.ProjectId.eq(projectId)).list();
        for (My_Mkj_Collection myMkj : list) {
            // Example: two stored account names that each match three local rows give six
            // entities; a repeated account name adds the same local rows twice.
            final List<Local_Mkj_Collection> mkjList = LocalMkjCollection_Db.getInstance().selectMkj(projectId, myMkj.getAccountName());
            for (Local_Mkj_Collection localMkj : mkjList) {
                MyMkjList.add(localMkj);
            }
        }
        return TypeConversion(MyMkjList);
    }

    //数据归为一类
    public List<MultipleItemEntity> TypeConversion(List<Local_Mkj_Collection> localMKJList) {
        final List<MultipleItemEntity> ENTITIES = new ArrayList<>();
        Local_Mkj_Collection data;
        for (int i = 0, size = localMKJList.size(); i < size; i++) {
            data = localMKJList.get(i);
            final MultipleItemEntity entity = MultipleItemEntity.builder()
                    .setItemType(ItemType.LIST_BY_PROJECT)
                    .setField(GateControlFields.GATING_CODE, data.getGatingCode())
                    .setField(GateControlFields.ACCOUNT_NAME, data.getAccountName())
                    .setField(GateControlFields.PASS_WORD, data.getPassWord())
                    .setField(GateControlFields.ONLINE, data.getOnline())
                    .setField(GateControlFields.ADDRESS, data.getAddress())
                    .setField(GateControlFields.GATING_ID, data.getGatingId())
                    .setField(GateControlFields.VERSION, data.getVersion())
                    .setField(GateControlFields.IS_CHECK, false)
                    .build();
            ENTITIES.add(entity);
        }
        return ENTITIES;

    }

    /*
     * Description :根据搜索框的内容查询
     */
    public List<My_Mkj_Collection> selectLocalMkj(String name) {
        // Matches any address that contains name, newest-online first; this read does not clear
        // the session first, and % or _ inside name act as SQL wildcards.
        final List<My_Mkj_Collection> list = My_MkjCollectionData.queryBuilder()
                .where(My_Mkj_CollectionDao.Properties.Address.like("%" + name + "%"))
                .orderDesc(My_Mkj_CollectionDao.Properties.Online)
                .build().list();
        return list;

    }

    //加载全部数据
    public List<My_Mkj_Collection> selectAll() {
        GreenDaoManager.getInstance().getSession().clear();
        final List<My_Mkj_Collection> list = My_MkjCollectionData.queryBuilder().orderDesc(My_Mkj_CollectionDao.Properties.Online).build().list();
        return list;
    }

    //查询已注册解锁的门机
    public List<My_Mkj_Collection> selectRegistered() {
        GreenDaoManager.getInstance().getSession().clear();
        // A non-null Version is what counts as registered here, so a row with an empty version
        // string is still returned.
        final List<My_Mkj_Collection> list = My_MkjCollectionData.queryBuilder()
                .where(My_Mkj_CollectionDao.Properties.Version.isNotNull())
                .orderDesc(My_Mkj_CollectionDao.Properties.Online).build().list();
        return list;
    }

    private void deleteDate() {
    }

    /**
     * Description ：将 LOCAL_UPDATE_TAG 为 0 的数据全部改为 1
     */
    public void upDateData() {
        // Updates the LOCAL__MKJ__COLLECTION table rather than this class's own table, and
        // compares the tag as the text values '0' and '1'.
        String sql = "UPDATE LOCAL__MKJ__COLLECTION SET LOCAL_UPDATE_TAG = '1' WHERE LOCAL_UPDATE_TAG = '0'  ";
        GreenDaoManager.getInstance().getSession().getDatabase().execSQL(sql);
    }

}
