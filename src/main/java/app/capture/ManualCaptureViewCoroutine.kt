/*
 * Stops the view model and switches the screen to manual capture, where the shutter button takes
 * the picture. The fallback fragment is added only when the "triggeredFallback" preference is
 * unset and the fallback view is still GONE. The fallback view is made visible in either case.
 */
package app.capture

import android.content.Context
import android.view.View
import androidx.lifecycle.lifecycleScope
import br.com.altelio.contadigital.R
import app.ui.ClickListenerBinder
import co.galtalor.sdk.presentation.document.camera.views.DocumentCaptureActivity
import kotlinx.coroutines.launch
import manualcapture.ManualCaptureFallbackFragment
import androidx.core.content.ContextCompat

internal fun DocumentCaptureActivity.manualCaptureViewCoroutine() {
    viewModel.onStop()
    val alreadyTriggered = getSharedPreferences("galtalor_sdk", Context.MODE_PRIVATE).getBoolean("triggeredFallback", false)

    manualCaptureFallbackView.apply {
        // return@apply leaves only the apply block, so everything after it still runs.
        if (alreadyTriggered) {
            return@apply
        }
        if (visibility == View.GONE) {
            ManualCaptureFallbackFragment().apply {
                supportFragmentManager.
                    beginTransaction().
                    add(android.R.id.content, this).
                    addToBackStack("ManualCaptureFallbackFragment").
                    commit()
            }
        }
    }

    galtalorObturadorText.setTextColor        ( ContextCompat.getColor(this, R.color.galtalorDarkTextSecondary) )
    galtalorObturadorText.text                = getString(R.string.galtalor_talkback_manual_capture)
    manualCaptureFallbackView.setVisibility(View.VISIBLE)
    aCameraView_ct       .setVisibility(View.GONE)
    // Each tap launches two coroutines: one moves the UI to the saving state and one triggers the
    // camera.
    ClickListenerBinder.bind(View.OnClickListener {
        lifecycleScope.launch { takingPictureViewCoroutine() }
        lifecycleScope.launch { takePictureCoroutine() }
    }, galtalorObturadorButton)
    overlay.stopScanAnimation()
}
