package app.flow

/**
 * What a [StepRunner] tells its processor once all its analyzers passed, or one failed.
 */
interface LivenessCallback {
    fun onSuccess()

    fun fail(type: String) = onError(type)

    fun onError(type: String) {}

    fun onFailure(type: String) = fail(type)
}
