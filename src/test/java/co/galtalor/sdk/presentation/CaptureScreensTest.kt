package co.galtalor.sdk.presentation

import android.content.Intent
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.document.SdkInitializer
import br.com.altelio.contadigital.R
import co.galtalor.sdk.presentation.document.camera.views.DocumentCaptureActivity
import co.galtalor.sdk.presentation.document.manual.views.ManualDocumentCaptureActivity
import co.galtalor.toolkit.core.DocType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class CaptureScreensTest {

    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun theTutorialLeadsToTheCaptureAndTheAutomaticCaptureReportsMissingOpenCv() {
        SdkInitializer.getInstance().initialize(context)
        val manual = Intent(context, ManualDocumentCaptureActivity::class.java).putExtra("document_type", DocType.CNH)
        val tutorialIntent = Intent().setClassName(context, "co.galtalor.sdk.presentation.tutorial.TutorialActivity")
            .putExtra("capture_intent", manual).putExtra("document_type", DocType.CNH).putExtra("requestCode", 3)
        // The CNH tutorial has three pages; the third "continue" opens the capture.
        val tutorialActivity = Robolectric.buildActivity(
            Class.forName("co.galtalor.sdk.presentation.tutorial.TutorialActivity") as Class<androidx.appcompat.app.AppCompatActivity>,
            tutorialIntent
        ).setup().get()
        val next = tutorialActivity.findViewById<Button>(R.id.galtalor_tutorial_continue_button)
        repeat(3) { next.performClick() }
        val started = shadowOf(tutorialActivity).nextStartedActivityForResult
        assertEquals(ManualDocumentCaptureActivity::class.java.name, started.intent.component!!.className)
        assertEquals(3, started.requestCode)

        // The automatic capture's scan animation never idles, so the screen is only created here.
        val capture = Robolectric.buildActivity(
            DocumentCaptureActivity::class.java,
            Intent(context, DocumentCaptureActivity::class.java).putExtra("document_type", DocType.RG_FRONT)
        ).create().get()
        val error = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(error.isShowing)
        assertEquals(
            context.getString(R.string.galtalor_error_opencv_message),
            error.findViewById<TextView>(android.R.id.message)!!.text.toString()
        )
    }
}
