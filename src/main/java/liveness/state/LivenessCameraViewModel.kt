package liveness.state

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * The liveness camera screen's view model: it takes the camera frames and the device's motion,
 * and tells the screen the capture step and its progress.
 */
interface LivenessCameraViewModel {
    val state: LiveData<LivenessCameraState>
    val progress: MutableLiveData<Int>
    val isFaceDetected: Boolean

    fun setImageFrame(imageFrame: ByteArray)

    fun updateTimestamp()

    fun onStart()

    fun onStop()

    fun initialize()

    fun reset()

    fun setFlashEnabled(enabled: Boolean)
}
