/*
 * Works the same way as the portability action, calling prepareConfirmation and then
 * startConfirmation, but passes the pix_chave_reivindicacao_confirmar text to the activity.
 */
package app.input

import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.ui.pix.chave.PixChaveReivindicacaoPortabilidadeSenha

class ConfirmReivindicacaoSenhaAction(val activity: PixChaveReivindicacaoPortabilidadeSenha) : (() -> Unit) {
    override fun invoke() {
        activity.prepareConfirmation()
        val message = activity.getString(R.string.pix_chave_reivindicacao_confirmar)
        activity.startConfirmation(message)
    }
}
