/*
 * Turns one page of the server's work-order reply into WorkOrder objects for the list screen.
 * convert reads the "data" array, copies each element's string fields into a new WorkOrder, and
 * maps status, source type and urgency through Dao_Content lookups. The list keeps the array's
 * order. Only a first-page result is also passed to WorkOrder_Db, so the database holds the latest
 * first page.
 */
package com.zalsabex.property.ec.ui.main.index.worklist.myworkorder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zalsabex.property.ec.util.database.bean.WorkOrder;
import com.zalsabex.property.ec.util.database.db.WorkOrder_Db;
import com.zalsabex.property.ec.util.database.type.Dao_Content;

import java.util.ArrayList;

/**
 * 我的工单数据转换器
 */

public class MyWorkDataConverter {


    /**
     * Requires response to be a JSON object whose "data" key holds an array. If the key is absent,
     * fastjson's getJSONArray returns null and the size call throws NullPointerException. An empty
     * array gives an empty list.
     */
    public ArrayList<WorkOrder> convert(int PageNo,String response) {

        final JSONArray dataArray = JSON.parseObject(response).getJSONArray("data");
        ArrayList<WorkOrder> WorkOrderList = new ArrayList<>();
        // The element count is read once. The loop only reads the array, so the count stays valid.
        final int size = dataArray.size();

        for (int i = 0; i < size; i++) {
            // Each element gets a fresh WorkOrder, so no field carries over from the previous row.
            WorkOrder mWorkOrder = new WorkOrder();
            JSONObject data = dataArray.getJSONObject(i);

            String orderCode = data.getString("orderCode");
            String createTime = data.getString("createTime");
            String updateTime = data.getString("updateTime");
            Dao_Content.work_order_status status = Dao_Content.work_order_status.getExamType(data.getString("status"));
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
            String isUrgenet = data.getString("isUrgent");
            String procesInstructions = data.getString("procesInstructions");
            String processDescription = data.getString("processDescription");

            // The single imageUrl string is stored as the order's image.
            String imageUrl = data.getString("imageUrl");

            mWorkOrder.setImage(imageUrl);

            mWorkOrder.setOrderCode(orderCode);

            mWorkOrder.setOrderCode(orderCode);
            mWorkOrder.setCreateTime(createTime);
            mWorkOrder.setUpdateTime(updateTime);
            // The raw status string goes through the enum lookup. The adapter later shows that
            // enum's value text.
            mWorkOrder.setStatus(Dao_Content.work_order_status.getExamType(data.getString("status")));
            mWorkOrder.setDescription(description);
            // The server's buildingCode is stored in the bean's building id field.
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
            // Source type and urgency are stored as the Dao_Content enum values looked up from the
            // raw strings, not as the strings themselves.
            mWorkOrder.setSourceType(Dao_Content.sourceType.getExamType(data.getString("sourceType")));
            mWorkOrder.setIsUrgent(Dao_Content.IsUrgent.getExamType(data.getString("isUrgent")));
            mWorkOrder.setProcessInstructions(procesInstructions);
            // The server's processDescription is stored as the order's remarks.
            mWorkOrder.setRemarks(processDescription);
            WorkOrderList.add(mWorkOrder);
        }
        // Only page 1 is written to the database. For example, convert(2, reply) returns its list
        // without any insert. A page-1 reply with an empty array still calls insert with an empty
        // list.
        if(PageNo==1){
            //我的工单Db,记录模式
            WorkOrder_Db.getInstance().insert(WorkOrderList);
        }

        return WorkOrderList;
    }

}
