/*
 * Registers the app's default notification channel, with its name and description taken from
 * string resources, on API level 26 or later.
 */
package api

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import br.com.altelio.contadigital.R

object NotificationChannelHelper {

  fun createChannel(context: Context, manager: NotificationManager) {

    // Notification channels exist only from API 26, so on older versions this method does nothing.
    if (Build.VERSION.SDK_INT >= 26) {

      val channelId = "firebase_channel_principal"
      val channelName = context.getString(R.string.channel_name)
      val channelDescription = context.getString(R.string.channel_description)
      val importance = NotificationManager.IMPORTANCE_DEFAULT

      val channel = NotificationChannel(channelId, channelName, importance)
      channel.description = channelDescription
      manager.createNotificationChannel(channel)
    }

  }

}
