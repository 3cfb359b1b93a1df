/*
 * Click listener for the PIN pad of CancelarAgendamentoSenhaDialog; the action code given at
 * construction picks each button's behaviour. Code 0 dismisses the dialog, 1 opens
 * EsqueciSenhaQuestionario1Activity with the transaction password type, and 2 may request a device
 * token. Codes 3 to 7 append the digits 1 to 5 to the EditText held in modeFrame, and every other
 * code deletes its last character.
 */
package ui.dialog

import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import api.ApiClient
import api.DeviceAuthenticator
import br.com.altelio.contadigital.enums.PasswordTypeEnum
import br.com.altelio.contadigital.ui.home.perfil.senhas.EsqueciSenhaQuestionario1Activity

class PinPadClickListener(private val dialog: CancelarAgendamentoSenhaDialog,private val action: Int): View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> dialog.dismiss()
            1 -> {
                val intent = Intent(dialog.requireContext(), EsqueciSenhaQuestionario1Activity::class.java).apply {
                    putExtra("SenhaTipo", PasswordTypeEnum.TRANSACTION.value)
                }
                dialog.requireActivity().startActivity(intent)
            }
            2 -> {
                // The token is fetched only when ApiClient is not logged in and modeFrame is
                // present; otherwise the click does nothing.
                if (!ApiClient.loggedIn) {
                    // The nullable cast yields null only for a null frame; a view of another type
                    // still throws ClassCastException.
                    val et = dialog.binding.modeFrame as EditText?
                    if(et != null) {
                        val activity = dialog.requireActivity() as AppCompatActivity
                        DeviceAuthenticator(activity).fetchToken(
                            ConfirmarSenhaAction(dialog),
                            SenhaErrorCallback(dialog)
                        )
                    }
                }
            }

            3 -> {
                // Each digit click replaces the text with one character appended, so "12" with
                // code 5 becomes "123".
                val et = dialog.binding.modeFrame as EditText
                val value = et.text.toString()
                et.setText(value + "1")
            }
            4 -> {
                val et = dialog.binding.modeFrame as EditText
                val value = et.text.toString()
                et.setText(value + "2")
            }
            5 -> {
                val et = dialog.binding.modeFrame as EditText
                val value = et.text.toString()
                et.setText(value + "3")
            }
            6 -> {
                val et = dialog.binding.modeFrame as EditText
                val value = et.text.toString()
                et.setText(value + "4")
            }
            7 -> {
                val et = dialog.binding.modeFrame as EditText
                val value = et.text.toString()
                et.setText(value + "5")
            }

            else -> {
                // Any unmatched code removes the last character, so "123" becomes "12", and an
                // empty field stays empty.
                val et = dialog.binding.modeFrame as EditText
                val value = et.text.toString()
                et.setText(value.dropLast(1))
            }
        }
    }
}
