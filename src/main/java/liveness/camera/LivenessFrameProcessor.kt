/*
 * Turns each camera preview frame that arrives as a byte array into a JPEG and hands it to the
 * liveness activity and its view model. The NV21 data is wrapped in a YuvImage and compressed at
 * quality 80 over the full frame size. The result is stored on the activity and then passed to
 * setImageFrame.
 */
package liveness.camera

import android.graphics.ImageFormat
import android.graphics.Rect
import android.graphics.YuvImage
import android.renderscript.RenderScript
import android.util.Log
import app.capture.ViewFinder
import co.galtalor.sdk.presentation.liveness.camera.views.LivenessActivity
import com.otaliastudios.cameraview.frame.Frame
import com.otaliastudios.cameraview.frame.FrameProcessor
import java.io.ByteArrayOutputStream
import java.io.IOException

internal
class LivenessFrameProcessor(
    private val activity: LivenessActivity,
) : FrameProcessor {

    override fun process(frame: Frame) {
        // Frames with any other data class are ignored, and nothing is updated for them.
        if (frame.dataClass == ByteArray::class.java) {
            frame.getData<ByteArray>().let { frameData: ByteArray ->
                val rs: RenderScript = RenderScript.create(activity)
                lateinit var byteArray: ByteArray
                try {
                    ByteArrayOutputStream().also { out ->
                        YuvImage(
                            frameData,
                            ImageFormat.NV21,
                            frame.size.width,
                            frame.size.height,
                            null
                        ).compressToJpeg(
                            Rect(
                                0,
                                0,
                                frame.size.width,
                                frame.size.height
                            ), 80, out
                        )
                        byteArray = out.toByteArray()
                        out.close()
                    }
                } catch (ioe: IOException) {
                    ViewFinder::class.java.javaClass.simpleName.also {
                        ioe.printStackTrace()
                        Unit.toString().also { msg: String ->
                            Log.e(it, msg)
                        }
                    }
                } finally {
                    // The RenderScript context is destroyed whether or not compression succeeds.
                    rs.destroy()
                }
                // The activity keeps the latest JPEG, and the view model receives that same stored
                // array.
                activity.imageBytes = byteArray
                activity.viewModel.apply {
                    setImageFrame(activity.imageBytes)
                }
            }
        }
    }
}
