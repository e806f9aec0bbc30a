/*
 * Drives the asset water-meter path end to end under Robolectric against a local Backend that
 * records each request body by endpoint name. The path runs from the project's module list to the
 * building list, then the first building's units, a unit's properties, a property's meters and one
 * meter's details. Each step waits for the next delegate and its rows before it taps. It then
 * checks the request body for the code picked one level up, so B01 leads to B01-U1. setUp starts
 * the Backend before any screen opens, and tearDown closes the workbench before it stops the
 * Backend.
 */
package com.zalsabex.property.ec.ui.main.discover.usewater;

import static com.zalsabex.property.ec.ui.main.discover.Workbench.positionOf;
import static com.zalsabex.property.ec.ui.main.discover.Workbench.rows;
import static com.zalsabex.property.ec.ui.main.discover.Workbench.tap;
import static com.zalsabex.property.ec.ui.main.discover.usemeter.MeterScreens.page;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.wp.tyj_property.TestSupport;
import com.wp.tyj_property.activity.MainActivity;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.ui.main.discover.Workbench;
import com.zalsabex.property.ec.ui.main.discover.usemeter.MeterScreens;
import com.zalsabex.property.ec.ui.main.discover.usewater.tabaleProperty.PropertyTableDelegate;
import com.zalsabex.property.ec.ui.main.discover.usewater.tabaleProperty.content.ContentDelegate;
import com.zalsabex.property.ec.ui.main.discover.usewater.tabaleProperty.list.VerticalListDelegate;
import com.zalsabex.property.ec.ui.main.discover.usewater.tabaleProperty.meterDate.MeterDateListDelegate;
import com.zalsabex.property.ec.ui.main.discover.usewater.tabaleProperty.meterDate.MeterDetailsDelegate;
import com.zalsabex.property.ec.ui.main.discover.usewater.tabaleProperty.watchProperty.watchPropertyDelegate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.Backend;

/**
 * Water meters by building: the buildings, a building's rows, its properties, their meters.
 */
@RunWith(RobolectricTestRunner.class)
public class WaterAssetsTest {

    /**
     * Started fresh for each test in setUp, and read back through bodies(endpoint) to see what the
     * app sent.
     */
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
    public void buildingsLeadToAMetersDetails() {
        // Opens the workbench tile this module lives under and hands back its activity; every
        // later wait runs against this activity.
        final MainActivity activity = MeterScreens.workbenchTile(4);
        // the project's third module row: 资产水表
        tap(TestSupport.waitFor(activity, SpecificProjectsDelegate.class).getView().findViewById(R.id.rl_recyclerView), 2);
        final PropertyTableDelegate assets = TestSupport.waitFor(activity, PropertyTableDelegate.class);
        final RecyclerView buildings = page(assets, VerticalListDelegate.class).getView().findViewById(R.id.recycler_view_vertical);
        // Both buildings must be listed before the unit list is read, since that list fills for
        // the first building on its own.
        TestSupport.waitUntil(() -> rows(buildings) == 2);
        // the first building's rows come without a tap
        final RecyclerView units = page(assets, ContentDelegate.class).getView().findViewById(R.id.rv_vertical_list_contact);
        TestSupport.waitUntil(() -> rows(units) == 2);
        // Checked only once the units show, so the first-building request has surely been
        // recorded; get(0) is the first body sent to that endpoint.
        assertTrue(backend.bodies("wmeter_getbuildingbycode").get(0).contains("\"buildingCode\":\"B01\""));

        // positionOf finds the row by its text, so the test does not depend on the order the units
        // arrive in.
        tap(units, positionOf(units, "1单元"));
        final RecyclerView properties = TestSupport.waitFor(activity, watchPropertyDelegate.class).getView().findViewById(R.id.recyclerView);
        // Three properties are expected for unit B01-U1 before one is tapped.
        TestSupport.waitUntil(() -> rows(properties) == 3);
        assertTrue(backend.bodies("wmeter_getbuildingidproperty").get(0).contains("\"buildingCode\":\"B01-U1\""));

        tap(properties, positionOf(properties, "101室"));
        final RecyclerView meters = TestSupport.waitFor(activity, MeterDateListDelegate.class).getView().findViewById(R.id.rv_recyclerView);
        TestSupport.waitUntil(() -> rows(meters) == 2);
        tap(meters, positionOf(meters, "1号楼101水表"));
        final View details = TestSupport.waitFor(activity, MeterDetailsDelegate.class).getView();
        // Waits for the meter code W1001 to appear, the sign that the details answer has been
        // shown, before the other texts are read.
        Workbench.waitForText(activity, "W1001");
        assertTrue(Workbench.texts(details).contains("101室入户水表"));
    }
}
