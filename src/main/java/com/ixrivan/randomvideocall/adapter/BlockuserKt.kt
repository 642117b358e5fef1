/*
 * Posts a system notification saying the named user was blocked or unblocked, and tapping it opens
 * MainActivity. On Android O and later it first registers the channel that the notification is
 * posted to.
 */
@file:JvmName("BlockuserKt")

package com.ixrivan.randomvideocall.adapter

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build

import androidx.core.app.NotificationCompat

import com.ixrivan.randomvideocall.R
import com.ixrivan.randomvideocall.activity.MainActivity

import java.util.Random

fun Context.shoNotification(UserName: String, type: Int) {
    val manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    // Notification channels exist only from API 26, and creating an existing channel again does
    // not add a second one.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        val mChannel = NotificationChannel(
            "my_vc_01",
            getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT
        )
        manager.createNotificationChannel(mChannel)
    }

    // A type of 0 means block, and any other value reads as unblock.
    val title = if (type == 0) "$UserName successfully Block." else "$UserName successfully Unblock."

    val intent = Intent(applicationContext, MainActivity::class.java)
    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
    // FLAG_CANCEL_CURRENT drops any earlier PendingIntent with request code 0 before this one is
    // made.
    val pendingIntent = PendingIntent.getActivity(
        this,
        0,
        intent,
        PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
    )
    // setChannelId below replaces the channel id given here, so the notification goes to my_vc_01,
    // the channel created above.
    val notification: Notification = NotificationCompat.Builder(this, "M_CH_ID")
        .setSmallIcon(R.mipmap.ic_launcher_round)
        .setContentTitle(title)
        .setContentText("")
        .setContentIntent(pendingIntent)
        .setChannelId("my_vc_01")
        .setDefaults(Notification.DEFAULT_SOUND)
        .setAutoCancel(false)
        .build()

    // A random id keeps each notification separate instead of replacing the previous one.
    manager.notify(Random().nextInt(), notification)
}
