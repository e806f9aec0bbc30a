/*
 * Robolectric tests walk the asset meter screens from the workbench. The path goes from the
 * buildings list to the chosen building's rows, then a row's properties, a property's meters and
 * one meter's details. At each step a test waits for the row count the stub backend serves. It
 * then checks the request body sent, which pins both what is shown and which code was asked for.
 * setUp opens workbench tile 3 and taps module row 2. content() looks up the rows page again on
 * each call, so checks inside a wait see the current view.
 */
package com.zalsabex.property.ec.ui.main.discover.usemeter;

import static com.zalsabex.property.ec.ui.main.discover.Workbench.positionOf;
import static com.zalsabex.property.ec.ui.main.discover.Workbench.rows;
import static com.zalsabex.property.ec.ui.main.discover.Workbench.tap;
import static com.zalsabex.property.ec.ui.main.discover.usemeter.MeterScreens.page;
import static com.zalsabex.property.ec.ui.main.discover.usemeter.MeterScreens.shows;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.wp.tyj_property.TestSupport;
import com.wp.tyj_property.activity.MainActivity;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.ui.main.discover.Workbench;
import com.zalsabex.property.ec.ui.main.discover.usemeter.tabaleProperty.PropertyTableDelegate;
import com.zalsabex.property.ec.ui.main.discover.usemeter.tabaleProperty.content.ContentDelegate;
import com.zalsabex.property.ec.ui.main.discover.usemeter.tabaleProperty.list.VerticalListDelegate;
import com.zalsabex.property.ec.ui.main.discover.usemeter.tabaleProperty.meterDate.WattHourMeterDateListDelegate;
import com.zalsabex.property.ec.ui.main.discover.usemeter.tabaleProperty.meterDate.WattHourMeterDetailsDelegate;
import com.zalsabex.property.ec.ui.main.discover.usemeter.tabaleProperty.watchProperty.watchPropertyDelegate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.Backend;

/**
 * Electricity meters by building: the buildings, a building's rows, its properties, their meters.
 */
@RunWith(RobolectricTestRunner.class)
public class MeterAssetsTest {

    private Backend backend;
    private MainActivity activity;
    /**
     * Tabbed page that holds the buildings page and the rows page; setUp sets it once the module
     * row has been tapped.
     */
    private PropertyTableDelegate assets;

    @Before
    public void setUp() throws Exception {
        backend = new Backend().start();
        activity = MeterScreens.workbenchTile(3);
        // the project's third module row: 资产电表
        tap(TestSupport.waitFor(activity, MeterSpecificProjectsDelegate.class).getView().findViewById(R.id.rl_recyclerView), 2);
        assets = TestSupport.waitFor(activity, PropertyTableDelegate.class);
    }

    @After
    public void tearDown() throws Exception {
        Workbench.close();
        TestSupport.stop(backend);
    }

    @Test
    public void buildingsLeadToAMetersDetails() {
        final RecyclerView buildings = page(assets, VerticalListDelegate.class).getView().findViewById(R.id.recycler_view_vertical);
        // The stub serves two buildings.
        TestSupport.waitUntil(() -> rows(buildings) == 2);
        // the first building's rows come without a tap
        final RecyclerView units = content();
        TestSupport.waitUntil(() -> rows(units) == 2);
        // The rows arrive for the first building, B01, without a tap; its code is in the first
        // rows request.
        assertTrue(backend.bodies("meter_getbuildingbycode").get(0).contains("\"buildingCode\":\"B01\""));

        // positionOf finds the row by its text, so the test does not depend on the order of the
        // rows.
        tap(units, positionOf(units, "1单元"));
        final RecyclerView properties = TestSupport.waitFor(activity, watchPropertyDelegate.class).getView().findViewById(R.id.Rlv_house);
        TestSupport.waitUntil(() -> rows(properties) == 3);
        // The tapped row's code is what the properties request carries.
        assertTrue(backend.bodies("meter_getbuildingidproperty").get(0).contains("\"buildingCode\":\"B01-U1\""));

        tap(properties, positionOf(properties, "101室"));
        final RecyclerView meters = TestSupport.waitFor(activity, WattHourMeterDateListDelegate.class).getView().findViewById(R.id.rv_recyclerView);
        TestSupport.waitUntil(() -> rows(meters) == 2);
        tap(meters, positionOf(meters, "1号楼101电表"));
        final View details = TestSupport.waitFor(activity, WattHourMeterDetailsDelegate.class).getView();
        // The meter code is waited for on the whole activity, since the details fill in after the
        // fragment appears.
        Workbench.waitForText(activity, "E1001");
        assertTrue(Workbench.texts(details).contains("101室入户电表"));
    }

    @Test
    public void anotherBuildingShowsItsOwnRows() {
        final RecyclerView buildings = page(assets, VerticalListDelegate.class).getView().findViewById(R.id.recycler_view_vertical);
        // Both lists are waited for so that the first building's automatic request has been
        // recorded. That is why the tap's request lands at index 1 and the count reaches 2.
        TestSupport.waitUntil(() -> rows(buildings) == 2 && rows(content()) == 2);
        tap(buildings, positionOf(buildings, "2号楼"));
        TestSupport.waitUntil(() -> backend.bodies("meter_getbuildingbycode").size() == 2);
        assertTrue(backend.bodies("meter_getbuildingbycode").get(1).contains("\"buildingCode\":\"B02\""));
    }

    @Test
    public void propertyWithoutMetersSaysSo() {
        TestSupport.waitUntil(() -> rows(content()) == 2);
        tap(content(), positionOf(content(), "1单元"));
        final RecyclerView properties = TestSupport.waitFor(activity, watchPropertyDelegate.class).getView().findViewById(R.id.Rlv_house);
        TestSupport.waitUntil(() -> rows(properties) == 3);
        // 103室 has no meters in the stub, so the tap shows a message and the properties screen
        // stays on top with nothing new pushed.
        tap(properties, positionOf(properties, "103室"));
        assertTrue(shows(activity, "资产没有对应电表"));
        assertTrue(TestSupport.top(activity.getSupportFragmentManager()) instanceof watchPropertyDelegate);
    }

    /**
     * Used inside wait lambdas as well, where a fresh lookup on each poll picks up the view as it
     * is then.
     */
    private RecyclerView content() {
        return page(assets, ContentDelegate.class).getView().findViewById(R.id.rv_contact_list);
    }
}
