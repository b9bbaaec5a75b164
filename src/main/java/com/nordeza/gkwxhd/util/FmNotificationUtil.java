/*
 * Shows FM playback as an ongoing foreground-service notification built from a custom RemoteViews
 * layout, whose buttons send broadcasts with the actions "play", "pause", "next", "last" and
 * "close". The constructor creates the channel, builds the first notification and calls
 * startForeground. Each updateNotify call reads the current section from WeApplication.fmPlayBean.
 * When that section's cover address differs from imgUrl, the bitmap is fetched on an IO thread and
 * delivered on the main thread. In every case changeUI then rewrites the same RemoteViews and
 * builder and reposts under notifyId, and cancel removes the notification and disposes any pending
 * cover load.
 */
package com.nordeza.gkwxhd.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.util.Log;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.nordeza.gkwxhd.R;
import com.nordeza.gkwxhd.WeApplication;
import com.nordeza.gkwxhd.ui.activity.FMPlayActivity;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class FmNotificationUtil {
    private NotificationCompat.Builder mBuilder;
    private RemoteViews mRemoteViews;
    /**
     * The channel created below and the builder share this id; on Android 8.0 and later the
     * notification is posted into this channel.
     */
    private final String CHANNEL_ID = "FM_CHANNEL";// 唯一 channelId
    private NotificationManager mNotificationManager;
    private Service service;
    private Notification notify = null;
    /**
     * startForeground, every repost and cancel all use this one id, so each update replaces the
     * shown notification instead of adding another.
     */
    private final int notifyId = 200;
    /**
     * Holds the cover address of the most recent load; updateNotify compares against it so an
     * unchanged picture is not downloaded again.
     */
    private String imgUrl = "";
    /**
     * Holds the latest cover load, kept so that a newer load or cancel can dispose it.
     */
    private Disposable disposable;

    /**
     * The channel must exist before createNotify posts into it through startForeground.
     */
    public FmNotificationUtil(Service service) {
        this.service = service;
        mNotificationManager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        createNotificationChannel();
        createNotify(service);
    }

    /**
     * ---通道
     */
    private void createNotificationChannel() {
        // 如果手机在8.0及以上系统才创建通道 否则会崩溃
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // IMPORTANCE_LOW, with lights and vibration off, keeps playback updates silent on
            // Android 8.0 and later, where the channel and not the builder priority sets
            // importance.
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, "FM", NotificationManager.IMPORTANCE_LOW);
            channel.setDescription("FM is playing");
            // 配置通知渠道的属性
            channel.enableLights(false);
            // 设置通知出现时的震动（如果 android 设备支持的话）
            channel.enableVibration(false);
            // 最后在notificationmanager中创建该通知渠道
            mNotificationManager.createNotificationChannel(channel);

        }
    }

    /**
     * Builds the initial layout with the default icon and empty text, wires each button to its
     * broadcast and starts the service in the foreground; later updates reuse the mBuilder and
     * mRemoteViews set here.
     */
    private void createNotify(Service service) {
        mBuilder = new NotificationCompat.Builder(service, CHANNEL_ID);
        mRemoteViews = new RemoteViews(service.getPackageName(), R.layout.view_custom_button);//获取remoteView
        mRemoteViews.setImageViewResource(R.id.iv_icon, R.mipmap.ic_fm);//设置图片
        mRemoteViews.setTextViewText(R.id.tv_content, "");
        WeApplication.fmPlayBean.setNotify(true);
        Intent intent = new Intent(service, FMPlayActivity.class);
        intent.putExtra("isOne", WeApplication.isOne);
        intent.putExtra("isFm", WeApplication.fmPlayBean.isFm());
        intent.putExtra("id", WeApplication.fmPlayBean.getFmPlayId());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // With flags 0, an existing matching PendingIntent for request code 0 is returned with its
        // old extras; changeUI passes FLAG_UPDATE_CURRENT so the id extra follows the current
        // program.
        PendingIntent pendingIntent = PendingIntent.getActivity(service, 0, intent, 0);
        //点击的事件处理
        Intent buttonIntent = new Intent("play");
        //这里加了广播，所及INTENT的必须用getBroadcast方法
        PendingIntent intentPlay = PendingIntent.getBroadcast(service, 1, buttonIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        // Request codes 1, 2 and 3 go to the play, next and last buttons, and changeUI uses the
        // same codes for the same buttons.
        mRemoteViews.setOnClickPendingIntent(R.id.btn_custom_play, intentPlay);

        Intent buttonIntentNext = new Intent("next");
        //这里加了广播，所及INTENT的必须用getBroadcast方法
        PendingIntent intentNext = PendingIntent.getBroadcast(service, 2, buttonIntentNext, PendingIntent.FLAG_UPDATE_CURRENT);
        mRemoteViews.setOnClickPendingIntent(R.id.btn_custom_next, intentNext);

        Intent buttonIntentLast = new Intent("last");
        //这里加了广播，所及INTENT的必须用getBroadcast方法
        PendingIntent intentLast = PendingIntent.getBroadcast(service, 3, buttonIntentLast, PendingIntent.FLAG_UPDATE_CURRENT);
        mRemoteViews.setOnClickPendingIntent(R.id.iv_last, intentLast);

        // This shares request code 1 with the play button, but its different action makes it a
        // separate PendingIntent.
        Intent buttonIntentClose = new Intent("close");
        //这里加了广播，所及INTENT的必须用getBroadcast方法
        PendingIntent intentClose = PendingIntent.getBroadcast(service, 1, buttonIntentClose, PendingIntent.FLAG_UPDATE_CURRENT);
        mRemoteViews.setOnClickPendingIntent(R.id.btn_close, intentClose);

        // PRIORITY_MAX only matters below Android 8.0, where no channel exists; public visibility
        // shows the full controls on the lock screen.
        mBuilder.setContent(mRemoteViews)
                .setContentIntent(pendingIntent)
                .setWhen(System.currentTimeMillis())// 通知产生的时间，会在通知信息里显示
                .setTicker("正在播放")
                .setPriority(Notification.PRIORITY_MAX)
                .setOngoing(true)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)

                // 必须设置---小图标
                .setSmallIcon(R.mipmap.ic_fm);
        notify = mBuilder.build();
        // The plain assignment replaces every flag the builder set with FLAG_ONGOING_EVENT alone.
        notify.flags = Notification.FLAG_ONGOING_EVENT;
        service.startForeground(notifyId, notify);// 开始前台服务
    }

    /**
     * whate selects the play button state, and both branches end in changeUI, so only the cover
     * fetch is conditional. The section list must hold an entry at nowPlayPosition, or get throws.
     */
    public void updateNotify(int whate) {
        if (notify != null && mRemoteViews != null) {
            // The cover is fetched only when the current section's address differs from the last
            // one requested, so repeated updates for the same section skip the download.
            if (imgUrl == null || !imgUrl.equals(WeApplication.fmPlayBean.getFmSectionList().get(WeApplication.fmPlayBean.getNowPlayPosition()).getTitle_pic())) {
                Observable.create(new ObservableOnSubscribe<Bitmap>() {
                    @Override
                    public void subscribe(ObservableEmitter<Bitmap> emitter) throws Exception {
                        // imgUrl is set before the download, so after a failed load the same
                        // address is not fetched again.
                        imgUrl = WeApplication.fmPlayBean.getFmSectionList().get(WeApplication.fmPlayBean.getNowPlayPosition()).getTitle_pic();
                        // Runs on the IO scheduler chosen below; a null result is turned into an
                        // error so the observer still refreshes the text and buttons.
                        final Bitmap bitmap = BitmapUtils.netPicToBmp(imgUrl, 0.8f);
                        if (bitmap != null)
                            emitter.onNext(bitmap);
                        else
                            emitter.onError(new Throwable("bitmap null"));
                    }
                }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<Bitmap>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                Log.d("----", "onSubscribe");
                                // Disposing the previous load leaves only the newest one able to
                                // reach changeUI, so a slow older cover cannot overwrite a newer
                                // one.
                                if (disposable != null) {
                                    disposable.dispose();
                                }
                                disposable = d;

                            }

                            @Override
                            public void onNext(Bitmap bitmap) {
                                changeUI(whate, bitmap);
                            }

                            @Override
                            public void onError(Throwable e) {
                                Log.d("----", e.toString());
                                // On failure the previous cover stays, but the text and buttons
                                // still refresh.
                                changeUI(whate, null);
                            }

                            @Override
                            public void onComplete() {
                                Log.d("----", "onComplete");

                            }
                        });
            } else {
                // The cover is unchanged, so only the text and buttons are redrawn and the current
                // icon is kept.
                changeUI(whate, null);
            }

        }
    }

    /**
     * When reached from a cover load this runs on the main thread, otherwise on the caller's
     * thread; a null bitmap keeps whatever icon mRemoteViews already shows.
     */
    private void changeUI(int whate, final Bitmap bitmap) {
        if (bitmap != null) {
            mRemoteViews.setImageViewBitmap(R.id.iv_icon, bitmap);
        }
        // For example, whate 0 gives the pause icon and a button broadcasting "play", while whate
        // 1 gives the play icon and "pause".
        mRemoteViews.setImageViewResource(R.id.btn_custom_play, whate == 0 ? R.mipmap.icon_notify_pause : R.mipmap.icon_notify_play);
        mRemoteViews.setTextViewText(R.id.tv_content, WeApplication.fmPlayBean.getFmSectionList().get(WeApplication.fmPlayBean.getNowPlayPosition()).getName());
        String action = whate == 0 ? "play" : "pause";
        Intent playIntent = new Intent(action);
        PendingIntent playpIntent = PendingIntent.getBroadcast(service, 1, playIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        mRemoteViews.setOnClickPendingIntent(R.id.btn_custom_play, playpIntent);

        int now = WeApplication.fmPlayBean.getNowPlayPosition();
        int listSize = WeApplication.getFmPlayBean().getFmSectionList().size();
        // With 5 sections, position 0 gives isNext true and isLast false, and position 4 gives the
        // reverse; with one section both are false.
        boolean isNext = now < listSize - 1 ? true : false;
        boolean isLast = now > 0 ? true : false;
        // At either end of the list the button gets an intent with an empty action, so pressing it
        // no longer broadcasts "next" or "last".
        String nextAction = isNext ? "next" : "";
        Intent nextIntent = new Intent(nextAction);
        PendingIntent nextpIntent = PendingIntent.getBroadcast(service, 2, nextIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        mRemoteViews.setOnClickPendingIntent(R.id.btn_custom_next, nextpIntent);

        String lastAction = isLast ? "last" : "";
        Intent lastIntent = new Intent(lastAction);
        PendingIntent lastpIntent = PendingIntent.getBroadcast(service, 3, lastIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        mRemoteViews.setOnClickPendingIntent(R.id.iv_last, lastpIntent);
        WeApplication.fmPlayBean.setNotify(true);
        //通知栏图标点击
        Intent intent = new Intent(service, FMPlayActivity.class);
        intent.putExtra("isOne", WeApplication.isOne);
        intent.putExtra("isFm", WeApplication.fmPlayBean.isFm());
        intent.putExtra("id", WeApplication.fmPlayBean.getFmPlayId());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // FLAG_UPDATE_CURRENT refreshes the extras, so opening the notification carries the
        // current program id.
        PendingIntent pendingIntent = PendingIntent.getActivity(service, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        mBuilder.setContentIntent(pendingIntent);
        // Rebuilding from mBuilder picks up the edited RemoteViews, and notify with the same id
        // replaces the shown notification.
        notify = mBuilder.build();
        mNotificationManager.notify(notifyId, notify);
    }

    public void cancel() {

        if (mNotificationManager != null)
            mNotificationManager.cancel(notifyId);
        if (disposable != null) {
            disposable.dispose();
        }
    }
}
