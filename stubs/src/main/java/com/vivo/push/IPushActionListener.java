/*
 * Stand-in for vivo Push's action listener.
 */
package com.vivo.push;

public interface IPushActionListener {

    void onStateChanged(int state);
}
