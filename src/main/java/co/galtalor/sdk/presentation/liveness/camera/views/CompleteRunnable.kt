package co.galtalor.sdk.presentation.liveness.camera.views

import android.content.Intent
import co.galtalor.sdk.presentation.liveness.preview.view.LivenessPreviewActivity

/**
 * Once the frames are taken, opens their preview; its answer comes back to the liveness screen
 * under request 1003.
 */
class CompleteRunnable(private val activity: LivenessActivity) : Runnable {
    override fun run() {
        activity.startActivityForResult(Intent(activity, LivenessPreviewActivity::class.java), 1003)
    }
}
