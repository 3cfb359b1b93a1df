/*
 * Handles taps on the password keypad for one position fixed at construction. Depending on the
 * position, it either opens the password-recovery questionnaire for the transaction password or
 * edits the host controller's password field.
 */
package api.client

import android.content.Intent
import android.view.View
import br.com.altelio.contadigital.enums.PasswordTypeEnum
import br.com.altelio.contadigital.ui.home.perfil.senhas.EsqueciSenhaQuestionario1Activity

class KeypadClickListener(val host: PasswordKeypadController, val position: Int) : View.OnClickListener {
    // 0 and 1 open password recovery, 2 to 6 append the option index, anything else deletes the last character
    override fun onClick(v: View?) {
        when (position) {
            0 -> {
                // The questionnaire reads the password type from the "SenhaTipo" extra; positions
                // 0 and 1 send the same value.
                val intent = Intent(host.context, EsqueciSenhaQuestionario1Activity::class.java)
                intent.putExtra("SenhaTipo", PasswordTypeEnum.TRANSACTION.value)
                host.context.startActivity(intent)
            }
            1 -> {
                val intent = Intent(host.context, EsqueciSenhaQuestionario1Activity::class.java)
                intent.putExtra("SenhaTipo", PasswordTypeEnum.TRANSACTION.value)
                host.context.startActivity(intent)
            }
            2 -> {
                // Appends the digit string written in each case, so position 2 adds "1" and
                // position 6 adds "5". setText fires the host's TextWatcher, so the confirm button
                // state follows; nothing happens if the field was never bound.
                host.passwordField?.apply {
                    setText("${text}1")
                }
            }
            3 -> {
                host.passwordField?.apply {
                    setText("${text}2")
                }
            }
            4 -> {
                host.passwordField?.apply {
                    setText("${text}3")
                }
            }
            5 -> {
                host.passwordField?.apply {
                    setText("${text}4")
                }
            }
            6 -> {
                host.passwordField?.apply {
                    setText("${text}5")
                }
            }
            else -> {
                // On an empty field dropLast(1) yields an empty string, so deleting never throws.
                host.passwordField?.apply {
                    setText(text.toString().dropLast(1))
                }
            }
        }
    }
}
