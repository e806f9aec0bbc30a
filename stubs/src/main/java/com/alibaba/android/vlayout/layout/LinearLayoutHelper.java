// Stand-in for vlayout's LinearLayoutHelper (com.alibaba.android.vlayout.layout): a section whose rows
// stand one below the other.
package com.alibaba.android.vlayout.layout;

import com.alibaba.android.vlayout.LayoutHelper;

public class LinearLayoutHelper extends LayoutHelper {
}
