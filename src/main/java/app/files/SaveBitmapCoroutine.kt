/*
 * Saves a bitmap as a JPEG file named after its document type inside the storage directory, after
 * checking free space on the data partition. A write failure returns false, while too little space
 * throws.
 */
package app.files

import android.graphics.Bitmap
import android.os.Environment
import android.os.StatFs
import android.util.Log
import co.galtalor.toolkit.core.DocType as DocumentType
import exceptions.InsufficientStorageException
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

suspend fun saveBitmap(
    store: BitmapStorage,
    bitmap: Bitmap,
    documentType: DocumentType
): Boolean {
    // The space check uses the bitmap's uncompressed in-memory size, not the length of the JPEG
    // that is written.
    val size = bitmap.allocationByteCount.toLong()
    // Free space left on the data partition
    val unused = StatFs(Environment.getDataDirectory().path).apply {
        restat(Environment.getDataDirectory().path)
    }.run { (blockSize.toLong() * availableBlocks) }
    if (size > unused) throw InsufficientStorageException()
    var fos: FileOutputStream? = null
    return try {
        // Opening the stream truncates any file that already has this name.
        fos = FileOutputStream(File(store.storageDir, documentType.fileName))
        fos.write(store.toJpegBytes(bitmap))
        fos.flush()
        fos.close()
        true
    } catch (e: IOException) {
        e.printStackTrace()
        Log.d("TAG", "Não foi possível salvar a imagem")
        e.message?.let { Log.d("TAG", it) }
        false
    } finally {
        // This runs on both paths. After an IOException the stream may still be open, so it is
        // closed here and any close error is only printed.
        fun FileOutputStream?.closeQuietly() {
            try {
                this?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        fos?.closeQuietly()
    }
}
