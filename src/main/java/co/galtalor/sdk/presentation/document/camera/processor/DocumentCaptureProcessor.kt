/*
 * Drives document capture as a status machine fed by frameChannel. A loop coroutine takes one
 * frame at a time and starts it on the processor mapped to the current status. The onSuccess and
 * fail callbacks, which this class implements and passes to the StepRunner as `this`, move the
 * status on and tell the listener. The processing flag is the handshake: the loop sets it before
 * taking a frame, and each callback clears it so the next frame can be taken. startProcessing
 * launches the loop, and stopProcessing cancels it so it can be started again.
 */
package co.galtalor.sdk.presentation.document.camera.processor

import app.document.capture.CaptureStatus
import app.document.capture.CaptureStatus.Status.CHECKING_QUALITY
import app.document.capture.CaptureStatus.Status.FALLBACK
import app.document.capture.CaptureStatus.Status.HOLD_STEADY
import app.document.capture.CaptureStatus.Status.SAVING
import app.document.capture.CaptureStatus.Status.SUCCESS
import app.flow.FrameProcessor2
import app.flow.LivenessCallback
import app.flow.StepRunner
import app.frame.FrameData
import co.galtalor.sdk.presentation.document.camera.plugins.ImageQualityPlugin
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch

/**
 * Dividing System.nanoTime by this turns nanoseconds into milliseconds.
 */
private const val MILLISECONDS_CONVERSION = 1_000_000L
private const val HOLD_STEADY_TIME_MS = 1000L

class DocumentCaptureProcessor(val listener: DocumentCaptureProcessor.Listener) : LivenessCallback, CoroutineScope {
    override val coroutineContext: CoroutineContext
        get() = EmptyCoroutineContext

    /**
     * Makes a second startProcessing call a no-op until stopProcessing clears it.
     */
    private var captureStarted = false
    @Volatile
    private var processing: Boolean = false

    /**
     * Quality checking and hold-steady share one StepRunner that wraps ImageQualityPlugin. A null
     * entry means frames are not taken in that status and stay in the channel.
     */
    private val processors = LinkedHashMap<CaptureStatus.Status, FrameProcessor2<FrameData>?>()
    @Volatile
    private var state = CaptureStatus(CaptureStatus.Status.CHECKING_QUALITY, null)
    /**
     * Holds -1 whenever no hold-steady period is being timed.
     */
    private var holdSteadyStartTime: Long = -1

    /**
     * Created with the default rendezvous capacity, so a sender waits until the loop receives its
     * frame.
     */
    val frameChannel = Channel<FrameData>()

    private var processingJob: Job? = null

    interface Listener {
        fun onStatusChanged(status: CaptureStatus)
    }

    init {
        val stepRunner = StepRunner<FrameData>(this)
        val imageQualityPlugin = ImageQualityPlugin(stepRunner)
        stepRunner.analyzers.add(imageQualityPlugin)
        
        processors[CaptureStatus.Status.CHECKING_QUALITY]  = stepRunner
        processors[CaptureStatus.Status.HOLD_STEADY] = stepRunner
        processors[CaptureStatus.Status.FALLBACK] = null
        processors[CaptureStatus.Status.SAVING] = null
        processors[CaptureStatus.Status.SUCCESS] = null
    }


    override fun onSuccess() {
        when (state.status) {
            CHECKING_QUALITY -> {
                state = CaptureStatus(HOLD_STEADY, null)
                listener.onStatusChanged(state)

                holdSteadyStartTime = System.nanoTime() / MILLISECONDS_CONVERSION
            }
            HOLD_STEADY -> {
                val now = System.nanoTime() / MILLISECONDS_CONVERSION
                // The transition needs strictly more than 1000 ms: with a start at 5000 and now at
                // 6001, the difference of 1001 moves to SAVING, while at exactly 6000 the status
                // stays HOLD_STEADY.
                if (now - holdSteadyStartTime > (HOLD_STEADY_TIME_MS).toInt() ) {
                    state = CaptureStatus(SAVING, null)
                    listener.onStatusChanged(state)

                    holdSteadyStartTime = -1
                }
            }
            FALLBACK -> {
                state = CaptureStatus(SAVING, null)
                listener.onStatusChanged(state)
            }
            SAVING -> {
                state = CaptureStatus(SUCCESS, null)
                listener.onStatusChanged(state)
            }
            else -> {
                // Only SUCCESS reaches this branch. The throw skips the reset of processing below.
                throw IllegalArgumentException("Invalid state: ${state.status.name}")
            }
        }

        processing = false
    }

    override fun fail(type: String) {
        // A failure in any status goes back to CHECKING_QUALITY with the error type, so a failure
        // during hold-steady needs a new quality pass before timing starts again.
        state = CaptureStatus(CHECKING_QUALITY, type)
        listener.onStatusChanged(state)

        processing = false
    }

    fun startProcessing(newState: CaptureStatus) {
        // A repeated call changes no state and sends no notification.
        if (captureStarted) {  return }

        captureStarted = true
        state = newState
        processingJob?.cancel()
        processingJob = null

        // No dispatcher is given, so the loop runs on Dispatchers.Default and polls the channel
        // without suspending.
        processingJob = launch {
            while(true){
                if(!frameChannel.isEmpty){
                    if (processing) {
                        continue
                    }

                    processing = true

                    // If the status has no processor, no frame is received and processing stays
                    // set until a callback clears it.
                    val processor = processors[state.status]
                    if (processor != null) {
                        val frameData = frameChannel.receive()

                        processor.start(frameData)
                    }
                }
                // This is the loop's only exit: once the job is cancelled, it throws
                // CancellationException.
                ensureActive()
            }
        }
        
        // The starting status is sent once the loop has been launched.
        listener.onStatusChanged(state)
    }

    /**
     * Ends the frame loop; a later startProcessing starts it again.
     */
    fun stopProcessing() {
        processingJob?.cancel()
        processingJob = null
        captureStarted = false
        // Clearing the flag lets a restarted loop take a frame at once.
        processing = false
    }

    /**
     * Only the status changes and the loop keeps running. FALLBACK has no processor, and a later
     * onSuccess moves it to SAVING.
     */
    fun switchToFallback() {
        state = CaptureStatus(FALLBACK, null)
        listener.onStatusChanged(state)
    }

}
