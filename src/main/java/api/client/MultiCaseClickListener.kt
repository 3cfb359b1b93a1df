/*
 * One click listener whose behaviour, and the meaning of data1 and data2, depend on eventType: 0
 * dismisses a SingleInstanceDialog after an optional callback, 1 reopens account access after
 * fetching a device token, 2 gathers six password fields, 3 sends a keypad password for a token,
 * and any other value forwards the click to a listener and dismisses a Snackbar. Each branch casts
 * data1 and data2 to the types it expects, so the wrong pair for an eventType throws
 * ClassCastException on click.
 */
package api.client

import android.app.Dialog
import android.content.Intent
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import api.ApiClient
import api.DeviceAuthenticator
import app.dialog2.SingleInstanceDialog
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.ui.acesso.AcessarContaActivity
import br.com.altelio.contadigital.ui.acesso.AcessarContaSenhaActivity
import com.google.android.material.snackbar.Snackbar

/**
 * eventType is public but the constants naming its values are private, so callers pass the raw
 * numbers 0 to 3.
 */
class MultiCaseClickListener(private val data1: Any?, private val data2: Any?, public val eventType: Int) : View.OnClickListener
{
    override fun onClick(v: View)
    {
        when (eventType)
            {
                DIALOG_DISMISS_CLICK_LISTENER_EVENT_TYPE ->
                {
                    val buttonTag = "executado"
                    val onClickEvent = data1 as (() -> Unit)?
                    val instanceDialog = data2 as SingleInstanceDialog

                    // The view's tag is a run-once guard: the first click tags the button
                    // "executado", and later clicks with a tag set do nothing. If onClickEvent is
                    // null the tag stays unset, so repeated clicks just dismiss again.
                    when (v.tag)
                    {
                        null ->
                        {
                            if (onClickEvent != null)
                            {
                                v.tag = buttonTag
                                onClickEvent()
                            }
                            instanceDialog.dismiss()
                        }
                        else -> {;
                        }
                    }
                }

                DESLOGAR_CLICK_LISTENER_EVRNT_TYPE ->
                {
                    val buttonTag = "executado"
                    val activity = data1 as AppCompatActivity
                    val dialog = data2 as Dialog

                    when (v.tag)
                    {
                        null ->
                        {
                            // Tagged before any work so a second tap cannot start a second token
                            // fetch.
                            v.tag = buttonTag


                            // With stored account data, the password screen opens with account
                            // number, CPF and nickname as extras; otherwise the full account
                            // access screen opens.
                            val intent: Intent?
                            if (ApiClient.accountData != null)
                            {
                                intent = Intent(activity, AcessarContaSenhaActivity::class.java)
                                intent.putExtra(
                                    "conta",
                                    ApiClient.accountData!!.number
                                )
                                intent.putExtra(
                                    "cpf",
                                    ApiClient.accountData!!.cpf
                                )
                                intent.putExtra(
                                    "apelido",
                                    ApiClient.accountData!!.nick
                                )
                            }
                            else
                                intent = Intent(activity, AcessarContaActivity::class.java)

                            // Which of the two DialogFactory actions runs is decided inside
                            // fetchFcmToken; both receive the dialog and activity, and only the
                            // first receives the intent.
                            DeviceAuthenticator(activity).fetchFcmToken(
                                DialogFactory.DismissAndOpenAction(dialog, activity, intent),
                                DialogFactory.RestartSplashAction(dialog, activity)
                            )
                        }
                        else -> {;
                        }
                    }
                }

                DIALOG_PASSWORD_FIELDS_CONFIRM_CLICK_LISTENER_EVENT_TYPE ->
                {
                    val securePasswordFieldsData =  data1 as PasswordFieldsController
                    val dataCallback =              data2 as (String) -> Unit

                    // Valida senha
                    val s =
                        "" + securePasswordFieldsData.etSenha1
                            .text + securePasswordFieldsData.etSenha2
                            .text + securePasswordFieldsData.etSenha3
                            .text + securePasswordFieldsData.etSenha4
                            .text + securePasswordFieldsData.etSenha5
                            .text + securePasswordFieldsData.etSenha6
                            .text

                    // With one character per field, a single blank field gives length 5 and shows
                    // the toast instead of calling dataCallback.
                    if (s.isNotEmpty() && s.length >= 6)
                    {
                        dataCallback(s)
                    }
                    else
                    {
                        Toast.makeText(
                            securePasswordFieldsData.mContext,
                            securePasswordFieldsData.mContext.getString(R.string.preencha_todos_digitos_para_prosseguir),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }

                PASSWORD_KEYPAD_CLICK_LISTENER_EVENT_TYPE ->
                {
                    val inPasswordData =    data1 as PasswordKeypadController
                    val callback =          data2 as (String, String, Int?) -> Any?

                    // If passwordField is null, this yields the string "null" (4 characters), which the
                    // length check below rejects.
                    val senha = inPasswordData.passwordField?.text.toString()

                    // Any length other than 6 does nothing and shows no message.
                    if (senha.length == 6)
                    {
                        // The password, callback and controller go to TokenResponseCallback, and
                        // failures to FailureCallback, both from PasswordKeypadController.
                        DeviceAuthenticator(inPasswordData.context)
                            .fetchToken(
                                PasswordKeypadController
                                    .TokenResponseCallback(senha, callback,inPasswordData),
                                PasswordKeypadController
                                    .FailureCallback(inPasswordData))
                    }
                }

                else -> { (data2 as View.OnClickListener).onClick(v); (data1 as Snackbar).dismiss() }
            }
        }

        companion object
        {
            private const val DIALOG_DISMISS_CLICK_LISTENER_EVENT_TYPE = 0
            private const val DESLOGAR_CLICK_LISTENER_EVRNT_TYPE = 1
            private const val DIALOG_PASSWORD_FIELDS_CONFIRM_CLICK_LISTENER_EVENT_TYPE = 2

            private const val PASSWORD_KEYPAD_CLICK_LISTENER_EVENT_TYPE = 3
        }
    }
