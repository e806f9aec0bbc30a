/*
 * Wires the search box and list fields of SelectParentPropertyFragment to views in its inflated
 * layout and sets them back to null on unbind; findRequiredViewAsType throws when an id is missing
 * or the view has another type.
 */
package com.zalsabex.property.ec.ui.main.discover.mobilejob.jobobject;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalsabex.property.ec.R;
import com.zalsabex.property.ui.search.EditText_Clear;

public class SelectParentPropertyFragment_ViewBinding implements Unbinder {
    private SelectParentPropertyFragment target;

    public SelectParentPropertyFragment_ViewBinding(SelectParentPropertyFragment target, View source) {
        this.target = target;

        target.etText = Utils.findRequiredViewAsType(source, R.id.et_search_view, "field 'etText'", EditText_Clear.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        SelectParentPropertyFragment target = this.target;
        // A second unbind throws, because the first call has already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etText = null;
        target.recyclerView = null;
    }
}
