/*
 * Wraps the gkjz JzvdStd player with the eng_jzvd layout, stops most of the superclass's
 * state-driven UI changes, and reports playback events through two optional listeners. Each traced
 * override calls the superclass first and logs under the JZVD tag. It then appends its own name
 * plus "||" to a shared StringBuilder and hands the whole accumulated trace to TipsListener.
 * TingxieListener gets a subset of these events, plus player errors from onError. The trace grows
 * across calls and is cleared only when playback auto-completes.
 */
package com.norvono.gkenglishhear.jz;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.norvono.gkenglishhear.R;

import gkjz.JzvdStd;

public class EngJzvdStd extends JzvdStd {
    /**
     * Optional: every call site null-checks it, so leaving it unset just skips these
     * notifications.
     */
    private TingxieListener tingxieListener;
    /**
     * Running trace of callback names, each followed by "||", shared by all traced overrides and
     * reset only in onStateAutoComplete. For example, startVideo then onStatePreparing delivers
     * "startVideo||" and then "startVideo||onStatePreparing||".
     */
    private final StringBuilder stringBuilder = new StringBuilder();
    /**
     * Receives the full accumulated trace after each traced callback, not just the newest entry.
     * When null the trace is still built but not reported.
     */
    private TipsListener tipsListener;

    public void setTingxieListener(TingxieListener tingxieListener) {
        this.tingxieListener = tingxieListener;
    }

    public void setTipsListener(TipsListener tipsListener) {
        this.tipsListener = tipsListener;
    }

    public EngJzvdStd(Context context) {
        super(context);
    }

    public EngJzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Playback state callbacks raised from the state overrides below.
     */
    public interface TingxieListener {
        void onStatePreparing();

        void onStatePlaying();

        void onStatePause();

        void onStateError();

        void onStateAutoComplete();

        void onError();
    }

    /**
     * Single-method sink for the accumulated callback trace string.
     */
    public interface TipsListener {
        void tips(String info);
    }

    @Override
    public void init(Context context) {
        super.init(context);
    }

