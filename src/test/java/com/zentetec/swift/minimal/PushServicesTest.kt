/*
 * Robolectric tests for the app's push services. Each service is resolved from the manifest by its
 * action and started with an Intent whose extras make up the message or the token. The tests check
 * three things. A message posts exactly one notification with its title, text, channel and icon,
 * and tapping it opens MainActivity. A message without a title or body still posts. New and
 * refreshed tokens are logged.
 */
package com.zentetec.swift.minimal

import android.app.Notification
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import com.zentetec.swift.minimal.FirebaseServices.MyFirebaseIdService
import com.google.firebase.iid.FirebaseInstanceId
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class PushServicesTest {
    private val app = RuntimeEnvironment.getApplication()

    /** Starts the service that the manifest registers for [action], as the push SDK does. */
    private fun <T : Service> deliver(action: String, type: Class<T>, extras: Intent) {
        val intent = extras.setAction(action).setPackage(app.packageName)
        // Resolving first checks that the manifest maps the action to this exact service, so a
        // wrong or missing registration fails here.
        assertEquals(type.name, app.packageManager.resolveService(intent, 0)!!.serviceInfo.name)
        // startCommand runs onStartCommand with start id 1.
        Robolectric.buildService(type, intent).create().startCommand(0, 1)
    }

    private fun postedNotification(): Notification {
        val posted = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications
        // Exactly one notification is expected per test, so any extra post fails here.
        assertEquals(1, posted.size)
        return posted[0]
    }

    @Test
    fun messagePostsANotificationThatOpensTheApp() {
        deliver("com.google.firebase.MESSAGING_EVENT", MyFirebaseMessagingService::class.java,
            Intent().putExtra("title", "New icons").putExtra("body", "Forty icons were added"))
        val notification = postedNotification()
        assertEquals("New icons", notification.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("Forty icons were added", notification.extras.getString(Notification.EXTRA_TEXT))
        assertEquals("default_channel_id", notification.channelId)
        assertEquals(R.drawable.notif, notification.smallIcon.resId)
        // The PendingIntent's shadow exposes the Intent it wraps, which must target MainActivity.
        assertEquals(MainActivity::class.java.name, shadowOf(notification.contentIntent).savedIntent.component!!.className)
    }

    @Test
    fun messageWithoutNotificationPartStillPosts() {
        // Extras with neither title nor body give a message with no notification part. One
        // notification must still be posted, with no title or text.
        deliver("com.google.firebase.MESSAGING_EVENT", MyFirebaseMessagingService::class.java, Intent().putExtra("data", "x"))
        val notification = postedNotification()
        assertNull(notification.extras.getCharSequence(Notification.EXTRA_TITLE))
        assertNull(notification.extras.getCharSequence(Notification.EXTRA_TEXT))
    }

    @Test
    fun newAndRefreshedTokensAreLogged() {
        // A token extra is taken as a new token instead of a message.
        deliver("com.google.firebase.MESSAGING_EVENT", MyFirebaseMessagingService::class.java, Intent().putExtra("token", "t1"))
        assertEquals(listOf("New token received"), ShadowLog.getLogsForTag("NEW_TOKEN").map { it.msg })

        deliver("com.google.firebase.INSTANCE_ID_EVENT", MyFirebaseIdService::class.java, Intent())
        // The expected line is built from the same token the service reads, so the test holds
        // whatever that token is.
        assertEquals(listOf("Refreshed token: " + FirebaseInstanceId.getInstance().getToken()),
            ShadowLog.getLogsForTag("MyFirebaseIdService").map { it.msg })
    }
}
