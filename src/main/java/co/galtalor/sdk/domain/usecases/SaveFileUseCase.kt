/*
 * Writes a bitmap for a document type into DocumentLauncher's local data source through
 * saveBitmap. The caller suspends while the write runs on the IO dispatcher.
 */
package co.galtalor.sdk.domain.usecases

import android.graphics.Bitmap
import co.galtalor.toolkit.core.DocType as DocumentType
import app.document4.DocumentLauncher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.files.saveBitmap

class SaveFileUseCase {

    private val filesRepository = DocumentLauncher

    suspend fun saveFile(bitmap: Bitmap, docType: DocumentType) {
        // The data source is read on the caller's dispatcher, before the switch to IO.
        val localDataSource = filesRepository.localDataSource
        withContext(Dispatchers.IO) {
            saveBitmap(localDataSource, bitmap, docType)
        }
    }
}
