/*
 * Parses a JSON response of buildings and their meters, stores both and returns the buildings.
 * convert walks the top-level data array, building one Build_Table per element. When the element's
 * meter count is non-zero, it builds one Build_Meter per entry of that element's date array
 * through getBuildMeter. Only after the whole array is read are the buildings, then the meters,
 * passed to the insert methods of Build_Table_Db and Build_Meter_Db. getBuildMeter copies each
 * present key and maps coded values through Dao_Content types, and intText turns optional integers
 * into text.
 */
package com.zalsabex.property.ec.ui.main.discover.usemeter.tabaleProperty.watchProperty.converter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ObjectUtils;
import com.zalsabex.property.ec.util.database.bean.Build_Meter;
import com.zalsabex.property.ec.util.database.bean.Build_Table;
import com.zalsabex.property.ec.util.database.db.Build_Meter_Db;
import com.zalsabex.property.ec.util.database.db.Build_Table_Db;
import com.zalsabex.property.ec.util.database.type.Dao_Content;

import java.util.ArrayList;

/*
 * Restful 请求资产 构建解析模块
 */
public class watchPropertyConverter {

    /**
     * Every element yields a building whether or not it has meters; meters reach only the insert
     * call, not the returned list.
     */
    public ArrayList<Build_Table> convert(String response) {

        final ArrayList<Build_Table> dataList = new ArrayList<>();
        final ArrayList<Build_Meter> dataListMeter = new ArrayList<>();
        final JSONObject dataObject = JSON.parseObject(response);
        final JSONArray dataArray = dataObject.getJSONArray("data");
        // The response must be a JSON object with a data array, whose size fixes the loop bound.
        final int size = dataArray.size();


        for (int i = 0; i < size; i++) {

            // 资产的建立
            Build_Table mBuildTable = new Build_Table();


            JSONObject data = dataArray.getJSONObject(i);

            final String houseCode = data.getString("houseCode");
            final String buildingCode = data.getString("buildingCode");
            final String buildingName = data.getString("buildingName");
            // meterSize is unboxed into an int, so an element without it throws a
            // NullPointerException and ends the parse before either insert runs.
            final int meterSize = data.getInteger("meterSize");

            mBuildTable.setId(null);
            mBuildTable.setHouseCode(houseCode);
            mBuildTable.setBuildingCode(buildingCode);
            mBuildTable.setBuildingName(buildingName);
            mBuildTable.setMeterSize(meterSize);
            mBuildTable.setLocalUpdateTag(Dao_Content.Local_update_Tag.LOCAL_SUCCESS);
            dataList.add(mBuildTable);

            /*
             * 以下是建立电表
             * Build_Meter 电表
             */

            if (meterSize != 0) {


                // Meters are read only when meterSize is non-zero, and they come from the key
                // date. The array's length, not meterSize, decides how many meters are built, and
                // an absent array adds none.
                final JSONArray List = data.getJSONArray("date");

                if (List != null) {

                    for (int j = 0; j < List.size(); j++) {

                        JSONObject meter = List.getJSONObject(j);
                        final Build_Meter build_meter = getBuildMeter(meter);
                        dataListMeter.add(build_meter);
                    }
                }
            }
        }
        // The inserts run once per response after all elements are parsed: buildings first, then
        // the meters of every building together in one list.
        Build_Table_Db.getInstance().insert(dataList);
        Build_Meter_Db.getInstance().insert(dataListMeter);

        return dataList;
    }


