/*
 * Robolectric tests cover the meter history module, reached through module row 1 of the project
 * screen. They cover the month's task list and its count, a task's details and its readings by
 * month, paging on two reading screens, the search by meter name and a refused answer. The stub
 * backend records request bodies per path. The tests read them to check the page numbers and codes
 * sent. backend.answer replaces a path's reply, so it is called before the screen that makes the
 * request opens.
 */
package com.zalsabex.property.ec.ui.main.discover.usemeter;

import static com.zalsabex.property.ec.ui.main.discover.Workbench.positionOf;
import static com.zalsabex.property.ec.ui.main.discover.Workbench.tap;
import static com.zalsabex.property.ec.ui.main.discover.usemeter.MeterScreens.click;
import static com.zalsabex.property.ec.ui.main.discover.usemeter.MeterScreens.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.wp.tyj_property.TestSupport;
import com.wp.tyj_property.activity.MainActivity;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.ui.main.discover.Workbench;
import com.zalsabex.property.ec.ui.main.discover.usemeter.historicalTasks.DataRecallDetailsHistoryDelegate;
import com.zalsabex.property.ec.ui.main.discover.usemeter.historicalTasks.HistoricalReadingDelegate;
import com.zalsabex.property.ec.ui.main.discover.usemeter.historicalTasks.HistoricalTasksDelegate;
import com.zalsabex.property.ec.ui.main.discover.usemeter.historicalTasks.WattHourHistoricalReadingDelegate;
import com.zalsabex.property.ec.ui.search.SearchDelegate;
import com.zalsabex.property.ec.ui.search.delegate.DetailsHistorySearchDelegate;
import com.zalsabex.property.ec.util.database.bean.Local_history_task;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import stubs.backend.Backend;

/**
 * Electricity meters: the month's read meters, a meter's readings over the months, the search.
 */
@RunWith(RobolectricTestRunner.class)
public class MeterHistoryTest {

