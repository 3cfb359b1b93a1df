/*
 * Checks the loan amount typed into etValor against the activity's minimum and maximum limits on
 * every text change. The field's digits are read as cents. The result then sets the activity's
 * valorValido flag and the tvErro message. Finally validarCampos is called so the rest of the form
 * can react.
 */
package emprestimo

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.ui.emprestimo.EmprestimoPasso1Activity
import java.text.NumberFormat
import java.util.Locale

class LoanAmountWatcher(
    private val activity: EmprestimoPasso1Activity
) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {}
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    /**
     * Reads the field from the binding rather than from s, so it sees the text as it stands when
     * this watcher is notified.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        activity.applicationContext
        val value: CharSequence = (activity.bindingEmprestimoPasso1Components.etValor as EditText).text.toString()
        var valor = 0.toDouble()
        try {
            // Mantém só os dígitos; os dois últimos são os centavos
            val newString = value.filter { it.isDigit() }.toString()
            valor = newString.toDouble() / 100
        } catch (e: Exception) {
        }
        val limiteMinimo = activity.limiteMinimo
        // Both bounds are inclusive, so typing exactly the minimum or the maximum counts as valid.
        if (valor <= activity.limiteMaximo && limiteMinimo <= valor) {
            activity.valorValido = true
            (activity.bindingEmprestimoPasso1Components.tvErro as TextView).visibility = View.GONE
        } else {
            // Here the message gets "maior" and the formatted minimum. If this check and the next
            // one both hold, the maximum message written later replaces it.
            if (valor < limiteMinimo) {
                val minimo: Double? = limiteMinimo
                val limiteMinimoTexto =
                    if (minimo == null) {
                        "R$ 0,00"
                    } else {
                        try {
                            NumberFormat.getCurrencyInstance(Locale("pt", "BR"))
                                .format(minimo)
                        } catch (e: Exception) {
                            ""
                        }
                    }
                (activity.bindingEmprestimoPasso1Components.tvErro as TextView).text = activity.getString(
                    R.string.emprestimo_txt8,
                    "maior",
                    limiteMinimoTexto
                )
            }
            val limiteMaximo = activity.limiteMaximo
            if (valor > limiteMaximo) {
                val maximo: Double? = limiteMaximo
                val limiteMaximoTexto =
                    if (maximo == null) {
                        "R$ 0,00"
                    } else {
                        try {
                            NumberFormat.getCurrencyInstance(Locale("pt", "BR"))
                                .format(maximo)
                        } catch (e: Exception) {
                            ""
                        }
                    }
                (activity.bindingEmprestimoPasso1Components.tvErro as TextView).text = activity.getString(
                    R.string.emprestimo_txt8,
                    "menor",
                    limiteMaximoTexto
                )
            }
            // Reached for any out-of-range value, so the flag is cleared and the error is shown
            // whichever message was set.
            activity.valorValido = false
            (activity.bindingEmprestimoPasso1Components.tvErro as TextView).visibility = View.VISIBLE
        }
        // Runs after every change, whether the value is valid or not.
        activity.validarCampos()
    }
}
