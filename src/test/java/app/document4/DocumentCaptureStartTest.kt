/*
 * Checks how a document capture begins in this test environment. The launcher chooses the manual
 * capture screen, wrapped in a tutorial for a CNH but not for a generic document. Separately, a
 * frame analyzer whose start time is older than its fallback limit reports FALLBACK. The two tests
 * share only the manual screen's class name.
 */
package app.document4

import android.content.Intent
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import app.document.capture.CameraFrameAnalyzer
import app.document.capture.CaptureStatus
import co.galtalor.toolkit.core.DocType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DocumentCaptureStartTest {

    @Test
    fun withoutOpenCvTheCaptureIsManualAndIdentityDocumentsShowTheirTutorialFirst() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

        // For CNH the activity started is the tutorial. The capture intent travels inside it as
        // the capture_intent extra, together with the document type.
        DocumentLauncher.launchDocumentCapture(activity, DocumentCaptureRequest(DocType.CNH))
        val tutorial = shadowOf(activity).nextStartedActivityForResult
        assertEquals("co.galtalor.sdk.presentation.tutorial.TutorialActivity", tutorial.intent.component!!.className)
        val capture = tutorial.intent.getParcelableExtra<Intent>("capture_intent")!!
        assertEquals(MANUAL, capture.component!!.className)
        assertEquals(DocType.CNH, capture.getSerializableExtra("document_type"))

        // For GENERIC no tutorial is started: the manual capture screen is the activity launched.
        DocumentLauncher.launchDocumentCapture(activity, DocumentCaptureRequest(DocType.GENERIC))
        assertEquals(MANUAL, shadowOf(activity).nextStartedActivityForResult.intent.component!!.className)
    }

    @Test
    fun aCaptureThatCannotPassTheChecksInTimeFallsBackToManual() {
        val analyzer = CameraFrameAnalyzer()
        analyzer.documentType = DocType.CNH
        // The capture started long before the fallback trigger time.
        analyzer.lastEventTime = System.nanoTime() / 1000000 - CameraFrameAnalyzer.FALLBACK_TRIGGER_MS - 1
        // Starting the analyzer begins its checks. The loop idles the main looper so that posted
        // status updates arrive, and gives up after five seconds.
        analyzer.onStart()
        val deadline = System.currentTimeMillis() + 5000
        while (analyzer.captureStatus.value?.status != CaptureStatus.Status.FALLBACK && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // The analyzer is stopped before the assertions, so its work does not run on after the
        // test.
        analyzer.onStop()

        assertEquals(CaptureStatus.Status.FALLBACK, analyzer.captureStatus.value?.status)
        assertTrue(analyzer.fallbackTriggered)
    }

    private companion object {
        const val MANUAL = "co.galtalor.sdk.presentation.document.manual.views.ManualDocumentCaptureActivity"
    }
}
