/*
 * Runs a slide-in notice on a given view. The view slides in from the left over 800 ms. Next,
 * either a DrawHookView is advanced on a 250 ms tick, with closing text shown near the end, or,
 * when there is no DrawHookView, a 3 s timer runs. Then the view slides back out, and cancel()
 * hides and resets everything. Every start() first cancels any running sequence, and the Rx
 * callbacks are observed on the main thread.
 */
package com.nordeza.common.player.videopoint;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class HookUtil {
    private final String TAG = "HookUtil";
    private View view;
    private ObjectAnimator anim;
    private ObjectAnimator animBack;
    private Disposable disposable;
    private Disposable disposable2;
    /**
     * Counted in 250 ms ticks; interval emits value n at (n+1)*250 ms, so tick 24 lands at 6.25 s.
     */
    private final int timeOut = 24;
    private TextView tv;
    private String text;
    private DrawHookView drawHookView;
    /**
     * Set from a view's width only while still 0 or less, so once a non-zero width is captured,
     * later calls with other views reuse it.
     */
    private int width = 0;

    public void start(View view, DrawHookView drawHookView, TextView tv, String text) {
        // Cancelling first stops old animators and subscriptions, and hides the previous view,
        // before the fields are replaced.
        cancel();
        this.view = view;
        this.drawHookView = drawHookView;
        this.tv = tv;
        this.text = text;
        if (width <= 0)
            width = view.getWidth();
        animIn();
        Log.d(TAG, "width: " + width);
    }

    public void cancel() {
        if (anim != null) {
            anim.cancel();
            anim = null;
        }
        if (animBack != null) {
            animBack.cancel();
            animBack = null;
        }
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
        if (disposable2 != null) {
            disposable2.dispose();
            disposable2 = null;
        }

        if (view != null)
            view.setVisibility(View.INVISIBLE);
        if (drawHookView != null) {
            drawHookView.setVisibility(View.GONE);
            drawHookView.reset();
        }
    }

    private void animIn() {
        // Starts one full width to the left of its resting place and ends at translation 0.
        anim = ObjectAnimator.ofFloat(view, "translationX", -width, 0);
        anim.setDuration(800);
        anim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                view.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                delay();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        anim.start();
    }

    private void delay() {
        if (drawHookView != null) {
            drawHookView.setVisibility(View.VISIBLE);
            // Each tick calls drawHookView.start() from tick 0, so the 21st call (tick 20, 5.25 s)
            // pushes progress to 105 and shows the bitmap, at the same moment the text is set.
            disposable2 = Observable.interval(250, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            if (drawHookView == null) return;
                            drawHookView.start();
                            // timeOut - 4 = 20, so the text changes one second before the
                            // slide-out at tick 24.
                            if (aLong == timeOut - 4) {//最后提示
                                if (tv != null)
                                    tv.setText(text);
                            }
                            if (aLong == timeOut) {
                                animOut();
                            }
                        }
                    });
        } else {
            // With no hook view there is nothing to animate, so the view simply stays shown for 3
            // s.
            disposable = Observable.timer(3000, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            animOut();
                        }
                    });
        }
    }

    private void animOut() {
        // A single value animates from the current translationX back to -width.
        animBack = ObjectAnimator.ofFloat(view, "translationX", -width);
        animBack.setDuration(800);
        animBack.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (drawHookView != null)
                    drawHookView.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Ending the slide-out runs the full teardown: the view is hidden, the hook view
                // is reset to 0 and both subscriptions are disposed.
                cancel();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animBack.start();
    }
}
