/*
 * Callback pair signalling when a drawer scroll starts and when it ends.
 */
package com.nordeza.gkphotosearch.aar.listener;

public interface OnDrawerScrollListener {
    public void onScrollStarted();
    public void onScrollEnded();
}
