/*
 * Shows the Pix key claim success string on the given screen when invoked, through the screen's
 * static message helper.
 */
package app.input

import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.ui.pix.chave.PixChaveReivindicacaoPortabilidadeSenha

class ClaimSuccessAction(private val screen: PixChaveReivindicacaoPortabilidadeSenha) : () -> Unit {
    override fun invoke() {
        val successMessage = screen.getString(R.string.pix_chave_reivindicacao_sucesso)
        PixChaveReivindicacaoPortabilidadeSenha.showMessage(screen, successMessage)
    }
}
