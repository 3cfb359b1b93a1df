/*
 * Launches GeracaoCobrancaPasso1Activity with an intent that carries no extras. The home activity
 * is not finished, so going back returns to it.
 */
package app.home.listeners

import android.content.Intent
import br.com.altelio.contadigital.ui.geracao_de_cobranca.GeracaoCobrancaPasso1Activity
import br.com.altelio.contadigital.ui.home.HomeLogadoActivity

/**
 * Abre a tela de geração de cobrança (passo 1)
 */
class OpenGeracaoCobrancaAction(
    private val activity: HomeLogadoActivity
) : () -> Unit {
    override fun invoke() {
        activity.startActivity(
            Intent(activity, GeracaoCobrancaPasso1Activity::class.java)
        )
    }
}
