/*
 * Handles a Pix key response for a PixChave3Senha screen by passing code 0 and the message "LIVRE"
 * to handleError with the current key type.
 */
package app.input

import br.com.altelio.contadigital.model.response.PixChaveResponseModel
import br.com.altelio.contadigital.ui.pix.chave.PixChave3Senha

class PixChave3ModelHandler(val senha: PixChave3Senha) : Function1<PixChaveResponseModel, Unit> {

    override fun invoke(model: PixChaveResponseModel) {
        // Only key type 4 takes the key from the response; other types keep the screen's existing
        // key.
        if (senha.keyType == 4) {
            senha.key = model.key
        }
        PixChave3Senha.handleError(senha, 0, senha.keyType, "LIVRE")
    }
}
