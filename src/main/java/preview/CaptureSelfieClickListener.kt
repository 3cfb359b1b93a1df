package preview

import android.app.Activity
import android.view.View
import co.galtalor.sdk.presentation.liveness.preview.view.LivenessPreviewActivity

/** Accepts the liveness capture: the liveness screen hears RESULT_OK and closes. */
class CaptureSelfieClickListener(private val activity: LivenessPreviewActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
    }
}
