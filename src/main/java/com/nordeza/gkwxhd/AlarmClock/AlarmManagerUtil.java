package com.nordeza.gkwxhd.AlarmClock;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import java.util.Calendar;

/**
 * Sets and cancels the review reminders: each alarm is a broadcast to LoongggAlarmReceiver under its id, which
 * posts the reminder and sets the next one when the alarm repeats.
 */
public class AlarmManagerUtil {
    private static final long DAY = 24L * 60 * 60 * 1000;

    /** Fires intent (a broadcast to the receiver, under its "id" extra) at timeInMillis. */
    public static void setAlarmTime(Context context, long timeInMillis, Intent intent) {
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        PendingIntent sender = PendingIntent.getBroadcast(context, intent.getIntExtra("id", 0), intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        am.set(AlarmManager.RTC_WAKEUP, timeInMillis, sender);
    }

    public static void cancelAlarm(Context context, int id) {
        PendingIntent pi = PendingIntent.getBroadcast(context, id, new Intent(context, LoongggAlarmReceiver.class),
                PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);
        if (pi != null) {
            ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).cancel(pi);
            pi.cancel();
        }
    }

    /**
     * flag 0 rings once, 1 every day, 2 every week on week (1 Monday ... 7 Sunday), at hour:minute, next time
     * that comes.
     */
    public static void setAlarm(Context context, int flag, int hour, int minute, int id, int week, String tips, int soundOrVibrator) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, minute);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        if (flag == 2) {
            c.add(Calendar.DAY_OF_MONTH, (week - (c.get(Calendar.DAY_OF_WEEK) + 5) % 7 - 1 + 7) % 7);
        }
        if (c.getTimeInMillis() <= System.currentTimeMillis()) {
            c.add(Calendar.DAY_OF_MONTH, flag == 2 ? 7 : 1);
        }
        Intent intent = new Intent(context, LoongggAlarmReceiver.class)
                .putExtra("intervalMillis", flag == 0 ? 0 : flag == 1 ? DAY : 7 * DAY)
                .putExtra("msg", tips).putExtra("id", id).putExtra("soundOrVibrator", soundOrVibrator);
        setAlarmTime(context, c.getTimeInMillis(), intent);
    }
}
