/*
 * Saves liveness camera frames to file paths reserved up front. At construction it asks the file
 * source for 8 serious-frame files (neutral) and 2 smile-frame files (challenge), and keeps their
 * absolute paths in order. Each execute call picks a path by frame kind and index, rotates and
 * mirrors the bitmap, and writes it through the same file source.
 */
package co.galtalor.sdk.domain.usecases

import android.graphics.Bitmap
import android.graphics.Matrix
import co.galtalor.toolkit.core.DocType as DocumentType
import repository.FileRepository
import repository.FileSource
import java.io.File
import java.util.ArrayList
import java.util.Collections
import java.util.Queue

class SaveLivenessFileUseCase internal constructor(fileSource: FileSource) {
    /**
     * Both path lists are filled only in init, and are afterward only read by index in execute.
     */
    private val neutralPicturesPaths: MutableList<String> = Collections.synchronizedList(ArrayList())
    private val challengePicturesPaths: MutableList<String> = Collections.synchronizedList(ArrayList())

    private val livenessFileWriter: FileRepository = fileSource

    init {
        val neutralPicturesFiles: Queue<File> = fileSource.takeFiles(DocumentType.LIVENESS_FRAME_SERIOUS, 8)
        val challengePicturesFiles: Queue<File> = fileSource.takeFiles(DocumentType.LIVENESS_FRAME_SMILE, 2)

        neutralPicturesPaths.addAll(toPathList(neutralPicturesFiles))
        challengePicturesPaths.addAll(toPathList(challengePicturesFiles))
    }

    suspend fun execute(bitmap: Bitmap, isNeutral: Boolean, amountOfFiles: Int) {
        try {
            val pathToSave = if (isNeutral) {
                // getOrNull makes an index past the reserved paths yield null, so that frame is
                // not written: for example, neutral index 8 when 8 paths exist.
                neutralPicturesPaths.getOrNull(amountOfFiles)
            } else {
                challengePicturesPaths.getOrNull(amountOfFiles)
            }
            pathToSave?.let {
                val matrix = Matrix()
                // Rotating by 270 degrees and then scaling x by -1 mirrors the frame, and swaps
                // its width and height: a 640x480 bitmap becomes 480x640.
                matrix.postRotate(270F)
                matrix.postScale(-1F, 1F)

                val resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)

                livenessFileWriter.writeBitmap(resizedBitmap, it)
            }
        } catch (e: Exception) {
            throw e
        }
    }

    companion object {
        /**
         * Drains the queue, leaving it empty, and keeps paths in poll order with any null entries
         * dropped.
         */
        fun toPathList(picturesFiles: Queue<File>): List<String> {
            val picturesPaths = mutableListOf<String?>()
            while (picturesFiles.isNotEmpty()) {
                picturesPaths.add(picturesFiles.poll()?.absolutePath)
            }
            return picturesPaths.filterNotNull()
        }
    }

}
