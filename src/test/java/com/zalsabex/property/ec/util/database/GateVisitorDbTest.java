/*
 * Exercises the door machine, "my" door machine, opening log and visitor helpers against a fresh
 * database for each test. Door machines and visitors are built as MultipleItemEntity objects with
 * field keys, the same shape the helpers take in and give back. The tests show that storing a new
 * list replaces the previous one instead of merging with it. They also show that opening logs wait
 * under LOCAL_SUCCESS until removed, and that the visitor log is grouped by invitation date.
 */
package com.zalsabex.property.ec.util.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;


import com.zalsabex.property.ec.ui.main.discover.gatecontrolmachine.converter.GateControlFields;
import com.zalsabex.property.ec.ui.main.discover.visitor.bean.VisitorsFields;
import com.zalsabex.property.ec.util.database.bean.OpeningLog;
import com.zalsabex.property.ec.util.database.bean.history_visitor_log;
import com.zalsabex.property.ec.util.database.db.History_visitor_Db;
import com.zalsabex.property.ec.util.database.db.History_visitor_log_Db;
import com.zalsabex.property.ec.util.database.db.LocalMkjCollection_Db;
import com.zalsabex.property.ec.util.database.db.MyMkjCollection_Db;
import com.zalsabex.property.ec.util.database.db.OpeningLog_Db;
import com.zalsabex.property.ec.util.database.type.Dao_Content;
import com.zalsabex.property.ui.recycler.MultipleItemEntity;
import com.zalsabex.property.util.timer.DateFormatUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * Door machines, "my" door machines, door opening logs and visitors, stored and read back through
 * the real DAOs.
 */
@RunWith(RobolectricTestRunner.class)
public class GateVisitorDbTest {

    @Before
    public void setUp() {
        DbTestSupport.reset();
    }

    /**
     * Builds a door machine entity with item type 10 and a fixed password, offline flag and
     * unchecked state. Only the code, account and version vary between calls, and the address and
     * id are derived from the code.
     */
    private static MultipleItemEntity gate(String code, String account, String version) {
        return MultipleItemEntity.builder().setItemType(10)
                .setField(GateControlFields.GATING_CODE, code)
                .setField(GateControlFields.ACCOUNT_NAME, account)
                .setField(GateControlFields.PASS_WORD, "pw")
                .setField(GateControlFields.ONLINE, "0")
                .setField(GateControlFields.ADDRESS, "Gate " + code)
                .setField(GateControlFields.GATING_ID, "id-" + code)
                .setField(GateControlFields.VERSION, version)
                .setField(GateControlFields.IS_CHECK, false)
                .build();
    }

    @Test
    public void theDoorMachineListIsReplacedAndMyDoorMachinesFollowIt() {
        // The second call replaces the list: G1 vanishes, G2 takes the newer version "2.0" and G3
        // is added, leaving two rows.
        LocalMkjCollection_Db.getInstance().upDateMkj(Arrays.asList(gate("G1", "acc1", "1.0"), gate("G2", "acc2", "")));
        LocalMkjCollection_Db.getInstance().upDateMkj(Arrays.asList(gate("G2", "acc2", "2.0"), gate("G3", "acc3", "")));

        assertNull(LocalMkjCollection_Db.getInstance().selectMkjTag("G1"));
        assertEquals("2.0", LocalMkjCollection_Db.getInstance().selectMkjTag("G2").getVersion());
        assertEquals(2, LocalMkjCollection_Db.getInstance().selectAll().size());
        // Of the stored G2 (version "2.0") and G3 (empty version), exactly one is expected back as
        // registered.
        assertEquals(1, LocalMkjCollection_Db.getInstance().selectRegistered().size());

        // Links G2 to owner P1; selectMyGate returns entities rebuilt from the stored row, so the
        // address set by gate() comes back.
        MyMkjCollection_Db.getInstance().addAndModifyData(Arrays.asList(gate("G2", "acc2", "2.0")), "P1");
        final List<MultipleItemEntity> mine = MyMkjCollection_Db.getInstance().selectMyGate("P1");
        assertEquals(1, mine.size());
        assertEquals("Gate G2", mine.get(0).getField(GateControlFields.ADDRESS));
        assertEquals(1, MyMkjCollection_Db.getInstance().selectLocalMkj("G2").size());
        // Deleting takes the same entity list and owner as adding, and leaves P1 with no door
        // machines.
        MyMkjCollection_Db.getInstance().deleteDate(Arrays.asList(gate("G2", "acc2", "2.0")), "P1");
        assertEquals(0, MyMkjCollection_Db.getInstance().selectMyGate("P1").size());
    }

    @Test
    public void openingsWaitUntilSubmittedAndSubmittedOnesAreRemoved() {
        // Only the gate code and time are set, yet the stored log is expected back with a
        // LOCAL_SUCCESS update tag.
        final OpeningLog log = new OpeningLog();
        log.setGateingCode("G1");
        log.setInsTime(DateFormatUtil.FORMAT_YYYY_MM_DD_HH_MM_SS.format(new Date()));
        OpeningLog_Db.getInstance().insert(log);

        final List<OpeningLog> waiting = OpeningLog_Db.getInstance().selectNotSubmit();
        assertEquals(1, waiting.size());
        assertEquals(Dao_Content.update_Tag.LOCAL_SUCCESS, waiting.get(0).getUpdateTag());
        // Removing the submitted log empties the waiting list; the log to remove is the one
        // returned by selectNotSubmit.
        OpeningLog_Db.getInstance().deleteFinishOpeningLog(waiting.get(0));
        assertEquals(0, OpeningLog_Db.getInstance().selectNotSubmit().size());
    }

    /**
     * Builds an SMS visitor entity with item type 0; the building name is the text that selectName
     * searches.
     */
    private static MultipleItemEntity visitor(String id, String invited, String building) {
        return MultipleItemEntity.builder().setItemType(0)
                .setField(VisitorsFields.ID, id)
                .setField(VisitorsFields.TYPE, Dao_Content.VisitorType.SMS)
                .setField(VisitorsFields.INVITATION_TIME, invited)
                .setField(VisitorsFields.BUILDING_FULL_NAME, building)
                .setField(VisitorsFields.VISITORNAME, "Guest " + id)
                .build();
    }

    @Test
    public void visitorsAreReplacedAndTheLogIsGroupedByInvitationTime() {
        History_visitor_Db.getInstance().insert(Arrays.asList(visitor("1", "2024-05-01", "Tower A 101")));
        // This insert replaces the first visitor list, so Tower A's visitor is no longer found.
        History_visitor_Db.getInstance().insert(Arrays.asList(visitor("2", "2024-05-02", "Tower B 202")));
        assertEquals(0, History_visitor_Db.getInstance().selectName("Tower A").size());
        // The query text has spaces around it, and the Tower B visitor is still found, with its
        // SMS type kept.
        assertEquals(Dao_Content.VisitorType.SMS, History_visitor_Db.getInstance().selectName(" Tower B ").get(0).getType());

        // Three visitors over two invitation dates give two title rows, newest date first, and two
        // entries under 2024-05-02.
        History_visitor_log_Db.getInstance().insert(Arrays.asList(visitor("1", "2024-05-01", "A"),
                visitor("2", "2024-05-02", "B"), visitor("3", "2024-05-02", "C")));
        final List<history_visitor_log> titles = History_visitor_log_Db.getInstance().selectTitle();
        assertEquals(2, titles.size());
        assertEquals("2024-05-02", titles.get(0).getInvitationTime());
        assertEquals(2, History_visitor_log_Db.getInstance().selectList("2024-05-02").size());
    }
}
