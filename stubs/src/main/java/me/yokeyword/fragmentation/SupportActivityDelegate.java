// Stand-in for Fragmentation's SupportActivityDelegate (me.yokeyword:fragmentationx 1.0.x): loads the
// activity's root fragment and hands the back key to the fragment stacks.
package me.yokeyword.fragmentation;

public class SupportActivityDelegate {
    private final SupportActivity mActivity;

    public SupportActivityDelegate(SupportActivity activity) {
        mActivity = activity;
    }

    /** Puts the root fragment into containerId of the activity's layout (replacing what is there). */
    public void loadRootFragment(int containerId, ISupportFragment toFragment) {
        SupportFragmentDelegate.loadRoots(mActivity.getSupportFragmentManager(), containerId, 0, toFragment);
    }

    /** The back key: the visible fragments first; when none uses it, the activity's onBackPressedSupport. */
    public void onBackPressed() {
        if (!SupportFragmentDelegate.dispatchBack(mActivity.getSupportFragmentManager())) {
            mActivity.onBackPressedSupport();
        }
    }
}
