package com.zalsabex.property.ec.ui.main.index.worklist.handle;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.zalsabex.property.ec.ui.main.index.worklist.databean.ParcelableBean;

/**
 * One tile of a record grid: the record's name and its count, both shown as text.
 */
public class OrderRecordBean extends ParcelableBean implements MultiItemEntity {
    private String recordName;
    private String recordCount;

    public String getRecordName() {
        return recordName;
    }

    public void setRecordName(String recordName) {
        this.recordName = recordName;
    }

    public String getRecordCount() {
        return recordCount;
    }

    public void setRecordCount(String recordCount) {
        this.recordCount = recordCount;
    }

    /**
     * The record grids lay every tile out as type 10.
     */
    @Override
    public int getItemType() {
        return WorkListType.ORDER_RECORD;
    }
}
