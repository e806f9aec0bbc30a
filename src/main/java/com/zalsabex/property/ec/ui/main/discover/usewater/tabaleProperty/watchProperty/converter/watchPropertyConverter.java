/*
 * Parses a server response of buildings and their water meters, stores both locally and returns
 * the buildings. convert walks the top-level "data" array and builds one Build_Table per element.
 * For elements with a nonzero meterSize, it also builds one Build_Meter per entry in that
 * element's "date" array via getBuildMeter. Both lists are collected first and written with one
 * insert call each on the Build_Table_Db and Build_Meter_Db singletons after the loop, so nothing
 * is written if parsing throws midway. Unlike SelectWatchPropertyConverter, the returned rows get
 * no explicit check flag.
 */
package com.zalsabex.property.ec.ui.main.discover.usewater.tabaleProperty.watchProperty.converter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zalsabex.property.ec.util.database.bean.Build_Meter;
import com.zalsabex.property.ec.util.database.bean.Build_Table;
import com.zalsabex.property.ec.util.database.db.Build_Meter_Db;
import com.zalsabex.property.ec.util.database.db.Build_Table_Db;
import com.zalsabex.property.ec.util.database.type.Dao_Content;

import java.util.ArrayList;

public class watchPropertyConverter {

    public ArrayList<Build_Table> convert(String response) {
        //声明Build_Table的List
        final ArrayList<Build_Table> dataList = new ArrayList<>();
        final ArrayList<Build_Meter> dataListMeter = new ArrayList<>();
        //声明一个data的key的Array ，这是默认开头
        final JSONArray dataArray = JSON.parseObject(response)
                .getJSONArray("data");
        //取出size
        final int size = dataArray.size();
        // Each element yields exactly one building row, whether or not it has meters.
        for (int i = 0; i < size; i++) {
            //本地储存的bean
            final Build_Table mBuildTable = new Build_Table();

            //从服务器获取的数据
            //声明一个key的Object
            final JSONObject data = dataArray.getJSONObject(i);

            final String houseCode = data.getString("houseCode");
            final String buildingCode = data.getString("buildingCode");
            final String buildingName = data.getString("buildingName");
            // meterSize must be present in every element, because getInteger returns an Integer
            // and unboxing a missing value into int throws.
            final  int meterSize = data.getInteger("meterSize");

            //本地用
            mBuildTable.setId(null);
            mBuildTable.setHouseCode(houseCode);
            mBuildTable.setBuildingCode(buildingCode);
            mBuildTable.setBuildingName(buildingName);

            mBuildTable.setMeterSize(meterSize);

            //插入Table上传状态
            mBuildTable.setLocalUpdateTag(Dao_Content.Local_update_Tag.LOCAL_SUCCESS);

            dataList.add(mBuildTable);

            // Meters are read only when meterSize is nonzero, so a "date" array on a zero-count
            // building is ignored. A nonzero count is not compared with the array's length:
            // meterSize 2 with three entries in "date" stores all three meters.
            if (meterSize!=0){
                final JSONArray List = data.getJSONArray("date");
                // A building that claims meters but has no "date" key still gets its row, just no
                // meter records.
                if (List != null) {

                    for (int j = 0; j < List.size(); j++) {
                        JSONObject meter = List.getJSONObject(j);
                        dataListMeter.add(getBuildMeter(meter));
                    }
                }
            }

        }
       //将整理的数据插入到Build_Table数据库和Build_Meter数据库
        Build_Table_Db.getInstance().insert(dataList);
        // Meters are inserted after buildings, and both calls receive the lists built above. A
        // response with an empty "data" array passes two empty lists.
        Build_Meter_Db.getInstance().insert(dataListMeter);
        return dataList;

    }

