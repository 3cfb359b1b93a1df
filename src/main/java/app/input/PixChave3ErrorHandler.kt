/*
 * Two-argument callback that forwards a code and a message to PixChave3Senha.handleError, adding
 * the screen's current keyType as the third argument.
 */
package app.input

import br.com.altelio.contadigital.ui.pix.chave.PixChave3Senha

class PixChave3ErrorHandler(val senha: PixChave3Senha) : Function2<Int, String, Unit> {

    override fun invoke(code: Int, message: String) {
        PixChave3Senha.handleError(senha, code, senha.keyType, message)
    }
}
