/*
 * Routes clicks on the recipient name screen by action code. Code 0 hides the keyboard and
 * animates the main layout against the card body, and 1 opens the transfer calendar. Any other
 * value checks the typed name before opening the CPF/CNPJ screen. The transfer model travels
 * between screens as Gson JSON under "modelo", so each step reads it back, updates it and
 * serializes it again.
 */
package app.transfer.receipt

import android.content.Intent
import android.view.View
import android.widget.Toast
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.ui.PTRCalendario.PTRCalendarioActivity
import br.com.altelio.contadigital.ui.transferencias.TransferenciaCPFCNPJActivity
import br.com.altelio.contadigital.ui.transferencias.TransferenciaNomeActivity
import com.google.gson.Gson
import api.client.DeviceUtils
import api.client.TransitionUtils

/**
 * Listener unificado para TransferenciaNomeActivity
 */
class TransferenciaNomeClickListener(
    val activity: TransferenciaNomeActivity,
    val action: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            0 -> {
                DeviceUtils.hideKeyboard(activity)
                TransitionUtils.animateConstraints(
                    activity,
                    R.id.clMainLayout,
                    R.id.clMainCardBody,
                    TransferenciaNomeActivity.OnTransitionEnd(activity),
                    false
                )
            }

            1 -> { // Abrir calendário
                val intent = Intent(activity, PTRCalendarioActivity::class.java).apply {
                    putExtra("filtro", PTRCalendarioActivity.FiltroEnum.TRANFERENCIA)
                }
                activity.startActivity(intent)
            }

            else -> { // Avançar para o próximo passo
                // The keyboard is hidden on both outcomes, including when the toast is shown.
                DeviceUtils.hideKeyboard(activity)
                // Any non-empty name advances. The text is not trimmed, so spaces count. Empty
                // text shows the toast and
                // stays on this screen.
                if (activity.binding.editTextname.text.toString().isNotEmpty()) {
                    activity.transferencia?.apply {
                        // The field is read again rather than reused, so the stored name is
                        // exactly the text that was checked, spaces included.
                        favoredName = activity.binding.editTextname.text.toString()
                    }
                    val intent = Intent(activity, TransferenciaCPFCNPJActivity::class.java).apply {
                        putExtra("modelo", Gson().toJson(activity.transferencia))
                        // This path always sends contaSemear as false, and the person-type flag is
                        // passed on from the activity unchanged.
                        putExtra("contaSemear", false)
                        putExtra("pessoaFisica", activity.pessoaFisica)
                    }
                    activity.startActivity(intent)
                } else {
                    Toast.makeText(activity, "Preencha o campo para continuar.", Toast.LENGTH_LONG)
                        .show()
                }
            }
        }
    }
}
