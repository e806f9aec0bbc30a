/*
 * Turns a server JSON response into building rows for a selectable list without storing them.
 * convert reads the top-level "data" array. It maps each element's house code, building code,
 * building name and meter count onto a new Build_Table that starts unchecked and is tagged
 * LOCAL_SUCCESS. Nested meter entries are not read.
 */
package com.zalsabex.property.ec.ui.main.discover.usewater.tabaleProperty.watchProperty.converter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zalsabex.property.ec.util.database.bean.Build_Meter;
import com.zalsabex.property.ec.util.database.bean.Build_Table;
import com.zalsabex.property.ec.util.database.type.Dao_Content;

import java.util.ArrayList;

public class SelectWatchPropertyConverter {

    public ArrayList<Build_Table> convert(String response) {
        //声明Build_Table的List
        final ArrayList<Build_Table> dataList = new ArrayList<>();
        final ArrayList<Build_Meter> dataListMeter = new ArrayList<>();
        //声明一个data的key的Array ，这是默认开头
        final JSONArray dataArray = JSON.parseObject(response)
                .getJSONArray("data");
        //取出size
        final int size = dataArray.size();
        // An empty "data" array gives an empty list, while a response without that key leaves
        // dataArray null and the size call throws.
        for (int i = 0; i < size; i++) {
            //本地储存的bean
            final Build_Table mBuildTable = new Build_Table();

            //从服务器获取的数据
            //声明一个key的Object
            final JSONObject data = dataArray.getJSONObject(i);

            final String houseCode = data.getString("houseCode");
            final String buildingCode = data.getString("buildingCode");
            final String buildingName = data.getString("buildingName");
            // Each element must carry meterSize, since the Integer from getInteger is unboxed into
            // an int.
            final int meterSize = data.getInteger("meterSize");

            //本地用
            mBuildTable.setId(null);
            mBuildTable.setHouseCode(houseCode);
            mBuildTable.setBuildingCode(buildingCode);
            mBuildTable.setBuildingName(buildingName);

            // Each row starts unchecked; SelectWatchPropertyOnClickListener later flips this flag
            // when a row is clicked.
            mBuildTable.setCheck(false);
            mBuildTable.setMeterSize(meterSize);

            //插入Table上传状态
            mBuildTable.setLocalUpdateTag(Dao_Content.Local_update_Tag.LOCAL_SUCCESS);

            dataList.add(mBuildTable);

        }
        return dataList;

    }


}
