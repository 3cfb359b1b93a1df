/*
 * A cancellation handler that, whatever the cause, removes its pending callback from the wrapped
 * handler.
 */
package app.handler

internal class RemoveCallbackOnCancel(
    private val observer: HandlerWrapper,
    private val callback: Runnable,
) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        observer.handler.removeCallbacks(callback)
    }
}
