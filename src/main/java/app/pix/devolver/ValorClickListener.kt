/*
 * Handles clicks on the refund value screen by action code. Code 0 plays the exit animation, 1
 * parses and checks the typed amount, and any other value toggles the balance display. The amount
 * goes back to the caller as a Float under "valor" only when it passes the limit check. Otherwise
 * a toast shows the original value and the screen stays open.
 */
package app.pix.devolver

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.Toast
import api.AccountApiClient
import api.client.DeviceUtils
import api.client.TransitionUtils
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.ui.pix.devolver.PixDevolver2ValorActivity
import java.text.NumberFormat
import java.util.Locale

class ValorClickListener(
    val activity: PixDevolver2ValorActivity,
    val action: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            // Fecha tela (acção: animação de saída)
            0 -> TransitionUtils.animateConstraints(
                activity, activity.binding.rootLayout.id,
                activity.binding.scrollView.id,
                PixDevolver2ValorActivity.CloseAction(activity),
                false
            )
            // Traz valor da tela.
            1 -> {
                val input = activity.binding.etValor.text.toString()
                val valor = try {
                    // Keeps only the digits and reads them as cents, so "R$ 12,34" becomes "1234"
                    // and then 12.34.
                    val text =
                        input.filter { it.isDigit() }
                            .toString()
                    text.toDouble().div(100)
                } catch (e: Exception) {
                    0.0
                }
                val fValor = valor.toFloat()
                // Valida se está dentro do limite (0 < valor <= VALOR_ORIGINAL)
                if (fValor == 0f || fValor > activity.originalValue) {
                    val originalValue: Double? = activity.originalValue.toDouble()
                    val displayValue: String = if (originalValue == null) {
                        "R$ 0,00"
                    } else {
                        try {
                            // Formats the value as Brazilian reais for the message, so 1234.5
                            // becomes roughly "R$ 1.234,50".
                            NumberFormat.getCurrencyInstance(Locale("pt", "BR")).format(originalValue)
                        } catch (e: Exception) {
                            ""
                        }
                    }
                    Toast.makeText(
                        activity,
                        "A devolução não pode ser maior do que o valor original ($displayValue)",
                        Toast.LENGTH_LONG
                    ).show()
                } else {
                    val returnIntent = Intent()
                    returnIntent.putExtra("valor", fValor)
                    activity.setResult(Activity.RESULT_OK, returnIntent)
                    DeviceUtils.hideKeyboard(activity)
                    activity.finish()
                }
            }
            // show/hide balance
            else -> {
                // An empty balance text means the balance is hidden, so the same button both shows
                // it and hides it.
                if (activity.binding.tvSaldo.text != "") {
                    activity.binding.tvSaldo.setText("")
                    activity.binding.ivMostrarSaldo.setImageResource(R.mipmap.ic_eye)
                } else {
                    // The spinner shows while the balance loads, and BalanceUpdateAction or
                    // ErrorAction receives the outcome.
                    activity.binding.pbLoading.visibility = View.VISIBLE
                    val api = AccountApiClient(activity)
                    api.fetchAccountBalance(
                        PixDevolver2ValorActivity.BalanceUpdateAction(activity),
                        PixDevolver2ValorActivity.ErrorAction(activity)
                    )
                }
            }
        }
    }
}
