package api.client

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.os.Build
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import br.com.altelio.contadigital.R
import app.device.DeviceInfoProvider
import integrity.SecurityChecker
import java.io.BufferedReader
import java.io.File
import java.io.InputStreamReader
import java.net.InetAddress
import java.net.NetworkInterface
import java.util.Collections
import org.apache.commons.codec.binary.Hex
import org.apache.commons.codec.digest.DigestUtils

/**
 * Provides utility methods for interacting with device-related functionality.
 *
 */
object DeviceUtils {

    /**
     * Root detection flag. It is 1 when the root checks in the init block, run once
     * when the object is loaded, find signs of root, and 0 otherwise.
     */
    val rootDetected: Int

    /**
     * This block runs once, on first access to any DeviceUtils member. That access checks the file
     * system and may start a process.
     */
    init {
        val testKeys = !Build.TAGS.isNullOrEmpty() && Build.TAGS.contains("test-keys")
        var rooted = testKeys
        // Skip the remaining checks if device build tags contain "test-keys"
        if (!testKeys) {
            // Look for common root-related files
            val suFileFound = arrayOf(
                "/system/app/Superuser.apk",
                "/sbin/su",
                "/system/bin/su",
                "/system/xbin/su",
                "/data/local/xbin/su",
                "/data/local/bin/su",
                "/system/sd/xbin/su",
                "/system/bin/failsafe/su",
                "/data/local/su",
                "/su/bin/su"
            ).any { File(it).exists() }
            rooted = suFileFound

            // The which lookup runs only when none of the listed paths exists. A non-null output
            // line marks the device as rooted.
            if (!suFileFound) {
                // Check if the device has 'su' binary by running 'which su' command
                var process: Process? = null
                try {
                    // If this binary is missing, exec throws and the catch swallows it.
                    process = Runtime.getRuntime().exec(arrayOf("/system/xbin/which", "su"))
                    // readLine blocks until the process prints a line or closes its output.
                    rooted = BufferedReader(InputStreamReader(process.inputStream)).readLine() != null
                } catch (e: Throwable) {
                    // Ignored
                } finally {
                    // Destroy the process if it was successfully created
                    process?.destroy()
                }
            }
        }
        rootDetected = if (rooted) 1 else 0
    }

    /**
     * Gets a preference value from shared preferences.
     *
     * @param context The activity context.
     * @param key The key for the preference.
     * @return The preference value or null if not found.
     */
    fun getPreference(context: AppCompatActivity, key: String?): String? {
        // getPreference and clearFirstAccessFlag must open the same file, named by this string
        // resource.
        val sharedPreferences = context.getSharedPreferences(
            context.getString(R.string.storage_arquivo),
            Context.MODE_PRIVATE
        )
        try {
            // getString throws ClassCastException when the key holds a non-string value, and that
            // case returns null here.
            return sharedPreferences.getString(key, null)
        } catch (e: Exception) {
            return null
        }
    }

    /**
     * Clears the first access flag in shared preferences.
     *
     * @param context The activity context.
     */
    fun clearFirstAccessFlag(context: AppCompatActivity) {
        val sharedPreferences = context.getSharedPreferences(
            context.getString(R.string.storage_arquivo), Context.MODE_PRIVATE
        )
        val editor = sharedPreferences.edit()
        // This stores the text "false", not a boolean, so readers must use getString.
        // getPreference then returns "false".
        editor.putString(context.getString(R.string.storage_primeiro_acesso), false.toString())
        // apply writes to disk asynchronously. Reads in this process see the new value at once.
        editor.apply()
    }

    /**
     * Gets the IP address of the device.
     *
     * @param useIPv4 Indicates whether to return the IPv4 address or IPv6 address.
     * @return The IP address of the device.
     */
    fun getIpAddress(useIPv4: Boolean): String? {
        try {
            val intserfaces: List<NetworkInterface> =
                Collections.list(NetworkInterface.getNetworkInterfaces())
            // Returns the first non-loopback address of the requested family in interface
            // enumeration order.
            for (intf in intserfaces) {
                val addrs: List<InetAddress> = Collections.list(intf.inetAddresses)
                for (addr in addrs) {
                    if (!addr.isLoopbackAddress) {
                        val sAddr = addr.hostAddress
                        val isIPv4 = sAddr.indexOf(':') < 0
                        if (useIPv4) {
                            if (isIPv4) return sAddr
                        } else {
                            if (!isIPv4) {
                                val delim = sAddr.indexOf('%') // drop IPv6 zone suffix
                                // Example: "fe80::1a2b%wlan0" becomes "FE80::1A2B".
                                return if (delim < 0) sAddr.uppercase() else sAddr.substring(
                                    0,
                                    delim
                                )
                                    .uppercase()
                            }
                        }
                    }
                }
            }
        } catch (ex: Exception) {
            // Any failure while enumerating interfaces yields null, the same as finding no match.
            return null
        }
        return null
    }

