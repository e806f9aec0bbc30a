/*
 * Binds the record RecyclerView of a PunchRecordsFragment from its layout and clears it again on
 * unbind. The constructor fails if the id is missing or the view is not a RecyclerView. Unbind
 * works once and throws on any later call.
 */
package com.zalsabex.property.ec.ui.main.discover.workattendance.statistics;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalsabex.property.ec.R;

public class PunchRecordsFragment_ViewBinding implements Unbinder {
  private PunchRecordsFragment target;

  public PunchRecordsFragment_ViewBinding(PunchRecordsFragment target, View source) {
    this.target = target;

    target.rvRecord = Utils.findRequiredViewAsType(source, R.id.rv_record, "field 'rvRecord'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PunchRecordsFragment target = this.target;
    // target becomes null after the first unbind, so repeating it is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvRecord = null;
  }
}
