package com.zalsabex.property.ui.Keyboard;

import androidx.fragment.app.Fragment;

/**
 * The newer screens' name for SoftHideKeyBoardFragmentUtil.
 */
public class KeyboardAssist {

    public static void assistFragment(Fragment fragment) {
        SoftHideKeyBoardFragmentUtil.assistFragment(fragment);
    }
}
