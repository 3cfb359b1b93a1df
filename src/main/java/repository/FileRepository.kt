package repository

import android.graphics.Bitmap
import co.galtalor.toolkit.core.DocType
import java.io.File
import java.util.Queue

/**
 * Where the SDK keeps the pictures it captured until they are sent.
 */
interface FileRepository {
    fun takeFiles(docType: DocType, amount: Int): Queue<File>

    fun getFiles(docType: DocType, amount: Int): List<File>

    fun writeBitmap(bitmap: Bitmap, path: String)
}
