package com.zalsabex.property.mvp;

/**
 * MVP模式的基类  View
 */

public interface BaseView {

}
