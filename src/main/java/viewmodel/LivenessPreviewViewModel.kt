package viewmodel

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Loads the captured frames scaled to fit the preview and shows them one after another, over and
 * over, as a short video; paused while the screen is.
 */
class LivenessPreviewViewModel : ViewModel(), LivenessPreviewContract {
    private val capturedImage = MutableLiveData<Bitmap>()
    private val state = MutableLiveData<ScreenState>()
    private var playing: Job? = null
    @Volatile
    private var paused = false

    override fun getCapturedImage(): LiveData<Bitmap> = capturedImage

    override fun getState(): LiveData<ScreenState> = state

    // Posted, so the screen hears it on a later turn of its loop, after its layout.
    override fun retry() = state.postValue(ScreenState.LOADING)

    override fun processFrames(paths: ArrayList<String>, width: Int, height: Int) {
        state.value = ScreenState.PLAYING
        playing?.cancel()
        playing = viewModelScope.launch(Dispatchers.Default) {
            val frames = paths.mapNotNull { BitmapFactory.decodeFile(it) }.map { scale(it, width, height) }
            while (isActive && frames.isNotEmpty()) {
                for (frame in frames) {
                    while (paused) delay(FRAME_MS)
                    capturedImage.postValue(frame)
                    delay(FRAME_MS)
                }
            }
        }
    }

    override fun pause() {
        paused = true
    }

    override fun resume() {
        paused = false
    }

    private fun scale(bitmap: Bitmap, width: Int, height: Int): Bitmap {
        val ratio = minOf(width.toFloat() / bitmap.width, height.toFloat() / bitmap.height)
        return Bitmap.createScaledBitmap(bitmap, maxOf(1, (bitmap.width * ratio).toInt()), maxOf(1, (bitmap.height * ratio).toInt()), true)
    }

    companion object {
        private const val FRAME_MS = 200L
    }
}
