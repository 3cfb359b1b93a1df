/*
 * Contract for naming the files of a document step and saving a bitmap to a path while suspending.
 */
package data.local

import android.graphics.Bitmap
import app.document.DocumentType
import java.io.File
import java.util.LinkedList

interface LocalFilesDataSource {
    fun createFileList(documentStep: DocumentType, quantity: Int): LinkedList<File>

    suspend fun saveBitmap(bitmap: Bitmap, path: String): Boolean
}
