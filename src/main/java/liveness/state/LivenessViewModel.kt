/*
 * Feeds camera frames and linear-acceleration readings into a LivenessProcessor and passes the
 * processor's state and progress on to LiveData. Call initialize first, because it builds the
 * processor, registers a frame callback and starts face detector setup. onStart then registers the
 * sensor and launches a ProcessingJob loop, which reads the latest values that setImageFrame and
 * onSensorChanged stored. onStop and reset both put the processor back to PREPARING with zero
 * progress. onStop also cancels the loop and the processor's job, while reset leaves them running.
 */
package liveness.state

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.liveness.FaceDetectorSetup
import liveness.LivenessDataListener as FrameStep
import co.galtalor.sdk.domain.usecases.SaveLivenessFileUseCase
import co.galtalor.sdk.presentation.liveness.camera.processor.LivenessProcessor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import liveness.state.LivenessCameraState.CameraStep

class LivenessViewModel(
    private val sensorManager: SensorManager,
    private val saveFileUseCase: SaveLivenessFileUseCase
) : ViewModel(),
    LivenessCameraViewModel,
    SensorEventListener,
    LivenessProcessor.ProcessorListener {

    /**
     * Starts at PREPARING with no error, so observers have a value before initialize or any
     * processor callback.
     */
    private val _state: MutableLiveData<LivenessCameraState> = MutableLiveData<LivenessCameraState>(LivenessCameraState(CameraStep.PREPARING, ""))
    private val _progress = MutableLiveData(0)
    /**
     * getDefaultSensor returns null when the device has no linear-acceleration sensor.
     */
    private val sensor: Sensor? = sensorManager.getDefaultSensor(Sensor.TYPE_LINEAR_ACCELERATION)
    /**
     * Stays null until initialize runs, and each call to initialize replaces it. Every use here
     * checks it for null first.
     */
    var processor: LivenessProcessor? = null

    /**
     * Holds only the latest frame. Each setImageFrame call overwrites it and nothing clears it, so
     * the loop keeps sending the same frame until a new one arrives.
     */
    var frameData: ByteArray? = null
    /**
     * Latest x, y and z readings, or null until the first sensor event arrives.
     */
    var sensorValues: Array<Float>? = null

    /**
     * Only one loop runs at a time, because onStart cancels any earlier job before launching a new
     * one.
     */
    var processingJob: Job? = null

    override fun setImageFrame(imageFrame: ByteArray) {
        this.frameData = imageFrame

    }

    override val state: LiveData<LivenessCameraState>
        get() = _state
    override val progress: MutableLiveData<Int>
        get() = _progress

    override val isFaceDetected: Boolean
        get() = false

    override fun onSensorChanged(event: SensorEvent) {
        // Ignores other sensor types and copies the three axis values into a new array.
        if (event.sensor.type == Sensor.TYPE_LINEAR_ACCELERATION) {
            sensorValues = arrayOf(
                event.values[0],
                event.values[1],
                event.values[2]
            )
        }

    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
    }

    override fun updateTimestamp() {
        val timestampMs = System.nanoTime() / 1000000
    }

    /**
     * The loop runs in viewModelScope, so it also stops when the ViewModel is cleared.
     */
    override fun onStart() {
        sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL)
        processor?.startProcessing()

        processingJob?.cancel()
        processingJob = null
        processingJob = viewModelScope.launch { ProcessingJob(this@LivenessViewModel).run() }
    }

    /**
     * Unregisters the sensor and cancels both jobs before clearing the processor's flags, so no
     * frame is processed while the state is being reset.
     */
    override fun onStop() {
        sensorManager.unregisterListener(this)

        processingJob?.cancel()
        processingJob = null
        val processor = this.processor
        if (processor != null) {
            processor.processingJob?.cancel()
            processor.processingJob = null
            processor.stopped = false
            processor.frameBusy = false
            processor.shouldDelay = false
            // Put every step back on its initial handler and report the preparing state
            val handler = processor.frameHandler
            processor.stateHandlers.put(CameraStep.PREPARING, handler)
            processor.stateHandlers.put(CameraStep.SEARCHING, handler)
            processor.stateHandlers.put(CameraStep.HOLD_STEADY, handler)
            processor.stateHandlers.put(CameraStep.NEUTRAL_CAPTURE, handler)
            // Only CHALLENGE_CAPTURE gets challengeHandler, and SUCCESS gets no entry here.
            processor.stateHandlers.put(CameraStep.CHALLENGE_CAPTURE, processor.challengeHandler)
            processor.neutralCount = 0
            processor.challengeCount = 0
            processor.frameBusy = false
            val listener = processor.listener
            listener.onProgress(0)
            // The step is set on the processor before the listener hears about it, so the
            // processor already holds PREPARING when the listener is notified.
            processor.state = CameraStep.PREPARING
            listener.onStateChanged(LivenessCameraState(CameraStep.PREPARING, ""))
        }
    }

    override fun initialize() {
        processor = LivenessProcessor(this, saveFileUseCase, Dispatchers.IO)
        // Uses setValue, which LiveData allows only on the main thread.
        _state.value = LivenessCameraState(CameraStep.PREPARING, "")
        updateTimestamp()

        val processor = this.processor
        if (processor != null) {
            val frameHandler = processor.frameHandler
            // Adds the listener to the new processor's frame handler callbacks, because every call
            // to initialize starts from a new processor.
            frameHandler.callbacks.add(FrameStep(frameHandler))
            // Runs the setup as a coroutine on the processor, so initialize returns before setup
            // finishes.
            processor.launch { FaceDetectorSetup(this, processor).setup() }
        }
    }

    /**
     * Does the same processor reset as onStop but keeps the sensor, the loop and the processor job
     * running. If no processor exists, it only calls updateTimestamp.
     */
    override fun reset() {
        val processor = this.processor
        if (processor != null) {
            processor.shouldDelay = false
            // Put every step back on its initial handler and report the preparing state
            val handler = processor.frameHandler
            processor.stateHandlers.put(CameraStep.PREPARING, handler)
            processor.stateHandlers.put(CameraStep.SEARCHING, handler)
            processor.stateHandlers.put(CameraStep.HOLD_STEADY, handler)
            processor.stateHandlers.put(CameraStep.NEUTRAL_CAPTURE, handler)
            processor.stateHandlers.put(CameraStep.CHALLENGE_CAPTURE, processor.challengeHandler)
            processor.neutralCount = 0
            processor.challengeCount = 0
            processor.frameBusy = false
            val listener = processor.listener
            listener.onProgress(0)
            processor.state = CameraStep.PREPARING
            listener.onStateChanged(LivenessCameraState(CameraStep.PREPARING, ""))
        }
        updateTimestamp()
    }

    override fun onStateChanged(cameraState: LivenessCameraState) {
        // postValue can be called from a background thread, such as the processor's IO dispatcher.
        // If several values are posted before the main thread runs, observers see only the last
        // one.
        _state.postValue(cameraState)
    }

    override fun onProgress(progress: Int) {
        _progress.postValue(progress)
    }

    override fun setFlashEnabled(enabled: Boolean) {

    }


}
