/*
 * Shows the delegate_request_service layout unchanged; the bind and back-press hooks are
 * overridden to do nothing.
 */
package com.zalsabex.property.ec.ui.main.index.worklist;

import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.View;

import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.R;

public class ScopeFragment extends TyjDelegate {
    @Override
    public Object setLayout() {
        return R.layout.delegate_request_service;
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, View rootView) {

    }

    @Override
    public void onBackPressListener() {

    }

}
