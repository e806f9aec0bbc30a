/*
 * Turns taps on the workbench grid into page navigation. The tapped position picks which page to
 * open, and that page is started through the host delegate's parent, so the parent's support
 * delegate pushes it. Positions follow the order in which DiscoverConverter builds its tiles, so
 * reordering or inserting a tile needs a matching change here. Only plain item taps act; the other
 * callbacks do nothing.
 */
package com.zalsabex.property.ec.ui.main.discover;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.ui.main.discover.gatecontrolmachine.GateControlMachineDelegate;
import com.zalsabex.property.ec.ui.main.discover.majorcustomers.MajorCustomerDelegate;
import com.zalsabex.property.ec.ui.main.discover.releaserules.ReleaseBarListDelegate;
import com.zalsabex.property.ec.ui.main.discover.usemeter.MeterSpecificProjectsDelegate;
import com.zalsabex.property.ec.ui.main.discover.usewater.SpecificProjectsDelegate;
import com.zalsabex.property.ec.ui.main.discover.vehiclemanagement.VehicleListDelegate;
import com.zalsabex.property.ec.ui.main.discover.visitor.VisitorsTodayDelegate;
import com.zalsabex.property.ec.ui.main.discover.work_attendance.ClockInFragment;

import me.yokeyword.fragmentation.ISupportFragment;

public class DiscoverClickListener extends SimpleClickListener {
    /**
     * Host delegate; its parent delegate performs every start call below.
     */
    private final TyjDelegate DELEGATE;

    public DiscoverClickListener(TyjDelegate delegate) {
        this.DELEGATE = delegate;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // SINGLETASK launch mode makes Fragmentation reuse an instance of the page already on the
        // stack, popping anything above it, rather than push a duplicate. Positions with no case
        // do nothing.
        switch (position){
            case 0:{
                // Position 0 is the release-pass tile (放行条), which is the first entry in the
                // converter's arrays.
                DELEGATE.getParentDelegate().getSupportDelegate().start(new ReleaseBarListDelegate(), ISupportFragment.SINGLETASK);
                break;
            }
            case 1:{
                // Position 1, the gate controller tile (门控机), opens the project picker in
                // GateControlMachineDelegate.
                DELEGATE.getParentDelegate().getSupportDelegate().start(new GateControlMachineDelegate(), ISupportFragment.SINGLETASK);
                break;
            }
            case 2:{
                DELEGATE.getParentDelegate().getSupportDelegate().start(new VehicleListDelegate(), ISupportFragment.SINGLETASK);
                break;
            }
            case 3:{
                // Positions 3 and 4 are the electricity (用电) and water (用水) tiles, and each opens
                // its own project list.
                DELEGATE.getParentDelegate().getSupportDelegate().start(new MeterSpecificProjectsDelegate(), ISupportFragment.SINGLETASK);
                break;
            }
            case 4:{
                DELEGATE.getParentDelegate().getSupportDelegate().start(new SpecificProjectsDelegate(), ISupportFragment.SINGLETASK);
                break;
            }
            case 5:{
                DELEGATE.getParentDelegate().getSupportDelegate().start(new MajorCustomerDelegate(), ISupportFragment.SINGLETASK);
                break;
            }
            case 6:{
                DELEGATE.getParentDelegate().getSupportDelegate().start(new VisitorsTodayDelegate(), ISupportFragment.SINGLETASK);
                break;
            }
            case 7:{
                // This is the last case, so leaving out break does not fall into any other branch.
                DELEGATE.getParentDelegate().getSupportDelegate().start(new ClockInFragment(), ISupportFragment.SINGLETASK);
            }

        }

    }

    /**
     * Long presses and child-view clicks on tiles are left empty, so they trigger nothing.
     */
    @Override
    public void onItemLongClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {

    }
}
