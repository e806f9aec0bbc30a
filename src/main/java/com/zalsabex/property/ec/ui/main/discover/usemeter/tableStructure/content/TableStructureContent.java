/*
 * Turns a meter-list response into ParentMeterBean objects. convert parses the text and walks the
 * top-level "data" array. For each element it hands the nested "date" object to getBuildMeter,
 * which reads every field and copies onto a new bean only the values that are present. Text fields
 * are copied as they are, while the type, state, level, natureOfUse, isCharging, readingMeter,
 * isPublic, isCheck and isShare values are first mapped through lookups on Dao_Content. The result
 * keeps the order of the response array.
 */
package com.zalsabex.property.ec.ui.main.discover.usemeter.tableStructure.content;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ObjectUtils;
import com.zalsabex.property.ec.ui.main.discover.usemeter.tableStructure.bean.ParentMeterBean;
import com.zalsabex.property.ec.util.database.type.Dao_Content;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no state, so one instance can convert any number of responses.
 */
public class TableStructureContent {

	/**
	 * The response must be a JSON object with a "data" array whose elements each carry a "date"
	 * object. An empty array gives an empty list. Each array element yields exactly one bean, so
	 * index i of the result matches index i of the array.
	 */
	public List<ParentMeterBean> convert(String response) {
		final List<ParentMeterBean> dataListMeter = new ArrayList<>();
		final JSONArray dataArray = JSON.parseObject(response).getJSONArray("data");
		final int size = dataArray.size();

		for (int i = 0; i < size; i++) {
			final JSONObject data = dataArray.getJSONObject(i)
					.getJSONObject("date");

			dataListMeter.add(getBuildMeter(data));
		}

		return dataListMeter;
	}

