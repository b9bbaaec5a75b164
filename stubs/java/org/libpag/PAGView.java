// Stand-in for libpag's PAGView (org.libpag, native PAG animation engine, not served on Maven Central).
// A plain view that keeps the composition, repeat count, progress and playing state; it renders
// nothing, as the engine that draws PAG frames is native.
package org.libpag;

import android.content.Context;
import android.view.View;

public class PAGView extends View {

    private PAGFile composition;
    private int repeatCount = 1;
    private double progress;
    private boolean playing;

    public PAGView(Context context) {
        super(context);
    }

    public void setComposition(PAGFile file) {
        composition = file;
        progress = 0;
    }

    public String getPath() {
        return composition == null ? null : composition.path();
    }

    public void setRepeatCount(int count) {
        repeatCount = count;
    }

    public void setProgress(double value) {
        progress = Math.max(0, Math.min(1, value));
    }

    public void play() {
        playing = composition != null;
    }

    public void stop() {
        playing = false;
    }

    public void freeCache() {
        playing = false;
        composition = null;
    }
}
