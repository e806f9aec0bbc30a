package com.zalsabex.property.avtivities;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.zalsabex.property.R;
import com.zalsabex.property.delegate.base.TyjDelegate;

import me.yokeyword.fragmentation.SupportActivity;

/**
 * The one activity that hosts the delegates: it loads the root delegate into its container, and
 * every other screen is started from there.
 */
public abstract class ProxyActivity extends SupportActivity {

    public abstract TyjDelegate setRootDelegate();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final FrameLayout container = new FrameLayout(this);
        container.setId(R.id.delegate_container);
        setContentView(container);
        if (savedInstanceState == null) {
            getSupportDelegate().loadRootFragment(R.id.delegate_container, setRootDelegate());
        }
    }
}
