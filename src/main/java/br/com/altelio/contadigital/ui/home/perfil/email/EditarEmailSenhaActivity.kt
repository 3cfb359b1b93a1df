/*
 * Once the base password screen reports the confirmed password, auth type and token, this builds
 * an account update for the new e-mail. It sends the update as a patch. Success opens the e-mail
 * dialog and errors are dropped.
 */
package br.com.altelio.contadigital.ui.home.perfil.email

import api.AccountApiClient
import app.pinentry.BaseSenhaActivity
import br.com.altelio.contadigital.model.response.DadosContaModel
import emailsettings.IgnoreErrorAction
import emailsettings.ShowEmailSuccessDialog

/**
 * Confirms the e-mail change (extra "email") with the transaction password.
 */
class EditarEmailSenhaActivity : BaseSenhaActivity() {
    /**
     * Only the mail and the three confirmation fields are set; every other field of the model
     * keeps what its no-argument constructor gives.
     */
    override fun onPasswordConfirmed(senha: String, authType: Int, token: String) {
        val requestModel = DadosContaModel()
        requestModel.mail = intent.getStringExtra("email")
        requestModel.confirmPassword = senha
        requestModel.autEncryptionToken = token
        requestModel.autMapId = authType
        AccountApiClient(this).patchAccountData(requestModel, ShowEmailSuccessDialog(this), IgnoreErrorAction, true)
    }
}
