package app.upload3

import app.doctype.AuthCallback
import app.upload.ProgressFileBody
import co.galtalor.sdk.data.api.FilesEndpoints

/**
 * progress is a running total of every byte count reported and is never reset here.
 */
class UploadProgressTracker(
    authKey: String,
    val filesEndpoints: FilesEndpoints
) : ProgressFileBody.ProgressListener {
    var progress: Long = 0
    // The upload sets the batch's size and resets the sent bytes before each send.
    var totalBytes: Long = 0
    var uploadedBytes: Long
        get() = progress
        set(value) { progress = value }
    val token: String = authKey
    var listener: AuthCallback? = null
    override fun onProgress(progressBytes: Int) {
        progress += progressBytes.toLong()
        // The sent share of the whole batch
        val progressFraction = (progress.toFloat() / totalBytes).coerceIn(0f, 1f)
        listener?.onProgress(progressFraction)
    }
}
