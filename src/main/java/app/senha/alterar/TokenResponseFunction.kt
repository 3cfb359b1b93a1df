/*
 * Continues the password change once the token request returns. With a token, both passwords are
 * encrypted with its public key and sent through DeviceAuthenticator.changePassword, with
 * SucessoNavigationFunction as the callback. A null response shows the activity's error dialog
 * instead.
 */
package app.senha.alterar

import br.com.altelio.contadigital.model.request.AlterarSenhaRequestModel
import br.com.altelio.contadigital.model.response.TokenResponseModel
import br.com.altelio.contadigital.ui.home.perfil.senhas.alterar.AlterarSenhaNovaSenhaActivity

import api.DeviceAuthenticator
import api.client.encryptPassword

class TokenResponseFunction(
        private val newPassword: String,
        private val activity: AlterarSenhaNovaSenhaActivity) : (TokenResponseModel?) -> Unit {
    override fun invoke(tokenRes: TokenResponseModel?) {
        if (tokenRes != null) {
            // The new password is encrypted once, and that same value fills both new-password
            // fields of the request, next to the encrypted old password and the token.
            val encryptedPassword = encryptPassword(newPassword, tokenRes.publicKey)
            DeviceAuthenticator(
                activity
            ).changePassword(activity.passwordType,
                AlterarSenhaRequestModel(
                    encryptPassword(
                        activity.oldPassword,
                        tokenRes.publicKey
                    ),
                    encryptedPassword,
                    encryptedPassword,
                    tokenRes.token
                ), SucessoNavigationFunction(activity)
            )
        } else {
            AlterarSenhaNovaSenhaActivity.showErrorDialog(activity)
        }
    }
}
