/*
 * Runs callback if given, otherwise finishes the bridge's activity; since callback returns Unit,
 * the elvis fires only for null.
 */
package app.pinentry

import app.pinentry.BaseActivity.DialogBridge

class FinishOrRunAltCallback (
    val callback: (() -> Unit)?,
    val dialogBridge: DialogBridge
) : Function0<Unit> {
    override fun invoke() {
        callback?.invoke() ?: dialogBridge.context.finish()
    }
}
