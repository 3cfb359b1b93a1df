package app.access.ui

import androidx.lifecycle.Observer

/**
 * Forwards every change to the callback unchanged, including null.
 */
class CallbackObserver<T>(val argType: Int, val callback: (T) -> Unit): Observer<T> {
    override fun onChanged(v: T) {
        // Every observer kind hands the value on unchanged
        callback.invoke(v)
    }
}
