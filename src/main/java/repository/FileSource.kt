package repository

import android.graphics.Bitmap
import app.upload3.UploadProgressTracker
import co.galtalor.toolkit.core.DocType
import data.local.LocalFilesDataSourceImpl
import java.io.File
import java.io.FileOutputStream
import java.util.LinkedList
import java.util.Queue

/**
 * Keeps the pictures as JPEG files in [storageDir]; the liveness frames of a type are numbered
 * from 0.
 */
class FileSource(val storageDir: File) : FileRepository {

    // The liveness screens hand in their data sources: the pictures stay in the local one's folder.
    constructor(localDataSource: LocalFilesDataSourceImpl, remoteDataSource: UploadProgressTracker) :
        this(localDataSource.directory)

    override fun takeFiles(docType: DocType, amount: Int): Queue<File> =
        LinkedList((0 until amount).map { File(storageDir, "${docType.docName}_$it.jpg") })

    override fun getFiles(docType: DocType, amount: Int): List<File> =
        takeFiles(docType, amount).filter { it.exists() }

    override fun writeBitmap(bitmap: Bitmap, path: String) {
        FileOutputStream(path).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
    }
}
