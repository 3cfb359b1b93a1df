/*
 * Confirms a Pix key portability on the password screen by calling prepareConfirmation on the
 * activity, then startConfirmation with the pix_chave_portabilidade_confirmar text.
 */
package app.input

import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.ui.pix.chave.PixChaveReivindicacaoPortabilidadeSenha

class ConfirmPortabilidadeSenhaAction(val activity: PixChaveReivindicacaoPortabilidadeSenha) : (() -> Unit) {
    override fun invoke() {
        activity.prepareConfirmation()
        val message = activity.getString(R.string.pix_chave_portabilidade_confirmar)
        activity.startConfirmation(message)
    }
}