    private Backend backend;
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        backend = new Backend().start();
        activity = MeterScreens.workbenchTile(3);
        // Waiting here means each test starts from a loaded project screen; openHistory then taps
        // into the module.
        TestSupport.waitFor(activity, MeterSpecificProjectsDelegate.class);
    }

    /** The project's second module row: 历史任务. */
    private View openHistory() {
        // Every test here enters through this helper; tap takes a row position, not the row's
        // text.
        tap(TestSupport.waitFor(activity, MeterSpecificProjectsDelegate.class).getView().findViewById(R.id.rl_recyclerView), 1);
        return TestSupport.waitFor(activity, HistoricalTasksDelegate.class).getView();
    }

    @After
    public void tearDown() throws Exception {
        Workbench.close();
        TestSupport.stop(backend);
    }

    @Test
    public void readMetersLeadToAMetersReadings() {
        final View history = openHistory();
        final RecyclerView tasks = history.findViewById(R.id.recycler_view_list);
        TestSupport.waitUntil(() -> Workbench.rows(tasks) == 2);
        // The header count matches the two tasks the stub returns.
        assertEquals("共2个", ((TextView) history.findViewById(R.id.date_number)).getText().toString());
        // The first list request asks for page 1.
        assertTrue(backend.bodies("meter_getmeterreadinghistroy_1_1").get(0).contains("\"page\":1"));

        tap(tasks, positionOf(tasks, "1号楼101电表"));
        final View details = TestSupport.waitFor(activity, DataRecallDetailsHistoryDelegate.class).getView();
        // The details show the reading the stub gave for the tapped task.
        assertEquals("1200", ((TextView) details.findViewById(R.id.tv_this_degree)).getText().toString());
        click(details, R.id.rl_historical_readings);

        final View readings = TestSupport.waitFor(activity, WattHourHistoricalReadingDelegate.class).getView();
        final RecyclerView months = readings.findViewById(R.id.rv_recyclerView);
        Workbench.waitForText(activity, "2024-03");
        // title row, then the months; the corrected month shows its corrected reading
        assertTrue(Workbench.texts(months).contains("2024-03|1110|106|"));
        // The monthly readings are asked for by the meter code of the tapped task.
        assertTrue(backend.bodies("meter_getmeterhistroy_1_1").get(0).contains("\"meterCode\":\"E1001\""));
    }

    @Test
    public void loadMoreAsksForTheNextPageOfReadings() {
        openHistory();
        // Starts the reading screen straight from the history screen with a meter code, skipping
        // the taps.
        TestSupport.waitFor(activity, HistoricalTasksDelegate.class).getSupportDelegate()
                .start(WattHourHistoricalReadingDelegate.newInstance("E1001"));
        loadMore(WattHourHistoricalReadingDelegate.class, "meter_getmeterhistroy_1_1");
        // A task holding only the meter code is enough to start HistoricalReadingDelegate, which
        // asks a different path than the first screen.
        final Local_history_task task = new Local_history_task();
        task.setMeterCode("E1001");
        TestSupport.waitFor(activity, WattHourHistoricalReadingDelegate.class).getSupportDelegate()
                .start(HistoricalReadingDelegate.newInstance(task));
        loadMore(HistoricalReadingDelegate.class, "meter_getmeterhistroy");
    }

    /** Pulling up on a full page of readings asks for page 2 of 20, not the first page again. */
    private <T extends Fragment & OnLoadMoreListener> void loadMore(Class<T> screen, String path) {
        // First the first-page request is waited for, then waitForAnswers lets that page be
        // applied. Without it, load more could run before the first page is in and the page number
        // would not have moved. onLoadMore is called directly instead of by a drag; the generic
        // bound lets the screen be passed both as a Fragment and as the listener.
        final T readings = TestSupport.waitFor(activity, screen);
        TestSupport.waitUntil(() -> !backend.bodies(path).isEmpty());
        TestSupport.waitForAnswers();
        readings.onLoadMore((SmartRefreshLayout) readings.getView().findViewById(R.id.refreshLayout));
        // Any recorded body counts, since the first request is already in the list.
        TestSupport.waitUntil(() -> backend.bodies(path).stream()
                .anyMatch(body -> body.contains("\"page\":2") && body.contains("\"pageSize\":20")));
    }

    @Test
    public void searchFindsAMeterByName() {
        final View history = openHistory();
        click(history, R.id.search);
        final SearchDelegate search = TestSupport.waitFor(activity, SearchDelegate.class);
        ((TextView) search.getView().findViewById(R.id.et_search_view)).setText("101");
        // Moves the clock on two seconds so a search that waits on the clock after typing gets to
        // send its request.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        TestSupport.waitUntil(() -> !backend.bodies("meter_searchmeter").isEmpty());
        // The typed text is sent as the meter name.
        assertTrue(backend.bodies("meter_searchmeter").get(0).contains("\"meterName\":\"101\""));
        Workbench.waitForText(activity, "1号楼101电表");
        final RecyclerView found = search.getView().findViewById(R.id.rv_search);
        // The result row is waited for by its id_ll layout; performClick acts on the first view
        // found with that id.
        TestSupport.waitUntil(() -> found.findViewById(R.id.id_ll) != null);
        found.findViewById(R.id.id_ll).performClick();
        final View details = TestSupport.waitFor(activity, DetailsHistorySearchDelegate.class).getView();
        assertEquals("1号楼101电表", ((TextView) details.findViewById(R.id.tv_meterName)).getText().toString());
    }

    @Test
    public void refusedHistoryShowsTheMessage() {
        // Replaces the history reply with a refusal code and message before the screen asks for
        // it.
        backend.answer("meter_getmeterreadinghistroy_1_1", "{\"code\":\"300005\",\"message\":\"该月份没有抄表任务\"}");
        final View history = openHistory();
        // the message bar comes in with an animation: the clock moves on while waiting
        TestSupport.waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return shows(activity, "该月份没有抄表任务");
        });
        // The test expects Workbench.rows to give -1 for the task list after the refusal, not a
        // count of zero.
        assertEquals(-1, Workbench.rows(history.findViewById(R.id.recycler_view_list)));
    }
}
