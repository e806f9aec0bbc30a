/*
 * Callback pair that AccountManager.checkAccount invokes, one method per sign-in outcome.
 */
package com.zalsabex.property.app;

public interface IUserChecker {

    void onSignIn();

    void onNotSignIn();
}
