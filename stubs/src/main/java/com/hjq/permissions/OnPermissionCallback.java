/*
 * Stand-in for XXPermissions' OnPermissionCallback (com.hjq.permissions): the answer to one
 * permission request. onGranted gets the permissions the user allowed and whether that was all of
 * them; onDenied gets the refused ones and whether any of them can no longer be asked for.
 */
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {

    void onGranted(List<String> permissions, boolean all);

    default void onDenied(List<String> permissions, boolean never) {
    }
}
