/*
 * Fetches one page of MajorCustomer rows that match the search text, ten per page, where offset is
 * a 1-based page number.
 */
package com.zalsabex.property.ec.ui.search.converter;

import com.zalsabex.property.ec.util.database.bean.MajorCustomer;
import com.zalsabex.property.ec.util.database.db.Major_Customer_Db;

import java.util.List;

public class MyMajorCustomerConverter {

    public  List<MajorCustomer>  convert(String content,int offset) {
        int limit = 10;
        int mPageNo = offset - 1;
        // Offset 1 starts at row 0, and offset 4 gives (4 - 1) * 10 = 30.
        int PageNo = limit * mPageNo;
        List<MajorCustomer> meterList = Major_Customer_Db.getInstance()
                .select(PageNo,limit,content);
        return meterList;

    }
}
