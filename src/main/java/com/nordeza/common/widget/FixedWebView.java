package com.nordeza.common.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * A WebView that can be inflated from a layout on Android 5.x, where the WebView crashes with the
 * resources of an AppCompat context: it gets a context made from the app's configuration.
 */
public class FixedWebView extends WebView {
    public FixedWebView(Context context) {
        super(getFixedContext(context));
    }

    public FixedWebView(Context context, AttributeSet attrs) {
        super(getFixedContext(context), attrs);
    }

    private static Context getFixedContext(Context context) {
        return context.createConfigurationContext(new Configuration());
    }
}
