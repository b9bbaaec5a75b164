/*
 * Callback invoked with no arguments once a drawer has opened.
 */
package com.nordeza.gkphotosearch.aar.listener;

public interface OnDrawerOpenListener {
    public void onDrawerOpened();
}
