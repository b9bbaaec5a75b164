// Stand-in for the renamed JiaoZiVideoPlayer copy (gkjz.JzvdStd): a thin subclass of cn.jzvd.JzvdStd 7.7.0.
package gkjz;

import android.content.Context;
import android.util.AttributeSet;

public class JzvdStd extends cn.jzvd.JzvdStd {

    /** The copy's flag for audio-only (mp3) sources, set by subclasses. */
    protected boolean isMp3;

    public JzvdStd(Context context) {
        super(context);
    }

    public JzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static void goOnPlayOnPause() {
        cn.jzvd.Jzvd.goOnPlayOnPause();
    }
}
