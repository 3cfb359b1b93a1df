/*
 * Zero-argument action that calls PixChave3Senha.solicitarPix with the screen and the stored code.
 */
package app.input

import br.com.altelio.contadigital.ui.pix.chave.PixChave3Senha

class SenhaActionWithCode(val senha: PixChave3Senha, val code: Int) : Function0<Unit> {
    override fun invoke() {
        PixChave3Senha.solicitarPix(senha, code)
    }
}
