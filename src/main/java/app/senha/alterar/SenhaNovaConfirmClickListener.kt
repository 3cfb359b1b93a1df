/*
 * Handles the back and confirm buttons of the new-password screen. Code 0 returns through goBack.
 * Any other code checks the two inputs and, if they pass, asks DeviceAuthenticator for a token,
 * handing it TokenResponseFunction with the new password and ErrorMessageFunction for failures.
 * Validation problems are reported as centered dialogs posted to the main thread.
 */
package app.senha.alterar

import android.os.Handler
import android.os.Looper
import android.view.View

import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.ui.home.perfil.senhas.alterar.AlterarSenhaNovaSenhaActivity

import api.ApiClient
import api.DeviceAuthenticator
import api.client.CenterDialogRunnable
import api.client.DialogFactory

class SenhaNovaConfirmClickListener(
        private val activity: AlterarSenhaNovaSenhaActivity,
        private val action: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                activity.goBack()
            }
            else -> {
                // The whole check runs only when ApiClient.loggedIn is false; otherwise a tap on
                // confirm does nothing.
                if (!ApiClient.loggedIn) {
                    // Both inputs are read as plain text and compared exactly, so letter case and
                    // spaces count.
                    val value = activity.binding.emailInput.text.toString()
                    val x = activity.binding.passwordInput.text.toString()
                    if (value == x) {
                        // Only a six-character value goes on to the token request. For example,
                        // 12345 has 5 characters and gets the aviso1 dialog with
                        // InvalidPasswordDialogAction.
                        if (value.length == 6) {
                            if (value == x) {
                                // TokenResponseFunction receives the typed password and carries
                                // out the change once a token arrives.
                                DeviceAuthenticator(activity).fetchToken(
                                    TokenResponseFunction(value, activity),
                                    ErrorMessageFunction(activity)
                                )
                            } else {
                                DialogFactory.postDialog(activity, R.mipmap.ic_aviso_amarelo, activity.getString(
                                        R.string.info_dialog_title
                                    ), activity.getString(R.string.as_erro), activity.getString(
                                        R.string.info_dialog_button
                                    ), false)
                            }
                        } else {
                            // Posting through a main-looper Handler makes CenterDialogRunnable run
                            // on the UI thread.
                            val handler = Handler(Looper.getMainLooper())
                            handler.post(
                                CenterDialogRunnable(
                                    activity, R.mipmap.ic_aviso_amarelo, activity.getString(
                                        R.string.info_dialog_title
                                    ),
                                        activity.getString(R.string.alterar_senha_nova_senha_aviso1), activity.getString(
                                        R.string.info_dialog_button
                                    ), false, AlterarSenhaNovaSenhaActivity.InvalidPasswordDialogAction
                                )
                            )
                        }
                    } else {
                        // Equality is checked before length, so inputs that differ get the aviso2
                        // dialog even when their lengths are also wrong.
                        val handler = Handler(Looper.getMainLooper())
                        handler.post(
                            CenterDialogRunnable(
                                activity,
                                    R.mipmap.ic_aviso_amarelo, activity.getString(R.string.info_dialog_title),
                                activity.getString(R.string.alterar_senha_nova_senha_aviso2),
                                activity.getString(R.string.info_dialog_button),
                                false,
                                AlterarSenhaNovaSenhaActivity.PasswordMismatchDialogAction)
                        )
                    }
                }
            }
        }
    }
}
