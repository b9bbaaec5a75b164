/*
 * Callback through which the SDK reports events, each as a single string.
 */
package com.nordeza.gkphotosearch.aar.listener;

public interface GKPhotoSearchSdkListener {
    public void onSdkEvent(String event);
}
