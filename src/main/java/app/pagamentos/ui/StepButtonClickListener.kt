/*
 * Handles a button on the third payment step. Code 1 passes activity.mBoleto as JSON under
 * "boleto" to PagamentosSenhaActivity. Code 0 and every other code simply finish the activity.
 */
package app.pagamentos.ui

import android.content.Intent
import android.view.View
import br.com.altelio.contadigital.ui.pagamentos.PagamentosPasso3Activity
import br.com.altelio.contadigital.ui.pagamentos.PagamentosSenhaActivity
import com.google.gson.Gson

internal class StepButtonClickListener(
    private val activity: PagamentosPasso3Activity,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                activity.finish()
            }
            1 -> {
                val intent = Intent(activity, PagamentosSenhaActivity::class.java)
                intent.putExtra("boleto", Gson().toJson(activity.mBoleto))
                activity.startActivity(intent)
                // Passing zero for both animations starts the password screen without a
                // transition.
                activity.overridePendingTransition(0, 0)
            }
            else -> {
                activity.finish()
            }
        }
    }
}
