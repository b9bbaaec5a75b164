/*
 * Handles a fired alarm broadcast. If the intent carries a non-zero interval, it first schedules
 * the next alarm with the same intent. It then posts a notification whose tap opens the home
 * screen together with that screen's parent back stack.
 */
package com.nordeza.gkwxhd.AlarmClock;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import com.nordeza.gkwxhd.R;
import com.nordeza.gkwxhd.ui.activity.HomeActivity;

public class LoongggAlarmReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        long intervalMillis = intent.getLongExtra("intervalMillis", 0);
        // A zero or absent interval means a one-shot alarm. Otherwise the same intent is passed
        // forward, so its interval extra survives and each firing books the next one.
        if (intervalMillis != 0) {
            AlarmManagerUtil.setAlarmTime(context, System.currentTimeMillis() + intervalMillis, intent);
        }
        //发送通知
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle("错题复习")
                .setContentText("您今天有等待复习的错题,请点击进入");

        Intent notifyIntent = new Intent(context, HomeActivity.class);


        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addParentStack(HomeActivity.class);
        stackBuilder.addNextIntent(notifyIntent);

        PendingIntent pendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(pendingIntent);

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The fixed id 10 makes each new notification replace the previous one instead of stacking
        // beside it.
        manager.notify(10, builder.build());

    }
}
