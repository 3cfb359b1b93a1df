/*
 * Loads a stored document image as a mutable Bitmap. It reads the file named by the document
 * type's docName from the storage directory of DocumentLauncher's local data source, and logs any
 * failure's message before turning it into a DocumentSaveException.
 */
package co.galtalor.sdk.domain.usecases

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Log
import co.galtalor.toolkit.core.DocType as DocumentType
import exceptions.DocumentSaveException
import app.document4.DocumentLauncher
import java.io.File

class GetBitmapUseCase {

    private val filesRepository = DocumentLauncher

    fun loadBitmap(docType: DocumentType): Bitmap {
        val localDataSource = filesRepository.localDataSource
        val options = BitmapFactory.Options()
        // A mutable result lets callers draw on or edit the decoded bitmap in place.
        options.inMutable = true
        return try {
            val path = File(localDataSource.storageDir, docType.docName).absolutePath
            // If decodeFile returns null for a missing or undecodable file, assigning it to the
            // non-null Bitmap type throws, and the catch below turns that into
            // DocumentSaveException.
            val bitmap: Bitmap = BitmapFactory.decodeFile(path, options)
            bitmap
        } catch (e: Exception) {
            e.message?.let { Log.d("Document", it) }
            throw DocumentSaveException()
        }
    }
}
