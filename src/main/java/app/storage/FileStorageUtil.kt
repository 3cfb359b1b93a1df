package app.storage

import android.content.Context
import java.io.File

/**
 * Where the app writes the files it shares (receipts, QR codes, documents): its cache directory,
 * which the manifest's FileProvider ("br.com.altelio.contadigital.fileprovider") serves.
 * ContaDigitalApplication hands it the application context at start.
 */
object FileStorageUtil {
    private lateinit var appContext: Context

    @JvmStatic
    fun init(context: Context) {
        appContext = context.applicationContext
    }

    @JvmStatic
    fun storageDir(): File = appContext.cacheDir

    @JvmStatic
    fun getCacheDirectory(): File = appContext.cacheDir
}
