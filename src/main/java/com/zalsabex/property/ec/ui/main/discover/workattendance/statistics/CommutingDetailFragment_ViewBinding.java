/*
 * Butter Knife binder for CommutingDetailFragment. The constructor finds the date label, the
 * status label, the status arrow and the record list by id and assigns them to the fragment's
 * fields, failing if any view is absent or of another type.
 */
package com.zalsabex.property.ec.ui.main.discover.workattendance.statistics;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalsabex.property.ec.R;

public class CommutingDetailFragment_ViewBinding implements Unbinder {
    private CommutingDetailFragment target;

    public CommutingDetailFragment_ViewBinding(CommutingDetailFragment target, View source) {
        this.target = target;

        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
        target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'ivArrow'", ImageView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_commuting_detail, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        CommutingDetailFragment target = this.target;
        // unbind works only once: it drops target first, so a second call finds null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every bound field so the fragment holds no views after unbinding.
        target.tvDate = null;
        target.tvStatus = null;
        target.ivArrow = null;
        target.recyclerView = null;
    }
}
