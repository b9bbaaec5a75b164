/*
 * Plays short audio clips through one MediaPlayer and one CountDownTimer, both kept in static
 * fields and shared by all callers. getInstance must run first to create the player. Each play
 * method then cancels any pending timer, resets the player, sets a source (APK asset, cached
 * download, Uri or path), prepares synchronously and starts. The clipped playLocal seeks to a
 * start time and arms the timer to stop at an end time. It posts TprMessageEvent code 104 on
 * start, and the timer posts 103 when it stops the clip. release frees both, and after that play
 * calls only show a toast until getInstance runs again.
 */
package com.nordeza.gkwxhd.util;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.CountDownTimer;
import android.widget.Toast;

import com.nordeza.common.support.SDCardUtils;
import com.nordeza.gkwxhd.download.DUtil;
import com.nordeza.gkwxhd.download.Utils.LogUtilH;
import com.nordeza.gkwxhd.download.callback.SimpleDownloadCallback;
import com.nordeza.gkwxhd.ui.activity.tpr.TprMessageEvent;
import com.jess.arms.utils.DeviceUtils;
import com.cytaren.base.utils.UiUtils;

import java.io.File;
import java.io.IOException;

import org.greenrobot.eventbus.EventBus;

public class MediaPlayerUtil {
    private static MediaPlayerUtil mediaPlayerUtil;
    private static MediaPlayer player;
    /**
     * Armed only by setCountDownTimer. Its onFinish calls stop on the shared player, so the timer
     * is cancelled before a new clip starts and on release.
     */
    static CountDownTimer countDownTimer;
    static int percentEnd;
    static int duration;

    /**
     * 防止同时创建多个MediaPlayer
     *
     * @param onCompletionListener
     */
    public static MediaPlayerUtil getInstance(MediaPlayer.OnCompletionListener onCompletionListener) {
        // The class lock keeps two callers from creating two players, and a call after release()
        // makes a fresh one. Each call replaces the completion listener, so only the latest
        // caller's listener hears the end of playback.
        synchronized (MediaPlayerUtil.class) {
            if (mediaPlayerUtil == null) {
                mediaPlayerUtil = new MediaPlayerUtil();
            }
            if (player == null) {
                player = new MediaPlayer();
            }
            if (player != null) {
                player.setOnCompletionListener(onCompletionListener);
            }
        }
        return mediaPlayerUtil;
    }


    /**
     * 获取assest播放资源
     *
     * @param context
     * @param filename
     */
    public static void playAsset(Context context, String filename) {
        // The player is null when getInstance was never called or release() has run; a toast is
        // shown and nothing plays.
        if (player == null) {
            UiUtils.makeText("播放器初始化失败",Toast.LENGTH_SHORT);
            return;
        }
        AssetFileDescriptor fileDescriptor = null;
        try {
            // openFd gives a descriptor into the packaged APK. The start offset and length passed
            // below select just this asset's bytes from it.
            fileDescriptor = context.getAssets().openFd(filename);
            // Cancelling first keeps a timer left from an earlier clipped play from stopping this
            // clip. reset returns the player to idle from any state, which setDataSource requires.
            cancelCountDownTimer();
            player.reset();
            player.setDataSource(fileDescriptor.getFileDescriptor(), fileDescriptor.getStartOffset(),
                    fileDescriptor.getLength());
            player.setLooping(false);
            // prepare blocks the calling thread until the source is ready. Any failure here or
            // above skips start and ends in the catch.
            player.prepare();
            player.start();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(context, "音频制作中...", Toast.LENGTH_SHORT).show();
        } finally {
            if (fileDescriptor != null) {
                try {
                    fileDescriptor.close();
                } catch (IOException ignored) {
                }
            }
        }
    }


    /**
     * Leaves a paused or idle player as it is. A stopped player needs a new prepare before it can
     * start, which each play method does after reset.
     */
    public static void stop() {
        if (player != null && player.isPlaying()) {
            player.stop();
        }
    }

    /**
     * The field is set to null so later play calls fall into their null check. The timer is
     * cancelled too, because its onFinish would call stop on the freed player.
     */
    public static void release() {
        if (player != null) {
            if (player.isPlaying()) {
                player.stop();
            }
            player.release();
            player = null;
        }

        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }


