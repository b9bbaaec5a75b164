// Stand-in for loaderviewlibrary's LoaderTextView (com.elyeproj.loaderviewlibrary): a plain TextView (the loading shimmer is
// not drawn).
package com.elyeproj.loaderviewlibrary;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class LoaderTextView extends TextView {
    public LoaderTextView(Context context) {
        super(context);
    }

    public LoaderTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
