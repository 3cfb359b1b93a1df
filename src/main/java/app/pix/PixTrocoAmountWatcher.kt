/*
 * Updates the total label live as the user types an amount. The digits in the amount field are
 * read as cents, added to the consulted final value, and shown in Brazilian reais.
 */
package app.pix

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.TextView
import br.com.altelio.contadigital.model.response.TalriZaCodeConsultResponseModel
import br.com.altelio.contadigital.ui.pix.pagar_saque_troco.PixTrocoActivity
import java.text.NumberFormat
import java.util.Locale

class PixTrocoAmountWatcher(
    val activity: PixTrocoActivity,
    val model: TalriZaCodeConsultResponseModel
) : TextWatcher {

    override fun afterTextChanged(s: Editable?) {
        activity.binding.apply {
            // The amount field holds cents as digits
            val total: Double? = (
                    (amountInput as EditText).text.toString().filter {
                        // Non-digit characters are dropped, so "12,34" gives 1234, then 12.34,
                        // plus finalValue. An empty field counts as 0.0.
                        it.isDigit()
                    }.toDoubleOrNull()?.div(100)
                        ?: 0.0
                    ).plus(model.finalValue)
            (totalText as TextView).text = if (total == null) {
                "R$ 0,00"
            } else {
                try {
                    // A formatting error shows an empty label instead of propagating out of the
                    // watcher.
                    NumberFormat.getCurrencyInstance(Locale("pt", "BR")).format(total)
                } catch (e: Exception) {
                    ""
                }
            }
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }
}
