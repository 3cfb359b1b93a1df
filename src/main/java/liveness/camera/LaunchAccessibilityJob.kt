/*
 * Announces the liveness tip text to accessibility services every three seconds while the activity
 * is resumed.
 */
package liveness.camera

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import co.galtalor.sdk.presentation.liveness.camera.views.LivenessActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

const val TIME_DELAY_TALKBACK = 3000L

suspend fun LivenessActivity.launchAccessibilityJob() {
    withContext(Dispatchers.Default) {
        lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            // Stops once the lifecycle scope's Job is inactive; leaving RESUMED cancels the loop,
            // and resuming restarts it.
            while (lifecycleScope.coroutineContext[Job]?.isActive != false) {
                delay(TIME_DELAY_TALKBACK)
                tipText?.let { it.announceForAccessibility(it.text) }
            }
        }
    }
}
