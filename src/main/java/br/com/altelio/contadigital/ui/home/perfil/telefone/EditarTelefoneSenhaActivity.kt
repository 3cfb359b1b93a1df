/*
 * Sends the new phone number to the account service once the password step confirms it. The
 * request carries the number from the launching intent's "phone" extra, the encrypted password,
 * the token and the integer key id, and goes out through AccountApiClient.patchAccountData.
 */
package br.com.altelio.contadigital.ui.home.perfil.telefone

import api.AccountApiClient
import app.pinentry.BaseSenhaActivity
import br.com.altelio.contadigital.model.response.DadosContaModel
import telefone.handlers.ErrorIgnoringCallback
import telefone.handlers.PhoneChangedDialogCallback

class EditarTelefoneSenhaActivity : BaseSenhaActivity() {

    override fun onPasswordConfirmed(senhaCriptografada: String, keyTokenThing: Int, token: String) {
        try {
            val requestModel = DadosContaModel()
            val extra = intent.getStringExtra("phone")
            // A missing or empty extra leaves phone as DadosContaModel sets it, but the password
            // and token fields are still sent.
            if (extra != null && extra.length != 0) {
                requestModel.phone = extra
            }
            requestModel.confirmPassword = senhaCriptografada
            requestModel.autEncryptionToken = token
            requestModel.autMapId = keyTokenThing
            // Success goes to PhoneChangedDialogCallback, and errors go to
            // ErrorIgnoringCallback.
            AccountApiClient(this).patchAccountData(
                requestModel,
                PhoneChangedDialogCallback(this),
                ErrorIgnoringCallback,
                true
            )
        } catch (exception: Exception) {
        }
    }
}
