/*
 * Turns a JSON response string into ByBuildingName records by reading its data array and copying
 * named string keys onto one new object per element. The result list lives in the converter and is
 * cleared at the start of each convert call, so a caller that keeps the returned list shares it
 * with later calls on the same converter. A missing or empty data array gives an empty list.
 */
package com.zalsabex.property.ec.ui.main.discover.releaserules.converter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ObjectUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 将响应中的 data 数组解析为 ByBuildingName 列表
 */

public class ReleaseBarListConverter {
    /**
     * Every convert call returns this same list instance; its contents are replaced, not copied.
     */
    public List<ByBuildingName> LIST = new ArrayList<>();

    public List<ByBuildingName> convert(String converter) {

        // Clearing first keeps records from an earlier call out of this result; without it a
        // second convert would append to the first.
        LIST.clear();

        // The text must be a JSON object; malformed text or a top-level array makes fastjson throw
        // here before any item is read, and a missing data key yields null.
        JSONArray list_Array = JSON.parseObject(converter).getJSONArray("data");

        // ObjectUtils.isEmpty treats both a null array and a zero-length array as empty, so either
        // case skips the loop and returns the cleared list.
        if (!ObjectUtils.isEmpty(list_Array)) {
            for (int j = 0, size = list_Array.size(); j < size; j++) {

                // Elements are read in array order, so a data array of three objects yields three
                // records at indexes 0 to 2 in that order; a key absent from an element hands null
                // to its setter.
                final JSONObject list_Content = list_Array.getJSONObject(j);
                final String id = list_Content.getString("id");
                final String uuid = list_Content.getString("uuid");
                final String companyId = list_Content.getString("companyId");
                final String projectName = list_Content.getString("projectName");
                final String buildingId = list_Content.getString("buildingId");
                final String buildingFullName = list_Content.getString("buildingFullName");
                final String ownersAccountCode = list_Content.getString("ownersAccountCode");
                final String owners = list_Content.getString("owners");
                final String applicantCard = list_Content.getString("applicantCard");
                final String applicantCardImg = list_Content.getString("applicantCardImg");
                final String applicantMobile = list_Content.getString("applicantMobile");
                final String applicantAccountCode = list_Content.getString("applicantAccountCode");
                final String applicantIdentity = list_Content.getString("applicantIdentity");
                final String applyTime = list_Content.getString("applyTime");
                final String endTime = list_Content.getString("endTime");
                final String licensePlate = list_Content.getString("licensePlate");
                final String content = list_Content.getString("content");
                final String image = list_Content.getString("image");
                final String verifyStatus = list_Content.getString("verifyStatus");
                final String processStatus = list_Content.getString("processStatus");
                final String channel = list_Content.getString("channel");

                // Each element gets its own object, filled through setters before it is appended,
                // so no two records share state.
                ByBuildingName mByBuildingName = new ByBuildingName();
                mByBuildingName.setId(id);
                mByBuildingName.setUuid(uuid);
                mByBuildingName.setCompanyId(companyId);
                mByBuildingName.setProjectName(projectName);
                mByBuildingName.setBuildingId(buildingId);
                mByBuildingName.setBuildingFullName(buildingFullName);
                mByBuildingName.setOwnersAccountCode(ownersAccountCode);
                mByBuildingName.setOwners(owners);
                mByBuildingName.setApplicantCard(applicantCard);
                mByBuildingName.setApplicantCardImg(applicantCardImg);
                mByBuildingName.setApplicantMobile(applicantMobile);
                mByBuildingName.setApplicantAccountCode(applicantAccountCode);
                mByBuildingName.setApplicantIdentity(applicantIdentity);
                mByBuildingName.setApplyTime(applyTime);
                mByBuildingName.setEndTime(endTime);
                mByBuildingName.setLicensePlate(licensePlate);
                mByBuildingName.setContent(content);
                mByBuildingName.setImage(image);
                mByBuildingName.setVerifyStatus(verifyStatus);
                mByBuildingName.setProcessStatus(processStatus);
                mByBuildingName.setChannel(channel);

                LIST.add(mByBuildingName);
            }
        }
        return LIST;
    }
}
