package ui.dialog

import android.content.Intent
import android.view.View
import api.DeviceAuthenticator
import androidx.appcompat.app.AppCompatActivity
import br.com.altelio.contadigital.enums.PasswordTypeEnum
import br.com.altelio.contadigital.ui.home.perfil.senhas.EsqueciSenhaQuestionario1Activity

/**
 * The keys of the schedule-cancelling password dialog: 0 closes it, 1 opens the transaction
 * password recovery, 2 asks for a token and cancels (ConfirmarSenhaAction), 3 to 7 type the option
 * keys' 1-based index, and any other kind deletes the last one.
 */
class CancelarAgendamentoSenhaClickListener(
    private val dialog: CancelarAgendamentoSenhaDialog,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val senha = dialog.binding.etSenha
        when (kind) {
            0 -> dialog.dismiss()
            1 -> {
                val intent = Intent(dialog.requireContext(), EsqueciSenhaQuestionario1Activity::class.java)
                intent.putExtra("SenhaTipo", PasswordTypeEnum.TRANSACTION.value)
                dialog.startActivity(intent)
            }
            2 -> DeviceAuthenticator(dialog.requireActivity() as AppCompatActivity)
                .fetchToken(ConfirmarSenhaAction(dialog)) { dialog.showFailureDialog(false) }
            in 3..7 -> senha.setText("${senha.text}${kind - 2}")
            else -> senha.setText(senha.text.toString().dropLast(1))
        }
    }
}