    //解析水表信息
    private Build_Meter getBuildMeter(JSONObject data) {
        // Copies each meter field from the JSON entry. Any key that is absent or null is skipped,
        // leaving that property at whatever a new Build_Meter holds by default.
        Build_Meter                 mBuildMeter = new Build_Meter();

        // Every field is read as a string, including numeric-looking ones such as readings and
        // rate. Each is stored as a string unless a Dao_Content mapping below converts it.
        final String meterCode = data.getString("meterCode");
        final String meterName = data.getString("meterName");
        final String meterBuilding = data.getString("meterBuilding");
        final String meterClient = data.getString("meterClient");
        final String meterClientCode = data.getString("meterClientCode");
        final String meterDescribe = data.getString("meterDescribe");
        final String state = data.getString("state");
        final String level = data.getString("level");
        final String houseCode = data.getString("houseCode");
        final String buildingCode = data.getString("buildingCode");
        final String buildingName = data.getString("buildingName");
        final String natureOfUse = data.getString("natureOfUse");
        final String isCharging = data.getString("isCharging");
        final String readingMeter = data.getString("readingMeter");
        final String isPublic = data.getString("isPublic");
        final String parentTableCode = data.getString("parentTableCode");
        final String isCheck = data.getString("isCheck");
        final String groupCode = data.getString("groupCode");
        final String groupName = data.getString("groupName");
        final String isShare = data.getString("isShare");
        final String initMeterReading = data.getString("initMeterReading");
        final String brand = data.getString("brand");
        final String specificationModel = data.getString("specificationModel");
        final String minMeterReading = data.getString("minMeterReading");
        final String maxMeterReading = data.getString("maxMeterReading");
        final String rate = data.getString("rate");
        final String operator = data.getString("operator");

        //本地用
        mBuildMeter.setId(null);

        // The JSON key buildingName is stored through setBuildName, a differently named property
        // from the building row's setBuildingName.
        if (buildingName != null) {
            //设置楼栋名字
            mBuildMeter.setBuildName(buildingName);
        }

        if (meterCode != null) {
            //设置设备编码
            mBuildMeter.setMeterCode(meterCode);
        }

        if (meterBuilding != null) {
            mBuildMeter.setMeterBuilding(meterBuilding);
        }

        if (meterName != null) {
            //设置设备名字
            mBuildMeter.setMeterName(meterName);
        }

        if (meterClient != null) {
            //设置供水商
            mBuildMeter.setMeterClient(meterClient);
        }

        if (meterClientCode != null) {
            //设置供水商编码
            mBuildMeter.setMeterClientCode(meterClientCode);
        }

        if (meterDescribe != null) {
            //设置描述
            mBuildMeter.setMeterDescribe(meterDescribe);
        }

        // State maps to only two values: "0" becomes ENABLE and every other non-null string, such
        // as "1" or "2", becomes DISABLE.
        if (state != null) {
            //设置状态
            if ("0".equals(state)) {
                mBuildMeter.setState(Dao_Content.stateType.ENABLE);
            } else {
                mBuildMeter.setState(Dao_Content.stateType.DISABLE);
            }
        }

        // Level, use type, charging, reading method, public, check and share flags are each
        // translated by the matching Dao_Content getExamType lookup. How an unrecognised code ends
        // up is decided by that lookup.
        if (level != null) {
            //设置级别
            mBuildMeter.setLevel(Dao_Content.levelMeterType.getExamType(level));
        }

        if (houseCode != null) {
            //设置房屋编码
            mBuildMeter.setHouseCode(houseCode);
        }


        if (buildingCode != null) {
            //设置楼栋单位编码
            mBuildMeter.setBuildingCode(buildingCode);
        }

        if (natureOfUse != null) {
            //设置设备用途
            mBuildMeter.setNatureOfUse(Dao_Content.natureOfUseType.getExamType(natureOfUse));
        }

        if (isCharging != null) {
            //设置是否收费
            mBuildMeter.setIsCharging(Dao_Content.isYesType.getExamType(isCharging));
        }

        if (readingMeter != null) {
            //设置抄表方式
            mBuildMeter.setReadingMeter(Dao_Content.readingMeterType.getExamType(readingMeter));
        }

        if (isPublic != null) {
            //设置是否公有
            mBuildMeter.setIsPublic(Dao_Content.isYesType.getExamType(isPublic));
        }

        if (parentTableCode != null) {
            //设置父表编码
            mBuildMeter.setParentTableCode(parentTableCode);
        }

        if (isCheck != null) {
            //设置是否抄验表
            mBuildMeter.setIsCheck(Dao_Content.isYesType.getExamType(isCheck));
        }

        if (groupCode != null) {
            //设置小区编码
            mBuildMeter.setGroupCode(groupCode);
        }

        if (groupName != null) {
            //设置小区名称
            mBuildMeter.setGroupName(groupName);
        }

        if (isShare != null) {
            //设置是否共享
            mBuildMeter.setIsShare(Dao_Content.isYesType.getExamType(isShare));
        }

        if (initMeterReading != null) {
            //设置初始读数
            mBuildMeter.setInitMeterReading(initMeterReading);
        }

        if (brand != null) {
            //设置厂牌
            mBuildMeter.setBrand(brand);
        }

        if (specificationModel != null) {
            //设置规格型号
            mBuildMeter.setSpecificationModel(specificationModel);
        }

        if (minMeterReading != null) {
            //设置最小读数
            mBuildMeter.setMinMeterReading(minMeterReading);
        }

        if (maxMeterReading != null) {
            //设置最大读数
            mBuildMeter.setMaxMeterReading(maxMeterReading);
        }

        if (rate != null) {
            //设置倍率
            mBuildMeter.setRate(rate);
        }

        if (operator != null) {
            //设置操作人
            mBuildMeter.setOperator(operator);
        }

        //插入Table上传状态
        mBuildMeter.setLocalUpdateTag(Dao_Content.Local_update_Tag.LOCAL_SUCCESS);

        return mBuildMeter;
    }

}
