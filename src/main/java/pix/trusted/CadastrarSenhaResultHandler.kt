/*
 * A String callback that discards its argument and opens the activity's error dialog.
 */
package pix.trusted

import br.com.altelio.contadigital.ui.pix.confiaveis.PixConfiaveisCadastrarSenhaActivity

class CadastrarSenhaResultHandler(
    private val activity: PixConfiaveisCadastrarSenhaActivity,
) : Function1<String, Unit> {

    override fun invoke(result: String) {
        PixConfiaveisCadastrarSenhaActivity.showErrorDialog(activity)
    }
}
