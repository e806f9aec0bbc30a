// Stand-in for Fragmentation's SupportActivity (me.yokeyword:fragmentationx 1.0.x): an AppCompatActivity
// whose back key goes through the fragment stacks of SupportFragmentDelegate.
package me.yokeyword.fragmentation;

import androidx.appcompat.app.AppCompatActivity;

public class SupportActivity extends AppCompatActivity {
    private final SupportActivityDelegate mDelegate = new SupportActivityDelegate(this);

    public SupportActivityDelegate getSupportDelegate() {
        return mDelegate;
    }

    public void loadRootFragment(int containerId, ISupportFragment toFragment) {
        mDelegate.loadRootFragment(containerId, toFragment);
    }

    @Override
    public void onBackPressed() {
        mDelegate.onBackPressed();
    }

    /** Reached when the top fragment did not use the back key and is a root: leaves the activity. */
    public void onBackPressedSupport() {
        finish();
    }
}
