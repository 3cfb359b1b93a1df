/*
 * Builds the camera picture-size selector for document capture and saves captured bitmaps off the
 * main thread. The size limits come either from the remote resolution config or from the
 * picture-size selector object itself. They are combined with a 9:16 aspect ratio at two
 * tolerances and fall through to the biggest size. Saving reports success or failure through one
 * LiveData that observers get from getResultLiveData.
 */
package app.capture2

import android.graphics.Bitmap

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import co.galtalor.sdk.configs.RemoteConfigsProvider
import co.galtalor.sdk.domain.usecases.GetPictureSizeSelectorUseCase
import co.galtalor.sdk.domain.usecases.SaveFileUseCase

import com.otaliastudios.cameraview.size.AspectRatio
import com.otaliastudios.cameraview.size.SizeSelector
import com.otaliastudios.cameraview.size.SizeSelectors
import com.otaliastudios.cameraview.size.SizeSelectors.aspectRatio
import com.otaliastudios.cameraview.size.SizeSelectors.maxHeight
import com.otaliastudios.cameraview.size.SizeSelectors.maxWidth
import com.otaliastudios.cameraview.size.SizeSelectors.minHeight
import com.otaliastudios.cameraview.size.SizeSelectors.minWidth

import kotlinx.coroutines.launch

import co.galtalor.sdk.presentation.document.manual.viewmodels.ManualDocumentCaptureViewModel
import kotlinx.coroutines.Dispatchers
import co.galtalor.toolkit.core.DocType as DocumentType2

class DocumentCaptureViewModel(
    private val saveFileUseCase: SaveFileUseCase = SaveFileUseCase(),
    private val getPictureSizeSelectorUseCase: GetPictureSizeSelectorUseCase,
) : ViewModel(), ManualDocumentCaptureViewModel {

    private val resultLiveData = MutableLiveData<Boolean>()

    override fun createSizeSelector(): SizeSelector {
        val docType = getPictureSizeSelectorUseCase.pictureSizeSelector
        // the document type at ordinal 1 takes its limits from the remote resolution config
        val (minWidth, minHeight, maxWidth, maxHeight) = when (docType.ordinal) {
            // Needs resolution to hold at least four entries, read in the order min width, min
            // height, max width, max height; fewer would throw an index-out-of-bounds exception.
            1 -> listOf(
                minWidth(RemoteConfigsProvider.resolution[0]),
                minHeight(RemoteConfigsProvider.resolution[1]),
                maxWidth(RemoteConfigsProvider.resolution[2]),
                maxHeight(RemoteConfigsProvider.resolution[3])
            )
            else -> listOf(
                minWidth(docType.minWidth),
                minHeight(docType.minHeight),
                maxWidth(docType.maxWidth),
                maxHeight(docType.maxHeight)
            )
        }

        // The list above is destructured by position, so each selector lands in the name that
        // matches its place; and() then keeps only sizes that pass all four limits.
        val sizeSelector = SizeSelectors.and(maxWidth, maxHeight, minHeight, minWidth)

        val aspectRatioPreferred = aspectRatio(AspectRatio.of(9, 16), 0f)
        // A tolerance of 0.1 accepts ratios near 9:16 that the exact selector at 0f rejects.
        val aspectRatioSecond = aspectRatio(AspectRatio.of(9, 16), 0.1f)

        val preferred = SizeSelectors.and(aspectRatioPreferred, sizeSelector)
        val second = SizeSelectors.and(aspectRatioSecond, sizeSelector)

        // prefer sizes within the limits with the exact aspect ratio, then fall back to looser matches

        return SizeSelectors.or(
            preferred, second,
            aspectRatioPreferred, aspectRatioSecond,
            SizeSelectors.biggest()
        )
    }

    override fun savePicture(bitmap: Bitmap, docType: DocumentType2) {
        // This runs on the IO dispatcher, so results go out with postValue; any exception while
        // saving posts false instead of escaping the coroutine.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                saveFileUseCase.saveFile(bitmap, docType)
                resultLiveData.postValue(true)
            } catch (e: Exception) {
                resultLiveData.postValue(false)
            }
        }
    }

    override fun getResultLiveData(): MutableLiveData<Boolean> = resultLiveData
}
