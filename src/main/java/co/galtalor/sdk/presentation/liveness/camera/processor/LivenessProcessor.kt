/*
 * Drives a liveness capture as a step machine: preparing, searching, holding steady, neutral
 * capture, challenge capture, then success. A coroutine loop takes frames from frameQueue one at a
 * time and hands them to the StepRunner mapped to the current step. The runner's outcome comes
 * back through onSuccess or onError, which advance or reset the step and clear frameBusy so the
 * next frame can be taken. The capture steps save currentFrame's bitmap on ioDispatcher and report
 * progress as the sum of both counters to ProcessorListener.
 */
package co.galtalor.sdk.presentation.liveness.camera.processor

import app.flow.FrameProcessor
import app.flow.LivenessCallback
import app.flow.StepRunner
import app.liveness.FaceData
import co.galtalor.sdk.domain.usecases.SaveLivenessFileUseCase
import com.google.mlkit.vision.face.FaceDetector
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import liveness.LivenessDataListener
import liveness.state.LivenessCameraState

class LivenessProcessor(val listener: ProcessorListener, val saveLivenessFileUseCase: SaveLivenessFileUseCase, val ioDispatcher: CoroutineDispatcher) : LivenessCallback, CoroutineScope {
    @Volatile var state: LivenessCameraState.CameraStep = LivenessCameraState.CameraStep.PREPARING
    /**
     * SUCCESS has no entry, so in that step the loop marks a frame busy but takes no more frames.
     */
    val stateHandlers: MutableMap<LivenessCameraState.CameraStep, FrameProcessor> =
        mutableMapOf()
    val frameHandler: StepRunner<FaceData> = StepRunner(this)
    val challengeHandler: StepRunner<FaceData> = StepRunner(this)
    private val fallbackHandler: StepRunner<FaceData> =
        StepRunner(this)

    /**
     * Channel() is a rendezvous channel, so a sender suspends until the loop receives its frame.
     */
    val frameQueue: Channel<FaceData> = Channel()
    var processingJob: Job? = null
    /**
     * The save methods read this only when they run, after any delay, and restart the search if it
     * or its bitmap is null.
     */
    var currentFrame: FaceData? = null
    /**
     * Set by the loop before handing out a frame and cleared by onSuccess, onError or resetSearch.
     * This keeps a single frame in a handler at a time.
     */
    @Volatile var frameBusy: Boolean = false
    /**
     * -1 means no hold is being timed; otherwise it holds milliseconds from System.nanoTime.
     */
    private var holdStartTime = -1L
    var stopped = false

    var detector: FaceDetector? = null
    /**
     * Adds 250 ms before a neutral save and 1500 ms before a challenge save.
     */
    var shouldDelay = false
    /**
     * Both counters are raised inside synchronized(this) by the save coroutines, and reset to 0 on
     * any restart.
     */
    @Volatile var neutralCount = 0
    @Volatile var challengeCount = 0

    init {
        frameHandler.callbacks += (LivenessDataListener(frameHandler))
        challengeHandler.callbacks += (LivenessDataListener(challengeHandler))

        stateHandlers[LivenessCameraState.CameraStep.PREPARING] = frameHandler
        stateHandlers[LivenessCameraState.CameraStep.SEARCHING] = frameHandler
        stateHandlers[LivenessCameraState.CameraStep.HOLD_STEADY] = frameHandler
        stateHandlers[LivenessCameraState.CameraStep.NEUTRAL_CAPTURE] = frameHandler
        stateHandlers[LivenessCameraState.CameraStep.CHALLENGE_CAPTURE] =
            challengeHandler
    }

    override fun onError(type: String) {
        when (state) {
            LivenessCameraState.CameraStep.PREPARING -> {
                // In PREPARING, only a missing detector or bitmap counts as a failure. Any other
                // error type is treated as success and moves the step on to SEARCHING.
                if ((arrayOf("NO_FACE_DETECTOR", "NULL_BITMAP").contains(type))) {
                    neutralCount = 0
                    challengeCount = 0
                    frameBusy = false
                } else {
                    onSuccess()
                }
            }
            else -> {
                when (type) {
                    "NON_SMILING_ERROR" -> {
                        frameBusy = false
                    }
                    else -> {
                        neutralCount = 0
                        challengeCount = 0
                        frameBusy = false
                        state = LivenessCameraState.CameraStep.SEARCHING
                        listener.onProgress(0)
                        // The error type travels to the listener as the message of the SEARCHING
                        // state.
                        listener.onStateChanged(LivenessCameraState(state, type))
                    }
                }
            }
        }
    }

