package viewmodel

import android.graphics.Bitmap
import androidx.lifecycle.LiveData

/** The liveness preview: it plays the captured frames back once the screen is laid out. */
interface LivenessPreviewContract {
    fun getCapturedImage(): LiveData<Bitmap>

    fun getState(): LiveData<ScreenState>

    /** Asks the screen again for the frames, once it has a size. */
    fun retry()

    fun processFrames(paths: ArrayList<String>, width: Int, height: Int)

    fun pause()

    fun resume()
}

enum class ScreenState { LOADING, PLAYING }
