/*
 * Shows a styled loading dialog with an animated GIF and a message. When the message contains the
 * download marker, show() posts a setup step that starts a one-second Timer. Each tick sends the
 * current content to MyHandler, which bumps the shared counter and rewrites the text with the
 * elapsed seconds. show() and dismiss() both cancel any earlier timer, so repeated calls never
 * stack tickers.
 */
package com.cytaren.base.loading;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.widget.TextView;

import com.cytaren.base.R;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicInteger;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class LoadingSfDialog extends Dialog {
    private TimerTask timerTask;
    private Timer timer;
    /**
     * Created at field init with the no-arg Handler constructor, so ticks are delivered on the
     * looper of the thread that builds the dialog.
     */
    private MyHandler playerHandler = new MyHandler();
    /**
     * Seconds shown so far; reset to 0 when timing starts and incremented once per handled tick.
     */
    private final AtomicInteger count = new AtomicInteger(0);
    private String content;
    private GifImageView pointProgress;
    GifDrawable drawable = null;

    public LoadingSfDialog(Context context, String content) {
        super(context, R.style.LogingDialog);
        this.content = content;
        initView();
    }

    @Override
    public void show() {
        if (null != timerTask) {
            timerTask.cancel();
            timerTask = null;
        }
        if (null != timer) {
            timer.cancel();
            timer = null;
        }
        // While downloading, show the elapsed seconds next to the message
        if (content != null && content.contains("下载")) {
            playerHandler.post(new Runnable() {
                @Override
                public void run() {
                    count.set(0);
                    timer = new Timer();
                    timerTask = new TimerTask() {
                        @Override
                        public void run() {
                            Message message = new Message();
                            // Reads the field at each tick, so text set later by setContent also
                            // shows up in the counter line.
                            message.obj = content;
                            playerHandler.sendMessage(message);
                        }
                    };
                    // Zero delay makes the first tick immediate, so the text reads "msg(1s)..." at
                    // once and "msg(3s)..." after about two more seconds.
                    timer.schedule(timerTask, 0, 1000);
                }
            });
        }
        super.show();
    }

    @Override
    public void dismiss() {
        if (null != timerTask) {
            timerTask.cancel();
            timerTask = null;
        }
        if (null != timer) {
            timer.cancel();
            timer = null;
        }
        // Also drops a pending timer setup posted by show() that has not run yet.
        playerHandler.removeCallbacksAndMessages(null);
        super.dismiss();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && isShowing()) {
            dismiss();
        }
        // Consumes every key; only the back key acts, and only while the dialog is showing.
        return true;
    }

    public void setContent(String msg) {
        content = msg;
        if (null == msg || msg.equals("")) {
            ((TextView) findViewById(R.id.tvcontent)).setText("加载中...");
        } else {
            ((TextView) findViewById(R.id.tvcontent)).setText(content);
        }
    }

    private void initView() {
        setContentView(R.layout.dialog_view);
        ((TextView) findViewById(R.id.tvcontent)).setText(content);
        pointProgress = (GifImageView) findViewById(R.id.gif_image);
        try {
            drawable = new GifDrawable(getContext().getResources(), R.mipmap.xzy_loading);
            pointProgress.setBackground(drawable);
        } catch (IOException e) {
            // A failed GIF load only logs, and the dialog still shows without the animation.
            e.printStackTrace();
        }
        setCanceledOnTouchOutside(true);
        setCancelable(false);
    }

    class MyHandler extends Handler {

        public MyHandler() {
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            count.getAndIncrement();
            // 此处可以更新UI
            ((TextView) findViewById(R.id.tvcontent)).setText(
                    (msg.obj == null ? "加载中..." : msg.obj.toString()) + "(" + count.get() +
                            "s)" + "...");
        }
    }
}
