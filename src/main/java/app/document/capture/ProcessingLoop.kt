package app.document.capture

import app.frame.FrameData
import kotlinx.coroutines.delay
import co.galtalor.sdk.configs.RemoteConfigsProvider

class ProcessingLoop(private val viewModel: CameraFrameAnalyzer) {
    suspend fun run() {
        while (true) {
            // Wait between passes so the fallback check and frame hand-off repeat on a fixed
            // interval rather than spinning.
            delay(500)
            // Once the trigger time has passed, notify the processor a single time
            if (RemoteConfigsProvider.isUseDocumentFallback &&
                !viewModel.fallbackTriggered &&
                System.nanoTime() / 1000000 - viewModel.lastEventTime >= CameraFrameAnalyzer.FALLBACK_TRIGGER_MS
            ) {
                // Set before calling switchToFallback() so later passes skip this block and it fires at most
                // once.
                viewModel.fallbackTriggered = true
                viewModel.processor?.switchToFallback()
            }
            // With no processor yet, skip this frame; the fallback check still runs on the next
            // pass.
            val input = viewModel.processor ?: continue
            val frame = FrameData(viewModel.cameraFrame)
            input.frameChannel.send(frame)
        }
    }
}
