/*
 * On a delete key press, clears the extra account value (apenasConta 0) or the extra CPF value
 * (any other value). It always returns false, so the key still goes on to normal handling.
 */
package app.access.ui

import android.view.KeyEvent
import android.view.View
import br.com.altelio.contadigital.ui.acesso.AcessarContaActivity

/** Listener para interactions com o teclado do smartphone **/
class AcessarContaKeyListener(private val activity: AcessarContaActivity, private val apenasConta: Int): View.OnKeyListener {
    override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
        if (apenasConta == 0) {
            if (keyCode == KeyEvent.KEYCODE_DEL) {
                activity.userAccessData = activity.userAccessData.copy(iExtraAccountNumber = "")
            }
        } else {
            if (keyCode == KeyEvent.KEYCODE_DEL) {
                activity.userAccessData = activity.userAccessData.copy(iExtraCPF = "")
            }
        }
        return false
    }
}
