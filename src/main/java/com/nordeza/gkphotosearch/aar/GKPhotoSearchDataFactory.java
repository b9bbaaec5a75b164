/*
 * Keeps one process-wide list of SDK event listeners and sends each event string to all of them in
 * order of registration. getInstance creates the singleton lazily under a class lock.
 */
package com.nordeza.gkphotosearch.aar;

import com.nordeza.gkphotosearch.aar.listener.GKPhotoSearchSdkListener;

import java.util.ArrayList;
import java.util.List;

public class GKPhotoSearchDataFactory {
    private List<GKPhotoSearchSdkListener> mGKPhotoSearchSdkListeners = new ArrayList<>();

    private static GKPhotoSearchDataFactory gkPhotosearchDataFactory;

    private GKPhotoSearchDataFactory(){

    }

    public static GKPhotoSearchDataFactory getInstance() {
        if (gkPhotosearchDataFactory == null) {
            synchronized (GKPhotoSearchDataFactory.class) {
                if (gkPhotosearchDataFactory == null) {
                    gkPhotosearchDataFactory = new GKPhotoSearchDataFactory();
                }
            }
        }
        return gkPhotosearchDataFactory;
    }

    public void addGKPhotoSearchSdkListener(GKPhotoSearchSdkListener gkPhotoSearchSdkListener) {
        // contains compares with equals, so a null or already present listener is ignored.
        if (gkPhotoSearchSdkListener != null && !mGKPhotoSearchSdkListeners.contains(gkPhotoSearchSdkListener)) {
            mGKPhotoSearchSdkListeners.add(gkPhotoSearchSdkListener);
        }
    }

    public void removeGKPhotoSearchSdkListener(GKPhotoSearchSdkListener gkPhotoSearchSdkListener) {
        if (gkPhotoSearchSdkListener != null) {
            mGKPhotoSearchSdkListeners.remove(gkPhotoSearchSdkListener);
        }
    }

    public void notifyGKPhotoSearchSdkListener(String event){
        // Iterating a copy lets a listener add or remove listeners during dispatch without
        // affecting this round or throwing ConcurrentModificationException.
        List<GKPhotoSearchSdkListener> listeners = new ArrayList<>(mGKPhotoSearchSdkListeners);
        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).onSdkEvent(event);
        }
    }

}
