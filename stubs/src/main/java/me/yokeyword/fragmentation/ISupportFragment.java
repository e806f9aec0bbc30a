// Stand-in for Fragmentation's ISupportFragment (me.yokeyword:fragmentationx 1.0.x): what a fragment
// of the stand-in's stacks answers to. Written from the app's calls.
package me.yokeyword.fragmentation;

import android.os.Bundle;

public interface ISupportFragment {
    /** start(): always add a new fragment on top. */
    int STANDARD = 0;
    /** start(): if a fragment of the same class is in the stack, pop back to it instead (the app also passes 2 as a literal). */
    int SINGLETASK = 2;

    SupportFragmentDelegate getSupportDelegate();

    /** Called once, the first time the fragment becomes visible. */
    void onLazyInitView(Bundle savedInstanceState);

    void onSupportVisible();

    void onSupportInvisible();

    /** @return true when the fragment consumed the back key; false lets the stack pop it. */
    boolean onBackPressedSupport();

    /** A fragment started with startForResult has left the stack. */
    void onFragmentResult(int requestCode, int resultCode, Bundle data);
}
