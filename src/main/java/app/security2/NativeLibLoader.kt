/*
 * Loads OpenCV and then the galtalor-sdk native library. Each call reports through exactly one of
 * the two callbacks.
 */
package app.security2

import android.content.Context
import android.util.Log
import org.opencv.android.LoaderCallbackInterface

fun Context.loadOpenCV(onSuccess: () -> Unit, onFailure: (error: UnsatisfiedLinkError) -> Unit) {

    fun onLoadResult(result: Int) {

        if (result != LoaderCallbackInterface.SUCCESS) {

            Log.e("LOAD_SDK", "error when loading opencv")
        } else {

            try {

                System.loadLibrary("galtalor-sdk")
                onSuccess()
            } catch (e: UnsatisfiedLinkError) {

                val error = "error when loading galtalor-sdk: ${e.message}"
                Log.e("LOAD_SDK", error)
                onFailure(e)
            }
        }
    }

    // When init fails, onLoadResult only logs, so onFailure is called here with a new error that
    // has no message.
    if (org.opencv.android.OpenCVLoader.initLocal()) {

        onLoadResult(LoaderCallbackInterface.SUCCESS)
    } else {

        onLoadResult(LoaderCallbackInterface.INIT_FAILED)
        onFailure(UnsatisfiedLinkError())
    }
}
