/*
 * Holds the document preview screen's state: a LiveData for the loaded bitmap, the latest quality
 * parameters, and one Unit event LiveData per kind of quality failure. The view model hands itself
 * as the ErrorReceiver to the lazily built ImageQualityPlugin, so the quality callbacks that
 * plugin makes land in onQualityError and become posted events.
 */
package app.document.preview

import android.graphics.Bitmap

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import app.flow.ErrorReceiver
import app.network.ImageQualityParams

import co.galtalor.sdk.domain.usecases.GetBitmapUseCase
import co.galtalor.sdk.presentation.document.camera.plugins.ImageQualityPlugin

class DocumentPreviewViewModel : ViewModel(), ErrorReceiver {

    /**
     * Null until the native quality check has run; it does not run where OpenCV fails to load.
     */
    var qualityParams: ImageQualityParams? = null

    val getBitmapUseCase by lazy { GetBitmapUseCase() }

    val imageQualityPlugin by lazy { ImageQualityPlugin(this) }

    val bitmapLiveData = MutableLiveData<Bitmap?>()

    val positionErrorEvent = MutableLiveData<Unit>()

    val brightErrorEvent = MutableLiveData<Unit>()

    val darkErrorEvent = MutableLiveData<Unit>()

    val sharpnessErrorEvent = MutableLiveData<Unit>()

    val reflectionErrorEvent = MutableLiveData<Unit>()

    override fun onSuccess() {}

    /**
     * postValue lets this run off the main thread; a type string matching none of the five
     * branches is ignored and posts nothing.
     */
    override fun onQualityError(type: String) {
        when (type) {
            "POSITION_ERROR" -> positionErrorEvent.postValue(Unit)
            "TOO_BRIGHT_ERROR" -> brightErrorEvent.postValue(Unit)
            "TOO_DARK_ERROR" -> darkErrorEvent.postValue(Unit)
            "REFLECTION_ERROR" -> reflectionErrorEvent.postValue(Unit)
            "SHARPNESS_ERROR" -> sharpnessErrorEvent.postValue(Unit)
        }
    }

}
