// Stand-in for Fragmentation's SupportFragmentDelegate (me.yokeyword:fragmentationx 1.0.x): the
// fragment stack, done with androidx FragmentManager transactions that are executed at once (pop() queued, see below).
// Each started fragment remembers the fragment it covered (mFrom); a fragment without one is a root
// of its container. start() adds on top in the caller's container and hides what was on top, pop()
// removes the top and shows the one below. Roots loaded by a fragment go into its child manager.
// As in the library, pop() is queued against the manager the fragment has when it is called and runs
// on the main thread after the caller returns, so two pops in a row pop two screens; the other stack
// calls run the queued pops first, so they keep their order.
package me.yokeyword.fragmentation;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

public class SupportFragmentDelegate {
    /** Pops called and not yet run, in call order (main thread only); each is also posted to MAIN. */
    private static final ArrayDeque<Runnable> PENDING_POPS = new ArrayDeque<>();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final ISupportFragment mSupport;
    private final Fragment mFragment;
    /** The fragment this one covered when it was started; null for a root. */
    private Fragment mFrom;
    /** startForResult: who gets onFragmentResult when this fragment leaves the stack. */
    private Fragment mResultTo;
    private int mRequestCode;
    private int mResultCode;
    private Bundle mResultData;
    private boolean mVisible;
    private boolean mLazyDone;
    private Bundle mSavedState;

    public SupportFragmentDelegate(ISupportFragment support) {
        mSupport = support;
        mFragment = (Fragment) support;
    }

    // ---- stack ----

    public void start(ISupportFragment toFragment) {
        start(toFragment, ISupportFragment.STANDARD);
    }

    public void start(ISupportFragment toFragment, int launchMode) {
        runPendingPops();
        Fragment top = top();
        if (launchMode == ISupportFragment.SINGLETASK) {
            Fragment existing = find(top, toFragment.getClass());
            if (existing != null) {
                if (existing != top) {
                    unwind(top, existing, null);
                }
                return;
            }
        }
        unwind(top, top, (Fragment) toFragment);
    }

    public void startForResult(ISupportFragment toFragment, int requestCode) {
        SupportFragmentDelegate to = toFragment.getSupportDelegate();
        to.mResultTo = mFragment;
        to.mRequestCode = requestCode;
        to.mResultCode = 0;
        to.mResultData = null;
        start(toFragment);
    }

    /** Starts toFragment in place of the top fragment, which leaves the stack. */
    public void startWithPop(ISupportFragment toFragment) {
        runPendingPops();
        Fragment top = top();
        unwind(top, of(top).mFrom, (Fragment) toFragment);
    }

    public void startWithPopTo(ISupportFragment toFragment, Class<?> targetFragmentClass, boolean includeTargetFragment) {
        runPendingPops();
        Fragment top = top();
        Fragment target = find(top, targetFragmentClass);
        Fragment stop = target == null ? top : includeTargetFragment ? of(target).mFrom : target;
        unwind(top, stop, (Fragment) toFragment);
    }

    public void pop() {
        final FragmentManager fm = mFragment.getParentFragmentManager();
        final int containerId = mFragment.getId();
        Runnable queued = new Runnable() {
            @Override
            public void run() {
                PENDING_POPS.remove(this);
                MAIN.removeCallbacks(this);
                if (fm.isDestroyed()) {
                    return;
                }
                Fragment top = top(fm, containerId);
                if (top == null && mFragment.isAdded()) {
                    top = mFragment;
                }
                Fragment below = top == null ? null : of(top).mFrom;
                if (below != null) {
                    unwind(top, below, null);
                }
            }
        };
        PENDING_POPS.add(queued);
        MAIN.post(queued);
    }

    public void popTo(Class<?> targetFragmentClass, boolean includeTargetFragment) {
        runPendingPops();
        Fragment top = top();
        Fragment target = find(top, targetFragmentClass);
        if (target != null) {
            unwind(top, includeTargetFragment ? of(target).mFrom : target, null);
        }
    }

    /** Puts toFragment in this fragment's place; with addToBackStack this fragment stays below it. */
    public void replaceFragment(ISupportFragment toFragment, boolean addToBackStack) {
        runPendingPops();
        if (addToBackStack) {
            unwind(mFragment, mFragment, (Fragment) toFragment);
        } else {
            unwind(mFragment, mFrom, (Fragment) toFragment);
        }
    }

    /** Loads a root into containerId of this fragment's view (its child fragment manager). */
    public void loadRootFragment(int containerId, ISupportFragment toFragment) {
        loadRoots(mFragment.getChildFragmentManager(), containerId, 0, toFragment);
    }

    public void loadMultipleRootFragment(int containerId, int showPosition, ISupportFragment... toFragments) {
        loadRoots(mFragment.getChildFragmentManager(), containerId, showPosition, toFragments);
    }

    public void showHideFragment(ISupportFragment showFragment, ISupportFragment hideFragment) {
        Fragment show = (Fragment) showFragment;
        FragmentTransaction ft = show.getParentFragmentManager().beginTransaction().show(show);
        if (hideFragment != null && hideFragment != showFragment) {
            ft.hide((Fragment) hideFragment);
        }
        commit(ft);
    }

    /** The fragment's own back handling: nothing, so the stack pops it. */
    public boolean onBackPressedSupport() {
        return false;
    }

    public void setFragmentResult(int resultCode, Bundle bundle) {
        mResultCode = resultCode;
        mResultData = bundle;
    }

    /** The shown fragment on top of the caller's container, or the caller. */
    private Fragment top() {
        Fragment top = top(mFragment.getParentFragmentManager(), mFragment.getId());
        return top == null ? mFragment : top;
    }

