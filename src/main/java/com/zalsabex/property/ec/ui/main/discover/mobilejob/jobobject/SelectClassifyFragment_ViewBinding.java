/*
 * Wires the search box and list fields of SelectClassifyFragment to views in its inflated layout
 * and clears them on unbind; findRequiredViewAsType throws if an id is missing or the view has a
 * different type.
 */
package com.zalsabex.property.ec.ui.main.discover.mobilejob.jobobject;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalsabex.property.ec.R;
import com.zalsabex.property.ui.search.EditText_Clear;

public class SelectClassifyFragment_ViewBinding implements Unbinder {
    private SelectClassifyFragment target;

    public SelectClassifyFragment_ViewBinding(SelectClassifyFragment target, View source) {
        this.target = target;

        target.etText = Utils.findRequiredViewAsType(source, R.id.et_search_view, "field 'etText'", EditText_Clear.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.elv_content, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        SelectClassifyFragment target = this.target;
        // unbind may run only once: the first call nulls target, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etText = null;
        target.recyclerView = null;
    }
}
