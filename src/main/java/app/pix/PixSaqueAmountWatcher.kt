/*
 * Enables the confirm button only while the second input field holds a positive amount, rechecking
 * after every edit; the other two TextWatcher callbacks do nothing.
 */
package app.pix

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import br.com.altelio.contadigital.ui.pix.pagar_saque_troco.PixSaqueActivity

class PixSaqueAmountWatcher(private val activity: PixSaqueActivity) : TextWatcher {
    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) {
        // The amount is typed as digits only and read as cents
        val hasValue = try { (activity.binding.secondInputField as EditText).text.toString().filter { Character.isDigit(it) }.toDouble() / 100 > 0.0 } catch (e : Exception) { false }
        activity.setConfirmEnabled(hasValue)
    }
}
