// Stand-in for the renamed JiaoZiVideoPlayer copy (gkjz.Jzvd): a thin subclass of cn.jzvd.Jzvd 7.7.0.
package gkjz;

import android.content.Context;
import android.util.AttributeSet;

public abstract class Jzvd extends cn.jzvd.Jzvd {

    public Jzvd(Context context) {
        super(context);
    }

    public Jzvd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static void releaseAllVideos() {
        cn.jzvd.Jzvd.releaseAllVideos();
    }
}
