/*
 * Stores captured document images as files. createFileList names the target files for a document
 * step, and saveBitmap writes a bitmap to a path as JPEG at quality 90 on the injected dispatcher.
 * Saving throws InsufficientStorageException when free internal storage is below the bitmap's
 * in-memory size, and reports an IOException as false.
 */
package data.local

import android.graphics.Bitmap
import android.os.Environment
import android.os.StatFs
import android.util.Log
import exceptions.InsufficientStorageException
import app.document.DocumentType
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.LinkedList
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class LocalFilesDataSourceImpl(
    val directory: File,
    private val dispatcher: CoroutineDispatcher
) : LocalFilesDataSource {
    override fun createFileList(documentStep: DocumentType, quantity: Int): LinkedList<File> {
        val fileList = LinkedList<File>()

        // Only File objects are built and nothing is created on disk. For example, a code of 10
        // and a quantity of 3 give 10-0, 10-1 and 10-2, while a quantity of zero or less gives an
        // empty list.
        for (i in 0 until quantity) {
            val filename = "" + documentStep.code + "-" + i
            val file = File(this.directory, filename)
            fileList.add(file)
        }

        return fileList
    }

    private fun compressBitmap(bitmap: Bitmap): ByteArray {
        val stream = ByteArrayOutputStream()
        val compressQuality = 90
        bitmap.compress(Bitmap.CompressFormat.JPEG, compressQuality, stream)
        val array = stream.toByteArray()
        return array
    }

    override suspend fun saveBitmap(bitmap: Bitmap, path: String): Boolean {
        return withContext(dispatcher) {
            // Uses uncompressed pixel memory, for example 4,000,000 bytes for a 1000x1000
            // ARGB_8888 bitmap, not the size of the JPEG.
            val estimatedMemoryUsage = bitmap.allocationByteCount.toLong()
            val internalStorage = StatFs(Environment.getDataDirectory().path)
            internalStorage.restat(Environment.getDataDirectory().path)
            // free bytes on the internal storage
            val freeStorage =
                internalStorage.availableBlocksLong * internalStorage.blockSizeLong
            if (estimatedMemoryUsage > freeStorage) {
                // Not caught below, so it reaches the caller instead of becoming a false result.
                throw InsufficientStorageException()
            }

            var fos: FileOutputStream? = null
            try {
                // Opening the stream truncates any existing file at the path.
                fos = FileOutputStream(File(path))
                fos.write(compressBitmap(bitmap))
                fos.flush()
                return@withContext true
            } catch (e: IOException) {
                e.printStackTrace()
                Log.d("TAG", "Não foi possível salvar a imagem")
                e.message?.let {
                    Log.d("TAG", it)
                }
                return@withContext false
            } finally {
                if (fos != null) {
                    try {
                        fos.close()
                    } catch (e1: IOException) {
                        e1.printStackTrace()
                    }
                }
            }
        }
    }
}
