/*
 * Handles delete presses in segmented digit inputs, with the behaviour chosen by a kind code. Kind
 * 0 moves the presenter's current-digit index back, refocuses, clears the field and consumes the
 * key. Other kinds act only when the watched field is already empty: they clear and focus the
 * other EditText, and any kind other than 0 or 1 also revalidates through PasswordInputHelper.
 * These kinds always let the key pass on.
 */
package app.loan.ui

import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import app.binding.PasswordInputHelper
import br.com.altelio.contadigital.ui.home.perfil.senhas.EsqueciSenhaSMSActivity

/**
 * The primary constructor is private; callers use one of the secondary constructors, and target
 * and view are cast back to the type that each kind expects.
 */
internal class LoanKeyListener private constructor(
    private val kind: Int,
    current: EditText,
    target: Any,
    view: View
) : View.OnKeyListener {

    private val current = current
    private val target = target
    private val view = view

    constructor(
        current: EditText,
        target: Any,
        view: EditText,
        kind: Int
    ) : this(
        kind = kind,
        current = current,
        target = target,
        view = view as View
    )

    /**
     * Fixes kind 0, so target must be the presenter and view the ViewGroup that holds the digit
     * fields.
     */
    constructor(
        view: ViewGroup,
        current: EditText,
        target: EmprestimoInicioPresenter
    ) : this(
        kind = 0,
        current = current,
        target = target,
        view = view as View
    )

    override fun onKey(view: View?, keyCode: Int, event: KeyEvent?): Boolean {
        var z = false
        when (kind) {
            0 -> {
                val presenter = target as EmprestimoInicioPresenter
                val viewGroup = this.view as ViewGroup
                return if (keyCode == KeyEvent.KEYCODE_DEL) {
                    val i = presenter.currentDigit
                    // The index never drops below 1: at digit 3 a delete gives 2, and at digit 1
                    // it stays 1.
                    if (i > 1) {
                        presenter.currentDigit = i - 1
                    }
                    presenter.focusCurrentDigit(viewGroup)
                    current.setText("")
                    // Returning true consumes the delete, so the field does not handle it itself.
                    true
                } else {
                    false
                }
            }
            1 -> {
                val esqueciSenhaSMSActivity = target as EsqueciSenhaSMSActivity
                val editText = this.view as EditText
                val text = current.getText()
                if (text == null || text.length == 0) {
                    z = true
                }
                // Input moves only when delete is pressed on an empty field: the other field is
                // then cleared and takes focus.
                if (z && event?.keyCode == KeyEvent.KEYCODE_DEL) {
                    editText.getText()?.clear()
                    editText.requestFocus()
                }
                // Returns false in every case, so the field still handles the key normally.
                return false
            }
            else -> {
                val passwordHelper = target as PasswordInputHelper
                val editText2 = this.view as EditText
                val text2 = current.getText()
                if (text2 == null || text2.length == 0) {
                    z = true
                }
                if (z && event?.keyCode == KeyEvent.KEYCODE_DEL) {
                    editText2.getText()?.clear()
                    editText2.requestFocus()
                    passwordHelper.validatePassword()
                }
                return false
            }
        }
    }
}
