/*
 * ViewModel for one document step that keeps a DocumentSideState in LiveData. It restores that
 * state from the saved-state handle under "STATE_KEY", and otherwise seeds the handle with
 * INITIAL. It also owns a GetBitmapUseCase and an in-memory cached bitmap. Its nested factory
 * builds it by reflection, passing the step and the handle supplied by the framework.
 */
package app.upload2

import android.app.Activity
import android.graphics.Bitmap
import app.document.DocumentType as DocumentStep
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import co.galtalor.sdk.domain.usecases.GetBitmapUseCase
import androidx.savedstate.SavedStateRegistryOwner

class DocumentViewModel(
    val documentStep: DocumentStep,
    val handle: SavedStateHandle = SavedStateHandle()
) : ViewModel() {
    val state = MutableLiveData<DocumentSideState>()

    val bitmapUseCase: GetBitmapUseCase

    // restore the saved state, or start from INITIAL and save it
    init {
        when {
            handle.get<DocumentSideState>("STATE_KEY") != null -> {
                state.value = handle.get<DocumentSideState>("STATE_KEY")
            }
            else -> {
                state.value = DocumentSideState.INITIAL
                handle["STATE_KEY"] = state.value
            }
        }

        bitmapUseCase = GetBitmapUseCase()
    }

    /**
     * Kept only in memory: the handle does not hold it, so it is null again after process
     * recreation.
     */
    var cachedBitmap: Bitmap? = null

     class DocumentViewModelFactory(private val documentStep: DocumentStep?, activity: Activity) : AbstractSavedStateViewModelFactory(activity as SavedStateRegistryOwner, null) {
        override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T =
            modelClass.getConstructor(DocumentStep::class.java, SavedStateHandle::class.java).newInstance(documentStep, handle)
    }
}
