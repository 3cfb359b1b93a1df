package cameraview

import java.util.TimerTask

/** Timer task that feeds the emulated camera [BitmapSource] its next frame. */
class FrameTimerTask(private val source: BitmapSource) : TimerTask() {

    override fun run() = source.feedFrame()
}
