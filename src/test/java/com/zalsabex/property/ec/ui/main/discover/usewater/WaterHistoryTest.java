/*
 * Covers the history module of a project's water meters: the meters read this month, one meter's
 * details and its month-by-month readings, paging of those readings, and the meter search. setUp
 * opens the module from the project's rows and keeps its root view in history, where every test
 * starts. Tests that open a delegate directly start it through HistoricalTasksDelegate's support
 * delegate, so it lands on the same fragment stack. Request bodies are checked through the
 * Backend's record per endpoint, and the table test compares on-screen column positions through
 * centre and find.
 */
package com.zalsabex.property.ec.ui.main.discover.usewater;

import static com.zalsabex.property.ec.ui.main.discover.Workbench.positionOf;
import static com.zalsabex.property.ec.ui.main.discover.Workbench.tap;
import static com.zalsabex.property.ec.ui.main.discover.usemeter.MeterScreens.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.wp.tyj_property.TestSupport;
import com.wp.tyj_property.activity.MainActivity;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.ui.main.discover.Workbench;
import com.zalsabex.property.ec.ui.main.discover.usemeter.MeterScreens;
import com.zalsabex.property.ec.ui.main.discover.usewater.historicalTasks.DataRecallDetailsHistoryDelegate;
import com.zalsabex.property.ec.ui.main.discover.usewater.historicalTasks.HistoricalReadingDelegate;
import com.zalsabex.property.ec.ui.main.discover.usewater.historicalTasks.HistoricalTasksDelegate;
import com.zalsabex.property.ec.ui.main.discover.usewater.historicalTasks.adapter.HistoricalTasksAdapter;
import com.zalsabex.property.ec.ui.search.SearchDelegate;
import com.zalsabex.property.ec.ui.search.delegate.DetailsHistorySearchDelegate;
import com.zalsabex.property.ec.util.database.bean.Local_history_task;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.Backend;

/**
 * Water meters: the month's read meters, a meter's readings over the months, the search.
 */
@RunWith(RobolectricTestRunner.class)
public class WaterHistoryTest {

    private Backend backend;
    private MainActivity activity;
    /**
     * Root view of HistoricalTasksDelegate, set in setUp; it holds the task list, the count label
     * and the search entry.
     */
    private View history;

    @Before
    public void setUp() throws Exception {
        backend = new Backend().start();
        activity = MeterScreens.workbenchTile(4);
        // the project's second module row: 历史任务
        tap(TestSupport.waitFor(activity, SpecificProjectsDelegate.class).getView().findViewById(R.id.rl_recyclerView), 1);
        history = TestSupport.waitFor(activity, HistoricalTasksDelegate.class).getView();
    }

    @After
    public void tearDown() throws Exception {
        Workbench.close();
        TestSupport.stop(backend);
    }

    @Test
    public void readMetersLeadToAMetersReadingsUnderTheirHeaders() {
        final RecyclerView tasks = history.findViewById(R.id.recyclerView);
        TestSupport.waitUntil(() -> Workbench.rows(tasks) == 2);
        // The count label agrees with the two rows the list shows.
        assertEquals("共2个", ((TextView) history.findViewById(R.id.date_number)).getText().toString());
        tap(tasks, positionOf(tasks, "1号楼101水表"));
        final View details = TestSupport.waitFor(activity, DataRecallDetailsHistoryDelegate.class).getView();
        // tv_this_degree shows the meter's reading, 1200, in the details the row opens.
        assertEquals("1200", ((TextView) details.findViewById(R.id.tv_this_degree)).getText().toString());
        click(details, R.id.rl_historical_readings);

        final View readings = TestSupport.waitFor(activity, HistoricalReadingDelegate.class).getView();
        Workbench.waitForText(activity, "2024-03");
        // The readings request names the meter chosen in the task list, W1001.
        assertTrue(backend.bodies("wmeter_getmeterhistroy_1_1").get(0).contains("\"meterCode\":\"W1001\""));
        // the title row, then the months: each value stands under its own header
        final RecyclerView months = readings.findViewById(R.id.rv_recyclerView);
        // The header row has four captions while a month row has three values, so the picture
        // column of a month carries no text.
        assertTrue(Workbench.texts(months).contains("月份|读数|用量|图片|"));
        assertTrue(Workbench.texts(months).contains("2024-03|1110|106|"));
        // Matching texts cannot show a shifted column, so the centre of each header must equal the
        // centre of the value under it, to the pixel.
        assertEquals(centre(months, "读数"), centre(months, "1110"));
        assertEquals(centre(months, "用量"), centre(months, "106"));
    }

