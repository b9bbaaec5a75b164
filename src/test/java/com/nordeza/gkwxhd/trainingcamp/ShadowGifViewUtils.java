package com.nordeza.gkwxhd.trainingcamp;

import android.widget.ImageView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The GIF library decodes through its native library, which a desktop JVM cannot load: under the tests a GIF
 * resource of a loading popup is shown as a plain image, the library's own fallback for a resource it does not decode.
 */
@Implements(className = "pl.droidsonroids.gif.GifViewUtils", isInAndroidSdk = false)
public class ShadowGifViewUtils {
    @Implementation
    protected static boolean setResource(ImageView view, boolean isSrc, int resId) {
        return false;
    }
}
