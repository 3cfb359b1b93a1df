package extensions

import android.os.SystemClock
import android.view.View

/**
 * Sets a click listener that ignores a second click within [interval] ms of the last one.
 */
fun View.setSafeOnClickListener(interval: Long = 1000L, listener: View.OnClickListener) {
    var lastClick = 0L
    setOnClickListener { view ->
        val now = SystemClock.elapsedRealtime()
        if (now - lastClick >= interval) {
            lastClick = now
            listener.onClick(view)
        }
    }
}
