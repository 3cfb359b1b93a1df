package preview

import android.view.View
import co.galtalor.sdk.presentation.liveness.preview.view.LivenessPreviewActivity

/** Retakes the liveness capture, as Back does. */
class CaptureNoSelfieClickListener(private val activity: LivenessPreviewActivity) : View.OnClickListener {
    override fun onClick(view: View?) = activity.onBackPressed()
}
