package br.com.altelio.contadigital.ui.geracao_de_cobranca

import android.app.Activity

/**
 * Closes the screen once its card has slid out.
 */
class FinishAction(private val activity: Activity) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
