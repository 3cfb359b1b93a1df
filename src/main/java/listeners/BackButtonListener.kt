package listeners

import android.view.View
import co.galtalor.sdk.presentation.document.manual.views.ManualDocumentCaptureActivity

/**
 * The manual capture's shutter: takes one picture at a time; the activity clears isCapturing once
 * the picture is saved or failed.
 */
class BackButtonListener(private val activity: ManualDocumentCaptureActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (!activity.isCapturing) {
            activity.isCapturing = true
            activity.galtalorManualDocumentCamera.takePicture()
        }
    }
}
