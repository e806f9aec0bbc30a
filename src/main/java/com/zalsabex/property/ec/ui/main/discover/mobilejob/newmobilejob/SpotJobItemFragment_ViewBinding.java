/*
 * Assigns the item fragment's single RecyclerView from the inflated layout, throwing if it is
 * missing or of another type. unbind clears it and may run only once.
 */
package com.zalsabex.property.ec.ui.main.discover.mobilejob.newmobilejob;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalsabex.property.ec.R;

public class SpotJobItemFragment_ViewBinding implements Unbinder {
    private SpotJobItemFragment target;

    public SpotJobItemFragment_ViewBinding(SpotJobItemFragment target, View source) {
        this.target = target;

        target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        SpotJobItemFragment target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvContent = null;
    }
}
