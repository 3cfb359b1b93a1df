package repository

import android.graphics.Bitmap
import co.galtalor.toolkit.core.DocType
import java.io.File
import java.io.FileOutputStream
import java.util.LinkedList
import java.util.Queue

/**
 * Keeps the pictures as JPEG files in [storageDir]; the liveness frames of a type are numbered
 * from 0.
 */
class FileSource(val storageDir: File) : FileRepository {

    override fun takeFiles(docType: DocType, amount: Int): Queue<File> =
        LinkedList((0 until amount).map { File(storageDir, "${docType.docName}_$it.jpg") })

    fun getFiles(docType: DocType, amount: Int): List<File> =
        takeFiles(docType, amount).filter { it.exists() }

    override fun writeBitmap(bitmap: Bitmap, path: String) {
        FileOutputStream(path).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
    }
}
