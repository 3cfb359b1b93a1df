/*
 * Checks the document capture's quality logic in three places. First, the processor's sequence of
 * statuses as reported to its listener. Second, the image-quality analyzer run by a StepRunner on
 * a single frame. Third, the bar view that turns each check result into a row state and a tip.
 * Each reported status is appended to a list, so a test reads the newest at its end and counts
 * reports by its size.
 */
package co.galtalor.sdk.presentation.document.camera

import android.widget.TextView
import app.document.capture.CaptureStatus
import app.document.capture.CaptureStatus.Status
import app.flow.StepRunner
import app.frame.FrameData
import br.com.altelio.contadigital.R
import co.galtalor.sdk.presentation.document.camera.plugins.ImageQualityPlugin
import co.galtalor.sdk.presentation.document.camera.processor.DocumentCaptureProcessor
import co.galtalor.sdk.presentation.document.camera.views.QualityCheckView
import co.galtalor.sdk.presentation.document.camera.views.QualityChecksBarView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DocumentQualityChecksTest {

    private val statuses = mutableListOf<CaptureStatus>()
    /**
     * The listener only records what it is told. JUnit builds a new test instance for each test,
     * so every test starts with an empty list and a fresh processor.
     */
    private val processor = DocumentCaptureProcessor(object : DocumentCaptureProcessor.Listener {
        override fun onStatusChanged(status: CaptureStatus) {
            statuses += status
        }
    })

    @Test
    fun passedChecksHoldSteadyThenSaveAndAFailureStartsOver() {
        processor.onSuccess()
        assertEquals(CaptureStatus(Status.HOLD_STEADY, null), statuses.last())
        // Held for less than a second: still holding.
        processor.onSuccess()
        // The size still being 1 shows that the second success within the hold time reported
        // nothing new.
        assertEquals(1, statuses.size)

        processor.fail("SHARPNESS_ERROR")
        assertEquals(CaptureStatus(Status.CHECKING_QUALITY, "SHARPNESS_ERROR"), statuses.last())

        // After the switch to the fallback, one success goes straight to SAVING with no hold, and
        // the next goes to SUCCESS.
        processor.switchToFallback()
        processor.onSuccess()
        assertEquals(Status.SAVING, statuses.last().status)
        processor.onSuccess()
        assertEquals(Status.SUCCESS, statuses.last().status)
        // Once the capture reached SUCCESS, a further success is rejected with an exception.
        assertThrows(IllegalArgumentException::class.java) { processor.onSuccess() }
    }

    @Test
    fun aFrameWithoutPictureFailsTheQualityCheck() {
        val runner = StepRunner<FrameData>(processor)
        runner.analyzers.add(ImageQualityPlugin(runner))
        // The processor is brought to HOLD_STEADY first. A CHECKING_QUALITY status seen afterwards
        // can then only come from the frame's failed check.
        processor.onSuccess()

        // The frame carries no picture, so the quality analyzer fails it.
        runner.start(FrameData(null))

        assertEquals(CaptureStatus(Status.CHECKING_QUALITY, ""), statuses.last())
    }

    @Test
    fun theBarShowsEachErrorWithTheChecksBeforeItPassed() {
        // The bar is inflated from the application context with an empty attribute set, with no
        // activity around it.
        val bar = QualityChecksBarView(RuntimeEnvironment.getApplication(), Robolectric.buildAttributeSet().build())
        val checks = bar.findViewById<QualityCheckView>(R.id.galtalorTestBar)
        val tip = bar.findViewById<TextView>(R.id.txtTip)
        val context = RuntimeEnvironment.getApplication()

        // 4 is a blurred picture: position and light passed.
        bar.showCheckResult(4)
        // The row view's state and the tip text are read separately, since a result can change one
        // without the other.
        assertEquals(QualityCheckView.STATE_LIGHT_ERROR, checks.state)
        assertEquals(context.getString(R.string.blurriness_error), tip.text.toString())

        // 1, a badly placed document, starts the checks over.
        bar.showCheckResult(1)
        assertEquals(QualityCheckView.STATE_INITIAL, checks.state)
        assertEquals(context.getString(R.string.position_error_doc0), tip.text.toString())

        // Once every check passed, a later light error no longer moves the rows back.
        bar.setAllStepsPassed()
        bar.showCheckResult(2)
        assertEquals(QualityCheckView.STATE_FINISH, checks.state)
        assertEquals(context.getString(R.string.txt_clear_brightness_error), tip.text.toString())
    }
}
