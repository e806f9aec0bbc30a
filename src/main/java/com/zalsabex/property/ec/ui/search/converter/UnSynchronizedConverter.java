/*
 * Looks up one page of finished local history tasks for a month, a search text and a task type,
 * where offset is a 1-based page number.
 */
package com.zalsabex.property.ec.ui.search.converter;

import com.zalsabex.property.ec.util.database.bean.Local_history_task;
import com.zalsabex.property.ec.util.database.db.LocalHistory_task_Db;
import com.zalsabex.property.ec.util.database.type.Dao_Content;

import java.util.List;

public class UnSynchronizedConverter {

    public  List<Local_history_task>  convert(String mMonth,String content, Dao_Content.Task_type type,int offset) {
        int limit = 20;
        int mPageNo = offset - 1;
        // Passes offset - 1 together with limit 20, so offset 3 sends 2 and 20 to
        // selectMeterPagingFinished along with the type's id.
        List<Local_history_task> meterList = LocalHistory_task_Db.getInstance()
                .selectMeterPagingFinished(mMonth, mPageNo, limit, content, type.getId());
        return meterList;

    }
}
