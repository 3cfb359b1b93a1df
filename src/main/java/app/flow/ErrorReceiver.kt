package app.flow

/**
 * Receives the outcome of one analyzer: a success, or a failure named by its error type.
 */
interface ErrorReceiver {
    fun onSuccess()

    fun fail(type: String) = onQualityError(type)

    fun onQualityError(type: String) {}

    fun onError(type: String) = fail(type)

    // A frame that could not be analysed at all.
    fun onError() = fail("")

    fun reportDefault() = fail("")
}
