package previewactions

import android.view.View
import co.galtalor.sdk.presentation.document.preview.view.DocumentPreviewActivity

/**
 * Scrolls the preview down to the quality warning just shown.
 */
class WarningScrollRunnable(private val activity: DocumentPreviewActivity) : Runnable {
    override fun run() {
        activity.scrollView.fullScroll(View.FOCUS_DOWN)
    }
}
