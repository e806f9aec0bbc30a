/*
 * Connects OrderDetailFragment's three lists and its main container to views in its layout, and
 * clears those fields again on unbind. Each lookup must find a view of the stated class under the
 * given root, or it throws an exception naming the field. unbind may run only once, and after it
 * the fragment must not use those fields.
 */
package com.zalsabex.property.ec.ui.main.discover.mobilejob.newmobilejob;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalsabex.property.ec.R;

public class OrderDetailFragment_ViewBinding implements Unbinder {
    private OrderDetailFragment target;

    @UiThread
    public OrderDetailFragment_ViewBinding(OrderDetailFragment target, View source) {
        this.target = target;

        target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
        target.rvUserContact = Utils.findRequiredViewAsType(source, R.id.rv_user_contact, "field 'rvUserContact'", RecyclerView.class);
        target.rvRecord = Utils.findRequiredViewAsType(source, R.id.rv_record, "field 'rvRecord'", RecyclerView.class);
        target.clMain = Utils.findRequiredViewAsType(source, R.id.cl_main, "field 'clMain'", ConstraintLayout.class);
    }

    @Override
    public void unbind() {
        OrderDetailFragment target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvContent = null;
        target.rvUserContact = null;
        target.rvRecord = null;
        target.clMain = null;
    }
}
