/*
 * Fetches one page of Build_Meter rows that match a code and a search text, 20 per page, where
 * offset is a 1-based page number.
 */
package com.zalsabex.property.ec.ui.search.converter;

import com.zalsabex.property.ec.util.database.bean.Build_Meter;
import com.zalsabex.property.ec.util.database.db.Build_Meter_Db;

import java.util.List;

public class MeterDateListConverter {

    public  List<Build_Meter>  convert(String content,String code,int offset) {
                int limit = 20;
                int mPageNo = offset - 1;
                // Row offset for the query: offset 3 gives (3 - 1) * 20 = 40, so rows from 40
                // onward; offset 1 gives 0.
                int PageNo = limit * mPageNo;
                List<Build_Meter> meterList = Build_Meter_Db.getInstance().selectMeterPaging(code,content, PageNo, limit);
        return meterList;

    }
}
