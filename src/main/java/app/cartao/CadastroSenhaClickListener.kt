/*
 * Handles clicks on the first-password registration screen. Mode 0 closes the screen, but only
 * when no API request is in progress. Any other mode opens the card-password stories screen
 * without checking the loading state.
 */
package app.cartao

import android.content.Intent
import android.view.View
import api.ApiClient
import br.com.altelio.contadigital.ui.cartao.CartaoCadastroPrimeiraSenhaActivity
import br.com.altelio.contadigital.ui.cartao.StoriesSenhaCartaoActivity

class CadastroSenhaClickListener(
    @JvmField val activity: CartaoCadastroPrimeiraSenhaActivity,
    @JvmField val mode: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                if (!ApiClient.isLoading) {
                    activity.finish()
                }
            }
            else -> {
                activity.startActivity(Intent(activity, StoriesSenhaCartaoActivity::class.java))
            }
        }
    }
}
