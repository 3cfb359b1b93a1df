/*
 * Feeds one synthetic face at a time to FaceDetectorPlugin through FaceSuccessListener and checks
 * which outcome its StepRunner reports: too far, too close, tilted, not smiling or OK. Each check
 * makes a fresh plugin the runner's only step at index 0, so an earlier case leaves no step
 * behind.
 */
package liveness

import android.graphics.Bitmap
import android.graphics.Rect
import app.flow.LivenessCallback
import app.flow.StepRunner
import app.liveness.FaceData
import co.galtalor.sdk.presentation.liveness.camera.plugins.FaceDetectorPlugin
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.face.Face
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FaceChecksTest {

    /**
     * Every outcome the runner reports, in order. check reads only the newest one and throws if
     * none came.
     */
    private val outcomes = mutableListOf<String>()
    private val runner = StepRunner<FaceData>(object : LivenessCallback {
        override fun onSuccess() {
            outcomes += "OK"
        }

        override fun onError(type: String) {
            outcomes += type
        }
    })
    // InputImage.fromBitmap needs ML Kit's registered components, which a test has not got.
    private val image = InputImage::class.java.getDeclaredConstructor(Bitmap::class.java, Int::class.java)
        .apply { isAccessible = true }
        .newInstance(Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888), 270)

    private fun check(width: Int, tilt: Float, smile: Float, challenge: Boolean): String {
        val plugin = FaceDetectorPlugin(null, runner).apply { passiveMode = challenge }
        runner.callbacks.clear()
        runner.callbacks.add(plugin)
        runner.index = 0
        // Centres the 200 px tall face box on the 400 px image: a width of 120 gives left 140 and
        // right 260.
        val left = (400 - width) / 2
        FaceSuccessListener(plugin, image).onSuccess(listOf(Face(Rect(left, 100, left + width, 300), emptyList(), tilt, 0f, smile)))
        return outcomes.last()
    }

    @Test
    fun theFaceMustBeNearStraightAndSmileOnlyWhenAsked() {
        // Only the face width changes between the first two cases. The smile is expected to matter
        // only with challenge true: 0.2 is refused and 0.9 accepted.
        assertEquals("TOO_FAR_ERROR", check(120, 0f, 0f, false))
        assertEquals("TOO_CLOSE_ERROR", check(360, 0f, 0f, false))
        assertEquals("TILTED_FACE_ERROR", check(240, 25f, 0f, false))
        assertEquals("OK", check(240, 10f, 0f, false))
        assertEquals("NON_SMILING_ERROR", check(240, 0f, 0.2f, true))
        assertEquals("OK", check(240, 0f, 0.9f, true))
    }
}
