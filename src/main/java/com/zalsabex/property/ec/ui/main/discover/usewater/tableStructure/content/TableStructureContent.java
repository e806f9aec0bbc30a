/*
 * Turns a JSON response into a list of meter beans, one for each element of its top-level "data"
 * array, in array order. convert walks the array and hands each element's "date" object to
 * getBuildMeter. getBuildMeter reads every field first, then copies onto a new ParentMeterBean
 * only the values that are present. Plain text fields are copied as they stand, while state,
 * level, nature of use, reading method and the yes/no flags are mapped through the lookup types in
 * Dao_Content. Absent fields keep whatever default the bean has.
 */
package com.zalsabex.property.ec.ui.main.discover.usewater.tableStructure.content;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ObjectUtils;
import com.zalsabex.property.ec.ui.main.discover.usewater.tableStructure.bean.ParentMeterBean;
import com.zalsabex.property.ec.util.database.type.Dao_Content;

import java.util.ArrayList;
import java.util.List;

public class TableStructureContent {

    /**
     * Requires the input to parse as a JSON object with a "data" array. Each element must carry a
     * "date" object, which is passed straight to getBuildMeter and read there. An empty array
     * gives an empty list.
     */
    public List<ParentMeterBean> convert(String data) {

        List<ParentMeterBean> dataListMeter = new ArrayList<>();
        final JSONObject jsonObject = JSON.parseObject(data);
        final JSONArray dataArray = jsonObject.getJSONArray("data");
        final int size = dataArray.size();
        for (int i = 0; i < size; i++) {
            JSONObject json = dataArray.getJSONObject(i);
            final JSONObject object = json.getJSONObject("date");
            dataListMeter.add(getBuildMeter(object));
        }
        return dataListMeter;
    }

