/*
 * Searches saved gate-control machine records by a content string and turns each match into a row
 * for a recycler list. The type argument picks the table: "2" reads LocalMkjCollection_Db and "1"
 * reads MyMkjCollection_Db. Both branches copy the same seven string fields into a
 * MultipleItemEntity of item type LIST_BY_PROJECT. Each row is appended to the instance field
 * ENTITIES, which convert then returns.
 */
package com.zalsabex.property.ec.ui.search.converter;

import com.blankj.utilcode.util.ObjectUtils;
import com.zalsabex.property.ec.ui.main.discover.gatecontrolmachine.converter.GateControlFields;
import com.zalsabex.property.ec.util.database.bean.Local_Mkj_Collection;
import com.zalsabex.property.ec.util.database.bean.My_Mkj_Collection;
import com.zalsabex.property.ec.util.database.db.LocalMkjCollection_Db;
import com.zalsabex.property.ec.util.database.db.MyMkjCollection_Db;
import com.zalsabex.property.ui.recycler.ItemType;
import com.zalsabex.property.ui.recycler.MultipleItemEntity;

import java.util.ArrayList;
import java.util.List;

public class GateProjectListConverter {


    /**
     * The list that convert appends rows to and returns; it is created once per converter instance
     * and is not cleared inside convert.
     */
    ArrayList<MultipleItemEntity> ENTITIES = new ArrayList<>();

    public ArrayList<MultipleItemEntity> convert(String content, String type) {
        List<Local_Mkj_Collection> local_mkj_collections;
        List<My_Mkj_Collection> my_mkj_collections;

        // ObjectUtils.equals accepts null, so a null type, or any value other than "2" or "1",
        // skips both branches and returns ENTITIES with no rows added.
        if (ObjectUtils.equals(type,"2")){
            local_mkj_collections = LocalMkjCollection_Db.getInstance().selectLocalMkj(content);
            final int size = local_mkj_collections.size();
            for (int i = 0; i < size; i++) {
                final Local_Mkj_Collection data = local_mkj_collections.get(i);
                String accountName = data.getAccountName();
                String gatingCode = data.getGatingCode();
                String password = data.getPassWord();
                String online = data.getOnline();
                String address = data.getAddress();
                String gatingId = data.getGatingId();
                String version = data.getVersion();
                // Every row starts unselected with IS_CHECK set to false, and the remaining fields
                // carry the record's getter values unchanged.
                final MultipleItemEntity entity = MultipleItemEntity.builder()
                        .setItemType(ItemType.LIST_BY_PROJECT)
                        .setField(GateControlFields.GATING_CODE, gatingCode)
                        .setField(GateControlFields.ACCOUNT_NAME, accountName)
                        .setField(GateControlFields.PASS_WORD, password)
                        .setField(GateControlFields.ONLINE, online)
                        .setField(GateControlFields.ADDRESS, address)
                        .setField(GateControlFields.GATING_ID, gatingId)
                        .setField(GateControlFields.VERSION, version)
                        .setField(GateControlFields.IS_CHECK, false)
                        .build();
                ENTITIES.add(entity);
            }
        }else if(ObjectUtils.equals(type,"1")){
             // Applies the same field mapping as the "2" branch, but to records from
             // MyMkjCollection_Db, whose query method shares its name with the local table's.
             my_mkj_collections = MyMkjCollection_Db.getInstance().selectLocalMkj(content);
            final int size1 = my_mkj_collections.size();
            for (int i = 0; i < size1; i++) {
                final My_Mkj_Collection data = my_mkj_collections.get(i);
                String accountName = data.getAccountName();
                String gatingCode = data.getGatingCode();
                String password = data.getPassWord();
                String online = data.getOnline();
                String address = data.getAddress();
                String gatingId = data.getGatingId();
                String version = data.getVersion();
                final MultipleItemEntity entity = MultipleItemEntity.builder()
                        .setItemType(ItemType.LIST_BY_PROJECT)
                        .setField(GateControlFields.GATING_CODE, gatingCode)
                        .setField(GateControlFields.ACCOUNT_NAME, accountName)
                        .setField(GateControlFields.PASS_WORD, password)
                        .setField(GateControlFields.ONLINE, online)
                        .setField(GateControlFields.ADDRESS, address)
                        .setField(GateControlFields.GATING_ID, gatingId)
                        .setField(GateControlFields.VERSION, version)
                        .setField(GateControlFields.IS_CHECK, false)
                        .build();
                // Rows are added in the order the query returns them, so the list order follows
                // the database result.
                ENTITIES.add(entity);
            }
        }


        return ENTITIES;
    }
}
