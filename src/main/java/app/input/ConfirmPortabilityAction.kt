/*
 * Function object that, when invoked, hides the keyboard on the given screen and then shows its
 * portability-confirmation string through the screen's static message helper.
 */
package app.input

import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.ui.pix.chave.PixChaveReivindicacaoPortabilidadeSenha

class ConfirmPortabilityAction(private val screen: PixChaveReivindicacaoPortabilidadeSenha) : () -> Unit {
    override fun invoke() {
        PixChaveReivindicacaoPortabilidadeSenha.hideKeyboard(screen)
        val successMessage = screen.getString(R.string.pix_chave_portabilidade_confirmar)
        PixChaveReivindicacaoPortabilidadeSenha.showMessage(screen, successMessage)
    }
}