    /**
     * 获取网络音频
     *
     * @param path
     */
    public static void playLocal(Context context, String name, String path) {
        if (player == null) {
            UiUtils.makeText("播放器初始化失败",Toast.LENGTH_SHORT);
            return;
        }

        // name is appended to the audio directory string with no separator added.
        File file = new File(SDCardUtils.getAudioPath()+name);
        boolean isFileExists = DeviceUtils.isFileExists(file);
        // A cached file plays at once and path is ignored. Otherwise path is downloaded under name
        // and played when the download finishes.
        if (isFileExists) {
            try {
                cancelCountDownTimer();
                player.reset();
                player.setDataSource(SDCardUtils.getAudioPath()+name);
                player.setLooping(false);
                player.prepare();
                player.start();
            } catch (Exception e) {
                e.printStackTrace();
                UiUtils.makeText("音频制作中...",Toast.LENGTH_SHORT);
            }
        } else {
            download(context, path, name);

        }
    }

    /**
     * 获取本地音频
     *
     * @param path
     */
    public static void playLocal(Context context, String path) {
        if (player == null) {
            UiUtils.makeText("播放器初始化失败",Toast.LENGTH_SHORT);
            return;
        }
        try {
            cancelCountDownTimer();
            player.reset();
            player.setDataSource(context, Uri.parse(path));
            player.setLooping(false);
            player.prepare();
            player.start();
        } catch (Exception e) {
            e.printStackTrace();
            UiUtils.makeText("音频制作中...",Toast.LENGTH_SHORT);
        }
    }

    /**
     * 获取本地音频
     *
     * @param path
     */
    public static void playLocal(Context context, String path
            , int type, double start, double end) {
        if (player == null) {
            UiUtils.makeText("播放器初始化失败",Toast.LENGTH_SHORT);
            return;
        }
        try {
            player.reset();
            // Type 1 passes path as a plain file path or URL; any other value parses it as a Uri
            // through the context.
            if (type == 1) {
                player.setDataSource(path);
            } else {
                player.setDataSource(context, Uri.parse(path));
            }
            player.setLooping(false);
            player.prepare();
            duration = player.getDuration();
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            // A negative start skips both the seek and the timer, so the clip plays from 0 to its
            // natural end.
            if (start >= 0) {
                // The seconds are converted to milliseconds before the cast. For example, start 2.7
                // seeks to 2700 ms.
                int seek = (int) (start * 1000);
                player.seekTo(seek);
                if (end > 0) {
                    double progressEnd = end;
                    LogUtilH.e("MediaPlayerUtil", "progressEnd==" + percentEnd);

                    // Both times are converted to milliseconds before subtracting. For example,
                    // start 2.7 and end 5.9 give 5900 - 2700 = 3200 ms. No timer is set when end
                    // is 0 or less, so the clip plays to its natural end.
                    setCountDownTimer((int) (progressEnd * 1000) - seek);

                }
            }
            player.start();
            EventBus.getDefault().post(new TprMessageEvent(104, 200, ""));
        } catch (Exception e) {
            e.printStackTrace();
            LogUtilH.e("mmmmmm" + e.getMessage());
            UiUtils.makeText("音频制作中...",Toast.LENGTH_SHORT);
        }
    }

    /**
     * The timer runs millisInFuture plus an 800 ms margin; for example, 3200 becomes 4000 ms. Its
     * ticks every 500 ms do nothing. The field is overwritten without cancelling an older timer,
     * so the caller cancels first.
     */
    public static void setCountDownTimer(long millisInFuture) {
        countDownTimer = new CountDownTimer(millisInFuture + 800, 500) {

            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {
                player.stop();
                EventBus.getDefault().post(new TprMessageEvent(103, 200, ""));
            }
        };
        countDownTimer.start();
    }

    private static void cancelCountDownTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * Fetches url into the audio directory under name using three child tasks. Only onFinish acts,
     * playing the saved file the same way as the other play methods. The other callbacks add
     * nothing to the base class, so a failed download plays nothing here.
     */
    private static void download(Context context, String url, final String name) {
        DUtil.init(context)
                .url(url)
                .path(SDCardUtils.getAudioPath())
                .name(name)
                // 设置子任务数量
                .childTaskCount(3)
                // 构建
                .build()
                // 开始下载
                .start(new SimpleDownloadCallback() {
            @Override
            public void onStart(final long currentSize, final long totalSize, final float progress) {

            }

            @Override
            public void onProgress(final long currentSize, final long totalSize, final float progress) {

            }

            @Override
            public void onPause() {
                super.onPause();
            }

            @Override
            public void onWait() {
                super.onWait();

            }

            @Override
            public void onError(final String errorMsg) {
                super.onError(errorMsg);

            }

            @Override
            public void onFinish(final File file) {
                try {
                    cancelCountDownTimer();
                    player.reset();
                    player.setDataSource(file.getPath());
                    player.setLooping(false);
                    player.prepare();
                    player.start();
                } catch (Exception e) {
                    e.printStackTrace();
                    UiUtils.makeText("音频制作中...",Toast.LENGTH_SHORT);
                }
            }
        });

    }

}
