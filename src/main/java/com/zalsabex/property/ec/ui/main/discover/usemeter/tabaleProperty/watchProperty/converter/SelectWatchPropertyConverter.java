/*
 * Turns a JSON response into a list of Build_Table buildings for selection. Each element of the
 * top-level data array becomes one building with its house code, building code, name and meter
 * count, its check flag cleared and its local tag set to LOCAL_SUCCESS. Unlike
 * watchPropertyConverter, it reads no meters and inserts nothing into the databases; it only
 * returns the list.
 */
package com.zalsabex.property.ec.ui.main.discover.usemeter.tabaleProperty.watchProperty.converter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zalsabex.property.ec.util.database.bean.Build_Meter;
import com.zalsabex.property.ec.util.database.bean.Build_Table;
import com.zalsabex.property.ec.util.database.type.Dao_Content;

import java.util.ArrayList;

/*
 * Restful 请求资产 构建解析模块
 */
public class SelectWatchPropertyConverter {

    public ArrayList<Build_Table> convert(String response) {

        final ArrayList<Build_Table> dataList = new ArrayList<>();
        final ArrayList<Build_Meter> dataListMeter = new ArrayList<>();
        final JSONObject dataObject = JSON.parseObject(response);
        final JSONArray dataArray = dataObject.getJSONArray("data");
        // The response must be a JSON object holding a data array, and the returned list keeps
        // that array's order.
        final int size = dataArray.size();

        for (int i = 0; i < size; i++) {

            // 资产的建立
            Build_Table mBuildTable = new Build_Table();

            JSONObject data = dataArray.getJSONObject(i);

            final String houseCode = data.getString("houseCode");
            final String buildingCode = data.getString("buildingCode");
            final String buildingName = data.getString("buildingName");
            // meterSize is unboxed into an int, so an element without it throws before the list is
            // returned.
            final int meterSize = data.getInteger("meterSize");

            mBuildTable.setId(null);
            mBuildTable.setHouseCode(houseCode);
            mBuildTable.setBuildingCode(buildingCode);
            mBuildTable.setBuildingName(buildingName);
            // Every building starts unchecked; SelectWatchPropertyOnClickListener later sets the
            // flag on tap.
            mBuildTable.setCheck(false);
            mBuildTable.setMeterSize(meterSize);
            mBuildTable.setLocalUpdateTag(Dao_Content.Local_update_Tag.LOCAL_SUCCESS);
            dataList.add(mBuildTable);
        }

        return dataList;
    }
}
