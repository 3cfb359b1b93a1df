/*
 * A callable action that runs PixKeyLoader for the activity with a null sharePixKey, so no key is
 * passed on.
 */
package app.input

import br.com.altelio.contadigital.ui.pix.chave.PixChaveReivindicacaoPortabilidadeSenha

class LoadPixKeysAction(val activity: PixChaveReivindicacaoPortabilidadeSenha) : (() -> Unit) {
    override fun invoke() {
        PixKeyLoader(activity).loadPixKeys(null)
    }
}
