/*
 * Zero-argument action that shows PixChave3Senha's success dialog with the portability success
 * string from resources.
 */
package app.input

import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.ui.pix.chave.PixChave3Senha

class PortabilidadeSuccessAction(val senha: PixChave3Senha) : Function0<Unit> {

    override fun invoke() {
        val msg = senha.getString(R.string.pix_chave_portabilidade_sucesso)
        PixChave3Senha.showSuccessDialog(senha, msg)
    }
}