    /**
     * Builds one meter from a meter JSON object. Plain text fields are copied as they stand. Coded
     * ones are mapped to Dao_Content types: state and level, natureOfUse, readingMeter, and the
     * yes/no flags isCharging, isPublic, isCheck and isShare. Each setter is called only when its
     * key gave a value, so a missing key leaves that field as the Build_Meter constructor set it.
     */
    private Build_Meter getBuildMeter(JSONObject data) {

        // 电表
        Build_Meter mBuildMeter = new Build_Meter();

        final String meterCode = data.getString("meterCode");
        final String meterName = data.getString("meterName");
        final String meterBuilding = data.getString("meterBuilding");
        final String meterClient = data.getString("meterClient");
        final String meterClientCode = data.getString("meterClientCode");
        final String meterDescribe = data.getString("meterDescribe");
        final String state = data.getString("state");
        final String level = data.getString("level");
        // The meter's houseCode, buildingCode and buildingName come from the meter's own object,
        // not from the enclosing building element.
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

        // Integer fields are turned into text, and an absent one stays null. For
        // example, a missing initialPeak gives null.
        final String initialPeak = intText(data, "initialPeak");
        final String initialValleyValue = intText(data, "initialValleyValue");
        final String initialLevel = intText(data, "initialLevel");
        final String maximumFlatValue = intText(data, "maximumFlatValue");
        final String maximumValleyValue = intText(data, "maximumValleyValue");
        final String maxPeakValue = intText(data, "maxPeakValue");

        // Concatenation turns an absent type into the text "null", which the check below skips. A
        // type of 3 gives "3", which is passed to meterType.getExamType.
        final String type = "" + data.getInteger("type");

        if (initialPeak != null) {
            mBuildMeter.setInitialPeak(initialPeak);
        }

        if (initialValleyValue != null) {
            mBuildMeter.setInitialValleyValue(initialValleyValue);
        }
        if (initialLevel != null) {
            mBuildMeter.setInitialLevel(initialLevel);
        }
        if (maximumFlatValue != null) {
            mBuildMeter.setMaximumFlatValue(maximumFlatValue);
        }
        if (maximumValleyValue != null) {
            mBuildMeter.setMaximumValleyValue(maximumValleyValue);
        }
        if (maxPeakValue != null) {
            mBuildMeter.setMaxPeakValue(maxPeakValue);
        }
        if (!ObjectUtils.isEmpty(type) && !ObjectUtils.equals(type, "null")) {
            mBuildMeter.setType(Dao_Content.meterType.getExamType(type));
        }

        mBuildMeter.setId(null);
        if (buildingName != null) {
            mBuildMeter.setBuildName(buildingName);
        }
        if (meterCode != null) {
            mBuildMeter.setMeterCode(meterCode);
        }
        if (meterBuilding != null) {
            mBuildMeter.setMeterBuilding(meterBuilding);
        }
        if (meterName != null) {
            mBuildMeter.setMeterName(meterName);
        }
        if (meterClient != null) {
            mBuildMeter.setMeterClient(meterClient);
        }
        if (meterClientCode != null) {
            mBuildMeter.setMeterClientCode(meterClientCode);
        }
        if (meterDescribe != null) {
            mBuildMeter.setMeterDescribe(meterDescribe);
        }
        // Only the text 0 counts as enabled; any other present value, such as 1, is stored as
        // DISABLE.
        if (state != null) {

            if ("0".equals(state)) {

                mBuildMeter.setState(Dao_Content.stateType.ENABLE);
            } else {

                mBuildMeter.setState(Dao_Content.stateType.DISABLE);
            }
        }
        if (level != null) {
            mBuildMeter.setLevel(Dao_Content.levelMeterType.getExamType(level));
        }
        if (houseCode != null) {

            mBuildMeter.setHouseCode(houseCode);
        }

        if (buildingCode != null) {

            mBuildMeter.setBuildingCode(buildingCode);
        }
        if (natureOfUse != null) {

            mBuildMeter.setNatureOfUse(Dao_Content.natureOfUseType.getExamType(natureOfUse));
        }
        if (isCharging != null) {

            mBuildMeter.setIsCharging(Dao_Content.isYesType.getExamType(isCharging));
        }
        if (readingMeter != null) {

            mBuildMeter.setReadingMeter(Dao_Content.readingMeterType.getExamType(readingMeter));
        }

        if (isPublic != null) {

            mBuildMeter.setIsPublic(Dao_Content.isYesType.getExamType(isPublic));
        }

        if (parentTableCode != null) {

            mBuildMeter.setParentTableCode(parentTableCode);
        }

        if (isCheck != null) {
            mBuildMeter.setIsCheck(Dao_Content.isYesType.getExamType(isCheck));
        }

        if (groupCode != null) {

            mBuildMeter.setGroupCode(groupCode);
        }
        if (groupName != null) {

            mBuildMeter.setGroupName(groupName);
        }

        if (isShare != null) {

            mBuildMeter.setIsShare(Dao_Content.isYesType.getExamType(isShare));
        }
        if (initMeterReading != null) {

            mBuildMeter.setInitMeterReading(initMeterReading);
        }

        if (brand != null) {

            mBuildMeter.setBrand(brand);
        }
        if (specificationModel != null) {

            mBuildMeter.setSpecificationModel(specificationModel);
        }
        if (minMeterReading != null) {

            mBuildMeter.setMinMeterReading(minMeterReading);
        }
        if (maxMeterReading != null) {

            mBuildMeter.setMaxMeterReading(maxMeterReading);
        }

        if (rate != null) {

            mBuildMeter.setRate(rate);
        }
        if (operator != null) {
            mBuildMeter.setOperator(operator);

        }

        // Every parsed meter gets LOCAL_SUCCESS, the same tag convert gives each building.
        mBuildMeter.setLocalUpdateTag(Dao_Content.Local_update_Tag.LOCAL_SUCCESS);
        return mBuildMeter;
    }

    /**
     * Returns the decimal text of an integer key, or null when getInteger gives no value. Callers
     * then use a null check as the presence test; for example, 12 gives "12".
     */
    private static String intText(JSONObject data, String key) {
        final Integer value = data.getInteger(key);
        return value == null ? null : String.valueOf(value);
    }
}
