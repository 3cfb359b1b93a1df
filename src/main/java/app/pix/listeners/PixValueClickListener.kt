/*
 * Dispatches clicks on the amount screen by action code. Code 0 animates the amount card. Code 1
 * parses the typed amount and, if it is nonzero, stores it and the activity's payment date on the
 * payment before opening the date screen. Any other code toggles the balance display, using
 * whether subtitleText is empty as the hidden or shown state.
 */
package app.pix.listeners

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import api.client.TransitionUtils
import api.AccountApiClient
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.ui.pix.transferencia.PixTransferirValorActivity
import br.com.altelio.contadigital.ui.pix.transferencia.PixTransferirValorDataActivity
import com.google.gson.Gson

class PixValueClickListener(private val activity: PixTransferirValorActivity, private val action: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                //Card de informe valor
                TransitionUtils.animateConstraints(
                    activity,
                    activity.binding.contentLayout.id,
                    activity.binding.scrollView.id,
                    PixTransferirValorActivity.AnimationCallback(activity),
                    false
                )
            }
            1 -> {
                //Revisa campo de texto
                val texto = (activity.binding.inputView as EditText).text.toString()
                var valor = 0.0
                try {
                    valor = texto.filter { it.isDigit() }.toDouble() / 100
                } catch (e : Exception) {
                }
                // An unparsable field and a typed zero both end here with the same toast.
                if (valor == 0.0) {
                    Toast.makeText(activity, "Valor inválido!", Toast.LENGTH_SHORT).show()
                } else {
                    activity.pagamento.transactionValue = valor
                    activity.pagamento.paymentDate = activity.paymentDate
                    activity.startActivity(
                        Intent(
                            activity,
                            PixTransferirValorDataActivity::class.java
                        ).putExtra("pagamento", Gson().toJson(activity.pagamento))
                    )
                }
            }
            else -> {
                //Carrega ou limpa o texto
                if (activity.binding.subtitleText.text == "") {
                    // The panel is shown before the balance request starts; this method never
                    // hides it again.
                    activity.binding.panelView.visibility = View.VISIBLE
                    AccountApiClient(activity).fetchAccountBalance(
                        PixTransferirValorActivity.BalanceSuccessCallback(activity),
                        PixTransferirValorActivity.BalanceErrorCallback(activity)
                    )
                } else {
                    // The next click sees the cleared text and fetches the balance again, so
                    // repeated clicks alternate between showing and hiding.
                    activity.binding.subtitleText.text = ""
                    (activity.binding.footerLayout as AppCompatImageView).setImageResource(R.mipmap.ic_eye)
                }
            }
        }
    }
}
