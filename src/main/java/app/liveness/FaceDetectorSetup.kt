/*
 * Prepares a liveness processor. On first use, it gives the processor an ML Kit face detector,
 * shared through DocumentLauncher so later setups reuse one instance. It also registers
 * face-detection plugins on the frame and challenge handlers before processing starts.
 */
package app.liveness

import co.galtalor.sdk.presentation.liveness.camera.plugins.FaceDetectorPlugin
import co.galtalor.sdk.presentation.liveness.camera.processor.LivenessProcessor
import com.google.mlkit.vision.face.FaceDetection
import com.google.mlkit.vision.face.FaceDetectorOptions
import app.document4.DocumentLauncher
import kotlinx.coroutines.CoroutineScope

internal class FaceDetectorSetup(
    private val scope: CoroutineScope,
    private val processor: LivenessProcessor,
) {
    fun setup() {
        // Plugins are added only when no detector is set, so repeated setup calls don't register
        // duplicate callbacks; processing starts either way.
        if (processor.detector == null) {
            var detector = DocumentLauncher.faceDetector

            if (detector == null) {
                // Landmarks, classification (such as eye-open and smile probabilities) and
                // tracking IDs across frames are all enabled, in fast mode.
                val options =
                    FaceDetectorOptions
                        .Builder()
                        .setPerformanceMode(FaceDetectorOptions.PERFORMANCE_MODE_FAST)
                        .setLandmarkMode(FaceDetectorOptions.LANDMARK_MODE_ALL)
                        .setClassificationMode(FaceDetectorOptions.CLASSIFICATION_MODE_ALL)
                        .enableTracking()
                        .build()

                detector = FaceDetection.getClient(options)
                DocumentLauncher.faceDetector = detector
            }

            processor.detector = detector

            processor.frameHandler.callbacks.add(
                FaceDetectorPlugin(detector, processor.frameHandler),
            )

            val challengePlugin = FaceDetectorPlugin(detector, processor.challengeHandler)
            // The challenge handler's plugin runs in passive mode, while the frame handler's keeps
            // the default.
            challengePlugin.passiveMode = true
            processor.challengeHandler.callbacks.add(challengePlugin)
        }
        processor.startProcessing()
    }
}
