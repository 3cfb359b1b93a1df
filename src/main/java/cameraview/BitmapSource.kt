package cameraview

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.util.Timer
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/**
 * Emulated camera of the document-capture test screen: [FrameTimerTask] feeds it the test image,
 * the drawable named by the screen's "image_test" extra, and [getBitmap] hands each fed frame on.
 */
class BitmapSource(private val context: Context, private val imageRes: Int) {

    var timer: Timer? = null
    private val frames = LinkedBlockingQueue<Bitmap>(1)

    /** Decodes the test image as the next frame; with no such image nothing is fed. */
    fun feedFrame() {
        BitmapFactory.decodeResource(context.resources, imageRes)?.let { frames.offer(it) }
    }

    /** Waits up to 100 ms for a fed frame and hands it to [onBitmap]. */
    fun getBitmap(onBitmap: (Bitmap) -> Unit) {
        frames.poll(100, TimeUnit.MILLISECONDS)?.let(onBitmap)
    }
}
