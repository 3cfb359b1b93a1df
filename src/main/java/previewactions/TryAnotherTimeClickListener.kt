package previewactions

import android.app.Activity
import android.view.View
import co.galtalor.sdk.metrics.events.GaltalorEventsManager
import co.galtalor.sdk.presentation.document.preview.view.DocumentPreviewActivity

/**
 * Discards the previewed picture and goes back to take it again.
 */
class TryAnotherTimeClickListener(private val activity: DocumentPreviewActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        GaltalorEventsManager.trackAction("RetakeDocument")
        activity.setResult(Activity.RESULT_CANCELED)
        activity.finish()
    }
}
