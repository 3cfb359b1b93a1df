/*
 * Shows a send-anyway dialog over the capture screen. Its positive button marks the host
 * activity's result as OK and closes it, while the negative button only dismisses the dialog and
 * leaves the capture screen open.
 */
package app.document

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import br.com.altelio.contadigital.R

/**
 * Asks before a picture with quality warnings is sent; confirming returns the picture as taken.
 */
class DocumentConfirmationFragment : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.galtalor_send_anyway_confirmation)
            .setPositiveButton(R.string.txt_send_anyway_doc) { _, _ ->
                requireActivity().setResult(Activity.RESULT_OK)
                // Finishing after setResult delivers RESULT_OK to the activity that started this
                // one.
                requireActivity().finish()
            }
            .setNegativeButton(R.string.txt_confirm_capture_no_selfie, null)
            .create()
}
