/*
 * Creates the holder lazily. Callers register and unregister listeners, and
 * notifyGKEnglishSdkListener passes an event string to the registered ones in registration order.
 */
package com.norvono.gkenglishhear.init;

import java.util.ArrayList;
import java.util.List;

/**
 * Process-wide singleton that holds the SDK listeners.
 */
public class GKEnglishDataFactory {
    private final List<GKEnglishSdkListener> mGKEnglishSdkListeners = new ArrayList<>();

    private static GKEnglishDataFactory gkEnglishDataFactory;

    private GKEnglishDataFactory() {
    }

    public static GKEnglishDataFactory getInstance() {
        if (gkEnglishDataFactory == null) {
            // The lock is taken only while the instance is still null, and null is checked again
            // inside so that two threads create one instance.
            synchronized (GKEnglishDataFactory.class) {
                if (gkEnglishDataFactory == null) {
                    gkEnglishDataFactory = new GKEnglishDataFactory();
                }
            }
        }
        return gkEnglishDataFactory;
    }

    public void addGKEnglishSdkListener(GKEnglishSdkListener listener) {
        // Null and already registered listeners are ignored, so a listener is called once per
        // event.
        if (listener != null && !mGKEnglishSdkListeners.contains(listener)) {
            mGKEnglishSdkListeners.add(listener);
        }
    }

    public void removeGKEnglishSdkListener(GKEnglishSdkListener listener) {
        if (listener != null) {
            mGKEnglishSdkListeners.remove(listener);
        }
    }

    public void notifyGKEnglishSdkListener(String event) {
        // size is read on each pass, so a listener added during notification is also called.
        for (int i = 0; i < mGKEnglishSdkListeners.size(); i++) {
            mGKEnglishSdkListeners.get(i).onSdkPayEvent(event);
        }
    }
}
