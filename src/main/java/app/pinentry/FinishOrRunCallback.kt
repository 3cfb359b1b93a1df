/*
 * Runs callback when present, else finishes the bridge's activity; the elvis branch is reached
 * only for a null callback.
 */
package app.pinentry

import app.pinentry.BaseActivity.DialogBridge

class FinishOrRunCallback (
    val callback: (() -> Unit)?,
    val dialogBridge: DialogBridge
) : Function0<Unit> {
    override fun invoke() {
        callback?.invoke() ?: dialogBridge.context.finish()
    }
}
