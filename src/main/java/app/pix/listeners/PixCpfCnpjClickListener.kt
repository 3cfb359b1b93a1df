/*
 * Dispatches clicks on the CPF/CNPJ screen by action code. Code 0 animates the input card. Any
 * other code validates the typed document; if it passes, its digits are stored on the payment and
 * the bank-choice screen opens with the payment as JSON. The kind of document is decided by text
 * length alone, punctuation included: 14 characters is checked as a CPF and 18 as a CNPJ.
 */
package app.pix.listeners

import android.content.Intent
import android.view.View
import android.widget.Toast
import api.client.TransitionUtils
import br.com.altelio.contadigital.ui.pix.transferencia.PixTransferirBancoActivity
import br.com.altelio.contadigital.ui.pix.transferencia.PixTransferirCPFCNPJActivity
import com.google.gson.Gson
import util.AppUtils

class PixCpfCnpjClickListener(private val activity: PixTransferirCPFCNPJActivity, private val action: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                //Card de informe CPF/CNPJ
                TransitionUtils.animateConstraints(
                    activity,
                    activity.binding.footerLayout.id,
                    activity.binding.scrollView.id,
                    PixTransferirCPFCNPJActivity.AnimationCallback(activity),
                    false
                )
            }
            else -> {
                //Revisa campo de texto e direciona para o próximo
                if (activity.binding.inputField.text.toString().length != 14 && activity.binding.inputField.text.toString().length != 18) {
                    // Any other length returns silently, with no toast, so a partly typed number
                    // does nothing.
                    return
                }

                // The length is already 14 or 18 here, so it picks which validator runs; an empty
                // string means no error.
                val erro = if (activity.binding.inputField.text.toString().length == 14 && !AppUtils.isValidCpf(activity.binding.inputField.text.toString())) {
                    "Cpf inválido"
                } else if (activity.binding.inputField.text.toString().length == 18 && !AppUtils.isValidCnpj(activity.binding.inputField.text.toString())) {
                    "Cnpj inválido"
                } else {
                    ""
                }

                if (erro == "") {
                    // Only digits are kept, so the stored document drops any dots, dashes or
                    // slashes that the length check counted.
                    activity.pagamento.documentBeneficiary = activity.binding.inputField.text.toString().filter { it.isDigit() }
                    activity.startActivity(
                        Intent(activity, PixTransferirBancoActivity::class.java)
                            .putExtra("pagamento",  Gson().toJson(activity.pagamento))
                    )
                } else {
                    Toast.makeText(activity, erro, Toast.LENGTH_LONG).show()
                }
            }
        }
    }
}
