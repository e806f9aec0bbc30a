/*
 * Exercises the work order, work type dictionary, finished order type, state, project type, fund
 * source and key customer helpers against a fresh database for each test. Work orders and key
 * customers are stored as whole lists, where each new list replaces the stored one. The work type
 * tree links levels by parent id, and queries on one level return the children of a given parent.
 * Lookups for a missing entry are expected to give an empty value: an empty string, or an order
 * with no code.
 */
package com.zalsabex.property.ec.util.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;


import com.zalsabex.property.ec.util.database.bean.Local_work_order;
import com.zalsabex.property.ec.util.database.bean.MajorCustomer;
import com.zalsabex.property.ec.util.database.bean.OneLevelWorkType;
import com.zalsabex.property.ec.util.database.bean.ThreeLevelWorkType;
import com.zalsabex.property.ec.util.database.bean.TwoLevelWorkType;
import com.zalsabex.property.ec.util.database.bean.WorkOrder;
import com.zalsabex.property.ec.util.database.bean.WorkOrderProjectFundSources;
import com.zalsabex.property.ec.util.database.bean.WorkOrderProjectType;
import com.zalsabex.property.ec.util.database.bean.WorkOrderStates;
import com.zalsabex.property.ec.util.database.bean.WorkOrderTypeListOne;
import com.zalsabex.property.ec.util.database.bean.WorkOrderTypeListTwo;
import com.zalsabex.property.ec.util.database.db.LocalWorkOrder_Db;
import com.zalsabex.property.ec.util.database.db.Major_Customer_Db;
import com.zalsabex.property.ec.util.database.db.WorkOrderProjectFundSources_Db;
import com.zalsabex.property.ec.util.database.db.WorkOrderProjectType_Db;
import com.zalsabex.property.ec.util.database.db.WorkOrderStates_Db;
import com.zalsabex.property.ec.util.database.db.WorkOrder_Db;
import com.zalsabex.property.ec.util.database.db.WorkTypeList_Db;
import com.zalsabex.property.ec.util.database.db.WorkType_Db;
import com.zalsabex.property.ec.util.database.type.Dao_Content;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/**
 * Work orders, the work-order dictionaries and key customers, stored and read back through the
 * real DAOs.
 */
@RunWith(RobolectricTestRunner.class)
public class WorkOrderDbTest {

    @Before
    public void setUp() {
        DbTestSupport.reset();
    }

    /**
     * The create time is set to the order code, so sorting by create time follows code order: W3
     * sorts after W2.
     */
    private static WorkOrder order(String code, String description, Dao_Content.work_order_status status) {
        final WorkOrder order = new WorkOrder();
        order.setOrderCode(code);
        order.setDescription(description);
        order.setStatus(status);
        order.setCreateTime(code);
        return order;
    }

    @Test
    public void aNewFirstPageReplacesTheStoredOrders() {
        WorkOrder_Db.getInstance().insert(Arrays.asList(order("W1", "leaking pipe", Dao_Content.work_order_status.IN_PROCESS)));
        // This second list replaces the first, so W1 is gone and W3 is listed first.
        WorkOrder_Db.getInstance().insert(Arrays.asList(order("W2", "broken lamp", Dao_Content.work_order_status.IN_PROCESS),
                order("W3", "lamp in hall", Dao_Content.work_order_status.FINISH)));

        final List<WorkOrder> all = WorkOrder_Db.getInstance().query();
        assertEquals(2, all.size());
        assertEquals("W3", all.get(0).getOrderCode());
        // Both remaining orders mention lamp, and with status filter "2" exactly one of them is
        // expected.
        assertEquals(1, WorkOrder_Db.getInstance().query("lamp", "2").size());
        // A missing order comes back as an object with no order code rather than as null.
        assertNull(WorkOrder_Db.getInstance().query("W1").getOrderCode());

        // Only the order code is passed, and W2's status is expected to become FINISH.
        WorkOrder_Db.getInstance().upDataWorkOrderState("W2");
        assertEquals(Dao_Content.work_order_status.FINISH, WorkOrder_Db.getInstance().query("W2").getStatus());
    }

    @Test
    public void aHandledOrderIsKeptWithThisMonth() {
        final Local_work_order handled = new Local_work_order();
        handled.setOrderCode("W1");
        // No month is set on handled; the check compares the month addLocalWorkOrder leaves on
        // that object with the one stored.
        LocalWorkOrder_Db.getInstance().addLocalWorkOrder(handled);
        assertEquals(handled.getMonth(), LocalWorkOrder_Db.getInstance().selectWorkOrder("W1").getMonth());
        assertNull(LocalWorkOrder_Db.getInstance().selectWorkOrder("W2"));
    }

