package daldarix

/**
 * Adapts a callback with any return type to the () -> Unit type.
 */
class UnitCallbackLambda(
    private val callback: () -> Any?
) : () -> Unit {

    // Invokes the wrapped callback and discards its result
    override fun invoke() {
        callback.invoke()
    }

}
