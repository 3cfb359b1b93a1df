/*
 * Posts the bitmap loaded for a non-null document into the view model, or clears it synchronously
 * when the document is null.
 */
package app.document.preview

import co.galtalor.toolkit.core.DocType as DocumentType

internal fun loadImageCoroutine(viewModel: DocumentPreviewViewModel, image: DocumentType?) {
    if(image != null) {
        viewModel.bitmapLiveData.postValue(viewModel.getBitmapUseCase.loadBitmap(image))
    } else {
        viewModel.bitmapLiveData.value = null
    }
}
