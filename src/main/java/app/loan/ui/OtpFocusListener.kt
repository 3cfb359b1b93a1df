/*
 * When a digit field gains focus, clears it and sets the presenter's current-digit index from the
 * field's id, so etDigito1 gives 1 and etDigito6 gives 6. It then calls focusCurrentDigit with the
 * layout. Any other id leaves the index unchanged, and losing focus does nothing.
 */
package app.loan.ui

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import br.com.altelio.contadigital.R

internal class OtpFocusListener(
    private val layout: ViewGroup,
    private val editText: EditText,
    private val owner: EmprestimoInicioPresenter
) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        if (hasFocus) {
            editText.setText("")
            when (editText.id) {
                R.id.etDigito1 -> owner.currentDigit = 1
                R.id.etDigito2 -> owner.currentDigit = 2
                R.id.etDigito3 -> owner.currentDigit = 3
                R.id.etDigito4 -> owner.currentDigit = 4
                R.id.etDigito5 -> owner.currentDigit = 5
                R.id.etDigito6 -> owner.currentDigit = 6
            }
            owner.focusCurrentDigit(layout)
        }
    }
}
