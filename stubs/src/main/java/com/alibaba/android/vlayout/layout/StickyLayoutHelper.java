// Stand-in for vlayout's StickyLayoutHelper (com.alibaba.android.vlayout.layout): a one-row section
// meant to stick to the top (stickyStart) or bottom of the list. The stand-in keeps the setting; the
// row scrolls with the list.
package com.alibaba.android.vlayout.layout;

import com.alibaba.android.vlayout.LayoutHelper;

public class StickyLayoutHelper extends LayoutHelper {
    private boolean stickyStart = true;

    public void setStickyStart(boolean stickyStart) {
        this.stickyStart = stickyStart;
    }
}
