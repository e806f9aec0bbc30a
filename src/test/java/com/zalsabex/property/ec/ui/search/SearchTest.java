/*
 * Exercises the shared search screens as the workbench and its tabs open them, with the workbench
 * opened before and closed after each test. Visitor and key customer searches filter rows already
 * on the device as the text changes, and a tap on a result opens its details. The track log search
 * sends a request only on the keyboard search action, keeps the trimmed term in a history stored
 * in the database, and pages further with a push up, asking again for a page that failed. The
 * meter picker search pages with its search text and reports the picked row on the RxBus, which a
 * subscriber in this class catches.
 */
package com.zalsabex.property.ec.ui.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.wp.tyj_property.TestSupport;
import com.wp.tyj_property.activity.MainActivity;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.ui.main.discover.Workbench;
import com.zalsabex.property.ec.ui.main.discover.majorcustomers.FootstepDetailsDelegate;
import com.zalsabex.property.ec.ui.main.discover.majorcustomers.MajorCustomerDelegate;
import com.zalsabex.property.ec.ui.main.discover.majorcustomers.MyMajorCustomerDelegate;
import com.zalsabex.property.ec.ui.main.discover.majorcustomers.TrackLogDelegate;
import com.zalsabex.property.ec.ui.main.discover.visitor.VisitorDetailsDelegate;
import com.zalsabex.property.ec.ui.main.discover.visitor.VisitorsTodayDelegate;
import com.zalsabex.property.ec.ui.search.base.SearchBean;
import com.zalsabex.property.ec.ui.search.base.SearchBeanBuilder;
import com.zalsabex.property.ec.util.database.db.Search_Db;
import com.zalsabex.property.ec.util.database.type.Dao_Content;
import com.zalsabex.property.util.constant.TyjRxBusKey;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import gorden.rxbus2.RxBus;
import gorden.rxbus2.Subscribe;
import me.yokeyword.fragmentation.SupportFragment;
import stubs.backend.Backend;