    @Test
    public void aReadMeterWithoutAMonthlyAverageStillOpens() {
        final RecyclerView tasks = history.findViewById(R.id.recyclerView);
        TestSupport.waitUntil(() -> Workbench.rows(tasks) == 2);
        // Takes the first loaded task and empties its monthly average, then opens the details for
        // it directly instead of by a tap.
        final Local_history_task task = ((HistoricalTasksAdapter) tasks.getAdapter()).getData().get(0);
        task.setMeterMonthlyAverageDosage("");
        TestSupport.waitFor(activity, HistoricalTasksDelegate.class).getSupportDelegate().start(DataRecallDetailsHistoryDelegate.newInstance(task));
        final View details = TestSupport.waitFor(activity, DataRecallDetailsHistoryDelegate.class).getView();
        // The reading still shows, so an empty average must not stop the details from being
        // filled.
        assertEquals("1200", ((TextView) details.findViewById(R.id.tv_this_degree)).getText().toString());
    }

    @Test
    public void loadMoreAsksForTheNextPageOfReadings() {
        // Opened directly with the meter code W1001, so no task row is needed.
        TestSupport.waitFor(activity, HistoricalTasksDelegate.class).getSupportDelegate().start(HistoricalReadingDelegate.newInstance("W1001"));
        final HistoricalReadingDelegate readings = TestSupport.waitFor(activity, HistoricalReadingDelegate.class);
        // The first-page request is recorded and its answer handled before onLoadMore, so the next
        // request follows a loaded first page.
        TestSupport.waitUntil(() -> !backend.bodies("wmeter_getmeterhistroy_1_1").isEmpty());
        TestSupport.waitForAnswers();
        // a full page asks for page 2 of 20, not the first page again
        readings.onLoadMore((SmartRefreshLayout) readings.getView().findViewById(R.id.refreshLayout));
        // anyMatch rather than a fixed index, so the check holds whichever recorded body asks for
        // page 2.
        TestSupport.waitUntil(() -> backend.bodies("wmeter_getmeterhistroy_1_1").stream()
                .anyMatch(body -> body.contains("\"page\":2") && body.contains("\"pageSize\":20")));
    }

    @Test
    public void searchFindsAMeterByName() {
        click(history, R.id.search);
        final SearchDelegate search = TestSupport.waitFor(activity, SearchDelegate.class);
        ((TextView) search.getView().findViewById(R.id.et_search_view)).setText("101");
        // Lets two seconds pass after the text is typed; only then is the search request awaited.
        Workbench.pass(2000);
        TestSupport.waitUntil(() -> !backend.bodies("wmeter_searchmeter").isEmpty());
        // The typed text 101 is sent as meterName.
        assertTrue(backend.bodies("wmeter_searchmeter").get(0).contains("\"meterName\":\"101\""));
        Workbench.waitForText(activity, "1号楼101水表");
        final RecyclerView found = search.getView().findViewById(R.id.rv_search);
        // id_ll is looked up inside the result list, so the click lands on a result row and not on
        // another view.
        TestSupport.waitUntil(() -> found.findViewById(R.id.id_ll) != null);
        found.findViewById(R.id.id_ll).performClick();
        final View details = TestSupport.waitFor(activity, DetailsHistorySearchDelegate.class).getView();
        // The search result opens its own details delegate, which names the meter found.
        assertEquals("1号楼101水表", ((TextView) details.findViewById(R.id.tv_meterName)).getText().toString());
    }

    /** The horizontal centre, in the window, of the table column that shows this text. */
    private static int centre(RecyclerView table, String text) {
        // The first view whose text matches, found depth first; a header and a value are found the
        // same way.
        final View cell = find(table, text);
        // a header is a column of its row; a value sits in a column of its row with its marker
        final View column = cell.getParent().getParent() == table ? cell : (View) cell.getParent();
        final int[] at = new int[2];
        column.getLocationInWindow(at);
        // The left edge in the window plus half the width gives the centre; for example, a column
        // at x 300 and 200 wide gives 400.
        return at[0] + column.getWidth() / 2;
    }

    /**
     * Searches in pre-order: the view itself is tested before its children, and children in index
     * order, so the first match in layout order wins. contentEquals compares the shown
     * CharSequence, styled or not, with the text; null comes back when nothing matches.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            final android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                final View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
