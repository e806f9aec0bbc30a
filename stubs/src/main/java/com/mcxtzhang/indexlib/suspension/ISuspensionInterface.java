/*
 * Stand-in for SuspensionIndexBar's ISuspensionInterface (com.mcxtzhang.indexlib.suspension): a
 * list item that belongs to a titled group (its tag) shown by SuspensionDecoration.
 */
package com.mcxtzhang.indexlib.suspension;

public interface ISuspensionInterface {

    boolean isShowSuspension();

    String getSuspensionTag();
}
