/*
 * Walks the flow manager through a liveness step with one button clicked twice. The first click
 * opens the tutorial, which carries the liveness capture intent as an extra. A successful return
 * from the tutorial relabels the same button, and the second click opens the upload screen for the
 * LIVENESS step. Request codes and extras are read from the intents Robolectric records as started
 * for a result.
 */
package co.galtalor.sdk.presentation

import android.app.Activity
import android.content.Intent
import android.widget.Button
import app.verify.VerificationStep
import br.com.altelio.contadigital.R
import co.galtalor.sdk.presentation.flow.manager.views.FlowManagerActivity
import co.galtalor.sdk.presentation.liveness.camera.views.LivenessActivity
import co.galtalor.sdk.presentation.tutorial.TutorialActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class VerificationFlowTest {

    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun theLivenessFlowOpensTheLivenessTutorialThenTheUpload() {
        // The flow manager is built from its own createIntent with the LIVENESS step, so it starts
        // with that step's button.
        val controller = Robolectric.buildActivity(
            FlowManagerActivity::class.java,
            FlowManagerActivity.createIntent(context, VerificationStep.LIVENESS, null)
        ).setup()
        val flow = controller.get()
        val button = flow.findViewById<Button>(R.id.galtalorFlowButton)
        button.performClick()
        val tutorial = shadowOf(flow).nextStartedActivityForResult
        assertEquals(TutorialActivity::class.java.name, tutorial.intent.component!!.className)
        assertEquals(5, tutorial.requestCode)
        val capture = tutorial.intent.getParcelableExtra<Intent>("capture_intent")!!
        assertEquals(LivenessActivity::class.java.name, capture.component!!.className)

        // Only a RESULT_OK from the tutorial's request moves the flow on to the send step. The
        // label asserted next shows that it did.
        shadowOf(flow).receiveResult(tutorial.intent, Activity.RESULT_OK, null)
        assertEquals(context.getString(R.string.galtalor_flow_step_send), button.text.toString())
        button.performClick()
        val send = shadowOf(flow).nextStartedActivityForResult
        // The upload screen is matched by its class name, which is checked as a string.
        assertEquals("co.galtalor.sdk.presentation.flow.views.SendDataActivity", send.intent.component!!.className)
        assertEquals(120, send.requestCode)
        assertEquals(VerificationStep.LIVENESS, send.intent.getSerializableExtra("send_flow"))
    }
}
