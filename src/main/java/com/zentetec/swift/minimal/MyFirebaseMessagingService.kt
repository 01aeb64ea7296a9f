/*
 * Turns incoming push messages into system notifications that open MainActivity when tapped. On
 * API 26 and above, showNotification first registers a channel with lights and vibration off, then
 * posts a notification. New registration tokens are only logged.
 */
package com.zentetec.swift.minimal

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Log

import androidx.core.app.NotificationCompat

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

class MyFirebaseMessagingService : FirebaseMessagingService() {

    private fun showNotification(body: String?, title: String?) {
        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Channels exist only from API 26, and registering one with an existing ID again does not
        // create a duplicate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val importance = NotificationManager.IMPORTANCE_DEFAULT
            val mChannel = NotificationChannel(CHANNEL_ID, CHANNEL_NAME, importance)
            mChannel.description = CHANNEL_DESCRIPTION
            mChannel.enableLights(false)
            mChannel.enableVibration(false)
            notificationManager.createNotificationChannel(mChannel)
        }
        val intent = Intent(this, MainActivity::class.java)
        // If MainActivity is already in the task, activities above it are cleared when the
        // notification is tapped.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP

        // FLAG_ONE_SHOT lets this pending intent be sent only once.
        val pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT)
        val mBuilder = NotificationCompat.Builder(this, CHANNEL_ID)

        mBuilder.setSmallIcon(R.drawable.notif)
            .setContentText(body)
            .setContentTitle(title)
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)
            .setChannelId(CHANNEL_ID)

        // The fixed ID 0 makes each new message replace the previously shown notification rather
        // than stacking.
        notificationManager.notify(0, mBuilder.build())
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage?) {
        super.onMessageReceived(remoteMessage)
        Log.d("msg", "onMessageReceived: "+remoteMessage?.notification?.title+remoteMessage?.notification?.body)
        // For a message without a notification payload, both the title and the body are null, and
        // a notification is still posted showing only the icon.
        showNotification(remoteMessage?.notification?.body, remoteMessage?.notification?.title)

    }

    override fun onNewToken(token: String?) {
        super.onNewToken(token)
        // Only the event is logged, never the token value.
        Log.e("NEW_TOKEN", "New token received")
    }

    companion object {
        private const val CHANNEL_ID = "default_channel_id"
        private const val CHANNEL_NAME = "my_channel"
        private const val CHANNEL_DESCRIPTION = "default_channel"

    }
}
