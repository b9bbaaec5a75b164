/*
 * Each overridden JzvdStd state callback first lets the player do its own handling and then
 * forwards to one optional listener. The listener therefore sees a state only after the superclass
 * has applied it. A null listener, the initial value, makes every override behave like the plain
 * player, and each setTingxieListener call replaces the previous listener.
 */
package com.nordeza.tingxie.jzutil;

import android.content.Context;
import android.util.AttributeSet;

import cn.jzvd.JzvdStd;

/**
 * Audio player of the dictation words; reports its state changes to the listener.
 */
public class TingxieJzvdStd extends JzvdStd {
    private TingxieListener tingxieListener;

    public TingxieJzvdStd(Context context) {
        super(context);
    }

    public TingxieJzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTingxieListener(TingxieListener tingxieListener) {
        this.tingxieListener = tingxieListener;
    }

    @Override
    public void onStatePreparing() {
        super.onStatePreparing();
        if (tingxieListener != null) tingxieListener.onStatePreparing();
    }

    @Override
    public void onStatePlaying() {
        super.onStatePlaying();
        if (tingxieListener != null) tingxieListener.onStatePlaying();
    }

    @Override
    public void onStatePause() {
        super.onStatePause();
        if (tingxieListener != null) tingxieListener.onStatePause();
    }

    @Override
    public void onStateError() {
        super.onStateError();
        if (tingxieListener != null) tingxieListener.onStateError();
    }

    @Override
    public void onStateAutoComplete() {
        super.onStateAutoComplete();
        if (tingxieListener != null) tingxieListener.onStateAutoComplete();
    }

    @Override
    public void onError(int what, int extra) {
        super.onError(what, extra);
        // what and extra are dropped, so the listener learns only that an error happened, not
        // which one.
        if (tingxieListener != null) tingxieListener.onError();
    }

    /**
     * There is one method per overridden callback and none has a default body, so implementers
     * must supply all six.
     */
    public interface TingxieListener {
        void onStatePreparing();

        void onStatePlaying();

        void onStatePause();

        void onStateError();

        void onStateAutoComplete();

        void onError();
    }
}
