/*
 * Zero-argument action that reads the portability success string from the claim screen and passes
 * it to that screen's static showSuccess.
 */
package app.input

import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.ui.pix.chave.PixChaveReivindicacaoPortabilidadeSenha

class PixChaveReivindicacaoSuccessAction(
    val senha: PixChaveReivindicacaoPortabilidadeSenha
) : Function0<Unit> {

    override fun invoke() {
        val message = senha.getString(R.string.pix_chave_portabilidade_sucesso)
        PixChaveReivindicacaoPortabilidadeSenha.showSuccess(senha, message)
    }
}
