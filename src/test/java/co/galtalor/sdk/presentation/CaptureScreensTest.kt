/*
 * Exercises the document capture SDK's screens under Robolectric, and each test initializes
 * SdkInitializer with the application first. The first test walks the CNH tutorial into the manual
 * capture. It then checks that the automatic capture shows the OpenCV error dialog. The second
 * test feeds a blank frame to the emulated capture and sets the status to SAVING. It then compares
 * the saved image's height with the checks bar's top.
 */
package co.galtalor.sdk.presentation

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Environment
import android.os.Looper
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.document.SdkInitializer
import app.document.capture.CaptureStatus
import app.document4.DocumentLauncher
import br.com.altelio.contadigital.R
import co.galtalor.sdk.presentation.document.camera.views.DocumentCaptureActivity
import co.galtalor.sdk.presentation.document.camera.views.DocumentCaptureEmulateActivity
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
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowStatFs
import java.io.File

@RunWith(RobolectricTestRunner::class)
class CaptureScreensTest {

    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun theTutorialLeadsToTheCaptureAndTheAutomaticCaptureReportsMissingOpenCv() {
        SdkInitializer.getInstance().initialize(context)
        val manual = Intent(context, ManualDocumentCaptureActivity::class.java).putExtra("document_type", DocType.CNH)
        // The tutorial is addressed by class name. capture_intent is the screen it forwards to,
        // and requestCode is expected back on the started activity.
        val tutorialIntent = Intent().setClassName(context, "co.galtalor.sdk.presentation.tutorial.TutorialActivity")
            .putExtra("capture_intent", manual).putExtra("document_type", DocType.CNH).putExtra("requestCode", 3)
        // The CNH tutorial has three pages; the third "continue" opens the capture.
        val tutorialActivity = Robolectric.buildActivity(
            Class.forName("co.galtalor.sdk.presentation.tutorial.TutorialActivity") as Class<androidx.appcompat.app.AppCompatActivity>,
            tutorialIntent
        ).setup().get()
        val next = tutorialActivity.findViewById<Button>(R.id.galtalor_tutorial_continue_button)
        // One tap per tutorial page.
        repeat(3) { next.performClick() }
        // The capture is started for a result, so the recorded start carries both the manual
        // capture's component and request code 3.
        val started = shadowOf(tutorialActivity).nextStartedActivityForResult
        assertEquals(ManualDocumentCaptureActivity::class.java.name, started.intent.component!!.className)
        assertEquals(3, started.requestCode)

        // The automatic capture's scan animation never idles, so the screen is only created here.
        val capture = Robolectric.buildActivity(
            DocumentCaptureActivity::class.java,
            Intent(context, DocumentCaptureActivity::class.java).putExtra("document_type", DocType.RG_FRONT)
        ).create().get()
        // Only create has run, so this dialog comes from the capture's creation.
        val error = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(error.isShowing)
        assertEquals(
            context.getString(R.string.galtalor_error_opencv_message),
            error.findViewById<TextView>(android.R.id.message)!!.text.toString()
        )
    }

    /**
     * NATIVE graphics mode gives real bitmap encoding, so the saved file can be decoded for its
     * height.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theEmulatedCaptureSavesTheFrameDownToTheChecksBar() {
        SdkInitializer.getInstance().initialize(context)
        // Gives the data directory nonzero space figures: 1000 blocks each for total, free and
        // available.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1000, 1000, 1000)
        val activity = Robolectric.buildActivity(
            DocumentCaptureEmulateActivity::class.java,
            Intent(context, DocumentCaptureEmulateActivity::class.java).putExtra("document_type", DocType.RG_FRONT)
        ).setup().get()
        // A frame as high as the window, so its rows match the screen's.
        activity.frameBitmap = Bitmap.createBitmap(100, activity.window.decorView.height, Bitmap.Config.ARGB_8888)
        // Deletes any file left by an earlier run, so the file's existence below means this run
        // saved it.
        val saved = File(DocumentLauncher.localDataSource.storageDir, DocType.RG_FRONT.fileName).apply { delete() }
        // Setting the status to SAVING starts saving frameBitmap to the file above.
        activity.viewModel.captureStatus.value = CaptureStatus(CaptureStatus.Status.SAVING, null)
        val deadline = System.currentTimeMillis() + 5000
        // Polls for up to 5 s, idling the main looper every 50 ms so posted work runs.
        while (!saved.exists() && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        Thread.sleep(200) // the file exists before it is fully written

        // Only the image bounds are decoded, which is enough to read its height.
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        saved.readBytes().let { BitmapFactory.decodeByteArray(it, 0, it.size, bounds) }
        // The toolbar is hidden, so the crop starts at the top of the frame.
        val expected = activity.qualityChecksBarView.top
        // Allows one pixel of difference between the saved height and the checks bar's top.
        assertTrue("${bounds.outHeight} vs $expected", Math.abs(bounds.outHeight - expected) <= 1)
    }
}
