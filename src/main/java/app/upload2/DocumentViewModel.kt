package app.upload2

import android.app.Activity
import android.graphics.Bitmap
import a6.DocumentStep
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.a_2
import androidx.lifecycle.j0_2
import co.galtalor.sdk.domain.usecases.GetBitmapUseCase
import h1.c_2

class DocumentViewModel(
    private val documentStep: DocumentStep,
    private val handle: j0_2 = j0_2()
) : ViewModel() {
    val state = MutableLiveData<DocumentSideState>()

    private val bitmapUseCase: GetBitmapUseCase

    // restore the saved state, or start from INITIAL and save it
    init {
        when {
            handle.a["STATE_KEY"] != null -> {
                // A value of another type under this key throws ClassCastException.
                state.value = handle.a["STATE_KEY"] as DocumentSideState?
            }
            else -> {
                state.value = DocumentSideState.INITIAL
                handle.c(state.value, "STATE_KEY")
            }
        }

        bitmapUseCase = GetBitmapUseCase()
    }

    /**
     * Not written to handle, so it is lost when the model is recreated.
     */
    var cachedBitmap: Bitmap? = null

     class DocumentViewModelFactory(private val documentStep: DocumentStep?, activity: Activity) : a_2(activity as c_2) {
        override fun <T : ViewModel> d(key: String, modelClass: Class<T>, handle: j0_2): T =
            modelClass.getConstructor(DocumentStep::class.java, j0_2::class.java).newInstance(documentStep, handle)
    }
}
