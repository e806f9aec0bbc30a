// Stand-in for Fragmentation's SupportHelper (me.yokeyword:fragmentationx 1.0.x): fragment look-up.
package me.yokeyword.fragmentation;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public class SupportHelper {

    /** The last added fragment of exactly that class in the manager, or null. */
    @SuppressWarnings("unchecked")
    public static <T extends ISupportFragment> T findFragment(FragmentManager fragmentManager, Class<T> fragmentClass) {
        T found = null;
        for (Fragment f : fragmentManager.getFragments()) {
            if (f.getClass() == fragmentClass) {
                found = (T) f;
            }
        }
        return found;
    }
}
