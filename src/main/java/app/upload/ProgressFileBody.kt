/*
 * Streams a file as an OkHttp request body typed image/jpeg, with a length equal to the file size,
 * and tells a listener about each chunk as it is copied to the sink.
 */
package app.upload

import java.io.File
import java.io.FileInputStream
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okio.BufferedSink

class ProgressFileBody(val mFile: File,
                       val mListener: ProgressListener) : RequestBody() {

    interface ProgressListener {
        fun onProgress(bytesRead: Int)
    }

    override fun contentType(): MediaType? {
        return "image/jpeg".toMediaTypeOrNull()
    }

    override fun writeTo(sink: BufferedSink) {
        val buffer = ByteArray(2048)
        FileInputStream(mFile).use {
            var bytesRead: Int
            while (it.read(buffer).also { bytesRead = it } != -1) {
                // The count is for one chunk of at most 2048 bytes, not a running total, and it is
                // reported before the write; a 5000-byte file usually reports 2048, 2048 and 904.
                mListener.onProgress(bytesRead)
                sink.write(buffer, 0, bytesRead)
            }
        }
    }

    override fun contentLength(): Long {
        return mFile.length()
    }

}
