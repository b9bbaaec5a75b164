/*
 * Runs as a foreground service that passes on a result code and its data Intent by broadcast. Each
 * start first posts a low-importance notification and enters the foreground. Only then does it
 * read the "code" and "data" extras, so receivers get the result while the service is already in
 * the foreground. The notification stays until the service is destroyed.
 */
package com.nordeza.bijiben.weight.record

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Build
import android.os.IBinder
import com.nordeza.common.utils.LogUtil

//录屏截图的前台服务
class MediaScreenService : Service() {

    /**
     * Holds the values from the latest start intent; each start overwrites both, and the code is
     * -1 when the extra is absent.
     */
    private var mResultCode = 0
    private var mResultData: Intent? = null

    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {

        LogUtil.i("ScreenRecordHelper", "onStartCommand")

        createNotificationChannel()
        // With a null start intent, only the notification is shown and nothing is broadcast.
        intent?.let {
            val code = it.getIntExtra("code", -1)
            // A missing "data" extra leaves mResultData null, so the apply block is skipped and no
            // broadcast is sent.
            val data = it.getParcelableExtra<Intent>("data")
            mResultCode = code
            mResultData = data
            //发送广播传递参数
            mResultData?.apply {
                putExtra("code", mResultCode)
                action = "com.nordeza.pen.SR"
                // Setting packageName limits delivery to receivers in this app.
                setPackage(packageName)
                sendBroadcast(this)
            }
        }
        return super.onStartCommand(intent, flags, startId)
    }

    private fun createNotificationChannel() {

        val context = applicationContext

        val pendingIntent: PendingIntent? = null

        val builder = Notification.Builder(context)
            .setContentIntent(pendingIntent)
            .setLargeIcon(
                BitmapFactory.decodeResource(
                    this.resources,
                    android.R.mipmap.sym_def_app_icon
                )
            )
            .setSmallIcon(android.R.mipmap.sym_def_app_icon)
            .setContentText("正在获取屏幕流......")
            .setWhen(System.currentTimeMillis())

        //安卓8.0及以上需要通知渠道
        val notificationId = "notification_id"
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // This id must match the channel created below, or the notification is not shown on
            // Android 8.0 and later.
            builder.setChannelId(notificationId)
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                notificationId,
                "notification_name",
                NotificationManager.IMPORTANCE_LOW
            )
            val notificationManager =
                getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(channel)
        }
        val notification = builder.build()
        notification.defaults = Notification.DEFAULT_SOUND
        // A fixed id means repeated starts update one foreground notification instead of adding
        // new ones.
        startForeground(110, notification)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Passing true also removes the notification.
        stopForeground(true)
    }
}
