package app.document

import android.app.Application
import app.document4.DocumentLauncher
import app.files.BitmapStorage

/**
 * Prepares the document-capture and liveness SDK once, when the application starts.
 */
class SdkInitializer private constructor() {

    fun initialize(application: Application) {
        DocumentLauncher.localDataSource = BitmapStorage(application)
    }

    companion object {
        @JvmField
        val instance = SdkInitializer()

        @JvmStatic
        fun getInstance() = instance
    }
}
