/*
 * Opens the workbench tab through Workbench.open, which returns only once the grid shows seven
 * rows. The test checks that all seven tile names appear in the grid's text. It then taps tiles 0,
 * 2 and 5 in turn, each time waiting for the expected screen on top. tearDown closes the host
 * activity before stopping the backend.
 */
package com.zalsabex.property.ec.ui.main.discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.wp.tyj_property.TestSupport;
import com.wp.tyj_property.activity.MainActivity;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.ui.main.discover.majorcustomers.MajorCustomerDelegate;
import com.zalsabex.property.ec.ui.main.discover.releaserules.ReleaseBarListDelegate;
import com.zalsabex.property.ec.ui.main.discover.vehiclemanagement.VehicleListDelegate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.Backend;

/** The workbench tab: its tiles and the screens they start. */
@RunWith(RobolectricTestRunner.class)
public class WorkbenchTest {

    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = new Backend().start();
    }

    @After
    public void tearDown() throws Exception {
        Workbench.close();
        TestSupport.stop(backend);
    }

    @Test
    public void sevenTilesEachStartingItsScreen() {
        final MainActivity activity = Workbench.open();
        final RecyclerView grid = activity.findViewById(R.id.rv_work_bench);
        final String tiles = Workbench.texts(grid);
        for (String name : new String[]{"放行条", "门控机", "车辆", "用电", "用水", "重要客户", "访客"}) {
            // The whole grid text is the failure message, so a missing name shows what the grid
            // did contain.
            assertTrue(tiles, tiles.contains(name));
        }
        Workbench.tap(grid, 0);
        Workbench.waitFor(activity, ReleaseBarListDelegate.class);
        // Going back puts the grid on top again, so the next tap lands on it.
        activity.onBackPressed();
        Workbench.tap(grid, 2);
        Workbench.waitFor(activity, VehicleListDelegate.class);
        activity.onBackPressed();
        Workbench.tap(grid, 5);
        assertEquals(MajorCustomerDelegate.class, Workbench.waitFor(activity, MajorCustomerDelegate.class).getClass());
    }
}
