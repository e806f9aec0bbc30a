/*
 * Lifecycle contract for MVP presenters: each implements subscribe and unSubscribe.
 */
package com.zalsabex.property.mvp;

/**
 * MVP模式的基类  Presenter
 */

public interface BasePresenter {

    void subscribe();

    void unSubscribe();

}
