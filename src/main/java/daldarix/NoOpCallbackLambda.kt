package daldarix

/**
 * A single shared instance, used as the close action of the cancel-schedule dialog.
 */
object NoOpCallbackLambda : () -> Unit {

    // Does nothing; used where a callback is required but no action is needed
    override fun invoke() {
    }

}
