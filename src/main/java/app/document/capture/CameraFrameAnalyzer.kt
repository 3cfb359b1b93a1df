/*
 * Connects camera frames to the capture processor. onStart makes or reuses the processor, starts
 * it in the quality-check or fallback state and launches a ProcessingLoop on the default
 * dispatcher. refresh cancels the loop and stops the processor, and onStop also drops the
 * processor so the next onStart builds a new one. Statuses go out through postValue, so any thread
 * may set them. setPicture saves on the IO dispatcher, through FallbackPictureSaver once fallback
 * is on.
 */
package app.document.capture

import android.graphics.Bitmap
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.galtalor.sdk.configs.RemoteConfigsProvider
import co.galtalor.sdk.domain.usecases.SaveFileUseCase
import co.galtalor.sdk.presentation.document.camera.processor.DocumentCaptureProcessor
import co.galtalor.toolkit.core.DocType as DocumentType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.opencv.core.Mat

/**
 * View model of the automatic document capture: feeds the camera frames to a
 * [DocumentCaptureProcessor], publishes its status and saves the picture taken.
 */
class CameraFrameAnalyzer : ViewModel(), DocumentCaptureProcessor.Listener {

    val saveFileUseCase = SaveFileUseCase()
    val captureStatus = MutableLiveData<CaptureStatus>()
    var documentType: DocumentType? = null
    var cameraFrame: Mat? = null
    var processor: DocumentCaptureProcessor? = null
    var fallbackTriggered = false
    var lastEventTime = 0L
    private var processingLoop: Job? = null

    val fallbackEnabled: Boolean
        get() = fallbackTriggered

    override fun onStatusChanged(status: CaptureStatus) {
        captureStatus.postValue(status)
    }

    fun setStatus(status: CaptureStatus) {
        captureStatus.postValue(status)
    }

    fun setPicture(picture: Bitmap) {
        viewModelScope.launch(Dispatchers.IO) {
            if (fallbackTriggered) {
                FallbackPictureSaver(this@CameraFrameAnalyzer, picture).run()
            } else {
                // Needs documentType set before a picture arrives on this path; if it is null, the
                // !! throws inside the IO coroutine and the processor never hears of success.
                saveFileUseCase.saveFile(picture, documentType!!)
                processor?.onSuccess()
            }
        }
    }

    fun onStart() {
        val processor = processor ?: DocumentCaptureProcessor(this).also { processor = it }
        processor.startProcessing(
            CaptureStatus(if (fallbackTriggered) CaptureStatus.Status.FALLBACK else CaptureStatus.Status.CHECKING_QUALITY, null)
        )
        // Skips the launch while a loop is still running, so repeated onStart calls keep a single
        // loop.
        if (processingLoop?.isActive != true) {
            processingLoop = viewModelScope.launch(Dispatchers.Default) { ProcessingLoop(this@CameraFrameAnalyzer).run() }
        }
    }

    fun refresh() {
        processingLoop?.cancel()
        processingLoop = null
        processor?.stopProcessing()
    }

    fun onStop() {
        refresh()
        processor = null
    }

    override fun onCleared() {
        onStop()
    }

    companion object {
        /**
         * The remote setting is taken as seconds and turned into milliseconds on each read, so 5
         * becomes 5000.
         */
        val FALLBACK_TRIGGER_MS: Long
            get() = RemoteConfigsProvider.fallbackTriggerTime * 1000L
    }
}
