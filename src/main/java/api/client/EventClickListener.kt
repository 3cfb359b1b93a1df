/*
 * Click listener that runs the given callback on every click; eventType does not change the
 * outcome.
 */
package api.client

import android.view.View

class EventClickListener(
    private val eventType: Int,
    private val onClick: () -> Unit): View.OnClickListener {
    override fun onClick(v: View?) {
        when (eventType) {
            0 -> {
                onClick()
            }
            else -> {
                onClick()
            }
        }
    }
}
