// Stand-in for android-gif-drawable's GifImageView (pl.droidsonroids.gif): an ImageView. A GIF given as its src or
// background shows its first frame, as Android's own decoder reads it; nothing animates (see GifDrawable).
package pl.droidsonroids.gif;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class GifImageView extends ImageView {

    public GifImageView(Context context) {
        super(context);
    }

    public GifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GifImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
