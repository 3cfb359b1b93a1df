package app.ui

import android.view.View

/**
 * Sets a view's click listener.
 */
object ClickListenerBinder {
    @JvmStatic
    fun bind(listener: View.OnClickListener, view: View) {
        view.setOnClickListener(listener)
    }
}
