package app.base

import android.content.Intent

import androidx.appcompat.app.AppCompatActivity

import co.galtalor.sdk.metrics.events.GaltalorEventsManager

open class TrackedActivity : AppCompatActivity() {

    // hands the class name to the galtalor events manager on every resume
    override fun onResume() {
        super.onResume()
        val sz = javaClass.simpleName
        GaltalorEventsManager.trackScreenView(sz)
    }

    /**
     * Final, so every launch from a subclass carries the request code extra.
     */
    final override fun startActivityForResult(intent: Intent, requestCode: Int) {
        // the request code is also passed along in the intent extras
        intent.putExtra("requestCode", requestCode)

        super.startActivityForResult(intent, requestCode)
    }
}
