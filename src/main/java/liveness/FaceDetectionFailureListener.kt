package liveness

import co.galtalor.sdk.presentation.liveness.camera.plugins.FaceDetectorPlugin
import com.google.android.gms.tasks.OnCanceledListener
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.mlkit.vision.face.Face

/**
 * Handles detection tasks that end without a usable result.
 */
class FaceDetectionFailureListener(private val detector: FaceDetectorPlugin) :
        OnCanceledListener,
        OnCompleteListener<List<Face>> {

    /**
     * Triggered when the detection is canceled
     */
    override fun onCanceled() {
        // Cancellation reports the default state, not an error.
        detector.listener.reportDefault()
    }

    /**
     * Triggered when a face detection is complete. If failed
     * call the listener with an error message
     */
    override fun onComplete(task: Task<List<Face>>) {
        // A task that completes without an exception reports nothing here; only a failed task
        // sends NO_FACE_DETECTOR.
        if (task.exception != null) {
            detector.listener.onError("NO_FACE_DETECTOR")
        }
    }
}
