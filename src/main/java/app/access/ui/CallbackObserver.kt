package app.access.ui

import androidx.lifecycle.Observer

/**
 * Forwards every change to the callback unchanged, including null.
 */
class CallbackObserver(val argType: Int, val callback: (Any?) -> Unit): Observer<Any?> {
    override fun onChanged(v: Any?) {
        // Every observer kind hands the value on unchanged
        callback.invoke(v)
    }
}
