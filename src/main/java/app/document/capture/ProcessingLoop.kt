package app.document.capture

import app.security2.ViewFinder
import co.galtalor.sdk.configs.RemoteConfigsProvider

class ProcessingLoop(private val viewModel: CameraFrameAnalyzer) {
    suspend fun run() {
        while (true) {
            // Wait between passes so the fallback check and frame hand-off repeat on a fixed
            // interval rather than spinning.
            ViewFinder.delay(500)
            // Once the trigger time has passed, notify the processor a single time
            if (RemoteConfigsProvider.f() &&
                !viewModel.fallbackSwitched &&
                System.nanoTime() / 1000000 - viewModel.fallbackTimerStart >= CameraFrameAnalyzer.FALLBACK_TRIGGER_MS
            ) {
                // Set before calling c() so later passes skip this block and c() fires at most
                // once.
                viewModel.fallbackSwitched = true
                viewModel.processor?.c()
            }
            // With no processor yet, skip this frame; the fallback check still runs on the next
            // pass.
            val input = viewModel.processor ?: continue
            val frame = CaptureFrame(viewModel.latestFrame)
            input.f.i(frame)
        }
    }
}
