/*
 * Runs a slide-in, wait, slide-out sequence for a view. The view slides in from the left by its
 * own width over 800 ms. Next it either ticks a DrawHookView every 250 ms or waits 3 s, and then
 * it slides back out. The animators and subscriptions are kept in fields so that cancel can stop
 * any stage. start calls cancel first, so only one sequence runs at a time, and the end of the
 * slide-out also calls cancel to restore the idle state.
 */
package com.nordeza.gkwxhd.ui.weigit.videopoint;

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

/**
 * 知识点钩子动画控制
 */
public class HookUtil {
    private final String TAG = "HookUtil";
    private int width;
    private ObjectAnimator anim;
    private ObjectAnimator animBack;
    private Disposable disposable;
    private Disposable disposable2;
    private View view;
    private DrawHookView drawHookView;
    private TextView tv;
    private String text;
    /**
     * This is the tick index, counted from 0, at which the slide-out begins.
     */
    private final int timeOut = 24;

    public HookUtil() {
        width = 0;
    }


    public void start(View view, DrawHookView drawHookView, TextView tv, String text) {
        // Stops any earlier sequence and hides the views it used, before the new views are stored.
        cancel();
        this.view = view;
        this.drawHookView = drawHookView;
        this.tv = tv;
        this.text = text;
        // The width is cached only while it is still 0 or less. If the view has not been laid out
        // yet, getWidth returns 0 and the next start tries again. Once cached, the width is kept
        // even if the view later resizes.
        if (width <= 0) width = view.getWidth();
        animIn();
        Log.d(TAG, "width: " + width);
    }

    public void cancel() {
        if (null != anim) {
            anim.cancel();
            anim = null;
        }
        if (null != animBack) {
            animBack.cancel();
            animBack = null;
        }

        if (null != disposable) {
            disposable.dispose();
            disposable = null;
        }

        if (null != disposable2) {
            disposable2.dispose();
            disposable2 = null;
        }

        // The view becomes INVISIBLE and keeps its layout space. The hook view becomes GONE and
        // its progress goes back to 0.
        if (null != view) view.setVisibility(View.INVISIBLE);
        if (null != drawHookView) {
            drawHookView.setVisibility(View.GONE);
            drawHookView.reset();
        }

    }

    private void animIn() {
        // The view is made visible only when the animation starts, so it first appears at the
        // off-screen offset.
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
        if (null != drawHookView) {
            drawHookView.setVisibility(View.VISIBLE);
            // Each tick fires every 250 ms and adds 5 to the progress. Tick 20 arrives at about
            // 5.25 s and sets the text, when progress reaches 105 and the bitmap shows. Tick 24
            // arrives at about 6.25 s and starts the slide-out. The ticker keeps running until
            // cancel disposes it at the end of the slide-out.
            disposable2 = Observable.interval(250, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            if (null == drawHookView) return;
                            drawHookView.start();
                            if (aLong == 20 && null != tv)
                                tv.setText(text);
                            if (aLong == timeOut) {
                                animOut();
                            }
                        }
                    });
        } else {
            // When there is no hook view, the sequence simply waits 3 seconds before sliding out.
            disposable = Observable.timer(3000, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            animOut();
                        }
                    });
        }
    }

    private void animOut() {
        // Given a single value, the animation runs from the current translation to -width.
        animBack = ObjectAnimator.ofFloat(view, "translationX", -width);
        animBack.setDuration(800);
        animBack.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (null != drawHookView)
                    drawHookView.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Ending through cancel leaves the animators, subscriptions and visibility exactly
                // as an explicit cancel would.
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
