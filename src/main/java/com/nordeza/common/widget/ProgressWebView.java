package com.nordeza.common.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The common library's name for the photo-search module's WebView with a top progress bar.
 */
public class ProgressWebView extends com.nordeza.gkphotosearch.aar.weight.ProgressWebView {

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
