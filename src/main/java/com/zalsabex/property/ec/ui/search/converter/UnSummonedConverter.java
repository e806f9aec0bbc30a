/*
 * Looks up one page of unfinished meter-reading tasks of the given task type that match the search
 * text, 20 per page, where offset is a 1-based page number.
 */
package com.zalsabex.property.ec.ui.search.converter;

import com.zalsabex.property.ec.util.database.bean.Meter_reading_data;
import com.zalsabex.property.ec.util.database.db.Meter_reading_Db;
import com.zalsabex.property.ec.util.database.type.Dao_Content;

import java.util.List;

public class UnSummonedConverter {

    public  List<Meter_reading_data>  convert(String content, Dao_Content.Task_type type,int offset) {
                int limit = 20;
                int mPageNo = offset - 1;
                int PageNo = limit * mPageNo;
                // The query takes the row offset, page size and task type id, all as strings;
                // offset 2 passes "20", "20" and the id's text.
                List<Meter_reading_data> meterList = Meter_reading_Db.getInstance()
                        .selectMeterSearchUnfinished(content, PageNo + "", limit + "", type.getId() + "");
                return meterList;

    }
}
