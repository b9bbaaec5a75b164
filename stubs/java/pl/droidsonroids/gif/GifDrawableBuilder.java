// Stand-in for android-gif-drawable's GifDrawableBuilder (pl.droidsonroids.gif), see GifDrawable.
package pl.droidsonroids.gif;

import android.content.res.Resources;

import java.io.IOException;

public class GifDrawableBuilder {

    private Resources res;
    private int id;

    public GifDrawableBuilder from(Resources res, int id) {
        this.res = res;
        this.id = id;
        return this;
    }

    public GifDrawable build() throws IOException {
        // Gives this stub's still, one-frame GifDrawable, not an animated one.
        return new GifDrawable(res, id);
    }
}
