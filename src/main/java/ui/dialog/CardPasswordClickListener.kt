package ui.dialog

import android.view.View
import android.widget.ProgressBar
import android.widget.Toast
import app.pinentry.CardBaseActivity
import br.com.altelio.contadigital.R
import com.google.android.material.textfield.TextInputEditText

/**
 * Clicks of CardPasswordDialog: 0 (back) and 1 close the dialog; 2 hands a 4-digit password to
 * the host card screen, which runs its action and then hides the progress and dismisses.
 */
class CardPasswordClickListener(private val dialog: CardPasswordDialog, private val type: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (type) {
            2 -> {
                if (!dialog.busy) {
                    val senha = (dialog.binding.scrollView as TextInputEditText).text.toString()
                    if (senha.length == 4) {
                        dialog.busy = true
                        (dialog.binding.itemHelper as ProgressBar).visibility = View.VISIBLE
                        (dialog.requireActivity() as CardBaseActivity)
                            .validatePassword("", senha, CardPasswordDialog.DismissAfterHidingProgress(dialog))
                    } else {
                        Toast.makeText(dialog.requireContext(), dialog.getString(R.string.invalida_senha_4_digitos), Toast.LENGTH_LONG).show()
                    }
                }
            }
            else -> dialog.dismiss()
        }
    }
}
