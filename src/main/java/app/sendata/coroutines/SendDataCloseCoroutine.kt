/*
 * Ends the SendDataActivity flow after a 1.5 second pause. It reports completion, stops the
 * analytics timer, resets the triggeredFallback preference, returns the token with RESULT_OK and
 * then clears the view model and closes.
 */
package app.sendata.coroutines

import android.app.Activity
import android.content.Context
import android.content.Intent
import analytics.Analytics
import co.galtalor.sdk.metrics.events.GaltalorEventsManager
import co.galtalor.sdk.presentation.flow.views.SendDataActivity
import kotlinx.coroutines.delay

internal suspend fun SendDataActivity.showSuccessViewAndClose() {

    // delay suspends the coroutine instead of blocking the thread.
    delay(1500)

    // The token is read before clear() runs at the end, and with no viewModel the returned extra
    // is null.
    val token = viewModel?.token()
    GaltalorEventsManager.trackFlowStatus("Completed", "Steps")

    Analytics.stopTimer()
    getSharedPreferences("galtalor_sdk", Context.MODE_PRIVATE).edit()
        .putBoolean("triggeredFallback", false).apply()
    val returnIntent = Intent()
    returnIntent.putExtra("galtalor_token", token)
    setResult(Activity.RESULT_OK, returnIntent)

    viewModel?.clear()
    finish()
}
