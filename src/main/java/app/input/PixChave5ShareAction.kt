/*
 * Zero-argument action that creates a PixKeyLoader for the key deletion screen and calls
 * loadPixKeys with null.
 */
package app.input

import br.com.altelio.contadigital.ui.pix.chave.PixChave5SenhaExcluirActivity

class PixChave5ShareAction(
    val activity: PixChave5SenhaExcluirActivity
) : Function0<Unit> {

    override fun invoke() {
        PixKeyLoader(activity).loadPixKeys(null)
    }
}
