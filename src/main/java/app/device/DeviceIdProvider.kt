package app.device

import android.content.Context
import java.util.UUID

/**
 * The id the app sends as this device's id: a random UUID made on the first call and kept in the
 * app's preferences, so it stays the same until the app's data is cleared.
 */
object DeviceIdProvider {
    private const val PREFS = "contadigital_device"
    private const val KEY = "device_id"

    fun getDeviceId(context: Context): String {
        val prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        return prefs.getString(KEY, null) ?: UUID.randomUUID().toString().also {
            prefs.edit().putString(KEY, it).apply()
        }
    }
}