/** The shared search screens as the workbench opens them: live search of local rows, and the kept history. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    private Backend backend;
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        backend = new Backend().start();
        activity = Workbench.open();
    }

    @After
    public void tearDown() throws Exception {
        Workbench.close();
        TestSupport.stop(backend);
    }

    /**
     * Sets the text and then waits on a condition that is already true, so the call returns after
     * its first check; tests read the result rows only after this returns.
     */
    private static void type(EditText field, String text) {
        field.setText(text);
        TestSupport.waitUntil(() -> true);
    }

    @Test
    public void todaysVisitorsAreFoundByAddress() {
        // Workbench entry 6 opens today's visitors; the wait below needs both stub visitors loaded
        // before the search opens, since the search filters those local rows.
        Workbench.tap(activity.findViewById(R.id.rv_work_bench), 6);
        final VisitorsTodayDelegate today = Workbench.waitFor(activity, VisitorsTodayDelegate.class);
        TestSupport.waitUntil(() -> Workbench.rows(today.getView().findViewById(R.id.recycler_view_today)) == 2);
        today.getView().findViewById(R.id.rl_search).performClick();
        final SearchDelegate search = Workbench.waitFor(activity, SearchDelegate.class);
        final RecyclerView found = search.getView().findViewById(R.id.rv_RecyclerView);
        type(search.getView().findViewById(R.id.et_search_view), "3栋");
        // Filtering happens on each text change without a search action; only one address matches
        // the building fragment.
        assertEquals(1, Workbench.rows(found));
        assertTrue(Workbench.texts(found).contains("3栋1单元802"));
        type(search.getView().findViewById(R.id.et_search_view), "");
        // Clearing the text empties the results rather than listing every row.
        assertEquals(0, Workbench.rows(found));
        type(search.getView().findViewById(R.id.et_search_view), "1栋");
        // The tap goes to the avatar inside result row 0, which is what opens the visitor details.
        Workbench.tap(found, 0, R.id.img_layout_avatar);
        Workbench.waitFor(activity, VisitorDetailsDelegate.class);
    }

    @Test
    public void keyCustomersAreFoundByNameOrPhone() {
        // Workbench entry 5 opens the key customers screen with its pages.
        Workbench.tap(activity.findViewById(R.id.rv_work_bench), 5);
        final MajorCustomerDelegate customers = Workbench.waitFor(activity, MajorCustomerDelegate.class);
        // Waiting for a field of the loaded list makes sure the customer rows exist before the
        // search screen reads them.
        Workbench.waitForText(activity, "推送轨迹：否");
        // The search button lives on the my-customers page, a child fragment of the customers
        // screen, so the page is found by type among the children.
        customers.getChildFragmentManager().getFragments().stream().filter(page -> page instanceof MyMajorCustomerDelegate)
                .findFirst().get().getView().findViewById(R.id.ll_search_contacts).performClick();
        final SearchDelegate search = Workbench.waitFor(activity, SearchDelegate.class);
        // A part of a phone number is enough; the one matching customer is shown by name.
        type(search.getView().findViewById(R.id.et_search_view), "136333");
        final RecyclerView found = search.getView().findViewById(R.id.rv_search);
        TestSupport.waitUntil(() -> Workbench.rows(found) == 1);
        assertTrue(Workbench.texts(found).contains("刘芳"));
    }

    @Test
    public void aTrackLogSearchIsKeptInTheHistory() {
        Workbench.tap(activity.findViewById(R.id.rv_work_bench), 5);
        final MajorCustomerDelegate customers = Workbench.waitFor(activity, MajorCustomerDelegate.class);
        ((ViewPager) customers.getView().findViewById(R.id.vp_examplepager)).setCurrentItem(1);
        Workbench.waitForText(activity, "开门地址:北门");
        customers.getChildFragmentManager().getFragments().stream().filter(page -> page instanceof TrackLogDelegate)
                .findFirst().get().getView().findViewById(R.id.search).performClick();
        final SearchMapHistoryDelegate search = Workbench.waitFor(activity, SearchMapHistoryDelegate.class);
        final EditText field = search.getView().findViewById(R.id.et_search_view);
        // The trailing space is there to show the term is trimmed: the request below and the
        // history both hold it without the space.
        type(field, "陈伟 ");
        // The keyboard's search action is what sends the request; typing alone does not.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Two requests in all: the track log page's own load and this search, so index 1 is the
        // search.
        TestSupport.waitUntil(() -> backend.bodies("get_all_locus_log").size() == 2);
        assertEquals("陈伟", JSON.parseObject(backend.bodies("get_all_locus_log").get(1)).getString("queryContent"));
        final RecyclerView found = search.getView().findViewById(R.id.rv_search);
        TestSupport.waitUntil(() -> Workbench.rows(found) > 0);
        // Tapping the content of result row 0 opens the footstep details for that entry.
        Workbench.tap(found, 0, R.id.content);
        Workbench.waitFor(activity, FootstepDetailsDelegate.class);
        // the details are shown before the user goes back
        TestSupport.waitForAnswers();
        activity.onBackPressed();
        // Going back returns to the same search screen, whose field and history views are reused
        // below.
        Workbench.waitFor(activity, SearchMapHistoryDelegate.class);

        // Typing a part of the kept term lists the history entry that contains it.
        type(field, "陈");
        final RecyclerView history = search.getView().findViewById(R.id.rl_history);
        assertEquals(1, Workbench.rows(history));
        assertTrue(Workbench.texts(history).contains("陈伟"));
        // Clearing the history empties the list and also deletes the kept track log terms from the
        // database.
        search.getView().findViewById(R.id.tv_clear).performClick();
        assertEquals(0, Workbench.rows(history));
        assertTrue(Search_Db.getInstance().selectAll("", Dao_Content.searchType.SEARCH_TRACK_LOG).isEmpty());
    }

    /**
     * Set by onPicked when the picker posts its result, and read after the submit click.
     */
    private String picked;

    @Subscribe(code = TyjRxBusKey.ITEM_RESULT_FRAGMENT)
    public void onPicked(ArrayList<Object> sent) {
        picked = ((Bundle) sent.get(2)).getString("name");
    }

    @Test
    public void theSecondPageLoadsWithTheSearchTextAndAFirstPageRowIsPicked() {
        final JSONArray buildings = new JSONArray();
        // Twenty-one buildings, numbered from 1, so a first page of 20 leaves one row for the
        // second page.
        for (int i = 1; i <= 21; i++) {
            buildings.add(new JSONObject().fluentPut("houseCode", "H" + i).fluentPut("buildingName", i + "号楼").fluentPut("meterSize", 1));
        }
        final JSONObject page = new JSONObject().fluentPut("code", "000000").fluentPut("data", buildings.subList(0, 20));
        // Arguments are evaluated left to right, so the first answer is serialised with rows 0 to
        // 19 before fluentPut swaps in row 20 for the second answer.
        backend.answer("meter_getbuildingidproperty", page.toJSONString(), page.fluentPut("data", buildings.subList(20, 21)).toJSONString());
        final SearchBean bean = new SearchBeanBuilder().setItemType(Dao_Content.searchType.SEARCH_SELECT_PARENT_METERCODE_METER)
                .setCode("B01").setItem("house").setType(SearchBeanBuilder.METER).setEvenSearch(false).setIsButton(true).build();
        ((SupportFragment) TestSupport.top(activity.getSupportFragmentManager())).getSupportDelegate()
                .start(SearchMapButtonDelegate.newInstance(bean));
        final SearchMapButtonDelegate search = Workbench.waitFor(activity, SearchMapButtonDelegate.class);
        final EditText field = search.getView().findViewById(R.id.et_search_view);
        type(field, "号楼");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        final RecyclerView found = search.getView().findViewById(R.id.rv_search);
        // The first answer fills the list with 20 rows.
        TestSupport.waitUntil(() -> Workbench.rows(found) == 20);
        // Scrolling to the last row first lets the upward drag of 400 pixels reach the end and ask
        // for the next page, which adds the 21st row.
        found.scrollToPosition(19);
        Workbench.drag(activity, found, -400);
        TestSupport.waitUntil(() -> Workbench.rows(found) == 21);
        // The second page request carries the search text in its description field, not only the
        // first.
        assertEquals("号楼", JSON.parseObject(backend.bodies("meter_getbuildingidproperty").get(1)).getString("description"));
        // Row 1 is the second building, so the expected pick is its name.
        Workbench.tap(found, 1, R.id.id_ll);
        // The subscriber is registered only around the submit click and removed after, so the test
        // expects the result to be posted during that click.
        RxBus.get().register(this);
        try {
            search.getView().findViewById(R.id.btn_submit).performClick();
        } finally {
            RxBus.get().unregister(this);
        }
        assertEquals("2号楼", picked);
    }

    @Test
    public void aTrackLogPageThatFailedToLoadIsAskedForAgain() throws Exception {
        final JSONObject page = JSON.parseObject(new String(Files.readAllBytes(Paths.get("stubs/backend/data/get_all_locus_log.json")), StandardCharsets.UTF_8));
        final JSONArray rows = page.getJSONArray("data");
        // Pads the page to at least ten rows by cloning row 0 and row 1 in turn, chosen by the
        // parity of the current size; with two rows the copies go 0, 1, 0 and so on up to ten.
        while (rows.size() < 10) {
            rows.add(rows.getJSONObject(rows.size() % 2).clone());
        }
        // Four answers in order: the track log tab's load, the first search page, a failure for
        // the second page, and a full page for the retry.
        backend.answer("get_all_locus_log", page.toJSONString(), page.toJSONString(),
                "{\"code\":\"100009\",\"message\":\"服务繁忙\"}", page.toJSONString());
        Workbench.tap(activity.findViewById(R.id.rv_work_bench), 5);
        final MajorCustomerDelegate customers = Workbench.waitFor(activity, MajorCustomerDelegate.class);
        ((ViewPager) customers.getView().findViewById(R.id.vp_examplepager)).setCurrentItem(1);
        Workbench.waitForText(activity, "开门地址:北门");
        customers.getChildFragmentManager().getFragments().stream().filter(p -> p instanceof TrackLogDelegate)
                .findFirst().get().getView().findViewById(R.id.search).performClick();
        final SearchMapHistoryDelegate search = Workbench.waitFor(activity, SearchMapHistoryDelegate.class);
        final EditText field = search.getView().findViewById(R.id.et_search_view);
        type(field, "陈伟");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        final RecyclerView found = search.getView().findViewById(R.id.rv_search);
        TestSupport.waitUntil(() -> Workbench.rows(found) >= 10);
        // The request count once the first search page is in; the two later requests are counted
        // from here.
        final int asked = backend.bodies("get_all_locus_log").size();
        // the second page fails; the next push up asks for it again
        found.scrollToPosition(Workbench.rows(found) - 1);
        Workbench.drag(activity, found, -400);
        // The first push up sends the page request that gets the failure answer.
        TestSupport.waitUntil(() -> backend.bodies("get_all_locus_log").size() == asked + 1);
        // The failure is handled before the next drag, so that drag counts as a new attempt.
        TestSupport.waitForAnswers();
        Workbench.drag(activity, found, -400);
        TestSupport.waitUntil(() -> backend.bodies("get_all_locus_log").size() == asked + 2);
        // The retry asks for page 2 again, so a failed page is not counted as loaded.
        assertEquals(2, JSON.parseObject(backend.bodies("get_all_locus_log").get(asked + 1)).getIntValue("page"));
    }
}
