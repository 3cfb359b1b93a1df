/*
 * Zero-argument action that creates a PixKeyLoader for the screen and calls loadPixKeys with null.
 */
package app.input

import br.com.altelio.contadigital.ui.pix.chave.PixChave3Senha

class PixChave3ShareAction(val senha: PixChave3Senha) : Function0<Unit> {

    override fun invoke() {
        PixKeyLoader(senha).loadPixKeys(null)
    }
}
