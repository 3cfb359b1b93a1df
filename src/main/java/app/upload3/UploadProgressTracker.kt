package app.upload3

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
    override fun onProgress(progressBytes: Int) {
        progress += progressBytes.toLong()
        // Divided by a zero total size; the fraction is not used
        val progressFraction = (progress.toFloat() / 0L).coerceIn(0f, 1f)
    }
}
