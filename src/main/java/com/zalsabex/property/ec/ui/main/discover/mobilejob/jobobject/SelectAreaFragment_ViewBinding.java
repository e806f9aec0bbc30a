/*
 * Binds the clearable search box and the area list of SelectAreaFragment from its layout, and
 * clears both on unbind. A missing id or wrong type aborts construction, so the fragment's layout
 * must contain both views.
 */
package com.zalsabex.property.ec.ui.main.discover.mobilejob.jobobject;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalsabex.property.ec.R;
import com.zalsabex.property.ui.search.EditText_Clear;

public class SelectAreaFragment_ViewBinding implements Unbinder {
    private SelectAreaFragment target;

    public SelectAreaFragment_ViewBinding(SelectAreaFragment target, View source) {
        this.target = target;

        target.etText = Utils.findRequiredViewAsType(source, R.id.et_search_view, "field 'etText'", EditText_Clear.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        SelectAreaFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping the target first means a repeated unbind fails fast here.
        this.target = null;

        target.etText = null;
        target.recyclerView = null;
    }
}
