/*
 * Takes a string result, ignores its content and always shows the error dialog through
 * PixConfiaveisCadastrarSenhaActivity.showErrorDialog.
 */
package pix.trusted

import br.com.altelio.contadigital.ui.pix.confiaveis.PixConfiaveisCadastrarSenhaActivity

class PasswordResultHandler(private val activity: PixConfiaveisCadastrarSenhaActivity) : (String) -> Unit {
    override fun invoke(result: String) {
        PixConfiaveisCadastrarSenhaActivity.showErrorDialog(activity)
    }
}
