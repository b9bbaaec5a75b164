// Stand-in for loaderviewlibrary's LoaderImageView (com.elyeproj.loaderviewlibrary): a plain ImageView (the loading shimmer is
// not drawn).
package com.elyeproj.loaderviewlibrary;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class LoaderImageView extends ImageView {
    public LoaderImageView(Context context) {
        super(context);
    }

    public LoaderImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
