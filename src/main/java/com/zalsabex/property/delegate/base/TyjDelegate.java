/*
 * Abstract app-level delegate base that adds a typed parent-fragment accessor and an empty
 * back-press handler.
 */
package com.zalsabex.property.delegate.base;

@SuppressWarnings({"unused", "unchecked"})
public abstract class TyjDelegate extends PermissionCheckerDelegate {

    public <T extends TyjDelegate> T getParentDelegate() {
        return (T) getParentFragment();
    }

    @Override
    public void onBackPressListener() {

    }
}
