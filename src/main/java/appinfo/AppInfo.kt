/*
 * Collects identity and environment data for an SDK: a per-install user id kept in shared
 * preferences, a fresh default configuration object, and an app and device description built as
 * JSON. The application field must be set before userId is first read, and before appInfo() is
 * called, because both read it and produce nothing app-specific while it is null. appInfo() fills
 * the app fields from the package manager, then the device fields from Build, and calls
 * networkType and unaccent along the way.
 */
package appinfo

import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import co.galtalor.sdk.metrics.crashes.CrashLogsManager
import java.text.Normalizer
import java.util.UUID
import org.json.JSONObject

object AppInfo {
    /**
     * The default lazy is synchronized, so UserIdLoader runs at most once per process. Its result
     * is cached even when it is null, which happens if application was still unset at the first
     * read.
     */
    val userId: String? by lazy(UserIdLoader)

    private object UserIdLoader : Function0<String?> {
        override fun invoke(): String? {
            val context = AppInfo.application
            var result: String? = null
            if (context != null) {
                // The preference file and key names must stay fixed, or every existing install
                // would be given a new id on its next run.
                val prefs = context.getSharedPreferences("galtalor_sdk", Context.MODE_PRIVATE)
                val defId = prefs.getString("galtalor_sdk_user_id", null)
                result = if (defId == null) {
                    val newId = UUID.randomUUID().toString()
                    // apply() writes in the background, so the new id is returned directly instead
                    // of being read back from preferences.
                    prefs.edit().putString("galtalor_sdk_user_id", newId).apply()
                    newId
                } else {
                    prefs.getString("galtalor_sdk_user_id", null)
                }
            }
            return result
        }
    }

    var application: Application? = null
    var crashLogs: CrashLogsManager? = null

    @JvmStatic
    fun defaultConfig(): JSONObject {
        val config = JSONObject()
        config.put("document_tutorial", true)
        config.put("liveness_tutorial", true)
        config.put("liveness_fallback", false)
        config.put("logging_level", "REGULAR")
        config.put("crash_reporting", false)
        config.put("events_handler", false)
        return config
    }

    @JvmStatic
    fun appInfo(): JSONObject {
        val jsonObject = JSONObject()
        try {
            application?.let { app ->
                if (!app.packageName.isNullOrEmpty()) {
                    jsonObject.put("app_id", app.packageName)
                }

                val packageManager = app.packageManager
                val packageInfo = app.packageName?.let {
                    packageManager?.getPackageInfo(it, PackageManager.GET_ACTIVITIES)
                }
                // If packageInfo or versionName is null, Kotlin's nullable toString() stores the
                // text "null" rather than leaving the key out.
                jsonObject.put("app_version", packageInfo?.versionName.toString())

                try {
                    // A failure in the label lookup only affects app_name, which then becomes
                    // "undefined". The fields already added are kept.
                    val appLabel = app.applicationInfo.loadLabel(app.packageManager).toString()
                    jsonObject.put("app_name", appLabel.unaccent())
                } catch (ex: Exception) {
                    jsonObject.put("app_name", "undefined")
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            // A failure while reading the app data skips the device data as well
            return jsonObject
        }

        try {
            jsonObject.put("device_platform", "ANDROID")

            if (Build.MANUFACTURER.isNotEmpty()) {
                jsonObject.put("device_brand", Build.MANUFACTURER)
            }

            if (Build.MODEL.isNotEmpty()) {
                jsonObject.put("device_model", Build.MODEL)
            }

            if (Build.VERSION.RELEASE.isNotEmpty()) {
                jsonObject.put("os_version", Build.VERSION.RELEASE)
            }

            if ("".isNotEmpty()) {
                jsonObject.put("sdk_version", "")
            }

            jsonObject.put("app_platform", "native")
            jsonObject.put("bridge_version", "native")
            // The same application is passed on, so this value is an empty string whenever
            // application is null.
            jsonObject.put("request_type", networkType(application))
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        return jsonObject
    }

    @JvmStatic
    fun networkType(application: Application?): String {
        val connectivityManager =
            application?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        connectivityManager?.let { manager ->
            val capabilities = manager.getNetworkCapabilities(manager.activeNetwork)
            // The first matching transport wins. A network that lists both Wi-Fi and VPN reports
            // "WI-FI".
            capabilities?.let { caps ->
                return when {
                    caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "WI-FI"
                    caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> "MOBILE_DATA"
                    caps.hasTransport(NetworkCapabilities.TRANSPORT_VPN) -> "VPN"
                    else -> "NOT_DEFINED"
                }
            }
        }
        // Reached when application is null, the connectivity service is absent, or there is no
        // active network whose capabilities can be read.
        return ""
    }

    /**
     * Compiled once and shared by every unaccent call. It matches runs of characters from the
     * Unicode combining diacritical marks block.
     */
    private val diacriticsRegex = "\\p{InCombiningDiacriticalMarks}+".toRegex()

    @JvmStatic
    fun String.unaccent(): String {
        // NFD splits accented letters into base letter plus mark, and the regex then removes the
        // marks. For example, "Café" becomes "Cafe" followed by a combining acute, and the result
        // is "Cafe".
        val normalized = Normalizer.normalize(this, Normalizer.Form.NFD)
        return diacriticsRegex.replace(normalized, "")
    }
}
