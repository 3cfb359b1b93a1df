package app.flow

/**
 * One check on a frame; it reports to the [ErrorReceiver] it was built with.
 */
interface FrameAnalyzer<in T> {
    fun analyze(inputData: T)
}
