/*
 * Checks that both liveness screens end with RESULT_OK and finish: the preview once its accept
 * button is clicked, and the capture screen once the screen it opens on completion comes back OK.
 * Robolectric's shadows read each screen's result code and started intent, and hand a result back
 * through receiveResult.
 */
package co.galtalor.sdk.presentation

import android.app.Activity
import android.widget.Button
import br.com.altelio.contadigital.R
import co.galtalor.sdk.presentation.liveness.camera.views.CompleteRunnable
import co.galtalor.sdk.presentation.liveness.camera.views.LivenessActivity
import co.galtalor.sdk.presentation.liveness.preview.view.LivenessPreviewActivity
import config.AuthKeyHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LivenessScreensTest {

    @Test
    fun anAcceptedPreviewEndsTheLivenessStepWithOk() {
        AuthKeyHolder.authKey = "key"
        val preview = Robolectric.buildActivity(LivenessPreviewActivity::class.java).setup().get()
        preview.findViewById<Button>(R.id.galtalorLivenessAcceptButton).performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(preview).resultCode)
        assertTrue(preview.isFinishing)

        val liveness = Robolectric.buildActivity(LivenessActivity::class.java).setup().get()
        // What the screen runs once the processor reports SUCCESS
        CompleteRunnable(liveness).run()
        // CompleteRunnable has opened another screen for a result, and the test reads it from the
        // shadow by its request code.
        val started = shadowOf(liveness).nextStartedActivityForResult
        assertEquals(1003, started.requestCode)
        // Returning OK to the capture screen is what makes it finish with OK itself. It passes its
        // child's result on.
        shadowOf(liveness).receiveResult(started.intent, Activity.RESULT_OK, null)
        assertEquals(Activity.RESULT_OK, shadowOf(liveness).resultCode)
        assertTrue(liveness.isFinishing)
    }
}
