/*
 * Adapts a Play services success listener to a plain callback, with every kind branch passing the
 * result to callback unchanged.
 */
package app.ui.listeners

import com.google.android.gms.tasks.OnSuccessListener

internal class SuccessCallbackAdapter(
    private val kind: Int,
    private val callback: (Any?) -> Unit
) : OnSuccessListener<Any?> {
    override fun onSuccess(result: Any?) = when (kind) {
        0 -> {
            callback(result)
        }
        1 -> {
            callback(result)
        }
        else -> {
            callback(result)
        }
    }
}
