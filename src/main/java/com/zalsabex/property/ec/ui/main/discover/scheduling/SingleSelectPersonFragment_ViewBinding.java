/*
 * Binds the list and search field of SingleSelectPersonFragment by id and clears them in unbind. A
 * second unbind call throws, because the first one nulls target.
 */
package com.zalsabex.property.ec.ui.main.discover.scheduling;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalsabex.property.ec.R;
import com.zalsabex.property.ui.search.EditText_Clear;

public class SingleSelectPersonFragment_ViewBinding implements Unbinder {
    private SingleSelectPersonFragment target;

    public SingleSelectPersonFragment_ViewBinding(SingleSelectPersonFragment target, View source) {
        this.target = target;

        // A missing id or a wrong view type fails at once, with the quoted field name in the
        // message.
        target.rvProject = Utils.findRequiredViewAsType(source, R.id.rv_project, "field 'rvProject'", RecyclerView.class);
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search_view, "field 'etSearch'", EditText_Clear.class);
    }

    @Override
    public void unbind() {
        SingleSelectPersonFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvProject = null;
        target.etSearch = null;
    }
}
