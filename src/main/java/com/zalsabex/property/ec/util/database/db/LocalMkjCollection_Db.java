/*
 * Keeps a local greenDAO table of gate-control machine records and converts rows to and from
 * MultipleItemEntity list items for the UI. A singleton holds the DAO in a static field that
 * getInstance sets, so getInstance must run before any other method is used. Refreshing works by
 * tag: addAndModifyData writes incoming rows with the FAIL tag by insert-or-replace, deleteDate
 * removes every row tagged '1', and upDateData turns the remaining '0' tags into '1'.
 */
package com.zalsabex.property.ec.util.database.db;

import com.zalsabex.property.ec.ui.main.discover.gatecontrolmachine.converter.GateControlFields;
import com.zalsabex.property.ec.util.database.bean.Local_Mkj_Collection;
import com.zalsabex.property.ec.util.database.bean.Local_Mkj_CollectionDao;
import com.zalsabex.property.ec.util.database.manage.GreenDaoManager;
import com.zalsabex.property.ec.util.database.type.Dao_Content;
import com.zalsabex.property.ui.recycler.ItemType;
import com.zalsabex.property.ui.recycler.MultipleItemEntity;

import java.util.ArrayList;
import java.util.List;

public class LocalMkjCollection_Db {
    /**
     * Shared by every instance and null until getInstance has run once, so calling a method on an
     * object made with the public constructor before that throws NullPointerException.
     */
    private static volatile Local_Mkj_CollectionDao LocalMkjCollectionData;
    private static volatile LocalMkjCollection_Db instance = null;

    public LocalMkjCollection_Db() {
    }

    /**
     * Takes the lock on every call, not only the first; the DAO is fetched from the shared session
     * once, when the instance is created.
     */
    public static LocalMkjCollection_Db getInstance() {
        synchronized (LocalMkjCollection_Db.class) {
            if (instance == null) {
                instance = new LocalMkjCollection_Db();
                LocalMkjCollectionData = GreenDaoManager.getInstance().getSession().getLocal_Mkj_CollectionDao();
            }
        }
        return instance;
    }

    public void deleteAll(){
        LocalMkjCollectionData.deleteAll();
    }

    // New rows are stored with the FAIL tag, old rows are dropped, then the new rows are marked current
    public void upDateMkj(List<MultipleItemEntity> ENTITIES) {
        // Order matters: if upDateData ran before deleteDate, rows just turned from '0' to '1'
        // would then be deleted along with the old ones.
        addAndModifyData(ENTITIES);
        deleteDate();
        upDateData();
    }

    public Local_Mkj_Collection selectMkjTag(String mGatingCode){
        if(mGatingCode == null){
            return null;
        }
        // unique() gives null when no row matches and throws if more than one row has this gating
        // code.
        return LocalMkjCollectionData.queryBuilder()
                .where(Local_Mkj_CollectionDao.Properties.GatingCode.eq(mGatingCode))
                .build()
                .unique();
    }

    public List<MultipleItemEntity>  selectAll(){
        // Clearing the session drops cached entities, so the list reflects rows changed by the raw
        // SQL in deleteDate and upDateData, which bypasses greenDAO's cache.
        GreenDaoManager.getInstance().getSession().clear();
        return TypeConversion(LocalMkjCollectionData.queryBuilder()
                .orderDesc(Local_Mkj_CollectionDao.Properties.Online)
                .build()
                .list());
    }

    public List<MultipleItemEntity>  selectRegistered(){
        GreenDaoManager.getInstance().getSession().clear();
        return TypeConversion(LocalMkjCollectionData.queryBuilder()
                .where(Local_Mkj_CollectionDao.Properties.Version.notEq(""))
                .orderDesc(Local_Mkj_CollectionDao.Properties.Online)
                .build()
                .list());
    }

    /**
     * Builds one LIST_BY_PROJECT item per row, in list order, with IS_CHECK always starting false
     * whatever check flag is stored; an empty list gives an empty list.
     */
    public List<MultipleItemEntity> TypeConversion(List<Local_Mkj_Collection> localMKJList){
        List<MultipleItemEntity> ENTITIES = new ArrayList<>();
        int size = localMKJList.size();

        for (int i = 0; i < size; i++) {
            final Local_Mkj_Collection data = localMKJList.get(i);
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

    public void addAndModifyData(List<MultipleItemEntity> ENTITIES) {
        GreenDaoManager.getInstance().getSession().clear();
        List<Local_Mkj_Collection> local_mkj_collections_list = new ArrayList<>();
        for (MultipleItemEntity mkj: ENTITIES) {
            Local_Mkj_Collection local_mkj_collection = new Local_Mkj_Collection();
            // Each field is read with toString(), so a field holding null throws
            // NullPointerException; IS_CHECK is cast and must hold a Boolean.
            local_mkj_collection.setAccountName(mkj.getField(GateControlFields.ACCOUNT_NAME).toString());
            local_mkj_collection.setAddress(mkj.getField(GateControlFields.ADDRESS).toString());
            local_mkj_collection.setCheck((Boolean) mkj.getField(GateControlFields.IS_CHECK));
            local_mkj_collection.setGatingCode(mkj.getField(GateControlFields.GATING_CODE).toString());
            local_mkj_collection.setGatingId(mkj.getField(GateControlFields.GATING_ID).toString());
            local_mkj_collection.setOnline(mkj.getField(GateControlFields.ONLINE).toString());
            local_mkj_collection.setPassWord(mkj.getField(GateControlFields.PASS_WORD).toString());
            local_mkj_collection.setVersion(mkj.getField(GateControlFields.VERSION).toString());
            local_mkj_collection.setLocalUpdateTag(Dao_Content.Local_update_Tag.FAIL);
            local_mkj_collections_list.add(local_mkj_collection);
        }
        // All rows are written in one transaction, and a row whose key already exists is replaced
        // rather than duplicated.
        LocalMkjCollectionData.insertOrReplaceInTx(local_mkj_collections_list);

    }

    public List<Local_Mkj_Collection> selectMkj(String projectId, String name){
        // Matches AccountName exactly; projectId takes no part in the query.
        return LocalMkjCollectionData.queryBuilder()
                .where(Local_Mkj_CollectionDao.Properties.AccountName
                .eq(name))
                .build()
                .list();
    }

    public List<Local_Mkj_Collection> selectLocalMkj(String name){
        // Substring match on Address; a null name becomes the text null inside the pattern.
        return LocalMkjCollectionData.queryBuilder()
                .where(Local_Mkj_CollectionDao.Properties.Address
                        .like("%"+name+"%"))
                .orderDesc(Local_Mkj_CollectionDao.Properties.Online)
                .build()
                .list();
    }

    private void deleteDate(){
        // Removes every row tagged '1', which includes all rows promoted by earlier upDateData
        // calls.
        String sql = "DELETE FROM LOCAL__MKJ__COLLECTION WHERE LOCAL_UPDATE_TAG = '1' ";
        GreenDaoManager.getInstance().getSession().getDatabase().execSQL(sql);
    }
    public void upDateData(){
        String sql = "UPDATE LOCAL__MKJ__COLLECTION SET LOCAL_UPDATE_TAG = '1'" +
                " WHERE LOCAL_UPDATE_TAG = '0'  " ;
        GreenDaoManager.getInstance().getSession().getDatabase().execSQL(sql);
    }
}
