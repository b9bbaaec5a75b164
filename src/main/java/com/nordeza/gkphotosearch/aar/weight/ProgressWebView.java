/*
 * WebView that lays a thin progress bar over its top edge and reports whether it is scrolled to
 * the top or bottom. The two-argument constructor creates the bar, 2 px high and full width at
 * 0,0, adds it as a child and enables zoom without on-screen controls. Callers reach the bar
 * through getProgressbar, and onScrollChanged moves it along with the scroll offsets.
 */
package com.nordeza.gkphotosearch.aar.weight;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

import com.nordeza.gkphotosearch.aar.R;

public class ProgressWebView extends WebView {

    private ProgressBar progressbar;

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(getFixedContext(context), attrs);

        progressbar = new ProgressBar(context, null,
                android.R.attr.progressBarStyleHorizontal);
        progressbar.setLayoutParams(new AbsoluteLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, 2, 0, 0));
        progressbar.setProgressDrawable(context.getResources().getDrawable(
                R.drawable.progress_bar_states));
        addView(progressbar);
        getSettings().setSupportZoom(true);
        getSettings().setBuiltInZoomControls(false);
    }

    /**
     * This constructor creates no progress bar, so getProgressbar returns null and onScrollChanged
     * skips moving it.
     */
    public ProgressWebView(Context context, AttributeSet attrs, int defStyle,
                           int defStyleExtras) {
        super(getFixedContext(context), attrs, defStyle, defStyleExtras);
    }

    public static Context getFixedContext(Context appContext) {
        // Only on API 21 and 22 does the WebView get a context built from an empty Configuration;
        // other versions get the passed context unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return appContext.createConfigurationContext(new Configuration());
        }
        return appContext;
    }

    public ProgressBar getProgressbar() {
        return progressbar;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // keep the progress bar pinned to the visible top-left corner
        if (progressbar != null) {
            // The cast works because WebView extends AbsoluteLayout, and the bar was given
            // AbsoluteLayout params in the constructor.
            LayoutParams lp = (LayoutParams) progressbar.getLayoutParams();
            lp.x = l;
            lp.y = t;
            progressbar.setLayoutParams(lp);
        }
        super.onScrollChanged(l, t, oldl, oldt);

        // Content height is multiplied by the scale before comparing. For example, height 1000 at
        // scale 1.5 gives 1500, and a view of 800 scrolled to 700 also gives 1500, so a gap under
        // 1 counts as the bottom.
        if (Math.abs(getContentHeight() * getScale() - (getHeight() + getScrollY())) < 1) {
            // scrolled to the bottom
        } else if (getScrollY() == 0) {
            // scrolled to the top
        }
    }

    public boolean isScrollToTop() {
        return this.getScrollY() == 0;
    }

    public boolean isScrollToBottom() {
        // Unlike the check in onScrollChanged, this needs exact float equality, with no tolerance
        // of 1.
        return (this.getContentHeight() * this.getScale()) == (this.getHeight() + this.getScrollY());
    }
}
