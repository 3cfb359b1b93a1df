/*
 * Handles the two buttons of the beneficiary name step. ACTION_PASSO_PRIMEIRO hides the keyboard,
 * then animates the footer within the scroll view and hands off to NomeAction. Any other code
 * saves the typed name into the payment and opens the CPF/CNPJ screen, passing the pessoaFisica
 * flag on unchanged along with the payment as JSON.
 */
package app.pix.listeners

import android.content.Intent
import android.view.View
import android.widget.Toast
import br.com.altelio.contadigital.ui.pix.transferencia.PixTransferirCPFCNPJActivity
import br.com.altelio.contadigital.ui.pix.transferencia.PixTransferirNomeActivity
import com.google.gson.Gson
import util.AppUtils
import api.client.TransitionUtils

class PixNomeClickListener(private val activity: PixTransferirNomeActivity,
                           private val action: Int): View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            ACTION_PASSO_PRIMEIRO -> {
                AppUtils.hideKeyboard(activity)

                TransitionUtils.animateConstraints(activity, activity.binding.footerLayout.id,
                        activity.binding.scrollView.id, PixTransferirNomeActivity.NomeAction(activity), false)
            }
            else -> {
                // A non-empty name is required. An empty entry is rejected with the
                // toast, and the name is not stored.
                if (activity.binding.inputField.text.toString().isNotEmpty()) {
                    // The text is not trimmed, so a name of only spaces passes the isNotEmpty
                    // check and is stored as typed.
                    activity.pagamento.beneficiaryName = activity.binding.inputField.text.toString()

                    val intent = Intent(activity, PixTransferirCPFCNPJActivity::class.java).apply {
                        putExtra("pessoaFisica", activity.pessoaFisica)
                        // The payment travels as a JSON string, so the next screen gets its own
                        // copy with beneficiaryName already set.
                        putExtra("pagamento", Gson().toJson(activity.pagamento))
                    }

                    activity.startActivity(intent)
                } else {
                    Toast.makeText(activity, "Preencha o campo para continuar.", Toast.LENGTH_LONG).show()
                }
            }
        }
    }

    companion object {
        const val ACTION_PASSO_PRIMEIRO = 0
    }
}
