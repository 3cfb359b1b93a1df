/*
 * Dispatches a click on the account-type screen by the action code fixed at construction. Code 0
 * plays a constraint animation between the button view and the second input, using a callback
 * built from the activity. Codes 1 to 3 pass ContaCorrente, ContaPoupanca or ContaSalario to
 * selectAccountType, and any other code passes ContaPagamento.
 */
package app.pix.listeners

import android.view.View
import api.client.TransitionUtils
import br.com.altelio.contadigital.enums.PixTipoContaEnum
import br.com.altelio.contadigital.ui.pix.transferencia.PixTransferirTipoContaActivity

class PixAccountTypeClickListener(private val activity: PixTransferirTipoContaActivity, private val action: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                //Card de escolher tipo de conta
                TransitionUtils.animateConstraints(
                    activity,
                    activity.binding.buttonView.id,
                    activity.binding.secondInput.id,
                    PixTransferirTipoContaActivity.AnimationCallback(activity),
                    false
                )
            }
            // Codes 1 to 3 map one-to-one onto enum constants; negative codes and codes above 3
            // fall to the else branch.
            1 -> {
                //Seleciona CC
                activity.selectAccountType(PixTipoContaEnum.ContaCorrente)
            }
            2 -> {
                //Seleciona CP
                activity.selectAccountType(PixTipoContaEnum.ContaPoupanca)
            }
            3 -> {
                //Seleciona CS
                activity.selectAccountType(PixTipoContaEnum.ContaSalario)
            }
            else -> {
                //Seleciona conta pagamento
                activity.selectAccountType(PixTipoContaEnum.ContaPagamento)
            }
        }
    }
}
