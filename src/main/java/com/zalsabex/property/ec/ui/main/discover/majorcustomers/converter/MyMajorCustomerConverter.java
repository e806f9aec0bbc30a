/*
 * Parses a JSON response whose "data" array holds customer objects into MajorCustomer beans,
 * copying each string field across and turning isPush into a yes/no flag. It then writes the whole
 * list to the local customer database and returns it. Null or empty input, or a missing or empty
 * data array, returns null without touching the database.
 */
package com.zalsabex.property.ec.ui.main.discover.majorcustomers.converter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ObjectUtils;
import com.zalsabex.property.ec.util.database.bean.MajorCustomer;
import com.zalsabex.property.ec.util.database.db.Major_Customer_Db;
import com.zalsabex.property.ec.util.database.type.Dao_Content;

import java.util.ArrayList;

public class MyMajorCustomerConverter {
    /**
     * Never cleared, so repeated calls on one converter append to the same list and insert the
     * earlier beans again along with the new ones.
     */
    protected final ArrayList<MajorCustomer> ENTITIES = new ArrayList<>();

    public ArrayList<MajorCustomer> convert(String json) {

		if ((json == null )||(json.isEmpty())){
			return null;
		}
        final JSONObject resultPapers = JSON.parseObject(json);
        final JSONArray dataArray = resultPapers.getJSONArray("data");
        if (ObjectUtils.isEmpty(dataArray))return null;
        final int size = dataArray.size();
        for (int i = 0; i < size; i++) {
            final JSONObject data = dataArray.getJSONObject(i);
            final MajorCustomer bean = new MajorCustomer();

            String id = data.getString("id");
            String name = data.getString("name");
            String header = data.getString("header");
            String phone = data.getString("phone");
            String accoutCode = data.getString("accoutCode");
            String attr = data.getString("attr");
            String remark = data.getString("remark");
            String custType = data.getString("custType");
            String isPush = data.getString("isPush");

            bean.setId(id);
            bean.setName(name);
            bean.setHeader(header);
            bean.setPhone(phone);
            bean.setAccoutCode(accoutCode);
            bean.setAttr(attr);
            bean.setRemark(remark);
            bean.setCustType(custType);
            // Only the exact string "1" counts as pushed; null, "0" or any other value maps to
            // not.
            if ("1".equals(isPush)){
                bean.setIsPush(Dao_Content.IsPush.yes);
            }else{
                bean.setIsPush(Dao_Content.IsPush.not);
            }


            ENTITIES.add(bean);
        }

        // 当完成所有数据的转换之后，往数据库中更新或插入一份
        Major_Customer_Db.getInstance().insert(ENTITIES);

        return ENTITIES;
    }

}
