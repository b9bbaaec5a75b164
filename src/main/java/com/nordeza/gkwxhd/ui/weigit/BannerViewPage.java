/*
 * Advances the pager automatically with a main-thread Handler. startTurning posts a Runnable that
 * moves one page forward and re-posts itself after the interval; stopTurning removes it, and
 * detaching from the window stops it too. A page-change listener added in the constructor passes
 * each selected position to the listener given to setOnBackListiter.
 */
package com.nordeza.gkwxhd.ui.weigit;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The home banner: a ViewPager that turns to the next page every few seconds while turning is on,
 * and tells its listener each page it lands on.
 */
public class BannerViewPage extends ViewPager {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private long interval;
    private onBackPositionLisiter lisiter;

    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            // With no adapter or only one page nothing moves, but the runnable still re-posts, so
            // turning resumes once pages arrive.
            if (getAdapter() != null && getAdapter().getCount() > 1) {
                setCurrentItem(getCurrentItem() + 1);
            }
            handler.postDelayed(this, interval);
        }
    };

    public BannerViewPage(Context context) {
        this(context, null);
    }

    public BannerViewPage(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (lisiter != null) {
                    lisiter.pageSelected(position);
                }
            }
        });
    }

    public void startTurning(long interval) {
        // Removing any pending turn first keeps two loops from running at once when startTurning
        // is called again.
        stopTurning();
        this.interval = interval;
        handler.postDelayed(turn, interval);
    }

    public void stopTurning() {
        handler.removeCallbacks(turn);
    }

    public void setOnBackListiter(onBackPositionLisiter lisiter) {
        this.lisiter = lisiter;
    }

    @Override
    protected void onDetachedFromWindow() {
        stopTurning();
        super.onDetachedFromWindow();
    }

    public interface onBackPositionLisiter {
        void pageSelected(int position);
    }
}
