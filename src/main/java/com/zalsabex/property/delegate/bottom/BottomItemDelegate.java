package com.zalsabex.property.delegate.bottom;

import com.zalsabex.property.delegate.base.TyjDelegate;

/**
 * A page shown under one tab of a BaseBottomDelegate.
 */
public abstract class BottomItemDelegate extends TyjDelegate {
}