    /** The shown fragment on top of containerId in fm, or null. */
    private static Fragment top(FragmentManager fm, int containerId) {
        Fragment top = null;
        for (Fragment f : fm.getFragments()) {
            if (f instanceof ISupportFragment && f.getId() == containerId && !f.isHidden()) {
                top = f;
            }
        }
        return top;
    }

    /** Runs the pops queued so far, oldest first; one whose message the main looper dropped is dropped too. */
    static void runPendingPops() {
        Runnable pop;
        while ((pop = PENDING_POPS.peek()) != null) {
            if (MAIN.hasCallbacks(pop)) {
                pop.run();
            } else {
                PENDING_POPS.poll();
            }
        }
    }

    private static SupportFragmentDelegate of(Fragment f) {
        return ((ISupportFragment) f).getSupportDelegate();
    }

    private static Fragment find(Fragment top, Class<?> cls) {
        for (Fragment f = top; f != null; f = of(f).mFrom) {
            if (f.getClass() == cls && f.isAdded()) {
                return f;
            }
        }
        return null;
    }

    /**
     * In one transaction: removes the fragments from top down to stop (stop stays), then adds add on
     * stop (hiding it) or, with nothing to add, shows stop. The removed ones deliver their results.
     */
    private void unwind(Fragment top, Fragment stop, Fragment add) {
        FragmentManager fm = top.getParentFragmentManager();
        int containerId = top.getId();
        FragmentTransaction ft = fm.beginTransaction();
        List<Fragment> removed = new ArrayList<>();
        for (Fragment f = top; f != null && f != stop; f = of(f).mFrom) {
            ft.remove(f);
            removed.add(f);
        }
        if (add != null) {
            of(add).mFrom = stop;
            ft.add(containerId, add);
            if (stop != null) {
                ft.hide(stop);
            }
        } else if (stop != null) {
            ft.show(stop);
        }
        commit(ft);
        for (Fragment f : removed) {
            SupportFragmentDelegate d = of(f);
            Fragment to = d.mResultTo;
            d.mResultTo = null;
            if (to != null && to.isAdded()) {
                ((ISupportFragment) to).onFragmentResult(d.mRequestCode, d.mResultCode, d.mResultData);
            }
        }
    }

    static void loadRoots(FragmentManager fm, int containerId, int showPosition, ISupportFragment... roots) {
        FragmentTransaction ft = fm.beginTransaction();
        for (Fragment f : fm.getFragments()) {
            if (f.getId() == containerId) {
                ft.remove(f);
            }
        }
        for (int i = 0; i < roots.length; i++) {
            Fragment f = (Fragment) roots[i];
            of(f).mFrom = null;
            ft.add(containerId, f);
            if (i != showPosition) {
                ft.hide(f);
            }
        }
        commit(ft);
    }

    /** Runs the transaction now; from inside another transaction of the same manager, right after it. */
    private static void commit(FragmentTransaction ft) {
        try {
            ft.commitNowAllowingStateLoss();
        } catch (IllegalStateException e) {
            if (e.getMessage() == null || !e.getMessage().contains("executing transactions")) {
                throw e;
            }
            ft.commitAllowingStateLoss();
        }
    }

    /**
     * The back key: offered to the visible fragment deepest in the tree first; a fragment that does
     * not consume it is popped unless it is a root. Returns false when nothing was done.
     */
    static boolean dispatchBack(FragmentManager fm) {
        runPendingPops();
        Fragment top = null;
        for (Fragment f : fm.getFragments()) {
            if (f instanceof ISupportFragment && of(f).mVisible) {
                top = f;
            }
        }
        if (top == null) {
            return false;
        }
        if (dispatchBack(top.getChildFragmentManager()) || ((ISupportFragment) top).onBackPressedSupport()) {
            return true;
        }
        if (of(top).mFrom == null) {
            return false;
        }
        of(top).pop();
        return true;
    }

    // ---- visibility: onLazyInitView once, then onSupportVisible / onSupportInvisible ----

    void onCreate(Bundle savedInstanceState) {
        mSavedState = savedInstanceState;
    }

    void onResume() {
        if (!mVisible && canShow()) {
            setVisible(true);
        }
    }

    void onPause() {
        if (mVisible) {
            setVisible(false);
        }
    }

    void onHiddenChanged(boolean hidden) {
        if (hidden) {
            onPause();
        } else if (mFragment.isResumed()) {
            onResume();
        }
    }

    void setUserVisibleHint(boolean isVisibleToUser) {
        if (mFragment.isResumed()) {
            onHiddenChanged(!isVisibleToUser);
        }
    }

    @SuppressWarnings("deprecation")
    private boolean canShow() {
        Fragment parent = mFragment.getParentFragment();
        return !mFragment.isHidden() && mFragment.getUserVisibleHint()
                && (!(parent instanceof ISupportFragment) || of(parent).mVisible);
    }

    private void setVisible(boolean visible) {
        mVisible = visible;
        if (visible) {
            if (!mLazyDone) {
                mLazyDone = true;
                mSupport.onLazyInitView(mSavedState);
            }
            mSupport.onSupportVisible();
        } else {
            mSupport.onSupportInvisible();
        }
        if (!mFragment.isAdded()) {
            return;
        }
        for (Fragment child : mFragment.getChildFragmentManager().getFragments()) {
            if (child instanceof ISupportFragment) {
                SupportFragmentDelegate d = of(child);
                if (visible && child.isResumed()) {
                    d.onResume();
                } else if (!visible) {
                    d.onPause();
                }
            }
        }
    }
}
