/*
 * Checks the push service. A new token is kept in the companion's pushToken. A received data
 * message becomes one notification on firebase_channel_principal, whose tap opens
 * SplashScreenActivity with the message's link extras copied onto the intent.
 */
package br.com.altelio.contadigital.service

import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FirebaseReceiveMessagingServiceTest {

    @Test
    fun aPushIsShownAndOpensTheLaunchScreenWithItsData() {
        val service = Robolectric.setupService(FirebaseReceiveMessagingService::class.java)
        service.onNewToken("fcm-token")
        assertEquals("fcm-token", FirebaseReceiveMessagingService.pushToken)

        // The message carries only data keys, so the title and body text shown come from what the
        // service reads out of them.
        service.onMessageReceived(RemoteMessage(Bundle().apply {
            putString("google.message_id", "m1")
            putString("body", "Seu Pix chegou")
            putString("linksSemear", "https://example.org/a")
            putString("isDirectLink", "true")
        }))
        val manager = RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // single() also fails unless exactly one notification was posted.
        val notification = shadowOf(manager).allNotifications.single()
        assertEquals("firebase_channel_principal", notification.channelId)
        assertEquals("Seu Pix chegou", shadowOf(notification).contentText)
        // savedIntent is the intent behind the PendingIntent, so its component and extras can be
        // read.
        val intent = shadowOf(notification.contentIntent).savedIntent
        assertEquals("br.com.altelio.contadigital.ui.SplashScreenActivity", intent.component?.className)
        assertEquals("https://example.org/a", intent.getStringExtra("linksSemear"))
        assertEquals("true", intent.getStringExtra("isDirectLink"))
    }
}