    /**
     * Generates random digits.
     *
     * @return A string of random digits.
     */
    fun generateRandomDigits(): String {
        val allowedChars = "0123456789"
        // Always 12 chars, each drawn from 0-9 with Kotlin's default Random. Leading zeros are
        // kept, e.g. "004519823760".
        return (1..12).map { allowedChars.random() }.joinToString(
            ""
        )
    }

    /**
     * Readies the password screen to hand over to another one: its keyboard is hidden.
     */
    fun prepare(context: Activity) = hideKeyboard(context)

    /**
     * Hides the keyboard in the given activity.
     *
     * @param context The activity context.
     */
    fun hideKeyboard(context: Activity) {
        // Get the input method manager
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

        // Get the currently focused view
        val view = context.currentFocus

        // Hide the keyboard if there is a currently focused view
        if (view != null) {
            // With HIDE_NOT_ALWAYS the keyboard stays up if it was shown with SHOW_FORCED.
            imm.hideSoftInputFromWindow(view.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }


    /**
     * Checks if the device has an active network connection.
     *
     * @param context The activity context.
     * @return true if the device is connected to the network, false otherwise.
     */
    fun isNetworkConnected(context: Activity): Boolean {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager

        // A null manager or no active network counts as disconnected.
        return cm?.activeNetworkInfo?.isConnected ?: false
    }

    /**
     * Checks the device's security integrity by examining the signature and running integrity checks.
     *
     * @param context The activity context.
     * @return A message indicating the result of the security check.
     */
    fun checkDeviceIntegrity(context: Activity): String? {
        // Check if the app signature is valid
        if (!isSignatureValid(context)) {
            // This message ends in "!!", while the DeviceInfoProvider failure ends in "...". That
            // is the only difference between the two.
            return "Seu dispositivo não está configurado corretamente para "+"executar o aplicativo!!"
        }
        // Perform integrity checks using SecurityChecker
        SecurityChecker.check(context)
        SecurityChecker.check(context)
        // Run the device check using DeviceInfoProvider
        val isEncryptedSDCard = DeviceInfoProvider().check(context)
        // A true result from DeviceInfoProvider.check is treated as a failed check.
        if (isEncryptedSDCard) {
            return "Seu dispositivo não está configurado corretamente para "+"executar o aplicativo..."
        }
        // null means no failure message was produced.
        return null
    }

    /**
     * Displays the keyboard and focuses on the provided EditText.
     *
     * @param activity The activity context.
     * @param editText The EditText to request focus and show the keyboard.
     */
    fun showKeyboard(activity: Activity, editText: EditText) {
        // Request focus for the EditText
        editText.requestFocus()
        // Get the Input Method Manager
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Show the keyboard without flags
        imm.showSoftInput(editText, 0)
    }

    /**
     * Checks if the app signature is valid based on a predefined SHA-256 hash.
     *
     * @param context The activity context.
     * @return True if the signature is valid, false otherwise.
     */
    fun isSignatureValid(context: Activity): Boolean {
        // This stays null if any lookup below throws, which makes the comparison false.
        var result: String? = null
        try {
            // GET_SIGNING_CERTIFICATES and signingInfo exist only from API 28. Index 0 of the
            // history is the oldest certificate.
            if (Build.VERSION.SDK_INT >= 28) {
                val info = context.packageManager.getPackageInfo(
                    context.packageName,
                    PackageManager.GET_SIGNING_CERTIFICATES
                )
                val signature = String(
                    Hex.encodeHex(
                        DigestUtils.sha256(
                            info.signingInfo.signingCertificateHistory[0].toByteArray()
                        )
                    )
                )
                result = signature
            } else {
                val info =
                    context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_SIGNATURES)
                @SuppressLint("PackageManagerGetSignatures")
                val signature = String(
                    Hex.encodeHex(
                        DigestUtils.sha256(
                            info.signatures[0].toByteArray()
                        )
                    )
                )
                result = signature
            }
        } catch (expected: Exception) {
        }
        // encodeHex yields lowercase hex, so the constant must be 64 lowercase hex chars. The hash
        // covers the certificate bytes.
        return result == "d8c64fea257728cc04fdd16a5b35f30e2ddc1e88111889523b3af66a19d5c02d"
    }
}
