/*
 * Shows input characters in rows and runs a countdown on the first row when it is not a vowel.
 * Vowels (a, o, e, i, u, ü) hide the progress bar and show image_daosanjiao. For a non-empty,
 * non-vowel first item, startProgress waits 800 ms and then starts a Timer that posts a tick every
 * 300 ms to playerHandler. The handler steps pb_input down and, on the fifth tick, stops the timer
 * and passes the item to OnChangeSingleListener. closeExe stops everything through a what == 99
 * message. Ticks and the delayed start are dropped whenever the item is no longer first in the
 * data.
 */
package com.nordeza.gkwxhd.shurufa.adapter;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.nordeza.gkwxhd.R;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicInteger;

public class ShurufaInputAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * At most one timer/task pair runs at a time: startProgress and both stop paths in the handler
     * cancel them and set them to null.
     */
    private Timer timer;
    private TimerTask timerTask;
    /**
     * Receives both the tick messages (obj is the item) and the stop message (what 99), and
     * updates views from them.
     */
    private MyHandler playerHandler = new MyHandler();
    /**
     * Counts the ticks since the current countdown began; the delayed start resets it to 0.
     */
    final AtomicInteger count = new AtomicInteger(0);
    /**
     * The progress bar of the row last bound at index 0; the handler updates this reference, not
     * the holder's view.
     */
    private ProgressBar pb_input;
    private OnChangeSingleListener onChangeSingleListener;

    public ShurufaInputAdapter(@Nullable List<String> data) {
        super(R.layout.item_shufufa_input, data);
        addChildClickViewIds(R.id.text_content);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, String item) {
        helper.setText(R.id.text_content, item);

        if (yuanyin(item)) {
            helper.getView(R.id.pb_input).setVisibility(View.GONE);
            helper.getView(R.id.image_daosanjiao).setVisibility(View.VISIBLE);
        } else {
            // Only index 0 runs the countdown, and only for a non-empty item; other rows keep
            // their bar hidden.
            if (getItemPosition(item) == 0) {
                if (!item.equals("")) {
                    pb_input = helper.getView(R.id.pb_input);
                    startProgress(pb_input, item);
                }
            } else {
                helper.getView(R.id.pb_input).setVisibility(View.GONE);
            }

            helper.getView(R.id.image_daosanjiao).setVisibility(View.GONE);
        }
    }

    private boolean yuanyin(String item) {
        return item.equals("a") || item.equals("o") || item.equals("e") || item.equals("i") || item.equals("u") || item.equals("ü");
    }

    /**
     * Clears any running timer and any pending delayed start or queued tick first, so rebinding
     * the first row restarts the countdown instead of stacking timers.
     */
    private void startProgress(ProgressBar pb, String item) {
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        playerHandler.removeCallbacksAndMessages(null);
        playerHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // This runs 800 ms later; if the data changed meanwhile and item is no longer
                // first, no timer starts.
                if (getData().isEmpty() || !item.equals(getData().get(0))) return;
                count.set(0);
                timer = new Timer();
                timerTask = new TimerTask() {
                    @Override
                    public void run() {
                        // The tick is built on the timer's thread and sent to the handler, which
                        // does all view work.
                        Message message = new Message();
                        message.obj = item;
                        playerHandler.sendMessage(message);
                    }
                };
                // The first tick fires immediately and the rest every 300 ms. Five ticks land at
                // 0, 300, 600, 900 and 1200 ms, so the listener fires about 2 seconds after the
                // bind.
                timer.schedule(timerTask, 0, 300);
            }
        }, 800);
    }


    class MyHandler extends Handler {
        public MyHandler() {
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // 99 is the stop signal sent by closeExe: hide the bar and cancel the timer.
            if (msg.what == 99) {
                if (pb_input != null) pb_input.setVisibility(View.GONE);
                if (timerTask != null) {
                    timerTask.cancel();
                    timerTask = null;
                }
                if (timer != null) {
                    timer.cancel();
                    timer = null;
                }
                return;
            }
            // Drops ticks for an item that is no longer the first row, such as stale messages
            // after the data was replaced.
            if (getData().isEmpty() || !msg.obj.toString().equals(getData().get(0))) return;
            pb_input.setVisibility(View.VISIBLE);
            count.getAndIncrement();
            // count values 1 to 5 give progress 80, 60, 40, 20 and 0.
            pb_input.setProgress(100 - count.get() * 20);
            // On the fifth tick the timer stops, so the listener receives the item once per
            // countdown.
            if (count.get() == 5) {
                if (timerTask != null) {
                    timerTask.cancel();
                    timerTask = null;
                }
                if (timer != null) {
                    timer.cancel();
                    timer = null;
                }
                if (onChangeSingleListener != null) {
                    onChangeSingleListener.change(msg.obj.toString());
                }
            }

        }
    }

    /**
     * Pending ticks and the delayed start are removed before 99 is sent, so the stop message
     * itself is not cleared by the removal.
     */
    public void closeExe() {
        playerHandler.removeCallbacksAndMessages(null);
        playerHandler.sendEmptyMessage(99);
    }

    public interface OnChangeSingleListener {
        void change(String item);
    }

    public void setOnChangeSingleListener(OnChangeSingleListener onChangeSingleListener) {
        this.onChangeSingleListener = onChangeSingleListener;
    }
}
