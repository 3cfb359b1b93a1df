/*
 * Runs a loop that every 100 ms decodes the view model's latest frame bytes into a bitmap, scaled
 * down by a power of two when it is wider than 2048 pixels. The bitmap and the latest sensor
 * values go into a FaceData, which is stored as the processor's currentFrame and sent into its
 * frameQueue. The loop ends only when its coroutine is cancelled, which delay responds to. While
 * no processor exists, it only waits.
 */
package liveness.state

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import app.liveness.FaceData
import kotlinx.coroutines.delay

class ProcessingJob(val viewModel: LivenessViewModel) {
    suspend fun run() {
        delay(timeMillis = 100L)

        while (true) {
            val processor = viewModel.processor
            if (null != processor) {
                val frameData: ByteArray? = viewModel.frameData
                var bitmapFrame: Bitmap? = null
                // With no frame, or when decoding fails, bitmapFrame stays null and the FaceData
                // is still sent.
                if (null != frameData) {
                    val optionsForMutableBitmap = BitmapFactory.Options().apply { inMutable = true }
                    // The first decode only reads the image size into outWidth without loading any
                    // pixels.
                    optionsForMutableBitmap.inJustDecodeBounds = true
                    BitmapFactory.decodeByteArray(frameData, 0, frameData.size, optionsForMutableBitmap)
                    optionsForMutableBitmap.inSampleSize = calculateInSampleSize(
                        options = optionsForMutableBitmap,
                        reqWidth = 2048
                    )
                    optionsForMutableBitmap.inJustDecodeBounds = false
                    bitmapFrame = BitmapFactory.decodeByteArray(
                        frameData,
                        0,
                        frameData.size,
                        optionsForMutableBitmap
                    )
                }
                val faceData = FaceData(bitmapFrame, viewModel.sensorValues)

                processor.apply {
                    this.currentFrame = faceData
                    this.frameQueue.send(faceData)
                }
            }

            delay(timeMillis = 100L)
        }
    }

    /**
     * Doubles the sample size while halving the width once more would still leave it at least
     * reqWidth, so the decoded width never drops below reqWidth. For example, width 8192 gives 4,
     * which decodes to 2048 wide. Width 5000 gives 2, which decodes to 2500 wide. Any width up to
     * 2048 gives 1.
     */
    internal fun calculateInSampleSize(options: BitmapFactory.Options, reqWidth: Int): Int {
        val imageWidth = options.outWidth
        var inSampleSize = 1

        if (!((imageWidth <= reqWidth))) {
            while (imageWidth / 2 / inSampleSize >= reqWidth) {
                inSampleSize *= 2
            }
        }
        return inSampleSize
    }
}
