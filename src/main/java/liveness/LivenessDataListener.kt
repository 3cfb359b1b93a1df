package liveness

import app.flow.ErrorReceiver
import app.flow.FrameAnalyzer
import app.flow.StepRunner
import app.liveness.FaceData
import kotlin.math.abs

/**
 * Checks the head angles of each analyzed frame and reports
 * to the listener whether they are within the allowed range.
 */
class LivenessDataListener(listener: StepRunner<*>) : FrameAnalyzer<Any?> {

    // Receives the result of the angle check
    private val listener: ErrorReceiver = listener

    // Reports an error when any of the angles is above the limit
    override fun analyze(inputData: Any?) {
        // Input that is not FaceData, null included, throws ClassCastException.
        val faceData = inputData as FaceData
        // A frame with no angles counts as a success.
        val angles = faceData.angles ?: run {
            listener.onSuccess()
            return
        }
        // Each of the first three angles must be within 2.5 in absolute value; e.g. 3.0 on any one
        // reports the default state.
        if (abs(angles[0]) > 2.5 || abs(angles[1]) > 2.5 || abs(angles[2]) > 2.5) {
            listener.reportDefault()
            return
        }
        listener.onSuccess()
    }

}
