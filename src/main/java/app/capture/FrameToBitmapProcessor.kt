/*
 * Turns each byte-array camera preview frame into an OpenCV Mat that the activity and its view
 * model share. The YUV bytes run through a RenderScript YUV-to-RGB intrinsic into an RGBA
 * allocation. They are then copied into an ARGB_8888 bitmap and converted into a new Mat. Frames
 * that carry any other data class are ignored.
 */
package app.capture

import android.graphics.Bitmap
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicYuvToRGB
import android.renderscript.Type
import co.galtalor.sdk.presentation.document.camera.views.DocumentCaptureActivity
import com.otaliastudios.cameraview.frame.Frame
import com.otaliastudios.cameraview.frame.FrameProcessor
import imaging.MatTypes
import org.opencv.android.Utils
import org.opencv.core.Mat

class FrameToBitmapProcessor(val activity: DocumentCaptureActivity) : FrameProcessor {

    override fun process(frame: Frame) {
        // Only byte-array frames can be read with getData<ByteArray>, so any other frame leaves
        // the previous cameraFrame in place.
        if (frame.dataClass == ByteArray::class.java) {
            val bytes = frame.getData<ByteArray>()
            val rs = RenderScript.create(activity)

            val yuvToRgbIntrinsic = ScriptIntrinsicYuvToRGB.create(rs, Element.U8_4(rs))
            // The input allocation is one-dimensional and sized by the raw byte count, while the
            // output allocation is two-dimensional, width by height.
            val yuvType = Type.Builder(rs, Element.U8(rs)).setX(bytes.size)
            val yuvIn = Allocation.createTyped(rs, yuvType.create(), Allocation.USAGE_SCRIPT)
            val rgbType = Type.Builder(rs, Element.RGBA_8888(rs)).setX(frame.size.width).setY(frame.size.height)
            val rgbOut = Allocation.createTyped(rs, rgbType.create(), Allocation.USAGE_SCRIPT)

            yuvIn.copyFrom(bytes)
            yuvToRgbIntrinsic.setInput(yuvIn)
            yuvToRgbIntrinsic.forEach(rgbOut)

            val bitmap = Bitmap.createBitmap(frame.size.width, frame.size.height, Bitmap.Config.ARGB_8888) 
            rgbOut.copyTo(bitmap)
            // Every RenderScript object is released once the pixels are in the bitmap, because
            // each frame creates its own context.
            yuvIn.destroy()
            rgbOut.destroy()
            yuvToRgbIntrinsic.destroy()
            rs.destroy()
            // A new Mat is allocated for every frame, and that same reference is then assigned to
            // the view model.
            activity.cameraFrame = Mat(frame.size.width, frame.size.height, MatTypes.FRAME_MAT_TYPE)
            Utils.bitmapToMat(bitmap, activity.cameraFrame)
            activity.viewModel.cameraFrame = activity.cameraFrame
        }

    }
} // </FrameToBitmapProcessor>