    /**
     * Builds one bean from a single meter object. Strings read with getString are null when the
     * key is missing, so each is copied only when non-null. Numbers read through concatenation
     * arrive as text and are filtered by the isEmpty and "null" checks further down.
     */
    private  ParentMeterBean getBuildMeter(JSONObject data ) {

        ParentMeterBean mBuildMeter = new ParentMeterBean();

        final String id = data.getString("id");

        final String meterClient = data.getString("meterClient");  // 表用户
        final String buildingCode = data.getString("buildingCode");  // 楼栋编号
        final String buildingName = data.getString("buildingName");  // 楼栋名称
        final String meterBuilding = data.getString("meterBuilding");  // 所在楼宇
        final String houseCode = data.getString("houseCode");  // 房屋编号
        final String meterClientCode = data.getString("meterClientCode");  // 表编号
        final String meterCode = data.getString("meterCode");  // 表号
        final String meterName = data.getString("meterName");  // 表名称

        final String meterDescribe = data.getString("meterDescribe");  // 描述
        // Concatenating a missing Integer gives the text "null", not null. That is why state,
        // isCharging, isPublic, isCheck, isShare, the readings, rate and meterSize are later
        // compared with "null".
        final String state = "" + data.getInteger("state");  // 状态
        // level and readingMeter are kept as raw text here and mapped later through their
        // Dao_Content lookup types.
        final String level = data.getString("level");

        final String natureOfUse = data.getString("natureOfUse");  // 用水性质
        final String isCharging = "" + data.getInteger("isCharging");  // 是否计费
        final String readingMeter = data.getString("readingMeter");
        final String isPublic = "" + data.getInteger("isPublic");

        final String parentTableCode = data.getString("parentTableCode");  // 上一级表
             final String isCheck =  data.getInteger("isCheck") + "";

           final String isShare =  data.getInteger("isShare") + "";
                // The readings also go through concatenation, so a missing reading is skipped by
                // the comparison with "null". A reading of 12 becomes "12".
                final String initMeterReading = "" + data.getInteger("initMeterReading");

        final String minMeterReading = "" + data.getInteger("minMeterReading");
        final String maxMeterReading = "" + data.getInteger("maxMeterReading");
        // rate is read as a BigDecimal so a fractional value keeps its digits: a rate of 1.5
        // becomes "1.5", and a missing one becomes "null".
        final String rate = "" + data.getBigDecimal("rate");
        final String meterSize = "" + data.getInteger("meterSize"); // 尺寸
        final String outCode = data.getString("outCode");
        final String oldCode = data.getString("oldCode");

        final String type = data.getString("type");
        final String groupCode = data.getString("groupCode");
        final String groupName = data.getString("groupName");
        final String operator = data.getString("operator");
        final String brand = data.getString("brand");
        final String specificationModel = data.getString("specificationModel");



       // Identity, code, group, operator and brand fields are passed through unchanged whenever
       // the key exists, even when the value is an empty string.
       if (id != null) {
            mBuildMeter.setId(id);
        }
        if (outCode != null) {
            mBuildMeter.setOutCode(outCode);
        }
        if (oldCode != null) {
            mBuildMeter.setOldCode(oldCode);
        }
        if (groupCode != null) {
            mBuildMeter.setGroupCode(groupCode);
        } if (groupName != null) {
            mBuildMeter.setGroupName(groupName);
        } if (operator != null) {
            mBuildMeter.setOperator(operator);
        }if (brand != null) {
            mBuildMeter.setBrand(brand);
        } if (specificationModel != null) {
            mBuildMeter.setSpecificationModel(specificationModel);
        }



        if (meterDescribe != null) {
            mBuildMeter.setMeterDescribe(meterDescribe);
        }
        // A state of 2 reaches here as "2" and is handed to stateType.getExamType. A missing state
        // arrives as "null" and leaves the bean's state untouched.
        if (!ObjectUtils.isEmpty(state) && !ObjectUtils.equals(state, "null")) {
            mBuildMeter.setState(Dao_Content.stateType.getExamType(state));
        }
        if (meterClient != null) {
            mBuildMeter.setMeterClient(meterClient);
        }
        if (buildingCode != null) {
            mBuildMeter.setBuildingCode(buildingCode);
        } if (buildingName != null) {
            mBuildMeter.setBuildingName(buildingName);
        } if (meterBuilding != null) {
            mBuildMeter.setMeterBuilding(meterBuilding);
        } if (houseCode != null) {
            mBuildMeter.setHouseCode(houseCode);
        } if (meterClientCode != null) {
            mBuildMeter.setMeterClientCode(meterClientCode);
        } if (meterCode != null) {
            mBuildMeter.setMeterCode(meterCode);
        } if (meterName != null) {
            mBuildMeter.setMeterName(meterName);
        }

        // level is read with getString rather than through concatenation, so it is copied whenever
        // the key exists and is not compared with the text "null".
        if (level != null) {
            mBuildMeter.setLevel(Dao_Content.levelMeterType.getExamType(level));
        } if (!ObjectUtils.isEmpty(natureOfUse) && !ObjectUtils.equals(natureOfUse, "null")) {
            // natureOfUse also comes from getString, so it can be a real null. isEmpty covers that
            // case and the comparison covers the literal text "null".
            mBuildMeter.setNatureOfUse(Dao_Content.natureOfUseType.getExamType(natureOfUse));
        } if (!ObjectUtils.isEmpty(isCharging) && !ObjectUtils.equals(isCharging, "null")) {
            // isCharging, isPublic, isCheck and isShare all go through the same yes/no lookup,
            // isYesType; a flag of 1 is looked up as "1".
            mBuildMeter.setIsCharging(Dao_Content.isYesType.getExamType(isCharging));
        }


        if (readingMeter != null) {
            mBuildMeter.setReadingMeter(Dao_Content.readingMeterType.getExamType(readingMeter));
        }


        if (!ObjectUtils.isEmpty(isPublic)&& !ObjectUtils.equals(isPublic , "null")) {
            mBuildMeter.setIsPublic(Dao_Content.isYesType.getExamType(isPublic));
        }if (parentTableCode != null) {
            mBuildMeter.setParentTableCode(parentTableCode);
        }if (!ObjectUtils.isEmpty(isCheck)&& !ObjectUtils.equals(isCheck , "null")) {
            mBuildMeter.setIsCheck(Dao_Content.isYesType.getExamType(isCheck));
        }
        if (!ObjectUtils.isEmpty(isShare)&& !ObjectUtils.equals(isShare , "null")) {
            mBuildMeter.setIsShare(Dao_Content.isYesType.getExamType(isShare));
        }
        // Readings, rate and size are stored as the text built above and not converted back to
        // numbers; a maximum reading of 999 is stored as "999".
        if (!ObjectUtils.isEmpty(initMeterReading) && !ObjectUtils.equals(initMeterReading, "null")) {
            mBuildMeter.setInitMeterReading(initMeterReading);
        }
        if (!ObjectUtils.isEmpty(minMeterReading) && !ObjectUtils.equals(minMeterReading, "null")) {
            mBuildMeter.setMinMeterReading(minMeterReading);
        }
        if (!ObjectUtils.isEmpty(maxMeterReading) && !ObjectUtils.equals(maxMeterReading, "null")) {
            mBuildMeter.setMaxMeterReading(maxMeterReading);
        }
        if (!ObjectUtils.isEmpty(rate) && !ObjectUtils.equals(rate, "null")) {
            mBuildMeter.setRate(rate);
        }
        if (!ObjectUtils.isEmpty(meterSize) && !ObjectUtils.equals(meterSize, "null")) {
            mBuildMeter.setMeterSize(meterSize);
        }
        return mBuildMeter;
    }
}
