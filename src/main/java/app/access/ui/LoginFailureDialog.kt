/*
 * Shows a warning dialog after a failed login. When both the shown account number and the CPF
 * digits are non-empty, it uses the call-failure title and text. If either is null or empty, it
 * uses the data-access error texts instead. The button label is the same in both cases, and the
 * error argument is not used in the dialog.
 */
package app.access.ui

import api.client.DialogFactory
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.ui.acesso.AcessarContaActivity

class LoginFailureDialog(
    private val activity: AcessarContaActivity
) : (String) -> Unit {
    override fun invoke(error: String) {
        val acctNumber = activity.userAccessData.shownAccountNumber
        val cpf = activity.userAccessData.cpfDigits
        val hasData = !acctNumber.isNullOrEmpty() && !cpf.isNullOrEmpty()
        val title = if (hasData) {
            activity.getString(R.string.falha_chamada_dialog_title)
        } else {
            activity.getString(R.string.data_access_error_title)
        }
        val message = if (hasData) {
            activity.getString(R.string.falha_chamada_dialog_txt1)
        } else {
            activity.getString(R.string.data_access_error_message)
        }
        val button = activity.getString(R.string.falha_chamada_dialog_button)
        DialogFactory.postDialog(
            activity,
            R.mipmap.ic_aviso_amarelo,
            title,
            message,
            button
        )
    }
}
