/*
 * Gives callers a directory to write into and turns a bitmap into JPEG bytes at quality 90, built
 * fully in memory.
 */
package app.files

import android.content.Context
import android.graphics.Bitmap
import java.io.ByteArrayOutputStream
import java.io.File

class BitmapStorage(val context: Context) {
    val storageDir: File
        get() = context.getFileStreamPath("")

    internal fun toJpegBytes(bitmap: Bitmap): ByteArray {
        val stream = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, stream)
        val byteArray: ByteArray = stream.toByteArray()
        return byteArray
    }
}
