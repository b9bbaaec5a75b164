/*
 * Callback invoked with no arguments once a drawer has closed.
 */
package com.nordeza.gkphotosearch.aar.listener;

public interface OnDrawerCloseListener {
    public void onDrawerClosed();
}
