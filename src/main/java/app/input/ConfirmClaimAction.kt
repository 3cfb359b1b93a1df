/*
 * Function object that, when invoked, hides the keyboard on the given screen and then shows its
 * claim-confirmation string through the screen's static message helper.
 */
package app.input

import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.ui.pix.chave.PixChaveReivindicacaoPortabilidadeSenha

class ConfirmClaimAction(private val screen: PixChaveReivindicacaoPortabilidadeSenha) : () -> Unit {
    override fun invoke() {
        PixChaveReivindicacaoPortabilidadeSenha.hideKeyboard(screen)
        val successMessage = screen.getString(R.string.pix_chave_reivindicacao_confirmar)
        PixChaveReivindicacaoPortabilidadeSenha.showMessage(screen, successMessage)
    }
}
