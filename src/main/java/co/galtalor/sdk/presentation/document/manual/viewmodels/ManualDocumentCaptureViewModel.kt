package co.galtalor.sdk.presentation.document.manual.viewmodels

import android.graphics.Bitmap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import co.galtalor.toolkit.core.DocType
import com.otaliastudios.cameraview.size.SizeSelector

/**
 * The manual document capture: the picture size to ask the camera for, and saving the picture
 * taken; [result] tells whether it was saved.
 */
interface ManualDocumentCaptureViewModel {
    fun createSizeSelector(): SizeSelector

    fun savePicture(bitmap: Bitmap, docType: DocType)

    fun getResultLiveData(): MutableLiveData<Boolean>

    val result: LiveData<Boolean>
        get() = getResultLiveData()
}