	/**
	 * Builds one bean from one record. Text fields are copied only when not null, so an absent key
	 * leaves the bean's default untouched. Numeric fields are read as Integer (rate as BigDecimal)
	 * and joined with "" to make text, so a missing number becomes the four letters "null", which
	 * the "null" comparisons below screen out.
	 */
	private ParentMeterBean getBuildMeter(JSONObject data) {
		ParentMeterBean mBuildMeter = new ParentMeterBean();

		final String id = data.getString("id");
		final String meterClient = data.getString("meterClient");
		final String buildingCode = data.getString("buildingCode");
		final String buildingName = data.getString("buildingName");
		final String meterBuilding = data.getString("meterBuilding");
		final String houseCode = data.getString("houseCode");
		final String meterClientCode = data.getString("meterClientCode");
		final String meterCode = data.getString("meterCode");
		final String meterName = data.getString("meterName");
		final String meterDescribe = data.getString("meterDescribe");
		// Example: "state": 1 becomes "1", which is later passed to
		// Dao_Content.stateType.getExamType. A missing state becomes "null", and no state is set.
		final String state = data.getInteger("state") + "";
		final String level = data.getString("level");
		final String natureOfUse = data.getString("natureOfUse");
		final String isCharging = data.getInteger("isCharging") + "";
		final String readingMeter = data.getString("readingMeter");
		final String isPublic = data.getInteger("isPublic") + "";
		final String parentTableCode = data.getString("parentTableCode");
		final String isCheck = data.getInteger("isCheck") + "";
		final String isShare = data.getInteger("isShare") + "";
		final String initMeterReading = data.getInteger("initMeterReading") + "";
		final String minMeterReading = data.getInteger("minMeterReading") + "";
		final String maxMeterReading = data.getInteger("maxMeterReading") + "";
		// rate is the one value read with getBigDecimal, so its decimal digits survive: 0.85
		// becomes "0.85", not a truncated integer.
		final String rate = data.getBigDecimal("rate") + "";
		final String meterSize = data.getInteger("meterSize") + "";
		final String outCode = data.getString("outCode");
		final String oldCode = data.getString("oldCode");
		final String type = data.getInteger("type") + "";
		final String groupCode = data.getString("groupCode");
		final String groupName = data.getString("groupName");
		final String operator = data.getString("operator");
		final String brand = data.getString("brand");
		final String specificationModel = data.getString("specificationModel");
		// 峰
		final String initialPeak = data.getInteger("initialPeak") + "";
		// 谷
		final String initialValleyValue = data.getInteger("initialValleyValue") + "";
		// 平
		final String initialLevel = data.getInteger("initialLevel") + "";
		// 最大需量
		final String maximumFlatValue = data.getInteger("maximumFlatValue") + "";
		// 最大需量谷值
		final String maximumValleyValue = data.getInteger("maximumValleyValue") + "";
		// 最大需量Wt
		final String maxPeakValue = data.getInteger("maxPeakValue") + "";


		// 峰
		if (!ObjectUtils.isEmpty(initialPeak) && !ObjectUtils.equals(initialPeak, "null")) {
			// These values were built with the "" concatenation, so a missing value is skipped
			// by the comparison with "null".
			mBuildMeter.setInitialPeak(initialPeak);
		}
		//谷
		if (!ObjectUtils.isEmpty(initialValleyValue) && !ObjectUtils.equals(initialValleyValue, "null")) {
			mBuildMeter.setInitialValleyValue(initialValleyValue);
		}
		//平
		if (!ObjectUtils.isEmpty(initialLevel) && !ObjectUtils.equals(initialLevel, "null")) {
			mBuildMeter.setInitialLevel(initialLevel);
		}
		//最大需量
		if (!ObjectUtils.isEmpty(maximumFlatValue) && !ObjectUtils.equals(maximumFlatValue, "null")) {
			mBuildMeter.setMaximumFlatValue(maximumFlatValue);
		}
		//最大需量谷值
		if (!ObjectUtils.isEmpty(maximumValleyValue) && !ObjectUtils.equals(maximumValleyValue, "null")) {
			mBuildMeter.setMaximumValleyValue(maximumValleyValue);
		}
		//最大需量Wt
		if (!ObjectUtils.isEmpty(maxPeakValue) && !ObjectUtils.equals(maxPeakValue, "null")) {
			mBuildMeter.setMaxPeakValue(maxPeakValue);
		}




		// 仪表ID
		if (id != null) {
			mBuildMeter.setId(id);
		}
		// 第三方代码
		if (outCode != null) {
			mBuildMeter.setOutCode(outCode);
		}
		// 旧表编码
		if (oldCode != null) {
			mBuildMeter.setOldCode(oldCode);
		}
		// 类型
		if (!ObjectUtils.isEmpty(type) && !ObjectUtils.equals(type, "null")) {
			mBuildMeter.setType(Dao_Content.meterType.getExamType(type));
		}
		// 分组代码
		if (groupCode != null) {
			mBuildMeter.setGroupCode(groupCode);
		}
		// 所属组织名
		if (groupName != null) {
			mBuildMeter.setGroupName(groupName);
		}
		// 操作人
		if (operator != null) {
			mBuildMeter.setOperator(operator);
		}
		// 品牌
		if (brand != null) {
			mBuildMeter.setBrand(brand);
		}
		// 规格型号
		if (specificationModel != null) {
			mBuildMeter.setSpecificationModel(specificationModel);
		}
		// 仪表描述
		if (meterDescribe != null) {
			mBuildMeter.setMeterDescribe(meterDescribe);
		}
		//状态
		if (!ObjectUtils.isEmpty(state) && !ObjectUtils.equals(state, "null")) {
			mBuildMeter.setState(Dao_Content.stateType.getExamType(state));
		}
		// 计量对象
		if (meterClient != null) {
			mBuildMeter.setMeterClient(meterClient);
		}
		//楼栋代码、楼栋名称
		if (buildingCode != null) {
			mBuildMeter.setBuildingCode(buildingCode);
		}
		if (buildingName != null) {
			mBuildMeter.setBuildingName(buildingName);
		}
		//所属楼栋代码
		if (meterBuilding != null) {
			mBuildMeter.setMeterBuilding(meterBuilding);
		}
		//房屋代码
		if (houseCode != null) {
			mBuildMeter.setHouseCode(houseCode);
		}
		//计量对象代码
		if (meterClientCode != null) {
			mBuildMeter.setMeterClientCode(meterClientCode);
		}
		//仪表代码
		if (meterCode != null) {
			mBuildMeter.setMeterCode(meterCode);
		}
		//仪表名称
		if (meterName != null) {
			mBuildMeter.setMeterName(meterName);
		}
		// level is read as text, so a null check is enough before the lookup; the text goes to
		// levelMeterType unchanged.
		if (level != null) {
			//等级
			mBuildMeter.setLevel(Dao_Content.levelMeterType.getExamType(level));
		}
		//用途
		if (!ObjectUtils.isEmpty(natureOfUse) && !ObjectUtils.equals(natureOfUse, "null")) {
			// natureOfUse is read as text but is still compared with "null", so a literal "null"
			// string sent in the data is skipped as well.
			mBuildMeter.setNatureOfUse(Dao_Content.natureOfUseType.getExamType(natureOfUse));
		}
		//是否计费
		if (!ObjectUtils.isEmpty(isCharging) && !ObjectUtils.equals(isCharging, "null")) {
			// isCharging, isPublic, isCheck and isShare all go through the same isYesType lookup,
			// keyed by the integer's text.
			mBuildMeter.setIsCharging(Dao_Content.isYesType.getExamType(isCharging));
		}
		//抄表方式
		if (readingMeter != null) {
			// readingMeter is plain text and is mapped through readingMeterType only when present.
			mBuildMeter.setReadingMeter(Dao_Content.readingMeterType.getExamType(readingMeter));
		}
		//是否公共表
		if (!ObjectUtils.isEmpty(isPublic) && !ObjectUtils.equals(isPublic, "null")) {
			mBuildMeter.setIsPublic(Dao_Content.isYesType.getExamType(isPublic));
		}
		//上级表编码
		if (parentTableCode != null) {
			mBuildMeter.setParentTableCode(parentTableCode);
		}
		//是否查表
		if (!ObjectUtils.isEmpty(isCheck) && !ObjectUtils.equals(isCheck, "null")) {
			mBuildMeter.setIsCheck(Dao_Content.isYesType.getExamType(isCheck));
		}
		//是否分摊
		if (!ObjectUtils.isEmpty(isShare) && !ObjectUtils.equals(isShare, "null")) {
			mBuildMeter.setIsShare(Dao_Content.isYesType.getExamType(isShare));
		}
		//初始读表数
		if (!ObjectUtils.isEmpty(initMeterReading) && !ObjectUtils.equals(initMeterReading, "null")) {
			// The initial, minimum and maximum readings are also concatenated text, so a missing
			// reading is skipped by the comparison with "null".
			mBuildMeter.setInitMeterReading(initMeterReading);
		}
		//最小读表数
		if (!ObjectUtils.isEmpty(minMeterReading) && !ObjectUtils.equals(minMeterReading, "null")) {
			mBuildMeter.setMinMeterReading(minMeterReading);
		}
		//最大读表数
		if (!ObjectUtils.isEmpty(maxMeterReading) && !ObjectUtils.equals(maxMeterReading, "null")) {
			mBuildMeter.setMaxMeterReading(maxMeterReading);
		}
		//费率
		if (!ObjectUtils.isEmpty(rate) && !ObjectUtils.equals(rate, "null")) {
			mBuildMeter.setRate(rate);
		}
		//仪表大小
		if (!ObjectUtils.isEmpty(meterSize) && !ObjectUtils.equals(meterSize, "null")) {
			mBuildMeter.setMeterSize(meterSize);
		}
		// Any field whose key was absent keeps whatever default ParentMeterBean gives it.
		return mBuildMeter;
	}
}
