package app.favoritos.listeners

import android.text.Editable
import android.text.TextWatcher
import br.com.altelio.contadigital.ui.favoritos.FavoritoCadastrarComChaveActivity

/**
 * TextWatcher do FavoritoCadastrarComChaveActivity.
 * Apenas `onTextChanged` revalida a tela via `continuaSeValido()`.
 */
class FavoritoCadastrarComChaveTextWatcher(
    val activity: FavoritoCadastrarComChaveActivity
) : TextWatcher {
    /**
     * Revalidates on every edit. The changed text and offsets are ignored, so validation works
     * only from what the activity holds.
     */
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        FavoritoCadastrarComChaveActivity.continuarSeValido(activity)
    }

    override fun afterTextChanged(s: Editable) {
        // Nenhuma ação necessária neste TextWatcher.
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        // Nenhuma ação necessária neste TextWatcher.
    }
}
