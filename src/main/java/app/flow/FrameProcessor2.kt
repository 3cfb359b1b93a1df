package app.flow

import app.liveness.FaceData

/**
 * Takes a frame and runs its analyzers on it.
 */
interface FrameProcessor2<T> {
    fun start(value: T)
}

typealias FrameProcessor = FrameProcessor2<FaceData>
