package br.com.altelio.contadigital.service

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import androidx.core.app.NotificationCompat
import api.NotificationChannelHelper
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

/**
 * Receives the push token and the pushes. A push is shown on the "firebase_channel_principal"
 * channel; tapping it opens the launch screen with the push's data as extras (linksSemear,
 * isDirectLink, ...), which SplashScreenActivity reads.
 */
class FirebaseReceiveMessagingService : FirebaseMessagingService() {

    companion object {
        /** The device's push token; the Authorization header falls back on it before login. */
        var token: String? = null

        /** The push id the device registration sends: the same token. */
        val pushToken get() = token

        /** Signs and checks the JWS around every application/jwe body (HS256 needs 32 bytes). */
        var jwtSecret = "YOUR_JWT_SIGNING_SECRET_32_BYTES"

        /** Keys handed to the converter factory of every Retrofit client, by id. */
        val keysById = ConcurrentHashMap<UUID, String>()
    }

    override fun onNewToken(token: String) {
        Companion.token = token
    }

    override fun onMessageReceived(message: RemoteMessage) {
        val manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        NotificationChannelHelper.createChannel(this, manager)
        val intent = packageManager.getLaunchIntentForPackage(packageName) ?: return
        message.data.forEach { (key, value) -> intent.putExtra(key, value) }
        val notification = NotificationCompat.Builder(this, "firebase_channel_principal")
            .setSmallIcon(android.R.drawable.stat_notify_chat)
            .setContentTitle(message.notification?.title ?: message.data["title"])
            .setContentText(message.notification?.body ?: message.data["body"])
            .setAutoCancel(true)
            .setContentIntent(PendingIntent.getActivity(this, message.messageId.hashCode(), intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT))
            .build()
        manager.notify(message.messageId.hashCode(), notification)
    }
}
