/*
 * Handles the two buttons of CardPasswordCancelDialog: type 0 dismisses, and any other type
 * submits the typed password through the host activity unless ApiClient.isBusy shows a request
 * already running.
 */
package ui.dialog

import android.text.Editable
import android.view.View
import android.widget.ProgressBar
import android.widget.Toast
import api.ApiClient
import app.pinentry.CardBaseActivity
import br.com.altelio.contadigital.R
import com.google.android.material.textfield.TextInputEditText

class PasswordConfirmClickListener(val dialog: CardPasswordCancelDialog, val type: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                dialog.dismiss()
            }
            else -> {
                // While the flag is set, further taps do nothing, so only one submission runs at a
                // time.
                if (!ApiClient.isBusy) {
                    (dialog.binding.progressView as ProgressBar).visibility = View.VISIBLE
                    // The busy flag mirrors the progress bar, as in the card password pager.
                    ApiClient.isBusy = true
                    val passwordText: Editable? = (dialog.binding.secondaryView as TextInputEditText).text
                    val password = passwordText.toString()
                    // Only the length is checked here: "1234" goes on to validation, while "123"
                    // hides the progress, clears the flag so the user can retry, and shows a
                    // toast.
                    if (password.length == 4) {
                        // Requires the dialog to be hosted by a CardBaseActivity, otherwise the
                        // cast throws ClassCastException.
                        val activity = dialog.requireActivity() as CardBaseActivity
                        activity.validatePassword("", password, CardPasswordCancelDialog.DismissCallback(dialog))
                    } else {
                        (dialog.binding.progressView as ProgressBar).visibility = View.GONE
                        ApiClient.isBusy = false
                        Toast.makeText(dialog.requireContext(), dialog.getString(R.string.invalida_senha_4_digitos), Toast.LENGTH_LONG).show()
                    }
                }
            }
        }
    }
}