    @Test
    public void workTypesAreFoundByTheirParentLevel() {
        final OneLevelWorkType one = new OneLevelWorkType(1L, "Repair");
        WorkType_Db.getInstance().insertOneLevelData(one);
        // Two-level types point to their parent by id: Water under 1 and Lawn under 2, so parent 1
        // yields only Water.
        WorkType_Db.getInstance().insertTwoLevelData(new TwoLevelWorkType(11L, "Water", 1));
        WorkType_Db.getInstance().insertTwoLevelData(new TwoLevelWorkType(21L, "Lawn", 2));
        WorkType_Db.getInstance().insertThreeLevelData(new ThreeLevelWorkType(111L, "Pipe", 11));
        // Inserting level one id 1 again replaces the name Repair with Repairs rather than adding
        // a row.
        WorkType_Db.getInstance().insertOneLevelData(new OneLevelWorkType(1L, "Repairs"));

        assertEquals("Repairs", WorkType_Db.getInstance().queryAllData().get(0).getLevelName());
        assertEquals("Water", WorkType_Db.getInstance().queryTwoLevelDataByParentId(1).get(0).getLevelName());
        assertEquals("Pipe", WorkType_Db.getInstance().queryThreeLevelDataByParentId(11).get(0).getLevelName());

        // Deleting all work types also empties the second level.
        WorkType_Db.getInstance().delAllData();
        assertEquals(0, WorkType_Db.getInstance().queryAllTwoLevelData().size());
    }

    @Test
    public void finishedOrderTypesStatesProjectTypesAndFundSourcesAreStored() {
        WorkTypeList_Db.getInstance().insertOneDaoData(new WorkOrderTypeListOne(5L, "Finish"));
        WorkTypeList_Db.getInstance().insertTwoDaoData(new WorkOrderTypeListTwo(51L, "On time", 5));
        assertEquals("Finish", WorkTypeList_Db.getInstance().getWorkOderTypeListOne().get(0).getLevelName());
        assertEquals("On time", WorkTypeList_Db.getInstance().getWorkOrderTypeListTwoByParentId(5).get(0).getLevelName());

        WorkOrderStates_Db.getInstance().insertData(new WorkOrderStates(1L, "Open"));
        assertEquals("Open", WorkOrderStates_Db.getInstance().getAllWorkOrderData().get(0).getStateName());
        WorkOrderStates_Db.getInstance().delAllWorkStatesData();
        assertEquals(0, WorkOrderStates_Db.getInstance().getAllWorkOrderData().size());

        WorkOrderProjectType_Db.getInstance().insertData(new WorkOrderProjectType(3L, "Renovation"));
        assertEquals("Renovation", WorkOrderProjectType_Db.getInstance().getProjectTypeName(3));
        // An unknown project type id gives an empty string, not null.
        assertEquals("", WorkOrderProjectType_Db.getInstance().getProjectTypeName(4));

        WorkOrderProjectFundSources_Db.getInstance().insertData(new WorkOrderProjectFundSources(7L, "Owners"));
        assertEquals("Owners", WorkOrderProjectFundSources_Db.getInstance().getFundSourceName(7));
    }

    @Test
    public void keyCustomersAreSearchedByNameOrPhoneAfterTheListIsReplaced() {
        Major_Customer_Db.getInstance().insert(Arrays.asList(customer("1", "Wang", "13811112222")));
        // This list replaces the first, so Wang is no longer found.
        Major_Customer_Db.getInstance().insert(Arrays.asList(customer("2", "Zhao", "13833334444"),
                customer("3", "Qian", "13855556666")));

        assertEquals(0, Major_Customer_Db.getInstance().select(0, 10, "Wang").size());
        // The filter also matches phone numbers: "5555" is part of Qian's number, and an empty
        // filter returns both stored customers.
        assertEquals("Qian", Major_Customer_Db.getInstance().select(0, 10, "5555").get(0).getName());
        assertEquals(2, Major_Customer_Db.getInstance().select(0, 10, "").size());
        assertEquals(Dao_Content.IsPush.yes, Major_Customer_Db.getInstance().select(0, 10, "Zhao").get(0).getIsPush());
    }

    private static MajorCustomer customer(String id, String name, String phone) {
        final MajorCustomer customer = new MajorCustomer();
        customer.setId(id);
        customer.setName(name);
        customer.setPhone(phone);
        customer.setIsPush(Dao_Content.IsPush.yes);
        return customer;
    }
}
