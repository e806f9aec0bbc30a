// Stand-in for vlayout's VirtualLayoutManager (com.alibaba.android.vlayout): the list of a
// DelegateAdapter, laid out by androidx's LinearLayoutManager (vertical). The sections' margins,
// padding and background come from DelegateAdapter's item decoration.
package com.alibaba.android.vlayout;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

public class VirtualLayoutManager extends LinearLayoutManager {

    public VirtualLayoutManager(Context context) {
        super(context);
    }
}
