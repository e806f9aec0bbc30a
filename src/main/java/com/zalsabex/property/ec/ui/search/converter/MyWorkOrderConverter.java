/*
 * Parses a server JSON response into WorkOrder beans for the work-order search list. It reads the
 * top-level "data" array and builds one WorkOrder for each element. Most fields are copied
 * straight across as strings. Status, sourceType and isUrgent are passed through the matching
 * Dao_Content lookups before they are stored. Each call creates a new list, so results from
 * separate calls stay independent.
 */
package com.zalsabex.property.ec.ui.search.converter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zalsabex.property.ec.util.database.bean.WorkOrder;
import com.zalsabex.property.ec.util.database.type.Dao_Content;

import java.util.ArrayList;

public class MyWorkOrderConverter {


    public  ArrayList<WorkOrder>   convert(String response){
                // The response must be a JSON object holding a "data" array. If that key is
                // missing, dataArray is null and size() below throws a NullPointerException.
                // Malformed JSON makes parseObject throw.
                JSONArray dataArray = JSON.parseObject(response)
                        .getJSONArray("data");
                ArrayList<WorkOrder> WorkOrderList = new ArrayList<>();
                final int size = dataArray.size();
                for (int i = 0; i < size; i++) {
                    final WorkOrder mWorkOrder = new WorkOrder();
                    final JSONObject data = dataArray.getJSONObject(i);
                    // getString returns null for absent keys, so a missing field leaves the
                    // matching bean property null instead of failing.
                    String orderCode = data.getString("orderCode");
                    String createTime = data.getString("createTime");
                    String updateTime = data.getString("updateTime");
                    Dao_Content.work_order_status.getExamType(data.getString("status"));
                    String description = data.getString("description");
                    String buildingCode = data.getString("buildingCode");
                    String buildingFullName = data.getString("buildingFullName");
                    String projectId = data.getString("projectId");
                    String projectName = data.getString("projectName");
                    String customerMobile = data.getString("customerMobile");
                    String orderType1 = data.getString("orderType1");
                    String orderType2 = data.getString("orderType2");
                    String orderType3 = data.getString("orderType3");
                    String principalSysUser = data.getString("principalSysUser");
                    String neelCallback = data.getString("neelCallback");
                    String sourceType = data.getString("sourceType");
                    String isUrgent = data.getString("isUrgent");
                    String procesInstructions = data.getString("procesInstructions");
                    String processDescription = data.getString("processDescription");
                    String imageUrl = data.getString("imageUrl");
                    mWorkOrder.setImage(imageUrl);
                    mWorkOrder.setOrderCode(orderCode);
                    mWorkOrder.setOrderCode(orderCode);
                    mWorkOrder.setCreateTime(createTime);
                    mWorkOrder.setUpdateTime(updateTime);
                    mWorkOrder.setStatus(Dao_Content.work_order_status.getExamType(data.getString("status")));
                    mWorkOrder.setDescription(description);
                    // The server's buildingCode is stored as the bean's building id.
                    mWorkOrder.setBuildingId(buildingCode);
                    mWorkOrder.setBuildingFullName(buildingFullName);
                    mWorkOrder.setCustomerMobile(customerMobile);
                    mWorkOrder.setProjectId(projectId);
                    mWorkOrder.setProjectName(projectName);
                    mWorkOrder.setOrderType1(orderType1);
                    mWorkOrder.setOrderType2(orderType2);
                    mWorkOrder.setOrderType3(orderType3);
                    mWorkOrder.setPrincipalSysUser(principalSysUser);
                    mWorkOrder.setNeedCallbac(neelCallback);
                    // The coded fields are stored as Dao_Content lookup results, not as the raw
                    // strings read above; sourceType "x" is saved as whatever
                    // Dao_Content.sourceType.getExamType("x") returns.
                    mWorkOrder.setSourceType(Dao_Content.sourceType.getExamType(data.getString("sourceType")));
                    mWorkOrder.setIsUrgent(Dao_Content.IsUrgent.getExamType(data.getString("isUrgent")));
                    mWorkOrder.setProcessInstructions(procesInstructions);
                    // processDescription is kept as the bean's remarks, while procesInstructions
                    // goes into processInstructions.
                    mWorkOrder.setRemarks(processDescription);
                    WorkOrderList.add(mWorkOrder);

                }
        return WorkOrderList;
    }
}
