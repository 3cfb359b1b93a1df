/*
 * Click listener for the Pix amount screen, dispatching on its action. 0 runs LayoutHelper.setup
 * with the activity's LayoutCallback, 1 and 2 both call editValue, 3 and 4 both call
 * editFreeField, and any other value submits. Submitting parses the typed amount, copies it and
 * the description into activity.mPagamento, and opens the confirmation screen with the payment as
 * JSON.
 */
package app.pix.listeners

import android.content.Intent
import android.view.View
import android.widget.Toast
import br.com.altelio.contadigital.enums.TipoPixOperacao
import br.com.altelio.contadigital.ui.pix.transferencia.PixTransferirConferenciaActivity
import br.com.altelio.contadigital.ui.pix.transferencia.PixTransferirValorDataActivity
import com.google.gson.Gson
import api.client.LayoutHelper

class PixValorDataClickListener(
    private val activity: PixTransferirValorDataActivity, val action: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                LayoutHelper.setup(
                    activity,
                    activity.binding.clMainLayout.id,
                    activity.binding.clMainCardBody.id,
                    PixTransferirValorDataActivity.LayoutCallback(activity),
                    false
                )
            }
            1 -> {
                activity.editValue()
            }
            2 -> {
                activity.editValue()
            }
            3 -> {
                activity.editFreeField()
            }
            4 -> {
                activity.editFreeField()
            }
            else -> {
                val m = activity.binding.etValor.text.toString()
                var valorNumero = 0.0
                try {
                    // Only the digits are kept; the amount is typed in cents
                    valorNumero = m.filter { it.isDigit() }.toDouble() / 100
                } catch (ex: Exception) {
                }
                if (valorNumero > 0) {
                    // mPagamento is updated before it is serialized, so the JSON extra carries
                    // this amount and description.
                    activity.mPagamento.transactionValue = valorNumero
                    activity.mPagamento.freeField = activity.binding.etDescricao.text.toString()

                    val intent =
                        Intent(activity, PixTransferirConferenciaActivity::class.java)
                    val gson = Gson()
                    intent.putExtra("pagamento", gson.toJson(activity.mPagamento))
                    intent.putExtra("tipo", TipoPixOperacao.Transferencia.valor)
                    activity.startActivity(intent)

                } else {
                    Toast.makeText(activity, "Valor inválido!", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }
}
