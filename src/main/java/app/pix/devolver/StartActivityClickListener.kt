/*
 * Routes clicks on the first refund screen by the action code fixed at construction. Code 0 opens
 * the password screen, 1 plays the exit animation, 2 opens the value screen and any other value
 * opens the description screen. The value and description screens are started for a result with
 * request codes 69 and 42, so the start activity can tell the two answers apart. The password
 * screen gets the whole statement as JSON instead.
 */
package app.pix.devolver

import android.content.Intent
import android.view.View
import api.client.TransitionUtils
import br.com.altelio.contadigital.ui.pix.devolver.PixDevolver1StartActivity
import br.com.altelio.contadigital.ui.pix.devolver.PixDevolver1StartFinishAction
import br.com.altelio.contadigital.ui.pix.devolver.PixDevolver2ValorActivity
import br.com.altelio.contadigital.ui.pix.devolver.PixDevolver3DescricaoActivity
import br.com.altelio.contadigital.ui.pix.devolver.PixDevolver4Senha
import com.google.gson.Gson

class StartActivityClickListener(
    val activity: PixDevolver1StartActivity,
    val action: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                // Abre tela de senha
                val intent = Intent(activity, PixDevolver4Senha::class.java)
                // Gson turns the whole model into one string extra under "item", the same key
                // SenhaSuccessCallback passes on to the receipt.
                intent.putExtra("item", Gson().toJson(activity.extratoPixResponseModel))
                activity.startActivity(intent)
            }
            1 -> {
                // Fecha tela (acção: animação de saída)
                TransitionUtils.animateConstraints(
                    activity, activity.binding.rootLayout.id,
                    activity.binding.scrollView.id,
                    PixDevolver1StartFinishAction(activity),
                    false
                )
            }
            2 -> {
                // Abre tela de valor
                val intent = Intent(activity, PixDevolver2ValorActivity::class.java)
                // Both the current and the original value are sent, under "valor" and
                // "valorOriginal".
                intent.putExtra("valor", activity.extratoPixResponseModel.value)
                intent.putExtra(
                    "valorOriginal",
                    activity.extratoPixResponseModel.originalValue
                )
                activity.startActivityForResult(intent, 69)
            }
            else -> {
                // Abre tela de descrição
                val intent = Intent(
                    activity,
                    PixDevolver3DescricaoActivity::class.java
                )
                intent.putExtra("descricao", activity.extratoPixResponseModel.freeField)
                activity.startActivityForResult(intent, 42)
            }
        }
    }
}
