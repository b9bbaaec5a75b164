// Stand-in for android-gif-drawable's GifDrawable (pl.droidsonroids.gif): the library decodes through its own native
// library, which can't load on this host. This one draws the GIF's first frame as Android's decoder gives it, or a
// plain grey placeholder where that fails; it does not animate: start() ends the one frame at once.
package pl.droidsonroids.gif;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.BitmapDrawable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class GifDrawable extends BitmapDrawable implements Animatable {

    private final List<AnimationListener> listeners = new ArrayList<>();
    private int loopCount;

    public GifDrawable(Resources res, int id) throws Resources.NotFoundException, IOException {
        super(res, frame(BitmapFactory.decodeResource(res, id)));
    }

    public GifDrawable(byte[] bytes) throws IOException {
        super(Resources.getSystem(), frame(BitmapFactory.decodeByteArray(bytes, 0, bytes.length)));
    }

    private static Bitmap frame(Bitmap decoded) {
        if (decoded != null) return decoded;
        Bitmap plain = Bitmap.createBitmap(24, 24, Bitmap.Config.ARGB_8888);
        plain.eraseColor(Color.LTGRAY);
        return plain;
    }

    public int getNumberOfFrames() {
        return 1;
    }

    /** The one frame there is. */
    public Bitmap seekToFrameAndGet(int frameIndex) {
        return getBitmap();
    }

    public void setLoopCount(int loopCount) {
        this.loopCount = loopCount;
    }

    public int getLoopCount() {
        return loopCount;
    }

    public void addAnimationListener(AnimationListener listener) {
        listeners.add(listener);
    }

    /** The single frame is shown at once, so its one loop is complete. */
    @Override
    public void start() {
        for (AnimationListener l : new ArrayList<>(listeners)) l.onAnimationCompleted(0);
    }

    @Override
    public void stop() {
    }

    @Override
    public boolean isRunning() {
        return false;
    }

    public void recycle() {
        listeners.clear();
    }
}
