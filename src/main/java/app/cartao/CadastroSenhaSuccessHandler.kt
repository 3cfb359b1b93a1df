/*
 * Runs as the success callback of password registration and ignores the result value. It shows the
 * success message as a long toast, then finishes the activity.
 */
package app.cartao

import android.widget.Toast
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.ui.cartao.CartaoCadastroPrimeiraSenhaActivity

class CadastroSenhaSuccessHandler(
    @JvmField val activity: CartaoCadastroPrimeiraSenhaActivity
) : (Any) -> Unit {
    override fun invoke(result: Any) {
        Toast.makeText(activity, activity.getString(R.string.senha_cadastrada_com_sucesso), Toast.LENGTH_LONG).show()
        activity.finish()
    }
}