    /**
     * Only stores the flag in the superclass field isMp3; how that field is used is decided there.
     */
    public void isMp3(boolean is) {
        this.isMp3 = is;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    @Override
    public void clickStart() {
        super.clickStart();
    }

    /**
     * The six empty changeUiTo overrides do not call the superclass, so normal, preparing, playing
     * and pause states leave the controls as they are. Only complete and error still change the UI
     * through the superclass.
     */
    @Override
    public void changeUiToNormal() {
    }

    @Override
    public void changeUiToPreparing() {
    }

    @Override
    public void changeUiToPlayingShow() {
    }

    @Override
    public void changeUiToPlayingClear() {
    }

    @Override
    public void changeUiToPauseShow() {
    }

    @Override
    public void changeUiToPauseClear() {
    }

    @Override
    public void changeUiToComplete() {
        super.changeUiToComplete();
    }

    @Override
    public void changeUiToError() {
        super.changeUiToError();
    }

    /**
     * Layout resource this player inflates instead of the superclass default.
     */
    @Override
    public int getLayoutId() {
        return R.layout.eng_jzvd;
    }

    @Override
    public void startVideo() {
        // The superclass runs first, so the visibility changes below override whatever it set. The
        // empty changeUiTo overrides will not undo them later.
        super.startVideo();
        Log.i("JZVD", "startVideo");
        replayTextView.setVisibility(View.GONE);
        bottomContainer.setVisibility(View.VISIBLE);
        stringBuilder.append("startVideo||");

        if (tipsListener != null) {
            tipsListener.tips(stringBuilder.toString());
        }
    }

    @Override
    public void onInfo(int what, int extra) {
        super.onInfo(what, extra);
    }

    @Override
    public void onError(int what, int extra) {
        // Player-level error carrying what/extra codes. It reaches TingxieListener.onError but is
        // not added to the trace.
        super.onError(what, extra);

        if (tingxieListener != null) {
            tingxieListener.onError();
        }
    }

    @Override
    public void gotoFullscreen() {
        super.gotoFullscreen();
        Log.i("JZVD", "goto Fullscreen");
    }

    @Override
    public void gotoNormalScreen() {
        super.gotoNormalScreen();
        Log.i("JZVD", "quit Fullscreen");

    }

    @Override
    public void autoFullscreen(float x) {
        super.autoFullscreen(x);
        Log.i("JZVD", "auto Fullscreen");
    }

    @Override
    public void onClickUiToggle() {
        super.onClickUiToggle();
        Log.i("JZVD", "click blank");
    }

    @Override
    public void onStateNormal() {
        super.onStateNormal();
        Log.i("JZVD", "onStateNormal");
        stringBuilder.append("onStateNormal||");

        if (tipsListener != null) {
            tipsListener.tips(stringBuilder.toString());
        }
    }

    @Override
    public void onStatePreparing() {
        super.onStatePreparing();
        Log.i("JZVD", "onStatePreparing");
        stringBuilder.append("onStatePreparing||");

        if (tipsListener != null) {
            tipsListener.tips(stringBuilder.toString());
        }
    }

    @Override
    public void onPrepared() {
        super.onPrepared();
        Log.i("JZVD", "onPrepared");
        stringBuilder.append("onPrepared||");

        if (tipsListener != null) {
            tipsListener.tips(stringBuilder.toString());
        }
    }

    @Override
    public void onStatePlaying() {
        super.onStatePlaying();
        Log.i("JZVD", "onStatePlaying");
        if (tingxieListener != null) {
            tingxieListener.onStatePreparing();
        }

        stringBuilder.append("onStatePlaying||");

        if (tipsListener != null) {
            tipsListener.tips(stringBuilder.toString());
        }
    }

    @Override
    public void onStatePause() {
        super.onStatePause();
        Log.i("JZVD", "onStatePause");

        if (tingxieListener != null) {
            tingxieListener.onStatePause();
        }

        stringBuilder.append("onStatePause||");

        if (tipsListener != null) {
            tipsListener.tips(stringBuilder.toString());
        }
    }

    @Override
    public void onStateError() {
        super.onStateError();
        Log.i("JZVD", "onStateError");
        if (tingxieListener != null) {
            tingxieListener.onStateError();
        }
        stringBuilder.append("onStateError||");

        if (tipsListener != null) {
            tipsListener.tips(stringBuilder.toString());
        }
    }

    @Override
    public void onStateAutoComplete() {
        super.onStateAutoComplete();
        Log.i("JZVD", "onStateAutoComplete");
        if (tingxieListener != null) {
            tingxieListener.onStateAutoComplete();
        }
        stringBuilder.append("onStateAutoComplete||");

        if (tipsListener != null) {
            tipsListener.tips(stringBuilder.toString());
        }
        // Reset after reporting, so the completed run's trace is delivered once in full and the
        // next playback starts from an empty trace; no other callback clears it.
        stringBuilder.setLength(0);
    }

    /**
     * Android View hook for a temporary detach from the parent. It is recorded only in the trace,
     * with no logcat line.
     */
    @Override
    public void onStartTemporaryDetach() {
        super.onStartTemporaryDetach();
        stringBuilder.append("onStartTemporaryDetach||");

        if (tipsListener != null) {
            tipsListener.tips(stringBuilder.toString());
        }
    }

    @Override
    public void onStatePreparingChangeUrl() {
        super.onStatePreparingChangeUrl();
        stringBuilder.append("onStatePreparingChangeUrl||");

        if (tipsListener != null) {
            tipsListener.tips(stringBuilder.toString());
        }
    }

    @Override
    public void onStatePreparingPlaying() {
        super.onStatePreparingPlaying();
        stringBuilder.append("onStatePreparingPlaying||");

        if (tipsListener != null) {
            tipsListener.tips(stringBuilder.toString());
        }
    }
}
