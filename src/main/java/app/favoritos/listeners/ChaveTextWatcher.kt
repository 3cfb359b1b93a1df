/*
 * Watches the key input and re-runs continuarSeValido on every text change; the before and after
 * hooks do nothing.
 */
package app.favoritos.listeners

import android.text.Editable
import android.text.TextWatcher
import br.com.altelio.contadigital.ui.favoritos.FavoritoCadastrarComChaveActivity

class ChaveTextWatcher(private val activity: FavoritoCadastrarComChaveActivity) : TextWatcher {
    override fun afterTextChanged(s: Editable) {
        // NAO UTILIZADO
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        // NAO UTILIZADO
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        // Called for every change, typed or set programmatically, so the check sees each
        // intermediate value.
        FavoritoCadastrarComChaveActivity.continuarSeValido(activity)
    }
}