    override fun onSuccess() {
        when (state) {
            LivenessCameraState.CameraStep.PREPARING -> {
                state = LivenessCameraState.CameraStep.SEARCHING
                listener.onStateChanged(LivenessCameraState(state, ""))
            }
            LivenessCameraState.CameraStep.SEARCHING -> {
                state = LivenessCameraState.CameraStep.HOLD_STEADY
                listener.onStateChanged(LivenessCameraState(state, ""))
                holdStartTime = System.nanoTime() / 1000000
            }
            LivenessCameraState.CameraStep.HOLD_STEADY -> {
                val deltaMillis = (System.nanoTime() / 1000000) - holdStartTime
                // The step advances only on a success more than 2000 ms after the hold began. For
                // a hold started at 10000 ms, a success at 12001 ms (delta 2001) moves on, while
                // one at 12000 ms does not.
                if (deltaMillis > 2000) {
                    state = LivenessCameraState.CameraStep.NEUTRAL_CAPTURE
                    listener.onStateChanged(LivenessCameraState(state, ""))
                    holdStartTime = -1
                }
            }
            LivenessCameraState.CameraStep.NEUTRAL_CAPTURE -> {
                // The step changes on the first success after the eighth neutral save has raised
                // the count. Until then, each success launches one more save.
                if (neutralCount >= 8) {
                    state = LivenessCameraState.CameraStep.CHALLENGE_CAPTURE
                    listener.onStateChanged(LivenessCameraState(state, ""))
                } else {
                    launch(ioDispatcher) {
                        saveNeutralPicture()
                    }
                }
            }
            LivenessCameraState.CameraStep.CHALLENGE_CAPTURE -> {
                if (challengeCount >= 2) {
                    state =
                        LivenessCameraState.CameraStep.SUCCESS
                    listener.onStateChanged(LivenessCameraState(state, ""))
                } else {
                    launch(ioDispatcher) {
                        saveChallengePicture()
                    }
                }
            }
            else -> throw IllegalArgumentException("Invalid state: ${state.name}")
        }

        // Cleared after the branch so the loop can take the next frame while a launched save may
        // still be running.
        frameBusy = false
    }

    /**
     * In PREPARING this acts as a success; otherwise it clears both counters and returns to
     * SEARCHING with progress 0.
     */
    fun resetSearch() {
        if (state == LivenessCameraState.CameraStep.PREPARING) {
            onSuccess()
        } else {
            neutralCount = 0
            challengeCount = 0
            frameBusy = false
            state = LivenessCameraState.CameraStep.SEARCHING
            listener.onProgress(0)
            listener.onStateChanged(LivenessCameraState(state, ""))
        }
    }

    fun startProcessing() {
        // Because stopped is set on the first call, later calls return at once.
        if (stopped) return
        stopped = true
        state = LivenessCameraState.CameraStep.PREPARING
        processingJob?.cancel()
        processingJob = null
        processingJob =
            launch {
                // Hands queued frames, one at a time, to the handler of the current step.
                while (true) {
                    // While the queue is empty or a frame is busy, the loop spins without
                    // suspending.
                    if (!frameQueue.isEmpty) {
                        if (frameBusy) continue
                        frameBusy = true
                        // A frame is received only when the current step has a handler, so no
                        // frame leaves the queue unhandled.
                        stateHandlers[state]?.run {
                            val data = frameQueue.receive()
                            start(data)
                        }
                    }
                    // Throws CancellationException once processingJob is cancelled, which is the
                    // loop's only way out.
                    ensureActive()
                }
            }
        listener.onStateChanged(LivenessCameraState(state))
    }

    private suspend fun saveChallengePicture() {
        if (shouldDelay) {
            delay(1500L)
        }
        if (currentFrame?.bitmap == null) {
            resetSearch()
        } else try {
            // challengeCount++ runs before execute and yields the old value, so the two challenge
            // pictures get indexes 0 and 1. With all saves done, progress is 8 + 2 = 10.
            saveLivenessFileUseCase.execute(currentFrame?.bitmap!!, false, synchronized(this) { challengeCount++ })
            listener.onProgress(neutralCount + challengeCount)
        } catch (e: Exception) {
            // A frame that could not be saved starts the capture over, as one without a picture does.
            resetSearch()
        }
    }

    private suspend fun saveNeutralPicture() {
        if (shouldDelay) {
            delay(250L)
        }
        if (currentFrame?.bitmap == null) {
            resetSearch()
        } else try {
            // The pre-increment value is passed, so the neutral pictures are numbered 0 to 7.
            saveLivenessFileUseCase.execute(currentFrame?.bitmap!!, true, synchronized(this) { neutralCount++ })
            listener.onProgress(neutralCount + challengeCount)
        } catch (e: Exception) {
            // A frame that could not be saved starts the capture over, as one without a picture does.
            resetSearch()
        }
    }

    /**
     * With no Job or dispatcher here, plain launch runs on Dispatchers.Default, and launched
     * coroutines have no shared parent to cancel them.
     */
    override val coroutineContext: CoroutineContext
        get() = EmptyCoroutineContext

    /**
     * The state message is an error type from onError, or empty. Progress is the neutral plus
     * challenge count, and 0 on reset.
     */
    interface ProcessorListener {
        fun onStateChanged(state: LivenessCameraState)
        fun onProgress(progress: Int)
    }
}
