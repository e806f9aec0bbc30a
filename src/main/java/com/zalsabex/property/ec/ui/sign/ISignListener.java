/*
 * Callbacks a host activity implements to hear of successful sign-in, sign-up or password
 * retrieval.
 */
package com.zalsabex.property.ec.ui.sign;

public interface ISignListener {
    void onSignInSuccess();

    void onSignUpSuccess();

    void onRetrievePasswordSuccess();
}
