// Stand-in for AndroidEventBus (org.simple.eventbus): register() finds the @Subscriber methods of an object (and of
// its superclasses); post() calls, on the main thread, every registered method whose parameter type accepts the
// event.
package org.simple.eventbus;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public final class EventBus {
    public static final String DEFAULT_TAG = "default_tag";

    private static final EventBus DEFAULT = new EventBus();

    private final List<Subscription> mSubscriptions = new ArrayList<>();
    private final Handler mMain = new Handler(Looper.getMainLooper());

    public static EventBus getDefault() {
        return DEFAULT;
    }

    public void register(Object subscriber) {
        if (subscriber == null) {
            return;
        }
        synchronized (mSubscriptions) {
            unregister(subscriber);
            for (Class<?> c = subscriber.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
                for (Method m : c.getDeclaredMethods()) {
                    Subscriber s = m.getAnnotation(Subscriber.class);
                    if (s != null && m.getParameterTypes().length == 1) {
                        m.setAccessible(true);
                        mSubscriptions.add(new Subscription(subscriber, m, s.tag()));
                    }
                }
            }
        }
    }

    public void unregister(Object subscriber) {
        if (subscriber == null) {
            return;
        }
        synchronized (mSubscriptions) {
            for (int i = mSubscriptions.size() - 1; i >= 0; i--) {
                if (mSubscriptions.get(i).target == subscriber) {
                    mSubscriptions.remove(i);
                }
            }
        }
    }

    public void post(final Object event) {
        if (event == null) {
            return;
        }
        final List<Subscription> targets = new ArrayList<>();
        synchronized (mSubscriptions) {
            for (Subscription s : mSubscriptions) {
                // Only subscribers left on the default tag receive events; AndroidEventBus also
                // offers post(event, tag) to reach tagged subscribers, which this stub does not
                // have.
                if (DEFAULT_TAG.equals(s.tag) && s.method.getParameterTypes()[0].isInstance(event)) {
                    targets.add(s);
                }
            }
        }
        Runnable deliver = () -> {
            for (Subscription s : targets) {
                try {
                    s.method.invoke(s.target, event);
                } catch (IllegalAccessException | InvocationTargetException e) {
                    Log.e("EventBus", "subscriber " + s.method + " failed", e);
                }
            }
        };
        // Delivery here always happens on the main thread, whatever thread posted; AndroidEventBus
        // instead follows each @Subscriber's thread mode.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            deliver.run();
        } else {
            mMain.post(deliver);
        }
    }

    private static final class Subscription {
        final Object target;
        final Method method;
        final String tag;

        Subscription(Object target, Method method, String tag) {
            this.target = target;
            this.method = method;
            this.tag = tag;
        }
    }
}
