package co.galtalor.sdk.presentation.liveness.camera.views

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import br.com.altelio.contadigital.R

/**
 * Shown while the liveness camera and its face detector get ready; the screen dismisses it when
 * the capture is ready.
 */
class PreparingDialog : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        isCancelable = false
        return AlertDialog.Builder(requireContext())
            .setMessage(R.string.galtalor_liveness_preparing)
            .create()
    }
}
